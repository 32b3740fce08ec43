package com.selvovel.commonmodules.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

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

        field.setText("1\n2\n3\n4\n5\n6\n7\n8\n9\n10");
        shadowOf(Looper.getMainLooper()).idle();
        field.scrollTo(0, field.getLayout().getHeight() + field.getTotalPaddingTop() + field.getTotalPaddingBottom() - field.getHeight());
        assertTrue(field.mBottomFlag);
    }
}
