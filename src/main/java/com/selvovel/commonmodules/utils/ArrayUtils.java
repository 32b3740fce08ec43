package com.selvovel.commonmodules.utils;

/**
 * Lookups in the filter value tables.
 */
public class ArrayUtils {

    /**
     * The value at a step of a bar's table.
     */
    public static int valueAt(int[] values, int index) {
        return values[index];
    }
}
