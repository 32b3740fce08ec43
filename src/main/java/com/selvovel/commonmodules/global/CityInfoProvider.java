/*
 * Returns the city saved through SPUtils for the given context, with no transformation or caching
 * of its own.
 */
package com.selvovel.commonmodules.global;

import android.content.Context;

import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.modules.dependence.bean.CityView;

/**
 * 提供已保存的城市数据
 */
public class CityInfoProvider {
    public static CityView getCityView(Context context) {
        CityView savedCity = SPUtils.getSavedCity(context);
        return savedCity;
    }
}
