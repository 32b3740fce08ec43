/*
 * Holds one lazily created instance. Its only method posts the base request parameters plus a
 * fixed logout reason to the exception-log monitor URL.
 */
package com.hyphenate.easeui.help;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;

import java.util.TreeMap;

/**
 * IM工具类，上报被踢下线的日志
 */

public class RongIMHelper {
    public static RongIMHelper rongIMHelper;

    /**单例模式　*/
    public static RongIMHelper getInstance(){
        if(rongIMHelper == null){
            rongIMHelper = new RongIMHelper();
        }

        return rongIMHelper;
    }


    public void sendServiceUserLogOutActive() {
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        // The reason hx_kick_logout is the only field added on top of the shared base parameters.
        params.put("why_log_out", "hx_kick_logout");

        // Both callbacks are empty, so the outcome of the report is ignored and nothing is
        // retried.
        HttpSender.sendPost(Global.urlConfig.getUrl_apilog_monitor_exception_log(), params, new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String response) {
            }

            @Override
            public void onFailure(int errCode, Exception ex, String response) {
            }
        });
    }

}
