/*
 * Pairs a list of car label entries with a list of man label entries; both stay null until set.
 */
package com.solrino.usedcar.ui.fragment.mine.order.bean;

import java.util.List;

public class UserOrderAppriseLabelBean {

    private List<UserOrderAppriseLabelCarBean> car;
    private List<UserOrderAppriseLabelManBean> man;

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this bean.
     */
    public List<UserOrderAppriseLabelCarBean> getCar() {
        return car;
    }

    public void setCar(List<UserOrderAppriseLabelCarBean> car) {
        this.car = car;
    }

    public List<UserOrderAppriseLabelManBean> getMan() {
        return man;
    }

    public void setMan(List<UserOrderAppriseLabelManBean> man) {
        this.man = man;
    }
}
