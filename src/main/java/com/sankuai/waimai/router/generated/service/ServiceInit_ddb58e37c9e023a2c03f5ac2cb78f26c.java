/*
 * Binds IHomeMineModule to HomeMineModuleImp under "HOME_MINE_MODULE_KEY" in the router's
 * ServiceLoader.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

/**
 * 该类是自动生成的
 */
public class ServiceInit_ddb58e37c9e023a2c03f5ac2cb78f26c {

    public static void init() {
        // The false flag means each lookup builds a new instance.
        ServiceLoader.put(com.selvovel.modules.service.homemine.IHomeMineModule.class, "HOME_MINE_MODULE_KEY", com.selvovel.homemine.serviceloaderimpl.HomeMineModuleImp.class, false);
    }
}
