/*
 * Hosts the conversation list fragment under a title bar whose back button goes through
 * onBackPressed. The fragment is added and the IM entry event is logged only on a fresh start, not
 * when the activity is recreated from saved state. On back, an intent extra marking a launch from
 * a push notification decides between building a route to the main page and returning RESULT_OK to
 * the caller. The lifecycle overrides wrap their super calls with instrumentation hooks and NBS
 * timing calls.
 */
package com.solrino.usedcar.hx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.ContentFrameLayout;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.usedcar.R;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.ClickTracker;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.xinrouter.RouterHelper;

@NBSInstrumented
public class ConversationListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Receives before/after lifecycle notifications, and onCreate may also assign it to the
     * content view.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    public Object getHostObject() {
        return getHostActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_list);
        initTitleBar();
        // With saved state, the fragment manager restores the earlier fragment, so adding one here
        // would stack a duplicate in the same container.
        if (savedInstanceState == null) {
            addConversationFragment();
        }
        View contentView = findViewById(android.R.id.content);
        // Only a support ContentFrameLayout content view receives the instrumentation object.
        if (contentView instanceof ContentFrameLayout) {
            ((ContentFrameLayout) contentView).b = instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    public void initTitleBar() {
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        View imgBtBack = findViewById(R.id.imgBtBack);
        imgBtBack.setOnClickListener(this);
        tvTitle.setText("我的会话");
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.imgBtBack) {
            // The title back button reuses onBackPressed, so the push-origin check applies to it
            // as well as to the system back key.
            onBackPressed();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void addConversationFragment() {
        // Logged only when a new fragment is added, so a recreated activity does not log IM_ENTER
        // again.
        ClickTracker.trackEvent(getHostActivity(), "IM_ENTER");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The new fragment is placed in the conversation_list_fragment container.
        ConversationListFragment fragment = new ConversationListFragment();
        transaction.a(R.id.conversation_list_fragment, fragment);
        transaction.c();
    }

    @Override
    public void onBackPressed() {
        System.out.println("cl-RongIMActivity.onBackPressed()");
        // A missing extra counts as false. When it is true, a URL for the main route is built and
        // passed, together with the base slide-right-in animation, to the object constructed here;
        // otherwise RESULT_OK is set for the caller. super.onBackPressed runs in both cases.
        if (getIntent().getBooleanExtra("isFromRongIMPush", false)){
            new com.sankuai.waimai.router.b.b_2(AppContextHolder.getContext().getApplicationContext(),
                    RouterHelper.buildUrl("main", "/main")).a(com.selvovel.commonmodules.R.anim.base_slide_right_in, 0).h();
        } else {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    public BaseActivity getHostActivity() {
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
        // Reports the stop to the application state monitor, matching the start reported in
        // onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle instrumentationBundle) {
        // The instrumentation sees the intent before super starts the activity.
        if (instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, instrumentationBundle);
    }

}
