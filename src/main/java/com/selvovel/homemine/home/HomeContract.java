/*
 * Defines the home screen's view and presenter contract: the presenter's request methods start
 * loads, and the view receives each result through a matching success or failure callback.
 */
package com.selvovel.homemine.home;

import com.ab.ads.abadinterface.ABAdFactory;
import com.ab.ads.abadinterface.ABNativeAd;
import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.commonmodules.bean.CheckCityBean;
import com.selvovel.commonmodules.bean.HotSearchListBean;
import com.selvovel.commonmodules.bean.MainSelectBean;
import com.selvovel.homemine.home.bean.HomeConfigBean;
import com.selvovel.homemine.home.bean.MyCarListBean;

public interface HomeContract {
    /**
     * Result callbacks for the presenter's requests; the home config and banner ad loads have a
     * success callback only.
     */
    interface View extends BaseView<Presenter> {
        void requestApiSuccess();

        void requestApiFailure();

        void requestMyCarListSuccess(MyCarListBean myCarListBean);

        void requestMyCarListFailure();

        void requestHomeConfigSuccess(HomeConfigBean homeConfigBean);

        void requestHomeBannerAdSuccess(ABNativeAd abNativeAd);

        void requestCarConfigListSuccess(MainSelectBean mainSelectBean);

        void requestCarConfigListFailure();

        void requestCheckCityInfoSuccess(CheckCityBean checkCityBean);

        void requestCheckCityInfoFailure();

        void requestHotSearchListSuccess(HotSearchListBean hotSearchListBean);

        void requestHotSearchListFailure();
    }

    interface Presenter extends BasePresenter {
        void requestApi();

        void requestMyCarList();

        void requestHomeConfig();

        /**
         * The ad factory comes from the caller rather than being built by the presenter.
         */
        void requestHomeBannerAd(ABAdFactory abAdFactory);

        void requestCarConfigList();

        void requestCheckCity();

        void requestHotSearchList();
    }
}
