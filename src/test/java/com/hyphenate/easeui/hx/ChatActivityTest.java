/*
 * Drives the chat's two entry points through Robolectric: the consulting button on a car's details
 * page, and EaseNotifyImpl's market entry. Each test logs in through AppUser, opens
 * VehicleDetailsActivity with openDetails, captures the ChatActivity intent that is fired by using
 * next, and builds the chat from that captured intent. AppUser.waitFor polls until background
 * loads finish, so the order of details page, then chat, then assertions has to hold.
 */
package com.hyphenate.easeui.hx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.solrino.usedcar.apiserver.AppUser;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.impl.EaseNotifyImpl;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.details.cardetails.VehicleDetailsActivity;
import com.selvovel.u2market.chatcarhistory.ChatCarHistoryFragment;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The chat's entries log the user's IM account in and open the chat with its car and consultant. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void consultingFromACarsDetailsOpensTheChatWithThatCarAndKeepsWhatTheUserSends() throws Exception {
        AppUser.login("13700003302");
        VehicleDetailsActivity details = openDetails("10001");
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_include_bottom_right).getVisibility()); // shown for a car on sale
        details.findViewById(R.id.tv_include_bottom_right).performClick(); // the online-consulting button
        // Waits for the intent aimed at ChatActivity, which must carry the car's id as car_id.
        Intent started = next(details, ChatActivity.class);
        assertEquals("10001", started.getStringExtra("car_id"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
        assertTrue(chat.toChatUsername, chat.toChatUsername.startsWith("kefu_")); // the city's consultant
        // Building the activity through setup alone is expected to leave the IM client connected.
        assertTrue(EMClient.getInstance().isConnected());

        // reduce((a, b) -> b) keeps the last message that carries car_detail, so when there are
        // several car cards the newest one is checked. get fails the test if there is none.
        EMMessage card = EMClient.getInstance().chatManager().getConversation(chat.toChatUsername).getAllMessages().stream()
                .filter(m -> m.getBooleanAttribute("car_detail", false)).reduce((a, b) -> b).get();
        assertEquals("10001", card.getStringAttribute("car_id", ""));
        assertEquals(details.mDetailCarViewBean.getCarname(), card.getStringAttribute("carname", ""));

        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("这辆车还在吗");
        // The click goes through the activity's own send path. The sent message is then expected
        // as the conversation's last entry, already in SUCCESS status.
        chat.findViewById(R.id.btn_send).performClick();
        List<EMMessage> messages = EMClient.getInstance().chatManager().getConversation(chat.toChatUsername).getAllMessages();
        EMMessage sent = messages.get(messages.size() - 1);
        assertEquals("这辆车还在吗", ((EMTextMessageBody) sent.getBody()).getMessage());
        assertEquals(EMMessage.Status.SUCCESS, sent.status());
    }

    @Test
    public void browsingHistoryOfTheMarketsChatListsTheCarsTheUserViewed() throws Exception {
        AppUser.login("13700003303");
        Activity viewed = openDetails("10002");
        // the market's IM entry opens the chat with the service desk
        new EaseNotifyImpl().startHXFromMarketOrHome(viewed, "market_photo", "market_im_photo", "", "", "1", null);
        Intent started = next(viewed, ChatActivity.class);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
        // The chat's target must be one of the accounts kept in the IM config preferences.
        assertTrue(SPUtils.getImConfig(RuntimeEnvironment.getApplication()).contains(chat.toChatUsername));

        chat.tv_chat_car_history.performClick();
        // history returns null until the fragment tagged chatCarHistoryFragment is attached, so
        // the wait covers both its attachment and the loading of its list.
        AppUser.waitFor(() -> history(chat) != null && history(chat).mAdapter.getCount() > 0);
        assertEquals("10002", history(chat).list.get(0).getCarid());
    }

    private static ChatCarHistoryFragment history(ChatActivity chat) {
        return (ChatCarHistoryFragment) chat.getSupportFragmentManager().findFragmentByTag("chatCarHistoryFragment");
    }

    /**
     * Starts the details screen through the router from a plain activity and rebuilds it from the
     * intent the router fired. It returns only once mDetailCarViewBean has loaded, so callers can
     * read it.
     */
    private static VehicleDetailsActivity openDetails(String carId) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        XRouterUtil.factory(caller, XRouterConstant.getUri("carDetail", "/carDetail")).putExtra("car_id", carId).start();
        VehicleDetailsActivity details = Robolectric.buildActivity(VehicleDetailsActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        AppUser.waitFor(() -> details.mDetailCarViewBean != null);
        return details;
    }

    /**
     * Polls the activity's started intents until one targets wanted. getNextStartedActivity
     * removes each intent it returns, so intents for other screens are skipped for good. The
     * one-element array lets the lambda record what it found.
     */
    private static Intent next(Activity from, Class<?> wanted) throws Exception {
        Intent[] found = new Intent[1];
        AppUser.waitFor(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null && wanted.getName().equals(intent.getComponent().getClassName())) {
                found[0] = intent;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
