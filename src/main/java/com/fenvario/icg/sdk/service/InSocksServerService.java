/*
 * Android bound service that runs a Netty SOCKS server on the loopback interface. onBind copies
 * the intent's AgentEntity into GetToken's static fields and starts the server if none is running.
 * The Messenger it returns lets clients push a new agent or report a refused relay, which is
 * handed to the SDK listener. When the last client unbinds, or the service is destroyed, the
 * server channel is closed and both event loop groups are shut down, so a later start builds a new
 * server.
 */
package com.fenvario.icg.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.fenvario.icg.sdk.ICGProxyManager;
import com.fenvario.icg.sdk.ICGProxyStatus;
import com.fenvario.icg.sdk.common.Constants;
import com.fenvario.icg.sdk.model.AgentEntity;
import com.fenvario.icg.sdk.server.inlineSocksProxy.SocksServerInitializer;
import com.fenvario.icg.sdk.server.shappProxyTest.GetToken;
import com.fenvario.icg.sdk.util.LogUtil;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;

/**
 * 本地socks服务：绑定时按intent中的代理信息(agentEntity)在socks_server_port上启动，
 * 端口被占用时改用系统分配的端口；启动后以广播(com.fenvario.icg.sdk, socksport)告知实际端口。
 * messenger接收代理信息的更新，以及中继失败的通知(交给SDK的监听器)。
 */
public class InSocksServerService extends Service {

    /**
     * Static so that code outside the service can send to it. It is replaced on every onCreate, so
     * senders need to read it after the service has been created.
     */
    public static Messenger messenger;

    /**
     * bossGroup accepts connections on a single thread and workerGroup serves the accepted
     * channels; stopServer shuts down both together with serverChannel.
     */
    private EventLoopGroup bossGroup;
    private EventLoopGroup workerGroup;
    private Channel serverChannel;

    private static class IncomingHandler extends Handler {

        IncomingHandler() {
            // Bound to the main looper, so agent updates and listener callbacks run on the UI
            // thread.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Only message code 1 is handled here; any other code goes to the default Handler
            // processing.
            if (msg.what != 1) {
                super.handleMessage(msg);
                return;
            }
            Bundle data = msg.getData();
            // A message that carries an agentEntity is an update. One without it reports a relay
            // failure, with the detail under "info".
            AgentEntity agent = (AgentEntity) data.getSerializable("agentEntity");
            if (agent != null) {
                setAgent(agent);
                reply(msg.replyTo, "agent updated");
            } else {
                // 中继失败：代理服务器拒绝了鉴权或命令
                String info = data.getString("info");
                LogUtil.error("relay refused:" + info);
                // If no listener is registered, the failure is only logged.
                if (ICGProxyManager.getInstance().getListener() != null) {
                    ICGProxyManager.getInstance().getListener().onExceptionResult(ICGProxyStatus.AGENT_AUTH_ERROR, info);
                }
            }
        }

        private void reply(Messenger replyTo, String text) {
            if (replyTo == null) {
                return;
            }
            // Replies also use code 1 and put the text under "reply". A message without replyTo
            // gets no answer.
            Message reply = Message.obtain(null, 1);
            Bundle data = new Bundle();
            data.putString("reply", text);
            reply.setData(data);
            try {
                replyTo.send(reply);
            } catch (RemoteException e) {
                LogUtil.error("reply failure:" + e.getMessage());
            }
        }
    }

    private static void setAgent(AgentEntity agent) {
        GetToken.agentEntity = agent;
        // Both targets are static, so every SOCKS connection handled from now on uses this agent
        // and its encryption setting.
        GetToken.isEnctypt = agent.isEncrypt;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        messenger = new Messenger(new IncomingHandler());
    }

    @Override
    public IBinder onBind(Intent intent) {
        AgentEntity agent = (AgentEntity) intent.getSerializableExtra("agentEntity");
        if (agent != null) {
            setAgent(agent);
        }
        // With a server already running, only the agent is updated and the existing server keeps
        // its port.
        if (serverChannel == null) {
            startServer(intent.getIntExtra("socks_server_port", Constants.SOCKS_SERVER_PORT));
        }
        return messenger.getBinder();
    }

    private void startServer(int port) {
        bossGroup = new NioEventLoopGroup(1);
        workerGroup = new NioEventLoopGroup();
        ServerBootstrap bootstrap = new ServerBootstrap()
                .group(bossGroup, workerGroup)
                .channel(NioServerSocketChannel.class)
                .childHandler(new SocksServerInitializer(getApplicationContext()));
        // syncUninterruptibly rethrows a failed bind, so the catch can retry on port 0. If that
        // retry also fails, its exception leaves onBind.
        try {
            serverChannel = bootstrap.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port)).syncUninterruptibly().channel();
        } catch (Exception e) {
            LogUtil.warn("socks port " + port + " unavailable, using a free port");
            serverChannel = bootstrap.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0)).syncUninterruptibly().channel();
        }
        // The port is read back from the bound channel because, after the fallback, it differs
        // from the one requested.
        int socksPort = ((InetSocketAddress) serverChannel.localAddress()).getPort();
        LogUtil.info("socks server started on " + socksPort);
        Intent started = new Intent(Constants.KEY_INSERVER_ACTION);
        // setPackage keeps the broadcast within this app's own receivers.
        started.setPackage(getPackageName());
        started.putExtra(Constants.KEY_INSERVER_SOCKSPORT, socksPort);
        sendBroadcast(started);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // onUnbind runs once all clients have unbound, so the server stops as soon as nobody is
        // bound.
        stopServer();
        return false;
    }

    @Override
    public void onDestroy() {
        stopServer();
        super.onDestroy();
    }

    private void stopServer() {
        if (serverChannel != null) {
            // Waits for the server channel to close; the event loop groups then wind down
            // gracefully in the background.
            serverChannel.close().syncUninterruptibly();
            serverChannel = null;
            bossGroup.shutdownGracefully();
            workerGroup.shutdownGracefully();
        }
    }
}
