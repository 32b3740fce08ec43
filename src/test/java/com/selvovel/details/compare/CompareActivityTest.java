/*
 * Opens CompareActivity through the compare route with SearchViewListData beans that carry only
 * car ids, as the saved-car list passes them, and waits on the page's fields while the server's
 * answers fill them. The first test follows the fourth row's entry into ValuePreservationActivity,
 * using the intent the page starts. The second moves the icon row to the second pair and deletes a
 * car, so the comparison falls back to the cars left.
 */
package com.selvovel.details.compare;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.selvovel.details.R;
import com.selvovel.details.compare.bean.CompareDetailInfoBean;
import com.selvovel.details.preservation.ValuePreservationActivity;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CompareActivityTest {

    /**
     * Two cars handed over as the saved-car list does: the server's comparison fills the rows, the
     * fourth the value kept after three years, the radar their ratings; its entry opens the car's value
     * over five years, drawn as a line under its title.
     */
    @Test
    public void twoPickedCarsAreComparedWithTheValueTheyKeep() throws Exception {
        ApiServer.startForApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<SearchViewListData> cars = new ArrayList<>();
        // Only ids are set; every name, price and rating shown comes from the server's comparison
        // of these ids.
        for (String id : new String[]{"10001", "10012"}) {
            SearchViewListData car = new SearchViewListData();
            car.setCarid(id);
            cars.add(car);
        }
        // The list travels as the data extra. The router's start is captured by host, and that
        // intent then builds the page.
        XRouterUtil.factory(host, XRouterConstant.getUri("compare", "/compare"), new Intent().putExtra("data", cars)).start();
        CompareActivity page = Robolectric.buildActivity(CompareActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The radar rows arrive asynchronously. A size of four means every rating row, including
        // the three-year value row, is present.
        waitFor(() -> page.mRadarInfoList != null && page.mRadarInfoList.size() == 4);
        // Each radar entry is a label followed by one value per car, so this row holds a label and
        // the two cars' ratings.
        assertEquals("[车况, 良好, 优秀]", page.mRadarInfoList.get(0).toString());
        assertEquals("3年保值率", page.mRadarInfoList.get(3).get(0));
        // The percentage is computed by the server, so only its shape is checked: digits followed
        // by a percent sign.
        assertTrue(page.mRadarInfoList.get(3).get(1).matches("\\d+%"));
        assertEquals(View.VISIBLE, page.rvRadar.getVisibility());

        // The ListView's adapter builds row 3 directly. Its left entry belongs to the first car,
        // and tapping it starts the value page with that car's detail.
        page.rvInfoList.getAdapter().getView(3, null, page.rvInfoList).findViewById(R.id.rl_left_preservation).performClick();
        Intent kept = shadowOf(page).getNextStartedActivity();
        assertEquals(ValuePreservationActivity.class.getName(), kept.getComponent().getClassName());
        CompareDetailInfoBean car = (CompareDetailInfoBean) kept.getSerializableExtra("detail_info");
        assertEquals("10001", car.getCarid());
        // Five values, one for each year of the estimate the value page draws.
        assertEquals(5, car.getBaozhi().size());
        // The started intent is reused to build the value page, so the page reads the same
        // detail_info extra.
        ValuePreservationActivity value = Robolectric.buildActivity(ValuePreservationActivity.class, kept).setup().get();
        assertTrue(AppUser.texts(value).contains("未来五年保值价格预估"));
        assertEquals(1, ((ViewGroup) value.findViewById(R.id.ll_preservation_line)).getChildCount());
        assertEquals(View.VISIBLE, page.recyclerview_content.getVisibility());
    }

    /** Of three cars, the last deleted from the last pair: the rows below compare the two cars left. */
    @Test
    public void aDeletedCarLeavesTheComparison() throws Exception {
        ApiServer.startForApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<SearchViewListData> cars = new ArrayList<>();
        for (String id : new String[]{"10001", "10012", "10002"}) {
            SearchViewListData car = new SearchViewListData();
            car.setCarid(id);
            cars.add(car);
        }
        XRouterUtil.factory(host, XRouterConstant.getUri("compare", "/compare"), new Intent().putExtra("data", cars)).start();
        CompareActivity page = Robolectric.buildActivity(CompareActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Three cars are shown two at a time. The wait ends once the icons are laid out and the
        // first pair of detail beans has arrived.
        waitFor(() -> page.recyclerview_icon.getChildCount() > 0 && page.CompareDetailInfoBeanList != null && page.CompareDetailInfoBeanList.size() == 2);
        page.recyclerview_icon.scrollToPosition(1);
        page.onItemSelect(1); // as the rows settling on the second pair do
        // The second pair starts with the second car. The third car's icon, at adapter position 2,
        // must be bound before its delete button can be found.
        waitFor(() -> "10012".equals(page.CompareDetailInfoBeanList.get(0).getCarid()) && page.recyclerview_icon.findViewHolderForAdapterPosition(2) != null);
        // Deletes the third car, which is the last car of the pair on screen.
        page.recyclerview_icon.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_delete).performClick();
        // With it gone, the page compares the first two cars again, in their original order.
        waitFor(() -> "10001".equals(page.CompareDetailInfoBeanList.get(0).getCarid()));
        assertEquals("10012", page.CompareDetailInfoBeanList.get(1).getCarid());
    }
}
