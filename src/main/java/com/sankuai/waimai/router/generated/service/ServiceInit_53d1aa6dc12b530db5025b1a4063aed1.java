/*
 * Adds one URI-annotation initializer to the router's ServiceLoader, filed under
 * IUriAnnotationInit next to any others.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

/**
 * 该类是自动生成的
 */
public class ServiceInit_53d1aa6dc12b530db5025b1a4063aed1 {

    public static void init() {
        // The full class name serves as the key, which keeps entries distinct, and false means
        // each lookup builds a new instance.
        ServiceLoader.put(com.sankuai.waimai.router.common.IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_2702ea2583405040251ca5a21e3568e1", com.sankuai.waimai.router.generated.UriAnnotationInit_2702ea2583405040251ca5a21e3568e1.class, false);
    }
}
