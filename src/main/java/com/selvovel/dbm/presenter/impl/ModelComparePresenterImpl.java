/*
 * Wraps the caller's model string in a one-key query, runs the PK request and reports either the
 * ComparedOfModel data or an error code with a message to the view. Nothing is cached, cancelled
 * or checked; each call is a new request.
 */
package com.selvovel.dbm.presenter.impl;

import com.selvovel.dbm.api.ApiService;
import com.selvovel.dbm.contract.compare.ModelComparePresenter;
import com.selvovel.dbm.contract.compare.ModelCompareView;
import com.selvovel.dbm.http.XinSubscriber;
import com.selvovel.dbm.http.retrofit.RetrofitUtils;
import com.selvovel.dbm.model.entity.BaseEntity;
import com.selvovel.dbm.model.entity.response.ComparedOfModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the chosen model ids to the PK service, which answers with the models to compare or an
 * article that compares them.
 */
public class ModelComparePresenterImpl implements ModelComparePresenter {
    private final ModelCompareView view;

    public ModelComparePresenterImpl(ModelCompareView view) {
        this.view = view;
    }

    @Override
    public void compare(String models) {
        Map<String, String> params = new HashMap<>();
        // Sent as given; the format of the id list is the caller's to build.
        params.put("model_ids", models);
        ApiService.create().modelPk(params)
                .compose(RetrofitUtils.<ComparedOfModel>wrapperRetrofit())
                .subscribe(new XinSubscriber<BaseEntity<ComparedOfModel>>() {
                    @Override
                    public void onSuccess(BaseEntity<ComparedOfModel> entity) {
                        // Passed as received, so null data reaches the view as null.
                        view.onCompareResult(entity.getData());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.onCompareError(code, msg);
                    }

                    @Override
                    public void onNetWorkError() {
                        // A lost connection reaches the same error callback as a failure, with the
                        // NETWORKERROR code and a fixed message.
                        view.onCompareError(NETWORKERROR, "网络中断，请检查您的网络状态");
                    }
                });
    }
}
