/*
 * Turns a push message's address into page navigation. getParamsMap reads the address's query into
 * a map. jumpToPageByUrl sends the address through the router's DefaultUriRequest and also carries
 * it as a web page extra. The two methods share no state and can be called in any order.
 */
package com.selvovel.commonmodules.initutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.webview.view.X5ProgressWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * E 平台（运营后台）推送：推送带的地址交给路由，路由地址打开对应页面，应用自己的网页地址由网页处理器打开，别的网站的网页不打开。
 */
public class EPlatformPushDispatcher {

    /** 地址里的查询参数；地址为空或不合法时为空表 */
    public static Map<String, String> getParamsMap(String url) {
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        try {
            Uri uri = Uri.parse(url);
            // Each name is listed once; for a repeated name, getQueryParameter gives its first
            // value, so ?a=1&a=2 yields a=1.
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        } catch (Exception e) {
            // A non-hierarchical address such as mailto:a makes getQueryParameterNames throw, and
            // the map comes back empty.
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 与推送消息的默认分支相同：地址作为路由地址打开，同时作为网页地址传给网页页面。
     */
    public static void jumpToPageByUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url) || url.matches("http(s)?://.*") && !X5ProgressWebView.isOwnHost(url)) {
            return;
        }
        DefaultUriRequest request = new DefaultUriRequest(context, Uri.parse(url));
        request.putExtra("webview_goto_url", url);
        request.putExtra("from_e_platform_push", true);
        request.putExtra("SHOW_SHARE_BUTTON", 1);
        // NEW_TASK lets the start work from a Context that is not an Activity.
        request.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        request.overridePendingTransition(0, 0);
        // putField sets the flag on the request object, apart from the intent extra of the same
        // name.
        request.putField("from_e_platform_push", true);
        request.start();
    }
}
