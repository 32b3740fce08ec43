/*
 * Builds the HTTP SDK configuration once, when getInstance is first called, and postSync passes it
 * to UxinHttpSender.post in both of its branches.
 */
package com.selvovel.commonmodules.global;

import com.selvovel.httpLib.HttpSDKConfig;
import com.selvovel.support.coreutils.system.Utils;

import okhttp3.OkHttpClient;

/**
 * 静态内部常量保证线程安全 定义看Okhttp 和 http 需要的config
 */

public class U2HttpSdkConfig {

    public HttpSDKConfig httpSDKConfig;

    private U2HttpSdkConfig() {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();

        // Utils.getApp() must already return the application when getInstance is first called.
        HttpSDKConfig.Builder builder = HttpSDKConfig.init(Utils.getApp().getApplicationContext());
        builder.setmSceneKey("com.solrino.usedcar");
        // The success code 2 agrees with checkHttpResponse, which treats 1 and 2 as success.
        builder.setmSuccessCode("2");
        builder.setmOkHttpClient(okHttpClient);
        httpSDKConfig = builder.build();
    }

    public static HttpSDKConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        public static final HttpSDKConfig INSTANCE = new U2HttpSdkConfig().httpSDKConfig;
    }
}
