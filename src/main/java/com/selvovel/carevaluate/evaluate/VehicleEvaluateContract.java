/*
 * Pairs the valuation screen's callbacks with its presenter's requests. The view is bound to its
 * presenter through BaseView. The presenter is asked to check C2B support for a city, submit the
 * car's information, load slide data and fetch visiting cities. It answers through the View
 * methods such as setLocationCityC2B, setC2bSlideData and backToSellCarFragment.
 */
package com.selvovel.carevaluate.evaluate;

import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.commonmodules.bean.C2bSlide;
import com.selvovel.modules.dependence.bean.C2BSubmitNewBean;

/**
 * Contract of the valuation result screen (VehicleEvaluateActivity) and its presenter
 * (VehicleEvaluatePresenter): the requests the screen makes and the answers it is handed.
 */
public interface VehicleEvaluateContract {

    interface View extends BaseView<Presenter> {
        void setLocationCityC2B(String cityName, boolean hasC2B);

        void onStartLoading();

        void onEndLoading();

        void onLoadError();

        void backToSellCarFragment(C2BSubmitNewBean c2BSubmitBean);

        void setC2bSlideData(C2bSlide c2bSlide);
    }

    interface Presenter {
        void checkC2b(String cityId);

        /**
         * Takes the phone number, the bean to submit, and the province, city, district and area
         * names and codes as separate strings; cityID is passed apart from city_code.
         */
        void submitC2BCarInfomationNew(String mMobile, C2BSubmitNewBean bean, String province_name, String province_code,
                                       String city_name, String city_code, String cityID, String districtid,
                                       String area_name, String area_code);

        void c2bSlideData();

        void getC2bVisitingCity(String mSellingCityID);
    }
}
