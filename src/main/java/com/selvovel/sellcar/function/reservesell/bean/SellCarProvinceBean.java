/*
 * Holds a province's name, code and active flag, plus its cities in child; it is the top of the
 * province, city and district nesting that the picker beans form.
 */
package com.selvovel.sellcar.function.reservesell.bean;

import com.selvovel.sellcar.view.pickerview.IPickerViewData;
import java.util.ArrayList;

/**
 * A province of the sell-car region picker (get_mcapi_city_list), with its open cities; active "1" marks the chosen one.
 */
public class SellCarProvinceBean implements IPickerViewData {
    public String name;
    public String code;
    public String active;
    /**
     * Null until assigned, like the other fields, because no empty list is created by default.
     */
    public ArrayList<SellCarCityBean> child;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getActive() {
        return active;
    }

    public ArrayList<SellCarCityBean> getChild() {
        return child;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
