package com.hyphenate.easeui.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.message.memessage.MsgCountBean;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.dependence.interfaces.MessageCountListener;
import com.selvovel.modules.dependence.interfaces.MessageReceiverListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The count on the message tab's dot: the unread chat messages plus, for a logged-in user, the
 * unread messages of the message center (total_unread_message of get_unread_message_count). The
 * listeners get the total on the main thread.
 */
public class MessageCountUtil {

    private static MessageCountUtil instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<MessageCountListener> listeners = new ArrayList<MessageCountListener>();
    private final List<MessageReceiverListener> receiverListeners = new ArrayList<MessageReceiverListener>();

    private MessageCountUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MessageCountUtil getInstance(Context context) {
        if (instance == null) {
            instance = new MessageCountUtil(context);
        }
        return instance;
    }

    public void addListener(MessageCountListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MessageCountListener listener) {
        listeners.remove(listener);
    }

    public void addMessageReceiverListener(MessageReceiverListener listener) {
        if (listener != null && !receiverListeners.contains(listener)) {
            receiverListeners.add(listener);
        }
    }

    public void removeMessageReceiverListener(MessageReceiverListener listener) {
        receiverListeners.remove(listener);
    }

    /** Starts following the IM: the dot shows the current count. */
    public void registEmClient() {
        refreshMsgDot();
    }

    /** Stops following the IM: no more new-message calls. */
    public void stopEmClient() {
        receiverListeners.clear();
    }

    public void refreshMsgDot() {
        final int imUnread = EMClient.getInstance().chatManager().getUnreadMessageCount();
        if (!UserUtils.isLogin()) {
            notifyCount(imUnread);
            return;
        }
        HttpSender.sendPost(Global.urlConfig.get_unread_message_count(), RequestParamsUtils.getBaseRequestParams(), new HttpCallback() {
            @Override
            public void onSuccess(int origin, String result) {
                int total = imUnread;
                try {
                    JsonBean<MsgCountBean> bean = U2Gson.getInstance().fromJson(result, new TypeToken<JsonBean<MsgCountBean>>() {
                    }.getType());
                    total += Integer.parseInt(bean.getData().total_unread_message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                notifyCount(total);
            }

            @Override
            public void onFailure(int origin, Exception error, String msg) {
                notifyCount(imUnread);
            }
        });
    }

    private void notifyCount(final int count) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (MessageCountListener listener : new ArrayList<MessageCountListener>(listeners)) {
                    listener.onMessageCountReceived(count);
                }
            }
        });
    }
}
