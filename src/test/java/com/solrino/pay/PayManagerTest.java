/*
 * Checks that both payment routes in PayManager report an unpaid order through the caller's
 * OnPayCallBack. Outcome records what the callback receives. The Alipay test polls the main looper
 * until an answer arrives. The WeChat test plays WeChat's part itself by building
 * WXPayEntryActivity and handing it a cancel answer.
 */
package com.solrino.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.solrino.usedcar.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * alipay / wxpay: an order paid through PayManager ends unpaid in the caller's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {

    /**
     * The fields are volatile so that the test's polling loop sees values set from another thread.
     * paid stays null until either method runs, which the tests read as "no answer yet".
     */
    static class Outcome implements PayManager.OnPayCallBack {
        volatile Boolean paid;
        volatile int status;
        volatile Object source;
        volatile boolean onMainThread;

        @Override
        public void onSuccess(Object callBack) {
            paid = true;
            source = callBack;
        }

        @Override
        public void onFail(Object callBack, int resultStatus) {
            // Only onFail records the thread, so the UI-thread assertion covers the failure path
            // alone.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            source = callBack;
            status = resultStatus;
            paid = false;
        }
    }

    @Test
    public void alipayOrderEndsUnpaidOnTheUiThread() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Outcome outcome = new Outcome();

        PayManager.getInstance().payAli(activity, "app_id=2021&biz_content={}&sign=abc", outcome);

        // Polls for up to 10 s, idling the main looper each round so that an answer posted to it
        // gets delivered.
        long deadline = System.currentTimeMillis() + 10000;
        while (outcome.paid == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Boolean.FALSE, outcome.paid);
        assertEquals(4000, outcome.status);
        assertTrue(outcome.onMainThread);
        // On the Alipay path the source handed back is the Outcome callback itself, checked by
        // identity.
        assertTrue(outcome.source == outcome);
    }

    @Test
    public void weChatOrderEndsUnpaidWhenWeChatAnswersCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Outcome outcome = new Outcome();
        PayManager.getInstance().payWechat(activity, "wx0001", "1900000109", "wx201410272009395522657a690389285100",
                "Sign=WXPay", "5K8264ILTKCH16CQ2502SI8ZNMTM67VS", "1412000000", "C380BEC2BFD727A4B6845133519F3AD6", outcome);
        // After payWechat the WeChat handle must be set, and paid is still null because no answer
        // has come yet.
        assertNotNull(PayManager.getInstance().getWX());
        assertEquals(null, outcome.paid);

        // WeChat starts the app's WXPayEntryActivity with its answer; the user left the cashier.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp answer = new PayResp();
        answer.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(answer);

        assertEquals(Boolean.FALSE, outcome.paid);
        // The status is the answer's errCode, -2 for a user cancel, and the source is that same
        // PayResp object.
        assertEquals(-2, outcome.status);
        assertTrue(outcome.source == answer);
        // The entry activity finishes itself once it has passed the answer on.
        assertTrue(entry.isFinishing());
    }
}
