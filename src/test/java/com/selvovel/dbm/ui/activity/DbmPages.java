package com.selvovel.dbm.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrino.mainmodule.AppLauncher;
import com.solrino.usedcar.apiserver.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** The module's pages on the app's start, against the API server replacement: opened, read and tapped. */
final class DbmPages {

    /** Starts the API server as the app's start does (it also points the module's root at it) and opens the page. */
    static <A extends Activity> A open(Class<A> page, Object... extras) throws Exception {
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

    /** Opens the page that {@code from} starts next (waiting up to 10 s for the answer it starts it on). */
    static <A extends Activity> A next(Activity from, Class<A> page) throws InterruptedException {
        Intent started = AppLauncher.nextStarted(from, 10000);
        assertEquals(page.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(page, started).setup().get();
    }

    /** Runs the main looper, laying the page out on a 1080x1920 screen, until it shows the texts in this order (up to 10 s); returns its texts. */
    static String waitFor(Activity page, String... texts) throws InterruptedException {
        String[] shown = new String[1];
        waitUntil(page, () -> {
            shown[0] = AppLauncher.texts(page.getWindow().getDecorView());
            int at = 0;
            for (String text : texts) {
                at = at < 0 ? at : shown[0].indexOf(text, at);
            }
            return at >= 0;
        }, texts);
        return shown[0];
    }

    /** Runs the main looper, laying the page out on a 1080x1920 screen, until the condition holds (up to 10 s). */
    static void waitUntil(Activity page, BooleanSupplier condition, Object... what) throws InterruptedException {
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

    /** Taps the visible view that shows exactly the text, or the row or tab it sits in. */
    static void tap(Activity page, String text) {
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
}
