/*
 * Opens WebViewMaintenanceReportActivity through the app router with the extras the maintenance
 * history hands over: the report URL and the car id, without car_detail. The first test checks
 * that the page sets up without that detail, hides the ask-price button and stays open after a tap
 * on its appointment row. The second logs in, waits for the report summary and the top-bar "查询记录"
 * text, taps it, and expects MaintenanceHistoryActivity to open next.
 */
package com.selvovel.details.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.selvovel.details.R;
import com.selvovel.homemine.mine.maintenance.MaintenanceHistoryActivity;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The maintenance report page, opened the way the maintenance history opens a found report. */
@RunWith(RobolectricTestRunner.class)
public class WebViewMaintenanceReportActivityTest {

    @Test
    public void aReportFromTheHistoryOpensWithoutTheCarsDetailAndItsAppointmentRowAnswers() {
        // what MaintenanceHistoryActivity hands over: the report url and the car, but no car_detail
        Intent extras = new Intent()
                .putExtra("h5_detail_url", "http://127.0.0.1:9/maintenance/report/1.html")
                .putExtra("is_show_ask_price", "1")
                .putExtra("mobile", "13800138000")
                .putExtra("mobile_type", "0")
                .putExtra("carid", "10001")
                .putExtra("origin", "mainteancehistory");
        // AppUser.route turns the route name into the intent the router would start, so the class
        // check also covers the route mapping.
        Intent started = AppUser.route("webViewMaintenanceReport", extras);
        assertEquals(WebViewMaintenanceReportActivity.class.getName(), started.getComponent().getClassName());

        WebViewMaintenanceReportActivity page = Robolectric.buildActivity(WebViewMaintenanceReportActivity.class, started).setup().get();
        // Idling runs the work posted during setup before any view is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // without the car's detail there is no ask-price button; the appointment row still answers a tap
        assertEquals(View.GONE, page.tv_include_bottom_right.getVisibility());
        // The tap goes through the row's click handler exactly as a user's would, with no car
        // detail available.
        page.findViewById(R.id.appointment).performClick();
        assertFalse(page.isFinishing());
    }

    @Test
    public void theTopBarsQueryRecordsOpensTheUsersMaintenanceHistory() throws Exception {
        // Logging in comes first because the history this button opens belongs to the logged-in
        // user.
        AppUser.login();
        Intent extras = new Intent()
                .putExtra("h5_detail_url", "http://127.0.0.1:9/maintenance/report/1.html")
                .putExtra("carid", "10001")
                .putExtra("origin", "mainteancehistory");
        Intent started = AppUser.route("webViewMaintenanceReport", extras);
        WebViewMaintenanceReportActivity page = Robolectric.buildActivity(WebViewMaintenanceReportActivity.class, started).setup().get();

        // Waits until both the summary heading and the top-bar button text are on screen before
        // tapping.
        AppUser.waitFor(page, "车况概要", "查询记录");
        AppUser.tap(page, "查询记录");
        AppUser.next(page, MaintenanceHistoryActivity.class);
    }
}
