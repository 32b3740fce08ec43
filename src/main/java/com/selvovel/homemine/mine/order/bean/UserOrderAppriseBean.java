/*
 * Wraps a single UserOrderAppriseLabelBean in the field data, which is null until set.
 */
package com.selvovel.homemine.mine.order.bean;

public class UserOrderAppriseBean {
    public UserOrderAppriseLabelBean data;

    public UserOrderAppriseLabelBean getData() {
        return data;
    }

    public void setData(UserOrderAppriseLabelBean data) {
        this.data = data;
    }
}
