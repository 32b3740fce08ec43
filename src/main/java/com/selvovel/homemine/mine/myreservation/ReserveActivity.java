/*
 * Shows reservation records: a top bar with a title and back button above a pager that has one
 * used-car tab, filled by a single HomeMineOldCarReserveFragment. Activity results are forwarded
 * to that fragment, which is created here and kept in currentFragment. The "origin" intent extra
 * changes the class name that getRefCurrentClassName reports.
 */
package com.selvovel.homemine.mine.myreservation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.mine.myreservation.oldcar.HomeMineOldCarReserveFragment;
import com.selvovel.homemine.mine.myreservation.widget.CustomViewPager;

/**
 * 预约记录
 */

public class ReserveActivity extends BaseActivity {

    private TopBarLayout topBar;
    private CustomViewPager viewPager;
    private TabPagerAdapter pagerAdapter;

    /**
     * The adapter takes its page count and titles from this array, so one entry means one page.
     */
    private String[] tabTitles = new String[]{"二手车"};
    /**
     * Created lazily by getFragmentAt and null until the pager first asks for a page.
     * onActivityResult forwards results only when it is set.
     */
    private Fragment currentFragment;
    private String origin;

    public BaseActivity getSelf() {
        return this;
    }

    @Override
    public BaseActivity getThis() {
        return getSelf();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ak);
        topBar = (TopBarLayout) findViewById(R.id.b05);
        viewPager = (CustomViewPager) findViewById(R.id.btn);

        // Read before initUI. A missing extra leaves origin null, which keeps the superclass name
        // in getRefCurrentClassName.
        origin = getIntent().getStringExtra("origin");

        initUI();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The page fragment receives results only through this forwarding call.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void initUI() {
        super.initUI();

        // The tab strip comes from a separately inflated layout with no parent and is bound to the
        // pager below.
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) View.inflate(getSelf(), R.layout.k8, null).findViewById(R.id.azw);

        topBar.getCommonSimpleTopBar()
                .setTitleText("预约记录")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        getSelf().finish();
                    }
                });

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Called after setAdapter so the tab titles can come from the adapter's getPageTitle.
        slidingTabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    /**
     * Ignores position and returns the same instance every time, which matches the single tab.
     */
    private Fragment getFragmentAt(int position) {
        if (currentFragment == null) {
            currentFragment = new HomeMineOldCarReserveFragment();
        }
        return currentFragment;
    }

    /**
     * 记录当前页面的名字的代码
     */
    @Override
    public String getRefCurrentClassName() {
        String activityStr = super.getRefCurrentClassName();

        // Calling equals on the literal handles a null origin; any other value keeps the
        // superclass name.
        if ("order_origin".equals(origin)) {
            activityStr = "UserCarListActivity-My-Order";

        } else if ("history_origin".equals(origin)) {
            activityStr = "UserCarListActivity-My-History";
        }

        return activityStr;
    }

    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position runs from 0 to getCount() - 1, so it indexes tabTitles directly.
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return getFragmentAt(position);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }
}
