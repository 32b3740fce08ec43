package com.hyphenate.easeui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.solrino.commonbusiness.login.LoginSmsFragment;
import com.solrino.commonbusiness.login.UserLoginActivity;
import com.solrino.usedcar.apiserver.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The message and chat tests' start: the app's API server, and a user logged in by SMS on the app's login page. */
public final class AppUser {

    public static void logIn(String mobile) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.startForApp();
        CommonGlobal.userinfo = null;
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class,
                new Intent(app, UserLoginActivity.class).putExtra("login_from_activity", "test")).setup().get();
        LoginSmsFragment sms = (LoginSmsFragment) login.loginSmsFragment;
        sms.etPhone.setText(mobile);
        sms.sendVerifycode.performClick();
        waitFor(() -> server.smsCode(mobile) != null && sms.isCountting);
        sms.etVerifyCode.setText(server.smsCode(mobile));
        sms.btnLogin.performClick();
        // the login is over once the service desk's IM account is stored (the IM bind after it runs at once)
        waitFor(() -> UserUtils.isLogin() && !TextUtils.isEmpty(SPUtils.getImConfig(app)));
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("not reached", condition.getAsBoolean());
    }
}
