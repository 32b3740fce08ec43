/*
 * Sends the subscription-notice setting for a view and reports the outcome through the
 * NoticeManagerContract.View callbacks. The constructor registers this presenter with the view.
 * Each request posts the base request parameters plus a "status" field and forwards start, then
 * finish and success, or failure, to the view.
 */
package com.selvovel.homemine.mine.setting.notice;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;

import java.util.TreeMap;

public class NoticeManagerPresenter implements NoticeManagerContract.Presenter {


    public NoticeManagerContract.View noticeView;

    /**
     * Binding both ways here means that creating this object is enough for the view to get its
     * presenter.
     */
    public NoticeManagerPresenter(NoticeManagerContract.View noticeView) {
        this.noticeView = noticeView;
        noticeView.setPresenter(this);
    }

    @Override
    public void requestSetSubscriptionNotice(final int status) {
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        // The value is sent as a decimal string; for example, 1 becomes "1".
        params.put("status", "" + status);
        HttpSender.sendPost(Global.urlConfig.url_sub_status(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                noticeView.requestSubscriptionNoticeStart();
            }

            @Override
            public void onSuccess(int statusCode, String returnStr) {
                // Finish is reported before success, so the loading view clears before the view
                // stores the new status; the status passed on is the one that was sent, not one
                // parsed from returnStr.
                noticeView.requestSubscriptionNoticeFinsh();
                noticeView.requestSubscriptionNoticeSuccess(status);
            }

            @Override
            public void onFailure(int statusCode, Exception e, String message) {
                noticeView.requestSubscriptionNoticeFail(message);
            }
        });
    }

}
