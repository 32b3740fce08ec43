/*
 * Builds the JSON strings the SDK hands to payment callbacks, each holding optional code, msg and
 * data keys. Every overload funnels into the three-argument buildResponse, and the
 * buildErrorResponse variants produce exactly the same output, so the name only marks intent at
 * the call site.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.business;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseMessages {

    public static String buildResponse(SDKRspCode rspCode) {
        return buildResponse(rspCode.getCode(), rspCode.getMsg(), null);
    }


    public static String buildResponse(String code, String msg) {
        return buildResponse(code, msg, null);
    }

    /**
     * 构造返回消息
     *
     * @return JSON String
     */
    public static String buildResponse(String code, String msg, JSONObject data) {
        // Keys whose value is null or empty are left out, so the result may be an empty object;
        // for example code SDK_CLIENT_1001 with its message yields
        // {"code":"SDK_CLIENT_1001","msg":"SDK客户端--操作失败"}. If put throws, the keys added before
        // the failure stay and the partial object is still returned.
        JSONObject object = new JSONObject();
        try {
            if (!TextUtils.isEmpty(code)) object.put("code", code);
            if (!TextUtils.isEmpty(msg)) object.put("msg", msg);
            if (null != data) object.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public static String buildErrorResponse(SDKRspCode rspCode) {
        return buildResponse(rspCode.getCode(), rspCode.getMsg(), null);
    }

    public static String buildErrorResponse(String code, String msg) {
        return buildResponse(code, msg, null);
    }
}
