/*
 * Screen shown when the account has been signed out remotely: it clears the user info and login
 * state as soon as it is created, then offers a choice. The cancel button routes to the main
 * screen, the OK button opens UserLoginActivity, and back takes the default back action. Each of
 * these paths clears user data again before leaving. Lifecycle overrides report to the
 * instrumentation object and the performance agent around their super calls.
 */
package com.solrino.usedcar.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.view.View;
import android.widget.Button;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.usedcar.R;
import com.solrino.usedcar.account.UserInfoManager;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.usedcar.common.login.UserLoginActivity;
import com.selvovel.xinrouter.RouterHelper;

/**
 * 功能:被踢下线 界面
 */
@NBSInstrumented
public class KickedOfflineActivity extends BaseActivity {

    private Button cancelButton;
    private Button okButton;

    /**
     * Returns the activity itself.
     */
    @Override
    public Object getHostObject() {
        return getActivityContext();
    }

    /**
     * Created with the instance, so it is non-null in onCreate; each hook call still null-checks
     * it.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        // The layout is inflated before initViews looks up the buttons and before setListeners
        // uses them; reordering these calls would leave the buttons null.
        setContentView(R.layout.activity_kicked_offline);
        initViews();
        // Clears the session during creation, so it is gone even if the user leaves without
        // tapping a button.
        logout();
        setListeners();
        View decor = findViewById(android.R.id.content);
        if (decor instanceof ContentFrameLayout) {
            ((ContentFrameLayout) decor).b = instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    private void initViews() {
        cancelButton = (Button) findViewById(R.id.bt_confirm_cancel);
        okButton = (Button) findViewById(R.id.bt_confirm_ok);
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Delegates to clearUserData, which each exit path also calls.
        clearUserData();
    }

    /**
     * 清除用户数据
     */
    private void clearUserData() {
        UserInfoManager.getInstance().clearUserInfo();
        LoginUtils.clearLoginState(getActivityContext());
    }

    private void setListeners() {
        // The activity is the listener for both buttons, so onClick tells them apart by id.
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.bt_confirm_cancel) {
            // 清除登录信息 + 跳转到首页
            clearUserData();
            // Opens the route RouterHelper.getUri builds for "main" and "/main"; finish() then
            // takes this screen off the back stack.
            new com.sankuai.waimai.router.b.b_2(this,
                    RouterHelper.getUri("main", "/main"))
                    .a("origin","kicked_offline")
                    .a(com.selvovel.commonmodules.R.anim.base_slide_right_in, 0)
                    .h();
            finish();

        } else if (id == R.id.bt_confirm_ok) {
            // 清除登录信息 + 跳转到登录页
            clearUserData();
            Intent intent = new Intent(getActivityContext(), UserLoginActivity.class);
            // The login launch is marked with "kicked_offline", and finish() keeps this screen out
            // of the back stack behind it.
            intent.putExtra("login_from_activity", "kicked_offline");
            startActivity(intent);
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onBackPressed() {
        // Back clears user data and then takes the default back action, which finishes the
        // activity.
        logoutAndExit();
    }

    private void logoutAndExit() {
        // 清除登录信息 + 退出内页
        clearUserData();
        super.onBackPressed();
    }

    /**
     * 返回一个当前activity对象
     */
    public BaseActivity getActivityContext() {
        return this;
    }

    @Override
    public void onDestroy() {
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
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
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
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int i, Bundle bundle) {
        if (instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, i, bundle);
    }

}
