/*
 * Forwards an analytics event to the IStatUmengModule registered under "stateUmengModuleKey", and
 * does nothing when no service is found.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;

import com.sankuai.waimai.router.Router;
import com.selvovel.modules.service.mainmodule.IStatUmengModule;

public class StatisticEventUtils {

    public static void onEvent(Context context, String event) {
        // The service is looked up twice per call: once for the null check and once to send the
        // event.
        if (Router.getService(IStatUmengModule.class, "stateUmengModuleKey") != null) {
            Router.getService(IStatUmengModule.class, "stateUmengModuleKey").onEvent(context, event);
        }
    }
}
