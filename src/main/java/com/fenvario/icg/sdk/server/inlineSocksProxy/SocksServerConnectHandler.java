/*
 * Handles one client connection whose opening header has already been decoded into a SOCKS4
 * command request, opening an outbound link and then joining the two channels. channelRead picks
 * the path from the request type: CONNECT goes through flowSocks, which hands the agent address
 * from GetToken to MySocks5ProxyHandler, and BIND goes through flowUdpSocks, while noProxyConnect
 * dials the destination directly through DirectClientHandler. In the TCP paths, a promise given to
 * the outbound handler decides the result. On success, it installs RelayOtherInHandler and
 * RelayOtherOutHandler, removes this handler, fires the first message again and turns auto-read
 * on. Every outbound channel runs on the client channel's event loop, so all callbacks share the
 * client pipeline's thread.
 */
package com.fenvario.icg.sdk.server.inlineSocksProxy;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.fenvario.icg.sdk.server.ClientSocks5Proxy.MySocks5ProxyHandler;
import com.fenvario.icg.sdk.server.ClientSocks5Proxy.Socks5CommandType;
import com.fenvario.icg.sdk.server.shappProxyTest.GetToken;
import com.fenvario.icg.sdk.service.InSocksServerService;
import com.fenvario.icg.sdk.util.LogUtil;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.AdaptiveRecvByteBufAllocator;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelOption;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.socksx.v4.DefaultSocks4CommandRequest;
import io.netty.handler.codec.socksx.v4.DefaultSocks4CommandResponse;
import io.netty.handler.codec.socksx.v4.Socks4CommandStatus;
import io.netty.handler.codec.socksx.v4.Socks4CommandType;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.FutureListener;
import io.netty.util.concurrent.Promise;

import java.net.InetSocketAddress;

/**
 * 客户端连接处理类
 */
public final class SocksServerConnectHandler extends ChannelInboundHandlerAdapter {

    /**
     * Builds the outbound channel for flowSocks and flowUdpSocks; the decoder creates a new
     * handler, and so a new bootstrap, for each decoded request.
     */
    private final Bootstrap inboundBootstrap = new Bootstrap();

    /**
     * Used only by noProxyConnect, for the direct outbound channel that skips the agent.
     */
    private final Bootstrap directBootstrap = new Bootstrap();

    /**
     * Request built by SocksServerDecoder; its type picks the path in channelRead, and its address
     * and port are the destination.
     */
    private DefaultSocks4CommandRequest request;

    private Context context;

    public SocksServerConnectHandler(DefaultSocks4CommandRequest request, Context context) {
        this.request = request;
        this.context = context;
    }

    /**
     * Receives the payload the decoder forwards after the header; CONNECT starts the proxied TCP
     * path, BIND (the decoder's marker for the 0x00 0x00 prefix) starts UDP setup, and any other
     * type does nothing.
     */
    @Override
    public void channelRead(final ChannelHandlerContext ctx, final Object msg) throws Exception {
        Log.d("inline", ctx.toString());
        if(request.type() == Socks4CommandType.CONNECT){
            flowSocks(ctx,msg);
        }else if(request.type() == Socks4CommandType.BIND){
            flowUdpSocks(ctx);
        }
    }

    /**
     * 流量socks代理
     */
    public void flowSocks(ChannelHandlerContext ctx, Object msg){
        // The promise is created on the client's executor, so its listener runs on the client's
        // event loop; its outcome, not the TCP connect future, decides whether relaying starts.
        final Promise<Channel> promise = ctx.executor().newPromise();
        Log.d("inline", "目标地址1："+request.dstAddr());
        Log.d("inline", "目标端口1："+request.dstPort());
        Log.d("inline", "代理地址1："+GetToken.agentEntity.remoteIp);
        Log.d("inline", "代理端口1："+GetToken.agentEntity.remotePort);
        final Channel inboundChannel = ctx.channel();
        // Plain CONNECT unless GetToken.isEnctypt is set, in which case MySocks5ProxyHandler is
        // given RC4_ENCRPT instead.
        Socks5CommandType type = Socks5CommandType.CONNECT;

        if (GetToken.isEnctypt){
            LogUtil.log("加密传输");
            type = Socks5CommandType.RC4_ENCRPT;
        }
        // The receive allocator starts at 4 KiB, never goes below 4 KiB and grows to at most 64
        // KiB per read; the handler gets the agent address, while connect below gets the request's
        // destination.
        inboundBootstrap
                .group(inboundChannel.eventLoop())
                .channel(NioSocketChannel.class)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.RCVBUF_ALLOCATOR, new AdaptiveRecvByteBufAllocator(4 * 1024, 4 * 1024, 64 * 1024))
                .handler(new MySocks5ProxyHandler(
                        new InetSocketAddress(GetToken.agentEntity.remoteIp, GetToken.agentEntity.remotePort),
                        promise,
                        type, request, inboundChannel));
        // This future covers only the TCP connect; on failure the client gets a SOCKS4
        // REJECTED_OR_FAILED reply and is closed once that reply is flushed.
        ChannelFuture channelFuture = inboundBootstrap.connect(request.dstAddr(),request.dstPort());
        channelFuture.addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture channelFuture) throws Exception {
                if(channelFuture.isSuccess()){
                    LogUtil.log("原始地址连接成功~~~~~~~~~~~");
                }else {
                    LogUtil.log("原始地址链接失败~~~~~~~~~~~~~~~");
                    // Close the connection if the connection attempt has failed.
                    ctx.channel().writeAndFlush(
                            new DefaultSocks4CommandResponse(
                                    Socks4CommandStatus.REJECTED_OR_FAILED));
                    SocksServerUtils.closeOnFlush(ctx.channel());
                }
            }
        });
        promise.addListener(
                new FutureListener<Channel>() {
                    @Override
                    public void operationComplete(final Future<Channel> future) throws Exception {
                        // getNow returns null when the promise failed, so outboundChannel is used
                        // only in the success branch.
                        final Channel outboundChannel = future.getNow();
                        if (future.isSuccess()) {
                            Log.d("socks", "创建成功！");
                            // Relay handlers go in before this handler is removed, so the message
                            // fired again below reaches the handlers after this one, which now
                            // include RelayOtherInHandler.
                            ctx.pipeline().addLast(new RelayOtherInHandler(outboundChannel));
                            outboundChannel.pipeline().addLast(new RelayOtherOutHandler(ctx.channel()));
                            // Removal by class finds this handler because the decoder adds only
                            // one per connection; ctx can still fire events after removal.
                            ctx.pipeline().remove(SocksServerConnectHandler.class);
                            ctx.fireChannelRead(msg);
                            ctx.fireChannelRead(ctx.channel().read());
                            // Auto-read is turned on only once both relay directions exist, so
                            // client bytes are not read before they can be forwarded.
                            inboundChannel.config().setAutoRead(true);
                        } else {
                            LogUtil.log("代理数据转发失败！");
                            LogUtil.log(future.cause().getMessage());
                            // Sends the failure to InSocksServerService.messenger as a Message
                            // with what=1, arg1=arg2=0 and the cause's message under "info"; a
                            // RemoteException is only printed, and the client is rejected and
                            // closed either way.
                            Message message = Message.obtain(null, 1, 0, 0);
                            Bundle bundle = new Bundle();
                            bundle.putString("info",future.cause().getMessage());
                            message.setData(bundle);
                            try {
                                InSocksServerService.messenger.send(message);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            // Close the connection if the connection attempt has failed.
                            ctx.channel().writeAndFlush(
                                    new DefaultSocks4CommandResponse(
                                            Socks4CommandStatus.REJECTED_OR_FAILED));
                            SocksServerUtils.closeOnFlush(ctx.channel());
                        }
                    }
                });
    }


    /**
     * udp流量socks代理
     */
    public void flowUdpSocks(ChannelHandlerContext context){
        // In the UDP path, both the connect outcome and the promise outcome are only logged;
        // nothing is joined, removed or closed here, and msg is not used.
        final Promise<Channel> promise = context.executor().newPromise();
        LogUtil.log("代理地址udp："+GetToken.agentEntity.remoteIp);
        LogUtil.log("代理端口udp："+GetToken.agentEntity.remotePort);
        // authModel "1" selects UDP_ASSOCIATE, while "2" and any other value keep UDP_EXTENDED.
        Socks5CommandType commandType = Socks5CommandType.UDP_EXTENDED;
        if(GetToken.agentEntity.authModel.equals("1")){
            commandType = Socks5CommandType.UDP_ASSOCIATE;
        }else if(GetToken.agentEntity.authModel.equals("2")){
            commandType = Socks5CommandType.UDP_EXTENDED;
        }
        final Channel inboundChannel = context.channel();
        LogUtil.log("commandType："+commandType);
        // Same setup as flowSocks except that no receive allocator is set, so the channel's
        // default applies.
        inboundBootstrap
                .group(inboundChannel.eventLoop())
                .channel(NioSocketChannel.class)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.TCP_NODELAY, true)
                .handler(new MySocks5ProxyHandler(
                        new InetSocketAddress(GetToken.agentEntity.remoteIp, GetToken.agentEntity.remotePort),
                        promise,
                        commandType, request, inboundChannel));
        ChannelFuture channelFuture = inboundBootstrap.connect(GetToken.agentEntity.remoteIp,GetToken.agentEntity.remotePort);
        channelFuture.addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture channelFuture) throws Exception {
                if(channelFuture.isSuccess()){
                    LogUtil.log("原始地址连接成功~~~~~~~~~~~");
                }else {
                    LogUtil.log("原始地址链接失败~~~~~~~~~~~~~~~");
                }
            }
        });
        promise.addListener(
                new FutureListener<Channel>() {
                    @Override
                    public void operationComplete(final Future<Channel> future) throws Exception {
                        if(future.isSuccess()){
                            LogUtil.log("建立udp通道成功");
                        }else {
                            LogUtil.log("建立udp代理通道失败");
                        }
                    }
                });
    }

    /**
     * 无代理直接走原始通道
     */
    public void noProxyConnect(final ChannelHandlerContext ctx, final Object msg) {
        // In the direct path, DirectClientHandler holds the promise, and the outbound channel
        // connects straight to the request's destination with the same options as flowSocks.
        final Promise<Channel> promise = ctx.executor().newPromise();
        LogUtil.log("普通非代理");
        final Channel inboundChannel = ctx.channel();
        directBootstrap
                .group(inboundChannel.eventLoop())
                .channel(NioSocketChannel.class)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.RCVBUF_ALLOCATOR, new AdaptiveRecvByteBufAllocator(4 * 1024, 4 * 1024, 64 * 1024))
                .handler(new DirectClientHandler(promise));
        ChannelFuture channelFuture = directBootstrap.connect(request.dstAddr(), request.dstPort());
        channelFuture.addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture channelFuture) throws Exception {
                if(channelFuture.isSuccess()){
                    LogUtil.log("连接完成~~~~~~~~~~~：");
                }else {
                    LogUtil.log("原始通道失败，返回错误并关闭通道");
                    // Close the connection if the connection attempt has failed.
                    ctx.channel().writeAndFlush(
                            new DefaultSocks4CommandResponse(
                                    Socks4CommandStatus.REJECTED_OR_FAILED));
                    SocksServerUtils.closeOnFlush(ctx.channel());
                }
            }
        });
        promise.addListener(
                new FutureListener<Channel>() {
                    @Override
                    public void operationComplete(final Future<Channel> future) throws Exception {
                        final Channel outboundChannel = future.getNow();
                        if (future.isSuccess()) {
                            LogUtil.log("原始远端通道已经建立");
                            ctx.pipeline().addLast(new RelayOtherInHandler(outboundChannel));
                            outboundChannel.pipeline().addLast(new RelayOtherOutHandler(ctx.channel()));
                            // This path also removes the decoder, so later client bytes go to the
                            // relay directly instead of through the decoder's SUCCESS state.
                            ctx.pipeline().remove(SocksServerDecoder.class);
                            ctx.pipeline().remove(SocksServerConnectHandler.class);
                            ctx.fireChannelRead(msg);
                            ctx.fireChannelRead(ctx.channel().read());
                            inboundChannel.config().setAutoRead(true);
                        } else {
                            LogUtil.log("原始远端地址连接失败");
                            // A failed promise becomes exceptionCaught with an empty Throwable,
                            // which closes the client after flushing; no SOCKS4 rejection is
                            // written here.
                            exceptionCaught(ctx, new Throwable());
                        }
                    }
                });
    }


    /**
     * Closes the client channel after pending writes flush; the cause is neither logged nor passed
     * on to later handlers.
     */
    @Override
    public void exceptionCaught(
            ChannelHandlerContext ctx, Throwable cause) throws Exception {
        SocksServerUtils.closeOnFlush(ctx.channel());
    }
}
