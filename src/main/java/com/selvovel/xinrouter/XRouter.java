/*
 * Configures the global router. Debug logging and debug checks follow isDebug, and a root URI
 * handler built from the given context gets a shared completion listener. XinActivityLauncher is
 * installed as the activity launcher before Router.init takes the handler.
 */
package com.selvovel.xinrouter;

import android.content.Context;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;
import com.sankuai.waimai.router.components.DefaultLogger;
import com.sankuai.waimai.router.components.DefaultOnCompleteListener;
import com.sankuai.waimai.router.components.RouterComponents;
import com.sankuai.waimai.router.core.Debugger;
import com.sankuai.waimai.router.core.RootUriHandler;

public class XRouter {
    public static void initRouter(Context context, boolean isDebug){
        Debugger.setLogger(new DefaultLogger() {
            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
            }
        });
        Debugger.setEnableLog(isDebug);
        Debugger.setEnableDebug(isDebug);
        RootUriHandler rootUriHandler = new DefaultRootUriHandler(context);
        // Every request that finishes through this root handler reports to
        // DefaultOnCompleteListener.INSTANCE.
        rootUriHandler.setGlobalOnCompleteListener(DefaultOnCompleteListener.INSTANCE);
        RouterComponents.setActivityLauncher(new XinActivityLauncher());
        Router.init(rootUriHandler);
    }
}
