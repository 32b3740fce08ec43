/*
 * Displays an H5 maintenance report for one car inside an X5 WebView, with a top bar and a bottom
 * row of consult buttons. onCreate binds the views in findView, reads the intent extras and sets
 * button visibility in initUI, then wires the click handlers. showWebView loads the page and moves
 * the status layout between loading, success and no-network states. Button clicks lead either to a
 * chat screen or to the phone flow: getNewTel may fetch a replacement number, call picks a number
 * and may show an extension dialog, and callPhoneDirect stores the number in mCallTel before
 * realCall dials it once the CALL_PHONE permission is granted.
 */
package com.selvovel.details.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.recordconsultation.RecordConsultationUtil;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.FingerprintUtils;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.webview.basewebview.BaseWebViewActivity;
import com.selvovel.commonmodules.webview.view.X5ProgressWebView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.details.R;
import com.selvovel.details.helper.VehicleDetailsController;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.u2market.helper.SoldCarController;
import com.selvovel.u2market.utils.EnterChatUtils;
import com.selvovel.u2market.utils.IWannerDiscountUtils;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.lang.reflect.Type;
import java.util.TreeMap;

/**
 * Most fields are filled from intent extras in initUI and read later by the click handlers and the
 * phone flow, so initUI must run before any click is handled.
 */
public class WebViewMaintenanceReportActivity extends BaseWebViewActivity {
    public ImageView ivRefresh;
    public TextView tvTitle;
    public ImageView ivShare;
    public TextView tvManage;
    public ViewGroup vgContainer;
    public X5ProgressWebView wvView;
    public TextView tvAppointment;
    public TopBarLayout mTop_bar;
    public LinearLayout mBottomFunction;
    public TextView tv_maintenance_line;

    /**
     * Set in initUI to 2 when the "origin" extra equals "mainteancehistory" and to 1 otherwise;
     * call sends it as the from= part of its tracking event.
     */
    public int from;//入口
    public TextView tv_include_bottom_left;

    public TextView tv_include_bottom_right;
    public String origin;
    public String status;
    /**
     * Written by callPhoneDirect before the permission check, so realCall dials the same number
     * even when it runs later from the permission callback.
     */
    public String mCallTel;//要打电话的电话号
    /**
     * Filled from the getNewTel response; when non-empty, call uses it ahead of every other
     * number.
     */
    public String newTelNumber;
    public String carname;
    public String carid;
    public String h5_detail_url;
    public String mobile_type;
    public String mobile;
    /**
     * Used by call only after newTelNumber and mobile are both empty: the value 2 selects
     * mPersonTel, and any other value selects mDealerTel.
     */
    public int mCarSource;
    public String mPersonTel;
    public String mDealerTel;
    /**
     * Set by onReceivedError and consumed by the next onPageStarted, which then clears the WebView
     * history so back navigation does not return to the failed page.
     */
    public boolean mNeedClearHistory = false;

    /**
     * Parsed from the "car_detail" JSON extra and null when that extra is empty. The right bottom
     * button's handler reads it without a null check; initUI makes that button visible only when
     * this bean is non-null.
     */
    public DetailCarViewBean mCarDetailView;
    public String title;

    public WebViewMaintenanceReportActivity() {
        new IWannerDiscountUtils();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xinche_cheku_maintenance_report_layout);
        // findView must run first, because the status layout call and initUI both use fields it
        // assigns and would meet null views otherwise.
        findView();
        mStatusLayout.addArbitraryViewToStatusView(vgContainer);//关键
        initUI();
        //设置接口默认错误页面
        initDefaultView();

        setOnClickListener();
    }


    /**
     * Sets up the no-network page; its reload button (id nonet_reload) calls showWebView again,
     * which restarts loading and installs fresh clients.
     */
    public final void initDefaultView() {
        setNonetView(R.drawable.xin_error_not_internet, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener((v, status) -> {
            if (v.getId() == R.id.nonet_reload) {
                showWebView();
            }
        });
    }

    /**
     * Builds the right-hand navigation view (share, records, refresh), attaches it to the common
     * top bar, and binds the content, WebView and bottom-bar views by id.
     */
    public final void findView() {
        View navigationbarView = View.inflate(this, R.layout.xin_details_maintenance_report_navigationbar, null);
        ivShare = (ImageView) navigationbarView.findViewById(R.id.detail_iv_share);
        tvManage = (TextView) navigationbarView.findViewById(R.id.detail_tv_collect);
        ivRefresh = (ImageView) navigationbarView.findViewById(R.id.iv_refresh);

        mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);
        CommonSimpleTopBar simpleTopBar = mTop_bar.getCommonSimpleTopBar();
        simpleTopBar.setLeftGroupAndListener(R.drawable.xin_title_btn_back_selector,
                "返回", new CommonSimpleTopBar.LeftTextClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Back first walks the WebView history; the activity finishes only when no
                        // history is left.
                        if (wvView.canGoBack()) {
                            wvView.goBack();
                        } else {
                            getThis().finish();
                        }
                    }
                }).addCustomRightView(navigationbarView, 0, 0);
        tvTitle = simpleTopBar.getTitleTextView();
        tvTitle.setSingleLine(true);
        // The title is kept to one line of 9 ems, ending in an ellipsis, because page titles from
        // onReceivedTitle can replace it with long text.
        tvTitle.setMaxEms(9);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);

        vgContainer = (ViewGroup) findViewById(R.id.vg_container);
        wvView = (X5ProgressWebView) findViewById(R.id.wv_car_details);

        tvAppointment = (TextView) findViewById(R.id.appointment);
        mBottomFunction = (LinearLayout) findViewById(R.id.include_bottom);
        tv_maintenance_line = (TextView) findViewById(R.id.tv_maintenance_line);
        tv_include_bottom_left = (TextView) findViewById(R.id.tv_include_bottom_left);
        tv_include_bottom_right = (TextView) findViewById(R.id.tv_include_bottom_right);
        // The appointment label comes from the global config text, not from a string resource.
        tvAppointment.setText(Global.getConfigText("detail_consult_saleService"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // When mSchemeUtils asks to return to native, the activity finishes immediately and skips
        // the superclass back handling.
        if (null != mSchemeUtils && mSchemeUtils.isGoBackToNative()) {
            finish();
            return;
        }

        super.onBackPressed();
    }


    @Override
    public void initUI() {
        Intent intent = getIntent();


        // The title is taken only when the extra is present; otherwise it stays null and the
        // default heading is used further down.
        if (intent.hasExtra("webview_tv_title")) {
            title = intent.getStringExtra("webview_tv_title");
        }
        carname = intent.getStringExtra("carname");
        carid = intent.getStringExtra("carid");
        intent.getStringExtra("price");

        h5_detail_url = intent.getStringExtra("h5_detail_url");
        intent.getStringExtra("is_show_ask_price");
        intent.getStringExtra("asking_price_icon");
        intent.getIntExtra("car_type", 0);
        mobile_type = intent.getStringExtra("mobile_type");
        mobile = intent.getStringExtra("mobile");
        mCarSource = intent.getIntExtra("car_source", 0);
        mPersonTel = intent.getStringExtra("person_tel");
        mDealerTel = intent.getStringExtra("dealer_tel");
        String carDetailString = getIntent().getStringExtra("car_detail");

        // The bean is parsed only for a non-empty string, which is why mCarDetailView can be null
        // for the rest of the screen.
        if (!TextUtils.isEmpty(carDetailString)) {
            mCarDetailView = U2Gson.getInstance().fromJson(carDetailString, DetailCarViewBean.class);
        }

        intent.getBooleanExtra("is_zg_car", false);
        intent.getBooleanExtra("is_local_take_look", false);
        intent.getIntExtra("check_status", 0);
        origin = intent.getStringExtra("origin");
        status = intent.getStringExtra("status");
        intent.getBooleanExtra("is_jinrong_tehui", false);
        // The origin comparison is case-sensitive and exact, so every other value, including null,
        // gives from = 1.
        if ("mainteancehistory".equals(origin)) {
            from = 2;
        } else {
            from = 1;
        }
        //防止车详情分享
        ivShare.setVisibility(View.GONE);
        // A null car name becomes an empty string.
        if (carname == null) {
            carname = "";
        }

        if (title != null) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("车况概要");
        }
        tvManage.setText("查询记录");

        // tvManage is centred with a 20 dp right margin converted by dipTopx; for example, at
        // density 3.0 the margin is 60 px.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);//创建一个LinearLayout.LayoutParams 对象
        linearParams.gravity = Gravity.CENTER;//如果从底部开始就用GRAVITY.BUTTOM居中就是GRAVITY.CENTER;
        linearParams.setMargins(0, 0, dipTopx(this, 20), 0);
        tvManage.setLayoutParams(linearParams); //使设置好的布局参数应用到控件上

        //显示加载动画
        showWebView();

        // This is the default left label; it is replaced by the online-consult text further down
        // when both car checks pass.
        tv_include_bottom_left.setText(Global.getConfigText("detail_consult_phone"));
        tv_include_bottom_right.setText("询底价");

        //根据车辆状态显示或隐藏分隔线
        SoldCarController.hideOrShow(tv_maintenance_line, status);
        //是得车，则隐藏底部的电话、询问底价、咨询按钮
        SoldCarController.hideOrShow(mBottomFunction, status);

        // mCarDetailView is set only when the "car_detail" extra is non-empty. Without it, the
        // ask-price button stays hidden.
        if (mCarDetailView != null && "1".equals(mCarDetailView.getIs_show_ask_price())) {
            tv_include_bottom_right.setVisibility(View.VISIBLE);
            tv_include_bottom_right.setText(Global.getConfigText("detail_consult_carCondition"));
        } else {
            //异常情况处理，直接隐藏询底价功能
            tv_include_bottom_right.setVisibility(View.GONE);
        }

        // When both checks pass, the left button is relabelled here, and onClick sends it to chat
        // instead of the phone flow.
        if (VehicleDetailsController.isBaiCheng(mCarDetailView) && VehicleDetailsController.isShowOnlineService(mCarDetailView)) {
            tv_include_bottom_left.setText(Global.getConfigText("detail_consult_online"));
        }
        ivRefresh.setVisibility(View.GONE);
        // This must come after the right button's visibility is settled, because the left button's
        // background depends on that visibility.
        setCommonIncludeBottomButtonBackgroundRes();
    }

    /**
     * 设置电话和私信的按钮背景
     */
    public final void setCommonIncludeBottomButtonBackgroundRes() {
        // With both buttons shown, the left one gets a left-rounded background to pair with the
        // right one; when it is alone, it gets a fully rounded background.
        if (tv_include_bottom_right.getVisibility() == View.VISIBLE) {
            tv_include_bottom_left.setBackgroundResource(R.drawable.details_btn_bg_with_left_radius);
        } else {
            //只显示左侧按钮
            tv_include_bottom_left.setBackgroundResource(R.drawable.details_btn_bg_with_small_radius);
        }
    }


    /**
     * Returns early for an empty URL, leaving the status layout as it is and installing no
     * clients. Otherwise it shows the loading state over the content and loads the URL after
     * URLUtils.contactFromApp processes it.
     */
    @SuppressLint("JavascriptInterface")
    public final void showWebView() {
        if (TextUtils.isEmpty(h5_detail_url)) {
            return;
        }
        mStatusLayout.setIsShowContentViewInLoadingValue(true);
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
        wvView.loadUrl(URLUtils.contactFromApp(h5_detail_url));
        wvView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Progress is passed to X5ProgressWebView's own progress display before the
                // default handling.
                wvView.setProgress(webView, newProgress);
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // Empty titles are ignored, so the heading from initUI or from an earlier page
                // stays.
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
                super.onReceivedTitle(webView, title);
            }
        });
        wvView.setWebViewClient(new WebViewClient() {
            // Reset in onPageStarted and set in onReceivedError for each load; onPageFinished
            // checks it so that a failed load which still reports finished does not replace the
            // no-network page with the success state.
            private boolean loadFailed;

            // 完成
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!loadFailed) {
                    setWebViewStatusPageSuccessStatus();
                }
            }

            // 过滤拦截跳转
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // The URL is handed to mSchemeUtils when it exists, but its result is ignored; the
                // return value always comes from the superclass.
                if (null != mSchemeUtils) {
                    mSchemeUtils.shouldOverrideUrlLoading(url);
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }


            /**
             * 页面加载开始的回调
             *
             * @param webView web页面
             * @param url     字段地址
             * @param bitmap  位图
             */
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                loadFailed = false;
                // The history is cleared after a 500 ms delay, not at once, and the flag is reset
                // right away so that only the first page start after an error schedules a clear.
                if (mNeedClearHistory) {
                    // 延迟清除加载出错前的历史记录
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            wvView.clearHistory();
                        }

                    }, 500);
                    mNeedClearHistory = false;
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                loadFailed = true;
                // The no-network page shows the reload button set up in initDefaultView, which
                // calls showWebView again.
                mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
                mNeedClearHistory = true;
            }

            //证书校验失败时中止加载
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // The handler is cancelled instead of allowed to proceed, so pages with
                // certificate errors are not shown.
                sslErrorHandler.cancel();
            }

            /**
             * 加载资源时回调
             *
             * @param webView web页面
             * @param s       资源地址
             */
            @Override
            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);
            }
        });
    }

    /**
     * All five views share this activity as their listener, and onClick tells them apart by view
     * id.
     */
    public final void setOnClickListener() {
        ivRefresh.setOnClickListener(this);
        tvManage.setOnClickListener(this);
        tv_include_bottom_left.setOnClickListener(this);
        tv_include_bottom_right.setOnClickListener(this);
        tvAppointment.setOnClickListener(this);//预约到店看车
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_refresh) {
            // A refresh reloads the current page and hides the bottom bar, the appointment button
            // and the separator.
            wvView.reload();
            mBottomFunction.setVisibility(View.GONE);
            tvAppointment.setVisibility(View.GONE);
            tv_maintenance_line.setVisibility(View.GONE);
        } else if (id == R.id.detail_tv_collect) {
            // The query-records action runs only after login; the bundle carries the login source
            // and the page id "u2_47", and the router opens maintenanceHistory with a bottom-in
            // animation.
            Bundle extra = new Bundle();
            extra.putString("login_from_activity", "fromQueryMaintance");
            extra.putString("login_from_ss", "u2_47");
            UserUtils.loginAndRun(getThis(), extra, new Runnable() {
                @Override
                public void run() {
                    XRouterUtil util = XRouterUtil.factory(getThis(), XRouterConstant.getUri("maintenanceHistory", "/maintenanceHistory"));
                    util.overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_tohold);
                    util.start();
                }
            });
        } else if (id == R.id.tv_include_bottom_left) {

            // 判断是否是百城无忧车
            if (VehicleDetailsController.isBaiCheng(mCarDetailView) && VehicleDetailsController.isShowOnlineService(mCarDetailView)) {
                RecordConsultationUtil.requestAddRecord(mCarDetailView.getCarid(), RecordConsultationUtil.ZAIXIANZIXUN);
                //用户在线咨询
                EnterChatUtils.toChatActivity("1", mCarDetailView, getThis(), "WebViewMaintenanceReportActivity");
                // The event path joins the car id, the bean's is_zg_car value and button=1, for
                // example im_report#carid=123/type=1/button=1.
                SSEventUtils.sendGetOnEventUxinUrl("c", "im_report#carid=" + carid + "/type=" + mCarDetailView.getIs_zg_car() + "/button=" + 1, "u2_47", true);
                return;
            }

            if ("1".equals(mobile_type)) {
                //更换新电话号码
                getNewTel();
            } else {
                call();
            }
        } else if (id == R.id.tv_include_bottom_right) {
            // The right button logs a consultation record, opens chat with type "4" and sends the
            // same event with button=2.
            RecordConsultationUtil.requestAddRecord(mCarDetailView.getCarid(), RecordConsultationUtil.WOYAOYOUHUI_IM);
            EnterChatUtils.toChatActivity("4", mCarDetailView, getThis(), "WebViewMaintenanceReportActivity");
            SSEventUtils.sendGetOnEventUxinUrl("c", "im_report#carid=" + carid + "/type=" + mCarDetailView.getIs_zg_car() + "/button=" + 2, "u2_47", true);
        } else if (id == R.id.appointment) {
            // The appointment button only sends a tracking event with button=15; it opens nothing.
            SSEventUtils.sendGetOnEventUxinUrl("c", "appointment_entrance#carid="
                    + carid + "/button=15", getPid());
        }
    }

    /**
     * 更换新电话号码
     */
    public final void getNewTel() {
        // 设置请求参数
        TreeMap<String, String> extendParams = RequestParamsUtils.getBaseRequestParams();
        // The request uses the base parameters plus carid and concrete_source "1"; the channel is
        // added as "mem" only when it is non-empty.
        extendParams.put("carid", carid);
        extendParams.put("concrete_source", "1");
        String app_source = ApkUtils.getChannel(getThis());
        if (!TextUtils.isEmpty(app_source)) extendParams.put("mem", app_source);

        // 请求
        String urlGetNewTel = Global.urlConfig.url_telephone_get_crm_tele().getUrl();
        HttpCallback httpCallback = new HttpCallback() {
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, String jsonResult) {
                // A parse failure is caught and leaves newTelNumber unchanged, so call falls back
                // to the other numbers.
                try {
                    Type type = new TypeToken<JsonBean<String>>() {
                    }.getType();
                    JsonBean<String> responseBean = U2Gson.getInstance().fromJson(jsonResult, type);
                    newTelNumber = responseBean.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The success path skips dialing when the activity is finishing; the failure path
                // calls call without that check.
                if (!isFinishing()) {
                    call();
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
                // A failed lookup still dials, using the fallback chain in call.
                call();
            }
        };
        HttpSender.sendPost(urlGetNewTel, extendParams, httpCallback);
    }

    /**
     * 打电话
     */
    public final void call() {

        // Before dialing, a logged-in user's device info is uploaded with the account's mobile
        // number.
        if (UserUtils.isLogin()) {
            FingerprintUtils.uploadDeviceInfo(UserUtils.getUserInfo().getMobile(), FingerprintUtils.src_30000);
        }

        // Number priority: newTelNumber, then mobile, then mPersonTel when mCarSource is 2, else
        // mDealerTel. For example, with newTelNumber empty, mobile empty and mCarSource 2,
        // mPersonTel is used.
        String strTel;
        if (!TextUtils.isEmpty(newTelNumber)) {
            strTel = newTelNumber;
        } else if (!TextUtils.isEmpty(mobile)) {
            strTel = mobile;
        } else if (mCarSource == 2) {
            strTel = mPersonTel;
        } else {
            strTel = mDealerTel;
        }
        //上报咨询电话埋点
        SSEventUtils.sendGetOnEventUxinUrl("c", "consulting_car#carid=" + carid + "/400_num=" + strTel + "/from=" + from, getPid());

        // A comma after the first character marks an extension. For "4001234567,89" the extension
        // "89" opens the dialog; for a trailing comma the extension is empty and the number is
        // dialed directly; a leading comma (index 0) also dials directly.
        if (strTel.indexOf(",") > 0) {
            String strPhoneConsult = strTel.substring(strTel.indexOf(",") + 1);
            if (!TextUtils.isEmpty(strPhoneConsult)) {
                initCallConsultWindow(strPhoneConsult, strTel);
            } else {
                callPhoneDirect(strTel);
            }
        } else {
            callPhoneDirect(strTel);
        }
    }

    /**
     * Reassigned on each initCallConsultWindow call, so they always refer to the most recently
     * built dialog.
     */
    public Dialog callDialog;
    public LinearLayout ll_extra_num;
    public Button btn_know_num;

    /**
     * 点击拨打电话时弹出分机号窗口
     */
    public final void initCallConsultWindow(String phoneConsult, final String strTel) {
        // Each character of the extension gets its own bordered, bold, fixed-size TextView; "89"
        // gives two boxes showing 8 and 9.
        char[] charMun = phoneConsult.toCharArray();      //转成char[]

        callDialog = new Dialog(getThis(), R.style.MyDialog);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.xin_details_call_consult_layout, null);

        ll_extra_num = (LinearLayout) dialogView.findViewById(R.id.btn_consult_num);
        btn_know_num = (Button) dialogView.findViewById(R.id.btn_know);

        for (int i = 0; i < charMun.length; i++) {
            TextView numberView = new TextView(getThis());
            LinearLayout.LayoutParams params = new LinearLayout
                    .LayoutParams(getResources().getDimensionPixelSize(R.dimen.call_consult_item_width),
                    getResources().getDimensionPixelSize(R.dimen.call_consult_item_height));
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.call_consult_item_margin);
            params.gravity = Gravity.CENTER;
            numberView.setText("" + charMun[i]);
            numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp17));
            numberView.setTextColor(getResources().getColor(R.color.contact_green));
            numberView.setGravity(Gravity.CENTER);
            numberView.getPaint().setFakeBoldText(true);
            numberView.setBackgroundResource(R.drawable.border_call_consult_bg);
            ll_extra_num.addView(numberView, params);
        }

        Window dialogWindow = callDialog.getWindow();
        // The decor padding is removed and the window is set to match_parent in both directions,
        // so the dialog layout fills the screen.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        callDialog.setContentView(dialogView);

        // 页面未结束时才显示弹窗，避免BadTokenException
        if (!isFinishing()) {
            callDialog.show();
            callDialog.setCancelable(true);
            callDialog.setCanceledOnTouchOutside(true);

            // The confirm listener is attached only when the dialog is shown; it dials the full
            // strTel, comma and extension included.
            btn_know_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The isShowing check means a confirm that arrives after the dialog has been
                    // dismissed dials nothing.
                    if (callDialog != null && callDialog.isShowing()) {
                        callDialog.dismiss();
                        callPhoneDirect(strTel);
                    }
                }
            });
        }
    }

    /**
     * 申请拨打电话的动态权限
     */
    public final void callPhoneDirect(String strTel) {
        this.mCallTel = strTel;
        String[] permissions = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(this, permissions)) {
            realCall();
        } else {
            // Request code 2 matches @AfterPermissionGranted(2) on realCall, so EasyPermissions
            // invokes realCall once the user grants the permission.
            EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale_call),
                    2, permissions);
        }
    }

    @AfterPermissionGranted(2)
    public void realCall() {
        // The consultation is recorded under the phone-service type with the intent's carid, then
        // mCallTel is dialed.
        RecordConsultationUtil.requestAddRecord(carid, RecordConsultationUtil.DIANHUAKEFU);
        PhoneCallCommonUtils.callPhone(getThis(), mCallTel);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here by returning true: it goes back in WebView history
        // when possible, and otherwise finishes on the key-down action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wvView.canGoBack()) {
                wvView.goBack();
            } else if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                getThis().finish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //dp转px
    public int dipTopx(Context context, float f) {
        // The value is rounded by adding 0.5 before truncating; for example, 20 dp at density
        // 2.625 gives 52.5 + 0.5 = 53 px.
        return (int) (f * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public WebView getWebView() {
        // Returns the report WebView to the base activity.
        return wvView;
    }

    @Override
    public String getPid() {
        // This page id is passed as the source for tracking events; the same "u2_47" literal also
        // appears in the explicit event calls and the login extras.
        return "u2_47";
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
