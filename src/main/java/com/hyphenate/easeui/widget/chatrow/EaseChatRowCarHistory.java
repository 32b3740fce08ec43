/*
 * Renders a chat row with a car history report. It shows a title, the last query time and its
 * description, up to three info items with icons, up to three bottom items each with a title, text
 * and value, and an entrance text. All data comes from app_share.maintenance_report_info under the
 * first "articles" entry of the message's "msgtype" JSON attribute. onFindViewById binds the fixed
 * three-slot views, and onSetUpView fills them by list index. handleTextMessage then registers the
 * send callback for outgoing messages or sends a read receipt for unread incoming one-to-one
 * messages.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.exceptions.HyphenateException;
import com.selvovel.imageloader.XImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

public class EaseChatRowCarHistory extends EaseChatRow {
    /**
     * Each numbered group forms three fixed slots, where slot 1, 2 or 3 shows index 0, 1 or 2 of
     * its JSON list. Icons and info text follow info_list, and item title, text and value follow
     * bottom_lists.
     */
    public TextView tv_car_history_title, tv_last_query_time, tv_last_query_time_des; // CarFax订阅车况报告
    // 第一项,第二项,第三项
    public ImageView iv_car_history_info_icon1, iv_car_history_info_icon2, iv_car_history_info_icon3;
    public ImageView iv_car_history_info_auth1, iv_car_history_info_auth2, iv_car_history_info_auth3;
    public TextView tv_car_history_info_info1, tv_car_history_info_info2, tv_car_history_info_info3; // 左边的值
    public TextView tv_car_history_item_title1, tv_car_history_item_title2, tv_car_history_item_title3; // 标题
    public TextView tv_car_history_item_desc_str1, tv_car_history_item_desc_str2, tv_car_history_item_desc_str3; // 描述里面的文字
    public TextView tv_car_history_item_val1, tv_car_history_item_val2, tv_car_history_item_val3; // 描述里面的数字
    public TextView tv_entrance;

    public EaseChatRowCarHistory(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        // The layout must contain every id looked up below; a missing id gives a null field, and
        // the matching setText in onSetUpView then throws into its catch.
        inflater.inflate(R.layout.ease_chat_row_car_history, this);
    }

    @Override
    public void onFindViewById() {
        tv_car_history_title = (TextView) findViewById(R.id.tv_car_history_title);
        tv_last_query_time = (TextView) findViewById(R.id.tv_last_query_time);
        tv_last_query_time_des = (TextView) findViewById(R.id.tv_last_query_time_des);
        iv_car_history_info_icon1 = (ImageView) findViewById(R.id.iv_car_history_info_icon1);
        iv_car_history_info_auth1 = (ImageView) findViewById(R.id.iv_car_history_info_auth1);
        tv_car_history_info_info1 = (TextView) findViewById(R.id.tv_car_history_info_info1);
        iv_car_history_info_icon2 = (ImageView) findViewById(R.id.iv_car_history_info_icon2);
        iv_car_history_info_auth2 = (ImageView) findViewById(R.id.iv_car_history_info_auth2);
        tv_car_history_info_info2 = (TextView) findViewById(R.id.tv_car_history_info_info2);
        iv_car_history_info_icon3 = (ImageView) findViewById(R.id.iv_car_history_info_icon3);
        iv_car_history_info_auth3 = (ImageView) findViewById(R.id.iv_car_history_info_auth3);
        tv_car_history_info_info3 = (TextView) findViewById(R.id.tv_car_history_info_info3);
        tv_car_history_item_title1 = (TextView) findViewById(R.id.tv_car_history_item_title1);
        tv_car_history_item_desc_str1 = (TextView) findViewById(R.id.tv_car_history_item_desc_str1);
        tv_car_history_item_val1 = (TextView) findViewById(R.id.tv_car_history_item_val1);
        tv_car_history_item_title2 = (TextView) findViewById(R.id.tv_car_history_item_title2);
        tv_car_history_item_desc_str2 = (TextView) findViewById(R.id.tv_car_history_item_desc_str2);
        tv_car_history_item_val2 = (TextView) findViewById(R.id.tv_car_history_item_val2);
        tv_car_history_item_title3 = (TextView) findViewById(R.id.tv_car_history_item_title3);
        tv_car_history_item_desc_str3 = (TextView) findViewById(R.id.tv_car_history_item_desc_str3);
        tv_car_history_item_val3 = (TextView) findViewById(R.id.tv_car_history_item_val3);
        tv_entrance = (TextView) findViewById(R.id.tv_entrance);
    }

    @Override
    public void onSetUpView() {
        try {
            // Walks msgtype, then articles[0], then app_share, then maintenance_report_info. Any
            // missing key or non-object entry throws before any text is set.
            JSONArray jsonArray = message.getJSONObjectAttribute("msgtype").getJSONArray("articles");
            JSONObject itemJsonObjectBig = (JSONObject) jsonArray.get(0);
            JSONObject optJSONObject = itemJsonObjectBig.getJSONObject("app_share");
            JSONObject optJSONObject_maintenanec = optJSONObject.getJSONObject("maintenance_report_info");
            // Both lists are required, because getJSONArray throws on a missing key. A failure
            // here stops the fill before the title or query time is shown.
            JSONArray optJSONArray_info = optJSONObject_maintenanec.getJSONArray("info_list");
            JSONArray optJSONArray_btm = optJSONObject_maintenanec.getJSONArray("bottom_lists");

            tv_car_history_title.setText(optJSONObject.getString("title"));
            tv_last_query_time.setText(optJSONObject_maintenanec.getString("last_query_time"));
            tv_last_query_time_des.setText(optJSONObject_maintenanec.getString("last_query_time_des"));
            // Entries map to slots by index. A list of two leaves slot 3 showing whatever the
            // reused row had. With five entries, indexes 3 and 4 are still read and cast but shown
            // nowhere.
            if (optJSONArray_info != null && optJSONArray_info.length() > 0) {
                for (int i = 0; i < optJSONArray_info.length(); i++) {
                    // A non-object element fails this cast with ClassCastException, which the
                    // general catch below also absorbs.
                    JSONObject item_json = (JSONObject) optJSONArray_info.get(i);
                    if (i == 0) {
                        // Each icon load only starts here, and the bitmap arrives later; the title
                        // text is set at once. A missing img_url or title key stops the loop at
                        // this entry.
                        XImageLoader.getInstance.with(context).load(item_json.getString("img_url")).into(iv_car_history_info_icon1);
                        tv_car_history_info_info1.setText(item_json.getString("title"));
                    } else if (i == 1) {
                        XImageLoader.getInstance.with(context).load(item_json.getString("img_url")).into(iv_car_history_info_icon2);
                        tv_car_history_info_info2.setText(item_json.getString("title"));
                    } else if (i == 2) {
                        XImageLoader.getInstance.with(context).load(item_json.getString("img_url")).into(iv_car_history_info_icon3);
                        tv_car_history_info_info3.setText(item_json.getString("title"));
                    }
                }
            }
            if (optJSONArray_btm != null && optJSONArray_btm.length() > 0) {
                for (int i = 0; i < optJSONArray_btm.length(); i++) {
                    // The same cast rule applies here: a non-object entry throws and ends the
                    // fill, leaving the later slots and the entrance text unchanged.
                    JSONObject item_json = (JSONObject) optJSONArray_btm.get(i);
                    if (i == 0) {
                        // Each bottom entry needs title, desc_str and val. A missing key stops at
                        // that entry, so earlier slots show new data while later ones keep old
                        // text.
                        tv_car_history_item_title1.setText(item_json.getString("title"));
                        tv_car_history_item_desc_str1.setText(item_json.getString("desc_str"));
                        tv_car_history_item_val1.setText(item_json.getString("val"));
                    } else if (i == 1) {
                        tv_car_history_item_title2.setText(item_json.getString("title"));
                        tv_car_history_item_desc_str2.setText(item_json.getString("desc_str"));
                        tv_car_history_item_val2.setText(item_json.getString("val"));
                    } else if (i == 2) {
                        tv_car_history_item_title3.setText(item_json.getString("title"));
                        tv_car_history_item_desc_str3.setText(item_json.getString("desc_str"));
                        tv_car_history_item_val3.setText(item_json.getString("val"));
                    }
                }
            }
            // Set last, so any earlier failure leaves the entrance text as it was.
            tv_entrance.setText(optJSONObject.getString("entrance_text"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try block, so read receipts are still sent when the report JSON is
        // incomplete.
        handleTextMessage();
    }

    public void handleTextMessage() {
        if (message.direct() == EMMessage.Direct.SEND) {

            setMessageSendCallback();
            // No status case changes a view here, so the row's views keep their current visibility
            // whatever the send state.
            switch (message.status()) {
                case CREATE:
                    break;
                case SUCCESS:
                    break;
                case FAIL:
                    break;
                case INPROGRESS:
                    break;
                default:
                    break;
            }
        } else {
            // Only unacknowledged one-to-one messages get a read receipt; group and chat-room
            // messages are skipped, and a failed acknowledgement is only logged.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onUpdateView() {
        // Refreshes the whole list through the adapter rather than redrawing just this row.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBubbleClick() {
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public int dipTopx(Context ctx, double dpValue) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        // Adds 0.5 before the int cast so positive values round to the nearest pixel. For example,
        // 6 dp at density 2.625 gives 15.75 + 0.5 = 16.25, which becomes 16.
        return (int) (dpValue * scale + 0.5);
    }

    public class AutoLinkSpan extends ClickableSpan {
        public String mSpan;

        public AutoLinkSpan(String span) {
            this.mSpan = span;
        }

        @Override
        public void onClick(View widget) {
            // When no provider is registered, the click is ignored. Otherwise the span's stored
            // text goes to the provider's onWebClick.
            if (EaseUI.getInstance().getAutoLinkClickProvider() != null) {
                EaseUI.getInstance().getAutoLinkClickProvider().onWebClick(mSpan);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Link text is drawn in a fixed color and underlined, replacing the paint's default
            // link styling.
            ds.setColor(Color.parseColor("#00acff"));
            ds.setUnderlineText(true);
        }
    }
}
