/*
 * Holds a list of district CityView entries together with a string offset, as public fields with
 * plain getters and setters.
 */
package com.solrino.commonbusiness.city.buycarcity.bean;

import com.selvovel.modules.dependence.bean.CityView;

import java.util.List;

public class CommonBuyCarCityDistrictsBean {

    public String offset;
    public List<CityView> lists;

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public List<CityView> getLists() {
        return lists;
    }

    public void setLists(List<CityView> lists) {
        this.lists = lists;
    }

}
