package com.solrino.commonbusiness.city;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.modules.dependence.bean.CityView;

/**
 * Presenter side of the city picker; position 0 stands for the located city, as the view's
 * auto-select relies on.
 */
public interface ChooseCityContract$Presenter extends BasePresenter {
    void cityListItemClick(int position);
    void requestData();
    CityView getLocationCityView();
}
