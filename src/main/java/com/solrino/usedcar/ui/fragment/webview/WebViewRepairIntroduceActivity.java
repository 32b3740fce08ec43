/*
 * Shows a maintenance-query web page for the car described by the launching Intent, and at the
 * same time asks the server for the price and payment state of that query. loadIntentData copies
 * the extras into fields, builds pageUrl from the series name, loads the page and starts
 * requestMaintenancePrice. The price response fills isPopupWindow, status, maintenanceId, payPrice
 * and the free-query fields. When the page navigates to the confirm-query URL,
 * shouldOverrideUrlLoading reads those fields and either opens the query history or confirms and
 * opens PayOrderActivity with every collected value. Both the web clients and the price request
 * drive the shared statusPage.
 */
package com.solrino.usedcar.ui.fragment.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.activity.MaintenanceHistoryActivity;
import com.solrino.usedcar.ui.activity.PayOrderActivity;
import com.solrino.usedcar.ui.fragment.webview.view.X5ProgressWebView;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.ModuleSelectPopup;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.u2market.bean.MaintenancePrice;
import com.selvovel.usedcar.common.login.UserLoginActivity;

import java.lang.reflect.Type;

/*******************************************************************************
 * 维修保养信息介绍activity
 *******************************************************************************/
@NBSInstrumented
public class WebViewRepairIntroduceActivity extends BaseWebViewActivity {
    private X5ProgressWebView webView;
    /**
     * These defaults only last until loadIntentData, which assigns each Intent extra directly, so
     * a missing extra leaves the field null rather than "" or "0".
     */
    private String vin = "";
    private String brandId = "0";
    private String seriesId = "0";
    private String modeId = "0";
    private String brandName;
    private String carId;
    private String filePath;
    private String carName;
    /**
     * Filled only by the price response. A value of 1 makes confirmThenPay show a dialog first;
     * any other value, including the default 0 before the response arrives, goes straight to the
     * order page.
     */
    private int isPopupWindow;
    private String popupWindowText;
    /**
     * Built in loadIntentData; loadWebPage does nothing while it is empty, so the no-network
     * reload button is inert until then.
     */
    private String pageUrl;
    private String maintenanceId;
    /**
     * Null until the price response arrives; any value other than "1", null included, leads to
     * confirmThenPay instead of the history page.
     */
    private String status;
    /**
     * Starts as the "price" extra and is replaced by the server's pay_price when a response with
     * data arrives; it is forwarded to the order page as "payPrice".
     */
    private String payPrice;//缴费价格
    /**
     * Created in onCreate before loadIntentData, because loadIntentData ends by calling
     * requestMaintenancePrice, which uses it.
     */
    private HttpRequestHelper priceRequester;
    private String engineNum;
    /**
     * isFree, freeNum and freeText are set only from the price response and are forwarded
     * unchanged to the order page.
     */
    private int isFree;
    private String freeNum;
    private String freeText;
    private ViewGroup container;
    private TextView titleView;
    private TextView manageView;
    private ImageView shareView;
    private ImageView refreshView;
    private TextView backView;

    /**
     * Lifecycle hooks below call into this object around each super call; every call is
     * null-checked, so the activity still works if it is null.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    /**
     * Overwritten by the "engine_num" extra in loadIntentData.
     */
    public WebViewRepairIntroduceActivity() {
        engineNum = "";
    }

    @Override
    public Object getHostObject() {
        return getBaseActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        if (instrumentation != null) instrumentation.onCreateBefore(this);


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Views must be found before loadIntentData runs, since it writes to titleView, manageView
        // and shareView and loads webView.
        findViews();
        // statusPage comes from the base class; attaching it to the container lets the status
        // views overlay the web content.
        statusPage.attachTo(container);
        priceRequester = new HttpRequestHelper(getBaseActivity());
        loadIntentData();
        initStatusPage();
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

    /**
     * Configures the no-network view. Its reload button calls loadWebPage again, which reloads
     * pageUrl and installs fresh web clients; the empty-page reload button is left without an
     * action.
     */
    private void initStatusPage() {
        setNoNetViewContent(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        statusPage.setOnStatusViewClickListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onStatusViewClick(View statusView, int statusCode) {
                int i = statusView.getId();
                if (i == com.selvovel.commonmodules.R.id.empty_reload) {

                } else if (i == com.selvovel.commonmodules.R.id.nonet_reload) {
                    loadWebPage();
                }
            }
        });
    }

    private void findViews() {
        container = (ViewGroup) findViewById(R.id.vgContainer);
        titleView = (TextView) findViewById(R.id.tvTitle);
        manageView = (TextView) findViewById(R.id.tvManage);
        shareView = (ImageView) findViewById(R.id.ivShare);
        refreshView = (ImageView) findViewById(R.id.ivRefresh);
        backView = (TextView) findViewById(R.id.tvBack);
        webView = (X5ProgressWebView) findViewById(R.id.wb_webview);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Lets webHelper decide that back closes the screen outright; otherwise the base class handles
     * back.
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
     * Only carName gets a fallback to "", so the query string never holds "null". For example,
     * carName "Camry" yields the introduce URL followed by "?series_name=Camry".
     */
    public void loadIntentData() {
        Intent intent = getIntent();
        carName = intent.getStringExtra("carname");
        brandName = intent.getStringExtra("brandname");
        carId = intent.getStringExtra("carid");
        brandId = intent.getStringExtra("brandid");
        seriesId = intent.getStringExtra("seriesid");
        modeId = intent.getStringExtra("modeid");
        filePath = intent.getStringExtra("filePath");
        payPrice = intent.getStringExtra("price");
        vin = intent.getStringExtra("vin");
        engineNum = intent.getStringExtra("engine_num");
        shareView.setVisibility(View.GONE);
        if (carName == null) {
            carName = "";
        }
        pageUrl = ApiConfig.urlConfig.urlMaintenanceIntroduce().getUrl() + "?series_name=" + carName;
        titleView.setText("维修保养查询");
        manageView.setVisibility(View.VISIBLE);
		manageView.setText("查询记录");
        // The page load and the price request start together, so the user can reach the confirm
        // URL before the response has set status, isPopupWindow and maintenanceId.
        loadWebPage();
        requestMaintenancePrice();
    }

    @SuppressLint("JavascriptInterface")
    private void loadWebPage() {
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        statusPage.setIsShowContentViewInLoadingValue(true);
        statusPage.setStatus(10);
        webView.loadUrl(pageUrl);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // The parameter shadows the field, so the outer class name is needed to reach the
                // X5ProgressWebView that draws the progress bar.
                WebViewRepairIntroduceActivity.this.webView.updateProgress(webView, i);
                super.onProgressChanged(webView, i);
            }

            //获取webview的标题
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                if (!TextUtils.isEmpty(title))
                    titleView.setText(title);
                super.onReceivedTitle(webView, title);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            // Cleared in onPageStarted and set in onReceivedError, so onPageFinished after a
            // failed load keeps status 14 instead of switching to 11.
            private boolean receivedError;

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (!receivedError) {
                    statusPage.setStatus(11);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if (webHelper != null) {
                    webHelper.handleUrl(s);
                }
                System.out.println("cl---shouldOverrideUrlLoading-url=" + s);
                System.out.println("cl---shouldOverrideUrlLoading-Global.urlConfig.url_maintance_confirm_query().getUrl()=" + ApiConfig.urlConfig.urlMaintenanceConfirmQuery().getUrl());
                if (s.contains(ApiConfig.urlConfig.urlMaintenanceConfirmQuery().getUrl())) {//支付
                    if ("1".equals(status)) {//后台判定是否0表未支付查询 1 是 已支付查询
                        ToastUtils.show("该记录您已经查询");
                        Intent intent = new Intent(getBaseActivity(), MaintenanceHistoryActivity.class);
                        startActivity(intent);
                        getBaseActivity().finish();
                    } else {
                        confirmThenPay();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, s);

            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                receivedError = false;
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                receivedError = true;
                statusPage.setStatus(14);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling the handler stops any page whose certificate fails from loading.
                sslErrorHandler.cancel();
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }

        });
    }


    /**
     * With isPopupWindow 1, the dialog shows popupWindowText as its single item and attaches no
     * item listeners. "Cancel" only dismisses the dialog, while "继续查询" dismisses it and then opens
     * the order page.
     */
    private void confirmThenPay() {
        if (1 == isPopupWindow) {//1弹窗
            final ModuleSelectPopup popup = new ModuleSelectPopup(getBaseActivity());
            popup.setItems(new String[]{popupWindowText}, new View.OnClickListener[0]).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    popup.getDialog().dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            }).setPositiveButton("继续查询", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    popup.getDialog().dismiss();
                    goToPayOrder();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            popup.getDialog().show();
        } else {//0不弹窗
            goToPayOrder();
        }
    }


    /**
     * All three views route to onClick below, which dispatches on the view id.
     */
    private void bindClickListeners() {
        backView.setOnClickListener(this);
        manageView.setOnClickListener(this);
        refreshView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tvBack) {
            getBaseActivity().finish();
        } else if (id == R.id.ivRefresh) {
            webView.reload();
        } else if (id == R.id.tvManage) {
            // A user who is not logged in goes to the login screen, tagged with the origin
            // "fromQueryMaintance"; a logged-in user goes to the history list.
            if (!LoginUtils.isLoggedIn()) {//是否登陆
                Intent intent = new Intent(getBaseActivity(), UserLoginActivity.class);
                intent.putExtra("login_from_activity", "fromQueryMaintance");
                startActivity(intent);
            } else {
                startActivity(new Intent(getBaseActivity(), MaintenanceHistoryActivity.class));
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    //跳转订单详情页面

    private void goToPayOrder() {
        // Finishing after startActivity removes this screen from the back stack, so backing out of
        // the order page does not return here.
        Intent intent;
        intent = new Intent(getBaseActivity(), PayOrderActivity.class);
        putOrderExtras(intent, maintenanceId, brandName);
        startActivity(intent);
        getBaseActivity().finish();
    }

    /**
     * Only maintenId and brandName come in as arguments; everything else is read from fields. Some
     * keys differ from the incoming extras, such as "price" becoming "payPrice", and is_free is
     * sent as an int.
     */
    private void putOrderExtras(Intent intent, String maintenId, String brandName) {
        intent.putExtra("maintenid", maintenId);
        intent.putExtra("payPrice", payPrice);
        intent.putExtra("brandid", brandId);
        intent.putExtra("seriesid", seriesId);
        intent.putExtra("modeid", modeId);
        intent.putExtra("brandname", brandName);
        intent.putExtra("filePath", filePath);
        intent.putExtra("carid", carId);
        intent.putExtra("vin", vin);
        intent.putExtra("is_free", isFree);
        intent.putExtra("free_num", freeNum);
        intent.putExtra("free_text", freeText);
    }

    /**
     * A user who is not logged in gets no request, so the pay-related fields keep their defaults,
     * for instance isPopupWindow 0 and status null. The filePath field is sent under the name
     * "pic".
     */
    private void requestMaintenancePrice() {
        if (!LoginUtils.isLoggedIn()) {//是否登陆
            return;
        }
        RequestParams params = RequestParamsFactory.create();
        params.addBodyParameter("brandid", brandId);
        params.addBodyParameter("seriesid", seriesId);
        params.addBodyParameter("modeid", modeId);
        params.addBodyParameter("brandname", brandName);
        params.addBodyParameter("carname", carName);
        params.addBodyParameter("pic", filePath);
        params.addBodyParameter("carid", carId);
        params.addBodyParameter("vin", vin);
        params.addBodyParameter("engine_num", engineNum);
        priceRequester.request(ApiConfig.urlConfig.urlMaintenancePrice(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                statusPage.setIsShowContentViewInLoadingValue(true);
                statusPage.setStatus(10);
            }

            @Override
            public void onSuccess(int errorCode, String content) {
                Gson gson = ApiConfig.gson;
                Type type = new TypeToken<JsonBean<MaintenancePrice>>() {
                }.b();
                JsonBean<MaintenancePrice> maintenanceHistoryJsonBean = !(gson instanceof Gson)
                        ? gson.fromJson(content, type)
                        : NBSGsonInstrumentation.fromJson(gson, content, type);
                // When data is null, no field changes; otherwise every pay-related field is
                // replaced, including payPrice from the Intent.
                MaintenancePrice maintenancePrice = maintenanceHistoryJsonBean.getData();
                if (null != maintenancePrice && null != maintenancePrice.getCheck_tips() && !TextUtils.isEmpty(maintenancePrice.getCheck_tips())) {
                    // 特殊价格提示暂不展示
                }
                if (null != maintenancePrice) {
                    isPopupWindow = maintenancePrice.getIs_popup_window();
                    popupWindowText = maintenancePrice.getPopup_window_text();
                    maintenanceId = maintenancePrice.getMaintenid();
                    status = maintenancePrice.getStatus();
                    payPrice = maintenancePrice.getPay_price();
                    isFree = maintenancePrice.getIs_free();
                    freeNum = maintenancePrice.getFree_num();
                    freeText = maintenancePrice.getFree_text();
                }
                // Success and failure both end in status 11, so a failed request leaves the
                // earlier field values in place without any visible error.
                statusPage.setStatus(11);

            }

            @Override
            public void onFailure(int errorCode, HttpException error, String content) {
                statusPage.setStatus(11);
            }
        });
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    /**
     * Returns this activity; it is the Context for intents, dialogs and the HTTP helper.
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

    /**
     * Instrumentation hooks bracket the super call, one before and one after.
     */
    @Override
    public void onPause() {
        if (instrumentation != null) instrumentation.onPauseBefore();

        super.onPause();
        if (instrumentation != null) instrumentation.onPauseAfter();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Reports the event to the monitoring agent before the base class runs.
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

    /**
     * Begin and before hooks run ahead of super.onResume and the after hook follows it, matching
     * onPause.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        if (instrumentation != null) instrumentation.onResumeBefore();

        super.onResume();
        if (instrumentation != null) instrumentation.onResumeAfter();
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
