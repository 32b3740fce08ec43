/*
 * Passes both the login check and the run-after-login flow straight to UserUtils, so their
 * behaviour is entirely UserUtils'.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.os.Bundle;

/**
 * 登录检查，规则同 LoginUtils。
 */
public class LoginChecker {

    public static boolean isLoggedIn() {
        return UserUtils.isLogin();
    }

    public static void checkLogin(Context context, Bundle bundle, Runnable action) {
        UserUtils.loginAndRun(context, bundle, action);
    }
}
