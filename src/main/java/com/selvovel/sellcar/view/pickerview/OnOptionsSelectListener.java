/*
 * Receives the three wheel positions as indexes into the lists passed to setPicker, plus the
 * clicked view.
 */
package com.selvovel.sellcar.view.pickerview;

import android.view.View;

/**
 * Gets the positions chosen on the picker's three wheels when the user confirms.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
