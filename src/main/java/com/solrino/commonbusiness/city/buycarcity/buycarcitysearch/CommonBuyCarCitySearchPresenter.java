/*
 * Sends city search requests by POST and hands the parsed results back to the view. The
 * constructor registers the presenter with the view through setPresenter. The presenter keeps the
 * last query text and the offset from the latest response. A repeated request for the same text
 * sends that offset, while a new text starts without one. Parsed data goes to successSearchCity
 * and transport failures go to onFailure.
 */
package com.solrino.commonbusiness.city.buycarcity.buycarcitysearch;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.solrino.commonbusiness.city.buycarcity.bean.CommonBuyCarCitySearchTipBean;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;

import java.util.TreeMap;

/**
 * description:城市搜索_interface->service
 *
 */
public class CommonBuyCarCitySearchPresenter implements CommonBuyCarCitySearchContract.Presenter {

    public CommonBuyCarCitySearchContract.View mSerachView;
    public String mOffset = "";

    /**
     * Null before the first request, so the first query always differs from it and resets the
     * offset.
     */
    private String mLastSearchStr;

    /**
     * @param view 城市搜索view
     */
    public CommonBuyCarCitySearchPresenter(CommonBuyCarCitySearchContract.View view) {
        mSerachView = view;
        mSerachView.setPresenter(this);
    }

    /**
     * 请求城市搜索数据
     *
     */
    @Override
    public void requestSearchCity(String searchstr) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParamsWithoutCityId();
        params.put("searchstr", searchstr);
        // The first request for a query carries no offset. Later requests for the same query send
        // the offset from the previous response once it is non-empty.
        if (!TextUtils.equals(searchstr, mLastSearchStr)) {
            mOffset = "";
            mLastSearchStr = searchstr;
        }
        if (!TextUtils.isEmpty(mOffset)) {
            params.put("offset", mOffset);
        }
        HttpSender.sendPost(Global.urlConfig.getUrl_city_search(), params, new BaseU2HttpCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onFoundCache(String syndata) {
            }

            @Override
            public void onFoundLocalData(String syndata) {
            }

            @Override
            public void onSuccess(int statusCode, String syndata, String resphr) {
                JsonBean<CommonBuyCarCitySearchTipBean> data = new JsonBean<CommonBuyCarCitySearchTipBean>();
                // A body that fails to parse is dropped: neither view callback runs, so the screen
                // keeps its previous state.
                try {
                    data = U2Gson.getInstance().fromJson(syndata, new TypeToken<JsonBean<CommonBuyCarCitySearchTipBean>>() {
                    }.getType());
                } catch (Exception e) {
                    return;
                }
                CommonBuyCarCitySearchTipBean datas = data.getData();
                // A response without a data object leaves mOffset as it was. Otherwise the offset
                // is replaced even with an empty value, so the next request for the same text
                // sends no offset.
                if (datas != null) {
                    mOffset = datas.getOffset();
                    mSerachView.successSearchCity(datas.getLists());
                }
            }

            @Override
            public void onFailure(int errStatusCode, Exception e, String syndata, String resphr) {
                mSerachView.onFailure();
            }
        });
    }
}
