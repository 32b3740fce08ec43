/*
 * Loads the buy-car city list from the server and turns it into one flat list for a sectioned,
 * letter-indexed view, with a hot-city row first, a header item before each pinyin group and an
 * empty footer item last. The success callbacks of requestData parse through setData (json2Bean,
 * createCommonBuyCarCityPackage, sortAllCityList, setItemTypeAllCity, addBottomCityView) and then
 * start location, because onLocationSuccess needs city_list to match against. The located city may
 * be refined by a district request before its name and id are stored and sent to the view.
 * Separate calls fetch a city's car total and district list for the view.
 */
package com.solrino.commonbusiness.city.buycarcity;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.solrino.commonbusiness.city.buycarcity.bean.CommonBuyCarCarTotal;
import com.solrino.commonbusiness.city.buycarcity.bean.CommonBuyCarCityDistrictsBean;
import com.selvovel.commonmodules.bean.CommonBuyCarCityDataBean;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.LocationHelper;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.location.LocationAmap;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.dependence.bean.LocationInfo;
import com.selvovel.modules.dependence.interfaces.OnLocationSuccessListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

public class CommonBuyCarCityChoosePresenter implements CommonBuyCarCityChooseContract.Presenter, OnLocationSuccessListener {

    /**
     * Receives every result of this presenter, including failures, which are passed as onFailure,
     * an empty car total or a null district list or city.
     */
    public CommonBuyCarCityChooseContract.View mChooseCityView;

    /**
     * Last parsed response; hot_city and city_list are copied out of it by json2Bean and are read
     * by later location callbacks.
     */
    public CommonBuyCarCityDataBean dataBean;
    public ArrayList<CityView> hot_city;
    public ArrayList<CityView> city_list;
    /**
     * One entry per list group, in list order: "热" first when a hot row exists, then each pinyin
     * group's py value; cleared in json2Bean before a rebuild.
     */
    public ArrayList<String> letters = new ArrayList<>();
    public ArrayList<CityView> mAllCityList;   // 所有城市列表，包含热门城市、分组标题、城市和底部占位项
    /**
     * Copied right after sorting and before the hot row and headers are inserted, so it holds only
     * the shown cities in ename order.
     */
    public ArrayList<CityView> mCarCityList;   // 未分组的城市列表
    // 服务器控制的，是否显示该地区，"1"表示显示
    public String mShowCityName = "1";
    /**
     * Integer.MIN_VALUE means no previous result is remembered; requestData uses it to detect a
     * second origin 1 result in a row.
     */
    public int lastOrigin = Integer.MIN_VALUE;

    /**
     * Registers itself on the view at once, so the view can call back before start.
     */
    public CommonBuyCarCityChoosePresenter(CommonBuyCarCityChooseContract.View chooseCityView) {
        mChooseCityView = chooseCityView;
        mChooseCityView.setPresenter(this);
    }

    @Override
    public void start() {
        requestData();
    }

    /**
     * Order matters: sorting must come before the hot row and headers are inserted, because
     * setItemTypeAllCity starts a new group whenever py changes from the previous item, and only
     * sorted cities keep each group together. The hot row is inserted at index 0 with item type 2
     * so the loop gives it position 0 and lists its letter first.
     */
    public final void setData(String result) {
        // 将json数据解析成自定义的bean数据集合
        json2Bean(result);
        // Null when parsing threw or city_list was missing, since json2Bean resets the field
        // before parsing.
        if (mAllCityList == null) {
            mChooseCityView.onFailure();
            return;
        }

        sortAllCityList();
        // 保存一份未分组的城市列表
        mCarCityList = new ArrayList<>();
        mCarCityList.addAll(mAllCityList);
        // 热门城市作为列表的第一组
        if (hot_city != null) {
            CityView hotCity = new CityView();
            hotCity.setItemType(2);
            hotCity.setmHotCity(hot_city);
            hotCity.setPy("热");
            hotCity.setSectionPosition(0);
            // Position 1 is where the first header lands, because the hot row takes position 0.
            hotCity.setNextSectionPosition(1);
            mAllCityList.add(0, hotCity);
        }

        // 插入分组标题，同时设置位置
        setItemTypeAllCity();
        // 底部添加没有内容的占位数据
        addBottomCityView();

        // 把城市列表和索引字母交给视图
        mChooseCityView.setCityListData(mAllCityList, letters);
    }

    /**
     * Runs after setItemTypeAllCity, so the type 3 footer gets no listPosition and no letter.
     */
    public final void addBottomCityView() {
        CityView cityView = new CityView();
        cityView.setItemType(3);
        mAllCityList.add(cityView);
    }

    /**
     * 为每个拼音分组插入标题项，并设置各项的位置和分组位置
     */
    public final void setItemTypeAllCity() {
        String lastSortString = "";
        int position = 0;
        int sortSectionPosition = 0;
        int sectionCount = 0;
        int lastSectionIndex = 0;
        // Inserting a header before the current city shifts that city to ii+1, so the same city is
        // visited again and falls into the same-group branch; the first visit's position++
        // reserves the header's slot. Trace: [hot, A1, A2, B1] gives hot 0, header A 1, A1 2, A2
        // 3, header B 4 and B1 5; header A gets nextSectionPosition 4, and letters becomes 热, A,
        // B.
        for (int ii = 0; ii < mAllCityList.size(); ii++) {
            CityView cityView = mAllCityList.get(ii);
            String sortString = cityView.getPy();
            cityView.listPosition = position;
            // Only the hot row has type 2 at this point; every other item is marked a city (type
            // 1) before grouping.
            if (cityView.getItemType() == 2) {
                position++;
                letters.add(sortString);
            } else {
                cityView.setItemType(1);
                if (!lastSortString.equals(sortString)) {
                    // 更新上一个分组标题的下一分组位置
                    if (sectionCount > 0) {
                        mAllCityList.get(lastSectionIndex).setNextSectionPosition(position);
                    }
                    cityView.setSectionPosition(position);
                    CityView item = new CityView();
                    item.setItemType(0);
                    item.setPy(sortString);
                    item.setSectionPosition(position);
                    lastSectionIndex = mAllCityList.indexOf(cityView);
                    mAllCityList.add(lastSectionIndex, item);
                    letters.add(sortString);
                    sectionCount++;
                    sortSectionPosition = position;
                    lastSortString = sortString;
                } else {
                    cityView.setSectionPosition(sortSectionPosition);
                }
                position++;
            }
        }
    }

    /**
     * 把所有城市的列表按照英文名排列，方便显示导航
     */
    public final void sortAllCityList() {
        if (mAllCityList != null && mAllCityList.size() > 0) {
            // Compares lower-cased ename values with String.compareTo, so order follows character
            // codes, not locale.
            Collections.sort(mAllCityList, new Comparator<CityView>() {
                @Override
                public int compare(CityView o1, CityView o2) {
                    return o1.getEname().toLowerCase().compareTo(o2.getEname().toLowerCase());
                }
            });
        }
    }

    public final void json2Bean(String result) {
        // Reset first so that any exception below, including a null data object, leaves the list
        // null and setData reports failure.
        mAllCityList = null;
        try {
            dataBean = ((JsonBean<CommonBuyCarCityDataBean>) U2Gson.getInstance().fromJson(result, new TypeToken<JsonBean<CommonBuyCarCityDataBean>>() {
            }.getType())).getData();
            hot_city = dataBean.getHot_city();
            city_list = dataBean.getCity_list();
            letters.clear();
            if (city_list != null) {
                createCommonBuyCarCityPackage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建城市下总的城市组合包
     */
    public final void createCommonBuyCarCityPackage() {
        // Each top-level city and then its subcity entries are added in source order, each only
        // when is_show equals mShowCityName. A hidden parent still has its subcities checked, so a
        // shown subcity can appear without its parent.
        mAllCityList = new ArrayList<>();
        for (int i = 0; i < city_list.size(); i++) {
            CityView cityView = city_list.get(i);
            if (mShowCityName.equals(cityView.getIs_show())) {
                mAllCityList.add(cityView);
            }
            if (cityView.getSubcity() != null) {
                addSubCity(cityView.getSubcity());
            }
        }
    }

    /**
     * 把subcity中需要显示的城市也放进mAllCityList中
     */
    public final void addSubCity(List<CityView> cityViewList) {
        for (int i = 0; i < cityViewList.size(); i++) {
            CityView cityView = cityViewList.get(i);
            if (mShowCityName.equals(cityView.getIs_show())) {
                mAllCityList.add(cityView);
            }
        }
    }

    @Override
    public void requestData() {
        // Base parameters without a city id, since the full list is not tied to one city.
        TreeMap<String, String> requestParamsWithoutCityId = RequestParamsUtilsU2Market.getBaseRequestParamsWithoutCityId();
        // 异步请求网络数据
        HttpSender.sendPost(Global.urlConfig.getUrl_ity_listCs(), requestParamsWithoutCityId, new BaseU2HttpCallback() {

                    @Override
                    public void onFailure(int errorType, Exception exception, String exceptionMsg, String errorMsg) {

                        mChooseCityView.onFailure();
                    }

                    @Override
                    public void onSuccess(int origin, String result, String msg) {
                        // origin为1的结果连续出现两次时，跳过第二次
                        if (origin == 1 && origin == lastOrigin) {
                            lastOrigin = Integer.MIN_VALUE;
                            return;
                        }

                        // Remembered before parsing, so even a result that setData rejects counts
                        // toward the next duplicate check.
                        lastOrigin = origin;
                        setData(result);
                        // 获取列表之后再进行定位，否则列表为空
                        checkLocation();
                        mChooseCityView.onLoadingFinsh();
                    }

                    @Override
                    public void onStart() {
                        mChooseCityView.onLoadingStart();
                    }

                    @Override
                    public void onFoundLocalData(String result) {
                        // Local data gets the same handling as a network success but does not
                        // change lastOrigin.
                        setData(result);
                        // 获取列表之后再进行定位，否则列表为空
                        checkLocation();
                        mChooseCityView.onLoadingFinsh();
                    }
                    @Override
                    public void onFoundCache(String result) {
                        // A cache hit only ends the loading state; its content is not parsed here.
                        mChooseCityView.onLoadingFinsh();
                    }

                }
        );
    }

    @Override
    public void requestCarCountByCity(String cityId, String districtId) {
        // The city and district go in as request fields on top of the base parameters.
        TreeMap<String, String> requestParams = RequestParamsUtilsU2Market.getBaseRequestParamsWithoutCityId();
        requestParams.put("cityid", cityId);
        requestParams.put("districtid", districtId);

        HttpSender.sendPost(Global.urlConfig.url_home_cartotal(), requestParams, new BaseU2HttpCallback() {

            @Override
            public void onFailure(int errorType, Exception exception, String exceptionMsg, String errorMsg) {
                // An empty string tells the view the count failed; a body that cannot be parsed or
                // has no data sends nothing at all.
                mChooseCityView.setCarTotal("");
            }

            @Override
            public void onSuccess(int origin, String result, String msg) {

                JsonBean<CommonBuyCarCarTotal> response = new JsonBean<>();
                try {
                    response = U2Gson.getInstance().fromJson(result, new TypeToken<JsonBean<CommonBuyCarCarTotal>>() {
                    }.getType());
                } catch (Exception e) {
                    return;
                }
                CommonBuyCarCarTotal content = response.getData();
                if (null != content) {
                    // The count is concatenated into a string for display.
                    mChooseCityView.setCarTotal("" + content.getCartotal());
                }
            }

            @Override
            public void onFoundCache(String result) {
            }

            @Override
            public void onFoundLocalData(String result) {
            }

            @Override
            public void onStart() {
            }

        });
    }

    @Override
    public void requestCityDistricts(String cityId, String districtId) {
        TreeMap<String, String> requestParams = RequestParamsUtilsU2Market.getBaseRequestParamsWithoutCityId();

        requestParams.put("cityid", cityId);
        requestParams.put("districtid", districtId);

        HttpSender.sendPost(Global.urlConfig.url_city_get_districts(), requestParams, new BaseU2HttpCallback() {

            @Override
            public void onFailure(int errorType, Exception exception, String exceptionMsg, String errorMsg) {
                // A failed request or a response without data both reach the view as null, but a
                // parse exception returns without calling it.
                mChooseCityView.cityDistrictsList(null);
            }

            @Override
            public void onSuccess(int origin, String result, String msg) {

                JsonBean<CommonBuyCarCityDistrictsBean> response = new JsonBean<>();
                try {
                    response = U2Gson.getInstance().fromJson(result, new TypeToken<JsonBean<CommonBuyCarCityDistrictsBean>>() {
                    }.getType());
                } catch (Exception e) {
                    return;
                }
                CommonBuyCarCityDistrictsBean content = response.getData();
                if (null != content) {
                    mChooseCityView.cityDistrictsList(content);
                } else {
                    mChooseCityView.cityDistrictsList(null);
                }
            }

            @Override
            public void onFoundCache(String result) {
            }

            @Override
            public void onFoundLocalData(String result) {
            }

            @Override
            public void onStart() {
            }

        });
    }

    @Override
    public void checkLocation() {
        // Asynchronous; the result comes back through onLocationSuccess or onLocationFailure on
        // this presenter.
        LocationAmap.getLocationInfo(this);
    }

    /**
     * 高德定位成功的回调
     */
    @Override
    public void onLocationSuccess(LocationInfo locationInfo) {
        locationInfo.getProvince();
        String city = locationInfo.getCity();
        String district = locationInfo.getDistrict();

        // A city ending in 自治州, 地区, 盟 or 市 is kept. Otherwise a district ending in 市 or 县 takes
        // its place, for example an empty city with district "X县" becomes "X县".
        if (city.endsWith("自治州") || city.endsWith("地区") || city.endsWith("盟") || city.endsWith("市")) {
            // 这些后缀已是完整的城市名，保留city
        } else if (!TextUtils.isEmpty(district) && (district.endsWith("市") || district.endsWith("县"))) {
            city = district;
        }
        // Returns with no view call when there is no district or the list is not loaded yet, which
        // is why requestData starts location only after setData.
        if(TextUtils.isEmpty(district) || city_list == null) return;
        // The matcher still gets the raw district, even when that district has replaced city.
        CityView cityView = LocationHelper.getSelectCityByGpsCity(city_list, city, locationInfo.getDistrict());
        // A match with a city id is refined through its districts first; one without is shown as
        // it is.
        if(!TextUtils.isEmpty(cityView.getCityid())){
            getCityDistrictByCity(cityView, locationInfo.getDistrict());
        } else {
            setLocationCityName(cityView);
        }
    }

    /**
     * Strips one trailing 市 from the name, so "X市" is stored as "X", and saves name and id in
     * default MMKV only when they are non-empty. The view still gets the unmodified cityView.
     */
    public final void setLocationCityName(CityView cityView) {
        String cityid = cityView.getCityid();
        String cityname = cityView.getCityname();
        if(!TextUtils.isEmpty(cityname) && cityname.length() >= 1 && cityname.endsWith("市")){
            cityname = cityname.substring(0, cityname.length()-1);
        }
        if (!TextUtils.isEmpty(cityname)) {
            MMKV.defaultMMKV().putString("locationCityName",cityname);
        }
        if (!TextUtils.isEmpty(cityid)) {
            MMKV.defaultMMKV().putString("locationCityID",cityid);
        }

        mChooseCityView.setLocationCityName(cityView);
    }

    /**
     * 高德定位失败的回调
     */
    @Override
    public void onLocationFailure(String erroMsg) {
        // Null tells the view that no location city is available.
        mChooseCityView.setLocationCityName(null);
    }

    /**
     * 获取城市下的区信息，从中找出定位到的区；找不到时使用城市本身
     * @param cityView 定位到的城市信息
     * @param locationDistrict 定位到的区名
     */
    public void getCityDistrictByCity(final CityView cityView, final String locationDistrict) {
        // Uses the same districts endpoint as requestCityDistricts, but the result picks the
        // location city instead of going to the view as a list.
        TreeMap<String, String> requestParams = RequestParamsUtilsU2Market.getBaseRequestParamsWithoutCityId();

        requestParams.put("cityid", cityView.getCityid());
        requestParams.put("districtid", cityView.getDistrictid());

        HttpSender.sendPost(Global.urlConfig.url_city_get_districts(), requestParams, new BaseU2HttpCallback() {

            @Override
            public void onFailure(int errorType, Exception exception, String exceptionMsg, String errorMsg) {
                // On failure, empty lists or no match, the city itself is used, while a parse
                // exception returns without setting any location.
                setLocationCityName(cityView);
            }

            @Override
            public void onSuccess(int origin, String result, String msg) {
                JsonBean<CommonBuyCarCityDistrictsBean> response = new JsonBean<>();
                try {
                    response = U2Gson.getInstance().fromJson(result, new TypeToken<JsonBean<CommonBuyCarCityDistrictsBean>>() {
                    }.getType());
                } catch (Exception e) {
                    return;
                }
                CommonBuyCarCityDistrictsBean content = response.getData();
                if (null != content && content.getLists() != null && content.getLists().size() > 0) {
                    // The lists are copied into an ArrayList before being passed to
                    // LocationHelper.getCityDistrictByCity.
                    ArrayList<CityView> districts = new ArrayList<CityView>(content.getLists());
                    CityView districtsCityView = LocationHelper.getCityDistrictByCity(districts, locationDistrict);
                    setLocationCityName(districtsCityView == null ? cityView : districtsCityView);
                } else {
                    setLocationCityName(cityView);
                }
            }

            @Override
            public void onFoundCache(String result) {
            }

            @Override
            public void onFoundLocalData(String result) {
            }

            @Override
            public void onStart() {
            }

        });
    }

}
