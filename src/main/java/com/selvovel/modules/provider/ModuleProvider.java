package com.selvovel.modules.provider;

import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.support.coreutils.system.Utils;

/**
 * What the app module tells a page that can't depend on it: the name of the city the user chose.
 */
public final class ModuleProvider {

    private static final ModuleProvider INSTANCE = new ModuleProvider();

    private ModuleProvider() {
    }

    public static ModuleProvider getInstance() {
        return INSTANCE;
    }

    /** The saved city's name, or null when no city is saved yet. */
    public String getCityName() {
        CityView city = CityInfoProvider.getCityView(Utils.getApp().getApplicationContext());
        return city == null ? null : city.getCityname();
    }
}
