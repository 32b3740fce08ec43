/*
 * Declares the two sides of the buy-car city picker. The presenter takes requests for the city
 * list, the car count, the districts and the location, and answers only through the View
 * callbacks, all of which return nothing.
 */
package com.solrino.commonbusiness.city.buycarcity;

import com.solrino.commonbusiness.city.buycarcity.bean.CommonBuyCarCityDistrictsBean;
import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.modules.dependence.bean.CityView;

import java.util.ArrayList;

/**
 * The buy-car city picker and the presenter that loads its city list, districts and location.
 */
public interface CommonBuyCarCityChooseContract {

    /**
     * Each callback reports one presenter result. setCityListData takes the cities and their index
     * letters as two separate lists.
     */
    interface View extends BaseView<Presenter> {
        void onLoadingStart();

        void onLoadingFinsh();

        void onFailure();

        void setCityListData(ArrayList<CityView> allCityList, ArrayList<String> letters);

        /**
         * @param cityView the located city, or null when location failed
         */
        void setLocationCityName(CityView cityView);

        void setCarTotal(String total);

        /**
         * @param districtsBean the districts of the city, or null when none came back
         */
        void cityDistrictsList(CommonBuyCarCityDistrictsBean districtsBean);
    }

    interface Presenter extends BasePresenter {
        void requestData();

        void requestCarCountByCity(String cityId, String districtId);

        void requestCityDistricts(String cityId, String districtId);

        void checkLocation();
    }
}
