package com.solrino.commonbusiness.city.buycarcity.buycarcitysearch;

import com.selvovel.commonmodules.base.BasePresenter;

/**
 * description:city 列表_interface->service
 *
 */
public interface CommonBuyCarCitySearchContract$Presenter extends BasePresenter {
    /**
     * Sends searchstr to the server. The result comes back through the view's successSearchCity or
     * onFailure.
     */
    void requestSearchCity(String searchstr);
}
