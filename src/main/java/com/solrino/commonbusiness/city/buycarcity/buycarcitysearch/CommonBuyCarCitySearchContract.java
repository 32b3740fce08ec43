/*
 * Declares the city search screen's presenter and view. The only request is a free-text search,
 * and its cities arrive as a plain list of CityView.
 */
package com.solrino.commonbusiness.city.buycarcity.buycarcitysearch;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.modules.dependence.bean.CityView;
import java.util.ArrayList;

public interface CommonBuyCarCitySearchContract {

    /**
     * description:city 列表_interface->service
     *
     */
    public interface Presenter extends BasePresenter {
        /**
         * Sends searchstr to the server. The result comes back through the view's successSearchCity or
         * onFailure.
         */
        void requestSearchCity(String searchstr);
    }

    /**
     * Typed to this contract's Presenter, unlike the reservation views, which use Object.
     */
    public interface View extends BaseView<CommonBuyCarCitySearchContract.Presenter> {

        /**
         * datas may be empty or null.
         */
        void successSearchCity(ArrayList<CityView> datas);

        void onFailure();
    }
}
