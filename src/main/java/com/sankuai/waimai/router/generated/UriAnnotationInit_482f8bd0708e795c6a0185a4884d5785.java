/*
 * Registers three usedcarnative routes whose target activities sit in the hyphenate easeui
 * packages; each path is its host with a leading slash, and none has an interceptor.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * URI路由表，全路径注册
 * 注意: 请不要手动修改
 */
public class UriAnnotationInit_482f8bd0708e795c6a0185a4884d5785 implements IUriAnnotationInit {
    /**
     * The host carPurchasingConsultant points to ChatActivity, so host and activity names differ
     * here; the class name is a string that the compiler does not check.
     */
    @Override
    public void init(UriAnnotationHandler handler) {
        // usedcarnative//messageCenter(/messageCenter)
        // com.hyphenate.easeui.message.memessage.MeMessageActivity
        handler.register("usedcarnative", "messageCenter", "/messageCenter", "com.hyphenate.easeui.message.memessage.MeMessageActivity", false);
        // usedcarnative//jiangJia(/jiangJia)
        // com.hyphenate.easeui.message.jiangjia.JiangjiaActivity
        handler.register("usedcarnative", "jiangJia", "/jiangJia", "com.hyphenate.easeui.message.jiangjia.JiangjiaActivity", false);
        // usedcarnative//carPurchasingConsultant(/carPurchasingConsultant)
        // com.hyphenate.easeui.hx.ChatActivity
        handler.register("usedcarnative", "carPurchasingConsultant", "/carPurchasingConsultant", "com.hyphenate.easeui.hx.ChatActivity", false);
    }
}
