/*
 * Launches the CMB bank's own app through a custom-scheme ACTION_VIEW intent that carries the
 * payment message. startThirdAppIntent must store the activity first, because launchCmbApp starts
 * the intent from that field, and then it reports onComplete. A failure while building or starting
 * the intent reports onError with the SDK_CLIENT_1000 response before that.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.consume.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.business.ResponseMessages;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.business.SDKRspCode;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.model.business.BankNetLinkPayMsg;
import com.dalvonor.mob.core.log.DebugLogger;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class CmbAppConsume extends BaseAppConsume {

    private Activity activity;

    public CmbAppConsume(AppConsumeCallback callback) {
        super(callback);
    }

    private void launchCmbApp(String epccGwMsg) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version", "1.0");
            jsonObject.put("epccGwMsg", epccGwMsg);

            // The JSON holding version 1.0 and epccGwMsg is URL-encoded twice with the platform
            // default charset, so a space becomes + and then %2B, and { becomes %7B and then
            // %257B.
            String jsonRequestData = URLEncoder.encode(URLEncoder.encode(jsonObject.toString()));

            Intent intent = new Intent();
            intent.setData(Uri.parse(
                    "cmbmobilebank://CMBLS/FunctionJump?action=gofuncid&funcid=200015&serverid=CMBEUserPay&requesttype=post&cmb_app_trans_parms_start=here&charset=utf-8&jsonRequestData=" + jsonRequestData));
            intent.setAction(Intent.ACTION_VIEW);
            // If no app handles the scheme, startActivity throws ActivityNotFoundException, which
            // the general Exception handler below catches.
            activity.startActivity(intent);
        } catch (JSONException e) {
            if (callback != null) {
                callback.onError(ResponseMessages.buildResponse(SDKRspCode.SDK_CLIENT_1000));
            }
        } catch (Exception e) {

            if (callback != null) {
                callback.onError(ResponseMessages.buildResponse(SDKRspCode.SDK_CLIENT_1000));
            }
        }

    }

    public void startThirdAppIntent(final Activity activity, BankNetLinkPayMsg msg) {
        DebugLogger.tag("SDK_REQUEST").debug("BankCMBAppConsume startThirdAppIntent");
        this.activity = activity;
        launchCmbApp(msg.epccGwMsg);

        // This runs after launchCmbApp returns whether or not it reported onError, so a failed
        // launch delivers onError followed by onComplete.
        if (callback != null) {
            callback.onComplete();
        }
    }
}
