/*
 * Tracks whether a user is logged in and switches between the logged-in and logged-out states. The
 * current user lives in CommonGlobal.userinfo and is mirrored as JSON in SPUtils. isLogin reloads
 * the memory copy from storage when needed, changeStatusLogin writes both copies and tags
 * analytics with the user id, and changeStatusLogout clears them. loginAndRun runs an action at
 * once when logged in, or after ILoginService reports a successful login.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.sankuai.waimai.router.Router;
import com.solrino.libevent2.EventManager;
import com.selvovel.autostatistictest.AutoStatisticManager;
import com.selvovel.commonmodules.cart.ShoppingCartManager;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;
import com.selvovel.modules.service.commonmodule.ILoginService;
import com.selvovel.modules.service.mainmodule.IU2AppModule;
import com.selvovel.support.coreutils.system.Utils;

/**
 * 描述: 用户帮助工具类
 * <p>
 * 用户是否登录
 */

public class UserUtils {

    /**
     * Callbacks come either as noNeedLogin alone, or as needLoginBefore followed later by
     * needLoginSuccess if the login succeeds.
     */
    public interface LoginSSEventCallback {
        void noNeedLogin();

        void needLoginBefore();

        void needLoginSuccess();
    }

    public static boolean isLogin() {
        if (CommonGlobal.userinfo == null || CommonGlobal.userinfo.getX() == null || CommonGlobal.userinfo.getU() == null) {
            // The stored JSON is read only when the memory copy or its x or u is missing, and the
            // text "0" is treated as nothing stored.
            String user_x_u = SPUtils.getUserInfo(Utils.getApp().getApplicationContext());
            if (!"0".equals(user_x_u)) {
                UserLoginResponseInfo info = new Gson().fromJson(user_x_u, UserLoginResponseInfo.class);
                if (info != null) {
                    // Caching the parsed user lets later calls take the fast path. The restored
                    // user's x and u are not checked here.
                    CommonGlobal.userinfo = info;
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }

    }

    /**
     * 登录判断
     * 已登录或登录成功后执行 loginAction
     *
     * @param context
     * @param bundle
     * @param loginAction
     */
    public static void loginAndRun(final Context context, Bundle bundle, Runnable loginAction) {
        loginAndRun(context, bundle, loginAction, (Runnable) null, (LoginSSEventCallback) null);
    }

    /**
     * @param context 来源页面
     * @param bundle 如果要携带额外数据，放在这
     * @param loginAction 不需要登录或者登录之后执行的动作
     * @param cancleAction 取消登录时执行的动作
     */
    public static void loginAndRun(final Context context, Bundle bundle, final Runnable loginAction, final Runnable cancleAction) {
        loginAndRun(context, bundle, loginAction, cancleAction, (LoginSSEventCallback) null);
    }

    /**
     * @param context 来源页面
     * @param bundle 如果要携带额外数据，放在这
     * @param loginAction 不需要登录或者登录之后执行的动作
     * @param ssEventCallback 登录事件回调
     */
    public static void loginAndRun(final Context context, Bundle bundle, final Runnable loginAction, final LoginSSEventCallback ssEventCallback) {
        loginAndRun(context, bundle, loginAction, (Runnable) null, ssEventCallback);
    }

    /**
     * All overloads end here. loginAction must be non-null, while cancleAction and ssEventCallback
     * may be null.
     */
    public static void loginAndRun(final Context context, Bundle bundle, final Runnable loginAction, final Runnable cancleAction, final LoginSSEventCallback ssEventCallback) {
        if (isLogin()) {
            if (ssEventCallback != null) {
                ssEventCallback.noNeedLogin();
            }
            // Runs synchronously on the caller's thread, before this method returns.
            loginAction.run();
        } else {
            ILoginService loginService = Router.getService(ILoginService.class, "/singleton");
            // The observer is registered before startLogin so that a result reported during the
            // login flow is received. A failure runs nothing.
            loginService.registerObserver(new ILoginService.Observer() {
                public void onLoginSuccess() {
                    loginAction.run();
                    if (ssEventCallback != null) {
                        ssEventCallback.needLoginSuccess();
                    }
                }

                public void onLoginFailure() {
                }

                public void onLoginCancel() {
                    if (cancleAction != null) {
                        cancleAction.run();
                    }
                }
            });
            if (ssEventCallback != null) {
                ssEventCallback.needLoginBefore();
            }
            loginService.startLogin(context, bundle);
        }

    }

    public static void changeStatusLogin(UserLoginResponseInfo user, Context context) {
        CommonGlobal.userinfo = user;
        Gson u2Gson = U2Gson.getInstance();
        SPUtils.setUserInfo(context, u2Gson.toJson(user));
        SPUtils.saveUserLoginTime(context);
        // Reads from the user just stored, so user must be non-null.
        SPUtils.setFreePhoneNumber(context, CommonGlobal.userinfo.getMobile());
        // isLogin here sees the user just set, and it gates pushing the user id to both analytics
        // managers.
        if (isLogin()) {
            EventManager.getInstance(context).uid(CommonGlobal.userinfo.getUserid());
            AutoStatisticManager.getInstance(context).uid(CommonGlobal.userinfo.getUserid());
        }
    }

    public static void changeStatusLogout(Context context, boolean isForce) {

        // The app module is told about the logout, with isForce, before any local state is
        // cleared.
        if (Router.getService(IU2AppModule.class, "appModuleKey") != null) {
            IU2AppModule appModule = Router.getService(IU2AppModule.class, "appModuleKey");
            appModule.logout(isForce);
        }

        CommonGlobal.userinfo = null;

        EventManager.getInstance(context).uid("");
        AutoStatisticManager.getInstance(context).uid("");
        // Deleting the stored JSON is required, because otherwise the next isLogin call would
        // restore the user from it.
        SPUtils.deleteUserInfo(context);
        SPUtils.deleteUserLoginTime(context);
        SPUtils.deleteFreePhoneNumber(context);
        //清空是否已经显示易橙信贷入口的标志
        SPUtils.setCashInShow(context,false);
        //重新加载购物车数据
        ShoppingCartManager.getInstance().loadShoppingCartStores();
    }

    public static void changeStatusLogout(Context context) {
        changeStatusLogout(context, false);
    }

    /**
     * Returns the memory copy without isLogin's storage fallback, so it can be null until isLogin
     * or changeStatusLogin has run.
     */
    public static UserLoginResponseInfo getUserInfo() {
        return CommonGlobal.userinfo;
    }
}
