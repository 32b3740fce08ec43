/*
 * Shows the result of a car cash-out quote request and lets the user act on it. onCreate binds the
 * views and hides every status section, then loadCashResult posts the car id to a normal or C2B
 * result endpoint chosen by the fromActivity extra. showResult fills the car card, and
 * updateStatusViews picks the verifying, offered or rejected layout from the status string. In the
 * offered state an eight-digit DDhhmmss string drives a one-second CountDownTimer that redraws
 * digit images and finishes the activity at zero. Button taps route through onClick to
 * submitConvertCash, which posts agree, refuse or the booking form and reshapes the screen on
 * success, reading the cashResult, cashStatus and fromActivity fields set by the last load.
 */
package com.solrino.usedcar.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.resp.convert_cash.ConvertCashResult;
import com.solrino.usedcar.dialog.DateChooserDialog;
import com.solrino.usedcar.ui.fragment.sellcar.HelpSellCarIntroActivity;
import com.solrino.usedcar.ui.fragment.webview.WebViewAccordActivity;
import com.solrino.usedcar.ui.fragment.webview.WebViewShopLocationActivity;
import com.solrino.usedcar.ui.view.CreditAlertDialog;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.global.ApiConfig;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingHelper;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.ClickTracker;
import com.selvovel.commonmodules.utils.CommonDialog;
import com.selvovel.commonmodules.utils.DensityUtils;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.NumberUtils;
import com.selvovel.commonmodules.utils.PhoneUtils;
import com.selvovel.commonmodules.utils.PushUtils;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.modules.dialog.MessageDialog;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.modules.easypermissions.PermissionRequest;
import com.selvovel.modules.easypermissions.PermissionUtils;
import com.selvovel.sellcar.function.reservesell.C2BSellCarActivity;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.xinrouter.RouterHelper;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements the permission callback so callMe can ask for the phone permission and react to a
 * refusal; the activity is also the click listener for every button registered in
 * setClickListeners.
 */
@NBSInstrumented
public class ConvertCashResultActivity extends BaseActivity implements PermissionUtils.PermissionCallback {
    /**
     * Created in onCreate before initData, because the first load uses it.
     */
    private HttpRequestHelper httpHelper;
    /**
     * Intent extra; the value "c2b_convert_cash" switches the result endpoint, the submit endpoint
     * and the button rules to the C2B variant.
     */
    private String fromActivity;
    private String carId;
    /**
     * Last digit parsed in startCountDown; it indexes countdownDrawables, so it has to stay within
     * 0 to 9.
     */
    private int digit;
    /**
     * Starts as an empty result so click handlers that read it before the first load do not meet a
     * null; each successful load replaces it.
     */
    private ConvertCashResult cashResult = new ConvertCashResult();
    /**
     * Raw status string from the last load, compared with the three status fields; until a load
     * returns it is null and none of the status branches in onClick match.
     */
    private String cashStatus;
    private ImageButton backButton;
    private TextView titleView;
    private Button manageButton;
    private RelativeLayout correctLayout;
    private TextView carTitleView;
    private ImageView carImageView;
    private TextView carInfoView;
    private TextView carCityView;
    private TextView guidePriceView;
    private TextView priceDescView;
    private RelativeLayout priceBgLayout;
    private TextView priceView;
    private ImageView requestPriceImage;
    private LinearLayout priceLayout;
    private TextView resultDescView;
    private Button convertCashButton;
    private LinearLayout errorLayout;
    private TextView errorView;
    /**
     * Pixel size requested for the static map image; both values are capped at 1024.
     */
    private int mapWidth;
    private int mapHeight;
    private LinearLayout timeCountDownLayout;
    private LinearLayout buttonContainerLayout;
    private Button refuseButton;
    private Button agreeButton;
    private LinearLayout c2bMapLayout;
    private ImageView c2bMapImage;
    private TextView c2bAddressView;
    private LinearLayout containerLayout;
    /**
     * Dialog asking the user to turn on push notifications, created by showPushDialog.
     */
    private CreditAlertDialog confirmDialog;
    /**
     * Frame animation taken from the verifying-state image background; it is started after layout
     * in handleVerifyingStatus.
     */
    private AnimationDrawable priceAnimation;
    /**
     * Booking popup; its dismiss listener unlocks swipe-back, which showResult locks before
     * opening it.
     */
    private PopupWindow orderPopup;
    /**
     * Kept so onDestroy can cancel it; otherwise onFinish could call finish on a destroyed
     * activity.
     */
    private CountDownTimer countDownTimer;
    /**
     * Seconds left at the last tick, the timer's milliseconds divided by 1000 and rounded down.
     */
    private long remainingSeconds;
    private DateChooserDialog datePicker;
    private SimpleDateFormat dateFormat;
    private LoadingHelper loadingHelper;
    private Button callMeButton;
    private RelativeLayout buttonsLayout;
    /**
     * Created once in onCreate; its views stay null until showOrderPopup inflates and binds the
     * popup, which is why submitConvertCash checks each one.
     */
    private OrderForm orderForm;
    private LinearLayout countDownLayout;

    /**
     * Digit images indexed by the digit value, so index 0 shows zero and index 9 shows nine.
     */
    private int[] countdownDrawables = {
            R.drawable.daojishi0, R.drawable.daojishi1,
            R.drawable.daojishi2, R.drawable.daojishi3,
            R.drawable.daojishi4, R.drawable.daojishi5,
            R.drawable.daojishi6, R.drawable.daojishi7,
            R.drawable.daojishi8, R.drawable.daojishi9};
    /**
     * Eight digit slots in DDhhmmss order: two for days, two for hours, two for minutes and two
     * for seconds; the count matches the length-8 check in handleOfferedStatus.
     */
    private int[] countdownImageIds = {R.id.ivDaojishi0, R.id.ivDaojishi1, R.id.ivDaojishi2, R.id.ivDaojishi3,
            R.id.ivDaojishi4, R.id.ivDaojishi5, R.id.ivDaojishi6, R.id.ivDaojishi7
    };
    /**
     * Status codes read from cash_status; only these three strings select a layout.
     */
    private String statusVerifying = "1"; //待核定
    private String statusOffered = "2"; //已报价
    private String statusRejected = "3"; //已拒绝
    private boolean loaded = false;

    /**
     * Returns this activity typed as BaseActivity; callbacks and dialogs use it as their context.
     */
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public Object getPageContext() {
        return getBaseActivity();
    }

    /**
     * Digits computed at the current tick and the digits now on screen; comparing them lets onTick
     * redraw and animate only the slots that changed.
     */
    private int[] currentDigits = new int[8];
    private int[] previousDigits = new int[8];


    /**
     * Order matters here: views must be found before LoadingHelper wraps containerLayout, and
     * httpHelper and loadingHelper must exist before initData starts the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        if (instrumentation != null)  instrumentation.onCreateBefore(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convertcash_result);
        initViews();
        // A zero trigger width keeps the inherited swipe-back gesture from closing the page from
        // the screen edge.
        swipeBackLayout.setBackTriggerWidth(0);
        orderForm = new OrderForm();
        httpHelper = new HttpRequestHelper(getBaseActivity());
        loadingHelper = new LoadingHelper(containerLayout, this.getLayoutInflater());
        initData();
        setClickListeners();
        View contentView = findViewById(android.R.id.content);
        if (contentView instanceof ContentFrameLayout) {
            ((ContentFrameLayout) contentView).b = instrumentation;
        }
        if (instrumentation != null)  instrumentation.onCreateAfter();
        NBSTraceEngine.exitMethod();
    }

    /**
     * Looks up every view once; later methods use these fields without further lookups, so the
     * layout must contain all these ids.
     */
    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        manageButton = (Button) findViewById(R.id.btManage);

        carTitleView = (TextView) findViewById(R.id.tvCarTitle);
        carImageView = (ImageView) findViewById(R.id.ivCarImg);
        carInfoView = (TextView) findViewById(R.id.tvCarInfo);
        carCityView = (TextView) findViewById(R.id.tvCarCity);
        guidePriceView = (TextView) findViewById(R.id.tvCarGuidePrice);

        correctLayout = (RelativeLayout) findViewById(R.id.rlConvertCashCorrect);
        priceDescView = (TextView) findViewById(R.id.tvPriceDesc);
        priceBgLayout = (RelativeLayout) findViewById(R.id.rlPriceBg);
        requestPriceImage = (ImageView) findViewById(R.id.ivRequestPrice);
        priceLayout = (LinearLayout) findViewById(R.id.llPrice);
        priceView = (TextView) findViewById(R.id.tvPrice);
        refuseButton = (Button) findViewById(R.id.btnRefuse);
        agreeButton = (Button) findViewById(R.id.btnAgree);
        countDownLayout = (LinearLayout) findViewById(R.id.llCountDown);

        resultDescView = (TextView) findViewById(R.id.tvResultDesc);
        errorLayout = (LinearLayout) findViewById(R.id.llConvertCashError);
        convertCashButton = (Button) findViewById(R.id.btnConvertCash);
        timeCountDownLayout = (LinearLayout) findViewById(R.id.llTimeCountDown);
        containerLayout = (LinearLayout) findViewById(R.id.vgContainer);
        errorView = (TextView) findViewById(R.id.tvError);
        buttonContainerLayout = (LinearLayout) findViewById(R.id.llContainButton);
        c2bMapLayout = (LinearLayout) findViewById(R.id.llC2BMap);
        c2bMapImage = (ImageView) findViewById(R.id.ivC2BMap);
        c2bAddressView = (TextView) findViewById(R.id.tvC2BAddress);
        callMeButton = (Button) findViewById(R.id.btnCallMe);
        buttonsLayout = (RelativeLayout) findViewById(R.id.rlButtons);
    }

    /**
     * Reads the car id and entry source from the intent, clears all status sections, and starts
     * the first load with isRefresh true so the booking popup is not opened automatically.
     */
    public void initData() {
        titleView.setText("报价结果");
        manageButton.setText("常见问题");
        carId = getIntent().getStringExtra("cash_carid");
        fromActivity = getIntent().getStringExtra("fromActivity");
        hideAllViews();
        loadCashResult(true);
    }

    /**
     * 查询报价结果
     * 普通报价 / C2B报价
     */
    private void loadCashResult(final boolean isRefresh) {
        // Without a login the request is skipped and the page stays in its hidden state with no
        // loading indicator.
        if (!LoginUtils.isLoggedIn()) {
            return;
        }
        UrlBean urlBean;
        // The same car id is sent to either endpoint; only the URL depends on the entry source.
        if ("c2b_convert_cash".equals(fromActivity)) {
            urlBean = ApiConfig.ApiUrls.getC2bCashResultUrl();
        } else {
            urlBean = ApiConfig.ApiUrls.getCashResultUrl();
        }

        RequestParams requestParams = RequestParamsFactory.create();
        requestParams.addBodyParameter("cash_carid", carId);

        httpHelper.request(urlBean, requestParams, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                loadingHelper.showLoading();
            }

            @Override
            public void onSuccess(int statusCode, String json) {
                loadingHelper.hideLoading();
                // Parses the body as a JsonBean wrapping ConvertCashResult through the shared Gson
                // and the tracing wrapper; the TypeToken keeps the generic type that a plain class
                // literal would lose.
                Gson gson = ApiConfig.gson;
                Type type = new TypeToken<JsonBean<ConvertCashResult>>() {
                }.getType();
                JsonBean<ConvertCashResult> jsonBean = (JsonBean<ConvertCashResult>) (!(gson instanceof Gson) ? gson.fromJson(json, type) : NBSGsonInstrumentation.fromJson((Gson)gson, json, type));
                // The new result replaces the field before showResult, so later clicks act on the
                // same data the screen shows.
                cashResult = jsonBean.getData();
                showResult(cashResult, isRefresh);
            }

            @Override
            public void onFailure(int statusCode, HttpException exception, String resp) {
                loadingHelper.hideLoading();
                // The raw failure response text is shown as a short toast; the page keeps whatever
                // it displayed before.
                ToastUtils.makeText(getBaseActivity(), resp, 0).show();
            }
        });
    }

    private void showResult(ConvertCashResult result, boolean isRefresh) {
        // Skips view updates and dialogs when the response arrives after the page has started
        // finishing.
        if (isFinishing()) {
            return;
        }
        carTitleView.setText(result.getCarname());
        carCityView.setText("地点：" + result.getCityname());
        guidePriceView.setText("新车指导价：" + result.getManufacturer_guide_price());
        ImageLoader.load(carImageView, result.getLeft_img());
        cashStatus = result.getCash_status();
        /** 车辆信息 **/
        if (statusVerifying.equals(cashStatus) || statusRejected.equals(cashStatus)) {
            carInfoView.setText("里程：" + result.getMileage() + "万公里");
        } else {
            carInfoView.setText(result.getRegist_date() + "上牌/" + result.getMileage() + "万公里");
        }

        updateStatusViews(result);
        // Runs on every load, so each load can show the push prompt again while push stays off.
        showPushDialog(cashStatus);

        // Opens the booking form only on a non-refresh load whose review flag is "1"; swipe-back
        // is locked first so the gesture cannot close the page under the popup.
        if (!isRefresh && "1".equals(cashResult.getApply_review_status())) {
            this.swipeBackLayout.lock();
            showOrderPopup();
        }
    }

    /**
     * Any status other than the three codes leaves every section hidden, as hideAllViews set it.
     */
    private void updateStatusViews(ConvertCashResult result) {
        /** 待核定 **/
        if (statusVerifying.equals(cashStatus)) {
            handleVerifyingStatus();
        } else if (statusOffered.equals(cashStatus)) {
            /** 已报价 **/
            handleOfferedStatus(result);
        } else if (statusRejected.equals(cashStatus)) {
            /** 报价失败 **/
            handleRejectedStatus(result);
        }
    }

    /**
     * Verifying state: shows an animated placeholder instead of a price and turns the main button
     * into a quick-estimate shortcut.
     */
    private void handleVerifyingStatus() {
        correctLayout.setVisibility(View.VISIBLE);
        convertCashButton.setVisibility(View.VISIBLE);
        requestPriceImage.setVisibility(View.VISIBLE);
        priceDescView.setText("正在核定收购价，请稍后再来");
        priceBgLayout.setBackgroundResource(R.drawable.bg_convert_cash_price_white);
        requestPriceImage.setBackgroundResource(R.drawable.annimation_convert_cash_price);
        priceAnimation = (AnimationDrawable) requestPriceImage.getBackground();
        // Posted so the animation starts after the view is attached and laid out; an
        // AnimationDrawable started earlier may stay on its first frame.
        requestPriceImage.post(new Runnable() {
            @Override
            public void run() {
                priceAnimation.start();
            }
        });
        resultDescView.setText("等不及了？试试快速估价");
        convertCashButton.setText("快速估价");
    }
    /**
     * Offered state: shows the price, starts the countdown and lets updateUserStatusViews choose
     * the buttons.
     */
    private void handleOfferedStatus(ConvertCashResult result) {
        correctLayout.setVisibility(View.VISIBLE);
        priceLayout.setVisibility(View.VISIBLE);
        priceBgLayout.setBackgroundResource(R.drawable.bg_convert_cash_price_orange);
        priceDescView.setText("优信二手车立即变现报价");
        priceView.setText(result.getPrice());

        String countDownTime = result.getCountdown_time();
        if (!TextUtils.isEmpty(countDownTime)) {
            // Dashes are stripped, so "01-02-03-04" becomes "01020304"; any other length leaves
            // the method before the countdown row is shown and before the buttons are set.
            countDownTime = countDownTime.replace("-", "");
            if (countDownTime.length() != 8) {
                return;
            }
            startCountDown(countDownTime);
        }
        countDownLayout.setVisibility(View.VISIBLE);
        updateUserStatusViews(result);
    }
    /**
     * Rejected state: shows the server's opinion text and offers resubmission through the main
     * button.
     */
    private void handleRejectedStatus(ConvertCashResult result) {
        errorLayout.setVisibility(View.VISIBLE);
        errorView.setText(result.getOpinion());
        convertCashButton.setText("重新提交");
    }
    /**
     * Button layout for an offered quote. C2B: user_status "1" shows agree and refuse, "2" shows
     * the map. Otherwise step "7" shows agree and refuse, and other steps show the main button,
     * labelled to agree when user_status is "1" and hidden behind a call-back note when it is "2";
     * other values leave the earlier text.
     */
    private void updateUserStatusViews(ConvertCashResult result) {
        if ("c2b_convert_cash".equals(fromActivity)) {
            if ("1".equals(result.getUser_status())) {
                buttonContainerLayout.setVisibility(View.VISIBLE);
                convertCashButton.setVisibility(View.GONE);
                resultDescView.setText("上述报价需要符合真实车辆信息");
            } else if ("2".equals(result.getUser_status())) {
                convertCashButton.setVisibility(View.GONE);
                showMapAndAddress();
            }
        } else {
            if ("7".equals(result.getStep())) {
                buttonContainerLayout.setVisibility(View.VISIBLE);
                convertCashButton.setVisibility(View.GONE);
                resultDescView.setText("上述报价需要符合真实车辆信息");
            } else {
                buttonContainerLayout.setVisibility(View.GONE);
                convertCashButton.setVisibility(View.VISIBLE);
                if ("1".equals(result.getUser_status())) {
                    resultDescView.setText("上述报价需要符合真实车辆信息");
                    convertCashButton.setText("同意报价，联系卖车");
                } else if ("2".equals(result.getUser_status())) {
                    convertCashButton.setVisibility(View.GONE);
                    adjustErrorLayout();
                    resultDescView.setText("我们将在24小时内向您致电确认\n(不包含节假日)");
                }
            }
        }
    }

    /**
     * 显示C2B地图及地址
     */
    private void showMapAndAddress() {
        resultDescView.setVisibility(View.GONE);
        c2bMapLayout.setVisibility(View.VISIBLE);
        callMeButton.setVisibility(View.VISIBLE);

        // Width is the screen width less two horizontal dimension margins; both sides are capped
        // at 1024 pixels before going into the map URL, so a computed width of 1200 is sent as
        // 1024.
        mapWidth = DensityUtils.getScreenWidth(getBaseActivity()) - getResources().getDimensionPixelSize(R.dimen.c6) - getResources()
                .getDimensionPixelSize(R.dimen.c2);
        mapHeight = getResources().getDimensionPixelSize(R.dimen.details_activity_vehicle_map_height);

        if (mapWidth > 1024) {
            mapWidth = 1024;
        }
        if (mapHeight > 1024) {
            mapHeight = 1024;
        }

        // Size, zoom and scale are appended with "&", so map_static must already carry a query
        // string.
        String mapUrl = cashResult.getMap_static() + "&width=" + mapWidth + "&height=" + mapHeight + "&zoom=14&scale=1";
        ImageLoader.load(c2bMapImage, mapUrl);
        c2bAddressView.setText(cashResult.getAddress());
    }

    /**
     * The prompt appears for every status except rejected, including a null or unknown status, and
     * only while push is reported off.
     */
    private void showPushDialog(String updatedCashStatus) {
        // 推送弹窗
        if (!statusRejected.equals(updatedCashStatus) && !PushUtils.isPushEnabled(getBaseActivity())) {
            confirmDialog = new CreditAlertDialog(getBaseActivity(), new CreditAlertDialog.DialogListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    // Cancel does nothing; confirm enables push through the push agent.
                    enablePush(getBaseActivity());
                }

            });
            confirmDialog.show();
        }
    }

    /**
     * The enable request is asynchronous: the stored flag is set only in its success callback,
     * while onAppStart is called right away whatever the outcome.
     */
    private void enablePush(Activity activity) {
        PushAgent pushAgent = PushAgent.getInstance(this);
        if (pushAgent != null) {
            pushAgent.enable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    PushUtils.setPushEnabled(getApplicationContext(), Boolean.valueOf(true));
                }

                @Override
                public void onFailure(String s, String s1) {
                }
            });
            PushAgent.getInstance(activity).onAppStart();
        }
    }

    /**
     * Resets every status section before the first load; countDownLayout is INVISIBLE rather than
     * GONE, so it keeps its space in the layout.
     */
    private void hideAllViews() {
        correctLayout.setVisibility(View.GONE);
        requestPriceImage.setVisibility(View.GONE);
        priceLayout.setVisibility(View.GONE);
        countDownLayout.setVisibility(View.INVISIBLE);
        errorLayout.setVisibility(View.GONE);
        c2bMapLayout.setVisibility(View.GONE);
        callMeButton.setVisibility(View.GONE);
        resultDescView.setVisibility(View.VISIBLE);
    }

    /**
     * All listeners point to this activity's onClick, which switches on the view id.
     */
    private void setClickListeners() {
        backButton.setOnClickListener(this);
        convertCashButton.setOnClickListener(this);
        manageButton.setOnClickListener(this);
        refuseButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        c2bMapImage.setOnClickListener(this);
        callMeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every exit from this method, early returns included, calls onClickEventExit to close the
        // tracing span opened here.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.imgBtBack:
                // 如果是从推送过来的，点返回，则跳转主页
                if (getIntent().getBooleanExtra("isFromPush", false)) {
                    new com.sankuai.waimai.router.b.b_2(AppContextHolder.getContext().getApplicationContext(), RouterHelper.buildUri("main", "/main"))
                            .a(com.selvovel.commonmodules.R.anim.base_slide_right_in, 0).h();
                }
                getBaseActivity().finish();
                break;
            case R.id.btnConvertCash:
                // The main button's meaning depends on cashStatus: verifying opens the quick
                // estimate, offered accepts the quote or opens the booking form, and rejected
                // reopens the application form for this car and closes this page.
                if (statusVerifying.equals(cashStatus)) {
                    ClickTracker.onEvent(getBaseActivity(), "Sellenter_cash_apply_price_qiuck");
                    Intent intent = new Intent();
                    intent.setClass(this, C2BSellCarActivity.class);
                    intent.putExtra("type", "g");
                    intent.putExtra("origin", "convert_cash_result_to_evaluate");
                    startActivity(intent);
                } else if (statusOffered.equals(cashStatus)) {
                    ClickTracker.onEvent(getBaseActivity(), "Sellenter_cash_apply_price_qiuck_agree");
                    if (!LoginUtils.isLoggedIn()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // With review flag "1", acceptance goes through the booking popup, whose
                    // submit sends the form fields; otherwise the quote is accepted directly.
                    if (cashResult != null && "1".equals(cashResult.getApply_review_status())) {
                        showOrderPopup();
                    } else {
                        submitConvertCash(true);
                    }
                } else if (statusRejected.equals(cashStatus)) {
                    /* 重新提交预估价 */
                    ClickTracker.onEvent(getBaseActivity(), "Sellenter_cash_apply_reapply");
                    // The car id is passed on so the form reopens the same application, and
                    // finishing keeps this result page out of the back stack.
                    Intent intent = new Intent(getBaseActivity(), ConvertCashActivity.class);
                    intent.putExtra("cash_carid", carId);
                    startActivity(intent);
                    getBaseActivity().finish();
                }
                break;
            case R.id.btManage:
                Intent manageIntent = new Intent(getBaseActivity().getPageContext(), WebViewAccordActivity.class);
                manageIntent.putExtra("webview_goto_url", ApiConfig.ApiUrls.getCashFaqUrl());
                manageIntent.putExtra("webview_tv_title", "常见问题");
                manageIntent.putExtra("SHOW_SHARE_BUTTON", 1);
                startActivity(manageIntent);
                break;
            // Agree and refuse are visible only for C2B user_status "1" or step "7", as set in
            // updateUserStatusViews.
            case R.id.btnAgree:
                if (!LoginUtils.isLoggedIn()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                submitConvertCash(true);
                break;
            case R.id.btnRefuse:
                if (!LoginUtils.isLoggedIn()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Refusal needs confirmation; on confirm the refuse request is sent and the page
                // finishes without waiting for the response.
                final CommonDialog dialog = new CommonDialog(getBaseActivity());
                dialog.setMessages(new String[]{"您拒绝报价后，此次立即变现将被关闭，确定结束么？"}, new View.OnClickListener[]{})
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                dialog.getDialog().dismiss();
                                submitConvertCash(false);
                                getBaseActivity().finish();
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            dialog.getDialog().dismiss();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                dialog.getDialog().show();
                break;
            case R.id.ivC2BMap:
                // Opens the web map of the service center from map_web.
                if (cashResult != null) {
                    Intent mapIntent = new Intent(getBaseActivity(), WebViewShopLocationActivity.class);
                    mapIntent.putExtra("shop_name", "服务中心地址");
                    mapIntent.putExtra("shop_map", cashResult.getMap_web());
                    startActivity(mapIntent);
                }
                break;
            case R.id.btnCallMe:
                callMe();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Builds the submit request. C2B sends type "1" to agree or "2" to refuse. Otherwise review
     * flag "1" sends the booking fields (empty strings if the popup was never bound), step "7"
     * sends type "1" or "2", and any other case sends only the car id.
     */
    private void submitConvertCash(final boolean agree) {
        UrlBean urlBean;
        RequestParams requestParams = RequestParamsFactory.create();
        requestParams.addBodyParameter("cash_carid", carId);
        if ("c2b_convert_cash".equals(fromActivity)) {
            urlBean = ApiConfig.ApiUrls.getC2bCashSubmitUrl();
            if (agree) {
                requestParams.addBodyParameter("type", "1");
            } else if (!agree) {
                requestParams.addBodyParameter("type", "2");
            }
        } else {
            urlBean = ApiConfig.ApiUrls.getCashSubmitUrl();
            if (cashResult != null && "1".equals(cashResult.getApply_review_status())) {
                requestParams.addBodyParameter("car_owner", orderForm.nameInput == null ? "" : orderForm.nameInput.getText().toString());
                requestParams.addBodyParameter("review_date", orderForm.orderTimeView == null ? "" : orderForm.orderTimeView.getText().toString());
                requestParams.addBodyParameter("review_address", orderForm.locationInput == null ? "" : orderForm.locationInput.getText().toString());
            } else if (agree && cashResult != null && "7".equals(cashResult.getStep())) {
                requestParams.addBodyParameter("type", "1");
            } else if (!agree && cashResult != null && "7".equals(cashResult.getStep())) {
                requestParams.addBodyParameter("type", "2");
            }
        }
        httpHelper.request(urlBean, requestParams, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                loadingHelper.showLoading();
            }

            @Override
            public void onSuccess(int statusCode, String json) {
                loadingHelper.hideLoading();
                // Any success hides both the main button and the agree and refuse row, so the same
                // choice cannot be sent twice.
                convertCashButton.setVisibility(View.GONE);
                buttonContainerLayout.setVisibility(View.GONE);
                // After success, a C2B refusal opens the help-sell intro, and a non-C2B submit
                // without the review flag shows the documents note only at step "7". Every other
                // case, a C2B accept or a booking submit, shows the map and address.
                if (!agree && "c2b_convert_cash".equals(fromActivity)) {
                    /** 拒绝以后跳转到帮卖介绍页面 */
                    Intent intent = new Intent(getBaseActivity(), HelpSellCarIntroActivity.class);
                    startActivity(intent);
                } else if (!"c2b_convert_cash".equals(fromActivity) && (cashResult == null || !"1".equals(cashResult.getApply_review_status()))) {
                    if (cashResult != null && "7".equals(cashResult.getStep())) {
                        adjustErrorLayout();
                        resultDescView.setText("请准备好证件和材料（见“常见问题”）\n我们将尽快与您办理其余手续");
                    }
                } else {
                    showMapAndAddress();
                }
            }

            @Override
            public void onFailure(int statusCode, HttpException exception, String resp) {
                loadingHelper.hideLoading();
                ToastUtils.makeText(getBaseActivity(), resp, 0).show();
            }
        });
    }

    /** 预约表单 */
    private class OrderForm {
        private EditText nameInput;
        private EditText locationInput;
        private ViewGroup orderRow;
        private TextView orderTimeView;
        private TextView submitView;

        private void bindViews(View v) {
            nameInput = (EditText) v.findViewById(R.id.etname);
            locationInput = (EditText) v.findViewById(R.id.etLocation);
            orderRow = (ViewGroup) v.findViewById(R.id.rlOrder);
            orderTimeView = (TextView) v.findViewById(R.id.tvOrderTime);
            submitView = (TextView) v.findViewById(R.id.submit_info);
        }

        /**
         * The time row opens the date picker. Submit checks login, then an empty name, location
         * and time, then disallowed characters, and stops with a toast at the first failure.
         */
        private void setListeners() {
            orderRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    showDatePicker(orderTimeView);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            submitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (!LoginUtils.isLoggedIn()) {
                        ToastUtils.show("您当前状态已经处于退出状态，请重新登录");
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }

                    if (TextUtils.isEmpty(nameInput.getText().toString())) {
                        ToastUtils.show("姓名不能为空");
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }

                    if (TextUtils.isEmpty(locationInput.getText().toString())) {
                        ToastUtils.show("地点不能为空");
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }

                    if (TextUtils.isEmpty(orderTimeView.getText().toString())) {
                        ToastUtils.show("预约时间不能为空");
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }

                    if (containsEmoji(nameInput.getText().toString())) {
                        ToastUtils.show("姓名中不能添加表情符号, 请重新输入");
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }

                    if (containsEmoji(locationInput.getText().toString())) {
                        ToastUtils.show("地点中不能添加表情符号, 请重新输入");
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }

                    // The popup is dismissed before submitting, which also unlocks swipe-back
                    // through its dismiss listener.
                    if (orderPopup != null) {
                        orderPopup.dismiss();
                    }
                    ClickTracker.onEvent(getBaseActivity(), "Sellenter_cash_apply_price_qiuck_agree_recheck");
                    submitConvertCash(true);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /** 显示预约框 */
    private void showOrderPopup() {
        // Inflates a fresh popup each time; width -1 and height -2 are MATCH_PARENT and
        // WRAP_CONTENT, so it spans the screen and is placed at the bottom.
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.pop_window_order_convert_cash, null);
        orderPopup = new PopupWindow(view, -1, -2);
        orderPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ((ImageView) view.findViewById(R.id.ivClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                orderPopup.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        ((TextView) view.findViewById(R.id.tvTransparent)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                orderPopup.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Unlocks the swipe-back lock taken in showResult, whatever closed the popup.
        orderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                swipeBackLayout.unlock();
            }
        });

        // Binding and listeners are redone for each inflated view, so orderForm always points at
        // the current popup.
        orderForm.bindViews(view);
        orderForm.setListeners();
        orderPopup.setOutsideTouchable(true);
        orderPopup.setTouchable(true);
        orderPopup.setFocusable(true);
        // Translucent black behind the form; with focusable and outside-touchable set, a touch
        // outside closes the popup.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        orderPopup.setBackgroundDrawable(dw);
        orderPopup.setAnimationStyle(com.solrino.usedcar.R.style.PopupAnimation);
        orderPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        orderPopup.showAtLocation(getBaseActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示日期选择器（从今天起共8天）
     */
    private void showDatePicker(final TextView selDate) {
        // A new dialog is built on each tap, offering today and the next seven days.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        datePicker = new DateChooserDialog(getBaseActivity(), getNext8Dates());
        // The current text, if any, preselects its date in the dialog.
        if (!TextUtils.isEmpty(selDate.getText().toString())) {
            datePicker.setSelectedDate(selDate.getText().toString().trim());
        }
        datePicker.setOnButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                switch (v.getId()) {
                    case R.id.btn_choose_date_confirm:
                        // Confirm writes the chosen date only when one is selected; cancel just
                        // closes the dialog.
                        if (datePicker.getSelectedDate() != null) {
                            selDate.setText(datePicker.getSelectedDate());
                        }
                        datePicker.getDialog().dismiss();
                        break;
                    case R.id.btn_choose_date_quxiao:
                        datePicker.getDialog().dismiss();
                        break;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        datePicker.show();
    }

    /**
     * 获取从今天起8天的日期
     * @return 日期列表
     */
    private ArrayList<String> getNext8Dates() {
        // Adds today, then moves the calendar forward one day seven times, giving eight yyyy-MM-dd
        // strings; Calendar carries month and year changes by itself.
        Calendar calendar = Calendar.getInstance();
        ArrayList<String> nextWeekDates = new ArrayList<>();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        nextWeekDates.add(dateFormat.format(calendar.getTime()));
        for (int i = 0; i < 7; i++) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            nextWeekDates.add(dateFormat.format(calendar.getTime()));
        }
        return nextWeekDates;
    }


    /**
     * 开始倒计时
     * @param countDownTime 倒计时时间, 格式: DDhhmmss
     */
    public void startCountDown(String countDownTime) {
        // The caller passes exactly eight characters; each is drawn at once into its slot and
        // recorded in previousDigits, so the first tick animates only the slots that changed.
        char[] numbers = countDownTime.toCharArray();
        String number;
        for (int i = 0; i < numbers.length; i++) {
            number = String.valueOf(numbers[i]);
            digit = NumberUtils.toInt(number);
            ImageView digitView = (ImageView) findViewById(countdownImageIds[i]);
            digitView.setImageResource(countdownDrawables[digit]);
            previousDigits[i] = digit;
        }

        // Converts DDhhmmss to milliseconds, so "01020304" gives (86400 + 7200 + 180 + 4) × 1000 =
        // 93784000 ms.
        int days = Integer.valueOf(countDownTime.substring(0, 2));
        int hours = Integer.valueOf(countDownTime.substring(2, 4));
        int minutes = Integer.valueOf(countDownTime.substring(4, 6));
        int seconds = Integer.valueOf(countDownTime.substring(6, 8));

        // Two-digit fields keep the int sum at most 8916039 seconds, so it cannot overflow before
        // the multiplication by 1000L.
        long countDownMillis = (days * 24 * 3600 + hours * 3600 + minutes * 60 + seconds) * 1000L;

        // One shared set plays the slide-in from the top and the slide-out to the bottom together
        // on each changed digit.
        AnimationSet animationSet = new AnimationSet(true);
        Animation slideDown = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.slide_in_from_top);
        Animation slideUp = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.slide_out_to_bottom);
        animationSet.addAnimation(slideDown);
        animationSet.addAnimation(slideUp);

        countDownTimer = new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millis) {
                // Splits the remaining seconds back into fields, so 93783 s gives 1 day, 2 hours,
                // 3 minutes and 3 seconds.
                remainingSeconds = millis / 1000;
                int days = (int) (remainingSeconds / (24 * 3600));
                int hours = (int) ((remainingSeconds % (24 * 3600)) / 3600);
                int minutes = (int) ((remainingSeconds % 3600) / 60);
                int seconds = (int) (remainingSeconds % 60);
                setDigits(currentDigits, days, 0);
                setDigits(currentDigits, hours, 2);
                setDigits(currentDigits, minutes, 4);
                setDigits(currentDigits, seconds, 6);

                // Only slots whose digit changed are redrawn and animated, then the current digits
                // become the previous ones.
                for (int i = 0; i < 8; i++) {
                    if (currentDigits[i] != previousDigits[i]) {
                        ImageView digitView = (ImageView) findViewById(countdownImageIds[i]);
                        digitView.setImageResource(countdownDrawables[currentDigits[i]]);
                        digitView.startAnimation(animationSet);
                    }
                }
                System.arraycopy(currentDigits, 0, previousDigits, 0, 8);
            }

            @Override
            public void onFinish() {
                getBaseActivity().finish();
            }
        };
        countDownTimer.start();
    }

    /**
     * Writes a number as two digits at start and start+1, so 7 gives 0,7 and 23 gives 2,3; values
     * up to 99 fit, and larger values keep only their first two decimal digits.
     */
    public void setDigits(int[] digits, int number, int start) {
        String strNumber;
        if (number < 10) {
            digits[start] = 0;
            digits[start + 1] = number;
        } else {
            strNumber = String.valueOf(number);
            digits[start] = Integer.parseInt(strNumber.substring(0, 1));
            digits[start + 1] = Integer.parseInt(strNumber.substring(1, 2));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and keeps onFinish from running after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (instrumentation != null)  instrumentation.onDestroy();
    }

    /**
     * Returns true for empty input and for any char outside isValidChar's ranges; callers check
     * emptiness first, so there it only catches disallowed characters.
     */
    private boolean containsEmoji(String source) {
        if (TextUtils.isEmpty(source)) {
            return true;
        }

        int len = source.length();

        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            if (!isValidChar(codePoint)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts NUL, tab, LF, CR, the range 0x20 to 0xD7FF and the range 0xE000 to 0xFFFD; an emoji
     * outside the Basic Multilingual Plane is stored as two surrogate chars in 0xD800 to 0xDFFF,
     * so it fails this test.
     */
    private boolean isValidChar(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) || (codePoint >= 0x20 && codePoint <= 0xD7FF) || (codePoint >= 0xE000 && codePoint <= 0xFFFD)
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    /**
     * Moves the button row down by a top margin taken from a dimension resource, and sets the
     * description text size in raw pixels (unit 0) from another dimension resource.
     */
    private void adjustErrorLayout() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) buttonsLayout.getLayoutParams();
        lp.topMargin = getResources().getDimensionPixelSize(R.dimen.c26);
        buttonsLayout.setLayoutParams(lp);
        resultDescView.setTextSize(0,getResources().getDimensionPixelSize(R.dimen.b1));
    }
    @PermissionRequest(value = 2)
    public void callMe() {
        // With CALL_PHONE granted it dials c2b_tel, or an empty number when there is no result;
        // otherwise it requests the permission under code 2, the same code used by the annotation
        // and by onPermissionsDenied.
        if (PermissionUtils.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            PhoneUtils.call(getBaseActivity(), cashResult == null ? "" : cashResult.getC2b_tel());
        } else {
            PermissionUtils.requestPermissions(this, "", 2, new String[]{Manifest.permission.CALL_PHONE});
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial for code 2 shows the explanation dialog; a plain denial does
        // nothing.
        if (requestCode == 2 && PermissionUtils.isPermanentlyDenied(this, perms)) {
            new MessageDialog(this, null).setContent("拨打电话").show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to PermissionUtils, so the helper can report to the granted and
        // denied callbacks above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Created during field initialisation, before onCreate runs, so every lifecycle hook can call
     * it; each hook brackets its super call with before and after calls.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();
    @Override
    public void onPause() {
        if (instrumentation != null)  instrumentation.onPauseBefore();
        super.onPause();
        if (instrumentation != null)  instrumentation.onPauseAfter();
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
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        if (instrumentation != null)  instrumentation.onResumeBefore();
        super.onResume();
        if (instrumentation != null)  instrumentation.onResumeAfter();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        if (instrumentation != null)  instrumentation.onStartBefore();
        super.onStart();
        if (instrumentation != null)  instrumentation.onStartAfter();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Reports each outgoing intent before forwarding it; Activity.startActivity also ends up
        // here, so those launches are reported too.
        if (instrumentation != null) instrumentation.startActivityForResult(intent);
        super.startActivityForResult(intent, requestCode, options);
    }

}
