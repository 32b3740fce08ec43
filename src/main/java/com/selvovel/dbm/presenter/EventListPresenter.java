/*
 * Copies the caller's query, adds the current city's id when one is known, requests the event list
 * and passes the page back to the CityChangeHelper view with either the result or an error code.
 * Each call is independent; nothing is cached or cancelled.
 */
package com.selvovel.dbm.presenter;

import com.selvovel.dbm.api.ApiService;
import com.selvovel.dbm.base.AppDataManager;
import com.selvovel.dbm.contract.CityChangeHelper;
import com.selvovel.dbm.http.XinSubscriber;
import com.selvovel.dbm.http.retrofit.RetrofitUtils;
import com.selvovel.dbm.model.AppConfig;
import com.selvovel.dbm.model.entity.BaseEntity;
import com.selvovel.dbm.model.entity.EventListEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a page of events in the current city.
 */
public class EventListPresenter implements CityChangeHelper.Presenter {
    private final CityChangeHelper.ViewCallback view;

    public EventListPresenter(CityChangeHelper.ViewCallback view) {
        this.view = view;
    }

    @Override
    public void requestNews(Map<String, String> params) {
        // A copy, so the caller's map never gains cityid.
        Map<String, String> fields = new HashMap<>(params);
        AppConfig.CityInfo city = AppDataManager.getInstance().getCityInfo();
        if (city != null && city.cityid != null) {
            fields.put("cityid", city.cityid);
        }
        // Read from the caller's map before the request; a missing or non-numeric page throws
        // NumberFormatException here and no request is sent.
        final int page = Integer.parseInt(params.get("page"));
        ApiService.create().eventList(fields)
                .compose(RetrofitUtils.<EventListEntity>wrapperRetrofit())
                .subscribe(new XinSubscriber<BaseEntity<EventListEntity>>() {
                    @Override
                    public void onSuccess(BaseEntity<EventListEntity> entity) {
                        // A null data payload becomes an empty EventListEntity, so the view never
                        // receives null.
                        view.onNewsLoaded(page, entity.getData() == null ? new EventListEntity() : entity.getData());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.onLoadError(code, msg);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        view.onLoadError(NETWORKERROR, "网络中断，请检查您的网络状态");
                    }
                });
    }
}
