/*
 * Parameter page data: a car name and a list of ConBean entries, stored and returned unchanged
 * through plain accessors.
 */
package com.selvovel.details.bean;

import java.util.List;

/**
 * 描述：参数配置页面 数据bean
 */

public class ParameterBean {

    public String carname;
    public List<ConBean> con_lists;

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public List<ConBean> getCon_lists() {
        return con_lists;
    }

    public void setCon_lists(List<ConBean> con_lists) {
        this.con_lists = con_lists;
    }

}
