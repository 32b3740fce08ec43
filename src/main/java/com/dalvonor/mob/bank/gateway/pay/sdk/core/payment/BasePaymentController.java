/*
 * Base for payment flows that report at most one result to a caller's BillPaymentCallback.
 * Subclasses set callback and call the respond helpers, which build JSON through ResponseMessages
 * where needed and route everything into respond. respond delivers to the callback method matching
 * the result type, then unregisters requestId from CallbackRegistry and clears callback, so any
 * later response is only logged.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment;

import com.dalvonor.mob.bank.gateway.pay.sdk.api.BillPaymentCallback;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.CallbackRegistry;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.business.ResponseMessages;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.business.SDKRspCode;
import com.dalvonor.mob.core.log.DebugLogger;
import com.dalvonor.mob.core.log.Logger;

public abstract class BasePaymentController {

    protected long requestId;
    protected BillPaymentCallback callback;

    protected void respondSuccess() {
        // SDK_00 goes through buildErrorResponse, which yields the same JSON as buildResponse
        // despite the name.
        respond(ResponseMessages.buildErrorResponse(SDKRspCode.SDK_00), ResultType.SUCCESS);
    }

    protected void respondSuccess(String msg) {
        respond(msg, ResultType.SUCCESS);
    }

    protected void respondError(String code, String msg) {
        respondFailure(
                ResponseMessages.buildErrorResponse(code, msg));
    }

    /**
     * Clearing callback after delivery makes this one-shot: a second call, say a cancel after a
     * success, finds callback null and only writes a debug log.
     */
    protected void respond(String response, ResultType type) {
        if (callback != null) {
            Logger.tag("SDK_RESPONSE").log("" + response);

            switch (type) {
                case SUCCESS:
                    callback.onSuccess(response);
                    break;
                case FAIL:
                    callback.onFailed(response);
                    break;
                case CANCEL:
                    callback.onCancel(response);
                    break;
            }

            CallbackRegistry.unregister(requestId);
            callback = null;
            return;
        }

        DebugLogger.tag("CLIENT_BIZ").log("responseCallBack... null");
    }


    protected void respondFailure(String msg) {
        respond(msg, ResultType.FAIL);
    }

    protected void respondFailureWithMessage(String code, String msg) {
        respondFailure(ResponseMessages.buildResponse(code, msg));
    }

    protected void respondCancel(String msg) {
        respond(msg, ResultType.CANCEL);
    }

   public enum ResultType {
        SUCCESS,
        FAIL,
        CANCEL
    }
}
