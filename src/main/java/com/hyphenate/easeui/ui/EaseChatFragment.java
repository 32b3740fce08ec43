package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.IMUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chat with one IM user (arguments: "userId" and what the chat screen knows of the car and the
 * visitor). Opening it marks the conversation read; when opened from a car it sends the car card
 * and adds the cards the car brings (the check report's comment, the financial offer); the text
 * the user types is sent with the visitor's details for the service desk.
 */
public class EaseChatFragment extends Fragment implements EaseChatRow.MessageListItemClickListener {

    /** What the host screen decides for the chat. */
    public interface EaseChatFragmentHelper {
        /** Last chance to add attributes to a message the user sends. */
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username, String avatar, String userId);

        void onAvatarLongClick(String username);

        /** True when the host handled the tap. */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    /** A host that fetches the chat partner's details (name, avatar) when the chat opens. */
    public interface ServerChatInfo {
        void syncInfo();
    }

    public Bundle fragmentArgs;
    public String toChatUsername;
    public EaseChatFragmentHelper chatFragmentHelper;
    public EaseChatMessageList messageList;
    public EditText inputView;
    public Button sendButton;

    public void setChatFragmentListener(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentArgs = getArguments() != null ? getArguments() : new Bundle();
        toChatUsername = fragmentArgs.getString("userId");
        messageList = (EaseChatMessageList) view.findViewById(R.id.message_list);
        inputView = (EditText) view.findViewById(R.id.et_sendmessage);
        sendButton = (Button) view.findViewById(R.id.btn_send);

        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EMConversation.EMConversationType.Chat, true);
        conversation.markAllMessagesAsRead();
        if (savedInstanceState == null) {
            addCarMessages();
        }
        messageList.init(toChatUsername, chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null);
        messageList.getMessageAdapter().hasCar = !TextUtils.isEmpty(fragmentArgs.getString("car_id"));
        messageList.setItemClickListener(this);

        String prefill = !TextUtils.isEmpty(fragmentArgs.getString("custom_text_message")) ? fragmentArgs.getString("custom_text_message") : fragmentArgs.getString("capacityMessage");
        if (!TextUtils.isEmpty(prefill)) {
            inputView.setText(prefill);
        }
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputView.getText().toString();
                if (!TextUtils.isEmpty(content.trim())) {
                    inputView.setText("");
                    sendTextMessage(content);
                }
            }
        });
        if (chatFragmentHelper instanceof ServerChatInfo) {
            ((ServerChatInfo) chatFragmentHelper).syncInfo();
        }
    }

    /** The car card and the cards that come with the car, and the message to send on opening. */
    private void addCarMessages() {
        String carId = fragmentArgs.getString("car_id");
        String carname = fragmentArgs.getString("carname");
        if (!TextUtils.isEmpty(carId) && !TextUtils.isEmpty(carname)) {
            IMUtils.imDeleteLastRepeatCarDetailMessage(toChatUsername, carId);
            EMMessage card = createSendMessage(" ");
            card.setAttribute("car_detail", true);
            card.setAttribute("car_id", carId);
            card.setAttribute("carname", carname);
            card.setAttribute("yearmilege", fragmentArgs.getString("yearmilege", ""));
            card.setAttribute("pircerStr", fragmentArgs.getString("pircerStr", ""));
            card.setAttribute("isshowcarpic", "1".equals(fragmentArgs.getString("isshowcarpic")) || "true".equals(fragmentArgs.getString("isshowcarpic")));
            card.setAttribute("carpic", fragmentArgs.getString("carpic", ""));
            card.setAttribute("is_zg_car", fragmentArgs.getString("is_zg_car", ""));
            try {
                JSONObject track = new JSONObject();
                track.put("title", fragmentArgs.getString("trail_title", ""));
                track.put("price", "售价：" + fragmentArgs.getString("pircerStr", "") + " 行驶：" + fragmentArgs.getString("milege", ""));
                track.put("desc", carname);
                track.put("img_url", fragmentArgs.getString("carpic", ""));
                track.put("item_url", fragmentArgs.getString("item_url", ""));
                card.setAttribute("msgtype", new JSONObject().put("track", track));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EMClient.getInstance().chatManager().sendMessage(card);
        }
        if (!TextUtils.isEmpty(fragmentArgs.getString("comment"))) {
            EMMessage ask = createReceiveMessage();
            ask.setAttribute("message_car_ask_str", fragmentArgs.getString("comment"));
            EMClient.getInstance().chatManager().saveMessage(ask);
        }
        if (!TextUtils.isEmpty(fragmentArgs.getString("rel_pricer")) && !TextUtils.isEmpty(fragmentArgs.getString("old_pricer"))) {
            EMMessage offer = createReceiveMessage();
            offer.setAttribute("message_financial_preferences_mortgage_price", fragmentArgs.getString("mortgage_price", ""));
            offer.setAttribute("message_financial_preferences_rel_pricer", fragmentArgs.getString("rel_pricer"));
            offer.setAttribute("message_financial_preferences_old_pricer", fragmentArgs.getString("old_pricer"));
            EMClient.getInstance().chatManager().saveMessage(offer);
        }
        if (!TextUtils.isEmpty(fragmentArgs.getString("auto_send_message"))) {
            sendMessage(createSendMessage(fragmentArgs.getString("auto_send_message")));
        }
    }

    private EMMessage createReceiveMessage() {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(toChatUsername);
        message.addBody(new EMTextMessageBody(" "));
        return message;
    }

    /** A text message to the chat partner with the visitor's details (and the service queue). */
    private EMMessage createSendMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        try {
            JSONObject weichat = new JSONObject();
            if ("1".equals(fragmentArgs.getString("to_skill"))) {
                weichat.put("queueName", fragmentArgs.getString("skill_name") + "");
            }
            JSONObject visitor = new JSONObject();
            visitor.put("userNickname", fragmentArgs.getString("usernickname") + "");
            visitor.put("description", "用户城市：" + fragmentArgs.getString("user_city", "") + "  车源所在城市：" + fragmentArgs.getString("car_city", ""));
            weichat.put("visitor", visitor);
            message.setAttribute("weichat", weichat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    public void sendTextMessage(String content) {
        sendMessage(createSendMessage(content));
        messageList.refreshSelectLast();
    }

    private void sendMessage(EMMessage message) {
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Override
    public boolean onBubbleClick(EMMessage message) {
        return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
    }

    @Override
    public void onBubbleLongClick(EMMessage message) {
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onMessageBubbleLongClick(message);
        }
    }

    public EaseChatMessageList getMessageList() {
        return messageList;
    }

    /** The host got a new intent for this chat: show what came in. */
    public void refreshMessage() {
        if (messageList != null) {
            messageList.refreshSelectLast();
        }
    }

    public void refresh() {
        if (messageList != null) {
            messageList.refresh();
        }
    }

    public void refreshSelectLast() {
        if (messageList != null) {
            messageList.refreshSelectLast();
        }
    }

    public void deleteMessage(String msgId) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            conversation.removeMessage(msgId);
        }
        refresh();
    }

    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
