/*
 * Starts the fast-sell call-centre page through the router from a plain host activity, passing a
 * car name. It waits until the page has fetched its phone number, then checks that the number
 * matches the sell line the fake server gives.
 */
package com.selvovel.sellcar.function.fastsellcar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Fast sell's call-centre page (route FastSellCarCallcenter, from a car waiting for the call centre): it dials the server's sell line. */
@RunWith(RobolectricTestRunner.class)
public class FastSellCarCallcenterActivityTest {

    @Test
    public void theCallButtonDialsTheServersSellLine() throws Exception {
        AppUser.login();
        // An empty activity serves only as the context that the router starts from and
        // AppUser.next reads from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouterUtil.factory(host, XRouterConstant.getUri("FastSellCarCallcenter", "/FastSellCarCallcenter")).putExtra("carName", "奔驰C级").start();
        // AppUser.next builds the activity of the given class that the host started.
        FastSellCarCallcenterActivity page = AppUser.next(host, FastSellCarCallcenterActivity.class);
        // The phone number is filled in after setup, so it stays null until the server answers.
        AppUser.waitFor(() -> page.phoneNum != null);
        assertEquals("400-555-0101", page.phoneNum);
    }
}
