package com.solrino.commonbusiness.city.buycarcity.bean;

import android.os.Parcel;

import java.util.ArrayList;

/**
 * Declares its own subcity field, which hides the parent's; the two are kept in step when the bean
 * is read from or written to a parcel.
 */
public class CommonBuyCarCityListBean extends CommonBuyCarCityBean {

    public ArrayList<CommonBuyCarCityBean> subcity; //子城市列表

    public CommonBuyCarCityListBean(Parcel in) {

        super(in);
        subcity = super.subcity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.subcity = subcity;
        super.writeToParcel(dest, flags);
    }


    /**
     * Returns the hiding field, which the parcel constructor fills from the parent one.
     */
    @Override
    public ArrayList<CommonBuyCarCityBean> getSubcity() {
        return subcity;
    }
}
