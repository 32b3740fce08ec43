/*
 * Wraps the base video player with touch gestures, network watching, full-screen rotation and
 * resume logic, and passes most UI work to a lazily created XinMediaController. On the surface
 * container, taps toggle the floating controls or, as a double tap, pause and start playback.
 * Drags on the thumb view seek, change volume or change window brightness, and pinches enter or
 * leave full screen. start() looks up a saved play position by car id and registers a connectivity
 * receiver; onVideoPause() and release() unregister it. setStateAndUi() shows the controller for
 * each player state and lets the orientation helper rotate the screen only while playing.
 */
package com.solrino.usedcar.videoplaylib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.solrino.event.onlineconfig.DelayVideoTime;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.agent.utils.NetWorkUtils;
import com.solrino.usedcar.R;
import com.selvovel.xinplayer.VideoMediaManager;
import com.selvovel.xinplayer.utils.CommonUtil;
import com.selvovel.xinplayer.utils.OrientationUtils;
import com.selvovel.xinplayer.view.BaseVideoPlayer;
import com.selvovel.xinplayer.view.IVideoController;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频播放类
 */
public class XinVideoPlayer extends BaseVideoPlayer implements IXinVideoPlayer, View.OnTouchListener {

    /**
     * The platform double-tap timeout. onClick uses it both as the window for a second tap and as
     * the delay before a single tap shows the hidden controls.
     */
    public static final long DOUBLE_CLICKDELAY = ViewConfiguration.getDoubleTapTimeout();//双击总间隔

    public ProgressBar mDialogVolumeProgressBar;//音量seekbar

    public XinMediaController mVideoController;//自定义控制类
    public XinNetworkStateReceiver receiver;
    public ScreenChangeCallBack mScreemChangeCB;

    public Dialog mVolumeDialog; //音量弹窗
    public Dialog mBrightnessDialog; //亮度弹窗
    public ProgressBar mBrightnessDialogTv; //亮度条

    public DismissControlViewTimerTask mDismissControlViewTimerTask;//定时器任务

    /**
     * Static, so it is shared by every player instance; startDismissControlViewTimer cancels the
     * old timer before replacing it.
     */
    public static Timer DISSMISS_CONTROL_VIEW_TIMER;//判断定时器

    public int mGestureDownVolume; //音量进度条
    /**
     * -1 means no brightness baseline has been captured for this gesture. It is reset to -1 on
     * lift over the surface container, and onBrightnessSlide treats any negative value as 0.5.
     */
    public float mBrightnessData = -1; // 亮度进度条

    /**
     * Drag distance in pixels that must be passed on either axis before a gesture is classed as
     * seek, volume or brightness.
     */
    public int mThreshold = 80;
    public float mDownX;
    public float mDownY;
    /**
     * Playback position captured when a horizontal seek is chosen; every later move is offset from
     * this value, not from the current position.
     */
    public long mDownPosition;
    public boolean mIsTouchWiget = false;

    /**
     * When false, a horizontal drag past the threshold falls through to the brightness or volume
     * branch instead of seeking.
     */
    public boolean isSupperChangePosition = true;//是否支持滑动改变进度   在外部使用--视频广告就不支持

    public boolean mChangeVolume = false;
    public boolean mChangePosition = false;
    public boolean mChangeBrightness = false;

    /**
     * Time of the last single tap. It is set to 0 after a double tap so that a third quick tap
     * counts as a new single tap.
     */
    public long mClickFirst;//点击
    /**
     * Set on each ACTION_DOWN so that the brightness-or-volume side and the brightness baseline
     * are read only once per gesture.
     */
    public boolean mFirstTouch = false;
    public long mSeekTimePosition;//滑动到的位置

    public MakePointInterface mMakePointCallBack;

    /**
     * Posted by onClick and removed at the start of every click, so a second tap inside the
     * double-tap window cancels a pending toggle.
     */
    public Runnable toggleContainer = new Runnable() {
        @Override
        public void run() {
            showOrHideContainerFloating(!mVideoController.isShowing());
        }
    };

    public boolean isOpenScreenOrientation = true;//是否打开横竖屏切换，默认打开

    public VideoUriManager mVideoUriManager;

    /**
     * When true, seek gestures and seek-bar progress use the mStartTime..mEndTime window instead
     * of the full duration; the four fields are set together by setFlawVideoTime.
     */
    public boolean mIsFlawVideo = false; //是否是收费视频

    public long mStartTime = 0; //收费视频开始时间
    public long mEndTime = 0; //收费视频结束时间
    public long mDuringTime = 0; //收费视频时长

    // 缩略图加载回调：加载失败或为空时显示默认图
    {
        new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                getThumb().setScaleType(ImageView.ScaleType.FIT_XY);
                getThumb().setImageResource(2131231995);
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        };
        new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (resource == null) {
                    getThumb().setScaleType(ImageView.ScaleType.FIT_XY);
                    Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), 2131231995);
                    getThumb().setImageBitmap(defaultBitmap);
                } else {
                    getThumb().setScaleType(ImageView.ScaleType.FIT_CENTER);
                    getThumb().setImageBitmap(resource);
                }
            }
        };
    }

    public XinVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XinVideoPlayer(Context context) {
        super(context);
    }

    public XinVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Tracks whether the receiver is registered, so unregisterNetWorkBroadcast only calls
     * unregisterReceiver after a matching register.
     */
    public boolean isRegister = false;

    @Override
    public void init(Context context) {
        super.init(context);

        // Only the network type value -101 marks the player as preloaded; the same value picks the
        // last definition in setVideoUriList and decides the resume path in onVideoResume.
        isPreloaded = NetWorkUtils.getCurrentNetworkType(mContext) == -101;
        mPlayTag = context.getClass().getSimpleName();

        mTextureViewContainer.setOnClickListener(this);
        mTextureViewContainer.setOnTouchListener(this);

        //是否开启自动旋转
        isOpenScreenOrientation = true;
        //外部辅助的旋转，帮助全屏
        if (isOpenScreenOrientation) {
            // The cast requires the view's context to be an Activity. While the controller is
            // locked and screen_status is 1, the listener accepts only orientations other than 1;
            // otherwise it accepts every orientation.
            mOrientationUtils = new OrientationUtils((Activity) mContext, new OrientationUtils.OrientationListener() {
                @Override
                public boolean screenOrientation(int orientation) {
                    if (mVideoController.isLock() && screen_status == 1) {
                        return orientation != 1;
                    } else {
                        return true;
                    }

                }
            });
            // Starts disabled. setStateAndUi enables it only while isPlaying() is true.
            mOrientationUtils.setEnable(false);
        }
    }

    /**
     * receiver is cleared only when unregisterReceiver succeeds, but isRegister is reset in both
     * cases.
     */
    public void unregisterNetWorkBroadcast() {
        if (isRegister) {
            try {
                mContext.unregisterReceiver(receiver);
                receiver = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            isRegister = false;
        }
    }

    /**
     * Creates and registers a receiver only when none exists, so repeated calls from start and
     * onVideoResume do not register twice. The receiver is seeded with the network type at
     * creation time.
     */
    public void registerNetWorkBroadcast() {
        if (receiver == null) {
            receiver = new XinNetworkStateReceiver(NetWorkUtils.getCurrentNetworkType(mContext));
            receiver.setOnNetWorkChangedListener(new XinNetworkStateReceiver.NetWorkChangedListener() {
                @Override
                public void notifyNetWorkChanged(int netWorkType) {

                    if (getVideoController() != null) {
                        // In state 6 with the repeat button visible, network changes are ignored.
                        // Otherwise playback pauses whenever the controller's onChangedNetWork
                        // returns false for the new type.
                        if (getCurrentState() == 6) {
                            if (mVideoController.isRepeatVideoButtonShow()) {
                                return;
                            }
                        }
                        //需要播放过才需要提醒，否则不需要
                        if (!getVideoController().onChangedNetWork(netWorkType)) {
                            pause();
                        }
                    }
                }
            });

            IntentFilter filter = new IntentFilter();
            // The flag is set before registerReceiver; only the CONNECTIVITY_CHANGE action is
            // listened for.
            isRegister = true;
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            mContext.registerReceiver(receiver, filter);
        }
    }

    public String mCardId;//车辆id

    @Override
    public IVideoController getVideoController() {
        if (null == mVideoController) {
            mVideoController = new XinMediaController(mContext);
        }
        return mVideoController;
    }

    @Override
    public void start() {
        int netWorkType = NetWorkUtils.getCurrentNetworkType(mContext);
        //数据库存储userId唯一标识 carId
        long playRecordTime = PlayRecordGlobal.getPlayHistoryRecord(mCardId);
        if (playRecordTime != 0) {
            setPlayFirstPosition(playRecordTime);
        }

        if (null != getVideoController()) {
            registerNetWorkBroadcast();
            if (getVideoController().onChangedNetWork(netWorkType)) {
                // If onChangedNetWork returns false, super.start is skipped, but the subsection UI
                // below is still hidden.
                super.start();
            }
        }

        if (mVideoController != null) {
            mVideoController.hideSubsectionUi();
        }
    }

    @Override
    public void seekTo(long time) {
        super.seekTo(time);
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void invokeParentStart() {
        super.start();
    }

    @Override
    public void onVideoResume() {
        printLog("onVideoResume =" + (mSurface != null));
        // On network type -101 with the controller's toast showing, isPauseOnPause is cleared so
        // start() runs below. On any other network the receiver that onVideoPause removed is
        // registered again.
        if (NetWorkUtils.getCurrentNetworkType(mContext) == -101 && mVideoController != null) {
            if (mVideoController.isToastShowing()) {
                isPauseOnPause = false;
            }
        } else {
            registerNetWorkBroadcast();
        }
        setShowCoverOrFrame(0);
        if (!isPauseOnPause) {
            start();
        }
        if (isHasPlayed()) {
            // Only after the video has played before, and only in states 2 or 5, is the controller
            // shown again.
            if (mCurrentState == 2 || mCurrentState == 5) {
                if (mVideoController != null) {
                    mVideoController.show();
                }
            }
        }
        // Reapplies or removes the surface container listeners to match screen_status; see
        // checkSmallScreenClick.
        checkSmallScreenClick(screen_status);
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        // Clone play is turned on only when a pause time was recorded by the base pause.
        if (mPauseTime > 0) {
            VideoMediaManager.instance().setClonePlay(true);//处于暂停状态才需要打开，否则会是长期打开状态
        }
        // The receiver is dropped while paused; onVideoResume registers it again.
        unregisterNetWorkBroadcast();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        if (isCurrentMediaListener()) {
            // Posted so the screen change runs after the configuration change has been applied.
            // Portrait goes back to normal screen; any other orientation enters full screen and
            // removes the click-blocking frame.
            post(new Runnable() {
                @Override
                public void run() {
                    //当屏幕发生旋转，重新创建视图
                    //全屏和非全屏在当前屏幕旋转的基础上，算翻转，所以要跟着屏幕重新对齐物理位置
                    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        backToNormalScreen();
                    } else {
                        startToFullScreen();
                        removeFrameWithOutClick();
                    }
                }
            });

        }

        super.onConfigurationChanged(newConfig);
    }

    public void removeFrameWithOutClick() {
        // Waits 300 ms before removing the overlay that addFrameWithOutClick placed over the
        // content view while rotating.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup vp = getViewRoot();
                View view = vp.findViewWithTag("frame");
                if (view != null) {
                    view.setVisibility(GONE);
                    vp.removeView(view);
                }

            }
        }, 300);
    }

    @Override
    public void onStartFullScreen() {
        // Acts only when the orientation helper is not already in state 1 of getIsLand(). The
        // frame is added before resolveByClick so taps are absorbed until onConfigurationChanged
        // removes it.
        if (null != mOrientationUtils && mOrientationUtils.getIsLand() != 1) {
            //直接横屏
            addFrameWithOutClick();
            mOrientationUtils.resolveByClick();
        }
    }

    @Override
    public void obtainCache() {
        // In state 3 the base cache is taken only when VideoMediaManager already holds a frame
        // bitmap; in every other state it is always taken.
        if (mCurrentState == 3) {
            if (VideoMediaManager.instance().getVideoBitmap() != null) {
                super.obtainCache();
            }
        } else {
            super.obtainCache();
        }
    }

    public final void addFrameWithOutClick() {
        ViewGroup vp = getViewRoot();
        // The "frame" tag keeps this to a single overlay. The empty click listener makes the
        // full-size layout consume taps aimed at views beneath it.
        if (vp.findViewWithTag("frame") == null) {
            FrameLayout view = new FrameLayout(mContext);
            view.setTag("frame");
            view.setOnClickListener(new OnClickListener() {//添加canvers
                @Override
                public void onClick(View v) {
                }
            });
            vp.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onBackFullScreen() {
        // The screen-change callback fires only when the player is full screen and the orientation
        // helper exists, and only after backToProtVideo has been asked to rotate back.
        if (isIfCurrentIsFullscreen()) {
            if (null != mOrientationUtils) {
                mOrientationUtils.backToProtVideo();
                if (mScreemChangeCB != null) {
                    mScreemChangeCB.onBackToNormalScreemFromFullScreen();
                }
            }
        }
    }

    @Override
    public void release() {
        // Unregisters the receiver before the base release so no network callback reaches a
        // released player.
        unregisterNetWorkBroadcast();
        super.release();
    }

    @Override
    public void onSeekComplete(long time) {
        // If the reported seek time differs from mCurrentPosition by more than 2, and neither is
        // 0, the player seeks again. For example, mCurrentPosition 10000 and time 9000 give -1000,
        // so seekTo(10000) runs; a difference of 2 or less completes normally.
        if (time != 0 && mCurrentPosition != 0
                && mCurrentPosition != time
                && (mCurrentPosition - time < -2 || mCurrentPosition - time > 2)) {
            seekTo(mCurrentPosition);
        } else {
            super.onSeekComplete(time);
        }

    }

    /**
     * 设置暂停在OnPuase
     */
    public void setIspauseonPause(boolean ispauseonPause) {
        isPauseOnPause = ispauseonPause;
    }

    public boolean getIspauseonPause() {
        return isPauseOnPause;
    }

    @Override
    public void start(long position) {
        // The position set here is replaced by a saved history position if start() finds a
        // non-zero one for mCardId.
        setPlayFirstPosition(position);
        start();
    }

    @Override
    public void fastForwardOrRewindListener(int status) {
        if (null != mMakePointCallBack) {//小视频选择进度需要的响应
            mMakePointCallBack.fastForwardOrRewind(status);
        }
    }


    @Override
    public void setVideoPath(String url) {
        // Uses false and an empty string as the extra arguments of the three-argument overload.
        setVideoPath(url, false, "");
    }

    public void setVideoUriList(List<VideoFormatBean> videoFormatList, DelayVideoTime delayVideoTime) {
        // The manager is created once and reused. mVideoController must already exist because it
        // is handed the manager directly.
        if (mVideoUriManager == null) {
            mVideoUriManager = new VideoUriManager();
        }
        mVideoUriManager.setVideoFormatList(videoFormatList, delayVideoTime);
        mVideoController.setVideoUriManager(mVideoUriManager);

        if (videoFormatList != null && videoFormatList.size() > 0) {
            // On network type -101, the last entry is chosen as the current definition; with three
            // formats that is index 2.
            if (NetWorkUtils.getCurrentNetworkType(mContext) == -101) {
                //按当前网络类型默认选择列表中最后一个清晰度
                mVideoUriManager.setCurrentDefinition(videoFormatList.size() - 1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.surface_container && !isPlayloading()) {
            //避免双击过快
            mHandler.removeCallbacks(toggleContainer);
            long time = System.currentTimeMillis();
            // Second tap within the timeout. When unlocked and screen_status is not 2, state 2
            // pauses and state 5 starts; any other state does nothing.
            if (time - mClickFirst < DOUBLE_CLICKDELAY) { //双击
                mClickFirst = 0;
                if (!mVideoController.isLock()) {
                    if (screen_status != 2) {
                        if (mCurrentState == 2) {
                            pause();
                        } else if (mCurrentState == 5) {
                            start();
                        }
                    }
                }
            } else {//单击
                // First tap. When the controls are visible, the toggle is posted at once to hide
                // them. When hidden, the show is delayed by DOUBLE_CLICKDELAY so that a quick
                // second tap can remove it first.
                mClickFirst = System.currentTimeMillis();
                if (mVideoController.isShowing()) {
                    mHandler.postDelayed(toggleContainer, 0);//隐藏
                } else {
                    mHandler.postDelayed(toggleContainer, DOUBLE_CLICKDELAY);
                }
            }
        } else {
            if (!mVideoController.canFast()) {
                return;
            }
        }
        super.onClick(v);
    }

    /**
     * 悬浮显示和隐藏
     */
    public void showOrHideContainerFloating(boolean show) {
        // The decision is based on whether mVideoController is showing at the time of the call.
        if (!mVideoController.isShowing()) {//显示
            setFloatingShow(true);
        } else {//隐藏
            setFloatingShow(false);
        }
    }

    /**
     * 当前播放文件所有的关键点
     */
    public void setPointDataBeanList(List<PointDataBean> pointList) {
        this.mVideoController.setPointDataBeanList(pointList);
    }

    /**
     * 由于默认隐藏效果bar显示效果，不改变
     * 这里主要拦截亮度，调整进度，调整音量
     */
    public boolean isLockTouch = false;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();

        int id = v.getId();
        if (id == R.id.surface_container) {
            //拖动时禁止父布局拦截事件，抬起后恢复
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                cancelProgressTimer();
                for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            } else if (action == MotionEvent.ACTION_UP) {
                startProgressTimer();
                for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                // Clears the brightness baseline so the next gesture reads the window's current
                // brightness again.
                mBrightnessData = -1;
            }
        } else if (id == R.id.thumb) {//手势调节进度、音量、亮度
            float mScreenWidth = this.mScreenWidth;
            float mScreenHeight = this.mScreenHeight;

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = x;
                    mDownY = y;
                    mChangeVolume = false;
                    mChangePosition = false;
                    mChangeBrightness = false;
                    mFirstTouch = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = 0;
                    float deltaY = 0;
                    if (event.getPointerCount() == 1 && !isTwoPointer) { //单指操作
                        deltaX = x - mDownX;
                        deltaY = y - mDownY;
                        float absDeltaX = Math.abs(deltaX);
                        float absDeltaY = Math.abs(deltaY);
                        if (!mVideoController.isLock()) {
                            // A gesture is classed only when unlocked and when screen_status is 1
                            // or mIsTouchWiget is set. Once a flag is chosen it stays set until
                            // the next ACTION_DOWN, so one gesture cannot switch modes.
                            if (screen_status == 1 || mIsTouchWiget) {
                                if (!mChangePosition && !mChangeVolume && !mChangeBrightness) {
                                    if (absDeltaX > mThreshold || absDeltaY > mThreshold) {
                                        cancelProgressTimer();
                                        // A horizontal move wins when it passes the threshold and
                                        // seeking is allowed. Otherwise the gesture becomes
                                        // brightness or volume, even if it was mostly horizontal.
                                        if (absDeltaX >= mThreshold && isSupperChangePosition) {
                                            mChangePosition = true;
                                            mDownPosition = getCurrentPosition();
                                        } else {
                                            //如果y轴滑动距离超过设置的处理范围，那么进行滑动事件处理
                                            if (mFirstTouch) {
                                                // A drag that starts in the left half of the screen
                                                // adjusts brightness; the right half adjusts volume.
                                                // The baseline is read only when the context is an
                                                // Activity, and only then is mFirstTouch cleared.
                                                mChangeBrightness = (mDownX < mScreenWidth * 0.5f);
                                                if (mContext instanceof Activity) {
                                                    Window window = ((Activity) mContext).getWindow();
                                                    WindowManager.LayoutParams attributes = window.getAttributes();
                                                    mBrightnessData = attributes.screenBrightness;
                                                    mFirstTouch = false;
                                                }
                                            }
                                            if (!mChangeBrightness) {
                                                mChangeVolume = true;
                                                // When the mute preference is set, the volume saved
                                                // in VideoGlobal is used as the baseline instead of
                                                // the current stream volume.
                                                boolean mute = SharedPreferenceHelper.getSharedBooleanValue(mContext, "mute");//如果是静音，优先取静音前
                                                if (mute) {
                                                    mGestureDownVolume = VideoGlobal.volume;
                                                } else {
                                                    mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A full screen-width drag moves one third of the duration. For example,
                        // duration 300000, width 1080 and deltaX 540 give 300000*540/1080/3 =
                        // 50000 added to mDownPosition.
                        if (mChangePosition && mVideoController.canFast()) {
                            long totalTimeDuration = getDuration();
                            if (mIsFlawVideo) {
                                // Uses the paid window's length instead of the full duration and
                                // clamps the result to mStartTime..mEndTime.
                                mSeekTimePosition = (int) (mDownPosition + (mDuringTime * deltaX) / mScreenWidth / 3);
                                if (mSeekTimePosition > mEndTime) {
                                    mSeekTimePosition = mEndTime;
                                }

                                if (mSeekTimePosition < mStartTime) {
                                    mSeekTimePosition = mStartTime;
                                }
                            } else {
                                mSeekTimePosition = (int) (mDownPosition + (totalTimeDuration * deltaX) / mScreenWidth / 3);
                                if (mSeekTimePosition > totalTimeDuration) {
                                    mSeekTimePosition = totalTimeDuration;
                                }

                            }

                            String seekTime = CommonUtil.stringForTime((int) mSeekTimePosition);
                            String totalTime = CommonUtil.stringForTime((int) totalTimeDuration);
                            showProgressDialog(deltaX, seekTime, mSeekTimePosition, totalTime, totalTimeDuration);
                            // Returns before the volume and brightness branches, so a seek gesture
                            // never also changes volume.
                            return false;
                        }
                        if (mChangeVolume) {
                            // Y is inverted so that dragging up raises the volume. A third of the
                            // screen height spans the whole range: with max 15, height 1920 and an
                            // upward drag of 640, deltaV = 15*640*3/1920 = 15.
                            deltaY = -deltaY;
                            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                            int deltaV = (int) (max * deltaY * 3 / mScreenHeight);
                            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + deltaV, 0);
                            //dialog中显示百分比
                            int volumePercent = (int) (mGestureDownVolume * 100 / max + deltaY * 3 * 100 / mScreenHeight);
                            // A target volume of 0 or below switches the controller's mute state
                            // and mute background on; anything above 0 switches them off.
                            if (mGestureDownVolume + deltaV <= 0) {
                                mVideoController.setVolumeMute(true);
                            } else {
                                mVideoController.setVolumeMute(false);
                            }

                            if (mGestureDownVolume + deltaV > 0) {
                                mVideoController.setMuteBackground(false);
                            } else {
                                mVideoController.setMuteBackground(true);
                            }

                            showVolumeDialog(-deltaY, volumePercent);
                        } else if (!mChangePosition && mChangeBrightness) {
                            // The drag is divided by screen width, not height. For example, an
                            // upward drag of 540 on a width of 1080 adds 0.5 to the brightness
                            // baseline.
                            onBrightnessSlide(-deltaY / mScreenWidth);
                        }
                    } else if (event.getPointerCount() == 2 && isTwoPointer) {
                        // Compares the current finger spread with the spread at the second
                        // pointer-down. Growing by more than FINGERDIS enters full screen, but
                        // only while playing; shrinking by more than FINGERDIS leaves it.
                        double distance = distanceBetweenFingers(event);
                        if (distance - lastFingerDis > FINGERDIS) {
                            if (!isLockTouch) {
                                if (isPlaying()) {
                                    isLockTouch = true; // 锁定为放大，使其仅执行一次
                                    //直接横屏
                                    onStartFullScreen();
                                }
                            }
                        } else if ((lastFingerDis - distance) > FINGERDIS) {
                            if (!isLockTouch) {
                                isLockTouch = true;
                                onBackFullScreen();
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Resets pinch state for the next gesture; the classification flags are reset
                    // only on the next ACTION_DOWN.
                    lastFingerDis = 0;
                    isLockTouch = false;
                    isTwoPointer = false;
                    if (!mVideoController.isLock()) {
                        mVideoController.setSeekBarProgress(false);
                        //隐藏dialog
                        dismissVolumeDialog();
                        dismissBrightnessDialog();
                        // Seeking is applied only on lift. In state 2 it only seeks; in any other
                        // state it seeks and then calls start(), which applies the network checks
                        // again.
                        if (mChangePosition && mVideoController.canFast()) {
                            mVideoController.onStopTrackingTouch(null);
                            if (getCurrentState() == 2) {
                                seekTo(mSeekTimePosition);
                            } else {
                                seekTo(mSeekTimePosition);
                                start();
                            }
                        }
                        // Lets the host react once to the end of a brightness drag instead of to
                        // each move.
                        if (mChangeBrightness && mMakePointCallBack != null) {//拖动结束监听
                            mMakePointCallBack.brightnessChanged();
                        }
                        startProgressTimer();
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Pinch mode begins only when exactly two pointers are down; its baseline
                    // distance is taken at this moment.
                    if (event.getPointerCount() == 2) {
                        isTwoPointer = true;
                        lastFingerDis = distanceBetweenFingers(event);
                    }
                    break;
            }
        }
        return false;
    }

    public double lastFingerDis;
    public double FINGERDIS = 100;
    public boolean isTwoPointer = false;

    /**
     * Straight-line distance between pointers 0 and 1; for example, offsets of 300 and 400 give
     * 500.
     */
    public final double distanceBetweenFingers(MotionEvent event) {
        float disX = Math.abs(event.getX(0) - event.getX(1));
        float disY = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(disX * disX + disY * disY);
    }

    /**
     * 重置所有控件的状态、
     */
    @Override
    public void resetProgressAndTime() {
        this.mVideoController.resetAll();
    }

    /**
     * 亮度滑动
     */
    public final void onBrightnessSlide(float percent) {
        // A negative baseline, meaning none was captured, becomes 0.5 before the offset is added.
        if (mBrightnessData < 0) {
            if (mBrightnessData <= 0) {
                mBrightnessData = 0.5f;
            } else if (mBrightnessData < 0.01f) {
                mBrightnessData = 0.01f;
            }
        }
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams lpa = ((Activity) mContext).getWindow().getAttributes();
            // The result is clamped to 0.01..1.0; a baseline of 0.8 with +0.5 becomes 1.0.
            lpa.screenBrightness = mBrightnessData + percent;
            if (lpa.screenBrightness > 1.0f) {
                lpa.screenBrightness = 1.0f;
            } else if (lpa.screenBrightness < 0.01f) {
                lpa.screenBrightness = 0.01f;
            }
            // The dialog is updated before the new brightness is written to the activity window.
            showBrightnessDialog(lpa.screenBrightness);
            ((Activity) this.mContext).getWindow().setAttributes(lpa);
        }
    }

    /**
     * 拖动时更新进度条
     */
    public void showProgressDialog(float deltaX,
                                   String seekTime, long seekTimePosition,
                                   String totalTime, long totalTimeDuration) {

        // Progress uses a 0..1000 scale. Seeking to 150000 of 300000 gives 50, then 500. For paid
        // clips the offset from mStartTime is divided by mDuringTime, so that length must not be
        // 0.
        if (totalTimeDuration > 0) {
            if (mIsFlawVideo) {
                int prog = (int) ((seekTimePosition - mStartTime) * 100 / mDuringTime);
                mVideoController.setSeekBarProgress(prog * 10);
            } else {
                int prog = (int) (seekTimePosition * 100 / totalTimeDuration);
                mVideoController.setSeekBarProgress(prog * 10);
            }

        }
    }

    /**
     * 显示音量提示
     *
     * @param percent 音量百分比 0-100
     */
    public void showVolumeDialog(float deltaY, int percent) {
        // Built once and reused. It copies the activity window's flags so the dialog window
        // carries the same flags as the activity.
        if (mVolumeDialog == null) {
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.play_volume_dialog, null);
            mDialogVolumeProgressBar = (ProgressBar) dialogView.findViewById(R.id.volume_progressbar);
            mVolumeDialog = new Dialog(getContext(), R.style.play_video_style_dialog_progress);
            mVolumeDialog.setContentView(dialogView);
            if (mContext instanceof Activity) {
                Window window = ((Activity) mContext).getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                mVolumeDialog.getWindow().setFlags(attributes.flags, attributes.flags);
            }
            mVolumeDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams layoutParams = mVolumeDialog.getWindow().getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            mVolumeDialog.getWindow().setAttributes(layoutParams);
        }

        // When the context is not an Activity or the activity is finishing, the method returns
        // before the progress bar is updated.
        if (!mVolumeDialog.isShowing()) {
            if (!(getContext() instanceof Activity)
                    || ((Activity) getContext()).isFinishing()) return;
            mVolumeDialog.show();
        }

        mDialogVolumeProgressBar.setProgress(percent);
    }

    /**
     * 隐藏音量提示
     */
    public void dismissVolumeDialog() {
        if (mVolumeDialog != null) {
            mVolumeDialog.dismiss();
        }
    }

    /**
     * 显示亮度提示
     */
    public void showBrightnessDialog(float percent) {
        if (mBrightnessDialog == null) {
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.play_brightness_dialog, null);
            mBrightnessDialogTv = (ProgressBar) dialogView.findViewById(R.id.tv_progress);
            mBrightnessDialog = new Dialog(getContext(), R.style.play_video_style_dialog_progress);
            mBrightnessDialog.setContentView(dialogView);
            if (mContext instanceof Activity) {
                Window window = ((Activity) mContext).getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                mBrightnessDialog.getWindow().setFlags(attributes.flags, attributes.flags);
            }
            mBrightnessDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams layoutParams = mBrightnessDialog.getWindow().getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            // Same setup as the volume dialog, apart from this x offset.
            layoutParams.x = -1;
            mBrightnessDialog.getWindow().setAttributes(layoutParams);
        }
        if (!mBrightnessDialog.isShowing()) {
            if (!(getContext() instanceof Activity) || ((Activity) getContext()).isFinishing()) {
                return;
            }
            mBrightnessDialog.show();
        }
        if (mBrightnessDialogTv != null) {
            // Brightness 0.01..1.0 maps to 1..100 on the bar.
            mBrightnessDialogTv.setProgress((int) (percent * 100));
        }
    }

    /**
     * 隐藏亮度提示
     */
    public void dismissBrightnessDialog() {
        if (mBrightnessDialog != null) {
            mBrightnessDialog.dismiss();
        }
    }

    /**
     * 设置Container的缩略图
     */
    public void setBitmap(Bitmap bitmap) {
        this.getThumb().setImageBitmap(bitmap);
    }

    public void setVideoThumb(String path) {
        try {
            // Any failure while loading the thumbnail is swallowed, leaving the thumb view as it
            // was.
            XImageLoader.getInstance.with(mContext).load(path).into(getThumb());
        } catch (Exception e) {
        }
    }

    /**
     * 设置开始按钮显示状态UI
     *
     * @param state 状态
     */
    @Override
    public void setStateAndUi(int state) {
        // The base class sets mCurrentState first, and the switch reacts to that stored value
        // rather than the argument. In state 5 the controller's onPause is also called; in state 6
        // the floating controls are forced hidden after being shown.
        super.setStateAndUi(state);
        switch (mCurrentState) {
            case -1:
            case 1:
                break;
            case 2:
                changeUiToPlayingShow();
                break;
            case 5:
                changeUiToPauseShow();
                mVideoController.onPause();
                break;
            case 6:
                changeUiToCompleteShow();
                setFloatingShow(false);
                break;
            case 3:
                changeUiToPlayingBufferingShow();
                break;

        }

        // Screen rotation follows the sensor only while playing. mOrientationUtils exists here
        // because init always creates it.
        if (isPlaying()) {
            if (!mOrientationUtils.isEnable()) {
                mOrientationUtils.setEnable(true);
            }
        } else {
            if (mOrientationUtils.isEnable()) {
                mOrientationUtils.setEnable(false);
            }
        }
    }

    public void changeUiToPlayingShow() {
        setFloatingShow(true);
    }

    public void changeUiToPauseShow() {
        setFloatingShow(true);
    }

    public void changeUiToPlayingBufferingShow() {
        setFloatingShow(true);
    }

    /**
     * 显示或者隐藏悬浮控制框
     */
    public void setFloatingShow(boolean show) {
        // Showing restarts the static dismiss timer before the controls appear; hiding leaves the
        // timer as it is.
        if (show) {
            startDismissControlViewTimer();
            mVideoController.show();
        } else {
            mVideoController.hide();
        }
    }

    public void startDismissControlViewTimer() {
        // The previous timer and the current task are cancelled before a new Timer replaces the
        // shared static one.
        cancelDismissControlViewTimer();
        DISSMISS_CONTROL_VIEW_TIMER = new Timer();
    }

    public void cancelDismissControlViewTimer() {
        if (DISSMISS_CONTROL_VIEW_TIMER != null) {
            DISSMISS_CONTROL_VIEW_TIMER.cancel();
        }
        if (mDismissControlViewTimerTask != null) {
            mDismissControlViewTimerTask.cancel();
        }

    }

    public class DismissControlViewTimerTask extends TimerTask {
        @Override
        public void run() {
        }
    }


    public void setCheckItemVideos(List<CheckVideoItemBean> checkItemVideos) {
        this.mVideoController.setVideoCheckManager(checkItemVideos);
    }

    /**
     * 获取包裹布局
     */
    public ViewGroup getViewRoot() {
        // Finds the host activity's content view; addFrameWithOutClick and removeFrameWithOutClick
        // add and remove the "frame" overlay there.
        return (ViewGroup) CommonUtil.scanForActivity(getContext()).findViewById(Window.ID_ANDROID_CONTENT);
    }

    @Override
    public void setVideoScreenState(int screen_state) {
        //进入小屏隐藏自控事件区域
        checkSmallScreenClick(screen_state);
        super.setVideoScreenState(screen_state);

    }

    /**
     * screen_status 2 detaches the click and touch listeners so the video area ignores gestures
     * and taps; any other status reattaches this view as both listeners.
     */
    public final void checkSmallScreenClick(int screen_state) {
        if (screen_state == 2) {
            //隐藏
            setClickable(false);
            mTextureViewContainer.setOnTouchListener(null);
            mTextureViewContainer.setOnClickListener(null);

            this.mTextureViewContainer.setClickable(false);
        } else {
            //显示
            setClickable(true);
            mTextureViewContainer.setClickable(true);
            mTextureViewContainer.setOnTouchListener(this);
            mTextureViewContainer.setOnClickListener(this);
        }
    }

    public void changeUiToCompleteShow() {
        setFloatingShow(true);
    }

    /**
     * 获取当前选中的清晰度
     */
    public int getCurrentDefinition() {
        return mVideoController.getCurrentDefinition();
    }

    public void setVideoCategoryType(int categoryType) {
        mVideoController.setVideoCategoryType(categoryType);
    }

    public void setVideoStartEndTime(long mStartTime, long mEndTime, int mChargeStatus, int isTrial) {
        // Only forwards to the controller; the seek window used by gestures is set by
        // setFlawVideoTime instead.
        mVideoController.setVideoStartEndTime(mStartTime, mEndTime, mChargeStatus, isTrial);
    }

    public void setVideoSize(long fileSize, long costTime) {
        mVideoController.setVideoSize(fileSize, costTime);
    }

    public void setVideoDescribe(String mFlawFile, String videoDescribe, String costProgressTv) {
        mVideoController.setVideoDescribe(mFlawFile, videoDescribe, costProgressTv);
    }

    public void updateSubsectionUI() {
        mVideoController.updateSubsectionUI();
    }

    /**
     * 设置操作监听回调
     */
    public void setMakePointCallBack(MakePointInterface makePointCallBack) {
        // Kept here as well as on the controller because onTouch and fastForwardOrRewindListener
        // call it directly.
        this.mMakePointCallBack = makePointCallBack;
        mVideoController.setMakePointCallBack(makePointCallBack);
    }

    /**
     * 滑动至指定时间
     */
    public void playAtTime(long currentPosition) {
        mVideoController.playAtTime(currentPosition);
    }

    /**
     * 设置车名
     */
    public void setCarName(String carName) {
        mVideoController.setCarName(carName);
    }

    public void clearCarName() {
        if (mVideoController != null)
            mVideoController.clearCarName();
    }

    /**
     * 设置车辆id
     */
    public void setCarId(String carId) {
        // The id is stored even when the controller does not exist yet; start() uses it to look up
        // the saved position.
        this.mCardId = carId;
        if (mVideoController != null) {
            mVideoController.setCarId(carId);
        }
    }

    /**
     * 设置操作监听回调
     */
    public void setSeekBarProgressDragCallBack(MediaControllerActionCallBack mediaControllerActionCallBack) {
        mVideoController.setSeekBarProgressDragCallBack(mediaControllerActionCallBack);
    }


    public void notifyVolumeChanged(int keyCode) {
        // Keeps the mute icon in step with hardware keys. Volume-down that reaches 0 mutes; any
        // other key, or volume-down above 0, unmutes if muted.
        int nowVol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && nowVol == 0) {
            if (!mVideoController.isMute()) {
                mVideoController.setVolumeMute(true);
                if (mVideoController != null) {
                    mVideoController.setMuteBackground(true);
                }

            }
        } else {
            if (mVideoController.isMute()) {
                mVideoController.setVolumeMute(false);
                if (mVideoController != null) {
                    mVideoController.setMuteBackground(false);
                }

            }
        }

    }

    /**
     * 处理返回事件，如果是锁定状态则不允许返回
     *
     * @param keyCode 点击的键值
     * @return 是否拦截事件
     */
    public boolean handleBackKey(int keyCode) {
        // Consumes the back key only while the controller is locked; every other key, or an
        // unlocked controller, returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mVideoController != null) {
                if (mVideoController.isLock()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void subsectionPause() {
        // Acts only when this player is the current media listener. The manager's pause result
        // chooses state 6 when true and 8 when false.
        if (isCurrentMediaListener()) {
            if (VideoMediaManager.instance().pause()) {
                setStateAndUi(6);
            } else {
                setStateAndUi(8);
            }
        }
    }

    @Override
    public void smallBackNormal() {
        // Goes through setVideoScreenState so the surface container listeners are reattached for
        // status 0.
        setVideoScreenState(0);
    }

    public void updateMuteState() {
        if (getVideoController() != null) {
            getVideoController().updateMuteState();
        }
    }

    /**
     * The length end - start is used as a divisor in showProgressDialog, so end must be greater
     * than start when mIsFlawVideo is true.
     */
    public void setFlawVideoTime(boolean mIsFlawVideo, long start, long end) {
        mVideoController.setFlawVideoTime(mIsFlawVideo, start, end);
        this.mIsFlawVideo = mIsFlawVideo;
        this.mStartTime = start;
        this.mEndTime = end;
        this.mDuringTime = end - start;
    }

    /**
     * 监听屏幕大小切换
     */
    public interface ScreenChangeCallBack {

        /**
         * 切换回小屏之前
         */
        void onBackToNormalScreemFromFullScreen();
    }

    public void setScreemChangeCallBack(ScreenChangeCallBack screemChangeCB) {
        this.mScreemChangeCB = screemChangeCB;
    }

    /**
     * Passed to the controller through setSeekBarProgressDragCallBack.
     */
    public interface MediaControllerActionCallBack {
        void seekWithClickToast(long seekPosition);

        /**
         * 进度条在拖动时触发 出现监听
         */
        void seekBarProgressDrag(long progress);

        /**
         * 当前视频播放完毕
         */
        void onCompletion(int status);

    }


}
