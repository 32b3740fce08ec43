// Stand-in for Pangle's TTAdSdk: the ad service can't be had here, so initialising gives no ad
// manager, which the app treats as a failed start.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    public static TTAdManager init(Context context, TTAdConfig config) {
        return null;
    }
}
