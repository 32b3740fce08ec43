/*
 * Builds a fixed number of digit cells once with initUxinCounter, and changeNum then rewrites
 * their texts in place.
 */
package com.selvovel.sellcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The sell tab's counter: a row of digit cells (one inflated item layout each, a TextView) that
 * shows a total right-aligned, padded with zeros.
 */
public class UxinCounter {

    public Context mContext;
    /**
     * Empty until initUxinCounter runs, so changeNum called before then changes nothing.
     */
    public TextView[] mDigits = new TextView[0];

    public UxinCounter(Context context) {
        mContext = context;
    }

    public void initUxinCounter(LinearLayout container, int count, int itemLayoutId) {
        // Old cells are cleared first, so calling this again replaces the row rather than
        // appending to it.
        container.removeAllViews();
        mDigits = new TextView[count];
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < count; i++) {
            mDigits[i] = (TextView) inflater.inflate(itemLayoutId, container, false);
            mDigits[i].setText("0");
            container.addView(mDigits[i]);
        }
    }

    /** Non-digits are dropped; only the last digits that fit are shown. */
    public void changeNum(String num) {
        String digits = num == null ? "" : num.replaceAll("\\D", "");
        for (int i = 0; i < mDigits.length; i++) {
            // The cells line up with the last digits. With four cells, "1,234,567" becomes
            // "1234567", at runs from 3 to 6, and the row shows 4567. The input "12" gives at from
            // -2 to 1 and shows 0012.
            int at = digits.length() - mDigits.length + i;
            mDigits[i].setText(at >= 0 ? String.valueOf(digits.charAt(at)) : "0");
        }
    }
}
