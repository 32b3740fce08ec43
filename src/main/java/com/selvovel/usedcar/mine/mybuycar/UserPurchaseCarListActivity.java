/*
 * Hosts one of two fragments, chosen by the intent's source extra: "order" builds a
 * UserPurchaseCarFragment and shows the phone button, and "newcar" builds a
 * NewCarDirectRentalFragment and hides it. Only the chosen fragment is created, so the other field
 * stays null, which the phone click and the new-car tab branch check before use. Clicks on either
 * back button finish the screen, and getPageTitle derives its value from the same extra. Lifecycle
 * callbacks are bracketed with the instrumentation object and NBS monitoring hooks.
 */
package com.selvovel.usedcar.mine.mybuycar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.usedcar.mine.mybuycar.UserPurchaseCar.UserPurchaseCarFragment;
import com.selvovel.usedcar.mine.mybuycar.newcar.NewCarDirectRentalFragment;

@NBSInstrumented
public class UserPurchaseCarListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private ImageButton backButton;
    private TextView titleView;
    RadioGroup radioGroup;
    private ImageButton topBackButton;
    private ImageButton phoneButton;
    /**
     * Set only when source is "order"; null otherwise.
     */
    private UserPurchaseCarFragment purchaseFragment;
    /**
     * Set only when source is "newcar"; null otherwise.
     */
    private NewCarDirectRentalFragment newCarFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        if (this.instrumentation != null) {
      this.instrumentation.onCreateBefore(this);
    }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_purchase_car);
        initViews();
        bindListeners();
        Intent data = getIntent();
        if (data != null) {
            final String fragment = data.getStringExtra("source");
            // The tab listener is attached only when an intent is present, and before either
            // fragment is placed.
            radioGroup.setOnCheckedChangeListener(this);
            if (fragment.equals("order")) { // 用户买车
                this.titleView.setText("");
                purchaseFragment = UserPurchaseCarFragment.newInstance();
                phoneButton.setVisibility(View.VISIBLE);
                // The isAdded guard keeps the newly built instance from being placed twice; the
                // chain passes it to a FragmentTransaction targeting R.id.vgContainer.
                if (getSupportFragmentManager() != null && !purchaseFragment.isAdded()) {

                    getSupportFragmentManager().a().a(R.id.vgContainer,
                            purchaseFragment).c(
                            purchaseFragment).c();
                }
            } else if (fragment.equals("newcar")) { //新车买车
                this.titleView.setText("");
                newCarFragment = NewCarDirectRentalFragment.newInstance();
                phoneButton.setVisibility(View.GONE);
                if (!newCarFragment.isAdded()) {
                    getSupportFragmentManager().a().a(R.id.vgContainer,
                            newCarFragment).c(
                            newCarFragment
                    ).c();
                }

            }

        } else {
            // Reached only when getIntent returns null; no fragment and no tab listener are set up
            // in that case.
            ToastUtils.makeText(this, "", Toast.LENGTH_SHORT).show();
        }
        View instrumentedView = findViewById(android.R.id.content);
    if (instrumentedView instanceof ContentFrameLayout) {
      ((ContentFrameLayout) instrumentedView).b = this.instrumentation;
    }
    if (this.instrumentation != null) {
      this.instrumentation.onCreateAfter();
    }
        NBSTraceEngine.exitMethod();
    }

    private void initViews() {
        this.backButton = (ImageButton) findViewById(R.id.imgBtBack);
        this.radioGroup = (RadioGroup) findViewById(R.id.radiogroup_tab);
        this.titleView = (TextView) findViewById(R.id.tv_top_title);
        this.topBackButton = (ImageButton) findViewById(R.id.img_top_back);
        this.phoneButton = (ImageButton) findViewById(R.id.img_top_phone);
    }

    private void bindListeners() {
        this.backButton.setOnClickListener(this);
        this.topBackButton.setOnClickListener(this);
        this.phoneButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.imgBtBack:
                getSelf().finish();
                break;
            case R.id.img_top_back:
                getSelf().finish();
                break;
            case R.id.img_top_phone:
                // The phone button is visible only in order mode, and the null check keeps a click
                // from reaching a fragment that was never built.
                if (purchaseFragment != null) {
                    purchaseFragment.onPhoneClick();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // One transaction is obtained up front and shared by both branches.
        FragmentTransaction ft = getSupportFragmentManager().a();
        if (checkedId == R.id.rb_user_car) {
            if (newCarFragment != null) {
                ft.b(newCarFragment);
            }
            ft.c(purchaseFragment).c();
        } else if (checkedId == R.id.rb_new_car) {
            //需要判空,直接进入二手车个人车源列表页面,当选中新车直租页面的时候,页面还没有被加载出来
            // ,无法显示出来
            if (newCarFragment == null) {
                // Returning here leaves the obtained transaction unused and the fragment calls
                // skipped.
                return;
            }
            ft.b(purchaseFragment).c(newCarFragment).c();
        }


    }

    @Override
    protected String getPageTitle() {
        // pageName keeps this initial value when there is no intent, when the source extra is
        // missing or empty, or when it matches neither known value; TextUtils.isEmpty runs before
        // equals, so a null extra is never dereferenced.
        String pageName = "";
        if (this.getIntent() != null) {

            String source = this.getIntent().getStringExtra("source");
            if (!TextUtils.isEmpty(source)) {
                if (source.equals("order")) {
                    pageName = "";
                } else if (source.equals("newcar")) {
                    pageName = "";
                }
            }
        }
        return pageName;
    }

    /**
     * Returns this typed as BaseActivity; onClick finishes the screen through it.
     */
    public BaseActivity getSelf() {
        return this;
    }

    /**
     * Created with the activity object, before any lifecycle callback, so the null checks in the
     * callbacks only matter if this public field is reassigned.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    public void onDestroy() {
        super.onDestroy();
        if (this.instrumentation != null) {
      this.instrumentation.onDestroy();
    }
    }

    public void onPause() {
        if (this.instrumentation != null) {
      this.instrumentation.onPauseBefore();
    }
        super.onPause();
        if (this.instrumentation != null) {
      this.instrumentation.onPauseAfter();
    }
    }

    @Override
    public Object getHostActivity() {
        return getSelf();
    }

    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (this.instrumentation != null) {
      // The intent is reported to the instrumentation before the superclass starts the activity.
      this.instrumentation.startActivityForResult(intent);
    }
        super.startActivityForResult(intent, requestCode, options);
    }

    protected void onPostCreate(Bundle arg0) {
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(arg0);
    }

    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public void onResume() {
        // Resume, pause and start are bracketed like create, with NBS hooks and the
        // instrumentation's before and after hooks around the superclass call.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        if (this.instrumentation != null) {
      this.instrumentation.onResumeBefore();
    }
        super.onResume();
        if (this.instrumentation != null) {
      this.instrumentation.onResumeAfter();
    }
    }

    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        if (this.instrumentation != null) {
      this.instrumentation.onStartBefore();
    }
        super.onStart();
        if (this.instrumentation != null) {
      this.instrumentation.onStartAfter();
    }
    }

    protected void onStop() {
        // The stop is reported to NBSApplicationStateMonitor before the superclass call, pairing
        // with activityStarted in onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
