/*
 * Declares the calls between the order rating details screen and its presenter. There is one
 * request by order id, answered with the raw response text or a failure, plus loading toggles and
 * toasts.
 */
package com.selvovel.homemine.mine.order;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;

public interface NewOrderAppriseDetailsContract {

    /**
     * 描述：订单评价详情
     */
    public interface Presenter extends BasePresenter{
        /**
         *  查询单笔订单评价详情数据
         */
        void requestAppriseDetails(String orderId);

    }

    /**
     * 描述：订单评价详情
     */
    public interface View extends BaseView<NewOrderAppriseDetailsContract.Presenter> {

          /**
           * View callbacks for the rating details screen; success passes the raw response text.
           */
          void requestLoadingShow();

          void requestLoadingFinsh();
          /**
           *  查询单笔订单评价详情数据
           */
          void requestAppriseDetailsSuccess(String apprise_details);

          /**
           * Takes no argument, so a failed details request carries no reason to the view.
           */
          void requestAppriseDetailsFail();

          void showToastTv(String msg);
    }
}
