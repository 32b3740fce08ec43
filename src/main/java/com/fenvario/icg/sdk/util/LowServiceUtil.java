/*
 * Lazily created singleton that checks and records a route configuration. startLowService requires
 * a token, routers and a proxy address, stores routers and logs the rest; stopLowService clears
 * it. Both are synchronized on the instance, so a start and a stop never interleave.
 */
package com.fenvario.icg.sdk.util;

import android.text.TextUtils;

/**
 * 底层服务：保存定向路由配置(ICG服务地址、鉴权信息、路由表、代理地址)。
 * On a device this layer hands the routes to the system's traffic redirect; that layer is not
 * part of this build, so the configuration is kept here and the local SOCKS server is reached
 * directly by whoever sends it traffic.
 */
public class LowServiceUtil {

    private static LowServiceUtil instance;

    private String routers;

    public static synchronized LowServiceUtil getInstance() {
        if (instance == null) {
            instance = new LowServiceUtil();
        }
        return instance;
    }

    /**
     * @return 0成功，-1配置不完整
     */
    public synchronized int startLowService(String icgServers, String xAppId, String token, String partySecret,
                                            String appRequestUrl, String mode, String routers, String device,
                                            String proxyAddr) {
        // Only these three arguments are checked; the others may be empty or null and are only
        // logged. On failure it returns -1 and leaves any stored routers unchanged.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(routers) || TextUtils.isEmpty(proxyAddr)) {
            LogUtil.error("startLowService: token, routers and proxy address are required");
            return -1;
        }
        this.routers = routers;
        LogUtil.info("startLowService mode:" + mode + " device:" + device + " routers:" + routers + " proxy:" + proxyAddr
                + " bypass:" + icgServers);
        return 0;
    }

    /**
     * Always returns 0, even if nothing was started; routers being null means the service is
     * stopped.
     */
    public synchronized int stopLowService() {
        if (routers != null) {
            LogUtil.info("stopLowService routers:" + routers);
        }
        routers = null;
        return 0;
    }
}
