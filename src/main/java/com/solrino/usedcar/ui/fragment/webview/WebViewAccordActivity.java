/*
 * Shows, in a WebView, the page whose URL arrives in the "webview_goto_url" intent extra, and
 * drives a shared status page through each load's outcome. onCreate finds the views, attaches the
 * status page to the container, then reads the URL, and loadPage installs fresh chrome and view
 * clients before starting the load through PostUrlLoader. The chrome client mirrors progress and
 * title into the UI, while the view client's error flag decides the final status. Back and refresh
 * clicks come to onClick, and lifecycle callbacks are wrapped in NBS and ActivityInstrumentation
 * hooks around the super calls.
 */
package com.solrino.usedcar.ui.fragment.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.solrino.usedcar.R;
import com.solrino.usedcar.web.PostUrlLoader;
import com.solrino.usedcar.ui.fragment.webview.view.X5ProgressWebView;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.support.statuspage.view.StatusPageView;

/**
 * 加载传入链接的webview页面
 */
@NBSInstrumented
public class WebViewAccordActivity extends BaseWebActivity {

    /**
     * Host view for the status page, attached in onCreate right after initViews fills it.
     */
    private ViewGroup container;
    private TextView titleView;
    private TextView backView;
    private ImageView shareView;
    private ImageView refreshView;
    private X5ProgressWebView webView;
    /**
     * Read once in initData and reused by every loadPage call, so the no-network reload button
     * loads the same URL again.
     */
    private String url;
    /**
     * Public and non-final, so every lifecycle hook below checks it for null before calling it.
     */
    public ActivityInstrumentation activityInstrumentation = new ActivityInstrumentation();

    @Override
    public Object getPageHost() {
        return getBaseActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends at exitMethod. initViews must run before
        // statusPage.attach and initData, because both use the fields it assigns.
        NBSTraceEngine.startTracing(getClass().getName());
        if(activityInstrumentation!=null){activityInstrumentation.onCreateBefore(this);}
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initViews();
        statusPage.attach(container);
        initData();
        setupNoNetView();
        bindClickListeners();
        View contentView = findViewById(android.R.id.content);
        // The instrumentation object is handed to the content view only when that view is a
        // ContentFrameLayout; otherwise nothing is assigned.
        if (contentView instanceof ContentFrameLayout) {
            ((ContentFrameLayout) contentView).b = activityInstrumentation;
        }
        if(activityInstrumentation!=null){activityInstrumentation.onCreateAfter();}
        NBSTraceEngine.exitMethod();
    }

    private void setupNoNetView() {
        // Configures the no-network page's image, texts and button before any load can fail and
        // show it.
        showNoNetView(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        statusPage.setListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onStatusViewClick(View view, int clickAreaId) {
                int id = view.getId();
                // Only a click on the nonet_reload view starts a new loadPage; empty_reload and
                // any other view do nothing.
                if (id != com.selvovel.commonmodules.R.id.empty_reload && id == com.selvovel.commonmodules.R.id.nonet_reload) {
                    loadPage();
                }
            }
        });
    }

    private void initViews() {
        container = (ViewGroup) findViewById(R.id.vgContainer);
        titleView = (TextView) findViewById(R.id.tvTitle);
        backView = (TextView) findViewById(R.id.tvBack);
        shareView = (ImageView) findViewById(R.id.ivShare);
        refreshView = (ImageView) findViewById(R.id.ivRefresh);
        webView = (X5ProgressWebView) findViewById(R.id.wb_webview);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        // When the base class's pageHelper reports shouldFinish, the activity closes directly and
        // skips the default back handling.
        if (pageHelper != null && pageHelper.shouldFinish()) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // The share button stays hidden for every page shown here.
        shareView.setVisibility(View.GONE);
        Intent intent = getIntent();
        url = intent.getStringExtra("webview_goto_url");
        loadPage();
    }

    /**
     * 加载页面
     */
    private void loadPage() {
        // Each call sets status 10 with the content view kept visible, then installs new client
        // objects that replace those from any earlier call.
        statusPage.setIsShowContentViewInLoadingValue(true);
        statusPage.setStatus(10);
        webView.setWebChromeClient(new WebChromeClient() {
                                       @Override
                                       public void onProgressChanged(WebView webView, int i) {
                                           // The parameter shadows the field, so the outer field
                                           // is named explicitly to update the progress bar of the
                                           // X5ProgressWebView.
                                           WebViewAccordActivity.this.webView.updateProgress(webView, i);
                                           super.onProgressChanged(webView, i);
                                       }

                                       @Override
                                       public void onReceivedTitle(WebView webView, String s) {
                                           // Empty or null titles are ignored, so the toolbar
                                           // keeps the last non-empty title.
                                           if (!TextUtils.isEmpty(s)) {
                                               titleView.setText(s);
                                           }
                                           super.onReceivedTitle(webView, s);
                                       }
                                   }

        );
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Reports every navigation to pageHelper, then returns the default result, so the
                // WebView still loads the URL itself.
                if (pageHelper != null) {
                    pageHelper.onUrlChanged(s);//开始跳转
                }
                return super.shouldOverrideUrlLoading(webView, s);
            }

            // Per-load flag, cleared in onPageStarted and set in onReceivedError. Example: start,
            // then error (status 14, flag true), then finished: the flag blocks status 11, so the
            // error page stays.
            private boolean receivedError;

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                receivedError = false;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (!receivedError) {
                    statusPage.setStatus(11);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                receivedError = true;
                statusPage.setStatus(14);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Every SSL error cancels that load, and super is not called.
                sslErrorHandler.cancel();
            }
        });
        // Starts the load through PostUrlLoader with this activity and the stored url, passing
        // null as the last argument.
        PostUrlLoader.load(getBaseActivity(), webView, url, null);
    }

    /**
     * 绑定点击事件到具体的view上
     */
    private void bindClickListeners() {
        // Both listeners are the activity itself, handled in onClick; the share view gets none.
        backView.setOnClickListener(WebViewAccordActivity.this);
        refreshView.setOnClickListener(WebViewAccordActivity.this);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the click handling so both branches are measured.
        NBSActionInstrumentation.onClickEventEnter(v,this);
        int i = v.getId();
        if (i == R.id.tvBack) {
            finish();
        } else if (i == R.id.ivRefresh) {
            // Reloads through the WebView rather than loadPage, so the status is not reset to 10
            // and the clients from the last loadPage stay in place.
            webView.reload();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    /**
     * Returns this activity as a BaseActivity; getPageHost and loadPage both use it.
     */
    public BaseActivity getBaseActivity() {
        return WebViewAccordActivity.this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The instrumentation's destroy hook runs after the base class has torn down.
        if(activityInstrumentation!=null){activityInstrumentation.onDestroy();}
    }

    @Override
    public void onPause() {
        // Before and after hooks bracket super.onPause; the same pairing is used for start and
        // resume.
        if(activityInstrumentation!=null){activityInstrumentation.onPauseBefore();}
        super.onPause();
        if(activityInstrumentation!=null){activityInstrumentation.onPauseAfter();}
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        if(activityInstrumentation!=null){activityInstrumentation.onResumeBefore();}
        super.onResume();
        if(activityInstrumentation!=null){activityInstrumentation.onResumeAfter();}
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        if(activityInstrumentation!=null){activityInstrumentation.onStartBefore();}
        super.onStart();
        if(activityInstrumentation!=null){activityInstrumentation.onStartAfter();}
    }

    @Override
    protected void onStop() {
        // The stop is reported to the state monitor before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // The instrumentation sees the intent before the activity is launched.
        if(activityInstrumentation!=null){activityInstrumentation.startActivityForResult(intent);}
        super.startActivityForResult(intent, requestCode, options);
    }
}
