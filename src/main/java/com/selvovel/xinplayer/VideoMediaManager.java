/*
 * Keeps one shared IjkMediaPlayer and feeds it video requests, surfaces and release calls as
 * Messages to a background HandlerThread, so player creation, setup and teardown run in queue
 * order off the caller's thread. Player callbacks are forwarded to a weakly held
 * MediaPlayerListener through mainThreadHandler, and some of them update shared state such as
 * isPrepared, isRenderingStart, lastState and the video size. A standby player can be prepared
 * next to the live one and swaps in on the next non-null surface, keeping the position and play
 * state. The class also builds and reuses an HttpProxyCacheServer for a cache directory, and the
 * cache's progress feeds the buffering percentage.
 */
package com.selvovel.xinplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.selvovel.xinplayer.listener.MediaPlayerListener;
import com.selvovel.xinplayer.utils.VideoLog;
import com.selvovel.xinplayer.view.RotaTextureView;
import com.selvovel.xinplayer.view.ZVideoType;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Callers reach it through instance() and use it as the single player hub; it registers itself as
 * every player callback and as the cache listener.
 */
public class VideoMediaManager implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnInfoListener, CacheListener {
    public static VideoMediaManager videoManager;
    public IjkMediaPlayer mediaPlayer;
    /**
     * Standby player filled by prepare2; it gets no callbacks until setDisplay swaps it into
     * mediaPlayer.
     */
    public IjkMediaPlayer temp_mediaplayer;
    /**
     * Held weakly so the manager does not keep the listener alive; every callback checks
     * listener() for null first.
     */
    public WeakReference<MediaPlayerListener> listener;
    public HttpProxyCacheServer proxy;
    public static boolean isDebug = VideoLog.isDebug;
    public HandlerThread mMediaHandlerThread;
    public MediaHandler mMediaHandler;
    public Handler mainThreadHandler;
    /**
     * Set only inside the posted onPrepared runnable, and only if a listener exists at that
     * moment; reset on a new foreground prepare and on release.
     */
    public boolean isPrepared;
    public boolean isRenderingStart;
    public String mUrl;
    public File cacheFile;
    /**
     * Last info code seen by onInfo; -404 is the reset value written on prepare and on release.
     */
    public int lastState;
    public int videoRotation;
    public static RotaTextureView textureView;

    public boolean isSyncVideoPostion = true;
    /**
     * Latest cache percentage from onCacheAvailable; onBufferingUpdate reports whichever of this
     * and the player's percent is larger.
     */
    public int buffterPoint;

    /**
     * Zero means the size is unknown yet; getVideoSize returns null until both are nonzero.
     */
    public int currentVideoWidth = 0;
    public int currentVideoHeight = 0;

    /**
     * A negative value means no volume was chosen; prepare(String, ...) passes these on and the
     * handler then falls back to full volume 1, 1.
     */
    public float leftVolume = -1;
    public float rightVolume = -1;

    /**
     * Synchronized lazy creation; the first call also starts the worker thread and binds
     * mainThreadHandler to the calling thread's looper.
     */
    public synchronized static VideoMediaManager instance() {
        if (videoManager == null) {
            videoManager = new VideoMediaManager();
        }
        return videoManager;
    }

    /**
     * Makes an RGB_565 bitmap of the current video size and has the static textureView draw into
     * it; returns null when the size is unknown or no view is set.
     */
    public Bitmap getVideoBitmap() {
        Point videoSize = getVideoSize();
        if (videoSize != null && textureView != null) {
            Bitmap bitmap = Bitmap.createBitmap(videoSize.x, videoSize.y, Bitmap.Config.RGB_565);
            return textureView.getBitmap(bitmap);
        }
        return null;
    }

    public Point getVideoSize() {
        if (currentVideoWidth != 0 && currentVideoHeight != 0) {
            return new Point(currentVideoWidth, currentVideoHeight);
        }
        return null;
    }

    /**
     * mediaPlayer may stay null if native creation throws; the handler's prepare path creates a
     * fresh player anyway.
     */
    public VideoMediaManager() {
        try {
            mediaPlayer = new IjkMediaPlayer();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // All player work runs on this one thread, so prepare, setDisplay and release messages are
        // handled strictly in the order they are sent.
        mMediaHandlerThread = new HandlerThread("VideoMedia");
        mMediaHandlerThread.start();
        mMediaHandler = new MediaHandler(mMediaHandlerThread.getLooper());
        // new Handler() binds to the looper of the constructing thread, which is where all
        // listener callbacks are posted.
        mainThreadHandler = new Handler();
    }

    /**
     * Returns the shared proxy, creating one with the library's default cache settings on the
     * first call.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        HttpProxyCacheServer tempProxy = instance().proxy;
        if (tempProxy == null) {
            synchronized (VideoMediaManager.class) {
                if (tempProxy == null) {
                    tempProxy = instance().proxy = instance().newProxy(context);
                }
            }
        }
        return tempProxy;
    }

    /**
     * A null file falls back to the default proxy; otherwise the proxy is tied to the cache
     * directory recorded in cacheFile.
     */
    public static HttpProxyCacheServer getProxy(Context context, File file) {
        if (file == null) {
            return getProxy(context);
        }

        // Only a different absolute path causes a rebuild: the old proxy is shut down and a new
        // one is made for the new directory, e.g. switching from dirA to dirB.
        if (instance().cacheFile != null && !instance().cacheFile.getAbsolutePath().equals(file.getAbsolutePath())) {
            HttpProxyCacheServer tempProxy = instance().proxy;
            if (tempProxy != null) {
                tempProxy.shutdown();
            }
            return instance().proxy = instance().newProxy(context, file);
        } else {
            // Same directory, or no directory recorded yet: reuse the existing proxy, or build one
            // for this file if none exists.
            HttpProxyCacheServer tempProxy = instance().proxy;
            if (tempProxy == null) {
                tempProxy = instance().proxy = instance().newProxy(context, file);
            }
            return tempProxy;
        }
    }

    public final HttpProxyCacheServer newProxy(Context context) {
        return new HttpProxyCacheServer(context.getApplicationContext());
    }

    /**
     * Creates the directory if missing and records it in cacheFile, which getProxy(Context, File)
     * compares on later calls.
     */
    public final HttpProxyCacheServer newProxy(Context context, File file) {
        if (!file.exists()) {
            file.mkdirs();
        }
        HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(context.getApplicationContext());
        builder.cacheDirectory(file);
        cacheFile = file;
        return builder.build();
    }

    /**
     * Returns null both when no listener was set and when the weakly held one was collected.
     */
    public MediaPlayerListener listener() {
        if (listener == null)
            return null;
        return listener.get();
    }

    /**
     * Passing null drops the listener, so later callbacks are silently skipped.
     */
    public void setListener(MediaPlayerListener currentListener) {
        if (currentListener == null) {
            this.listener = null;
        } else
            this.listener = new WeakReference<MediaPlayerListener>(currentListener);
    }


    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setLastListener(MediaPlayerListener lastListener) {
        if (lastListener != null)
            new WeakReference<MediaPlayerListener>(lastListener);
    }

    public void setSyncVideoPostion(boolean syncVideoPostion) {
        this.isSyncVideoPostion = syncVideoPostion;
    }

    public boolean isSyncVideoPostion() {
        return isSyncVideoPostion;
    }


    /**
     * Keeps only the percentage; the file and url arguments are not stored.
     */
    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        buffterPoint = percentsAvailable;
    }

    /**
     * Prepares into a standby player that replaces the current one on the next setDisplay.
     */
    public void prepare2(VideoModel videoModel) {
        if (videoModel == null || TextUtils.isEmpty(videoModel.getUrl()))
            return;
        Message msg = new Message();
        msg.what = 0;
        msg.obj = videoModel;
        // arg1 1 makes the handler build the player into temp_mediaplayer instead of replacing
        // mediaPlayer.
        msg.arg1 = 1;
        mMediaHandler.sendMessage(msg);
    }

    /**
     * Empty or null requests are dropped here, so the handler never sees a model without a url.
     */
    public void prepare(VideoModel videoModel) {
        if (videoModel == null || TextUtils.isEmpty(videoModel.getUrl()))
            return;
        Message msg = new Message();
        msg.what = 0;
        msg.obj = videoModel;
        mMediaHandler.sendMessage(msg);
    }

    /**
     * Wraps the arguments in a VideoModel with speed 1 and the manager's stored volumes; complete
     * becomes the seek-at-start position in the player's time units.
     */
    public void prepare(String url, Map<String, String> mapHeadData, boolean loop, long complete) {
        VideoModel videoModel = new VideoModel(url, mapHeadData, loop, leftVolume, rightVolume, 1, false);
        videoModel.setSeek_at_start(complete);
        prepare(videoModel);
    }

    /**
     * Release is queued, so it runs after any prepare or setDisplay already sent.
     */
    public void releaseMediaPlayer() {
        Message msg = new Message();
        msg.what = 2;
        mMediaHandler.sendMessage(msg);
        // Set at once on the caller's thread, before the queued release has run.
        isSyncVideoPostion = true;
    }

    /**
     * A null surface detaches the output; a non-null one may also trigger the standby swap in the
     * handler.
     */
    public void setDisplay(Surface surface) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = surface;
        mMediaHandler.sendMessage(msg);
    }

    public void setClonePlay(boolean isPlay) {

    }

    public void setPlayPosition(int playPosition) {

    }

    public void setPlayTag(String playTag) {

    }

    /**
     * is prepared
     */
    public boolean isPrepared() {
        return isPrepared;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        if (isDebug) {
            String s = "onPrepared====" + mp.isPlaying() + "----" + isPrepared;
        }

        // The listener is notified and isPrepared set on the main handler's thread, not the
        // player's callback thread.
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener() != null) {
                    listener().onPrepared();
                    isPrepared = true;
                }
            }
        });
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener() != null)
                    listener().onAutoCompletion();
            }
        });

    }

    /**
     * E.g. player 40 and cache 70 reports 70, so cached data counts as buffered.
     */
    @Override
    public void onBufferingUpdate(IMediaPlayer mp, final int percent) {
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener() != null)
                    listener().onBufferingUpdate(percent > buffterPoint ? percent : buffterPoint);
            }
        });
    }

    /**
     * Reads the position on the callback thread, before posting, and reports 0 when mp is null.
     */
    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        long position = 0;
        if (mp != null)
            position = mp.getCurrentPosition();
        if (isDebug) {
            String s = "onSeekComplete====" + position;
        }
        final long finalCurrentPosition = position;
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener() != null)
                    listener().onSeekComplete(finalCurrentPosition);
            }
        });
    }

    /**
     * Also called from the handler with a null player and codes 1, 1 when preparing or using a
     * player fails.
     */
    @Override
    public boolean onError(IMediaPlayer mp, final int what, final int extra) {
        if (isDebug) {
            String s = "onError====" + "], what = [" + (what) + "], extra = [" + extra + "]";
        }
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener() != null)
                    listener().onError(what, extra);
            }
        });
        return true;
    }

    public boolean isRenderingStart() {
        return isRenderingStart;
    }

    public void reSetRenderingStart() {
        isRenderingStart = false;
    }

    /**
     * Info codes are forwarded unchanged; state is updated only when a listener is present.
     */
    @Override
    public boolean onInfo(IMediaPlayer mp, final int what, final int extra) {
        if (isDebug) {
            String s = "onInfo====" + "], what = [" + (what) + "], extra = [" + extra + "]";
        }

        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener() != null) {
                    listener().onInfo(what, extra);
                    // An info code of 3 sets isRenderingStart, which stays true until
                    // reSetRenderingStart, a new prepare or release.
                    if (3 == what) {
                        isRenderingStart = true;
                    }
                    lastState = what;
                }

            }
        });
        return false;
    }

    /**
     * The size is stored at once on the callback thread, so getVideoSize can return it before the
     * listener hears of the change.
     */
    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, final int width, final int height, final int sar_num, final int sar_den) {
        if (isDebug) {
            String s = "onVideoSizeChanged====" + mp.getVideoWidth() + "---" + mp.getVideoHeight() +
                    "], width = [" + (width) + "], height = [" + height + "], sar_num = [" + sar_num + "], sar_den = [" + sar_den + "]";
        }

        currentVideoWidth = width;
        currentVideoHeight = height;
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {

                if (listener() != null) {
                    listener().onVideoSizeChanged();
                }
            }
        });
    }

    public IjkMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Runs on the VideoMedia thread; what 0 prepares, 1 sets the surface, 2 releases.
     */
    public class MediaHandler extends Handler {

        public MediaHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDebug) {
                String s = "msg.what" + msg.what + Thread.currentThread().getName();
            }
            switch (msg.what) {
                case 0:
                    try {
                        long now = System.currentTimeMillis();
                        IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
                        // Standby path: any earlier standby is released first, and the live player
                        // and its state are left alone.
                        if (msg.arg1 == 1) {
                            if (temp_mediaplayer != null) {
                                temp_mediaplayer.release();
                            }
                            temp_mediaplayer = ijkMediaPlayer;
                        } else {
                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                            }
                            // Foreground path: the old player is released and all per-video state
                            // reset before the new player gets its callbacks.
                            lastState = -404;
                            currentVideoWidth = 0;
                            currentVideoHeight = 0;
                            isRenderingStart = false;
                            isPrepared = false;
                            mediaPlayer = ijkMediaPlayer;
                            mediaPlayer.setLogEnabled(isDebug);
                            mediaPlayer.setOnCompletionListener(VideoMediaManager.this);
                            mediaPlayer.setOnBufferingUpdateListener(VideoMediaManager.this);
                            mediaPlayer.setOnPreparedListener(VideoMediaManager.this);
                            mediaPlayer.setOnSeekCompleteListener(VideoMediaManager.this);
                            mediaPlayer.setOnErrorListener(VideoMediaManager.this);
                            mediaPlayer.setOnInfoListener(VideoMediaManager.this);
                            mediaPlayer.setOnVideoSizeChangedListener(VideoMediaManager.this);
                        }

                        // The remaining setup applies to whichever player was just made, live or
                        // standby.
                        VideoModel videoModel = (VideoModel) msg.obj;

                        // 16 * 1024 = 16384 bytes of probe data, kept small so opening the stream
                        // goes faster.
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 16 * 1024);
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 50000);
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 0);
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_frame", 0);

                        // arg1 2 picks the streaming-style buffering options; plain prepare (arg1
                        // 0) and prepare2 (arg1 1) both take the else branch.
                        if (msg.arg1 == 2) {
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cached_duration", 3 * 1000);//最大缓冲时长,单位ms
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 1);//一直读数据
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);//缓冲时不暂停画面
                        } else {
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cached_duration", 0);
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 0);//非直播不读取太多数据
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 1);
                        }

                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 30);//设置大点，用于预加载
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 25); //把帧率限定在25帧

                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);  //关闭自动播放，进来就暂停
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1); //精准seek
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "accurate-seek-timeout", 3000);

                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1);  //断开后重连
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", "30000000");

                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "ffconcat,file,http,https,concat,http,tcp,https,tls,file");

                        // Both channels must be zero or above to be used; e.g. -1 from the stored
                        // defaults gives setVolume(1, 1).
                        if (videoModel.getLeftVolume() >= 0 && videoModel.getRightVolume() >= 0) {
                            ijkMediaPlayer.setVolume(videoModel.getLeftVolume(), videoModel.getRightVolume());
                        } else {
                            ijkMediaPlayer.setVolume(1, 1);
                        }
                        // Only a positive start position is passed to the player; zero or less
                        // starts at the beginning.
                        if (videoModel.getSeek_at_start() > 0) {
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "seek-at-start", videoModel.getSeek_at_start());
                        }

                        // Hardware decoding options are set only when ZVideoType reports the
                        // MediaCodec mode.
                        if (ZVideoType.isMediaCodec()) {
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
                        }
                        // Speed is applied only when it is above zero and not 1; e.g. 1.5 is set,
                        // while 1, 0 and -2 leave the default.
                        if (!(videoModel.getSpeed() == 1 || videoModel.getSpeed() <= 0)) {
                            ijkMediaPlayer.setSpeed(videoModel.getSpeed());
                        }
                        mUrl = videoModel.getUrl();
                        ijkMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        ijkMediaPlayer.setDataSource(videoModel.getUrl(), videoModel.getMapHeadData());
                        ijkMediaPlayer.setLooping(videoModel.isLooping());
                        ijkMediaPlayer.setScreenOnWhilePlaying(true);
                        // Preparation is asynchronous; its result arrives through onPrepared or
                        // onError, and start-on-prepared 0 keeps playback paused until start().
                        ijkMediaPlayer.prepareAsync();
                        if (isDebug) {
                            String s = "创建时间" + (System.currentTimeMillis() - now);
                        }
                    } catch (Throwable e) {
                        // Any failure in setup is reported to the listener as what 1, extra 1.
                        onError(null, 1, 1);
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // Reports an error when no player exists, without touching the surface.
                    if (mediaPlayer == null) {
                        onError(null, 1, 1);
                        return;
                    }
                    if (msg.obj == null) {
                        mediaPlayer.setSurface(null);
                    } else {

                        // Swap: the position and play state of the outgoing player are read before
                        // it is released, then the standby is wired to callbacks, sought to that
                        // position and started if the old one was playing.
                        if (temp_mediaplayer != null) {

                            boolean isPlay = mediaPlayer.isPlaying();
                            long poi = mediaPlayer.getCurrentPosition();
                            mediaPlayer.setDisplay(null);
                            mediaPlayer.release();
                            mediaPlayer = temp_mediaplayer;
                            temp_mediaplayer = null;

                            mediaPlayer.setLogEnabled(isDebug);
                            mediaPlayer.setOnCompletionListener(VideoMediaManager.this);
                            mediaPlayer.setOnBufferingUpdateListener(VideoMediaManager.this);
                            mediaPlayer.setScreenOnWhilePlaying(true);
                            mediaPlayer.setOnPreparedListener(VideoMediaManager.this);
                            mediaPlayer.setOnSeekCompleteListener(VideoMediaManager.this);
                            mediaPlayer.setOnErrorListener(VideoMediaManager.this);
                            mediaPlayer.setOnInfoListener(VideoMediaManager.this);
                            mediaPlayer.setOnVideoSizeChangedListener(VideoMediaManager.this);
                            mediaPlayer.seekTo(poi);
                            if (isPlay) {
                                mediaPlayer.start();
                            }

                        }


                        // An invalid surface is skipped; a valid one is attached and the static
                        // textureView is asked to lay out again on the main handler.
                        Surface holder = (Surface) msg.obj;
                        if (holder.isValid()) {
                            mediaPlayer.setSurface(holder);
                            mainThreadHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    textureView.requestLayout();
                                }
                            });
                        }
                    }

                    break;
                // Clears the flags before the null check, so they reset even if no player exists.
                case 2:
                    isRenderingStart = false;
                    isPrepared = false;
                    if (mediaPlayer == null) {
                        onError(null, 1, 1);
                        return;
                    }
                    // Stops cache progress callbacks, and buffterPoint is zeroed so the next video
                    // starts its buffering count from 0.
                    if (proxy != null) {
                        proxy.unregisterCacheListener(VideoMediaManager.this);
                    }
                    lastState = -404;
                    buffterPoint = 0;
                    mediaPlayer.release();
                    break;
            }
        }

    }

    /**
     * Returns false when there is no player or when start throws; the failure reaches the listener
     * with extra 2.
     */
    public boolean start() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.start();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 2);
                return false;
            }
        }
        return false;
    }

    /**
     * Same pattern as start, with extra 3 marking a failed pause.
     */
    public boolean pause() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.pause();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 3);
                return false;
            }
        }
        return false;
    }

    /**
     * Same pattern, with extra 4 marking a failed seek; completion arrives later through
     * onSeekComplete.
     */
    public boolean seekTo(long position) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.seekTo(position);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 4);
                return false;
            }
        }
        return false;
    }

    /**
     * Returns 0 when there is no player or the query throws.
     */
    public long getTcpSpeed() {
        long kb = 0;
        if (mediaPlayer != null) {
            try {
                kb = mediaPlayer.getTcpSpeed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return kb;
    }

    /**
     * Reads the field that onInfo writes on the main handler and that prepare and release reset to
     * -404.
     */
    public int getLastState() {
        return lastState;
    }

}
