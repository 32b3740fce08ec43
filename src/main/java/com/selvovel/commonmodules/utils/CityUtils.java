package com.selvovel.commonmodules.utils;

import android.text.TextUtils;

public class CityUtils {

    public static String hashidCityId(String cityid) {
        String hashId = "";
        if (!TextUtils.isEmpty(cityid)) {
            // cityid must be a decimal long; other text throws NumberFormatException.
            hashId = new Hashids().encode(Long.parseLong(cityid));
        }
        return hashId;
    }
}
