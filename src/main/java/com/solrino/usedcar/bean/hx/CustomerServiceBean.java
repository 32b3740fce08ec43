/*
 * Holds one CustomerServiceDataBean in data, public and also reachable through a getter and
 * setter.
 */
package com.solrino.usedcar.bean.hx;

public class CustomerServiceBean {
    public CustomerServiceDataBean data;

    public CustomerServiceDataBean getData() {
        return data;
    }

    public void setData(CustomerServiceDataBean data) {
        this.data = data;
    }
}
