/*
 * Holds a customer's mobile number and a list of FeedBackLabelBean entries; the setters store the
 * given values as they are, with no validation.
 */
package com.selvovel.usedcar.mine.setting.feedback.bean;

import java.util.List;

public class FeedBackInfoBean {
    private String customer_mobile;
    private List<FeedBackLabelBean> list;

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public List<FeedBackLabelBean> getList() {
        return list;
    }

    public void setList(List<FeedBackLabelBean> list) {
        this.list = list;
    }
}
