package com.selvovel.homemine.mine.myreservation.oldcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.selvovel.homemine.mine.myreservation.ReserveActivity;
import com.solrino.usedcar.R;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My reservations, used-car page: the user's booked viewings are listed as rows in the pager's page. */
@RunWith(RobolectricTestRunner.class)
public class HomeMineOldCarReserveFragmentTest {

    @Test
    public void theUsersReservationIsListed() throws Exception {
        AppUser.login();
        AppUser.order("10003"); // the user books a viewing of car 10003

        ReserveActivity page = Robolectric.buildActivity(ReserveActivity.class).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) page.findViewById(R.id.alj)).getRefreshableView();
        AppUser.waitFor(() -> list.getChildCount() > 0);
        assertTrue(list.getHeight() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.old_reserve_seller_name)).getText().length() > 0);
    }
}
