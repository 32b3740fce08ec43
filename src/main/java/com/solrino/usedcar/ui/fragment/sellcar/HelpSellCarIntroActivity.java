/*
 * Shows a screen with a fixed title, a button that opens FastSellCarActivity, and a row that dials
 * a call-centre number loaded from the server. onCreate finds the views and creates the HTTP
 * helper, then runs setupTitle. The request it sends stores the number in callcenterPhone for
 * callPhone to read later. Dialling needs the CALL_PHONE permission: callPhone asks for it under
 * request code 2, onRequestPermissionsResult hands the answer to EasyPermissions, and a permanent
 * refusal opens a dialog. Lifecycle overrides report to tracing hooks and to the instrumentation
 * field around the framework calls.
 */
package com.solrino.usedcar.ui.fragment.sellcar;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.ContentFrameLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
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
import com.solrino.toastlib.AppToast;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.resp.c2b_convert_cash.C2BPhone;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingHelper;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpHelper;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.PhoneUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.modules.dialog.PermissionDialog;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;

import java.lang.reflect.Type;
import java.util.List;

@NBSInstrumented
public class HelpSellCarIntroActivity extends BaseActivity
        implements EasyPermissions.PermissionCallbacks {
    private LoadingHelper helper;
    private ImageButton btnBack;
    private TextView tvTitle;
    private Button btnSell;
    private RelativeLayout rlCall;
    /**
     * Null until the phone request succeeds. A call tap before then, or after starting with no
     * network, hands null to PhoneUtils.callPhone once the permission is held. A response without
     * a data object stores the fixed message text here.
     */
    private String callcenterPhone;
    /**
     * Must be found in initViews before the LoadingHelper is built on it.
     */
    private ViewGroup vgContainer;
    private HttpHelper httpHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // 埋点初始化
        if (instrumentation !=null){
            // Runs before super.onCreate, matching the after-hook at the end of this method.
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_sell_car);
        initViews();
        //禁用侧滑返回
        swipeBackLayout.setBackTriggerWidth(0);
        //Http
        httpHelper = new HttpHelper(asBaseActivity());
        //loading
        helper = new LoadingHelper(vgContainer, getLayoutInflater());
        // Sets the title and starts loadPhone, so it depends on initViews and httpHelper above.
        setupTitle();
        bindClickListeners();
        View contentView = findViewById(android.R.id.content);
        // Only a ContentFrameLayout root receives the instrumentation object; any other root type
        // is skipped.
        if (contentView instanceof ContentFrameLayout) {
            ((ContentFrameLayout) contentView).b = instrumentation;
        }
        if (instrumentation !=null){
            instrumentation.onCreateAfter();
        }
        // Closes the trace opened by startTracing at the top of onCreate.
        NBSTraceEngine.exitMethod();
    }

    private void initViews() {
        btnBack = (ImageButton) findViewById(R.id.imgBtBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        btnSell = (Button) findViewById(R.id.btnSell);
        rlCall = (RelativeLayout) findViewById(R.id.rlCall);
        vgContainer = (ViewGroup) findViewById(R.id.vgContainer);

    }

    @Override
    public Object getContextHolder() {
        return asBaseActivity();
    }

    /**
     * Public, but it needs tvTitle and httpHelper, both set in onCreate before it runs.
     */
    public void setupTitle() {
        tvTitle.setText("专业帮卖");
        loadPhone();

    }

    private void loadPhone() {
    	// No network means no request and no message, and callcenterPhone keeps whatever it held.
    	if(!NetworkUtils.isAvailable()){
    		return ;
    	}
        RequestParams params = RequestParamsUtils.getBaseParams();
        httpHelper.request(Global.urlConfig.getPhoneUrl(),params,new HttpCallback() {
            @Override
            public void onSuccess(int httpstatuscode, String result) {
                Gson gson = Global.gson;
                // The anonymous TypeToken subclass keeps the generic type JsonBean<C2BPhone>, so
                // Gson can fill the nested C2BPhone.
                Type type = new TypeToken<JsonBean<C2BPhone>>(){}.getType();
                // Parsing goes through the tracing wrapper whenever Global.gson is a Gson
                // instance, and through plain fromJson otherwise.
                JsonBean<C2BPhone> mCallcenterBean = (JsonBean<C2BPhone>) (!(gson instanceof Gson)
                        ? gson.fromJson(result, type)
                        : NBSGsonInstrumentation.fromJson((Gson) gson, result, type));

                C2BPhone data = mCallcenterBean.getData();

                // Example: data holding telno X sets callcenterPhone to X. A missing data object
                // sets the fixed message text, which callPhone would later pass on as the number.
                callcenterPhone = data==null?"服务器返回data为空":data.getTelno();
            }

            @Override
            public void onFailure(int httpstatuscode, HttpException error, String msg) {
                // Only a toast is shown; callcenterPhone is left as it was.
                AppToast.makeText(asBaseActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void bindClickListeners() {
        // This activity listens to all three views, and onClick splits them by id.
        btnBack.setOnClickListener(this);
        btnSell.setOnClickListener(this);
        rlCall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit tracing calls wrap the whole switch, so every click is recorded once
        // regardless of branch.
        NBSActionInstrumentation.onClickEventEnter(v,this);
        switch (v.getId()) {
            case R.id.imgBtBack:
                asBaseActivity().finish();
                break;
            case R.id.btnSell:
                // startActivity reaches the startActivityForResult override below, so this launch
                // is also reported to the instrumentation.
                startActivity(new Intent(asBaseActivity(),FastSellCarActivity.class));
                break;
            case R.id.rlCall:
                // Goes through the permission check in callPhone rather than dialling directly.
                callPhone();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    //拨打电话
    @AfterPermissionGranted(2)
    public void callPhone() {
        // With CALL_PHONE already granted it dials at once; otherwise it requests the permission
        // under code 2. That code is shared by the AfterPermissionGranted annotation, this request
        // and the check in onPermissionsDenied, so all three must change together.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            PhoneUtils.callPhone(asBaseActivity(), callcenterPhone);
        }else {
            EasyPermissions.requestPermissions(this,"", 2, Manifest.permission.CALL_PHONE);
        }
    }

    //动态权限回调
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denials under any other request code are ignored.
        if (requestCode == 2){
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                // Opened only for a permanent refusal, when asking again would not bring up the
                // system prompt.
                new PermissionDialog(this, null).setMessage("拨打电话").show();
            }
        }
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions with this activity as the receiver of the granted
        // and denied callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public BaseActivity asBaseActivity() {
        return this;
    }

    /**
     * Set by the field initializer, so it exists before onCreate first uses it. Each lifecycle
     * override reports to it around the matching super call.
     */
    public ActivityInstrumentation instrumentation=new ActivityInstrumentation();

    @Override
    public void onDestroy() {
        // super runs first, so the instrumentation's destroy notice follows the base class
        // teardown.
        super.onDestroy();
        if (instrumentation !=null){
            instrumentation.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (instrumentation!=null){
            // Pause, resume and start each pair a Before call ahead of super with an After call
            // behind it.
            instrumentation.onPauseBefore();
        }
        super.onPause();
        if (instrumentation !=null){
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
        // Begin and end bracket super.onRestart, so the recorded span covers only the framework
        // restart.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        if (instrumentation !=null){
            instrumentation.onResumeBefore();
        }
        super.onResume();
        if (instrumentation !=null){
            instrumentation.onResumeAfter();
        }
    }


    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        if (instrumentation!=null){
            instrumentation.onStartBefore();
        }
        super.onStart();
        if (instrumentation != null){
            instrumentation.onStartAfter();
        }
    }

    @Override
    protected void onStop() {
        // Stop is reported before super.onStop, with no after-hook.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        if (instrumentation != null){
            // Reports the Intent before the launch. This includes the startActivity call made for
            // the sell button.
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
