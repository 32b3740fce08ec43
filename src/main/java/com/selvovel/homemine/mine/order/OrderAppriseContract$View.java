package com.selvovel.homemine.mine.order;

import com.selvovel.commonmodules.base.BaseView;

/**
 * 用户订单评价
 */
public interface OrderAppriseContract$View extends BaseView<OrderAppriseContract$Presenter> {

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
