/*
 * Builds the reservation endpoint URLs for every class of this package and sends change requests.
 * submit posts the parameters and parses the body into JsonBean. It runs onDone only when the code
 * equals CODE_OK; any other outcome ends in a toast, and onDone is never called.
 */
package com.solrino.commonbusiness.reservation;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.solrino.toastlib.ToastUtils;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.UrlBean;

import java.util.TreeMap;

/**
 * The home-visit reservation API. No file of the tree names these paths (URLConfig keeps none for
 * reservations with an adviser), so they are named after the calls that use them.
 */
public class ReservationApi {

    /**
     * The answer code that ReservationApi, ReservationChecker and ReservationDetailPresenter all
     * treat as success.
     */
    static final int CODE_OK = 2;

    static UrlBean url(String path) {
        // Example: url("ongoing") points at apisRoot followed by /reservation/ongoing.
        return new UrlBean(false, Global.urlConfig.apisRoot + "/reservation/" + path, 0);
    }

    /**
     * Sends a change of a reservation (cancel, new time, rating); onDone runs when the server took
     * it, else the server's reason (or the network hint) is shown.
     */
    public static void submit(String path, TreeMap<String, String> params, final Runnable onDone) {
        HttpSender.sendPost(url(path), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                JsonBean<Object> bean = ReservationPresenter.parse(content, new TypeToken<JsonBean<Object>>() {
                }.getType());
                if (bean != null && bean.getCode() == CODE_OK) {
                    onDone.run();
                } else {
                    // A body that fails to parse, or an empty reason, shows a fixed fallback text
                    // instead.
                    ToastUtils.show(bean == null || TextUtils.isEmpty(bean.getMessage()) ? "提交失败，请稍后重试" : bean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                // A transport failure shows the network hint, and the content sent back is not
                // read.
                ToastUtils.show("网络开小差了");
            }
        });
    }
}
