/*
 * Adds media engine callbacks (prepared, completion, buffering, seek, error, info and size change)
 * to the player control contract it extends.
 */
package com.selvovel.xinplayer.listener;

public interface MediaPlayerListener extends IVideoPlayer {

    void onPrepared();

    void onAutoCompletion();

    void onCompletion();

    void onBufferingUpdate(int percent);

    void onSeekComplete(long time);

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onVideoSizeChanged();

}
