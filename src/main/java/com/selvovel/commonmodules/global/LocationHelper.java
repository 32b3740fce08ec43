/*
 * Matches location names (province, city, district) against city lists to find a city id or a
 * CityView. Every name comparison here is a two-way substring test through isContainsCityName or
 * inline contains calls, so "ab" matches "abc" in either direction. The id lookup first tries city
 * plus province and falls back to a district-name search. The GPS lookup goes from cities to their
 * sub-cities, and when nothing matches it builds a new CityView from the input names.
 */
package com.selvovel.commonmodules.global;

import android.text.TextUtils;

import com.selvovel.modules.dependence.bean.CityView;

import java.util.ArrayList;
import java.util.List;

public class LocationHelper {
    /**
     * Returns a two-element array of city id and resolved name. A null list gives ["",
     * districtName].
     */
    public static String[] getCityIdByCityName(ArrayList<CityView> hotCityList, String cityName, String districtName, String provinceName) {
        String cityId = "";
        String districtNameTmp = districtName;//直辖市的构造的CityView beanr _city成员是niul
        String[] locations = new String[2];
        if (hotCityList == null) {
            locations[0] = cityId;
            locations[1] = districtNameTmp;
            return locations;
        }
        // The district name is used instead when the city or province is empty, or when the city
        // name contains 区 or 县. In that case the id may be "0" if districtName is empty too.
        if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(provinceName) || cityName.contains("区") || cityName.contains("县")) {
            //默认区 为 吉林省 吉林市 船营区 区
            cityId = getCityIdByUpCityName(hotCityList, districtName);
        } else {
            // There is no break, so the last entry whose city and province both match decides the
            // id. With two matching entries, the second one's id is kept.
            for (CityView cityView : hotCityList) {
                if (cityView != null && cityView.getCityname() != null && !TextUtils.isEmpty(cityView.getCityname()) && cityView.getProvincename() != null && !TextUtils.isEmpty(cityView.getProvincename())) {
                    //区域选择城市问题：如果用户选择的区域省是东北 但是gps因为飘逸环境 市区或者行政区是台湾省 我们通过直辖市这个来纠正
                    if (cityView.getCityname().contains(cityName) || cityName.contains(cityView.getCityname())) {
                        if (!TextUtils.isEmpty(cityView.getProvincename()) && (cityView.getProvincename().contains(provinceName) || provinceName.contains(cityView.getProvincename()))) {
                            cityId = cityView.getCityid();
                            districtNameTmp = cityName;
                        }
                    }
                }
            }
            // With no city-and-province match, the id comes from the district name and the
            // returned name goes back to districtName.
            if (TextUtils.isEmpty(cityId)) {
                //把定位 查找不到城市从优信的城市列表中(以便预防使用corelocation鲜有的情况发生 当然高德比corelocation更全面 我们的城市列表都是从高德得到的)
                cityId = getCityIdByUpCityName(hotCityList, districtName);
                districtNameTmp = districtName;
            }
        }
        locations[0] = cityId;
        locations[1] = districtNameTmp;
        return locations;
    }
    /**
     * 得到跟定位垂符合的 城市名称
     */
    public static CityView getSelectCityByGpsCity(ArrayList<CityView> cityDistrict, String cityName, String districtName) {
        // Returned only when no list entry matches; filled from the input names below.
        CityView cityView = new CityView();
        for (int i = 0; i < cityDistrict.size(); i++) {
            CityView item = cityDistrict.get(i);
            if (item == null || TextUtils.isEmpty(item.getCityname())) {
                continue;
            }
            // The first city whose name matches is checked. Within it the first sub-city matching
            // districtName wins, and a city without sub-cities is returned as it is.
            if (isContainsCityName(cityName, item.getCityname())) {
                //下面一次循环 落地 岳阳市巴陵县cityname="岳阳市"   gps定位 cityname="岳阳县"  为了达到能定位到 '岳阳市巴陵县' 这个巨蛋的目的
                //所以两个要匹配起来才足以定位
                List<CityView> childList = item.getSubcity();
                if (childList != null && childList.size() > 0) {
                    for (int j = 0; j < childList.size(); j++) {
                        CityView subItem = childList.get(j);
                        if (subItem == null || TextUtils.isEmpty(subItem.getCityname())) {
                            continue;
                        }
                        if (isContainsCityName(districtName, subItem.getCityname())) {
                            return subItem;
                        }
                    }
                    // When no sub-city matches, the city is returned only if is_show is "1";
                    // otherwise the outer loop moves on to the next city.
                    if ("1".equals(item.getIs_show())) {
                        return item;
                    }
                } else {
                    return item;
                }
            }
        }
        // cityName must not be null here. When the two names differ both are set; when they are
        // equal only the city name is set, from districtName.
        if (!cityName.equals(districtName)) {   //做了三级联动之后，当传的级别参数为3时，会有错误
            cityView.setCityname(cityName);
            cityView.setDistrictname(districtName);
        } else {
            cityView.setCityname(districtName);
        }
        return cityView;
    }
    public static CityView getCityDistrictByCity(ArrayList<CityView> mCityViewList, String districtName) {
        // The list must not be null. The first item whose district name matches is returned, and
        // null means no match.
        for (int i = 0; i < mCityViewList.size(); i++) {
            CityView item = mCityViewList.get(i);
            if (item == null || TextUtils.isEmpty(item.getDistrictname())) {
                continue;
            }
            if (isContainsCityName(districtName, item.getDistrictname())) {
                return item;
            }
        }
        return null;
    }
    public static boolean isContainsCityName(String inputCityName, String cityName) {
        // Empty input never matches. The second argument must not be null, and callers check that
        // before calling.
        if (TextUtils.isEmpty(inputCityName)) {
            return false;
        }
        return inputCityName.contains(cityName) || cityName.contains(inputCityName);
    }
    /**
     * 通过地址得到的地址去查找优信ID
     */
    public static String getCityIdByUpCityName(ArrayList<CityView> hotCityList, String cityName) {
        if (hotCityList == null || TextUtils.isEmpty(cityName)) {
            // A null list or an empty name gives "0", while a non-empty name with no match gives
            // "". Callers see two different not-found values.
            return "0";
        }
        String cityId = "";
        // There is no break, so the last matching entry's id is returned.
        for (CityView cityView : hotCityList) {
            if (cityView != null && cityView.getCityname() != null && cityName != null && (cityView.getCityname().contains(cityName) || cityName.contains(cityView.getCityname()))) {
                cityId = cityView.getCityid();
            }
        }
        return cityId;
    }
    /**
     *  更新城市信息逻辑
     */
    public static CityView getLocationCityCorrect(ArrayList<CityView> mCityList, int locationCityId ){
        // The list and its elements must not be null. Ids are compared as strings, so
        // locationCityId 5 matches an entry with id "5".
        for(int i = 0;i< mCityList.size();i++){
            CityView cityView = mCityList.get(i);
            if(cityView.getCityid()!=null&&cityView.getCityid().equals(String.valueOf(locationCityId))){
                // 若是 定位条件 为 北京市 也不更新
                if ( locationCityId != 1 ){
                    return cityView;
                }
            }
        }
        return null;
    }
}
