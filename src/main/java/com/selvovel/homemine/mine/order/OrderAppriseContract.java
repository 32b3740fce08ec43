/*
 * Declares the calls between the order rating screen and its presenter, which loads the label list
 * and submits one rating. Each rating has separate car and service-person parts. Success callbacks
 * pass the server's answer as a plain string for the view to parse. The view also shows and closes
 * a loading prompt.
 */
package com.selvovel.homemine.mine.order;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;

/**
 * Unlike NewOrderAppriseContract, the label request takes no score or user. Each rating part sends
 * its labels as one String, and each part has its own star score and its own text.
 */
public interface OrderAppriseContract {

    /**
     * 用户订单评价
     */
    public interface Presenter extends BasePresenter {

        /**
         * 请求评价列表
         */
        void requestAppriseLabel();

        /**
         * 请求提交评价
         *
         * @param order_id     订单ID
         * @param car_id       车辆ID
         * @param car_star     车辆等级分数
         * @param car_evaluate 车辆自定义评论
         * @param car_label    车辆评论标签
         * @param man_star     服务人员等级分数
         * @param man_evaluate 服务人员评论
         * @param man_label    服务人员评论标签
         */
        void requestSubmitApprise(String order_id, String car_id, int car_star, String car_evaluate, String car_label, int man_star, String man_evaluate, String man_label);
    }

    /**
     * 用户订单评价
     */
    public interface View extends BaseView<OrderAppriseContract.Presenter> {

        /**
         * 请求评价列表失败
         */
        void requestAppriseLabelFail();

        /**
         * 请求评价列表成功
         *
         * @param result 返回数据
         */
        void requestAppriseLabelSuccess(String result);

        /**
         * 关闭加载提示框
         */
        void requestLoadingFinsh();

        /**
         * 展示加载提示框
         */
        void requestLoadingShow();

        /**
         * 请求提交评价失败
         */
        void requestSubmitAppriseFail();

        /**
         * 请求提交评价成功
         *
         * @param result 返回数据
         */
        void requestSubmitAppriseSuccess(String result);

        /**
         * toast提示
         *
         * @param toast 提示文字
         */
        void showToastTv(String toast);
    }
}
