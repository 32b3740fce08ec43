/*
 * Shows the message center in a screen of its own by placing a MeMessageFragment into the
 * activity's content view. Going back depends on the "isFromPush" intent extra: either the main
 * page is routed to, or RESULT_OK is set before the activity closes. The remaining lifecycle
 * overrides report start, stop, restart, post-create and post-resume events to the NBS
 * instrumentation agent.
 */
package com.hyphenate.easeui.message.memessage;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.xinrouter.RouterHelper;

/**
 * The message center as its own screen (route "messageCenter", and a push that opens it): the
 * message tab's MeMessageFragment, with a back button.
 */
public class MeMessageActivity extends BaseActivity {

    /**
     * Set only on a fresh start; after recreation from saved state it stays null while the
     * fragment manager restores the fragment itself.
     */
    public MeMessageFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation so that a second fragment is not placed over the one the manager
        // restores.
        if (savedInstanceState == null) {
            fragment = MeMessageFragment.newInstance(false);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Opened from a push, there may be no screen beneath, so the main page is routed to before
        // closing; otherwise RESULT_OK lets the caller refresh.
        if (getIntent().getBooleanExtra("isFromPush", false)) {
            // The main page enters with the right slide-in animation, and 0 gives no exit
            // animation.
            new DefaultUriRequest(AppContextHolder.get().getApplicationContext(), RouterHelper.build("main", "/main"))
                    .overridePendingTransition(com.selvovel.commonmodules.R.anim.base_slide_right_in, 0)
                    .start();
        } else {
            setResult(RESULT_OK);
        }
        // Runs last, so the route or result above is in place before the activity finishes.
        super.onBackPressed();
    }

    @Override
    public String getPid() {
        // Page id returned to BaseActivity as is.
        return "u2_30";
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onClick(View v) {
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
        // The begin and end calls bracket super.onRestart(), so the measured span covers it.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // The agent is told before the superclass start runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
