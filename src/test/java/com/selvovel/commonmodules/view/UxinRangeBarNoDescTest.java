/*
 * Checks that UxinRangeBarNoDesc, measured and laid out by hand at 1000 by 100 px, snaps a dragged
 * thumb to whole steps and keeps it from passing the other thumb. It also checks that the listener
 * hears each range change and then the release, in that order. Each callback is recorded as a
 * string, so one assertion checks the whole sequence.
 */
package com.selvovel.commonmodules.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UxinRangeBarNoDescTest {

    /**
     * Sends one event at x, centred vertically on the bar, with its down time and event time both
     * set to now. The event is recycled after dispatch because obtain takes it from a shared pool.
     */
    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void draggedThumbSnapsToStepsAndCannotPassTheOtherOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UxinRangeBarNoDesc bar = new UxinRangeBarNoDesc(activity);
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 100);
        // The indices are passed in reverse order, and the asserts below show that the bar stores
        // the smaller one as left and the larger as right.
        bar.setThumbIndices(7, 2);
        assertEquals(2, bar.getLeftIndex());
        assertEquals(7, bar.getRightIndex());

        final List<String> heard = new ArrayList<>();
        bar.setOnUxinRangeBarActionUpListener(new UxinRangeBarNoDesc.OnRangeBarActionUpListener() {
            @Override
            public void onActionUp(UxinRangeBarNoDesc rangeBar) {
                heard.add("up " + rangeBar.getLeftIndex() + "-" + rangeBar.getRightIndex());
            }

            @Override
            public void onRangeChanged(UxinRangeBarNoDesc rangeBar, int leftIndex, int rightIndex) {
                heard.add(leftIndex + "-" + rightIndex);
            }
        });

        // 11 steps between the thumb radius (11dp) at each end. Grab the left thumb (step 2) and
        // drag it to step 4, then far past the right thumb.
        float radius = 11 * activity.getResources().getDisplayMetrics().density;
        // Eleven steps leave ten gaps. At density 1 the radius is 11 px and each step is (1000 -
        // 22) / 10 = 97.8 px, so step 2 sits at x = 206.6.
        float step = (1000 - 2 * radius) / 10f;
        float x2 = radius + 2 * step;
        touch(bar, MotionEvent.ACTION_DOWN, x2);
        // Ten pixels past step 4 still lands on step 4, which gives the first reported range, 4-7.
        touch(bar, MotionEvent.ACTION_MOVE, x2 + 2 * step + 10);
        // x = 990 lies beyond the right thumb at step 7, so the left thumb stops on 7 instead of
        // crossing it.
        touch(bar, MotionEvent.ACTION_MOVE, 990);
        touch(bar, MotionEvent.ACTION_UP, 990);

        assertEquals(7, bar.getLeftIndex());
        assertEquals(7, bar.getRightIndex());
        assertEquals("[4-7, 7-7, up 7-7]", heard.toString());
    }
}
