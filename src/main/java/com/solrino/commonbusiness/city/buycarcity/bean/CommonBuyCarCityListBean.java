package com.solrino.commonbusiness.city.buycarcity.bean;

import android.os.Parcel;

import java.util.ArrayList;

/**
 * Declares its own subcity field, which hides the parent's; the parcel constructor fills only the
 * parent field, so this one stays null.
 */
public class CommonBuyCarCityListBean extends CommonBuyCarCityBean {

    public ArrayList<CommonBuyCarCityBean> subcity; //子城市列表

    public CommonBuyCarCityListBean(Parcel in) {

        super(in);
    }


    /**
     * Returns the hiding field, not the one the parcel filled.
     */
    @Override
    public ArrayList<CommonBuyCarCityBean> getSubcity() {
        return subcity;
    }
}
