/*
 * Every method forwards the context to CityInfoProvider.getCityView, so all six return the same
 * city; any change to how the city is chosen belongs in CityInfoProvider.
 */
package com.selvovel.commonmodules.config;

import android.content.Context;

import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.modules.dependence.bean.CityView;

/**
 * 当前选择的城市（用户切换后保存的那个，未保存时为默认城市），各种写法都读同一处。
 */
public class CityHelper {

    public static CityView getCurrentCity(Context context) {
        return CityInfoProvider.getCityView(context);
    }

    public static CityView getCity(Context context) {
        return CityInfoProvider.getCityView(context);
    }

    public static CityView getCityItem(Context context) {
        return CityInfoProvider.getCityView(context);
    }

    public static CityView getCityInfo(Context context) {
        return CityInfoProvider.getCityView(context);
    }

    public static CityView get(Context context) {
        return CityInfoProvider.getCityView(context);
    }

    /**
     * getInstance builds nothing here; it returns the current city like the other methods.
     */
    public static CityView getInstance(Context context) {
        return CityInfoProvider.getCityView(context);
    }
}
