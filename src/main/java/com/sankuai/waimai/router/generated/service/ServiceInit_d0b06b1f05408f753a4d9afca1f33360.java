/*
 * Registers a bean class under java.io.Serializable with the key "searchForHotKeywordBean".
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

/**
 * 该类是自动生成的
 */
public class ServiceInit_d0b06b1f05408f753a4d9afca1f33360 {

    public static void init() {
        // A lookup must give both Serializable and this key, because other Serializable
        // registrations may share the interface.
        ServiceLoader.put(java.io.Serializable.class, "searchForHotKeywordBean", com.selvovel.modules.dependence.bean.SearchForHotKeywordBean.class, false);
    }
}
