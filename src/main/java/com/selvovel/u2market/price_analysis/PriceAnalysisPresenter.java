/*
 * Posts the car id, together with the shared base parameters, to the price analysis detail
 * address, and steps the view through loading, result and failure. A successful body is parsed as
 * a JsonBean wrapping a PriceAnalysisBean. A failed request asks the view to offer a retry and
 * shows no report.
 */
package com.selvovel.u2market.price_analysis;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.u2market.bean.PriceAnalysisBean;

import java.util.TreeMap;

/**
 * Loads the price analysis report of one car and hands it to the view.
 */
public class PriceAnalysisPresenter {

    /**
     * Held for as long as a request is running. The callbacks call it without checking whether the
     * screen is still open.
     */
    private PriceAnalysisContract.PriceAnalysisView view;

    public PriceAnalysisPresenter(PriceAnalysisContract.PriceAnalysisView view) {
        this.view = view;
    }

    public void loadData(String carId) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        // The base parameters come back as a TreeMap, so the keys are sent in sorted order, with
        // carid among them.
        params.put("carid", carId);
        HttpSender.sendPost(Global.urlConfig.getUrl_price_analysis_detail(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                // hideLoading runs before parsing, so the spinner goes away even when the body
                // cannot be read.
                view.hideLoading();
                PriceAnalysisBean bean = null;
                // A parse error is only logged. bean then stays null and showAnalysis(null) still
                // runs, exactly as for an answer with no data.
                try {
                    JsonBean<PriceAnalysisBean> jsonBean = U2Gson.getInstance().fromJson(content,
                            new TypeToken<JsonBean<PriceAnalysisBean>>() {
                            }.getType());
                    if (jsonBean != null) {
                        // A JsonBean whose data is missing also leaves bean null.
                        bean = jsonBean.getData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.showAnalysis(bean);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                view.hideLoading();
                // Nothing is shown on failure apart from the retry hook. Loading is hidden first,
                // just as on success.
                view.setRetryListener();
            }
        });
    }
}
