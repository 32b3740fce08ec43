package com.selvovel.homemine.mine.setting.notice;

import com.selvovel.commonmodules.base.BaseView;

/**
 * Callbacks for one subscription request: Start, then either Finsh followed by Success, or Fail
 * alone.
 */
public interface NoticeManagerContract$View extends BaseView<NoticeManagerContract$Presenter> {
    void requestSubscriptionNoticeSuccess(int status);

    void requestSubscriptionNoticeFinsh();

    void requestSubscriptionNoticeStart();

    void requestSubscriptionNoticeFail(String errorMsg);
}
