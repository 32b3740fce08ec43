/*
 * Opens the pay page directly with the extras the maintenance history passes, and checks the
 * amount on the confirm button. It then chooses Alipay and confirms. No payment is completed, so
 * the page shows its not-paid toast and stays open.
 */
package com.selvovel.homemine.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Paying a maintenance query (as the maintenance history opens the pay page): the Alipay order goes to the Alipay app, which leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderActivityTest {

    @Test
    public void anAlipayPaymentThatIsNotMadeLeavesTheQueryUnpaid() throws Exception {
        AppUser.login();
        // payPrice already carries its unit, and the confirm button shows it unchanged after the
        // currency sign.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class).putExtra("origin", "mainteancehistory")
                .putExtra("maintenid", "m1").putExtra("brandname", "奔驰").putExtra("carname", "奔驰 奔驰C级 2019款 C 260 L").putExtra("payPrice", "35元");
        PayOrderActivity page = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
        assertEquals("确认支付 ￥35元", page.btnConfirmPay.getText().toString());

        // Alipay is ticked before confirming, so the Alipay path is the one exercised.
        page.cbPayAli.performClick();
        page.btnConfirmPay.performClick();
        // The toast arrives only after the payment attempt returns, so the test polls for it
        // instead of reading it at once.
        AppUser.waitFor(() -> "主人，没有钱查询不了联网记录啊".equals(ShadowToast.getTextOfLatestToast()));
        // An unpaid query leaves the page open, so the user can try again.
        assertFalse(page.isFinishing());
    }
}
