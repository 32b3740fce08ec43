/*
 * Robolectric test of the bought-cars list reached through the mineOrderBought route with source
 * "order". The helper open() starts the route from a bare activity and waits for the list to
 * either show rows or its empty view. The test creates an order and sees an empty list. After the
 * order's contract is signed on the server, a fresh open shows exactly that order's car in card
 * form.
 */
package com.selvovel.homemine.mine.mybuycar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvovel.homemine.R;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Bought cars (route mineOrderBought): none until an order's contract is signed, then that order's car. */
@RunWith(RobolectricTestRunner.class)
public class UserPurchaseCarListActivityTest {

    /**
     * Each call starts a new route and screen, so reopening after a server change reads fresh data
     * instead of a cached list.
     */
    private UserPurchaseCarListActivity open() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouterUtil.factory(host, XRouterConstant.getUri("mineOrderBought", "/mineOrderBought")).putExtra("source", "order").start();
        UserPurchaseCarListActivity page = AppUser.next(host, UserPurchaseCarListActivity.class);
        // Waiting for either outcome lets the same helper serve the empty case and the filled
        // case.
        AppUser.waitFor(() -> page.userPurchaseCarFragment.mAdapter.getCount() > 0
                || page.userPurchaseCarFragment.mStatusLayout.getEmptyView().getVisibility() == View.VISIBLE);
        return page;
    }

    @Test
    public void ordersEntryListsTheCarOfTheSignedOrderOnly() throws Exception {
        AppUser.login();
        String order = AppUser.order("10003");
        UserPurchaseCarListActivity page = open();
        assertEquals("我的订单", page.mTv_title.getText().toString());
        // An order whose contract is not signed does not count as bought, so nothing is listed.
        assertEquals(0, page.userPurchaseCarFragment.mAdapter.getCount());
        assertEquals(View.VISIBLE, page.userPurchaseCarFragment.mStatusLayout.getEmptyView().getVisibility());

        AppUser.post("/signature/sign", "order_code", order);
        // The earlier page is not refreshed; a second open is what shows the signed order.
        page = open();
        assertEquals(1, page.userPurchaseCarFragment.mAdapter.getCount());
        View row = page.userPurchaseCarFragment.mAdapter.getView(0, null, new FrameLayout(page));
        // With source "order" the row shows the card layout and hides the order-info block.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_card).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.order_info).getVisibility());
        assertEquals("奥迪Q5L 2020款 40 TFSI 荣享进取型", ((TextView) row.findViewById(R.id.tv_card_car_name)).getText().toString());
    }
}
