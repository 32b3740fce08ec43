package com.hyphenate.easeui.message.deal;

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

        AppUser.drag(deals.ptrListView, false);
        AppUser.waitFor(deals, "预约看车成功");
    }
}
