/*
 * Exercises the method channels that the Flutter host MainActivity registers on its engine,
 * calling them through a MethodChannel on the engine's binary messenger as Dart would. call turns
 * each reply into a list whose first item is success, error or notImplemented, so the tests can
 * compare whole replies with Arrays.asList. args builds the argument maps. setUp builds a fresh
 * activity for each test and takes its engine.
 */
package com.solrino.usedcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;

import com.solrino.usedcar.push.PushClickLaunch;
import com.solrino.usedcar.push.XiaomiPushClickReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Calls on the channels that the Flutter host screen registers reach their handlers and answer. */
@RunWith(RobolectricTestRunner.class)
public class FlutterHostChannelsTest {

    private MainActivity activity;
    private FlutterEngine engine;

    @Before
    public void setUp() {
        // setup runs the activity from create through resume, so the channels are registered
        // before any test calls them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        engine = activity.getFlutterEngine();
    }

    /** Calls a method the way Dart does and gives back what came back: [success, value], [error, code, message] or [notImplemented]. */
    private List<Object> call(String channel, String method, Object arguments) {
        // A one-slot array lets the anonymous Result write the reply that this method reads after
        // the loop.
        final Object[][] answer = new Object[1][];
        new MethodChannel(engine.getDartExecutor().getBinaryMessenger(), channel).invokeMethod(method, arguments, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer[0] = new Object[] {"success", result};
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                answer[0] = new Object[] {"error", errorCode, errorMessage};
            }

            @Override
            public void notImplemented() {
                answer[0] = new Object[] {"notImplemented"};
            }
        });
        // handlers that answer from a worker thread post the answer to the main looper
        for (int i = 0; answer[0] == null && i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (answer[0] == null) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        assertNotNull("no answer to " + channel + " " + method, answer[0]);
        return Arrays.asList(answer[0]);
    }

    /**
     * Takes keys and values in turn and casts each key to String. args() gives an empty map, and
     * args("path", p) gives {path=p}. An odd count throws when the last key has no value.
     */
    private static Map<String, Object> args(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void deviceIdChannelsReadAndKeepTheIds() {
        // device ids: no IMEI from Android Q on, and OAID is unsupported here, so both come back empty
        @SuppressWarnings("unchecked")
        Map<String, String> ids = (Map<String, String>) call("com.solrino.usedcar/device_ids", "read", null).get(1);
        assertEquals("", ids.get("imei"));
        assertEquals("", ids.get("oaid"));
        assertTrue(ids.containsKey("androidid"));
        // The device_ids channel has no write method, so the reply is notImplemented.
        assertEquals(Arrays.asList((Object) "notImplemented"), call("com.solrino.usedcar/device_ids", "write", null));

        // legacy id store: a bare id is stored as "3:<id>" in the cache file and exposed without its type
        String xdid = "com.solrino.usedcar/legacy_xdid";
        assertEquals(Arrays.asList("success", ""), call(xdid, "read", null));
        Map<String, Object> synced = new HashMap<String, Object>();
        synced.put("exposed", "abc");
        synced.put("durable", true);
        // The value is trimmed: " abc " comes back with exposed set to "abc" and durable set to
        // true.
        assertEquals(Arrays.asList("success", synced), call(xdid, "sync", args("value", " abc ")));
        // The file in the external cache dir holds the prefix 3 and a colon before the id.
        assertEquals("3:abc", readFile(new File(activity.getExternalCacheDir(), ".xd_id")));
        // the stored id wins over a later write
        assertEquals(Arrays.asList("success", null), call(xdid, "write", args("value", "other")));
        assertEquals(Arrays.asList("success", "abc"), call(xdid, "read", null));
        assertEquals(Arrays.asList("success", true), call(xdid, "requestAccess", null));

        // install channel: the APK carries no channel, so the fallback is answered and kept
        assertEquals(Arrays.asList("success", "unknow"), call("com.solrino.usedcar/install_channel", "read", null));
        // The fallback is also stored in the install-channel preferences under walle_channel.
        assertEquals("unknow", activity.getSharedPreferences("uxin_install_channel", Context.MODE_PRIVATE).getString("walle_channel", null));
    }

    @Test
    public void webChannelsOpenProfilesAndRefuseUnknownWebViews() {
        // WeChat profile: a blank URL is refused, a URL is handed to a view intent in a new task
        String wechat = "com.solrino.usedcar/wechat_consult";
        // A URL made only of spaces counts as blank.
        assertEquals(Arrays.asList("success", false), call(wechat, "open", "  "));
        assertEquals(Arrays.asList("success", true), call(wechat, "open", "weixin://dl/business/?t=profile"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("weixin://dl/business/?t=profile", started.getDataString());
        // The new-task flag is tested by bit mask, so other flags on the intent do not matter.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // HTTP navigation: an id that isn't a number, or names no WebView, answers false
        String http = "com.solrino.usedcar/webview_http";
        // The string "7" and the number 7 both answer false: the first is not a numeric id, and
        // the second names no WebView in this activity.
        assertEquals(Arrays.asList("success", false), call(http, "install", "7"));
        assertEquals(Arrays.asList("success", false), call(http, "install", 7));
        // Only the reply's kind is checked, so whatever value the device gives still passes.
        assertEquals("success", call(http, "needsHybridComposition", null).get(0));
        assertEquals(Arrays.asList((Object) "notImplemented"), call(http, "reload", null));
    }

    @Test
    public void mapRouteChannelAnswersErrorsForMissingCoordinatesAndNoPath() {
        String route = "com.solrino.usedcar/amap_drive_route";
        // Without destLng the reply is the missing-coordinates error, with "route" as its code.
        assertEquals(Arrays.asList("error", "route", "missing coordinates"),
                call(route, "driving", args("originLat", 39.9, "originLng", 116.4, "destLat", 31.2)));
        // the search runs on a worker thread; the map stand-in finds no path
        assertEquals(Arrays.asList("error", "route", "empty driving path"),
                call(route, "driving", args("originLat", 39.9, "originLng", 116.4, "destLat", 31.2, "destLng", 121.5)));
    }

    @Test
    public void appUpdateChannelInstallsADownloadedApkAndShowsProgress() throws Exception {
        // FileProvider keeps each authority's roots in a static map: this test's app has other folders than an earlier test's
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        String update = "com.solrino.usedcar/app_update";
        // Install answers false with no path and with a path whose file does not exist yet; only
        // after the empty file is created does it answer true.
        assertEquals(Arrays.asList("success", false), call(update, "install", args()));
        File apk = new File(activity.getFilesDir(), "Download/new.apk");
        assertEquals(Arrays.asList("success", false), call(update, "install", args("path", apk.getPath())));
        apk.getParentFile().mkdirs();
        new FileOutputStream(apk).close();
        assertEquals(Arrays.asList("success", true), call(update, "install", args("path", apk.getPath())));
        Intent installer = shadowOf(activity).getNextStartedActivity();
        // The started installer intent carries the APK MIME type.
        assertEquals("application/vnd.android.package-archive", installer.getType());

        // Reporting progress 100 answers with success and null; the finished notification is then
        // read back under id 100.
        assertEquals(Arrays.asList("success", null), call(update, "progress", args("progress", 100, "path", apk.getPath())));
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification done = shadowOf(notifications).getNotification(100);
        assertEquals("优信二手车 下载完成", done.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void pushPluginAndLoginWatchAnswerOnTheEngine() {
        // the push plugin is added to the engine by the host screen
        String push = "app_push/native";
        // The timestamp starts at 0 and comes back as a long. After it is set, it reads back as
        // 1234L.
        assertEquals(Arrays.asList("success", 0L), call(push, "getPermissionReminderTimestamp", null));
        call(push, "setPermissionReminderTimestamp", 1234L);
        assertEquals(Arrays.asList("success", 1234L), call(push, "getPermissionReminderTimestamp", null));

        Map<String, Object> state = new HashMap<String, Object>();
        state.put("didOpen", false);
        state.put("isOpen", false);
        // With no login page opened yet, the auth page's state reports both didOpen and isOpen as
        // false.
        assertEquals(Arrays.asList("success", state), call("com.solrino.usedcar/jverify_auth_page", "state", null));
    }

    @Test
    public void firstLaunchAsksConsentAndAPushClickOpensTheHost() {
        // the first launch shows the privacy dialog; agreeing records consent for the next launches
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.privacy_btn_primary).performClick();
        assertTrue(PrivacyDialogs.INSTANCE.isAccepted(activity));
        assertTrue(PrivacyDialogs.INSTANCE.isLaunchDecided(activity));

        // a vendor push click opens the host screen with the click's fields
        new XiaomiPushClickReceiver().onNotificationMessageClicked(activity, new MiPushMessage());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The click's fields travel as a Serializable map under PushClickLaunch.extraFields, and
        // even for the empty message the map has a content key.
        assertTrue(((Map<?, ?>) opened.getSerializableExtra(PushClickLaunch.extraFields)).containsKey("content"));
    }

    /**
     * Reads the whole file as UTF-8; an IOException fails the test as an AssertionError.
     */
    private static String readFile(File file) {
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
