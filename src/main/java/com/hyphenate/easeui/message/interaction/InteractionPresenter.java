/*
 * Builds the interaction-message requests and routes their results to the view. The constructor
 * registers itself with the view, so the view holds the presenter once construction returns.
 * requestInteractionMessage posts base parameters plus a type id and a paging offset. It parses
 * the JSON reply into JsonBean<UserMessageInfoBean> and passes the inner list to the view, or
 * passes an error text to the view. updateStatus and deleteMsg post a message id with the user id,
 * and their callbacks do nothing with the reply.
 */
package com.hyphenate.easeui.message.interaction;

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

/**
 * 互动消息
 */

public class InteractionPresenter implements InteractionContract.Presenter {
    public InteractionContract.View interactionView;
    public InteractionPresenter(InteractionContract.View interactionView) {
        this.interactionView = interactionView;
        // Registering here means the caller does not need to keep or pass on the new presenter.
        interactionView.setPresenter(this);
    }


    @Override
    public void start() {

    }

    @Override
    public void requestInteractionMessage(final boolean isClear) {
        interactionView.requestInteractionMessageStart();
        // Each request starts from the shared base parameters without a city id, then adds its own
        // keys.
        TreeMap<String, String> requestParamMap = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        requestParamMap.put("typeid", "2");
        if (isClear) {
            requestParamMap.put("offset", "0");
        } else {
            // Paging uses the number of rows the view already shows; with 20 messages listed, the
            // offset sent is "20".
            requestParamMap.put("offset", String.valueOf(interactionView.getMessgeListCount()));
        }
        HttpSender.sendPost(Global.urlConfig.url_get_user_message(), requestParamMap, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, String data) {
                // Finishing first ensures the loading state ends on every success path, including
                // the parse-error returns below.
                interactionView.requestInteractionFinsh();
                JsonBean<UserMessageInfoBean> model = new JsonBean<UserMessageInfoBean>();
                try {
                    // The TypeToken keeps the generic JsonBean<UserMessageInfoBean> type for Gson,
                    // which a plain class literal would lose.
                    model = U2Gson.getInstance().fromJson(data, new TypeToken<JsonBean<UserMessageInfoBean>>() {
                    }.getType());
                } catch (Exception e) {
                    interactionView.showToast("数据返回异常");
                    return;
                }
                // A missing body or data field is treated like a parse error; an empty or null list is
                // handled by the view.
                if (model == null || model.getData() == null) {
                    interactionView.showToast("数据返回异常");
                    return;
                }
                interactionView.requestInteractionlMessageSuccess(isClear,model.getData().list);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
                // The server or library message is shown to the user as is.
                interactionView.requestInteractionMessageFailure(msg);
            }
        });
    }

    @Override
    public void updateStatus(final String messageId) {
        // An empty id returns without sending anything.
        if (TextUtils.isEmpty(messageId)) {
            // 提交参数错误
            return;
        }
        // 发送请求到服务器
        TreeMap<String, String> tmParamsUpdateRead = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        tmParamsUpdateRead.put("message_id", messageId);
        // Reads the user id from CommonGlobal.userinfo, so user info must already be set when a
        // row is tapped.
        tmParamsUpdateRead.put("userid", CommonGlobal.userinfo.getUserid());
        HttpSender.sendPost(Global.urlConfig.url_update_user_message(), tmParamsUpdateRead, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            // The reply is ignored, so the local read state set by the view stays even if the
            // update fails.
            @Override
            public void onSuccess(int statusCode, String data) {

            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {

            }
        });
    }

    @Override
    public void deleteMsg(String messageId) {
        // As in updateStatus, an empty id sends nothing.
        if (TextUtils.isEmpty(messageId)) {
            // 提交参数错误
            return;
        }
        // 发送请求到服务器
        TreeMap<String, String> reqParams = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        // This request sends the id under the key "id", while updateStatus uses "message_id".
        reqParams.put("id", messageId);
        reqParams.put("userid", CommonGlobal.userinfo.getUserid());
        HttpSender.sendPost(Global.urlConfig.url_delete_user_message(), reqParams, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            // The reply is ignored; the view has already removed the row before this request
            // starts.
            @Override
            public void onSuccess(int statusCode, String data) {

            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {

            }
        });
    }
}
