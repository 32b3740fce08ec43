/*
 * Binds IU2MarketModule to U2MarketModuleService under "marketModuleKey" in the router's
 * ServiceLoader.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

/**
 * 该类是自动生成的
 */
public class ServiceInit_7e10f03ac956486e2557db253921dffc {

    public static void init() {
        // Because of the false flag, callers get a new instance on every lookup.
        ServiceLoader.put(com.selvovel.modules.service.marketmodule.IU2MarketModule.class, "marketModuleKey", com.solrino.usedcar.impl.U2MarketModuleService.class, false);
    }
}
