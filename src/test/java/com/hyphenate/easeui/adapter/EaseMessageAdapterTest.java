/*
 * Builds one conversation with one saved message for each chat-row kind for a single peer. It then
 * asks EaseMessageAdapter for the view at every position and checks both the row class chosen and
 * one bound field in each row. received and card save their messages into the IM client's chat
 * manager under PEER before the adapter is created, and the adapter reads that conversation. The
 * expected classes in kinds follow the order in which the messages are saved, so adding or
 * reordering a message means updating the array and every index-based assertion together.
 */
package com.hyphenate.easeui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseChatShowRowText;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowCarAsk;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowCarCompare;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowCarDetail;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowCarHistory;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowCarRecommend;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowCustomConfigs;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowEnquiry;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowFastFunction;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowFinancialPreferences;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowJinRong;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowOnlinePay;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowPriceList;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVideoImage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EaseMessageAdapterTest {

    private static final String PEER = "rows_peer";

    /**
     * Creates an incoming text message from PEER and saves it at once, so it belongs to the
     * conversation the adapter loads. Callers set attributes on the returned instance afterwards.
     */
    private static EMMessage received(String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(PEER);
        message.addBody(new EMTextMessageBody(text));
        EMClient.getInstance().chatManager().saveMessage(message);
        return message;
    }

    /** A service card: msgtype.articles[0] with app_share. */
    private static EMMessage card(JSONObject appShare) throws Exception {
        // The body is a single space, so the row a card gets can only depend on the msgtype
        // attribute built below.
        EMMessage message = received(" ");
        JSONObject article = new JSONObject().put("title", "卡片").put("picurl", "").put("app_share", appShare);
        message.setAttribute("msgtype", new JSONObject().put("articles", new JSONArray().put(article)));
        return message;
    }

    /**
     * Reads a TextView's text by id inside an inflated row. If the id is missing or is not a
     * TextView, the test fails at that row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachKindOfMessageIsBoundByItsOwnChatRow() throws Exception {
        received("您好，请问有什么可帮您");
        // This is a sent message, not a received one. With car_detail set it is still expected to
        // get EaseChatRowText at position 1, showing its carname in tv_carname.
        EMMessage carCard = EMMessage.createTxtSendMessage(" ", PEER);
        carCard.setAttribute("car_detail", true);
        carCard.setAttribute("carname", "奥迪A4L");
        EMClient.getInstance().chatManager().saveMessage(carCard);
        // The same kind of text message, once marked with message_type_sent_is_show_txt, is
        // expected to get EaseChatShowRowText instead of EaseChatRowText.
        received("车辆推荐").setAttribute("message_type_sent_is_show_txt", true);
        received(" ").setAttribute("message_car_ask_str", "车况良好，无事故");
        EMMessage offer = received(" ");
        // Old price 12.5万 minus 11.8万 leaves 0.7万, which is the 7,000 the assertion on row 4
        // expects.
        offer.setAttribute("message_financial_preferences_mortgage_price", "3.5万");
        offer.setAttribute("message_financial_preferences_rel_pricer", "11.8万");
        offer.setAttribute("message_financial_preferences_old_pricer", "12.5万");
        received(" ").setAttribute("weichat", new JSONObject().put("ctrlType", "inviteEnquiry"));
        received(" ").setAttribute("message_type_recv_fast_function_str", "[\"怎么看车\",\"能贷款吗\"]");
        EMMessage recommend = received(" ");
        recommend.setAttribute("message_type_recv_is_car_recommend", true);
        recommend.setAttribute("message_car_recommend_str", "{\"code\":1,\"data\":{\"list\":[{\"carid\":\"1\",\"carserie\":\"大众\",\"carname\":\"朗逸\",\"price\":\"8.5万\",\"mileage\":\"2\",\"carnotime\":\"2018-05\"}]}}");
        // Each card's type string selects its row. In order, types 4, 5, 7, 9, 10, 6, 3 and 1 are
        // expected to become the classes at positions 8 to 15 of kinds.
        card(new JSONObject().put("type", "4").put("carname", "宝马X1").put("year", "2020年").put("mileage", "1万公里").put("price", "22万"));
        card(new JSONObject().put("type", "5").put("title", "维保记录").put("maintenance_report_info", new JSONObject()
                .put("last_query_time", "2024-01-01").put("last_query_time_des", "最近查询").put("info_list", new JSONArray()).put("bottom_lists", new JSONArray())));
        card(new JSONObject().put("type", "7").put("title", "亮点配置").put("entrance_text", "查看全部").put("custom_configs", new JSONArray()));
        card(new JSONObject().put("type", "9").put("title", "车辆对比").put("carname", "A").put("carname1", "B").put("img_url", "").put("img_url1", "")
                .put("year", "2019").put("year1", "2020").put("mileage", "1").put("mileage1", "2").put("price", "10万").put("price1", "12万").put("entrance_text", "去对比"));
        card(new JSONObject().put("type", "10").put("sale_name", "小王").put("show_txt", "定金").put("car_name", "思域").put("regist_date", "2019").put("millage", "2")
                .put("buttonTitle", "去支付").put("pay_price", "12345.5").put("car_pic", ""));
        card(new JSONObject().put("type", "6").put("sale_name", "小李").put("show_txt", "报价单").put("car_name", "卡罗拉").put("regist_date", "2018").put("millage", "3")
                .put("time", "3天内有效").put("buttonTitle", "查看报价").put("car_pic", ""));
        card(new JSONObject().put("type", "3").put("title", "分期购").put("mortgage_price", "首付2万").put("mortgage_price_des", "首付").put("price", "10万")
                .put("time_limit_des", "限时").put("month_price", "月供2000").put("entrance_text", "了解"));
        card(new JSONObject().put("type", "1").put("title", "检测视频"));

        // The adapter needs a real Context and a parent ListView, and a Robolectric activity run
        // through setup provides both.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        EaseMessageAdapter adapter = new EaseMessageAdapter(activity, PEER, list);
        Class<?>[] kinds = {EaseChatRowText.class, EaseChatRowText.class, EaseChatShowRowText.class, EaseChatRowCarAsk.class,
                EaseChatRowFinancialPreferences.class, EaseChatRowEnquiry.class, EaseChatRowFastFunction.class, EaseChatRowCarRecommend.class,
                EaseChatRowCarDetail.class, EaseChatRowCarHistory.class, EaseChatRowCustomConfigs.class, EaseChatRowCarCompare.class,
                EaseChatRowOnlinePay.class, EaseChatRowPriceList.class, EaseChatRowJinRong.class, EaseChatRowVideoImage.class};
        // The adapter must hold exactly one row per message saved above, no more and no fewer.
        assertEquals(kinds.length, adapter.getCount());
        View[] rows = new View[kinds.length];
        for (int i = 0; i < kinds.length; i++) {
            // Passing null as convertView makes the adapter build a new row, so the class check
            // sees the row chosen for that message rather than a recycled view.
            rows[i] = adapter.getView(i, null, list);
            assertEquals("row " + i, kinds[i], rows[i].getClass());
        }
        assertEquals("您好，请问有什么可帮您", text(rows[0], R.id.tv_chatcontent));
        // A plain text message keeps its carbrief view hidden.
        assertEquals(View.GONE, rows[0].findViewById(R.id.carbrief).getVisibility());
        assertEquals("奥迪A4L", text(rows[1], R.id.tv_carname));
        assertEquals("车辆推荐", text(rows[2], R.id.tv_chatcontent));
        assertEquals("车况良好，无事故", text(rows[3], R.id.tv_car_check));
        assertEquals("立享￥7,000 优惠", text(rows[4], R.id.tv_preferences_des));
        assertEquals("评价", text(rows[5], R.id.tv_go_enquiry));
        LinearLayout questions = (LinearLayout) rows[6].findViewById(R.id.ll_common_question);
        // The quick questions come from the JSON array string, and the last child of
        // ll_common_question is expected to hold the array's last entry.
        assertEquals("能贷款吗", ((TextView) questions.getChildAt(questions.getChildCount() - 1)).getText().toString());
        assertEquals("大众 朗逸", text(rows[7], R.id.tv_car_name));
        assertEquals("宝马X1", text(rows[8], R.id.car_whole_name));
        assertEquals("最近查询", text(rows[9], R.id.tv_last_query_time_des));
        assertEquals("亮点配置", text(rows[10], R.id.tv_custom_configs_title));
        assertEquals("12万", text(rows[11], R.id.tv_price2));
        // pay_price 12345.5 is expected to be shown with thousands grouping and two decimals.
        assertEquals("在线支付 ¥12,345.50", text(rows[12], R.id.tv_online_pay));
        assertEquals("3天内有效", text(rows[13], R.id.tv_car_validity_time));
        assertEquals("月供2000", text(rows[14], R.id.tv_month_price));
        assertEquals("检测视频", text(rows[15], R.id.tv_title));
    }
}
