package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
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

import java.net.URISyntaxException;
import java.util.Map;

/**
 * 通过WebView提交参数的页面
 */

public class SandboxWebActivity extends Activity {

    /**
     * WEB最大超时时间20s
     */
    private static final int timeoutSeconds = 20;
    /**
     * 是否已经改变Intent
     */
    private boolean handled = false;

    /**
     * Static so start can hand it to the activity it launches; each result path sets it to null
     * after use.
     */
    private static BankCallback callback;

    /**
     * Set by start and read in loadPostParams; the "url" entry is the POST target and every other
     * entry becomes a form field.
     */
    private static Map<String, String> params;

    /**
     * Assigned in onCreate before loadPostParams dereferences it.
     */
    private WebView webView;

    private void loadPostParams() {
        // Installed before postUrl so that the first page start arms the timeout.
        webView.setWebViewClient(new SandboxWebClient(this, timeoutSeconds));

        WebSettings webSettings = webView.getSettings();
        //不使用缓存
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //启用javascript
        webSettings.setJavaScriptEnabled(true);

        // With params null nothing is posted, so no page starts, no timer is armed and no callback
        // fires.
        if (params != null) {
            StringBuilder sb = new StringBuilder();
            // Without a "url" key the POST goes to the empty string.
            String url = "";
            if (params.containsKey("url")) {
                url = params.get("url");
            }
            // Keys and values are joined as given, without URL encoding, in the map's iteration
            // order; for example {url=U, a=1, b=2} in that order gives the body "a=1&b=2" posted
            // to U.
            for (String key : params.keySet()) {
                if (key.equals("url")) {
                    continue;
                }
                sb.append(key).append("=").append(params.get(key)).append("&");
            }
            // Only the trailing '&' is removed; if "url" was the only key the body is empty and a
            // POST with no fields is sent.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.lastIndexOf("&"));
            }
            String postParams = sb.toString();
            Log.e("Sandbox", postParams);
            // getBytes uses the platform default charset, so any non-ASCII value is sent in that
            // encoding.
            webView.postUrl(url, postParams.getBytes());
        }
    }

    private class SandboxWebClient extends WebViewClient {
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
            // Runs on the looper of the thread that created the client during onCreate, the same
            // thread as the WebView callbacks, so the flags are read from one thread.
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == TIMEOUT_MESSAGE) {
                    // -8 and "TIMEOUT" are only logged; the reported code is the same as for any
                    // web error.
                    if (!errored && !pageFinished) {
                        handleWebError(-8, "TIMEOUT");
                    }
                }
            }

        };

        /**
         * After reset pageFinished is true, so the timer matters only once onPageStarted clears
         * it.
         */
        private SandboxWebClient(Activity activity, int timeoutSeconds) {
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
                // The timer was removed above, so after an error no timeout follows and the error
                // state is kept.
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
                // Once handled is set no new timer is armed, so navigations after a result cannot
                // finish the activity again.
                return;
            }
            // With timeoutSeconds 20 the delay below is 20 * 1000 = 20000 ms; a page that has not
            // finished by then triggers the failure path.
            pageFinished = false;
            // 设置超时时间,对页面加载时间进行判断, 默认页面加载不超过20s
            timeoutHandler.sendEmptyMessageDelayed(TIMEOUT_MESSAGE, timeoutSeconds * 1000);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // This overload only logs; errors change state only through the WebResourceRequest
            // overload below.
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
                // Subresource failures such as an image are ignored; errored is set before
                // reporting so the pending timer becomes a no-op.
                handleWebError(error.getErrorCode(), error.getDescription().toString());
            }
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DebugLogger.getLogger("SDK_REQUEST")
                    .log("BankH5AppConsume shouldOverrideUrlLoading url-->" + url
                            + ";isHandleIntent-->" + handled);
            // After a result every navigation is blocked, keeping the page where it is.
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
     * Timeouts and main-frame errors both map to SDK_CLIENT_1014; the activity then finishes.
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
        // Set before parsing, so even a malformed URL stops later navigations and timer arming.
        handled = true;
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);//清除组件和选择器，只允许可浏览的外部页面被启动
            // When no app can handle the intent, a failure is reported instead of success.
            if (activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                // requestCode -1 asks for no result back.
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
     * @param activity 发起页面
     * @param params   提交参数，其中url为提交地址
     * @param callback 支付回调
     */
    public static void start(Activity activity, Map<String, String> params, BankCallback callback) {
        // Both statics are set before the launch so onCreate finds them; a second start before the
        // first result replaces them.
        SandboxWebActivity.callback = callback;
        Intent intent = new Intent(activity, SandboxWebActivity.class);
        SandboxWebActivity.params = params;
        activity.startActivity(intent);
    }


    /**
     * Used for parse failures and unresolved intents; it reports SDK_CLIENT_1013 and, unlike
     * handleWebError, does not finish the activity.
     */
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
     * SDK_00 is wrapped by buildErrorResponse and delivered through onSuccess, then the callback
     * is cleared.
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
     * Logs only when the WebView exists and leaves the WebView as it is.
     */
    private void destroyWebView() {
        if (webView != null) {
            DebugLogger.getLogger("SDK_REQUEST").log("BankICBCAppConsume destroyWebView");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bill99_bank_activity_transparent);
        webView = (WebView) findViewById(R.id.bill99_bank_webview);
        loadPostParams();
    }
}
