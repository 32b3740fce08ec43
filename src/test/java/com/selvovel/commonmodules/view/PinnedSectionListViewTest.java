/*
 * Lays out a PinnedSectionListView at 480 by 300 px with 30 rows of 50 px and no dividers, so six
 * rows fit at a time. After each scroll the test reads mPinnedPosition, mPinnedView and
 * mPinnedOffset. LetterAdapter marks rows 0 and 11 as the pinned view type. Every selection change
 * is followed by layout(), since the new position applies only when the list lays out again.
 */
package com.selvovel.commonmodules.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PinnedSectionListViewTest {

    /**
     * With 50 px rows and a 300 px list, row tops fall on multiples of 50 unless scrolled by an
     * offset.
     */
    private static final int ROW = 50;

    /** Rows 0 and 11 are the sections "A" and "B"; the others are cars. */
    private static class LetterAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
        @Override
        public int getCount() {
            // Thirty rows, more than fit on screen, so the list can scroll.
            return 30;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? "A" : position == 11 ? "B" : "car " + position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Section rows get view type 0 and cars get type 1, and isItemViewTypePinned pins only
            // type 0.
            return position == 0 || position == 11 ? 0 : 1;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows get the layout params again, so every row stays ROW tall.
            TextView row = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ROW));
            row.setText((String) getItem(position));
            return row;
        }
    }

    private PinnedSectionListView list;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new PinnedSectionListView(activity);
        // No divider, so rows follow each other with no gap.
        list.setDividerHeight(0);
        list.setAdapter(new LetterAdapter());
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(480, 300));
        activity.setContentView(root);
        layout();
    }

    private void layout() {
        // Measuring and laying out by hand applies the last selection before the pinned fields are
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
    }

    @Test
    public void rowsOfASectionKeepTheirSectionPinnedUntilTheNextSectionPushesItOut() {
        // At the top the section row itself is in place: it is pinned at offset 0.
        assertEquals(0, list.mPinnedPosition);
        assertEquals(0, list.mPinnedOffset);

        // Cars 13.. of section B scrolled to the top: B is pinned.
        list.setSelection(13);
        layout();
        assertEquals(11, list.mPinnedPosition);
        assertEquals("B", ((TextView) list.mPinnedView).getText().toString());
        // Row 13 is at the top and the next section starts well below, so nothing pushes B.
        assertEquals(0, list.mPinnedOffset);

        // Car 10 is 20px above the top, so B starts at 30px and pushes A 20px up.
        list.setSelectionFromTop(10, -20);
        layout();
        assertEquals(0, list.mPinnedPosition);
        assertEquals(-20, list.mPinnedOffset);
    }

    @Test
    public void tapOnThePinnedRowClicksItsSection() {
        // Row 15 lies in section B (rows 11 to 29), so B is pinned over the first 50 px.
        list.setSelection(15);
        layout();
        final int[] clicked = {-1};
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clicked[0] = position;
            }
        });
        long now = SystemClock.uptimeMillis();
        // A down and up at y 10 fall inside the pinned row, 50 ms apart.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 10, 0));
        // The click goes to the section's position 11, not to car 15 drawn underneath.
        assertEquals(11, clicked[0]);
    }

    @Test
    public void aListWithoutSectionAdapterPinsNothing() {
        // ArrayAdapter does not implement PinnedSectionListAdapter.
        list.setAdapter(new android.widget.ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1,
                new String[]{"a", "b", "c"}));
        layout();
        // -1 and a null view mean nothing is pinned.
        assertEquals(-1, list.mPinnedPosition);
        assertNull(list.mPinnedView);
    }
}
