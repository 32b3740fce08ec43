/*
 * Only onNetworkToastStateChanged carries data, whether the prompt is showing; adapter rows
 * implement every method as a no-op.
 */
package com.selvovel.homemine.videorecommend.videoplayer;

/**
 * Tells the video list what the recommend player's controller shows: its control bar and the
 * mobile-network prompt over the video.
 */
public interface RecommendCallback {

    void onNetworkToastShow();

    void onNetworkToastStateChanged(boolean showing);

    void onControllerShow();

    void onControllerHide();
}
