package com.selvovel.commonmodules.utils;

/**
 * Fixed choices of the market filters. RANGE_VALUES: the steps of the mileage (ten thousand km) and
 * car-age (years) bars, 0 to 10, the last step meaning no upper limit. Categories: the names of the
 * LeiBie array Filters loads, each with its category id, which is its position in that array (7 MPV,
 * 8 SUV, 9 跑车, 10 面包车, 11 皮卡, as the filter screens read them back).
 */
public class FilterValues {
    public static final int[] RANGE_VALUES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

    public static final String[] categoryNames = {"不限", "微型车", "小型车", "紧凑型车", "中型车", "中大型车",
            "豪华车", "MPV", "SUV", "跑车", "面包车", "皮卡"};

    public static final String[] categoryValues = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};

    /** Emission standards by the filter's index (0 not set; 3, 4 and above, 5 exact). */
    public static final String[] emissionNames = {"不限", "国一及以上", "国二及以上", "国三及以上", "国四及以上", "国五"};
}
