/*
 * Order status byte of the auth reply. 0 maps to the shared ORDER_OK and any other byte to a new
 * object, with equality decided by the byte so either can be compared with equals.
 */
package com.fenvario.icg.sdk.server.ClientSocks5Proxy;

/**
 * 鉴权应答中的订单状态，0为订单可用，其余为代理中心给出的不可用原因
 */
public class Socks5PasswordAuthOrderStatus {
    public static final Socks5PasswordAuthOrderStatus ORDER_OK = new Socks5PasswordAuthOrderStatus(0x00);

    public static Socks5PasswordAuthOrderStatus valueOf(byte b) {
        // Comparing with ORDER_OK by == works, because valueOf hands back the constant for 0.
        return b == ORDER_OK.byteValue ? ORDER_OK : new Socks5PasswordAuthOrderStatus(b);
    }

    private final byte byteValue;

    public Socks5PasswordAuthOrderStatus(int b) {
        this.byteValue = (byte) b;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Socks5PasswordAuthOrderStatus && ((Socks5PasswordAuthOrderStatus) obj).byteValue == byteValue;
    }

    @Override
    public int hashCode() {
        return byteValue;
    }

    @Override
    public String toString() {
        // Printed unsigned, such as ORDER_STATUS(200).
        return "ORDER_STATUS(" + (byteValue & 0xFF) + ')';
    }
}
