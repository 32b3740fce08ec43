/*
 * Drives the order detail page through its router route, as an order card would, against the
 * server that AppUser logs into. It checks which bottom actions a booked viewing offers and which
 * a signed deal offers. It also covers submitting the older review form and reopening that review
 * from the order page, and how setBottomPanelDisplay turns its arguments into visible buttons.
 * Each check of a new server state opens a fresh OrderActivity through open, rather than reusing a
 * page created before the change. A non-null userOrderDetailBean is the sign that the detail load
 * has finished.
 */
package com.selvovel.homemine.mine.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The order page (route mineOrderDetail, as an order card opens it): a booked viewing, then the signed deal the buyer can review. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    /**
     * Starts the route from a throwaway host activity with the order code and phone as extras. It
     * returns the OrderActivity that AppUser.next gives for that start, so every page is created
     * from the intent the router builds, not from one made by hand.
     */
    static OrderActivity open(String order, String mobile) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouterUtil.factory(host, XRouterConstant.getUri("mineOrderDetail", "/mineOrderDetail"))
                .putExtra("order_code", order).putExtra("mobile", mobile).start();
        return AppUser.next(host, OrderActivity.class);
    }

    @Test
    public void aBookedViewingOffersTheCallOnlyAndASignedOneTheContractAndTheReview() throws Exception {
        String mobile = AppUser.login();
        String order = AppUser.order("10003");
        OrderActivity page = open(order, mobile);
        // The detail loads asynchronously, and every view assertion below depends on the loaded
        // bean, so the test polls until userOrderDetailBean is set.
        AppUser.waitFor(() -> page.userOrderDetailBean != null);
        // The phone shown is the one passed in the mobile extra, the same number login returned.
        assertEquals(mobile, page.tvPhone.getText().toString());
        // A booked viewing shows three steps, and of the three bottom actions only the call button
        // is visible.
        assertEquals(3, page.mStepView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.tvCallService.getVisibility());
        assertEquals(View.GONE, page.tvViewContract.getVisibility());
        assertEquals(View.GONE, page.tvViewApprise.getVisibility());

        // Signs the order on the server, then opens a second page, so the signed state is read
        // from a new load rather than from the page opened before signing.
        AppUser.post("/signature/sign", "order_code", order);
        OrderActivity signed = open(order, mobile);
        AppUser.waitFor(() -> signed.userOrderDetailBean != null);
        // The signed deal shows its price text, and both the contract button and the review button
        // with its write label appear.
        assertEquals("成交价 18.21万", signed.tvCarPrice.getText().toString());
        assertEquals(View.VISIBLE, signed.tvViewContract.getVisibility());
        assertEquals("评价", signed.tvViewApprise.getText().toString());
        // Before any review exists, the review button leads to NewOrderAppriseActivity rather than
        // the older form.
        signed.tvViewApprise.performClick();
        AppUser.next(signed, NewOrderAppriseActivity.class);
    }

    /**
     * The older review form (route mineOrderApprise, with what the order page hands it): the
     * server's labels per star; the review is kept and the order page opens it read-only.
     */
    @Test
    public void anOlderFormReviewIsKeptAndShownFromTheOrderPage() throws Exception {
        String mobile = AppUser.login();
        String order = AppUser.order("10003");
        // The order is signed first because, as the test above shows, the review action only
        // appears on a signed order.
        AppUser.post("/signature/sign", "order_code", order);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouterUtil.factory(host, XRouterConstant.getUri("mineOrderApprise", "/mineOrderApprise"))
                .putExtra("evaluation_status", "2").putExtra("carid", "10003").putExtra("order_code", order).start();
        OrderAppriseActivity form = AppUser.next(host, OrderAppriseActivity.class);
        // Waits until the server's five per-star label sets have arrived before any stars are set.
        AppUser.waitFor(() -> form.manBean.size() == 5);
        // Five stars for the car, then four for the service person; the four-star rating picks the
        // describe text checked on the next line.
        rate(form.rb_order_apprise_car_apprise_rate, 5f);
        rate(form.rb_order_apprise_service_personal_apprise_rate, 4f);
        assertEquals("满意", form.tv_order_apprise_service_personal_apprise_describe.getText().toString());
        // Selects the first label of the four-star set; the reopened review later shows this label
        // in first position.
        form.fl_order_apprise_service_personal_apprise_label.getChildAt(0).performClick();
        form.tv_order_apprise_submit_btn.performClick();
        // The form finishing is taken as the sign that the submit request has completed.
        AppUser.waitFor(form::isFinishing);

        OrderActivity page = open(order, mobile);
        AppUser.waitFor(() -> page.userOrderDetailBean != null);
        // Once a review exists, the same button carries the view label and opens
        // OrderAppriseActivity instead of the new form.
        assertEquals("查看评价", page.tvViewApprise.getText().toString());
        page.tvViewApprise.performClick();
        OrderAppriseActivity review = AppUser.next(page, OrderAppriseActivity.class);
        // The reopened form restores the four-star service rating and the chosen label, and hides
        // submit because it is read-only.
        assertEquals(4f, review.rb_order_apprise_service_personal_apprise_rate.getRating(), 0f);
        assertEquals("讲解清楚", ((TextView) review.fl_order_apprise_service_personal_apprise_label.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, review.tv_order_apprise_submit_btn.getVisibility());
    }

    /**
     * Invokes the bar's own change listener with fromUser true, the flag a touch would report,
     * instead of calling setRating. It assumes the activity has set a listener; with none, the
     * call throws a NullPointerException.
     */
    private static void rate(RatingBar bar, float stars) {
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars, true);
    }

    @Test
    public void bottomButtonsFollowTheOrderStep() throws Exception {
        AppUser.login();
        // The order code none and an empty phone are enough here, because this test calls
        // setBottomPanelDisplay directly and never relies on a loaded order.
        OrderActivity page = open("none", "");

        // With step 20 the countdown row stays hidden while the time argument is null, and shows
        // once a time string is given.
        page.setBottomPanelDisplay("20", null, null, null);
        assertEquals(View.GONE, page.llCountDown.getVisibility());
        page.setBottomPanelDisplay("20", "2026-12-01 10:30:00", null, null);
        assertEquals(View.VISIBLE, page.llCountDown.getVisibility());
        // With step 40, a third argument of 2 hides the contract button, while 1 keeps it
        // available.
        page.setBottomPanelDisplay("40", null, "2", "1");
        assertEquals(View.GONE, page.tvViewContract.getVisibility());
        // With step 40 and third argument 1, a fourth argument of 1 gives the view-review label,
        // and 3 hides the review button altogether.
        page.setBottomPanelDisplay("40", null, "1", "1");
        assertEquals("查看评价", page.tvViewApprise.getText().toString());
        page.setBottomPanelDisplay("40", null, "1", "3");
        assertEquals(View.GONE, page.tvViewApprise.getVisibility());
        // The step code 99 also hides the call button, even with the same flags that showed
        // actions under step 40.
        page.setBottomPanelDisplay("99", null, "1", "1");
        assertEquals(View.GONE, page.tvCallService.getVisibility());
    }
}
