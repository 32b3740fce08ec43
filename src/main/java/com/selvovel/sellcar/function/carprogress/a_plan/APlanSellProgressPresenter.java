/*
 * Fetches the sale-progress detail for one clue id and hands the parsed result to the view. The
 * request carries the base request parameters plus the clue id, and is posted to the detail
 * address from URLConfig. The callback parses the reply into a JsonBean wrapping NewSellProgress.
 * Every view call first checks mView for null, so a presenter whose view has been cleared makes no
 * view calls.
 */
package com.selvovel.sellcar.function.carprogress.a_plan;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.sellcar.modules.bean.NewSellProgress;
import com.selvovel.support.coreutils.system.Utils;

import java.util.TreeMap;

/**
 * 卖车新进度接口 A 网络请求 Presenter
 */
public class APlanSellProgressPresenter implements APlanSellProgressContract.Presenter {
    /**
     * Public and reassignable, so clearing it silences all later callbacks from a request already
     * in flight.
     */
    public APlanSellProgressContract.View mView;

    public APlanSellProgressPresenter(APlanSellProgressContract.View view) {
        this.mView = view;
    }

    @Override
    public void getSaleCarDetail(String clueid) {
        // The one-argument form always shows the loading indicator.
        getSaleCarDetail(clueid, true);
    }

    @Override
    public void getSaleCarDetail(String clueid, final boolean isShowLoading) {
        TreeMap<String,String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("clueid",clueid);
        HttpSender.sendPost(URLConfig.instance(Utils.getApp().getApplicationContext()).getUrl_c2b_car_sale_car_detail_a_plan(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                if (mView != null && isShowLoading) {
                    mView.startLoading();
                }
            }

            @Override
            public void onSuccess(int statusCode, String response, String msg) {
                // Loading is dismissed before parsing, so the indicator closes even when parsing
                // then fails.
                if (mView != null && isShowLoading) {
                    mView.finishLoading();
                }
                JsonBean<NewSellProgress> jsonBean;
                try {
                    jsonBean = new Gson().fromJson(response, new TypeToken<JsonBean<NewSellProgress>>(){}.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure reports a fixed error text and returns early, so
                    // onGetSaleCarDetailSuccess is not called for that reply.
                    if (mView != null) mView.loadError("解析错误");
                    return;
                }
                NewSellProgress newSellProgress = null;
                if(jsonBean != null && jsonBean.getData() != null) {
                    newSellProgress = jsonBean.getData();
                }
                // A null bean or missing data still reaches the view, as null, so the view must
                // accept null.
                if (mView != null) mView.onGetSaleCarDetailSuccess(newSellProgress);
            }

            @Override
            public void onFailure(int statusCode, Exception e, String content, String msg) {
                // The view receives the content string as its error text, not msg.
                if (mView != null) mView.loadError(content);
            }

        });
    }
}
