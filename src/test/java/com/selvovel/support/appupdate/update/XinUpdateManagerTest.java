/*
 * Drives the app's update check end to end and then rule by rule. One test starts the main screen
 * and waits for the update dialog to appear. It taps the update button, then waits for the
 * downloaded APK to be handed to the package installer through the app's FileProvider, and checks
 * that the download notification was posted on a channel the app created. The other tests build a
 * manager whose listener records each callback in a shared string. They feed that manager parsed
 * server answers, so the order and kind of callbacks can be compared as text.
 */
package com.selvovel.support.appupdate.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.support.appupdate.common.constant.XinUpdateConstant;
import com.selvovel.support.appupdate.common.http.bean.VersionInfoBean;
import com.selvovel.support.appupdate.common.http.bean.VersionInfoWrapperBean;
import com.selvovel.support.appupdate.common.utils.FileUtils;
import com.selvovel.support.appupdate.common.utils.GsonUtils;
import com.selvovel.support.appupdate.update.interfaces.ICheckVersionListener;
import com.solrino.mainmodule.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

/** The update: the main screen's check against the update server, and the rules of the version check. */
@RunWith(RobolectricTestRunner.class)
public class XinUpdateManagerTest {

    @Test
    public void updatingNowDownloadsTheNewerApkAndStartsTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.setPrivacyPolicyIsNotify(true); // agreed at an earlier start: the main screen goes on to the update check
        // a device's storage stays put: this test's is where the update library (set once per process) keeps its apks
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(XinUpdateConstant.DIR_APK_SAVED.replace("/Android/data/" + app.getPackageName() + "/Download", "")));
        // FileProvider keeps each authority's roots in a static map: this test's app has other folders than an earlier test's
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // The launched main activity is kept because the activities it starts are read from it
        // after the update tap.
        Activity main = AppLauncher.start(app, 2);
        // The view id is resolved by name against the app's package at runtime.
        int now = app.getResources().getIdentifier("tv_update_just_right", "id", app.getPackageName());
        View updateNow = null;
        // Polls up to 100 times at 100 ms, about ten seconds, and idles the main looper on each
        // pass so the check's callbacks run and the dialog can show. If no showing dialog ever
        // holds the button, updateNow stays null and the click below throws.
        for (int i = 0; i < 100 && updateNow == null; i++) {
            Thread.sleep(100);
            AppLauncher.idle();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // A dialog without the button keeps the earlier find, so a match from any showing
                // dialog survives the rest of the loop.
                updateNow = dialog.isShowing() && dialog.findViewById(now) != null ? dialog.findViewById(now) : updateNow;
            }
        }
        updateNow.performClick(); // 立即更新
        Intent install = null;
        // Each pass takes the next started intent, so intents for other activities are used up and
        // skipped until one carries ACTION_VIEW. The wait is again about ten seconds.
        for (int i = 0; i < 100 && (install == null || !Intent.ACTION_VIEW.equals(install.getAction())); i++) {
            Thread.sleep(100);
            AppLauncher.idle();
            install = shadowOf(main).getNextStartedActivity();
        }
        // The installer intent must carry the APK MIME type and a content URI whose authority is
        // the package name plus ".fileprovider".
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(app.getPackageName() + ".fileprovider", install.getData().getAuthority());
        // the download's notification is posted on a channel the app made, which Android 8 and later require to show it
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Only the first posted notification is read, so the test fails if the download posted
        // none.
        String channel = shadowOf(notifications).getAllNotifications().get(0).getChannelId();
        assertTrue("notification without a channel: " + channel, channel != null && notifications.getNotificationChannel(channel) != null);
    }

    /**
     * Every listener callback of a manager built here appends to this string. A test's whole
     * sequence of outcomes therefore reads as one string, such as "update:falsenonenone". JUnit
     * makes a new instance for each test method, so the string starts empty in each test.
     */
    private final StringBuilder heard = new StringBuilder();

    /**
     * Each call builds a new manager, but all of them share the same heard string. injectContext
     * and onError record nothing, so an error leaves heard unchanged and shows up only as a
     * mismatch in the assertion.
     */
    private XinUpdateManager manager() {
        return new XinUpdateManager.Builder(RuntimeEnvironment.getApplication(), false).setOnUpdateListener(new ICheckVersionListener() {
            @Override
            public void injectContext(Context context, XinUpdateManager manager) {
            }

            @Override
            public void onHasUpdate(boolean apkExists, VersionInfoBean info) {
                heard.append("update:").append(apkExists);
            }

            @Override
            public void onNoneUpdate() {
                heard.append("none");
            }

            @Override
            public void onError(int errorType, String desc) {
            }
        }).build();
    }

    /** What the server answers, read as the check's callback reads it. */
    private static VersionInfoBean answer(String version, String md5) {
        // Builds the server's JSON with code 1 and parses it through the same wrapper bean as the
        // real callback. The version and md5 are spliced in without escaping, so they must not
        // contain quotes.
        return GsonUtils.fromJson("{\"code\":1,\"data\":{\"version\":\"" + version + "\",\"md5Code\":\"" + md5 + "\"}}",
                VersionInfoWrapperBean.class).getData();
    }

    @Test
    public void onlyANewerServerVersionIsAnUpdate() {
        // The three answers give "update:false" for "2" (newer, and no APK saved yet), then "none"
        // for "1", then "none" for the non-numeric "x". So the installed version must be at least
        // 1 and below 2.
        manager().perfromApkInfoCheck(answer("2", "00"));
        manager().perfromApkInfoCheck(answer("1", "00"));
        manager().perfromApkInfoCheck(answer("x", "00"));
        assertEquals("update:falsenonenone", heard.toString());
    }

    @Test
    public void aDownloadedApkCountsOnlyWithTheServersMd5() throws Exception {
        XinUpdateManager manager = manager();
        // The file is written exactly where the manager itself looks for a finished download.
        File apk = new File(manager.mApkSaveDir, manager.mApkSaveFileName);
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("apk bytes".getBytes("UTF-8"));
        }
        // With the file's own digest, upper-cased, as the server's md5, the check reports
        // update:true. With "ffff" it reports update:false.
        manager.perfromApkInfoCheck(answer("3", FileUtils.getMd5ByFile(apk).toUpperCase()));
        manager.perfromApkInfoCheck(answer("3", "ffff"));
        assertEquals("update:trueupdate:false", heard.toString());
        assertFalse(apk.exists()); // a file that does not match is deleted, so it is downloaded again
    }
}
