/*
 * Registers three implementations with the router's ServiceLoader when init is called, one per
 * interface and key; the first two are flagged as singletons and the third is not.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

/**
 * 该类是自动生成的
 */
public class ServiceInit_60c47377052078861459a594bfb640af {

    public static void init() {
        ServiceLoader.put(com.solrino.event.splash.service.ISplashService.class, "splash_class", com.solrino.mainmodule.ui.activity.splash.SplashServiceImpl.class, true);
        ServiceLoader.put(com.solrino.event.main.service.IMainService.class, "main_activity", com.solrino.mainmodule.ui.activity.main.MainServiceImpl.class, true);
        // With false here, each lookup of "appModuleKey" creates a fresh U2AppModuleService rather
        // than reusing one, unlike the two entries above.
        ServiceLoader.put(com.selvovel.modules.service.mainmodule.IU2AppModule.class, "appModuleKey", com.solrino.mainmodule.serviceloaderimpl.U2AppModuleService.class, false);
    }
}
