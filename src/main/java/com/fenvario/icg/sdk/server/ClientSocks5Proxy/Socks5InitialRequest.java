/*
 * What Socks5ClientEncoder needs to write a greeting: the offered methods.
 */
package com.fenvario.icg.sdk.server.ClientSocks5Proxy;

import java.util.List;

/**
 * SOCKS5握手请求：客户端可用的鉴权方式
 */
public interface Socks5InitialRequest {
    List<Socks5AuthMethod> authMethods();
}
