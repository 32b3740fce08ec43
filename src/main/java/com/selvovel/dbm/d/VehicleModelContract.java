/*
 * The presenter loads models by brand, series and colour id and answers through ViewCallback with
 * the model data or an error.
 */
package com.selvovel.dbm.d;

import com.selvovel.dbm.model.entity.response.vehicleusershow.PicVehicleEntity;

/**
 * The models that have pictures in a series (and colour).
 */
public interface VehicleModelContract {

    interface ViewCallback {
        void onModelsLoaded(PicVehicleEntity vehicleData);

        void onLoadError(int code, String msg);
    }

    interface Presenter {
        void loadModels(String brandId, String seriesId, String colorId);
    }
}
