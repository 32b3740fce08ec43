/*
 * Constant tables for the market filter screens. They hold fixed step scales for range bars,
 * category names paired by index with their id strings, and emission-standard labels. Most step
 * arrays are generated at class load by steps, which yields the strings "0" to count-1, so a bar's
 * index and its value are the same number.
 */
package com.selvovel.commonmodules.utils;

/**
 * Fixed choices of the market filters. RANGE_VALUES: the steps of the mileage (ten thousand km) and
 * car-age (years) bars, 0 to 11, the last step meaning no upper limit. Categories: the names of the
 * LeiBie array Filters loads, each with its category id, which is its position in that array (7 MPV,
 * 8 SUV, 9 跑车, 10 面包车, 11 皮卡, as the filter screens read them back).
 */
public class FilterValues {
    public static final int[] RANGE_VALUES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

    public static final String[] categoryNames = {"不限", "微型车", "小型车", "紧凑型车", "中型车", "中大型车",
            "豪华车", "MPV", "SUV", "跑车", "面包车", "皮卡"};

    /**
     * This array runs parallel to categoryNames: the id at each index is that index written as a
     * string.
     */
    public static final String[] categoryValues = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};

    /**
     * Steps of the linked filter's bars; a value is its step unless given, the last step of a bar
     * is its open top. Price (ten thousand yuan) 0 to 50 and open; car age (years) 0 to 5 and open;
     * mileage (ten thousand km) 0 to 15 and open; displacement (L) as the PaiLiang steps; down
     * payment (ten thousand yuan) 0 to 10 and monthly payment (thousand yuan) 0 to 20, as the
     * Downpayment and Installment steps, on bars of the same steps.
     */
    public static final String[] PRICE_VALUES = steps(52);
    /**
     * Each count is the top value plus one for the open step. For example, steps(7) gives "0" to
     * "6", where "6" is the open top above 5 years.
     */
    public static final String[] CAR_AGE_VALUES = steps(7);
    public static final String[] MILEAGE_VALUES = steps(17);
    public static final String[] DISPLACEMENT_VALUES = {"0", "1.0", "1.2", "1.6", "2.0", "2.5", "3.0", "4.0"};
    public static final String[] DOWN_PAYMENT_VALUES = steps(11);
    public static final String[] INSTALLMENT_VALUES = steps(21);
    /**
     * The bar arrays are the same array objects as the value arrays, so writing into one changes
     * the other.
     */
    public static final String[] DOWN_PAYMENT_BAR_VALUES = DOWN_PAYMENT_VALUES;
    public static final String[] INSTALLMENT_BAR_VALUES = INSTALLMENT_VALUES;

    /**
     * It is called from static field initializers. Because it is a static method, it works before
     * the class's other static fields are set.
     */
    private static String[] steps(int count) {
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            values[i] = String.valueOf(i);
        }
        return values;
    }

    /** Emission standards by the filter's index (0 not set; 3, 4 and above, 5 exact). */
    public static final String[] emissionNames = {"不限", "国一及以上", "国二及以上", "国三及以上", "国四及以上", "国五"};
}
