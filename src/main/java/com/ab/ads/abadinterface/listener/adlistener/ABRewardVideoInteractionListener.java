/*
 * Callbacks for a rewarded video ad: error, show, click, close, playback completion, and the
 * result of the reward check with its reward details.
 */
package com.ab.ads.abadinterface.listener.adlistener;

import com.ab.ads.abadinterface.entity.ABRewardInfo;

public interface ABRewardVideoInteractionListener {
    void onVideoError(int errCode, String errMsg);

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onVideoComplete();

    void onRewardVerify(boolean rewardVerify, ABRewardInfo rewardInfo);
}
