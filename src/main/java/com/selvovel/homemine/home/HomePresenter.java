/*
 * Fetches each piece of home-screen data and hands the result to the view it was built with. Each
 * request method starts from the shared base parameters, posts to a URL taken from
 * Global.urlConfig, and parses the response into a JsonBean typed for that request. It then calls
 * the matching success or failure method on mView. The native banner ad is the one exception: it
 * is loaded through the ABAdFactory supplied by the caller instead of HttpSender. Nothing is
 * cached between calls, so each method can be called again at any time to refresh its part of the
 * screen.
 */
package com.selvovel.homemine.home;

import com.ab.ads.abadinterface.ABAdFactory;
import com.ab.ads.abadinterface.ABNativeAd;
import com.ab.ads.abadinterface.listener.ABNativeAdListener;
import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.CheckCityBean;
import com.selvovel.commonmodules.bean.HotSearchListBean;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.MainSelectBean;
import com.selvovel.commonmodules.global.ABGlobal;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.view.adbridge.XinAdBridgeHelper;
import com.selvovel.homemine.home.bean.HomeConfigBean;
import com.selvovel.homemine.home.bean.MyCarListBean;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.support.coreutils.system.Utils;

import java.util.List;
import java.util.TreeMap;

public class HomePresenter implements HomeContract.Presenter {
    /**
     * The view passed to the constructor. Every callback below reports to it, and it is the
     * presenter's only state.
     */
    public HomeContract.View mView;

    public HomePresenter(HomeContract.View view) {
        mView = view;
    }

    @Override
    public void requestApi() {
        // 请求完毕后必须调用requestApiSuccess或者requestApiFailure
        mView.requestApiSuccess();
        mView.requestApiFailure();
    }

    @Override
    public void requestHomeConfig() {
        // Base parameters for the request. Some of the methods below add their own keys to this
        // map before posting.
        TreeMap<String, String> param = RequestParamsUtilsU2Market.getBaseRequestParams();
        HttpSender.sendPost(Global.urlConfig.getUrl_homepage_config(), param, new BaseU2HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String response, String msg) {
                JsonBean<HomeConfigBean> jsonBean = new JsonBean<>();
                try {
                    // If parsing throws, jsonBean keeps the empty instance created above, so the
                    // view is still called with that instance's data.
                    jsonBean = U2Gson.getInstance().fromJson(response, new TypeToken<JsonBean<HomeConfigBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If the parse yields null, nothing is sent to the view, so it gets neither a
                // success nor a failure call.
                if (jsonBean != null) {
                    mView.requestHomeConfigSuccess(jsonBean.getData());
                }
            }

            @Override
            public void onFailure(int statusCode, Exception ex, String content, String msg) {
                // Failure is reported through the success callback with null, so the view must
                // treat a null config as having no config; there is no separate failure call for
                // this request.
                mView.requestHomeConfigSuccess(null);
            }
        });
    }

    @Override
    public void requestHomeBannerAd(ABAdFactory abAdFactory) {
        // With a null factory nothing is requested and the view receives no callback at all.
        if (abAdFactory != null) {
            abAdFactory.loadNativeAd("30042559794462", null, 1, XinAdBridgeHelper.getABAdSlot(1000), new ABNativeAdListener() {
                @Override
                public void onAdLoadSucceeded(List<ABNativeAd> adResponse) {
                    // Only the first ad is used. A null or empty list is passed on as null, the
                    // same as a load failure.
                    if (adResponse != null && adResponse.size() > 0) {
                        mView.requestHomeBannerAdSuccess(adResponse.get(0));
                    } else {
                        mView.requestHomeBannerAdSuccess(null);
                    }
                }

                @Override
                public void onAdLoadFailed(int code, String message) {
                    mView.requestHomeBannerAdSuccess(null);
                }
            });
        }
    }

    @Override
    public void requestMyCarList() {
        TreeMap<String, String> param = RequestParamsUtilsU2Market.getBaseRequestParams();
        HttpSender.sendPost(Global.urlConfig.getUrl_order_new_home_order(), param, new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String response, String msg) {
                JsonBean<MyCarListBean> jsonBean = new JsonBean<>();
                try {
                    jsonBean = U2Gson.getInstance().fromJson(response, new TypeToken<JsonBean<MyCarListBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // As with the home config, a null parse result produces no view call, while a
                // transport failure calls requestMyCarListFailure.
                if (jsonBean != null) {
                    mView.requestMyCarListSuccess(jsonBean.getData());
                }
            }

            @Override
            public void onFailure(int statusCode, Exception ex, String content, String msg) {
                mView.requestMyCarListFailure();
            }
        });
    }

    @Override
    public void requestHotSearchList() {
        TreeMap<String, String> param = RequestParamsUtilsU2Market.getBaseRequestParams();
        HttpSender.sendPost(Global.urlConfig.getUrl_home_hot_search_list(), param, new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String response, String msg) {
                JsonBean<HotSearchListBean> jsonBean = new JsonBean<>();
                try {
                    jsonBean = U2Gson.getInstance().fromJson(response, new TypeToken<JsonBean<HotSearchListBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Unlike the car list, a null parse result is reported as failure here, so each
                // callback gives the view exactly one of the two results.
                if (jsonBean != null) {
                    mView.requestHotSearchListSuccess(jsonBean.getData());
                } else {
                    mView.requestHotSearchListFailure();
                }
            }

            @Override
            public void onFailure(int statusCode, Exception ex, String content, String msg) {
                mView.requestHotSearchListFailure();
            }
        });
    }

    @Override
    public void requestCarConfigList() {
        TreeMap<String, String> param = RequestParamsUtilsU2Market.getBaseRequestParams();
        // Sends the sort variant held in ABGlobal under the key abtest_sort, in addition to the
        // base parameters.
        param.put("abtest_sort", ABGlobal.SORT_LIST_VERSION);
        HttpSender.sendPost(Global.urlConfig.getUrl_home_search_config(), param, new BaseU2HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String response, String msg) {
                JsonBean<MainSelectBean> jsonBean = new JsonBean<>();
                try {
                    jsonBean = U2Gson.getInstance().fromJson(response, new TypeToken<JsonBean<MainSelectBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null parse result produces no view call here either; only transport failures
                // reach requestCarConfigListFailure.
                if (jsonBean != null) {
                    mView.requestCarConfigListSuccess(jsonBean.getData());
                }
            }

            @Override
            public void onFailure(int statusCode, Exception ex, String content, String msg) {
                mView.requestCarConfigListFailure();
            }
        });
    }

    @Override
    public void requestCheckCity() {
        TreeMap<String, String> param = RequestParamsUtilsU2Market.getBaseRequestParams();
        // The city id is read from CityInfoProvider for the application context at the moment of
        // the call, so a later city change needs a new request.
        param.put("search_cityid", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getCityid());
        HttpSender.sendPost(Global.urlConfig.getUrl_home_citymap_info(), param, new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String response, String msg) {
                JsonBean<CheckCityBean> jsonBean = new JsonBean<>();
                try {
                    jsonBean = U2Gson.getInstance().fromJson(response, new TypeToken<JsonBean<CheckCityBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both a null envelope and a null data field count as failure, so the view never
                // receives a null CheckCityBean.
                if (jsonBean != null && jsonBean.getData() != null) {
                    mView.requestCheckCityInfoSuccess(jsonBean.getData());
                } else {
                    mView.requestCheckCityInfoFailure();
                }
            }

            @Override
            public void onFailure(int statusCode, Exception ex, String content, String msg) {
                mView.requestCheckCityInfoFailure();
            }
        });
    }

    @Override
    public void start() {

    }
}
