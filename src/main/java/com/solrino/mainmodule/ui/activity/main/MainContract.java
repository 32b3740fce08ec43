/*
 * Declares the main page's presenter and view pair: the presenter fetches city, bargain booth,
 * list bargain and reservation count data, and the view receives each result through its matching
 * callback, with CityView and BargainBoothesBean as the payloads.
 */
package com.solrino.mainmodule.ui.activity.main;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.modules.dependence.bean.BargainBoothesBean;
import com.selvovel.modules.dependence.bean.CityView;

public interface MainContract {

    public interface Presenter extends BasePresenter {
        void requestCityData();

        void getBargainEntrance();

        void getBargainListEntrance();

        void requestReserveNum();
    }

    public interface View extends BaseView<MainContract.Presenter> {
        void showLocation(CityView cityView2);
        void refreshUI();
        void changeHomeCityRefresh();
        void onLocationFinish(boolean needFail);
        void onGetBargain(BargainBoothesBean mBargainBean);
        void onGetListBargain(BargainBoothesBean mBargainBean);
        void onReserveNumOk(String t);
    }
}
