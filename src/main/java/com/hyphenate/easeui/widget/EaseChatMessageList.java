package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

/**
 * The chat screen's message list: the messages of the conversation with one user, through an
 * EaseMessageAdapter.
 */
public class EaseChatMessageList extends ListView {

    public EaseMessageAdapter messageAdapter;

    public EaseChatMessageList(Context context) {
        super(context);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(String toChatUsername, EaseCustomChatRowProvider customChatRowProvider) {
        messageAdapter = new EaseMessageAdapter(getContext(), toChatUsername, this);
        messageAdapter.setCustomChatRowProvider(customChatRowProvider);
        setAdapter(messageAdapter);
        refreshSelectLast();
    }

    public void setItemClickListener(EaseChatRow.MessageListItemClickListener listener) {
        messageAdapter.setItemClickListener(listener);
    }

    public void refresh() {
        if (messageAdapter != null) {
            messageAdapter.refresh();
        }
    }

    public void refreshSelectLast() {
        if (messageAdapter != null) {
            messageAdapter.refreshSelectLast();
        }
    }

    public EaseMessageAdapter getMessageAdapter() {
        return messageAdapter;
    }
}
