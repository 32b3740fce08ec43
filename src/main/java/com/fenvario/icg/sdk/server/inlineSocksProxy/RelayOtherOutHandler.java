/*
 * Forwards every message read on its channel, unchanged, to the paired relay channel. When this
 * channel goes inactive, it closes that channel after flushing. No decryption or unframing happens
 * on this path.
 */
package com.fenvario.icg.sdk.server.inlineSocksProxy;

import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.util.ReferenceCountUtil;

/**
 * 中继外部发送
 */
public final class RelayOtherOutHandler extends ChannelInboundHandlerAdapter {

    private final Channel relayChannel;

    public RelayOtherOutHandler(Channel relayChannel) {
        this.relayChannel = relayChannel;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        // Writes and flushes an empty buffer as soon as the connection becomes active, which sends
        // no payload bytes.
        ctx.writeAndFlush(Unpooled.EMPTY_BUFFER);
    }

    @Override
    public void channelRead(final ChannelHandlerContext ctx, Object msg) {
        if (relayChannel.isActive()) {
            relayChannel.writeAndFlush(msg);
        } else {
            // Releases the message when the relay is closed, since nothing else will free it.
            ReferenceCountUtil.release(msg);
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        if (relayChannel.isActive()) {
            SocksServerUtils.closeOnFlush(relayChannel);
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        cause.printStackTrace();
        ctx.close();
    }
}
