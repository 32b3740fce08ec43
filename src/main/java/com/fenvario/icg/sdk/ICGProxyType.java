/*
 * Enumerates proxy types, each carrying a fixed integer code: HTTP is 1, HTTPS is 2, SOCKET is 3.
 */
package com.fenvario.icg.sdk;

/**
 * 代理类型枚举
 */
public enum ICGProxyType {
    HTTP(1),
    HTTPS(2),
    SOCKET(3);

    private int proxyType;

    ICGProxyType(int proxyType) {
        this.proxyType = proxyType;
    }

    public int getProxyType() {
        return proxyType;
    }
}
