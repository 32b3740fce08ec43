/*
 * Pairs the interaction-message list screen with its presenter. The presenter loads pages, marks
 * messages read and deletes them, then reports back through the view's start, success, failure and
 * finish callbacks.
 */
package com.hyphenate.easeui.message.interaction;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.commonmodules.mine.message.UserMessageBean;

import java.util.ArrayList;

/**
 * 互动消息
 */

public interface InteractionContract {
    interface View extends BaseView<Presenter> {
        void requestInteractionMessageStart();

        void requestInteractionlMessageSuccess(boolean isClear,ArrayList<UserMessageBean> list);

        void requestInteractionMessageFailure(String e);

        void requestInteractionFinsh();

        /**
         * The presenter uses this count as the offset when it fetches the next page.
         */
        int getMessgeListCount();//获取消息数量

        void showToast(String msg);
    }

    interface Presenter extends BasePresenter {
        void requestInteractionMessage(boolean isClear);

        void updateStatus(String messageId);//修改消息读取状态为已读

        void deleteMsg(String messageId);
    }
}
