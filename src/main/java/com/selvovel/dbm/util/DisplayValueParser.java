/*
 * Parses the number shown in a picker label by dropping every non-digit character and parsing what
 * is left.
 */
package com.selvovel.dbm.util;

/**
 * Reads the number that a picker label shows.
 */
public class DisplayValueParser {

    /**
     * The digits of the label as a number ("08" gives 8); 0 when it holds none.
     */
    public static int parseInt(String label) {
        if (label == null) {
            return 0;
        }
        // All digits are joined, so "1 to 9" gives 19; more digits than an int can hold make
        // parseInt throw NumberFormatException.
        String digits = label.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
