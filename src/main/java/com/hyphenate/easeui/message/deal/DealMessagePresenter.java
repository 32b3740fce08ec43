/*
 * Sends the trade-message HTTP requests and reports the results to the view. The constructor
 * registers itself with the view, so creating it connects both sides. requestDealMessage pages by
 * offset and returns the parsed list to the view with the same needClear flag. updateStatus and
 * deleteMsg post a message id with the user id and ignore the reply.
 */
package com.hyphenate.easeui.message.deal;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.message.UserMessageInfoBean;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;

import java.util.TreeMap;

public class DealMessagePresenter implements DealMessageContract.Presenter {


    public DealMessageContract.view dealMessageView;

    public DealMessagePresenter(DealMessageContract.view dealMessageView){
        this.dealMessageView = dealMessageView;
        dealMessageView.setPresenter(this);
    }

    @Override
    public void requestDealMessage(final boolean needClear) {
        dealMessageView.requestDealMessageStart();
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        params.put("typeid", "1");
        if (needClear) {
            params.put("offset", "0");
        } else {
            // With 20 rows already shown, the offset sent is "20", so the server returns the rows
            // after them.
            params.put("offset", String.valueOf(dealMessageView.getMessgeListCount()));
        }
        HttpSender.sendPost(Global.urlConfig.url_get_user_message(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, String data) {
                // Called before parsing, so each success path, including the early returns with a
                // toast, ends the loading state.
                dealMessageView.requestDealMessageFinsh();
                JsonBean<UserMessageInfoBean> jsonBean = new JsonBean<UserMessageInfoBean>();
                try {
                    jsonBean = U2Gson.getInstance().fromJson(data, new TypeToken<JsonBean<UserMessageInfoBean>>() {
                    }.getType());
                } catch (Exception e) {
                    dealMessageView.showToast("数据返回异常");
                    return;
                }
                // An unparsable body or a response without data leaves the list unchanged and only
                // shows a toast.
                if (jsonBean == null || jsonBean.getData() == null) {
                    dealMessageView.showToast("数据返回异常");
                    return;
                }
                dealMessageView.requestDealMessageSuccess(needClear, jsonBean.getData().list);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String data) {
                // The failure body is passed on as the toast text.
                dealMessageView.requestDealMessageFailure(data);
            }
        });
    }

    @Override
    public void updateStatus(String message_id) {
        // An empty id sends no request.
        if (TextUtils.isEmpty(message_id)) {
            return;
        }
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        params.put("message_id", message_id);
        // The user id is read from CommonGlobal.userinfo at call time.
        params.put("userid", CommonGlobal.userinfo.getUserid());
        HttpSender.sendPost(Global.urlConfig.url_update_user_message(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, String data) {

            }

            @Override
            public void onFailure(int statusCode, Exception error, String data) {

            }
        });
    }

    @Override
    public void deleteMsg(String messageId) {
        if(TextUtils.isEmpty(messageId)){
            return;
        }
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        // The delete request names the id parameter "id", while the update request uses
        // "message_id".
        params.put("id", messageId);
        params.put("userid", CommonGlobal.userinfo.getUserid());
        HttpSender.sendPost(Global.urlConfig.url_delete_user_message(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, String data) {

            }

            @Override
            public void onFailure(int statusCode, Exception error, String data) {

            }
        });
    }

    @Override
    public void start() {

    }
}
