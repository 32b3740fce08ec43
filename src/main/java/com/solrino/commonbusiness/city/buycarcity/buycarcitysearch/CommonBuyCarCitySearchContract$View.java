package com.solrino.commonbusiness.city.buycarcity.buycarcitysearch;

import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.modules.dependence.bean.CityView;

import java.util.ArrayList;

public interface CommonBuyCarCitySearchContract$View extends BaseView<CommonBuyCarCitySearchContract$Presenter> {

    /**
     * datas may be empty or null.
     */
    void successSearchCity(ArrayList<CityView> datas);

    void onFailure();
}
