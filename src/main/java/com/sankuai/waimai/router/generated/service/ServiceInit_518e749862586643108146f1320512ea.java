/*
 * Registers two implementations with the router's ServiceLoader when init runs, each under its own
 * interface and key, and both are flagged true in the last argument.
 */
package com.sankuai.waimai.router.generated.service;

import com.hyphenate.easeui.impl.EaseNotifyImpl;
import com.sankuai.waimai.router.service.ServiceLoader;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.modules.service.commonmodule.IMLoginService;

/**
 * 该类是自动生成的
 */
public class ServiceInit_518e749862586643108146f1320512ea {

    public static void init() {
        // A true last argument tells ServiceLoader to reuse one instance for this key instead of
        // creating a new one per lookup.
        ServiceLoader.put(IMLoginService.class, "/im_login", com.hyphenate.easeui.hx.IMLoginServiceImpl.class, true);
        ServiceLoader.put(IEaseNotify.class, "ease_notify", EaseNotifyImpl.class, true);
    }
}
