/*
 * Reads the two-byte SOCKS5 greeting reply (version, then chosen method) and emits a
 * Socks5InitialResponse once; later bytes go on unchanged.
 */
package com.fenvario.icg.sdk.server.ClientSocks5Proxy;

import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.ReplayingDecoder;

/**
 * 解码SOCKS5握手应答(版本、鉴权方式)，之后的数据原样传下去
 */
public class Socks5InitialResponseDecoder extends ReplayingDecoder<Void> {

    private boolean decoded;

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        if (decoded) {
            int readable = actualReadableBytes();
            if (readable > 0) {
                // Whatever is left in the buffer is handed on as a retained slice.
                out.add(in.readRetainedSlice(readable));
            }
            return;
        }
        byte version = in.readByte();
        if (version != 5) {
            throw new DecoderException("unsupported version: " + version + " (expected: 5)");
        }
        Socks5AuthMethod authMethod = Socks5AuthMethod.valueOf(in.readByte());
        // Set only after both bytes are read, so a reply cut after the version byte is replayed
        // from the start when more data comes.
        checkpoint();
        decoded = true;
        out.add(new Socks5InitialResponse(authMethod));
    }
}
