/*
 * Reads and clears the logged-in user through UserUtils. isLogin, isLoggedIn and checkLogin are
 * one check, getUser equals getUserInfo, and logout equals clearLoginState.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;

import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;

/**
 * 登录状态：读 UserUtils / CommonGlobal 里保存的登录用户。
 */
public class LoginUtils {

    public static boolean isLogin() {
        return UserUtils.isLogin();
    }

    public static boolean isLoggedIn() {
        return UserUtils.isLogin();
    }

    /** 当前登录用户，未登录时为 null */
    public static UserLoginResponseInfo getUserInfo() {
        // The login check runs first, so a user object that UserUtils still holds is not handed
        // out while the check says logged out.
        return UserUtils.isLogin() ? UserUtils.getUserInfo() : null;
    }

    public static UserLoginResponseInfo getUser() {
        return getUserInfo();
    }

    public static boolean checkLogin() {
        return UserUtils.isLogin();
    }

    /** 退出登录：清掉保存的用户 */
    public static void logout(Context context) {
        UserUtils.changeStatusLogout(context);
    }

    public static void clearLoginState(Context context) {
        UserUtils.changeStatusLogout(context);
    }
}
