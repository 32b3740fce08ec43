/*
 * For each load the presenter calls showLoading, then hideLoading, then exactly one of showRecords
 * or setRetryListener.
 */
package com.selvovel.u2market.vehicle_check;

import com.selvovel.u2market.bean.VerifyRecordBean;

import java.util.ArrayList;

/**
 * Links the car status tracking screen to its presenter.
 */
public interface VehicleCheckContract {

    interface VehicleCheckView {
        /**
         * @param recordBeans the car's records, null when the answer holds none
         */
        void showRecords(ArrayList<VerifyRecordBean> recordBeans);

        void showLoading();

        void hideLoading();

        /**
         * Called when the request failed, so the page can offer to load again.
         */
        void setRetryListener();

        /**
         * Called by the presenter's constructor, so the view has the presenter once the presenter
         * exists.
         */
        void setPresenter(VehicleCheckPresenter presenter);
    }

    interface VehicleCheckPresenter {
        /**
         * carId is sent as the "carid" parameter.
         */
        void loadData(String carId);
    }
}
