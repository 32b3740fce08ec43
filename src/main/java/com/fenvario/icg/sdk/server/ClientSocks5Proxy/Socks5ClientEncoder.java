/*
 * Turns the client's three outgoing SOCKS5 messages into bytes: the greeting, the RFC 1929
 * username/password request and the command request. It keeps no state, so one shared instance
 * serves every pipeline. Messages of other types are not accepted and pass through the pipeline
 * unencoded.
 */
package com.fenvario.icg.sdk.server.ClientSocks5Proxy;

import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.EncoderException;
import io.netty.handler.codec.MessageToByteEncoder;
import io.netty.handler.codec.socksx.v5.Socks5PasswordAuthRequest;
import io.netty.util.CharsetUtil;

/**
 * SOCKS5客户端编码：握手请求、用户名/密码鉴权请求(RFC 1929)与命令请求
 */
@ChannelHandler.Sharable
public class Socks5ClientEncoder extends MessageToByteEncoder<Object> {

    public static final Socks5ClientEncoder DEFAULT = new Socks5ClientEncoder();

    @Override
    public boolean acceptOutboundMessage(Object msg) {
        // Only these types reach encode; MessageToByteEncoder forwards anything else untouched.
        return msg instanceof Socks5InitialRequest || msg instanceof Socks5PasswordAuthRequest
                || msg instanceof DefaultSocks5CommandRequest;
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, Object msg, ByteBuf out) throws Exception {
        if (msg instanceof Socks5InitialRequest) {
            List<Socks5AuthMethod> methods = ((Socks5InitialRequest) msg).authMethods();
            // Version 5, the method count, then one byte per method, so offering only FLOW gives
            // 05 01 80.
            out.writeByte(5);
            out.writeByte(methods.size());
            for (Socks5AuthMethod method : methods) {
                out.writeByte(method.byteValue());
            }
        } else if (msg instanceof Socks5PasswordAuthRequest) {
            Socks5PasswordAuthRequest req = (Socks5PasswordAuthRequest) msg;
            // Subnegotiation version 1, then the length-prefixed username and password. Each
            // length is the string's char count, written as one byte.
            out.writeByte(1);
            out.writeByte(req.username().length());
            out.writeCharSequence(req.username(), CharsetUtil.US_ASCII);
            out.writeByte(req.password().length());
            out.writeCharSequence(req.password(), CharsetUtil.US_ASCII);
        } else if (msg instanceof DefaultSocks5CommandRequest) {
            DefaultSocks5CommandRequest req = (DefaultSocks5CommandRequest) msg;
            out.writeByte(5);
            out.writeByte(req.type().byteValue());
            // Reserved byte, always 0.
            out.writeByte(0);
            out.writeByte(req.dstAddrType().byteValue());
            // Socks5AddressEncoder writes the address in the form that the address type calls for.
            Socks5AddressEncoder.DEFAULT.encodeAddress(req.dstAddrType(), req.dstAddr(), out);
            // The port goes out as two big-endian bytes: 443 gives 01 BB.
            out.writeShort(req.dstPort());
        } else {
            // Reached only if acceptOutboundMessage and this chain of checks disagree.
            throw new EncoderException("unsupported message type: " + msg.getClass().getSimpleName());
        }
    }
}
