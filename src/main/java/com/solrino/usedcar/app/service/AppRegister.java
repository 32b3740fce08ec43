/*
 * Registers the app id with the WeChat SDK each time this receiver gets a broadcast, whatever the
 * intent carries.
 */
package com.solrino.usedcar.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @Description: 微信注册
 */
public class AppRegister extends BroadcastReceiver  {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 将应用的appId注册到微信
        IWXAPI WXapi = WXAPIFactory.createWXAPI(context, null);
        String WX_APP_ID = "YOUR_WX_APP_ID";
        WXapi.registerApp(WX_APP_ID);
    }
}
