/*
 * SOCKS5 command codes, each a byte and a name, with equality decided by the byte alone.
 */
package com.fenvario.icg.sdk.server.ClientSocks5Proxy;

/**
 * SOCKS5命令；UDP_EXTENDED(订单鉴权的UDP)与RC4_ENCRPT(RC4加密转发的TCP)是代理中心的私有命令
 */
public class Socks5CommandType {
    public static final Socks5CommandType CONNECT = new Socks5CommandType(0x01, "CONNECT");
    public static final Socks5CommandType UDP_ASSOCIATE = new Socks5CommandType(0x03, "UDP_ASSOCIATE");
    /**
     * 0x80 and 0x83 are stored as the signed bytes -128 and -125, but toString prints 128 and 131.
     */
    public static final Socks5CommandType RC4_ENCRPT = new Socks5CommandType(0x80, "RC4_ENCRPT");
    public static final Socks5CommandType UDP_EXTENDED = new Socks5CommandType(0x83, "UDP_EXTENDED");

    private final byte byteValue;
    private final String name;

    public Socks5CommandType(int b, String name) {
        this.byteValue = (byte) b;
        this.name = name;
    }

    public byte byteValue() {
        return byteValue;
    }

    @Override
    public boolean equals(Object obj) {
        // Names are ignored, so new Socks5CommandType(0x01, "X") equals CONNECT. hashCode uses the
        // same byte, so the two agree.
        return obj instanceof Socks5CommandType && ((Socks5CommandType) obj).byteValue == byteValue;
    }

    @Override
    public int hashCode() {
        return byteValue;
    }

    @Override
    public String toString() {
        return name + '(' + (byteValue & 0xFF) + ')';
    }
}
