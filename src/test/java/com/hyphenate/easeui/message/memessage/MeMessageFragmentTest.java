package com.hyphenate.easeui.message.memessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.EaseTestServer;
import com.hyphenate.easeui.R;
import com.sankuai.waimai.router.Router;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.modules.dependence.base.BaseU2Fragment;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MeMessageFragmentTest {

    /** The main screen's stand-in: a BaseActivity that shows one tab. */
    public static class TabHost extends BaseActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            isNoAddSwipeBack = true;
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(R.id.container);
            setContentView(content);
        }

        @Override
        public BaseActivity getThis() {
            return this;
        }

        @Override
        public void onClick(View v) {
        }
    }

    private EaseTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new EaseTestServer(RuntimeEnvironment.getApplication());
        UserLoginResponseInfo user = new UserLoginResponseInfo();
        user.setX("x");
        user.setU("u");
        CommonGlobal.userinfo = user;
    }

    @After
    public void tearDown() {
        CommonGlobal.userinfo = null;
        server.stop();
    }

    @Test
    public void messageTabListsTheCategoriesOfTheResponseWithTheirUnreadDots() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        server.responses.put("/user_message/get_unread_message_count", "{\"code\":1,\"message\":\"\",\"data\":{"
                + "\"diff_message\":{\"title\":\"宝马3系降价了\",\"date\":\"" + now + "\",\"message_count\":\"3\",\"unread_message_count\":\"2\",\"diff_price\":\"降1.2万\"},"
                + "\"sales_message\":{\"title\":\"订单已付款\",\"date\":\"" + (now - 60) + "\",\"message_count\":\"1\",\"unread_message_count\":\"0\"},"
                + "\"sold_message\":{\"title\":\"无消息\",\"date\":\"" + now + "\",\"message_count\":\"0\",\"unread_message_count\":\"0\"},"
                + "\"total_unread_message\":\"2\"}}");

        BaseU2Fragment tab = Router.getService(IEaseNotify.class, "ease_notify").creatMessageFragment();
        TabHost host = Robolectric.buildActivity(TabHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, tab).commitNow();

        LinearLayout list = (LinearLayout) tab.getView().findViewById(R.id.msg_parent);
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Map<String, View> rows = new HashMap<String, View>();
        List<String> order = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
            rows.put(name, row);
            order.add(name);
        }
        // a category with no messages is left out; newer rows come first
        assertFalse(rows.containsKey("已售通知"));
        assertTrue(order.indexOf("降价通知") >= 0 && order.indexOf("降价通知") < order.indexOf("交易消息"));
        View priceDrop = rows.get("降价通知");
        assertEquals(View.VISIBLE, priceDrop.findViewById(R.id.tv_reddot).getVisibility());
        assertEquals("宝马3系降价了", ((TextView) priceDrop.findViewById(R.id.tv_name_msg)).getText().toString());
        assertEquals("降1.2万", ((TextView) priceDrop.findViewById(R.id.tv_jiangjia)).getText().toString());
        View deal = rows.get("交易消息");
        assertEquals(View.GONE, deal.findViewById(R.id.tv_reddot).getVisibility());
        // the tab shows no back button; the login button is for logged-out users
        assertEquals(View.GONE, tab.getView().findViewById(R.id.imgBtBack).getVisibility());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.btn_msg_login).getVisibility());
        assertTrue(server.hits.containsKey("/user_message/get_unread_message_count"));
    }
}
