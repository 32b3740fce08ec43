package com.flyco.tablayout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SlidingTabLayoutTest {

    @Test
    public void tappedTabSelectsItsPageAndTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] titles = {"全部", "已看", "未看"};
        ViewPager viewPager = new ViewPager(activity);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        SlidingTabLayout tabLayout = new SlidingTabLayout(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(tabLayout, ViewGroup.LayoutParams.MATCH_PARENT, 100);
        root.addView(viewPager, ViewGroup.LayoutParams.MATCH_PARENT, 400);
        activity.setContentView(root);

        final List<String> events = new ArrayList<>();
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                events.add("select " + position);
            }

            @Override
            public void onTabReselect(int position) {
                events.add("reselect " + position);
            }
        });

        ViewGroup tabs = (ViewGroup) tabLayout.getChildAt(0);
        assertEquals(3, tabLayout.getTabCount());
        assertEquals("未看", ((TextView) tabs.getChildAt(2)).getText().toString());

        tabs.getChildAt(2).performClick();
        assertEquals(2, viewPager.getCurrentItem());
        tabs.getChildAt(2).performClick();
        assertEquals(2, viewPager.getCurrentItem());
        assertEquals("[select 2, reselect 2]", events.toString());
    }
}
