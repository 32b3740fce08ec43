/*
 * Holds the launch origin and session id in one shared instance. Both are null until set, and they
 * keep their values until a setter replaces them, so clearing means setting null.
 */
package com.selvovel.commonmodules.utils;

import com.selvovel.commonmodules.bean.OriginBean;

/**
 * 本次启动的来源（push、deeplink、外部页面等）和会话 id，埋点和网页请求都带上它们。
 * 启动时写入，回到首页退出时清空。
 */
public class OriginUtils {

    /**
     * The private constructor leaves this as the only instance, and get() returns it.
     */
    private static final OriginUtils INSTANCE = new OriginUtils();

    private OriginBean origin;
    private String sessionid;

    private OriginUtils() {
    }

    public static OriginUtils get() {
        return INSTANCE;
    }

    public OriginBean getOrigin() {
        return origin;
    }

    public void setOrigin(OriginBean origin) {
        this.origin = origin;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
