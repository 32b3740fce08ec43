/*
 * Binds ISellCarModule to SellCarModuleImp under "SELL_CAR_MODULE_KEY" in the router's
 * ServiceLoader.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

/**
 * 该类是自动生成的
 */
public class ServiceInit_cf29303239e7d7e250e945ad158d8ae6 {

    public static void init() {
        // Passing false means no instance is shared between lookups.
        ServiceLoader.put(com.selvovel.modules.service.sellcar.ISellCarModule.class, "SELL_CAR_MODULE_KEY", com.selvovel.sellcar.serviceloaderimpl.SellCarModuleImp.class, false);
    }
}
