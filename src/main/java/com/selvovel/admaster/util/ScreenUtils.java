/*
 * Two static helpers: the display width in pixels, read from the given context's metrics, and
 * label visibility, where a null label is ignored and any value but 1 hides it.
 */
package com.selvovel.admaster.util;

import android.content.Context;
import android.view.View;

/**
 * 屏幕宽度；广告角标（show_label 为 1 时显示）
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void showLabel(View label, int showLabel) {
        if (label != null) {
            label.setVisibility(showLabel == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
