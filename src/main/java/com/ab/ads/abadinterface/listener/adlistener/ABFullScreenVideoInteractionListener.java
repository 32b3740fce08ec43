/*
 * Callbacks for a full-screen video ad: playback error with code and message, show, click and
 * close.
 */
package com.ab.ads.abadinterface.listener.adlistener;

public interface ABFullScreenVideoInteractionListener {
    void onVideoError(int errCode, String errMsg);

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
