/*
 * Handles HMS push callbacks, and only token delivery does any work. onToken stores the token in
 * MMKV and binds it to the statistics manager only when every permission in PUSH_PERMISSIONS is
 * granted. onPushMsg returns true, and the event and state callbacks are empty.
 */
package com.solrino.usedcar;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;
import com.tencent.mmkv.MMKV;
import com.solrino.usedcar.statistics.AppStatisticsManager;
import com.selvovel.support.coreutils.system.PermissionUtils;

/**
 * 华为的 token 是在集成 HMS 包之后通过回调处理
 */
public class HuaWeiPushGTReceiver extends PushReceiver {

    /**
     * PermissionUtils.isGranted is checked against all three of these before the token is bound.
     */
    private static final String[] PUSH_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return true;
    }

    @Override
    public void onToken(Context context, String token, Bundle bundle) {
        Log.e("HuaweiPushReceiver", " huawei onToken() ");

        // The token is saved before the permission check, so it is stored even when binding is
        // skipped.
        MMKV.defaultMMKV().encode("HUAWEI_TOKEN", token);

        if(PermissionUtils.isGranted(PUSH_PERMISSIONS)) {
            AppStatisticsManager.getInstance().bindPushToken(token, "huawei");
        }

    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {

    }

    @Override
    public void onPushState(Context context, boolean b) {

    }
}
