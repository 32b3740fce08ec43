/*
 * Shows the outcome of a failed maintenance-record query and lets the user ask for a refund.
 * onCreate reads the maintenance id, payment serial, status and free flag from the launching
 * intent, fills the failure text by the free flag, and posts the id to the detail endpoint only
 * when the user is logged in. The parsed MaintenanceResult then sets the title and description.
 * The refund button posts the payment serial to the refund endpoint and closes the screen on
 * success, while each lifecycle override wraps its superclass call with NBS and
 * ActivityInstrumentation hooks.
 */
package com.solrino.usedcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.resp.maintenance.MaintenanceBtw;
import com.solrino.usedcar.bean.resp.maintenance.MaintenanceResult;
import com.solrino.usedcar.bean.resp.pay.RefundRecord;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.config.ApiUrlProvider;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.xinrouter.RouterHelper;

import java.lang.reflect.Type;

@NBSInstrumented
public class MaintenanceFailureActivity extends BaseActivity {
    private ImageButton backButton;
    private TextView titleView;
    private TextView failureTitleView;
    private TextView failureReasonView;
    private TextView resultDescriptionView;
    private TextView serviceView;

    private TextView refundView;
    private ImageView failureImageView;

    private HttpRequestHelper httpHelper;

    private ViewGroup containerLayout;
    /**
     * Sent as "maintenid" in the detail request; taken straight from the intent, so it is null
     * when the extra is absent.
     */
    private String maintenanceId;
    /**
     * Seeded from the intent (default 0) but overwritten by the server status in showResult; only
     * the values 3, 4 and 5 change the title.
     */
    private int maintenanceStatus;
    /**
     * Set only from the detail response; the value 6 selects the refund-failure wording.
     */
    private int orderStatus;
    private MaintenanceResult maintenanceResult;
    /**
     * Sent as "paysn" to the refund endpoint.
     */
    private String maintenancePsn;
    /**
     * A value of 1 selects the free-query layout; the default is also 1, so a missing extra shows
     * that layout with the refund button hidden.
     */
    private int isFree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing opens before super.onCreate and is closed by exitMethod at the end, so the span
        // covers all of the setup.
        NBSTraceEngine.startTracing(getClass().getName());
        if (null != instrumentation)
            instrumentation.onCreateBefore(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_query_service_return);
        Intent intent = getIntent();

        maintenanceStatus = intent.getIntExtra("maintenance_status", 0);

        // Created before updateView, because updateView can reach requestMaintenanceDetail through
        // checkLoginAndExit, which uses this helper.
        httpHelper = new HttpRequestHelper(getHostActivity());
        maintenanceId = intent.getStringExtra("maintenance_id");
        maintenancePsn = intent.getStringExtra("maintenance_psn");
        isFree = intent.getIntExtra("maintenance_is_free",1);

        // Views must be bound before updateView writes images, text and visibility to them.
        bindViews();

        updateView();

        // The no-network page and its reload listener are configured only after updateView may
        // already have issued the first detail request.
        initStatusPage();

        bindClickListeners();
        View view = findViewById(android.R.id.content);

        // Hands the instrumentation to the content frame only when the root content view is a
        // ContentFrameLayout; any other root skips this step.
        if (view instanceof ContentFrameLayout) {
            ((ContentFrameLayout) view).b = instrumentation;
        }
        if (null != instrumentation)
            instrumentation.onCreateAfter();
        NBSTraceEngine.exitMethod();
    }


    /**
     * 初始化缺省页
     */
    private void initStatusPage() {
        // The no-network page reads "network is slacking off", "don't worry, try refreshing the
        // page" and "refresh".
        setNoNetPage(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        statusPage.setOnStatusClickListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onStatusViewClick(View v, int type) {
                // Only the no-network reload button re-runs the detail request; any other id,
                // including the empty-page reload, leaves the page as it is.
                int i = v.getId();
                if (i == com.selvovel.commonmodules.R.id.empty_reload) {

                } else if (i == com.selvovel.commonmodules.R.id.nonet_reload) {
                    requestMaintenanceDetail();

                }
            }
        });

    }

    private void bindViews() {
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        titleView = (TextView) findViewById(R.id.tvTitle);

        failureTitleView = (TextView) findViewById(R.id.tvMaintenanceFailure);
        serviceView = (TextView) findViewById(R.id.tvService);
        failureReasonView = (TextView) findViewById(R.id.tvFailureReason);
        resultDescriptionView = (TextView) findViewById(R.id.tv_result_description);

        refundView = (TextView) findViewById(R.id.tvRefund);

        containerLayout = (ViewGroup) findViewById(R.id.vgContainer);
        failureImageView = (ImageView) findViewById(R.id.ivMaintenanceFailure);
    }

    public void updateView() {
        // A free query shows the free failure image, makes the refund button INVISIBLE (its space
        // is kept) and removes the service view with GONE. A paid query keeps the layout's
        // visibility and explains the 1-5 working-day refund.
        if(isFree == 1){
            failureImageView.setImageResource(R.drawable.maintenance_free_failure);
            refundView.setVisibility(View.INVISIBLE);
            serviceView.setVisibility(View.GONE);
            failureTitleView.setText("修保养记录，请您稍后重试");
            failureReasonView.setText("抱歉，暂时无法查询该车的维");
        }else{
            failureImageView.setImageResource(R.drawable.maintenance_failure);
            failureTitleView.setText("1-5个工作日返还至支付账户");
            failureReasonView.setText("本次查询费用申请退款后");
        }
        // The container is attached to the status page before checkLoginAndExit can start the
        // request whose callbacks change the page status.
        statusPage.attachContentView(containerLayout);
        checkLoginAndExit();
    }

    /**
     * 检查用户是否登录
     */
    private void checkLoginAndExit() {
        // A logged-out user gets a toast saying the message can be read in the message list after
        // logging in, and the activity finishes.
        if (LoginUtils.isLoggedIn()) {
            requestMaintenanceDetail();
        } else {
            ToastUtils.makeText(getHostActivity(), "您还没有登陆哦，登陆后可以在我的消息列表中查看本消息~", 0).show();
            Intent intent = getIntent();
            // When launched from a push, a router request for the "main" "/main" URI with the
            // slide-right-in animation is issued before finish(); otherwise the activity just
            // finishes.
            if (intent.getBooleanExtra("isFromPush", false)) {
                new com.sankuai.waimai.router.b.b_2(AppContextHolder.getApp().getApplicationContext(), RouterHelper.buildUri("main", "/main")).a(com.selvovel.commonmodules.R.anim.base_slide_right_in, 0).h();
                finish();
            } else {
                finish();
            }
        }
    }

    private void requestMaintenanceDetail() {
        RequestParams params = RequestParamsFactory.createDefaultParams();
        params.addBodyParameter("maintenid", maintenanceId);


        httpHelper.sendRequest(ApiConfig.ApiUrls.getMaintenanceDetailUrl(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                // The status page is set to 10 when the request starts, 11 on success and 14 on
                // failure.
                statusPage.setStatus(10);
            }

            @Override
            public void onSuccess(int type, String response) {
                statusPage.setStatus(11);

                Gson gson = ApiConfig.gson;
                // The anonymous TypeToken subclass keeps the generic JsonBean<MaintenanceResult>
                // type, so Gson builds the data field as a MaintenanceResult.
                Type type2 = new TypeToken<JsonBean<MaintenanceResult>>() {
                }.getType();
                JsonBean baseResponse = (JsonBean) (!(gson instanceof Gson) ? gson.fromJson(response, type2)
                        : NBSGsonInstrumentation.fromJson((Gson) gson, response, type2));
                maintenanceResult = (MaintenanceResult) baseResponse.getData();
                showResult(maintenanceResult);
            }

            @Override
            public void onFailure(int type, HttpException exception, String failMsg) {
                ToastUtils.show(failMsg);
                statusPage.setStatus(14);
            }
        });


    }

    private void showResult(MaintenanceResult result) {
        // Nothing is updated when the result or its btw part is null, so the layout's default
        // title and description stay.
        if (result == null || result.getBtw() == null) {
            return;
        }
        maintenanceStatus = result.getStatus();
        orderStatus = result.getOrder_status();
        MaintenanceBtw btw = result.getBtw();

        // For example, status 4 with order status 6 shows "refund failed" and "sorry, your refund
        // request failed, you can apply again". Status 4 with any other order status shows "query
        // failed" with the server's result description. Any status outside 3 to 5 leaves the title
        // untouched.
        if (maintenanceStatus == 3 || maintenanceStatus == 4 || maintenanceStatus == 5) {
            String title = "";

            if (orderStatus == 6) {
                title = "退款失败";
                resultDescriptionView.setText("抱歉，您的退款申请处理失败了，您可以重新申请退款。");
            } else {
                if (btw != null) {

                    resultDescriptionView.setText(btw.getResult_description());
                }
                title = "查询失败";
            }

            titleView.setText(title);
        }

        switch (orderStatus) {
            default:
                break;
        }
    }

    private void bindClickListeners() {
        // The activity itself handles both clicks, and onClick dispatches them by view id.
        backButton.setOnClickListener(this);

        refundView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The back button closes the screen, and the refund text starts the refund request.
        switch (v.getId()){
            default:
                break;
            case R.id.imgBtBack:
                getHostActivity().finish();
                break;
            case R.id.tvRefund:
                requestRefund();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }




    private void requestRefund() {
        RequestParams params = RequestParamsFactory.createDefaultParams();
        params.addBodyParameter("paysn", maintenancePsn);


        httpHelper.sendRequest(ApiUrlProvider.getInstance(getHostActivity()).getRefundUrl(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                // The show-content-while-loading flag is turned on before the status changes to
                // 10.
                statusPage.setIsShowContentViewInLoadingValue(true);
                statusPage.setStatus(10);
            }

            @Override
            public void onSuccess(int type, String response) {
                statusPage.setStatus(11);

                // On success a toast reading "request succeeded" is shown, the body is parsed as
                // JsonBean<RefundRecord>, and the activity closes.
                ToastUtils.show("请求成功");
                Gson gson = ApiConfig.gson;
                Type type2 = new TypeToken<JsonBean<RefundRecord>>() {
                }.getType();
                JsonBean baseResponse = (JsonBean) (!(gson instanceof Gson) ? gson.fromJson(response, type2)
                        : NBSGsonInstrumentation.fromJson((Gson) gson, response, type2));
                RefundRecord refundRecord = new RefundRecord();
                refundRecord = (RefundRecord) baseResponse.getData();
                finish();
            }

            @Override
            public void onFailure(int type, HttpException exception, String failMsg) {
                // On failure the status is set to 11, the same as on success, and the server
                // message is shown; the screen stays open, so the refund can be tapped again.
                statusPage.setStatus(11);
                ToastUtils.show(failMsg);
            }



        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent is ignored even when the codes match; request code 0xe with result
        // code 0x4 closes the screen.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 0xe:
                if (resultCode == 0x4) {
                    getHostActivity().finish();
                }
                break;

            default:
                break;

        }
    }

    @Override
    public Object getHostObject() {
        // The host is this activity itself, through getHostActivity.
        return getHostActivity();
    }

    public BaseActivity getHostActivity() {
        return this;
    }

    /**
     * The field initializer runs at construction, before onCreate, so the hooks find an instance
     * even though the declaration sits after the methods.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    public void onResume() {
        // The NBS resume marker and the instrumentation's before-hook both run ahead of
        // super.onResume; the after-hook runs once it returns.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        if (null != instrumentation)
            instrumentation.onResumeBefore();
        super.onResume();
        if (null != instrumentation)
            instrumentation.onResumeAfter();

    }

    @Override
    public void onStart() {
        // The start is reported to the NBS state monitor before the instrumentation hooks wrap
        // super.onStart.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        if (null != instrumentation)
            instrumentation.onStartBefore();
        super.onStart();
        if (null != instrumentation)
            instrumentation.onStartAfter();

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // The instrumentation sees the outgoing intent before the superclass starts the activity.
        if (null != instrumentation)
            instrumentation.startActivityForResult(intent);
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    protected void onStop() {
        // The stop is reported to the state monitor before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();

    }


    @Override
    protected void onRestart() {
        // NBS restart begin and end markers bracket super.onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onPause() {
        // The instrumentation's pause hooks run before and after super.onPause.
        if (null != instrumentation)
            instrumentation.onPauseBefore();
        super.onPause();

        if (null != instrumentation)
            instrumentation.onPauseAfter();
    }


    @Override
    public void onDestroy() {
        // Unlike the other hooks, the instrumentation's destroy callback runs only after
        // super.onDestroy has returned.
        super.onDestroy();
        if (null != instrumentation)
            instrumentation.onDestroy();

    }


    @Override
    protected void onPostResume() {
        // The NBS post-resume event is recorded before the superclass call.
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The NBS post-create event is recorded before super.onPostCreate.
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

}
