package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

/**
 * 该类是自动生成的
 */
public class ServiceInit_69e9875f3998f9f768801d417bed883b {

    /**
     * Registers a URI initializer keyed by its own class name, keeping keys distinct across
     * modules.
     */
    public static void init() {
        ServiceLoader.put(com.sankuai.waimai.router.common.IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_399684e003cee08552907897d2b6f4c2", com.sankuai.waimai.router.generated.UriAnnotationInit_399684e003cee08552907897d2b6f4c2.class, false);
    }
}
