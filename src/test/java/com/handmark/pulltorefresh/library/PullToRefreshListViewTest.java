package com.handmark.pulltorefresh.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

    private PullToRefreshListView listView;
    private int pullDowns;
    private int pullUps;

    @Before
    public void setUp() {
        // Set up as the list screens do: an adapter, a mode and an OnRefreshListener2.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new PullToRefreshListView(activity);
        activity.setContentView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new String[]{"a", "b", "c"}));
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDowns++;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUps++;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void drag(float... ys) {
        long down = SystemClock.uptimeMillis();
        listView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            listView.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        listView.dispatchTouchEvent(MotionEvent.obtain(down, down + ys.length * 10, MotionEvent.ACTION_UP, 100,
                ys[ys.length - 1], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullPastTheIndicatorRefreshesUntilComplete() {
        // A short pull (half of 40px, less than the 60dp indicator) springs back.
        drag(100, 120, 160);
        assertEquals(0, pullDowns);
        assertFalse(listView.isRefreshing());

        drag(100, 120, 200, 300);
        assertEquals(1, pullDowns);
        assertTrue(listView.isRefreshing());

        listView.onRefreshComplete();
        assertFalse(listView.isRefreshing());
    }

    @Test
    public void modeRefusesTheDirectionsItDoesNotAllow() {
        // The three rows fit, so the list is at its end too: a pull up only counts in mode BOTH.
        drag(300, 280, 200, 100);
        assertEquals(0, pullUps);

        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        drag(100, 120, 200, 300);
        assertEquals(0, pullDowns);

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        drag(300, 280, 200, 100);
        assertEquals(1, pullUps);
        assertEquals(0, pullDowns);
    }
}
