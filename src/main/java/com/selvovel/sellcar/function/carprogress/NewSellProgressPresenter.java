/*
 * Posts the clue's id, type and source with the base parameters, parses the reply as a JsonBean of
 * NewSellProgress, and gives the view either the data or an error text. The isShowLoading flag
 * controls only the loading start and finish calls; errors are always reported. The visiting-city
 * call goes to SellProgressPresenter's static method, so both progress pages write the same stored
 * coordinates.
 */
package com.selvovel.sellcar.function.carprogress;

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
 * Loads a clue's sale detail (url_c2b_car_sale_car_detail) for the new progress page; the visiting
 * city's coordinates are stored as on the older progress page.
 */
public class NewSellProgressPresenter implements NewSellProgressContract.Presenter {

    public NewSellProgressContract.View mView;

    public NewSellProgressPresenter(NewSellProgressContract.View view) {
        mView = view;
        // Registers itself in the constructor, so the view holds its presenter as soon as this
        // object exists.
        mView.setPresenter(this);
    }

    @Override
    public void getSaleCarDetail(String clueId, String clueType, String clueFrom) {
        getSaleCarDetail(clueId, clueType, clueFrom, true);
    }

    @Override
    public void getSaleCarDetail(String clueId, String clueType, String clueFrom, final boolean isShowLoading) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("clueid", clueId);
        params.put("clue_type", clueType);
        params.put("clue_from", clueFrom);
        HttpSender.sendPost(URLConfig.instance(Utils.getApp().getApplicationContext()).getUrl_c2b_car_sale_car_detail(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                if (isShowLoading) {
                    mView.startLoading();
                }
            }

            @Override
            public void onSuccess(int statusCode, String json, String msgTip) {
                // Loading ends before parsing, so a parse or empty-data error below is reported
                // after the spinner is gone.
                if (isShowLoading) {
                    mView.finishLoading();
                }
                JsonBean<NewSellProgress> bean;
                try {
                    bean = new Gson().fromJson(json, new TypeToken<JsonBean<NewSellProgress>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    // A malformed body stops here with a fixed error text, and the view never gets
                    // partial data.
                    mView.loadError("解析错误");
                    return;
                }
                // A well-formed body without data is reported with the server's tip text.
                if (bean == null || bean.getData() == null) {
                    mView.loadError(msgTip);
                    return;
                }
                mView.onGetSaleCarDetailSuccess(bean.getData());
            }

            @Override
            public void onFailure(int statusCode, Exception e, String content, String msg) {
                // Failure calls only loadError, with the response content, whatever isShowLoading
                // was.
                mView.loadError(content);
            }
        });
    }

    @Override
    public void getC2bVisitingCity(String cityId) {
        SellProgressPresenter.storeVisitingCity(cityId);
    }
}
