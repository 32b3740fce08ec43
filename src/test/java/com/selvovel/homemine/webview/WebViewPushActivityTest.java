/*
 * Starts the push web page from an explicit intent carrying a URL, a title and the push flag. It
 * checks the title bar and the hidden share icon, and that the page loads the given address. It
 * then checks that a car page link under the configured root is taken over and opens that car's
 * details with the id from the link's path.
 */
package com.selvovel.homemine.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.selvovel.commonmodules.global.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The push web page: shows the pushed page under its title; a car page link opens that car's details. */
@RunWith(RobolectricTestRunner.class)
public class WebViewPushActivityTest {

    @Test
    public void showsThePushedPageAndOpensCarLinksInTheCarDetails() {
        // Port 9 on the loopback address is never served. This works because the shadow web view
        // only records the requested URL and fetches nothing.
        String url = "http://127.0.0.1:9/activity/spring.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewPushActivity.class)
                .putExtra("webview_goto_url", url)
                .putExtra("webview_tv_title", "春季活动")
                .putExtra("isFromPush", true);
        WebViewPushActivity page = Robolectric.buildActivity(WebViewPushActivity.class, intent).setup().get();
        // Runs the work posted to the main looper during setup, so the title and icon states are
        // final before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("春季活动", page.tvTitle.getText().toString());
        assertEquals(View.GONE, page.ivShare.getVisibility());
        // getView returns the framework WebView behind the page's own wrapper, which is what
        // shadowOf needs.
        WebView system = (WebView) page.wvView.getView();
        ShadowWebView shadow = shadowOf(system);
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().startsWith(url));

        // The car id 12345 is the file name in the path "/c/12345.html", and the details intent
        // must carry it as car_id.
        String car = Global.urlConfig.mRoot() + "/c/12345.html";
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(system, car));
        // The details screen start is read from the application's shadow, which records starts
        // from any context.
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.selvovel.details.cardetails.VehicleDetailsActivity", details.getComponent().getClassName());
        assertEquals("12345", details.getStringExtra("car_id"));

        // a volume key on the pushed page leaves it open
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(page.isFinishing());
    }
}
