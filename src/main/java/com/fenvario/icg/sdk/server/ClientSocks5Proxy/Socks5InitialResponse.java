/*
 * Holds the method the server chose as mapped by Socks5AuthMethod.valueOf, which may be UNACCEPTED
 * or an UNKNOWN instance.
 */
package com.fenvario.icg.sdk.server.ClientSocks5Proxy;

/**
 * SOCKS5握手应答：代理服务器选定的鉴权方式
 */
public class Socks5InitialResponse {

    private final Socks5AuthMethod authMethod;

    public Socks5InitialResponse(Socks5AuthMethod authMethod) {
        this.authMethod = authMethod;
    }

    public Socks5AuthMethod authMethod() {
        return authMethod;
    }
}
