/*
 * Shows a half-payment car-purchase web page in an embedded web view, with a row of action buttons
 * below it that depend on the user's credit status. onCreate decides from the cached user credit
 * whether the feature is shown. When it is, initData loads the page and onResume fetches the
 * credit status, which updateButtonStates turns into button labels and visibility and into the
 * hasApplied and buyCarStatus fields that onClick later reads. Button taps and intercepted page
 * links open credit, order or payment pages for result with request code 301, and phone links are
 * dialled after a call-permission check. The lifecycle overrides wrap each superclass call with
 * tracing and activityInstrumentation hooks.
 */
package com.solrino.usedcar.ui.fragment.webview;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.helper.AppSettingsUtils;
import com.solrino.usedcar.helper.VersionUpdateUtils;
import com.solrino.usedcar.ui.fragment.webview.view.X5ProgressWebView;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.config.LoginUser;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.resp.jinronurls.EsignAndMaintainCarUrl;
import com.selvovel.commonmodules.bean.resp.user_member.UserCreditBean;
import com.selvovel.commonmodules.bean.resp.user_member.UserCreditStatusType;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.IntentUtils;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.ClickTracker;
import com.selvovel.commonmodules.utils.NumberUtils;
import com.selvovel.commonmodules.utils.UrlUtils2;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.PhoneUtils2;
import com.selvovel.commonmodules.utils.EsignUrlUtils;
import com.selvovel.commonmodules.utils.EventUtils;
import com.selvovel.modules.easypermissions.PermissionRequest;
import com.selvovel.modules.easypermissions.PermissionUtils;
import com.selvovel.support.statuspage.view.StatusPage;
import com.selvovel.usedcar.independentmarket.IndependentMarketActivity;

import java.lang.reflect.Type;
import java.util.List;

@NBSInstrumented
public class WebViewUserHalfCarActivity extends BaseWebActivity implements PermissionUtils.PermissionCallbacks {

    /**
     * Receives before and after callbacks from the lifecycle overrides. Every use is null-checked
     * because the field is public and can be reassigned.
     */
    public ActivityInstrumentation activityInstrumentation = new ActivityInstrumentation() ;

    @Override
    public Object getContextActivity() {
        return getBaseActivity();
    }

    private TextView backText, titleText;
    private ImageView shareButton;
    private X5ProgressWebView webView;
    private ViewGroup statusContainer;
    private Button creditButton, orderButton, moneyPayButton;
    private ImageView refreshButton;
    private LinearLayout creditLayout;
    private HttpRequestHelper requestClient;
    /**
     * Parsed from the credit-status response and defaults to 1. Only case 3 of updateButtonStates
     * reads it, to pick the pay button label.
     */
    private int productType;
    /**
     * Set to -1 when the value is missing or cannot be parsed. It stays 0 until the first status
     * response arrives. onClick opens the order page only when it is 2 or higher.
     */
    private int buyCarStatus;

    /**
     * Set true for statuses 1 and 2 and false for -1. It decides whether the credit button opens
     * the application page or the result page.
     */
    private boolean hasApplied;
    /**
     * Raised by onReceivedError so that the next onPageFinished at full progress keeps the failure
     * status instead of showing content. It is cleared there.
     */
    private boolean loadError = false;
    /**
     * Holds the number from the last phone link, because callPhoneWithPermission and dialPhone
     * take no argument and read it from here.
     */
    private String phoneNumber = "";
    private String showNormalPage;
    /**
     * False unless the user is logged in and has cached credit whose hide_pay_half is not 1. It
     * gates page loading, status requests and the hidden-feature state.
     */
    private boolean showHalfPay;
    /**
     * Status string read by openCreditPage. The credit button sets it to "0" before the first
     * application; otherwise the apply response sets it.
     */
    String creditStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        if(activityInstrumentation != null){
            activityInstrumentation.onCreateBefore(this);
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_half_car);
        initViews();

        // Starts hidden. For example, hide_pay_half "1" keeps it false, while "0" sets it true.
        showHalfPay = false;
        if (LoginUtils.isLogin()) {
            UserCreditBean userCredit = ApiConfig.getUserCredit();
            if (userCredit != null) {
                if (1 == NumberUtils.parseInt(userCredit.getHide_pay_half())) {
                    showHalfPay = false;
                } else {
                    showHalfPay = true;
                }
            }
        }

        // The status page must be attached to its container before initStatusPage configures it
        // and before any status is set.
        statusPage.attach(statusContainer);

        initStatusPage();
        // Created here because the retry, refresh and resume paths all post status requests
        // through it.
        requestClient = new HttpRequestHelper(getBaseActivity());
        initData();
        bindClickListeners();

        // When the feature is hidden, nothing is loaded: the status page is set to 12 and the
        // button row is removed.
        if (!showHalfPay) {
            statusPage.setStatus(12);
            creditLayout.setVisibility(View.GONE);
        }
        View content = findViewById(android.R.id.content);
        // The instrumentation object is handed to the content root only when that root is a
        // ContentFrameLayout.
        if (content instanceof ContentFrameLayout)
            ((ContentFrameLayout) content).b = activityInstrumentation;

        if(activityInstrumentation !=null){
            activityInstrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    private void initViews() {
        backText = (TextView) findViewById(R.id.tvBack);
        titleText = (TextView) findViewById(R.id.tvTitle);
        shareButton = (ImageView) findViewById(R.id.ivShare);
        webView = (X5ProgressWebView) findViewById(R.id.wbView);
        statusContainer = (ViewGroup) findViewById(R.id.vgContainer);
        creditButton = (Button) findViewById(R.id.btnCredit);
        orderButton = (Button) findViewById(R.id.btnOrder);
        refreshButton = (ImageView) findViewById(R.id.ivRefresh);
        moneyPayButton = (Button) findViewById(R.id.btnMoneyPay);
        creditLayout = (LinearLayout) findViewById(R.id.ll_credit);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child page is started with request code 301. A result code of 401 from any of them
        // closes this screen too.
        if (requestCode == 301 && resultCode == 401) {
            finish();
        }
    }

    private void initStatusPage() {


        setEmptyInfo(com.selvovel.commonmodules.R.drawable.empty_msg, "还没有相关记录", "", "");
        setErrorInfo(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "");

        // Retry reloads both the credit status and the page, because a failure in either one sets
        // status 14.
        statusPage.setListener(new StatusPage.StatusPageListener() {

            @Override
            public void onRetry(View rootView, int requestCode) {
                loadCreditStatus();
                loadH5Page();
            }
        });

    }

    public void initData() {
        titleText.setText("");
        shareButton.setVisibility(View.GONE);
        // The buttons stay hidden until a credit-status response decides which ones apply.
        if (showHalfPay) {
            hideActionButtons();
            loadH5Page();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        if(activityInstrumentation != null){
            activityInstrumentation.onResumeBefore();
        }

        super.onResume();


        // Refetching on every resume refreshes the buttons after the user returns from a credit,
        // order or payment page.
        if (showHalfPay) {
            loadCreditStatus();
        }

        if (activityInstrumentation != null) {
            activityInstrumentation.onResumeAfter();
        }
    }

    @Override
    public void onBackPressed() {
        // Once webHelper reports done, back closes the screen without inspecting the page.
        if (webHelper != null && webHelper.isDone()) {
            finish();
            return;
        }

        String url = webView.getUrl();
        if (!TextUtils.isEmpty(url)) {
            // Back navigates within the page only when the current URL contains early_settle_from;
            // it then loads early_settle_to instead of closing. With no config, an empty URL or
            // any other URL, the screen finishes.
            EsignAndMaintainCarUrl bean = EsignUrlUtils.getEarlySettleUrl();
            if (bean == null) {
                finish();
            } else if (url.contains(bean.early_settle_from)) {
                webView.loadUrl(bean.early_settle_to);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }


    @Override
    public WebView getWebView() {
        return webView;
    }

    private void bindClickListeners() {
        // Refresh and the back text use this instance as their listener. The other buttons use
        // getBaseActivity, which returns the same instance, so every tap reaches onClick.
        refreshButton.setOnClickListener(this);
        creditButton.setOnClickListener(getBaseActivity());
        orderButton.setOnClickListener(getBaseActivity());
        moneyPayButton.setOnClickListener(getBaseActivity());
        backText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        int id = v.getId();

        // Back is handled before the connectivity check so it still works offline.
        if (id == R.id.tvBack) {
            getBaseActivity().finish();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // Every other button needs a connection. An offline tap shows a toast and does nothing
        // else.
        if (!NetworkUtils.isConnected(getBaseActivity())) {
            ToastUtils.makeText(getBaseActivity(), "", 0).show();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        if (id == R.id.btnCredit) {
            AnalyticsUtils.track("", "introduce_submit_halfplan#tel_num=" + LoginUser.currentUser.getMobile(), "",
                    true, false);
            // Before an application exists, creditStatus is forced to "0" so openCreditPage picks
            // the start URL. After applying, the result page opens directly.
            if (!hasApplied) {
                ClickTracker.track(getBaseActivity(), "Halfcar_ziliao_shenqing");
                creditStatus = String.valueOf(0);
                openCreditPage();
            } else {
                ClickTracker.track(getBaseActivity(), "");
                Intent intent = new Intent(getBaseActivity(), WebViewUserCreditActivity.class);
                intent.putExtra("url_post", "url_post");
                intent.putExtra("", ApiConfig.ApiUrls.getCreditResultUrl().getUrl());
                intent.putExtra("SHOW_SHARE_BUTTON", 1);
                intent.putExtra("origin", "webviewhalf_lookresult");
                startActivityForResult(intent, 301);
            }
        } else if (id == R.id.btnOrder) {
                // Taps below status 2 are ignored, matching the disabled order button for statuses
                // -1 and 1. Status 2 or 3 passes.
                if (buyCarStatus >= 2) {
                    Intent intent = new Intent(getBaseActivity(), WebViewUserCreditActivity.class);
                    intent.putExtra("", ApiConfig.ApiUrls.getOrderUrl().getUrl());
                    intent.putExtra("SHOW_SHARE_BUTTON", 1);
                    intent.putExtra("url_post", "url_post");
                    startActivityForResult(intent, 301);
                }
        } else if (id == R.id.btnMoneyPay) {
            Intent intent = new Intent(getBaseActivity(), WebViewUserCreditActivity.class);
            intent.putExtra("", ApiConfig.ApiUrls.getMoneyPayUrl().getUrl());
            intent.putExtra("SHOW_SHARE_BUTTON", 1);
            intent.putExtra("url_post", "url_post");
            startActivityForResult(intent, 301);
        } else if (id == R.id.ivRefresh) {
            // Refresh reloads both the status and the page, the same as the status page retry.
            loadCreditStatus();
            loadH5Page();
        }

        NBSActionInstrumentation.onClickEventExit();

    }

    private void loadH5Page() {
        // Offline, no request is made. Status 14 is shown with the button row hidden, and retry or
        // refresh can load the page later.
        if (!NetworkUtils.isConnected(getBaseActivity())) {
            statusPage.setStatus(14);
            creditLayout.setVisibility(View.GONE);
            return;
        }
        // Registers the bridge as the page script's "android" object. Each load adds a new
        // instance under the same name.
        VideoJsBridge container = new VideoJsBridge();
        webView.addJavascriptInterface(container, "android");

        // Status 10 is set with the content view kept visible while it lasts.
        statusPage.setIsShowContentViewInLoadingValue(true);
        statusPage.setStatus(10);
        webView.loadUrl(UrlUtils2.buildUrl(ApiConfig.ApiUrls.getHalfCarUrl().getUrl()));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Only a finish reported at progress 100 is acted on; earlier callbacks change
                // nothing.
                if (WebViewUserHalfCarActivity.this.webView.getProgress() == 100) {
                    // A load that hit onReceivedError keeps the failure status. The flag is then
                    // cleared so the next load starts fresh.
                    if (!loadError) {
                        statusPage.setStatus(11);
                        creditLayout.setVisibility(View.VISIBLE);
                    }
                    loadError = false;
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                loadError = true;
                hideActionButtons();
                statusPage.setStatus(14);
                creditLayout.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // The SSL error is cancelled, so the load stops rather than continuing.
                sslErrorHandler.cancel();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // webHelper sees every URL first, whichever branch below then handles it.
                if (webHelper != null) {
                    webHelper.handleUrl(url);
                }
                if (url.contains("")) {
                    Intent intentIndependentMarket = new Intent(getBaseActivity(), IndependentMarketActivity.class);
                    startActivity(intentIndependentMarket);
                    return true;
                }
                // Application links are consumed even when the user is logged out, so the web view
                // never navigates to them. Only logged-in users trigger the apply request.
                if (url.contains("new_user_apply/new_apply") || url.contains("wap/new_apply/creditapply")) {
                    if (LoginUtils.isLogin()) {
                        requestCreditApply();
                    }
                    return true;
                }
                if (url.startsWith("")) {
                    // The number is everything after the first colon. For example, a link ending
                    // in ":4001234567,89" stores "4001234567,89", which dialPhone later splits at
                    // the comma.
                    String phone = url.substring(url.indexOf(":") + 1);
                    if (LoginUtils.isLogin())
                        EventUtils.trackEvent(LoginUtils.getUser().getMobile(), EventUtils.CALL_PHONE);
                    phoneNumber = phone;
                    callPhoneWithPermission();
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }
        });

    }

    /**
     * 网络请求：在线申请资料接口
     */
    private void requestCreditApply() {
        // Posts the apply request. On success, the returned status decides which page
        // openCreditPage opens.
        RequestParams params = RequestParamsFactory.create();
        requestClient.post(ApiConfig.ApiUrls.getCreditApplyUrl(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int requestCode, String content) {
                // The response is read as JsonBean<UserCreditBean>. Its status replaces
                // creditStatus before the page opens, so "0" opens the start page and "1" opens
                // the result page.
                Gson gson = ApiConfig.gson;
                Type type = new TypeToken<JsonBean<UserCreditBean>>() {
                }.getType();
                JsonBean bean = (JsonBean) (!(gson instanceof Gson) ? gson.fromJson(content, type)
                        : NBSGsonInstrumentation.fromJson((Gson) gson, content, type));
                creditStatus = ((UserCreditBean) bean.getData()).getStatus();
                openCreditPage();
            }

            @Override
            public void onFailure(int requestCode, HttpException error, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    // A version_update message starts the update check instead of a toast. An
                    // empty message shows nothing.
                    if ("version_update".equals(msg)) {
                        VersionUpdateUtils.checkUpdate(getBaseActivity());
                    } else {
                        ToastUtils.makeText(getBaseActivity(), msg, 0).show();
                    }
                }
            }
        });
    }

    /**
     * 打开在线申请页面
     */
    @PermissionRequest(value = 1638)
    public void openCreditPage() {
        // Nothing opens until creditStatus has been set, either by the credit button or by the
        // apply response.
        if (TextUtils.isEmpty(creditStatus)) {
            return;
        }

        Intent intent = new Intent(getBaseActivity(), WebViewUserCreditActivity.class);
        intent.putExtra("SHOW_SHARE_BUTTON", 1);
        intent.putExtra("url_post", "url_post");
        // Status 0 opens the application start page; any other parsed value opens the result page.
        if (NumberUtils.parseInt(creditStatus) == 0) {
            intent.putExtra("", ApiConfig.ApiUrls.getCreditStartUrl().getUrl());
        } else {
            intent.putExtra("", ApiConfig.ApiUrls.getCreditResultUrl().getUrl());
        }
        startActivityForResult(intent, 301);
    }

    /**
     * Hides all three buttons; it is used before loading and on page errors. The credit layout is
     * shown or hidden separately by the callers.
     */
    public void hideActionButtons() {
        creditButton.setVisibility(View.GONE);
        orderButton.setVisibility(View.GONE);
        moneyPayButton.setVisibility(View.GONE);
    }

    private void loadCreditStatus() {
        RequestParams params = RequestParamsFactory.create();

        // onStart sets status 10 and success sets 11 with the button row shown. A failing status
        // request therefore replaces an already loaded page with status 14.
        requestClient.post(ApiConfig.ApiUrls.getCreditStatusUrl(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                statusPage.setIsShowContentViewInLoadingValue(true);
                statusPage.setStatus(10);
            }

            @Override
            public void onSuccess(int requestCode, String content) {

                Gson gson = ApiConfig.gson;
                Type type = new TypeToken<JsonBean<UserCreditStatusType>>() {
                }.getType();

                UserCreditStatusType userCreditStatusType = (UserCreditStatusType) ((JsonBean) (!(gson instanceof Gson)
                        ? gson.fromJson(content, type)
                        : NBSGsonInstrumentation.fromJson((Gson) gson, content, type))).getData();
                // The buttons are updated before status 11 shows the content, so the row never
                // appears with stale labels from the layout.
                showNormalPage = userCreditStatusType.getShow_normal_page();
                updateButtonStates(userCreditStatusType);
                statusPage.setStatus(11);
                creditLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int requestCode, HttpException error, String msg) {
                statusPage.setStatus(14);
                creditLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(msg)) {
                    if ("version_update".equals(msg)) {
                        VersionUpdateUtils.checkUpdate(getBaseActivity());
                    } else {
                        ToastUtils.makeText(getBaseActivity(), msg, 0).show();
                    }
                }
            }
        });
    }

    private void updateButtonStates(UserCreditStatusType userCreditStatusType) {

        // A missing or unparseable buy_car_status becomes -1, and a missing product_type becomes
        // 1.
        buyCarStatus = NumberUtils.parseInt(userCreditStatusType.getBuy_car_status(), -1);
        productType = NumberUtils.parseInt(userCreditStatusType.getProduct_type(), 1);
        // Each handled case sets button visibility, labels and whether the order button is
        // enabled. Any other value, such as 0 or 4, falls to default and leaves the buttons and
        // hasApplied unchanged.
        switch (buyCarStatus) {
            case -1:
                hasApplied = false;
                creditButton.setVisibility(View.VISIBLE);
                orderButton.setVisibility(View.VISIBLE);
                moneyPayButton.setVisibility(View.GONE);
                creditButton.setText("在线提交申请资料");
                orderButton.setText("查看我的订单");
                orderButton.setEnabled(false);


                break;
            case 1:
                // Status 1 means applied but the order button stays disabled, which agrees with
                // the >= 2 check in onClick.
                hasApplied = true;
                creditButton.setVisibility(View.VISIBLE);
                orderButton.setVisibility(View.VISIBLE);
                moneyPayButton.setVisibility(View.GONE);
                creditButton.setText("查看审核结果");
                orderButton.setText("查看我的订单");
                orderButton.setEnabled(false);
                break;

            case 2:
                hasApplied = true;
                creditButton.setVisibility(View.VISIBLE);
                orderButton.setVisibility(View.VISIBLE);
                moneyPayButton.setVisibility(View.GONE);
                creditButton.setText("查看审核结果");
                orderButton.setText("查看我的订单");
                orderButton.setEnabled(true);
                break;
            // Status 3 hides the credit button and leaves hasApplied as it was. The pay button
            // takes its place, and productType 1 switches its label to the payment-details text.
            case 3:
                creditButton.setVisibility(View.GONE);
                orderButton.setVisibility(View.VISIBLE);
                moneyPayButton.setVisibility(View.VISIBLE);
                orderButton.setText("查看我的订单");
                moneyPayButton.setText("我的购车欠款");
                orderButton.setEnabled(true);
                if (productType == 1) {
                    moneyPayButton.setText("查看我的付款详情");
                }
                break;
            default:
                break;
        }
    }


    private void dialPhone() {
        // A comma after the first character splits off an extension. For example, "4001234567,89"
        // passes extension "89" along with the full string. A leading comma, or no comma, dials
        // the whole string.
        if (phoneNumber.indexOf(",") > 0) {
            String extension = phoneNumber.substring(phoneNumber.indexOf(",") + 1);
            PhoneUtils2.dialWithExtension(getBaseActivity(), extension, phoneNumber);
        } else {
            IntentUtils.dial(getBaseActivity(), phoneNumber);
        }
    }

    /**
     * 电话权限封装
     */
    @PermissionRequest(value = 2)
    public void callPhoneWithPermission() {
        // Dials immediately when CALL_PHONE is already held. Otherwise it requests the permission
        // with code 2, which matches this method's annotation.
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

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Only a denial for code 1638, the code on openCreditPage, sends the user to app settings.
        // A denied call permission does nothing here.
        if (PermissionUtils.somePermissionDenied(getBaseActivity(), perms)) {
            if (requestCode == 1638) {
                AppSettingsUtils.openAppSettings(getBaseActivity());
            }
        }
    }

    /**
     * 上下文Activity *
     */
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(activityInstrumentation !=null){
            activityInstrumentation.onDestroy();
        }
    }

    @Override
    public void onPause() {
        // The hooks run before and after the superclass call, as in the other lifecycle overrides.
        if(activityInstrumentation!=null){
            activityInstrumentation.onPauseBefore();
        }
        super.onPause();
        if(activityInstrumentation!=null){
            activityInstrumentation.onPauseAfter();
        }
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
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        if(activityInstrumentation!=null){
            activityInstrumentation.onStartBefore();
        }
        super.onStart();
        if(activityInstrumentation!=null){
            activityInstrumentation.onStartAfter();
        }
    }

    @Override
    protected void onStop() {

        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // The two-argument startActivityForResult calls in this class also pass through here, so
        // every launch for result is reported to the instrumentation first.
        if(activityInstrumentation != null){
            activityInstrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * Exposed to page script as "android". Script calls it off the UI thread, so the launch is
     * posted with runOnUiThread.
     */
    public class VideoJsBridge {
        @JavascriptInterface
        public void vedioCar(String url) {
            // The MIME type is guessed from the URL's file extension and can be null when the
            // extension is unknown.
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            Uri uri = Uri.parse(url);
            // Only http and https URLs continue; any other scheme returns silently.
            if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
                return;
            }
            final Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
            mediaIntent.setDataAndType(uri, mimeType);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The current page URL is read on the UI thread. Unless isOwnHost accepts it,
                    // the intent is dropped.
                    if (!com.selvovel.commonmodules.webview.view.X5ProgressWebView.isOwnHost(webView.getUrl())) {
                        return;
                    }
                    // If no app can handle the media, the exception is printed and the request is
                    // ignored.
                    try {
                        startActivity(mediaIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
