/*
 * Tests the my-subscriptions page against the API server with two accounts, each expected to have
 * two subscriptions. open logs in with the given number, builds the page and waits until it
 * reports two items. row reaches into the pull-to-refresh list, unwraps the header adapter and
 * builds the row view at a position, and newCars reads that row's new-car label. The first test
 * checks the tags and count of the first subscription and deletes it through the confirm dialog.
 * The second follows the new-cars link into the cars page and hands its result back, so the label
 * resets.
 */
package com.selvovel.u2market.subscription;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.extras.SBListView;
import com.selvovel.commonmodules.bean.SearchViewListPackingData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.direct.DirectActivity;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My subscriptions from the API server: each with its new cars, deleting one, and a subscription's cars. */
@RunWith(RobolectricTestRunner.class)
public class MySubscriptionActvityTest {

    private static View row(MySubscriptionActvity page, int position) {
        ListView list = ((SBListView) page.findViewById(R.id.avs)).getRefreshableView();
        // Unwrapping the HeaderViewListAdapter makes position 0 the first subscription rather than
        // a header row.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Each call builds a fresh row view, so a view read earlier does not show later data
        // changes; the second test calls newCars again for that reason.
        return rows.getView(position, null, list);
    }

    private static String newCars(MySubscriptionActvity page, int position) {
        return ((TextView) row(page, position).findViewById(R.id.hc)).getText().toString();
    }

    private static MySubscriptionActvity open(String mobile) throws Exception {
        AppUser.login(mobile);
        MySubscriptionActvity page = Robolectric.buildActivity(MySubscriptionActvity.class).setup().get();
        // Waiting for two items makes sure the server's list has arrived before any row is read.
        waitFor(() -> page.getItemCount() == 2);
        return page;
    }

    /** 大众 at 5-20万 has three cars listed since it was saved; deleting it asks first and leaves the other. */
    @Test
    public void listShowsEachSubscriptionAndADeletedOneGoes() throws Exception {
        MySubscriptionActvity page = open("13700000031");
        View golf = row(page, 0);
        ViewGroup tagLayout = golf.findViewById(R.id.acu);
        List<String> tags = new ArrayList<>();
        // Tags are read one per child of the tag layout, in order, so the assertion also checks
        // that the brand comes before the price range.
        for (int i = 0; i < tagLayout.getChildCount(); i++) {
            tags.add(((TextView) tagLayout.getChildAt(i).findViewById(R.id.b3_)).getText().toString());
        }
        assertEquals(Arrays.asList("大众", "5-20万"), tags);
        assertEquals("更新3辆车", newCars(page, 0));

        golf.findViewById(R.id.avi).performClick();
        // The delete click is expected to open a dialog, and getLatestDialog returns the most
        // recently shown one.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认删除订阅吗？", ((TextView) confirm.findViewById(R.id.dialog_message)).getText().toString());
        confirm.findViewById(R.id.dialog_positive).performClick();
        // The count drops from two to one only once the deletion has reached the page's list, so
        // it is waited for rather than asserted at once.
        waitFor(() -> page.getItemCount() == 1);
    }

    /** The new-cars link lists the subscription's cars, the three new ones above the marker; back, they are no longer new. */
    @Test
    public void newCarsLinkOpensTheSubscriptionsCarsAndBackMarksThemSeen() throws Exception {
        MySubscriptionActvity page = open("13700000032");
        row(page, 0).findViewById(R.id.hc).performClick();
        // The link starts the cars page for a result, so that result is later delivered by hand
        // through receiveResult.
        Intent open = shadowOf(page).getNextStartedActivityForResult().intent;
        DirectActivity cars = Robolectric.buildActivity(DirectActivity.class, open).setup().get();
        ListView list = ((PullToRefreshListView) cars.findViewById(R.id.ag0)).getRefreshableView();
        // The count comes from the header wrapper and must exceed 3 + 2 before the row after the
        // three new cars is read.
        waitFor(() -> list.getAdapter().getCount() > 3 + 2);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Position 3 of the wrapped adapter follows the three new cars and is expected to hold the
        // marker row, of type 18.
        assertEquals(18, ((SearchViewListPackingData) rows.getItem(3)).getType());

        cars.onBackPressed();
        // Robolectric does not pass results between separately built activities, so the cars
        // page's result intent is fed back to the subscriptions page here.
        shadowOf(page).receiveResult(open, Activity.RESULT_OK, shadowOf(cars).getResultIntent());
        // The label switches to 暂无更新 once the page has handled the result and the cars count as
        // seen.
        waitFor(() -> "暂无更新".equals(newCars(page, 0)));
    }
}
