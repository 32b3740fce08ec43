/*
 * Immutable SOCKS5 command reply as decoded by Socks5CommandResponseDecoder. It holds the status,
 * the bound address type, the address and the port, plus a session id that follows the port on the
 * wire.
 */
package com.fenvario.icg.sdk.server.ClientSocks5Proxy;

import io.netty.handler.codec.socksx.v5.Socks5AddressType;
import io.netty.handler.codec.socksx.v5.Socks5CommandStatus;

/**
 * SOCKS5命令应答：状态、绑定地址与端口，以及代理中心分配的会话id(UDP转发用)
 */
public class Socks5CommandResponse {

    private final Socks5CommandStatus status;
    private final Socks5AddressType bndAddrType;
    private final String bndAddr;
    private final int bndPort;
    /**
     * Read as a signed 4-byte int right after the port; a standard SOCKS5 reply ends at the port.
     */
    private final int bndSessionId;

    public Socks5CommandResponse(Socks5CommandStatus status, Socks5AddressType bndAddrType, String bndAddr, int bndPort, int bndSessionId) {
        this.status = status;
        this.bndAddrType = bndAddrType;
        this.bndAddr = bndAddr;
        this.bndPort = bndPort;
        this.bndSessionId = bndSessionId;
    }

    public Socks5CommandStatus status() {
        return status;
    }

    public String bndAddr() {
        return bndAddr;
    }

    public int bndPort() {
        return bndPort;
    }

    public int bndSessionId() {
        return bndSessionId;
    }

    @Override
    public String toString() {
        return "Socks5CommandResponse(status: " + status + ", bndAddrType: " + bndAddrType + ", bndAddr: " + bndAddr
                + ", bndPort: " + bndPort + ", bndSessionId: " + bndSessionId + ')';
    }
}
