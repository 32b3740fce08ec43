package com.selvovel.homemine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.solrino.commonbusiness.login.LoginSmsFragment;
import com.solrino.commonbusiness.login.UserLoginActivity;
import com.solrino.usedcar.apiserver.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.function.BooleanSupplier;

/** For the mine screens' tests: the API server as the app's start starts it, a user logged in by SMS, waiting, routes and shown texts. */
public final class MineTests {

    public static ApiServer server() throws Exception {
        return ApiServer.startForApp();
    }

    /** A new user logs in on the app's login screen with the SMS code the server issued; returns the mobile. */
    public static String login() throws Exception {
        ApiServer server = server();
        String mobile = String.format(Locale.ROOT, "137%08d", new Random().nextInt(100000000));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserLoginActivity.class).putExtra("login_from_activity", "test");
        LoginSmsFragment sms = (LoginSmsFragment) Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get().loginSmsFragment;
        sms.etPhone.setText(mobile);
        sms.sendVerifycode.performClick();
        waitFor(() -> server.smsCode(mobile) != null);
        sms.etVerifyCode.setText(server.smsCode(mobile));
        sms.btnLogin.performClick();
        waitFor(UserUtils::isLogin);
        // the IM stand-in refuses both of the login's IM bindings, each with a toast
        waitFor(() -> ShadowToast.shownToastCount() >= 2);
        return mobile;
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("not reached", condition.getAsBoolean());
    }

    /** The intent a route starts from a plain activity. */
    public static Intent route(String host, Intent extras) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        XRouterUtil.factory(from, XRouterConstant.getUri(host, "/" + host), extras == null ? new Intent() : extras).start();
        return shadowOf(from).getNextStartedActivity();
    }

    /** A pull on the list: up asks for more, down refreshes. */
    @SuppressWarnings("unchecked")
    public static void pull(PullToRefreshListView view, boolean up) throws Exception {
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> listener = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(view);
        if (up) {
            listener.onPullUpToRefresh(view);
        } else {
            listener.onPullDownToRefresh(view);
        }
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
            if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
