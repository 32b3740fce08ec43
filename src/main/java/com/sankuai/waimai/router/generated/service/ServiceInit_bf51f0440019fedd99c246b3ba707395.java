/*
 * Binds IDetailsModule to DetailsModuleService under "detailModuleKey" when init runs.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

/**
 * 该类是自动生成的
 */
public class ServiceInit_bf51f0440019fedd99c246b3ba707395 {

    public static void init() {
        // The false last argument means no shared instance is kept.
        ServiceLoader.put(com.selvovel.modules.service.detailsmodule.IDetailsModule.class, "detailModuleKey", com.solrino.usedcar.impl.DetailsModuleService.class, false);
    }
}
