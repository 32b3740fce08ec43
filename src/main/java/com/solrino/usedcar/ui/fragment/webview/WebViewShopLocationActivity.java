/*
 * Shows a shop's map page in the X5 WebView. loadShopMap sets the title from the "shop_name"
 * extra, configures the settings, installs progress, title and navigation clients, and then loads
 * the URL from the "shop_map" extra. The settings pick a cache mode from current connectivity and
 * append the app version to the user agent. Navigation to non-http schemes is handed to webHelper
 * and never loaded. The back and refresh buttons go through onClick, and onResume and onPause
 * report page start and end to ClickTracker.
 */
package com.solrino.usedcar.ui.fragment.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.fragment.webview.view.X5ProgressWebView;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.AppInfoUtils;
import com.selvovel.commonmodules.utils.ClickTracker;

/*******************************************************************************
 * 门店地址页面
 *******************************************************************************/
@NBSInstrumented
public class WebViewShopLocationActivity extends BaseWebViewActivity {
    /**
     * Found in findViews; it is both the page shown and the progress drawer, through
     * updateProgress.
     */
    private X5ProgressWebView webView;
    /**
     * Only stored; later code does not read it, and refresh uses webView.reload.
     */
    private String shopMapUrl;
    private TextView backView;
    private TextView titleView;
    private ImageView shareView;
    private ImageView refreshView;

    /**
     * Lifecycle hooks below call into this object around super calls, always null-checked first.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();


    @Override
    public Object getHostObject() {
        return getBaseActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        if (instrumentation != null) instrumentation.onCreateBefore(this);


        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_location_layout);
        // findViews must precede loadShopMap, because loadShopMap writes to titleView, shareView
        // and webView.
        findViews();
        loadShopMap();
        bindClickListeners();

        // Hands the instrumentation object to the content frame, but only when the root view is a
        // ContentFrameLayout.
        View ceLayout = findViewById(android.R.id.content);
        if (ceLayout instanceof ContentFrameLayout) {
            ContentFrameLayout cflayout = (ContentFrameLayout) ceLayout;

            cflayout.b = instrumentation;
        }

        if (instrumentation != null) instrumentation.onCreateAfter();
        NBSTraceEngine.exitMethod();

    }

    private void findViews() {
        webView = (X5ProgressWebView) findViewById(R.id.wbShopMap);
        backView = (TextView) findViewById(R.id.tvBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        shareView = (ImageView) findViewById(R.id.ivShare);
        refreshView = (ImageView) findViewById(R.id.ivRefresh);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Lets webHelper decide that back closes the screen; otherwise the base class handles it.
     */
    @Override
    public void onBackPressed() {
        if (webHelper != null && webHelper.isCloseOnBack()) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    /**
     * 检测网络是否可用
     */
    private boolean isNetworkAvailable(Context context) {
        // Returns false when there is no active network, when it is not connected, or when any
        // exception is thrown while querying the service.
        try {
            ConnectivityManager e = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = e.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        } catch (Exception e) {
            return false;
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings() {
        // JavaScript and DOM storage are enabled. Zoom works through gestures with the on-screen
        // zoom buttons hidden.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
        // Connectivity is checked once, when the page is set up. Offline, LOAD_CACHE_ELSE_NETWORK
        // serves cached copies even if they are stale, and a later refresh keeps whichever mode
        // was chosen here.
        if (isNetworkAvailable(getBaseActivity())) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Appends a marker to the existing agent string, giving "<default agent>
        // xinapp/<versionName>", so the served page can detect the app.
        String ua = webSettings.getUserAgentString();
        ua = ua + " xinapp/" + AppInfoUtils.getVersionName(getBaseActivity());
        webSettings.setUserAgentString((ua));
    }

    public void loadShopMap() {
        // This title is temporary; onReceivedTitle replaces it with any non-empty page title.
        titleView.setText(getIntent().getStringExtra("shop_name"));
        shareView.setVisibility(View.GONE);
        configureWebSettings();

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The parameter is named view, so webView here is the activity field that draws
                // the progress bar.
                webView.updateProgress(view, progress);
                super.onProgressChanged(view, progress);
            }
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                if (!TextUtils.isEmpty(title))
                    titleView.setText(title);
                super.onReceivedTitle(webView, title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if (webHelper != null) {
                    webHelper.handleUrl(s);
                }
                if (!s.startsWith("http:") && !s.startsWith("https:")) {
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling the handler stops any page whose certificate fails from loading.
                sslErrorHandler.cancel();
            }

        });
        // Loaded only after the settings and clients are in place, so the first request already
        // carries the custom user agent and cache mode.
        shopMapUrl = getIntent().getStringExtra("shop_map");
        webView.loadUrl(shopMapUrl);
    }

    /**
     * Both views route to onClick, which dispatches on the view id.
     */
    private void bindClickListeners() {
        backView.setOnClickListener(this);
        refreshView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tvBack) {
            finish();
        } else if (id == R.id.ivRefresh) {
            webView.reload();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        if (instrumentation != null) instrumentation.onResumeBefore();

        super.onResume();
        // The fixed page name "ShopLocationActivity" must match the one passed to onPageEnd in
        // onPause so ClickTracker pairs the two.
        ClickTracker.onPageStart("ShopLocationActivity", this);
        if (instrumentation != null) instrumentation.onResumeAfter();
    }

    @Override
    public void onPause() {
        if (instrumentation != null) instrumentation.onPauseBefore();

        super.onPause();
        ClickTracker.onPageEnd("ShopLocationActivity", this);
        if (instrumentation != null) instrumentation.onPauseAfter();
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    /**
     * Returns this activity; it is the Context for the connectivity check and the version lookup.
     */
    public BaseActivity getBaseActivity() {
        return this;
    }

    /**
     * The instrumentation is notified only after the base class has torn down.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        if (instrumentation != null) instrumentation.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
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
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }


    @Override
    public void onStart() {
        // The application state monitor records start and stop by class name so it can track
        // foreground state.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        if (instrumentation != null) instrumentation.onStartBefore();

        super.onStart();
        if (instrumentation != null) instrumentation.onStartAfter();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Reports the outgoing intent to the instrumentation before the launch proceeds.
        if (instrumentation != null) instrumentation.startActivityForResult(intent);
        super.startActivityForResult(intent, requestCode, options);
    }
}
