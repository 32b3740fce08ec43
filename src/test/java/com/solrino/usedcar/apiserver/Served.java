package com.solrino.usedcar.apiserver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.utils.UserUtils;
import com.solrino.mainmodule.AppLauncher;

import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers over the app's start and the API server: wait for the screen, log a user in by SMS. */
public final class Served {

    /** Runs the main looper, its clock too, until the condition holds (up to 20 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("not shown in time", condition.getAsBoolean());
    }

    public static String texts(Activity page) {
        return AppLauncher.texts(page.getWindow().getDecorView());
    }

    /** Logs the mobile in with the SMS code the server issued, and keeps the session as the login screen does. */
    public static void login(String mobile) throws Exception {
        ApiServer server = ApiServer.startForApp();
        post(server, "/user_center/sms_code", "mobile=" + mobile);
        String answer = post(server, "/user_center/login", "mobile=" + mobile + "&smscode=" + server.smsCode(mobile));
        UserLoginResponseInfo user = U2Gson.getInstance().fromJson(JsonParser.parseString(answer).getAsJsonObject().get("data"), UserLoginResponseInfo.class);
        UserUtils.changeStatusLogin(user, RuntimeEnvironment.getApplication());
    }

    private static String post(ApiServer server, String path, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
