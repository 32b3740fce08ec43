/*
 * Groups the queryable cities under one province, identified by name and code; the fields have
 * only getters, and citys stays null when nothing fills it.
 */
package com.selvovel.homemine.mine.vehicletools.bean;

import com.selvovel.commonmodules.bean.db.QueryViolationBean;

import java.util.List;

/**
 * One province of the violation city list, with the cities where violations can be queried.
 */
public class QueryViolationCity {

    private String province_name;
    private String province_code;
    private List<QueryViolationBean> citys;

    public String getProvince_name() {
        return province_name;
    }

    public String getProvince_code() {
        return province_code;
    }

    public List<QueryViolationBean> getCitys() {
        return citys;
    }
}
