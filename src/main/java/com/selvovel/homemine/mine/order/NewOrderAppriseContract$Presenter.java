package com.selvovel.homemine.mine.order;

import com.selvovel.commonmodules.base.BasePresenter;

/**
 * Presenter for submitting an order rating and for loading the labels that match a service score.
 */
public interface NewOrderAppriseContract$Presenter extends BasePresenter{

    /**
     *  提交评价请求数据接口
     */
    void requestSubmitApprise(String order_id,String car_id,int level_score,int service_score,String evaluate_content,String picsId,int isAnonymous,String labelId);

    /**
     * 查询评论标签接口
     */
    void requestAppriseLabel(String service_score,String userid);
}
