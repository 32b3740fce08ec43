package com.selvovel.u2market.utils;

import android.app.Activity;
import android.content.Intent;

import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.u2market.askprice.AskingPriceActivity;

/**
 * 我要优惠: opens the ask-the-lowest-price page for a car.
 */
public class IWannerDiscountUtils {

    /**
     * @param origin  the page asking, which the price page tracks its submit under
     * @param carIcon picture shown on the price page, may be empty
     * @param carType the car's type, for tracking
     */
    public void trackAskPrice(Activity activity, String carId, String serieId, String origin, String carIcon, String carType) {
        Intent intent = new Intent(activity, AskingPriceActivity.class);
        intent.putExtra("car_id", carId);
        intent.putExtra("seriesid", serieId);
        // The city is the one the user browses in, as for the ask-price page opened from the car page.
        intent.putExtra("city_id", CityInfoProvider.getCityView(activity).getCityid());
        intent.putExtra("origin", origin);
        intent.putExtra("asking_price_icon", carIcon);
        intent.putExtra("car_type", carType);
        activity.startActivity(intent);
    }
}
