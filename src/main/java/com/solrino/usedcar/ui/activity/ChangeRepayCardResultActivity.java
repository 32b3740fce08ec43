/*
 * Shows the outcome of a repayment-card change and sends the user on from there. onCreate finds
 * the views and reads the "status" and "tips" string extras. bindData then picks the success or
 * failure look by comparing status with successStatusCode, and bindListeners sends both clicks to
 * onClick. On success, both buttons open WebViewUserCreditActivity. On failure, back only closes
 * the page and the main button restarts ChangeRepayCardActivity. Each lifecycle override wraps its
 * super call with NBS tracing and the instrumentation before/after hooks.
 */
package com.solrino.usedcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.fragment.webview.WebViewUserCreditActivity;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.global.GlobalConfig;

@NBSInstrumented
public class ChangeRepayCardResultActivity extends BaseActivity {
    /**
     * ActivityInstrumentation for activity
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    /**
     * Returns this activity, through getActivity.
     */
    @Override
    public Object getPageInstance() {
        return getActivity();
    }

    private ImageButton backButton;
    private TextView successText;
    private TextView failureText;
    private TextView descText;
    private Button completeButton;

    private TextView titleText;
    /**
     * Raw "status" extra, which may be null; it is read again in onClick to choose the same branch
     * bindData chose.
     */
    private String status;
    private String tips;
    /**
     * The only status value treated as success; because the comparison is
     * successStatusCode.equals(status), a null status falls to the failure branch.
     */
    private String successStatusCode = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Opens a trace that NBSTraceEngine.exitMethod closes as the last step of onCreate.
        NBSTraceEngine.startTracing(getClass().getName());
        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_repaycard_result);
        // Must run before bindData, which dereferences every view field set here.
        initViews();

        // Extras are read after the views exist and before bindData, which consumes them.
        status = getIntent().getStringExtra("status");
        tips = getIntent().getStringExtra("tips");

        bindData();
        bindListeners();

        // The instrumentation is handed to the root content view only when that view is a
        // ContentFrameLayout; other root types are left alone.
        View view = findViewById(android.R.id.content);
        if (view instanceof ContentFrameLayout) {
            ((ContentFrameLayout) view).b = instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.tvTitle);
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        successText = (TextView) findViewById(R.id.tvSuccess);
        failureText = (TextView) findViewById(R.id.tvFilure);
        descText = (TextView) findViewById(R.id.tvChangeBankResultDesc);
        completeButton = (Button) findViewById(R.id.btn_complete_replace);
    }

    /**
     * 数据填充
     */
    public void bindData() {
        titleText.setText("更换还款卡");

        // Example: a status of "2" shows the success text and the "完成" button; "1", an empty
        // string or null shows the failure text and the "重新提交" button.
        if (successStatusCode.equals(status)) {
            failureText.setVisibility(View.GONE);
            successText.setVisibility(View.VISIBLE);

            completeButton.setText("完成");
        } else {
            failureText.setVisibility(View.VISIBLE);
            successText.setVisibility(View.GONE);

            completeButton.setText("重新提交");
        }

        // Only ASCII commas become line breaks, so "a,b,c" shows as three lines; full-width commas
        // stay as they are.
        if (tips.contains(",")) {
            tips = tips.replace(",", "\n");
        }

        descText.setText(tips);
    }

    /**
     * The activity itself is the listener, so both clicks arrive in onClick.
     */
    private void bindListeners() {
        backButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
    }

    /**
     * 监听事件处理
     */
    @Override
    public void onClick(View view) {
        // Enter and exit bracket the whole switch, so every branch is timed, including ids that
        // match no case.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.imgBtBack:
                // On success, the back button also goes to the credit page instead of just
                // closing.
                if (successStatusCode.equals(status)) {
                    //跳转到信用页面
                    Intent intent = new Intent(getActivity(), WebViewUserCreditActivity.class);
                    // The URL comes from GlobalConfig at click time; the share flag and url_post
                    // extras are read by the receiving activity.
                    intent.putExtra("webview_goto_url", GlobalConfig.urls.getUserCreditUrl().getUrl());
                    intent.putExtra("SHOW_SHARE_BUTTON", 1);
                    intent.putExtra("url_post", "url_post");
                    startActivity(intent);
                    // Finishing removes this result page, so going back from the credit page does
                    // not return here.
                    getActivity().finish();
                } else {
                    getActivity().finish();
                }

                break;
            case R.id.btn_complete_replace:
                if (successStatusCode.equals(status)) {
                    //跳转到信用页面
                    Intent intent = new Intent(getActivity(), WebViewUserCreditActivity.class);
                    intent.putExtra("webview_goto_url", GlobalConfig.urls.getUserCreditUrl().getUrl());
                    intent.putExtra("SHOW_SHARE_BUTTON", 1);
                    intent.putExtra("url_post", "url_post");
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    // On failure, the change flow restarts as a fresh ChangeRepayCardActivity, and
                    // this page closes.
                    startActivity(new Intent(getActivity(), ChangeRepayCardActivity.class));
                    getActivity().finish();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void onDestroy() {
        // Unlike the other hooks, super runs first here and the instrumentation is notified
        // afterwards.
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

    /**
     * In the Android framework, startActivity routes through this overload, so the launches in
     * onClick also reach the instrumentation hook.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode,
                                       Bundle options) {
        if (instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
