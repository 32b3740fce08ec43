/*
 * Builds the request for a car series catalog list and posts it, then hands the parsed result or
 * the failure back to the view. When searchSource is 302, the request starts from BubbleHelper's
 * parameter map and adds price, vehicle-type, page and tag filters taken from the two TabBeans.
 * For any other source it sends only a source type and a brand id. Base request parameters are
 * merged in last, and both callbacks call showCententView before passing on the result.
 */
package com.solrino.commonbusiness.series;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.solrino.commonbusiness.series.bean.SeriesCatalogBean;
import com.solrino.commonbusiness.series.bean.TabBean;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.support.coreutils.system.Utils;

import java.util.Map;
import java.util.TreeMap;

public class SeriesCatalogPresenter implements SeriesCatalogContract.Presenter {

    public SeriesCatalogContract.View mView;

    public SeriesCatalogPresenter(SeriesCatalogContract.View view) {
        mView = view;
    }

    @Override
    public void requestCarSeriesCatalogList(final boolean isAppend, final boolean isReload, int searchSource, String brandId, int page, TabBean tabBean_price, TabBean tabBean_vehicle, Boolean is_tag, final Boolean isRefresh) {

        TreeMap<String, String> treeMap = new TreeMap<>();
        // Source 302 replaces the empty map with BubbleHelper.getParams() and writes the filters
        // into that map; every other source uses the fresh TreeMap and sends only source_type "1"
        // and brandid.
        if (searchSource == 302) {
            treeMap = BubbleHelper.getParams();
            String pricemin = "";
            String pricemax = "";
            String category = "";
            String structure = "";
            if (tabBean_price != null) {
                // A "0" min or max means no limit on that side, so it is sent as an empty string
                // instead of "0".
                if (!TextUtils.equals("0", tabBean_price.getPricemin())) {
                    pricemin = tabBean_price.getPricemin();
                }
                if (!TextUtils.equals("0", tabBean_price.getPricemax())) {
                    pricemax = tabBean_price.getPricemax();
                }
            }
            // Only one vehicle field is filled, chosen by the tab's type: "category" fills
            // category and "structure" fills structure. Any other type, or a null tab, leaves both
            // empty.
            if (tabBean_vehicle != null) {
                if (TextUtils.equals("category", tabBean_vehicle.getType())) {
                    category = tabBean_vehicle.getVal();
                } else if (TextUtils.equals("structure", tabBean_vehicle.getType())) {
                    structure = tabBean_vehicle.getVal();
                }
            }

            treeMap.put("page", String.valueOf(page));//加载更多参数
            // All four filter keys are always sent, even when empty, so an empty value stands for
            // no filter.
            treeMap.put("pricemin", pricemin);
            treeMap.put("pricemax", pricemax);
            treeMap.put("category", category);
            treeMap.put("structure", structure);
            treeMap.put("source_type", "2");
            // The key is set to "1" only when is_tag is false; when it is true, this method adds
            // no is_tag key.
            if (!is_tag) {
                treeMap.put("is_tag", "1");
            }

        } else {
            String carMess = "";
            // A null or empty brandId becomes "", so the brandid key is always present.
            if (!TextUtils.isEmpty(brandId)) {
                carMess = brandId;
            }
            treeMap.put("source_type", "1");
            treeMap.put("brandid", carMess);
        }
        Map<String, String> params = RequestParamsUtils.getBaseRequestParams();
        // The base parameters are merged after both branches, so they overwrite any key of the
        // same name set above.
        treeMap.putAll(params);

        HttpSender.sendPost(URLConfig.instance(Utils.getApp().getApplicationContext()).getCar_search_series_selector_list(), treeMap, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                JsonBean<SeriesCatalogBean> jsonBean = null;
                SeriesCatalogBean data = null;
                // A parse exception is caught and only printed, so data stays null and the view
                // still gets the success callback, with null data.
                try {
                    jsonBean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<SeriesCatalogBean>>() {
                    }.getType());
                    if(jsonBean != null){
                        data = jsonBean.getData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The content view is restored before the result is delivered, on both the success
                // path and the failure path.
                mView.showCententView();
                mView.requestCarSeriesCatalogListSuccess(data, isAppend, isRefresh);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                mView.showCententView();
                mView.requestCarSeriesCatalogListFailure(content);
            }
        });
    }
}
