/*
 * Shows a web page in an X5 WebView with a back button, a title bar and a refresh button, and
 * links the page to phone calls and WeChat payment. loadIntentArgs reads the start URL and the pay
 * intercept path from the intent, then loadPage installs a chrome client for progress and titles,
 * a JavaScript bridge named "android", and a web client. The web client turns tel: links into
 * calls, and intercepted pay URLs into a server request followed by a WeChat payment through
 * PayManager. The outcome is returned to the page through its onPayReturn function. Page titles
 * are cached per URL key in titleMap, which the chrome client, web client and bridge all share.
 */
package com.solrino.usedcar.ui.fragment.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.solrino.pay.PayManager;
import com.solrino.usedcar.R;
import com.solrino.usedcar.helper.PostUrlLoader;
import com.solrino.usedcar.bean.resp.pay.UxinWXPay;
import com.solrino.usedcar.ui.fragment.webview.view.X5ProgressWebView;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.IntentUtils;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.EventUtils;
import com.selvovel.commonmodules.utils.PhoneUtils2;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.commonmodules.utils.UrlUtils;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.modules.easypermissions.PermissionRequest;
import com.selvovel.modules.easypermissions.PermissionUtils;
import com.selvovel.support.statuspage.view.StatusPageView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class WebViewMaintenanceServiceActivity extends BaseWebActivity {

    private ViewGroup containerView;
    private TextView backView, titleView;
    private X5ProgressWebView webView;
    private ImageView shareView, refreshView;
    private String gotoUrl;
    private String interceptUrl;//拦截微信支付支付的url
    /**
     * Page titles keyed by UrlUtils.getUrlKey of the page URL, filled by onReceivedTitle and
     * JsBridge.setTitle and read back in onPageFinished so a revisited page gets its stored title
     * again.
     */
    private HashMap<String, String> titleMap = new HashMap<>();
    /**
     * Shown when a page reports an empty title or one that contains gotoUrl; stays empty if the
     * intent extra is absent.
     */
    private String defaultTitle = "";
    private boolean titleFixed = false;
    private String wxPayReturnUrl;
    private HttpRequestHelper requestHelper;
    private PayManager payManager;
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
    /**
     * Set from the last tel: link the page opened, and read by dialNumber, which may run only
     * after the permission request in callPhone returns.
     */
    private String phoneNumber = "";
    private String payQuery = ""; //如果拦截到的微信支付多传了参数的话返回给页面

    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    public Object getHostObject() {
        return getBaseActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        // The base class must be created and the layout set before initViews looks up the views
        // and statusPage is attached to the container.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initViews();
        statusPage.attachTo(containerView);
        wxApi.registerApp("YOUR_WX_APP_ID");
        requestHelper = new HttpRequestHelper(getBaseActivity());
        payManager = PayManager.getInstance();
        // Must follow initViews, because loadIntentArgs touches shareView and may call loadPage,
        // which uses webView and titleView.
        loadIntentArgs();
        initStatusPage();
        bindClicks();

        View decorView = findViewById(android.R.id.content);
        if(decorView instanceof ContentFrameLayout){
            ((ContentFrameLayout) decorView).b= instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    private void initStatusPage() {
        statusPage.setNoNetContent(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        statusPage.setOnActionClickListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onActionClick(View view, int vId) {
                int clickedId = view.getId();
                // Only the no-network reload button reloads the page; a click on any other action,
                // including the empty-page reload, does nothing.
                if (clickedId != com.selvovel.commonmodules.R.id.empty_reload && clickedId == com.selvovel.commonmodules.R.id.nonet_reload) {
                    loadPage();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // pageHandler comes from the base class; when it reports that the screen should finish,
        // the activity closes instead of taking the default back handling.
        if (pageHandler != null && pageHandler.shouldFinish()) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    public void loadIntentArgs() {
        gotoUrl = getIntent().getStringExtra("webview_goto_url");
        interceptUrl = getIntent().getStringExtra("webview_intercept_url");
        wxPayReturnUrl = getIntent().getStringExtra("wx_pay_return_url");
        // Without a start URL nothing is loaded, the title is not set and the share button keeps
        // its layout visibility.
        if (TextUtils.isEmpty(gotoUrl)) {
            return;
        }
        defaultTitle = getIntent().getStringExtra("webview_tv_title");
        shareView.setVisibility(View.GONE);
        loadPage();
    }

    private void initViews() {
        containerView = (ViewGroup) findViewById(R.id.vgContainer);
        backView = (TextView) findViewById(R.id.tvBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        webView = (X5ProgressWebView) findViewById(R.id.wb_webview);
        shareView = (ImageView) findViewById(R.id.ivShare);
        refreshView = (ImageView) findViewById(R.id.ivRefresh);
    }

    private void bindClicks() {
        backView.setOnClickListener(this);
        refreshView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int vId = v.getId();
        if (vId == R.id.tvBack) {
            getBaseActivity().finish();
        } else if (vId == R.id.ivRefresh) {
            // Refresh reloads the start URL, not the page currently shown, so any in-page
            // navigation is lost.
            PostUrlLoader.load(getBaseActivity(), webView, gotoUrl, "");
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @SuppressLint("JavascriptInterface")
    private void loadPage() {
        // Called again on each reload from the status page, so the clients and the bridge are
        // installed anew each time.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // Grants location access to every origin asking for it, without retaining the
                // grant.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webView.updateProgress(view, newProgress);
                super.onProgressChanged(view, newProgress);
            }


            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A missing title, or one that only echoes the start URL, falls back to
                // defaultTitle and is not cached; any other title is cached under the key of the
                // current URL.
                if (TextUtils.isEmpty(title) || title.contains(gotoUrl)) {
                    titleView.setText(defaultTitle);
                } else {
                    titleMap.put(UrlUtils.getUrlKey(view.getUrl()), title);
                    titleView.setText(title);
                }

                super.onReceivedTitle(view, title);
            }
        });
        JsBridge jsBridge = new JsBridge();
        statusPage.setIsShowContentViewInLoadingValue(true);
        // Status 10 is set before loading; onPageFinished and the pay callbacks replace it with
        // 11, and onReceivedError sets 14.
        statusPage.setStatus(10);
        // Exposes JsBridge to page scripts as window.android, which setTitle also relies on when
        // it asks the page for document.title.
        webView.addJavascriptInterface(jsBridge, "android");
        PostUrlLoader.load(getBaseActivity(), webView, gotoUrl, "");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String titleKey = UrlUtils.getUrlKey(url);
                // Restores a title cached for this URL key, such as one set earlier through the
                // bridge, since the chrome client may not report a title again when going back.
                if (titleMap != null && titleMap.size() > 0 && !TextUtils.isEmpty(titleMap.get(titleKey))) {
                    titleView.setText(titleMap.get(titleKey));
                }
                statusPage.setStatus(11);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (pageHandler != null) {
                    pageHandler.onUrlLoading(url);
                }
                // Everything after the first colon becomes the number, so "tel:100,2" stores
                // "100,2"; the event is logged with the user's mobile only when logged in, and the
                // WebView never navigates to the tel: URL.
                if (url.startsWith("tel:")) {//加入网站的拨号操作
                    String phoneNumber = url.substring(url.indexOf(":") + 1);
                    if (LoginUtils.isLogin()) {
                        EventUtils.onEvent(LoginUtils.getUserInfo().getMobile(), EventUtils.EVENT_CALL);
                    }
                    WebViewMaintenanceServiceActivity.this.phoneNumber = phoneNumber;
                    WebViewMaintenanceServiceActivity.this.callPhone();
                    return true;
                } else {
                    String[] splits = url.split("[?]");
                    if (splits.length >= 2
                            && !TextUtils.isEmpty(splits[0])
                            && !TextUtils.isEmpty(splits[1])
                            && !TextUtils.isEmpty(interceptUrl)
                            && splits[0].endsWith(interceptUrl)) {//微信支付
                        requestWxPay(splits[1]);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                statusPage.setStatus(14);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load rather than proceeding with it.
                handler.cancel();
            }
        });
    }

    //微信支付
    private void requestWxPay(String payQueryTmp) {
        RequestParams reqParams = RequestParamsFactory.createDefault();
        // Only the first key and value become a body parameter: "orderId=5" sends orderId=5, while
        // "a=1&b=2" splits into a, "1&b" and 2 and sends a="1&b". A query without "=" sends no
        // parameter and leaves payQuery at its previous value.
        String[] splits = payQueryTmp.split("=");
        if (splits.length >= 2) {
            reqParams.addBodyParameter(splits[0], splits[1]);//只做一个参数的拦截
            payQuery = payQueryTmp;
        }
        requestHelper.request(ApiConfig.ApiUrls.getWxPayUrl(), reqParams, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                statusPage.setIsShowContentViewInLoadingValue(true);
                statusPage.setStatus(10);
            }

            @Override
            public void onSuccess(int httpCode, String jsonStr) {
                Gson gson = ApiConfig.gson;
                Type type = new TypeToken<JsonBean<UxinWXPay>>() {
                }.getType();
                // The response is parsed through the instrumentation wrapper when the shared Gson
                // is present; a null or dataless response just clears the loading status without
                // paying.
                JsonBean<UxinWXPay> jsonBean = (JsonBean<UxinWXPay>) (!(gson instanceof Gson)
                        ? gson.fromJson(jsonStr, type)
                        : NBSGsonInstrumentation.fromJson(gson, jsonStr, type));
                final UxinWXPay uxinWXPay = jsonBean == null ? null : jsonBean.getData();
                if (uxinWXPay == null) {
                    statusPage.setStatus(11);
                    return;
                }
                // The fixed "Sign=WXPay" string is passed as the package value, and the other
                // order fields come from the server response.
                payManager.wxPay(getBaseActivity(),
                        uxinWXPay.getAppid(),
                        uxinWXPay.getPartnerid(),
                        uxinWXPay.getPrepayid(),
                        "Sign=WXPay",
                        uxinWXPay.getNocestr(),
                        uxinWXPay.getTimestamp(),
                        uxinWXPay.getSign(),
                        new PayManager.PayCallback() {
                            @Override
                            public void onSuccess(Object obj) {
                                // Calls the page's onPayReturn with the intercepted query and 1
                                // for success or 0 for failure; the query is escaped because it is
                                // placed inside a single-quoted JavaScript string.
                                webView.loadUrl("javascript:onPayReturn('" + escapeJsString(payQuery) + "',1)");
                            }

                            @Override
                            public void onFailure(Object obj, int errorCode) {
                                webView.loadUrl("javascript:onPayReturn('" + escapeJsString(payQuery) + "',0)");
                            }
                        });
                // The loading status is cleared as soon as the payment is handed to PayManager,
                // without waiting for its callback.
                statusPage.setStatus(11);
            }

            @Override
            public void onFailure(int httpCode, HttpException e, String errorMsg) {
                statusPage.setStatus(11);
            }
        });
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '%' || c == '<' || c == '>'
                    || c == '&' || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the page history unless the current page's original URL is the start
        // URL; in every other case the activity finishes, and the key event is still passed to the
        // base class afterwards.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() && !gotoUrl.equals(webView.getOriginalUrl())) {
            Log.e("dbg","onKeyDown");
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("dbg","finish");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Methods called by page scripts through window.android; these calls do not arrive on the UI
     * thread, so all view and WebView work is posted with runOnUiThread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void setTitle(final String title, String titleKey) {
            // The title is cached even when empty; the follow-up call made with document.title
            // then overwrites that entry under the same key.
            titleMap.put(titleKey, title);
            if (TextUtils.isEmpty(title)) {
                // With no title supplied, asks the page to call setTitle again with its own
                // document.title and the same escaped key.
                final String getTitleJs = "javascript:window.android.setTitle(document.title, '" + escapeJsString(titleKey) + "');";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(getTitleJs);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("dbg","tvTitle------3>"+title);
                        titleView.setText(title);
                    }
                });
            }
        }

        @JavascriptInterface
        public void vedioCar(String url) {
            // The MIME type is derived from the URL's file extension and is null when the
            // extension is unknown, in which case the intent carries only the URI.
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            Uri uri = Uri.parse(url);
            // Only http and https URLs are opened; any other scheme is ignored.
            if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
                return;
            }
            final Intent in = new Intent(Intent.ACTION_VIEW);
            in.setDataAndType(uri, mimeType);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The check runs on the UI thread because it reads the WebView's current URL;
                    // pages not on an own host cannot start the viewer, and a missing viewer app
                    // is only logged.
                    if (!com.selvovel.commonmodules.webview.view.X5ProgressWebView.isOwnHost(webView.getUrl())) {
                        return;
                    }
                    try {
                        startActivity(in);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        if (instrumentation != null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();
        try {
            // The WebView's onResume is invoked through reflection, and any failure is printed and
            // ignored so resuming the activity continues.
            webView.getClass()
                    .getMethod("onResume")
                    .invoke(webView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MobclickAgent.onPageStart("WebViewMaintenanceServiceActivity");
        MobclickAgent.onResume(this);
        if (instrumentation != null) {
            instrumentation.onResumeAfter();
        }
    }

    @Override
    public void onPause() {
        if (instrumentation != null) {
            instrumentation.onPauseBefore();
        }
        super.onPause();
        try {
            // Mirrors onResume: the WebView's onPause is invoked by reflection and failures are
            // ignored.
            webView.getClass()
                    .getMethod("onPause")
                    .invoke(webView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MobclickAgent.onPageEnd("WebViewMaintenanceServiceActivity");
        MobclickAgent.onPause(this);
        if (instrumentation != null) {
            instrumentation.onPauseAfter();
        }
    }

    private void dialNumber() {
        // A comma after the first character marks an extension: "100,2" passes "2" as the
        // extension along with the full string; a number without a comma, or one starting with a
        // comma, is dialled as it is.
        if (phoneNumber.indexOf(",") > 0) {
            String sms = phoneNumber.substring(phoneNumber.indexOf(",") + 1);
            PhoneUtils2.dialWithExtension(getBaseActivity(), sms, phoneNumber);
        } else {
            IntentUtils.dial(getBaseActivity(), phoneNumber);
        }
    }

    /**
     * Request code 2 ties this method to the permission request below; without CALL_PHONE it only
     * asks for the permission and does not dial here.
     */
    @PermissionRequest(requestCode = 2)
    public void callPhone() {
        if (PermissionUtils.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            dialNumber();
        } else {
            PermissionUtils.requestPermissions(this, "", 2, new String[]{Manifest.permission.CALL_PHONE});
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
    }

    /**
     * Gives inner classes and helpers this activity typed as BaseActivity.
     */
    public BaseActivity getBaseActivity() {
        return this;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instrumentation != null) {
            instrumentation.onDestroy();
        }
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
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        if (instrumentation != null) {
            instrumentation.onStartBefore();
        }
        super.onStart();                                     
        if (instrumentation != null) {
            instrumentation.onStartAfter();
        }
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    /**
     * Reports every launched intent to the instrumentation before the base class starts the
     * activity.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }

}
