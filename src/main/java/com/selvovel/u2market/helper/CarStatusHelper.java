/*
 * String constants for the status codes plus one check. Because each comparison starts from the
 * constant, a null status counts as available.
 */
package com.selvovel.u2market.helper;

/**
 * Car source status: "1" on sale, "-1" sold, "-2" taken off the shelf.
 */
public class CarStatusHelper {
    public static final String STATUS_SOLD = "-1";
    public static final String STATUS_OFF_SHELF = "-2";

    /** A sold or off-shelf car can no longer be consulted or bought. */
    public static boolean isUnavailable(String status) {
        return STATUS_SOLD.equals(status) || STATUS_OFF_SHELF.equals(status);
    }
}
