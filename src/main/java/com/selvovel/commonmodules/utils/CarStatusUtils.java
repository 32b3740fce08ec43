package com.selvovel.commonmodules.utils;

import android.text.TextUtils;

/**
 * Reads the car details a seller types in.
 */
public class CarStatusUtils {

    /**
     * The mileage typed in the valuation form, in units of ten thousand km ("5.5" is 55,000 km);
     * empty or unreadable text counts as 0.
     */
    public static double parseMileage(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
