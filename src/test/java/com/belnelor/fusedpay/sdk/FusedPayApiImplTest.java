/*
 * Robolectric tests that drive FusedPayApiFactory.createPayApi(activity).pay, take the activity
 * intent it starts, and feed that intent back to handleIntent to read a FusedPayResult. No wallet
 * apps exist in the test environment, so every platform ends in the named callback activity with a
 * failure. The FFAN platform instead puts raw extras on the callback intent.
 * FusedPayEntryActivity, built later with no intent, still forwards WeChat responses to the
 * callback named by the preceding payment request.
 */
package com.belnelor.fusedpay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belnelor.fusedpay.entity.FusedPayRequest;
import com.belnelor.fusedpay.entity.FusedPayResult;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * kqpay: the fused pay request as the JS bridge builds it, ending in the callback activity that it
 * names, unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class FusedPayApiImplTest {

    /**
     * Every request names this class, and the tests check that the started intent targets it
     * inside the app's own package.
     */
    private static final String CALLBACK = "com.selvovel.commonmodules.pay.PayKqResultActivity";

    private Activity activity;

    @Before
    public void setUp() {
        // A bare host activity whose shadow records each activity the pay API starts.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * getNextStartedActivity takes the intent out of the shadow's queue, so each call returns the
     * intent started by that payment.
     */
    private Intent pay(String platform, String mpayInfo) {
        FusedPayRequest request = new FusedPayRequest();
        request.setPlatform(platform);
        request.setMpayInfo(mpayInfo);
        request.setCallbackSchemeId(CALLBACK);
        // A fresh API instance is used for every call, so anything later read by the entry
        // activity cannot depend on this instance being kept.
        FusedPayApiFactory.createPayApi(activity).pay(request);
        return shadowOf(activity).getNextStartedActivity();
    }

    private FusedPayResult result(Intent callback) {
        final FusedPayResult[] got = new FusedPayResult[1];
        // handleIntent must return true and call the listener before returning, because got[0] is
        // read on the next line.
        assertTrue(FusedPayApiFactory.createPayApi(activity).handleIntent(callback, r -> got[0] = r));
        return got[0];
    }

    /**
     * A complete WeChat order still fails, because WeChat is not installed.
     */
    @Test
    public void weChatPaymentWithoutWeChatEndsUnpaidInTheCallback() {
        Intent callback = pay(FusedPayRequest.PLATFORM_WECHAT, "{\"payInfo\":{\"appId\":\"wx0001\",\"partnerId\":\"p1\","
                + "\"prepayId\":\"pre1\",\"nonceStr\":\"n1\",\"timeStamp\":\"1700000000\",\"paySign\":\"s1\",\"package\":\"Sign=WXPay\"}}");
        assertEquals(CALLBACK, callback.getComponent().getClassName());
        assertEquals(activity.getPackageName(), callback.getComponent().getPackageName());
        FusedPayResult result = result(callback);
        assertEquals(FusedPayResult.RESULT_ERROR_CODE_PAY, result.getResultStatus());
        assertEquals(FusedPayResult.ERROR_WECHAT_NOT_INSTALL, result.getResultMessage());
    }

    @Test
    public void eachPlatformReportsItsOwnFailure() {
        // Alipay actionType "2" with a payUrl fails as not installed, without payUrl it fails as
        // lost params, and actionType "1" is reported as an unsupported pay type.
        assertEquals(FusedPayResult.ERROR_ALIPAY_NOT_INSTALL, result(pay(FusedPayRequest.PLATFORM_ALIPAY,
                "{\"actionType\":\"2\",\"payUrl\":\"https://cashier.test/pay\"}")).getResultMessage());
        assertEquals(FusedPayResult.ERROR_LOST_PARAMS, result(pay(FusedPayRequest.PLATFORM_ALIPAY,
                "{\"actionType\":\"2\"}")).getResultMessage());
        assertEquals(FusedPayResult.ERROR_PAY_TYPE_NOT_SUPPORT, result(pay(FusedPayRequest.PLATFORM_ALIPAY,
                "{\"actionType\":\"1\"}")).getResultMessage());
        // An empty payInfo object fails while parsing, and an unknown platform "9" is reported as
        // unsupported.
        assertEquals(FusedPayResult.ERROR_PARSE_PARAMETER, result(pay(FusedPayRequest.PLATFORM_WECHAT,
                "{\"payInfo\":{}}")).getResultMessage());
        assertEquals(FusedPayResult.ERROR_PAY_TYPE_NOT_SUPPORT, result(pay("9", "{}")).getResultMessage());

        // An empty appletInfo yields the parameter status code together with the null-parameter
        // message.
        FusedPayResult mini = result(pay(FusedPayRequest.PLATFORM_WECHAT_MINI_PROGRAM, "{\"appletInfo\":\"\"}"));
        assertEquals(FusedPayResult.RESULT_ERROR_CODE_PARAM, mini.getResultStatus());
        assertEquals(FusedPayResult.ERROR_PARSE_PARAMETER_NULL, mini.getResultMessage());

        // For FFAN the callback intent carries status "300" and takes billOrderId from authRef, so
        // "B1" comes back unchanged.
        Intent feifan = pay(FusedPayRequest.PLATFORM_FFAN, "{\"authRef\":\"B1\",\"merchantCode\":\"M1\",\"appId\":\"A1\"}");
        assertEquals(CALLBACK, feifan.getComponent().getClassName());
        assertEquals("300", feifan.getStringExtra("resultStatus"));
        assertEquals("B1", feifan.getStringExtra("billOrderId"));
    }

    @Test
    public void weChatAnswerGoesToTheCallbackOfThePayment() {
        // appletInfo is Base64 (NO_WRAP) of a JSON object, while orderRequestInfo is a JSON string
        // inside JSON, hence the double escaping.
        pay(FusedPayRequest.PLATFORM_WECHAT_MINI_PROGRAM, "{\"appletInfo\":\"" + android.util.Base64.encodeToString(
                ("{\"merchantAppId\":\"wx0002\",\"orderRequestEnv\":\"prod\",\"wechatAppletPath\":\"pages/pay\","
                        + "\"wechatAppletUserName\":\"gh_1\",\"wechatAppletType\":\"0\"}").getBytes(), android.util.Base64.NO_WRAP)
                + "\",\"orderRequestInfo\":\"{\\\"orderRequestKey\\\":\\\"K1\\\"}\"}");
        // Built without an intent, the entry activity must find CALLBACK from the mini-program
        // payment started just above.
        FusedPayEntryActivity entry = Robolectric.buildActivity(FusedPayEntryActivity.class).setup().get();

        PayResp cancelled = new PayResp();
        // The status is the WeChat error code as text, so a user cancel comes back as "-2".
        cancelled.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancelled);
        Intent callback = shadowOf(entry).getNextStartedActivity();
        assertEquals(CALLBACK, callback.getComponent().getClassName());
        assertEquals("-2", result(callback).getResultStatus());
        // After forwarding the answer, the entry activity finishes itself.
        assertTrue(entry.isFinishing());

        WXLaunchMiniProgram.Resp mini = new WXLaunchMiniProgram.Resp();
        mini.extMsg = "cancel";
        // A second entry activity is needed because the first one is already finishing.
        FusedPayEntryActivity entry2 = Robolectric.buildActivity(FusedPayEntryActivity.class).setup().get();
        entry2.onResp(mini);
        FusedPayResult miniResult = result(shadowOf(entry2).getNextStartedActivity());
        // A mini-program extMsg of "cancel" maps to status "2" with a fixed cancel message.
        assertEquals("2", miniResult.getResultStatus());
        assertEquals("支付取消", miniResult.getResultMessage());
    }
}
