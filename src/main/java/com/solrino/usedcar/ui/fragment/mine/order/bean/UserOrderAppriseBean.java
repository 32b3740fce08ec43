/*
 * Wraps one UserOrderAppriseLabelBean; the field is public, so it can change without the setter.
 */
package com.solrino.usedcar.ui.fragment.mine.order.bean;

public class UserOrderAppriseBean {

    public UserOrderAppriseLabelBean data;
    public UserOrderAppriseLabelBean getData() {
        return data;
    }
    public void setData(UserOrderAppriseLabelBean data) {
        this.data = data;
    }

}
