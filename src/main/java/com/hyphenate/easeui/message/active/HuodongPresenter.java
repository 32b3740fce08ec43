/*
 * Runs the network side of the activity message screen. requestHuodongMessage posts the base
 * request parameters plus a type id, parses the JSON response into a list of messages and reports
 * the outcome to the view. updateStatus posts a single message id to the update endpoint and
 * ignores the reply. The view, held from construction, is the only state the two calls share.
 */
package com.hyphenate.easeui.message.active;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.message.UserMessageInfoBean;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;

import java.util.TreeMap;

public class HuodongPresenter implements HuodongContract.Presenter {

    public HuodongContract.View mView;

    public HuodongPresenter(HuodongContract.View view) {
        mView = view;
    }

    @Override
    public void requestHuodongMessage() {
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        params.put("typeid", "4");
        String url = Global.urlConfig.url_get_user_message().url;
        HttpSender.sendPost(url, params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                // The view is told the request finished before parsing, so a malformed body still
                // leaves the content layout showing, with only a toast.
                mView.onRequestFinished();
                JsonBean bean;
                try {
                    // Parse errors of any kind end in the same toast and no list update, leaving
                    // the previous data in place.
                    bean = U2Gson.getInstance().fromJson(response, new TypeToken<JsonBean<UserMessageInfoBean>>() {
                    }.getType());
                } catch (Exception e) {
                    mView.showToast("数据返回异常");
                    return;
                }
                // A missing body or data field is reported like a malformed body.
                if (bean == null || bean.getData() == null) {
                    mView.showToast("数据返回异常");
                    return;
                }
                UserMessageInfoBean data = (UserMessageInfoBean) bean.getData();
                // A null list is passed through as is; the adapter shows it as empty.
                mView.onRequestSuccess(data.list);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content) {
                // Every transport failure shows the no-network page rather than a toast.
                mView.onRequestFail();
            }
        });
    }

    @Override
    public void updateStatus(String message_id) {
        // Nothing is sent for a null or empty id.
        if (TextUtils.isEmpty(message_id)) {
            return;
        }
        // Unlike the list request, this uses the base parameters without the city id.
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        params.put("message_id", message_id);
        String url = Global.urlConfig.url_update_user_message().url;
        HttpSender.sendPost(url, params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, String response) {

            }

            @Override
            public void onFailure(int statusCode, Exception error, String content) {

            }
        });
    }

    @Override
    public void start() {

    }
}
