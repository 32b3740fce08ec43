/*
 * Holds a list of ReasonBean cancel reasons; the list stays null until setCancel_reason is called,
 * and no empty default is created.
 */
package com.solrino.commonbusiness.reservation.bean;

import java.util.List;

public class CancelReasonBean {
    private List<ReasonBean> cancel_reason;

    public List<ReasonBean> getCancel_reason() {
        return cancel_reason;
    }

    public void setCancel_reason(List<ReasonBean> cancel_reason) {
        this.cancel_reason = cancel_reason;
    }
}
