/*
 * Declares the calls between the new order rating form and its presenter. The presenter submits a
 * rating or fetches the tags for a service score. The view receives raw response text, failures,
 * loading toggles and toast messages.
 */
package com.selvovel.homemine.mine.order;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;

/**
 * Scores travel as ints when submitting, but service_score is a String for the tag query, so
 * callers convert between the two.
 */
public interface NewOrderAppriseContract {

    /**
     * Presenter for submitting an order rating and for loading the labels that match a service score.
     */
    public interface Presenter extends BasePresenter{

        /**
         *  提交评价请求数据接口
         */
        void requestSubmitApprise(String order_id,String car_id,int level_score,int service_score,String evaluate_content,String picsId,int isAnonymous,String labelId);

        /**
         * 查询评论标签接口
         */
        void requestAppriseLabel(String service_score,String userid);
    }

    /**
     * View callbacks for the rating submit screen; success callbacks receive the raw response string,
     * which the view parses.
     */
    public interface View extends BaseView<NewOrderAppriseContract.Presenter> {

          void requestLoadingShow();

          void requestLoadingFinsh();
          /**
           *  提交评价请求数据接口
           */
          void requestSubmitAppriseSuccess(String apprise_array);

          void requestSubmitAppriseFail();

          void requestAppriseLabelSuccess(String apprise_array);

          void requestAppriseLabelFail();

          void showToastTv(String msg);
    }
}
