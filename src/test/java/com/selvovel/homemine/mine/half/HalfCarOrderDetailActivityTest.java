/*
 * Robolectric tests of the half-price order detail against the local ApiServer fake. Logged out,
 * the page shows a toast and finishes at once. Logged in, the test fills and submits the identity
 * form for car 10019 to create the order. It then opens the order, checks the unpaid state and
 * enables confirm with a new SMS code. It follows confirm into the IOU page, whose confirm request
 * the server refuses, and reopens the order to see that it still awaits the buyer.
 */
package com.selvovel.homemine.mine.half;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.solrino.usedcar.apiserver.AppUser;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.UserCreditActivity;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The half-price order (route halfCarOrderDetail): login check; the order a credit application for a car opens, with no down payment paid, signed with an SMS code; the IOU's last confirm is refused (no lender here), so it is not bought. */
@RunWith(RobolectricTestRunner.class)
public class HalfCarOrderDetailActivityTest {

    @Test
    public void withoutLoginThePageSaysSoAndCloses() throws Exception {
        ApiServer.startForApp();
        CommonGlobal.userinfo = null;
        HalfCarOrderDetailActivity page = Robolectric.buildActivity(HalfCarOrderDetailActivity.class, AppUser.route("halfCarOrderDetail", null)).setup().get();
        // The login check runs during setup, so the page is already finishing when setup()
        // returns.
        assertTrue(page.isFinishing());
        assertEquals("您还没有登录哦，请登录后查看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOrderOfACreditApplicationIsSignedWithTheCodeButTheUnpaidOrdersIouConfirmIsRefused() throws Exception {
        ApiServer server = ApiServer.startForApp();
        String mobile = AppUser.login();
        // the identity form of a half-price car (its apply link leads here)
        UserCreditActivity form = Robolectric.buildActivity(UserCreditActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserCreditActivity.class)
                .putExtra("origin", "user_half_apply").putExtra("car_id", "10019")).setup().get();
        // contractInfo arrives from the server; submitting before it loads would not reach the
        // order step.
        waitFor(() -> form.contractInfo != null);
        form.etName.setText("张三");
        form.etCert.setText("11010519491231002X");
        form.etCardNum.setText("6222020200112233445");
        // Both checkboxes are ticked before submitting, together with the name, ID number and card
        // number set above.
        form.read_certificate_public_info.performClick();
        form.is_have_drive_credt.performClick();
        form.btnSubmit.performClick();
        // The form finishes only on a successful submit, which is what creates the order the
        // detail page loads next.
        waitFor(form::isFinishing);

        HalfCarOrderDetailActivity page = Robolectric.buildActivity(HalfCarOrderDetailActivity.class, AppUser.route("halfCarOrderDetail", null)).setup().get();
        TextView agreement = page.findViewById(R.id.tvHalfAgreement);
        waitFor(() -> "借款协议".equals(agreement.getText().toString()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.llConfirmOrderWarning).getVisibility());
        // No down payment has been paid, so the amount paid shows as zero.
        assertEquals("0.00万", ((TextView) page.findViewById(R.id.tvHadPayMoney)).getText().toString());
        View confirm = page.findViewById(R.id.btnConfirmOrder);
        ((CheckBox) page.findViewById(R.id.read_certificate_public_info)).setChecked(true);
        // Ticking the agreement alone leaves confirm disabled; the SMS code field must also be
        // filled.
        assertFalse(confirm.isEnabled());
        page.findViewById(R.id.tvVerifySms).performClick(); // the login used up its code: this is a new one
        // The code is read back from the fake server's record for this mobile, so the test waits
        // for the new send to land there.
        waitFor(() -> server.smsCode(mobile) != null);
        ((EditText) page.findViewById(R.id.etYanZhengMa)).setText(server.smsCode(mobile));
        // With both the checkbox and the code in place, confirm turns enabled.
        assertTrue(confirm.isEnabled());

        // The loop drains every for-result start already recorded, so the next one read must come
        // from the confirm click.
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
            // the route's own start
        }
        confirm.performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult iou = shadowOf(page).getNextStartedActivityForResult();
        // The request code is checked so that the confirm page's reply is known to come back on
        // this request.
        assertEquals(9, iou.requestCode);
        HalfPurcaseConfirmOrderActivity confirmPage = Robolectric.buildActivity(HalfPurcaseConfirmOrderActivity.class, iou.intent).setup().get();
        TextView name = confirmPage.findViewById(R.id.tv_own_name_value);
        // The owner name filled on the identity form shows up here, which proves the IOU page
        // loaded this order.
        waitFor(() -> "张三".equals(name.getText().toString()));
        confirmPage.findViewById(R.id.btn_give_back_money).performClick();
        waitFor(() -> "确认订单请求没有成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(confirmPage.isFinishing());
        // The refused request leaves the page open with no result set, so the detail page is never
        // told the car was bought.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(confirmPage).getResultCode());

        // opened again, the order still waits for the buyer's confirmation
        HalfCarOrderDetailActivity again = Robolectric.buildActivity(HalfCarOrderDetailActivity.class, AppUser.route("halfCarOrderDetail", null)).setup().get();
        waitFor(() -> "借款协议".equals(((TextView) again.findViewById(R.id.tvHalfAgreement)).getText().toString()));
        assertEquals(View.VISIBLE, again.findViewById(R.id.llConfirmOrderWarning).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.layoutPurchaseCarSuccess).getVisibility());
    }
}
