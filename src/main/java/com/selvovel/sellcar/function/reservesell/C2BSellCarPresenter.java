/*
 * Presenter for the C2B sell-car form. Each request method builds a sorted parameter map from the
 * shared base parameters and posts it with HttpSender. The reply is parsed with Gson into a
 * JsonBean, and its data goes back through the contract view. The constructor registers the
 * presenter with its view, so the view must exist before any request. Submission shows and
 * dismisses a loading indicator and reports failures by toast. The lookup requests ignore failures
 * and drop replies that fail to parse or carry no data. City coordinates go to MMKV storage
 * instead of to the view.
 */
package com.selvovel.sellcar.function.reservesell;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.SellCarCityBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.ApiKeyUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.C2BSubmitNewBean;
import com.selvovel.modules.dependence.bean.CarConditionContentData;
import com.selvovel.sellcar.function.reservesell.bean.SellCarLabelBean;
import com.selvovel.sellcar.function.reservesell.bean.SellCarProvinceBean;
import com.selvovel.sellcar.modules.bean.CarPlate;
import com.selvovel.support.coreutils.system.Utils;

import java.util.ArrayList;
import java.util.TreeMap;

public class C2BSellCarPresenter implements C2BSellCarContract.Presenter {

    /**
     * Receives every result; it is set once in the constructor and used from all HTTP callbacks.
     */
    public C2BSellCarContract.View mC2BSellCarContractView;

    /**
     * Stores the view and at once calls its setPresenter with this instance, so view and presenter
     * reference each other from construction on.
     */
    public C2BSellCarPresenter(C2BSellCarContract.View fragmentC2BSellcarContractView) {
        this.mC2BSellCarContractView = fragmentC2BSellcarContractView;
        this.mC2BSellCarContractView.setPresenter(this);
    }

    /**
     * Does nothing; every request here is started by the view calling one of the methods below.
     */
    @Override
    public void start() {

    }

    /**
     * Sends the filled-in sell form, with each argument under its own key. User id, a fixed
     * platform marker, app source and cookie id are added inside the method, so callers pass only
     * form data.
     */
    @Override
    public void submitC2BCarInfomation(String city_id, String district_id
            , String brand_id, String series_id, String mode_id
            , String mobile, String license_date, String mileage
            , String car_name, String type, String collision_desc
            , String appearance_desc, String other_desc
            , String license_locate, String img_content, String province_name
            , String province_code, String city_name
            , String city_code, String area_name
            , String area_code, String car_label) {

        // Uses the base parameters without a city id because the form's own city_id is written
        // under cityid just below.
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParamsWithoutCityId();
        params.put("cityid", city_id);
        params.put("districtid", district_id);
        params.put("mobile", mobile);
        params.put("license_date", license_date);
        params.put("mileage", mileage);
        params.put("carname", car_name);
        params.put("type", type);
        params.put("collision_desc", collision_desc);
        params.put("appearance_desc", appearance_desc);
        params.put("other_desc", other_desc);
        params.put("license_locate", license_locate);
        params.put("province_name", province_name);
        params.put("province_code", province_code);
        params.put("city_name", city_name);
        params.put("city_code", city_code);
        params.put("area_name", area_name);
        params.put("area_code", area_code);
        params.put("car_label", car_label);
        // Of the keys in this block, only seriesid, brandid and modeid are new.
        params.put("seriesid", series_id);
        params.put("brandid", brand_id);
        params.put("modeid", mode_id);
        // From here on, keys put above are put again with the same arguments. A TreeMap holds one
        // entry per key, so each field is sent once with the value passed in.
        params.put("mileage", mileage);
        params.put("license_date", license_date);
        params.put("cityid", city_id);
        params.put("districtid", district_id);
        params.put("province_name", province_name);
        params.put("province_code", province_code);
        params.put("city_name", city_name);
        params.put("city_code", city_code);
        params.put("area_name", area_name);
        params.put("area_code", area_code);
        // 车标签
        params.put("car_label", car_label);
        params.put("mobile", mobile);
        params.put("carname", car_name);
        params.put("type", type);
        // 车身状态描述
        params.put("collision_desc", collision_desc);
        // 外观描述
        params.put("appearance_desc", appearance_desc);
        // 其他描述
        params.put("other_desc", other_desc);
        params.put("license_locate", license_locate);
        params.put("app_indentify", "android");
        // The user id is read when the form is sent, not when the presenter is built.
        params.put("user_id", UserUtils.getUserInfo().getUserid());
        // The image payload is passed through as one string under car_images; this method neither
        // builds nor checks it.
        params.put("car_images", img_content);
        params.put("app_source", "33");
        params.put("cookie_id", ApiKeyUtils.getNB());
        HttpSender.sendPost(URLConfig.instance(Utils.getApp().getApplicationContext()).url_c2b_submit_new(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                // The loading indicator is shown before the request and dismissed first thing in
                // both onSuccess and onFailure.
                mC2BSellCarContractView.onLoadingLightShow();
            }

            @Override
            public void onSuccess(int statusCode, String response, String msg) {
                mC2BSellCarContractView.onLoadingDismiss();
                Gson gson = new Gson();
                // The whole reply is parsed into a JsonBean wrapping C2BSubmitNewBean, and only
                // its data part is used.
                JsonBean<C2BSubmitNewBean> result = gson.fromJson(response, new TypeToken<JsonBean<C2BSubmitNewBean>>() {}.getType());
                if (result.getData() != null) {
                    C2BSubmitNewBean bean = result.getData();
                    if (bean != null) {
                        // The returned bean gets a local id, the decimal string of
                        // System.currentTimeMillis(), before the view goes back to the sell-car
                        // fragment with it. A reply without data leaves the form open, with only
                        // the loader dismissed.
                        bean.setId(String.valueOf(System.currentTimeMillis()));
                        mC2BSellCarContractView.backToSellCarFragment(bean);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                mC2BSellCarContractView.onLoadingDismiss();
                // For status code 2 the content is shown as given; for any other code a fixed retry
                // prompt is shown instead.
                if (2 == statusCode) {
                    XinToast.showMessage(content);
                } else {
                    XinToast.showMessage("哎呀出错了，请重试");
                }
            }
        });
    }


    @Override
    public void onChooseDate(String data) {
        // Passes the picked date string straight to the view; no parsing or checking happens here.
        mC2BSellCarContractView.setPlaleDate(data);
    }

    //获取车辆地址经纬度
    @Override
    public void getC2bVisitingCity(String cityId) {
        // Unlike submit, this uses the full base parameters and adds the requested city id.
        TreeMap<String, String> getParams = RequestParamsUtilsU2Market.getBaseRequestParams();
        getParams.put("cityid", cityId);
        HttpSender.sendPost(URLConfig.instance(Utils.getApp().getApplicationContext()).getUrl_c2b_city_latitude(), getParams, new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String response, String msg) {
                // Starts from a fresh JsonBean so the null check below still has an object to call
                // when parsing throws.
                JsonBean<SellCarCityBean> carCityResult = new JsonBean<>();
                try {
                    Gson carCityGson = new Gson();
                    carCityResult = carCityGson.fromJson(response, new TypeToken<JsonBean<SellCarCityBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (carCityResult.getData() != null) {
                    // Latitude and longitude are written to the default MMKV store under c2blat
                    // and c2blng. Nothing reaches the view, and a failed request leaves earlier
                    // stored values in place.
                    MMKV.defaultMMKV().putString("c2blat", carCityResult.getData().getLatitude());
                    MMKV.defaultMMKV().putString("c2blng", carCityResult.getData().getLongitude());
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {

            }
        });
    }

    @Override
    public void getCarPlate(String cityName) {
        TreeMap<String, String> getParams = RequestParamsUtilsU2Market.getBaseRequestParams();
        // The plate lookup is keyed by city name rather than by city id.
        getParams.put("cityname", cityName);
        HttpSender.sendPost(URLConfig.instance(Utils.getApp().getApplicationContext()).get_car_plate(), getParams, new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String response, String msg) {
                JsonBean<CarPlate> Result = new JsonBean<>();
                try {
                    Gson carCityGson = new Gson();
                    Result = carCityGson.fromJson(response, new TypeToken<JsonBean<CarPlate>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (Result.getData() != null) {
                    // The parsed CarPlate reaches the view only when the reply carries data;
                    // failures and parse errors leave the view unchanged.
                    mC2BSellCarContractView.setCarPlate(Result.getData());
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {

            }
        });
    }

    @Override
    public void getCarCondition() {
        TreeMap<String, String> getParams = RequestParamsUtilsU2Market.getBaseRequestParams();
        // Requests the material endpoint with page set to condition and reads the reply as a list
        // of CarConditionContentData.
        getParams.put("page", "condition");
        HttpSender.sendPost(URLConfig.instance(Utils.getApp().getApplicationContext()).getUrlC2bMaterial(), getParams, new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String response, String msg) {

                JsonBean<ArrayList<CarConditionContentData>> result = new JsonBean<>();
                try {
                    Gson carCityGson = new Gson();
                    result = carCityGson.fromJson(response, new TypeToken<JsonBean<ArrayList<CarConditionContentData>>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result.getData() != null) {
                    mC2BSellCarContractView.setCarCondition(result.getData());
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {

            }
        });
    }

    @Override
    public void getCarLabel() {
        TreeMap<String, String> getParams = RequestParamsUtilsU2Market.getBaseRequestParams();
        // This request and getSellCarCity take their URL from Global.urlConfig rather than
        // URLConfig.instance(...). This one sends only the base parameters.
        HttpSender.sendPost(Global.urlConfig.url_sellcar_labels(), getParams, new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String response, String msg) {

                JsonBean<ArrayList<SellCarLabelBean>> result = new JsonBean<>();
                try {
                    Gson carCityGson = new Gson();
                    result = carCityGson.fromJson(response, new TypeToken<JsonBean<ArrayList<SellCarLabelBean>>>() {}.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result.getData() != null) {
                    // An empty list is still passed on; only a missing data part is skipped.
                    mC2BSellCarContractView.setCarLabel(result.getData());
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {

            }
        });
    }

    @Override
    public void getSellCarCity(int type, String city_id) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        // type is sent as its decimal string, so 2 becomes "2". The city goes under city_id, not
        // the cityid key the other requests use.
        params.put("type", type + "");
        params.put("city_id", city_id);
        HttpSender.sendPost(Global.urlConfig.url_sellcar_city(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String response, String msg) {
                JsonBean<ArrayList<SellCarProvinceBean>> result = new JsonBean<>();
                try {
                    Gson carCityGson = new Gson();
                    result = carCityGson.fromJson(response, new TypeToken<JsonBean<ArrayList<SellCarProvinceBean>>>() {}.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result.getData() != null) {
                    // The reply is read as a list of SellCarProvinceBean and handed to setCarCity
                    // unchanged.
                    mC2BSellCarContractView.setCarCity(result.getData());
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {

            }
        });

    }

}
