/*
 * Turns typed or received text into numbers without throwing, with a fixed fallback when the text
 * is empty or not a number.
 */
package com.selvovel.commonmodules.utils;

import android.text.TextUtils;

/**
 * Reads the car details a seller types in, and a car's status code.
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
            // Trimming lets " 5.5 " read as 5.5, while "abc" falls to the catch and gives 0.
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A car's status as its number (-10 refund failed ... 2); unknown when not a number. */
    public static final int STATUS_UNKNOWN = Integer.MIN_VALUE;

    /**
     * Trims before parsing, so " 2 " gives 2; null, empty or non-integer text such as "2.0" gives
     * STATUS_UNKNOWN, which sits far below any small status number.
     */
    public static int getStatusCode(String status) {
        if (TextUtils.isEmpty(status)) {
            return STATUS_UNKNOWN;
        }
        try {
            return Integer.parseInt(status.trim());
        } catch (NumberFormatException e) {
            return STATUS_UNKNOWN;
        }
    }
}
