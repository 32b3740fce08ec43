/*
 * Runs one leave-while-loading scenario against BankBOCWebActivity and BankABCWebActivity. Each
 * test passes the page class and a lambda calling that page's static start.
 * outcomeOfLeavingWhileLoading returns what the callback heard, which must be null.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.view;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.dalvonor.mob.bank.gateway.pay.sdk.R;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.consume.app.AppConsumeCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BiConsumer;

/** The bank web pages of the BOC and ABC channels: how leaving one reaches the payment's callback. */
@RunWith(RobolectricTestRunner.class)
public class BankWebActivitiesTest {

    @Test
    public void leavingTheBOCPageWhileItLoadsReportsNoLateTimeout() {
        assertNull(outcomeOfLeavingWhileLoading(BankBOCWebActivity.class,
                (caller, callback) -> BankBOCWebActivity.start(caller, "https://bank.test/boc/pay", "MSG", callback)));
    }

    @Test
    public void leavingTheABCPageWhileItLoadsReportsNoLateTimeout() {
        assertNull(outcomeOfLeavingWhileLoading(BankABCWebActivity.class,
                (caller, callback) -> BankABCWebActivity.start(caller, "https://bank.test/abc/pay", "MSG", callback)));
    }

    /** Starts the page, lets it begin loading, presses back and waits past its timeout; returns what the callback heard. */
    private static String outcomeOfLeavingWhileLoading(Class<? extends Activity> page, BiConsumer<Activity, AppConsumeCallback> start) {
        // A one-element array, so the anonymous callback can store a result the method returns.
        String[] outcome = new String[1];
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(caller, new AppConsumeCallback() {
            @Override
            public void onComplete() {
                outcome[0] = "complete";
            }

            @Override
            public void onError(String errorMsg) {
                outcome[0] = "error";
            }
        });
        // The intent that start recorded builds the page, and setup takes it to resumed.
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(page, shadowOf(caller).getNextStartedActivity()).setup();
        WebView view = (WebView) controller.get().findViewById(R.id.bill99_bank_webview);
        // Fired by hand because the shadow WebView loads nothing itself.
        shadowOf(view).getWebViewClient().onPageStarted(view, view.getUrl(), null);

        // the user presses back while the bank page still loads
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // 21 seconds of main-looper time lets delayed tasks run after destroy, so any late report
        // would set outcome[0].
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        return outcome[0];
    }
}
