/*
 * Robolectric tests that build UxinWarrantReportItemActivity from an intent and read its title
 * view and list rows. In one test an item number in the extras makes the page ask the running API
 * server, so the test waits for the rows to fill. In the other a ready bean is handed over and
 * everything is read at once after setup. The row helper reads a row's text through the adapter
 * rather than through laid-out children.
 */
package com.selvovel.u2market.vehicledetail;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.selvovel.commonmodules.bean.UxinWarrantReportH5Bean;
import com.selvovel.u2market.R;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** One item of the warranty report: its title and lines, from the car page or from the API server. */
@RunWith(RobolectricTestRunner.class)
public class UxinWarrantReportItemActivityTest {

    /**
     * Asks the adapter for a brand-new row view (no view to reuse) and reads its tv_flag_text, so
     * any position can be read whether or not the ListView has laid that row out.
     */
    private static String row(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_flag_text)).getText().toString();
    }

    /** The clicked icon's explanation is asked for and shown: title over its lines; the close icon leaves. */
    @Test
    public void clickedItemLoadedAndShown() throws Exception {
        // The server has to run before setup, because setup creates the activity and starts its
        // request.
        ApiServer.startForApp();
        // Only an item number is passed, not a bean, so the page must fetch the item's title and
        // lines itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UxinWarrantReportItemActivity.class).putExtra("uxin_click_wr_item", 3);
        UxinWarrantReportItemActivity page = Robolectric.buildActivity(UxinWarrantReportItemActivity.class, intent).setup().get();
        ListView list = page.findViewById(R.id.lv_vehicle_info);
        // The adapter fills only after the server's answer is handled, so reading before this wait
        // would see an empty list; two rows are expected here.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("保修范围", ((TextView) page.findViewById(R.id.text_report_item)).getText().toString());
        assertEquals("变速箱", row(list, 1));
        // The close icon only finishes the page; no result or further start is checked.
        page.findViewById(R.id.iv_report_item_finish).performClick();
        assertTrue(page.isFinishing());
    }

    /** An item handed over by the car page is shown without asking. */
    @Test
    public void handedItemNeedsNoRequest() {
        // The bean's title and text_list are public fields and are filled directly, as the car
        // page would hand them over.
        UxinWarrantReportH5Bean item = new UxinWarrantReportH5Bean();
        item.title = "过户保障";
        item.text_list = new ArrayList<>(Arrays.asList("一次过户"));
        // No server is started and nothing is awaited, so the title and first row must already be
        // set when setup returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UxinWarrantReportItemActivity.class).putExtra("uxin_process", item);
        UxinWarrantReportItemActivity handed = Robolectric.buildActivity(UxinWarrantReportItemActivity.class, intent).setup().get();
        assertEquals("过户保障", ((TextView) handed.findViewById(R.id.text_report_item)).getText().toString());
        assertEquals("一次过户", row((ListView) handed.findViewById(R.id.lv_vehicle_info), 0));
    }
}
