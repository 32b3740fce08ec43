/*
 * Checks the card that the main screen shows for an order token found on the clipboard on return.
 * backWithACopiedToken signs a user in, books a car to get an order code, and can log the user
 * out. It then steps MainActivity through pause, stop, restart, start and resume with the token on
 * the clipboard, and waits for a PayPasswordDialog. Each test then reads or taps that dialog.
 */
package com.solrino.mainmodule.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.selvovel.commonmodules.utils.UserUtils;
import com.solrino.commonbusiness.login.UserLoginActivity;
import com.solrino.mainmodule.AppLauncher;
import com.solrino.mainmodule.ui.activity.main.MainActivity;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A shared order token copied to the clipboard ("$code$") while away: back on the main screen, it shows that order's card with what is left to pay online. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordDialogTest {

    @Test
    public void theMainScreenShowsTheOrderOfTheCopiedToken() throws Exception {
        backWithACopiedToken(RuntimeEnvironment.getApplication(), false);
        PayPasswordDialog dialog = (PayPasswordDialog) ShadowDialog.getLatestDialog();
        // The exact name and price texts belong to the order booked for car 10001.
        assertEquals("奔驰C级 2019款 C 260 L", dialog.tv_car_name.getText().toString());
        assertEquals("在线支付：15.58万", dialog.tv_car_total_price.getText().toString());
    }

    @Test
    public void aLoggedOutUserIsAskedToLogInFromTheCopiedTokensCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = backWithACopiedToken(app, true);
        // Clears the activities started during setup, so AppUser.next sees only what the tap
        // starts.
        shadowOf(app).clearNextStartedActivities();
        // the card carries no link to the order's page
        ((PayPasswordDialog) ShadowDialog.getLatestDialog()).tv_ok.performClick();
        AppUser.next(main.get(), UserLoginActivity.class);
    }

    /** Orders a car, opens the main screen, leaves it, copies the order's shared token and comes back, until the token's card shows. */
    private static ActivityController<MainActivity> backWithACopiedToken(Application app, boolean loggedOut) throws Exception {
        AppUser.login();
        String order = AppUser.order("10001");
        if (loggedOut) {
            // The logout comes after the order, so the order was made as the signed-in user while
            // the app resumes logged out.
            UserUtils.changeStatusLogout(app);
        }
        // The full start runs first. A separate MainActivity is then built and driven directly, so
        // each step of its lifecycle can be called by hand.
        AppLauncher.start(app, 2);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // the user leaves the app, copies the shared token and comes back
        main.pause().stop();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "打开看看 $" + order + "$"));
        main.restart().start().resume();
        // Idles the looper, for up to 10 s, until the latest dialog is the card.
        AppUser.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayPasswordDialog);
        return main;
    }
}
