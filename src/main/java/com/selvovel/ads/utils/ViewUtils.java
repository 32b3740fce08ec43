/*
 * Shows a view when the flag is 1 and sets it GONE for any other value; a null view is ignored.
 */
package com.selvovel.ads.utils;

import android.view.View;

/**
 * 广告角标：服务端 show_label 为 1 时显示
 */
public class ViewUtils {

    public static void setVisibility(View view, int show) {
        if (view != null) {
            view.setVisibility(show == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
