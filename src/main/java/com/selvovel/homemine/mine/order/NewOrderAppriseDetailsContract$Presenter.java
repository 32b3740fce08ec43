package com.selvovel.homemine.mine.order;

import com.selvovel.commonmodules.base.BasePresenter;

/**
 * 描述：订单评价详情
 */
public interface NewOrderAppriseDetailsContract$Presenter extends BasePresenter{
    /**
     *  查询单笔订单评价详情数据
     */
    void requestAppriseDetails(String orderId);

}
