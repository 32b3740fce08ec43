/*
 * Router interceptor that lets a navigation request go ahead only for a logged-in user. A
 * logged-in request continues at once. Otherwise the login flow starts with a Bundle built from
 * the request, and the request continues only when login runs the given Runnable. The Bundle holds
 * a text type chosen by the URI host and the login_from_ss value read from the JSON "param" query
 * parameter.
 */
package com.selvovel.commonmodules.global;

import android.os.Bundle;
import android.text.TextUtils;

import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriInterceptor;
import com.sankuai.waimai.router.core.UriRequest;
import com.selvovel.commonmodules.utils.UserUtils;

import java.util.Iterator;

import org.json.JSONObject;

public class LoginInterceptor implements UriInterceptor {

    @Override
    public void intercept(final UriRequest request, final UriCallback callback) {
        if (UserUtils.isLogin()) {
            callback.onNext();
        } else {
            // callback.onNext is reached here only from the Runnable passed to loginAndRun.
            UserUtils.loginAndRun(request.getContext(), getLoginParamFromUriRequest(request), new Runnable() {
                @Override
                public void run() {
                    callback.onNext();
                }
            });
        }
    }
    //获取参数中的广告系统来源 || 天宫来源
    public Bundle getLoginParamFromUriRequest(UriRequest request) {
        String loginTextType = "";
        // Only the host "mineSellCar" selects the sell-car text type; every other host gets the
        // default.
        if ("mineSellCar".equals(request.getUri().getHost())) {
            loginTextType = "login_text_type_sellcar";
        } else {
            loginTextType = "login_text_type_default";
        }
        String param = request.getUri().getQueryParameter("param");
        String login_from_ss = "";
        if (!TextUtils.isEmpty(param)) {
            try {
                JSONObject paramObject = new JSONObject(param);
                Iterator<String> keys = paramObject.keys();
                // For example, param {"login_from_ss":"ad"} yields "ad". A non-string value such
                // as 1, or JSON that fails to parse, leaves the value as "".
                while (keys.hasNext()) {
                    String key = keys.next();
                    if ("login_from_ss".equals(key)) {
                        Object val = paramObject.opt(key);
                        if (val instanceof String) {
                            login_from_ss = (String) val;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Bundle bundle = new Bundle();
        // login_from_activity is always put as an empty string.
        bundle.putString("login_from_activity", "");
        bundle.putString("login_from_ss", login_from_ss);
        bundle.putString("login_text_type", loginTextType);
        return bundle;
    }
}
