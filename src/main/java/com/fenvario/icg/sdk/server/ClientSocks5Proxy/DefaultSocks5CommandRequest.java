/*
 * Immutable SOCKS5 command request holding the command, the destination address type, the address
 * and the port, which Socks5ClientEncoder writes to the wire.
 */
package com.fenvario.icg.sdk.server.ClientSocks5Proxy;

import io.netty.handler.codec.socksx.v5.Socks5AddressType;

/**
 * SOCKS5命令请求
 */
public class DefaultSocks5CommandRequest {

    private final Socks5CommandType type;
    private final Socks5AddressType dstAddrType;
    private final String dstAddr;
    private final int dstPort;

    public DefaultSocks5CommandRequest(Socks5CommandType type, Socks5AddressType dstAddrType, String dstAddr, int dstPort) {
        // The port goes on the wire as two bytes, so only 0 to 65535 is accepted. The other
        // arguments are taken without checks.
        if (dstPort < 0 || dstPort > 65535) {
            throw new IllegalArgumentException("dstPort: " + dstPort + " (expected: 0~65535)");
        }
        this.type = type;
        this.dstAddrType = dstAddrType;
        this.dstAddr = dstAddr;
        this.dstPort = dstPort;
    }

    public Socks5CommandType type() {
        return type;
    }

    public Socks5AddressType dstAddrType() {
        return dstAddrType;
    }

    public String dstAddr() {
        return dstAddr;
    }

    public int dstPort() {
        return dstPort;
    }

    @Override
    public String toString() {
        // Command types print as their name and unsigned byte, such as CONNECT(1).
        return "DefaultSocks5CommandRequest(type: " + type + ", dstAddrType: " + dstAddrType + ", dstAddr: " + dstAddr
                + ", dstPort: " + dstPort + ')';
    }
}
