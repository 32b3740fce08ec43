/*
 * A Robolectric test that fills in WishListActivity's form and submits it with the API server
 * running. It then waits for the page to start another activity and checks that it is
 * WishResActivity, carrying the server's car list as a serializable "data" extra.
 */
package com.selvovel.u2market.wishlist;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.selvovel.u2market.R;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WishListActivityTest {

    /** A wish for a 帕萨特 within 20万 goes to the API server, which has four on sale: their list opens. */
    @Test
    public void aWishWithCarsOnSaleOpensThem() throws Exception {
        // Started before the page is built, so the submit finds the server ready.
        ApiServer.startForApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WishListActivity.class)
                .putExtra("mWishCarName", "大众 帕萨特").putExtra("mWishCarSerieid", "501");
        // The car name and serie id come in as extras; only price and phone are typed into the
        // form.
        WishListActivity page = Robolectric.buildActivity(WishListActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.et_price)).setText("20");
        ((EditText) page.findViewById(R.id.et_phone)).setText("13812345678");
        // The next start happens only after the server answers, so nothing is read right after the
        // click.
        page.findViewById(R.id.btn_submit).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so the following
        // getNextStartedActivity still returns it.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(WishResActivity.class.getName(), opened.getComponent().getClassName());
        // Four entries are the cars that the server's answer put in the list.
        assertEquals(4, ((List<?>) opened.getSerializableExtra("data")).size());
    }
}
