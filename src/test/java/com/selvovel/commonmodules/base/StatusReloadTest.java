/*
 * Checks that pages built on the common base recover from a failed first load. Each page is opened
 * while no local server answers, and the test waits for its mNonetReload view to show. Only then
 * is ApiServer started and reload tapped, and the repeated request must fill the page. Starting
 * the server before opening the page would never reach the no-network state.
 */
package com.selvovel.commonmodules.base;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;

import android.content.Intent;
import android.widget.ListView;

import com.selvovel.details.cardetails.VehicleDetailsActivity;
import com.selvovel.u2market.R;
import com.selvovel.u2market.vehicledetail.UxinWarrantReportItemActivity;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The base's no-network page: its reload button, tapped, sends the screen's request again. */
@RunWith(RobolectricTestRunner.class)
public class StatusReloadTest {

    @Test
    public void pageOpenedWithTheServerUnreachableLoadsOnReload() throws Exception {
        // the app's start leaves the API roots on their own hosts, which can't be reached here
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UxinWarrantReportItemActivity.class).putExtra("uxin_click_wr_item", 3);
        UxinWarrantReportItemActivity page = Robolectric.buildActivity(UxinWarrantReportItemActivity.class, intent).setup().get();
        // The failure arrives asynchronously, so the test polls until the reload view shows.
        waitFor(() -> page.mNonetReload.isShown());

        ApiServer.startForApp();
        // Reload must send the page's request again, now to the running server.
        page.mNonetReload.performClick();
        ListView list = page.findViewById(R.id.lv_vehicle_info);
        // The server's answer fills the list with two rows.
        waitFor(() -> list.isShown() && list.getAdapter().getCount() == 2);
    }

    @Test
    public void carDetailsOpenedWithTheServerUnreachableShowTheCarOnReload() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleDetailsActivity.class).putExtra("car_id", "10001");
        VehicleDetailsActivity page = Robolectric.buildActivity(VehicleDetailsActivity.class, intent).setup().get();
        waitFor(() -> page.mNonetReload.isShown()); // the bottom bar goes, the no-network page stays

        ApiServer.startForApp();
        page.mNonetReload.performClick();
        // Both the loaded car bean and the bottom bar that was hidden during the failure must be
        // present.
        waitFor(() -> page.mDetailCarViewBean != null && page.findViewById(com.selvovel.details.R.id.vehicleDetailBottom).isShown());
    }
}
