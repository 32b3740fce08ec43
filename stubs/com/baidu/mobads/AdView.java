// Stand-in for Baidu Mobads' AdView: the ad service can't be had here, so the app id is not used
// and no ad is ever loaded.
package com.baidu.mobads;

import android.content.Context;

public class AdView {

    public static void setAppSid(Context context, String appSid) {
    }
}
