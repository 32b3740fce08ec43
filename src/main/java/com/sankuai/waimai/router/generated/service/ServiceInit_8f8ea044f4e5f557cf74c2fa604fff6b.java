/*
 * Binds ILoginService to LoginService under "/singleton" and flags it as a singleton.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

/**
 * 该类是自动生成的
 */
public class ServiceInit_8f8ea044f4e5f557cf74c2fa604fff6b {

    public static void init() {
        // The same key text is used for another interface, but ServiceLoader keeps keys separately
        // for each interface.
        ServiceLoader.put(com.selvovel.modules.service.commonmodule.ILoginService.class, "/singleton", com.solrino.usedcar.impl.LoginService.class, true);
    }
}
