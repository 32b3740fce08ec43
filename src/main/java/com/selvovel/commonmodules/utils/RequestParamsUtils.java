/*
 * Assembles the common query parameters sent with requests, in a TreeMap whose keys come out
 * sorted whatever order they are put in. Every variant sets os to android and, when
 * UserUtils.isLogin is true, adds u and x from CommonGlobal.userinfo. The variants differ only in
 * the optional city, district, channel and _product_client keys. Each call builds a new map.
 */
package com.selvovel.commonmodules.utils;

import android.text.TextUtils;

import com.sankuai.waimai.router.Router;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.modules.service.marketmodule.IU2MarketModule;
import com.selvovel.support.coreutils.system.Utils;

import java.util.TreeMap;

public class RequestParamsUtils {

    public static TreeMap<String, String> getBaseRequestParams() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("os", "android");
        // cityid and districtid are added together only when the app context exists, a market
        // module service is registered under marketModuleKey, a city view is stored and its city
        // id is not empty; otherwise both are left out.
        if (Utils.getApp().getApplicationContext() != null && Router.getService(IU2MarketModule.class, "marketModuleKey") != null && CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()) != null) {
            if (!TextUtils.isEmpty(CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getCityid())) {
                treeMap.put("cityid", String.valueOf(CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getCityid()));
                treeMap.put("districtid", String.valueOf(CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getDistrictid()));
            }
        }

        // A logged-out user sends neither u nor x.
        if (UserUtils.isLogin()) {
            treeMap.put("u", CommonGlobal.userinfo.getU());
            treeMap.put("x", CommonGlobal.userinfo.getX());
        }
        // TextUtils.isEmpty covers both a null and an empty channel, so an empty channel value is
        // never sent.
        if (Utils.getApp().getApplicationContext() != null && !TextUtils.isEmpty(ApkUtils.getChannel(Utils.getApp().getApplicationContext()))) {
            treeMap.put("channel", ApkUtils.getChannel(Utils.getApp().getApplicationContext()));
        }
        return treeMap;
    }

    /**
     * Unlike getBaseRequestParams, city keys are added without checking the city id or the market
     * module; they are left out only when no city view is stored.
     */
    public static TreeMap<String, String> getFinanceBaseRequestParams() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("os", "android");
        if (CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()) != null) {
            // Without an id check here, String.valueOf turns a null city id into the text "null".
            treeMap.put("cityid", String.valueOf(CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getCityid()));
            treeMap.put("districtid", String.valueOf(CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getDistrictid()));
        }
        if (UserUtils.isLogin()) {
            treeMap.put("x", CommonGlobal.userinfo.getX());
            treeMap.put("u", CommonGlobal.userinfo.getU());

        }
        // Of the four methods here, only this one sets _product_client.
        treeMap.put("_product_client", "client_c");
        if (Utils.getApp().getApplicationContext() != null && !TextUtils.isEmpty(ApkUtils.getChannel(Utils.getApp().getApplicationContext()))) {
            treeMap.put("channel", ApkUtils.getChannel(Utils.getApp().getApplicationContext()));
        }
        return treeMap;
    }

    /**
     * Matches getBaseRequestParams without the city and district keys, so no city view or market
     * module is looked up.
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


    /**
     * The result depends on login state alone: no city or channel lookup is made.
     */
    public static TreeMap<String, String> getBaseRequestParamsWithoutCityIdAndChannel() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("os", "android");
        if (UserUtils.isLogin()) {
            treeMap.put("x", CommonGlobal.userinfo.getX());
            treeMap.put("u", CommonGlobal.userinfo.getU());
        }
        return treeMap;
    }

}
