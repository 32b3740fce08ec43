/*
 * One shared instance whose jump hands the message's address to
 * EPlatformPushDispatcher.jumpToPageByUrl, so both push sources open pages the same way.
 */
package com.selvovel.commonmodules.initutils;

import android.content.Context;

/**
 * 通用通道（友盟自定义消息）推送的点击：消息里的地址按 E 平台推送的规则打开。
 */
public class CommonChannelNotificationHandle {

    private static final CommonChannelNotificationHandle INSTANCE = new CommonChannelNotificationHandle();

    public static CommonChannelNotificationHandle getIns() {
        return INSTANCE;
    }

    public void jump(Context context, String url) {
        EPlatformPushDispatcher.jumpToPageByUrl(context, url);
    }
}
