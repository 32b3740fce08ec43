/*
 * Opens the series-cars page with extras for brand 5, series 501 and a 0 to 0 price, then checks
 * its list and its mileage filter. waitForCars polls the list's adapter while running main-looper
 * tasks until the item count matches or 30 seconds pass. It returns the final count, so the
 * assertion reports what was actually there. After the first load, the test opens the mileage
 * popup, sets a range and confirms, and expects the list to reload with two cars and the filter
 * label to change.
 */
package com.selvovel.u2market.smart.intelligent.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.selvovel.commonmodules.view.UxinRangeBarNoDesc;
import com.selvovel.u2market.R;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cars of a series the smart picker recommended, from the marketplace API server. */
@RunWith(RobolectricTestRunner.class)
public class IntelligentCarSeriesActivityTest {

    /**
     * The count is returned even on timeout, so a mismatch shows up as an assertion failure with
     * the real number rather than a hang.
     */
    private static int waitForCars(RecyclerView list, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (list.getAdapter().getItemCount() != count && System.currentTimeMillis() < end) {
            // Running queued main-looper tasks lets posted updates reach the adapter between
            // checks.
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives background threads time to deliver their answers before the
            // next check.
            Thread.sleep(20);
        }
        return list.getAdapter().getItemCount();
    }

    /** The series' cars within the price fill the list; a mileage range from its popup reloads it. */
    @Test
    public void seriesCarsListedAndNarrowedByMileage() throws Exception {
        ApiServer.startForApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntelligentCarSeriesActivity.class);
        intent.putExtra(IntelligentCarSeriesActivity.brandIdExtra, "5");
        intent.putExtra(IntelligentCarSeriesActivity.serieIdExtra, "501");
        intent.putExtra(IntelligentCarSeriesActivity.serieNameExtra, "帕萨特");
        intent.putExtra(IntelligentCarSeriesActivity.priceMinExtra, "0");
        intent.putExtra(IntelligentCarSeriesActivity.priceMaxExtra, "0");
        intent.putExtra(IntelligentCarSeriesActivity.foundCountExtra, "4");
        IntelligentCarSeriesActivity page = Robolectric.buildActivity(IntelligentCarSeriesActivity.class, intent).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) page.findViewById(R.id.ahv)).getRefreshableView();
        assertEquals(4, waitForCars(list, 4));
        // The title is expected to join the series-name extra with the found-count extra, giving
        // 帕萨特(找到4款).
        assertEquals("帕萨特(找到4款)", ((TextView) page.findViewById(R.id.b05).findViewById(R.id.tv_title)).getText().toString());

        page.findViewById(R.id.aof).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((UxinRangeBarNoDesc) popup.getContentView().findViewById(R.id.smart_range_bar)).setThumbIndices(0, 5);
        popup.getContentView().findViewById(R.id.smart_range_confirm).performClick();
        // Of the four cars listed before, only the two whose mileage falls inside the range are
        // expected to remain.
        assertEquals(2, waitForCars(list, 2)); // 4.6 and 3.4 ten thousand km
        assertEquals("5万以内", ((TextView) page.findViewById(R.id.bez)).getText().toString());
    }
}
