/*
 * Contract for the instant-messaging service. It covers client setup and teardown, login and
 * logout, sending messages, entry points that open a chat from a car detail page or from the
 * market or home page, listeners for new messages and unread counts, and the message-list
 * fragment. Callers reach an implementation through the router and depend only on these
 * signatures.
 */
package com.selvovel.commonmodules.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.solrino.event.listener.MyEMCallBack;
import com.selvovel.commonmodules.listener.LoginListener;
import com.selvovel.modules.dependence.base.BaseU2Fragment;
import com.selvovel.modules.dependence.interfaces.MessageCountListener;
import com.selvovel.modules.dependence.interfaces.MessageReceiverListener;

import java.util.Map;

/**
 * 即时通讯（环信）模块对外提供的服务，由 IM 模块实现并通过路由以 "ease_notify" 取得。
 */
public interface IEaseNotify {

    String getExtraCustomTextMessage();

    void resetNotify();

    void refreshMsgDot(Context context);

    void sendMessage(String msgBody, String userName);

    void loginEM(String model_id, String pwd, MyEMCallBack myEMCallBack);

    void saveLastHXMessage();

    void saveLoginEaseUser(String model_id, String icon, String nickname);

    void saveNoLoginMessage();

    void sendYiChengGouMessage(Context activity, String message, String id);

    void startHXFromVehicleDetail(Activity mContext, Map<String, String> params, LoginListener onLoginListener);

    void startHXFromMarketOrHome(Context context, String origin, String fromSS, String custom_message, String custom_message_strong, String custom_text_message, LoginListener onLoginListener);

    void addMessageReceiverListener(Context context, MessageReceiverListener messageReceiverListener);

    void removeMessageReceiverListener(Context context, MessageReceiverListener messageReceiverListener);

    void registEmClient(Context context);

    void addListener(Context context, MessageCountListener listener);

    void stopEmClient(Context context);

    void removeListener(Context context, MessageCountListener listener);

    void updateUserAvatar(String userId, String avatar);

    void initHyphenateHelper(Application application);

    void logout(boolean isUnbind);

    void addMessageCountListener(Context context, MessageCountListener listener);

    void removeMessageCountListener(Context context, MessageCountListener listener);

    void refreshMessageCount(Context context);

    void refreshIMCity();

    void refreshIMServiceInfo();

    /**
     * Overload of refreshIMServiceInfo that also takes a Runnable; when that runnable runs is left
     * to the implementation.
     */
    void refreshIMServiceInfo(Runnable runnable);

    boolean isInitHysdk();

    BaseU2Fragment creatMessageFragment();
}
