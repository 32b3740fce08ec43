/*
 * Groups a hot-city list, an index-letter title and one instance of each city bean type as public
 * fields with plain accessors. The class does no checks or conversion, so every field may be null.
 */
package com.solrino.commonbusiness.city.buycarcity.bean;

import java.util.ArrayList;

public class CommonBuyCarCityPackage {

    public ArrayList<CommonBuyCarCityBean> hot_city; //热门城市列表

    public String e_title; //索引字母

    /**
     * Base bean, whose getSubcity returns the parent-level child list.
     */
    public CommonBuyCarCityBean commonBuyCarCityBean;
    /**
     * Subclass whose getSubcity returns its own hiding field, which is filled from the parent's
     * field when read from a parcel.
     */
    public CommonBuyCarCityListBean commonBuyCarCityListBean;

    public ArrayList<CommonBuyCarCityBean> getHot_city() {
        return hot_city;
    }

    public void setHot_city(ArrayList<CommonBuyCarCityBean> hot_city) {
        this.hot_city = hot_city;
    }

    public String getE_title() {
        return e_title;
    }

    public void setE_title(String e_title) {
        this.e_title = e_title;
    }

    public CommonBuyCarCityBean getCommonBuyCarCityBean() {
        return commonBuyCarCityBean;
    }

    public void setCommonBuyCarCityBean(CommonBuyCarCityBean commonBuyCarCityBean) {
        this.commonBuyCarCityBean = commonBuyCarCityBean;
    }

    public CommonBuyCarCityListBean getCommonBuyCarCityListBean() {
        return commonBuyCarCityListBean;
    }

    public void setCommonBuyCarCityListBean(CommonBuyCarCityListBean commonBuyCarCityListBean) {
        this.commonBuyCarCityListBean = commonBuyCarCityListBean;
    }

}
