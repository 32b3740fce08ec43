/*
 * Extends IVideoPlayer with five more operations, including a start that takes a time and a step
 * method that takes an int time.
 */
package com.solrino.usedcar.videoplaylib;

import com.selvovel.xinplayer.listener.IVideoPlayer;

public interface IXinVideoPlayer extends IVideoPlayer {

    void start(long currentTime);

    void smallBackNormal();

    void fastForwardOrRewindListener(int setTime);

    void invokeParentStart();

    void subsectionPause();
}
