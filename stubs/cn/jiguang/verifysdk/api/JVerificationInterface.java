// Stand-in for JVerification's JVerificationInterface (one-tap login through the carrier): the
// carrier service can't be had here, so one-tap login is not available and every call answers a
// failure code, which makes the app fall back to its SMS login.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {

    /** JVerification's code for "pre-fetching the number failed". */
    private static final int PRE_LOGIN_FAILED = 7001;
    /** JVerification's code for "getting the login token failed". */
    private static final int LOGIN_FAILED = 6001;

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    /**
     * The listener is called before preLogin returns, and the timeout is ignored; JVerification
     * answers only after asking the carrier.
     */
    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        listener.onResult(PRE_LOGIN_FAILED, "one-tap login not available");
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        listener.onResult(LOGIN_FAILED, "one-tap login not available", null);
    }
}
