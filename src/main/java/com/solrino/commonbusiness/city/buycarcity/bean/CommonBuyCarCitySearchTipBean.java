/*
 * Plain holder with public fields and matching getters and setters. Nothing checks or converts the
 * values, and lists stays null until it is set.
 */
package com.solrino.commonbusiness.city.buycarcity.bean;

import com.selvovel.modules.dependence.bean.CityView;

import java.util.ArrayList;

/**
 * One page of city search suggestions; offset is kept as a string exactly as received.
 */
public class CommonBuyCarCitySearchTipBean {

    public String offset;
    public ArrayList<CityView> lists;

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public ArrayList<CityView> getLists() {
        return lists;
    }

    public void setLists(ArrayList<CityView> lists) {
        this.lists = lists;
    }
}
