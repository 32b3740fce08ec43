/*
 * Logs a user in, routes to the tools page and waits for the four tools, each with os=android
 * added to its link. It then sends a maintenance query for a VIN directly through HttpSender, as
 * the maintenance web page would, and waits for the answer. Next it opens the query history from
 * the first tool, taps the single record and checks the report screen's text. Last, it presses the
 * report's vehicle button and reads the dial intent from the application. Each screen is built
 * with Robolectric from the intent the previous screen started.
 */
package com.selvovel.homemine.mine.vehicletools;

import static com.solrino.usedcar.apiserver.AppUser.texts;
import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.solrino.usedcar.apiserver.AppUser;
import com.selvovel.homemine.mine.maintenance.MaintenanceHistoryActivity;
import com.selvovel.homemine.mine.maintenance.MaintenanceSuccessActivity;
import com.selvovel.modules.dependence.bean.UrlBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** The mine tab's tools: the server's tool list, and the maintenance tool's query history with the report of a found car. */
@RunWith(RobolectricTestRunner.class)
public class CommonFunctionActivityTest {

    @Test
    public void toolsListAndTheMaintenanceToolsHistoryOpensTheReport() throws Exception {
        AppUser.login();
        Intent started = AppUser.route("mineCommonTool", null);
        CommonFunctionActivity page = Robolectric.buildActivity(CommonFunctionActivity.class, started).setup().get();
        // The tool list comes from a request, so the test polls until the adapter holds all four
        // tools before it reads their links.
        waitFor(() -> page.vehicletool.vehicleTollsAdapter.getItemCount() == 4);
        // each tool url gets os=android, after '&' when it already has a query
        assertTrue(page.vehicletool.toolList.get(0).getUrl().endsWith("/common/maintenance_service?os=android"));
        assertTrue(page.vehicletool.toolList.get(1).getUrl().endsWith("/common/evaluate_car?from=mine&os=android"));

        // the maintenance page (a web page) sends the query of a VIN; the user's first query is free
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        params.put("vin", "le4zg8db5ll001001");
        // onSuccess may run away from the test thread, so the flag is an AtomicBoolean. A failure
        // leaves the flag false, and waitFor then never sees it set.
        AtomicBoolean sent = new AtomicBoolean();
        HttpSender.sendPost(new UrlBean(false, Global.urlConfig.apiRoot + "/car_check_maintenance/check_submit", 0), params, new HttpCallback() {
            @Override
            public void onSuccess(int origin, String result) {
                sent.set(true);
            }

            @Override
            public void onFailure(int origin, Exception error, String msg) {
            }
        });
        waitFor(sent::get);

        // Tool 0 is the one whose link ends in /common/maintenance_service. A click on it starts
        // the history screen, which is read as the page's next started activity.
        page.vehicletool.onRcyItemClick(0, null);
        Intent history = shadowOf(page).getNextStartedActivity();
        MaintenanceHistoryActivity records = Robolectric.buildActivity(MaintenanceHistoryActivity.class, history).setup().get();
        // The history should hold exactly the one query sent above.
        waitFor(() -> records.mAdapter.getCount() == 1);
        ListView list = records.ptrListView.getRefreshableView();
        // The list's position count includes its header views. Passing getHeaderViewsCount() as
        // the position therefore clicks the first real record, not a header.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent report = shadowOf(records).getNextStartedActivity();
        assertEquals(MaintenanceSuccessActivity.class.getName(), report.getComponent().getClassName());
        MaintenanceSuccessActivity success = Robolectric.buildActivity(MaintenanceSuccessActivity.class, report).setup().get();
        // The report loads after the screen opens, so the test polls for its service item first.
        // Only then does it check the mileage line, putting the full screen text in the failure
        // message.
        waitFor(() -> texts(success).contains("更换机油、机油滤清器"));
        assertTrue(texts(success).toString(), texts(success).contains("里程：8.2万公里"));

        // asking about the found car dials the number that sells it (its dealer's), not the report's line
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        success.bt_vehicle_condition.performClick();
        // peekNextStartedActivity waits without taking the intent. The next line takes it and
        // compares its data with the dealer's number.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("tel:010-60000001", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
