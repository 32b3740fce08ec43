/*
 * Reads one SOCKS5 command reply with a trailing 4-byte session id and emits a
 * Socks5CommandResponse; after that it forwards every byte it receives as is. ReplayingDecoder
 * reruns decode from the last checkpoint when a read runs short, so a reply split across packets
 * is read again from its first byte once more data arrives.
 */
package com.fenvario.icg.sdk.server.ClientSocks5Proxy;

import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.ReplayingDecoder;
import io.netty.handler.codec.socksx.v5.Socks5AddressType;
import io.netty.handler.codec.socksx.v5.Socks5CommandStatus;

/**
 * 解码SOCKS5命令应答(版本、状态、保留、地址类型、绑定地址、端口、会话id)，之后的数据原样传下去
 */
public class Socks5CommandResponseDecoder extends ReplayingDecoder<Void> {

    private boolean decoded;

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        if (decoded) {
            // After the reply, buffered bytes are handed on as a retained slice, so the next
            // handler owns them and must release them.
            int readable = actualReadableBytes();
            if (readable > 0) {
                out.add(in.readRetainedSlice(readable));
            }
            return;
        }
        byte version = in.readByte();
        if (version != 5) {
            throw new DecoderException("unsupported version: " + version + " (expected: 5)");
        }
        Socks5CommandStatus status = Socks5CommandStatus.valueOf(in.readByte());
        // Skips the reserved byte.
        in.skipBytes(1);
        Socks5AddressType addrType = Socks5AddressType.valueOf(in.readByte());
        String addr = Socks5AddressDecoder.DEFAULT.decodeAddress(addrType, in);
        int port = in.readUnsignedShort();
        int sessionId = in.readInt();
        // Marks the whole reply as consumed, so no later replay reads it again.
        checkpoint();
        decoded = true;
        out.add(new Socks5CommandResponse(status, addrType, addr, port, sessionId));
    }
}
