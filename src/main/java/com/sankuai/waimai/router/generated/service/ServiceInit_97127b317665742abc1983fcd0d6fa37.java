/*
 * Adds one URI-annotation initializer to the router's ServiceLoader under IUriAnnotationInit when
 * init is called.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

/**
 * 该类是自动生成的
 */
public class ServiceInit_97127b317665742abc1983fcd0d6fa37 {

    public static void init() {
        // The key equals the implementation's full class name to keep it unique, and false gives a
        // fresh instance per lookup.
        ServiceLoader.put(com.sankuai.waimai.router.common.IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_29699aa2e3508bf8df18e1fbf4b0f86c", com.sankuai.waimai.router.generated.UriAnnotationInit_29699aa2e3508bf8df18e1fbf4b0f86c.class, false);
    }
}
