/*
 * Two static helpers for web content. gotoWebView starts the page XRouterUtil resolves for
 * XRouterConstant.getUri("webView", "/webView"), with the url and optional title as extras.
 * postUrlByX5 form-encodes the base request parameters through postBody, adding carid when given,
 * and posts them to a url in a com.tencent.smtt WebView.
 */
package com.selvovel.commonmodules.webview;

import android.content.Context;
import android.text.TextUtils;

import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * Opens web pages: gotoWebView starts the app's web view page on a url, postUrlByX5 loads a url
 * into a web view by POST with the app's base request parameters (and the car id when there is
 * one), for the pages that need the user's identity in the body.
 */
public class WebviewJumpHelper {

    public static void gotoWebView(Context context, String url, String title) {
        XRouterUtil router = XRouterUtil.factory(context, XRouterConstant.getUri("webView", "/webView"));
        router.putExtra("webview_goto_url", url);
        // The title extra is left out when title is null or empty.
        if (!TextUtils.isEmpty(title)) {
            router.putExtra("webview_tv_title", title);
        }
        router.start();
    }

    public static void postUrlByX5(Context context, WebView webView, String url, String carId) {
        // A null view or an empty url is ignored without error.
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        if (!TextUtils.isEmpty(carId)) {
            // Put into the map returned by getBaseRequestParams, replacing any carid already
            // there.
            params.put("carid", carId);
        }
        // After URL encoding the body is plain ASCII, so getBytes yields the same bytes in any
        // default charset.
        webView.postUrl(url, postBody(params).getBytes());
    }

    /**
     * The parameters as an application/x-www-form-urlencoded body, in key order.
     */
    static String postBody(Map<String, String> params) {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are skipped, and '&' goes only between kept pairs: {a=1, b=null, c=x y}
            // gives a=1&c=x+y, since URLEncoder writes a space as '+'.
            if (entry.getValue() == null) {
                continue;
            }
            if (body.length() > 0) {
                body.append('&');
            }
            try {
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Java always supports UTF-8, so this rethrow is not reached in practice.
                throw new IllegalStateException(e);
            }
        }
        return body.toString();
    }
}
