/*
 * Gives a logged-in user a deal message, then ends the session on the server so that the first
 * load of DealMessageActivity fails with the expired-login toast. It then logs the same mobile
 * back in and drags the list down with synthetic touch events, waiting for the booking's text to
 * appear.
 */
package com.hyphenate.easeui.message.deal;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The deal messages: a load that failed leaves the list pullable, and the pull loads them. */
@RunWith(RobolectricTestRunner.class)
public class DealMessageActivityTest {

    @Test
    public void afterAFailedLoadPullingTheListLoadsTheDealMessages() throws Exception {
        String mobile = AppUser.login();
        AppUser.order("10001");                                  // a booked viewing: a deal message
        AppUser.post("/user_center/logout");                     // the session runs out on the server
        DealMessageActivity deals = AppUser.open(DealMessageActivity.class);
        AppUser.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        AppUser.login(mobile);                                   // signed in again, the user pulls the list down

        // The finger goes down at y 200, moves to 500 and then 900, and lifts at 900, with events
        // 50 ms apart at x 500. That is a 700-pixel downward drag on ptrListView meant to start a
        // reload.
        long now = SystemClock.uptimeMillis();
        float[] ys = {200, 500, 900, 900};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            deals.ptrListView.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 50, actions[i], 500, ys[i], 0));
        }
        AppUser.waitFor(deals, "预约看车成功");
    }
}
