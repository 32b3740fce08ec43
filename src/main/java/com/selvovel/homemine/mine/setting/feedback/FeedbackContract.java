/*
 * Pairs the feedback view and presenter: each of the presenter's two requests answers through a
 * loading, a success and a fail callback on the view.
 */
package com.selvovel.homemine.mine.setting.feedback;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.homemine.mine.setting.feedback.bean.FeedBackLabelBean;

import java.util.List;

/**
 * 意见反馈: the label list request and the feedback submit, as FeedbackPresenter drives them.
 */
public interface FeedbackContract {

    interface View extends BaseView<Presenter> {
        void getLabelLoading();

        void getLabelSuccess(List<FeedBackLabelBean> list);

        void getLabelFail();

        void requestSendFeedLoading();

        void requestSendFeedSuccess();

        void requestSendFeedFail(String msg);
    }

    interface Presenter extends BasePresenter {
        void requestGetLabel();

        /**
         * The activity passes an empty labelId when no type is chosen, and passes content and
         * mobile trimmed.
         */
        void requestSendFeedData(String labelId, String content, String mobile);
    }
}
