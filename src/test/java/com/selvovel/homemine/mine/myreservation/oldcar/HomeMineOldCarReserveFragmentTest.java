package com.selvovel.homemine.mine.myreservation.oldcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.homemine.mine.myreservation.ReserveActivity;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.solrino.commonbusiness.login.LoginSmsFragment;
import com.solrino.commonbusiness.login.UserLoginActivity;
import com.solrino.usedcar.R;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** My reservations, used-car page: the user's booked viewings are listed as rows in the pager's page. */
@RunWith(RobolectricTestRunner.class)
public class HomeMineOldCarReserveFragmentTest {

    @Test
    public void theUsersReservationIsListed() throws Exception {
        ApiServer server = ApiServer.startForApp();
        String mobile = "13912340031";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserLoginActivity.class).putExtra("login_from_activity", "test");
        LoginSmsFragment sms = (LoginSmsFragment) Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get().loginSmsFragment;
        sms.etPhone.setText(mobile);
        sms.sendVerifycode.performClick();
        waitFor(() -> server.smsCode(mobile) != null);
        sms.etVerifyCode.setText(server.smsCode(mobile));
        sms.btnLogin.performClick();
        waitFor(UserUtils::isLogin);

        // the user books a viewing of car 10003
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("carid", "10003");
        params.put("arrive_date", "2025-07-01");
        AtomicBoolean booked = new AtomicBoolean();
        HttpSender.sendPost(Global.urlConfig.getUrl_car_reservation_submit(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                booked.set(content.contains("reservation_id"));
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
            }
        });
        waitFor(booked::get);

        ReserveActivity page = Robolectric.buildActivity(ReserveActivity.class).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) page.findViewById(R.id.alj)).getRefreshableView();
        waitFor(() -> list.getChildCount() > 0);
        assertTrue(list.getHeight() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.old_reserve_seller_name)).getText().length() > 0);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("not reached", condition.getAsBoolean());
    }
}
