/*
 * Holds a trade's status and pay type as strings, so a status check compares text; both are null
 * until set.
 */
package com.selvovel.homemine.mine.order.bean;

/**
 * State of a payment trade as the pay page polls it: status "2" is paid, pay_type the channel used.
 */
public class TradeInfo {
    public String status;
    public String pay_type;

    public String getStatus() {
        return status;
    }

    public String getPay_type() {
        return pay_type;
    }
}
