/*
 * Keeps the filter values given to the setters, builds a query from the non-empty ones and the
 * current page, and shows each result on the list view. refresh resets to page 1 and asks the view
 * to replace its data; loadMore advances the page and asks it to append. A failed loadMore steps
 * the page back so the next loadMore asks for the same page again. Setters only store values;
 * nothing is sent until refresh, attachView or loadMore.
 */
package com.selvovel.dbm.presenter.impl;

import android.text.TextUtils;

import com.selvovel.dbm.api.ApiService;
import com.selvovel.dbm.base.BaseActivity2;
import com.selvovel.dbm.contract.ReducePriceContract;
import com.selvovel.dbm.http.XinSubscriber;
import com.selvovel.dbm.http.retrofit.RetrofitUtils;
import com.selvovel.dbm.model.entity.BaseEntity;
import com.selvovel.dbm.model.entity.BrandFiltedEntity;
import com.selvovel.dbm.model.entity.response.ReducePriceEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * The price-cut list with its filters (city, brand and series, model, car type, price range) and
 * sort order, loaded a page at a time. Changing a filter and calling refresh starts again at page 1.
 */
public class ReducePricePresenter {
    private ReducePriceContract.IView view;
    private boolean showSortBar;
    private String cityId;
    private String modelId;
    private BrandFiltedEntity brand;
    private String carType;
    private String sort;
    private String priceMin;
    private String priceMax;
    /**
     * The page the next load sends; starts at 1 and is moved only by refresh, loadMore and
     * rollBack.
     */
    private int page = 1;

    public ReducePricePresenter(ReducePriceContract.IView view) {
        this.view = view;
    }

    public void setShowSortBar(boolean showSortBar) {
        this.showSortBar = showSortBar;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setBrand(BrandFiltedEntity brand) {
        this.brand = brand;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setPriceRange(String min, String max) {
        this.priceMin = min;
        this.priceMax = max;
    }

    /**
     * Attaches the list and loads its first page.
     */
    public void attachView(ReducePriceContract.IView view) {
        this.view = view;
        refresh(null);
    }

    /**
     * The first page again; a page passed in shows its loading view meanwhile.
     */
    public void refresh(BaseActivity2 activity) {
        page = 1;
        if (activity != null) {
            activity.setStatus(BaseActivity2.STATUS_LOADING);
        }
        load(activity, true);
    }

    public void loadMore() {
        page++;
        load(null, false);
    }

    private void load(final BaseActivity2 activity, final boolean dataSetNew) {
        Map<String, String> params = new HashMap<>();
        // Captured so a failure can tell whether page has moved on since this request started.
        final int requestedPage = page;
        params.put("page", String.valueOf(page));
        put(params, "cityid", cityId);
        put(params, "mode_id", modelId);
        // With no brand chosen, neither brand_id nor series_id is sent.
        if (brand != null) {
            put(params, "brand_id", brand.pinPaiId);
            put(params, "series_id", brand.chexiId);
        }
        put(params, "car_type", carType);
        put(params, "order", sort);
        put(params, "price_min", priceMin);
        put(params, "price_max", priceMax);
        // Always sent, unlike the filters: 1 when the sort bar is shown, 0 otherwise.
        params.put("show_filter", showSortBar ? "1" : "0");
        ApiService.create().reducePrice(params)
                .compose(RetrofitUtils.<ReducePriceEntity>wrapperRetrofit())
                .subscribe(new XinSubscriber<BaseEntity<ReducePriceEntity>>() {
                    @Override
                    public void onSuccess(BaseEntity<ReducePriceEntity> entity) {
                        // Runs before showList so the loading state ends whether or not a view is
                        // attached.
                        finished(activity);
                        if (view != null) {
                            view.showList(entity.getData() == null ? new ReducePriceEntity() : entity.getData(), dataSetNew);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        rollBack(dataSetNew, requestedPage);
                        finished(activity);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        rollBack(dataSetNew, requestedPage);
                        finished(activity);
                    }
                });
    }

    private void rollBack(boolean dataSetNew, int requestedPage) {
        // Only a failed loadMore rolls back, and only if no later refresh or loadMore has moved
        // page. For example, page 3, then loadMore sends 4, then a failure sets it back to 3; if
        // refresh had set it to 1 meanwhile, it stays 1.
        if (!dataSetNew && page == requestedPage) {
            page--;
        }
    }

    private void finished(BaseActivity2 activity) {
        if (activity != null) {
            // The activity's loading status and the view are both told the load ended, on success
            // and on failure alike.
            activity.setLoadFinished(true);
        }
        if (view != null) {
            view.onLoadFinished();
        }
    }

    private static void put(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
