/*
 * Full-screen host for a player view handed over through the static videoPlayer field. onCreate
 * removes the player from its old parent, makes it the content view and sets up OrientationUtils.
 * Resume and pause are forwarded to the player. A back press sets isback, and the following
 * onPause then returns the player with onBackFullScreen and clears the static reference. An
 * incoming intent with "exit" set to true triggers the same back path.
 */
package com.solrino.usedcar.videoplaylib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import com.selvovel.xinplayer.utils.OrientationUtils;
import com.selvovel.xinplayer.view.BaseVideoPlayer;

public class VideoFullScreenActivity extends Activity {
    /**
     * Reset in onCreate and set in onBackPressed; the player is handed back only when onPause sees
     * it as true.
     */
    public static boolean isback = false;
    /**
     * Static, so the screen that moves its player here can set it before starting this activity.
     */
    public static BaseVideoPlayer videoPlayer;
    public OrientationUtils mOrientationUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isback = false;
        /**
         *  转场，直接取 videoPlayer
         */
        remove();
        if (videoPlayer != null) {
            setContentView(videoPlayer);
        }

        // Always null in a fresh instance, so each activity instance builds its own
        // OrientationUtils.
        if (mOrientationUtils == null) {
            mOrientationUtils = new OrientationUtils(this);
            mOrientationUtils.setEnable(true);
            mOrientationUtils.setIsLand(1);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets a caller close an already running instance by sending a new intent with "exit" set
        // to true.
        if (intent.getBooleanExtra("exit", false))
            onBackPressed();
    }

    @Override
    public void onResume() {
        if (videoPlayer != null) {
            // Screen state 1 is applied again on every resume before playback resumes.
            videoPlayer.setVideoScreenState(1);
            videoPlayer.onVideoResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // The player is paused before super.onPause and handed back after it, only after a back
        // press.
        if (videoPlayer != null) videoPlayer.onVideoPause();
        super.onPause();
        if (videoPlayer != null && isback) {
            videoPlayer.setBackgroundColor(Color.TRANSPARENT);
            videoPlayer.onBackFullScreen();
            // Clearing the static field means the next launch needs a new assignment; otherwise
            // onCreate sets no content view.
            videoPlayer = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onBackPressed() {
        isback = true;
        super.onBackPressed();
        // (0, 0) removes the exit transition animation.
        overridePendingTransition(0, 0);
    }

    /**
     * 移除VideoPlayer
     */
    public final void remove() {
        if (videoPlayer != null && videoPlayer.getParent() != null && videoPlayer.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoPlayer.getParent()).removeView(videoPlayer);
        }
    }
}
