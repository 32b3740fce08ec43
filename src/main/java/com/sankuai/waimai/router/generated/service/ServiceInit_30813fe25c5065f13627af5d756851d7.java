/*
 * Adds one URI-annotation initializer to the router's ServiceLoader under the shared
 * IUriAnnotationInit interface when init is called.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

/**
 * 该类是自动生成的
 */
public class ServiceInit_30813fe25c5065f13627af5d756851d7 {

    public static void init() {
        // Keying by the class's full name keeps this entry apart from the others, and the false
        // flag gives a new instance per lookup.
        ServiceLoader.put(com.sankuai.waimai.router.common.IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_873c3da5f9731d7e72e7952bff1ebf9", com.sankuai.waimai.router.generated.UriAnnotationInit_873c3da5f9731d7e72e7952bff1ebf9.class, false);
    }
}
