/*
 * Keeps screen metrics and the application context in public static fields that other code reads
 * directly. Only init writes them, so they stay zero until a non-null context has been seen.
 */
package com.selvovel;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.selvovel.support.coreutils.system.Utils;

/**
 * Screen values and request constants of the dealer module, filled from the application's display
 * when the class is first used (or again by {@link #init(Context)}).
 */
public class AppConstants {

    public static float density;
    public static int screenWidth;
    public static int screenHeight;
    /**
     * A single shared Rect that init updates in place, so anyone holding a reference sees the new
     * values.
     */
    public static Rect screenRect = new Rect();
    /**
     * Longest side, in px, that a long image is drawn in one piece; longer images are cut into strips.
     */
    public static int tileMaxSize = 4096;
    public static float shadowRadius;
    /**
     * Device and channel sent with the module's requests.
     */
    public static String nb = "";
    public static String channelId = "";

    private static Context sContext;

    static {
        init(Utils.getApp());
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        sContext = context.getApplicationContext();
        DisplayMetrics metrics = sContext.getResources().getDisplayMetrics();
        density = metrics.density;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenRect.set(0, 0, screenWidth, screenHeight);
        // Example: a density of 3.0 gives a shadow radius of 6 px.
        shadowRadius = 2 * density;
    }

    /**
     * Falls back to Utils.getApp() while no context has been stored.
     */
    public static Context getContext() {
        return sContext != null ? sContext : Utils.getApp();
    }

    public static Context getAppContext() {
        return getContext();
    }
}
