package com.solrino.usedcar.apiserver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.UserUtils;
import com.solrino.commonbusiness.login.LoginSmsFragment;
import com.solrino.commonbusiness.login.UserLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helper: a new user signed in through the app's SMS login screen, the user's own orders on the API server, and waiting on screens. */
public final class AppUser {

    /** Starts the API server for the app and signs a new mobile number in by SMS; returns the number. */
    public static String login() throws Exception {
        ApiServer server = ApiServer.startForApp();
        String mobile = String.format("137%08d", System.nanoTime() / 1000 % 100000000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserLoginActivity.class).putExtra("login_from_activity", "test");
        LoginSmsFragment sms = (LoginSmsFragment) Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get().loginSmsFragment;
        sms.etPhone.setText(mobile);
        sms.sendVerifycode.performClick();
        waitFor(() -> server.smsCode(mobile) != null);
        sms.etVerifyCode.setText(server.smsCode(mobile));
        sms.btnLogin.performClick();
        waitFor(() -> UserUtils.isLogin() && mobile.equals(UserUtils.getUserInfo().getMobile()));
        return mobile;
    }

    /** Posts a form to the API server as the signed-in user; returns the answer's data. */
    public static String post(String path, String... pairs) throws Exception {
        StringBuilder form = new StringBuilder("u=" + CommonGlobal.userinfo.getU() + "&x=" + CommonGlobal.userinfo.getX());
        for (int i = 0; i < pairs.length; i += 2) {
            form.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(ApiServer.start().baseUrl() + path).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            in.transferTo(body);
        }
        return JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject().get("data").toString();
    }

    /** Books a viewing of the car (which opens an order); returns the order code. */
    public static String order(String carid) throws Exception {
        String clue = JsonParser.parseString(post("/car_reservation/submit", "carid", carid, "reservation_date", "2030-01-01")).getAsJsonObject().get("clueid").getAsString();
        for (com.google.gson.JsonElement order : JsonParser.parseString(post("/order_new/order_list")).getAsJsonObject().getAsJsonArray("list")) {
            if (clue.equals(order.getAsJsonObject().get("order_id").getAsString())) {
                return order.getAsJsonObject().get("order_code").getAsString();
            }
        }
        throw new AssertionError("no order for " + clue);
    }

    /** The next activity the caller started, created and shown. */
    public static <T extends Activity> T next(Activity caller, Class<T> type) {
        Intent started = shadowOf(caller).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue(String.valueOf(started), started != null && type.getName().equals(started.getComponent().getClassName()));
        return Robolectric.buildActivity(type, started).setup().get();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("not reached", condition.getAsBoolean());
    }
}
