package com.solrino.usedcar.apiserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2HttpHelper;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.solrino.commonbusiness.login.LoginSmsFragment;
import com.solrino.commonbusiness.login.UserLoginActivity;
import com.solrino.mainmodule.AppLauncher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

/** Test helper: a user signed in by SMS on the app's login screen, posting as that user, and opening, reading, tapping and waiting on the app's screens. */
public final class AppUser {

    /** Signs a new mobile number in; returns the number. */
    public static String login() throws Exception {
        String mobile = String.format("137%08d", System.nanoTime() / 1000 % 100000000);
        login(mobile);
        return mobile;
    }

    /** Starts the API server for the app and signs the number in on the app's SMS login screen, up to the service desk's IM account being stored (the IM bindings run then). */
    public static void login(String mobile) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.startForApp();
        CommonGlobal.userinfo = null;
        Intent intent = new Intent(app, UserLoginActivity.class).putExtra("login_from_activity", "test");
        LoginSmsFragment sms = (LoginSmsFragment) Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get().loginSmsFragment;
        sms.etPhone.setText(mobile);
        sms.sendVerifycode.performClick();
        waitFor(() -> server.smsCode(mobile) != null && sms.isCountting);
        sms.etVerifyCode.setText(server.smsCode(mobile));
        sms.btnLogin.performClick();
        waitFor(() -> UserUtils.isLogin() && mobile.equals(UserUtils.getUserInfo().getMobile()) && !TextUtils.isEmpty(SPUtils.getImConfig(app)));
    }

    /** Posts the pairs with the app's base parameters (the signed-in user's among them) to a path; returns the answer's data. */
    public static JsonElement post(String path, String... pairs) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        String answer = U2HttpHelper.postSync(RuntimeEnvironment.getApplication(), Global.urlConfig.apiRoot + path, params);
        return JsonParser.parseString(answer).getAsJsonObject().get("data");
    }

    /** Books a viewing of the car (which opens an order); returns the order code. */
    public static String order(String carid) {
        String clue = post("/car_reservation/submit", "carid", carid, "reservation_date", "2030-01-01").getAsJsonObject().get("clueid").getAsString();
        for (JsonElement order : post("/order_new/order_list").getAsJsonObject().getAsJsonArray("list")) {
            if (clue.equals(order.getAsJsonObject().get("order_id").getAsString())) {
                return order.getAsJsonObject().get("order_code").getAsString();
            }
        }
        throw new AssertionError("no order for " + clue);
    }

    /** Starts the API server for the app and opens the page with the extras (name, value pairs). */
    public static <A extends Activity> A open(Class<A> page, Object... extras) throws Exception {
        ApiServer.startForApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Boolean) {
                intent.putExtra((String) extras[i], (Boolean) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** The intent a route starts from a plain activity. */
    public static Intent route(String host, Intent extras) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        XRouterUtil.factory(from, XRouterConstant.getUri(host, "/" + host), extras == null ? new Intent() : extras).start();
        return shadowOf(from).getNextStartedActivity();
    }

    /** The next activity the caller (or else the application) starts, created and shown; waits for the answer it starts it on. */
    public static <T extends Activity> T next(Activity caller, Class<T> type) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> started[0] != null || (started[0] = started(caller)) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    private static Intent started(Activity caller) {
        Intent started = shadowOf(caller).getNextStartedActivity();
        return started != null ? started : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper, its clock too, until the condition holds (up to 10 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("not reached", condition.getAsBoolean());
    }

    /** Runs the main looper, laying the page out on a 1080x1920 screen, until it shows the texts in this order (up to 10 s); returns its texts. */
    public static String waitFor(Activity page, String... texts) throws InterruptedException {
        String[] shown = new String[1];
        waitUntil(page, () -> {
            shown[0] = texts(page);
            int at = 0;
            for (String text : texts) {
                at = at < 0 ? at : shown[0].indexOf(text, at);
            }
            return at >= 0;
        }, texts);
        return shown[0];
    }

    /** Runs the main looper, laying the page out on a 1080x1920 screen, until the condition holds (up to 10 s). */
    public static void waitUntil(Activity page, BooleanSupplier condition, Object... what) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            AppLauncher.idle();
            View root = page.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(Arrays.toString(what) + " not shown in:\n" + AppLauncher.texts(root));
            }
            Thread.sleep(50);
        }
    }

    /** The texts of the page's visible views, one a line. */
    public static String texts(Activity page) {
        return AppLauncher.texts(page.getWindow().getDecorView());
    }

    /** Taps the visible view that shows exactly the text, or the row or tab it sits in. */
    public static void tap(Activity page, String text) {
        View view = find(page.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners() && !view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppLauncher.idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Hands a web page's video bridge a video link twice: from the app's own page, where the player
     * starts, then once the web view has gone on to another site, where nothing starts.
     */
    public static void playVideoFromOwnPageThenAnother(Activity page, WebView system, String root, Consumer<String> vedioCar) {
        vedioCar.accept(root + "/video/10019.mp4");
        assertEquals(Uri.parse(root + "/video/10019.mp4"), shadowOf(page).getNextStartedActivity().getData());
        system.loadUrl("https://www.example.com/");
        vedioCar.accept(root + "/video/10019.mp4");
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** A finger's pull over the list, laid out on a 1080x1920 screen: up asks for more, down refreshes. */
    public static void drag(View list, boolean up) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        int from = up ? 1800 : 100, to = up ? 400 : 1500, step = up ? -100 : 100;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, from, 0));
        for (int y = from + step; up ? y >= to : y <= to; y += step) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, to, 0));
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

    /** A copy of one of the server's test pictures (img/NAME) in a file, as the album hands it over. */
    public static String picture(String name) throws Exception {
        File picture = File.createTempFile("car", ".png");
        try (InputStream in = ApiServer.class.getResourceAsStream("img/" + name)) {
            Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return picture.getPath();
    }

    /** The colour at the middle of the picture at that address. */
    public static int middleOf(String pictureUrl) throws Exception {
        BufferedImage picture;
        try (InputStream in = new URL(pictureUrl).openStream()) {
            picture = ImageIO.read(in);
        }
        return picture.getRGB(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    /** One frame of the page on a 1080x1920 screen, without running the main looper. */
    public static void lay(Activity page) {
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
