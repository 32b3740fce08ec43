/*
 * Forwards every message read on one channel to a paired outbound channel. When GetToken.isEnctypt
 * is set, byte payloads are first RC4-encrypted with GetToken.agentEntity.appSign and prefixed
 * with their length, so that shared state must be set before traffic arrives. When this channel
 * closes, the paired channel is closed after flushing.
 */
package com.fenvario.icg.sdk.server.inlineSocksProxy;

import com.fenvario.icg.sdk.server.shappProxyTest.GetToken;
import com.fenvario.icg.sdk.server.utils.RC4;
import com.fenvario.icg.sdk.util.LogUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.util.ReferenceCountUtil;

/**
 * 中继内部入发
 *
 */
public final class RelayOtherInHandler extends ChannelInboundHandlerAdapter {

    private final Channel outboundChannel;

    public RelayOtherInHandler(Channel outboundChannel) {
        this.outboundChannel = outboundChannel;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        // If the peer is gone the message is released here, since no write will take ownership of
        // it.
        if (outboundChannel.isActive()) {
            LogUtil.log("send~~~~~~~~~~~");
            if (msg instanceof ByteBuf) {
                if (GetToken.isEnctypt) {
                    ByteBuf byteBuf = (ByteBuf)msg;
                    // len is the plaintext length, taken before readBytes drains the buffer; a
                    // 5-byte read yields the header bytes 00 00 00 05.
                    int len = byteBuf.readableBytes();
                    byte data[] = new byte[byteBuf.readableBytes()];
                    byteBuf.readBytes(data);
                    // the payload has been copied out, so the incoming buffer is no longer needed
                    ReferenceCountUtil.release(msg);
                    // frame: 4-byte plain length followed by the RC4-encrypted payload
                    byte[] enctyptData = RC4.RC4Base(data,GetToken.agentEntity.appSign);
                    ByteBuf byteBufFinal = Unpooled.buffer();
                    byteBufFinal.writeInt(len);
                    // Concatenates the 4-byte header and the encrypted bytes into a new buffer,
                    // replacing the one built above.
                    byteBufFinal = Unpooled.copiedBuffer(byteBufFinal,Unpooled.copiedBuffer(enctyptData));
                    data = new byte[byteBufFinal.readableBytes()];
                    byteBufFinal.readBytes(data);
                    // The readBytes above moved the reader index to the end; resetting it makes
                    // the whole frame readable again so the write sends it.
                    byteBufFinal.resetReaderIndex();
                    outboundChannel.writeAndFlush(byteBufFinal);
                }else {
                    // In plaintext mode the buffer passes through untouched, and the write takes
                    // over its release.
                    outboundChannel.writeAndFlush(msg);
                }
            } else {
                outboundChannel.writeAndFlush(msg);
            }
        } else {
            ReferenceCountUtil.release(msg);
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        if (outboundChannel.isActive()) {
            SocksServerUtils.closeOnFlush(outboundChannel);
        }
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        LogUtil.log(ctx.toString());
        super.channelReadComplete(ctx);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        // Only this channel is closed here; the peer is then closed through channelInactive.
        cause.printStackTrace();
        ctx.close();
    }
}
