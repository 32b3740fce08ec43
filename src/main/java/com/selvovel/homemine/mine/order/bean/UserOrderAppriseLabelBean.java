/*
 * Holds two label lists, car and man. Their element types have the same three text fields but are
 * separate classes, so an entry cannot move from one list to the other without being copied.
 */
package com.selvovel.homemine.mine.order.bean;

import java.util.List;

public class UserOrderAppriseLabelBean {

    public List<UserOrderAppriseLabelCarBean> car;
    public List<UserOrderAppriseLabelManBean> man;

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
