/*
 * A FrameLayout video view that drives the one media player held by VideoMediaManager: it places
 * the manager's static TextureView in its own container and registers itself as the manager's
 * listener. Only the view that is the current listener starts, pauses or seeks the player, and
 * readyOnlyPlayer hands control over by calling onCompletion on the previous listener. Player
 * callbacks (onPrepared, onInfo, onError, onAutoCompletion) all flow into setStateAndUi, which
 * stores the integer state, shows the cover or the last captured frame, runs the static progress
 * timer and notifies the controller and callback. Full screen moves the view into the activity's
 * content root and records its old parent, index and layout params so it can be put back.
 */
package com.selvovel.xinplayer.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.selvovel.xinplayer.R;
import com.selvovel.xinplayer.VideoMediaManager;
import com.selvovel.xinplayer.VideoModel;
import com.selvovel.xinplayer.listener.IVideoPlayer;
import com.selvovel.xinplayer.listener.MediaPlayerListener;
import com.selvovel.xinplayer.listener.VideoCallBack;
import com.selvovel.xinplayer.utils.CommonUtil;
import com.selvovel.xinplayer.utils.OrientationUtils;
import com.selvovel.xinplayer.utils.StorageUtils;
import com.selvovel.xinplayer.utils.VideoLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseVideoPlayer extends FrameLayout implements View.OnClickListener, MediaPlayerListener, IVideoPlayer, TextureView.SurfaceTextureListener {
    /**
     * Headers handed to the manager on every prepare; prepare writes a User-Agent entry into this
     * map, replacing any value the caller set for that key.
     */
    public Map<String, String> mMapHeadData = new HashMap<>();
    public boolean mCache = false;
    /**
     * Starting state before any setStateAndUi call; setVideoPath moves it to -1.
     */
    public int mCurrentState = -404;
    /**
     * Cache directory used by clearCurrentCache; when null, StorageUtils' individual cache
     * directory is used instead.
     */
    public File mCacheFile;
    public boolean mLooping = false;
    public String mPlayTag = "";
    public int mPlayPosition = -22;
    public long mPauseTime;
    /**
     * URL actually given to the player, which can be a proxy or local file URL; error handling
     * resets it to mOriginUrl.
     */
    public String mUrl;
    /**
     * URL as the caller passed it; compared with the manager's URL to decide whether the shared
     * player already holds this video.
     */
    public String mOriginUrl;
    // 当前的进度
    public long mCurrentPosition;
    //播放后台与缓冲时共用字段
    public static int BACKUP_PLAYING_BUFFERING_STATE = -11;
    /**
     * 暂停等状态下显示的当前画面
     */
    public Bitmap mPauseBitmap = null;
    /**
     * Task currently scheduled on the static UPDATE_PROGRESS_TIMER, or null once cancelled.
     */
    public ProgressTimerTask mProgressTimerTask;
    /**
     * 控制栏显示控制布局
     */
    public IVideoController mVideoController;
    /**
     * 图片显示控件
     */
    public ImageView img_cover;
    public FrameLayout fl_thumb;
    /**
     * 屏幕状态
     */
    public int screen_status = 0;
    public Context mContext;
    /**
     * Bound to the looper of the thread that constructs the view; the progress task and retries
     * post their UI work through it.
     */
    public Handler mHandler = new Handler();
    public AudioManager mAudioManager;
    /**
     * Wraps the shared TextureView's SurfaceTexture; set in onSurfaceTextureAvailable, cleared in
     * onSurfaceTextureDestroyed and pushed to the manager as its display.
     */
    public Surface mSurface;
    /**
     * Placement saved by startToFullScreen; stays null until the first switch to full screen.
     */
    public VideoData videoData;
    public ViewGroup mTextureViewContainer;
    public ResizeImageView cacheImageView;
    public OrientationUtils mOrientationUtils;
    /**
     * Created lazily by switchVideoSource; pause and onSeekComplete post it so a pending source
     * switch completes early.
     */
    public DelaySwitchUrlRunable mDelaySwitchUrlRunable;

    /**
     * True while the shared TextureView sits in mTextureViewContainer; removeVideoReaderView
     * clears it only if the container had children.
     */
    public boolean isAddSurfaceView = false;
    /**
     * Set by onPrepared and setTextureView, cleared by states -1, 7 and 8 and by onCompletion;
     * getDuration returns 0 while it is false.
     */
    public boolean isPrepared = false;
    public boolean textureSizeChanged;
    /**
     * Set when state 2 is reached; getCurrentPosition returns 0 until then, and
     * onSurfaceTextureUpdated hides the cover only after it is set.
     */
    public boolean isPlayered;
    /**
     * 是否预加载
     */
    public boolean isPreloaded = true;
    /**
     * 是否可以克隆当前url播放器
     */
    public boolean isCloneWithUrl = true;
    /**
     * 是否同步视频播放进度
     */
    public boolean isSyncVideoPostion = true;

    /**
     * False when the view paused itself in onVideoPause, so onVideoResume and a fresh surface
     * restart playback; true after a user pause, so they do not.
     */
    public boolean isPauseOnPause = true;

    /**
     * Retries remaining; onError retries while it is positive, retryStart decrements it, and
     * reaching state 2 resets it to 0.
     */
    public int retry_surplus_count = 0;
    /**
     * 待切换的url
     */
    public String swing_url;
    public int mScreenWidth;
    public int mScreenHeight;
    /**
     * Set to 3000 each time DelaySwitchUrlRunable completes a switch.
     */
    public long switch_url_delay;
    /**
     * Playback position captured by switchVideoSource; DelaySwitchUrlRunable acts only while it is
     * positive and resets it to 0.
     */
    public long pos;
    public long start_time;
    public VideoCallBack mCallBack;
    /**
     * Delay in milliseconds before retryStart restarts playback.
     */
    public int RETRYTIME = 1000;

    /**
     * When false, the next releaseAllVideos skips the release and sets it back to true, so each
     * false value spares only one call.
     */
    public static boolean IF_RELEASE_WHEN_ON_PAUSE = true;
    /**
     * One timer shared by every instance, so starting progress updates on one player cancels those
     * of any other.
     */
    public static Timer UPDATE_PROGRESS_TIMER;

    public void setCallBack(VideoCallBack callBack) {
        this.mCallBack = callBack;
    }

    public VideoCallBack getCallBack() {
        return this.mCallBack;
    }

    public BaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public BaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout is inflated before the findViewById calls, which depend on its ids. Because init
     * runs from the constructor, getVideoController (and getLayoutId) run before subclass field
     * initializers; the base getVideoController returns the still-null field, so a controller view
     * is added here only when a subclass overrides it.
     */
    public void init(Context context) {
        mContext = context;
        View.inflate(context, getLayoutId(), this);
        mTextureViewContainer = findViewById(R.id.surface_container);
        cacheImageView = findViewById(R.id.img_cacheview);
        setVideoController(getVideoController());
        img_cover = findViewById(R.id.img_cover);
        fl_thumb = findViewById(R.id.fl_thumb);
        setShowCoverOrFrame(VISIBLE);
        mScreenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        mAudioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public IVideoController getVideoController() {
        return mVideoController;
    }

    /**
     * The view returned by bindPlayer is added last, so it draws above the surface container and
     * cover from the layout.
     */
    public void setVideoController(IVideoController videoController) {
        this.mVideoController = videoController;
        if (this.mVideoController != null) {
            View allParent = mVideoController.bindPlayer(this);
            addView(allParent);
        }
    }

    /**
     * Plain form: no caching, passing an empty string as the only header argument.
     */
    @Override
    public void setVideoPath(String urlSource) {
        setVideoPath(urlSource, false, "");
    }

    /**
     * @param url     资源url
     * @param cache   是否缓存
     */
    public boolean setVideoPath(String url, boolean cache, Object... headMap) {
        return setVideoPath(url, cache, null, headMap);
    }

    /**
     * Returns false, changing nothing, for an empty URL or one equal to the current mUrl or
     * mOriginUrl; otherwise resets to state -1 and, when preloading, may prepare at once. A caller
     * that sets the same URL twice therefore gets false the second time.
     */
    public boolean setVideoPath(String test_url, boolean cache, File cacheDir, Object... headMap) {
        if (TextUtils.isEmpty(test_url)) {
            return false;
        }
        if ((!TextUtils.isEmpty(mUrl) && TextUtils.equals(mUrl, test_url))
                || (!TextUtils.isEmpty(mOriginUrl) && TextUtils.equals(mOriginUrl, test_url))) {
            return false;
        }
        mOriginUrl = test_url;
        this.mCache = cache;
        if (cache && test_url.startsWith("http") && !test_url.contains("127.0.0.1") && !test_url.contains(".m3u8")) {
            mOriginUrl = test_url;
            HttpProxyCacheServer proxy = VideoMediaManager.getProxy(getContext().getApplicationContext(), cacheDir);
            test_url = proxy.getProxyUrl(test_url);

            // A proxy result that no longer starts with http is a local file, so mCache is true;
            // otherwise the manager listens to download progress for the origin URL.
            mCache = !test_url.startsWith("http");
            if (!mCache && VideoMediaManager.instance() != null) {
                proxy.registerCacheListener(VideoMediaManager.instance(), mOriginUrl);
            }
        }
        mUrl = test_url;
        // -1 bypasses the repeated-state check in setStateAndUi, so this always cancels the timer,
        // clears isPrepared and shows the cover.
        setStateAndUi(-1);

        // If cloning is off or the manager holds a different URL, this view takes over the player
        // and prepares now. If the manager already holds the same origin URL, nothing is prepared
        // and the previous listener's frame is borrowed so it can be shown as the cover.
        if (isPreloaded) {
            printLog("开始预加载   isCloneWithUrl" + isCloneWithUrl);
            if (!isCloneWithUrl) {
                readyOnlyPlayer(test_url);
                prepare();
            } else {
                if (!mOriginUrl.equals(VideoMediaManager.instance().getUrl())) {
                    printLog("不能 clone player" + VideoMediaManager.instance().getUrl());
                    readyOnlyPlayer(test_url);
                    prepare();
                } else {
                    // 相同的视频
                    if (VideoMediaManager.instance().listener() instanceof BaseVideoPlayer) {
                        mPauseBitmap = ((BaseVideoPlayer) VideoMediaManager.instance().listener()).mPauseBitmap;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Requests audio focus, records the origin URL on the manager so other views can detect the
     * same video, then prepares mUrl (possibly the proxy URL) starting at mCurrentPosition.
     */
    public final void prepare() {
        setAudioSetting();
        printLog("prepare   " + VideoMediaManager.instance().isPrepared());
        mMapHeadData.put("User-Agent", " Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/59.0.3071.115 Safari/537.36");
        VideoMediaManager.instance().setUrl(mOriginUrl);
        VideoMediaManager.instance().prepare(mUrl, mMapHeadData, mLooping, mCurrentPosition);
    }



    @Override
    public void switchVideoSource(String sw, long after_position) {
        swing_url = sw;
        System.currentTimeMillis();
        int switchCase = after_position < 0 ? -1 : after_position == 0 ? 0 : 1;
        mCurrentPosition = getCurrentPosition();
        pos = mCurrentPosition;
        if (!sw.equalsIgnoreCase(mOriginUrl)) {
            VideoModel mVideoModel = new VideoModel(sw, mMapHeadData, mLooping, -1, -1, 1, false);
            mVideoModel.setSeek_at_start(pos + after_position - 100);
            VideoMediaManager.instance().prepare2(mVideoModel);
            if (mDelaySwitchUrlRunable == null) {
                mDelaySwitchUrlRunable = new DelaySwitchUrlRunable();
            }
            mHandler.removeCallbacks(mDelaySwitchUrlRunable);
            mHandler.postDelayed(mDelaySwitchUrlRunable, after_position);
        } else {
            if (mDelaySwitchUrlRunable == null) {
                mDelaySwitchUrlRunable = new DelaySwitchUrlRunable();
            }
            mHandler.removeCallbacks(mDelaySwitchUrlRunable);
            mHandler.postDelayed(mDelaySwitchUrlRunable, after_position);
            printLog("相同视频播放中");
        }
    }

    public long getTcpSpeed() {
        return VideoMediaManager.instance().getTcpSpeed();
    }


    /**
     * Adopts a TextureView supplied from outside: detaches it from any old parent, centres it full
     * size, takes over the manager as listener and restores the manager's last state so the UI
     * matches what the shared player was doing.
     */
    public void setTextureView(TextureView textureView) {
        removeVideoReaderView();

        if (textureView == null) {
            return;
        }

        if (textureView.getParent() != null && textureView.getParent() instanceof ViewGroup) {
            ((ViewGroup) textureView.getParent()).removeView(textureView);
        }

        LayoutParams layoutParams =
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        mTextureViewContainer.addView(textureView, layoutParams);
        isPrepared = true;
        VideoMediaManager.instance().setListener(this);
        VideoMediaManager.instance().setPlayTag(mPlayTag);
        VideoMediaManager.instance().setPlayPosition(mPlayPosition);
        VideoMediaManager.textureView.setSurfaceTextureListener(this);
        isAddSurfaceView = true;
        cacheImageView.setVideoSize(VideoMediaManager.instance().getVideoSize());
        cacheImageView.setRotation(VideoMediaManager.instance().videoRotation);
        setStateAndUi(VideoMediaManager.instance().getLastState());

    }


    /**
     * Creates a new RotaTextureView on the application context only when none is attached here,
     * storing it in the manager's static field; the video size and rotation from the manager are
     * applied both to it and to cacheImageView.
     */
    public void addTextureView() {
        printLog("addTextureView" + isAddSurfaceView);
        if (!isAddSurfaceView) {
            VideoMediaManager.textureView = new RotaTextureView(getContext().getApplicationContext());
            VideoMediaManager.textureView.setVideoSize(VideoMediaManager.instance().getVideoSize());
            VideoMediaManager.textureView.setRotation(VideoMediaManager.instance().videoRotation);
            VideoMediaManager.textureView.setSurfaceTextureListener(this);

            LayoutParams layoutParams =
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            Gravity.CENTER);
            mTextureViewContainer.addView(VideoMediaManager.textureView, layoutParams);
        }
        isAddSurfaceView = true;
        cacheImageView.setVideoSize(VideoMediaManager.instance().getVideoSize());
        cacheImageView.setRotation(VideoMediaManager.instance().videoRotation);

    }

    public ViewGroup getTextureViewContainer() {
        return mTextureViewContainer;
    }

    /**
     * Removes the shared TextureView, which ends its SurfaceTexture and triggers
     * onSurfaceTextureDestroyed.
     */
    public void removeVideoReaderView() {
        if (mTextureViewContainer.getChildCount() > 0) {
            isAddSurfaceView = false;
            mTextureViewContainer.removeAllViews();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

        Surface surface1 = new Surface(surface);
        if (mSurface == null || mSurface != surface1) {
            mSurface = surface1;
            printLog("onSurfaceTextureAvailable: " + mSurface.hashCode());
            VideoMediaManager.instance().setDisplay(mSurface);
        }
        if (!isPauseOnPause) {
            if (isPrepared && mCurrentState == 1) {
                start();
            }
        }
        showSurfaceCover();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        textureSizeChanged = true;
        printLog("onSurfaceTextureSizeChanged: ");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        printLog("onSurfaceTextureDestroyed: " + surface.hashCode());
        VideoMediaManager.instance().setDisplay(null);
        surface.release();
        cancelProgressTimer();
        releaseSurfaceCover();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (!textureSizeChanged) {
            if (isHasPlayed()) {
                setShowCoverOrFrame(GONE);
            }
            VideoMediaManager.textureView.setHasUpdated();

        } else {
            textureSizeChanged = false;
        }
    }


    @Override
    public boolean isPlaying() {
        return getCurrentState() == 2;
    }


    /**
     * @return 是否已进行过播放
     */
    public boolean isHasPlayed() {
        return isPlayered;
    }

    /**
     * Notifies the current listener through onCompletion before the player is released, so that
     * view resets its UI and drops the shared texture.
     */
    public static void releaseAllVideos() {
        VideoLog.printLog("releaseAllVideos");
        if (IF_RELEASE_WHEN_ON_PAUSE) {
            if (VideoMediaManager.instance().listener() != null) {
                VideoMediaManager.instance().listener().onCompletion();
            }
            VideoMediaManager.instance().releaseMediaPlayer();
        } else {
            IF_RELEASE_WHEN_ON_PAUSE = true;
        }
    }

    /**
     * Identity check: true only when this exact instance is the manager's listener.
     */
    public boolean isCurrentMediaListener() {
        return VideoMediaManager.instance().listener() != null
                && VideoMediaManager.instance().listener() == this;
    }


    /**
     * 开始设置定时器，每隔一段时间去得到播放进度
     */
    public void startProgressTimer() {
        cancelProgressTimer();
        UPDATE_PROGRESS_TIMER = new Timer();
        mProgressTimerTask = new ProgressTimerTask();
        UPDATE_PROGRESS_TIMER.schedule(mProgressTimerTask, 0, 300);
    }

    public void cancelProgressTimer() {
        if (UPDATE_PROGRESS_TIMER != null) {
            UPDATE_PROGRESS_TIMER.cancel();
            UPDATE_PROGRESS_TIMER = null;
        }
        if (mProgressTimerTask != null) {
            mProgressTimerTask.cancel();
            mProgressTimerTask = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.video_toggle) {
            if (mCurrentState == -1
                    || mCurrentState == 7
                    || mCurrentState == 1) {
                start();
            } else if (mCurrentState == 2) {
                pause();
            } else if (mCurrentState == 5) {
                start();
            } else if (mCurrentState == 6) {
                start();
            }
        }
    }

    @Override
    public long getCurrentPosition() {
        long position = 0;
        if (isHasPlayed()) {
            try {
                position = VideoMediaManager.instance().getMediaPlayer().getCurrentPosition();
            } catch (Throwable e) {
                e.printStackTrace();
                setStateAndUi(8);
            }
        }
        return position;
    }


    @Override
    public long getDuration() {
        long duration = 0;
        if (isPrepared) {
            try {
                duration = VideoMediaManager.instance().getMediaPlayer().getDuration();
            } catch (Throwable e) {
                e.printStackTrace();
                setStateAndUi(8);
            }
        }
        return duration;
    }

    /***
     * 设置视频播放控制条信息
     */
    public void setTextAndProgress(int secProgress) {
        long position = getCurrentPosition();
        long duration = getDuration();
        int progress = (int) (position * 100 / (duration == 0 ? 1 : duration));
        if (mVideoController != null) {
            mVideoController.onVideoProgress(secProgress, position, duration);
        }
        if (mCallBack != null) {
            mCallBack.onVideoProgress(progress, secProgress, position, duration);
        }
    }

    @Override
    public void onVideoResume() {
        setShowCoverOrFrame(VISIBLE);
        //回到当前播放时间
        if (mPauseTime > 0) {
            if (!isPauseOnPause) {
                start();
            }
            mPauseTime = 0;
        }
        setAudioSetting();
    }

    /**
     * In states 5 and 6 the pause is left as the user's, so resume will not restart. Otherwise, if
     * attached and prepared, the time and position are saved and the player paused with
     * isPauseOnPause false, so onVideoResume restarts it.
     */
    public void onVideoPause() {
        if (mCurrentState == 5 || mCurrentState == 6) {
            isPauseOnPause = true;
        } else {
            if (isAddSurfaceView && isPrepared) {
                isPauseOnPause = false;
                mPauseTime = System.currentTimeMillis();
                mCurrentPosition = getCurrentPosition();
                printLog("暂停--" + mPauseTime + "   mCurrentPosition=" + mCurrentPosition);
                pause();
            }
        }
    }


    /**
     * Does nothing unless both the thumb container and the cover image exist.
     */
    public void setShowCover(int visible) {
        if (fl_thumb != null && img_cover != null) {
            fl_thumb.setVisibility(visible);
            img_cover.setVisibility(visible);
        }
    }

    /**
     * Showing prefers the captured frame in cacheImageView and falls back to the cover when there
     * is no frame or it has been recycled; hiding hides both.
     */
    public void setShowCoverOrFrame(int visible) {
        if (visible == VISIBLE) {
            printLog("setShowCoverOrFrame=mPauseBitmap=" + mPauseBitmap + " visible=" + visible);
            if (mPauseBitmap != null && !mPauseBitmap.isRecycled()) {
                cacheImageView.setImageBitmap(mPauseBitmap);
                showAnimVisibility(cacheImageView, VISIBLE);
            } else {
                setShowCover(VISIBLE);
            }
        } else {
            showAnimVisibility(cacheImageView, GONE);
            setShowCover(GONE);
        }
    }

    /**
     * Returns early if the visibility already matches. Alpha fades to 1 or 0 over 100 ms, and
     * visibility is applied only in the end action, so a view being hidden stays visible while it
     * fades out.
     */
    public final void showAnimVisibility(final View view, final int visible) {
        if (view.getVisibility() == visible) {
            return;
        }
        final int alpha = visible == VISIBLE ? 1 : 0;
        int visibility = view.getVisibility();
        ViewPropertyAnimatorCompat animate = ViewCompat.animate(view);
        animate.setDuration(100);
        animate.alpha(alpha);
        animate.withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setAlpha(alpha);
                view.setVisibility(visible);
            }
        });
        animate.start();
    }


    /**
     * 根据当前播放状态判断是否取消或开启定时任务
     *
     * @param newstatus
     */
    public void setStateAndUi(int newstatus) {
        int oldstatus = mCurrentState;
        String printString = "----setStateAndUi--oldstatus=" + oldstatus + ";newstatus=" + newstatus + "; position--player=" + hashCode() + "; mCallBack=" + mCallBack;

        if (oldstatus == newstatus && -1 != newstatus)
            return;
        if (mCallBack != null) {
            mCallBack.onVideoStatus(oldstatus, newstatus);
        }

        mCurrentState = newstatus;
        // While a state is saved, later states other than 3 and 4 replace it, so the state
        // restored on code 702 is the latest non-buffering one.
        if (BACKUP_PLAYING_BUFFERING_STATE != -11 && mCurrentState != 3 && mCurrentState != 4) {
            BACKUP_PLAYING_BUFFERING_STATE = mCurrentState;
        }
        printLog("----setStateAndUi----old" + oldstatus + "---BACKUP_PLAYING_BUFFERING_STATE=" + BACKUP_PLAYING_BUFFERING_STATE);
        switch (mCurrentState) {
            case -1:
                cancelProgressTimer();
                isPrepared = false;

                setShowCoverOrFrame(VISIBLE);
                break;
            case 0:
                setShowCoverOrFrame(VISIBLE);
                break;
            case 1:

                // During a retry the cover is not shown again, so the current picture stays on
                // screen.
                if (!isRetryLoad()) {
                    setShowCoverOrFrame(VISIBLE);
                    resetProgressAndTime();
                }
                // Reattaches the existing surface to the freshly prepared player.
                if (mSurface != null)
                    VideoMediaManager.instance().setDisplay(mSurface);

                break;
            case 2:
                retry_surplus_count = 0;
                startProgressTimer();
                isPlayered = true;
                break;
            case 3:

                if (!isRetryLoad()) {
                    setShowCoverOrFrame(VISIBLE);
                }

                break;
            case 4:
                break;
            case 5:
                setShowCoverOrFrame(VISIBLE);
                startProgressTimer();
                break;
            case 6:
                // Captures the last frame before showing it, so the completed video keeps its
                // final picture.
                obtainCache();
                setShowCoverOrFrame(VISIBLE);
                cancelProgressTimer();
                break;
            case 7:
                isPrepared = false;

                setShowCoverOrFrame(VISIBLE);
                break;
            case 8:
                // The texture is removed only if the player was never prepared.
                if (!isPrepared)
                    removeVideoReaderView();
                isPrepared = false;
                setShowCover(VISIBLE);
                break;

        }
        setCenterFloatingStatus();
        if (mVideoController != null) {
            mVideoController.onChangeVideoStatus(this, oldstatus, newstatus);
        }
    }


    public void setCenterFloatingStatus() {
        isPlayloading();
    }

    public boolean isPlayloading() {
        return 0 == mCurrentState
                || 3 == mCurrentState
                || 1 == mCurrentState;
    }

    public final boolean isRetryLoad() {
        return retry_surplus_count > 0;
    }


    /**
     * Called on state 1 outside retries; a hook for subclasses to clear their progress display.
     */
    public void resetProgressAndTime() {

    }

    @Override
    public void onPrepared() {
        printLog("onPrepared");
        int last_state = mCurrentState;
        isPrepared = true;
        setStateAndUi(1);
        if (last_state > -1 && last_state < 5 && this.isCurrentMediaListener() && VideoMediaManager.textureView != null && VideoMediaManager.textureView.isAvailable()) {
            mediaStart(false);
            startProgressTimer();
        } else mPauseTime = System.currentTimeMillis();

    }

    /**
     * Does nothing unless this view is the listener; a failed start moves to state 8. With issetui
     * false the state is left for a later onInfo callback to set to 2.
     */
    public void mediaStart(boolean issetui) {
        printLog("mediaStart====issetui = [" + issetui + "]");
        if (isCurrentMediaListener()) {
            if (VideoMediaManager.instance().start()) {
                if (issetui)
                    setStateAndUi(2);
            } else {
                setStateAndUi(8);
            }
        }
    }

    /**
     * The target is stored even when this view is not the listener, so the next prepare starts
     * there.
     */
    public void mediaSeekTo(long time) {
        printLog("mediaSeekTo-->" + time);
        mCurrentPosition = time;
        if (isCurrentMediaListener()) {
            if (!VideoMediaManager.instance().seekTo(time)) {
                setStateAndUi(8);
            }
        }
    }


    @Override
    public void start() {
        long time = System.currentTimeMillis();
        printLog("start");
        isPauseOnPause = false;
        boolean iscloneplayer = isCloneWithUrl && mOriginUrl.equals(VideoMediaManager.instance().getUrl());

        if (!isAddSurfaceView || mCurrentState == -1
                || mCurrentState == 8
                || mCurrentState == 1) {
            printLog("start----url=" + mOriginUrl + "---" + VideoMediaManager.instance().getUrl());
            printLog("start----iscloneplayer=" + iscloneplayer + "   mCurrentPosition=" + mCurrentPosition);
            readyOnlyPlayer(mOriginUrl);
            VideoMediaManager.instance().setPlayTag(mPlayTag);
            VideoMediaManager.instance().setPlayPosition(mPlayPosition);
            addTextureView();
            setStateAndUi(0);

            if (iscloneplayer) {
                isPrepared = VideoMediaManager.instance().isPrepared();
            }
            if (!isPrepared) {
                prepare();
            } else {
                // isSyncVideoPostion() is true when this view's flag matches the manager's, so a
                // seek happens only when they differ.
                if (!isSyncVideoPostion()) mediaSeekTo(mCurrentPosition);
                printLog("已经加载过了" + VideoMediaManager.instance().isPrepared() + VideoMediaManager.instance().getLastState());
                // When the manager's last state is 701, the view shows state 3 and starts without
                // setting state 2; the other two cases both start with setStateAndUi(2).
                if (VideoMediaManager.instance().getLastState() == 701) {
                    setStateAndUi(3);
                    isPlayered = VideoMediaManager.instance().isRenderingStart();
                    setTextAndProgress(0);
                    mediaStart(false);
                } else if (VideoMediaManager.instance().getLastState() == 10008) {
                    mediaStart(true);
                } else {
                    mediaStart(true);
                }
            }

        } else if (mCurrentState == 2) {
            if (isCurrentMediaListener()) {
                VideoMediaManager.instance().start();
            }
        } else if (mCurrentState == -10
                || mCurrentState == 7) {
            mCurrentPosition = getCurrentPosition();
            setStateAndUi(0);
            prepare();
        }
        if (mCurrentState == 5 || mCurrentState == 3 || mCurrentState == 4) {
            mediaStart(true);

        } else if (mCurrentState == 6) {
            mediaStart(true);
        }
        VideoMediaManager.instance().setSyncVideoPostion(isSyncVideoPostion);
    }


    /**
     * If another view holds the manager, it is told onCompletion so it resets and drops the
     * texture, and this view becomes the listener.
     */
    public final void readyOnlyPlayer(String url) {
        printLog("readyOnlyPlayer====originUrl = [" + this.isCurrentMediaListener() + "]");
        if (!this.isCurrentMediaListener()) {
            if (VideoMediaManager.instance().listener() != null) {
                VideoMediaManager.instance().listener().onCompletion();
            } else printLog("readyOnlyPlayer  null");

            VideoMediaManager.instance().setListener(this);
        }
    }

    @Override
    public int getCurrentState() {
        return mCurrentState;
    }

    @Override
    public int getCurrentScreenState() {
        return screen_status;
    }




    @Override
    public void seekTo(long time) {
        printLog("seekTo  time=" + time);
        obtainCache();
        mediaSeekTo(time);
    }

    @Override
    public void pause() {
        obtainCache();
        printLog("pause" + (VideoMediaManager.instance().getMediaPlayer() != null ? VideoMediaManager.instance().getMediaPlayer().isPlaying() : false));
        if (this.isCurrentMediaListener()) {
            if (VideoMediaManager.instance().pause()) {
                mHandler.removeCallbacks(mDelaySwitchUrlRunable);
                mHandler.post(mDelaySwitchUrlRunable);
                setStateAndUi(5);
            } else {
                setStateAndUi(8);
            }
        }
    }

    @Override
    public void release() {
        VideoLog.printLog("release" + this.isCurrentMediaListener());
        if (this.isCurrentMediaListener()) {
            VideoMediaManager.instance().setUrl(null);
            if (VideoMediaManager.textureView != null)
                VideoMediaManager.textureView.setSurfaceTextureListener(null);
            clearCacheImage();
            releaseAllVideos();
            clearAudioSetting();
            if (mOrientationUtils != null) {
                mOrientationUtils.setEnable(false);
            }
        }

        if (mVideoController != null) {
            mVideoController.unbindPlayer(this);
        }

    }

    @Override
    public void onAutoCompletion() {
        obtainCache();
        printLog("onAutoCompletion");
        setStateAndUi(6);

    }

    @Override
    public void onCompletion() {
        printLog("onCompletion" + this.isCurrentMediaListener());
        setStateAndUi(-1);
        removeVideoReaderView();
        if (this.isCurrentMediaListener()) {
            isPrepared = false;
            VideoMediaManager.instance().setListener(null);
            VideoMediaManager.instance().setLastListener(null);
            VideoMediaManager.instance().reSetRenderingStart();
        }
        clearAudioSetting();
        setShowCoverOrFrame(VISIBLE);

    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (mCurrentState != -1
                && mCurrentState != 1) {
            setTextAndProgress(percent);
        }
    }

    @Override
    public void onSeekComplete(long position) {
        mCurrentPosition = position;

        mHandler.post(mDelaySwitchUrlRunable);
        printLog("currentPosition=" + position);
    }

    @Override
    public void onError(int what, int extra) {
        if (what == 38 || what == -38) {
            return;
        }
        if (retry_surplus_count > 0) {
            retryStart();
        } else {
            mCurrentPosition = getCurrentPosition();
            setStateAndUi(7);
            deleteCacheFileWhenError();
        }
    }

    /**
     * State -10 makes start() take its re-prepare branch; the count drops before start runs.
     */
    public final void retryStart() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                printLog("retryStart--->retry count=" + retry_surplus_count);
                setStateAndUi(-10);
                retry_surplus_count--;
                start();
            }
        }, RETRYTIME);
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == 701) {
            System.currentTimeMillis();
            BACKUP_PLAYING_BUFFERING_STATE = mCurrentState;
            if (!mLooping) {
                setStateAndUi(3);
            }
            obtainCache();
        } else if (what == 702) {
            if (!mLooping) {
                setStateAndUi(4);
            }
            if (BACKUP_PLAYING_BUFFERING_STATE != -11) {
                printLog("BACKUP_PLAYING_BUFFERING_STATE=" + BACKUP_PLAYING_BUFFERING_STATE);
                setStateAndUi(BACKUP_PLAYING_BUFFERING_STATE);
                BACKUP_PLAYING_BUFFERING_STATE = -11;
            }
        } else if (what == 10001) {
            // Code 10001 carries the rotation in extra; it is stored on the manager and applied to
            // both the texture and the cached image view.
            VideoMediaManager.instance().videoRotation = extra;
            if (VideoMediaManager.textureView != null)
                VideoMediaManager.textureView.setRotation(extra);
            cacheImageView.setRotation(VideoMediaManager.instance().videoRotation);
        } else if (what == 3 || what == 10004) {
            setStateAndUi(2);
            printLog("首屏");
        }
    }


    @Override
    public void onVideoSizeChanged() {

        if (VideoMediaManager.textureView != null) {
            VideoMediaManager.textureView.setVideoSize(VideoMediaManager.instance().getVideoSize());
        }
        cacheImageView.setVideoSize(VideoMediaManager.instance().getVideoSize());

    }

    /**
     * 全屏返回
     */

    @Override
    public void onBackFullScreen() {
        printLog("onBackFullScreen" + videoData);
        if (isIfCurrentIsFullscreen()) {
            if (mOrientationUtils != null) {
                mOrientationUtils.backToProtVideo();
                mOrientationUtils.setEnable(false);
                backToNormalScreen();
            }
        }
    }

    /**
     * Detaches from the content root, restores the saved screen state, reinserts at the saved
     * index with the saved params and restores the system UI flags. Without saved data the view
     * stays detached.
     */
    public void backToNormalScreen() {
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (videoData != null) {
            setVideoScreenState(videoData.screenstate);

            if (videoData.viewParent != null && getParent() == null) {
                videoData.viewParent.addView(this, videoData.index, videoData.params);
                backFullScreenSetting();

            }
        }
        setBackgroundColor(Color.TRANSPARENT);
    }


    private ViewGroup getViewRoot() {
        return ((ViewGroup) CommonUtil.scanForActivity(getContext()).findViewById(android.R.id.content));
    }

    /**
     * Returns at once if already in the content root. Otherwise it saves the placement, turns the
     * background black, hides the system bars, sets screen state 1 and adds the view to the root
     * at full size.
     */
    public void startToFullScreen() {
        ViewGroup vp = getViewRoot();
        if (getParent() == vp) return;
        videoData = new VideoData();
        videoData.screenstate = screen_status;
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ViewGroup parent = ((ViewGroup) getParent());
            videoData.viewParent = parent;
            videoData.index = parent.indexOfChild(this);
            videoData.params = getLayoutParams();

            parent.removeView(this);


            setBackgroundColor(Color.BLACK);
        }

        startFullScreenSetting();
        setVideoScreenState(1);
        if (getParent() == null)
            vp.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));


    }


    /**
     * The current system UI flags are saved first so backFullScreenSetting can restore them
     * exactly.
     */
    public void startFullScreenSetting() {
        if (mContext instanceof Activity) {
            View decorView = ((Activity) mContext).getWindow().getDecorView();
            videoData.systemUiVisibility = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public void backFullScreenSetting() {
        if (mContext instanceof Activity) {
            View decorView = ((Activity) mContext).getWindow().getDecorView();
            decorView.setSystemUiVisibility(videoData.systemUiVisibility);
        }
    }


    /**
     * Replaces the held frame with the manager's current video bitmap.
     */
    public void obtainCache() {
        mPauseBitmap = VideoMediaManager.instance().getVideoBitmap();
        printLog("obtainCache====mPauseBitmap=" + mPauseBitmap);
    }


    /**
     * surf暂停后重新绘制当前cache
     */
    public final void showSurfaceCover() {

        if ((mCurrentState == 6 || mCurrentState == 5 || mCurrentState == 3) && mSurface != null) {
            if (mPauseBitmap != null && !mPauseBitmap.isRecycled()) {
                if (mSurface == null || !mSurface.isValid()) {
                    return;
                }
                final RectF dst = new RectF(0, 0, mTextureViewContainer.getWidth(),
                        mTextureViewContainer.getHeight());
                Canvas canvas = mSurface.lockCanvas(new Rect(0, 0, mTextureViewContainer.getWidth(),
                        mTextureViewContainer.getHeight()));

                if (canvas != null) {
                    canvas.drawBitmap(mPauseBitmap, null, dst, null);
                    mSurface.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    public final void releaseSurfaceCover() {
        try {
            if (mCurrentState != 6 && mCurrentState != 5
                    && mCurrentState != 3 && mPauseBitmap != null) {
                mPauseBitmap.isRecycled();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Drops the frame reference without recycling it and hides cacheImageView by alpha.
     */
    public void clearCacheImage() {
        if (mPauseBitmap != null) {
            printLog("clearCacheImage--->mPauseBitmap recycle" + mPauseBitmap.isRecycled());
            mPauseBitmap = null;
        }
        cacheImageView.setAlpha(0.0f);
        cacheImageView.setImageBitmap(null);
    }

    public void clearCurrentCache() {
        if (mCache) {
            printLog(" mCacheFile Local Error " + mUrl);
            CommonUtil.deleteFile(mUrl.replace("file://", ""));
            mUrl = mOriginUrl;
        } else if (mUrl.contains("127.0.0.1")) {
            String name = new Md5FileNameGenerator().generate(mOriginUrl);
            if (mCacheFile != null) {
                CommonUtil.deleteFile(mCacheFile.getAbsolutePath() + File.separator + name + ".download");
            } else {
                CommonUtil.deleteFile(StorageUtils.getIndividualCacheDirectory(getContext().getApplicationContext()).getAbsolutePath() + File.separator + name + ".download");
            }
        }
    }

    public final void deleteCacheFileWhenError() {
        clearCurrentCache();
        printLog("Link Or mCache Error, Please Try Again" + mUrl);
        mUrl = mOriginUrl;
    }

    /**
     * Runs on the timer thread; in states 2 and 5 it posts the progress update to mHandler so
     * views are touched only on the handler's thread.
     */
    public class ProgressTimerTask extends TimerTask {
        @Override
        public void run() {
            if (mCurrentState == 2 || mCurrentState == 5) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setTextAndProgress(0);
                    }
                });
            }
        }
    }

    /**
     * Requests transient audio focus and keeps the screen on while the context is an Activity;
     * clearAudioSetting undoes both.
     */
    public final void setAudioSetting() {
        if (mAudioManager != null)
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public final void clearAudioSetting() {
        if (mAudioManager != null)
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void setVolume(float num) {
    }


    //音频焦点监听
    public AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            printLog("onAudioFocusChange====focusChange = [" + focusChange + "]");
        }
    };


    /**
     * A replacement layout must contain the ids that init looks up.
     */
    public int getLayoutId() {
        return R.layout.layout_video_player;
    }

    public void setLooping(boolean mLooping) {
        this.mLooping = mLooping;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String mPlayTag) {
        this.mPlayTag = mPlayTag;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int mPlayPosition) {
        this.mPlayPosition = mPlayPosition;
    }


    public ImageView getThumb() {
        return img_cover;
    }

    /**
     * Clears the thumb container, detaches the new thumb from any old parent and makes it the
     * cover image.
     */
    public void setThumb(ImageView thumb) {
        if (fl_thumb.getChildCount() > 0) {
            fl_thumb.removeAllViews();
        }
        if (thumb.getParent() != null) {
            ((ViewGroup) thumb.getParent()).removeView(thumb);
        }
        this.img_cover = thumb;
        fl_thumb.addView(thumb);
    }


    @Override
    public boolean isIfCurrentIsFullscreen() {
        return screen_status == 1;
    }

    public void printLog(String message) {
        VideoLog.printLog("method-->" + message + "  <status=" + mCurrentState + "> hashcode=" + this.hashCode());
    }

    /**
     * Both the callback and the controller are notified even when the state does not change.
     */
    public void setVideoScreenState(int screen_status) {
        int oldstatus = this.screen_status;

        this.screen_status = screen_status;
        if (mCallBack != null) {
            mCallBack.onVideoScreenStatus(oldstatus, screen_status);
        }
        if (mVideoController != null) {
            mVideoController.onChangeScreenStatus(this, oldstatus, screen_status);
        }
    }

    /**
     * Sets the position the next prepare starts from.
     */
    public void setPlayFirstPosition(long mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;

    }


    /**
     * Completes a source switch: only when pos is positive and a surface exists, it makes the new
     * URL the origin, rebinds the display and tells the controller. Clearing pos makes any extra
     * post a no-op.
     */
    public class DelaySwitchUrlRunable implements Runnable {
        @Override
        public void run() {

            if (pos > 0 && mSurface != null) {
                start_time = System.currentTimeMillis();
                if (swing_url != null) mOriginUrl = swing_url;
                swing_url = null;
                switch_url_delay = 3000;
                VideoMediaManager.instance().setDisplay(mSurface);
                if (mVideoController != null)
                    mVideoController.onVideoDefinitionSwitched();
                pos = 0;
            }
        }
    }

    /**
     * Compares flags instead of returning the local one: true when this view's setting matches the
     * manager's.
     */
    public final boolean isSyncVideoPostion() {
        return isSyncVideoPostion == VideoMediaManager.instance().isSyncVideoPostion();
    }

    public void setSyncVideoPostion(boolean syncVideoPostion) {
        isSyncVideoPostion = syncVideoPostion;
    }

    /**
     * Placement and system UI flags saved when entering full screen and used to restore them.
     */
    public class VideoData {
        public int screenstate = 0;
        public ViewGroup viewParent;
        public int index;
        public ViewGroup.LayoutParams params;
        public int systemUiVisibility;

    }
}
