/*
 * Registers two usedcarnative routes, main and splash, each naming its activity by class-name
 * string, without an interceptor.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * URI路由表，全路径注册
 * 注意: 请不要手动修改
 */
public class UriAnnotationInit_29699aa2e3508bf8df18e1fbf4b0f86c implements IUriAnnotationInit {
    /**
     * Both calls pass the same false flag, and each path is its host with a leading slash.
     */
    @Override
    public void init(UriAnnotationHandler handler) {
        // usedcarnative//main(/main)
        // com.solrino.mainmodule.ui.activity.main.MainActivity
        handler.register("usedcarnative", "main", "/main", "com.solrino.mainmodule.ui.activity.main.MainActivity", false);
        // usedcarnative//splash(/splash)
        // com.solrino.mainmodule.ui.activity.splash.SplashActivity
        handler.register("usedcarnative", "splash", "/splash", "com.solrino.mainmodule.ui.activity.splash.SplashActivity", false);
    }
}
