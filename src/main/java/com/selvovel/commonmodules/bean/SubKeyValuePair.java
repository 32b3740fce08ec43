/*
 * Pairs a filter bubble's key string with an int type code. The BUBBLE_ constants run from 1 to
 * 35, with -1 as the default. The key defaults to null and the value to BUBBLE_DEFAULT until the
 * constructor assigns both.
 */
package com.selvovel.commonmodules.bean;

/**
 * KeyValue 头气泡的Key, Value
 */

public class SubKeyValuePair {
    /**
     * -1 lies outside the 1 to 35 range of the named bubble types, so it marks a pair with no
     * specific type.
     */
    public final static int BUBBLE_DEFAULT = -1;
    public final static int BUBBLE_BRAND = 1;
    public final static int BUBBLE_SERIE = 2;
    public final static int BUBBLE_PRICE = 3;

    /**
     * Still occupies code 4 in the sequence, and the numbering continues from 5 after it.
     */
    @Deprecated
    public final static int BUBBLE_CAR_SOURCE_TYPE = 4;

    public final static int BUBBLE_CATEGORY = 5;
    public final static int BUBBLE_LOCATION = 6;
    public final static int BUBBLE_AGE = 7;
    public final static int BUBBLE_MILEAGE = 8;
    public final static int BUBBLE_DISPLACEMENT = 9;
    public final static int BUBBLE_EMISSION_STANDARD = 10;
    public final static int BUBBLE_GEARBOX = 11;
    public final static int BUBBLE_COUNTY_TYPE = 12;
    public final static int BUBBLE_COUNTY = 13;
    public final static int BUBBLE_COLOR = 14;
    public final static int BUBBLE_SEATNUM = 15;
    public final static int BUBBLE_FUEL_TYPE = 16;
    public final static int BUBBLE_YEAR = 17;
    public final static int BUBBLE_STRUCTURE = 18;
    public final static int BUBBLE_DRIVE_TYPE = 19;
    public final static int BUBBLE_QUALITY_QUERY_TYPE = 20;
    public final static int BUBBLE_MULTI_MODE_WORD = 21;
    public final static int BUBBLE_HOT_CAR = 22;
    public final static int BUBBLE_VIDEO_CHECK = 23;
    public final static int BUBBLE_SUPERVALUE = 24;
    public final static int BUBBLE_GENERATION = 25;
    public final static int BUBBLE_MORTGAGE = 26;
    public final static int BUBBLE_NO_REASON_BACK = 27;
    public final static int BUBBLE_TODAY_DISCOUNT = 28;
    public final static int BUBBLE_UXIN_AUTH = 29;
    public final static int BUBBLE_HOT_MODE_GROUPNAME = 30;
    public final static int BUBBLE_VR = 31;
    public final static int BUBBLE_DOWNPAYMENT = 32;
    public final static int BUBBLE_INSTALLMENT = 33;
    public final static int BUBBLE_UXIN_AUTH_SILVER = 34;
    public final static int BUBBLE_SCENES_GUIDE = 35;

    /**
     * The value is not checked against the constants, so any int is accepted as a type code.
     */
    public SubKeyValuePair (String key, int value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Both fields are public and mutable. Their initializers run before the constructor body, so
     * the constructor's arguments replace these defaults.
     */
    public String key = null;
    public int value = BUBBLE_DEFAULT;
}
