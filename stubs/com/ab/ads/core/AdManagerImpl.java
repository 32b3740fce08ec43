// Stand-in for the ad SDK's manager (its ad networks, 穿山甲/广点通/百度/InMobi, can't be had): every
// load answers onAdLoadFailed(NO_AD, ...) on the main thread, and the callers go on without an ad.
package com.ab.ads.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ab.ads.abadinterface.ABAdFactory;
import com.ab.ads.abadinterface.ABAdManager;
import com.ab.ads.abadinterface.entity.ABAdSlot;
import com.ab.ads.abadinterface.listener.ABNativeAdListener;
import com.ab.ads.abadinterface.listener.ABSplashAdListener;

import java.util.Map;

public class AdManagerImpl implements ABAdManager {

    public static final int NO_AD = 20001;

    public final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public ABAdFactory createAdFactory(Activity activity) {
        return new ABAdFactory() {
            @Override
            public void loadSplashAd(final String slotId, Map<String, String> extras, Activity activity, boolean preload, ABAdSlot adSlot, final ABSplashAdListener listener) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdLoadFailed(NO_AD, "no ad for slot " + slotId);
                        }
                    }
                });
            }

            @Override
            public void loadNativeAd(final String slotId, Map<String, String> extras, int count, ABAdSlot adSlot, final ABNativeAdListener listener) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdLoadFailed(NO_AD, "no ad for slot " + slotId);
                        }
                    }
                });
            }
        };
    }
}
