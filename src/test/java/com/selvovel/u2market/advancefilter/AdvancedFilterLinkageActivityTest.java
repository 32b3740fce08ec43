/*
 * Opens the linked advanced filter against the local API server, starting from the default filter
 * set to the current city. The first test checks the sixteen section tabs and that one gearbox
 * choice marks its tab and changes the count text. It also checks that confirming finishes with
 * RESULT_OK and leaves the choice in the shared FilterHolder.currentFilter. The second test reads
 * the range texts of three bars and checks that reset clears them.
 */
package com.selvovel.u2market.advancefilter;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.config.CityHelper;
import com.selvovel.commonmodules.global.FilterHolder;
import com.selvovel.commonmodules.utils.ArrayUtils;
import com.selvovel.commonmodules.view.UxinRangeBarNoDesc;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.dependence.bean.ClickBean;
import com.selvovel.u2market.R;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The linked advanced filter against the API server: its sections, the car count of a choice, the filter handed back. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedFilterLinkageActivityTest {

    /**
     * currentFilter is static, so it is cleared after each test to keep one test's choice from
     * reaching the next.
     */
    @After
    public void tearDown() {
        FilterHolder.currentFilter = null;
    }

    /**
     * Starts the API server and seeds the filter before the activity is built, then returns only
     * once the count text begins with 共找到.
     */
    private static AdvancedFilterLinkageActivity open() throws Exception {
        ApiServer.startForApp();
        FilterHolder.currentFilter = ArrayUtils.createDefaultFilter();
        CityView city = CityHelper.getCurrentCity(RuntimeEnvironment.getApplication()); // the market's filter is in the current city
        FilterHolder.currentFilter.city = new ClickBean(city.getCityid(), city.getCityname());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvancedFilterLinkageActivity.class)
                .putExtra("origin", "market").putExtra("cartotal", "100");
        AdvancedFilterLinkageActivity page = Robolectric.buildActivity(AdvancedFilterLinkageActivity.class, intent).setup().get();
        waitFor(() -> text(page, R.id.b_).startsWith("共找到"));
        return page;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The server's sixteen sections come as tabs; 自动 marks its tab and narrows the count; confirming hands gearbox 2 back. */
    @Test
    public void aChoiceIsCountedAndHandedBack() throws Exception {
        AdvancedFilterLinkageActivity page = open();
        assertEquals(16, ((LinearLayout) page.findViewById(R.id.ac2)).getChildCount());
        String all = text(page, R.id.b_);
        GridView gearbox = page.findViewById(R.id.te);
        // The third tab, at index 2, must be the 变速箱 section, whose choices are in the grid above.
        View gearboxTab = ((LinearLayout) page.findViewById(R.id.ac2)).getChildAt(2);
        assertEquals("变速箱", ((TextView) gearboxTab.findViewById(R.id.bo9)).getText().toString());
        // Tapping grid position 1 leads to gearbox index 2 in the handed-back filter, as asserted
        // at the end.
        gearbox.performItemClick(null, 1, 1);
        assertEquals(View.VISIBLE, gearboxTab.findViewById(R.id.a3w).getVisibility());
        // The count from before the choice is kept in all, so the wait ends when the server's
        // narrowed count replaces it.
        waitFor(() -> !all.equals(text(page, R.id.b_)));
        // This view is shown once a choice differs from the opening filter. The reset test shows
        // it hidden again after its click.
        assertEquals(View.VISIBLE, page.findViewById(R.id.am4).getVisibility());

        page.findViewById(R.id.ab4).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(2, FilterHolder.currentFilter.bian_su_xiang.getIndex());
    }

    /** Range texts from the price, mileage and age bars; reset brings back the filter the screen opened with. */
    @Test
    public void rangeTextsAndReset() throws Exception {
        AdvancedFilterLinkageActivity page = open();
        UxinRangeBarNoDesc price = page.findViewById(R.id.at8);
        // The page's onActionUp is called with the bar so the page reads the thumbs it was given.
        // Thumbs 2 and 10 read as "2-10万".
        price.setThumbIndices(2, 10);
        page.onActionUp(price);
        assertEquals("2-10万", text(page, R.id.b4o));
        UxinRangeBarNoDesc mileage = page.findViewById(R.id.at9);
        // A right thumb at 16 gives no upper bound, so thumbs 3 and 16 read as "3万公里以上".
        mileage.setThumbIndices(3, 16);
        page.onActionUp(mileage);
        assertEquals("3万公里以上", text(page, R.id.b3j));
        UxinRangeBarNoDesc age = page.findViewById(R.id.ata);
        // A left thumb at 0 gives no lower bound, so thumbs 0 and 3 read as "3年以内".
        age.setThumbIndices(0, 3);
        page.onActionUp(age);
        assertEquals("3年以内", text(page, R.id.b5y));

        // Reset leaves the price text empty, changes the age text and hides the view that was
        // clicked.
        page.findViewById(R.id.am4).performClick();
        assertNotEquals("3年以内", text(page, R.id.b5y));
        assertEquals("", text(page, R.id.b4o));
        assertEquals(View.GONE, page.findViewById(R.id.am4).getVisibility());
    }
}
