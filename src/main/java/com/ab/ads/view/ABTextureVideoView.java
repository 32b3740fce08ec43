/*
 * Plays a video from a URI into a TextureView surface and implements MediaPlayerControl so a
 * MediaController can drive it. A player is built only once both the URI and the SurfaceTexture
 * exist: setVideoURI and onSurfaceTextureAvailable each call openVideo, which drops any old
 * player, wires the internal listeners and prepares asynchronously. Two ints track state:
 * currentState follows the player (0 idle, 1 preparing, 3 playing, 4 paused, -1 error) and
 * targetState holds what callers asked for, so a start() or seekTo() before preparation is
 * replayed by preparedListener. onMeasure fits the view to the aspect ratio the player reports,
 * and a destroyed surface releases the player.
 */
package com.ab.ads.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.MediaController;

import java.io.IOException;
import java.util.Map;

public class ABTextureVideoView extends TextureView implements MediaController.MediaPlayerControl {
    
    public ABTextureVideoView(Context context) {
        this(context, null);
    }

    public ABTextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ABTextureVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initVideoView();

    }

    public ABTextureVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initVideoView();

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until the player reports a size, videoWidth and videoHeight are 0 and the view takes the
        // default size for each spec.
        int width = getDefaultSize(this.videoWidth, widthMeasureSpec);
        int height = getDefaultSize(this.videoHeight, heightMeasureSpec);
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            width = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
            // Both sides fixed: the side that is too large is shrunk to keep the video ratio.
            // Example: a 1000x500 box and a 1920x1080 video give 1920*500=960000 <
            // 1000*1080=1080000, so width becomes 500*1920/1080=888.
            if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                if (this.videoWidth * height < width * this.videoHeight) {
                    width = height * this.videoWidth / this.videoHeight;
                } else if (this.videoWidth * height > width * this.videoHeight) {
                    height = width * this.videoHeight / this.videoWidth;
                }
            } else if (widthMode == MeasureSpec.EXACTLY) {
                int scaledHeight = width * this.videoHeight / this.videoWidth;
                if (heightMode != MeasureSpec.AT_MOST || scaledHeight <= height) {
                    height = scaledHeight;
                }
            } else if (heightMode == MeasureSpec.EXACTLY) {
                int scaledWidth = height * this.videoWidth / this.videoHeight;
                if (widthMode != MeasureSpec.AT_MOST || scaledWidth <= width) {
                    width = scaledWidth;
                }
            } else {
                // Neither side exact: start from the video's own size and scale down to whichever
                // AT_MOST limit it exceeds.
                int scaledWidth = this.videoWidth;
                int scaledHeight = this.videoHeight;
                if (heightMode == MeasureSpec.AT_MOST && scaledHeight > height) {
                    scaledWidth = height * scaledWidth / scaledHeight;
                } else {
                    height = scaledHeight;
                }
                if (widthMode == MeasureSpec.AT_MOST && scaledWidth > width) {
                    height = width * this.videoHeight / this.videoWidth;
                } else {
                    width = scaledWidth;
                }
            }
        }
        this.setMeasuredDimension(width, height);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return ABTextureVideoView.class.getName();
    }

    public int lastWidth,lastHeight;
    public final void setVideoURI(Uri uri) {
        this.setVideoURI(uri, null);
    }

    /**
     * seekWhenPrepared is reset so a new video starts at 0 unless seekTo is called afterwards; if
     * the surface is not ready, openVideo does nothing now and the surface listener opens the
     * video later.
     */
    public final void setVideoURI(Uri uri, Map<String, String> headers) {
        this.uri = uri;
        this.headers = null;
        this.seekWhenPrepared = 0;
        this.openVideo();
        this.requestLayout();
        this.invalidate();
    }

    /**
     * Clears both currentState and targetState to idle, so a pending start request is dropped as
     * well, and gives up audio focus.
     */
    public final void stopPlayback() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.currentState = 0;
            this.targetState = 0;
            AudioManager am = (AudioManager)this.getContext().getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }

    /**
     * Needs both uri and surfaceTexture; release(false) discards any previous player while keeping
     * targetState, so a start requested before reopening still happens once the new player is
     * prepared.
     */
    public final void openVideo() {
        if (this.uri != null) {
            if (this.surfaceTexture != null) {
                this.release(false);
                ((AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                try {
                    this.mediaPlayer = new MediaPlayer();
                    this.getContext();
                    // A session id obtained earlier, for example through getAudioSessionId(), is
                    // reused on the new player; otherwise the new player's own id is stored for
                    // later calls.
                    if (this.audioSessionId != 0) {
                        this.mediaPlayer.setAudioSessionId(audioSessionId);
                    } else {
                        audioSessionId = this.mediaPlayer.getAudioSessionId();
                    }
                    this.mediaPlayer.setOnPreparedListener(this.preparedListener);
                    this.mediaPlayer.setOnVideoSizeChangedListener(this.videoSizeListener);
                    this.mediaPlayer.setOnCompletionListener(this.completionListener);
                    this.mediaPlayer.setOnErrorListener(this.errorListener);
                    this.mediaPlayer.setOnInfoListener(this.infoListener);
                    this.mediaPlayer.setOnBufferingUpdateListener(this.bufferingListener);
                    // Cleared before the new source so getBufferPercentage does not report
                    // progress of the previous video.
                    this.bufferPercentage = 0;
                    this.mediaPlayer.setDataSource(this.context, this.uri, this.headers);
                    this.mediaPlayer.setSurface(new Surface(this.surfaceTexture));
                    this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    this.mediaPlayer.setScreenOnWhilePlaying(true);
                    // prepareAsync returns at once; preparedListener completes setup, applies any
                    // pending seek and starts playback if targetState asks for it.
                    this.mediaPlayer.prepareAsync();
                    this.currentState = STATE_PREPARING;
                    this.attachMediaController();
                } catch (IOException e) {
                    this.currentState = STATE_ERROR;
                    this.targetState = STATE_ERROR;
                    this.errorListener.onError(this.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                } catch (IllegalArgumentException e) {
                    this.currentState = STATE_ERROR;
                    this.targetState = STATE_ERROR;
                    this.errorListener.onError(this.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }

            }
        }
    }

    public MediaController mediaController;

    /**
     * The old controller is hidden before being replaced; if no player exists yet, openVideo
     * attaches the new one later.
     */
    public final void setMediaController(MediaController controller) {
        if (this.mediaController != null) {
            this.mediaController.hide();
        }

        this.mediaController = controller;
        this.attachMediaController();
    }

    public final void attachMediaController() {
        if (this.mediaPlayer != null && this.mediaController != null) {
            this.mediaController.setMediaPlayer(this);
            // Anchors to the parent when it is a View, so the controller is positioned against the
            // container holding the video rather than the texture alone.
            View anchorView = this.getParent() instanceof View?(View)this.getParent():this;
            this.mediaController.setAnchorView(anchorView);
            // Controls are enabled only after preparation succeeds; onPrepared enables them later
            // otherwise.
            this.mediaController.setEnabled(this.isInPlaybackState());
        }
    }

    public MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnInfoListener onInfoListener;
    public MediaPlayer.OnErrorListener onErrorListener;
    public final void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public final void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    /**
     * Called with false from openVideo so the requested play state survives reopening, and with
     * true when the surface is destroyed so playback does not resume by itself.
     */
    public final void release(boolean cleartargetstate) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.currentState = 0;
            if (cleartargetstate) {
                this.targetState = 0;
            }

            AudioManager am = (AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        if (this.isInPlaybackState() && this.mediaController != null) {
            this.toggleMediaControls();
        }

        // Returns false so the trackball event is not consumed even when the controls were
        // toggled.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, volume, menu and call keys are excluded so they always reach the default handling.
        boolean isKeyCodeSupported = keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_MUTE && keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_CALL && keyCode != KeyEvent.KEYCODE_ENDCALL;
        if (this.isInPlaybackState() && isKeyCodeSupported && this.mediaController != null) {
            // Headset-hook and play/pause toggle playback.
            if (keyCode != KeyEvent.KEYCODE_HEADSETHOOK && keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                // MEDIA_PLAY only starts a paused video and is consumed either way.
                if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                    if (!this.mediaPlayer.isPlaying()) {
                        this.start();
                        this.mediaController.hide();
                    }

                    return true;
                }

                // Other supported keys toggle the controls and still pass to the default handler;
                // STOP and PAUSE pause playback and keep the controls visible.
                if (keyCode != KeyEvent.KEYCODE_MEDIA_STOP && keyCode != KeyEvent.KEYCODE_MEDIA_PAUSE) {
                    this.toggleMediaControls();
                    return super.onKeyDown(keyCode, event);
                } else if (this.mediaPlayer.isPlaying()) {
                    this.pause();
                    this.mediaController.show();
                }
            } else if (this.mediaPlayer.isPlaying()) {
                this.pause();
                this.mediaController.show();
            } else {
                this.start();
                this.mediaController.hide();
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Before preparation only targetState is set; preparedListener calls start() again when the
     * player is ready.
     */
    @Override
    public void start() {
        if (this.isInPlaybackState()) {
            this.mediaPlayer.start();
            // Volume is applied on every start so a mute setting changed while stopped takes
            // effect; audioEnabled starts false, so playback is silent until
            // setAudioEnabled(true).
            if(audioEnabled){
                mediaPlayer.setVolume(1.0f, 1.0f);
            }else{
                mediaPlayer.setVolume(0.0f,0.0f);
            }
            this.currentState = STATE_PLAYING;
        }

        this.targetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        if (this.isInPlaybackState() && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            this.currentState = STATE_PAUSED;
        }
        this.targetState = STATE_PAUSED;
    }

    /**
     * Acts only from STATE_PAUSED; currentState and targetState are left unchanged.
     */
    public final void resume() {
        if (this.currentState == STATE_PAUSED) {
            this.mediaPlayer.start();
        }
    }
    public boolean audioEnabled = false;
    /**
     * The flag is applied at once only while the player is playing; otherwise start() applies it.
     */
    public final void setAudioEnabled(boolean enabled) {
        this.audioEnabled =enabled;
        if (this.isInPlaybackState() && this.mediaPlayer.isPlaying()){
            if(audioEnabled){
                mediaPlayer.setVolume(1.0f, 1.0f);
            }else{
                mediaPlayer.setVolume(0.0f,0.0f);
            }
        }

    }

    /**
     * Builds a new player from the stored uri; nothing happens without a uri and an available
     * surface.
     */
    public final void reopen() {
        this.openVideo();
    }

    @Override
    public int getDuration() {
        // Returns -1 and 0 respectively while no prepared player exists, as MediaPlayerControl
        // callers expect.
        return this.isInPlaybackState()?this.mediaPlayer.getDuration():-1;
    }

    @Override
    public int getCurrentPosition() {
        return this.isInPlaybackState()?this.mediaPlayer.getCurrentPosition():0;
    }

    @Override
    public void seekTo(int msec) {
        if (this.isInPlaybackState()) {
            this.mediaPlayer.seekTo(msec);
            this.seekWhenPrepared = 0;
        } else {
            this.seekWhenPrepared = msec;
        }

    }

    @Override
    public boolean isPlaying() {
        return this.isInPlaybackState() && this.mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // Holds the last percentage from bufferingListener, reported only while a player exists.
        return this.mediaPlayer != null?this.bufferPercentage:0;
    }

    /**
     * True once the player is prepared, playing or paused; false while idle, preparing or after an
     * error.
     */
    public final boolean isInPlaybackState() {
        return this.mediaPlayer != null && this.currentState != STATE_ERROR && this.currentState != 0 && this.currentState != STATE_PREPARING;
    }

    @Override
    public boolean canPause() {
        // These three flags stay false until preparedListener sets them.
        return this.canPause;
    }

    @Override
    public boolean canSeekBackward() {
        return this.canSeekBackward;
    }

    @Override
    public boolean canSeekForward() {
        return this.canSeekForward;
    }

    @Override
    public int getAudioSessionId() {
        // With no session id yet, a throwaway player is created only to obtain one and released at
        // once; openVideo then assigns that id to the next real player.
        if (this.audioSessionId == 0) {
            MediaPlayer sessionPlayer = new MediaPlayer();
            this.audioSessionId = sessionPlayer.getAudioSessionId();
            sessionPlayer.release();
        }

        return this.audioSessionId;
    }

    /**
     * Expects mediaController to be set; the shown callers check it before calling.
     */
    public final void toggleMediaControls() {
        if (this.mediaController.isShowing()) {
            this.mediaController.hide();
        } else {
            this.mediaController.show();
        }

    }

    /**
     * Focus is requested so key events reach onKeyDown; the surface listener drives opening once
     * the texture exists.
     */
    public final void initVideoView() {
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.requestFocus();
        this.currentState = 0;
        this.targetState = 0;
        this.context = this.getContext();
        this.setSurfaceTextureListener(surfaceListener);
    }

    /**
     * Idle is written as the literal 0 throughout rather than a named constant.
     */
    private static final int STATE_PAUSED = 4;
    private static final int STATE_ERROR = -1;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 3;

    public int currentState;
    public SurfaceTexture surfaceTexture;
    public int bufferPercentage;
    public boolean canPause;
    public boolean canSeekBackward;
    public boolean canSeekForward;
    public int audioSessionId;
    public int seekWhenPrepared;
    public int videoWidth;
    public int videoHeight;
    public int targetState;

    public Context context;
    public MediaPlayer mediaPlayer;
    public Map<String, String> headers;
    public Uri uri;

    /**
     * Opening waits for the texture: onSurfaceTextureAvailable stores it and calls openVideo, and
     * destruction releases the player and clears targetState.
     */
    public TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            surfaceTexture = surface;
            openVideo();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            release(true);
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };


    // Only relayouts when at least one dimension differs from the previous video size
    private void setVideoSize(int w, int h) {
        // lastWidth and lastHeight record the size held before this call, which is compared with
        // the new one.
        lastWidth=videoWidth;
        lastHeight=videoHeight;
        // A size equal to the previous one in both dimensions skips the update.
        if (lastWidth == w && lastHeight == h) {
            return;
        }
        videoWidth = w;
        videoHeight = h;
        requestLayout();
    }

    public MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            setVideoSize(width,height);
        }
    };

    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // currentState must become ready before the seekTo and start calls below, since both
            // check isInPlaybackState and would otherwise only record pending values.
            currentState = STATE_PAUSED;
            canPause = canSeekBackward = canSeekForward = true;
            if (onPreparedListener != null) {
                // The caller's listener receives the view's mediaPlayer field, which is the same
                // player that was prepared.
                onPreparedListener.onPrepared(mediaPlayer);
            }
            if (mediaController != null) {
                mediaController.setEnabled(true);
            }
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            int seekToPosition = seekWhenPrepared;  // seekWhenPrepared may be changed after seekTo() call
            if (seekToPosition != 0) {
                seekTo(seekToPosition);
            }
            // A nonzero size triggers a relayout before playback begins, so onMeasure can use the
            // video ratio.
            if (videoWidth != 0 && videoHeight != 0) {
                setVideoSize(videoWidth,videoHeight);
                if (targetState == STATE_PLAYING) {
                    start();
                    if (mediaController != null) {
                        mediaController.show();
                    }
                } else if (!isPlaying() && (seekToPosition != 0 || getCurrentPosition() > 0)) {
                    if (mediaController != null) {
                        // Show the media controls when we're paused into a video and make 'em stick.
                        mediaController.show(0);
                    }
                }
            } else {
                // We don't know the video size yet, but should start anyway.
                // The video size might be reported to us later.
                if (targetState == STATE_PLAYING) {
                    start();
                }
            }

        }
    };

    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // targetState becomes paused; currentState keeps a playback value so seekTo and start
            // still act on the finished player.
            currentState = STATE_PLAYING;
            targetState = STATE_PAUSED;
            if (onCompletionListener != null){
                onCompletionListener.onCompletion(mediaPlayer);
            }
        }
    };

    public MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (onInfoListener != null){
                onInfoListener.onInfo(mediaPlayer, what, extra);
            }
            // Always reports the info event as handled, whether or not a caller listener is set.
            return true;
        }
    };

    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int framework_err, int impl_err) {
            // Both states go to error, so isInPlaybackState is false and start, seekTo and pause
            // only record requests.
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            if (mediaController != null) {
                mediaController.hide();
            }
            if (onErrorListener != null) {
                if (onErrorListener.onError(mediaPlayer, framework_err, impl_err)) {
                    return true;
                }
            }

            // Always returns true, which tells MediaPlayer the error was handled so it does not
            // call the completion listener afterwards.
            return true;
        }
    };

    public MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // The player reports 0 to 100; getBufferPercentage returns this value.
            bufferPercentage = percent;
        }
    };

}
