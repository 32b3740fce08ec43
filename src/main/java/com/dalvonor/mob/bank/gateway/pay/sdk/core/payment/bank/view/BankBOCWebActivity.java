package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Window;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvonor.mob.bank.gateway.pay.sdk.R;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.business.ResponseMessages;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.business.SDKRspCode;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.consume.app.AppConsumeCallback;
import com.dalvonor.mob.core.log.DebugLogger;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.List;

public class BankBOCWebActivity extends Activity {


    /**
     * Seconds a started page may run without finishing. The timeout is posted after timeoutSeconds
     * * 1000 ms, so 20 gives 20000 ms.
     */
    private static final int timeoutSeconds = 20;

    private static final String bocpayScheme = "bocpay://";

    /**
     * Static so start() can pass it before the activity exists. Each handler reports through it
     * and then sets it to null, as does leaving the page, so only the first outcome is delivered.
     * A second start() replaces any pending callback.
     */
    private static AppConsumeCallback callback;

    private WebView webView;
    /**
     * Set by openScheme, openIntentUri and every outcome method. Once it is true,
     * shouldOverrideUrlLoading drops all navigation and onPageStarted arms no new timeout.
     */
    private boolean intentHandled = false;

    private void initWebView() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("INTENT_KEY_URL");
        String msg = intent.getStringExtra("INTENT_KEY_EPCCWGMSG");

        // The client is installed before postUrl so that the posted form's first page start
        // already arms the timeout.
        webView.setWebViewClient(new BocWebViewClient(this, timeoutSeconds));

        //以POST方式向URL提交编码后的epccGwMsg报文
        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        String postData = "";
        try {
            // The message is URL-encoded as UTF-8 so that an & or = inside it cannot split the
            // form field; for example a=b&c is sent as epccGwMsg=a%3Db%26c.
            postData = URLEncoder.encode(msg, "UTF-8");
            webView.postUrl(url, ("epccGwMsg=" + postData).getBytes());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Ends the flow after a page failure or timeout. It reports one SDK_CLIENT_1014 error, blocks
     * further navigation and closes the activity. The error code and description are only logged.
     */
    private void handleWebError( int errorCode, String description) {
        DebugLogger.getLogger("SDK_REQUEST").debug("handleWebError errorCode is:" + errorCode + ";description is:" + description);
        destroyWebView();
        intentHandled = true;
        if (callback != null) {
            callback.onError(ResponseMessages.buildResponse(SDKRspCode.SDK_CLIENT_1014));
            callback = null;
        }
        finish();
    }

    /**
     * If startActivity succeeds, the callback gets onComplete and the activity finishes. If it
     * throws, for instance when no app handles the scheme, an SDK_CLIENT_1013 error is reported
     * and the activity stays open.
     */
    private void openScheme(Activity activity, String url) {
        intentHandled = true;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            handleIntentSuccess();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            handleIntentError();
        }
    }

    /**
     * The callback must be stored before startActivity, because the new activity reads it only
     * from the static field and never from the intent.
     */
    public static void start(Activity activity, String url, String msg, AppConsumeCallback callback) {
        BankBOCWebActivity.callback = callback;
        Intent intent = new Intent(activity, BankBOCWebActivity.class);
        intent.putExtra("INTENT_KEY_URL", url);
        intent.putExtra("INTENT_KEY_EPCCWGMSG", msg);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bill99_bank_activity_transparent);
        webView = (WebView) findViewById(R.id.bill99_bank_webview);
        initWebView();
    }

    @Override
    protected void onDestroy() {
        // On a configuration change isFinishing() is false, so the callback is kept for the
        // recreated activity.
        super.onDestroy();
        // Leaving the page ends the flow: the callback is released, so a timeout still pending
        // reports nothing.
        if (isFinishing()) {
            callback = null;
        }
    }

    private void handleIntentError() {
        DebugLogger.getLogger("SDK_REQUEST").debug("handleIntentError");
        destroyWebView();
        intentHandled = true;
        if (callback != null) {
            callback.onError(ResponseMessages.buildResponse(SDKRspCode.SDK_CLIENT_1013));
            callback = null;
        }
    }

    private void openIntentUri(Activity activity, String url) {
        intentHandled = true;
        Intent intent;
        try {
            // Clearing component and selector and adding BROWSABLE makes the parsed intent resolve
            // only through intent filters of activities that accept browser links, not to a class
            // named in the URL.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            PackageManager packageManager = activity.getPackageManager();
            List acts = packageManager.queryIntentActivities(intent, 0);
            // When nothing resolves, no activity is started and the error path is taken.
            // A malformed URI also leads to the error path.
            if (acts.size() > 0) {
                // Request code -1 asks for no result. Success is reported right after, whatever
                // boolean startActivityIfNeeded returns.
                activity.startActivityIfNeeded(intent, -1);
                handleIntentSuccess();
            } else {
                handleIntentError();
            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
            handleIntentError();
        }
    }

    /**
     * Reports completion once an app was launched. It does not finish the activity; of its two
     * callers, only openScheme finishes afterwards.
     */
    private void handleIntentSuccess() {
        DebugLogger.getLogger("SDK_REQUEST").debug("handleIntentSuccess");
        destroyWebView();
        intentHandled = true;
        if (callback != null) {
            callback.onComplete();
            callback = null;
        }
    }

    private void destroyWebView() {
        if (null != webView) {
            DebugLogger.getLogger("SDK_REQUEST").debug("BankBOCAppConsume destroyWebView");
        }
    }


    /**
     * Tracks page loads. onPageStarted arms a delayed timeout message and onPageFinished cancels
     * all pending ones. When a delay expires, the handler reads hasError and pageFinished.
     */
    private class BocWebViewClient extends WebViewClient {

        private static final int timeoutMessage = 100;

        boolean pageFinished = false;
        boolean hasError = false;

        private Activity activity;

        private int timeoutSeconds;

        /**
         * Built on the creating thread's looper, the main thread here, so timeouts run on the same
         * thread as the WebView callbacks that change the flags.
         */
        private Handler timeoutHandler = new Handler(Looper.myLooper()) {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == timeoutMessage) {
                    if (hasError || pageFinished) {
                        return;
                    }
                    handleWebError( -8, "TIMEOUT");
                }
            }
        };

        private BocWebViewClient(Activity activity, int timeoutSeconds) {
            this.activity = activity;
            this.timeoutSeconds = timeoutSeconds;
            resetState();
        }

        /**
         * pageFinished starts true, so no timeout can report until onPageStarted has cleared it.
         */
        private void resetState() {
            hasError = false;
            pageFinished = true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            DebugLogger.getLogger("SDK_REQUEST").debug("onLoadResource url is:" + url);
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            DebugLogger.getLogger("SDK_REQUEST").debug("onPageFinished  start url is:" + url);
            super.onPageFinished(view, url);
            // Each start posts its own message, for example one per redirect. A single finish
            // removes every pending one at once.
            timeoutHandler.removeCallbacksAndMessages(null);
            if (hasError) {
                return;
            }
            pageFinished = true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            DebugLogger.getLogger("SDK_REQUEST").debug("onPageStarted url is:" + url);
            super.onPageStarted(view, url, favicon);
            if (hasError) {
                return;
            }
            // No timeout is armed after an error or a hand-off, so a late page start cannot
            // deliver a second outcome.
            if (intentHandled) {
                return;
            }
            pageFinished = false;
            timeoutHandler.sendEmptyMessageDelayed(timeoutMessage, timeoutSeconds * 1000);
        }


        /**
         * This older overload only logs; the WebResourceRequest overload below is the one that
         * ends the flow.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            DebugLogger.getLogger("SDK_REQUEST").debug("onReceivedError url is: " + failingUrl + ";errorCode is;" + errorCode + ";description is:" + description);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            DebugLogger.getLogger("SDK_REQUEST").debug("onReceivedError new is: " + webResourceError.getErrorCode());
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // Failures of subresources such as images or scripts are ignored; only the main
            // document's failure ends the flow.
            if (webResourceRequest.isForMainFrame()) {
                hasError = true;
                handleWebError(webResourceError.getErrorCode(), webResourceError.getDescription()
                        .toString());
            }
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DebugLogger.getLogger("SDK_REQUEST").debug("BankBOCAppConsume shouldOverrideUrlLoading url-->" + url + ";isHandleIntent-->" + intentHandled);
            // Returning true keeps the WebView from loading the URL, so after a hand-off every
            // further navigation is dropped.
            if (intentHandled) {
                return true;
            }
            if (url.startsWith("intent://")) {
                openIntentUri(activity, url);
                return true;
            } else if (url.startsWith(bocpayScheme)) {
                openScheme(activity, url);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }
}
