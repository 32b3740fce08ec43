/*
 * Opens the adviser page through the customerservice route, as the chat's avatar does, against a
 * local API server. The open helper lets a plain activity start the route, then builds the
 * recorded intent into the real page. The first test sees an adviser with no ratings, then logs
 * in, books a viewing of one of the dealer's cars, rates it 5 stars and opens the page again. It
 * then checks the score, the rating count, the star tag, the rating list and the car list, whose
 * items open car details. An unknown adviser id is refused with a toast.
 */
package com.selvovel.u2market.hx;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvovel.commonmodules.view.FlowLayout;
import com.selvovel.details.cardetails.VehicleDetailsActivity;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.solrino.usedcar.R;
import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The customerservice route (the chat's avatar) shows the adviser's page: rating, the star tips given, ratings and the dealer's cars. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceActivityTest {

    @Test
    public void routeShowsTheAdvisersPage() throws Exception {
        // Adviser 505 has not been rated at this point, so the tip shows and no star tags are
        // drawn.
        CustomerServiceActivity unrated = open("505");                // 鹏城车市's adviser, not rated yet
        // The tip is polled because it only becomes visible once the server's answer arrives.
        waitFor(() -> unrated.findViewById(R.id.customer_service_tip).getVisibility() == View.VISIBLE);
        assertEquals(0, ((FlowLayout) unrated.findViewById(R.id.customer_service_tag_rv)).getChildCount());

        // Ratings are made through the server by a logged-in user, so the test logs in first.
        AppUser.login("13700000501");                                 // a done viewing of one of its cars, rated 5 stars
        // Booking a viewing of car 10004 returns the id the rating must refer to.
        String viewing = AppUser.post("/car_reservation/submit", "carid", "10004", "reservation_date", "2020-01-06")
                .getAsJsonObject().get("clueid").getAsString();
        // A 5-star rating of that viewing is what the reopened page should count.
        AppUser.post("/reservation/comment", "reservation_id", viewing, "level", "5");
        // A second page is opened, since the first loaded its data before the rating existed.
        CustomerServiceActivity page = open("505");
        ListView cars = page.findViewById(R.id.customer_service_car_list_lv);
        // The car list only gets its adapter after loading; the dealer is expected to have 5 cars.
        waitFor(() -> cars.getAdapter() != null && cars.getAdapter().getCount() == 5);
        assertEquals("5.0", ((TextView) page.findViewById(R.id.customer_service_score_tv)).getText().toString());
        assertEquals("共1人评价", ((TextView) page.findViewById(R.id.customer_service_num_tv)).getText().toString());
        // The first star tag shows its label and its count, 1 after the single 5-star rating.
        assertEquals("非常满意 1", ((TextView) ((FlowLayout) page.findViewById(R.id.customer_service_tag_rv)).getChildAt(0)).getText().toString());
        assertEquals(1, ((ListView) page.findViewById(R.id.customer_service_appraise_list_lv)).getAdapter().getCount());

        // performItemClick with a null view and id 0 reaches the list's item listener at position
        // 0.
        cars.performItemClick(null, 0, 0);                             // a car opens its details
        // The started intent is only recorded, so the test checks its target and car id.
        Intent details = shadowOf(page).getNextStartedActivity();
        assertEquals(VehicleDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("10004", details.getStringExtra("car_id"));
    }

    @Test
    public void anUnknownAdviserIsRefusedAndShowsNothing() throws Exception {
        // Adviser id 9 is unknown to the server, which refuses it.
        CustomerServiceActivity page = open("9");
        waitFor(() -> "客服不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal both the tip and the car heading stay hidden.
        assertEquals(View.GONE, page.findViewById(R.id.customer_service_tip).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.customer_service_car_tv).getVisibility());
    }

    /**
     * Starts the server, lets a plain activity launch the route with the adviser's name, avatar
     * and id, and builds the page from the intent the route recorded.
     */
    private static CustomerServiceActivity open(String userId) throws Exception {
        ApiServer.startForApp();
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        XRouterUtil router = XRouterUtil.factory(chat, XRouterConstant.getUri("customerservice", "/customerservice"));
        router.putExtra("username", "顾问");
        router.putExtra("avatar", "");
        router.putExtra("userId", userId);
        // start only records the intent on the chat activity; nothing is built until the next
        // line.
        router.start();
        return Robolectric.buildActivity(CustomerServiceActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
    }
}
