/*
 * Acts as the presenter for the sell-car home screen: it sends server requests and pushes the
 * parsed results back through SellCarContract.View. The constructor links presenter and view in
 * both directions, so the view must exist before construction. Most requests feed the view
 * directly: material content with loading and error states, a C2B-open flag for a city, and a
 * native ad list. The city coordinate request instead writes its result into the default MMKV
 * store under fixed keys for other code to read. Every request is asynchronous, and results reach
 * the view only inside the callbacks.
 */
package com.selvovel.sellcar.function.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ab.ads.abadinterface.ABNativeAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.SellCarCityBean;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.view.adbridge.XinAdBridgeHelper;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.CheckC2B;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.sellcar.modules.bean.C2bMaterial;
import com.selvovel.support.coreutils.system.Utils;

import java.util.List;
import java.util.TreeMap;

/**
 * 首页面
 */

public class SellCarPresenter implements SellCarContract.Presenter {

    /**
     * Set once in the constructor and read later by every callback.
     */
    public SellCarContract.View mView;

    public SellCarPresenter(SellCarContract.View view) {
        mView = view;
        // Registers this presenter with the view; a null view throws here.
        mView.setPresenter(this);
    }

    public void refreshC2bMaterial() {


        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        // The base parameters gain only a page value of "sellcar".
        params.put("page", "sellcar");
        HttpSender.sendPost(URLConfig.instance(Utils.getApp().getApplicationContext()).getUrlC2bMaterial(), params, new BaseU2HttpCallback() {

            /**
             * 请求开始前的回调。
             */
            @Override
            public void onStart() {
                // startLoading is paired with finishLoading on success; on failure loadError is
                // called instead.
                mView.startLoading();
            }

            @Override
            public void onSuccess(int statusCode, String json, String msgTip) {


                if (mView != null) {
                    // Loading ends before parsing, so the indicator closes even when the JSON is
                    // malformed.
                    mView.finishLoading();
                }

                // Preset to an empty bean so that a parse exception still leaves a non-null bean;
                // Gson may return null for empty input, which the check below covers.
                JsonBean<C2bMaterial> bean = new JsonBean<>();
                try {
                    bean = new Gson().fromJson(json, new TypeToken<JsonBean<C2bMaterial>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                C2bMaterial data = null;

                if (bean != null && bean.getData() != null) {
                    data = bean.getData();

                }
                if (mView != null) {
                    // setMaterial is called on every success, with null when parsing failed or the
                    // data field was absent, so the view has to accept null.
                    mView.setMaterial(data);
                }

            }

            @Override
            public void onFailure(int statusCode, Exception e, String content, String msg) {
                String TAG = "onFailure: msg";
                TAG += content;
                if (mView != null) {
                    // The view receives the content argument, not msg.
                    mView.loadError(content);
                }

            }
        });
    }

    /**
     * 判断当前城市是否支持C2B
     *
     * @param cityView
     */
    public void check_c2b(final CityView cityView) {
        // A missing city or an empty city id returns before any request, so the view gets no C2B
        // value in these cases.
        if (cityView == null) {
            return;
        }

        if (TextUtils.isEmpty(cityView.getCityid())) {
            return;
        }
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("cityid", cityView.getCityid());
        HttpSender.sendPost(URLConfig.instance(Utils.getApp().getApplicationContext()).get_c2b_car_is_open_city(), params, new BaseU2HttpCallback() {


            @Override
            public void onSuccess(int statusCode, String json, String msgTip) {

                try {
                    JsonBean<CheckC2B> bean;
                    bean = new Gson().fromJson(json, new TypeToken<JsonBean<CheckC2B>>() {
                    }.getType());

                    if (bean != null && bean.getData() != null) {

                        CheckC2B checkC2B = bean.getData();

                        // Concatenating with an empty string turns the flag into text; for
                        // example, a value of 1 reaches the view as "1".
                        mView.correntC2BValue("" + checkC2B.getIsopen());
                    }
                } catch (Exception e) {
                    // Parse errors and exceptions thrown by the view are caught and printed,
                    // leaving the view without an update.
                    e.printStackTrace();

                }
            }

            // Failures are ignored, and the view is not told.
            @Override
            public void onFailure(int statusCode, Exception e, String content, String msgTip) {

            }


            @Override
            public void onStart() {

            }


        });
    }

    public void getC2bVisitingCity(String cityid) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("cityid", cityid);

        HttpSender.sendPost(URLConfig.instance(Utils.getApp().getApplicationContext()).getUrl_c2b_city_latitude(), params, new BaseU2HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String json, String msgTip) {
                JsonBean<SellCarCityBean> bean = new JsonBean<>();
                try {
                    bean = new Gson().fromJson(json, new TypeToken<JsonBean<SellCarCityBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (bean != null && bean.getData() != null) {
                    // Coordinates are written only when data is present, under the keys "c2blat"
                    // and "c2blng"; on any failure the values stored earlier remain.
                    MMKV.defaultMMKV().putString("c2blat", bean.getData().getLatitude());
                    MMKV.defaultMMKV().putString("c2blng", bean.getData().getLongitude());
                }
            }

            @Override
            public void onFailure(int statusCode, Exception e, String content, String msgTip) {

            }

            @Override
            public void onStart() {

            }
        });

    }

    public void refreshAdBridge(Context context) {
        // context must be an Activity, because it is cast before the load starts.
        new XinAdBridgeHelper().loadNativeAd((Activity) context,4, new XinAdBridgeHelper.OnNativeAdLoadCompleteListener() {
            @Override
            public void onSuccess(List<ABNativeAd> list) {
                // The loaded ad list goes straight to the view; this listener has no failure path.
                mView.refreshAdBridgeSuccess(list);
            }
        });
    }

}
