/*
 * Checks the lowest-price enquiry page end to end against a local API server. The test opens the
 * page for one car, waits for the loaded price and the enquiry count, and submits a malformed
 * number, then a valid one through the SMS code step. It then opens the page again to see the
 * count go up by one. Each step relies on the server state and static login state left by the step
 * before, so the order matters.
 */
package com.selvovel.u2market.askprice;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.SPUtils;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Asking a car's lowest price (opened as IWannerDiscountUtils opens it): a number that is not the user's needs its SMS code, and the enquiry is counted. */
@RunWith(RobolectricTestRunner.class)
public class AskingPriceActivityTest {

    @Test
    public void anotherNumberIsCheckedBySmsAndTheEnquiryCounted() throws Exception {
        ApiServer server = ApiServer.startForApp();
        // Clears any user left by earlier tests, since which path the page takes depends on who is
        // logged in.
        CommonGlobal.userinfo = null;
        AskingPriceActivity page = open();
        // The price only appears once the server's answer arrives, so the test polls instead of
        // asserting right after setup.
        waitFor(() -> page.tv_car_price.getText().toString().equals("当前报价26.80万"));
        assertEquals("已有0人通过此功能询到底价", page.tv_user_nums.getText().toString());

        page.et_phone_num.setText("12345678901");
        page.bt_commit.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        String mobile = "13800138033";
        page.et_phone_num.setText(mobile);
        page.bt_commit.performClick();
        waitFor(() -> page.ll_erification_code.getVisibility() == View.VISIBLE);
        page.tv_get_erification_code.performClick();
        // The server keeps the code it issued for each number; polling covers the time the request
        // takes.
        waitFor(() -> server.smsCode(mobile) != null);
        page.et_erification_code.setText(server.smsCode(mobile));
        page.bt_commit.performClick();
        // The number saved in preferences is the sign that the code was accepted.
        waitFor(() -> mobile.equals(SPUtils.getPhoneNumber()));

        AskingPriceActivity again = open();
        // A fresh page reads the count from the server again; it reads 1 only if the enquiry was
        // recorded.
        waitFor(() -> again.tv_user_nums.getText().toString().equals("已有1人通过此功能询到底价"));
    }

    /**
     * Builds the page as its opener would, with a car id, an empty series id and a city id, and
     * runs it through setup.
     */
    private static AskingPriceActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskingPriceActivity.class)
                .putExtra("car_id", "10033").putExtra("seriesid", "").putExtra("city_id", "3001");
        return Robolectric.buildActivity(AskingPriceActivity.class, intent).setup().get();
    }
}
