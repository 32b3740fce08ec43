/*
 * Runs the order review form end to end against the local API server. open() logs in, orders car
 * 10003, signs the order, opens the order page by route and taps its review entry. The tests then
 * give stars, tags, text and photos, submit the form, and open the review details by route to read
 * back what the server stored. row() lays the list out before it looks a row up, because only
 * laid-out rows have view holders.
 */
package com.selvovel.homemine.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.homemine.mine.order.viewholder.NewOrderAppriseServiceViewholder;
import com.selvovel.homemine.mine.order.viewholder.NewOrderAppriseTopViewholder;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.solrino.commonbusiness.picselector.ui.activity.SelectedImagePreviewActivity;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** The review of a signed order (its order page's "评价"): the server's required parts, then the review read back. */
@RunWith(RobolectricTestRunner.class)
public class NewOrderAppriseActivityTest {

    /**
     * Set by open() and read by submitAndView(), so open() must run first in every test.
     */
    private String order;

    /** A signed order's page, and its review form opened from it. */
    private NewOrderAppriseActivity open() throws Exception {
        // login returns the user's mobile number, which the order page receives as an extra.
        String mobile = AppUser.login();
        order = AppUser.order("10003");
        // The order is signed before its page opens, making it a signed order whose page offers
        // the review.
        AppUser.post("/signature/sign", "order_code", order);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouterUtil.factory(host, XRouterConstant.getUri("mineOrderDetail", "/mineOrderDetail"))
                .putExtra("order_code", order).putExtra("order_id", order).putExtra("mobile", mobile).start();
        OrderActivity page = AppUser.next(host, OrderActivity.class);
        // The review entry is tapped only after the order detail has arrived.
        AppUser.waitFor(() -> page.userOrderDetailBean != null);
        page.tvViewApprise.performClick();
        NewOrderAppriseActivity form = AppUser.next(page, NewOrderAppriseActivity.class);
        // The form's two rows, overall and service, are built from the server's reply, so the wait
        // is for both.
        AppUser.waitFor(() -> form.newOrderAppriseAdapter.getItemCount() == 2);
        return form;
    }

    private static RecyclerView.ViewHolder row(NewOrderAppriseActivity page, int position) {
        RecyclerView list = page.pr_new_order_apprise.getRefreshableView();
        // Plain ints used as measure specs carry mode UNSPECIFIED, so the list measures freely and
        // then gets a 1080x4000 layout that creates its row views.
        list.measure(1080, 4000);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The overall and the service's stars, the two the server requires. */
    private static NewOrderAppriseTopViewholder rateRequiredStars(NewOrderAppriseActivity form) {
        NewOrderAppriseTopViewholder top = (NewOrderAppriseTopViewholder) row(form, 0);
        rate(top.rb_new_order_apprise_whole_rate, 5f);
        rate(((NewOrderAppriseServiceViewholder) row(form, 1)).rb_new_order_apprise_service_rate, 4f);
        return top;
    }

    /**
     * Each photo is a temporary three-byte file with a .jpg name, and only its path reaches the
     * form.
     */
    private static ArrayList<String> photos(int count) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File photo = File.createTempFile("apprise", ".jpg");
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            paths.add(photo.getPath());
        }
        return paths;
    }

    private static void rate(RatingBar bar, float stars) {
        // The listener is called with fromUser true, as a touch would call it, rather than going
        // through setRating.
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars, true);
    }

    private NewOrderAppriseDetailsActivity submitAndView(NewOrderAppriseActivity form) throws Exception {
        form.tv_new_order_apprise_submit_btn.performClick();
        AppUser.waitFor(form::isFinishing);
        // Submitting must finish the form and start the success page, whose intent Robolectric has
        // recorded.
        Intent success = org.robolectric.Shadows.shadowOf(form).getNextStartedActivity();
        assertEquals(NewOrderAppriseSuccessActivity.class.getName(), success.getComponent().getClassName());
        // A fresh host opens the review details by route with the order id, apart from the
        // finished form.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouterUtil.factory(host, XRouterConstant.getUri("mineOrderAppriseDetailNew", "/mineOrderAppriseDetailNew")).putExtra("order_id", order).start();
        NewOrderAppriseDetailsActivity details = AppUser.next(host, NewOrderAppriseDetailsActivity.class);
        AppUser.waitFor(() -> details.newOrderAppriseDetailsBean != null);
        return details;
    }

    @Test
    public void theFormSubmitsOnceTheRequiredStarsAreGivenAndTheReviewReadsBack() throws Exception {
        NewOrderAppriseActivity form = open();
        NewOrderAppriseTopViewholder top = (NewOrderAppriseTopViewholder) row(form, 0);
        NewOrderAppriseServiceViewholder service = (NewOrderAppriseServiceViewholder) row(form, 1);
        assertEquals("顾问服务", service.tv_new_order_apprise_service_name.getText().toString());

        // overall stars, then the service's, are required
        assertFalse(form.getAppriseInfo());
        rate(top.rb_new_order_apprise_whole_rate, 3.6f);
        assertEquals("满意", top.tv_new_order_apprise_whole_apprise.getText().toString());
        // The overall rating alone is still not enough; the service rating is also required.
        assertFalse(form.getAppriseInfo());
        rate(service.rb_new_order_apprise_service_rate, 5f);
        assertEquals("非常满意", service.tv_new_order_apprise_service_apprise.getText().toString());
        // The second tag of the service row is picked, and the details read it back as "[热情]".
        service.fl_new_order_apprise_service.getChildAt(1).performClick();
        assertTrue(service.fl_new_order_apprise_service.getChildAt(1).isSelected());
        top.et_new_order_apprise_content.setText("车况和描述一致");
        assertTrue(form.getAppriseInfo());

        NewOrderAppriseDetailsActivity details = submitAndView(form);
        assertEquals("车况和描述一致", details.newOrderAppriseDetailsBean.getComment());
        // The overall 3.6 stars read back as a star count of 4.
        assertEquals(4, details.newOrderAppriseDetailsBean.getTags_main().getStar_num());
        assertEquals("[热情]", details.newOrderAppriseDetailsBean.services.get(0).tags.toString());
    }

    @Test
    public void photosAreLimitedToSixUploadedAndKeptWithTheReview() throws Exception {
        NewOrderAppriseActivity form = open();
        NewOrderAppriseTopViewholder top = rateRequiredStars(form);
        ArrayList<String> four = photos(4);
        // Request code 100 delivers picked images. Four are added here, leaving room for two.
        form.onActivityResult(100, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected_images_result", four));
        form.addPhoto();
        // With four of six places taken, the picker is asked to allow two more.
        assertEquals(2, org.robolectric.Shadows.shadowOf(form).getNextStartedActivity().getIntExtra("can_select_count", -1));
        // Two of the same paths are added again, bringing the total to six.
        form.onActivityResult(100, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected_images_result", new ArrayList<>(four.subList(0, 2))));
        // Laying out again lets the photo row reflect the six photos.
        row(form, 0);
        // six photos: no add cell any more
        assertEquals(6, top.mPhotoAdapter.getItemCount());
        // serviceList grows as photos are uploaded, so the wait ends once all six are done.
        AppUser.waitFor(() -> form.serviceList.size() == 6);

        assertEquals(6, submitAndView(form).newOrderAppriseDetailsBean.imgs.size());
    }

    @Test
    public void aPhotoRemovedInItsPreviewIsNotSentWithTheReview() throws Exception {
        NewOrderAppriseActivity form = open();
        NewOrderAppriseTopViewholder top = rateRequiredStars(form);
        ArrayList<String> two = photos(2);
        form.onActivityResult(100, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected_images_result", two));
        row(form, 0);
        AppUser.waitFor(() -> form.serviceList.size() == 2);
        // Tapping the first photo opens it in SelectedImagePreviewActivity.
        top.rv_new_order_apprise_photo.findViewHolderForAdapterPosition(0).itemView.performClick();
        SelectedImagePreviewActivity preview = AppUser.next(form, SelectedImagePreviewActivity.class);
        // Deleting and then closing leaves the preview's result holding the one kept path.
        preview.iv_delete.performClick();
        preview.iv_close.performClick();
        // the kept paths as the result reaches the form (a copy, as across activities)
        ArrayList<String> kept = new ArrayList<>(org.robolectric.Shadows.shadowOf(preview).getResultIntent().getStringArrayListExtra("selected_images_result"));
        // Request code 101 carries the preview's result back with its own result code.
        form.onActivityResult(101, org.robolectric.Shadows.shadowOf(preview).getResultCode(), new Intent().putStringArrayListExtra("selected_images_result", kept));

        // Of the two photos, only the one kept in the preview is stored with the review.
        assertEquals(1, submitAndView(form).newOrderAppriseDetailsBean.imgs.size());
    }
}
