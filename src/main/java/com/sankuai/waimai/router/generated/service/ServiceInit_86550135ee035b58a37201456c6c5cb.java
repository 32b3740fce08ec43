/*
 * Registers one URI-annotation initializer with the router's ServiceLoader under
 * IUriAnnotationInit, beside any other such initializers.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

/**
 * 该类是自动生成的
 */
public class ServiceInit_86550135ee035b58a37201456c6c5cb {

    public static void init() {
        // The key is the class's own full name, so entries don't collide, and false means the
        // instance is not shared.
        ServiceLoader.put(com.sankuai.waimai.router.common.IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_1a39cfc59038a5bee36c2b35cf759974", com.sankuai.waimai.router.generated.UriAnnotationInit_1a39cfc59038a5bee36c2b35cf759974.class, false);
    }
}
