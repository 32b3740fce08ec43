/*
 * Holds constants shared across the SDK: identification and version strings, fixed port numbers,
 * field lengths, string keys for request and response fields, and integer codes for broadcast
 * requests and their results. Every field is static final with a constant initializer. Java
 * therefore copies the values into the classes that use them at compile time, so changing one here
 * also requires rebuilding those classes.
 */
package com.fenvario.icg.sdk.common;

/**
 * 常量类
 *
 */
public class Constants {

    /**
     * 鉴权参数
     */
    public static final String SDK_NAME = "ICG_SDK";
    public static final String SDK_TYPE = "1"; //SDK类型
    public static final String SDK_VERSION = "1.3.0"; //sdk版本号
    public static final String SDK_BUILD_VERSION = "1.3.0"; // sdk编译版本号

    /**
     * These are plain int port numbers. All five values are distinct and lie below 65536.
     */
    public static final int SERVER_PORT = 20000;
    public static final int UDP_SERVER_PORT = 3000;
    public static final int SOCKS_SERVER_PORT = 18226;
    public static final int SSL_SERVER_PORT = 60000;
    public static final int SOCKSUDP_SERVER_PORT = 18229;


    public static final int LENGTH_TOKEN = 32;
    public static final int LENGTH_APPID = 15;
    public static final int LENGTH_XHOST_TCP = 4;
    public static final int LENGTH_HEADER_TCP = 65;

    /**
     * The mode strings HTTP and SOCKET are identical to the constant names HTTP and SOCKET in
     * ICGProxyType.
     */
    public static final String BK_HTTP_APPID = "x_app_id";
    public static final String BK_HTTP_TOKEN = "x_app_token";
    public static final String BK_HTTP_XHOST = "x_app_host";
    public static final String BK_HTTP_APPAUTH = "x_app_auth";
    public static final String BK_MOBILE = "bk_mobile";
    public static final String BK_IMSI = "bk_imsi";
    public static final String BK_AREACODE = "bk_areacode";
    public static final String BK_RESULT = "bk_result";
    public static final String APP_MODE_HTTP = "HTTP";
    public static final String APP_MODE_SOCKET = "SOCKET";

    /**
     * The constant names and their string values sometimes differ. For example, KEY_MSG holds
     * resultDesc and KEY_RESULT holds status, so match on the value rather than the name.
     */
    public static final String KEY_DATA_APP_AREACODE = "areaCode";
    public static final String KEY_CODE = "resultCode";
    public static final String KEY_MSG = "resultDesc";
    public static final String KEY_DATA = "data";
    public static final String KEY_X_APP_ID = "xAppId";
    public static final String KEY_SDK_TYPE = "sdkType";
    public static final String KEY_SDK_VERSION = "sdkVersion";
    public static final String KEY_SDK_BIULD_VERSION = "sdkBuildVersion";
    public static final String KEY_ORDERID = "orderId";
    public static final String KEY_REQUEST_NO = "requestNo";
    public static final String KEY_IMSI = "imsi";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_TIME = "time";
    public static final String KEY_NETWORK_TYPE = "networkType";
    public static final String KEY_MEMBERS = "members";
    public static final String KEY_PROXY_IP = "proxyIp";
    public static final String KEY_PROXY_DOMAIN = "proxyDomain";
    public static final String KEY_NEED_PROXY_URL = "needProxyUrl";
    public static final String KEY_PROXY_PORT = "proxyPort";
    public static final String KEY_PROXY_TYPE = "proxyType";
    public static final String KEY_PROXY_SSL_PORT = "proxySslPort";
    public static final String KEY_PARTYID = "partyId";
    public static final String KEY_OPR_CODE = "oprCode";
    public static final String KEY_AUTH_MODEL = "authModel";
    public static final String KEY_APPFLAG = "appFlag";
    public static final String KEY_SIGN = "sign";
    public static final String KEY_AUTH_Param = "authParam";
    public static final String KEY_ORDERKEY = "orderKey";
    /**
     * KEY_TOKEN and KEY_AUTH_TOKEN both hold the string token. A map keyed by these strings treats
     * them as the same entry.
     */
    public static final String KEY_TOKEN = "token";
    public static final String KEY_APPID = "appId";
    public static final String KEY_APP_SIGN = "appSign";
    public static final String KEY_INSERVER_SSLPORT = "sslport";

    public static final String KEY_INSERVER_PORT = "port";
    public static final String KEY_INSERVER_SOCKSPORT = "socksport";
    public static final String KEY_INSERVER_MSG = "inserver_msg";
    /**
     * Both values are dotted package-style strings; the second is the first with a .socks suffix.
     */
    public static final String KEY_INSERVER_ACTION = "com.fenvario.icg.sdk";
    public static final String KEY_INSERVER_SOCKS = "com.fenvario.icg.sdk.socks";
    public static final String KEY_RESULT = "status";
    //剩余免流额度
    public static final String KEY_CURR_TRAFFIC_BALANCE = "currTrafficBalance";
    //总免流额度
    public static final String KEY_CURR_TRAFFIC_LIMIT = "currTrafficLimit";

    public static final String KEY_ACCESSID = "accessId";

    public static final String KEY_AUTH_TOKEN = "token";

    public static final String ERROR_NETWORK = "连接服务器出错！";

    public static final String KEY_REMIND_TYPE = "remindType";

    //广播请求类型
    //悬浮框开启成功/失败 广播请求类型 请求码
    public static final int FLOAT_BALL_STARTING = 0;
    /**
     * Request codes here are zero or positive, and most result codes are negative, e.g. GET_AGENT
     * is 2 and GET_AGENT_RESULT is -2. However, APP_USER_REMIND is 25 while APP_USER_REMIND_RESULT
     * is -13, so a result code cannot be found by negating its request code.
     */
    public static final int FLOAT_BALL_STOP = -1;
    public static final int GET_AGENT = 2;
    public static final int GET_AGENT_RESULT = -2;
    public static final int GET_AGENT_DELAY = 8;
    public static final int STOP_AGENET = 4;

    /**
     * All fourteen int codes from FLOAT_BALL_STARTING through RESULT_SUCCESS are distinct, so they
     * can all be handled in one switch.
     */
    public static final int REAPPLY_AGENT = 23;
    //应用限量/成员状态 广播类型
    public static final int AGENT_NOTICE = 24;
    public static final int APP_USER_REMIND = 25;
    public static final int APP_USER_REMIND_MANUAL = 26;
    public static final int APP_USER_REMIND_RESULT = -13;
    public static final int APP_USER_REMIND_MANUAL_RESULT = -14;

    //处理悬浮框UI更改的广播
    public static final int FB_UPDATE = 27;

    /**
     * This is 1, whereas ICGProxyStatus.SUCCESS is 0, so the two success values must not be
     * compared with each other.
     */
    public static final int RESULT_SUCCESS = 1;

    //更新查询次数的时间间隔
    public static final long QUERY_MEMBER_INTERVAL = 1 * 60 * 1000;
}
