/*
 * Drives the app from its start through the home tab's bargain popup to the booth page.
 * AppLauncher starts and idles the app, waitForDialogWith polls for each dialog in turn, and
 * AppUser.next builds the activity that the popup's tap starts. The dialogs must be cleared in
 * this order: the privacy terms, then the update offer, and only then does the popup show.
 */
package com.solrino.mainmodule.ui.activity.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.ImageView;

import com.solrino.commonbusiness.webview.WebViewActivity;
import com.solrino.mainmodule.AppLauncher;
import com.solrino.mainmodule.R;
import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** After the app's start, once the privacy terms are agreed to and the update put off, the home tab shows the store-bargain popup with its picture from the server; a tap on it opens the event's booth page. */
@RunWith(RobolectricTestRunner.class)
public class BargainPopupTest {

    @Test
    public void theHomeTabShowsTheBargainPopup() throws Exception {
        Activity main = AppLauncher.start(RuntimeEnvironment.getApplication(), 2);
        assertTrue(main instanceof MainActivity);
        waitForDialogWith(R.id.tv_privacy_policy_ok).findViewById(R.id.tv_privacy_policy_ok).performClick();
        // the server's newer version is offered first; "later" goes on to the popup
        waitForDialogWith(R.id.iv_update_close).findViewById(R.id.iv_update_close).performClick();
        Dialog popup = waitForDialogWith(R.id.iv_worldcup);
        assertTrue(popup.isShowing());
        // A non-null drawable proves that the server's picture was loaded into the view, not only
        // that the dialog opened.
        assertNotNull(((ImageView) popup.findViewById(R.id.iv_worldcup)).getDrawable());

        popup.findViewById(R.id.iv_worldcup).performClick();
        WebViewActivity booth = AppUser.next(main, WebViewActivity.class);
        String url = shadowOf((WebView) booth.wvView.getView()).getLastLoadedUrl();
        // Only the prefix is checked, so any query the page adds after the booth path still
        // passes. The message argument prints the actual URL on failure.
        assertTrue(url, url.startsWith(ApiServer.start().baseUrl() + "/activitys/bargain/booth"));
    }

    /**
     * Polls up to 100 times, sleeping 100 ms and idling the app between checks, so about 10 s in
     * all. On timeout it returns null, and the caller's findViewById then fails the test.
     */
    private static Dialog waitForDialogWith(int id) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the latest dialog is looked at, so an earlier dialog still open beneath it
            // never matches. The view id tells which of the app's dialogs is showing.
            if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
            Thread.sleep(100);
            AppLauncher.idle();
        }
        return null;
    }
}
