/*
 * Books home visits through the reservation form and follows each booking to its detail page and,
 * in the first test, to the user's reservations list. open() logs a user in, stores the chosen
 * city, navigates the appointmentInfo route from a blank activity and feeds the form an address
 * result directly. submit() presses the button, waits for the form to close and builds the detail
 * page from the intent it started. The second test first fills the slot of the only adviser of
 * that city under another user, so the form falls back to the dispatcher. tomorrow() and text()
 * are shared with ReservationDetailActivityTest.
 */
package com.solrino.commonbusiness.reservation;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.homemine.mine.myreservation.ReserveActivity;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.router.RouteBuilder;
import com.selvovel.router.RouteNavigator;
import com.solrino.usedcar.R;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Booking a home visit from the appointmentInfo route (as the video list's "book" button opens it):
 * the form offers the city's free advisers once an address is picked, the booking opens its detail
 * and is listed in my reservations; a slot with no adviser free goes to the dispatcher.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationInfoActivityTest {

    @Test
    public void aBookedVisitOpensItsDetailAndIsListed() throws Exception {
        ReservationInfoActivity form = open("13700000201", "201", "北京");
        ListView advisers = form.findViewById(R.id.reservation_saler_list);
        waitFor(() -> advisers.getVisibility() == View.VISIBLE);
        // getView with a null convertView builds a fresh row, so the name is read from, and the
        // click made on, a view that is not on screen.
        assertEquals("李娜", ((TextView) advisers.getAdapter().getView(1, null, advisers).findViewById(R.id.saler_name)).getText().toString());
        // Submit stays disabled until an adviser has been chosen.
        assertFalse(form.findViewById(R.id.reservation_submit).isEnabled());
        advisers.getAdapter().getView(1, null, advisers).performClick();

        ReservationDetailActivity detail = submit(form);
        waitFor(() -> text(detail, R.id.reservation_seller_name).equals("李娜"));
        // No slot was picked, and the booking shows tomorrow's 09:00-11:00 range.
        assertEquals(tomorrow() + " 09:00-11:00", text(detail, R.id.reservation_arrive_time));
        assertEquals("待上门", text(detail, R.id.reservation_status_title));

        // The list loads from the server for the logged-in user, so only this test's booking is
        // expected in it.
        ReserveActivity mine = Robolectric.buildActivity(ReserveActivity.class).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) mine.findViewById(R.id.alj)).getRefreshableView();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The RecyclerView has no window to lay it out, so it is measured and laid out by hand at
        // 480x2000; without this, findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李娜", ((TextView) row.findViewById(R.id.old_reserve_seller_name)).getText().toString());
        assertEquals("望京SOHO", ((TextView) row.findViewById(R.id.old_reserve_address)).getText().toString());
    }

    @Test
    public void aSlotWithNoAdviserFreeGoesToTheDispatcher() throws Exception {
        AppUser.login("13700000202");
        // Another user takes tomorrow's time_id 1 with adviser 503 before the form is opened.
        AppUser.post("/reservation/submit", "carid", "10002", "arrive_date", tomorrow(), "time_id", "1", "sales_id", "503", "poi_address", "徐家汇");
        ReservationInfoActivity form = open("13700000203", "2401", "上海");   // 503 is Shanghai's only adviser
        TextView hint = form.findViewById(R.id.reservation_saler_empty);
        // With no adviser free for the slot, the empty hint shows instead of a list.
        waitFor(() -> hint.getText().toString().startsWith("当前时段销售已约满"));
        // Unlike the first test, submit is enabled with no adviser chosen.
        assertTrue(form.findViewById(R.id.reservation_submit).isEnabled());

        ReservationDetailActivity detail = submit(form);
        waitFor(() -> text(detail, R.id.reservation_seller_name).equals("调度中心"));
    }

    /** Logs a user in, in that city, opens the form for a car of it and picks an address. */
    private static ReservationInfoActivity open(String mobile, String cityid, String cityname) throws Exception {
        // The chosen city goes into preferences before the form is built.
        AppUser.login(mobile);
        CityView city = new CityView();
        city.setCityid(cityid);
        city.setCityname(cityname);
        SPUtils.saveChoosedCity(RuntimeEnvironment.getApplication(), city);
        Activity video = Robolectric.buildActivity(Activity.class).setup().get();
        RouteNavigator.from(video, RouteBuilder.build("appointmentInfo", "/appointmentInfo"))
                .putExtra("carCondition", false).putExtra("carid", "201".equals(cityid) ? "10011" : "10002").navigate();
        ReservationInfoActivity form = Robolectric.buildActivity(ReservationInfoActivity.class, shadowOf(video).getNextStartedActivity()).setup().get();
        // The address result is fed only after the date and time container has appeared, that is,
        // once the form has finished loading.
        waitFor(() -> form.findViewById(R.id.reservation_date_time_container).getVisibility() == View.VISIBLE);
        // the address picker's answer, as AMap's search (no result without AMap) would give it
        form.onActivityResult(17, 17, new Intent().putExtra("poiItem", new PoiItem("1", new LatLonPoint(39.99, 116.48), "望京SOHO", "阜通东大街6号")));
        return form;
    }

    private static ReservationDetailActivity submit(ReservationInfoActivity form) throws InterruptedException {
        form.findViewById(R.id.reservation_submit).performClick();
        // A successful booking finishes the form and starts the next page.
        waitFor(form::isFinishing);
        Intent next = shadowOf(form).getNextStartedActivity();
        // Checks that the started page is the detail page before building it.
        assertEquals(ReservationDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ReservationDetailActivity.class, next).setup().get();
    }

    /**
     * Formats the day after the current date as yyyy-MM-dd with Locale.ROOT, so the digits do not
     * depend on the default locale; Calendar.add rolls the month and year over, so a month's last
     * day gives the first day of the next.
     */
    static String tomorrow() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(day.getTime());
    }

    /**
     * Reads a view's text as a String; the id must belong to a TextView or the cast fails.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
