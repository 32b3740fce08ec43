/*
 * Process-wide mutable settings kept in static fields with no synchronization. setEnvType records
 * the chosen environment and, from it, sets the server URL and the two test flags. The other
 * fields keep their defaults unless other code assigns them.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.config;

import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLEnvType;

public class EnvConfig {
    public static BLEnvType envType;
    public static boolean enableDebug = false;
    public static boolean enableLog = false;
    /**
     * Sixty seconds, in milliseconds.
     */
    public static int timeoutMillis = 60000;
    public static String serverHost;
    public static boolean useDefaultHost = false;
    public static String serverUrl;
    public static boolean useTestServer = false;
    public static boolean useTestTls = false;
    public static boolean useHttps = true;
    /** The production gateway, which setEnvType gives serverUrl. */
    public static String PRODUCTION_URL = "https://www.paygate.example/gateway/recvMerchantInfoMobileAction.htm";

    /**
     * Every branch returns, so only a null type reaches the throw below, and a non-null type
     * always updates envType first. Production clears both test flags, the integration environment
     * sets only useTestTls, and development and sandbox set both.
     */
    public static void setEnvType(BLEnvType type) {
        if (type != null) {
            envType = type;
            switch (type) {
                case ENV_TYPE_PRODUCTION:
                    serverUrl = PRODUCTION_URL;
                    useTestServer = false;
                    useTestTls = false;
                    return;
                case ENV_TYPE_DEVELOPMENT:
                    serverUrl = "https://192.168.8.152/gateway/recvMerchantInfoMobileAction.htm";
                    useTestServer = true;
                    useTestTls = true;
                    return;
                case ENV_TYPE_ST2_OUT:
                    serverUrl = "https://192.168.8.14/gateway/recvMerchantInfoMobileAction.htm";
                    useTestServer = false;
                    useTestTls = true;
                    return;
                case ENV_TYPE_SANDBOX:
                    serverUrl = "https://sandbox.paygate.example/gateway/recvMerchantInfoMobileAction.htm";
                    useTestServer = true;
                    useTestTls = true;
                    return;
                default:
                    return;
            }
        }
        throw new RuntimeException("Env is Null");
    }
}
