/*
 * Hosts a SeeCarScheduleFragment, built from the "origin" intent extra, inside vgContainer, with a
 * title bar whose back button finishes the activity. onCreate sets the layout, binds views, then
 * adds the fragment only on first creation. Lifecycle callbacks and startActivityForResult notify
 * an ActivityInstrumentation instance before and after the framework call.
 */
package com.selvovel.usedcar.mine.record.reserve;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.ContentFrameLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.R;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.u2market.orderseecar.fragment.SeeCarScheduleFragment;

@NBSInstrumented
public class SeeCarScheduleActivity extends BaseActivity {

    /**
     * A new instance is created on every onCreate, but it is added only on first creation.
     */
    private SeeCarScheduleFragment scheduleFragment;
    /**
     * Comes from the "origin" extra; it is null when the extra is absent, and is passed unchanged
     * to the fragment.
     */
    private String origin;
    @BindView(R.id.imgBtBack)
    ImageButton imgBtBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    public Object getSelfObject() {
        return getSelf();
    }

    public BaseActivity getSelf() {
        return this;
    }

    /**
     * The back button finishes this activity.
     */
    @OnClick({R.id.imgBtBack})
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.imgBtBack:
                getSelf().finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * Set when the activity is built, but it is public and non-final, so each callback checks it
     * for null.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
          if(instrumentation != null) {
              instrumentation.onCreateBefore(this);
          }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_car_schedule);
        ButterKnife.bind(this);
        origin = getIntent().getStringExtra("origin");
        scheduleFragment = SeeCarScheduleFragment.newInstance(origin);
        FragmentManager manager = getSupportFragmentManager();
        // savedInstanceState is null only on first creation. After recreation the fragment manager
        // restores the earlier fragment, and adding another would place a duplicate in
        // vgContainer.
        if (manager != null && savedInstanceState == null && !scheduleFragment.isAdded()) {
            FragmentTransaction trans = manager.a();
            trans.a(com.selvovel.dbmbase.R.id.vgContainer, scheduleFragment).c(scheduleFragment).b();
        }
        // The instrumentation is handed to the window content view only when that view is a
        // ContentFrameLayout; otherwise this step is skipped.
        View contentView = findViewById(android.R.id.content);
        if(contentView instanceof ContentFrameLayout) {
              ((ContentFrameLayout) contentView).b = instrumentation;
          }

        if(instrumentation != null) {
            instrumentation.onCreateAfter();
        }

    
    }

    @Override
    public void onDestroy() {
          // super runs before instrumentation is notified, the reverse of the other callbacks.
          super.onDestroy();
          if(instrumentation != null) {
              instrumentation.onDestroy();
          }
    }

    @Override
    public void onPause() {
          if(instrumentation != null) {
              instrumentation.onPauseBefore();
          }
          super.onPause();
          if(instrumentation != null) {
              instrumentation.onPauseAfter();
          }
    }

    @Override
    public void onResume() {
          if(instrumentation != null) {
              instrumentation.onResumeBefore();
          }
          super.onResume();
          if(instrumentation != null) {
              instrumentation.onResumeAfter();
          }
    }

    @Override
    public void onStart() {
          if(instrumentation != null) {
              instrumentation.onStartBefore();
          }
          super.onStart();
          if(instrumentation != null) {
              instrumentation.onStartAfter();
          }
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if(instrumentation != null) {
            // The instrumentation sees the intent before the launch reaches super.
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
