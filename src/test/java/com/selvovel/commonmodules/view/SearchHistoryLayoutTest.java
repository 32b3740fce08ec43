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
        SearchHistoryLayout words = laidOut(2, 10, 100);

        TextView more = words.getChildAt(words.getChildCount() - 1).findViewById(R.id.item_title);
        assertEquals("等...", more == null ? null : more.getText().toString());
        assertEquals(View.VISIBLE, ((View) more.getParent()).getVisibility());
    }

    /** A limit of one line keeps the words of the first line only, then the "等..." item. */
    @Test
    public void aOneLineLimitKeepsTheFirstLineOnly() {
        SearchHistoryLayout words = laidOut(1, 5, 200);

        assertEquals(2, words.getChildCount());
        TextView more = words.getChildAt(1).findViewById(R.id.item_title);
        assertEquals("等...", more == null ? null : more.getText().toString());
        assertEquals(words.getChildAt(0).getTop(), words.getChildAt(1).getTop());
    }

    /** A history of the given number of words, each so wide, laid out 350px wide with a line limit. */
    private static SearchHistoryLayout laidOut(int lines, int count, int wordWidth) {
        SearchHistoryLayout words = new SearchHistoryLayout(RuntimeEnvironment.getApplication());
        words.setLines(lines);
        for (int i = 0; i < count; i++) {
            View word = new View(RuntimeEnvironment.getApplication());
            word.setMinimumWidth(wordWidth);
            word.setMinimumHeight(40);
            words.addView(word);
        }
        words.measure(MeasureSpec.makeMeasureSpec(350, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        words.layout(0, 0, 350, words.getMeasuredHeight());
        return words;
    }
}
