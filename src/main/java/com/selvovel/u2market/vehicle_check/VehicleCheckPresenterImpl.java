/*
 * Each loadData call sends one POST with carid added to the base request params; the answer is a
 * JsonBean whose data is the record list. showLoading runs at the start, and both outcomes call
 * hideLoading before anything else. A body Gson cannot parse is not treated as a failure: it
 * reaches showRecords as null, the same as an answer without data.
 */
package com.selvovel.u2market.vehicle_check;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.u2market.bean.VerifyRecordBean;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Loads the status records of one car. It hands itself to the view from the constructor.
 */
public class VehicleCheckPresenterImpl implements VehicleCheckContract.VehicleCheckPresenter {

    /**
     * Set once in the constructor and used by every callback.
     */
    private VehicleCheckContract.VehicleCheckView view;

    public VehicleCheckPresenterImpl(VehicleCheckContract.VehicleCheckView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadData(String carId) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("carid", carId);
        HttpSender.sendPost(Global.urlConfig.getUrl_car_detail_verify_record(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                // Hidden before parsing, so the loading state clears even when the parse fails.
                view.hideLoading();
                ArrayList<VerifyRecordBean> records = null;
                try {
                    JsonBean<ArrayList<VerifyRecordBean>> jsonBean = U2Gson.getInstance().fromJson(content,
                            new TypeToken<JsonBean<ArrayList<VerifyRecordBean>>>() {
                            }.getType());
                    if (jsonBean != null) {
                        records = jsonBean.getData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.showRecords(records);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                view.hideLoading();
                // No showRecords call follows a failure; the view only gets the retry hook.
                view.setRetryListener();
            }
        });
    }
}
