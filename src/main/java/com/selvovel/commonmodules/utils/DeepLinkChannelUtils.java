/*
 * Decides whether a launching Uri has a channel query parameter equal to one of the channels in
 * the deep-link config held in CommonGlobal.deepLinkBean.
 */
package com.selvovel.commonmodules.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.selvovel.commonmodules.bean.DeepLinkBean;
import com.selvovel.commonmodules.bean.DeepLinkData;
import com.selvovel.commonmodules.global.CommonGlobal;

/**
 * 外部唤起的链接是否来自配置过的 deeplink 渠道（投放渠道）；唤起事件由启动页按渠道记录。
 */
public class DeepLinkChannelUtils {

    public static boolean deepLinkSSevent(Uri uri) {
        if (uri == null) {
            return false;
        }
        String channel = uri.getQueryParameter("channel");
        DeepLinkBean deepLinkBean = CommonGlobal.deepLinkBean;
        // A missing channel parameter, an unloaded config or a missing channel list all give false
        // rather than throwing.
        if (TextUtils.isEmpty(channel) || deepLinkBean == null || deepLinkBean.getDeeplink() == null) {
            return false;
        }
        for (DeepLinkData data : deepLinkBean.getDeeplink()) {
            // Comparison is exact and case-sensitive, and null entries are skipped: a Uri with
            // channel=abc matches only an entry whose channel is "abc".
            if (data != null && channel.equals(data.getChannel())) {
                return true;
            }
        }
        return false;
    }
}
