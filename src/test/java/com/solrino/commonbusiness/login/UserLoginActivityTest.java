/*
 * Walks the SMS login page end to end against the app's API server. A blank number and a malformed
 * ten-digit one must each raise the same error toast, and the server must issue no code for them.
 * A valid number then gets a code and a running countdown, and typing that code enables login.
 * After login the user is read back from preferences rather than memory, and the test waits for
 * the IM configuration to be stored before it compares the IM user with the one the server
 * reports.
 */
package com.solrino.commonbusiness.login;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** SMS login against the API server stand-in: bad numbers get no code; the issued code logs in, stores the user and logs the IM account the server issued in. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

    @Test
    public void smsLoginRefusesBadNumbersAndStoresTheUserWithTheIssuedCode() throws Exception {
        ApiServer server = ApiServer.startForApp();
        // Clears any user held in memory, so the page starts signed out and the later isLogin
        // check reflects only this login.
        CommonGlobal.userinfo = null;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserLoginActivity.class)
                .putExtra("login_from_activity", "test");
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        // Lets posted main-thread work run so the SMS fragment exists before its fields are
        // touched.
        idle();
        LoginSmsFragment sms = (LoginSmsFragment) login.loginSmsFragment;

        sms.etPhone.setText("");
        sms.sendVerifycode.performClick();
        sms.etPhone.setText("2380013800");
        sms.sendVerifycode.performClick();
        // The count of 2 means one toast per refused number, so a second click that was silently
        // ignored would not pass.
        waitFor(() -> ShadowToast.shownToastCount() == 2 && "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.smsCode("2380013800"));
        // A refused number starts no countdown, so the send button stays usable.
        assertFalse(sms.isCountting);

        String mobile = "13912345678";
        sms.etPhone.setText(mobile);
        sms.sendVerifycode.performClick();
        // Both conditions are awaited: the server has recorded a code and the fragment has begun
        // counting down.
        waitFor(() -> server.smsCode(mobile) != null && sms.isCountting);

        sms.etVerifyCode.setText(server.smsCode(mobile));
        assertTrue(sms.btnLogin.isEnabled());
        sms.btnLogin.performClick();
        waitFor(UserUtils::isLogin);

        // With the in-memory user cleared again, the checks below can only pass from what login
        // wrote to storage.
        CommonGlobal.userinfo = null; // read back from storage
        assertTrue(UserUtils.isLogin());
        assertEquals(mobile, SPUtils.getLoginMobile());
        assertNotNull(Global.getUid());
        // login binds the IM account once the IM service info is refreshed (and stored): wait for
        // it before leaving
        waitFor(() -> !TextUtils.isEmpty(SPUtils.getImConfig(RuntimeEnvironment.getApplication())));
        // the IM login takes the account the server issued: no failure toast after the login's
        assertEquals(AppUser.post("/user/get_iminfo").getAsJsonObject().get("im_username").getAsString(), EMClient.getInstance().getCurrentUser());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Advances the main looper by 50 ms of simulated time and runs whatever falls due in that
     * window.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
