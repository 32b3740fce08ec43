/*
 * Hosts a half-price car page in an X5 web view: the URL and load mode come from the launching
 * intent, status pages (loading, no network, content) are switched by the web clients, and certain
 * page links are intercepted to drive login, phone calls and a credit check. The page is loaded on
 * the first onResume through loadUrlFromIntent, which calls loadWebPage. Apply links go to
 * fetchCreditStatus, or to login first, in which case onActivityResult resumes the flow.
 * fetchCreditStatus stores creditStatus, origin and gotoUrl, and openCreditPage then reads them to
 * route to the credit web screen. Each lifecycle override wraps its super call with
 * instrumentation hooks.
 */
package com.selvovel.homemine.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.amap.api.location.AMapLocation;
import com.solrino.toastlib.ToastUtils;
import com.selvovel.homemine.R;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.agent.ContentFrameLayout;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.resp.user_member.UserCreditBean;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.CallConsultWondowUtils;
import com.selvovel.commonmodules.utils.ClickTracker;
import com.selvovel.commonmodules.utils.EventUtils;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.update.VersionUpdateDialogUtils;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.FingerprintPermissionUitls;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.TypeConversionUtils;
import com.selvovel.commonmodules.webview.WebviewJumpHelper;
import com.selvovel.commonmodules.webview.basewebview.BaseWebViewActivity;
import com.selvovel.commonmodules.webview.view.X5ProgressWebView;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.modules.easypermissions.PermissionRequest;
import com.selvovel.modules.easypermissions.PermissionUtils;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.selvovel.support.statuspage.model.Extra;
import com.tencent.mmkv.MMKV;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.solrino.commonbusiness.login.UserLoginActivity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * The activity builds on BaseWebViewActivity, which supplies the inherited mStatusLayout,
 * mSchemeUtils, setNonetView and startFromOwnPage used throughout.
 */
@NBSInstrumented
public class WebViewHalfCarActivity extends BaseWebViewActivity {

    /**
     * View group handed to the status layout in onCreate, so that the status pages are drawn
     * together with it.
     */
    private ViewGroup container;

    /**
     * 返回键
     */
    private TextView backButton;

    /**
     * 标题
     */
    private TextView titleView;

    /**
     * webView
     */
    private X5ProgressWebView webView;

    /**
     * 分享按钮ImageView
     */
    private ImageView shareButton;

    /**
     * Reloads the current page through onClick; it does not re-read the intent.
     */
    private ImageView refreshButton;

    /**
     * Lifecycle hook object called before and after the matching super calls, and also handed to
     * the content frame in onCreate.
     */
    public ActivityInstrumentation instrumentation = new
            ActivityInstrumentation();

    /**
     * url
     */
    private String webUrl;

    /**
     * 加载方式，"url_post" 表示以post方式加载
     */
    private String urlPost;

    /**
     * 跳转来源
     */
    private String intentOrigin;

    /**
     * 请求工具类
     */
    private HttpRequestHelper requestHelper;

    /**
     * 征信状态
     */
    String creditStatus;

    /**
     * 来源
     */
    String origin;

    /**
     * URL that openCreditPage opens when the credit status is 0; when it is empty, the QA list
     * page is posted instead.
     */
    String gotoUrl;

    /**
     * js设置的标题
     */
    private HashMap<String, String> titleMap = new HashMap<String, String>();

    /**
     * webview的固定title
     */
    private String fallbackTitle = "";

    /**
     * Read from the "car_id" extra. It is sent as the "carid" request parameter, used as POST data
     * and forwarded to the credit screen; getStringExtra may replace the empty default with null.
     */
    private String carId = "";

    /**
     * Returns this activity itself, the same object as getBaseActivity.
     */
    public Object getActivityHost() {
        return getBaseActivity();
    }

    /**
     * The layout must be set before initViews looks up views, and initStatusPage must run before
     * mStatusLayout is given the container; the page itself is not loaded here but on the first
     * onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initViews();
        initStatusPage();
        setListeners();
        requestHelper = new HttpRequestHelper(getBaseActivity());
        // Adds the container to the status view, so that the status pages can show over it.
        mStatusLayout.addArbitraryViewToStatusView(container);
        intentOrigin = getIntent().getStringExtra("origin");
        carId = getIntent().getStringExtra("car_id");
        View contentView = findViewById(android.R.id.content);
        // The content frame is a ContentFrameLayout only when the window supplies one; only then
        // does it get the same instrumentation object.
        if ((contentView instanceof ContentFrameLayout)) {
            ContentFrameLayout contentLayout = (ContentFrameLayout) contentView;
            contentLayout.instrumentation = this.instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    /**
     * Sets the no-network page texts and its retry action; the retry calls loadWebPage again with
     * the stored webUrl, so the load mode and URL from the intent stay the same.
     */
    private void initStatusPage() {
        setNonetView(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View view, int type) {
                int resId = view.getId();
                if (resId == com.selvovel.commonmodules.R.id.empty_reload) {

                } else if (resId == com.selvovel.commonmodules.R.id.nonet_reload) {//无网络页面刷新点击
                    loadWebPage();
                }
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        container = (ViewGroup) findViewById(R.id.vgContainer);
        backButton = (TextView) findViewById(R.id.tvBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        webView = (X5ProgressWebView) findViewById(R.id.wb_webview);
        shareButton = (ImageView) findViewById(R.id.ivShare);
        refreshButton = (ImageView) findViewById(R.id.ivRefresh);
    }

    /**
     * 根据intent加载url
     */
    public void loadUrlFromIntent() {
        // Returns early when the extra is missing, leaving the title, share button and load mode
        // untouched and the page blank.
        webUrl = getIntent().getStringExtra("webview_goto_url");
        if (TextUtils.isEmpty(webUrl)) return;
        if (webUrl.contains("/halfprice/")) {

        }
        // Kept for onReceivedTitle, which falls back to it when the page title is empty or
        // contains the URL.
        fallbackTitle = getIntent().getStringExtra("webview_tv_title");
        shareButton.setVisibility(View.GONE);
        if (TextUtils.isEmpty(webUrl)) return;
        // Only the exact value "url_post" makes loadWebPage post the page; any other value or null
        // loads it with GET.
        urlPost = getIntent().getStringExtra("url_post");
        loadWebPage();
    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    /**
     * Back closes the activity outright, without going back through web history as the back key
     * does; refresh reloads the current web page.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.tvBack) {
            getBaseActivity().finish();

        } else if (i == R.id.ivRefresh) {
            webView.reload();

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 加载网页
     */
    @SuppressLint("JavascriptInterface")
    private void loadWebPage() {
        // New chrome and web clients are installed on every call, which happens on the first
        // resume and on each no-network retry.
        if (TextUtils.isEmpty(webUrl)) return;
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                WebViewHalfCarActivity.this.webView.setProgress(view, newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title) && !title.contains(webUrl)) {
                    titleView.setText(title);
                } else {
                    if (!TextUtils.isEmpty(fallbackTitle)) {
                        titleView.setText(fallbackTitle);
                    }
                }
                super.onReceivedTitle(view, title);
            }
        });
        JsBridge jsBridge = new JsBridge();
        // Loading is shown before the load starts, and onPageFinished or onReceivedError later
        // replaces it.
        mStatusLayout.setIsShowContentViewInLoadingValue(true);
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);    //在webView加载之前先显示loading页面
        // Exposes JsBridge to page scripts as window.android, which setTitle also uses to call
        // back into itself.
        webView.addJavascriptInterface(jsBridge, "android");
        if ("url_post".equals(urlPost)) {    //如果是post加载方式
            // The POST path sends carId with the URL through the shared jump helper.
            WebviewJumpHelper.postUrlByX5(getBaseActivity(), webView, webUrl, carId);
        } else {    //如果是get加载方式
            webView.loadUrl(webUrl);
        }
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Only a finish at progress 100 counts. The content is shown only if no error was
                // flagged, and the flag is cleared so that the next load starts fresh; after an
                // error the no-network page stays up.
                if (WebViewHalfCarActivity.this.webView.getProgress() == 100) {
                    if (!hasLoadError) {
                        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                    }
                    hasLoadError = false;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                // The scheme helper sees every URL first, and the checks below run whatever it
                // does.
                if (mSchemeUtils != null) {
                    mSchemeUtils.shouldOverrideUrlLoading(url);
                }
                // Apply link: a logged-in user goes straight to the credit check with no target
                // URL; otherwise login is started with request code 18. pendingUrl is not set
                // here, so after login the check also runs without a target URL.
                if (url.contains("halfpric/epage")) {
                    ClickTracker.onEvent(getBaseActivity(), "Halfcar_ziliao_shenqing");
                    if (LoginUtils.isLogin()) {
                        fetchCreditStatus("vhicle_jinrong_apply", "");
                    } else {
                        Intent loginActivity = new Intent(getBaseActivity(), UserLoginActivity.class);
                        loginActivity.putExtra("login_title", "登录");
                        loginActivity.putExtra("login_from_activity", "VehicleDetailHalfPrice");
                        startActivityForResult(loginActivity, 18);
                    }
                    return true;
                } else if (url.contains("terminal/terminal/info")) {
                    ClickTracker.onEvent(getBaseActivity(), "Halfcar_ziliao_shenqing");
                    if (LoginUtils.isLogin()) {  //已登录
                        AnalyticsUtils.sendEvent("c", "apply_halfplan#tel_num=" + LoginUtils.getUserInfo().getMobile() + "/from=1", "u2_49", false);
                        fetchCreditStatus("vhicle_jinrong_apply", url);
                    } else {
                        pendingUrl = url;
                        AnalyticsUtils.sendEvent("c", "apply_halfplan#tel_num=/from=2", "u2_49", false);
                        Intent loginActivity = new Intent(getBaseActivity(), UserLoginActivity.class);
                        loginActivity.putExtra("login_title", "登录");
                        loginActivity.putExtra("login_from_ss", "u2_49");
                        loginActivity.putExtra("login_from_activity", "VehicleDetailHalfPrice");
                        startActivityForResult(loginActivity, 18);
                    }
                    return true;
                } else if (url.contains("/s/v5a2/")) {
                    getBaseActivity().finish();
                } else if (url.startsWith("tel:")) {// tel:0123456789 打电话
                    final String phone = url.substring(url.indexOf(":") + 1);
                    if (LoginUtils.isLogin()) {
                        EventUtils.record(LoginUtils.getUserInfo().getMobile(), EventUtils.CALL_TYPE);
                    }
                    telNumber = phone;
                    callPhoneWithPermission();
                    return true;
                } else if (url.contains("new_user_apply/new_apply") || url.contains("wap/new_apply/creditapply")) {// 征信入口
                    if (LoginUtils.isLogin()) {
                        fetchCreditStatus("half_intro_apply", "");
                    } else {
                        Intent loginActivity = new Intent(getBaseActivity(), UserLoginActivity.class);
                        loginActivity.putExtra("login_title", "登录");
                        loginActivity.putExtra("login_from_activity", "VehicleDetailHalfPrice");
                        startActivityForResult(loginActivity, 19);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            // Sets the flag before onPageFinished runs, so that the content view does not replace
            // the no-network page.
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                hasLoadError = true;
                mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }


            // Any SSL error cancels that request, so a page with a certificate error does not
            // load.
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {

                sslErrorHandler.cancel();
            }
        });
    }

    /**
     * Posts the car id, plus the cached location when one exists under "AMAP_LOCATION" in MMKV.
     * The sss and gotURL arguments become origin and gotoUrl only when the request succeeds.
     */
    private void fetchCreditStatus(String sss, String gotURL) {
        RequestParams params = RequestParamsFactory.createParams();
        params.addBodyParameter("carid", carId);
        AMapLocation location = MMKV.defaultMMKV().decodeParcelable("AMAP_LOCATION", AMapLocation.class);
        if (location != null) {
            params.addBodyParameter("site_longitude", "" + location.getLongitude());
            params.addBodyParameter("site_latitude", "" + location.getLatitude());
        }
        requestHelper.request(Global.urlConfig.url_get_user_credit().getUrl(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int errCode, String resp) {
                Gson gson = U2Gson.getInstance();
                Type type = new TypeToken<JsonBean<UserCreditBean>>() {
                }.getType();
                // A non-null Gson instance is parsed through the instrumentation wrapper, which
                // takes the same arguments as Gson.fromJson.
                JsonBean<UserCreditBean> userCreditBeanJsonBean = (JsonBean<UserCreditBean>) (!(gson instanceof Gson)
                        ? gson.fromJson(resp, type)
                        : NBSGsonInstrumentation.fromJson(gson, resp, type));
                // The three fields must be set before openCreditPage is called, because it reads
                // them instead of taking arguments.
                creditStatus = userCreditBeanJsonBean.getData().getStatus();
                origin = sss;
                gotoUrl = gotURL;
                openCreditPage();
            }

            @Override
            public void onFailure(int httpStatusCode, Exception e, String errMsg) {
                // The error text "version_update" opens the update dialog, any other non-empty
                // text is shown as a toast, and an empty text shows nothing.
                if (!TextUtils.isEmpty(errMsg)) {
                    if ("version_update".equals(errMsg)) {
                        VersionUpdateDialogUtils.showVersionUpdateDialog(getBaseActivity());
                    } else {
                        ToastUtils.makeText(getBaseActivity(), errMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Does nothing without a status. When the required permissions are missing, it requests them
     * under code 1638 and returns, so routing only happens when the permissions are already held
     * at call time.
     */
    @PermissionRequest(requestCode = 1638)
    public void openCreditPage() {
        if (TextUtils.isEmpty(creditStatus)) return;
        if (!PermissionUtils.hasPermissions(getBaseActivity(), FingerprintPermissionUitls.PERMS_CALENDER_CONTACT)) {
            PermissionUtils.requestPermissions(getBaseActivity(), "", 1638, FingerprintPermissionUitls.PERMS_CALENDER_CONTACT);
            return;
        }

        FingerPrintConfig.upLoadFingerPrintData(getBaseActivity());
        Intent intent = new Intent();
        intent.putExtra("SHOW_SHARE_BUTTON", 1);
        intent.putExtra("car_id", carId);
        // Status 0 opens gotoUrl with GET, or, when gotoUrl is empty, the QA list page by POST.
        // Any other value opens the credit report page by POST, with "webviewhalf_lookresult" as
        // the final origin extra.
        if (TypeConversionUtils.string2Int(creditStatus) == 0) {
            intent.putExtra("origin", origin);
            if (!TextUtils.isEmpty(gotoUrl)) {
                intent.putExtra("webview_goto_url", gotoUrl);
            } else {
                intent.putExtra("webview_goto_url", Global.urlConfig.url_qa_lists().getUrl());
                intent.putExtra("url_post", "url_post");
            }
        } else {
            intent.putExtra("origin", origin);
            intent.putExtra("origin", "webviewhalf_lookresult");
            intent.putExtra("webview_goto_url", Global.urlConfig.url_user_credit_report_wb().getUrl());
            intent.putExtra("url_post", "url_post");
        }
        // The built intent is handed to the router path "/webViewUserCredit", which starts the
        // credit web screen.
        XRouterUtil.factory(this, XRouterConstant.getUri("webViewUserCredit", "/webViewUserCredit"), intent).start();
    }


    @Override
    public WebView getWebView() {
        return webView;
    }

    /**
     * The back key first steps back through web history; only when there is none does it close the
     * activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * JsBridge
     */
    public class JsBridge {
        /**
         * 设置title
         *
         * @param title
         * @param key
         */
        @JavascriptInterface
        public void setTitle(final String title, String key) {
            // The title is stored under its key even when it is empty.
            titleMap.put(key, title);
            if (TextUtils.isEmpty(title)) {
                // An empty title makes the page call setTitle again with its own document.title
                // under the same key. For example, setTitle("", "k") runs
                // window.android.setTitle(document.title, 'k').
                final String js = "javascript:window.android.setTitle(document.title, '" + key + "');";
                // Bridge calls arrive off the UI thread, so the web view and title view are
                // touched only inside runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(js);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        titleView.setText(title);
                    }
                });
            }
        }

        @JavascriptInterface
        public void vedioCar(String url) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            Uri uri = Uri.parse(url);
            if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType);
            // The view intent is started through the inherited startFromOwnPage together with the
            // web view.
            startFromOwnPage(webView, intent);
        }
    }

    /**
     * Results are first forwarded to the share SDK. Only RESULT_OK (-1) continues, with code 18
     * for the apply and terminal logins and code 19 for the credit entry login.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (-1 == resultCode) {
            if (18 == requestCode) {
                // The city id stays empty when no city view or city id is stored.
                String mCityId = "";
                if (CityInfoProvider.getCityView(getThis()) != null
                        && !TextUtils.isEmpty(CityInfoProvider.getCityView(getThis()).getCityid())) {
                    mCityId = CityInfoProvider.getCityView(getThis()).getCityid();
                }
                AnalyticsUtils.sendEvent("c", "apply_halfplan#tel_num=" + LoginUtils.getUserInfo().getMobile() + "/from=3", "u2_49", false);
                if (TextUtils.isEmpty(pendingUrl)) {
                    fetchCreditStatus("vhicle_jinrong_apply", "");
                } else {
                    fetchCreditStatus("vhicle_jinrong_apply", pendingUrl + "&u=" + LoginUtils.getUserInfo().getU() + "&x=" + LoginUtils.getUserInfo().getX() + "&login_mobile=" + LoginUtils.getUserInfo().getMobile() + "&city_id=" + mCityId);
                }
            } else if (19 == requestCode) {
                fetchCreditStatus("half_intro_apply", "");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the scheme helper asks to go back to native screens, the activity closes without
        // the base back handling.
        if (null != mSchemeUtils && mSchemeUtils.isGoBackToNative()) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Releases the share SDK after the base teardown, then tells the instrumentation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        if ((this.instrumentation != null))
            this.instrumentation.onDestroy();
    }

    /**
     * Starts true and is cleared on the first onResume, so the page loads once and is not reloaded
     * on returning from login or other screens.
     */
    private boolean isNotFirstVisible = true;
    /**
     * Shared by onReceivedError, which sets it, and onPageFinished, which reads and clears it.
     */
    private boolean hasLoadError = false;
    /**
     * Terminal info URL kept across login by request code 18; an empty value means no target URL.
     */
    private String pendingUrl = "";

    /**
     * The page load and the analytics page start run only on the first resume, while the
     * instrumentation hooks run on every resume.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        if ((this.instrumentation != null))
            this.instrumentation.onResumeBefore();
        super.onResume();
        if (isNotFirstVisible) {
            isNotFirstVisible = false;
            loadUrlFromIntent();
            MobclickAgent.onPageStart("WebViewActivity");
            MobclickAgent.onResume(this);
        }
        if ((this.instrumentation != null))
            this.instrumentation.onResumeAfter();

    }

    /**
     * Ends the analytics page on every pause.
     */
    @Override
    public void onPause() {
        if ((this.instrumentation != null))
            this.instrumentation.onPauseBefore();
        super.onPause();
        MobclickAgent.onPageEnd("WebViewActivity");
        MobclickAgent.onPause(this);
        if ((this.instrumentation != null))
            this.instrumentation.onPauseAfter();
    }

    /**
     * 要打的电话
     */
    private String telNumber = "";

    /**
     * A comma after the first character marks an extension. For "4001234567,89", the call window
     * gets "89" and the full string; a string without a comma, or with a comma at index 0, is
     * dialed as is.
     */
    private void dialPhone() {
        if (telNumber.indexOf(",") > 0) {//带分机号的电话
            String extension = telNumber.substring(telNumber.indexOf(",") + 1);
            CallConsultWondowUtils.initCallConsultWindow(getBaseActivity(), extension, telNumber);
        } else {//普通电话,直接打
            PhoneCallCommonUtils.callPhone(this, telNumber);
        }
    }

    /**
     * Dials at once when CALL_PHONE is granted; otherwise it requests the permission under code 2
     * and does not dial in this call.
     */
    @PermissionRequest(requestCode = 2)
    public void callPhoneWithPermission() {
        if (PermissionUtils.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            dialPhone();
        } else {
            PermissionUtils.requestPermissions(this, "", 2, new String[]{Manifest.permission.CALL_PHONE});
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
    }

    /**
     * Only a permanent denial of code 1638, the calendar and contact permissions for the credit
     * page, shows the settings dialog; a denial of the phone permission shows nothing extra.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (PermissionUtils.isPermanentlyDenied(getBaseActivity(), perms)) {
            if (1638 == requestCode) {
                new EnterPermissionDeniedDialog(getBaseActivity(), null).setPermissionText("日历").show();
            }
        }
    }


    /**
     * Returns this activity, the same object getBaseActivity returns.
     */
    @Override
    public BaseActivity getThis() {
        return this;
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    /**
     * Reports post-create to the performance agent before the base call.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        // Reports post-resume to the performance agent before the base call.
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        // Brackets the base restart with begin and end events for the performance agent.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // Reports the start to the application state monitor, then wraps the base call with the
        // instrumentation hooks.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        if ((this.instrumentation != null)) {
            this.instrumentation.onStartBefore();
        }
        super.onStart();
        if ((this.instrumentation != null)) {
            this.instrumentation.onStartAfter();
        }
    }

    @Override
    public void onStop() {
        // Reports the stop to the state monitor before the base call.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Every activity started for a result, including the login screens with codes 18 and 19,
        // is reported to the instrumentation first.
        if ((this.instrumentation != null))
            this.instrumentation.startActivityForResult(intent);
        super.startActivityForResult(intent, requestCode, options);
    }
}
