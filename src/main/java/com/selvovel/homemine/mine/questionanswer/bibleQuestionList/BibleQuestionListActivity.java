/*
 * Shows a question-answer screen with a top bar, two tabbed list pages and an ask button. onCreate
 * binds the views, then initUI builds the top bar and a pager whose adapter makes one
 * BibleQuestionListFragment per tab, then setListeners hooks up the ask button. That order matters
 * because initUI and setListeners use the fields that bindViews fills. Tab clicks arrive in
 * onTabSelected and ask-button clicks arrive in onClick, and both log events under the page id
 * that getPid returns.
 */
package com.selvovel.homemine.mine.questionanswer.bibleQuestionList;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.utils.EventLogger;
import com.selvovel.commonmodules.utils.EventTracker;
import com.selvovel.commonmodules.view.PagerSlidingTabStrip;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.router.RouteBuilder;
import com.selvovel.router.RouteNavigator;
import com.selvovel.homemine.mine.questionanswer.askquestion.AskQuestionActivity;

public class BibleQuestionListActivity extends BaseActivity implements PagerSlidingTabStrip.OnPagerIndicatorTabClickListener{

    private TopBarLayout topBarLayout;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private RelativeLayout askButton;
    private String type = "1";


    @Override
    public BaseActivity getThis() {
        return getActivityInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bible_question_list);
        bindViews();
        initUI();
        setListeners();

    }

    @Override
    public void initUI() {
        // Calls are chained on the same top bar: title, back button, right image, and then its
        // listener.
        topBarLayout.getCommonSimpleTopBar()
                .setTitleText("问答")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                       getActivityInstance().finish();
                    }
                })
                .setRightImageResource(2131231860)
                .setRightImageListener(new CommonSimpleTopBar.RightImageClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent= new Intent();
                        intent.putExtra("origin","find_search");
                        intent.putExtra("search_from","search_from_baodian_wenda");
                        RouteNavigator.create(getActivityInstance(), RouteBuilder.build("searchCar", "/searchCar"), intent).navigate();

                        EventLogger.log("c", "search_bar_qa", "u2_23");
                    }
                });



        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // a position, so createFragment may not run again on every page switch.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            // The length of this array sets the page count, and getPageTitle indexes it by
            // position, so each new title adds a page.
            private final String[] titles = {"热门", "最新"};

            @Override
            public Fragment getItem(int position) {
                return createFragment(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            // list types start at "1"
            public BaseFragment createFragment(int position) {
                // The first tab gets type "1" and the second tab gets type "2".
                BaseFragment fragment = BibleQuestionListFragment.newInstance(String.valueOf(position + 1));
                return fragment;
            }
        });
        // The tab-click listener is registered before the pager is attached, so it is already in
        // place when the strip is wired to the pager.
        tabStrip.setOnPagerIndicatorTabClickListener(this);
        tabStrip.setViewPager(viewPager);
    }

    /**
     * This page id tags the ask and tab events logged below.
     */
    @Override
    public String getPid() {
        return "u2_23";
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void bindViews() {
        topBarLayout = (TopBarLayout) findViewById(R.id.top_bar);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.indicatorBibleQuestionList);
        viewPager = (ViewPager) findViewById(R.id.vpBibleQuestionList);
        askButton = (RelativeLayout) findViewById(R.id.llAskQuestion);
    }

    private void setListeners() {
        askButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the ask button is handled; any other view id falls through and does nothing.
        switch (v.getId()) {
            case R.id.llAskQuestion:
                // The ask click is reported to two trackers before the ask-question screen opens.
                EventTracker.onEvent(getActivityInstance().getApplicationContext(), "Qa_ask");
                EventLogger.log("c","ask_qa",getPid());
                Intent intent = new Intent(getActivityInstance(), AskQuestionActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabSelected(int position) {
        // Positions 0 and 1 log hot and newest clicks; any other position logs nothing.
        if (position == 0) {
            EventLogger.log("c", "hot_qa", getPid());
        } else if (position == 1) {
            EventLogger.log("c", "new_qa", getPid());
        }
    }

    /**
     * Returns this activity; getThis delegates here.
     */
    public BaseActivity getActivityInstance() {
        return this;
    }

}
