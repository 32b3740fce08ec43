/*
 * Callback fired when a draw-style express video ad is shown, receiving that ad.
 */
package com.ab.ads.abadinterface.listener.adlistener;

import com.ab.ads.abadinterface.ABDrawExpressVideoAd;

public interface ABDrawExpressAdInteractionListener {
    void onADShow(ABDrawExpressVideoAd drawVideoAd);
}
