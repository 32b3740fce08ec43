/*
 * Tests SlideEditText in two layouts under Robolectric. In the first, a field 100px high holds ten
 * lines of text; scrolled to the end of its content, it must set mBottomFlag. In the second, a
 * field whose single line fits sits inside a ScrollView, and a swipe that starts on the field must
 * scroll the ScrollView. Each test idles the main looper after setContentView so that layout has
 * run before any size is read.
 */
package com.selvovel.commonmodules.view;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlideEditTextTest {

    /** A fixed-height field whose text grew: scrolled to its bottom, it leaves the gesture to the list. */
    @Test
    public void aGrownTextScrolledToItsBottomLeavesTheGestureToTheList() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout list = new FrameLayout(activity);
        SlideEditText field = new SlideEditText(activity);
        list.addView(field, new FrameLayout.LayoutParams(300, 100));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        // Ten lines overflow the 100px height, so the field's content now has room to scroll.
        field.setText("1\n2\n3\n4\n5\n6\n7\n8\n9\n10");
        shadowOf(Looper.getMainLooper()).idle();
        // The offset is the text layout height plus top and bottom padding, minus the view height,
        // which is the deepest vertical scroll. For example, a layout 300px high with 10px padding
        // at top and bottom in a 100px view gives 300 + 20 - 100 = 220.
        field.scrollTo(0, field.getLayout().getHeight() + field.getTotalPaddingTop() + field.getTotalPaddingBottom() - field.getHeight());
        assertTrue(field.mBottomFlag);
    }

    /** A field whose text fits: a swipe starting on it scrolls the list around it. */
    @Test
    public void aSwipeOnAFieldWhoseTextFitsScrollsTheList() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ScrollView list = new ScrollView(activity);
        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        SlideEditText field = new SlideEditText(activity);
        field.setText("1");
        rows.addView(field, new LinearLayout.LayoutParams(300, 100));
        rows.addView(new View(activity), new LinearLayout.LayoutParams(300, 1000));
        list.addView(rows);
        activity.setContentView(list, new FrameLayout.LayoutParams(300, 200));
        shadowOf(Looper.getMainLooper()).idle();

        long down = SystemClock.uptimeMillis();
        // The touch goes down at y 90, inside the field, which spans 0 to 100 at the top of the
        // 200px-high list.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, 90, 0));
        // Nine moves from y 80 to y 0 in steps of 10px, each 10ms later than the one before, drag
        // the finger 90px upward.
        for (int y = 80; y >= 0; y -= 10) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 90 - y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        // Any nonzero scroll shows that the ScrollView, not the field, took the drag.
        assertNotEquals(0, list.getScrollY());
    }
}
