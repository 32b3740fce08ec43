/*
 * Pairs the auth status with the order status that Socks5PasswordAuthResponseDecoder reads from
 * one reply. Both are stored as given and can be checked separately.
 */
package com.fenvario.icg.sdk.server.ClientSocks5Proxy;

/**
 * 用户名/密码鉴权应答：鉴权状态与订单状态
 */
public class DefaultSocks5PasswordAuthResponse {

    private final Socks5PasswordAuthStatus status;
    private final Socks5PasswordAuthOrderStatus orderStatus;

    public DefaultSocks5PasswordAuthResponse(Socks5PasswordAuthStatus status, Socks5PasswordAuthOrderStatus orderStatus) {
        this.status = status;
        this.orderStatus = orderStatus;
    }

    public Socks5PasswordAuthStatus status() {
        return status;
    }

    public Socks5PasswordAuthOrderStatus getOrderStatus() {
        return orderStatus;
    }
}
