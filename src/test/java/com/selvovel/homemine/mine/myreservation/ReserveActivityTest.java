/*
 * Robolectric tests of the reservations screen, which each test starts directly after booking
 * viewings through AppUser posts. openList builds the activity and waits for the expected row
 * count and a laid-out list, and stores the controller and list in fields that row(), layout() and
 * the lifecycle steps use later, so it must run first. The first test checks each row's status
 * text, color and visible actions for a cancelled, a pending and a past booking. The second rates
 * a past booking through the star dialog and checks that the row hides and then locks its rating
 * action, both at once and after a reload.
 */
package com.selvovel.homemine.mine.myreservation;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.solrino.usedcar.R;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * My reservations (nothing in the app opens it yet, so the test starts it itself): the user's
 * reservations from the server, each with the actions its state allows; a rating sent from a row
 * marks it rated.
 */
@RunWith(RobolectricTestRunner.class)
public class ReserveActivityTest {

    /**
     * Both fields are set by openList and read by the helpers; they are null before it runs.
     */
    private ActivityController<ReserveActivity> controller;
    private RecyclerView list;

    @Test
    public void eachReservationOffersWhatItsStateAllows() throws Exception {
        // Each test logs in with its own mobile, so reservations booked by one test never show in
        // the other's list.
        AppUser.login("13700000401");
        // A past date makes the server treat the viewing as done, which is what offers the rating
        // action.
        book("10021", "2020-01-06");                                   // its day is past: done
        book("10012", "2099-01-06");
        // book returns the new reservation id, which is passed straight to the cancel call, so
        // this booking is cancelled before the list loads.
        AppUser.post("/reservation/cancel", "reservation_id", book("10017", "2099-01-07"), "reason_ids", "1");
        openList(3);

        View cancelled = row(0);
        assertEquals("已取消", text(cancelled, R.id.old_reserve_status));
        assertEquals(0xFFFF0008, ((TextView) cancelled.findViewById(R.id.old_reserve_status)).getCurrentTextColor());
        assertEquals(View.GONE, cancelled.findViewById(R.id.old_reserve_comment).getVisibility());
        View booked = row(1);
        assertEquals("待看车", text(booked, R.id.old_reserve_status));
        assertEquals("王磊", text(booked, R.id.old_reserve_seller_name));
        assertEquals(View.VISIBLE, booked.findViewById(R.id.old_reserve_call).getVisibility());
        assertEquals(View.GONE, booked.findViewById(R.id.old_reserve_comment).getVisibility());
        assertEquals("服务评价", text(row(2), R.id.old_reserve_comment));

        // Pausing and resuming fetches the list again; the count must stay 3, so a reload that
        // appended rather than replaced would fail here.
        controller.pause().resume();                                   // back from a detail: asked for again, shown once
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aRatingSentFromARowMarksItRated() throws Exception {
        AppUser.login("13700000402");
        book("10026", "2020-01-06");
        openList(1);

        row(0).findViewById(R.id.old_reserve_comment).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.star_rating_bar) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup stars = dialog.findViewById(R.id.star_rating_bar);
        assertEquals(5, stars.getChildCount());
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP on the second of the five star children selects two stars, and the
        // tip updates to "不满意".
        stars.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals("不满意", ((TextView) dialog.findViewById(R.id.star_tips)).getText().toString());
        dialog.findViewById(R.id.star_submit).performClick();
        waitFor(() -> !dialog.isShowing());
        // The list must be laid out again after the dialog closes, or the rebound row would not
        // reflect the change.
        layout();
        // Right after submitting, the row hides its rating action.
        assertEquals(View.GONE, row(0).findViewById(R.id.old_reserve_comment).getVisibility());

        controller.pause().resume();                                   // the server keeps it rated
        waitFor(() -> {
            layout();
            // After a reload from the server the same action comes back as the "已评价" label and is
            // no longer clickable.
            return text(row(0), R.id.old_reserve_comment).equals("已评价");
        });
        assertFalse(row(0).findViewById(R.id.old_reserve_comment).isClickable());
    }

    /** Books a viewing of the car on the day for the signed-in user; returns its id. */
    private static String book(String carid, String day) {
        // The server answers with a JSON object whose clueid field is taken as the reservation id.
        return AppUser.post("/car_reservation/submit", "carid", carid, "reservation_date", day).getAsJsonObject().get("clueid").getAsString();
    }

    private void openList(int rows) throws InterruptedException {
        controller = Robolectric.buildActivity(ReserveActivity.class).setup();
        list = ((PullToRefreshRecyclerView) controller.get().findViewById(R.id.alj)).getRefreshableView();
        // A height above zero is also required because the list sits in a pager page; before that
        // page is measured, no rows get view holders.
        waitFor(() -> list.getAdapter().getItemCount() == rows && list.getHeight() > 0); // its pager's page shows the list
        layout();
    }

    private void layout() {
        // The list is measured and placed in a fixed 480 by 2000 pixel box so that RecyclerView
        // creates holders for the rows without a real window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // run layout() first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
