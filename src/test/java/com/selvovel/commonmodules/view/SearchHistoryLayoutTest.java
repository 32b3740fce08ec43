package com.selvovel.commonmodules.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.selvovel.commonmodules.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryLayoutTest {

    /** History words past the line limit are cut, and a "等..." item ends the last kept line. */
    @Test
    public void wordsPastTheLineLimitEndWithTheMoreItem() {
        SearchHistoryLayout words = new SearchHistoryLayout(RuntimeEnvironment.getApplication());
        words.setLines(2);
        for (int i = 0; i < 10; i++) {
            View word = new View(RuntimeEnvironment.getApplication());
            word.setMinimumWidth(100);
            word.setMinimumHeight(40);
            words.addView(word);
        }
        words.measure(MeasureSpec.makeMeasureSpec(350, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        words.layout(0, 0, 350, words.getMeasuredHeight());

        TextView more = words.getChildAt(words.getChildCount() - 1).findViewById(R.id.item_title);
        assertEquals("等...", more == null ? null : more.getText().toString());
        assertEquals(View.VISIBLE, ((View) more.getParent()).getVisibility());
    }
}
