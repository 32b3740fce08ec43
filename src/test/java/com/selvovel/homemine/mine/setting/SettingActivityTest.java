/*
 * Logs a user in through UserUtils, opens settings, taps log out and confirms the dialog. The user
 * must then be logged out, and the page must finish with RESULT_OK for its caller.
 */
package com.selvovel.homemine.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.homemine.R;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void confirmedLogOutClearsTheUserAndReturnsOk() {
        UserLoginResponseInfo user = new UserLoginResponseInfo();
        user.setUserid("1001");
        user.setMobile("13800138000");
        UserUtils.changeStatusLogin(user, RuntimeEnvironment.getApplication());
        // Confirms that the login took effect, so the false isLogin after the click can only come
        // from the log-out.
        assertTrue(UserUtils.isLogin());

        Activity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        page.findViewById(R.id.vgLogOut).performClick();
        // Tapping log out only opens a confirmation dialog; nothing is cleared until its positive
        // button is clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.dialog_positive).performClick();

        assertFalse(UserUtils.isLogin());
        assertTrue(page.isFinishing());
        // The page hands RESULT_OK back to whichever screen opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Clears the static CommonGlobal.userinfo that the login set, so no user data is left in
        // static state after the test.
        CommonGlobal.userinfo = null;
    }
}
