/*
 * Pairs the message-centre view with its presenter. The presenter is handed to the view through
 * BaseView's setPresenter. The presenter is then driven by loadMessages and onMessagesShown, and
 * answers through the view's show and render methods.
 */
package com.hyphenate.easeui.message.memessage;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;

/**
 * The message center: the presenter loads the categories' counts, the view lists them with the
 * local recommendations and the chats.
 */
public interface MeMessageContract {

    /**
     * setPresenter comes from BaseView<Presenter>; MeMessageFragment stores the presenter only
     * through it.
     */
    interface View extends BaseView<Presenter> {

        void showLoading();

        void showError();

        void showToast(String message);

        void showContent();

        /** The counts of each category; null when the response held none. */
        void renderMessages(MsgCountBean messages);

        /**
         * pos names a changed position; the fragment shown ignores it and reloads the whole list
         * on receive.
         */
        void onMessageReceived(int pos);

        void onMessageRead(int pos);

        void onMessageDelivered(int pos);

        void onMessageChanged(int pos);
    }

    interface Presenter extends BasePresenter {

        /**
         * In MeMessageFragment it is called after the conversation list has been refreshed, except
         * on a status-page reload, which reuses the last list.
         */
        void loadMessages();

        /** The list is on screen: the tab's dot follows what it shows. */
        void onMessagesShown();
    }
}
