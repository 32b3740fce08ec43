/*
 * Builds the picture-model request from the brand, series and colour ids, and sends it through
 * ApiService. It then hands the parsed answer or the failure to the view given at construction.
 */
package com.selvovel.dbm.i.a;

import com.selvovel.dbm.api.ApiService;
import com.selvovel.dbm.d.VehicleModelContract;
import com.selvovel.dbm.http.XinSubscriber;
import com.selvovel.dbm.http.retrofit.RetrofitUtils;
import com.selvovel.dbm.model.entity.BaseEntity;
import com.selvovel.dbm.model.entity.response.vehicleusershow.PicVehicleEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the models of a series (and colour) that have pictures.
 */
public class VehicleModelPresenter implements VehicleModelContract.Presenter {
    private final VehicleModelContract.ViewCallback view;

    public VehicleModelPresenter(VehicleModelContract.ViewCallback view) {
        this.view = view;
    }

    @Override
    public void loadModels(String brandId, String seriesId, String colorId) {
        Map<String, String> params = new HashMap<>();
        // Null ids are sent as empty strings, so every request carries all three keys.
        params.put("brand_id", brandId == null ? "" : brandId);
        params.put("series_id", seriesId == null ? "" : seriesId);
        params.put("color_id", colorId == null ? "" : colorId);
        ApiService.create().picModels(params)
                .compose(RetrofitUtils.<PicVehicleEntity>wrapperRetrofit())
                .subscribe(new XinSubscriber<BaseEntity<PicVehicleEntity>>() {
                    @Override
                    public void onSuccess(BaseEntity<PicVehicleEntity> entity) {
                        // A missing data object and a missing list are both replaced with empty
                        // ones, so onModelsLoaded never gets a null entity or a null list.
                        PicVehicleEntity data = entity.getData() == null ? new PicVehicleEntity() : entity.getData();
                        if (data.list == null) {
                            data.list = new ArrayList<>();
                        }
                        view.onModelsLoaded(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.onLoadError(code, msg);
                    }
                });
    }
}
