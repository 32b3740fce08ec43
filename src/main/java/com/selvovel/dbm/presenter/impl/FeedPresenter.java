/*
 * Builds query maps from the non-empty ids, requests the picture parts or the enquiry link, and
 * reports results to a View2 that may be detached. Every request's subscription goes into one
 * CompositeSubscription, and detachView both drops the view and unsubscribes them, so later
 * results are not delivered. Failures of both requests go through the shared Subscriber, which
 * reports them with onLoadFailed.
 */
package com.selvovel.dbm.presenter.impl;

import android.text.TextUtils;

import com.selvovel.dbm.api.ApiService;
import com.selvovel.dbm.contract.PartFeedContract;
import com.selvovel.dbm.http.XinSubscriber;
import com.selvovel.dbm.http.retrofit.RetrofitUtils;
import com.selvovel.dbm.model.entity.BaseEntity;
import com.selvovel.dbm.model.entity.response.vehicleusershow.VehiclePartHeadEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the picture parts of a series, model and colour, and the price enquiry link of the
 * pictures page.
 */
public class FeedPresenter implements PartFeedContract.Presenter {
    /**
     * Not final: detachView sets it to null, so every callback checks it first.
     */
    private PartFeedContract.View2 view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public FeedPresenter(PartFeedContract.View2 view) {
        this.view = view;
    }

    /**
     * The part whose position_type was asked for opens first; the first part otherwise.
     */
    @Override
    public void loadPictures(String brandId, String seriesId, String modelId, String colorId, final String positionType) {
        Map<String, String> params = new HashMap<>();
        put(params, "brand_id", brandId);
        put(params, "series_id", seriesId);
        put(params, "mode_id", modelId);
        put(params, "color_id", colorId);
        put(params, "position_type", positionType);
        Subscription subscription = ApiService.create().picParts(params)
                .compose(RetrofitUtils.<VehiclePartHeadEntity>wrapperRetrofit())
                .subscribe(new Subscriber<VehiclePartHeadEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<VehiclePartHeadEntity> entity) {
                        // Missing data or a missing pic_header list becomes empty, so the loop
                        // below and the view never see null.
                        VehiclePartHeadEntity parts = entity.getData() == null ? new VehiclePartHeadEntity() : entity.getData();
                        if (parts.pic_header == null) {
                            parts.pic_header = new ArrayList<>();
                        }
                        int tabIndex = 0;
                        // Keeps the last match, so with duplicate position_type values the later
                        // part wins. For example positionType "2" against parts "1", "2", "3"
                        // gives index 1; no match leaves 0.
                        for (int i = 0; i < parts.pic_header.size(); i++) {
                            if (TextUtils.equals(positionType, parts.pic_header.get(i).position_type)) {
                                tabIndex = i;
                            }
                        }
                        if (view != null) {
                            view.onPartHeadLoaded(tabIndex, parts);
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void loadAskPriceUrl(String seriesId, String modelId) {
        Map<String, String> params = new HashMap<>();
        put(params, "series_id", seriesId);
        put(params, "mode_id", modelId);
        Subscription subscription = ApiService.create().askPriceUrl(params)
                .compose(RetrofitUtils.<Map<String, String>>wrapperRetrofit())
                .subscribe(new Subscriber<Map<String, String>>() {
                    @Override
                    public void onSuccess(BaseEntity<Map<String, String>> entity) {
                        if (view != null) {
                            // Null data and a map without "url" both give the view null.
                            view.onAskPriceUrlLoaded(entity.getData() == null ? null : entity.getData().get("url"));
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void detachView() {
        view = null;
        // clear unsubscribes the pending requests but leaves the composite usable, so later loads
        // on this presenter are still tracked.
        subscriptions.clear();
    }

    /**
     * Inner, not static, so onFailure reads the current view field; subclasses only supply
     * onSuccess.
     */
    private abstract class Subscriber<T> extends XinSubscriber<BaseEntity<T>> {
        @Override
        public void onFailure(int code, String msg) {
            if (view != null) {
                view.onLoadFailed(code, msg);
            }
        }
    }

    /**
     * Skips null and empty values, so a blank filter is left out of the query rather than sent
     * empty; HeadPresenter reuses it for the same rule.
     */
    static void put(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
