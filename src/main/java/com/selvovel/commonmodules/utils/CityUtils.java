package com.selvovel.commonmodules.utils;

import android.text.TextUtils;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.tencent.mmkv.MMKV;

public class CityUtils {

    public static String hashidCityId(String cityid) {
        String hashId = "";
        if (!TextUtils.isEmpty(cityid)) {
            // cityid must be a decimal long; other text throws NumberFormatException.
            hashId = new Hashids().encode(Long.parseLong(cityid));
        }
        return hashId;
    }

    /**
     * The phone number last used for a bargain enquiry, kept so the next bargain needs no typing.
     */
    public static String getBargainPhone() {
        return MMKV.defaultMMKV().decodeString("bargain_phone", "");
    }

    public static void saveBargainPhone(String phone) {
        MMKV.defaultMMKV().encode("bargain_phone", phone);
    }

    /**
     * The logged-in user's mobile number, or "" when nobody is logged in.
     */
    public static String getUserMobile() {
        return CommonGlobal.getMobile();
    }

    /**
     * Set when the home page comes back from its search screen; kept with the other city values.
     */
    public static void setCitySelected(boolean selected) {
        MMKV.defaultMMKV().encode("city_selected", selected);
    }

    /**
     * The app version stored at the last first load of an RN page, or "" before any.
     */
    public static String getSavedAppVersion() {
        return MMKV.defaultMMKV().decodeString("saved_app_version", "");
    }

    public static void saveAppVersion(String version) {
        MMKV.defaultMMKV().encode("saved_app_version", version);
    }
}
