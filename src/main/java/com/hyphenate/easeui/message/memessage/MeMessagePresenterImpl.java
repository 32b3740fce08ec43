package com.hyphenate.easeui.message.memessage;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.MessageCountUtil;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.support.coreutils.system.Utils;

/**
 * Loads the message center's counts per category (get_unread_message_count) for a logged-in
 * user; a logged-out user has none, and the view lists only the local messages and chats.
 */
public class MeMessagePresenterImpl implements MeMessageContract.Presenter {

    public MeMessageContract.View view;

    public MeMessagePresenterImpl(MeMessageContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        loadMessages();
    }

    @Override
    public void loadMessages() {
        if (!UserUtils.isLogin()) {
            view.renderMessages(new MsgCountBean());
            return;
        }
        view.showLoading();
        HttpSender.sendPost(Global.urlConfig.get_unread_message_count(), RequestParamsUtils.getBaseRequestParams(), new HttpCallback() {
            @Override
            public void onSuccess(int origin, String result) {
                JsonBean<MsgCountBean> bean;
                try {
                    bean = U2Gson.getInstance().fromJson(result, new TypeToken<JsonBean<MsgCountBean>>() {
                    }.getType());
                } catch (Exception e) {
                    view.showError();
                    return;
                }
                view.renderMessages(bean != null ? bean.getData() : null);
            }

            @Override
            public void onFailure(int origin, Exception error, String msg) {
                view.showError();
            }
        });
    }

    @Override
    public void onMessagesShown() {
        MessageCountUtil.getInstance(Utils.getApp().getApplicationContext()).refreshMsgDot();
    }
}
