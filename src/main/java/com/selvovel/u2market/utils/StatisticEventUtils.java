/*
 * Forwards named statistic events to the IStatUmengModule service registered in the router under
 * "stateUmengModuleKey".
 */
package com.selvovel.u2market.utils;

import android.content.Context;

import com.sankuai.waimai.router.Router;
import com.selvovel.modules.service.mainmodule.IStatUmengModule;

public class StatisticEventUtils {

    public static void onEvent(Context context, String event) {
        // The service is looked up on every call; if none is registered, the event is silently
        // dropped.
        if (Router.getService(IStatUmengModule.class,"stateUmengModuleKey") != null) {
            ((IStatUmengModule)Router.getService(IStatUmengModule.class,"stateUmengModuleKey")).onEvent(context, event);
        }
    }
}
