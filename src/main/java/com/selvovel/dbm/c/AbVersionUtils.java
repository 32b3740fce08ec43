/*
 * Supplies the abversion request value; the method returns the same constant on every call and
 * reads no state.
 */
package com.selvovel.dbm.c;

/**
 * The A/B test buckets this install is in, sent with each request as abversion. The module gets
 * its buckets from the host's A/B service; without one it is in none.
 */
public class AbVersionUtils {

    public static String getAbVersion() {
        return "";
    }
}
