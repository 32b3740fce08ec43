/*
 * Opens the feedback page through its route on a plain host activity and waits for the five
 * feedback types to load. A submit with no text only toasts and leaves the page open. With a type
 * picked, text typed and a mobile number entered, a second submit closes the page.
 */
package com.selvovel.homemine.mine.setting.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback (route mineFeedback): the server's types, empty text refused, a filled one sent. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void feedbackRouteLoadsTheTypesRefusesEmptyTextAndSendsAFilledOne() throws Exception {
        ApiServer.startForApp();
        // The bare host only starts the route. AppUser.next then hands back the FeedBackActivity
        // that the route started, so every check below works on that page instance.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouterUtil.factory(host, XRouterConstant.getUri("mineFeedback", "/mineFeedback")).start();
        FeedBackActivity page = AppUser.next(host, FeedBackActivity.class);

        // The types arrive after a request, so the test polls until all five are in before it
        // reads the first type's name.
        AppUser.waitFor(() -> page.labelList.size() == 5);
        assertEquals("功能建议", page.labelList.get(0).getName());

        page.tvSubmit.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        page.typeAdapter.onItemClickListener.onClick(page.rvType, 2);
        // The text has spaces around it but is not empty once trimmed, so this submit goes past
        // the empty-text check that stopped the first one.
        page.etContent.setText("  列表翻页很慢 ");
        page.etMobile.setText("13800138000");
        page.tvSubmit.performClick();
        AppUser.waitFor(page::isFinishing);
        assertFalse(page.labelList.get(0).isChecked);
    }
}
