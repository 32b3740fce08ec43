/*
 * Reads a marker and header from the start of a connection, builds a SOCKS4-style command request
 * from it, and then passes the rest of the stream through unchanged. EF EE starts a 67-character
 * header followed by host or host:port text. 00 00 selects a fixed local target. The request goes
 * to a SocksServerConnectHandler added to the pipeline. Any exception becomes a failed request and
 * the FAILURE state, which drops later input.
 */
package com.fenvario.icg.sdk.server.inlineSocksProxy;

import android.content.Context;
import android.util.Log;

import com.fenvario.icg.sdk.server.shappProxyTest.GetToken;
import com.fenvario.icg.sdk.util.LogUtil;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.DecoderResult;
import io.netty.handler.codec.ReplayingDecoder;
import io.netty.handler.codec.socksx.v4.DefaultSocks4CommandRequest;
import io.netty.handler.codec.socksx.v4.Socks4CommandRequest;
import io.netty.handler.codec.socksx.v4.Socks4CommandType;
import io.netty.util.CharsetUtil;

import java.util.List;

/**
 * 服务端解码器
 */
public class SocksServerDecoder extends ReplayingDecoder<SocksServerDecoder.State> {

    private static final int MAX_FIELD_LENGTH = 255;
    /**
     * These are the target host and port. They keep these initial values when the marker is
     * neither EF EE nor 00 00.
     */
    private String dstAddr = "127.0.0.1";
    private int dstPort = 122;
    private String userId;
    private Socks4CommandType type;

    private Context context;

    public SocksServerDecoder(Context context) {
        super(State.START);
        this.context = context;
        setSingleDecode(true);
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        // This asks for the first read directly and does not fire channelActive onward, so later
        // handlers never see that event.
        ctx.channel().read();
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        //判断是udp命令还是tcp命令，udp命令版本为0
        //tcp命令 EF EE + token(32)+appid(15)+亲情号(16)+长度(4)+地址
        //udp命令 00 00
        try {
            switch (state()) {
                case START:
                    int index = in.readerIndex();
                    short CommandType1 = in.readUnsignedByte();
                    short CommandType2 = in.readUnsignedByte();
                    // 239 and 238 are the EF EE bytes. Until a checkpoint is set, a short buffer
                    // makes ReplayingDecoder rewind and rerun START on the next read.
                    if (CommandType1 == 239 && CommandType2 == 238){
                        // 67 is 32 token + 15 appid + 16 number + 4 length characters, matching
                        // the substring offsets below.
                        byte[] headerBytes = new byte[67];
                        for (int i = 0; i < 67; i++) {
                            headerBytes[i] = in.readByte();
                        }
                        String header = new String(headerBytes, "UTF-8");
                        String token =  header.substring(0,32);
                        // On a token mismatch the channel is closed, and the thrown exception is
                        // caught below and passed to fail.
                        if (!token.equals(GetToken.agentEntity.token)) {
                            ctx.close();
                            throw new DecoderException("token mismatch");
                        }
                        String appid = header.substring(32,47);
                        String number = header.substring(47,63);
                        String lenStr = header.substring(63,67);
                        // The length is decimal text, so "0016" reads 16 host bytes. Non-digit
                        // text makes parseInt throw, which also ends in fail.
                        int len = Integer.parseInt(lenStr);
                        byte[] hostBytes = new byte[len];
                        for (int i = 0; i < len; i++) {
                            hostBytes[i] = in.readByte();
                        }
                        String hostStr = new String(hostBytes,"UTF-8");
                        LogUtil.log("token-->(hidden)");
                        LogUtil.log("appid-->" + appid);
                        LogUtil.log("number-->" + number);
                        LogUtil.log("hostStr-->" + hostStr);
                        // "example.com:8080" gives example.com and port 8080. Text without a colon
                        // gives port 80. Empty text after the colon keeps the current dstPort.
                        String[] hostInfo = hostStr.split(":");
                        if(hostInfo.length>1){
                            dstAddr = hostInfo[0];
                            String portStr = hostInfo[1];
                            if (portStr != null && portStr.length()>0){
                                dstPort = Integer.parseInt(portStr);
                            }
                        }else{
                            dstPort = 80;
                            dstAddr = hostStr;
                        }
                        LogUtil.log("dstAddr-->" + dstAddr);
                        LogUtil.log("dstPort-->" + dstPort);
                        type = Socks4CommandType.CONNECT;
                    }else if(CommandType1 == 0x00 && CommandType2 == 0x00){
                        LogUtil.log("type-->udp");
                        type = Socks4CommandType.BIND;
                        dstAddr = "127.0.0.1";
                        dstPort = 30000;
                    }
                    LogUtil.print("dstAddr=>" + dstAddr);
                    LogUtil.print("dstPort=>" + dstPort);
                    Log.d("dst", "dstAddr=>" + dstAddr);
                    Log.d("dst", "dstPort=>" + dstPort);
                    // There is no break here. Control falls through to add the connect handler and
                    // forward leftover bytes, and later reads go straight to SUCCESS.
                    checkpoint(State.SUCCESS);
                case READ_USERID:
                    userId = "inlineuser";
                    checkpoint(State.READ_DOMAIN);
                case READ_DOMAIN:
                    ctx.pipeline().addLast(
                            new SocksServerConnectHandler(
                                    new DefaultSocks4CommandRequest(type, dstAddr, dstPort, userId),context));
                    checkpoint(State.SUCCESS);
                case SUCCESS:
                    // actualReadableBytes gives the real count behind ReplayingDecoder's wrapped
                    // buffer. The retained slice outlives the release of this buffer.
                    int readableBytes = actualReadableBytes();
                    if (readableBytes > 0) {
                        out.add(in.readRetainedSlice(readableBytes));
                    }
                    break;
                case FAILURE:
                    in.skipBytes(actualReadableBytes());
                    break;
            }
        } catch (Exception e) {
            fail(out, e);
        }
    }

    /**
     * This wraps other exceptions in a DecoderException and fills unset fields with placeholders,
     * such as port 0 becoming 65535, so a failed request can still be emitted.
     */
    private void fail(List<Object> out, Exception cause) {
        if (!(cause instanceof DecoderException)) {
            cause = new DecoderException(cause);
        }
        if (type == null) {
            type = Socks4CommandType.CONNECT;
        }
        if (dstAddr == null) {
            dstAddr = "";
        }
        if (dstPort == 0) {
            dstPort = 65535;
        }
        if (userId == null) {
            userId = "";
        }

        Socks4CommandRequest m = new DefaultSocks4CommandRequest(type, dstAddr, dstPort, userId);
        m.setDecoderResult(DecoderResult.failure(cause));
        out.add(m);
        checkpoint(State.FAILURE);
    }

    private static String readString(String fieldName, ByteBuf in) {
        // This looks for a NUL within the next 256 bytes, and -1 means none was found. For "abc\0"
        // it returns "abc" and advances four bytes.
        int length = in.bytesBefore(MAX_FIELD_LENGTH + 1, (byte) 0);
        if (length < 0) {
            throw new DecoderException("field '" + fieldName + "' longer than " + MAX_FIELD_LENGTH + " chars");
        }
        String value = in.readSlice(length).toString(CharsetUtil.US_ASCII);
        in.skipBytes(1); // 跳过结尾
        return value;
    }

    enum State {
        START,
        READ_USERID,
        READ_DOMAIN,
        SUCCESS,
        FAILURE
    }
}
