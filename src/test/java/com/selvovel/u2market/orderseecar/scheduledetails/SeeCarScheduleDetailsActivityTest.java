/*
 * Opens SeeCarScheduleDetailsActivity the way the trip list does, with a trip built from a real
 * reservation, and checks what it lists and what a like does. The reservation is posted first
 * through AppUser, so the server holds a clue id, which goes into the trip together with its car
 * ids. The helpers collect the visible TextViews depth-first, and the assertions go by shown text
 * rather than by view ids.
 */
package com.selvovel.u2market.orderseecar.scheduledetails;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A see-car trip opened from the trip list: its details loaded by the trip's cars, and a car liked there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SeeCarScheduleDetailsActivityTest {

    /**
     * Only VISIBLE TextViews are collected, but containers are walked whatever their visibility,
     * so a visible text inside a hidden group still counts.
     */
    private static void collect(View root, List<TextView> shown) {
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            shown.add((TextView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), shown);
            }
        }
    }

    /**
     * Joins the collected texts with a newline after each, so one contains() check can cover the
     * whole screen.
     */
    private static String allText(View root) {
        List<TextView> shown = new ArrayList<>();
        collect(root, shown);
        StringBuilder builder = new StringBuilder();
        for (TextView textView : shown) {
            builder.append(textView.getText()).append('\n');
        }
        return builder.toString();
    }

    /**
     * Matching is on the whole text, so looking up "喜欢" does not also return views reading "已喜欢".
     */
    private static List<TextView> withText(View root, String text) {
        List<TextView> shown = new ArrayList<>();
        collect(root, shown);
        List<TextView> found = new ArrayList<>();
        for (TextView textView : shown) {
            if (text.equals(textView.getText().toString())) {
                found.add(textView);
            }
        }
        return found;
    }

    /**
     * The ended trip's adviser and cars (its like list) come from the server and are listed under
     * the time; liking the second car marks it, and leaving tells the trip list to refresh.
     */
    @Test
    public void tripDetailsListedAndACarLiked() throws Exception {
        AppUser.login("13700000801");
        // The submit call answers with JSON whose "clueid" identifies the reservation; the trip
        // below carries it so the page can load the details for it.
        String clue = AppUser.post("/car_reservation/submit", "carid", "10020", "reservation_date", "2099-02-01")
                .getAsJsonObject().get("clueid").getAsString();
        // The trip is parsed from JSON with the same Gson instance the app uses, so the field
        // names must match SearchViewListData's.
        SearchViewListData trip = U2Gson.getInstance().fromJson("{\"carid\":\"10020\",\"clueid\":\"" + clue + "\",\"carids\":\"10026_1,10031_0\","
                + "\"carserie\":\"雅阁\",\"carname\":\"2021款 260TURBO 豪华版\",\"carnotime\":\"2021-03\",\"orderTime\":\"2099-02-01\"}", SearchViewListData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeeCarScheduleDetailsActivity.class);
        intent.putExtra("origin", "SeeCarScheduleFragment");
        intent.putExtra("carinfo", trip);
        // Together with the origin extra, is_ended "1" is what the page reads to show the trip as
        // ended.
        intent.putExtra("is_ended", "1");
        SeeCarScheduleDetailsActivity page = Robolectric.buildActivity(SeeCarScheduleDetailsActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // The adviser's name comes from the server, so it appearing means the detail request has
        // finished and the list is filled.
        waitFor(() -> allText(root).contains("王磊"));
        String shown = allText(root);
        assertTrue(shown, shown.contains("预约看车已结束") && shown.contains("雅阁 2021款 260TURBO 豪华版") && shown.contains("2099-02-01")
                && shown.contains("附近还有这些车") && shown.contains("精英版") && shown.contains("奔驰GLC"));
        // Exactly one car is shown as liked when the page opens.
        assertEquals(1, withText(root, "已喜欢").size());

        // Index 0 of the "喜欢" buttons is the first car not yet liked, because liked cars show
        // "已喜欢" instead.
        withText(root, "喜欢").get(0).performClick();
        // The like is sent to the server, so the count of liked cars is polled until it reaches 2.
        waitFor(() -> withText(root, "已喜欢").size() == 2);
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
        // Going back through iv_back sets result code 1 before finishing, and the caller reads
        // that code.
        assertEquals(1, shadowOf(page).getResultCode());
    }
}
