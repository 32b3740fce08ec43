// Stand-in for InMobi's InMobiSdk: the ad service can't be had here, so initialising completes with
// an error and no ad is ever loaded.
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

public class InMobiSdk {

    public static void init(Context context, String accountId, JSONObject consent, SdkInitializationListener listener) {
        listener.onInitializationComplete(new Error("ad service not available"));
    }
}
