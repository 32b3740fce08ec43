/*
 * Both requests are POSTs on the base request params, sent to URLs from Global.urlConfig. Results
 * reach the view only through showSubscriptions or showError. A delete reports only its own
 * failure; on success it calls requestSubscriptions(""), so the rows on screen are replaced by the
 * server's updated list.
 */
package com.selvovel.u2market.subscription;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.bean.MySubscriptionBean;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;

import java.util.TreeMap;

/**
 * Loads the user's subscriptions (user_center/sub_list) and deletes one (user_center/sub_del), then
 * loads the list again. The loading page shows only while the list is empty, so a reload keeps the
 * rows on screen.
 */
public class SubscriptionPresenter implements SubscriptionContract.SubscriptionPresenter {

    private final SubscriptionContract.SubscriptionView view;

    public SubscriptionPresenter(SubscriptionContract.SubscriptionView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void requestSubscriptions(String subid) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        // A null or empty subid is left out, so the reload after a delete sends no subid.
        if (!TextUtils.isEmpty(subid)) {
            params.put("subid", subid);
        }
        HttpSender.sendPost(Global.urlConfig.url_sub_list, params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                // If rows are already shown, no loading page appears and they stay until the new
                // answer arrives.
                if (view.getItemCount() == 0) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                JsonBean<MySubscriptionBean> bean;
                try {
                    // Only JsonParseException is caught here; Gson's syntax errors are a subclass
                    // of it, so a malformed body ends up as null.
                    bean = U2Gson.getInstance().fromJson(content,
                            new TypeToken<JsonBean<MySubscriptionBean>>() {
                            }.getType());
                } catch (JsonParseException e) {
                    bean = null;
                }
                // An unreadable body is shown as the generic server-connection message rather than
                // as an empty list.
                if (bean == null) {
                    view.showError(HttpCallback.MSG_CONNECT_SERVER_ERROR);
                    return;
                }
                // An envelope without data becomes an empty MySubscriptionBean, so
                // showSubscriptions never receives null.
                view.showSubscriptions(bean.getData() == null ? new MySubscriptionBean() : bean.getData());
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                // The server's message is preferred, with the generic message used only when msg
                // is empty.
                view.showError(TextUtils.isEmpty(msg) ? HttpCallback.MSG_CONNECT_SERVER_ERROR : msg);
            }
        });
    }

    @Override
    public void deleteSubscription(String subid) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("subid", subid);
        HttpSender.sendPost(Global.urlConfig.url_sub_del, params, new BaseU2HttpCallback() {
            // Deleting shows no loading state; the reload that follows a success decides for
            // itself whether to show one.
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                // The empty subid makes this a plain full reload.
                requestSubscriptions("");
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                view.showError(TextUtils.isEmpty(msg) ? HttpCallback.MSG_CONNECT_SERVER_ERROR : msg);
            }
        });
    }
}
