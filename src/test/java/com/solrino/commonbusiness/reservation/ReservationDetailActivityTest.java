/*
 * Covers the reservation detail page in two states that the test reaches through direct server
 * calls: a booked home visit and a finished viewing. Each test creates its reservation with
 * AppUser.post, opens the page through the launcher from a blank activity and waits on the status
 * title, because the page fills itself from the server asynchronously. A dialog is found by
 * waiting until the latest ShadowDialog contains an expected view. The date and text helpers come
 * from ReservationInfoActivityTest, so both classes format tomorrow the same way.
 */
package com.solrino.commonbusiness.reservation;

import static com.solrino.commonbusiness.reservation.ReservationInfoActivityTest.text;
import static com.solrino.commonbusiness.reservation.ReservationInfoActivityTest.tomorrow;
import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.solrino.commonbusiness.reservation.bean.TimeBean;
import com.solrino.usedcar.R;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A reservation's detail, opened as my reservations opens it (ReservationDetailLauncher): a booked
 * visit is moved to another free slot and cancelled only with a reason, a done viewing's adviser
 * is rated once.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationDetailActivityTest {

    @Test
    public void aBookedVisitIsMovedAndCancelledOnlyWithAReason() throws Exception {
        AppUser.login("13700000301");
        // Books tomorrow's time_id 2 with adviser 504 and passes the returned reservation_id to
        // the page; that slot is the grid item later shown as taken.
        ReservationDetailActivity detail = open(AppUser.post("/reservation/submit", "carid", "10003", "arrive_date", tomorrow(),
                "time_id", "2", "sales_id", "504", "poi_address", "天河城").getAsJsonObject().get("reservation_id").getAsString());
        // Waiting on the title shows that the server's detail has been applied, so the visibility
        // checks that follow read the filled layout.
        waitFor(() -> text(detail, R.id.reservation_status_title).equals("待上门"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.reservation_change_time).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.reservation_comment_layout).getVisibility());

        // moved to another slot of the day: the booked one is offered as taken
        detail.findViewById(R.id.reservation_change_time).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.date_times_view) != null);
        Dialog times = ShadowDialog.getLatestDialog();
        GridView slots = times.findViewById(R.id.time_grid);
        // Item 1 is the slot booked above, and an is_available of 0 marks it taken.
        assertEquals(0, ((TimeBean) slots.getAdapter().getItem(1)).getIs_available());
        // Picks item 3 on the grid directly; the detail then shows its range, 16:00-18:00 on the
        // same day.
        slots.performItemClick(null, 3, 3);
        times.findViewById(R.id.date_times_confirm).performClick();
        // Confirming both updates the arrive time and closes the dialog.
        waitFor(() -> text(detail, R.id.reservation_arrive_time).equals(tomorrow() + " 16:00-18:00"));
        assertFalse(times.isShowing());

        detail.findViewById(R.id.reservation_cancel).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cancel_reason_list) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup reasons = dialog.findViewById(R.id.cancel_reason_list);
        assertEquals(4, reasons.getChildCount());
        dialog.findViewById(R.id.cancel_reason_confirm).performClick();   // no reason yet
        // The dialog stays open, so confirm does nothing without a chosen reason.
        assertTrue(dialog.isShowing());
        // Selects the second of the four reasons; only after this does confirm go through.
        reasons.getChildAt(1).performClick();
        dialog.findViewById(R.id.cancel_reason_confirm).performClick();
        waitFor(() -> text(detail, R.id.reservation_status_title).equals("已取消"));
        assertEquals(View.GONE, detail.findViewById(R.id.reservation_cancel).getVisibility());
        // The cancelled title is drawn in its own colour, compared here as an ARGB int.
        assertEquals(0xFFFF0008, ((TextView) detail.findViewById(R.id.reservation_status_title)).getCurrentTextColor());
    }

    @Test
    public void aDoneViewingsAdviserIsRatedOnce() throws Exception {
        AppUser.login("13700000302");
        // A car viewing booked through /car_reservation/submit is opened by its clueid, which is
        // what the launcher takes here.
        ReservationDetailActivity detail = open(AppUser.post("/car_reservation/submit", "carid", "10006", "reservation_date", "2020-01-06")
                .getAsJsonObject().get("clueid").getAsString());
        waitFor(() -> text(detail, R.id.reservation_status_title).equals("已完成"));
        assertEquals("周洁", text(detail, R.id.reservation_seller_name));
        assertEquals("暂无评价", text(detail, R.id.reservation_seller_score));
        assertEquals("服务评价", text(detail, R.id.reservation_comment_button));

        detail.findViewById(R.id.reservation_comment_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.star_rating_bar) != null);
        Dialog stars = ShadowDialog.getLatestDialog();
        long now = SystemClock.uptimeMillis();
        ((ViewGroup) stars.findViewById(R.id.star_rating_bar)).getChildAt(3).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals("满意", ((TextView) stars.findViewById(R.id.star_tips)).getText().toString());
        stars.findViewById(R.id.star_submit).performClick();
        waitFor(() -> text(detail, R.id.reservation_comment_button).equals("已评价"));
        assertFalse(stars.isShowing());
        // Four stars become the adviser's score, shown with one decimal.
        assertEquals("4.0分", text(detail, R.id.reservation_seller_score));
        // After the submit the button has no click listener left, which is what makes the rating
        // happen only once.
        assertFalse(detail.findViewById(R.id.reservation_comment_button).hasOnClickListeners());
    }

    /**
     * Lets ReservationDetailLauncher build the intent as the reservation list would, then builds
     * the page from the intent it started, so the extras keep the launcher's names.
     */
    private static ReservationDetailActivity open(String reservationId) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ReservationDetailLauncher.launch(list, reservationId);
        return Robolectric.buildActivity(ReservationDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }
}
