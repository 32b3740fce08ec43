/*
 * Called with the car page's bottom bar and the car's detail bean. It only ever sets GONE; any
 * other status leaves the bar's visibility as it was.
 */
package com.selvovel.u2market.ui;

import android.view.View;

import com.selvovel.commonmodules.bean.DetailCarViewBean;

/**
 * Fits parts of a car page to the car's state.
 */
public class CarDetailRenderer {

    /**
     * A sold car (status "-1") can no longer be asked about, so its bottom consult bar is hidden.
     */
    public static void render(View bottomBar, DetailCarViewBean carDetail) {
        // Putting the constant first means a null status counts as not sold instead of throwing.
        if ("-1".equals(carDetail.getStatus())) {
            bottomBar.setVisibility(View.GONE);
        }
    }
}
