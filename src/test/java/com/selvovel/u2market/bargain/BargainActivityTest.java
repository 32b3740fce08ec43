/*
 * Checks the bargain page for one car, then for a car that is gone. The page reads its car and
 * entry source from static fields, so they are set before the activity is built. The first test
 * reads the price bar's ends from the loaded price and moves the bar. It sends a bid through the
 * phone dialog, first with a bad number and then a good one, and then uses the single allowed
 * change of number. The second test only waits for the server's refusal toast.
 */
package com.selvovel.u2market.bargain;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.CityUtils;
import com.selvovel.u2market.R;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Bargaining on a car (nothing in the app opens the page, so the test does): the bar from the car's price, the bid with a phone, one change of it. */
@RunWith(RobolectricTestRunner.class)
public class BargainActivityTest {

    @Test
    public void bidSentWithThePhoneAndPhoneChangedOnce() throws Exception {
        ApiServer.startForApp();
        CommonGlobal.userinfo = null;
        // Static fields are read when the page is created, so they must be set before
        // buildActivity.
        BargainActivity.carId = "10008";
        BargainActivity.entrySource = "detail_top";
        BargainActivity page = Robolectric.buildActivity(BargainActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        // Polled because the bar's labels stay empty until the car's details come back from the
        // server.
        waitFor(() -> text(root, R.id.price05).equals("11.57"));       // the car's price tops the bar
        assertTrue(text(root, R.id.tvCarWholeName), text(root, R.id.tvCarWholeName).contains("2020款 330TSI 豪华版"));
        // 11.57 × 0.9 = 10.413, shown to two places as 10.41.
        assertEquals("10.41", text(root, R.id.price01));                // nine tenths of it at the bottom

        ((SeekBar) page.findViewById(R.id.seekbar)).setProgress(550);
        // Between the ends 10.41 and 11.57 (a span of 1.16), 10.99 is 0.58 up, the middle of the
        // span, so progress 550 lands halfway.
        assertEquals("10.99", text(root, R.id.bargainprice));
        page.findViewById(R.id.burgain).performClick();
        // The bid button opens the phone dialog, and the test keeps this same dialog for both the
        // first entry and the later change.
        Dialog phoneDialog = ShadowDialog.getLatestDialog();
        EditText phone = phoneDialog.findViewById(R.id.phoneet);
        // A five-digit number fails the page's own check, so no request is sent and the dialog
        // stays open.
        phone.setText("12345");
        phoneDialog.findViewById(R.id.submit).performClick();
        assertEquals("您输入的手机号不正确", ShadowToast.getTextOfLatestToast());

        phone.setText("13812345678");
        phoneDialog.findViewById(R.id.submit).performClick();
        // After a valid number the bid goes to the server, and a new dialog replaces the phone one
        // once the answer arrives.
        waitFor(() -> ShadowDialog.getLatestDialog() != phoneDialog);
        Dialog sent = ShadowDialog.getLatestDialog();
        assertEquals("手机号码：13812345678", text(sent.getWindow().getDecorView(), R.id.phonetv));
        assertEquals(View.VISIBLE, sent.findViewById(R.id.modify).getVisibility());

        // Modify reopens the same phone dialog, so the test reuses the EditText and submit button
        // it already holds.
        sent.findViewById(R.id.modify).performClick();
        phone.setText("13900000000");
        phoneDialog.findViewById(R.id.submit).performClick();
        // The stored bargain phone changing is what shows the second submit reached the end.
        waitFor(() -> "13900000000".equals(CityUtils.getBargainPhone()));
        assertEquals(View.GONE, sent.findViewById(R.id.modify).getVisibility()); // no change left
    }

    /** A car no longer on sale: the page opened from the car's details shows the server's answer. */
    @Test
    public void aCarNoLongerOnSaleShowsTheServerAnswer() throws Exception {
        ApiServer.startForApp();
        // A car id the server has no car on sale for.
        BargainActivity.carId = "10099";
        BargainActivity.entrySource = "detail_top";
        Robolectric.buildActivity(BargainActivity.class).setup();
        waitFor(() -> "车源不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reads a TextView's text under the given root; the cast fails if the id belongs to another
     * kind of view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
