/*
 * Fetches bank payment parameters from the server and turns the reply into a validated pay
 * message. requestPayParams form-encodes the consume message's params, sends them with
 * RequestTask, and on success maps the JSON reply through convertResponse and validate before
 * calling onPayMsgReady. Every other path ends in onError with a response JSON, and when the
 * callback is null the results are dropped.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.consume;

import android.text.TextUtils;

import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLBankType;
import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLEnvType;
import com.dalvonor.mob.bank.gateway.pay.sdk.basic.http.task.RequestTask;
import com.dalvonor.mob.bank.gateway.pay.sdk.config.EnvConfig;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.ValidationResult;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.business.ResponseMessages;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.business.SDKRspCode;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.model.business.BankConsumeMsg;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.model.business.BankNetLinkPayMsg;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.model.business.BaseBankPayMsg;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.model.http.response.ResBankConsumeMsg;
import com.dalvonor.mob.core.log.DebugLogger;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

class BankPayParamsRequester {

    private static final String CHARSET = "UTF-8";

    static void requestPayParams(final BankConsumeMsg consumeMsg, final BLBankType bankType, final Callback callback) {
        DebugLogger.tag("SDK_REQUEST").log("getBankConsumePayParamsRequest begin");
        // buildParams writes supportType into consumeMsg.paramsMap, so the caller's map is changed
        // as a side effect.
        String msgNoEncode = buildParams(consumeMsg);
        //开始访问网络，请求报文的生成
        new RequestTask(msgNoEncode, new RequestTask.ResponseListener() {

            @Override
            public void onSuccess(final String successData) {

                DebugLogger.tag("SDK_REQUEST").log(
                        "getBankConsumePayParamsRequest onTaskSuccess successData is:" + successData);
                // The try also wraps the callback calls, so malformed JSON, a null parse result or
                // an exception thrown inside onPayMsgReady all end as SDK_CLIENT_1010.
                try {

                    Gson gson = new Gson();
                    ResBankConsumeMsg resBankConsumeMsg = gson.fromJson(successData, ResBankConsumeMsg.class);

                    // Only responseCode 0000 counts as success; any other code is passed on with
                    // the server's own code and message.
                    if ("0000".equals(resBankConsumeMsg.responseCode)) {
                        if (null != callback) {
                            BaseBankPayMsg payMsg = convertResponse(resBankConsumeMsg, bankType);
                            if (payMsg == null) {
                                callback.onError(ResponseMessages.buildResponse(SDKRspCode.SDK_CLIENT_1011));
                                return;
                            }

                            ValidationResult result = payMsg.validate();
                            if (!result.success) {

                                // The validator's message is appended directly, so a validation
                                // message X yields SDK_CLIENT_1012's text immediately followed by
                                // X, with no separator.
                                callback.onError(ResponseMessages.buildErrorResponse(SDKRspCode.SDK_CLIENT_1012.getCode(), SDKRspCode.SDK_CLIENT_1012.getMsg() + result.message));
                                return;
                            }

                            callback.onPayMsgReady(payMsg, bankType);
                        }
                    } else {
                        if (null != callback) {
                            callback.onError(ResponseMessages.buildErrorResponse(resBankConsumeMsg
                                    .responseCode, resBankConsumeMsg.responseMessage));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != callback) {
                        callback.onError(ResponseMessages.buildResponse(SDKRspCode.SDK_CLIENT_1010));
                    }
                }

            }

            @Override
            public void onFailure(String responseCode, String message) {

                if (null != callback) {
                    // Transport failures keep RequestTask's own code and message rather than an
                    // SDK code.
                    callback.onError(ResponseMessages.buildErrorResponse(responseCode, message));
                }
            }
        }).execute();

    }

    /**
     * Sandbox keeps the server properties as they are in a plain BaseBankPayMsg; otherwise they
     * are parsed into a BankNetLinkPayMsg and the server's chooseType is copied. A null return
     * means conversion failed, and the caller then reports SDK_CLIENT_1011.
     */
    private static BaseBankPayMsg convertResponse(ResBankConsumeMsg resBankConsumeMsg, final BLBankType bankType) {

        //沙箱环境直接使用服务器返回的properties
        BaseBankPayMsg payMsg;
        String chooseType;
        if (EnvConfig.envType.getName().equals(BLEnvType.ENV_TYPE_SANDBOX.getName())) {
            payMsg = new BaseBankPayMsg();
            payMsg.properties = resBankConsumeMsg.properties;
            chooseType = "";
        } else {
            payMsg = parsePayMsg(resBankConsumeMsg.properties, resBankConsumeMsg.chooseType);
            if (payMsg == null) return payMsg;
            chooseType = resBankConsumeMsg.chooseType;
        }

        payMsg.chooseType = chooseType;
        return payMsg;
    }

    /**
     * Round-trips the string map through JSON so Gson matches each property key to a
     * BankNetLinkPayMsg field by its serialized name; keys without a matching field are dropped,
     * and a null map or a Gson failure yields null.
     */
    private static BaseBankPayMsg parsePayMsg(Map<String, String> map, String chooseType) {
        if (map == null) return null;
        Gson gson = new Gson();
        BaseBankPayMsg payMsg = null;
        try {
            String json = gson.toJson(map);
            payMsg = gson.fromJson(json, BankNetLinkPayMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return payMsg;
    }


    private static String buildParams(BankConsumeMsg consumeMsg) {
        String msgNoEncode;

        // A missing map is created here so the put below always has a target; an existing
        // supportType entry is overwritten.
        if (consumeMsg.paramsMap == null) consumeMsg.paramsMap = new HashMap<>();

        consumeMsg.paramsMap.put("supportType", consumeMsg.supportType);
        msgNoEncode = encodeForm(consumeMsg.paramsMap, CHARSET);
        return msgNoEncode;
    }

    /**
     * Writes key=value& for every entry and keeps the trailing ampersand. URLEncoder turns spaces
     * into plus signs, so a single entry supportType mapped to A B becomes supportType=A+B&. Entry
     * order follows the map's iteration order, and a null or empty value is written as an empty
     * value.
     */
    private static String encodeForm(Map<String, String> text, String charset) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : text.entrySet()) {
                sb.append(URLEncoder.encode(entry.getKey(), charset));
                sb.append('=');
                String content = entry.getValue();
                if (TextUtils.isEmpty(content)) content = "";
                sb.append(URLEncoder.encode(content, charset));
                sb.append('&');
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // An unsupported charset discards everything built so far and yields an empty body
            // instead.
            return "";
        }
        return sb.toString();
    }


    /**
     * Implemented by BankConsumeController, which receives either the ready pay message or a JSON
     * error string.
     */
    public interface Callback {
        void onPayMsgReady(BaseBankPayMsg msg, BLBankType bankType);

        void onError(String msg);
    }
}
