/*
 * Reads the current width or height, in pixels, of the default display through the window manager
 * service obtained from the given context. Both methods repeat the same lookup and differ only in
 * which field they return.
 */
package com.solrino.usedcar.videoplaylib;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

       /*获取屏幕的宽度*/

        public static int getScreenWidth(Context activity){

            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

            DisplayMetrics displayMetrics = new DisplayMetrics();

            // Fills the metrics from the default display; the result reflects the current
            // orientation, so width and height swap when the device rotates.
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);

            return displayMetrics.widthPixels;

        }

       /*获取屏幕的高度*/

        public static int getScreenHeight(Context activity){

            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

            DisplayMetrics displayMetrics = new DisplayMetrics();

            windowManager.getDefaultDisplay().getMetrics(displayMetrics);

            return displayMetrics.heightPixels;

        }

}
