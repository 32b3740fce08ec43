/*
 * Loads the letter-grouped city list from the server, or from a local or cached copy, and turns
 * one JSON response into two shapes for a city picker. The first is a list of title/content
 * packages plus index letters, which go to the view. The second is a flat list of cities with
 * letter header rows, used to match the device location. After each load it asks for the device
 * location, and the callback maps the located district, city and province onto that flat list to
 * pick the entry shown at the top. Clicks on that entry are checked and routed by the view's
 * origin string, which also decides which groups are dropped while parsing.
 */
package com.solrino.commonbusiness.city;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.bean.CityPackage;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.LocationHelper;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.location.LocationAmap;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.TypeConversionUtils;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.dependence.bean.CityViewCacheBean;
import com.selvovel.modules.dependence.bean.LocationInfo;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.modules.dependence.interfaces.OnLocationSuccessListener;
import com.selvovel.support.coreutils.system.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ChooseCityPresenter implements ChooseCityContract.Presenter, OnLocationSuccessListener {

    /**
     * Flat list replaced by each setData call; onLocationSuccess searches it, so it needs to be
     * filled before a location result is handled.
     */
    public ArrayList<CityView> cityViewList = new ArrayList<>();
    /**
     * Alternating entries: a title package (itemType 0), then a package carrying that group's
     * cities.
     */
    public ArrayList<CityPackage> cityPackageList = new ArrayList<>();
    /**
     * Index letters; json2Bean clears it at the start of each parse and only createCityPageC2BList
     * adds to it.
     */
    public ArrayList<String>letters=new ArrayList<>();

    public ChooseCityContract.View mChooseCityView;

    /**
     * Null until a location result with a district arrives; after that it holds either a matched
     * city or the default city.
     */
    public CityView locationCityView;

    public UrlBean requestUrlBean;

    public ChooseCityPresenter(ChooseCityContract.View view) {
        this.mChooseCityView = view;
        this.mChooseCityView.setPresenter(this);
    }

    @Override
    public void start() {
        requestData();
    }

    @Override
    public void requestData() {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParamsWithoutCityId();
        requestUrlBean = Global.urlConfig.url_sellcar_city_view();
        // Asks the server to group cities by letter; both parsers below expect data to be a map
        // from group key to city list.
        params.put("city_group", "letter");
        HttpSender.sendPost(requestUrlBean, params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                mChooseCityView.onLoadingStart();
            }

            @Override
            public void onSuccess(int statusCode, String content, String url) {
                setData(content);

                CityViewCacheBean cacheBean = new CityViewCacheBean();
                cacheBean.setUrl(requestUrlBean.getUrl());
                cacheBean.setResult(content);
                mChooseCityView.onLoadingFinsh();
            }

            @Override
            public void onFailure(int code, Exception e, String content, String url) {
                mChooseCityView.onFailure();
            }

            // Local and cached copies take the same path as a fresh response, so the lists and the
            // location lookup are rebuilt whatever the source.
            @Override
            public void onFoundLocalData(String result) {
                setData(result);
                mChooseCityView.onLoadingFinsh();
            }

            @Override
            public void onFoundCache(String result) {
                setData(result);
                mChooseCityView.onLoadingFinsh();
            }
        });

    }

    public final void setData(String result) {
        // Each parser decodes the JSON on its own, so the header rows that createCityViewList
        // inserts into its map lists never appear in cityPackageList.
        cityPackageList=json2Bean(result);
        cityViewList=json2CityViewBean(result);
        // Location is requested only after cityViewList has been replaced, because the location
        // callback matches against it.
        checkLocation();
        mChooseCityView.setCityListData(cityPackageList,letters);
    }

    public final ArrayList<CityPackage> json2Bean(String json) {
        ArrayList<CityPackage> cityPackages = new ArrayList<>();
        try {
            // Any exception here or in the loop, for example a null data map, is caught and the
            // packages built so far are returned, so a bad response yields an empty or partial
            // list.
            JsonBean<Map<String, List<CityView>>> jb = U2Gson.getInstance().fromJson(json, new TypeToken<JsonBean<Map<String, List<CityView>>>>() {
            }.getType());
            Map<String, List<CityView>> map = jb.getData();
            Set<String> set = map.keySet();
            letters.clear();
            // Which groups are kept depends on the origin. Collection and evaluate origins drop
            // every key containing 热. c2b_seller_car drops keys containing 热 when selling, and
            // only keys containing 热门区域 otherwise. Any other origin drops only 热门区域 keys.
            // setSelectedShow runs once per kept key, so with no kept keys it is never called.
            for (String str : set) {
                if ("seller_car_collection".equals(mChooseCityView.getOrgin())) {
                    if (!str.contains("热")) {
                        mChooseCityView.setSelectedShow(false);
                        createCityPageList(cityPackages,map,str);
                    }
                }
                else if("c2b_to_evaluate".equals(mChooseCityView.getOrgin()) || "home_to_evaluate".equals(mChooseCityView.getOrgin())
                || "bible_ask_question_to_evaluate".equals(mChooseCityView.getOrgin())
                || "mine_to_evaluate".equals(mChooseCityView.getOrgin())
                || "convert_cash_result_to_evaluate".equals(mChooseCityView.getOrgin()))
                {
                    if (!str.contains("热")) {
                        mChooseCityView.setSelectedShow(true);
                        createCityPageList(cityPackages,map,str);
                    }
                }else if ("c2b_seller_car".equals(mChooseCityView.getOrgin())) {
                    // Only this origin goes through the C2B builder, which keeps sellable cities
                    // and fills letters.
                    if ("sell".equals(mChooseCityView.getSellOrCard())) {
                        if (!str.contains("热")) {
                            mChooseCityView.setSelectedShow(true);
                            createCityPageC2BList(cityPackages,map,str);
                        }
                    } else {
                        if (!str.contains("热门区域")) {
                            mChooseCityView.setSelectedShow(false);
                            createCityPageC2BList(cityPackages,map,str);
                        }
                    }
                } else {
                    if (!str.contains("热门区域")) {
                        mChooseCityView.setSelectedShow(true);
                        createCityPageList(cityPackages,map,str);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityPackages;
    }

    public final ArrayList<CityView> json2CityViewBean(String json) {
        ArrayList<CityView> cityViewList = new ArrayList<>();
        try {
            JsonBean<Map<String, List<CityView>>> jb = U2Gson.getInstance().fromJson(json, new TypeToken<JsonBean<Map<String, List<CityView>>>>() {
            }.getType());
            Map<String, List<CityView>> map = jb.getData();
            Set<String> set = map.keySet();
            for (String str : set) {

                // For the collection origin the "#" group is left out of the flat list; other
                // origins pass every key, and createCityViewList still drops 热门城市.
                if ("seller_car_collection".equals(mChooseCityView.getOrgin())) {
                    if (!"#".equals(str)) {
                        mChooseCityView.setSelectedShow(false);
                        createCityViewList(cityViewList,map,str);
                    }
                } else {
                    createCityViewList(cityViewList,map,str);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityViewList;
    }
    //处理城市列表item
    public final void  createCityPageList(ArrayList<CityPackage> cityPackages, Map<String, List<CityView>> map, String groupKey){
        CityPackage cp;
        cp = new CityPackage();
        cp.itemType = 0;
        cp.setCityTitle(groupKey);
        cityPackages.add(cp);
        List<CityView> data = map.get(groupKey);
        CityPackage cityPackage = new CityPackage();
        cityPackage.setCityViewList(data);
        cityPackages.add(cityPackage);
    }

    public final void  createCityPageC2BList(ArrayList<CityPackage> cityPackages, Map<String, List<CityView>> map, String groupKey){
        CityPackage cp;
        List<CityView> data = map.get(groupKey);
        List<CityView> dataC2BFilter = new ArrayList<>();
        //只过滤卖车可用城市
        for (int i = 0; i < data.size(); i++) {
            // Keeps a city only when its is_sell_car value is exactly "1"; null entries are
            // skipped.
            if (null!=data.get(i) && "1".equals(data.get(i).getIs_sell_car())) {
                dataC2BFilter.add(data.get(i));
            }
        }
        // A group with no sellable city is omitted entirely, title and letter included. For
        // example, group "B" with is_sell_car values "0", "1" and "0" yields title "B", letter "B"
        // and a one-city package.
        if (dataC2BFilter.size() > 0) {
            cp = new CityPackage();
            cp.itemType = 0;
           cp.setCityTitle(groupKey);
            cityPackages.add(cp);
           letters.add(groupKey);
            CityPackage cityPackage = new CityPackage();
            cityPackage.setCityViewList(dataC2BFilter);
            cityPackages.add(cityPackage);
        }
    }
    //处理cityviewlist
    public final void createCityViewList(ArrayList<CityView> cityViewList, Map<String, List<CityView>> map, String groupKey){
        if ("热门城市".equals(groupKey)) {
            return;
        }
        CityView cv = new CityView();
        cv.itemType = 0;
        cv.setPy(groupKey);
        List<CityView> data = map.get(groupKey);
        // Inserts into the decoded list itself, which belongs only to the map json2CityViewBean
        // decoded.
        data.add(0, cv);
        cityViewList.addAll(data);
    }


    public final void checkLocation() {
            // The result comes back to this presenter through onLocationSuccess or
            // onLocationFailure.
            LocationAmap.getLocationInfo(this);
    }

    @Override
    public void cityListItemClick(int position) {
        // Only position 0, the location entry, is handled; other positions do nothing here.
        if (position == 0) {
            if (locationCityView == null) {
                // With no location yet, a tap asks for it again instead of selecting anything.
                checkLocation();
            } else {
                if (!isCityidCorrect(locationCityView.getCityid())) {
                    XinToast.makeText(Utils.getApp().getApplicationContext(), "该城市未开通服务，请选择其它城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                // For c2b_seller_car the click stops here after the id check, before the statistic
                // event.
                if ("c2b_seller_car".equals(mChooseCityView.getOrgin())) {
                    return;
                }
                mChooseCityView.onStatisticEventItemClick();
                //从二手车收藏
                if ("seller_car_collection".equals(mChooseCityView.getOrgin()) || "c2b_seller_car".equals(mChooseCityView.getOrgin())) {
                    mChooseCityView.onLocationItemClickOrgin_Seller_Car_Collection();
                } else if("c2b_to_evaluate".equals(mChooseCityView.getOrgin()) || "home_to_evaluate".equals(mChooseCityView.getOrgin())
                        || "bible_ask_question_to_evaluate".equals(mChooseCityView.getOrgin())
                        || "mine_to_evaluate".equals(mChooseCityView.getOrgin())
                        || "convert_cash_result_to_evaluate".equals(mChooseCityView.getOrgin()))
                {
                    mChooseCityView.onLocationItemClickOrgin_Seller_Car_Collection();
                } else {
                    // Marks the city as changed only when the located id is non-empty and differs
                    // from the id of the city CityInfoProvider currently returns.
                    if (!TextUtils.isEmpty(locationCityView.getCityid()) && !(CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getCityid().equals(locationCityView.getCityid()))) {
                        mChooseCityView.setCityChanged(true);
                    }
                    mChooseCityView.onLocationItemClickOrgin_other();
                }

            }
        }
    }

    /**
     * Rejects empty ids and the literal values "0" and "1". For example, "0" gives false and "12"
     * gives true.
     */
    public final boolean isCityidCorrect(String cityid) {
        if (TextUtils.isEmpty(cityid) || "0".equals(cityid) || "1".equals(cityid))
            return false;
        return true;

    }


    @Override
    public CityView getLocationCityView() {
        return locationCityView;
    }



    @Override
    public void onLocationSuccess(LocationInfo locationInfo) {
        // Without a district nothing is matched and the view gets a null name, while
        // locationCityView keeps its previous value.
        if (!TextUtils.isEmpty(locationInfo.getDistrict())) {
            locationCityView = new CityView();
            // Returns the matched id at index 0 and the name at index 1, resolved against the flat
            // city list.
            String[] cityInfo = LocationHelper.getCityIdByCityName(cityViewList, locationInfo.getDistrict(), locationInfo.getCity(), locationInfo.getProvince());
            String cityId = cityInfo[0];
            String cityName = cityInfo[1];
            // Drops one trailing 市 from the name, so "杭州市" becomes "杭州"; names without it are kept
            // as they are.
            if (!TextUtils.isEmpty(cityName) &&
                    cityName.length() >= 1 &&
                    cityName.endsWith("市")) {
                cityName = cityName.substring(0, cityName.length() - 1);

            }
            // Name and id are stored separately, each only when non-empty, so a located name
            // without an id still overwrites the stored name.
            if (!TextUtils.isEmpty(cityName)) {
                MMKV.defaultMMKV().putString("locationCityName", cityName);
            }

            if (!TextUtils.isEmpty(cityId)) {
                MMKV.defaultMMKV().putString("locationCityID", cityId);
            }

            // With no id, the default city stands in, labelled with the located name.
            if (TextUtils.isEmpty(cityId)) {
                locationCityView = SPUtils.getDefaultCity();
                locationCityView.setShowCityName(cityName);
                mChooseCityView.setLocationCityName(cityName);
                return;
            }

            // The id string is converted to int to find the matching CityView. When found, its
            // show name is the stripped located name, while the view is given the city's own
            // cityname.
            CityView cityView = LocationHelper.getLocationCityCorrect(cityViewList, TypeConversionUtils.string2Int(cityId));
            if (cityView != null) {
                locationCityView = cityView;
                locationCityView.setShowCityName(cityName);
                mChooseCityView.setLocationCityName(cityView.getCityname());
            } else {
                locationCityView.setShowCityName(cityName);
                mChooseCityView.setLocationCityName(cityName);
                locationCityView = SPUtils.getDefaultCity();

            }


        } else {
            mChooseCityView.setLocationCityName(null);
        }

    }

    @Override
    public void onLocationFailure(String s) {
        // A failed location only clears the shown name; locationCityView keeps its previous value,
        // so a later tap either uses it or requests location again.
        mChooseCityView.setLocationCityName(null);
    }
}
