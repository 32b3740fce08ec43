package com.selvovel.homemine.mine.order;

import com.selvovel.commonmodules.base.BasePresenter;

/**
 * 用户订单评价
 */
public interface OrderAppriseContract$Presenter extends BasePresenter {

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
