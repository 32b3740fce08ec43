/*
 * Holds a city's name, code, cityid and active flag, together with its districts in child, so one
 * city bean carries the whole branch below it.
 */
package com.selvovel.sellcar.function.reservesell.bean;

import com.selvovel.sellcar.view.pickerview.IPickerViewData;
import java.util.ArrayList;

/**
 * A city of the region picker, with its districts.
 */
public class SellCarCityBean implements IPickerViewData {
    public String name;
    public String code;
    public String cityid;
    public String active;
    /**
     * Not initialised here, so it stays null until something assigns it, and callers must check it
     * before iterating.
     */
    public ArrayList<SellCarAreaBean> child;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getCityid() {
        return cityid;
    }

    public String getActive() {
        return active;
    }

    public ArrayList<SellCarAreaBean> getChild() {
        return child;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
