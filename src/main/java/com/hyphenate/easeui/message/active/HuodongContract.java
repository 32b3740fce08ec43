/*
 * Pairs the message screen with its presenter: the presenter loads activity messages and marks one
 * by id, and reports outcomes through the view's finish, success, failure and toast callbacks.
 */
package com.hyphenate.easeui.message.active;

import com.hyphenate.easeui.message.deal.DealMessageContract;
import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.commonmodules.mine.message.UserMessageBean;

import java.util.List;

public interface HuodongContract {

    interface View extends BaseView<DealMessageContract.Presenter> {

        void showToast(String error);

        void onRequestFinished();

        void onRequestSuccess(List<UserMessageBean> list);

        void onRequestFail();
    }

    interface Presenter extends BasePresenter {

        void requestHuodongMessage();

        void updateStatus(String message_id);
    }
}
