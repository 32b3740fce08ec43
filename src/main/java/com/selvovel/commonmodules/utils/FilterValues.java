package com.selvovel.commonmodules.utils;

/**
 * Steps of the filter bars. RANGE_VALUES: the mileage (ten thousand km) and car-age (years) bars,
 * 0 to 10, the last step meaning no upper limit.
 */
public class FilterValues {
    public static final int[] RANGE_VALUES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
}
