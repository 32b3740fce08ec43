/*
 * Implemented by the list and handed to the adapter, which calls attachPlayer while binding each
 * video row and reports screen changes through onPlayerModeChanged with that row's position.
 */
package com.selvovel.homemine.videorecommend.videoplayer;

import android.view.ViewGroup;

import com.selvovel.homemine.videorecommend.CarSelectCallback;
import com.selvovel.homemine.videorecommend.bean.VideoRecommendItemData;
import com.selvovel.xinplayer.listener.VideoCallBack;

/**
 * What a video item asks of the list: a player put into its container, a scroll to itself, the
 * player's mode change (1 full screen, 0 back in the list) and the recommended cars of a car id.
 */
public interface VideoPlayerCallback {

    /**
     * position is the row's adapter position, the same one later passed to onPlayerModeChanged.
     */
    void attachPlayer(ViewGroup container, String path, VideoRecommendItemData data, VideoCallBack callBack, RecommendCallback mRecommendCallback, int position);

    void scrollToPosition(int position);

    void onPlayerModeChanged(int position, int type);

    void onRecommendCarClick(String elementType, String carId, CarSelectCallback mCarSelectCallback);
}
