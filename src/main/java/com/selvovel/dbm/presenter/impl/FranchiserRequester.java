/*
 * Copies each query map, requests either the model header or a page of dealers, and hands the data
 * to the ModelPageView with no null substitution. Both requests share Subscriber, which routes
 * failures and lost connections to onLoadError.
 */
package com.selvovel.dbm.presenter.impl;

import com.selvovel.dbm.api.ApiService;
import com.selvovel.dbm.contract.ModelPageContract;
import com.selvovel.dbm.http.XinSubscriber;
import com.selvovel.dbm.http.retrofit.RetrofitUtils;
import com.selvovel.dbm.model.FranchiserInfo;
import com.selvovel.dbm.model.entity.BaseEntity;
import com.selvovel.dbm.model.entity.response.FranchiserHeaderEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the model page's header and its dealers; a lost connection is reported as
 * XinSubscriber.NETWORKERROR.
 */
public class FranchiserRequester implements ModelPageContract.Presenter {
    private final ModelPageContract.ModelPageView view;

    public FranchiserRequester(ModelPageContract.ModelPageView view) {
        this.view = view;
    }

    @Override
    public void loadHeader(Map<String, String> params) {
        ApiService.create().modelHeader(new HashMap<>(params))
                .compose(RetrofitUtils.<FranchiserHeaderEntity>wrapperRetrofit())
                .subscribe(new Subscriber<FranchiserHeaderEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<FranchiserHeaderEntity> entity) {
                        // Passes the data as received, so the view must accept null.
                        view.onHeaderLoaded(entity.getData());
                    }
                });
    }

    @Override
    public void loadFranchisers(Map<String, String> params) {
        // Parsed before the request; a missing or non-numeric page throws here, so nothing is
        // sent.
        final int page = Integer.parseInt(params.get("page"));
        ApiService.create().modelDealers(new HashMap<>(params))
                .compose(RetrofitUtils.<FranchiserInfo>wrapperRetrofit())
                .subscribe(new Subscriber<FranchiserInfo>() {
                    @Override
                    public void onSuccess(BaseEntity<FranchiserInfo> entity) {
                        // The page number read before the request goes back with the result,
                        // unchanged by the response.
                        view.onFranchiserLoaded(page, entity.getData());
                    }
                });
    }

    private abstract class Subscriber<T> extends XinSubscriber<BaseEntity<T>> {
        @Override
        public void onFailure(int code, String msg) {
            view.onLoadError(code, msg);
        }

        @Override
        public void onNetWorkError() {
            // The base handling runs first, then the view gets the NETWORKERROR code and a fixed
            // message.
            super.onNetWorkError();
            view.onLoadError(NETWORKERROR, "网络中断，请检查您的网络状态");
        }
    }
}
