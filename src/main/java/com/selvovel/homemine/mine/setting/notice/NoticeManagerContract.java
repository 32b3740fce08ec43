/*
 * Couples the subscription-notice switch: the presenter sends one on or off request, and the view
 * receives its start, finish, success and fail callbacks.
 */
package com.selvovel.homemine.mine.setting.notice;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;

public interface NoticeManagerContract {

    public interface Presenter extends BasePresenter {
        /**
         * status is sent as the "status" parameter; the view calls it with 1 to turn on and 0 to turn
         * off.
         */
        void requestSetSubscriptionNotice(int status);
    }

    /**
     * Callbacks for one subscription request: Start, then either Finsh followed by Success, or Fail
     * alone.
     */
    public interface View extends BaseView<NoticeManagerContract.Presenter> {
        void requestSubscriptionNoticeSuccess(int status);

        void requestSubscriptionNoticeFinsh();

        void requestSubscriptionNoticeStart();

        /**
         * errorMsg is the only detail of a failure handed to the view.
         */
        void requestSubscriptionNoticeFail(String errorMsg);
    }
}
