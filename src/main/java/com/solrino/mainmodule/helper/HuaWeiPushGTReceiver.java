/*
 * Receives Huawei push callbacks: onToken stores the token in the default MMKV instance under
 * "HUAWEI_TOKEN" for later readers. Incoming messages are reported as handled by returning true
 * without any processing, and events and push-state changes are ignored.
 */
package com.solrino.mainmodule.helper;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.tencent.mmkv.MMKV;

public class HuaWeiPushGTReceiver extends PushReceiver {

    static {
        String[] dangerPermissions = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        MMKV.defaultMMKV().encode("HUAWEI_TOKEN", token);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return true;
    }


    @Override
    public void onEvent(Context context, Event event, Bundle extras) {

    }

    @Override
    public void onPushState(Context context, boolean pushState) {
    }
}
