/*
 * Presenter requests cover the plate prefix by city name, the condition options, the labels, the
 * regions by type and city id, the visiting city, and a chosen date. The view has a setter for
 * each kind of result, a light loading show and a dismiss, and backToSellCarFragment, which takes
 * a C2BSubmitNewBean.
 */
package com.selvovel.sellcar.function.reservesell;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.modules.dependence.bean.C2BSubmitNewBean;
import com.selvovel.modules.dependence.bean.CarConditionContentData;
import com.selvovel.sellcar.function.reservesell.bean.SellCarLabelBean;
import com.selvovel.sellcar.function.reservesell.bean.SellCarProvinceBean;
import com.selvovel.sellcar.modules.bean.CarPlate;

import java.util.ArrayList;

/**
 * The sell-car form (C2BSellCarActivity) and its presenter: the form's choices (plate prefix,
 * condition, labels, regions) and the submit.
 */
public interface C2BSellCarContract {

    interface View extends BaseView<Presenter> {
        void setPlaleDate(String year);

        void backToSellCarFragment(C2BSubmitNewBean c2BSubmitBean);

        void onLoadingLightShow();

        void onLoadingDismiss();

        void initUI();

        void setCarPlate(CarPlate carPlate);

        void setCarCondition(ArrayList<CarConditionContentData> carConditionData);

        void setCarLabel(ArrayList<SellCarLabelBean> sellCarLabelBeans);

        void setCarCity(ArrayList<SellCarProvinceBean> sellCarProvinceBeans);
    }

    interface Presenter extends BasePresenter {
        /**
         * Takes every form field as a separate string, twenty-two in all, in a fixed order.
         * Callers must keep that order, since the compiler can't catch swapped neighbours such as
         * province_name and province_code.
         */
        void submitC2BCarInfomation(String city_id, String district_id, String brand_id, String series_id, String mode_id,
                                    String mobile, String license_date, String mileage, String car_name, String type,
                                    String collision_desc, String appearance_desc, String other_desc, String license_locate,
                                    String img_content, String province_name, String province_code, String city_name,
                                    String city_code, String area_name, String area_code, String car_label);

        void onChooseDate(String data);

        void getC2bVisitingCity(String cityId);

        void getCarPlate(String cityName);

        void getCarCondition();

        void getCarLabel();

        /**
         * type is the only int parameter in this contract; city_id is passed as a string like the
         * rest.
         */
        void getSellCarCity(int type, String city_id);
    }
}
