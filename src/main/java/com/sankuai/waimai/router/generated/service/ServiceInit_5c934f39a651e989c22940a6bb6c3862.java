/*
 * Registers one URI-annotation initializer with the router's ServiceLoader under the shared
 * IUriAnnotationInit interface.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

/**
 * 该类是自动生成的
 */
public class ServiceInit_5c934f39a651e989c22940a6bb6c3862 {

    public static void init() {
        // Using the implementation's full class name as the key avoids clashes with other entries,
        // and the false flag keeps no shared instance.
        ServiceLoader.put(com.sankuai.waimai.router.common.IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_86935341c54a9b336adcdf628c7c535d", com.sankuai.waimai.router.generated.UriAnnotationInit_86935341c54a9b336adcdf628c7c535d.class, false);
    }
}
