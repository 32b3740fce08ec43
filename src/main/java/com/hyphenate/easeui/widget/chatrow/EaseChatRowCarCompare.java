/*
 * Renders a chat row comparing two cars, read from the first entry of the "articles" array inside
 * the message's "msgtype" JSON attribute. Keys without a suffix fill the first column, and keys
 * ending in "1" fill the second. Images load asynchronously through XImageLoader while text is set
 * at once. onSetUpView relies on the views bound in onFindViewById and ends with
 * handleTextMessage. That method shows send progress for outgoing messages and sends a read
 * receipt for unread incoming one-to-one messages.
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

import org.json.JSONObject;

public class EaseChatRowCarCompare extends EaseChatRow {
    public TextView tv_car_compare_title, tv_carname1, tv_carname2, tv_year_mileage1, tv_year_mileage2,
            tv_price1, tv_price2, tv_entrance;
    public ImageView iv_car_compare_icon1, iv_car_compare_icon2;
    /**
     * Holds the value returned by inflate; because a parent is passed, that value is this row
     * itself rather than the layout's own root.
     */
    public View rootView;

    public EaseChatRowCarCompare(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        rootView = inflater.inflate(R.layout.ease_chat_row_car_compare, this);
    }

    @Override
    public void onFindViewById() {
        tv_car_compare_title = (TextView) findViewById(R.id.tv_car_compare_title);
        iv_car_compare_icon1 = (ImageView) findViewById(R.id.iv_car_compare_icon1);
        tv_carname1 = (TextView) findViewById(R.id.tv_carname1);
        tv_year_mileage1 = (TextView) findViewById(R.id.tv_year_mileage1);
        tv_price1 = (TextView) findViewById(R.id.tv_price1);
        iv_car_compare_icon2 = (ImageView) findViewById(R.id.iv_car_compare_icon2);
        tv_carname2 = (TextView) findViewById(R.id.tv_carname2);
        tv_year_mileage2 = (TextView) findViewById(R.id.tv_year_mileage2);
        tv_price2 = (TextView) findViewById(R.id.tv_price2);
        tv_entrance = (TextView) findViewById(R.id.tv_entrance);
    }

    @Override
    public void onSetUpView() {
        try {
            // Walks msgtype, then articles[0], then app_share. A missing key, an empty array or a
            // non-object first entry throws, and the catch below stops filling at that point.
            JSONObject jsonObject = ((JSONObject) message.getJSONObjectAttribute("msgtype").
                    getJSONArray("articles").get(0)).getJSONObject("app_share");
            tv_car_compare_title.setText(jsonObject.getString("title"));
            tv_carname1.setText(jsonObject.getString("carname"));
            tv_carname2.setText(jsonObject.getString("carname1"));
            // Each call only starts a load, and the bitmap is placed into the image view later;
            // both loads use the row's context.
            XImageLoader.getInstance.with(context).load(jsonObject.getString("img_url")).into(iv_car_compare_icon1);
            XImageLoader.getInstance.with(context).load(jsonObject.getString("img_url1")).into(iv_car_compare_icon2);
            // Joins two fields with a bar: year "2018" and mileage "30000 km" become "2018 | 30000
            // km". Each column needs both keys, or the whole fill stops here.
            tv_year_mileage1.setText(jsonObject.getString("year") + " | " + jsonObject.getString("mileage"));
            tv_year_mileage2.setText(jsonObject.getString("year1") + " | " + jsonObject.getString("mileage1"));
            tv_price1.setText(jsonObject.getString("price"));
            tv_price2.setText(jsonObject.getString("price1"));
            tv_entrance.setText(jsonObject.getString("entrance_text"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        handleTextMessage();
    }

    public void handleTextMessage() {
        if (message.direct() == EMMessage.Direct.SEND) {

            setMessageSendCallback();
            switch (message.status()) {
                case CREATE:
                    // CREATE and FAIL show the status view without the spinner, SUCCESS hides
                    // both, and INPROGRESS shows only the spinner. Any other state leaves both
                    // views as they are.
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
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
        // 1.5 dp at density 3 gives 4.5 + 0.5 = 5.0, which becomes 5.
        return (int) (dpValue * scale + 0.5);
    }

    public class AutoLinkSpan extends ClickableSpan {
        public String mSpan;

        public AutoLinkSpan(String span) {
            this.mSpan = span;
        }

        @Override
        public void onClick(View widget) {
            // When no provider is registered, the click is ignored.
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
