package com.selvovel.modules.dependence.interfaces;

/**
 * video detail 的回调接口
 */

public interface VideoResume {

    /**
     * Called so the video view can restart playback.
     */
    public void resumeVideoView();
}
