/*
 * Renders a chat row whose text comes from the message's "message_car_ask_str" attribute, plus a
 * link that asks the hosting ChatActivity for car details. onInflateView builds the layout and
 * onFindViewById binds the two text views. onSetUpView fills them and then runs handleTextMessage,
 * so it depends on onFindViewById having run first. handleTextMessage registers the send callback
 * for outgoing messages and sends a read receipt for unread incoming one-to-one messages.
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
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.hx.ChatActivity;
import com.hyphenate.exceptions.HyphenateException;

public class EaseChatRowCarAsk extends EaseChatRow {
    public TextView tvCarCheck; // 车况询问值
    public TextView tvSeeCheck; // 查看询问

    public EaseChatRowCarAsk(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(R.layout.ease_chat_row_car_ask, this);
    }

    @Override
    public void onFindViewById() {
        tvCarCheck = findViewById(R.id.tv_car_check);
        tvSeeCheck = findViewById(R.id.tv_see_check);
    }

    @Override
    public void onSetUpView() {
        try {
            // A missing attribute throws HyphenateException, and the catch skips setText, so a
            // reused row keeps whatever text it showed before.
            String ask = message.getStringAttribute("message_car_ask_str");
            tvCarCheck.setText(ask);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }

        // 查看询问列表
        tvSeeCheck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a ChatActivity host reacts to the click; in any other context the click
                // does nothing.
                if (context instanceof ChatActivity){
                    ((ChatActivity)context).getCarDetail();
                }
            }
        });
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
            // messages are never acknowledged here, and a failed acknowledgement is only logged.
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
