/*
 * Shows a car's condition report as a web page, with consult actions in a bottom bar. onCreate
 * binds the views and reads the car and contact data from the launching Intent in initData, which
 * then loads the report URL through loadWebPage. The web clients set the status page and refresh
 * the bottom bar when a page finishes. Taps go through onClick, which opens IM consult, the price
 * inquiry, the login or history screens, or the call path. The call path may fetch a replacement
 * number, picks one from a fallback chain, shows any extension digits in a dialog, and dials after
 * the CALL_PHONE check, passing the number through the phoneNumberToCall field. Lifecycle
 * overrides wrap each super call with tracing and ActivityInstrumentation hooks.
 */
package com.solrino.usedcar.ui.fragment.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.activity.MaintenanceHistoryActivity;
import com.solrino.usedcar.ui.fragment.webview.view.X5ProgressWebView;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.ApiConfig;
import com.selvovel.commonmodules.global.ConsultSwitch;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.track.ClickTracker;
import com.selvovel.commonmodules.utils.AppInfoUtils;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.EventUtils;
import com.selvovel.commonmodules.utils.IntentUtils;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.commonmodules.utils.UrlUtils2;
import com.selvovel.details.helper.ImConsultChecker;
import com.selvovel.modules.easypermissions.PermissionRequest;
import com.selvovel.modules.easypermissions.PermissionUtils;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.u2market.config.U2MarketConfig;
import com.selvovel.u2market.consult.ConsultHelper;
import com.selvovel.u2market.consult.ImConsultHelper;
import com.selvovel.u2market.helper.BottomFunctionHelper;
import com.selvovel.usedcar.common.login.UserLoginActivity;

import java.lang.reflect.Type;

@NBSInstrumented
public class WebViewMaintenanceReportActivity extends BaseWebActivity {
 

 
    /**
     * Returns this activity itself, because getHostActivity returns this.
     */
    @Override
    public Object getContext() {
        return getHostActivity();
    }

    /**
     * Shows webViewTitle or the default title at first, then any non-empty title the loaded page
     * reports.
     */
    private TextView titleView;
    /**
     * The report page view; the back button and the back key step through its history before the
     * activity is closed.
     */
    private X5ProgressWebView webView;
    private TextView backButton;
    private ImageView shareButton;

    private String carName;
    /**
     * 车辆id
     */
    private String carId;
    /**
     * 价格
     */
    private String price;
    /**
     * URL of the report page; when it is null or empty, loadWebPage returns without loading
     * anything.
     */
    private String  h5DetailUrl;

    /**
     * 询底价
     */
    private TextView consultPriceText;

    /**
     * 询价标示
     */
    private String isShowAskPrice;
    /**
     * 询底价按钮图标
     */
    private String askingPriceIcon;

    private RelativeLayout consultPhoneLayout;
    private TextView consultPhoneText;
    /**
     * 询价车型
     */
    private int carType;
    /**
     * When this is "1", the phone entry first requests a replacement number; any other value dials
     * straight away.
     */
    private String mobileType;
    /**
     * Second choice in the dialing fallback chain, used only when no replacement number was
     * obtained.
     */
    private String mobile;
    /**
     * 服务热线来源 2、个人；其他、车商
     */
    private int carSource;
    /**
     * Dialed only when carSource is 2 and neither newTelNumber nor mobile is set.
     */
    private String personTel;
    /**
     * Last fallback, dialed when carSource is not 2 and neither newTelNumber nor mobile is set.
     */
    private String dealerTel;
    /**
     * 分机号码弹框
     */
    private Dialog callDialog;
    /**
     * Holds one square TextView per extension digit; it is rebuilt each time the dialog is
     * created.
     */
    private LinearLayout extraNumLayout;
    private Button knowNumButton;
    /**
     * 认证状态
     */
    private int checkStatus;

 /**
     * 车辆详情
     */
    private DetailCarViewBean carDetail;

        //是否是金融特惠
    private boolean isJinrongTehui = false;


    // 加载出错后，下次开始加载页面时是否需要清除history
    private boolean needClearHistory = false;

    /**
     * webViewTitle标题
     */
    private String webViewTitle;

    /**
     * Passed to BottomFunctionHelper after every finished page load, and hidden when the refresh
     * button is tapped.
     */
    private LinearLayout bottomFunctionLayout;

    /**
     * 来源
     */
    private String origin;
    /**
     * 状态
     */
    private String status;
    /**
     * 来源类型：2 来自保养记录，其他为1
     */
    private int fromType;

    /**
     * Sends the bottom-price inquiry when ConsultSwitch allows asking for a price.
     */
    ConsultHelper consultHelper = new ConsultHelper();
    /**
     * Set in bindViews and used in onCreate as the view the status page attaches to.
     */
    private ViewGroup containerView;

    /**
     * 刷新按钮
     */
    private ImageView refreshButton;

    /**
     * 要拨打的电话号码
     */
    private String phoneNumberToCall;

    /**
     * 进入保养记录列表
     */
    private TextView manageButton;
    /**
     * 请求客户端
     */
    private HttpRequestHelper httpClient;
    /**
     * 换号请求获取到的新号码
     */
    private String newTelNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before anything else and is closed by exitMethod at the end, so the whole
        // creation is measured.
        NBSTraceEngine.startTracing(getClass().getName());
                if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        // The ActivityInstrumentation before-hook runs ahead of super.onCreate, and the after-hook
        // runs only once all setup is done.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_maintenance);

        // Views must be bound first: attachTo needs containerView, and initData writes into the
        // title, button and bottom-bar views.
        bindViews();
        statusPage.attachTo(containerView);
        httpClient = new HttpRequestHelper(getHostActivity());
        // initData already starts the page load; the status page click listener is attached right
        // after it, so a reload from the status page only works from this point on.
        initData();
        initStatusPage();
        bindClickListeners();
        //插桩信息交给重写的ContentFrameLayout
        View content = findViewById(android.R.id.content);
        // The instanceof test guards the cast; any other kind of content view gets nothing.
        if (content instanceof ContentFrameLayout) {
            ((ContentFrameLayout) content).b = instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    /***
     * 设置状态页面
     */
    private void initStatusPage() {
        // Sets the image, texts and button label shown when there is no network.
        setNoNetContent(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        statusPage.setOnStatusClickListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onStatusClick(View v, int status) {
                // Only the no-network reload button does anything: it calls loadWebPage again,
                // which also installs fresh web clients. The empty-page reload does nothing.
                switch (v.getId()) {
                    case com.selvovel.commonmodules.R.id.nonet_reload:
                        loadWebPage();
                        break;
                    case com.selvovel.commonmodules.R.id.empty_reload:
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void bindViews() {
        containerView = (ViewGroup) findViewById(R.id.vgContainer);
        manageButton = (TextView) findViewById(R.id.tvManage);
        titleView = (TextView) findViewById(R.id.tvTitle);
        webView = (X5ProgressWebView) findViewById(R.id.wb_webview);
        shareButton = (ImageView) findViewById(R.id.ivShare);
        refreshButton=(ImageView) findViewById(R.id.ivRefresh);
        bottomFunctionLayout = (LinearLayout) findViewById(R.id.ll_bottom_function);
        consultPhoneLayout = (RelativeLayout) findViewById(R.id.rl_consult_phone);
        consultPhoneText = (TextView) findViewById(R.id.tv_consult_phone);
        consultPriceText = (TextView) findViewById(R.id.tv_consult_price);
        backButton = (TextView) findViewById(R.id.tvBack);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // webHelper comes from the base class; when it asks to close on back, the activity
        // finishes instead of running the default back handling.
        if (webHelper != null && webHelper.shouldCloseOnBack()) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    public void initData() {
        Intent intent = getIntent();
        // Without this extra, webViewTitle stays null and the default title is used below.
        if(intent.hasExtra("webview_tv_title")){
            webViewTitle = intent.getStringExtra("webview_tv_title");
        }
        carName = intent.getStringExtra("carname");
        carId = intent.getStringExtra("carid");
        price = intent.getStringExtra("price");
        h5DetailUrl = intent.getStringExtra("h5_detail_url");
        isShowAskPrice = intent.getStringExtra("is_show_ask_price");
        askingPriceIcon = intent.getStringExtra("asking_price_icon");

        carType = intent.getIntExtra("car_type", 0);
        mobileType = intent.getStringExtra("mobile_type");
        mobile = intent.getStringExtra("mobile");

        carSource = intent.getIntExtra("car_source",0);
        personTel = intent.getStringExtra("person_tel");
        dealerTel = intent.getStringExtra("dealer_tel");

        // When car_detail is missing or empty, carDetail stays null; the bottom bar then hides the
        // price button and shows the phone label.
        final String carDetailString = getIntent().getStringExtra("car_detail");
        if (!TextUtils.isEmpty(carDetailString)) {
            Gson gson = U2MarketConfig.gson;
            // The JSON is parsed into a DetailCarViewBean, going through the instrumentation
            // wrapper when gson is a Gson instance.
            carDetail = (DetailCarViewBean) (!(gson instanceof Gson) ? gson.fromJson(carDetailString, DetailCarViewBean.class)
                    : NBSGsonInstrumentation.fromJson(gson, carDetailString, DetailCarViewBean.class));
        }

        intent.getBooleanExtra("is_zg_car", false);
        intent.getBooleanExtra("is_local_take_look", false);
        checkStatus = intent.getIntExtra("check_status", 0);

        origin   =  intent.getStringExtra("origin");
        status   =  intent.getStringExtra("status");

        isJinrongTehui = getIntent().getBooleanExtra("is_jinrong_tehui", false);

        // The origin string is compared exactly as spelled; only "mainteancehistory" gives
        // fromType 2, and any other value, null included, gives 1. fromType is sent with the price
        // inquiry and the analytics events.
        if("mainteancehistory".equals(origin)){
            fromType = 2;
        }else{
            fromType = 1;
        }

        shareButton.setVisibility(View.GONE);

        // Normalised to "" so later use never sees null.
        if (carName == null) {
            carName = "";
        }
        if (webViewTitle != null) {
            titleView.setText(webViewTitle);
        }else{
            titleView.setText("车况概要");
        }

        manageButton.setText("查询记录");
        // The record button is centered with a right margin of 20dp converted by dipToPx; for
        // example, at density 2.0 this is 40 px.
        LinearLayout.LayoutParams linearLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.gravity=Gravity.CENTER;
        linearLayoutParams.setMargins(0,0,dipToPx(this,20),0);
        manageButton.setLayoutParams(linearLayoutParams);

        // The load starts before the bottom bar is set up below; onPageFinished updates the bar
        // again later.
        loadWebPage();

        //底部状态初始化
        if(carDetail != null && "1".equals(carDetail.getIs_show_ask_price())){//可以询价
            // Whether the price button shows depends on carDetail's is_show_ask_price, not on the
            // is_show_ask_price Intent extra read above.
            consultPriceText.setVisibility(View.VISIBLE);
            consultPriceText.setText("我要优惠");
        }else{
            consultPriceText.setVisibility(View.GONE);
            // With no price button, the phone button takes the accent background color and white
            // text.
            consultPhoneText.setBackgroundColor(ContextCompat.getColor(this,R.color.color_f85d00));
            consultPhoneText.setTextColor(Color.WHITE);
        }
        // The online-consult label is used only when carDetail exists, has an IM entry and that
        // entry is online; every other case shows the customer-phone label.
        if(carDetail != null && ImConsultChecker.hasImEntry(carDetail)){
            if(ImConsultChecker.isImOnline(carDetail)){
                consultPhoneText.setText("在线咨询");
            }else{
                consultPhoneText.setText("电话客服");
            }
        }else{
            consultPhoneText.setText("电话客服");
        }
        refreshButton.setVisibility(View.GONE);
    }


    @SuppressLint("JavascriptInterface")
    private void loadWebPage() {
        if(TextUtils.isEmpty(h5DetailUrl)){
            return;
        }

        // Status 10 is set just before each load, 11 when a page finishes, and 14 on a load error.
        statusPage.setIsShowContentViewInLoadingValue(true);
        statusPage.setStatus(10);
        webView.loadUrl(UrlUtils2.formatUrl(h5DetailUrl));
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Passes progress to X5ProgressWebView so it can draw its own progress bar.
                webView.updateProgress(view, newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles are ignored, so the current title stays.
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
                super.onReceivedTitle(view, title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                statusPage.setStatus(11);
                //网页加载完成后，更改底部状态
                BottomFunctionHelper.updateBottomFunction(bottomFunctionLayout,status);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // webHelper is told about each URL, but the decision to override is left to super.
                if (webHelper != null) {
                    webHelper.onUrlLoading(url);
                }

                System.out.println("cl---shouldOverrideUrlLoading-url="+url);
                System.out.println("cl---shouldOverrideUrlLoading-Global.urlConfig.url_maintance_confirm_query().getUrl()="+ApiConfig.urlConfig.url_maintance_confirm_query().getUrl());
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The flag is cleared at once, so only the first page start after an error
                // schedules a history clear, which runs 500 ms later.
                if (needClearHistory) {
                    // 需要清空history时，延迟500毫秒清除
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            webView.clearHistory();
                        }
                    }, 500);

                    needClearHistory = false;
                }
            }

            @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                statusPage.setStatus(14);
                // Marks the history for clearing at the next page start, such as a reload from the
                // no-network status page.
                needClearHistory = true;
            }

            @Override public void onReceivedSslError(WebView webView, SslErrorHandler  sslErrorHandler, SslError sslError) {
                // super is not called; cancelling the handler is the only response to a
                // certificate error.
                sslErrorHandler.cancel();// 证书错误时停止加载

            }

            @Override public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });
    }


    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        manageButton.setOnClickListener(this);
        consultPhoneText.setOnClickListener(this);
        consultPriceText.setOnClickListener(this);
        consultPhoneLayout.setOnClickListener(this);
    }

    /**
     * The click is wrapped in enter/exit instrumentation; the early return in the IM branch calls
     * the exit itself, so every path ends with exit.
     */
    @Override public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tvBack) {
            // Back steps through the web history first and closes the activity only when there is
            // nothing left to go back to.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                getHostActivity().finish();
            }
        } else if (id == R.id.ivRefresh) {
            webView.reload();
            // The bottom bar is hidden during the reload; onPageFinished passes it to
            // BottomFunctionHelper again.
            bottomFunctionLayout.setVisibility(View.GONE);
        }else if(id == R.id.tvManage){
            //查询记录
            if(!LoginUtils.isLogin()){
                //未登录，先去登录
                Intent loginIntent = new Intent(getHostActivity(), UserLoginActivity.class);
                // The extra tells the login screen where the request came from.
                loginIntent.putExtra("login_from_activity", "fromQueryMaintance");
                startActivity(loginIntent);
            }else{
//已经登陆，跳到保养记录列表
                Intent intent=new Intent(getHostActivity(), MaintenanceHistoryActivity.class);
                startActivity(intent);
            }
        } else if (id == R.id.rl_consult_phone||id== R.id.tv_consult_phone) {
            // Online IM is the first choice for both phone views; in that case no call is made.
            if(carDetail != null && ImConsultChecker.hasImEntry(carDetail)){
                if(ImConsultChecker.isImOnline(carDetail)) {
                    //在线咨询
                    ClickTracker.trackCarClick(carDetail.getCarid(), ClickTracker.SOURCE_ONLINE_CONSULT);
                    // The first argument and the button value in the event below are 1 for the
                    // phone entry and 2 for the discount entry.
                    ImConsultHelper.startImConsult("1",carDetail,getHostActivity(),"WebViewMaintenanceReportActivity");

                    //埋点
                    AnalyticsUtils.trackEvent("c", "im_report#carid=" + carId + "/type=" + carDetail.getIs_zg_car() + "/button=1", "u2_47", false, true);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            }
            // For example, with mobileType "1" a new number is requested and the call is made from
            // the HTTP callback; otherwise callConsultNumber runs now with the numbers already
            // held.
            if("1".equals(mobileType)){
                //请求换号，然后拨打电话
                requestPhoneNumber();
            }else{
                //直接拨打电话
                callConsultNumber();
            }
        } else if (id == R.id.tv_consult_price) {
            if (ConsultSwitch.isAskPriceEnabled(this)) {
                // fromType and is_zg_car are sent as strings built by concatenating with "".
                consultHelper.askBottomPrice(getHostActivity(), carId, "vehicle_condition_summary","" + fromType, "" + carDetail.getIs_zg_car(), isJinrongTehui);

                AnalyticsUtils.trackEvent("c", "bottomprice_report#carid=" + carId + "/from=" + fromType, getPageId(), false, true);

            }else{
                //埋点
                ClickTracker.trackCarClick(carDetail.getCarid(), ClickTracker.SOURCE_DISCOUNT_BUTTON);
                ImConsultHelper.startImConsult("2",carDetail,getHostActivity(),"WebViewMaintenanceReportActivity");

                //埋点
                AnalyticsUtils.trackEvent("c", "im_report#carid=" + carId + "/type=" + carDetail.getIs_zg_car() + "/button=2", "u2_47", false, true);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 请求换号
     * */
    private void requestPhoneNumber() {

        // The request carries carid, concrete_source "1", mem only when it is non-empty, and the
        // site coordinates only when ApiConfig.siteLocation is set.
        RequestParams requestParams = RequestParamsFactory.create();
        requestParams.addBodyParameter("carid", carId);
        requestParams.addBodyParameter("concrete_source", "1");
        String mem = AppInfoUtils.getMem(getHostActivity());
        if (!TextUtils.isEmpty(mem))
            requestParams.addBodyParameter("mem", mem);

        if (ApiConfig.siteLocation != null) {
            requestParams.addBodyParameter("site_longitude", "" + ApiConfig.siteLocation.getLongitude());
            requestParams.addBodyParameter("site_latitude", "" + ApiConfig.siteLocation.getLatitude());
        }
        httpClient.sendRequest(ApiConfig.urlConfig.url_virtual_number(),
                requestParams, new HttpCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onSuccess(int statusCode, String jsonString) {
                        try {
                            Gson gson = ApiConfig.gson;
                            Type type = new TypeToken<JsonBean<String>>() {
                            }.getType();
                            // The response's data field, a String, becomes newTelNumber. If
                            // parsing throws, the exception is printed and newTelNumber keeps its
                            // earlier value.
                            JsonBean<String> phonenumBean = (JsonBean<String>) (!(gson instanceof Gson) ? gson.fromJson(jsonString, type)
                                    : NBSGsonInstrumentation.fromJson(gson, jsonString, type));
                            newTelNumber = phonenumBean.getData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The call goes ahead whether or not parsing worked, but only while the
                        // activity is not finishing.
                        if (!isFinishing()) {
                            callConsultNumber();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, HttpException e, String json) {
                        // On a failed request the call still goes ahead; the fallback chain picks
                        // mobile, personTel or dealerTel because no new number was obtained.
                        callConsultNumber();
                    }
                }
                );

    }

    // 拨打电话
    private void callConsultNumber() {
        // For a logged-in user, the user's own mobile is recorded with the call event before the
        // dialed number is chosen.
        if (LoginUtils.isLogin()){
            //获取手机号
            String phoneNumber = LoginUtils.getUserInfo().getMobile();
            EventUtils.recordMobile(phoneNumber, EventUtils.TYPE_CALL);
        }
        String phoneNumber = "";
        // Priority: newTelNumber, then mobile, then personTel when carSource is 2, otherwise
        // dealerTel.
        if(!TextUtils.isEmpty(newTelNumber)){
            System.out.println("cl-VehicleDetailsActivity.call()-newTelNumber="+newTelNumber);
            phoneNumber = newTelNumber;
        }else if(!TextUtils.isEmpty(mobile)){
            phoneNumber = mobile;
        }else if(carSource == 2){
            //个人
            System.out.println("cl-VehicleDetailsActivity.call()-个人="+personTel);
            phoneNumber = personTel;
        }else{
            //商家
            phoneNumber = dealerTel;
            System.out.println("cl-VehicleDetailsActivity.call()-商家="+phoneNumber);
        }
        AnalyticsUtils.trackSimpleEvent("c", "consulting_car#carid=" + carId + "/400_num=" + phoneNumber + "/from=" + fromType, getPageId(), false);

        // A comma after index 0 marks an extension. For "main,123" the comma is at index 4 and the
        // extension is "123", so the digit dialog is shown. A trailing comma leaves an empty
        // extension and dials directly, and a comma at index 0 is not treated as an extension.
        if(phoneNumber.indexOf(",")>0){
            String extraPhoneNumber = phoneNumber.substring(phoneNumber.indexOf(",") + 1);
            if(!TextUtils.isEmpty(extraPhoneNumber)){
                showCallNumberDialog(extraPhoneNumber, phoneNumber);
            }else{
                checkCallPermissionAndCall(phoneNumber);
            }
        }else{
            checkCallPermissionAndCall(phoneNumber);
        }
    }

    /**
     * 显示拨打号码生成的确认dialog
     * **/
    private void showCallNumberDialog(String extraNumString, final String phoneNumber) {
        // Each character becomes its own tile; for "123" three TextViews are added.
        char[] numChars = extraNumString.toCharArray();

        callDialog = new Dialog(getHostActivity(), R.style.umeng_socialize_popup_dialog);
        View view = LayoutInflater.from(getHostActivity()).inflate(R.layout.marketbase_call_consult_dialog, null);

        extraNumLayout = (LinearLayout) view.findViewById(R.id.ll_extra_num);
        knowNumButton = (Button) view.findViewById(R.id.btn_know_num);

        // 设置dialog中的分机号码
        for(int i = 0; i<numChars.length; i++){
            TextView numText = new TextView(getHostActivity());
            // Each tile is square, with width and height taken from the same dimension resource.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.vehicle_detail_call_num),
                    getResources().getDimensionPixelSize(R.dimen.vehicle_detail_call_num));
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.vehicle_detail_call_num_marginleft);
            layoutParams.gravity = Gravity.CENTER;
            numText.setText(numChars[i] + "");
            numText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.c16));
            numText.setTextColor(getResources().getColor(R.color.white));
            numText.setGravity(Gravity.CENTER);
            numText.getPaint().setFakeBoldText(true);
            numText.setBackgroundResource(R.drawable.bg_call_consult_number);
            extraNumLayout.addView(numText, layoutParams);
        }

        // 弹窗处理
        Window dialogWindow = callDialog.getWindow();
        // Padding is removed and the window is set to MATCH_PARENT in both directions, so the
        // dialog layout fills the screen.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
        callDialog.setContentView(view);
        // The dialog is shown, and its button wired, only while the activity is not finishing.
        if (!isFinishing()) {
            callDialog.show();
            callDialog.setCancelable(true);
            callDialog.setCanceledOnTouchOutside(true);
            knowNumButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The dialog is dismissed first; then the full comma-joined string, not just
                    // the extension, goes to the permission check and the call.
                    if (callDialog != null&&callDialog.isShowing()) {
                        callDialog.dismiss();
                        checkCallPermissionAndCall(phoneNumber);
					}
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * 拨打电话 要判断权限
     * **/
    private void checkCallPermissionAndCall(String str) {
        //要拨打的电话号码
        phoneNumberToCall = str;
        // The number is kept in phoneNumberToCall because callPhone takes no arguments. When
        // permission is missing, it is requested with code 2, the same code that tags callPhone.
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (PermissionUtils.hasPermissions(WebViewMaintenanceReportActivity.this, perms)) {
            // 有权限
            callPhone();
        } else {
            // 申请权限
            PermissionUtils.requestPermissions(this, getString(R.string.call_phone), 2, perms);
        }

    }

    /**
     * Called directly when CALL_PHONE is already granted; it reads the number that
     * checkCallPermissionAndCall stored in phoneNumberToCall.
     */
    @PermissionRequest(requestCode = 2)
    public void callPhone() {
        //客服电话埋点
        ClickTracker.trackCarClick(carId, ClickTracker.SOURCE_PHONE_CALL);

        IntentUtils.dial(getHostActivity(), phoneNumberToCall);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed in every case by returning true, so super.onKeyDown is never
        // reached for it. With web history the page goes back; without it the activity finishes on
        // ACTION_DOWN.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    getHostActivity().finish();
                }
                return true;
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }



    /**
     * Converts dp to px by multiplying by the display density and rounding half up; for example,
     * 15 dp at density 1.5 gives 22.5 + 0.5 = 23.0, cast to 23.
     */
    public int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }




    @Override
    public WebView getWebView() {
        return webView;
    }


    @Override
    public String getPageId() {
        // The same page id is used in the price and call analytics events through getPageId.
        return "u2_47";
    }




    public BaseActivity getHostActivity() {
        return this;
    }


    
    /**
     * Created when the activity is constructed; the lifecycle overrides call its before-hooks
     * ahead of super and its after-hooks after super.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();
    @Override
    public void onDestroy() {
        // The destroy hook runs only after super.onDestroy has finished.
        super.onDestroy();
        if (instrumentation != null) {
            instrumentation.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (instrumentation != null) {
            instrumentation.onPauseBefore();
        }
        super.onPause();
        if (instrumentation != null) {
            instrumentation.onPauseAfter();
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
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        if (instrumentation != null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();
        if (instrumentation != null) {
            instrumentation.onResumeAfter();
        }
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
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
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (instrumentation != null) {
            // The intent is reported before super; startActivity calls also pass through this
            // override, because Activity routes them to startActivityForResult.
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
