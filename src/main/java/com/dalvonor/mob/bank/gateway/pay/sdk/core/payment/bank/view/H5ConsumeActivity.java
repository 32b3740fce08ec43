package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.BankCallback;
import com.dalvonor.mob.core.log.DebugLogger;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;

/**
 * H5接入
 */
public class H5ConsumeActivity extends Activity {

    /**
     * WEB最大超时时间20s
     */
    private static final int timeoutSeconds = 20;
    /**
     * 重定向Intent
     */
    private boolean handled = false;

    /**
     * 回调
     */
    private static BankCallback callback;

    /**
     * Assigned in onCreate before loadPostUrl runs; loadPostUrl dereferences it, so that order
     * must hold.
     */
    private WebView webView;

    /**
     * 加载H5
     */
    private void loadPostUrl() {
        // The extras come from the Intent built by start, so these keys must match the ones
        // written there.
        Intent intent = getIntent();
        String url = intent.getStringExtra("INTENT_KEY_URL");
        String epccGwMsg = intent.getStringExtra("INTENT_KEY_EPCCWGMSG");
        // The client is installed before postUrl so that the first onPageStarted arms the timeout.
        webView.setWebViewClient(new H5WebClient(this, timeoutSeconds));
        WebSettings webSettings = webView.getSettings();
        //不使用缓存
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //启用javascript
        webSettings.setJavaScriptEnabled(true);
        //支持本地存储
        webSettings.setDomStorageEnabled(true);
        try {
            // URL encoding keeps the body ASCII, so getBytes with the platform charset gives the
            // same bytes everywhere; for example a message "a b&c" is sent as "epccGwMsg=a+b%26c".
            String postParams = "epccGwMsg=" + URLEncoder.encode(epccGwMsg, "UTF-8");
            webView.postUrl(url, postParams.getBytes());
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so this branch exists only for the
            // checked exception; if it were reached nothing would load and no callback would fire.
            e.printStackTrace();
        }
    }

    private class H5WebClient extends WebViewClient {
        /**
         * webview超时标识, 约定为系统code -8
         */
        private static final int TIMEOUT_MESSAGE = 100;
        /**
         * 页面是否加载完成
         */
        boolean pageFinished = false;
        /**
         * 是否出错了
         */
        boolean errored = false;
        /**
         * 引用当前activity
         */
        private Activity activity;
        /**
         * 超时时间
         */
        private int timeoutSeconds;


        /**
         * 超时处理机制
         */
        private Handler timeoutHandler = new Handler(Looper.myLooper()) {
            // The handler is bound to the looper of the thread that builds the client, which is
            // the thread running onCreate, so timeout checks run on the same thread as the WebView
            // callbacks.
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == TIMEOUT_MESSAGE) {
                    // A timeout counts only if the load neither failed nor finished within the
                    // delay; -8 and "TIMEOUT" are only logged, since handleWebError reports the
                    // same code whatever errorCode is.
                    if (!errored && !pageFinished) {
                        handleWebError(-8, "TIMEOUT");
                    }
                }
            }

        };

        /**
         * reset leaves pageFinished true, so a timeout can only fire after onPageStarted sets it
         * false and arms the timer.
         */
        private H5WebClient(Activity activity, int timeoutSeconds) {
            this.activity = activity;
            this.timeoutSeconds = timeoutSeconds;
            reset();
        }

        private void reset() {
            this.errored = false;
            this.pageFinished = true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            DebugLogger.getLogger("SDK_REQUEST").log("onLoadResource url is:" + url);
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            DebugLogger.getLogger("SDK_REQUEST").log("onPageFinished  start url is:" + url);
            super.onPageFinished(view, url);
            //  页面加载完成后消除超时检测
            timeoutHandler.removeCallbacksAndMessages(null);
            //发生错误, 状态保持为error
            if (errored) {
                // The pending timer was already removed above, so after an error no timeout
                // follows and errored stays set.
                return;
            }
            pageFinished = true;

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            DebugLogger.getLogger("SDK_REQUEST").log("onPageStarted url is:" + url);
            super.onPageStarted(view, url, favicon);
            //发生错误, 状态保持为error
            if (errored || handled) {
                // Once handled is set by a result or a redirect, new loads arm no timer, so a late
                // timeout cannot call handleWebError and finish the activity again.
                return;
            }
            // Each start sends a fresh delayed message; with timeoutSeconds 20 the delay is 20 *
            // 1000 = 20000 ms, and only onPageFinished removes it.
            pageFinished = false;
            // 设置超时时间,对页面加载时间进行判断, 默认页面加载不超过20s
            timeoutHandler.sendEmptyMessageDelayed(TIMEOUT_MESSAGE, timeoutSeconds * 1000);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // This overload only logs; state changes and callbacks happen only in the
            // WebResourceRequest overload below.
            DebugLogger.getLogger("SDK_REQUEST").log("onReceivedError url is: " + failingUrl
                    + ";errorCode is;" + errorCode + ";description is:" + description);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            DebugLogger.getLogger("SDK_REQUEST")
                    .log("onReceivedError new is: " + error.getErrorCode());
            super.onReceivedError(view, request, error);
            //判断是否是主协议错误
            if (request.isForMainFrame()) {
                //发生错误, 状态标识位error, 然后回调前端
                errored = true;
                // Failures of subresources such as images or scripts leave the page running;
                // errored is set before reporting so the pending timer and onPageFinished treat
                // the load as failed.
                handleWebError(error.getErrorCode(), error.getDescription().toString());
            }
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DebugLogger.getLogger("SDK_REQUEST")
                    .log("BankH5AppConsume shouldOverrideUrlLoading url-->" + url
                            + ";isHandleIntent-->" + handled);
            // After a result every further navigation is cancelled by returning true, so the
            // WebView stays on its current page.
            if (handled) {
                // 已经处理过跳转，不再处理
                return true;
            }
            if (url.startsWith("intent://")) {//添加对intent头的处理
                handleIntentUrl(activity, url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    /**
     * Reports SDK_CLIENT_1014 for both timeouts and main-frame errors, then finishes; nulling the
     * callback stops a second report.
     */
    private void handleWebError(int errorCode, String description) {
        DebugLogger.getLogger("SDK_REQUEST")
                .log("handleWebError errorCode is:" + errorCode + ";description is:" + description);
        destroyWebView();
        handled = true;
        if (callback != null) {
            callback.onFailure(ResponseMessages.buildResponse(SDKRspCode.SDK_CLIENT_1014));
            callback = null;
        }
        finish();
    }

    /**
     * 处理intent://跳转，找到可处理的应用时启动它
     */
    private void handleIntentUrl(Activity activity, String url) {
        // Set before parsing, so even a malformed URL blocks later navigations and timer arming.
        handled = true;
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);//清除组件和选择器，只允许可浏览的外部页面被启动
            // When no app matches, nothing is launched and a failure is reported instead.
            if (activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                // A requestCode of -1 asks for no result to come back to this activity.
                activity.startActivityIfNeeded(intent, -1);
                //返回成功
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
     * @param activity  发起页面
     * @param url       H5支付链接
     * @param epccGwMsg 提交的报文
     * @param callback  支付回调
     */
    public static void start(Activity activity, String url, String epccGwMsg, BankCallback callback) {
        // The callback is static so the launched activity can reach it; calling start again
        // replaces any callback not yet used.
        H5ConsumeActivity.callback = callback;
        Intent intent = new Intent(activity, H5ConsumeActivity.class);
        intent.putExtra("INTENT_KEY_URL", url);
        intent.putExtra("INTENT_KEY_EPCCWGMSG", epccGwMsg);
        activity.startActivity(intent);
    }


    private void handleIntentError() {
        DebugLogger.getLogger("SDK_REQUEST").log("handleIntentError");
        destroyWebView();
        handled = true;
        if (callback != null) {
            callback.onFailure(ResponseMessages.buildResponse(SDKRspCode.SDK_CLIENT_1013));
            callback = null;
        }
    }

    /**
     * SDK_00 is wrapped by buildErrorResponse and delivered through onSuccess, after which the
     * callback is cleared.
     */
    private void handleIntentSuccess() {
        DebugLogger.getLogger("SDK_REQUEST").log("handleIntentSuccess");
        destroyWebView();
        handled = true;
        if (callback != null) {
            callback.onSuccess(ResponseMessages.buildErrorResponse(SDKRspCode.SDK_00));
            callback = null;
        }
    }

    /**
     * Logs only when a WebView exists and changes no state; handled and the nulled callback are
     * what stop further processing.
     */
    private void destroyWebView() {
        if (webView != null) {
            DebugLogger.getLogger("SDK_REQUEST").log("BankICBCAppConsume destroyWebView");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bill99_bank_activity_transparent);
        webView = (WebView) findViewById(R.id.bill99_bank_webview);
        loadPostUrl();
    }
}
