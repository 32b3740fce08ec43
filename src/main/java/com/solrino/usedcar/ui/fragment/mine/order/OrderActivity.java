/*
 * Shows one order's details for the order_code and mobile taken from the launching intent,
 * fetching them from the order-detail API on every resume and filling the customer, car, price,
 * status icon, step view and countdown from the response. A contract request is sent once at
 * creation and its result is kept in userContract. Before data arrives, and after any failed or
 * unparseable response, updateStepView with nulls hides the service, contract, appraise and
 * countdown controls. A successful parse chooses which of them show from the order step, locate
 * flag and evaluation status. Clicks read the last loaded orderDetail to open the contract list,
 * car detail or appraisal screens, or to dial the customer number behind a CALL_PHONE check, and
 * log analytics events. Lifecycle callbacks are wrapped in ActivityInstrumentation calls made
 * before and after the superclass calls.
 */
package com.solrino.usedcar.ui.fragment.mine.order;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.fragment.mine.order.bean.UserOrderDetailBean;
import com.solrino.usedcar.ui.view.CountTimerView;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingHelper;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.IntentUtils;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.imageloader.ImageLoader;
import com.selvovel.modules.router.CityManager;
import com.selvovel.modules.dialog.MessageDialog;
import com.selvovel.modules.easypermissions.PermissionRequest;
import com.selvovel.modules.easypermissions.PermissionUtils;
import com.selvovel.support.coreutils.permission.PermissionHelper;
import com.selvovel.usedcar.mine.contract.ContractListActivity;
import com.selvovel.usedcar.mine.contract.UserContractBean;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

@NBSInstrumented
public class OrderActivity extends BaseActivity implements PermissionUtils.PermissionCallbacks {

    private ImageButton backButton;
    private RelativeLayout orderLayout;
    private TextView titleView;
    private StepView stepView;
    private TextView nameView;
    private TextView phoneView;
    private TextView cityView;
    private TextView orderNumberView;
    private ImageView carImageView;
    private TextView carNameView;
    private TextView carPriceView;
    private TextView contractButton;
    private TextView serviceButton;
    private TextView downPaymentView;
    private ViewGroup container;
    private TextView statusIconView;
    private TextView appraiseButton;
    private LinearLayout countDownLayout;
    private CountTimerView countDownV;
    /**
     * Public and created inline, so it already exists when onCreate runs its first before-hook.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();



    /**
     * Returns this activity, through getBaseActivity, as the page context.
     */
    @Override
    public Object getPageContext() {
        return getBaseActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The before-hook runs ahead of super.onCreate and the after-hook runs once views, data
        // and listeners are set up, so the pair brackets the whole creation.
        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // initViews must come first, because initData uses stepView, titleView and container and
        // bindClickListeners uses the buttons it looks up.
        initViews();
        initData();
        bindClickListeners();

        // The instrumentation is stored in field b only when the content root is the support
        // ContentFrameLayout, the one class this cast allows.
        View contentView = findViewById(android.R.id.content);
        if (contentView instanceof ContentFrameLayout) {
            ContentFrameLayout contentFrameLayout =
                    (ContentFrameLayout) contentView;
            contentFrameLayout.b = instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tvTitle);
        stepView = (StepView) findViewById(R.id.stepView);
        container = (ViewGroup) findViewById(R.id.vgContainer);
        nameView = (TextView) findViewById(R.id.tv_name);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        cityView = (TextView) findViewById(R.id.tv_city);
        orderNumberView = (TextView) findViewById(R.id.tv_order_number);
        carImageView = (ImageView) findViewById(R.id.img_car);
        carNameView = (TextView) findViewById(R.id.tv_car_name);
        carPriceView = (TextView) findViewById(R.id.tv_car_price);
        downPaymentView = (TextView) findViewById(R.id.tv_car_shoufu);
        statusIconView = (TextView) findViewById(R.id.tv_status_icon);
        appraiseButton = (TextView) findViewById(R.id.tv_view_apprise);
        contractButton = (TextView) findViewById(R.id.tv_view_contract);
        countDownLayout = (LinearLayout) findViewById(R.id.ll_count_down);
        countDownV = (CountTimerView) findViewById(R.id.tv_count_down);
        serviceButton = (TextView) findViewById(R.id.tv_call_service);
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        orderLayout = (RelativeLayout) findViewById(R.id.rl_order);
    }

    /**
     * Null until the first successful parse, then replaced on each reload; a response whose data
     * is null sets it back to null.
     */
    private UserOrderDetailBean orderDetail = null;
    /**
     * getStringExtra returns null for a missing extra, so these two fields can become null despite
     * their empty defaults; they are sent as-is in the detail request body.
     */
    private String orderCode = "";
    private String mobile = "";

    private HttpRequestHelper requestHelper;
    private LoadingHelper loadingView;
    private UserContractBean userContract;

    /**
     * Builds the request helper and the loading overlay over container, reads the order key from
     * the intent, hides every action control until a detail arrives, and starts the contract
     * request. It does not load the detail itself; onResume does that.
     */
    public void initData() {
        requestHelper = new HttpRequestHelper(this);
        // The loading overlay is shared by the detail and contract requests, and each one shows it
        // on start and hides it on success or failure.
        loadingView = new LoadingHelper(container, getLayoutInflater());
        stepView.setNestedScrollingEnabled(false);
        titleView.setText("订单详情");

        Intent intent = getIntent();
        if (intent != null) {
            orderCode = intent.getStringExtra("order_code");
            mobile = intent.getStringExtra("mobile");
        }
        // All-null arguments take the status == null path, which hides the service, contract,
        // appraise and countdown controls.
        updateStepView(null, null, null, null);
        loadContract();
    }

    @Override
    protected void onResume() {
        if (instrumentation != null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();
        // Reloading on every resume refreshes the order after returning from any screen this page
        // opens, such as the appraisal screen.
        loadOrderDetail();
        if (instrumentation != null) {
            instrumentation.onResumeAfter();
        }
    }

    /**
     * Unlike the other lifecycle wrappers, the instrumentation hook here runs only after
     * super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instrumentation != null) {
            instrumentation.onDestroy();
        }
    }

    /**
     * A single handler, this activity's onClick, serves all five views and tells them apart by
     * view id.
     */
    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        contractButton.setOnClickListener(this);
        serviceButton.setOnClickListener(this);
        appraiseButton.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
    }

    /**
     * Branches on the clicked view's id; every branch except back and the car row reads fields of
     * the last loaded orderDetail. The click is bracketed by the NBS enter and exit calls.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.imgBtBack) {
            getBaseActivity().finish();
        } else if (id == R.id.tv_view_contract) {
            startActivity(new Intent(getBaseActivity(), ContractListActivity.class));
            // The analytics type is "1" when is_locate is "1" and "0" for any other value; the
            // same mapping is used by every event in this handler.
            AnalyticsUtils.trackEvent("c", "agreement_order_detail#carid=" + orderDetail.getCarid() + "/type=" + (orderDetail.getIs_locate().equals("1") ? "1" : "0")
                    , "u2_138", true);
        } else if (id == R.id.tv_call_service) {
            // A null customer mobile is dialled as an empty string, while the analytics line below
            // logs it unchanged.
            dialPhone(orderDetail.getCustomer_mobile() == null ? "" : orderDetail.getCustomer_mobile());
            AnalyticsUtils.trackEvent("c", "tel_consulting_order#010_num=" + orderDetail.getCustomer_mobile()
                            + "/page=2/order_num=" + orderDetail.getOrder_code() + "/carid=" + orderDetail.getCarid() + "/type=" + ("1".equals(orderDetail.getIs_locate()) ? "1" : "0")
                    , "u2_138", false);
        } else if (id == R.id.rl_order) {
            // The car row does nothing until a detail with a non-empty car id has loaded. The car
            // detail screen opens only when CityManager supplies a module, but the click event is
            // logged either way.
            if (orderDetail != null && !TextUtils.isEmpty(orderDetail.getCarid())) {
                Intent intent = new Intent();
                intent.putExtra("car_id", orderDetail.getCarid());
                intent.putExtra("from_pid", "u2_138");
                if (CityManager.getCarDetailModule() != null) {
                    CityManager.getCarDetailModule().startCarDetail(this, intent);
                }
                AnalyticsUtils.trackEvent("c", "car_order_detail#carid=" + orderDetail.getCarid() + "/type=" + ("1".equals(orderDetail.getIs_locate()) ? "1" : "0")
                        , "u2_138", true);
            }

        } else if (id == R.id.tv_view_apprise) {
            // The appraisal screen gets the car picture, name, deal price and financing flag. It
            // then gets either financed amounts or the deposit, and either the existing evaluation
            // or the ids needed to start one.
            Intent intent = new Intent(this, OrderAppriseActivity.class);
            intent.putExtra("car_pic", orderDetail.getCar_pic());
            intent.putExtra("carname", orderDetail.getCarname());
            intent.putExtra("deal_price", orderDetail.getDeal_price());
            intent.putExtra("is_financial", orderDetail.getIs_financial());

            // is_financial "1" sends down_payment and monthly_supply; every other value, including
            // "2", sends only deposit.
            if (orderDetail.getIs_financial().equals("1")) {
                intent.putExtra("down_payment", orderDetail.getDown_payment());
                intent.putExtra("monthly_supply", orderDetail.getMonthly_supply());
            } else {
                intent.putExtra("deposit", orderDetail.getDeposit());
            }

            intent.putExtra("evaluation_status", orderDetail.getEvaluation_status());
            // Per updateStepView, evaluation status "1" means already evaluated. This branch
            // passes the stored car and staff ratings, texts and labels, and logs button=2 under
            // page u2_146.
            if (orderDetail.getEvaluation_status().equals("1")) {
                AnalyticsUtils.trackEvent("c", "feedback_order#button=2/carid=" + orderDetail.getCarid() + "/type=" + (orderDetail.getIs_locate().equals("1") ? "1" : "0")
                        , "u2_146", true);
                intent.putExtra("car_star_num", orderDetail.getEvaluation_data().getCar_star_num());
                intent.putExtra("car_evaluate", orderDetail.getEvaluation_data().getCar_evaluate());
                intent.putExtra("car_label", orderDetail.getEvaluation_data().getCar_label());
                intent.putExtra("car_label_desc", orderDetail.getEvaluation_data().getCar_label_desc());

                intent.putExtra("man_star_num", orderDetail.getEvaluation_data().getMan_star_num());
                intent.putExtra("man_evaluate", orderDetail.getEvaluation_data().getMan_evaluate());
                intent.putExtra("man_label", orderDetail.getEvaluation_data().getMan_label());
                intent.putExtra("man_label_desc", orderDetail.getEvaluation_data().getMan_label_desc());
            } else {
                // Any other evaluation status logs button=1 under u2_138 and passes carid and
                // order_code in place of evaluation data.
                AnalyticsUtils.trackEvent("c", "feedback_order#button=1/carid=" + orderDetail.getCarid() + "/type=" + (orderDetail.getIs_locate().equals("1") ? "1" : "0")
                        , "u2_138", true);
                intent.putExtra("carid", orderDetail.getCarid());
                intent.putExtra("order_code", orderDetail.getOrder_code());
            }

            startActivity(intent);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Holds the number between dialPhone and callPhoneWithPermission, because the permission
     * method takes no arguments.
     */
    private String phoneNumber = "";

    /**
     * Dials straight away when CALL_PHONE is already granted. Otherwise it defers to
     * callPhoneWithPermission, which checks again and requests the permission with request code 2.
     */
    private void dialPhone(String number) {
        phoneNumber = number;
        boolean hasPermission = PermissionHelper.hasPermissions(new String[]{Manifest.permission.CALL_PHONE});
        if (!hasPermission) {
            callPhoneWithPermission();
        } else {
            IntentUtils.callPhone(this, number);
        }

    }

    /**
     * Posts mobile and order_code to the order-detail URL and, on success, fills every detail
     * view, the status icon, the step view, the countdown and the button set. A failure or parse
     * error only hides the buttons, so views filled by an earlier load keep their old text.
     */
    private void loadOrderDetail() {
        RequestParams params = RequestParamsFactory.create();
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("order_code", orderCode);

        requestHelper.request(
                ApiConfig.urls.getOrderDetailUrl(), params, new HttpCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        loadingView.showLoading();
                    }

                    @Override
                    public void onSuccess(int status, String content) {
                        loadingView.hideLoading();
                        try {
                            Gson gson = ApiConfig.gson;
                            Type type = new TypeToken<JsonBean<UserOrderDetailBean>>() {
                            }.b();
                            // Whenever ApiConfig.gson is non-null, parsing goes through
                            // NBSGsonInstrumentation.fromJson. Any exception from parsing or from
                            // filling the views is caught below, and the buttons are then hidden.
                            JsonBean<UserOrderDetailBean> json = (JsonBean<UserOrderDetailBean>) (!(gson instanceof Gson) ? gson.fromJson(content, type)
                                    : NBSGsonInstrumentation.fromJson(gson, content, type));
                            orderDetail = json.getData();

                            if (orderDetail != null) {
                                nameView.setText(orderDetail.getCustomer() == null ? "" : orderDetail.getCustomer());
                                phoneView.setText(orderDetail.getMobile() == null ? "" : orderDetail.getMobile());
                                cityView.setText(orderDetail.getLocate_city_name() == null ? "" : orderDetail.getLocate_city_name());
                                orderNumberView.setText(orderDetail.getOrder_code() == null ? "" : orderDetail.getOrder_code());

                                carNameView.setText(orderDetail.getCarname() == null ? "" : orderDetail.getCarname());

                                // Both strings start empty, so a locate flag other than "1" or
                                // "2", or missing amounts, clears the price and payment lines
                                // rather than leaving old text.
                                String price = "";
                                String downPayment = "";
                                // is_locate "2" shows the raw price with no label, while "1" shows
                                // the deal price and a payment line. For example, deal_price
                                // "12.5" with is_financial "1", down_payment "3" and
                                // monthly_supply "0.2" yields "成交价 12.5" and "首付 3  月供 0.2".
                                if (orderDetail.getIs_locate() != null && orderDetail.getIs_locate().equals("2")) {
                                    if (orderDetail.getPrice() != null && !orderDetail.getPrice().equals("")) {
                                        price = orderDetail.getPrice();
                                    }
                                } else if (orderDetail.getIs_locate() != null && orderDetail.getIs_locate().equals("1")) {
                                    if (orderDetail.getDeal_price() != null && !orderDetail.getDeal_price().equals("")) {
                                        price = "成交价 " + orderDetail.getDeal_price();
                                    }

                                    // For financed orders the monthly part is added only when
                                    // monthly_supply is non-empty. is_financial "2" shows the
                                    // deposit instead.
                                    if (orderDetail.getIs_financial() != null && orderDetail.getIs_financial().equals("1")) {
                                        if (!orderDetail.getDown_payment().equals("")) {
                                            if (orderDetail.getMonthly_supply() != null && !orderDetail.getMonthly_supply().equals("")) {
                                                downPayment = "首付 " + orderDetail.getDown_payment() + "  月供 " + orderDetail.getMonthly_supply();
                                            } else {
                                                downPayment = "首付 " + orderDetail.getDown_payment();
                                            }
                                        }
                                    } else if (orderDetail.getIs_financial() != null && orderDetail.getIs_financial().equals("2")) {
                                        if (orderDetail.getDeposit() != null && !orderDetail.getDeposit().equals("")) {
                                            downPayment = "定金 " + orderDetail.getDeposit();
                                        }
                                    }
                                }

                                carPriceView.setText(price);
                                downPaymentView.setText(downPayment);
                                // Loads the car picture into the image view with the default car
                                // placeholder drawable while it fetches.
                                ImageLoader.INSTANCE.with(OrderActivity.this).load(orderDetail.getCar_pic())
                                        .placeholder(com.hyphenate.easeui.R.drawable.icon_new_car_loding_default)
                                        .into(carImageView);

                                // The status badge appears only for order_status 50, 60, 70 or 80
                                // and is hidden for every other or missing status.
                                if (orderDetail.getOrder_status() != null &&
                                        (orderDetail.getOrder_status().equals("50")
                                                || orderDetail.getOrder_status().equals("60")
                                                || orderDetail.getOrder_status().equals("70")
                                                || orderDetail.getOrder_status().equals("80")
                                        )) {
                                    statusIconView.setVisibility(View.VISIBLE);
                                    if (orderDetail.getOrder_status().equals("50")) {
                                        // Status 50 shows the price-complete badge only when both
                                        // is_financial and is_locate are "2"; otherwise the badge
                                        // is hidden even though it was just made visible.
                                        if (orderDetail.getIs_financial() != null && orderDetail.getIs_financial().equals("2")
                                                && orderDetail.getIs_locate() != null && orderDetail.getIs_locate().equals("2")) {
                                            statusIconView.setBackgroundResource(R.drawable.order_price_complete_icon);
                                        } else {
                                            statusIconView.setVisibility(View.GONE);
                                        }

                                    } else if (orderDetail.getOrder_status().equals("60")) {
                                        statusIconView.setBackgroundResource(R.drawable.order_complete_icon);
                                    } else if (orderDetail.getOrder_status().equals("70") || orderDetail.getOrder_status().equals("80")) {
                                        statusIconView.setBackgroundResource(R.drawable.order_cancle_icon);
                                    }


                                } else {
                                    statusIconView.setVisibility(View.GONE);
                                }

                                // The step view is given the whole detail object, while the action
                                // buttons are set separately by updateStepView further down.
                                stepView.setDatas(orderDetail);

                                // The timer is set up only when both count_down and server_time
                                // are non-empty. The countdown layout's visibility is still
                                // decided by updateStepView, which tests only whether count_down
                                // is null.
                                if (orderDetail.getCount_down() != null
                                        && !orderDetail.getCount_down().equals("")
                                        && orderDetail.getServer_time() != null
                                        && !orderDetail.getServer_time().equals("")) {

                                    String countDown = orderDetail.getCount_down();
                                    String serverTime = orderDetail.getServer_time();

                                    // Both strings are parsed with the same pattern and default
                                    // time zone, so the zone cancels out of the difference.
                                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                    try {
                                        // cancel runs before setTime and start, so each reload,
                                        // including the one triggered by onFinish, restarts the
                                        // timer from the newly computed difference.
                                        countDownV.cancel();
                                        long countDownLong = df.parse(countDown).getTime();
                                        long serverTimeLong = df.parse(serverTime).getTime();
                                        // The remaining time is measured against the server's
                                        // clock, not the device's. A count_down 30 minutes after
                                        // server_time gives 1,800,000 ms.
                                        countDownV.setTime(countDownLong - serverTimeLong);

                                        // When the countdown ends the detail is fetched again,
                                        // which re-enters this callback and refreshes the status
                                        // and buttons.
                                        countDownV.start(new CountTimerView.OnFinishListener() {
                                            @Override
                                            public void onFinish() {
                                                loadOrderDetail();
                                            }
                                        });
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // The button set is driven by the order step, not by order_status.
                                // It also takes count_down, the locate flag and the evaluation
                                // status.
                                updateStepView(orderDetail.getOrder_step(), orderDetail.getCount_down(), orderDetail.getIs_locate(), orderDetail.getEvaluation_status());

                            } else {
                                // A response without data hides all action controls but leaves any
                                // earlier detail text on screen.
                                updateStepView(null, null, null, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            updateStepView(null, null, null, null);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, HttpException e, String errorMsg) {
                        loadingView.hideLoading();
                        // A network failure hides all action controls as well, so no button acts
                        // on a detail that failed to load.
                        updateStepView(null, null, null, null);
                    }
                }
        );
    }

    /**
     * Maps the order step to the visibility of the service, contract, appraise and countdown
     * controls, in that argument order. For example, step "20" with a non-null countDown shows
     * service and countdown only.
     */
    private void updateStepView(String status, String countDown, String is_locate, String evaluationStatus) {
        // A null step covers the initial state, a missing detail and a failed load, and it hides
        // everything.
        if (status == null) {
            setButtonsVisibility(View.GONE, View.GONE, View.GONE, View.GONE);
            return;
        }
        switch (status) {
            case "10":
                setButtonsVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE);
                break;
            case "20":
                // Only null is tested, so an empty count_down string still shows the countdown
                // layout for step 20.
                if (countDown == null) {
                    setButtonsVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE);
                } else {
                    setButtonsVisibility(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
                }
                break;
            case "30":
            case "40":
                // Steps 30 and 40 show the contract button only when is_locate is "1". The
                // appraise button is added only for evaluation status "1" or "2", and its text
                // depends on which.
                if (is_locate != null && !is_locate.equals("") && is_locate.equals("1")) {
                    if (evaluationStatus == null) {
                        setButtonsVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
                    } else {
                        // The same visibility is used for "1" and "2", and only the appraise
                        // button's label differs between them.
                        if (evaluationStatus.equals("1")) {  // 已评价
                            setButtonsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                            appraiseButton.setText("查看评价");
                        } else if (evaluationStatus.equals("2")) {//未评价
                            setButtonsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                            appraiseButton.setText("评价");
                        } else {
                            setButtonsVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
                        }
                    }
                } else {
                    setButtonsVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE);
                }
                break;
            // Steps 50 and 60 show the service button alone, which also gives it the orange
            // styling in setButtonsVisibility.
            case "50":
            case "60":
                setButtonsVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE);
                break;
            // Any other step, such as an unknown code, hides all four controls.
            default:
                setButtonsVisibility(View.GONE, View.GONE, View.GONE, View.GONE);
        }
    }

    /**
     * Applies the four visibilities, then restyles the service button for the two layouts in which
     * it is the only visible button.
     */
    private void setButtonsVisibility(int serviceVisibility,
                                      int contractVisibility,
                                      int appraiseVisibility,
                                      int countDownVisibility) {
        serviceButton.setVisibility(serviceVisibility);
        contractButton.setVisibility(contractVisibility);
        appraiseButton.setVisibility(appraiseVisibility);
        countDownLayout.setVisibility(countDownVisibility);

        // Service is the only visible control: orange text, an orange phone icon on the left, and
        // the background removed.
        if (serviceVisibility == View.VISIBLE &&
                contractVisibility == View.GONE &&
                appraiseVisibility == View.GONE && countDownVisibility == View.GONE) {
            serviceButton.setTextColor(Color.parseColor("#F85D00"));
            serviceButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.order_call_orange)
                    , null, null, null);
            serviceButton.setBackground(null);
        }

        // Service plus countdown: the same orange text and icon, but the background is kept.
        // Neither branch restores the original styling, so it stays for later calls with other
        // combinations.
        if (serviceVisibility == View.VISIBLE &&
                contractVisibility == View.GONE &&
                appraiseVisibility == View.GONE && countDownVisibility == View.VISIBLE) {
            serviceButton.setTextColor(Color.parseColor("#F85D00"));
            serviceButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.order_call_orange)
                    , null, null, null);

        }
    }

    /**
     * Requests the user's contract with default parameters and stores the parsed data in
     * userContract. A failure or parse error leaves the previous value, which starts as null.
     */
    private void loadContract() {
        RequestParams params = RequestParamsFactory.create();
        requestHelper.request(
                ApiConfig.urls.getUserContractUrl(), params, new HttpCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        loadingView.showLoading();
                    }

                    @Override
                    public void onSuccess(int status, String content) {
                        loadingView.hideLoading();
                        try {
                            Gson gson = ApiConfig.gson;
                            Type type = new TypeToken<JsonBean<UserContractBean>>() {
                            }.b();
                            JsonBean<UserContractBean> json = (JsonBean<UserContractBean>) (!(gson instanceof Gson) ? gson.fromJson(content, type)
                                    : NBSGsonInstrumentation.fromJson(gson, content, type));
                            // Only the data is kept, and nothing in this class reads the response
                            // status.
                            userContract = json.getData();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, HttpException e, String errorMsg) {
                        // Hiding here as well keeps the shared loading overlay from staying up
                        // when this request fails.
                        loadingView.hideLoading();
                    }
                }
        );
    }


    /**
     * 打电话权限
     */
    @PermissionRequest(requestCode = 2)
    public void callPhoneWithPermission() {
        // Dials phoneNumber when CALL_PHONE is held. Otherwise it asks for it with request code 2
        // and an empty rationale string.
        if (PermissionUtils.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            IntentUtils.callPhone(this, phoneNumber);
        } else {
            PermissionUtils.requestPermissions(this, "", 2, Manifest.permission.CALL_PHONE);
        }
    }

    /**
     * Granting needs no handling here, so a user who grants the permission has to tap the service
     * button again.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // The explanatory dialog appears only for the phone request, code 2, and only when the
        // permission has been permanently denied; an ordinary denial does nothing.
        if (requestCode == 2 && PermissionUtils.somePermissionPermanentlyDenied(getBaseActivity(), perms)) {
            MessageDialog messageDialog = new MessageDialog(this, null);
            messageDialog.setMessage("拨打电话").show();
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to PermissionUtils with this activity as the receiver of
        // onPermissionsGranted and onPermissionsDenied.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Returns this activity itself; click handlers and permission checks use it wherever a
     * BaseActivity is needed.
     */
    public BaseActivity getBaseActivity() {
        return this;
    }

    /**
     * The before-hook runs ahead of super.onPause and the after-hook runs once it has returned.
     */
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
    public void onStart() {
        if (instrumentation != null) {
            instrumentation.onStartBefore();
        }
        super.onStart();
        if (instrumentation != null) {
            instrumentation.onStartAfter();
        }
    }

    /**
     * Activity.startActivity also goes through this method, so the instrumentation sees every
     * launch from this page, including the contract, car detail and appraisal screens.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
