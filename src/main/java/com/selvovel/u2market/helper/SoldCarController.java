/*
 * Both hideOrShow overloads end in the status version, which changes only the view's visibility:
 * GONE for "-1", and VISIBLE for anything else, including the off-shelf "-2" and null.
 */
package com.selvovel.u2market.helper;

import android.view.View;

import com.selvovel.commonmodules.bean.DetailCarViewBean;

/**
 * Hides the consult/ask-price controls of a sold car (status "-1") and shows them otherwise.
 */
public class SoldCarController {

    public static boolean isSoldCar(DetailCarViewBean car) {
        // A null car counts as not sold.
        return car != null && CarStatusHelper.STATUS_SOLD.equals(car.getStatus());
    }

    public static void hideOrShow(View view, DetailCarViewBean car) {
        hideOrShow(view, car == null ? null : car.getStatus());
    }

    public static void hideOrShow(View view, String status) {
        // A null view is ignored, so callers can pass a control the layout may not have.
        if (view != null) {
            view.setVisibility(CarStatusHelper.STATUS_SOLD.equals(status) ? View.GONE : View.VISIBLE);
        }
    }
}
