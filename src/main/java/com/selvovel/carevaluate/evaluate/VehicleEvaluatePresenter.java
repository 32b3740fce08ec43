/*
 * Sends the vehicle-evaluation screen's network requests and hands the parsed results back to its
 * view. Each public method starts from a sorted map of shared base parameters, adds its own keys,
 * and posts it through HttpSender to a URL from URLConfig. The callback parses the JSON reply into
 * a JsonBean of the expected type with Gson and passes its data to the view or to MMKV storage.
 * The submit and slide calls drive the view's loading, end and error states. The city-check and
 * city-coordinate calls run silently and ignore failures. The only shared state is the view
 * reference, which the constructor sets once.
 */
package com.selvovel.carevaluate.evaluate;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.bean.C2bSlide;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.SellCarCityBean;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.ApiKeyUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.C2BSubmitNewBean;
import com.selvovel.modules.dependence.bean.CheckC2B;
import com.selvovel.support.coreutils.system.Utils;

import java.lang.reflect.Type;
import java.util.TreeMap;

public class VehicleEvaluatePresenter implements VehicleEvaluateContract.Presenter{


    /**
     * Target of every callback. Replies arrive after the method that sent them has returned, so
     * the view must still accept calls then.
     */
    public VehicleEvaluateContract.View mView;

    public VehicleEvaluatePresenter(VehicleEvaluateContract.View view) {
        mView = view;
        // mView is assigned before setPresenter, so the view can call back into this presenter
        // from inside that call.
        mView.setPresenter(this);
    }

    @Override
    public void checkC2b(String cityId) {
        // A null or empty id returns before any request, so setLocationCityC2B is never called in
        // that case.
        if (TextUtils.isEmpty(cityId)) {
            return;
        }
        // This variant of the base parameters is also used by getC2bVisitingCity. TreeMap.put
        // replaces an existing key, so the explicit cityid below wins over any cityid already in
        // the map.
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("cityid",cityId);
        HttpSender.sendPost(URLConfig.instance(Utils.getApp().getApplicationContext()).get_c2b_car_is_open_city(),
                params, new BaseU2HttpCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int statusCode, String result, String requestUrlParam) {
                        try {
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the generic argument, so Gson
                            // builds a CheckC2B for the data field instead of a generic map.
                            Type type = new TypeToken<JsonBean<CheckC2B>>(){}.getType();
                            JsonBean jsonBean = gson.fromJson(result, type);
                            if (jsonBean != null && jsonBean.getData() != null){
                                CheckC2B checkC2B = (CheckC2B) jsonBean.getData();
                                //是否是c2b开通城市 "1" 表示是
                                boolean hasC2B = "1".equals(checkC2B.getIsopen()) ? true : false;
                                // Only the flag carries information; the name argument is always
                                // passed empty. For example, isopen "0", a null isopen or any
                                // value other than "1" gives false.
                                mView.setLocationCityC2B("",hasC2B);
                            }
                        }catch (Exception e){
                            // A parse or cast failure is printed and swallowed, so the view keeps
                            // its previous C2B state.
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Exception error, String content, String requestUrlParam) {

                    }
                });
    }

    @Override
    public void submitC2BCarInfomationNew(String mMobile,C2BSubmitNewBean bean, String province_name, String province_code, String city_name, String city_code, String cityID,String districtid,String area_name, String area_code) {
        // The base map here has no city id because cityid comes from the cityID argument. Every
        // bean field is copied as is. The user id is read from UserUtils each time, so the
        // signed-in user at submit time is the one sent.
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParamsWithoutCityId();
        //用户手机号
        params.put("mobile", mMobile);
        //采集到的车辆信息id
        params.put("collect_id", bean.getO_collect_info_id());
        //车系 id
        params.put("seriesid", bean.getSeriesid());
        //品牌 id
        params.put("brandid", bean.getBrandid());
        // modeid
        params.put("modeid", bean.getModeid());
        //里程数
        params.put("mileage", bean.getMileage());
        // 上牌时间
        params.put("license_date", bean.getLicense_date());
        // 城市id
        params.put("cityid", cityID);
        // 区域id
        params.put("districtid", districtid);
        // 品牌名
        params.put("carname", bean.getCarname());
        //可能碰撞是事故描述
        params.put("collision_desc", bean.getCollision_desc());
        //外观描述
        params.put("appearance_desc", bean.getAppearance_desc());
        //其他描述
        params.put("other_desc", bean.getOther_desc());
        //本地是否上牌
        params.put("license_locate", bean.getLicense_locate());
        //类型
        params.put("type", "m");
        //app标识符 android
        params.put("app_indentify", "android");
        //用户id
        params.put("user_id", UserUtils.getUserInfo().getUserid());
        //市场app来源标识
        params.put("app_source", "33");
        //市场地址省名字
        params.put("province_name", province_name);
        //市场地址省code
        params.put("province_code", province_code);
        //市场地址市名字
        params.put("city_name", city_name);
        //市场code
        params.put("city_code", city_code);
        //市场地址区县
        params.put("area_name", area_name);
        //市场address 区县code
        params.put("area_code", area_code);
        //cookie信息
        params.put("cookie_id", ApiKeyUtils.getNB());

        // onStart shows loading, and onSuccess ends it before parsing. onFailure calls onLoadError
        // instead of onEndLoading, so the view must treat that as the end of loading.
        HttpSender.sendPost(URLConfig.instance(Utils.getApp().getApplicationContext()).url_c2b_submit_new(),
                params, new BaseU2HttpCallback() {
                    @Override
                    public void onStart() {
                        mView.onStartLoading();
                    }

                    @Override
                    public void onSuccess(int statusCode, String result, String requestUrlParam) {
                        mView.onEndLoading();
                        Gson gson = U2Gson.getInstance();
                        Type type = new TypeToken<JsonBean<C2BSubmitNewBean>>(){}.getType();
                        // There is no try/catch here, unlike checkC2b. A parse exception throws
                        // inside the callback, and the loading state has already been ended.
                        JsonBean jsonBean = gson.fromJson(result, type);
                        if (jsonBean != null && jsonBean.getData() != null) {
                            C2BSubmitNewBean c2BBean = (C2BSubmitNewBean) jsonBean.getData();
                            // The view gets the bean the server returned, not the one passed in. A
                            // missing body or data field ends loading without navigating.
                            mView.backToSellCarFragment(c2BBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Exception error, String content, String requestUrlParam) {
                        mView.onLoadError();
                        // The toast shows the raw failure content string from the callback.
                        XinToast.showMessage(content);
                    }
                });
    }

    @Override
    public void c2bSlideData() {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParamsWithoutCityId();
        // sold_record selects which slide list the server returns. No city id is sent.
        params.put("type", "sold_record");
        HttpSender.sendPost(URLConfig.instance(Utils.getApp().getApplicationContext()).url_c2b_slide_data(),
                params, new BaseU2HttpCallback() {
                    @Override
                    public void onStart() {
                        mView.onStartLoading();
                    }

                    @Override
                    public void onSuccess(int statusCode, String result, String requestUrlParam) {
                        // Loading ends before parsing, so the early return in the catch below
                        // still leaves the view out of its loading state.
                        mView.onEndLoading();
                        Gson gson = U2Gson.getInstance();
                        Type type = new TypeToken<JsonBean<C2bSlide>>(){}.getType();
                        // A null or unparseable body leaves the view without slide data.
                        JsonBean jsonBean;
                        try {
                            jsonBean = gson.fromJson(result, type);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        if (jsonBean != null && jsonBean.getData() != null) {
                            C2bSlide c2bSlide = (C2bSlide) jsonBean.getData();
                            mView.setC2bSlideData(c2bSlide);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Exception error, String content, String requestUrlParam) {
                        mView.onLoadError();
                        XinToast.showMessage(content);
                    }
                });
    }

    @Override
    public void getC2bVisitingCity(final String mSellingCityID) {
        //读取城市坐标
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        // Unlike checkC2b there is no empty check, so the request goes out with whatever id is
        // passed.
        params.put("cityid", mSellingCityID);

        HttpSender.sendPost(URLConfig.instance(Utils.getApp().getApplicationContext()).getUrl_c2b_city_latitude(),
                params, new BaseU2HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int statusCode, String result, String requestUrlParam) {
                        // Starts from an empty bean so the getData check below works when parsing
                        // throws. If gson returns null for an empty body, that check skips it
                        // too.
                        JsonBean<SellCarCityBean> jsonBean = new JsonBean<>();
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<JsonBean<SellCarCityBean>>(){}.getType();
                            jsonBean = gson.fromJson(result, type);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // Only a parsed bean with non-null data writes storage. Failures and empty
                        // replies leave the previously saved coordinates in place.
                        if (jsonBean != null && jsonBean.getData() != null) {
                            SellCarCityBean sellCarCityBean = jsonBean.getData();
                            //保存当前市经纬度 存本地
                            MMKV.defaultMMKV().putString("c2blat",sellCarCityBean.getLatitude());
                            // Stored under the keys c2blat and c2blng in the default MMKV instance
                            // for readers elsewhere. Each success overwrites both strings, even if
                            // one of them is null.
                            MMKV.defaultMMKV().putString("c2blng",sellCarCityBean.getLongitude());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Exception error, String content, String requestUrlParam) {

                    }
                });

    }
}
