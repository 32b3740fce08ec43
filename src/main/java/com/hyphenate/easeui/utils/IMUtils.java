/*
 * Static helpers around the Hyphenate chat client prune conversations, send a hidden placeholder
 * message, and stash a conversation's history before logging out. The marker that
 * imSendEmptyTrackMessage writes (msgtype.track.type equal to "message_no_ui") is what
 * isNoUiTrackMessage detects. As a result, imDeleteLastRepeatMessage strips those placeholders
 * before checking the newest text message. saveLastHXMessage logs in first when disconnected and a
 * stored flag allows it. It then calls saveHXMessageTempThenDelete, which fills the shared static
 * unloginChatMessages and then deletes the conversation and logs out.
 */
package com.hyphenate.easeui.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.hx.HyphenateHelper;
import com.hyphenate.exceptions.HyphenateException;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.modules.dependence.bean.ImBean;
import com.selvovel.support.coreutils.system.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Description 环信工具类
 */

public class IMUtils {

    /**
     * 登出前暂存的聊天记录
     */
    public static List<EMMessage> unloginChatMessages;

    /**
     * 删除无界面轨迹消息，并删除最后一条与给定文本相同的消息
     *
     * @param conversationId
     * @param message
     */
    public static void imDeleteLastRepeatMessage(String conversationId, String message) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation == null) {
            return;
        }
        List<EMMessage> emMessages = conversation.getAllMessages();
        if (emMessages == null || emMessages.size() == 0) {
            return;
        }
        // Each hidden track message is removed from both the conversation and this list, so the
        // check below sees only visible messages.
        Iterator<EMMessage> iterator = emMessages.iterator();
        while (iterator.hasNext()) {
            EMMessage emMessage = iterator.next();
            if (isNoUiTrackMessage(emMessage)) {
                conversation.removeMessage(emMessage.getMsgId());
                iterator.remove();
            }
        }
        // Only the newest remaining message is compared, and a null message argument fails at
        // equals when that message has a text body.
        if (emMessages.size() > 0) {
            EMMessage emMessage = emMessages.get(emMessages.size() - 1);
            if (emMessage != null && emMessage.getBody() instanceof EMTextMessageBody && message.equals(((EMTextMessageBody) emMessage.getBody()).getMessage())) {
                conversation.removeMessage(emMessage.getMsgId());
            }
        }
    }

    public static boolean isNoUiTrackMessage(EMMessage message) {
        // A missing attribute or JSON key throws, and the catch turns that into false; non-text
        // messages short-circuit before any lookup.
        try {
            return message.getType() == EMMessage.Type.TXT && "message_no_ui".equals(message.getJSONObjectAttribute("msgtype").getJSONObject("track").getString("type"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void imSendEmptyTrackMessage(String username, String type, String ID) {
        // The body is a single space; the hidden marker lives in the msgtype attribute built
        // below.
        EMMessage message = EMMessage.createTxtSendMessage(" ", username);
        try {
            JSONObject weiChatJson = new JSONObject();
            // queueName is added only when type is "1", so ID is ignored for any other type.
            if ("1".equals(type)) {
                weiChatJson.put("queueName", ID);
            }
            JSONObject visitorJson = new JSONObject();
            visitorJson.put("userNickname", username);
            weiChatJson.put("visitor", visitorJson);
            message.setAttribute("weichat", weiChatJson);

            JSONObject msgotypeJson = new JSONObject();
            JSONObject trackJson = new JSONObject();
            trackJson.put("title", "无车辆信息");
            trackJson.put("type", "message_no_ui");

            msgotypeJson.put("track", trackJson);

            message.setAttribute("msgtype", msgotypeJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent even when attribute building failed, carrying whatever attributes were set before
        // the exception.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 删除最后一条对应车的信息
     *
     * @param conversationId 用户名
     * @param carId          车的id
     */
    public static void imDeleteLastRepeatCarDetailMessage(String conversationId, String carId) {
        if (TextUtils.isEmpty(carId) || TextUtils.isEmpty(conversationId)) return;
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation == null) {
            return;
        }
        // Only the newest message is checked, so an earlier message with the same car_id stays.
        EMMessage lastMessage = conversation.getLastMessage();
        if (lastMessage != null) {
            try {
                if (carId.equals(lastMessage.getStringAttribute("car_id"))) {
                    conversation.removeMessage(lastMessage.getMsgId());
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 存储上次聊天记录
     */
    public static void saveLastHXMessage() {
        if (EMClient.getInstance().isConnected()) {
            IMUtils.saveHXMessageTempThenDelete();
        } else {
            // When disconnected, history is saved only if this flag is true and login succeeds; a
            // login error does nothing.
            if (SPUtils.getIMCity()) {
                HyphenateHelper.getInstance().login(new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        IMUtils.saveHXMessageTempThenDelete();
                    }

                    @Override
                    public void onError(int code, String error) {

                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }
                });
            }
        }
    }

    /**
     * 暂时存储聊天记录，删除当前的聊天，设置未登录
     */
    public static void saveHXMessageTempThenDelete() {
        // Cleared first, so an early return below leaves it null rather than holding an older
        // stash.
        unloginChatMessages = null;
        // The conversation id is the username in the stored IM config JSON; without a config
        // nothing is saved, deleted or logged out.
        ImBean imBean = U2Gson.getInstance().fromJson(SPUtils.getImConfig(Utils.getApp().getApplicationContext()), new TypeToken<ImBean>() {
        }.getType());
        if (imBean == null) {
            return;
        }
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(imBean.getUsername());
        if (conversation == null) {
            return;
        }
        List<EMMessage> lastHXMessage = new ArrayList<>();
        List<EMMessage> messageList = conversation.getAllMessages();
        lastHXMessage.addAll(messageList);
        if (messageList != null && messageList.size() > 0) {
            // Up to 2000 older messages before the first in-memory one are loaded from the
            // database and appended after the in-memory ones. For example, memory m5..m9 plus
            // database m1..m4 gives a stash of m5..m9 followed by m1..m4.
            lastHXMessage.addAll(conversation.loadMoreMsgFromDB(messageList.get(0).getMsgId(), 2000));
        }
        unloginChatMessages = lastHXMessage;
        // The conversation and its messages are deleted before logout, leaving unloginChatMessages
        // as the only copy held here.
        EMClient.getInstance().chatManager().deleteConversation(imBean.getUsername(), true);
        HyphenateHelper.getInstance().logout(false);
    }
}
