/*
 * Auth method codes of the SOCKS5 greeting, each a byte with a name. valueOf maps a received byte
 * to the shared constants.
 */
package com.fenvario.icg.sdk.server.ClientSocks5Proxy;

/**
 * SOCKS5鉴权方式；FLOW是代理中心的免流鉴权(私有方式0x80)，之后以用户名/密码子协商完成鉴权
 */
public class Socks5AuthMethod {
    public static final Socks5AuthMethod NO_AUTH = new Socks5AuthMethod(0x00, "NO_AUTH");
    public static final Socks5AuthMethod PASSWORD = new Socks5AuthMethod(0x02, "PASSWORD");
    public static final Socks5AuthMethod FLOW = new Socks5AuthMethod(0x80, "FLOW");
    public static final Socks5AuthMethod UNACCEPTED = new Socks5AuthMethod(0xFF, "UNACCEPTED");

    public static Socks5AuthMethod valueOf(byte b) {
        switch (b) {
            case 0x00:
                return NO_AUTH;
            case 0x02:
                return PASSWORD;
            // As int literals, 0x80 and 0xFF exceed the byte range, so the labels are cast to
            // match the signed byte being switched on.
            case (byte) 0x80:
                return FLOW;
            case (byte) 0xFF:
                return UNACCEPTED;
            default:
                // Other codes get a fresh UNKNOWN object each time, so only the four known codes
                // can be compared with ==.
                return new Socks5AuthMethod(b, "UNKNOWN");
        }
    }

    private final byte byteValue;
    private final String name;

    public Socks5AuthMethod(int b, String name) {
        // Narrowed to one byte, so 0x80 is stored as -128.
        this.byteValue = (byte) b;
        this.name = name;
    }

    public byte byteValue() {
        return byteValue;
    }

    @Override
    public String toString() {
        // Printed unsigned, so FLOW prints as FLOW(128) rather than -128.
        return name + '(' + (byteValue & 0xFF) + ')';
    }
}
