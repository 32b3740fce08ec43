/*
 * Registers one regex-route initializer under IRegexAnnotationInit so that the router's
 * ServiceLoader can list and build it.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

/**
 * 该类是自动生成的
 */
public class ServiceInit_cc0e355434df22b3185f6e7c1b037959 {

    public static void init() {
        // It is keyed by its own full class name, and because of the false flag it is built fresh
        // on each lookup.
        ServiceLoader.put(com.sankuai.waimai.router.regex.IRegexAnnotationInit.class, "com.sankuai.waimai.router.generated.RegexAnnotationInit_f8d4b24a3ec23e341d29bdc67ef70728", com.sankuai.waimai.router.generated.RegexAnnotationInit_f8d4b24a3ec23e341d29bdc67ef70728.class, false);
    }
}
