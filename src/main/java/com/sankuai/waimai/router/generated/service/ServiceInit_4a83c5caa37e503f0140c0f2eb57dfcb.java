/*
 * Registers one URI-annotation initializer with the router's ServiceLoader so that it is listed
 * with other IUriAnnotationInit implementations.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

/**
 * 该类是自动生成的
 */
public class ServiceInit_4a83c5caa37e503f0140c0f2eb57dfcb {

    public static void init() {
        // The key repeats the implementation's full class name to keep it unique, and passing
        // false stops ServiceLoader from holding a single shared instance.
        ServiceLoader.put(com.sankuai.waimai.router.common.IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_482f8bd0708e795c6a0185a4884d5785", com.sankuai.waimai.router.generated.UriAnnotationInit_482f8bd0708e795c6a0185a4884d5785.class, false);
    }
}
