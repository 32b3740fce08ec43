/*
 * Reads the three-byte reply to the username/password request (version 1, auth status, order
 * status) and emits one DefaultSocks5PasswordAuthResponse. Later bytes are forwarded as retained
 * slices.
 */
package com.fenvario.icg.sdk.server.ClientSocks5Proxy;

import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.ReplayingDecoder;

/**
 * 解码用户名/密码鉴权应答(版本1、鉴权状态、订单状态)，之后的数据原样传下去
 */
public class Socks5PasswordAuthResponseDecoder extends ReplayingDecoder<Void> {

    private boolean decoded;

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        if (decoded) {
            int readable = actualReadableBytes();
            if (readable > 0) {
                out.add(in.readRetainedSlice(readable));
            }
            return;
        }
        byte version = in.readByte();
        // This subnegotiation uses version 1, not the SOCKS version 5.
        if (version != 1) {
            throw new DecoderException("unsupported subnegotiation version: " + version + " (expected: 1)");
        }
        Socks5PasswordAuthStatus status = Socks5PasswordAuthStatus.valueOf(in.readByte());
        // The order status byte goes beyond the two-byte RFC 1929 reply.
        Socks5PasswordAuthOrderStatus orderStatus = Socks5PasswordAuthOrderStatus.valueOf(in.readByte());
        // The checkpoint comes after all three bytes, so a reply split across reads is replayed
        // whole.
        checkpoint();
        decoded = true;
        out.add(new DefaultSocks5PasswordAuthResponse(status, orderStatus));
    }
}
