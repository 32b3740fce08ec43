/*
 * Gives each accepted channel its own SocksServerDecoder, which then adds the connect handler
 * itself.
 */
package com.fenvario.icg.sdk.server.inlineSocksProxy;

import android.content.Context;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;

/**
 * socks server 初始化
 */
public final class SocksServerInitializer extends ChannelInitializer<SocketChannel> {

    private Context context;

    public SocksServerInitializer(Context context) {
        this.context = context;
    }

    /**
     * A new decoder is needed for every channel because ReplayingDecoder keeps per-connection
     * parse state.
     */
    @Override
    public void initChannel(SocketChannel ch) throws Exception {
        ch.pipeline().addLast(new SocksServerDecoder(context));
    }
}
