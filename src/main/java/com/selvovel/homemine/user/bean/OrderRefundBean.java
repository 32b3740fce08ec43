/*
 * Holds only the toast text returned for a refund request.
 */
package com.selvovel.homemine.user.bean;

/**
 * 订单退款申请的结果：提示给用户的文案
 */
public class OrderRefundBean {
    public String toast;

    public String getToast() {
        return toast;
    }
}
