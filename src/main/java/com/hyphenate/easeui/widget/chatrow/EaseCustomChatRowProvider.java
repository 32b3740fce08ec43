/*
 * Contract for adding custom row kinds: a number of kinds, a kind for each message, and a factory
 * that builds the row for a kind.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * Lets the chat screen show messages of its own kinds: the message list asks it first for each
 * message (EaseChatFragment.EaseChatFragmentHelper.onSetCustomChatRowProvider hands it in).
 */
public interface EaseCustomChatRowProvider {

    /** How many row kinds the provider adds. */
    int getCustomChatRowTypeCount();

    /** The provider's kind for the message, from 1 up, or 0 or less when it is not one of its own. */
    int getCustomChatRowType(EMMessage message);

    /**
     * Builds the row for a message whose kind came back above 0. The row keeps the adapter it is
     * given.
     */
    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
