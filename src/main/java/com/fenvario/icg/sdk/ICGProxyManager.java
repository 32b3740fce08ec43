/*
 * Singleton entry point for an SDK that sets up a directed proxy, fetches agent settings through a
 * task dispatcher and turns the results into local routing on the main thread. initProxy stores
 * the credentials and, with autoStart, runs getAgent on a new thread. getAgent checks connectivity
 * and the work mode, then hands a GET_AGENT task to the dispatcher. Results come back through
 * ProxyHandler into handleMessage, which passes them to doHandlerAgent or the reminder handlers.
 * Routes are configured through LowServiceUtil either by a later startRedirectServer pass or by
 * RedirectReceiver once the real socks port is broadcast. mContext, isStartAgent, proxyStatus,
 * agentEntity and the float-ball connection are shared by all of these paths.
 */
package com.fenvario.icg.sdk;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import com.fenvario.icg.sdk.common.ProxyStatus;
import com.fenvario.icg.sdk.common.WorkEnvironment;
import com.fenvario.icg.sdk.common.WorkMode;
import com.fenvario.icg.sdk.exception.ICGProxyException;
import com.fenvario.icg.sdk.listener.NetworkChangeReceiver;
import com.fenvario.icg.sdk.model.AgentEntity;
import com.fenvario.icg.sdk.model.Proxy;
import com.fenvario.icg.sdk.model.ReminderEntity;
import com.fenvario.icg.sdk.model.RouterItem;
import com.fenvario.icg.sdk.server.ClientSocks5Proxy.HexString;
import com.fenvario.icg.sdk.service.FloatBallController;
import com.fenvario.icg.sdk.service.FloatBallService;
import com.fenvario.icg.sdk.service.FloatBallServiceConnection;
import com.fenvario.icg.sdk.service.InSocksServerService;
import com.fenvario.icg.sdk.service.QueryUseRemindConnectService;
import com.fenvario.icg.sdk.task.HandlerTaskDispatcher;
import com.fenvario.icg.sdk.task.TaskDispatcher;
import com.fenvario.icg.sdk.util.LowServiceUtil;
import com.fenvario.icg.sdk.util.SystemUtil;
import com.fenvario.icg.sdk.util.LogUtil;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ICG代理中心的SDK API入口<br>
 * 初始化SDK:{@link #initProxy}<br>
 * 刷新代理:{@link #beginAgentMonitor}/{@link #stopAgentMonitor}<br>
 * 获取套餐信息:{@link #getAppUserInfo}<br>
 * 生成定向免密URL:{@link #getDirectUrl}<br>
 * 接收事件通知:{@link #setOnICGProxyListener}<br>
 * 关闭SDK:{@link #closeProxy}
 */
public class ICGProxyManager {

    /**
     * Created on the first getInstance call and never reset. closeProxy clears mContext but keeps
     * this object, so a later initProxy reuses the same instance and its remaining fields.
     */
    private static ICGProxyManager instance = null;
    public static boolean isSocksUdp = false;
    public static boolean isSocksUdpConnect = false;
    /**
     * Assigned only by the full initProxy, and always to SOCKET. doHandlerAgent copies its
     * getProxyType() code into every successful agentEntity.
     */
    private ICGProxyType proxyType;
    /**
     * 应用商户的appId
     */
    private String appId;

    /**
     * 应用商户的appsign
     */
    private String appSign;

    /**
     * appKey
     */
    private String xAppId;

    /**
     * 应用商户id
     */
    private String partyId;

    /**
     * 应用商户秘钥
     */
    private String partySecret;

    /**
     * ICG所对应的服务器地址
     */
    private String icgServer;

    /**
     * 主线程消息处理器
     */
    public ProxyHandler handler;

    /**
     * 当前代理流程状态
     */
    private ProxyStatus proxyStatus;
    /**
     * 合作方的工作服务service
     */
    private TaskDispatcher service;

    /**
     * 工作模式 <br>
     */
    private WorkMode workMode;

    /**
     * 服务环境 <br>
     */
    private WorkEnvironment workEnvironment;

    /**
     * 代理中心返回的代理服务器信息
     */
    public AgentEntity agentEntity;

    /**
     * 对外listener，用于回调返回给接入方
     */
    public OnICGProxyListener listener;

    /**
     * 网络变化事件监听器 用来捕获网络变更，3G与wifi切换
     */
    private NetworkChangeReceiver networkListener;

    /**
     * 本地socks服务端口
     */
    private int localUdpPort = 18226;

    /**
     * 当前代理状态
     * <p>
     * true:开始定向代理 false:停止定向代理，不需要经过代理访问网络
     */
    private boolean isStartAgent = false;

    /**
     * Pairs registerReceiver with unregisterReceiver. It only flips inside synchronized(this)
     * after the call succeeds, so a failed registration leaves it false and a later
     * setOnNetworkChange can try again.
     */
    private volatile Boolean networkListenerFlag = false;

    /**
     * Read once in initProxy and copied into each successful agentEntity by doHandlerAgent.
     * beginAgentMonitor calls getIpAddress again but does not store the result, so this keeps the
     * value from init time.
     */
    private String localIp;
    /**
     * 启动重定向服务上下文遍历
     */
    private Context mContext;

    /**
     * 是否显示浮点
     */
    private boolean isShowFloat = true;

    /**
     * 服务端口
     */
    private int server_port = 0;
    /**
     * 服务端口
     */
    private int ssl_server_port = 0;

    /**
     * 服务端口
     */
    public int socks_server_port = 0;


    private LinearLayout linearLayout;

    /**
     * 手工modal模式
     */
    public boolean isManual = false;

    /**
     * 是否开启udp
     */
    private boolean isUdpStart = false;

    /**
     * When true, initProxy starts getAgent at once on a background thread. All three shorter
     * initProxy overloads pass true.
     */
    private boolean autoStart = true;

    /**
     * Becomes true after startRedirectServer's first bindService. From then on,
     * startRedirectServer skips binding and configures routes directly. stopRedirectServer resets
     * it, so the next start binds again.
     */
    private boolean isStartService = false;

    /**
     * The first two initProxy overloads pass false. The third and the full version pass the
     * caller's value.
     */
    private boolean isEncrypt = false;

    /**
     * Non-null only while the float-ball service is bound through startFBService. updateFBService
     * does nothing while it is null, so with isShowFloat false no status is ever displayed.
     */
    private FloatBallController conn;

    /**
     * Maintained by mConnection's callbacks. sendAgent returns silently while it is false.
     */
    boolean mBound;

    /**
     * Set as replyTo on every message sendAgent sends, so the service's replies reach
     * ReplyHandler. ReplyHandler is built with Handler's no-argument constructor, which binds to
     * the Looper of the thread that constructs this manager and throws if that thread has none.
     * The first getInstance call must therefore happen on a thread with a Looper, such as the main
     * thread.
     */
    private Messenger mGetReplyMessenger = new Messenger(new ReplyHandler());

    /**
     * Handles replies from the bound socks service. what 1 logs the bundle's "reply" entry, what 3
     * is consumed with no action, and any other code falls through to Handler's default handling.
     */
    private class ReplyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogUtil.debug("receive from Service:" + msg.getData().get("reply"));
                    break;
                case 3:
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * Wraps the binder of InSocksServerService. It is null until onServiceConnected runs and
     * becomes null again on disconnect. sendAgent guards it through mBound rather than by a null
     * check.
     */
    Messenger mService = null;

    /**
     * The same object is passed to bindService in startRedirectServer and to unbindService in
     * stopRedirectServer; Android matches an unbind to its bind by this connection instance.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("service", name.getClassName());
            mService = new Messenger(service);
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            mBound = false;
        }
    };

    /**
     * Pushes the current agent settings to the bound socks service as a what=1 Message. The entity
     * is stored as a Serializable under "agentEntity", alongside a fixed "info" string. A
     * RemoteException is only printed. startRedirectServer calls this after the routes are
     * configured.
     */
    public void sendAgent(AgentEntity agentEntity) {
        if (!mBound) return;
        Message msg = Message.obtain(null, 1, 0, 0);
        Bundle data = new Bundle();
        Log.d("MSG", "更新agent消息");
        data.putString("info", "12345");
        data.putSerializable("agentEntity", agentEntity);
        msg.setData(data);
        msg.replyTo = mGetReplyMessenger;

        try {
            mService.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scratch output of parseRequestLine, which getDirectUrl reads right after calling it. Being
     * instance fields, they always hold the URL parsed most recently by any caller.
     */
    String host = "";
    int port = 0;
    String resourcePath = "";

    /**
     * @return the agentEntity
     */
    public AgentEntity getAgentEntity() {
        return agentEntity;
    }

    /**
     * @return the listener
     */
    public OnICGProxyListener getListener() {
        return listener;
    }

    public boolean isEncrypt() {
        return isEncrypt;
    }

    /**
     * 手机机主
     */
    private String mobile;

    /**
     * 手机机主的地区区号
     */
    private String areacode;

    /**
     * 私有构造函数
     */
    private ICGProxyManager() {
    }

    /**
     * 对外提供的单例模式
     *
     * @return 返回单例的ICGProxyManager
     */
    public static ICGProxyManager getInstance() {
        // Lazy creation, with no locking around the null check.
        if (instance == null) {
            instance = new ICGProxyManager();
        }
        return instance;
    }

    /**
     * 对外提供的设置监听器的函数
     *
     * @param iCGProxyListener the iCGProxyListener to set
     */
    public void setOnICGProxyListener(final OnICGProxyListener iCGProxyListener) {
        // A null argument only logs a warning and keeps whatever listener was set before.
        if (iCGProxyListener != null) {
            this.listener = iCGProxyListener;
        } else {
            LogUtil.warn("ICGProxyManager set listener error");
        }
    }

    /**
     * 是否启用log调试
     *
     * @param isDebug true:启用log调试；false:关闭log调试
     */
    public static void setDebugEnabled(final boolean isDebug) {
        LogUtil.setDebug(isDebug);
    }

    /**
     * Passes a null areacode, autoStart true and isEncrypt false to the full initProxy.
     */
    public void initProxy(final Context context, final String partyId,
                          final String partySecret, final String appId, final String appSign, final String icgServer,
                          final String mobile,
                          final WorkMode workMode, final boolean isShowFloat,
                          final boolean _setOnNetworkChange, boolean isManual, boolean isUdpStart,
                          final OnICGProxyListener listener) {
        initProxy(context, partyId, partySecret, appId, appSign, icgServer, mobile, null, workMode, true, isShowFloat,
                _setOnNetworkChange, isManual, isUdpStart, listener, false);
    }

    /**
     * Same as the full initProxy, except that autoStart is fixed at true and isEncrypt at false.
     */
    public void initProxy(final Context context, final String partyId,
                          final String partySecret, final String appId,
                          final String appSign,
                          final String icgServer, final String mobile,
                          final String areacode, final WorkMode workMode, final boolean isShowFloat,
                          final boolean _setOnNetworkChange, boolean isManual, boolean isUdpStart,
                          final OnICGProxyListener listener) {
        initProxy(context, partyId, partySecret, appId, appSign, icgServer, mobile, areacode, workMode, true, isShowFloat,
                _setOnNetworkChange, isManual, isUdpStart, listener, false);
    }

    /**
     * Only autoStart is fixed, at true; isEncrypt is passed through.
     */
    public void initProxy(final Context context, final String partyId,
                          final String partySecret, final String appId, final String appSign,
                          final String icgServer, final String mobile, final String areacode,
                          final WorkMode workMode, final boolean isShowFloat,
                          final boolean _setOnNetworkChange, boolean isManual, boolean isUdpStart,
                          final OnICGProxyListener listener, final boolean isEncrypt) {
        initProxy(context, partyId, partySecret, appId, appSign, icgServer, mobile, areacode, workMode, true, isShowFloat,
                _setOnNetworkChange, isManual, isUdpStart, listener, isEncrypt);
    }

    /**
     * 初始化代理环境<br>
     *
     * @param context           Android上下文
     * @param partyId           合作方id
     * @param partySecret       合作方秘钥
     * @param icgServer         服务地址
     * @param mobile            手机使用者
     * @param areacode          手机所在区号
     * @param workMode          WIFI或者MOBILE<br>
     * @param autoStart         是否自动启动
     * @param isShowFloat       是否显示浮标
     * @param _setOnNetworkChage 是否监听网络变化
     * @param isManual          手动模式
     * @param listener          进度的监听器
     */
    public void initProxy(final Context context, final String partyId,
                          final String partySecret, final String appId, final String appSign,
                          final String icgServer, final String mobile, final String areacode,
                          final WorkMode workMode,
                          final boolean autoStart, final boolean isShowFloat,
                          final boolean _setOnNetworkChage, boolean isManual, boolean isUdpStart,
                          final OnICGProxyListener listener, final boolean isEncrypt) {

        Log.d("mContext", mContext == null ? "true" : "false");
        // A non-null mContext marks the SDK as initialized. closeProxy clears it, and any
        // initProxy call before then falls into the repeat-init branch.
        if (mContext == null) {
            LogUtil.info("init proxy");

            // The application context is kept instead of the caller's context, because this
            // long-lived singleton uses it for every later bind, register and startService call.
            mContext = context.getApplicationContext();
            // Null strings become "" and other strings are trimmed, so these getters return
            // non-null values after init.
            this.partyId = partyId == null ? "" : partyId.trim();
            this.partySecret = partySecret == null ? "" : partySecret.trim();
            this.appId = appId == null ? "" : appId.trim();
            this.appSign = appSign == null ? "" : appSign.trim();
            this.proxyType = ICGProxyType.SOCKET;

            this.icgServer = icgServer == null ? "" : icgServer.trim();
            // ProxyHandler runs on the main looper, so every message handled by handleMessage,
            // including results for doHandlerAgent, runs on the UI thread. The dispatcher created
            // next is given this handler.
            this.handler = new ProxyHandler(this, context);
            // 启动合作方工作线程
            this.service = new HandlerTaskDispatcher(handler);
            this.workMode = workMode;
            // This code path always selects PRODUCTION; nothing in this class changes it.
            this.workEnvironment = WorkEnvironment.PRODUCTION;
            this.agentEntity = null;
            this.listener = listener;
            this.areacode = areacode == null ? "" : areacode.trim();
            this.mobile = mobile == null ? "" : mobile.trim();

            this.autoStart = autoStart;
            this.isManual = isManual;
            this.isShowFloat = isShowFloat;
            // The receiver is only created here. It is registered by setOnNetworkChange, either
            // below or in beginAgentMonitor.
            this.networkListener = new NetworkChangeReceiver(context,
                    this.handler, this.workMode);
            // RedirectReceiver keeps this manager in a static field. Before this line runs, its
            // onReceive dereferences null, and the NullPointerException is swallowed by its catch
            // of RuntimeException.
            RedirectReceiver.setICGProxyManager(ICGProxyManager.this);

            this.isUdpStart = isUdpStart;
            this.isEncrypt = isEncrypt;

            this.isStartAgent = false;
            this.handler.removeMessages(8);

            // When the flag is false, the receiver is still registered later by beginAgentMonitor.
            if (_setOnNetworkChage) {
                this.setOnNetworkChange(mContext);
            }

            localIp = SystemUtil.getIpAddress(context);

            // getAgent runs off the caller's thread with the mobile value captured now, so later
            // changes to this.mobile do not affect this request.
            if (this.autoStart) {
                final String agentMobile = this.mobile;
                new Thread(new Runnable() {
                    public void run() {
                        LogUtil.debug("initProxy getAgent");
                        getAgent(agentMobile);
                    }
                }).start();
            }
        } else {
            // Reports through the listener stored by the first init. The listener argument and
            // every other argument of this call are discarded.
            this.listener.onExceptionResult(ICGProxyStatus.SDK_REPEAT_INIT, "SDK重复初始化");
        }
    }

    /**
     * Reads the private pathList field of a BaseDexClassLoader through reflection. It throws if
     * that class or field does not exist on the running runtime.
     */
    private static Object getPathList(Object baseDexClassLoader) throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
        return getField(baseDexClassLoader, Class.forName("dalvik.system.BaseDexClassLoader"), "pathList");
    }

    /**
     * getDeclaredField only finds fields declared directly on cl, so cl must be the declaring
     * class and not a subclass. setAccessible allows reading private fields.
     */
    private static Object getField(Object obj, Class cl, String field) throws NoSuchFieldException, IllegalAccessException {
        Field f = cl.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(obj);
    }

    /**
     * Returns true only if BaseDexClassLoader can be loaded on this runtime.
     */
    private static boolean hasDexClassLoader() {
        try {
            Class.forName("dalvik.system.BaseDexClassLoader");
        } catch (ClassNotFoundException e) {
            return false;
        }

        return true;
    }

    /**
     * 关闭代理(关闭与代理中心的Socket连接和重定向服务)
     */
    public void closeProxy() {
        // The order matters: stopAgentMonitor needs mContext to unbind the socks service, the
        // network receiver and float ball are released next, and mContext is cleared last. If a
        // step throws, the catch logs it and the later steps of the try block are skipped.
        try {
            // 关闭代理服务器
            LogUtil.info("close proxy");
            stopAgentMonitor();
            this.cancleNetworkChange(mContext);
            stopFBService();
            mContext = null;
        } catch (Exception e) {
            LogUtil.error("close proxy error:" + e.getMessage());
        }
        // Cleared again outside the try, so the SDK counts as uninitialized even if a step above
        // threw.
        mContext = null;
    }

    /**
     * 获取代理中心维护的当前流量和余额的信息
     */
    public void getAppUserInfo() {
        // Does nothing before initProxy, because handler is still null. Otherwise handleMessage
        // requests the reminder only when mobile is non-empty, and the answer reaches
        // onAppUserInfoReceiveForManual.
        if (this.handler != null) {
            this.handler.sendEmptyMessage(GET_APP_USER_INFO);
        }
    }

    /**
     * 使用真实地址转换成可定向代理的定向地址
     *
     * @param url 真实地址
     * @return 定向代理地址
     * @throws ICGProxyException 生成定向地址失败
     */
    public String getDirectUrl(String url) throws ICGProxyException {
        if (proxyStatus == ProxyStatus.AGENTING
                && !TextUtils.isEmpty(url)) {
            String trimmedUrl = url.trim();
            if (trimmedUrl.toLowerCase().startsWith("http://") || trimmedUrl.toLowerCase().startsWith("https://")) {
                try {
                    String directUrl = "";

                    String authModel = agentEntity.authModel;
                    String remoteHost = agentEntity.remoteIp;
                    int remotePort = agentEntity.remotePort;
                    String token = agentEntity.token;
                    String appSign = agentEntity.appSign;
                    String prefix = "";
                    if (url.startsWith("http://")) {
                        prefix = "http" + "://";
                    } else if (url.startsWith("https")) {
                        prefix = "https" + "://";
                    }

                    parseRequestLine(url);
                    String xAppAuth = "";
                    String authStr = "";
                    if (authModel.equals("1")) {
                        xAppAuth = agentEntity.xAppId + "|" + token + "|" + host;
                        authStr = HexString.digest(appSign + "|" + token + "|" + host);
                        if (port == 0) {
                            directUrl = prefix + remoteHost + ":" + remotePort + resourcePath + "?x_app_auth=" + xAppAuth + "|" + authStr;
                        } else {
                            directUrl = prefix + remoteHost + ":" + remotePort + resourcePath + "?x_app_auth=" + xAppAuth + ":" + port + "|" + authStr;
                        }

                    } else if (authModel.equals("2")) {

                        String orderId = agentEntity.agentAuthEntity.getOrderId();
                        String nounce = agentEntity.agentAuthEntity.getOrderKey();
                        String appFlag = agentEntity.agentAuthEntity.getAppFlag();
                        String type = "1";
                        String version = "4";
                        String signed = "0";
                        if (port == 0) {
                            authStr = "meteorq|" + version + "|" + signed + "|" + type + "|" + orderId + "|" + appFlag + "|" + HexString.digest(orderId + "|" + nounce + "|" + host);
                            authStr += "/";
                            directUrl = prefix + remoteHost + ":" + remotePort + "/" + authStr + host + resourcePath;
                        } else {
                            authStr = "meteorq|" + version + "|" + signed + "|" + type + "|" + orderId + "|" + appFlag + "|" + HexString.digest(orderId + "|" + nounce + "|" + host);
                            authStr += "/";
                            directUrl = prefix + remoteHost + ":" + remotePort + "/" + authStr + host + ":" + port + resourcePath;
                        }
                    }
                    // For any authModel other than "1" or "2", directUrl stays "" and the empty
                    // string is returned.
                    url = directUrl;
                } catch (Exception e) {
                    // Runtime failures here, such as a missing agentEntity field or a non-numeric
                    // port in parseRequestLine, are rethrown as PARAM_ERROR.
                    throw new ICGProxyException(ICGProxyStatus.PARAM_ERROR, e.getMessage());
                }
            }
        }
        return url;
    }

    public void parseRequestLine(String uri) {
        if (uri == null || uri.length() == 0)
            throw new NullPointerException("uri can not be null");
        if (!uri.startsWith("http"))
            uri = "http://" + uri;

        uri = uri.split("//")[1];
        // port and resourcePath are reset on every call, and host is always reassigned below, so
        // no value leaks from the previous URL.
        port = 0;
        resourcePath = "";

        int _index = uri.indexOf("/");
        if (_index != -1) {
            String _host = uri.substring(0, _index);
            String[] hostAndPort = _host.split(":");
            if (hostAndPort.length > 1) {
                host = hostAndPort[0];
                String _port = hostAndPort[1];
                // A non-numeric port throws NumberFormatException to the caller.
                if (_port != null && _port.length() > 0)
                    port = Integer.parseInt(_port);
            } else {
                host = _host;
            }
            resourcePath = uri.substring(_index);
        } else {
            host = uri;
        }
    }

    /**
     * 开始重新代理(重新与代理中心建立Socket连接以及重定向服务)
     *
     * @param mobile 手机使用者
     */
    private void beginAgentMonitor(String mobile) {
        // Reached through the START_AGENT_MONITOR message on the main thread. isStartAgent is set
        // before getAgent so the eventual result is treated as an active request. The receiver
        // registration is guarded, so repeated calls register it only once.
        Context c = this.mContext;
        this.isStartAgent = true;
        this.mobile = mobile;
        this.setOnNetworkChange(c);
        SystemUtil.getIpAddress(c);
        final String agentMobile = this.mobile;
        new Thread(new Runnable() {
            public void run() {
                LogUtil.debug("beginAgentMonitor getAgent");
                getAgent(agentMobile);
            }
        }).start();
    }

    /**
     * 结束代理(停止与代理中心的Socket的连接和重定向服务)
     * <p>
     * <b>注意:必须在调用方法{@link #beginAgentMonitor(String)}之后才能调用</b><br>
     */
    public void stopAgentMonitor() {
        // When no agent is running, only the network receiver is unregistered. Otherwise the
        // listener and float ball are told STOPED, then routes are torn down before the socks
        // service is unbound. Each step's exception is ignored so later steps still run, and in
        // this branch the network receiver stays registered.
        LogUtil.info("stopAgentMonitor...");
        if (!isStartAgent) {
            //取消网络变化监听
            if (mContext != null) {
                this.cancleNetworkChange(mContext);
            }
        } else {
            if (listener != null) {
                listener.onAgentStateChanged(false, ICGProxyStatus.STOPED, ICGProxyStatus.getDescription(ICGProxyStatus.STOPED));
            }
            this.updateFBService(true, true, ICGProxyStatus.getDescription(ICGProxyStatus.STOPED));
            try {
                stopLowerService();
            } catch (Exception e) {
            }
            try {
                stopRedirectServer();
            } catch (Exception e) {
            }
            this.proxyStatus = ProxyStatus.AGENT_NOT_NEED;
            this.isStartAgent = false;
        }
    }

    /**
     * Handled for STOP_AGENT_MONITOR. Despite its name it still calls onAgentStateChanged. Unlike
     * stopAgentMonitor, it does nothing at all when no agent is running, including leaving the
     * network receiver registered.
     */
    private void stopAgentMonitorWithoutListener() {
        LogUtil.info("stopAgentMonitorWithoutListener...");
        if (isStartAgent) {
            if (listener != null) {
                listener.onAgentStateChanged(false, ICGProxyStatus.STOPED, ICGProxyStatus.getDescription(ICGProxyStatus.STOPED));
            }
            this.updateFBService(true, true, ICGProxyStatus.getDescription(ICGProxyStatus.STOPED));
            try {
                stopLowerService();
            } catch (Exception e) {
            }
            try {
                stopRedirectServer();
            } catch (Exception e) {
            }
            this.proxyStatus = ProxyStatus.AGENT_NOT_NEED;
            this.isStartAgent = false;
        }
    }

    /*********************************************
     * 事 件 监 听
     *****************************************/

    /**
     * 设置网络变化监听
     */
    private void setOnNetworkChange(Context context) {
        // Locks on this so that the background getAgent threads and the main thread cannot
        // register the receiver twice.
        synchronized (this) {
            if (!networkListenerFlag) {
                try {
                    IntentFilter i = new IntentFilter(
                            ConnectivityManager.CONNECTIVITY_ACTION);
                    // Listens for connectivity broadcasts. Exceptions are swallowed and the flag
                    // stays false.
                    context.registerReceiver(networkListener, i);
                    networkListenerFlag = true;
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 取消监听网络变化
     */
    private void cancleNetworkChange(Context context) {
        // Exceptions from unregisterReceiver are swallowed, and the flag then stays true.
        synchronized (this) {
            if (networkListenerFlag) {
                try {
                    context.unregisterReceiver(networkListener);
                    networkListenerFlag = false;
                } catch (Exception e) {
                }
            }
        }
    }

    /*********************************************
     * 私 有 函 数 方 法
     *****************************************/

    /**
     * 从代理中心获取代理信息(并且默认启动监视器)<br>
     * 功能1:获取Proxy <br>
     * 功能2:与Proxy的通信 <br>
     * 功能3:提供当前网络环境变化监听器 用以刷新Proxy的使用，例如网络切换
     */
    private void getAgent(String mobile) {
        // Runs on the worker threads from initProxy and beginAgentMonitor, and on the main thread
        // for REAGENT. mContext is read once into a local so a concurrent closeProxy cannot null
        // it halfway through.
        Context c = this.mContext;
        if (c == null) {
            // The notice goes through the dispatcher as GET_AGENT_NOTICE and arrives in
            // doHandlerAgent.
            sendNotice(ICGProxyStatus.SDK_NOT_INIT);
        } else {
            //1.开启定向代理------------------------------------------
            LogUtil.debug("To start appling the proxy..." + proxyStatus);
            // Re-entry guard: a request already running or already finished successfully is not
            // started again. doHandlerAgent and the stop methods move the status out of these two
            // states.
            if (proxyStatus != ProxyStatus.AGENTING && proxyStatus != ProxyStatus.AGENT_INITING) {
                proxyStatus = ProxyStatus.AGENT_INITING;
                // The float ball and reminder service start before the connectivity and work-mode
                // checks, so they run even when no agent turns out to be needed.
                startFBService();

                startQueryRemindService();
                LogUtil.info("To start appling the proxy...");
                //判断当前的网络模式
                if (!SystemUtil.isConnected(c)) {
                    this.sendNotice(ICGProxyStatus.NETWORK_ERROR);
                    isStartAgent = false;
                    proxyStatus = ProxyStatus.AGENT_ERROR;
                } else {
                    // isNeedAgent compares the configured WorkMode with the current network type.
                    boolean needAgent = isNeedAgent();
                    LogUtil.info("needAgent:" + needAgent);
                    //判断是否需要启动定向代理
                    if (!needAgent) {
                        proxyStatus = ProxyStatus.AGENT_NOT_NEED;
                        isStartAgent = false;
                        this.sendNotice(ICGProxyStatus.AGENT_NOT_NEED);
                    } else {
                        proxyStatus = ProxyStatus.AGENT_INITING;
                        LogUtil.info("To start appling the proxy... AGENT_INITING");
                        // 在合作方的工作线程中执行relay client以及重定向Server的启动
                        String imsi = SystemUtil.getIMSI(c);
                        Bundle bundle = new Bundle();
                        bundle.putString("bk_mobile", mobile);
                        bundle.putString("bk_imsi", imsi);
                        bundle.putString("bk_areacode", areacode);
                        bundle.putString("appSign", appSign);
                        bundle.putString("appId", appId);
                        try {
                            if (service != null) {
                                // Set before execute so that doHandlerAgent handles the eventual
                                // GET_AGENT result as an active request instead of only forwarding
                                // it. An exception from execute resets it to false.
                                isStartAgent = true;
                                service.execute(GET_AGENT, bundle);
                            } else {
                                LogUtil.error("service is null");
                            }
                        } catch (Exception e) {
                            isStartAgent = false;
                            proxyStatus = ProxyStatus.AGENT_ERROR;
                            LogUtil.error("excute task[GET_AGENT] failure：" + e.getMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取使用信息
     *
     * @param mobile 手机使用者
     */
    private void getAppUserRemind(String mobile) {
        // Queues an APP_USER_REMIND task. handleMessage sends APP_USER_REMIND_RESULT messages to
        // doHandlerReminder.
        Bundle bundle = new Bundle();
        bundle.putString("bk_mobile", mobile);
        try {
            LogUtil.debug("excute task [getAppUserRemind]");
            service.execute(APP_USER_REMIND, bundle);
        } catch (Exception e) {
            LogUtil.error("excute task[getAppUserRemind] failure：" + e.getMessage());
        }
    }

    /**
     * 获取使用信息
     */
    private void getAppUserRemindManual(String mobile) {
        // Manual counterpart of getAppUserRemind; handleMessage sends
        // APP_USER_REMIND_RESULT_MANUAL messages to doHandlerReminderManual.
        Bundle bundle = new Bundle();
        bundle.putString("bk_mobile", mobile);
        try {
            service.execute(APP_USER_REMIND_MANUAL, bundle);
        } catch (Exception e) {
            LogUtil.error("excute task[getAppUserRemindManual] failure：" + e.getMessage());
        }
    }

    /**
     * Prefers the type tracked by the network receiver and falls back to querying the system
     * through mContext when no receiver exists yet.
     */
    public int getNetworkType() {
        if (this.networkListener != null) {
            return this.networkListener.getNetworkType();
        } else {
            return SystemUtil.getCurrNetworkType(mContext);
        }
    }

    /**
     * @return the workMode
     */
    public WorkMode getWorkMode() {
        return workMode;
    }

    /**
     * @return the workEnvironment
     */
    public WorkEnvironment getWorkEnvironment() {
        return workEnvironment;
    }

    /**
     * @return the partyId
     */
    public String getPartyId() {
        return partyId;
    }

    /**
     * @return the partySecret
     */
    public String getPartySecret() {
        return partySecret;
    }

    /**
     * @return the appId
     */
    public String getAppId() {
        return appId;
    }

    public String getXAppId() {
        return xAppId;
    }

    /**
     * @return the appSign
     */
    public String getAppSign() {
        return appSign;
    }

    /**
     * @return the proxyType
     */
    public ICGProxyType getProxyType() {
        return proxyType;
    }

    /**
     * Rejects null with false. Otherwise it adopts the entity and overwrites its credentials with
     * the manager's. Unlike doHandlerAgent, it leaves localIp, workMode and proxyType unset.
     */
    public Boolean setAgentEntity(AgentEntity entity) {
        if (entity == null) return false;
        this.agentEntity = entity;
        agentEntity.partyId = partyId;
        agentEntity.partySecret = partySecret;
        agentEntity.appId = this.appId;
        agentEntity.appSign = this.appSign;
        return true;
    }

    /**
     * Handles GET_AGENT results and notices on the main thread. When no agent is running it only
     * forwards the outcome to the listener. When one is running, success starts the redirect
     * service, and every other outcome ends in stopAgentMonitor.
     */
    private void doHandlerAgent(AgentEntity agentInfo) {
        LogUtil.info("当前代理状态：" + this.isStartAgent);
        LogUtil.info("agentInfo：" + (agentInfo == null ? null : agentInfo.result));

        //1.如果当前已没有重定向服务在运行 则不给界面提供回调
        if (!this.isStartAgent) {
            // A null result is reported as code -1 with an empty message.
            if (agentInfo != null) {
                listener.onAgentStateChanged(false,
                        agentInfo.getResult(), agentInfo.getMsg());
            } else {
                listener.onAgentStateChanged(false, -1, "");
            }

            //2.如果定向代理是打开状态 ,则处理当前代理结果
        } else {
            boolean startFlag = false;
            if (agentInfo != null) {
                // On success, the local IP and port, credentials, work mode and proxy type are
                // copied in before startRedirectServer. startFlag stays true, so the listener is
                // not notified here; startRedirectServer's later pass or RedirectReceiver reports
                // the outcome.
                if (agentInfo.result == 0) {
                    try {
                        agentInfo.localIp = this.localIp;
                        agentInfo.localUdpPort = this.localUdpPort;
                        this.agentEntity = agentInfo;
                        agentEntity.partyId = partyId;
                        agentEntity.partySecret = partySecret;
                        agentEntity.appId = this.appId;
                        agentEntity.appSign = this.appSign;
                        agentEntity.workMode = this.workMode;
                        agentEntity.proxyType = proxyType.getProxyType();
                        proxyStatus = ProxyStatus.AGENT_INITING;
                        // On the first pass this binds the socks service and sleeps for 1000 ms on
                        // the calling thread, which is the main thread here.
                        startRedirectServer(agentInfo);
                        startFlag = true;
                    } catch (ICGProxyException e) {
                        proxyStatus = ProxyStatus.AGENT_ERROR;
                        try {
                            stopLowerService();
                        } catch (ICGProxyException e1) {
                        }
                        try {
                            stopRedirectServer();
                        } catch (ICGProxyException e1) {
                        }
                    }
                } else if (agentInfo.result == 70004) {
                    proxyStatus = ProxyStatus.AGENT_NOT_NEED;
                } else if (agentInfo.result == 73002) {
                    proxyStatus = ProxyStatus.AGENT_ERROR;
                } else {
                    proxyStatus = ProxyStatus.AGENT_ERROR;
                }
                //通知代理结果
                if (!startFlag) {
                    if (listener != null) {
                        listener.onAgentStateChanged(agentInfo.result == 0, agentInfo.getResult(), agentInfo.getMsg());
                    }
                }
            } else {
                // A null result while an agent is running only sets AGENT_ERROR; the listener is
                // not called.
                proxyStatus = ProxyStatus.AGENT_ERROR;
            }
            //3.代理执行失败则关闭重定向服务
            if (!startFlag) {
                // Every path that leaves startFlag false has set AGENT_NOT_NEED or AGENT_ERROR.
                // The float ball therefore shows stopped, and stopAgentMonitor tears down the
                // routes and the service.
                if (proxyStatus != ProxyStatus.AGENTING) {
                    LogUtil.info("doHandlerAgent stop proxy" + proxyStatus);
                    this.updateFBService(true, true, ICGProxyStatus.getDescription(ICGProxyStatus.STOPED));
                    this.stopAgentMonitor();
                } else {
                    this.updateFBService(true, false, null);
                }
            }
        }
    }

    /**
     * Called only from ProxyHandler, so it runs on the main looper. Each result payload is read
     * from the bundle key "bk_result".
     */
    private void handleMessage(Message msg) {
        LogUtil.debug("handle message-->" + msg);
        Bundle bundle = msg.getData();
        switch (msg.what) {
            // Notices from sendNotice and real agent results take the same path into
            // doHandlerAgent.
            case GET_AGENT_NOTICE:
                LogUtil.info("doHandlerAgent AGENT_NOTICE");
                this.doHandlerAgent((AgentEntity) bundle.getSerializable("bk_result"));
                break;
            case GET_AGENT_RESULT:
                LogUtil.info("doHandlerAgent GET_AGENT_RESULT");
                this.doHandlerAgent((AgentEntity) bundle.getSerializable("bk_result"));
                break;
            case APP_USER_REMIND_RESULT:
                LogUtil.info("doHandlerAgent APP_USER_REMIND_RESULT");
                this.doHandlerReminder((ReminderEntity) bundle.getSerializable("bk_result"));
                break;
            case APP_USER_REMIND_RESULT_MANUAL:
                this.doHandlerReminderManual((ReminderEntity) bundle.getSerializable("bk_result"));
                break;
            case START_AGENT_MONITOR:
                this.beginAgentMonitor(mobile);
                break;
            case STOP_AGENT_MONITOR:
                LogUtil.info("handleMessage stopAgentMonitorWithoutListener");
                this.stopAgentMonitorWithoutListener();
                break;
            // Calls getAgent directly on the main thread, with no new thread. getAgent's own guard
            // skips the call if a request is running or the agent is already active.
            case REAGENT:
                LogUtil.debug("handleMessage getAgent");
                this.getAgent(mobile);
                break;
            case APP_USER_REMIND:
                this.getAppUserRemind(mobile);
                break;
            // When mobile is empty, the request is dropped with no callback at all.
            case GET_APP_USER_INFO:
                if (!TextUtils.isEmpty(mobile)) {
                    this.getAppUserRemindManual(mobile);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Non-zero results are ignored. Code "10013" stops the agent without any info callback. Any
     * other code reports the reminder type and the traffic figures, updates the float ball, and
     * stops the agent when remindType is non-zero.
     */
    private void doHandlerReminder(ReminderEntity entity) {
        LogUtil.info("result:" + entity.result);
        LogUtil.info("entity.code:" + entity.code);
        if (entity.result == 0) {
            if (entity.code.equals(String.valueOf(10013))) {
                LogUtil.info("doHandlerReminder stop proxy111");
                this.stopAgentMonitor();
            } else {
                listener.onAppUserInfoReceive(entity.remindType, ICGProxyStatus.getRemindCodeDescription(entity.remindType), entity.currTrafficBalance, entity.currTrafficLimit);
                // The balance is divided by 1024 for the "MB" text.
                String msg = "提醒类型:" + ICGProxyStatus.getRemindCodeDescription(entity.remindType)
                        + "\r\n剩余流量:" + entity.currTrafficBalance / 1024 + "MB";
                // The local named stop actually holds isStartAgent. When no agent runs, the text
                // is replaced with status 71111's description and the float ball gets the
                // forbidden state (-1). When an agent runs, it gets state 0.
                boolean stop = this.isStartAgent;
                if (!stop)
                    msg = ICGProxyStatus.getDescription(71111);
                this.updateFBService(true, !stop, msg);
                // Any non-zero remindType ends the agent after the listener and float ball have
                // been updated.
                if (entity.remindType != 0) {
                    LogUtil.info("doHandlerReminder stop proxy remindType");
                    this.stopAgentMonitor();
                }
            }
        }
    }

    /**
     * Null entities and non-zero results are dropped silently; only success reaches
     * onAppUserInfoReceiveForManual.
     */
    private void doHandlerReminderManual(ReminderEntity entity) {
        if (entity != null) {
            if (entity.result == 0) {
                listener.onAppUserInfoReceiveForManual(entity.remindType,
                        ICGProxyStatus.getRemindCodeDescription(entity.remindType),
                        entity.currTrafficBalance,
                        entity.currTrafficLimit);
            }
        }
    }

    /**
     * 获取icg的服务地址
     */
    public String getIcgServer() {
        return icgServer;
    }

    /**
     * 获取手机使用者
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * 启动重定向服务
     *
     * @throws ICGProxyException 上下文为空
     */
    private void startRedirectServer(AgentEntity info) throws ICGProxyException {
        // In manual mode no service is bound and no route is set up; the status is simply marked
        // AGENTING.
        if (!this.isManual) {
            LogUtil.info("c：" + this.mContext);
            Context c = this.mContext;
            if (c != null) {
                LogUtil.info("inserverstart~~~");
                Intent intent = new Intent(c, InSocksServerService.class);
                LogUtil.info("agentInfo~~~" + info);
                intent.putExtra("agentEntity", info);
                intent.putExtra("socks_server_port", localUdpPort);
                intent.putExtra("socksudp_server_port", localUdpPort + 3);
                intent.putExtra("udp_server_port", localUdpPort + 3);
                intent.putExtra("isUdpStart", this.isUdpStart);
                LogUtil.info("intent~~~" + intent);
                LogUtil.info("isStartService~~~" + isStartService);
                // The first pass binds with BIND_AUTO_CREATE, waits 1000 ms, then marks the
                // service as started; no routes are set in this pass. They are configured when
                // RedirectReceiver gets a socksport broadcast, or by a later call that takes the
                // else branch. If the sleep is interrupted, isStartService stays false.
                if (!isStartService) {
                    c.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);

                    try {
                        Thread.currentThread().sleep(1000);
                        isStartService = true;
                        LogUtil.info("isStartService~~~");
                    } catch (InterruptedException e) {
                    }
                } else {
                    // The second pass only acts while an agent request is active. It configures
                    // the routes, marks AGENTING and then pushes the entity to the bound service.
                    if (isStartAgent) {
                        try {
                            LogUtil.info("startLowerService222222");
                            startLowerService(info);
                            proxyStatus = ProxyStatus.AGENTING;
                            sendAgent(info);
                        } catch (Exception e) {
                            proxyStatus = ProxyStatus.AGENT_ERROR;
                            try {
                                stopLowerService();
                            } catch (ICGProxyException e1) {
                            }
                        }

                        if (listener != null) {
                            // Success is reported only if the server result was 0 and the routes
                            // came up.
                            listener.onAgentStateChanged(info.result == 0 && proxyStatus == ProxyStatus.AGENTING, info.getResult(), info.getMsg());
                        }
                        // On failure this path only updates the float ball; unlike
                        // RedirectReceiver, it does not call stopAgentMonitor.
                        if (proxyStatus != ProxyStatus.AGENTING) {
                            LogUtil.info("RedirectReceiver stopAgentMonitor");
                            this.updateFBService(true, true, ICGProxyStatus.getDescription(ICGProxyStatus.STOPED));
                        }
                    }

                }
            } else {
                // Without a context the exception goes back to doHandlerAgent, which switches to
                // AGENT_ERROR and tears down.
                throw new ICGProxyException(ICGProxyStatus.SDK_NOT_INIT,
                        ICGProxyStatus.getDescription(ICGProxyStatus.SDK_NOT_INIT));
            }
        } else {
            proxyStatus = ProxyStatus.AGENTING;
        }
    }


    /**
     * 关闭重定向服务
     */
    private void stopRedirectServer() throws ICGProxyException {
        // Unbinds the socks service with the same mConnection used to bind it, and stops the
        // reminder service that getAgent started. unbindService throws IllegalArgumentException
        // when the connection is not bound; stopAgentMonitor's catch of Exception absorbs it.
        if (!this.isManual) {
            Context c = this.mContext;
            if (c != null) {
                Intent intent = new Intent(c, InSocksServerService.class);
                c.unbindService(mConnection);
                intent = new Intent(c, QueryUseRemindConnectService.class);
                LogUtil.info("QueryUseRemindConnectService stop");
                c.stopService(intent);
                isStartService = false;
            } else {
                throw new ICGProxyException(ICGProxyStatus.SDK_NOT_INIT,
                        ICGProxyStatus.getDescription(ICGProxyStatus.SDK_NOT_INIT));
            }
        }
    }

    /**
     * 配置路由
     *
     * @throws ICGProxyException
     */
    private void startLowerService(AgentEntity info) throws ICGProxyException {
        // appRequestUrl is either "*" or comma-separated "address|type" entries, and each
        // non-empty entry must contain '|' or split()[1] throws. For example,
        // "a.com:8080|1,b.com|2" adds routes to a.com:8080 with type 1 and b.com:80 with type 2,
        // both via proxyIp:proxyPort. Proxy.getRouterStr() later reads these routes back.
        if (!this.isManual) {
            String lowSocksIP = "";
            int lowSocksPort = 0;

            if (!info.appRequestUrl.trim().equalsIgnoreCase("*")) {
                List<String> requests = Arrays.asList(String.valueOf(info.appRequestUrl).split(","));
                for (String section : requests) {
                    LogUtil.info("startLowerService addr:" + section);
                    if (section != null && section.length() > 0) {
                        String type = section.split("\\|")[1];
                        String address = section.split("\\|")[0];
                        if (address.indexOf(":") != -1) {
                            String regex = "([^\\s]+):([0-9]+)";
                            Pattern p = Pattern.compile(regex);
                            Matcher m = p.matcher(address);
                            if (m.find()) {
                                lowSocksIP = m.group(1);
                                lowSocksPort = Integer.valueOf(m.group(2));
                            }
                        } else {
                            // An address without a colon defaults to port 80.
                            lowSocksIP = address;
                            lowSocksPort = 80;
                        }
                        Proxy.add(new RouterItem(lowSocksIP, lowSocksPort, info.proxyIp, info.proxyPort, type));
                    }
                }
            }

            List<String> icgServerIpStrList = null;
            String icgServerIpStr = null;
            String icgregex = "[a-zA-z]+://([^\\s\\/]*)/?";
            Pattern p = Pattern.compile(icgregex);
            Matcher m = p.matcher(icgServer);
            if (m.find()) {
                String icgServerHost = m.group(1);
                if (icgServer.toLowerCase().startsWith("http://"))
                    icgServerIpStrList = getIPPortList(icgServerHost, false);
                else
                    icgServerIpStrList = getIPPortList(icgServerHost, true);
                //本地也需要加入
                icgServerIpStrList.add("127.0.0.1:18229");
                icgServerIpStr = strList2String(icgServerIpStrList);
                //截取
                icgServerIpStr = icgServerIpStr.substring("[".length());
                icgServerIpStr = icgServerIpStr.substring(0, icgServerIpStr.indexOf("]"));
            }
            LogUtil.debug("startLowerService icgServerIpStr:" + icgServerIpStr);

            // Packs the proxy endpoint as "ip:port:sslPort".
            String proxyAddr = info.proxyIp + ":" + info.proxyPort + ":" + info.proxySslPort;
            LogUtil.info("router===>" + info.appRequestUrl.trim());
            int ret = -1;
            if (info.appRequestUrl.trim().equalsIgnoreCase("*")) {
                // "*" passes "*" as the route string, while otherwise the routes collected above
                // are passed. The device descriptor is built as "maker:model:android" followed by
                // SDK_INT, for example "maker:model:android30".
                ret = LowServiceUtil.getInstance().startLowService(icgServerIpStr, info.xAppId, info.token, info.partySecret, info.appRequestUrl, "SOCKET", "*", Build.MANUFACTURER.toLowerCase().trim() + ":" + Build.MODEL.toLowerCase().trim() + ":android" + String.valueOf(Build.VERSION.SDK_INT), proxyAddr);
            } else {
                ret = LowServiceUtil.getInstance().startLowService(icgServerIpStr, info.xAppId, info.token, info.partySecret, info.appRequestUrl, "SOCKET", Proxy.getRouterStr(), Build.MANUFACTURER.toLowerCase().trim() + ":" + Build.MODEL.toLowerCase().trim() + ":android" + String.valueOf(Build.VERSION.SDK_INT), proxyAddr);
            }
            // A negative return from the lower layer undoes any partial setup, then raises
            // AGENT_LOW_LAYER_ERROR to the caller.
            if (ret < 0) {
                this.stopLowerService();
                throw new ICGProxyException(ICGProxyStatus.AGENT_LOW_LAYER_ERROR,
                        ICGProxyStatus.getDescription(ICGProxyStatus.AGENT_LOW_LAYER_ERROR));
            }
        }
    }

    /**
     * Manual mode skips the lower layer entirely. Most callers catch and ignore this exception so
     * teardown can continue.
     */
    private void stopLowerService() throws ICGProxyException {
        if (!this.isManual) {
            if (LowServiceUtil.getInstance().stopLowService() < 0) {
                throw new ICGProxyException(ICGProxyStatus.AGENT_LOW_LAYER_ERROR,
                        ICGProxyStatus.getDescription(ICGProxyStatus.AGENT_LOW_LAYER_ERROR));
            }
        }
    }

    /**
     * Starts the reminder service with the appId and mobile, including in manual mode. The caller
     * must ensure mContext is non-null; getAgent checks this first. Always returns true.
     */
    private boolean startQueryRemindService() {
        Context c = this.mContext;
        Intent intent = new Intent(c, QueryUseRemindConnectService.class);
        LogUtil.info("mobile:" + this.mobile);
        intent.putExtra("appId", this.appId);
        intent.putExtra("mobile", this.mobile);
        c.startService(intent);
        return true;
    }

    /**
     * Binds the float-ball service only once, since a non-null conn prevents rebinding. Nothing is
     * bound when isShowFloat is false. Always returns true.
     */
    private boolean startFBService() {
        if (this.isShowFloat) {
            Context c = this.mContext;
            if (conn == null) {
                conn = new FloatBallServiceConnection();
                c.bindService(new Intent(c, FloatBallService.class), conn, Context.BIND_AUTO_CREATE);
            }
        }
        return true;
    }

    /**
     * Clearing conn lets the next startFBService bind again and turns updateFBService into a no-op
     * until then.
     */
    private void stopFBService() throws ICGProxyException {
        Context c = this.mContext;
        if (c != null) {
            if (conn != null) {
                c.unbindService(conn);
            }
            conn = null;
        }
    }

    /**
     * When visible, the ball is shown, switched to state 0 when forbit is false or -1 when it is
     * true, and then given msg. When not visible, the ball is hidden.
     */
    private void updateFBService(boolean visible, boolean forbit, String msg) {
        if (conn != null) {
            if (visible) {
                conn.show();
                if (!forbit) {
                    conn.update(0);
                    conn.display(msg);
                } else {
                    conn.update(-1);
                    conn.display(msg);
                }
            } else {
                conn.hide();
            }
        }
    }

    /**
     * 判断是否需要代理
     *
     * @return true:需要通过代理服务器上网;false：不需要通过代理服务器上网
     */
    private boolean isNeedAgent() {
        // WIFI mode needs an active Wi-Fi connection and NORMAL mode needs SystemUtil.is3rd. Every
        // other mode, and a null context, yields false.
        Context c = this.mContext;
        if (c != null
                && ((this.getWorkMode() == WorkMode.WIFI && SystemUtil
                .isWifi(c)) || (this.getWorkMode() == WorkMode.NORMAL && SystemUtil
                .is3rd(c)))) {
            return true;
        }
        return false;
    }

    /**
     * 发送错误通知
     */
    private void sendNotice(int errorStatus) {
        // Wraps the status code in an AgentEntity and queues it as GET_AGENT_NOTICE, so it reaches
        // doHandlerAgent like a real result. Failures, including a dispatcher that is not yet
        // created, are only logged.
        try {
            AgentEntity ai = new AgentEntity(errorStatus);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bk_result", ai);
            service.execute(GET_AGENT_NOTICE, bundle);
        } catch (Exception e) {
            LogUtil.error("excute task[GET_AGENT] failure：" + e.getMessage());
        }
    }

    /**
     * A static nested class that holds an explicit manager reference, so messages reach the
     * manager's private handleMessage.
     */
    public static class ProxyHandler extends Handler {
        private ICGProxyManager manager;

        public ProxyHandler(ICGProxyManager manager, Context context) {
            // Binds to the main looper, so every manager callback it dispatches runs on the UI
            // thread.
            super(context.getMainLooper());
            this.manager = manager;
        }

        @Override
        public void handleMessage(Message msg) {
            if (this.manager == null) {
                LogUtil.error("ICGProxyManager recycle");
            } else {
                this.manager.handleMessage(msg);
            }
        }
    }

    /**
     * Returns isStartAgent, not proxyStatus. It is true as soon as a request has been issued,
     * before the routes are up.
     */
    public boolean getProxyStatus() {
        return this.isStartAgent;
    }


    /**
     * Handles broadcasts with action "com.fenvario.icg.sdk" that carry an int extra "socksport".
     * While an agent is active, it points agentEntity at that port, configures the routes and
     * reports the outcome.
     */
    public static class RedirectReceiver extends BroadcastReceiver {
        /**
         * Static, so the last positive port is kept across broadcasts and can also be set through
         * setSocksPort.
         */
        private static int socksport;
        private static ICGProxyManager iCGProxyManager;

        public static void setICGProxyManager(ICGProxyManager _manager) {
            iCGProxyManager = _manager;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("receive", "收到广播消息");
            // The action is compared ignoring case; any other action is ignored.
            if (intent == null || !intent.getAction().equalsIgnoreCase("com.fenvario.icg.sdk")) {
                return;
            }
            try {
                // A missing extra reads as 0 and keeps the previous port. A null extras bundle
                // throws, and the outer catch swallows it.
                int port = intent.getExtras().getInt("socksport");
                if (port > 0) socksport = port;
                //当前处于代理状态才处理
                if (iCGProxyManager.isStartAgent && socksport > 0) {
                    //代理启动成功后，得到真实的端口信息，并执行配置
                    iCGProxyManager.socks_server_port = socksport;
                    try {
                        // The real port replaces proxyPort before the routes are built, so every
                        // RouterItem and the proxyAddr string use it.
                        iCGProxyManager.agentEntity.proxyPort = socksport;
                        iCGProxyManager.startLowerService(iCGProxyManager.agentEntity);
                        iCGProxyManager.proxyStatus = ProxyStatus.AGENTING;
                    } catch (ICGProxyException e) {
                        // A failed setup tears down the routes and the service, then sends the
                        // status as a notice that reaches doHandlerAgent.
                        iCGProxyManager.proxyStatus = ProxyStatus.AGENT_ERROR;
                        try {
                            iCGProxyManager.stopLowerService();
                        } catch (ICGProxyException e1) {
                        }
                        try {
                            iCGProxyManager.stopRedirectServer();
                        } catch (ICGProxyException e1) {
                        }
                        iCGProxyManager.sendNotice(e.getStatus());

                    }

                    // The success flag passed to the listener depends only on agentEntity.result,
                    // not on whether the routes came up.
                    if (iCGProxyManager.listener != null) {
                        iCGProxyManager.listener.onAgentStateChanged(iCGProxyManager.agentEntity.result == 0, iCGProxyManager.agentEntity.getResult(), iCGProxyManager.agentEntity.getMsg());
                    }
                    // Any failure ends in a full stopAgentMonitor after the float ball shows
                    // stopped.
                    if (iCGProxyManager.proxyStatus != ProxyStatus.AGENTING) {
                        LogUtil.info("RedirectReceiver stopAgentMonitor");
                        iCGProxyManager.updateFBService(true, true, ICGProxyStatus.getDescription(ICGProxyStatus.STOPED));
                        iCGProxyManager.stopAgentMonitor();
                    }
                }
            } catch (RuntimeException e) {
            }

        }

        public static void setSocksPort(int port) {
            socksport = port;
        }
    }

    /**
     * Joins the items with '!' inside brackets: ["a","b"] gives "[a!b]" and an empty list gives
     * "[]". The caller strips the brackets afterwards.
     */
    private String strList2String(List<String> strList) {
        StringBuilder sb = new StringBuilder();
        if (strList != null) {
            sb.append("[");
            for (String str : strList) {
                sb.append(str).append("!");
            }
        }
        if (sb.toString().endsWith("!")) {
            return sb.toString().substring(0, sb.toString().length() - 1) + "]";
        } else
            return sb.toString() + "]";
    }

    /**
     * Splits at the first colon, so "host:8443" keeps port 8443; without a colon, the port is 443
     * or 80 according to use_default_port. The lookup runs on a separate thread, and the caller
     * blocks in join until it finishes, because network access directly on Android's main thread
     * throws NetworkOnMainThreadException. An unknown host yields an empty list.
     */
    private List<String> getIPPortList(final String str_url, final boolean use_default_port) {
        final List<String> list_ip_port = new ArrayList<>();
        final String url;
        final String port;
        if (str_url.contains(":")) {
            url = str_url.substring(0, str_url.indexOf(":"));
            port = str_url.substring(str_url.indexOf(":") + 1);
        } else {
            url = str_url;
            if (use_default_port) {
                port = "443";
            } else {
                port = "80";
            }
        }
        try {

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        InetAddress addresses[] = InetAddress.getAllByName(url);
                        for (InetAddress ip : addresses)
                            list_ip_port.add(ip.getHostAddress() + ":" + port);
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                    }
                }
            });
            thread.start();
            thread.join();

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return list_ip_port;
    }

    /**
     * Message codes handled by handleMessage. REAGENT shares the value 2 with GET_AGENT, and
     * GET_APP_USER_INFO shares 26 with APP_USER_REMIND_MANUAL; the switch matches on value, so
     * what 2 runs the REAGENT case and what 26 runs the GET_APP_USER_INFO case.
     */
    private static final int REAGENT = 2;
    private static final int START_AGENT_MONITOR = 23;
    private static final int STOP_AGENT_MONITOR = 4;
    private static final int GET_APP_USER_INFO = 26;

    /**
     * Task codes handed to the dispatcher's execute together with their request bundles.
     */
    private static final int GET_AGENT = 2;
    private static final int APP_USER_REMIND = 25;
    private static final int APP_USER_REMIND_MANUAL = 26;

    /**
     * Codes under which result bundles, keyed "bk_result", come back to handleMessage.
     */
    private static final int GET_AGENT_NOTICE = 24;
    private static final int GET_AGENT_RESULT = -2;
    private static final int APP_USER_REMIND_RESULT = -13;
    private static final int APP_USER_REMIND_RESULT_MANUAL = -14;

}
