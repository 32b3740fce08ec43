/*
 * Opens BankICBCWebActivity from a bare caller activity through its static start, then plays
 * WebViewClient events on its WebView to see what reaches the AppConsumeCallback.
 * PostRecordingWebView replaces the WebView shadow for every test in the class, so postUrl's
 * address and body can be read back. Outcome keeps the kind and message of the last callback.
 * Tests assert that kind stays null where nothing should be reported.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvonor.mob.bank.gateway.pay.sdk.R;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.consume.app.AppConsumeCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

/**
 * The bank web page of the ICBC channel: what it posts, and how the page's outcome reaches the
 * payment's callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BankICBCWebActivityTest.PostRecordingWebView.class)
public class BankICBCWebActivityTest {

    /** Records WebView.postUrl, which the default shadow leaves out. */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        /**
         * Read through Shadow.extract; both stay null until the page posts.
         */
        String postedUrl;
        byte[] postedData;

        /**
         * Keeps the address and body instead of loading anything.
         */
        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    static class Outcome implements AppConsumeCallback {
        String kind;
        String data;

        @Override
        public void onComplete() {
            kind = "complete";
        }

        @Override
        public void onError(String errorMsg) {
            kind = "error";
            data = errorMsg;
        }
    }

    private final Outcome outcome = new Outcome();

    private BankICBCWebActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BankICBCWebActivity.start(caller, "https://bank.test/icbc/pay", "MSG+1&2=3", outcome);
        // start only recorded this intent; building the activity from it with setup runs the page
        // through create, start and resume.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<BankICBCWebActivity> controller =
                Robolectric.buildActivity(BankICBCWebActivity.class, intent).setup();
        return controller.get();
    }

    private static WebView webView(Activity page) {
        return (WebView) page.findViewById(R.id.bill99_bank_webview);
    }

    @Test
    public void pagePostsTheGatewayMessageToTheGivenUrl() {
        BankICBCWebActivity page = open();
        PostRecordingWebView shadow = Shadow.extract(webView(page));
        assertEquals("https://bank.test/icbc/pay", shadow.postedUrl);
        // The message is URL-encoded, with + as %2B, & as %26 and = as %3D, so MSG+1&2=3 arrives
        // as a single field, followed by clientType=0.
        assertEquals("epccGwMsg=MSG%2B1%262%3D3&clientType=0",
                new String(shadow.postedData, StandardCharsets.US_ASCII));
        // Posting the form alone reports nothing to the callback.
        assertNull(outcome.kind);
    }

    @Test
    public void bankSchemeOpensTheBankAppAndCompletesOnce() {
        BankICBCWebActivity page = open();
        WebView view = webView(page);
        WebViewClient client = shadowOf(view).getWebViewClient();

        // true means the WebView does not load the bank scheme itself; the page starts a VIEW
        // intent carrying that exact URI instead.
        assertTrue(client.shouldOverrideUrlLoading(view, "com.icbc.androidclient://pay?token=T1"));
        Intent bankApp = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, bankApp.getAction());
        assertEquals(Uri.parse("com.icbc.androidclient://pay?token=T1"), bankApp.getData());
        assertEquals("complete", outcome.kind);
        assertTrue(page.isFinishing());

        // Reset, so any second report after the page has finished would show up.
        outcome.kind = null;
        assertTrue("later navigations are swallowed", client.shouldOverrideUrlLoading(view, "https://bank.test/next"));
        assertNull(outcome.kind);
    }

    @Test
    public void mainFrameLoadErrorFailsThePayment() throws Exception {
        BankICBCWebActivity page = open();
        WebView view = webView(page);
        WebViewClient client = shadowOf(view).getWebViewClient();

        // -2 is WebViewClient.ERROR_HOST_LOOKUP. A sub-resource error comes first, and the page
        // must ignore it.
        client.onReceivedError(view, request(false), error(-2));
        assertNull("a failed sub-resource does not end the payment", outcome.kind);

        client.onReceivedError(view, request(true), error(-2));
        assertEquals("error", outcome.kind);
        // data holds a JSON string whose code field names the failure.
        assertEquals("SDK_CLIENT_1014", new org.json.JSONObject(outcome.data).getString("code"));
    }

    @Test
    public void leavingThePageWhileItLoadsReportsNoLateTimeout() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BankICBCWebActivity.start(caller, "https://bank.test/icbc/pay", "MSG+1&2=3", outcome);
        ActivityController<BankICBCWebActivity> controller =
                Robolectric.buildActivity(BankICBCWebActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        WebView view = webView(controller.get());
        // Called by hand because the shadow WebView loads nothing, so this is the only signal that
        // loading began.
        shadowOf(view).getWebViewClient().onPageStarted(view, "https://bank.test/icbc/pay", null);

        // the user presses back while the bank page still loads
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // Advances main-looper time by 21 seconds, so any delayed task posted while loading runs
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        // Neither the back press nor a task that runs after destroy reports anything.
        assertNull(outcome.kind);
    }

    /**
     * Only isForMainFrame varies; the other answers are fixed values that the tests do not rely
     * on.
     */
    private static WebResourceRequest request(final boolean mainFrame) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse("https://bank.test/icbc/pay");
            }

            @Override
            public boolean isForMainFrame() {
                return mainFrame;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "POST";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /**
     * The description stays fixed, and only the code varies between calls.
     */
    private static WebResourceError error(final int code) {
        return new WebResourceError() {
            @Override
            public int getErrorCode() {
                return code;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
    }
}
