/*
 * Holds three lists for city picking: hot cities and all cities as CityView, and provinces as
 * CommonBuyCarCityProvinceBean; there are only getters, so the lists are filled by assigning the
 * public fields.
 */
package com.selvovel.commonmodules.bean;

import com.selvovel.modules.dependence.bean.CityView;

import java.util.ArrayList;

public class CommonBuyCarCityDataBean {
    public ArrayList<CityView> hot_city;
    public ArrayList<CityView> city_list;
    public ArrayList<CommonBuyCarCityProvinceBean> province_list;

    public ArrayList<CityView> getHot_city() {
        return hot_city;
    }

    public ArrayList<CommonBuyCarCityProvinceBean> getProvince_list() {
        return province_list;
    }

    public ArrayList<CityView> getCity_list() {
        return city_list;
    }
}
