/*
 * Displays an IOU fetched from the server and lets the user confirm it or call a service number.
 * onCreate finds the views, creates the request and loading helpers, and sets the title from the
 * "confirm_iou" extra. It then starts loadIouData, whose callback fills the text views. The
 * confirm button posts the device id to the confirm-order endpoint and, on success, finishes with
 * RESULT_OK. The call row dials a number from CounterUtils once CALL_PHONE is held, and
 * EasyPermissions routes the grant back to callPhone under request code 2.
 */
package com.solrino.usedcar.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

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
import com.solrino.usedcar.bean.resp.user_halfpricecar.IOUBean;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingHelper;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.AppInfoUtils;
import com.selvovel.commonmodules.utils.CounterUtils;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.PhoneUtils;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.modules.dialog.MessageDialog;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认借据 或者 查看借据
 *
 */
@NBSInstrumented
public class HalfPurcaseConfirmOrderActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Receives before/after callbacks around lifecycle steps and result requests, and is attached
     * to the content frame in onCreate.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();
    @Override
    public Object getHostObject() {
        return getActivity();
    }

    /**
     * Shows a full loading view while the IOU loads and a loading dialog while the confirmation
     * runs; it is built over the container layout.
     */
    private LoadingHelper loadingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        if (instrumentation != null){
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        // initViews must run before the helpers are created, because LoadingHelper is given the
        // container view that it finds.
        setContentView(R.layout.activity_confirm_iou);
        initViews();

        netHelper = new HttpRequestHelper(getActivity());
        loadingHelper = new LoadingHelper(container, getLayoutInflater());

        // setupTitle, setListeners and loadIouData all use the views found above, so they have to
        // follow initViews.
        setupTitle();
        setListeners();
        loadIouData();

        /**
         * 给顶级布局绑定插装对象
         */
        View content = findViewById(android.R.id.content);
        // The instrumentation object is attached only when the content frame is a
        // ContentFrameLayout; other frames are left unchanged.
        if (content instanceof ContentFrameLayout){
            ((ContentFrameLayout)content).b = instrumentation;
        }
        if (instrumentation != null){
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    /**
     * 请求网络数据的帮助类
     */
    private HttpRequestHelper netHelper;

    /**
     * @Description 初始化所有的控件View对象...
     */
    private TextView titleView;
    private ImageButton backButton;

    private TextView headerTitle;
    private TextView ownMoneyTotal;
    private TextView owningName;
    private TextView certNum;
    private TextView giveBackValue;

    private TextView giveBackMethod;
    private Button giveBackButton;
    /**
     * Row holding the pay button; setupTitle hides it when the screen opens in view-only mode.
     */
    private ViewGroup owningPayLayout;
    private ViewGroup callLayout;
    private TextView owning1;
    private TextView owning2;
    /**
     * Root layout handed to LoadingHelper, which shows its loading states inside it.
     */
    private ViewGroup container;
    private TextView bankCardNum;
    private TextView phoneValue;

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tvTitle);
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        headerTitle = (TextView) findViewById(R.id.tvHeaderTitle);
        ownMoneyTotal = (TextView) findViewById(R.id.tvOwnMoneyTotal);
        owningName = (TextView) findViewById(R.id.tvOwningNameValue);
        certNum = (TextView) findViewById(R.id.tvCertNumValue);
        giveBackValue = (TextView) findViewById(R.id.tvGiveBackValue);
        giveBackMethod = (TextView) findViewById(R.id.tvGiveBackMethod);
        giveBackButton = (Button) findViewById(R.id.btnGiveBackMoney);
        owningPayLayout = (ViewGroup) findViewById(R.id.llOwningPayBtn);
        callLayout = (ViewGroup) findViewById(R.id.llCall);
        owning1 = (TextView) findViewById(R.id.tvOwning1);
        owning2 = (TextView) findViewById(R.id.tvOwning2);
        container = (ViewGroup) findViewById(R.id.rlContainer);
        bankCardNum = (TextView) findViewById(R.id.tvBankCarNum);
        phoneValue = (TextView) findViewById(R.id.tvPhoneValue);
    }

    /**
     * 初始化标题内容...
     */
    private boolean confirmIou;

    /**
     * "confirm_iou" defaults to false, so without the extra the screen opens in view-only mode. In
     * that mode the pay-button row is made INVISIBLE, which keeps its space in the layout instead
     * of collapsing it.
     */
    public void setupTitle() {
        Intent intent = getIntent();
        confirmIou = intent.getBooleanExtra("confirm_iou", false);
        if (confirmIou) {
            titleView.setText("预览借据");
        } else {
            titleView.setText("借据详情");
            owningPayLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获取借据数据
     */
    private void loadIouData() {
        // Without a logged-in user no request is sent, and the views keep their layout defaults.
        if (!LoginUtils.isLoggedIn()) return;
        RequestParams params = RequestParamsFactory.createParams();
        netHelper.request(ApiConfig.ApiUrls.getIouDetailUrl(),params,new HttpCallback(){
            @Override
            public void onStart() {
                super.onStart();
                loadingHelper.showLoadingView();
            }

            @Override
            public void onSuccess(int code, String errMsg) {
                // The response body arrives in the parameter named errMsg and is parsed into
                // JsonBean<IOUBean> through the instrumented fromJson wrapper.
                loadingHelper.dismissLoading();

                Gson gson = ApiConfig.gson;
                Type type = new TypeToken<JsonBean<IOUBean>>(){}.getType();
                JsonBean<IOUBean> iouInfo = (JsonBean<IOUBean>) (!(gson instanceof Gson) ? gson.fromJson(errMsg, type)
                        : NBSGsonInstrumentation.fromJson(gson, errMsg, type));
                IOUBean iouData = iouInfo.getData();
                // A response without a data object leaves every field untouched.
                if (iouData == null) {
                    return;
                }
                //填充大数字
                ownMoneyTotal.setText(iouData.getOwned_wb());
                //持有人姓名
                owningName.setText(iouData.getUsername());
                //到期日
                giveBackValue.setText(iouData.getEnded_day());
                //打款方式
                giveBackMethod.setText(iouData.getPay_method());
                //身份证号
                if (!TextUtils.isEmpty(iouData.getIc_no())) {
                    // The ID number is shown only when the server sent a non-empty one.
                    certNum.setText(iouData.getIc_no());
                }
                //第一行文字
                owning1.setText("1."+iouData.getText1());
                //第二行文字
                if (!TextUtils.isEmpty(iouData.getText2())) {
                    owning2.setText("2."+iouData.getText2());
                }
                //银行卡号
                ArrayList<String> bank_no = iouData.getBank_no();
                // Only the first card number is shown; a null or empty list leaves the field as it
                // is.
                if (bank_no != null && bank_no.size() > 0) {
                    bankCardNum.setText(bank_no.get(0));
                }

                //获取电话号码
                String phone = iouData.getMobile();
                if(!TextUtils.isEmpty(phone)){
                    phoneValue.setText(phone);
                }
            }

            @Override
            public void onFailure(int error_no, HttpException error, String msg) {
                // On failure the loading view is dismissed and no message is shown, so the fields
                // stay at their defaults.
                loadingHelper.dismissLoading();
            }
        });
    }

    /**
     * @Description 设置各个控件的监听器
     */
    private void setListeners() {
        // All three clickable views route to onClick, which tells them apart by view id.
        backButton.setOnClickListener(this);
        giveBackButton.setOnClickListener(this);
        callLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            //返回
            case R.id.imgBtBack:
                getActivity().finish();
                break;

            //确认打款(确认订单)
            case R.id.btnGiveBackMoney:
                // The result for the caller is set only after the server call succeeds, inside the
                // callback.
                confirmGiveBack();
                break;

            //拨打电话
            case R.id.llCall:
                callPhone();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 确认打款操作
     */
    private void confirmGiveBack() {
        // A logged-in user is required; otherwise the click does nothing.
        if (!LoginUtils.isLoggedIn()) return;
        RequestParams params = RequestParamsFactory.createParams();
        // The device id is sent as "imei_idfa" along with the shared base parameters from
        // RequestParamsFactory.
        params.addBodyParameter("imei_idfa", AppInfoUtils.getDeviceId(getActivity()));
        netHelper.request(ApiConfig.ApiUrls.getConfirmOrderUrl(),params,new HttpCallback(){
            @Override
            public void onStart() {
                super.onStart();
                loadingHelper.showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String errMsg) {
                // RESULT_OK tells the caller that the order was confirmed; the activity then
                // finishes without dismissing the dialog itself.
                setResult(RESULT_OK);
                getActivity().finish();
            }

            @Override
            public void onFailure(int error_no, HttpException error, String msg) {
                // On failure the user gets a toast and stays on the screen, so they can try again.
                ToastUtils.makeText(getActivity(), "确认订单请求没有成功", Toast.LENGTH_SHORT).show();
                loadingHelper.dismissLoading();
            }
        });
    }

    /**
     * 拨打电话
     */
    @AfterPermissionGranted(2)
    public void callPhone() {
        // Request code 2 ties this request to the @AfterPermissionGranted(2) annotation above.
        // Once the user grants CALL_PHONE, EasyPermissions calls this method again and the dial
        // goes through.
        if(EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            PhoneUtils.callPhone(getActivity(), CounterUtils.getString("commonTel"));
        } else {
            EasyPermissions.requestPermissions(this, "", 2, new String[]{Manifest.permission.CALL_PHONE});
        }
    }

    /**
     * Nothing needs doing here, because the grant is handled when the annotated callPhone runs
     * again.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // 此方法无需处理
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // A dialog is shown only for the phone request, and only when the user has chosen never to
        // be asked again; a plain denial is silent.
        if(requestCode == 2 &&
                EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            MessageDialog messageDialog = new MessageDialog(this, null);
            messageDialog.setMessage("拨打电话").show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to EasyPermissions triggers onPermissionsGranted/Denied and reruns the
        // annotated callPhone; without this call the dial would never start after the grant.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Returns this activity, which getHostObject and the request helpers use as the host and
     * context.
     */
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instrumentation != null) {
            instrumentation.onDestroy();
        }
    }

    /**
     * The pause is wrapped with before/after instrumentation hooks around the superclass call;
     * onResume does the same for the resume.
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
        if (instrumentation != null){
            instrumentation.onResumeBefore();
        }
        super.onResume();
        if (instrumentation != null){
            instrumentation.onResumeAfter();
        }
    }

    /**
     * The start is reported to the application state monitor and wrapped with instrumentation
     * hooks, while onStop reports the stop before calling super.
     */
    @Override
    public void onStart() {
        String activityName = this.getClass().getName();
        NBSApplicationStateMonitor.getInstance().activityStarted(activityName);
        if (instrumentation != null) {
            instrumentation.onStartBefore();
        }
        super.onStart();
        if (instrumentation != null){
            instrumentation.onStartAfter();
        }
    }

    @Override
    protected void onStop() {
        String activityName = this.getClass().getName();
        NBSApplicationStateMonitor.getInstance().activityStopped(activityName);
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode,
                                       Bundle options) {
        // Result requests passing through this overload are first reported to the instrumentation,
        // then passed on unchanged.
        if (instrumentation != null){
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
