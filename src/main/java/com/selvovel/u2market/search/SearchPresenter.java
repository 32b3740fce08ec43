/*
 * Loads the search recommendation sections for SearchContract.View. doHotKeywordSearch posts the
 * base request parameters to the given URL and parses the reply as JsonBean<SearchListBean>. On
 * success the view always receives a non-null list, empty if the data or list field is missing. A
 * parse exception reports a fixed message, and an HTTP failure passes the library's message
 * through requestApiFailure.
 */
package com.selvovel.u2market.search;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.u2market.search.bean.SearchBean;
import com.selvovel.u2market.search.bean.SearchListBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Presenter
 */
public class SearchPresenter implements SearchContract.Presenter {
    /**
     * The view that receives exactly one result callback for each request that is actually sent.
     */
    public SearchContract.View mView;

    public SearchPresenter(SearchContract.View view) {
        mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void doHotKeywordSearch(final UrlBean url) {
        // A null URL returns without sending a request or calling the view.
        if (null == url) {
            return;
        }

        Map<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        HttpSender.sendPost(url, params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {}

            @Override
            public void onSuccess(int code, String response, String originalResponse) {
                try {
                    Type type = new TypeToken<JsonBean<SearchListBean>>() {
                    }.getType();
                    // The TypeToken keeps the generic type SearchListBean, so Gson builds the
                    // nested beans and not raw maps.
                    JsonBean<SearchListBean> jsonBean = U2Gson.getInstance().fromJson(response, type);
                    List<SearchBean> dataList = new ArrayList<>();
                    if (jsonBean != null) {
                        if (jsonBean.getData() != null) {
                            dataList = jsonBean.getData().getList();
                        }
                    }
                    // A null list inside data is turned into an empty list as well, so the view
                    // never gets null.
                    if (dataList == null) {
                        dataList = new ArrayList<>();
                    }
                    mView.requestApiSuccess(dataList);
                } catch (Exception e) {
                    // Any exception in parsing or in the view's requestApiSuccess ends here with
                    // this fixed message.
                    mView.requestApiFailure("数据解析异常，请稍后再试");
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg, String originalResponse) {
                mView.requestApiFailure(msg);
            }
        });
    }
}
