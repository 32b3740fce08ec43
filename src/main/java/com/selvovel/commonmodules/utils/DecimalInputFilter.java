/*
 * Checks each edit to a text field by rebuilding the full text the edit would leave and testing it
 * against one pattern.
 */
package com.selvovel.commonmodules.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a field take a decimal number with at most two digits after the point: a typed character
 * that would make a second point or a third decimal digit (or any other character) is dropped.
 */
public class DecimalInputFilter implements InputFilter {

    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text before the edit range, the new characters and the text after it make the
        // result; typing "5" at the end of "3.14" yields "3.145".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        // "3.145" has three decimals and is rejected, and returning "" drops the typed characters;
        // a lone "." or ".5" passes, since the integer part may be empty.
        if (!result.matches("^[0-9]*(\\.[0-9]{0," + DECIMAL_DIGITS + "})?$")) {
            return "";
        }
        return null;
    }
}
