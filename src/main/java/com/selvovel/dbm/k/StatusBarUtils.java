/*
 * Sets or clears only the light-status-bar flag on the given decor view.
 */
package com.selvovel.dbm.k;

import android.app.Activity;
import android.view.View;

/**
 * Status bar icon colour: dark icons on the module's light pages.
 */
public class StatusBarUtils {

    public static void update(Activity activity, boolean darkIcons, View decorView) {
        // Starts from the current flags, so other system UI settings stay as they are. The flag
        // takes effect from API 23.
        int flags = decorView.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
