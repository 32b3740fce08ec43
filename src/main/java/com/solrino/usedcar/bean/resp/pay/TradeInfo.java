package com.solrino.usedcar.bean.resp.pay;

/**
 * One payment as the pay-info query answers it (read by ui/activity/PayResultActivity and the old
 * PayOrderActivity, which waits for status "2").
 */
public class TradeInfo {

    private String status;
    private String product_name;
    private String pay_sn;
    private String updatetime;
    private String pay_type;
    private String error_msg;

    public String getStatus() {
        return status;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getError_msg() {
        return error_msg;
    }
}
