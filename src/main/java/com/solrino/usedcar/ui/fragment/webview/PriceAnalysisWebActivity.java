/*
 * Hosts a web page of a car price analysis inside an in-app web view, with a native title bar and
 * a bottom bar of consult and ask-price buttons. onCreate binds views, reads the intent through
 * loadIntentData and, when a URL was passed, loadWebPage installs the clients and a JavaScript
 * bridge and loads it. The WebViewClient intercepts links that point at a car listing, pulls a car
 * id (and any amid pair) from the URL and opens the native car detail screen. Clicks on the bottom
 * buttons go to ask-price, online consult or phone call flows. The lifecycle overrides wrap each
 * super call with tracing hooks.
 */
package com.solrino.usedcar.ui.fragment.webview;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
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
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.fragment.webview.view.X5ProgressWebView;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.global.ApiConfig;
import com.selvovel.commonmodules.global.NetworkUtils;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.stats.ConsultStats;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.UrlUtils2;
import com.selvovel.details.utils.CarDetailUtils;
import com.selvovel.modules.easypermissions.PermissionRequest;
import com.selvovel.modules.easypermissions.PermissionUtils;
import com.selvovel.modules.manager.CityManager;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.u2market.bean.PhoneCallNeedParamBean;
import com.selvovel.u2market.config.U2MarketConfig;
import com.selvovel.u2market.helper.ConsultHelper;
import com.selvovel.u2market.helper.ConsultNavigator;
import com.selvovel.u2market.helper.PhoneCallHelper;

/**
 * The inherited statusPage and webHelper fields are shared with BaseWebActivity, so their state is
 * set both here and in the base class.
 */
@NBSInstrumented public class PriceAnalysisWebActivity extends BaseWebActivity {

    private HttpRequestHelper pageHelper;
    private X5ProgressWebView webView;
    private ImageButton backButton;
    private TextView titleView;
    private ViewGroup container;

    /**
     * The following fields are filled from intent extras in loadIntentData and read later by the
     * click handlers and the analytics event strings.
     */
    private String carId;
    private String serieId;
    private String cityId;
    private String zgCarFlag;
    /**
     * URL of the page to show; when it is empty the activity never loads a page and never sets up
     * the bottom bar.
     */
    private String gotoUrl;
    private String imIsExt;
    /**
     * Fallback title: setTitleText shows this value whenever it is handed an empty title or the
     * literal "车价分析报告".
     */
    private String titleText = "";
    private String modelName;
    private String serieName;

    private PhoneCallNeedParamBean phoneParam;

    //已售页面隐藏底部按钮
    private LinearLayout bottomLayout;
    private TextView phoneConsultView;
    private TextView askPriceView;
    private DetailCarViewBean carBean;

    /**
     * The value "1" shows the ask-price button; any other value, including null, hides it and
     * restyles the phone consult button.
     */
    private String isShowAskPrice;

    // 金融特惠标志
    private boolean isJinrongTehui = false;

    /**
     * Single helper reused for every ask-price click made from this screen.
     */
    ConsultHelper askPriceHelper = new ConsultHelper();

    @Override
    public Object getActivityContext() {
        return getBaseActivity();
    }

    /**
     * Receives the before/after calls made around each lifecycle method below; each call site
     * checks for null first.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    /**
     * The order matters: views must be bound before the status page takes the container and before
     * loadIntentData writes to the title and bottom bar; tracing starts first and exits last so it
     * spans the whole method.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis_web);
        bindViews();
        pageHelper = new HttpRequestHelper(getBaseActivity());
        statusPage.attachContainer(container);
        loadIntentData();
        showNoNetPage();

        bindListeners();

        {
            View view = findViewById(android.R.id.content);
            if (view instanceof ContentFrameLayout) {
                ((ContentFrameLayout) view).b = instrumentation;
            }
        }

        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    /**
     * Configures the no-network page and its retry button; the empty-page reload id is matched but
     * deliberately does nothing.
     */
    private void showNoNetPage() {
        initNoNetView(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        statusPage.setOnStatusClickListener(new StatusPageView.StatusPageListener() {
            @Override public void onViewClick(View view, int id) {
                int viewId = view.getId();
                if (viewId == com.selvovel.commonmodules.R.id.empty_reload) {

                } else if (viewId == com.selvovel.commonmodules.R.id.nonet_reload) {
                    // Before retrying, the status page is set so the content view is not shown
                    // during loading, then switched to status 10 and the page is requested again.
                    statusPage.setIsShowContentViewInLoadingValue(false);
                    statusPage.setStatus(10);
                    loadWebPage();

                }
            }
        });

    }

    private void bindViews() {
        container = (ViewGroup) findViewById(R.id.vgContainer);
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        titleView = (TextView) findViewById(R.id.tv_realpicture_title);
        webView = (X5ProgressWebView) findViewById(R.id.wb_webview);
        bottomLayout = (LinearLayout) findViewById(R.id.llBottom);
        phoneConsultView = (TextView) findViewById(R.id.tvPhoneConsult);
        askPriceView = (TextView) findViewById(R.id.tvAskPrice);
    }

    /**
     * Only forwards to the superclass; no request codes are handled here.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * When the base helper says back should close the screen, the activity finishes without
     * letting the superclass handle back.
     */
    @Override public void onBackPressed() {
        if (webHelper != null && webHelper.isFinishOnBack()) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Reads all extras first, then returns early when there is no URL, so the title, the bottom
     * bar, the car bean and the page load are all skipped in that case.
     */
    public void loadIntentData() {
        gotoUrl = getIntent().getStringExtra("webview_goto_url");
        carId = getIntent().getStringExtra("car_id");
        serieId = getIntent().getStringExtra("serie_id2");
        cityId = getIntent().getStringExtra("city_id");
        zgCarFlag = getIntent().getStringExtra("is_zg_car");
        modelName = getIntent().getStringExtra("model_name");
        serieName = getIntent().getStringExtra("serie_name");
        // Phone call parameters used by askPrice (for the zg-car flag) and by callPhone.
        phoneParam = getIntent().getParcelableExtra("phone_param");
        isJinrongTehui = getIntent().getBooleanExtra("is_jinrong_tehui", false);

        if (TextUtils.isEmpty(gotoUrl)) return;

        titleText = getIntent().getStringExtra("webview_tv_title");
        imIsExt = getIntent().getStringExtra("im_is_ext");

        setTitleText(titleText);

        boolean is_yishou = getIntent().getBooleanExtra("is_yishou", false);
        if (is_yishou) {
            bottomLayout.setVisibility(View.GONE);
        }

        // The car detail arrives as a JSON string and is parsed into a DetailCarViewBean, which
        // the consult and ask-price handlers read later.
        String carjson = getIntent().getStringExtra("car_detail");
        Gson gson = U2MarketConfig.gson;
        carBean = (DetailCarViewBean) (!(gson instanceof Gson) ? gson.fromJson(carjson, DetailCarViewBean.class)
                : NBSGsonInstrumentation.fromJson((Gson) gson, carjson, DetailCarViewBean.class));
        isShowAskPrice = carBean.getIs_show_ask_price();
        // Online consult must be both enabled and possible for the car before the phone button is
        // relabelled; phoneConsult later branches on this label text.
        if (CarDetailUtils.isOnlineConsultEnabled(carBean) && CarDetailUtils.canConsultOnline(carBean)) {
            phoneConsultView.setText("在线咨询");
        }
        if ("1".equals(isShowAskPrice)) {
            askPriceView.setVisibility(View.VISIBLE);
            askPriceView.setText("我要优惠");
        } else {
            askPriceView.setVisibility(View.GONE);
            phoneConsultView.setBackgroundColor(
                    ContextCompat.getColor(this, com.selvovel.u2market.R.color.color_f85d00));
            phoneConsultView.setTextColor(Color.WHITE);
        }
        // The page is loaded last, after the bottom bar state is settled.
        loadWebPage();
    }

    /**
     * An empty title or the report's default title falls back to the field titleText, so a generic
     * page title never replaces the caller's title.
     */
    private void setTitleText(String titleText) {
        if (!TextUtils.isEmpty(titleText) && !"车价分析报告".equals(titleText)) {
            titleView.setText(titleText);
        } else {
            titleView.setText(this.titleText);
        }
    }

    /**
     * Does nothing without a URL; otherwise it installs the chrome client, the JavaScript bridge
     * under the name "android" and the page client, and it is called again by the no-network
     * retry.
     */
    private void loadWebPage() {
        if (TextUtils.isEmpty(gotoUrl)) return;
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            //数据加载
            public void onProgressChanged(WebView view, int newProgress) {

                // The custom web view draws its own progress bar from this callback.
                webView.updateProgress(view, newProgress);

                super.onProgressChanged(view, newProgress);
            }

            @Override public void onReceivedTitle(WebView view, String title) {
                // A title that contains the loaded URL, as when a page has no title of its own, is
                // ignored and the intent's title is kept.
                if (!TextUtils.isEmpty(title) && !title.contains(gotoUrl)) {
                    setTitleText(title);
                } else {
                    if (!TextUtils.isEmpty(titleText)) {
                        setTitleText(titleText);
                    }
                }
                super.onReceivedTitle(view, title);
            }
        });
        JsBridge jsBridge = new JsBridge();
        webView.addJavascriptInterface(jsBridge, "android");
        webView.loadUrl(gotoUrl);
        webView.setWebViewClient(new WebViewClient() {

            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Status 11 is set once any page finishes loading.
                statusPage.setStatus(11);
            }

            // Lets the helper see each URL, then turns car listing links into native car detail
            // screens; returning true stops the web view from loading that URL.
            @Override public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (webHelper != null) {
                    webHelper.onUrlLoading(url);
                }
                // First form: a link under a mobile site "/c/" path or on the che host, where the
                // car id is the last path segment before its dot.
                if (url.startsWith("http://m.carsite.example/c/") || url.startsWith(
                        ApiConfig.ApiUrls.getMobileSiteUrl() + "/c/") || url.contains(
                        UrlUtils2.formatUrl("http://che.m.carsite.example"))) {
                    String amid = "";
                    boolean isFromNewWorld = false;

                    // Scans the query pairs; a fromraffle=h5 pair keeps the link in the web view,
                    // and a pair beginning with "amid" is kept whole, for example "amid=7" stays
                    // "amid=7", not just "7".
                    String[] s = url.split("\\?");
                    if (s.length >= 2) {
                        String ss = s[1];
                        String[] split = ss.split("&");
                        for (int i = 0; i < split.length; i++) {
                            String st = split[i];
                            if (!TextUtils.isEmpty(st) && st.contains("fromraffle=h5")) {
                                isFromNewWorld = true;
                                break;
                            }
                            if (st.contains("amid=")) {
                                if (st.indexOf("amid") == 0) {
                                    amid = st;
                                }
                            }
                        }
                        if (isFromNewWorld) {
                            return super.shouldOverrideUrlLoading(webView, url);
                        }
                    }

                    Intent intent = new Intent();
                    if (url.lastIndexOf('.') < url.lastIndexOf('/') + 1) {
                        return super.shouldOverrideUrlLoading(webView, url);
                    }
                    intent.putExtra("car_id", url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.')));

                    intent.putExtra("amid", amid);

                    // If the city service is not available the link is still consumed and nothing
                    // opens.
                    if (CityManager.getService() != null) {
                        CityManager.getService().startCarDetail(getBaseActivity(), intent);
                    }
                    return true;

                } else {
                    // Second form: a last path segment like "che123.html" or "che123h.html"; any
                    // exception while cutting it, such as a bad substring range, is caught and the
                    // URL loads normally.
                    try {
                        String[] sss = url.split("[?]");
                        String allPockUrl = sss[0];
                        String cutAll = allPockUrl.substring(allPockUrl.lastIndexOf("/") + 1, allPockUrl.length());
                        if (cutAll.startsWith("che") && cutAll.endsWith(".html")) {

                            // For "che123.html", indexOf("e") is 2 and indexOf(".") is 6, so
                            // oneSubstring is "123". For "che123h.html" oneSubstring is "123h",
                            // which fails the digit test, and twoSubstring cut up to "h." gives
                            // "123".
                            String oneSubstring = cutAll.substring(cutAll.indexOf("e") + 1, cutAll.indexOf("."));
                            String twoSubstring = "";
                            if (cutAll.contains("h.")) {
                                twoSubstring = cutAll.substring(cutAll.indexOf("e") + 1, cutAll.indexOf("h."));
                            }
                            String isRight = "";
                            if (!TextUtils.isEmpty(oneSubstring) &&
                                    isAllDigits(oneSubstring)) {
                                Log.e("regex", "regex");
                                isRight = oneSubstring;
                            }

                            // When both candidates are digits the second one wins because it is
                            // checked last.
                            if (!TextUtils.isEmpty(twoSubstring) &&
                                    isAllDigits(twoSubstring)) {
                                Log.e("regex", "regex");

                                isRight = twoSubstring;
                            }
                            if (!TextUtils.isEmpty(isRight)) {

                                String amid = "";
                                boolean isFromNewWorld = false;

                                if (sss.length >= 2) {
                                    String ss = sss[1];
                                    String[] split = ss.split("&");
                                    for (int i = 0; i < split.length; i++) {
                                        String st = split[i];
                                        // This form also keeps fromraffle=worldCup links in the
                                        // web view, which the first form does not.
                                        if (st.contains("fromraffle=h5") || st.contains("fromraffle=worldCup")) {
                                            isFromNewWorld = true;
                                            break;
                                        }
                                        if (st.contains("amid=")) {
                                            if (st.indexOf("amid") == 0) {
                                                amid = st;
                                            }
                                        }
                                    }
                                }
                                if (isFromNewWorld) {
                                    return super.shouldOverrideUrlLoading(webView, url);
                                }
                                Intent intent = new Intent();
                                intent.putExtra("car_id", isRight);
                                intent.putExtra("amid", amid);
                                if (CityManager.getService() != null) {
                                    CityManager.getService().startCarDetail(getBaseActivity(), intent);
                                }
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any load error switches the status page to status 14, which the no-network retry
                // button responds to.
                statusPage.setStatus(14);
            }

            @Override public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            // Certificate errors cancel the load instead of proceeding, and the superclass is not
            // called.
            @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

        });
    }

    /**
     * Walks the string from the end and fails on the first non-digit character; an empty string
     * returns true, so callers check emptiness first.
     */
    public boolean isAllDigits(String s) {
        int size = s.length();
        for (int i = size; --i >= 0; )
            if (!Character.isDigit(s.charAt(i))) return false;
        return true;
    }

    @Override public WebView getWebView() {
        return webView;
    }

    /**
     * Methods exposed to page scripts as window.android; they may run off the UI thread, so view
     * work is posted with runOnUiThread.
     */
    public class JsBridge {
        private String toJsString(String value) {
            return new Gson().toJson(value == null ? "null" : value).replace("%", "\\u0025");
        }

        /**
         * With an empty title the bridge asks the page to call setTitle again with document.title;
         * a non-empty title is shown through setTitleText.
         */
        @JavascriptInterface public void setTitle(final String title, final String callbackName) {
            if (TextUtils.isEmpty(title)) {
                final String quote = "javascript:window.android.setTitle(document.title, " + toJsString(callbackName) + ");";
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        webView.loadUrl(quote);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        setTitleText(title);
                    }
                });
            }
        }

        /**
         * Opens a video URL in an external app, limited to http and https; the MIME type comes
         * from the URL's extension and may be null.
         */
        @JavascriptInterface public void vedioCar(String videoUrl) {

            String extension = MimeTypeMap.getFileExtensionFromUrl(videoUrl);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(videoUrl);
            if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
                return;
            }
            intent.setDataAndType(uri, mimeType);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The web view's current URL is read on the UI thread, and the video opens
                    // only while the web view is on a host that isOwnHost accepts.
                    if (!com.selvovel.commonmodules.webview.view.X5ProgressWebView.isOwnHost(webView.getUrl())) {
                        return;
                    }
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

    }

    /**
     * Online path uses the ask-price helper with source "price_analysis"; offline, it falls back
     * to online consult type "2" when the car allows it, and otherwise does nothing.
     */
    public void askPrice(View view) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            askPriceHelper.askPrice(getBaseActivity(), carId, "price_analysis", "",
                    phoneParam.getIs_zg_car() + "", isJinrongTehui);
            AnalyticsUtils.sendEvent("c", "bottomprice_vehicle_details#carid=" + carId + "/type=" + zgCarFlag + "/button=2",
                    getPageId(), false, true);
        } else if (CarDetailUtils.canConsultOnline(carBean)) {
            ConsultStats.recordConsult(carBean.getCarid(), ConsultStats.ASK_PRICE);
            ConsultNavigator.startConsult("2",carBean,getBaseActivity(),"PriceAnalysisActivity");

            AnalyticsUtils.sendEvent("c", "im_analyze#carid=" + carId + "/type=" + zgCarFlag + "/button=2", getPageId(),
                    false, true);
        }

    }

    /**
     * Branches on the visible label: the text "电话客服" starts a phone call, any other label opens
     * online consult type "1".
     */
    public void phoneConsult(View view) {
        if (phoneConsultView.getText().equals("电话客服")) {
            callPhone();
        } else {
            ConsultStats.recordConsult(carBean.getCarid(), ConsultStats.PHONE_CONSULT);
            ConsultNavigator.startConsult("1",carBean,getBaseActivity(),"PriceAnalysisActivity");

            // "u2_12" is the same value getPageId returns.
            AnalyticsUtils.sendEvent("c", "im_analyze#carid=" + carId + "/type=" + zgCarFlag + "/button=1", "u2_12",
                    false, true);

        }

    }

    /**
     * Asks for the call permission with request code 2, matching the annotation value, and dials
     * only once the permission is already held.
     */
    @PermissionRequest(2) public void callPhone() {
        String[] mPermissions = { Manifest.permission.CALL_PHONE };
        if (!PermissionUtils.hasPermissions(this, mPermissions)) {
            PermissionUtils.requestPermissions(this, getString(R.string.call_phone), 2, mPermissions);
        } else {
            PhoneCallHelper.makePhoneCall(7, phoneParam, this);

        }

    }


    /**
     * Back first walks the web history; with no history it finishes the activity and still passes
     * the key to the superclass.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the back button is wired in code; the consult buttons call askPrice and phoneConsult,
     * which take a View as a click target would.
     */
    private void bindListeners() {
        backButton.setOnClickListener(this);

    }

    /**
     * The tracing enter and exit calls bracket the click handling.
     */
    @Override public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.imgBtBack) {
            getBaseActivity().finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Page id used for analytics events sent from this screen.
     */
    @Override public String getPageId() {
        return "u2_12";
    }

    public BaseActivity getBaseActivity() {

        return this;
    }

    @Override public void onDestroy() {
        super.onDestroy();

        if (instrumentation != null) {
            instrumentation.onDestroy();
        }
    }

    /**
     * Each hooked lifecycle method calls the "before" hook, then super, then the "after" hook.
     */
    @Override public void onPause() {
        if (instrumentation != null) {
            instrumentation.onPauseBefore();
        }

        super.onPause();

        if (instrumentation != null) {
            instrumentation.onPauseAfter();
        }
    }

    @Override protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        if (instrumentation != null) {
            instrumentation.onResumeBefore();
        }

        super.onResume();

        if (instrumentation != null) {
            instrumentation.onResumeAfter();
        }
    }

    @Override public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        if (instrumentation != null) {
            instrumentation.onStartBefore();
        }

        super.onStart();

        if (instrumentation != null) {
            instrumentation.onStartAfter();
        }
    }

    @Override protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Every activity started for a result from here is first reported to the instrumentation.
     */
    @Override public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
