/*
 * Hosts an in-app web page whose URL, title, request type and body arrive as intent extras, and
 * sends every navigation through one loadUrl helper. afterInjectView reads the extras and sets up
 * the optional JS bridge from AppDataManager. initWebView then configures settings and clients,
 * and the first load is issued. The WebViewClient tracks hasError and pageLoading per page to
 * choose between content, error and no-network views and to report redirects. The WebChromeClient
 * turns JavaScript alerts, confirms and prompts into app dialogs and pulls the page title through
 * the "android" interface. Back presses walk web history unless the caller asked to return
 * directly, and lifecycle callbacks pause, resume and destroy the view and bridge together with
 * the activity.
 */
package com.selvovel.dbm.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.selvovel.dbm.base.AppDataManager;
import com.selvovel.dbm.base.BaseActivity;
import com.selvovel.dbm.k.DialogBuilder;
import com.selvovel.dbm.utils.LogUtil;
import com.selvovel.dbm.k.StatusBarUtils;
import com.selvovel.dbm.utils.ToastUtil;
import com.selvovel.dbm.ui.view.ObservableWebView;
import com.selvovel.dbmbase.R;

import java.net.URLDecoder;

/**
 * Lifecycle overrides at the end only report start, stop, post-create and post-resume to the
 * monitoring agent before calling super.
 */
@NBSInstrumented
public class WebViewActivity extends BaseActivity implements View.OnClickListener, TraceFieldInterface {
    protected ObservableWebView webView;
    private String title;
    private boolean returnToCaller;
    protected TextView titleView;
    /**
     * loadUrl compares type only against TYPE_URL, so TYPE_DATA, or any other value, makes every
     * load carry postData.
     */
    public static int TYPE_URL = 1;
    public static int TYPE_DATA = 2;
    /**
     * Read from the "type" extra, defaulting to TYPE_URL; fixed for the activity's lifetime.
     */
    private int type;
    private ProgressBar progressBar;
    /**
     * Bytes of the "data" extra in the platform default charset, or an empty array when the extra
     * is missing; reused unchanged for every later navigation.
     */
    private byte[] postData;
    /**
     * Null when AppDataManager supplies no bridge, so every use below is guarded.
     */
    private AppDataManager.JsBridge jsBridge;

    @Override
    public int getLayoutId() {
        return R.layout.activity_newcar_webview;
    }

    @Override
    public void injectView(View contentView) {
        webView = findViewById(R.id.Webview);
        titleView = findViewById(R.id.tv_title);
    }

    @Override
    public void afterInjectView(View contentView) {
        // The bridge is created and initialised before the url check, so it exists and is
        // destroyed in onDestroy even when the activity returns early.
        jsBridge = AppDataManager.getInstance().createJsBridge(this, webView);
        if (jsBridge != null) {
            jsBridge.init();
        }
        String url = getIntent().getStringExtra("url");
        // A missing or empty url returns here, leaving the web view without settings, clients or a
        // load, and title, type and postData at their defaults.
        if (TextUtils.isEmpty(url))
            return;
        showLoadingView(false);
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", TYPE_URL);
        String data = getIntent().getStringExtra("data");
        if (null == data) {
            data = "";
        }
        postData = data.getBytes();
        // When true, back leaves the activity even if the page has history.
        returnToCaller = getIntent().getBooleanExtra("return", false);
        boolean showTopbar = getIntent().getBooleanExtra("webtopbar", true);
        View topLayout = findViewById(R.id.top_layout);
        if (false == showTopbar) {
            topLayout.setVisibility(View.GONE);
        } else {

            topLayout.setVisibility(View.VISIBLE);
        }
        // title may be null when the extra is absent, and only then can updateTitle replace it
        // with the page's own title.
        titleView.setText(title);
        findViewById(R.id.btn_back).setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        initWebView();
        // The first load goes through the same helper as later link taps, with postData and method
        // value 0.
        loadUrl(Uri.parse(url), postData, 0);
        setStateClickListener(WebViewActivity.this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int id = view.getId();
        // The llNoData, llError and llNoNet state views act as retry buttons that reload the page;
        // btn_back behaves like the system back key.
        if (id != R.id.llNoData && id != R.id.llError && id != R.id.llNoNet) {
            if (id == R.id.btn_back) {
                onBackPressed();
            }
        } else {
            webView.reload();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Exposed to page scripts as window.android; the title it produces reaches the TextView only
     * through updateTitle, which posts to the UI thread.
     */
    public class JsInterface {
        /**
         * One-shot override: set by setAppTitle and consumed by the next setTitle call.
         */
        private String appTitle;

        @JavascriptInterface
        public void setTitle(String title) {
            // Example: setAppTitle("Home") then setTitle("Site") shows "Home" and clears appTitle,
            // so a later setTitle with no new override uses the document title again.
            if (!TextUtils.isEmpty(appTitle)) {
                title = appTitle;
                appTitle = null;
            }
            // The title is URL-decoded, so '+' becomes a space and %XX escapes are expanded before
            // display.
            updateTitle(URLDecoder.decode(title));
        }

        @JavascriptInterface
        public void setAppTitle(String title) {
            this.appTitle = title;
        }
    }

    private void initWebView() {
        initWebSettings();
        JsInterface jsInterface = new JsInterface();
        // The name "android" must match the window.android calls injected in onProgressChanged.
        webView.addJavascriptInterface(jsInterface, "android");
        webView.setWebViewClient(new WebViewClient() {
            // Reset to false at each page start and set by onReceivedError, so an error hides
            // content for that page only.
            private boolean hasError;
            // True from onPageStarted until a finish, error, SSL error or overridden navigation
            // clears it.
            private boolean pageLoading;

            @Override
            public void onPageFinished(WebView webView, String url) {

                // After an error, the error or no-network view chosen in onReceivedError stays in
                // place instead of the content.
                if (!hasError) {
                    showContentView(true);
                }
                progressBar.setVisibility(View.GONE);
                pageLoading = false;
                LogUtil.i("WebViewActivity", "onPageFinished: url=" + url);
            }

            @Override
            public void onPageStarted(WebView webView, final String url, Bitmap bitmap) {
                hasError = false;
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                // The bridge is notified on the UI thread, whatever thread delivered this
                // callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (jsBridge != null) {
                            jsBridge.onPageStarted(url);
                        }
                    }
                });
                // A second start with no finish, error or override in between means the first load
                // was redirected. Example: A starts, server redirects to B, and B's start finds
                // pageLoading still true.
                if (pageLoading) {
                    WebViewActivity.this.webView.onRedirect();
                }
                pageLoading = true;
                LogUtil.d("WebViewActivity", "onPageStarted: url=" + url + "-----" + Thread.currentThread().getName());
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Clearing the flag keeps the next start from being counted as a redirect; the
                // load itself is cancelled.
                pageLoading = false;
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                pageLoading = false;
                hasError = true;
                // Timeout, connect, proxy-auth and host-lookup failures count as connectivity
                // problems; every other code shows the generic error view plus a toast.
                switch (errorCode) {
                    // connection-related error codes show the no-network view
                    case WebViewClient.ERROR_TIMEOUT:
                    case WebViewClient.ERROR_CONNECT:
                    case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                    case WebViewClient.ERROR_HOST_LOOKUP:
                        showNoNetView();
                        break;
                    default:
                        showErrorView();
                        ToastUtil.show("网络异常");
                        break;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Cleared so that the load started from here is not reported as a redirect by
                // onPageStarted.
                pageLoading = false;
                ObservableWebView.WebRequestBean bean;
                // The bridge may rewrite the uri, body and method, or return null or a null uri,
                // in which case nothing is loaded.
                if (jsBridge != null) {
                    bean = jsBridge.createRequest(url, postData);
                } else {
                    // Without a bridge the request is a GET carrying postData; in TYPE_URL mode
                    // loadUrl drops the body anyway.
                    bean = new ObservableWebView.WebRequestBean(Uri.parse(url), postData, ObservableWebView.METHOD_GET);
                }
                if (null != bean && bean.uri != null) {
                    loadUrl(bean.uri, bean.data, bean.methord);
                }
                LogUtil.i("WebViewActivity", "shouldOverrideUrlLoading=" + url);
                // Returning true means the web view never follows a link by itself; every
                // navigation goes through loadUrl.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                // Both chooser paths lead into handleFileChooser, which does nothing when there is
                // no bridge.
                handleFileChooser(null, valueCallback, null);
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                handleFileChooser(uploadMsg, null, null);
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, final JsResult jsResult) {
                final DialogBuilder dialog = new DialogBuilder(WebViewActivity.this);
                // Non-cancellable, so the script's pending alert is resolved only by the confirm
                // button.
                dialog.getDialog().setCancelable(false);
                dialog.setMessages(new String[]{message}).setNegativeButton(null, null)
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);

                                dialog.getDialog().dismiss();
                                jsResult.confirm();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, final JsResult jsResult) {
                final DialogBuilder dialog = new DialogBuilder(WebViewActivity.this);
                // Same pattern as the alert: the dialog cannot be dismissed without choosing, so
                // cancel or confirm is always reported.
                dialog.getDialog().setCancelable(false);
                dialog.setMessages(new String[]{message}).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);

                        dialog.getDialog().dismiss();
                        jsResult.cancel();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);

                        dialog.getDialog().dismiss();
                        jsResult.confirm();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView webView, String url, String msg, final String defaultValue, final JsPromptResult jsResult) {

                final DialogBuilder dialog = new DialogBuilder(WebViewActivity.this);
                dialog.getDialog().setCancelable(false);
                final EditText text = dialog.createView(DialogBuilder.DialogViewType.EDITTEXT, "");
                // The default value is only a hint, not prefilled text.
                text.setHint(defaultValue);
                dialog.setMessage(msg).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);

                        dialog.getDialog().dismiss();
                        jsResult.cancel();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);

                        dialog.getDialog().dismiss();
                        // Empty input confirms with defaultValue, so tapping confirm without
                        // typing returns the page's default.
                        if (TextUtils.isEmpty(text.getText())) {
                            jsResult.confirm(defaultValue);
                        } else {
                            jsResult.confirm(text.getText().toString());
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                progressBar.setProgress(newProgress);
                // From 80 onward, every progress update injects both scripts. app_title is sent
                // first so setTitle can apply it. If the page has no app_title element, the first
                // script throws in the page and only document.title arrives.
                if (newProgress >= 80) {
                    WebViewActivity.this.webView.loadUrl("javascript:window.android.setAppTitle(document.getElementById('app_title').innerHTML)");
                    WebViewActivity.this.webView.loadUrl("javascript:window.android.setTitle(document.title)");
                }
            }
        });
    }

    /**
     * Callers pass either uploadMsg or valueCallback and null for the rest; the casts only happen
     * when a bridge exists.
     */
    public void handleFileChooser(Object uploadMsg, ValueCallback<Uri[]> valueCallback, Object acceptType) {
        if (jsBridge != null) {
            jsBridge.openFileChooser((ValueCallback<Uri>) uploadMsg, valueCallback, (String) acceptType);
        }
    }

    private void updateTitle(final String newTitle) {
        // Example: with a "title" extra of "Help", the bar stays "Help" whatever the page reports;
        // with no extra, the first non-empty page title is shown.
        if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(newTitle)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titleView.setText(newTitle);
                }
            });
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Database storage and app cache share one webcache directory under the app's files dir.
        String databasePath = this.getFilesDir().getAbsolutePath()
                + "/webcache";
        settings.setDatabasePath(databasePath);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setAppCachePath(databasePath);
        // 1024 * 1024 * 800 is 838,860,800 bytes (800 MiB), which still fits in an int.
        settings.setAppCacheMaxSize(1024 * 1024 * 800);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(false);
        //设置下载监听
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // History is walked only while the web view can go back and the caller did not set
        // "return"; otherwise the activity finishes normally.
        if (webView.canGoBack() && !returnToCaller) {
            webView.goBack();
            StatusBarUtils.update(this, false, getWindow().getDecorView());
        } else {
            super.onBackPressed();
        }
    }

    private void loadUrl(Uri uri, byte[] data, int methord) {
        // Only TYPE_URL omits the body; the method value is passed through in both branches.
        if (TYPE_URL == type) {
            webView.load(uri.toString(), methord);
        } else {
            webView.load(uri.toString(), data, methord);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are forwarded only to the bridge, since this class starts no activities
        // for results itself.
        if (jsBridge != null) {
            jsBridge.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming the view and its JavaScript timers mirrors onPause, so page timers stop while
        // the activity is in the background.
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bridge is destroyed before the web view it was created with.
        if (jsBridge != null) {
            jsBridge.destroy();
        }
        // The null check covers the view lookup in injectView returning nothing.
        if (null != webView) {
            webView.clearAnimation();
            webView.freeMemory();
            webView.destroy();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
