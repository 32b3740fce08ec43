/*
 * Runs the client side of a SOCKS5-style handshake inside a Netty pipeline, as a ProxyHandler that
 * tunnels one outbound connection through a proxy server. On connect it offers only the FLOW auth
 * method. It then moves through three replies, installing the decoder for the next reply at each
 * step: the initial reply, a username/password request whose credentials come from
 * GetToken.agentEntity, and a command request of type CONNECT, UDP_ASSOCIATE/UDP_EXTENDED or
 * RC4_ENCRPT. The outcome is reported through the promise given at construction. When a step ends
 * the handshake, the handler removes its codecs and itself from the pipeline, and for UDP commands
 * it stores the bound relay address in static GetToken fields and writes it to the inbound
 * channel.
 */
package com.fenvario.icg.sdk.server.ClientSocks5Proxy;

import android.util.Log;

import com.fenvario.icg.sdk.server.inlineSocksProxy.SocksServerUtils;
import com.fenvario.icg.sdk.server.shappProxyTest.GetToken;
import com.fenvario.icg.sdk.util.LogUtil;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.socksx.v4.DefaultSocks4CommandRequest;
import io.netty.handler.codec.socksx.v5.DefaultSocks5PasswordAuthRequest;
import io.netty.handler.codec.socksx.v5.Socks5AddressType;
import io.netty.handler.codec.socksx.v5.Socks5CommandStatus;
import io.netty.handler.codec.socksx.v5.Socks5PasswordAuthRequest;
import io.netty.handler.proxy.ProxyConnectException;
import io.netty.handler.proxy.ProxyHandler;
import io.netty.util.NetUtil;
import io.netty.util.concurrent.Promise;
import io.netty.util.internal.StringUtil;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Arrays;
import java.util.Collections;

public class MySocks5ProxyHandler extends ProxyHandler {
    private static final String PROTOCOL = "socks5";
    private static final String TYPE = "flow";


    /**
     * Chooses which command request sendConnectCommand builds and how a successful command reply
     * completes the promise; the single-argument constructor fixes it to UDP_EXTENDED.
     */
    private Socks5CommandType commandType;
    /**
     * Supplies the destination host and port, used both to derive the auth password and as the
     * CONNECT and RC4_ENCRPT command target.
     */
    private DefaultSocks4CommandRequest request;
    /**
     * Receives the one-line UDP relay description once a UDP command succeeds.
     */
    private Channel inboundChannel;

    static final String AUTH_NONE = "none";
    private static final String AUTH_PASSWORD = "password";
    private final String username;
    private final String password;
    /**
     * Completed by handleResponse, with this channel on success or with a Throwable when a reply
     * is rejected.
     */
    private final Promise<Channel> promise;
    /**
     * Names of the codecs for the current stage; each stage overwrites them so removeDecoder,
     * called by ProxyHandler, removes whichever decoder is live at that moment.
     */
    private String decoderName;
    private String encoderName;

    private static final Socks5InitialRequest INIT_REQUEST_NO_AUTH = new DefaultSocks5InitialRequest(Collections.singletonList(Socks5AuthMethod.UNACCEPTED));
    private static final Socks5InitialRequest INIT_REQUEST_PASSWORD = new DefaultSocks5InitialRequest(Arrays.asList(Socks5AuthMethod.NO_AUTH, Socks5AuthMethod.PASSWORD));

    /**
     * The only greeting actually sent: it offers the single FLOW method, so the server's initial
     * reply decides whether the credential stage runs.
     */
    private static final Socks5InitialRequest INIT_FLOW = new DefaultSocks5InitialRequest(Collections.singletonList(Socks5AuthMethod.FLOW));

    /**
     * Leaves username and password null, which makes socksAuthMethod return FLOW and selects the
     * path that derives credentials from GetToken.
     */
    public MySocks5ProxyHandler(SocketAddress proxyAddress,Promise<Channel> promise, Socks5CommandType commandType, DefaultSocks4CommandRequest request, Channel inboundChannel) {
        this(proxyAddress,  null, null,promise, commandType, request, inboundChannel);
    }

    public MySocks5ProxyHandler(SocketAddress proxyAddress) {
        this(proxyAddress,  null, null,null,Socks5CommandType.UDP_EXTENDED,null,null);
    }

    public MySocks5ProxyHandler(SocketAddress proxyAddress, String username, String password ,  Promise<Channel> promise, Socks5CommandType commandType, DefaultSocks4CommandRequest request, Channel inboundChannel) {
        super(proxyAddress);
        // Empty strings become null so socksAuthMethod treats "" the same as no credentials; e.g.
        // username "" with password null still yields FLOW.
        this.username = username != null && username.isEmpty() ? null : username;
        this.password = password != null && password.isEmpty() ? null : password;
        this.promise = promise;

        this.commandType = commandType;
        this.request = request;
        this.inboundChannel = inboundChannel;
    }

    public String protocol() {
        return PROTOCOL;
    }

    /**
     * Reports "password" only for PASSWORD; the FLOW method is reported as "none".
     */
    public String authScheme() {
        return this.socksAuthMethod() == Socks5AuthMethod.PASSWORD ? "password" : "none";
    }

    public String username() {
        return this.username;
    }

    public String password() {
        return this.password;
    }

    /**
     * Inserts the initial-reply decoder and the client encoder ahead of this handler, so inbound
     * bytes are decoded before handleResponse sees them and the greeting is encoded on the way
     * out; the decoder's generated name is recorded so the encoder name and later removal derive
     * from it.
     */
    protected void addCodec(ChannelHandlerContext ctx) throws Exception {
        ChannelPipeline p = ctx.pipeline();
        String name = ctx.name();
        /*ctx注册到ChannelPipeline中的时候，会绑定一个ChannelHandlerContext,但是如果ctx要发送一条消息或者事件的方法
        然后才，会从该对象的下一个结构或者前一个结构开始   */
        Socks5InitialResponseDecoder decoder = new Socks5InitialResponseDecoder();
        p.addBefore(name, (String)null, decoder);
        this.decoderName = p.context(decoder).name();
        this.encoderName = this.decoderName + ".encoder";
        p.addBefore(name, this.encoderName, Socks5ClientEncoder.DEFAULT);
    }

    /**
     * Left empty: the encoder is removed by class inside handleResponse and sendConnectCommand
     * instead.
     */
    protected void removeEncoder(ChannelHandlerContext ctx) throws Exception {
    }

    protected void removeDecoder(ChannelHandlerContext ctx) throws Exception {
        ChannelPipeline p = ctx.pipeline();
        // Guarded because handleResponse may already have removed or replaced the decoder, and
        // removing an absent name throws.
        if (p.context(this.decoderName) != null) {
            p.remove(this.decoderName);
        }

    }

    /**
     * ProxyHandler writes this once the connection to the proxy is up, which starts the handshake.
     */
    protected Object newInitialMessage(ChannelHandlerContext ctx) throws Exception {
        return INIT_FLOW;
    }

    /**
     * Dispatches on the reply type; false tells ProxyHandler to keep waiting for more replies,
     * true ends the handshake. The rejecting branches complete the promise with a Throwable before
     * tearing down the codecs.
     */
    protected boolean handleResponse(ChannelHandlerContext ctx, Object response) throws Exception {
        if (response instanceof Socks5InitialResponse) {
            Socks5InitialResponse res = (Socks5InitialResponse)response;
            Socks5AuthMethod authMethod = this.socksAuthMethod();
            // A NO_AUTH reply is accepted alongside the locally derived method; anything else,
            // such as a PASSWORD reply while FLOW was offered, aborts the handshake.
            if (res.authMethod() != Socks5AuthMethod.NO_AUTH && res.authMethod() != authMethod) {
                this.promise.setFailure(new Throwable("unexpected authMethod: " + res.authMethod()));
                ctx.pipeline().remove(Socks5ClientEncoder.class);
                ctx.pipeline().remove(Socks5InitialResponseDecoder.class);
                // Removes this handler by Netty's generated name, which matches only when it was
                // added unnamed as the first instance of its class.
                ctx.pipeline().remove("MySocks5ProxyHandler#0");
                return true;
            } else {
                Socks5PasswordAuthRequest req;
                // Only FLOW proceeds to the credential stage; with PASSWORD configured, control
                // falls to the failure branch below whatever the server chose.
                if (authMethod == Socks5AuthMethod.FLOW) {
                    ChannelPipeline p = ctx.pipeline();
                    Socks5PasswordAuthResponseDecoder decoder = new Socks5PasswordAuthResponseDecoder();
                    String name = ctx.name();

                    // Initial-reply codecs are replaced by a password-auth reply decoder at the
                    // pipeline head and a fresh encoder before this handler, so the next inbound
                    // frame is parsed as an auth reply.
                    ctx.pipeline().remove(Socks5ClientEncoder.class);
                    ctx.pipeline().remove(Socks5InitialResponseDecoder.class);

                    ctx.pipeline().addFirst(decoder);
                    this.decoderName = p.context(decoder).name();
                    this.encoderName = this.decoderName + ".encoder";
                    p.addBefore(name, this.encoderName, Socks5ClientEncoder.DEFAULT);

                    // Built from the request host and port; a domain host is resolved here, and
                    // its numeric form is what the address-type checks and password derivation
                    // normally see.
                    InetSocketAddress rhosta = new InetSocketAddress(request.dstAddr(), request.dstPort());

                    // 判断domain与目标IP的类型
                    String dstIp = rhosta.getAddress().getHostAddress();
                    Socks5AddressType addrType ;
                    if (NetUtil.isValidIpV4Address(dstIp)) {
                        addrType = Socks5AddressType.IPv4;
                    } else if (NetUtil.isValidIpV6Address(dstIp)) {
                        addrType = Socks5AddressType.IPv6;
                    } else {
                        Log.d("dst", "密码阶段域名模式>"+rhosta.getHostName().trim());
                        addrType = Socks5AddressType.DOMAIN;
                        dstIp = rhosta.getHostName().trim();
                    }


                    if (dstIp.equals("127.0.0.1") || dstIp.equals("localhost")) {

                        this.promise.setFailure(new Throwable("loopback destination not proxied: " + dstIp));
                        if (ctx.pipeline().get(Socks5ClientEncoder.class) != null) {
                            ctx.pipeline().remove(Socks5ClientEncoder.class);
                        }
                        if (ctx.pipeline().get(Socks5InitialResponseDecoder.class) != null) {
                            ctx.pipeline().remove(Socks5InitialResponseDecoder.class);
                        }
                        if (ctx.pipeline().get(MySocks5ProxyHandler.class) != null) {
                            ctx.pipeline().remove(MySocks5ProxyHandler.class);
                        }

                        // 本地地址不经socks代理，直接结束处理
                        return true;

                    } else {
                        // If authModel is neither "1" nor "2", both credentials stay empty strings
                        // and are still sent.
                        String aduser="";
                        String adpwd="";
                        //认证类型模式
                        if(GetToken.agentEntity.authModel.equals("1")){
                            aduser =GetToken.authUserOne(GetToken.agentEntity.xAppId,GetToken.agentEntity.token);
                            // In mode "1", UDP commands derive the password from the local UDP
                            // endpoint in GetToken.agentEntity rather than from the request
                            // destination; only an IPv4 local address is accepted, anything else
                            // throws ProxyConnectException out of handleResponse.
                            if(commandType.equals(Socks5CommandType.UDP_ASSOCIATE)||commandType.equals(Socks5CommandType.UDP_EXTENDED)){


                                String localIp = GetToken.agentEntity.localIp ;
                                int localPort = GetToken.agentEntity.localUdpPort ;

                                InetSocketAddress destAddress =  new InetSocketAddress(localIp, localPort);
                                dstIp  = destAddress.getAddress().getHostAddress();
                                if (NetUtil.isValidIpV4Address(dstIp)) {
                                    addrType = Socks5AddressType.IPv4;
                                } else if (NetUtil.isValidIpV6Address(dstIp)) {
                                    throw new ProxyConnectException(this.exceptionMessage("unknown address type: " +
                                            StringUtil.simpleClassName(dstIp)));
                                } else {
                                    throw new ProxyConnectException(this.exceptionMessage("unknown address type: " +
                                            StringUtil.simpleClassName(dstIp)));
                                }

                            }
                            // The password combines appSign, token and the chosen dstIp, while the
                            // user part comes from xAppId and token.
                            adpwd =GetToken.authModelOne(GetToken.agentEntity.appSign,GetToken.agentEntity.token,dstIp);
                        }else if(GetToken.agentEntity.authModel.equals("2")){
                            // Mode "2" takes both parts from agentAuthEntity's order id, app flag
                            // and order key, with dstIp still folded into the password.
                            aduser =GetToken.authUserTwo(GetToken.agentEntity.agentAuthEntity.getOrderId(),GetToken.agentEntity.agentAuthEntity.getAppFlag());
                            adpwd =GetToken.authModelTwo(GetToken.agentEntity.agentAuthEntity.getOrderId(),GetToken.agentEntity.agentAuthEntity.getOrderKey(),dstIp);
                        }

                        req = new DefaultSocks5PasswordAuthRequest(aduser,adpwd);
                        // Returns false after sending so ProxyHandler keeps the handshake open for
                        // the auth reply.
                        sendToProxyServer(req);
                        return  false;
                    }

                }

                // Same teardown as the loopback case; each removal is checked with get first
                // because a handler already gone would make remove throw.
                this.promise.setFailure(new Throwable("unexpected authMethod: " + res.authMethod()));
                if (ctx.pipeline().get(Socks5ClientEncoder.class) != null) {
                    ctx.pipeline().remove(Socks5ClientEncoder.class);
                }
                if (ctx.pipeline().get(Socks5InitialResponseDecoder.class) != null) {
                    ctx.pipeline().remove(Socks5InitialResponseDecoder.class);
                }
                if (ctx.pipeline().get(MySocks5ProxyHandler.class) != null) {
                    ctx.pipeline().remove(MySocks5ProxyHandler.class);
                }
                return true;
            }
        } else if(response instanceof DefaultSocks5PasswordAuthResponse){
                DefaultSocks5PasswordAuthResponse res = (DefaultSocks5PasswordAuthResponse)response;
                Log.d("res","订单状态："+res.status());
                // Two gates must both pass, the auth status must be SUCCESS and the order status
                // ORDER_OK; failing either tears down and returns true.
                if(res.status() != Socks5PasswordAuthStatus.SUCCESS) {
                    this.promise.setFailure(new Throwable("authStatus fail:"+res.status()));
                    if (ctx.pipeline().get(Socks5ClientEncoder.class) != null) {
                        ctx.pipeline().remove(Socks5ClientEncoder.class);
                    }
                    if (ctx.pipeline().get(Socks5PasswordAuthResponseDecoder.class) != null) {
                        ctx.pipeline().remove(Socks5PasswordAuthResponseDecoder.class);
                    }
                    if (ctx.pipeline().get(MySocks5ProxyHandler.class) != null) {
                        ctx.pipeline().remove(MySocks5ProxyHandler.class);
                    }
                    return true;
                }

                Log.d("res","订单状态2："+res.getOrderStatus());
                if(Socks5PasswordAuthOrderStatus.ORDER_OK.equals(res.getOrderStatus())){
                // Success moves on to the command stage without ending the handshake.
                this.sendConnectCommand(ctx);
                return false;
                }else{
                    this.promise.setFailure(new Throwable("authStatus fail:"+res.status()));
                    if (ctx.pipeline().get(Socks5ClientEncoder.class) != null) {
                        ctx.pipeline().remove(Socks5ClientEncoder.class);
                    }
                    if (ctx.pipeline().get(Socks5PasswordAuthResponseDecoder.class) != null) {
                        ctx.pipeline().remove(Socks5PasswordAuthResponseDecoder.class);
                    }
                    if (ctx.pipeline().get(MySocks5ProxyHandler.class) != null) {
                        ctx.pipeline().remove(MySocks5ProxyHandler.class);
                    }
                    return true;
                }

        }else if (response instanceof Socks5CommandResponse) {
            Socks5CommandResponse res = (Socks5CommandResponse)response;
            Log.d("command","command res is ok");
            // A non-SUCCESS command status fails the promise with that status and removes the
            // command codecs and this handler.
            if (res.status() != Socks5CommandStatus.SUCCESS) {
                this.promise.setFailure(new Throwable("authCommand fail:"+res.status()));
                ctx.pipeline().remove(Socks5ClientEncoder.class);
                ctx.pipeline().remove(Socks5CommandResponseDecoder.class);
                ctx.pipeline().remove("MySocks5ProxyHandler#0");
                return true;
            } else {
                Log.d("command","11111111111111");
                //移除之前的encode、decode编码和解码
                if (ctx.pipeline().get(Socks5ClientEncoder.class) != null) {
                    ctx.pipeline().remove(Socks5ClientEncoder.class);
                }
                if (ctx.pipeline().get(Socks5CommandResponseDecoder.class) != null) {
                    ctx.pipeline().remove(Socks5CommandResponseDecoder.class);
                }
                if(ctx.pipeline().get(MySocks5ProxyHandler.class)!=null){
                    ctx.pipeline().remove(MySocks5ProxyHandler.class);
                }

                if(this.commandType.equals(Socks5CommandType.CONNECT)){
                    Log.d("command","22222222222222");
                    this.promise.setSuccess(ctx.channel());
                }else if(this.commandType.equals(Socks5CommandType.UDP_ASSOCIATE)||this.commandType.equals(Socks5CommandType.UDP_EXTENDED)){
                    // The bound relay address, port and session id go into static GetToken fields
                    // and both UDP flags are set, state shared beyond this handler.
                    String checkUdpIp=res.bndAddr();
                    int checkUdpPort=res.bndPort();
                    GetToken.proxyUdpIp=checkUdpIp;
                    GetToken.proxyUdpPort=checkUdpPort;
                    GetToken.sessionId=res.bndSessionId();
                    GetToken.isSocksUdpConnect = true;
                    GetToken.isSocksUdp = true;
                    LogUtil.debug(res.toString());
                    ByteBuf byteBuf = ctx.alloc().buffer(50);

                    byteBuf.writeBytes((String.valueOf(res.bndSessionId())+"::"+String.valueOf(checkUdpPort)+"::"+checkUdpIp+"\r\n").getBytes());
                    inboundChannel.writeAndFlush(byteBuf);
                    SocksServerUtils.closeOnFlush(inboundChannel);
                    this.promise.setSuccess(ctx.channel());
                }else if(this.commandType.equals(Socks5CommandType.RC4_ENCRPT)){
                    this.promise.setSuccess(ctx.channel());
                }else{
                    LogUtil.debug("没有合适的类型");
                }
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * FLOW when both credentials are absent; after the constructor's normalization, any non-empty
     * username or password selects PASSWORD.
     */
    private Socks5AuthMethod socksAuthMethod() {
        return this.username == null && this.password == null ? Socks5AuthMethod.FLOW : Socks5AuthMethod.PASSWORD;
    }

    /**
     * Runs after an accepted auth reply: swaps the auth decoder for a command-reply decoder at the
     * pipeline head, adds a fresh encoder before this handler, then builds one command request
     * according to commandType and writes it to the proxy.
     */
    private void sendConnectCommand(ChannelHandlerContext ctx) throws Exception {


        Socks5CommandResponseDecoder decoder12 = new Socks5CommandResponseDecoder();
        //移除所有的编码和准备应答处理
        if (ctx.pipeline().get(Socks5ClientEncoder.class) != null) {
            ctx.pipeline().remove(Socks5ClientEncoder.class);
        }
        if (ctx.pipeline().get(Socks5PasswordAuthResponseDecoder.class) != null) {
            ctx.pipeline().remove(Socks5PasswordAuthResponseDecoder.class);
        }
        ctx.pipeline().addFirst(decoder12);
        ChannelPipeline p12 = ctx.pipeline();
        String name12 = ctx.name();
        this.decoderName = p12.context(decoder12).name();
        this.encoderName = this.decoderName + ".encoder";
        p12.addBefore(name12, this.encoderName, Socks5ClientEncoder.DEFAULT);
        DefaultSocks5CommandRequest commandRequest ;
        if(this.commandType.equals(Socks5CommandType.CONNECT)){
            // destinationAddress is only logged; the command target comes from request.
            InetSocketAddress rhost = (InetSocketAddress)this.destinationAddress();
            Log.d("dst","command>"+rhost.getHostName());
            Log.d("dst","command>"+rhost.getPort());


            Log.d("dst","request>"+this.request.dstAddr());

            InetSocketAddress rhosta = new InetSocketAddress(this.request.dstAddr(),this.request.dstPort());



            String dstIp = rhosta.getHostName().trim();
            Socks5AddressType addrType ;
            // 判断domain与目标IP的类型
            if (NetUtil.isValidIpV4Address(dstIp)) {
                Log.d("dst","ip模式>"+dstIp);
                Log.d("dst","ip模式端口>"+rhosta.getPort());
                addrType = Socks5AddressType.IPv4;
            } else if (NetUtil.isValidIpV6Address(dstIp)) {
                Log.d("dst","ip模式>"+dstIp);
                addrType = Socks5AddressType.IPv6;
            } else {
                Log.d("dst","域名模式>"+rhosta.getHostName().trim());
                addrType = Socks5AddressType.DOMAIN;
                dstIp = rhosta.getHostName().trim();
                LogUtil.info("commandType rhost url=>"+dstIp);
            }


            commandRequest= new DefaultSocks5CommandRequest(this.commandType, addrType, dstIp, rhosta.getPort());
            if (!dstIp.equals("127.0.0.1") && !dstIp.equals("localhost")) {
                this.sendToProxyServer(commandRequest);
            }
        }else if(this.commandType.equals(Socks5CommandType.UDP_ASSOCIATE)||this.commandType.equals(Socks5CommandType.UDP_EXTENDED)){



            LogUtil.debug("udp连接");
            // UDP commands name the local UDP endpoint from GetToken.agentEntity instead of the
            // request; IPv6 is accepted here, unlike the mode "1" check in handleResponse, and a
            // non-IP result throws.
            String localIp = GetToken.agentEntity.localIp ;
            int localPort = GetToken.agentEntity.localUdpPort ;
            LogUtil.debug("localIp："+ localIp);
            LogUtil.debug( "localUdpPort："+localPort);
            InetSocketAddress rhost =  new InetSocketAddress(localIp, localPort);
            // 判断domain与目标IP的类型
            String dstIp = rhost.getAddress().getHostAddress();
            LogUtil.debug(dstIp);
            Socks5AddressType addrType ;
            if (NetUtil.isValidIpV4Address(dstIp)) {
                addrType = Socks5AddressType.IPv4;
            } else if (NetUtil.isValidIpV6Address(dstIp)) {
                addrType = Socks5AddressType.IPv6;
            } else {
                throw new Exception(this.exceptionMessage("unknown address type: " +StringUtil.simpleClassName(dstIp)));
            }

            commandRequest= new DefaultSocks5CommandRequest(this.commandType, addrType, dstIp, rhost.getPort());
            LogUtil.debug(commandRequest.toString());
            if (!dstIp.equals("127.0.0.1") && !dstIp.equals("localhost")) {
                this.sendToProxyServer(commandRequest);
            }

        }else if(this.commandType.equals(Socks5CommandType.RC4_ENCRPT)){
            InetSocketAddress rhost = new InetSocketAddress(this.request.dstAddr(),this.request.dstPort());

            Socks5AddressType addrType;
            String dstIp;
            if(!rhost.getHostName().trim().equals("")){
                addrType = Socks5AddressType.DOMAIN;
                dstIp = rhost.getHostName().trim();
            }else{
                dstIp = rhost.getAddress().getHostAddress();
                // 判断domain与目标IP的类型
                if (NetUtil.isValidIpV4Address(dstIp)) {
                    addrType = Socks5AddressType.IPv4;
                } else if (NetUtil.isValidIpV6Address(dstIp)) {
                    addrType = Socks5AddressType.IPv6;
                } else {
                    throw new Exception(this.exceptionMessage("unknown address type: " +StringUtil.simpleClassName(dstIp)));
                }
            }


            commandRequest = new DefaultSocks5CommandRequest(this.commandType, addrType, dstIp, rhost.getPort());

            if (!dstIp.equals("127.0.0.1") && !dstIp.equals("localhost")) {
                this.sendToProxyServer(commandRequest);
            }
        }

    }
}
