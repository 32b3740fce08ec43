/*
 * Keeps process-wide static state for the local SOCKS server: the current AgentEntity, its
 * encryption flag and the UDP relay fields. It also builds the user and password strings for the
 * proxy server's two auth models.
 */
package com.fenvario.icg.sdk.server.shappProxyTest;

import com.fenvario.icg.sdk.model.AgentEntity;
import com.fenvario.icg.sdk.server.ClientSocks5Proxy.HexString;

/**
 * 本地socks服务当前使用的代理信息，以及代理服务器用户名/密码鉴权串的生成
 */
public class GetToken {

    /**
     * Written by InSocksServerService whenever it receives an agent. Because the field is static,
     * every connection handled after that reads the newest agent.
     */
    public static AgentEntity agentEntity;
    public static boolean isEnctypt = false;

    public static String proxyUdpIp;
    public static int proxyUdpPort;
    public static int sessionId;
    public static boolean isSocksUdpConnect = false;
    public static boolean isSocksUdp = false;

    /**
     * authModel 1：xAppId|token
     */
    public static String authUserOne(String xAppId, String token) {
        return xAppId + "|" + token;
    }

    /**
     * authModel 1：digest(appSign|token|目标地址)
     */
    public static String authModelOne(String appSign, String token, String dstIp) {
        // The password depends on the target address, so it differs for each destination. For
        // example, appSign A, token T and dstIp D digest the string "A|T|D".
        return HexString.digest(appSign + "|" + token + "|" + dstIp);
    }

    /**
     * authModel 2：orderId|appFlag
     */
    public static String authUserTwo(String orderId, String appFlag) {
        return orderId + "|" + appFlag;
    }

    /**
     * authModel 2：digest(orderId|orderKey|目标地址)
     */
    public static String authModelTwo(String orderId, String orderKey, String dstIp) {
        return HexString.digest(orderId + "|" + orderKey + "|" + dstIp);
    }
}
