/*
 * Hosts a two-page tabbed question screen. onCreate inflates the layout, looks up the views,
 * attaches a pager adapter whose pages are list fragments of type "1" and "2", then wires the tab
 * strip and three click targets back to this activity. One onClick tells back, search and
 * ask-question apart by view id and finishes, opens search through CityManager, or starts
 * AskQuestionActivity. Several lifecycle overrides wrap the superclass call in before and after
 * hooks on the instrumentation field, and the rest send tracing events by class name. initViews
 * must run before initViewPager and bindClickListeners, since both read the fields it sets.
 */
package com.selvovel.usedcar.questionanswer.bibleQuestionList;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.m;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ContentFrameLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.view.PagerSlidingTabStrip;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.ClickTracker;
import com.selvovel.modules.service.CityManager;
import com.selvovel.usedcar.questionanswer.askquestion.AskQuestionActivity;

@NBSInstrumented
public class BibleQuestionListActivity extends BaseActivity implements PagerSlidingTabStrip
        .OnPagerIndicatorTabClickListener {

    private ImageButton backButton;
    private TextView titleView;
    private ImageView searchButton;
    private PagerSlidingTabStrip tabIndicator;
    private ViewPager viewPager;
    private RelativeLayout askQuestionLayout;
    private String defaultType = "1";
    /**
     * Created with the activity; lifecycle methods check it for null before calling its hooks.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    public Object getHostContext() {
        return getActivityInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing opens before anything else in onCreate and is closed by exitMethod at the end,
        // so the traced span covers view setup too.
        NBSTraceEngine.startTracing(this.getClass().getName());
        if (instrumentation != null) {
            // The before-hook runs ahead of super.onCreate, the after-hook only once views, pager
            // and listeners are in place.
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        // Must precede initViews, which looks views up in this layout and would get nulls without
        // it.
        setContentView(R.layout.activity_bible_question_list);
        initViews();
        initViewPager();
        bindClickListeners();

        // The root content view is checked by type; only when it is a ContentFrameLayout is the
        // instrumentation object stored in its field b, otherwise nothing is stored.
        View _viewOfRedDot = findViewById(android.R.id.content);
        if (_viewOfRedDot instanceof ContentFrameLayout)
            ((ContentFrameLayout) _viewOfRedDot).b = instrumentation;
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }


    private void initViews() {
        backButton = (ImageButton)
                findViewById(R.id.imgBtBack);
        searchButton = (ImageView) findViewById(R.id.ivSearch);
        titleView = (TextView) findViewById(R.id.tvTitle);
        tabIndicator = (PagerSlidingTabStrip) findViewById(R.id.indicatorBibleQuestionList);
        viewPager = (ViewPager) findViewById(R.id.vpBibleQuestionList);
        askQuestionLayout = (RelativeLayout) findViewById(R.id.llAskQuestion);
    }

    public void initViewPager() {
        /*设置标题*/
        titleView.setText("");
        // getCount is the length of titles, so there are exactly two pages; a(position) builds the
        // fragment for the position asked.
        viewPager.setAdapter(new m
                (getSupportFragmentManager()) {
            // getPageTitle indexes this array directly, so a position outside 0..1 would throw
            // ArrayIndexOutOfBoundsException.
            private final String[] titles = {"", ""};

            @Override
            public Fragment a(int position) {
                return getFragmentAt(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            public BaseFragment getFragmentAt(int position) {
                // Pages count from 0 but types from 1: position 0 gives type "1", position 1 gives
                // type "2", and each call creates a new fragment.
                return BibleQuestionListFragment.newInstance(String.valueOf(position + 1));
            }
        });
        // Tab clicks come back to onTabSelected; setViewPager links the strip to the pager whose
        // adapter was set just above.
        tabIndicator.setOnPagerIndicatorTabClickListener(this);
        tabIndicator.setViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        if (instrumentation != null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();
        if (instrumentation != null) {
            instrumentation.onResumeAfter();
        }

    }

    private void bindClickListeners() {
        // All three views share this activity's onClick, which tells them apart by view id.
        backButton.setOnClickListener(this);
        askQuestionLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // An id matching none of the three branches reaches only the exit tracing call.
        int i = v.getId();
        if (i == R.id.imgBtBack) {
            getActivityInstance().finish();

        } else if (i == R.id.ivSearch) {
            Intent intent = new Intent();
            // The intent carries only extras; it goes to CityManager.openSearch, which is skipped
            // when getInstance returns null, while the analytics event below is still sent either
            // way.
            intent.putExtra("origin", "find_search");
            intent.putExtra("search_from", "search_from_baodian_wenda");
            if (CityManager.getInstance() != null) {
                CityManager.getInstance().openSearch(getActivityInstance(),
                        intent);
            }
            AnalyticsUtils.onEvent("", "search_bar_qa", "", true);

        } else if (i == R.id.llAskQuestion) {
            ClickTracker.onEvent(getActivityInstance().getApplicationContext(), "");
            AnalyticsUtils.onEvent("", "", getPageTag(), true);
            Intent it = new Intent(getActivityInstance(), AskQuestionActivity.class);
            startActivity(it);
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public void onTabSelected(int position) {
        // Positions 0 and 1 are the two pages; any other position sends no event.
        if (position == 0) {
            AnalyticsUtils.onEvent("", "hot_qa", getPageTag(), true);
        } else if (position == 1) {
            AnalyticsUtils.onEvent("", "new_qa", getPageTag(), true);
        }
    }

    @Override
    public String getPageTag() {
        return "";
    }

    public BaseActivity getActivityInstance() {
        // Returns this; the click handlers use it as the Context for intents and to call finish.
        return this;
    }

    @Override
    public void onDestroy() {
        // Unlike onCreate, the superclass runs first here and the instrumentation's destroy hook
        // last.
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
        // These tracing calls run before the superclass method and do not touch the
        // instrumentation field.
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
        // The restart span is closed only after super.onRestart returns, so it covers the
        // superclass work.
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the application state monitor by class name before the
        // superclass call.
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
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // The intent is handed to the instrumentation before the launch; requestCode and options
        // pass to the superclass unchanged.
        if (instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
