/*
 * Declares the two sides of the city picker. The presenter loads the list and handles taps by
 * position, and the view shows loading states, the located city and the list data. The view also
 * reports which entry point opened it, and the two location-item callbacks split on that entry
 * point.
 */
package com.solrino.commonbusiness.city;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.commonmodules.bean.CityPackage;
import java.util.ArrayList;

public interface ChooseCityContract {

    /**
     * Presenter side of the city picker; position 0 stands for the located city, as the view's
     * auto-select relies on.
     */
    public interface Presenter extends BasePresenter {
        void cityListItemClick(int position);
        void requestData();
        /**
         * Lets the view read the located city from the presenter.
         */
        CityView getLocationCityView();
    }

    /**
     * View side of the city picker; getOrgin and getSellOrCard let the presenter branch on the entry
     * point.
     */
    public interface View extends BaseView<ChooseCityContract.Presenter> {
        String getOrgin();
        void onLoadingStart();
        void onLoadingFinsh();
        void onFailure();
        void setLocationCityName(String locationCityName);
        void onStatisticEventItemClick();
        /**
         * Called for the sell-car entry; returns the located city to the caller with result code 2.
         */
        void onLocationItemClickOrgin_Seller_Car_Collection();
        /**
         * Called for other entries; saves the located city as the chosen city and closes.
         */
        void onLocationItemClickOrgin_other();
        String getSellOrCard();
        void setCityChanged(boolean isChanged);
        void setSelectedShow(boolean selected);
        /**
         * The city packages and the string list arrive together in one call.
         */
        void setCityListData(ArrayList<CityPackage> data, ArrayList<String> list);
    }
}
