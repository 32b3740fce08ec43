/*
 * Wraps a single AdviserInfoDataBean in its data field, which is reachable both directly and
 * through the accessors.
 */
package com.solrino.commonbusiness.reservation.bean;

public class AdviserInfoBean {
    public AdviserInfoDataBean data;

    public AdviserInfoDataBean getData() {
        return data;
    }

    public void setData(AdviserInfoDataBean data) {
        this.data = data;
    }
}
