/*
 * Builds an eight-column grid of the given names inside a full-width popup at the bottom of the
 * activity's window. It returns the popup so the caller can dismiss it from its click listener.
 */
package com.selvovel.homemine.mine.vehicletools;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

/**
 * The plate's province picker: a grid of the province short names at the bottom of the screen.
 */
public class ProvincePopupHelper {

    public static PopupWindow show(Activity activity, String[] items, AdapterView.OnItemClickListener listener) {
        GridView grid = new GridView(activity);
        grid.setNumColumns(8);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        grid.setOnItemClickListener(listener);
        // Focusable, with a background and outside touch enabled, so a tap outside or the back key
        // dismisses it.
        PopupWindow popupWindow = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        // A finishing activity's window can no longer take the popup, so the popup is then
        // returned without being shown.
        if (!activity.isFinishing()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        return popupWindow;
    }
}
