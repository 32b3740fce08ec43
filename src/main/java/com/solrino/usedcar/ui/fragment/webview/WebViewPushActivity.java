/*
 * Shows a web page in an X5 web view, opened with a URL and a title passed as intent extras, with
 * back, share and refresh buttons and a status page for load failures. onCreate binds the views
 * and attaches the status page, then loadIntentData reads the extras and calls loadPage. loadPage
 * applies the web settings, starts the load and installs a WebViewClient that restores remembered
 * titles and sends tel:, close and car-detail links to native handlers. urlTitleMap is shared
 * between loadIntentData, which fills it, and onPageFinished, which reads it. Every lifecycle
 * callback wraps its super call with tracing and instrumentation hooks, and resume and pause are
 * passed on to the web view through reflection.
 */
package com.solrino.usedcar.ui.fragment.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sankuai.waimai.router.b.b_2;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.solrino.lib.bean.ShareBean;
import com.solrino.lib.share.ShareUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.fragment.webview.view.X5ProgressWebView;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.share.ShareHelper;
import com.selvovel.commonmodules.utils.AppInfoUtils;
import com.selvovel.commonmodules.utils.CacheDirUtils;
import com.selvovel.commonmodules.utils.ClickTracker;
import com.selvovel.commonmodules.utils.NavigationUtils;
import com.selvovel.commonmodules.utils.UrlUtils;
import com.selvovel.commonmodules.utils.UrlUtils2;
import com.selvovel.modules.manager.CityManager;
import com.selvovel.support.coreutils.system.AppUtils;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.xinrouter.RouterHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

@NBSInstrumented
public class WebViewPushActivity extends BaseWebActivity {
    /**
     * Bound in initViews; loadPage, onKeyDown, onResume and onPause all dereference it, so
     * initViews must run before any of them.
     */
    private X5ProgressWebView webView;//webView
    private TextView backView;//back
    private TextView titleView;//title
    private ViewGroup containerView;//status container
    private ImageView shareButton;//分享
    private ImageView refreshButton;//刷新
    /**
     * Empty or null makes loadPage return without loading anything or installing a client.
     */
    private String targetUrl;    //请求网页加载的 url
    private String title;
    /**
     * Built anew by share() on every share click; it stays null until the first click.
     */
    private ShareBean shareBean;
    /**
     * Keyed by UrlUtils.getUrlKey, so two URLs that reduce to the same key share one title; only
     * the initial URL is put here.
     */
    private HashMap<String, String> urlTitleMap = new HashMap<>();

    @Override
    public Object getActivityContext() {
        return getBaseActivity();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts a trace that NBSTraceEngine.exitMethod closes at the end of onCreate.
        NBSTraceEngine.startTracing(this.getClass().getName());
	if (this.instrumentation != null) {
            this.instrumentation.onCreateBefore(this);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // initViews must come first: attachTo needs containerView, and loadIntentData writes to
        // shareButton and titleView.
        initViews();
        statusPage.attachTo(containerView);
        loadIntentData();//获取传递过来的值
        initStatusPage();
        bindClickListeners();

        // The instrumentation object is stored on the view only when the looked-up view is a
        // ContentFrameLayout; any other view type is left untouched.
        View dd=  WebViewPushActivity.this.findViewById(16908290);
        if (dd instanceof ContentFrameLayout) {
            ((ContentFrameLayout)dd).b = instrumentation;
        }
        if (this.instrumentation != null) {
            this.instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }


    private void initStatusPage() {
        // Sets the image and texts shown in the no-network state.
        setNoNetStatus(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        statusPage.setOnStatusClickListener(new StatusPageView.OnStatusClickListener() {
            @Override
            public void onStatusClick(View v, int status) {
                int i = v.getId();
                // Clicks on the empty-state reload id do nothing; only the no-network reload id
                // retries.
                if (i == com.selvovel.commonmodules.R.id.empty_reload) {


                } else if (i == com.selvovel.commonmodules.R.id.nonet_reload) {
                    // Retrying runs loadPage again, which applies the settings again and installs
                    // a new client before reloading targetUrl.
                    loadPage();
                }
            }
        });
    }

    private void initViews() {
        containerView = (ViewGroup) findViewById(R.id.vgContainer);
        titleView = (TextView) findViewById(R.id.tvTitle);//标题
        backView = (TextView) findViewById(R.id.tvBack);
        shareButton = (ImageView) findViewById(R.id.ivShare);//分享
        refreshButton = (ImageView) findViewById(R.id.ivRefresh);//刷新
        webView = (X5ProgressWebView) findViewById(R.id.wb_webview);//webview

    }

    @Override
    public void onBackPressed() {
        // webHelper is inherited; when it asks to close on back, the activity finishes instead of
        // taking the default back path.
        if (webHelper != null && webHelper.isCloseOnBack()) {
            finish();
            return;
        }

        super.onBackPressed();
    }

    public void loadIntentData() {
        title = getIntent().getStringExtra("webview_tv_title");
        targetUrl = getIntent().getStringExtra("webview_goto_url");//url
        // The title is stored under the key of the starting URL so onPageFinished can restore it
        // when that page finishes loading again.
        urlTitleMap.put(UrlUtils.getUrlKey(targetUrl), title);
        shareButton.setVisibility(View.VISIBLE);
        // A missing extra defaults to 1, which hides the button; any other value, such as 0, shows
        // it. This branch always overrides the VISIBLE set just above.
        int share = getIntent().getIntExtra("SHOW_SHARE_BUTTON", 1);
        if (share != 1) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
        titleView.setText(title);
        loadPage();
    }

    private void bindClickListeners() {
        backView.setOnClickListener(this);
        shareButton.setOnClickListener(this);//分享
        refreshButton.setOnClickListener(this);//刷新

    }

    @Override
    public void onClick(View v) {
	// Every path out of onClick calls onClickEventExit so each enter has a matching exit,
	// including the early return for push launches.
	NBSActionInstrumentation.onClickEventEnter(v, this);
        int view = v.getId();
        if (view == R.id.tvBack) {
            // A page opened from a push routes to the main screen before finishing; otherwise
            // NavigationUtils.goBack handles the back button. Unlike the hardware back key, this
            // button never steps through web history.
            if (getIntent().getBooleanExtra("isFromPush", false)) {
                new b_2(AppUtils.getApp().getApplicationContext(), RouterHelper.buildUri("main", "/main")).a(com.selvovel.commonmodules.R.anim.base_slide_right_in, 0).h();
                finish();
		NBSActionInstrumentation.onClickEventExit();
                return;
            }
            NavigationUtils.goBack();

        } else if (view == R.id.ivShare) {
            // share() must run first because showShare reads the shareBean that it builds.
            share();
            ShareHelper.showShare(shareHost, getBaseActivity(), shareBean, null);
        } else if (view == R.id.ivRefresh) {
            webView.reload();
        }
	NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Uses the intent title as both the share title and the share content, and targetUrl as the
     * link, so the link is always the first URL opened, not the page currently shown.
     */
    private void share() {
        shareBean = new ShareBean();
        shareBean.setTitle(title);//标题
        shareBean.setShareContent(title);//内容

        // Decodes the share icon through the instrumentation wrapper rather than calling
        // BitmapFactory directly.
        Bitmap iconBitmap =com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.icon_share);
        shareBean.setBitmapImage(iconBitmap);

        shareBean.setTargetUrl(targetUrl);

        ShareUtils.prepare(getBaseActivity(), shareBean);
    }

    @SuppressLint("JavascriptInterface")
    private void loadPage() {
        if (TextUtils.isEmpty(targetUrl)) return;
        configureWebSettings();

        webView.loadUrl(targetUrl);
        // Each call installs a fresh client that replaces the previous one.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                String url1 = UrlUtils.getUrlKey(url);
                // The header title changes only when the map holds a non-empty title for the
                // finished URL's key; otherwise the current title stays.
                if(!TextUtils.isEmpty(urlTitleMap.get(url1))){
                    titleView.setText(urlTitleMap.get(url1));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // handleUrl sees every URL before any of the branches below, whichever branch then
                // handles it.
                if (webHelper != null) {
                    webHelper.handleUrl(url);
                }
                // tel: links are handed to the system through ACTION_VIEW and consumed, so the web
                // view never tries to load them.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(
                            Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.contains("autotrade.example/intercept/back")) {
                    // Finishes the activity, then falls through to the default return at the end
                    // of the method.
                    getBaseActivity().finish();

                } else if (url.startsWith(ApiConfig.ApiUrls.getMobileHost() + "/c/") ||  //详情页
                        url.startsWith("http://m.autotrade.example/c/") ||
                        url.contains(UrlUtils2.formatHost(ApiConfig.ApiUrls.getCarHost())) ||
                        url.contains(UrlUtils2.formatHost("http://che.m.autotrade.example"))) {

                    Intent intent = new Intent();
                    if (url.lastIndexOf('.') < url.lastIndexOf('/') + 1) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    String car_id = url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.'));
                    intent.putExtra("car_id", car_id);
                    // When there is no detail module the link is still consumed, so nothing opens
                    // at all.
                    if (CityManager.getDetailModule() != null) {
                        CityManager.getDetailModule().startDetail(getBaseActivity(), intent);
                    }
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any load error reported through this callback switches the status page to status
                // 14, whatever errorCode is.
                statusPage.setStatus(14);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                // Every certificate error cancels that load, and the status page is not changed.
                handler.cancel();
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings() {
        WebSettings webSettings = webView.getSettings();

        // JavaScript and DOM storage are on so that pages relying on scripts and local storage
        // work.
        webSettings.setJavaScriptEnabled(true);                   // 设置可以使用Js
        webSettings.setBuiltInZoomControls(false);                 // 设置显示缩放按钮
        webSettings.setSupportZoom(true);                          // 支持缩放
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // The database and the app cache share one directory, webcache, under the app's cache
        // directory.
        String cacheAddress = CacheDirUtils.getCacheDir(getBaseActivity()) + "/" + "webcache";
        webSettings.setDatabasePath(cacheAddress);
        webSettings.setAppCachePath(cacheAddress);
        // Caps the app cache at 8 × 1024 × 1024 = 8,388,608 bytes.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(2);
        String versionName;
        versionName = AppInfoUtils.getVersionName(getBaseActivity());

        // Appends " xinapp/" and the app's version name to the default user agent, so pages can
        // tell they are running inside the app.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " xinapp/" + versionName);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through web history. Only when there is none does a push
        // launch route to the main screen; otherwise the key gets the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && getIntent().getBooleanExtra("isFromPush", false)) {
            new b_2(AppUtils.getApp().getApplicationContext(), RouterHelper.buildUri("main", "/main")).a(com.selvovel.commonmodules.R.anim.base_slide_right_in, 0).h();
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the share SDK receives the outcome of share flows that
        // return to this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        if (this.instrumentation != null) {
            this.instrumentation.onResumeBefore();
        }
        super.onResume();
        try {
            // Looks up a public no-argument onResume on the web view's runtime class by
            // reflection. Any failure in the lookup or the call is printed and ignored, so the
            // rest of onResume still runs.
            Class<?> clazz = webView.getClass();
            Method method = clazz.getMethod("onResume");
            method.invoke(webView, (Object[]) null); // 执行onResume
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        ClickTracker.onPageResume(WebViewPushActivity.class.getSimpleName(), this);
        if (this.instrumentation != null) {
            this.instrumentation.onResumeAfter();
        }
    }

    @Override
    public void onPause() {
        if (this.instrumentation != null) {
            this.instrumentation.onPauseBefore();
        }
        super.onPause();
        try {
            // Pauses the web view the same way after super.onPause; failures are printed and do
            // not stop the pause.
            Class<?> clazz = webView.getClass();
            Method method = clazz.getMethod("onPause");
            method.invoke(webView, (Object[]) null); // 执行onPause
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        ClickTracker.onPagePause(WebViewPushActivity.class.getSimpleName(), this);
        if (this.instrumentation != null) {
            this.instrumentation.onPauseAfter();
        }
    }


    @Override
    public WebView getWebView() {
        return webView;
    }


    /**
     * Returns this activity typed as BaseActivity, for the helpers that need that type.
     */
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if (this.instrumentation != null) {
            this.instrumentation.onDestroy();
        }
    }

    /**
     * Initialised when the object is constructed, so it already exists before onCreate; every
     * lifecycle hook still checks it for null because the field is public.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();
    @Override
    protected void onPostCreate(Bundle paramBundle) {
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(paramBundle);
    }
    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }
    @Override
    protected void onRestart() {
        // Begin and end events bracket super.onRestart, so the time spent restarting is covered.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        if (this.instrumentation != null) {
            this.instrumentation.onStartBefore();
        }
        super.onStart();
        if (this.instrumentation != null) {
            this.instrumentation.onStartAfter();
        }
    }
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
    @Override
    public void startActivityForResult(Intent intent, int paramInt, Bundle paramBundle) {
        if (this.instrumentation != null) {
            // Reports the outgoing intent to instrumentation before the activity is started.
            this.instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, paramInt, paramBundle);
    }

}
