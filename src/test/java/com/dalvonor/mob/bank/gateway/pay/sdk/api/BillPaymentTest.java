package com.dalvonor.mob.bank.gateway.pay.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLBankConsumeMsg;
import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLBankType;
import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLEnvType;
import com.dalvonor.mob.bank.gateway.pay.sdk.config.EnvConfig;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.PaymentConfig;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.view.BankICBCWebActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * kqbankpay: BillPayment.startUp + startPayment, with the gateway URL of the environment pointed
 * at this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentTest {

    private static final String PATH = "/gateway/recvMerchantInfoMobileAction.htm";

    private Activity activity;
    private HttpServer gateway;
    private final Result result = new Result();
    private volatile String requestMethod;
    private volatile String requestContentType;
    private volatile String requestBody;

    static class Result implements BillPaymentCallback {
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
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillPayment.startUp(activity, BLEnvType.ENV_TYPE_PRODUCTION);
        EnvConfig.timeoutMillis = 5000;
    }

    @After
    public void tearDown() {
        if (gateway != null) {
            gateway.stop(0);
        }
    }

    /** A local gateway that records the request and answers with the given status and body. */
    private void startGateway(final int status, final String answer) throws Exception {
        gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext(PATH, exchange -> {
            requestMethod = exchange.getRequestMethod();
            requestContentType = exchange.getRequestHeaders().getFirst("Content-Type");
            requestBody = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        gateway.start();
        EnvConfig.serverUrl = "http://127.0.0.1:" + gateway.getAddress().getPort() + PATH;
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private BLBankConsumeMsg order() {
        BLBankConsumeMsg msg = new BLBankConsumeMsg();
        msg.paramsMap.put("merchantAcctId", "1001234");
        msg.paramsMap.put("orderId", "A20240101");
        msg.paramsMap.put("orderAmount", "100");
        msg.paramsMap.put("signMsg", "c2lnbg+/=");
        return msg;
    }

    private void awaitResult() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (result.kind == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no callback from the SDK", result.kind);
    }

    private static Map<String, String> form(String body) throws Exception {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return fields;
    }

    @Test
    public void paymentPostsTheOrderFormToTheGatewayAndFailsWhenItHasNoAnswer() throws Exception {
        startGateway(503, "");

        BillPayment.startPayment(activity, order(), BLBankType.BANK_TYPE_ICBC, result);
        awaitResult();

        assertEquals("POST", requestMethod);
        assertEquals("application/x-www-form-urlencoded; charset=UTF-8", requestContentType);
        Map<String, String> fields = form(requestBody);
        assertEquals(5, fields.size());
        assertEquals("1001234", fields.get("merchantAcctId"));
        assertEquals("A20240101", fields.get("orderId"));
        assertEquals("100", fields.get("orderAmount"));
        assertEquals("the merchant's signature travels unchanged", "c2lnbg+/=", fields.get("signMsg"));
        assertEquals("ICBC app not installed: app channel", "0", fields.get("supportType"));

        assertEquals("failed", result.kind);
        assertEquals("SDK_HTTP_E10003", new JSONObject(result.data).getString("code"));
    }

    @Test
    public void unreachableOrSilentGatewayEndsInFailure() throws Exception {
        ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int port = closed.getLocalPort();
        closed.close();
        EnvConfig.serverUrl = "http://127.0.0.1:" + port + PATH;
        BillPayment.startPayment(activity, order(), BLBankType.BANK_TYPE_CMB, result);
        awaitResult();
        assertEquals("failed", result.kind);
        assertEquals("SDK_HTTP_E10001", new JSONObject(result.data).getString("code"));

        try (ServerSocket silent = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            EnvConfig.serverUrl = "http://127.0.0.1:" + silent.getLocalPort() + PATH;
            EnvConfig.timeoutMillis = 500;
            result.kind = null;
            BillPayment.startPayment(activity, order(), BLBankType.BANK_TYPE_CMB, result);
            awaitResult();
            assertEquals("failed", result.kind);
            assertEquals("SDK_HTTP_E10008", new JSONObject(result.data).getString("code"));
        }
    }

    @Test
    public void gatewayAnswerIsCheckedBeforeTheBankPageOpens() throws Exception {
        startGateway(200, "{\"responseCode\":\"2001\",\"responseMessage\":\"merchant unknown\"}");
        BillPayment.startPayment(activity, order(), BLBankType.BANK_TYPE_ICBC, result);
        awaitResult();
        assertEquals("failed", result.kind);
        assertEquals("2001", new JSONObject(result.data).getString("code"));
        assertEquals("merchant unknown", new JSONObject(result.data).getString("msg"));

        gateway.stop(0);
        startGateway(200, "{\"responseCode\":\"0000\",\"chooseType\":\"0\",\"properties\":{\"url\":\"https://bank.test/pay\"}}");
        result.kind = null;
        BillPayment.startPayment(activity, order(), BLBankType.BANK_TYPE_ICBC, result);
        awaitResult();
        assertEquals("failed", result.kind);
        assertEquals("SDK_CLIENT_1012", new JSONObject(result.data).getString("code"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        gateway.stop(0);
        startGateway(200, "{\"responseCode\":\"0000\",\"chooseType\":\"0\",\"properties\":"
                + "{\"url\":\"https://bank.test/pay\",\"epccGwMsg\":\"PAYLOAD\"}}");
        result.kind = null;
        BillPayment.startPayment(activity, order(), BLBankType.BANK_TYPE_ICBC, result);
        awaitResult();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BankICBCWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://bank.test/pay", page.getStringExtra("INTENT_KEY_URL"));
        assertEquals("PAYLOAD", page.getStringExtra("INTENT_KEY_EPCCWGMSG"));
        assertEquals("success", result.kind);
        assertEquals("SDK_00", new JSONObject(result.data).getString("code"));
    }

    @Test
    public void paymentBeforeStartUpOrWithoutParamsFailsAtOnce() throws Exception {
        PaymentConfig.enabled = false;
        BillPayment.startPayment(activity, order(), BLBankType.BANK_TYPE_ABC, result);
        assertEquals("SDK_CLIENT_1002", new JSONObject(result.data).getString("code"));

        BillPayment.startUp(activity, BLEnvType.ENV_TYPE_PRODUCTION);
        BillPayment.startPayment(activity, new BLBankConsumeMsg(), BLBankType.BANK_TYPE_ABC, result);
        assertEquals("failed", result.kind);
        JSONObject answer = new JSONObject(result.data);
        assertEquals("SDK_CLIENT_1003", answer.getString("code"));
        assertTrue(answer.getString("msg").contains("paramsMap"));
    }
}
