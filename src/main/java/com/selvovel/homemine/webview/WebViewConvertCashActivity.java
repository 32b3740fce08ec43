/*
 * Shows one web page, whose address comes from the launching intent, inside a status layout that
 * switches between loading, content and no-network views. onCreate inflates the layout, looks up
 * the views, gives the container to the status layout and calls loadPage. loadPage configures the
 * WebView, installs new clients and loads the address. The web client then moves the status to
 * CONTENT when a page finishes cleanly and to NO_NETWORK when an error is reported, and the
 * no-network reload button runs loadPage again. Close and refresh icons finish the screen or
 * reload the page, and the lifecycle callbacks are wrapped by ActivityInstrumentation hooks and
 * NBS tracing calls.
 */
package com.selvovel.homemine.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import com.selvovel.agent.ContentFrameLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.selvovel.homemine.R;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.FileUtils;
import com.selvovel.commonmodules.webview.basewebview.BaseWebViewActivity;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

@NBSInstrumented
public class WebViewConvertCashActivity extends BaseWebViewActivity {

    private ViewGroup contentContainer;
    private WebView webView;
    private ImageView closeButton;
    private ImageView refreshButton;
    /**
     * Read once from the intent extra and reused by loadPage, so a no-network reload requests the
     * same address; it is null if the extra is absent.
     */
    private String gotoUrl;
    /**
     * The field is public and can be replaced, so every use below checks it for null; onCreate
     * also hands it to the root ContentFrameLayout.
     */
    public ActivityInstrumentation activityInstrumentation = new ActivityInstrumentation();

    public Object getActivityContext() {
        return getBaseActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before anything else and is closed by exitMethod as the last step of
        // onCreate.
        NBSTraceEngine.startTracing(getClass().getName());
        if (activityInstrumentation != null) {
            activityInstrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_convertcash);
        // initViews must follow setContentView and precede addArbitraryViewToStatusView and
        // loadGotoUrl, because those use contentContainer and webView, which would otherwise still
        // be null.
        initViews();
        mStatusLayout.addArbitraryViewToStatusView(contentContainer);
        loadGotoUrl();
        initNoNetPage();
        bindClickListeners();
        // The instrumentation is attached only when the root content view is the custom
        // ContentFrameLayout; any other root is left untouched.
        View contentView = findViewById(android.R.id.content);
        if (contentView instanceof ContentFrameLayout) {
            ((ContentFrameLayout) contentView).instrumentation = activityInstrumentation;
        }
        if (activityInstrumentation != null) {
            activityInstrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    private void initNoNetPage() {
        // Supplies the image, headline, hint and button label shown on the no-network page.
        setNonetView(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View view, int actionId) {
                // Only nonet_reload acts: it calls loadPage, which rebuilds the clients and
                // requests gotoUrl again; empty_reload and any other id do nothing.
                switch (view.getId()) {
                    case com.selvovel.commonmodules.R.id.empty_reload:
                        break;

                    case com.selvovel.commonmodules.R.id.nonet_reload:
                        loadPage();
                        break;
                }
            }
        });
    }

    private void initViews() {
        contentContainer = (ViewGroup) this.findViewById(R.id.vgContainer);
        closeButton = (ImageView) this.findViewById(R.id.ivDelete);
        refreshButton = (ImageView) this.findViewById(R.id.ivRefresh);
        webView = (WebView) this.findViewById(R.id.wb_webview);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When mSchemeUtils reports that back should return to native, the screen closes outright
        // instead of letting the base class handle back.
        if (mSchemeUtils != null && mSchemeUtils.isGoBackToNative()) {
            finish();
        } else
            super.onBackPressed();
    }


    /**
     * 读取跳转地址并加载
     */
    public void loadGotoUrl() {
        gotoUrl = getIntent().getStringExtra("webview_goto_url");

        loadPage();
    }

    private void loadPage() {
        // Keeps the content view visible underneath while the LOADING state is shown.
        mStatusLayout.setIsShowContentViewInLoadingValue(true);
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);

        configureWebView();

        // A new client pair is installed on every loadPage call, so each load starts with a fresh
        // loadFailed flag.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });


        webView.setWebViewClient(new WebViewClient() {

            // Per-client flag: onPageStarted clears it and onReceivedError sets it, which keeps a
            // failed load on NO_NETWORK after onPageFinished.
            private boolean loadFailed;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Cleared at each start so that a page refreshed with the ivRefresh button after
                // an error can still reach CONTENT.
                loadFailed = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // mSchemeUtils only receives the URL here; whether the load is overridden is
                // decided by the base client's return value.
                if (mSchemeUtils != null)
                    mSchemeUtils.shouldOverrideUrlLoading(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished also runs after a failed load, so the status only moves to 11
                // when onReceivedError has not set 14 for this load.
                if (!loadFailed) {
                    mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadFailed = true;
                mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }


        });

        webView.loadUrl(gotoUrl);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // With a cache dir of /x this gives /x/webcache, and the same folder serves both the
        // database and the app cache.
        String databasePath = FileUtils.getCacheDir(getBaseActivity()) + "/webcache";
        settings.setDatabasePath(databasePath);
        settings.setAppCachePath(databasePath);
        // 8 * 1024 * 1024 = 8,388,608 bytes, an 8 MiB ceiling for the app cache.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes page loads go to the network rather than the HTTP cache, even though
        // app cache storage is enabled above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        // The initial scale is a percentage, so pages open at 120%.
        webView.setInitialScale(120);
        // Appends " xinapp/" and the app's version name to the default agent string, which the
        // page then receives with its requests.
        settings.setUserAgentString(settings.getUserAgentString() + " xinapp/" + ApkUtils.getVersionName(getBaseActivity()));
    }

    private void bindClickListeners() {
        // The activity itself is the listener, so both clicks arrive in onClick.
        closeButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The NBS enter and exit calls bracket the whole switch, so each click is recorded
        // whichever branch runs.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ivDelete:
                finish();
                break;

            case R.id.ivRefresh:
                // reload() keeps the current clients and does not show LOADING, unlike the
                // no-network reload, which goes through loadPage.
                webView.reload();
                break;

            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public WebView getWebView() {
        // Returns the view found in initViews; it is null until onCreate has run.
        return webView;
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void onDestroy() {
        // The base class tears down first, and the instrumentation is notified afterwards.
        super.onDestroy();
        if (activityInstrumentation != null) {
            activityInstrumentation.onDestroy();
        }
    }


    @Override
    public void onPause() {
        // Like onStart and onResume, the hooks run before and after the super call, so the
        // instrumentation sees both sides of the base transition.
        if (activityInstrumentation != null) {
            activityInstrumentation.onPauseBefore();
        }
        super.onPause();
        if (activityInstrumentation != null) {
            activityInstrumentation.onPauseAfter();
        }
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The NBS event is recorded before the base class handles post-create.
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        // The begin and end calls bracket super.onRestart so that its duration is measured.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }


    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        if (activityInstrumentation != null) {
            activityInstrumentation.onResumeBefore();
        }
        super.onResume();
        if (activityInstrumentation != null) {
            activityInstrumentation.onResumeAfter();
        }
    }

    @Override
    public void onStart() {
        // The application state monitor is told of the start before the instrumentation hooks run.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        if (activityInstrumentation != null) {
            activityInstrumentation.onStartBefore();
        }
        super.onStart();
        if (activityInstrumentation != null) {
            activityInstrumentation.onStartAfter();
        }
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent in, int requestCode, Bundle options) {
        if (activityInstrumentation != null) {
            // The outgoing intent is reported before the base class starts the activity.
            activityInstrumentation.startActivityForResult(in);
        }
        super.startActivityForResult(in, requestCode, options);
    }
}
