package com.selvovel.homemine.mine.setting.notice;

import com.selvovel.commonmodules.base.BasePresenter;

public interface NoticeManagerContract$Presenter extends BasePresenter {
    /**
     * status is sent as the "status" parameter; the view calls it with 1 to turn on and 0 to turn
     * off.
     */
    void requestSetSubscriptionNotice(int status);
}
