/*
 * Shows a three-tab screen where a radio group and a ViewPager select the same list: each page is
 * a MyBibleFragment whose "type" argument is the tag of the radio button at its index. Swiping a
 * page checks the button at that index, and checking a button turns its tag into a page index, so
 * the two controls stay in step. onCreate must inflate the layout before binding views and wiring
 * the pager and tabs. The other lifecycle overrides only wrap the framework calls with monitoring
 * hooks before and after super.
 */
package com.selvovel.usedcar.questionanswer.myquestionlist.mybible;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.m;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ContentFrameLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.usedcar.R;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.usedcar.questionanswer.myquestionlist.myquestions.MyBibleFragment;

/**
 * 我的宝典页：我的提问、我的关注、我的收藏
 */
@NBSInstrumented
public class MyBibleActivity extends BaseActivity {

    private ImageButton backButton;
    private TextView titleView;
    private ViewPager viewPager;
    private RadioButton questionTab;
    private RadioButton focusTab;
    private RadioButton favTab;
    private RadioGroup tabGroup;
    /**
     * Monitoring hook object called around each lifecycle step; every use of it is null-checked.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();
    /**
     * Tag of the checked tab; the default "1" maps to page 0, and a checked id that matches no tab
     * keeps the previous value.
     */
    private String currentType = "1";

    @Override
    public Object getSelfObject() {
        return getSelf();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, since every findViewById there reads from it;
        // the pager and tab setup then use the bound views.
        setContentView(R.layout.activity_mybible_list);
        bindViews();
        setupViewPager();
        setupTabListener();

        View contentView = findViewById(android.R.id.content);
        // Only a ContentFrameLayout root receives the instrumentation object; any other root view
        // skips this step.
        if (contentView instanceof ContentFrameLayout) {
            ContentFrameLayout contentFrameLayout = (ContentFrameLayout) contentView;
            contentFrameLayout.b = instrumentation;
        }

        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    private void bindViews() {
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        viewPager = (ViewPager) findViewById(R.id.mViewPager);
        questionTab = (RadioButton) findViewById(R.id.rb_my_question);
        focusTab = (RadioButton) findViewById(R.id.rb_my_foucs);
        favTab = (RadioButton) findViewById(R.id.rb_my_fav);
        tabGroup = (RadioGroup) findViewById(R.id.radiogroup_tab);
    }

    /**
     * 设置ViewPager
     */
    public void setupViewPager() {
        titleView.setText("");
        // The adapter builds a new MyBibleFragment for a position through createFragment, and its
        // page count equals the number of children in the radio group, so adding a tab to the
        // layout adds a page.
        viewPager.setAdapter(new m(getSupportFragmentManager()) {
            @Override
            public Fragment a(int position) {
                return createFragment(position);
            }

            @Override
            public int getCount() {
                return tabGroup.getChildCount();
            }

            public BaseFragment createFragment(int position) {
                MyBibleFragment fragment = new MyBibleFragment();
                Bundle bundle = new Bundle();
                // The type comes from the tag of the radio child at the same index, so the child
                // order in the layout decides which list each page shows; a child without a tag
                // would fail on toString.
                bundle.putString("type", tabGroup.getChildAt(position).getTag().toString());
                fragment.setArguments(bundle);
                return fragment;
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Checks the radio button at the swiped position, which fires the group's change
                // listener and moves the pager to the page its tag names.
                RadioButton radioButton = (RadioButton) tabGroup.getChildAt(position);
                radioButton.setChecked(true);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        if (this.instrumentation != null) {
            this.instrumentation.onResumeBefore();
        }
        super.onResume();
        if (this.instrumentation != null) {
            this.instrumentation.onResumeAfter();
        }
    }

    private void setupTabListener() {
        // Clicks on the back button are routed to this activity's onClick.
        backButton.setOnClickListener(this);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.rb_my_question == checkedId) {
                    currentType = questionTab.getTag().toString();
                } else if (R.id.rb_my_foucs == checkedId) {
                    currentType = focusTab.getTag().toString();
                } else if (R.id.rb_my_fav == checkedId) {
                    currentType = favTab.getTag().toString();
                }
                // 切换到当前类型对应的页面
                viewPager.setCurrentItem(Integer.valueOf(currentType.toString()) - 1);
            }
        });
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Only the back button is registered with this listener here, so any other id just passes
        // through to the exit hook.
        if (view.getId() == R.id.imgBtBack) {
            // 退出
            getSelf().finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public BaseActivity getSelf() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.instrumentation != null) {
            this.instrumentation.onDestroy();
        }
    }

    @Override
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
    public void onStart() {
        // Reports the start to the monitoring state before the hooks and super.onStart run.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        if (this.instrumentation != null) {
            this.instrumentation.onStartBefore();
        }
        super.onStart();
        if (this.instrumentation != null) {
            this.instrumentation.onStartAfter();
        }
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (this.instrumentation != null) {
            // Reports the outgoing intent to the monitor before the activity is actually started.
            this.instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
