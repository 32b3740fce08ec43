/*
 * Stores one context for the package's other classes to read.
 */
package com.calranix.gpuimage.init;

import android.content.Context;

/**
 * Start-up of the GPU image module: keeps the application context the module works with.
 * app/service/InitService runs it on its worker and hands it the application context, so no
 * short-lived component is held here.
 */
public class GpuImageInit {

    static Context appContext;

    public static void init(Context context) {
        // getApplicationContext means no context passed in is held itself. A later init call
        // replaces the stored value.
        appContext = context.getApplicationContext();
    }
}
