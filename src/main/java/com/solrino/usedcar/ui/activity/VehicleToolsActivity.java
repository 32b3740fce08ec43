/*
 * Shows a recommended-tools screen. onCreate inflates a layout that declares the list fragment,
 * reads the tool list serialized into the launching intent under toolList, and passes it to that
 * fragment. The back button is the only click handled, and it finishes the activity. Most
 * lifecycle overrides report to two monitoring agents around their super calls, and the agent
 * object is attached to the content root when that root is the agent's ContentFrameLayout.
 */
package com.solrino.usedcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import com.selvovel.agent.ContentFrameLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.usedcar.R;
import com.selvovel.homemine.mine.vehicletools.bean.Tool;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.homemine.mine.vehicletools.VehicleToolsFragment;

import java.util.ArrayList;

/**
 * 推荐工具列表界面
 */

@NBSInstrumented
public class VehicleToolsActivity extends com.selvovel.commonmodules.base.BaseActivity {

    private ImageButton backButton;
    private TextView titleText;
    private VehicleToolsFragment toolsFragment;
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    /**
     * Starts as an empty list, but showTools replaces it with the intent extra, which is null when
     * the intent carries no toolList.
     */
    private ArrayList<Tool> tools = new ArrayList<Tool>();

    @Override
    public com.selvovel.commonmodules.base.BaseActivity getThis() {
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        NBSTraceEngine.startTracing(this.getClass().getName());

        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicletool);
        // The fragment is declared in the layout, so it can be found right after setContentView.
        // It must be found and initViews must run before showTools, which uses both the fragment
        // and titleText.
        toolsFragment = (VehicleToolsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_tool);
        initViews();
        showTools();

        bindListeners();


        View contentView = findViewById(android.R.id.content);
        // The instrumentation field is set only when the content root is the agent's
        // ContentFrameLayout type.
        if (contentView instanceof ContentFrameLayout) {
            ((ContentFrameLayout) contentView).instrumentation = this.instrumentation;
        }

        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }

        NBSTraceEngine.exitMethod();
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.tvTitle);
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
    }

    /**
     * 显示
     */
    public void showTools() {
        titleText.setText("推荐工具");
        // Only getIntent itself is null-checked; a missing toolList extra still yields null, and
        // that null is what setToolList receives.
        if (getIntent() != null) {
            // Unchecked cast: the extra must have been stored as an ArrayList, and its elements
            // are not checked as Tool here.
            tools = (ArrayList<Tool>) getIntent().getSerializableExtra("toolList");
        }
        toolsFragment.setToolList(tools);
    }

    /**
     * 监听器
     */
    private void bindListeners() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the back button is handled; any other id falls through to the exit call, so enter
        // and exit stay paired.
        switch (v.getId()) {
            case R.id.imgBtBack:
                getActivity().finish();
                break;
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    public com.selvovel.commonmodules.base.BaseActivity getActivity() {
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

        // Agent hooks bracket super.onPause; onResume and onStart follow the same before-and-after
        // pattern.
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
        // Restart begin and end events are reported around super.onRestart.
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
    public void onStop() {
        // The stop is reported to the state monitor before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Reports the intent to the agent before the normal launch; requestCode and options pass
        // through unchanged.
        if (instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }

}
