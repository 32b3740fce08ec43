package com.hyphenate.easeui.hx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseTestServer;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.xinrouter.XRouter;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private EaseTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new EaseTestServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void chatOpenedFromACarShowsTheCarCardAndTheTextTheUserSends() {
        // the extras the car detail screen hands over (EaseNotifyImpl.realStartHXFromVehicleDetail)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("userId", "service_desk_1");
        intent.putExtra("car_id", "98765");
        intent.putExtra("carname", "宝马3系 2019款 320Li");
        intent.putExtra("yearmilege", "2019年 | 3.2万公里");
        intent.putExtra("pircerStr", "25.80万");
        intent.putExtra("origin", "detail");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        EaseChatMessageList list = (EaseChatMessageList) activity.findViewById(R.id.message_list);
        EaseMessageAdapter adapter = list.getMessageAdapter();
        EMMessage card = adapter.getItem(adapter.getCount() - 1);
        assertTrue(card.getBooleanAttribute("car_detail", false));
        View row = adapter.getView(adapter.getCount() - 1, null, list);
        assertTrue(row instanceof EaseChatRowText);
        assertEquals(View.VISIBLE, row.findViewById(R.id.carbrief).getVisibility());
        assertEquals("宝马3系 2019款 320Li", ((TextView) row.findViewById(R.id.tv_carname)).getText().toString());
        assertEquals("25.80万", ((TextView) row.findViewById(R.id.tv_pircer)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_sendmessage)).setText("这辆车还在吗");
        activity.findViewById(R.id.btn_send).performClick();

        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("service_desk_1");
        List<EMMessage> messages = conversation.getAllMessages();
        EMMessage sent = messages.get(messages.size() - 1);
        assertEquals("这辆车还在吗", ((EMTextMessageBody) sent.getBody()).getMessage());
        // the IM server can't be reached: the message stays in the chat, marked as not sent
        assertEquals(EMMessage.Status.FAIL, sent.status());
        assertEquals(sent, adapter.getItem(adapter.getCount() - 1));
        View sentRow = adapter.getView(adapter.getCount() - 1, null, list);
        assertEquals("这辆车还在吗", ((TextView) sentRow.findViewById(R.id.tv_chatcontent)).getText().toString());
        assertEquals(View.VISIBLE, sentRow.findViewById(R.id.msg_status).getVisibility());
        assertEquals("", ((EditText) activity.findViewById(R.id.et_sendmessage)).getText().toString());
    }

    @Test
    public void consultantRouteWithNoExtrasTalksToTheStoredServiceDesk() {
        // the chat-history pick (ChatCarHistoryFragment) opens the route with no extras: the desk
        // comes from the IM config stored at start
        SPUtils.saveImConfig(RuntimeEnvironment.getApplication(), "{\"username\":\"service_desk_7\",\"nickname\":\"购车顾问\"}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.initRouter(host.getApplicationContext(), false);
        XRouterUtil.factory(host, XRouterConstant.getUri("carPurchasingConsultant", "/carPurchasingConsultant")).start();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());

        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("service_desk_7", activity.toChatUsername);
        assertNotNull(EMClient.getInstance().chatManager().getConversation("service_desk_7"));
    }
}
