/*
 * Holds a static helper that closes a channel only after the writes already queued on it are done.
 */
package com.fenvario.icg.sdk.server.inlineSocksProxy;

import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;

public final class SocksServerUtils {

    /**
     * 写出已排队的数据后关闭通道
     */
    public static void closeOnFlush(Channel ch) {
        if (ch.isActive()) {
            // The empty buffer is queued behind earlier writes, so the close runs only once those
            // have been flushed; an inactive channel is left alone.
            ch.writeAndFlush(Unpooled.EMPTY_BUFFER).addListener(ChannelFutureListener.CLOSE);
        }
    }

    private SocksServerUtils() {
    }
}
