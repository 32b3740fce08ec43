// Stand-in for the AdBright device SDK: no OAID service can be had here, so the lookup reports
// failure (null); the user agent is the platform's default one.
package com.adbright.devicesdk;

import android.content.Context;
import android.webkit.WebSettings;

import com.adbright.devicesdk.helpers.interfaces.GetOAIDListener;

public class ABDeviceSDK {
    private static final ABDeviceSDK INSTANCE = new ABDeviceSDK();

    public static ABDeviceSDK getInstance() {
        return INSTANCE;
    }

    public void getOAIDAsync(GetOAIDListener listener) {
        listener.onOAIDCallback(null);
    }

    public String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }
}
