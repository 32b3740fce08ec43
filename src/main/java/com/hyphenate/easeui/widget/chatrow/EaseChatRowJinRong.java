/*
 * Renders a financing offer card from a JSON object attribute named msgtype, reading the app_share
 * object of its first article. Seven text views take their values from app_share keys, and the
 * list price is drawn struck through. Any exception while reading is caught and printed, leaving
 * the remaining views as they were; examples are a missing key, an empty articles array or a
 * missing attribute. handleTextMessage then runs in every case to register the send callback or
 * acknowledge reading.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONObject;

public class EaseChatRowJinRong extends EaseChatRow {

    /**
     * Each view is filled from the app_share key of the same name, except tv_fenqi_title from
     * title and tv_entrance from entrance_text.
     */
    public TextView tv_fenqi_title, tv_mortgage_price, tv_mortgage_price_des, tv_price, tv_time_limit_des, tv_month_price, tv_entrance;

    public EaseChatRowJinRong(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(com.hyphenate.easeui.R.layout.item_chat_jinrong, this);
    }

    @Override
    public void onFindViewById() {
        tv_fenqi_title = (TextView) findViewById(com.hyphenate.easeui.R.id.tv_fenqi_title);
        tv_mortgage_price = (TextView) findViewById(com.hyphenate.easeui.R.id.tv_mortgage_price);
        tv_mortgage_price_des = (TextView) findViewById(com.hyphenate.easeui.R.id.tv_mortgage_price_des);
        tv_price = (TextView) findViewById(com.hyphenate.easeui.R.id.tv_price);
        tv_time_limit_des = (TextView) findViewById(com.hyphenate.easeui.R.id.tv_time_limit_des);
        tv_month_price = (TextView) findViewById(com.hyphenate.easeui.R.id.tv_month_price);
        tv_entrance = (TextView) findViewById(com.hyphenate.easeui.R.id.tv_entrance);
    }

    @Override
    public void onSetUpView() {
        // Keys are read one at a time, so a missing key stops filling at that point: views set
        // before it show new values and the rest keep their old ones.
        try {
            JSONObject msgtype = message.getJSONObjectAttribute("msgtype");
            JSONArray articles = msgtype.getJSONArray("articles");
            // Only the first article is used; an empty array throws JSONException, which is caught
            // below.
            JSONObject article = (JSONObject) articles.get(0);
            JSONObject app_share = article.getJSONObject("app_share");
            tv_fenqi_title.setText(app_share.getString("title"));
            tv_mortgage_price.setText(app_share.getString("mortgage_price"));
            tv_mortgage_price_des.setText(app_share.getString("mortgage_price_des"));
            tv_price.setText(app_share.getString("price"));
            // setFlags replaces the whole flag set of this view's paint with the strike-through
            // flag alone, rather than adding it to the flags already set.
            tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_time_limit_des.setText(app_share.getString("time_limit_des"));
            tv_month_price.setText(app_share.getString("month_price"));
            tv_entrance.setText(app_share.getString("entrance_text"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called outside the try, so a malformed payload still gets its read receipt.
        handleTextMessage();
    }

    /**
     * Outgoing messages only get the send callback registered; no status changes any view.
     * Incoming one-to-one messages not yet acked get a read acknowledgement, and a failure there
     * is only printed.
     */
    public void handleTextMessage() {
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            switch (message.status()) {
                case CREATE:
                    break;
                case SUCCESS: // 发送成功
                    break;
                case FAIL: // 发送失败
                    break;
                case INPROGRESS: // 发送中
                    break;
                default:
                    break;
            }

        } else {
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(),
                            message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBubbleClick() {

    }

    @Override
    public void onUpdateView() {
        // Refreshes the whole list through the adapter.
        adapter.notifyDataSetChanged();
    }

    /**
     * Clickable span that hands its string to the EaseUI auto-link provider, if one is set, and
     * draws as underlined blue text.
     */
    public class AutoLinkSpan extends ClickableSpan {

        public String mSpan;

        public AutoLinkSpan(String span) {
            this.mSpan = span;
        }

        @Override
        public void onClick(View widget) {
            if (EaseUI.getInstance().getAutoLinkClickProvider() != null)
                EaseUI.getInstance().getAutoLinkClickProvider().onWebClick(mSpan);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#00acff"));
            ds.setUnderlineText(true);
        }

    }

    /**
     * Width in pixels of the default display.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        return width;
    }

    /**
     * Rounds dp times density to the nearest pixel by adding 0.5 before truncating.
     */
    public int dipTopx(Context context, double dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        int value = (int) (dpValue * scale + 0.5f);
        return value;
    }
}
