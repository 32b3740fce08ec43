/*
 * Posts a car id with the base parameters, parses the reply as a JsonBean of SellProgress, and
 * gives the view either the data or an error text. The static storeVisitingCity posts a city id
 * and writes the returned latitude and longitude strings into the default MMKV store under c2blat
 * and c2blng. NewSellProgressPresenter calls the same method, so both pages share those two keys.
 * That lookup never touches a view, and a failed lookup leaves the old values in place.
 */
package com.selvovel.sellcar.function.carprogress;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.SellCarCityBean;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.sellcar.modules.bean.SellProgress;
import com.selvovel.support.coreutils.system.Utils;

import java.util.TreeMap;

/**
 * Loads one car's sell progress (url_sell_progress, by carid) and, like the sell tab, stores the
 * visiting city's coordinates for the appointment page.
 */
public class SellProgressPresenter implements SellProgressContract.Presenter {

    public SellProgressContract.View mView;

    public SellProgressPresenter(SellProgressContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void acquire(String carid) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("carid", carid);
        HttpSender.sendPost(URLConfig.instance(Utils.getApp().getApplicationContext()).url_sell_progress(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                // Unlike the new page's presenter, this one always shows loading.
                mView.startLoading();
            }

            @Override
            public void onSuccess(int statusCode, String json, String msgTip) {
                // A parse exception only prints its trace; bean stays null, and the check below
                // turns that into loadError with the server's tip.
                JsonBean<SellProgress> bean = null;
                try {
                    bean = new Gson().fromJson(json, new TypeToken<JsonBean<SellProgress>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean == null || bean.getData() == null) {
                    mView.loadError(msgTip);
                    return;
                }
                // finishLoading runs only once usable data is confirmed, just before the data goes
                // to the view.
                mView.finishLoading();
                mView.setCarMessage(bean.getData());
            }

            @Override
            public void onFailure(int statusCode, Exception e, String content, String msg) {
                // Failure reports the response content through loadError.
                mView.loadError(content);
            }
        });
    }

    @Override
    public void getC2b_Visiting_city(String cityid) {
        // Delegates to the static method so this presenter and NewSellProgressPresenter store
        // coordinates the same way.
        storeVisitingCity(cityid);
    }

    /** Stores the city's coordinates (c2blat/c2blng) for the appointment page. */
    public static void storeVisitingCity(String cityid) {
        // Static and view-free so either presenter can call it; nothing reports back to the
        // caller.
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("cityid", cityid);
        HttpSender.sendPost(URLConfig.instance(Utils.getApp().getApplicationContext()).getUrl_c2b_city_latitude(), params, new BaseU2HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String json, String msgTip) {
                try {
                    JsonBean<SellCarCityBean> bean = new Gson().fromJson(json, new TypeToken<JsonBean<SellCarCityBean>>() {
                    }.getType());
                    // Only a reply with data overwrites the keys, and both keys are written
                    // together from the same bean.
                    if (bean != null && bean.getData() != null) {
                        MMKV.defaultMMKV().putString("c2blat", bean.getData().getLatitude());
                        MMKV.defaultMMKV().putString("c2blng", bean.getData().getLongitude());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failure is ignored, so any previously stored coordinates stay as they were.
            @Override
            public void onFailure(int statusCode, Exception e, String content, String msgTip) {
            }

            @Override
            public void onStart() {
            }
        });
    }
}
