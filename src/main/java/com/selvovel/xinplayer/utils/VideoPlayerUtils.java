/*
 * Static shortcuts that forward resume, release, the full-screen query and full-screen exit to the
 * listener returned by VideoMediaManager.instance(), doing nothing when it is null, plus back-key
 * handling built on them.
 */
package com.selvovel.xinplayer.utils;

import com.selvovel.xinplayer.VideoMediaManager;

public class VideoPlayerUtils {


    //恢复播放
    public static void resume() {
        if (VideoMediaManager.instance().listener() != null) {
            VideoMediaManager.instance().listener().onVideoResume();
        }
    }

    //退出播放
    public static void release() {
        if (VideoMediaManager.instance().listener() != null) {
            VideoMediaManager.instance().listener().release();
        }
    }

    public static boolean isIfCurrentIsFullscreen() {
        if (VideoMediaManager.instance().listener() != null) {
            return VideoMediaManager.instance().listener().isIfCurrentIsFullscreen();
        }
        return false;
    }

    //退出全屏
    public static void onBackFullscreen() {
        if (VideoMediaManager.instance().listener() != null) {
            VideoMediaManager.instance().listener().onBackFullScreen();
        }
    }

    //处理back事件
    public static boolean onBackPressed() {
        // In full screen, exits it and returns false; otherwise returns true without making any
        // call.
        if (isIfCurrentIsFullscreen()) {
            onBackFullscreen();
            return false;
        }
        return true;
    }
}
