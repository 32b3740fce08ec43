/*
 * Binds ICommonBusinessModule to CommonBusinessModuleImpl under the key "/singleton" in the
 * router's ServiceLoader.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

/**
 * 该类是自动生成的
 */
public class ServiceInit_6b40b3bcb4c284fec2d0083c8a7aad84 {

    public static void init() {
        // The key is only a lookup string; the false last argument means each lookup creates a new
        // instance.
        ServiceLoader.put(com.selvovel.modules.service.commonmodule.ICommonBusinessModule.class, "/singleton", com.solrino.commonbusiness.serviceloaderimpl.CommonBusinessModuleImpl.class, false);
    }
}
