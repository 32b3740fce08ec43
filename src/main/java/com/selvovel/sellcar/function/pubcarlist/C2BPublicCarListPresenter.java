/*
 * Loads the logged-in user's C2B car list page by page and looks up coordinates for a sale city.
 * requestCarList posts the base request parameters plus an offset and parses the reply with Gson
 * into a JsonBean of C2BPublicCarSaleBean. It then hands the sale list to the view, and
 * needToRemove tells the view whether to replace or append rows. Loading is shown on start and
 * hidden on success or failure. getC2bVisitingCity posts a city id and stores the returned
 * latitude and longitude in the default MMKV store under c2blat and c2blng. Both requests complete
 * asynchronously through BaseU2HttpCallback.
 */
package com.selvovel.sellcar.function.pubcarlist;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.SellCarCityBean;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.sellcar.function.pubcarlist.bean.C2BPublicCarSaleBean;
import com.selvovel.support.coreutils.system.Utils;

import java.util.TreeMap;

public class C2BPublicCarListPresenter implements C2BPublicCarListContract.Presenter {

    /**
     * Set once in the constructor. The loading state and results of requestCarList go back through
     * it.
     */
    public C2BPublicCarListContract.View mView;

    public C2BPublicCarListPresenter(C2BPublicCarListContract.View view) {
        this.mView = view;
    }


    /**
     * needToRemove is true for a first load or refresh, and false to load the next page after the
     * rows already shown.
     */
    public void requestCarList(boolean needToRemove) {
        // 获取全局参数
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParamsWithoutCityId();

        // 已登录状态才做后续处理
        if (!UserUtils.isLogin()) {
            // Without a login no request is sent and the view gets no callback, so its loading
            // state stays as it was.
            return;
        }

        // 如果是第一次或刷新，强制offset为0
        if (needToRemove) {
            params.put("offset", "0");
        } else {
            // Paging uses the number of rows already shown as the offset. With 20 rows loaded, the
            // next request sends offset "20".
            params.put("offset", String.valueOf(mView.getCarListSize()));
        }

        // 请求
        HttpSender.sendPost(URLConfig.instance(Utils.getApp().getApplicationContext()).getUrl_user_c2b_list(),
                params, new BaseU2HttpCallback() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.showLoading(true);
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, String result, String message) {
                        Gson gson = new Gson();
                        // 解析数据
                        JsonBean<C2BPublicCarSaleBean> jsonBean = gson.fromJson(result,
                                new TypeToken<JsonBean<C2BPublicCarSaleBean>>() {
                                }.getType());
                        C2BPublicCarSaleBean carListBean = jsonBean.getData();
                        mView.showLoading(false);
                        // A reply without data still reaches the view, with a null list, so the
                        // view can finish the refresh.
                        if (carListBean != null) {
                            mView.onRequestCarListSuccess(carListBean.getSalelist(), needToRemove);
                        } else {
                            mView.onRequestCarListSuccess(null, needToRemove);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Exception ex, String result, String msg) {
                        if (mView != null) {
                            mView.showLoading(false);
                            mView.onRequestCarListFailure(result);
                        }
                    }
                });
    }

    public void getC2bVisitingCity(String cityId) {
        // 拼接接口参数
        final TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        // 需要加上cityid参数--源车cityid
        params.put("cityid", cityId);
        // 拼接请求数据
        String url = URLConfig.instance(Utils.getApp().getApplicationContext()).getUrl_c2b_city_latitude().getUrl();
        // No city id check is made here, so the value passed in is sent as given.
        HttpSender.sendPost(url, params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String result, String msg) {
                // 解析数据
                JsonBean<SellCarCityBean> jsonBean = new JsonBean<>();
                try {
                    Gson gson = new Gson();
                    jsonBean = gson.fromJson(result,
                            new TypeToken<JsonBean<SellCarCityBean>>() {
                            }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If parsing throws, the bean created above is kept. Only a non-null data object
                // causes the stored coordinates to be written.
                if (jsonBean.getData() != null) {
                    // Overwrites any coordinates previously stored under these two keys.
                    MMKV.defaultMMKV().putString("c2blat", jsonBean.getData().getLatitude());// 纬度
                    MMKV.defaultMMKV().putString("c2blng", jsonBean.getData().getLongitude());// 经度
                }
            }

            // A failed lookup is ignored: nothing is stored and no view is notified.
            @Override
            public void onFailure(int statusCode, Exception ex, String result, String msg) {

            }
        });
    }
}
