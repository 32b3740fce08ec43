/*
 * Serializable wrapper that holds a single imported payment-message object under pay_message and
 * adds no logic of its own; the field stays null until setPay_message is called.
 */
package com.solrino.usedcar.bean.resp.user_favcarlist;

import com.selvovel.commonmodules.bean.resp.user_favcarlist.PayMessageData;

import java.io.Serializable;

public class PublishCarPayBean implements Serializable{

    private PayMessageData pay_message;

    public PayMessageData getPay_message() {
        return pay_message;
    }

    public void setPay_message(PayMessageData pay_message) {
        this.pay_message = pay_message;
    }
}
