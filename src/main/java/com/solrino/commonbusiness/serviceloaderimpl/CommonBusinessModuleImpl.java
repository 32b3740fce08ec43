/*
 * Implements the common business module service. It reports whether an activity is the buy-car
 * city chooser, and it reads a car total out of a JSON response.
 */
package com.solrino.commonbusiness.serviceloaderimpl;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.solrino.commonbusiness.city.buycarcity.CommonBuyCarCityChooseActivity;
import com.solrino.commonbusiness.city.buycarcity.bean.CommonBuyCarCarTotal;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.modules.service.commonmodule.ICommonBusinessModule;

public class CommonBusinessModuleImpl implements ICommonBusinessModule {

    @Override
    public boolean isCommonBuyCarCityChooseActivity(Activity activity) {
        return (activity instanceof CommonBuyCarCityChooseActivity);
    }

    /**
     * Parses a JsonBean envelope whose data is a CommonBuyCarCarTotal and returns its cartotal.
     * Malformed JSON, a null envelope or missing data all give 0, so callers cannot tell a failure
     * from a true total of 0.
     */
    public int getCarTotalFromJson(String jsonStr) {
        JsonBean<CommonBuyCarCarTotal> jsonBean = new JsonBean<>();
        try {
            // The anonymous TypeToken subclass keeps the generic argument at runtime, which Gson
            // needs to build the nested data object instead of a map.
            jsonBean = U2Gson.getInstance().fromJson(jsonStr,
                    new TypeToken<JsonBean<CommonBuyCarCarTotal>>() {
                    }.getType());
        } catch (Exception ignored) {
        }
        // Gson yields null for empty or null input
        CommonBuyCarCarTotal carTotal = jsonBean != null ? jsonBean.getData() : null;
        if (carTotal != null) {
            return carTotal.getCartotal();
        }
        return 0;
    }
}
