package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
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
import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLBankType;
import com.dalvonor.mob.bank.gateway.pay.sdk.basic.util.BankAppChecker;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.business.ResponseMessages;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.business.SDKRspCode;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.consume.app.AppConsumeCallback;
import com.dalvonor.mob.core.log.DebugLogger;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.List;

public class BankICBCWebActivity extends Activity {


    /**
     * Allowed seconds between a page start and its finish. The delay is timeoutSeconds * 1000, so
     * 20 gives 20000 ms.
     */
    private static final int timeoutSeconds = 20;

    private static final String icbcScheme = "com.icbc.androidclient://";

    /**
     * Static so start() can pass it before the activity exists. It is set to null after the first
     * outcome or when the page is left, so only one result is delivered; a second start() replaces
     * any pending callback.
     */
    private static AppConsumeCallback callback;

    private WebView webView;
    /**
     * Set by every hand-off and outcome path. While true, shouldOverrideUrlLoading drops all
     * navigation and onPageStarted arms no timeout.
     */
    private boolean intentHandled = false;

    private void initWebView() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("INTENT_KEY_URL");
        String msg = intent.getStringExtra("INTENT_KEY_EPCCWGMSG");

        // The client is set before postUrl so that the first page start already arms the timeout.
        webView.setWebViewClient(new IcbcWebViewClient(this, timeoutSeconds));

        //以POST方式向URL提交编码后的epccGwMsg报文及clientType
        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        String postData = "";
        try {
            // clientType is 2 when BankAppChecker finds the ICBC app and 0 otherwise.
            String clientType = "0";
            if (BankAppChecker.isBankAppInstalled(BLBankType.BANK_TYPE_ICBC, this)) {
                clientType = "2";
            }
            // Only the message is URL-encoded. clientType is a single digit and is appended as is,
            // giving for example epccGwMsg=a%3Db&clientType=2 for the message a=b with the app
            // installed.
            postData = URLEncoder.encode(msg, "UTF-8");
            String postBody = "epccGwMsg=" + postData + "&" + "clientType=" + clientType;
            webView.postUrl(url, postBody.getBytes());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Ends the flow for a page failure or timeout. It sends a single SDK_CLIENT_1014 error, sets
     * intentHandled and finishes; errorCode and description are only logged.
     */
    private void handleWebError(int errorCode, String description) {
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
     * On a successful startActivity the callback gets onComplete and the activity finishes. If
     * startActivity throws, for example when nothing handles the scheme, an SDK_CLIENT_1013 error
     * is reported and the activity remains.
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
     * Storing the callback before startActivity matters: the new instance reads it only from this
     * static field.
     */
    public static void start(Activity activity, String url, String msg, AppConsumeCallback callback) {
        BankICBCWebActivity.callback = callback;
        Intent intent = new Intent(activity, BankICBCWebActivity.class);
        intent.putExtra("INTENT_KEY_URL", url);
        intent.putExtra("INTENT_KEY_EPCCWGMSG", msg);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above must precede setContentView, or Android rejects the feature.
        setContentView(R.layout.bill99_bank_activity_transparent);
        webView = (WebView) findViewById(R.id.bill99_bank_webview);
        initWebView();
    }

    @Override
    protected void onDestroy() {
        // isFinishing() is false during a configuration change, so the callback survives for the
        // recreated activity.
        super.onDestroy();
        // Leaving the page ends the flow: the callback is released, so a timeout still pending
        // reports nothing.
        if (isFinishing()) {
            callback = null;
        }
    }

    /**
     * Reports SDK_CLIENT_1013 when an app link cannot be opened. The activity is not finished
     * here.
     */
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
            // Parsing plus clearing component and selector and adding BROWSABLE restricts the
            // intent to activities that accept browser links, resolved by filter rather than by a
            // class named in the URL.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            PackageManager packageManager = activity.getPackageManager();
            List<ResolveInfo> acts = packageManager.queryIntentActivities(intent, 0);
            // Success is reported only when an activity resolves; otherwise, or for a malformed
            // URI, an error is reported.
            if (acts.size() > 0) {
                // Request code -1 asks for no result. Completion is reported whatever boolean
                // startActivityIfNeeded returns.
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
     * Reports onComplete once and clears the callback. Only openScheme finishes the activity
     * afterwards.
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
            DebugLogger.getLogger("SDK_REQUEST").debug("BankICBCAppConsume destroyWebView");
        }
    }


    /**
     * Follows page loads. A start posts a delayed timeout message and a finish removes every
     * pending one. When a message is delivered, hasError and pageFinished decide whether it ends
     * the flow.
     */
    private class IcbcWebViewClient extends WebViewClient {

        private static final int timeoutMessage = 100;

        boolean pageFinished = false;
        boolean hasError = false;

        private Activity activity;

        private int timeoutSeconds;

        /**
         * Tied to the looper of the creating thread, the main thread in onCreate, so timeout
         * checks run on the same thread as the WebView callbacks that set the flags.
         */
        private Handler timeoutHandler = new Handler(Looper.myLooper()) {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == timeoutMessage) {
                    // Example: a page started 20 s ago that never finished or failed leads to
                    // handleWebError; a finished or failed one is ignored.
                    if (hasError || pageFinished) {
                        return;
                    }
                    handleWebError(-8, "TIMEOUT");
                }
            }
        };

        private IcbcWebViewClient(Activity activity, int timeoutSeconds) {
            this.activity = activity;
            this.timeoutSeconds = timeoutSeconds;
            resetState();
        }

        /**
         * pageFinished begins true, so a timeout cannot report before the first onPageStarted.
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
            // One finish removes all pending timeouts, including those posted by earlier starts in
            // a redirect chain.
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
            // A late page start after an error or hand-off arms nothing, so it cannot produce a
            // second outcome.
            if (intentHandled) {
                return;
            }
            pageFinished = false;
            timeoutHandler.sendEmptyMessageDelayed(timeoutMessage, timeoutSeconds * 1000);
        }


        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            DebugLogger.getLogger("SDK_REQUEST").debug("onReceivedError url is: " + failingUrl + ";errorCode is;" + errorCode + ";description is:" + description);
            // The older overload only logs; the WebResourceRequest overload below is the one that
            // ends the flow.
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            DebugLogger.getLogger("SDK_REQUEST").debug("onReceivedError new is: " + webResourceError.getErrorCode());
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // Subresource failures are ignored. For the main document, hasError is set before
            // reporting so a queued timeout then returns quietly.
            if (webResourceRequest.isForMainFrame()) {
                hasError = true;
                handleWebError(webResourceError.getErrorCode(), webResourceError.getDescription()
                        .toString());
            }
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DebugLogger.getLogger("SDK_REQUEST").debug("BankICBCAppConsume shouldOverrideUrlLoading url-->" + url + ";isHandleIntent-->" + intentHandled);
            // Returning true stops the WebView loading the URL, so once a hand-off began every
            // further link is dropped.
            if (intentHandled) {
                return true;
            }
            if (url.startsWith("intent://")) {
                openIntentUri(activity, url);
                return true;
            } else if (url.startsWith(icbcScheme)) {
                openScheme(activity, url);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }
}
