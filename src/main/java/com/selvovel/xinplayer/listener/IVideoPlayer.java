/*
 * Declares the controls a player exposes: start, pause and seek by time, state and screen queries,
 * full-screen switching, source changes, resuming and release.
 */
package com.selvovel.xinplayer.listener;

public interface IVideoPlayer {

    void start();

    void pause();

    void seekTo(long time);

    boolean isPlaying();

    long getDuration();

    long getCurrentPosition();

    int getCurrentState();

    int getCurrentScreenState();

    void onStartFullScreen();

    void onBackFullScreen();

    boolean isIfCurrentIsFullscreen();

    void setVideoPath(String videoUrl);

    void switchVideoSource(String url, long time1);

    void onVideoResume();

    void release();
}
