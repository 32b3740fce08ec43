/*
 * Fills the message centre from two sources: a push saved on the device through
 * PushUtils.saveMsgCache, and the server's rows for the logged-in user. Both tests build
 * MeMessageActivity and wait, using row, until the named rows appear under msg_parent. They then
 * check each row's text, date and red dot. For the recommendation they also check that a click
 * opens RecommendMessageActivity listing that one stored message.
 */
package com.hyphenate.easeui.message.memessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.usedcar.apiserver.AppUser;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.message.recommend.RecommendMessageActivity;
import com.selvovel.commonmodules.bean.db.MyMsgBean;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.mine.message.MyMsgBeanDaoHelper;
import com.selvovel.commonmodules.utils.PushUtils;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The message centre lists a recommendation push stored on the device beside the server's rows; its row opens the list. */
@RunWith(RobolectricTestRunner.class)
public class MeMessageFragmentTest {

    @Test
    public void storedRecommendationShowsInTheMessageCentreAndItsRowOpensTheList() throws Exception {
        AppUser.login("13700003301");
        UMessage push = new UMessage();
        push.msg_id = "push-1";
        push.title = "为您推荐：准新车宝马3系";
        push.text = "车况好，价格低";
        push.extra = Collections.singletonMap("type", "2");
        // The push is written to the local store here, and the test reads it back through
        // MyMsgBeanDaoHelper to get its stored time.
        PushUtils.saveMsgCache(RuntimeEnvironment.getApplication(), push);

        MeMessageActivity centre = Robolectric.buildActivity(MeMessageActivity.class).setup().get();
        LinearLayout rows = centre.findViewById(R.id.msg_parent);
        // Waiting for the 活动消息 row as well as the stored one means both sources have been shown
        // before the assertions run.
        AppUser.waitFor(() -> row(rows, "精选推荐") != null && row(rows, "活动消息") != null);
        assertEquals("为您推荐：准新车宝马3系", ((TextView) row(rows, "精选推荐").findViewById(R.id.tv_name_msg)).getText().toString());
        // dated when it was stored ("yyyy/MM/dd HH:mm"): today, at that time
        String stored = U2Gson.getInstance().fromJson(new MyMsgBeanDaoHelper().getRecommendMsg().get(0).getData(), MyMsgBean.MsgInfo.class).getTime();
        // The prefix "yyyy/MM/dd " is 11 characters, so substring(11) keeps HH:mm. A message
        // stored today is expected to show as 今天 followed by that time.
        assertEquals("今天" + stored.substring(11), ((TextView) row(rows, "精选推荐").findViewById(R.id.tv_date)).getText().toString());

        row(rows, "精选推荐").performClick();
        // getNextStartedActivity gives the intent fired by the click, or null if there was none,
        // in which case the next line fails.
        Intent opened = shadowOf(centre).getNextStartedActivity();
        assertEquals(RecommendMessageActivity.class.getName(), opened.getComponent().getClassName());
        RecommendMessageActivity list = Robolectric.buildActivity(RecommendMessageActivity.class, opened).setup().get();
        // Exactly one stored recommendation is expected, so the empty view must be hidden.
        AppUser.waitFor(() -> list.mAdapter.getCount() == 1);
        assertEquals(View.GONE, list.llEmpty.getVisibility());
        assertTrue(list.list.get(0).getData().contains("准新车宝马3系"));
    }

    /** A liked car whose price was cut: the message centre shows the price-cut row, with the cut, unread. */
    @Test
    public void aLikedCarCutInPriceShowsThePriceCutRow() throws Exception {
        AppUser.login();
        // Adds car 10001 to the user's list on the server, and that is what produces the price-cut
        // row.
        AppUser.post("/car_view_list/add_car", "carid", "10001");

        MeMessageActivity centre = Robolectric.buildActivity(MeMessageActivity.class).setup().get();
        LinearLayout rows = centre.findViewById(R.id.msg_parent);
        AppUser.waitFor(() -> row(rows, "降价通知") != null);
        View cut = row(rows, "降价通知");
        assertTrue(((TextView) cut.findViewById(R.id.tv_name_msg)).getText().toString().endsWith("降价0.70万"));
        assertEquals("0.70万", ((TextView) cut.findViewById(R.id.tv_jiangjia)).getText().toString());
        assertEquals(View.VISIBLE, cut.findViewById(R.id.tv_reddot).getVisibility());
    }

    /**
     * Returns the first child whose tv_name text equals name, or null when none matches, which
     * lets waitFor poll it while rows are still loading. Every child must contain a tv_name
     * TextView, or the cast fails.
     */
    private static View row(LinearLayout rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }
}
