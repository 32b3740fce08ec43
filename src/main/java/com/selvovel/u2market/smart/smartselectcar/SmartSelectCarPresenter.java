/*
 * Drives the smart car picker with two POST requests, each built on the base request params.
 * loadSelectCarData fetches the option config and passes it to initCarSeriesData.
 * loadRecommandSeries sends the current choice and passes the answer to
 * initRecommandCarseriesData. Both read a JsonBean envelope through U2Gson. A parse error, a
 * missing required field or a transport failure each ends in reloadState with the PresenterState
 * of that request. The constructor registers the presenter with the view, so the view already
 * holds it before any load starts.
 */
package com.selvovel.u2market.smart.smartselectcar;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;

import java.lang.reflect.Type;
import java.util.TreeMap;

/**
 * Loads the picker's options (car types and focus) and the series recommended for a choice; a
 * failed load tells the view which of the two to retry.
 */
public class SmartSelectCarPresenter implements SelectCarContract.Presenter {

    /**
     * Tag passed to reloadState: SMART_SELECET_CAR_ERROR comes only from the option load and
     * RECOMMAND_CAR_ERROR only from the recommendation load, so the view can repeat just the
     * request that failed.
     */
    public enum PresenterState {
        SMART_SELECET_CAR_ERROR, RECOMMAND_CAR_ERROR
    }

    private final SmartSelectCarView view;

    public SmartSelectCarPresenter(SmartSelectCarView view) {
        this.view = view;
        // Registering here means the view never exists with this presenter without also holding a
        // reference to it.
        this.view.setPresenter(this);
    }

    @Override
    public void loadSelectCarData() {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        HttpSender.sendPost(Global.urlConfig.getUrl_car_search_condition_config(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                view.showLoadingState();
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                // data stays null when Gson throws or when the envelope is null or has no data, so
                // the single check below covers malformed and empty answers alike.
                SmartSelectCarBean data = null;
                try {
                    Type type = new TypeToken<JsonBean<SmartSelectCarBean>>() {
                    }.getType();
                    JsonBean<SmartSelectCarBean> bean = U2Gson.getInstance().fromJson(content, type);
                    data = bean == null ? null : bean.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The view needs both the module and the focus lists, so an answer that has
                // modules but no focus still counts as a failed load.
                if (data == null || data.getModule() == null || data.getFocus() == null) {
                    view.reloadState(PresenterState.SMART_SELECET_CAR_ERROR);
                    return;
                }
                view.initCarSeriesData(data);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                view.reloadState(PresenterState.SMART_SELECET_CAR_ERROR);
            }
        });
    }

    /**
     * isFocus and isClick are not sent; they are kept by the callback and returned to the view
     * with the answer, and isFocus also decides whether the loading state appears. The prices go
     * out as decimal strings, so 5 and 20 become "5" and "20".
     */
    @Override
    public void loadRecommandSeries(final boolean isFocus, final boolean isClick, String modelIds, String focusIds, int minPrice, int maxPrice) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("model_id", modelIds);
        params.put("focus_id", focusIds);
        params.put("price_min", String.valueOf(minPrice));
        params.put("price_max", String.valueOf(maxPrice));
        HttpSender.sendPost(Global.urlConfig.getUrl_car_search_intelligent(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                if (isFocus) {
                    view.showLoadingState();
                }
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                RecommandSeriesBean data = null;
                try {
                    Type type = new TypeToken<JsonBean<RecommandSeriesBean>>() {
                    }.getType();
                    JsonBean<RecommandSeriesBean> bean = U2Gson.getInstance().fromJson(content, type);
                    data = bean == null ? null : bean.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the list is required here, so an answer whose list is empty still reaches
                // the view as data.
                if (data == null || data.getList() == null) {
                    view.reloadState(PresenterState.RECOMMAND_CAR_ERROR);
                    return;
                }
                view.initRecommandCarseriesData(isFocus, isClick, data);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                view.reloadState(PresenterState.RECOMMAND_CAR_ERROR);
            }
        });
    }
}
