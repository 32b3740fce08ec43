// Stand-in for WMRouter's RouterComponents: holds the activity launcher that every route uses.
package com.sankuai.waimai.router.components;

import android.content.Intent;

import com.sankuai.waimai.router.core.UriRequest;

public class RouterComponents {
    private static ActivityLauncher sActivityLauncher = new DefaultActivityLauncher();

    public static void setActivityLauncher(ActivityLauncher launcher) {
        sActivityLauncher = launcher == null ? new DefaultActivityLauncher() : launcher;
    }

    public static int startActivity(UriRequest request, Intent intent) {
        return sActivityLauncher.startActivity(request, intent);
    }
}
