/*
 * Shows the dealers for one brand and series on three swipeable tabs, each an AgencyListFragment,
 * and keeps them in step with the app's current city. afterInjectView reads the brand and series
 * ids from the intent, builds the pager, registers with CityChangeNotifier and shows the current
 * city; onDestroy unregisters. Each fragment the adapter creates or restores is kept in the
 * fragments list, so onCityChanged can pass the new city id to every live tab and reload it. Tab
 * swipes and city taps are reported to StatisticsManager along with the brand and series ids. The
 * lifecycle overrides at the end report to the tracing agent before calling the superclass.
 */
package com.selvovel.dbm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.dbm.base.AppDataManager;
import com.selvovel.dbm.base.BaseActivity;
import com.selvovel.dbm.city.CityChangeNotifier;
import com.selvovel.dbm.statistics.StatisticsManager;
import com.selvovel.dbm.model.AppConfig;
import com.selvovel.dbm.ui.fragment.AgencyListFragment;
import com.selvovel.dbmbase.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 4S
 */
@NBSInstrumented
public class CarDealerActivity extends BaseActivity implements CityChangeNotifier.CityChangeListener, TraceFieldInterface {

    TextView titleView;
    TabLayout tabLayout;
    ViewPager viewPager;

    TextView cityView;

    private String seriesId;
    private String brandId;

    /**
     * Read by the adapter each time it builds a fragment. When it is null, the fragment is created
     * with an empty city id.
     */
    public AppConfig.CityInfo selectedCity;

    @Override
    public void injectView(View rootView) {
        titleView = (TextView) rootView.findViewById(R.id.tvTitle);
        cityView = (TextView) rootView.findViewById(R.id.tvCity);
        tabLayout = (TabLayout) rootView.findViewById(R.id.dealertabLayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.dealerpager);

        View back = rootView.findViewById(R.id.imgBtBack);
        View city = rootView.findViewById(R.id.tvCity);
        // Both clicks go to onClick, which tells them apart by view id.
        back.setOnClickListener(this);
        city.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cardealer;
    }

    @Override
    public void afterInjectView(View rootView) {

        // These ids must be set before the pager starts creating fragments, because every fragment
        // is built with them.
        seriesId = this.getIntent().getStringExtra("seriesid");
        brandId = getIntent().getStringExtra("brandid");

        initPager();

        // Registered here and removed in onDestroy. While registered, each city change reaches
        // onCityChanged.
        CityChangeNotifier.getInstance().addListener(this);
        selectedCity = AppDataManager.getInstance().getCurrentCity();
        if (selectedCity != null) {
            cityView.setText(selectedCity.cityname);
        } else {
            cityView.setText("");
        }
    }

    private void initPager() {
        titleView.setText("");
        CarDealerPagerAdapter adapter = new CarDealerPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Only the tab spacing depends on this call. A failure is logged and does not stop the
        // rest of the pager setup.
        try {
            initTabIndicator();
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Indexed by page position, so it needs one entry for each of the three pages that
            // getCount reports.
            String pageTitles[] = new String[]{"", "", ""};

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                NBSEventTraceEngine.onPageSelectedEnter(pos, this);
                trackTabSelected(pageTitles[pos]);
                NBSEventTraceEngine.onPageSelectedExit();
            }
        });
    }

    /**
     * Holds every fragment the adapter hands out, whether getItem created it or the
     * FragmentManager restored it, so that city changes reach all tabs.
     */
    private ArrayList<AgencyListFragment> fragments = new ArrayList<>();

    private void initTabIndicator() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        // Three tabs of 68 dp each take part of the screen width, and the rest is split into six
        // margins, one on each side of each tab. On a 1080 px screen at density 3: (1080 - 3*68*3)
        // / 6 = (1080 - 612) / 6 = 78 px per side.
        int margin = (int) ((outMetrics.widthPixels - outMetrics.density * 68.0F * 3.0F) / 6.0F);
        setTabIndicatorMargins(this, tabLayout, margin, margin);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.imgBtBack) {
            finish();
        } else if (id == R.id.tvCity) {
            trackTabSelected("city");
            // The notifier is only handed the context here. This activity updates its city and
            // tabs only when onCityChanged is called.
            CityChangeNotifier.getInstance().notifyCityChanged(getContext());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void notifyFragmentsCity(String cityid) {
        // Each fragment gets the new id and reloads, so all tabs switch city, including those that
        // are not on screen.
        for (AgencyListFragment fragment : fragments) {
            fragment.setCityId(cityid);
            fragment.reload();
        }
    }

    public void trackTabSelected(String tabName) {
        StatisticsManager.getInstance().track("statistic/agence_list", "brand_id", brandId, "series_id", seriesId, "name", tabName);
    }

    @Override
    public void onCityChanged(AppConfig.CityInfo oldCity, AppConfig.CityInfo newCity) {
        // Stored so that fragments the adapter creates later also start with this city.
        selectedCity = newCity;

        StatisticsManager.getInstance().track("statistic/agence_city_select", "text", newCity.cityname);

        notifyFragmentsCity(newCity.cityid);
        cityView.setText(newCity.cityname);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in afterInjectView, so the notifier stops calling back into this
        // activity once it is destroyed.
        CityChangeNotifier.getInstance().removeListener(this);
    }

    private class CarDealerPagerAdapter extends FragmentPagerAdapter {

        String titles[] = new String[]{"", "", ""};

        public CarDealerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            final AgencyListFragment fragment = AgencyListFragment.newInstance(selectedCity != null ? selectedCity.cityid : "", brandId, seriesId, position);
            // Recorded here because getItem runs only when the FragmentManager has no fragment for
            // this position yet.
            fragments.add(fragment);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AgencyListFragment fragment = (AgencyListFragment) super.instantiateItem(container, position);
            // Fragments restored by the FragmentManager come back without passing through getItem,
            // so they are added here. The contains check skips the ones getItem has just added.
            if (!fragments.contains(fragment)) {
                fragments.add(fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at three, matching both the titles array and pageTitles in the page listener.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    private void setTabIndicatorMargins(Context context, TabLayout tab, int startOffset, int endOffset) {

        Class<?> tabLayout = tab.getClass();
        Field tabStrip = null;
        try {
            // Reads the TabLayout's private mTabStrip field, the LinearLayout that holds one view
            // per tab, so the layout params of its children can be replaced.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tab);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        for (int i = 0, count = ll_tab.getChildCount(); i < count; i++) {
            View child = ll_tab.getChildAt(i);
            // Each tab gets zero padding, an equal weighted share of the strip width and the given
            // margin on both sides.
            child.setPadding(0, 0, 0, 0);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = startOffset;
            params.rightMargin = endOffset;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }



    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook below reports the event to the tracing agent by class name before
        // calling the superclass.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
