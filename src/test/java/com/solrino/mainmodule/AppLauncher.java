/*
 * Launches the app under Robolectric as a user would. The launcher activity is built, and each
 * activity it starts is built in turn, with permission requests and the first-start guide answered
 * along the way. The last activity still alive is reported. Every step is followed by idle on the
 * shared main looper, so what an activity posts takes effect before the next check. dump, texts
 * and screenshot then read that activity's window.
 */
package com.solrino.mainmodule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The launcher runner (the README's start command): Robolectric creates the Application named in
 * the manifest, the MAIN/LAUNCHER activity starts and goes on as the app does, answering its
 * permission requests as a user who grants them; the visible view tree of the last activity is
 * printed and a PNG screenshot written.
 *
 * <p>mvn -q -B test -Dtest=AppLauncher [-Dshot.file=target/launch.png]. Named so that surefire's
 * default patterns leave it out of the suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    public static void main(String[] args) {
        // Running the one test method through JUnitCore keeps the Robolectric runner in charge, so
        // the sandbox and Application exist as they do under surefire. The exit code is 0 only if
        // the method passed.
        Result r = new JUnitCore().run(Request.method(AppLauncher.class, "launch"));
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // At most ten activities are followed before the last one is reported.
        Activity last = start(RuntimeEnvironment.getApplication(), 10);
        System.out.println("Activity shown: " + last.getClass().getName());
        dump(last.getWindow().getDecorView(), "");
        System.out.println("Screenshot: " + screenshot(last, System.getProperty("shot.file", "target/launch.png")));
    }

    /**
     * Starts the launcher activity and follows the activities it starts (at most {@code steps}),
     * tapping the positive button of a dialog that asks before the permission request and granting
     * what is asked. Returns the last activity that did not finish.
     */
    public static Activity start(Application app, int steps) throws Exception {
        System.out.println("Application: " + app.getClass().getName());
        ApiServer server = ApiServer.startForApp();
        System.out.println("API server: " + server.baseUrl());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The first activity matching MAIN and LAUNCHER in the app's package; an app with none
        // makes get(0) throw.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(app, launcher.activityInfo.name);
        Activity shown = null;
        for (int i = 0; i < steps && intent != null; i++) {
            // An implicit intent is resolved to a class of this app; one that resolves to nothing
            // ends the walk.
            if (intent.getComponent() == null) {
                ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
                if (target == null) {
                    System.out.println("Not an activity of this app: " + intent);
                    break;
                }
                intent.setClassName(app, target.activityInfo.name);
            }
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start, resume and visible, as a real launch
            // would.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            System.out.println("Started: " + cls.getName());
            idle();
            grantAsked(app, activity);
            passGuide(app, activity);
            // Keeps the newest activity that is not finishing, but always the first one. For
            // example, a finishing splash followed by a main page that stays: shown becomes the
            // splash, then the main page.
            if (!activity.isFinishing() || shown == null) {
                shown = activity;
            }
            intent = nextStarted(activity, 15000);
        }
        return shown;
    }

    /**
     * The next activity this one starts, skipping the system's permission page; waits (running the
     * main looper) up to {@code millis} for answers from the network that the start goes on with.
     */
    public static Intent nextStarted(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            idle();
            Intent next;
            // Drains every intent recorded so far. The permission-page intents that
            // requestPermissions leaves are dropped, and the first other intent is returned.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    return next;
                }
            }
            Thread.sleep(100);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** A user taps the dialog that explains the request, then grants each permission asked for. */
    public static void grantAsked(Application app, Activity activity) {
        answerAsked(app, activity, true);
    }

    /** A user taps the dialog that explains the request, then grants or refuses what is asked. */
    public static void answerAsked(Application app, Activity activity, boolean grant) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // The button's id is looked up by name, since it belongs to the app's resources.
            int positive = app.getResources().getIdentifier("dialog_positive", "id", app.getPackageName());
            View button = dialog.findViewById(positive);
            if (button != null) {
                button.performClick();
                idle();
            }
        }
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked != null) {
            if (grant) {
                // Granting on the application makes the app's later permission checks pass, not
                // just this callback.
                shadowOf(app).grantPermissions(asked.requestedPermissions);
            }
            int[] results = new int[asked.requestedPermissions.length];
            Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            // No system dialog runs here, so the results are delivered to the activity directly:
            // one per permission asked, all granted or all denied.
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
            idle();
        }
    }

    /** On a first start the splash shows its guide pages: a user pages to the last one and taps it. */
    public static void passGuide(Application app, Activity activity) {
        View pager = activity.findViewById(app.getResources().getIdentifier("vp_guide", "id", app.getPackageName()));
        if (!(pager instanceof ViewPager) || !pager.isShown() || ((ViewPager) pager).getAdapter() == null) {
            return;
        }
        ViewPager guide = (ViewPager) pager;
        // Jumps without smooth scrolling so the last page is current at once; idle then lets the
        // pager create that page's views.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
        idle();
        int page = app.getResources().getIdentifier("iv_splash", "id", app.getPackageName());
        // The pager's children are the pages it has created, not ordered by position. Each is
        // searched for an enter view that has a click listener.
        for (int i = 0; i < guide.getChildCount(); i++) {
            View enter = guide.getChildAt(i).findViewById(page);
            if (enter != null && enter.hasOnClickListeners()) {
                enter.performClick();
                idle();
                return;
            }
        }
    }

    /** The texts of the visible views under {@code v}, one a line. */
    public static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A TextView contributes its text and a newline; a group then adds its visible children's
        // texts, depth first.
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    public static void idle() {
        // Runs the tasks due on the main looper; every helper here calls it after an action so
        // that posted work has taken effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static File screenshot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window not yet laid out has a width or height of 0, which createBitmap refuses, so
        // each side is at least 1 pixel. NATIVE graphics mode makes draw paint real pixels.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File(path).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }

    public static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each visible view prints as its class name, with a TextView's text in quotes. Children
        // are indented two more spaces, and invisible subtrees are skipped.
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getName() + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
