/*
 * Registers two service implementations with the router's ServiceLoader under string keys so that
 * Router.getService can find them. The last flag is true only for LoginService.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;
import com.solrino.usedcar.impl.LoginService;
import com.solrino.usedcar.impl.StatUmengService;
import com.selvovel.modules.service.commonmodule.ILoginService;
import com.selvovel.modules.service.mainmodule.IStatUmengModule;

public class ServiceInit_2b7b34097e088b61158b69eafc6505c7 {

    public static void init() {

        // This key must match the lookup in StatisticEventUtils, or events find no service.
        ServiceLoader.put(IStatUmengModule.class, "stateUmengModuleKey", StatUmengService.class, false);
        ServiceLoader.put(ILoginService.class, "/singleton", LoginService.class, true);
    }
}
