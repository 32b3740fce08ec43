/*
 * Builds the same sorted TreeMap of base request parameters as RequestParamsUtils: os, the
 * logged-in user's u and x, and a non-empty channel. City data is checked differently: there is no
 * market module lookup and no empty-id test, only a null check on each id.
 */
package com.selvovel.commonmodules.utils;

import android.text.TextUtils;

import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.support.coreutils.system.Utils;

import java.util.TreeMap;

public class RequestParamsUtilsU2Market {

    public static TreeMap<String, String> getBaseRequestParams() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("os", "android");
        // When no city view or id has been set yet, the matching key is left out.
        if (CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()) != null) {
            // Each id is held as Object and tested on its own, so a view with a city id but no
            // district id still sends cityid. An empty id passes the null check and is sent as-is.
            Object cityId = CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getCityid();
            Object districtId = CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getDistrictid();
            if (cityId != null) {
                treeMap.put("cityid", String.valueOf(cityId));
            }
            if (districtId != null) {
                treeMap.put("districtid", String.valueOf(districtId));
            }
        }
        if (UserUtils.isLogin()) {
            treeMap.put("u", CommonGlobal.userinfo.getU());
            treeMap.put("x", CommonGlobal.userinfo.getX());
        }

        if (Utils.getApp().getApplicationContext() != null && !TextUtils.isEmpty(ApkUtils.getChannel(Utils.getApp().getApplicationContext()))) {
            treeMap.put("channel", ApkUtils.getChannel(Utils.getApp().getApplicationContext()));
        }
        return treeMap;
    }

    /**
     * Leaves out the city keys entirely and otherwise matches getBaseRequestParams here.
     */
    public static TreeMap<String, String> getBaseRequestParamsWithoutCityId() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("os", "android");
        if (UserUtils.isLogin()) {
            treeMap.put("x", CommonGlobal.userinfo.getX());
            treeMap.put("u", CommonGlobal.userinfo.getU());

        }
        if (Utils.getApp().getApplicationContext() != null && !TextUtils.isEmpty(ApkUtils.getChannel(Utils.getApp().getApplicationContext()))) {
            treeMap.put("channel", ApkUtils.getChannel(Utils.getApp().getApplicationContext()));
        }
        return treeMap;
    }


}
