/*
 * Posts the site list request for a city and reports to its SiteView: loading is on while the
 * request runs, then the view gets either the parsed site list or a failure. The constructor
 * registers the presenter with the view, so the view can call loadSites afterwards.
 */
package com.solrino.commonbusiness.site;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.site.SiteListsBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.UrlBean;

import java.util.TreeMap;

/**
 * Loads the service sites of a city from the site list API.
 */
public class SitePresenterImpl implements SiteContract.SitePresenter {

    private final SiteContract.SiteView view;

    public SitePresenterImpl(SiteContract.SiteView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadSites(String cityId, double longitude, double latitude, boolean nearestFirst) {
        // The base parameters come without a city id; the id passed in is added as "cityid".
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParamsWithoutCityId();
        params.put("cityid", cityId);
        // Without nearestFirst no position is sent and the coordinates are ignored. With it, for
        // example, 116.4 and 39.9 go out as "116.4" and "39.9".
        if (nearestFirst) {
            params.put("longitude", String.valueOf(longitude));
            params.put("latitude", String.valueOf(latitude));
        }
        UrlBean url = new UrlBean(false, Global.urlConfig.apisRoot + "/site/lists", 0);
        HttpSender.sendPost(url, params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                view.setLoading(true);
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                // Loading is switched off before either outcome is shown, on both the success and
                // the failure path, so the view does not stay in the loading state.
                view.setLoading(false);
                JsonBean<SiteListsBean> bean = null;
                try {
                    // A parse exception is only printed and leaves bean null, so malformed JSON
                    // ends in showLoadFailed rather than a crash.
                    bean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<SiteListsBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only a response code of 2 counts as success; any other code shows the failure
                // even when data came back. On success getData() may still be null, which
                // showSites accepts.
                if (bean == null || bean.getCode() != 2) {
                    view.showLoadFailed();
                } else {
                    view.showSites(bean.getData());
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                view.setLoading(false);
                view.showLoadFailed();
            }
        });
    }
}
