package com.solrino.toastlib;

import android.content.Context;

/**
 * The common-style toast under the older screens' name.
 */
public final class AppToast {

    private AppToast() {
    }

    public static XinToast makeText(Context context, CharSequence text, int duration) {
        return XinToast.makeText(context, text, duration);
    }
}
