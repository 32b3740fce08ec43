/*
 * Plays one fixed remote video in a VideoView with a MediaController, sized to nearly fill the
 * screen. onCreate inflates the layout and calls initVideo, which finds the views, attaches
 * listeners, sets the URI and centers the view. When the media is prepared, the progress bar is
 * hidden and playback starts. onPause saves the position into savedPosition and stops playback.
 * onResume reopens the video, seeks back, then sets savedPosition to -1 to mark it used. Playback
 * errors are only logged.
 */
package com.ab.ads.abnativead;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.R;

public class AdVideoActivity extends AppCompatActivity {

    public static String TAG = "AdVideoActivity";

    // 视频控件
    public VideoView videoView;

    public ProgressBar progressBar;

    // 播放控制条
    public MediaController mediaController;

    // 记录播管器播放视频位置
    public int savedPosition;

    /**
     * Static accessor for the view field; it returns null until initVideo has run on that
     * activity.
     */
    public static VideoView getVideoView(AdVideoActivity adVideoActivity) {
        return adVideoActivity.videoView;
    }

    /**
     * Requests a fullscreen layout and hides the status bar on API 21 and later only; older
     * versions see no change. The flags go on whatever view is passed in, which initVideo supplies
     * as the VideoView.
     */
    public static void hideSystemUi(View decorView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    public static ProgressBar getProgressBar(AdVideoActivity adVideoActivity) {
        return adVideoActivity.progressBar;
    }

    public static String getTag() {
        return TAG;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initVideo() {

        // 加载进度条
        progressBar = findViewById(R.id.progressBar);
        // Both lookups need setContentView to have already inflated activity_ad_video, so
        // initVideo must run after it, as onCreate does.
        videoView = findViewById(R.id.new_video_view);

        //创建MediaController对象
        mediaController = new MediaController(this);

        //VideoView与MediaController建立关联
        videoView.setMediaController(mediaController);

        hideSystemUi(videoView);

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // On completion the player is paused rather than looped, and the activity stays
                // open.
                mediaPlayer.pause();
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                Log.e(TAG, "video error:" + what + "_" + extra);
                // Returning true marks the error as handled, so the completion listener is not
                // called and no default error dialog is shown.
                return true;
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                progressBar.setVisibility(View.GONE);
                // Playback starts here, once preparation has finished.
                videoView.requestFocus();
                videoView.start();
                Log.e(TAG, "setOnPreparedListener");
            }
        });

        videoView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e(TAG, "setOnTouchListener");

                // Every touch except ACTION_UP reattaches the controller. Returning false lets the
                // view handle the touch and toggle the controller.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    videoView.setMediaController(mediaController);
                }
                return false;
            }
        });

        Uri uri = Uri.parse("http://img.video.example/article/video/10000048/25ff313f1a65542cc5f101eeca6b4063.mp4");
        // Only this one fixed URI is loaded, and it is fetched over the network.
        videoView.setVideoURI(uri);
        // State 0 selects the centered size, slightly inset from the screen edges, rather than
        // filling the parent.
        adjustLayout(0);
    }

    /**
     * 横屏-竖屏
     * 竖屏-横屏
     *
     * @param state 1 铺满父布局，其他值居中显示
     */
    public void adjustLayout(int state) {
        // Both branches build RelativeLayout params, so their rules only take effect when the
        // VideoView's parent is a RelativeLayout.
        if (1 == state) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            videoView.setLayoutParams(lp);
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            int window_height = dm.heightPixels;
            int window_width = dm.widthPixels;
            // Each side is shrunk by 50 pixels. For example, a 1080x1920 display gives a 1030x1870
            // view, centered in the parent.
            int movie_height = window_height - 50;
            int movie_width = window_width - 50;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(movie_width, movie_height);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoView.setLayoutParams(lp);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_video);
        initVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        //保存播放位置
        savedPosition = videoView.getCurrentPosition();
        // stopPlayback releases the player, so the position has to be read before this call.
        videoView.stopPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resume() reopens the video that onPause released; the seek below is held until
        // preparation finishes.
        videoView.resume();
        //如果之前存保存了播放的位置，则跳转到响应的位置，并且清空之前保存的播放位置。
        if (savedPosition >= 0) {
            // savedPosition starts at 0, so the first onResume after onCreate also seeks to 0.
            // After that, -1 skips the seek until the next onPause saves a new value.
            videoView.seekTo(savedPosition);
            savedPosition = -1;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs before onResume, so start is requested before the seek; the VideoView keeps
        // that request until the media is prepared.
        videoView.start();
        videoView.setFocusable(true);//自动获取控件焦点
    }

}
