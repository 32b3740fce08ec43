/*
 * Registers one URI-annotation initializer with the router's ServiceLoader under
 * IUriAnnotationInit, alongside any other implementations of that interface.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

/**
 * 该类是自动生成的
 */
public class ServiceInit_19338e3db4a666f3117e6b79a6b6750f {

    public static void init() {
        // The key is the implementation's own full class name, so it stays distinct from other
        // registrations, and false means no shared instance is kept.
        ServiceLoader.put(com.sankuai.waimai.router.common.IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_4a90e91c2c709787ec45479ca4e85d22", com.sankuai.waimai.router.generated.UriAnnotationInit_4a90e91c2c709787ec45479ca4e85d22.class, false);
    }
}
