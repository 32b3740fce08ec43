/*
 * Gson target for the data part of the label response. The presenter reads only list from it, the
 * label entries shown as chips. customer_mobile is parsed alongside.
 */
package com.selvovel.homemine.mine.setting.feedback.bean;

import java.util.List;

public class FeedBackInfoBean {
    public String customer_mobile;
    public List<FeedBackLabelBean> list;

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
