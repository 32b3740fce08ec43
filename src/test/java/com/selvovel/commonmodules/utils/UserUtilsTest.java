/*
 * Checks that UserUtils.changeStatusLogin stores the user beyond memory. After
 * CommonGlobal.userinfo is cleared, isLogin and getUserInfo find the stored user and put it back
 * into CommonGlobal.userinfo.
 */
package com.selvovel.commonmodules.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Login state: what the login stores is what a later process reads back. */
@RunWith(RobolectricTestRunner.class)
public class UserUtilsTest {

    @Test
    public void aStoredLoginIsReadBackAfterTheProcessForgetsIt() {
        Context context = RuntimeEnvironment.getApplication();
        // As the Application does at start.
        CommonGlobal.userinfo = null;
        // With nothing in memory and nothing stored, the user is not logged in.
        assertFalse(UserUtils.isLogin());

        UserLoginResponseInfo user = new UserLoginResponseInfo();
        user.setX("x-token");
        user.setU("u-token");
        user.setUserid("42");
        user.setMobile("13800000000");
        UserUtils.changeStatusLogin(user, context);

        // A new process starts with no user in memory and finds the stored one.
        CommonGlobal.userinfo = null;
        // isLogin finds the stored user even with memory empty.
        assertTrue(UserUtils.isLogin());
        assertEquals("42", UserUtils.getUserInfo().getUserid());
        // Reading the stored user also refills the in-memory field.
        assertEquals("u-token", CommonGlobal.userinfo.getU());
    }
}
