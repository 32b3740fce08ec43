/*
 * Drives the SDK's entry points, BillPayment.startUp and startPayment, against the ApiServer that
 * setUp starts, then checks which BillPaymentCallback method fired and the JSON code it carried.
 * The shared Result records the last callback. pay clears it, starts a payment and pumps the main
 * looper until a callback arrives or 15 seconds pass. Other tests reach into the form the gateway
 * received, a bank web page's link handling and the controller's failure path.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.dalvonor.mob.bank.gateway.pay.sdk.R;
import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLBankConsumeMsg;
import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLBankType;
import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLEnvType;
import com.dalvonor.mob.bank.gateway.pay.sdk.config.EnvConfig;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.BasePaymentController;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.PaymentConfig;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.BankCallback;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.view.H5ConsumeActivity;
import com.solrino.usedcar.apiserver.ApiServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.Map;

/**
 * kqbankpay as the app's web page starts it (SchemeUtils.kqBankPay: BillPayment.startUp in
 * production, then startPayment), with the gateway where the app's start points it: the API
 * server's stand-in, which refuses every order (nothing is paid).
 */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentTest {

    /**
     * The gateway path whose received form lastParams reads; it also completes the unreachable
     * address.
     */
    private static final String PATH = "/gateway/recvMerchantInfoMobileAction.htm";

    private Activity activity;
    private ApiServer server;
    /**
     * JUnit makes a new instance for each test, so a callback never carries over between tests.
     */
    private final Result result = new Result();

    static class Result implements BillPaymentCallback {
        /**
         * volatile because the SDK may call back on another thread while pay polls kind from the
         * test thread.
         */
        volatile String kind;
        volatile String data;

        @Override
        public void onCancel(String str) {
            kind = "cancel";
            data = str;
        }

        @Override
        public void onFailed(String str) {
            kind = "failed";
            data = str;
        }

        @Override
        public void onSuccess(String str) {
            kind = "success";
            data = str;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = ApiServer.startForApp();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillPayment.startUp(activity, BLEnvType.ENV_TYPE_PRODUCTION);
    }

    private BLBankConsumeMsg order(String orderId) {
        BLBankConsumeMsg msg = new BLBankConsumeMsg();
        msg.paramsMap.put("merchantAcctId", "1001234");
        msg.paramsMap.put("orderId", orderId);
        msg.paramsMap.put("orderAmount", "100");
        // The assertion below expects this value byte for byte, so its plus, slash and equals
        // signs show that form encoding leaves it unchanged.
        msg.paramsMap.put("signMsg", "c2lnbg+/=");
        return msg;
    }

    private JSONObject pay(BLBankConsumeMsg order, BLBankType bank) throws Exception {
        // Cleared first, so a callback left from an earlier pay in the same test is not mistaken
        // for this one.
        result.kind = null;
        BillPayment.startPayment(activity, order, bank, result);
        for (long end = System.currentTimeMillis() + 15000; result.kind == null && System.currentTimeMillis() < end; ) {
            // Idling runs callbacks posted to the main looper, and the sleep gives background
            // network work time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no callback from the SDK", result.kind);
        // Every order sent through pay is expected to fail, so it returns the failure's JSON for
        // the caller to inspect.
        assertEquals("failed", result.kind);
        return new JSONObject(result.data);
    }

    @Test
    public void theGatewayReadsTheOrderFormAndRefusesItSoNoBankPageOpens() throws Exception {
        pay(order("A20240101"), BLBankType.BANK_TYPE_ICBC);
        Map<String, String> fields = server.lastParams(PATH);
        assertEquals(5, fields.size());
        assertEquals("1001234", fields.get("merchantAcctId"));
        assertEquals("the merchant's signature travels unchanged", "c2lnbg+/=", fields.get("signMsg"));
        assertEquals("ICBC app not installed: app channel", "0", fields.get("supportType"));
        // Nothing was started, so the refused order opened neither a bank page nor a bank app.
        assertNull(shadowOf(activity).getNextStartedActivity());

        pay(order(""), BLBankType.BANK_TYPE_CMB); // an order missing a field fails too
    }

    @Test
    public void anUnreachableGatewayEndsInFailure() throws Exception {
        // Port 0 takes a free port, and closing the socket at the end of the try leaves that port
        // with no listener, so connections to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            // serverUrl is a static field, so this address governs the SDK's next request.
            EnvConfig.serverUrl = "http://127.0.0.1:" + closed.getLocalPort() + PATH;
        }
        assertEquals("SDK_HTTP_E10001", pay(order("A20240102"), BLBankType.BANK_TYPE_CMB).getString("code"));
    }

    @Test
    public void aBankPageLinkThatNoAppOpensFailsInsteadOfReportingTheHandOff() throws Exception {
        // the H5 page a CMB or PAB order goes to when the bank's app is missing
        final String[] outcome = new String[1];
        // Under Robolectric, start only records an intent, and the page is built from that intent
        // below.
        H5ConsumeActivity.start(activity, "https://bank.example/h5pay", "order", new BankCallback() {
            @Override
            public void onSuccess(String msg) {
                outcome[0] = "success";
            }

            @Override
            public void onFailure(String msg) {
                outcome[0] = msg;
            }

            @Override
            public void onCancel(String msg) {
                outcome[0] = "cancel";
            }
        });
        H5ConsumeActivity page = Robolectric.buildActivity(H5ConsumeActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.bill99_bank_webview);
        // An intent link whose scheme no installed app handles; the callback must hear failure
        // code SDK_CLIENT_1013, not success.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "intent://pay#Intent;scheme=cmbmobilebank;end");
        assertEquals("SDK_CLIENT_1013", new JSONObject(outcome[0]).getString("code"));
    }

    @Test
    public void paymentBeforeStartUpOrWithoutParamsFailsAtOnce() throws Exception {
        // With enabled off the SDK acts as if startUp never ran. The failure arrives before
        // startPayment returns, so no polling is needed.
        PaymentConfig.enabled = false;
        BillPayment.startPayment(activity, order("A20240103"), BLBankType.BANK_TYPE_ABC, result);
        assertEquals("SDK_CLIENT_1002", new JSONObject(result.data).getString("code"));

        // startUp re-enables the SDK, so the next failure comes from the empty paramsMap alone.
        BillPayment.startUp(activity, BLEnvType.ENV_TYPE_PRODUCTION);
        BillPayment.startPayment(activity, new BLBankConsumeMsg(), BLBankType.BANK_TYPE_ABC, result);
        assertEquals("failed", result.kind);
        JSONObject answer = new JSONObject(result.data);
        assertEquals("SDK_CLIENT_1003", answer.getString("code"));
        assertTrue(answer.getString("msg").contains("paramsMap"));
    }

    @Test
    public void aFailureWithItsOwnCodeAndMessageReachesOnFailed() throws Exception {
        // Double-brace initializer: an anonymous subclass whose instance block sets the inherited
        // callback and calls respondFailureWithMessage directly, with no network involved.
        new BasePaymentController() {{
            callback = result;
            respondFailureWithMessage("E1", "支付失败");
        }};
        assertEquals("failed", result.kind);
        assertEquals("E1", new JSONObject(result.data).getString("code"));
    }
}
