/*
 * Drives the main screen's startup data. It loads the city list from the server, then starts
 * location, maps the located place onto a city from that list, stores it and tells the view
 * whether the current city should change. It also fetches bargain-booth data for the home and list
 * pages and the reservation count, and hands each parsed result to the view. requestCityData must
 * succeed before location starts, because onLocationSuccess reads cityViewList, which that
 * callback fills. The city list, the last callback origin and the view reference are shared across
 * these callbacks.
 */
package com.solrino.mainmodule.ui.activity.main;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.solrino.event.site.LocationSuccessEvent;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.bean.CommonBuyCarCityDataBean;
import com.selvovel.commonmodules.bean.FocusConsultingBean;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.LocationHelper;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.location.LocationAmap;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.BargainBoothesBean;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.dependence.bean.LocationInfo;
import com.selvovel.modules.dependence.interfaces.OnLocationSuccessListener;
import com.selvovel.support.coreutils.system.Utils;

import java.util.ArrayList;
import java.util.TreeMap;

public class MainPresenter implements MainContract.Presenter, OnLocationSuccessListener {
    /**
     * Holds the server city list used to match the located city; each accepted city-list response
     * replaces it as a whole.
     */
    public ArrayList<CityView> cityViewList = new ArrayList<>();

    /**
     * Integer.MIN_VALUE means no callback has been accepted yet or the last one was skipped; see
     * requestCityData for how it suppresses a repeated origin 1.
     */
    public int lastOrigin = Integer.MIN_VALUE;// 检查重复的缓存回调用的

    public MainContract.View mMainView;

    public MainPresenter(Context context, MainContract.View mainView) {
        this.mMainView = mainView;
        // The presenter registers itself on the view at construction so the view can call back
        // into it; the context argument is not kept.
        mainView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void onLocationSuccess(LocationInfo locationInfo) {
        // A null location shows a failure toast and returns without notifying the view, unlike the
        // empty-district path below.
        if (locationInfo == null) {
            XinToast.showMessage("定位失败");
            return;
        }

        String localCity = locationInfo.getDistrict();
        // 如果拿到的定位城市的名字为空 或者存放城市列表的地方为空 都定位失败

        if (TextUtils.isEmpty(localCity) || cityViewList == null) {
            // Reports failure to the view without stopping location or posting the success event.
            mMainView.onLocationFinish(false);
            return;
        }

        //先使用市获取cityView 再使用区获取cityView

        String city = locationInfo.getCity();
        String province = locationInfo.getProvince();
        String provinceStr = "";
        // provinceStr is the last character of province, taken only when the name is longer than
        // two characters; for 陕西省 it is 省, for 北京市 it is 市.
        if (!TextUtils.isEmpty(province) && province.length() > 2) {
            provinceStr = province.substring(province.length() - 1);
        }
        // The district replaces the city when the city repeats a province name ending in 省, or
        // when the city is empty. For example, city 陕西省 with province 陕西省 gives provinceStr 省, so
        // the district is matched instead, while 北京市 keeps its city because its last character is
        // 市.
        if ((city.equals(province) && "省".equals(provinceStr)) || "".equals(city)) {
            // 广州市               广州市
            // 北京市               北京市
            // 陕西省（内蒙古自治区） 陕西"省"
            city = localCity;
        }
        // LocationHelper picks the matching CityView from the server list using the city name and
        // district; its id and name drive everything below, and it is also published globally.
        CityView locationCityView = LocationHelper.getSelectCityByGpsCity(cityViewList, city, locationInfo.getDistrict());
        String cityID = locationCityView.getCityid();
        String cityName = locationCityView.getCityname();
        CommonGlobal.mLocationCityView = locationCityView;
        //城市名末尾的"市"去掉
        if (!TextUtils.isEmpty(cityName)) {
            if (cityName.length() >= 1) {
                if (cityName.endsWith("市")) {
                    // Only one trailing 市 is removed, so 广州市 becomes 广州; the stripped name is also
                    // written back into the CityView below.
                    cityName = cityName.substring(0, cityName.length() - 1);
                }
            }
        }
        if (!TextUtils.isEmpty(cityName)) {
            // These stores happen whenever the value is non-empty, even for id 0, so the saved
            // location can change without the city check below running.
            MMKV.defaultMMKV().putString("locationCityName", cityName);
        }
        if (!TextUtils.isEmpty(cityID)) {
            MMKV.defaultMMKV().putString("locationCityID", cityID);
        }
        // A usable city needs a non-empty id other than 0 and a non-empty name; only then is the
        // current city compared and the home refreshed.
        if (!TextUtils.isEmpty(cityID) && !"0".equals(cityID) && !TextUtils.isEmpty(cityName)) {
            locationCityView.setCityname(cityName);
            checkCurrentCityAndLocationCity(locationCityView);

            MMKV.defaultMMKV().putString("locationCityID", cityID);
            MMKV.defaultMMKV().putString("locationCityName", cityName);
            // The home refresh runs after the comparison, which may already have saved the new
            // city or shown a prompt.
            mMainView.changeHomeCityRefresh();
        }

        // 停止定位
        LocationAmap.getInstance().stopLocation();
        //定位成功发送定位成功event
        EventBusUtils.post(new LocationSuccessEvent(true));
        // Reached whether or not a usable city was matched, so location is stopped and the view
        // hears success even when the home city was left unchanged.
        mMainView.onLocationFinish(true);

    }

    @Override
    public void onLocationFailure(String msg) {
        XinToast.showMessage("定位失败");
        // Failure only toasts and tells the view; the city list and stored city are left as they
        // were.
        mMainView.onLocationFinish(false);
    }


    /**
     * Does nothing when no current city is stored or the located city is null.
     */
    public void checkCurrentCityAndLocationCity(CityView locationCityView) {
        // 如果当前城市已选 发现与定位城市不同 提示是否改为当前城市
        if(CityInfoProvider.getCityView(Utils.getApp().getApplicationContext())==null){
            return;
        }
        if (locationCityView != null) {
            // Cities are compared by id only. The first time the ids differ, the located city is
            // saved silently, the UI is refreshed and the first-time flag is cleared; on later
            // differences the view is asked to show the located city instead of switching.
            if (!CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getCityid().equals(locationCityView.getCityid())) {
                //第一次取一个标志
                if (SPUtils.isFirstTimeChangeCity(null)) {
                    //第一次保存定位城市
                    SPUtils.saveChoosedCity(null, locationCityView);
                    mMainView.refreshUI();
                    //保存过之后就恢复标志
                    SPUtils.setFirstTimeChangeCity(null);
                } else {
                    mMainView.showLocation(locationCityView);
                }
            } else {
                //把当前城市再次保存
                SPUtils.saveChoosedCity(null, locationCityView, false);
            }

        }
    }

    public final void registerLocationListener() {
        // Passes this presenter as the listener, so results arrive in onLocationSuccess or
        // onLocationFailure.
        LocationAmap.getLocationInfo(this);
    }


    /**
     * Parses the city-list JSON and returns the data's city list; a parse exception or a missing
     * bean or data leaves the freshly created empty list as the result.
     */
    public final ArrayList<CityView> json2Bean(String str) {
        ArrayList<CityView> cityList = new ArrayList<>();
        try {
            JsonBean<CommonBuyCarCityDataBean> jsonBean = U2Gson.getInstance().
                    fromJson(str, new TypeToken<JsonBean<CommonBuyCarCityDataBean>>() {
                    }.getType());
            //获取城市列表
            if (jsonBean != null && jsonBean.getData() != null) {
                cityList = jsonBean.getData().getCity_list();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityList;
    }

    @Override
    public void requestCityData() {
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        HttpSender.sendPost(Global.urlConfig.getUrl_ity_listCs(),
                params,
                new HttpCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onSuccess(int origin, String resultJson) {
                        // origin为1且与上一次相同时跳过本次回调
                        if (origin == 1 && origin == lastOrigin) {
                            // Worked case: three origin-1 callbacks in a row are handled as
                            // accept, skip, accept, because a skip resets lastOrigin to MIN_VALUE;
                            // any origin other than 1 is always accepted.
                            lastOrigin = Integer.MIN_VALUE;
                            return;
                        }
                        lastOrigin = origin;
                        // The list is replaced before location is registered, so onLocationSuccess
                        // matches against this response; each accepted response registers the
                        // listener again.
                        cityViewList = json2Bean(resultJson);
                        //注册定位
                        registerLocationListener();
                    }

                    @Override
                    public void onFailure(int origin, Exception error, String msg) {
                    }

                    @Override
                    public void onFoundCache(String cache) {
                    }
                });


    }

    @Override
    public void getBargainEntrance() {
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        params.put("page", "home");
        // Requires a current city view, whose search city id scopes the booth list; page home
        // separates this request from getBargainListEntrance.
        params.put("search_cityid", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getSearch_cityid());
        // 门店砍价 合作商列表 请求接口
        HttpSender.sendPost(Global.urlConfig.getUrl_bargain_boothes(),
                params,
                new HttpCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int origin, String resultJson) {
                        JsonBean<BargainBoothesBean> json = null;
                        try {
                            json = (JsonBean<BargainBoothesBean>) U2Gson.getInstance().fromJson(resultJson, new TypeToken<JsonBean<BargainBoothesBean>>(){}.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // On a parse error the view is not notified, whereas a network failure
                            // below reports null.
                            return;
                        }
                        if(json != null) {
                            BargainBoothesBean mBargainBoothesBean = json.getData();
                            // A null data field is passed through as is, so the view receives null
                            // in that case too.
                            mMainView.onGetBargain(mBargainBoothesBean);
                        }
                    }

                    @Override
                    public void onFailure(int origin, Exception error, String msg) {
                        String result = "onFailure-msg=" + msg;
                        // The view receives null on a network failure.
                        mMainView.onGetBargain(null);
                    }

                    @Override
                    public void onFoundCache(String cache) {
                    }
                });
    }

    @Override
    public void getBargainListEntrance() {
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        params.put("page", "list");
        // Uses the same endpoint and handling as getBargainEntrance, with page list, and delivers
        // results to onGetListBargain.
        params.put("search_cityid", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getSearch_cityid());

        HttpSender.sendPost(Global.urlConfig.getUrl_bargain_boothes(),
                params,
                new HttpCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int origin, String resultJson) {
                        JsonBean<BargainBoothesBean> json = null;
                        try {
                            json = (JsonBean<BargainBoothesBean>) U2Gson.getInstance().fromJson(resultJson, new TypeToken<JsonBean<BargainBoothesBean>>(){}.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        if(json != null) {
                            BargainBoothesBean mBargainBoothesBean = json.getData();
                            mMainView.onGetListBargain(mBargainBoothesBean);
                        }
                    }

                    @Override
                    public void onFailure(int origin, Exception error, String msg) {
                        String result = "onFailure-msg=" + msg;
                        mMainView.onGetListBargain(null);
                    }

                    @Override
                    public void onFoundCache(String cache) {
                    }
                });
    }

    // 请求预约数
    @Override
    public void requestReserveNum() {
        // Uses the market parameter set and BaseU2HttpCallback, whose onSuccess receives the
        // content and message separately.
        TreeMap<String, String> param = RequestParamsUtilsU2Market.getBaseRequestParams();
        HttpSender.sendPost(Global.urlConfig.getUrl_focus_consulting_count(), param, new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                try {
                    JsonBean<FocusConsultingBean> bean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<FocusConsultingBean>>() {
                    }.getType());
                    // Only code 2 with non-null data passes the count to the view; any other code,
                    // or code 2 with null data, shows the server message as a toast instead.
                    if (bean.getCode() == 2 && bean.getData() != null) {
                        if (bean.getCode() == 2) {
                            mMainView.onReserveNumOk(bean.getData().getGz_total());
                        } else {
                            XinToast.showMessage(bean.getMessage());
                        }
                    } else {
                        XinToast.showMessage(bean.getMessage());
                    }
                } catch (Exception e) {
                    // Parse errors, including a null parsed bean, are caught and printed, so
                    // nothing reaches the view.
                    e.printStackTrace();
                }
            }

            // Network failures are ignored and the view is not told.
            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {

            }
        });
    }
}
