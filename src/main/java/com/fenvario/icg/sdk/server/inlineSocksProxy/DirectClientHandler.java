/*
 * Hands a newly connected outbound channel to whoever waits on the promise, or fails the promise
 * with the first exception the pipeline reports.
 */
package com.fenvario.icg.sdk.server.inlineSocksProxy;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.util.concurrent.Promise;

/**
 * 直连目标地址：连上后把通道交给promise
 */
public final class DirectClientHandler extends ChannelInboundHandlerAdapter {

    private final Promise<Channel> promise;

    public DirectClientHandler(Promise<Channel> promise) {
        this.promise = promise;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        // The handler is removed before the promise completes, so it never sees any traffic once
        // the channel has been handed over.
        ctx.pipeline().remove(this);
        promise.setSuccess(ctx.channel());
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable throwable) {
        promise.setFailure(throwable);
    }
}
