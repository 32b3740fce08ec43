/*
 * Keeps SDK-wide state in public static fields: the manager built on the first valid initSdk call,
 * plus the OAID, the keywords and the splash listener. Each setter replaces its field wholesale.
 */
package com.ab.ads.abadinterface;

import android.content.Context;
import android.text.TextUtils;

import com.ab.ads.abadinterface.listener.ABInitListener;
import com.ab.ads.abadinterface.listener.adlistener.ABSplashResoureListener;
import com.ab.ads.core.AdManagerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告SDK对外的静态入口：初始化、OAID、关键词、开屏素材监听和广告管理器。
 * getManager 在 initSdk 成功前返回 null。
 */
public class ABAdSdk {

    public static ABAdManager sManager;
    public static String sOAID = "";
    public static List<String> sKeywords = new ArrayList<>();
    public static ABSplashResoureListener sResoureListener;

    /**
     * Checks context first, then domain, then appId, and reports only the first failure. A failing
     * call leaves any earlier manager in place.
     */
    public static synchronized void initSdk(Context context, String appId, String domain, ABInitListener listener) {
        String error = null;
        if (context == null) {
            error = "SDK初始化失败，context不能为null";
        } else if (TextUtils.isEmpty(domain)) {
            error = "SDK初始化失败，非法域名";
        } else if (TextUtils.isEmpty(appId)) {
            error = "App id cannot be null or empty. Please provide a valid App id.";
        }
        if (error != null) {
            if (listener != null) {
                listener.onInitFailed(error);
            }
            return;
        }
        // A later valid call reuses the first manager and reports it again to the new listener.
        if (sManager == null) {
            sManager = new AdManagerImpl();
        }
        if (listener != null) {
            listener.onInitSuccess(sManager);
        }
    }

    public static synchronized ABAdManager getManager() {
        return sManager;
    }

    public static void setOAID(String oaid) {
        sOAID = oaid;
    }

    /**
     * Not synchronized, and the caller's list is stored as is, so later changes to that list show
     * up here.
     */
    public static void setKeywords(List<String> keywords) {
        sKeywords = keywords;
    }

    public static void setListener(ABSplashResoureListener listener) {
        sResoureListener = listener;
    }
}
