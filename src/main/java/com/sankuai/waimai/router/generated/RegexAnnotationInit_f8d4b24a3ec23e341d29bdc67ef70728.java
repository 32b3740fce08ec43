/*
 * Registers two regular-expression routes on the given handler, each pairing a URI pattern with a
 * handler instance made during this call.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.regex.IRegexAnnotationInit;
import com.sankuai.waimai.router.regex.RegexAnnotationHandler;
import com.selvovel.commonmodules.global.UsedCarPushUriHandler;
import com.selvovel.commonmodules.global.WebviewUriHandler;

/**
 * REGEX路由表，使用正则表达式进行路由匹配
 * 注意: 请不要手动修改
 */
public class RegexAnnotationInit_f8d4b24a3ec23e341d29bdc67ef70728 implements IRegexAnnotationInit {
    @Override
    public void init(RegexAnnotationHandler handler) {
        // usedcarpush?://.*
        // com.selvovel.commonmodules.global.UsedCarPushUriHandler
        handler.register("usedcarpush?://.*", new UsedCarPushUriHandler(), false, 1);
        // http(s)?://.*
        // com.selvovel.commonmodules.global.WebviewUriHandler
        handler.register("http(s)?://.*", new WebviewUriHandler(), false, 1);
    }
}
