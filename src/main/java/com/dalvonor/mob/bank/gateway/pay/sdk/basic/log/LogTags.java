/*
 * Constant tag strings for log entries, one each for HTTP errors, requests and responses, client
 * business events, and SDK requests and responses.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.basic.log;

public class LogTags {
    public static final String httpErrorTag = "HTTP_ERROR";
    public static final String httpRequestTag = "HTTP_REQUEST";
    public static final String httpResponseTag = "HTTP_RESPONSE";
    public static final String clientBizTag = "CLIENT_BIZ";
    public static final String sdkRequestTag = "SDK_REQUEST";
    public static final String sdkResponseTag = "SDK_RESPONSE";
}
