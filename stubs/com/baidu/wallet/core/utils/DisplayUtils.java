// Stand-in for Baidu Wallet's DisplayUtils: converts density-independent pixels to pixels.
package com.baidu.wallet.core.utils;

import android.content.Context;

public class DisplayUtils {

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
