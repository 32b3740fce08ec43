/*
 * Shows a car name taken from the launching Intent and a button that dials a call-centre number
 * fetched from the server. onCreate looks up the views and creates the HTTP helper. It then calls
 * setupTitle, which fills the labels and sends the phone request. The request's success callback
 * stores the number in telno, and onClick reads telno when the call button is tapped. Lifecycle
 * overrides report to tracing hooks and to the instrumentation field around the framework calls.
 */
package com.solrino.usedcar.ui.fragment.sellcar;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.ContentFrameLayout;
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
import com.selvovel.modules.easypermissions.EasyPermissions;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 极速卖车（呼叫中心）
 */
@NBSInstrumented
public class FastSellCarCallcenterActivity extends BaseActivity
        implements EasyPermissions.PermissionCallbacks {
    //顶部标题栏组件
    private ImageButton btnBack;
    private TextView tvTitle;
    /**
     * Root view that the loading helper is built on. It is found in initViews, so it must be set
     * before the LoadingHelper is created in onCreate.
     */
    private ViewGroup llContainer;
    //控件
    private TextView tvCarName;
    private Button btnCall;
    private HttpHelper httpHelper;
    private LoadingHelper helper;
    private String carName;
    /**
     * Number dialled by the call button. It stays null until the phone request succeeds, so a tap
     * before then, or after starting offline, passes null to PhoneUtils.callPhone. A response with
     * no data object stores the fixed message text here.
     */
    private String telno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts here and is closed by exitMethod as the last step of onCreate.
        NBSTraceEngine.startTracing(getClass().getName());
        if (instrumentation != null) {
            // Runs before super.onCreate, so the instrumentation sees the activity before the base
            // class sets it up.
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_sellcar_callsenter);
        // Views must be looked up before setupTitle, which writes into tvTitle and tvCarName.
        initViews();
        //http
        httpHelper = new HttpHelper(asBaseActivity());
        //禁用侧滑返回
        swipeBackLayout.setBackTriggerWidth(0);
        //loading
        helper = new LoadingHelper(llContainer, getLayoutInflater());

        // carName is read before setupTitle because that method copies it into tvCarName. A launch
        // without the "carName" extra leaves it null.
        Intent i = getIntent();
        carName = i.getStringExtra("carName");
        // This also sends the phone request, so httpHelper must already exist at this point.
        setupTitle();
        bindClickListeners();

        View contentView = findViewById(android.R.id.content);
        // Only a ContentFrameLayout root receives the instrumentation object. Any other root type
        // is left alone.
        if (contentView instanceof ContentFrameLayout) {
            ((ContentFrameLayout) contentView).b = instrumentation;
        }
        if (instrumentation !=null){
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    private void initViews() {
        btnCall = (Button) findViewById(R.id.btnCall);
        //顶部标题栏组件初始化
        btnBack = (ImageButton) findViewById(R.id.imgBtBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvCarName = (TextView) findViewById(R.id.tvCarName);

        llContainer = (ViewGroup) findViewById(R.id.llContainer);
    }

    @Override
    public Object getContextHolder() {
        return asBaseActivity();
    }

    /**
     * Sets the fixed title and the car name, then calls loadCallcenterPhone. It is public, but it
     * relies on initViews, carName and httpHelper, all set earlier in onCreate.
     */
    public void setupTitle() {
        tvTitle.setText("我要卖车");
        tvCarName.setText(carName);
        loadCallcenterPhone();
    }

    private void loadCallcenterPhone() {
        // With no network the method returns quietly: no request is sent, no toast is shown, and
        // telno keeps its previous value.
        if(!NetworkUtils.isAvailable()){
            return ;
        }
        RequestParams params = RequestParamsUtils.getBaseParams();
        httpHelper.request(Global.urlConfig.getPhoneUrl(), params, new HttpCallback() {
            @Override
            public void onSuccess(int httpstatuscode, String result) {
                Gson gson = Global.gson;
                // The anonymous TypeToken subclass keeps the full generic type JsonBean<C2BPhone>,
                // so Gson can build the nested C2BPhone from the data field.
                Type type = new TypeToken<JsonBean<C2BPhone>>() {
                }.getType();
                // Parsing goes through the tracing wrapper whenever Global.gson is a Gson
                // instance. Otherwise fromJson is called directly.
                JsonBean<C2BPhone> mCallcenterBean = (JsonBean<C2BPhone>) (!(gson instanceof Gson)
                        ? gson.fromJson(result, type)
                        : NBSGsonInstrumentation.fromJson((Gson) gson, result, type));
                C2BPhone data = mCallcenterBean.getData();
                // Example: a data object holding telno X sets telno to X. A missing data object
                // sets the fixed message text, which the call button would then pass on as the
                // number.
                telno = data == null ? "服务器返回data为空" : data.getTelno();

            }

            @Override
            public void onFailure(int httpstatuscode, HttpException error, String msg) {
                // A failure only shows the supplied message; telno is not changed.
                AppToast.makeText(asBaseActivity(), msg, Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void bindClickListeners() {
        // This activity listens to both views, and onClick tells them apart by id.
        btnCall.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit tracing calls wrap the whole switch, so each click is recorded once
        // whichever branch runs.
        NBSActionInstrumentation.onClickEventEnter(v,this);
        switch (v.getId()) {
            case R.id.imgBtBack:
                asBaseActivity().finish();
                break;
            //拨打电话
            case R.id.btnCall:
                // Dials directly with the current telno. This class sends no permission request of
                // its own before calling.
                PhoneUtils.callPhone(asBaseActivity(), telno);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    //动态权限回调
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only request code 2 is handled; a denial under any other code is ignored.
        if (requestCode == 2) {
            //到系统策略重新更改权限
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                // Shown only when the permission is permanently denied, since a new request would
                // no longer bring up the system prompt.
                new PermissionDialog(this, null).setMessage("拨打电话").show();
            }
        }
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public BaseActivity asBaseActivity() {
        return this;
    }

    /**
     * Created by the field initializer, so it already exists when onCreate first uses it. The
     * lifecycle overrides report to it around their super calls.
     */
    public ActivityInstrumentation instrumentation=new ActivityInstrumentation();

    @Override
    public void onDestroy() {
        // super runs first here, so the instrumentation's destroy notice comes after the base
        // class has finished onDestroy.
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
        // Stop is reported before super.onStop and has no matching after-hook.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        if (instrumentation != null){
            // Each launch through this overload reports its Intent first, then proceeds unchanged.
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
