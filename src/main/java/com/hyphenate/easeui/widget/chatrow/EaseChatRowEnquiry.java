/*
 * Renders a received chat row holding a single evaluation button. Its label and background come
 * from the message's boolean "isEval" attribute. After the button is set, the shared status
 * handling runs: it registers the send callback for outgoing messages and sends read receipts for
 * incoming one-to-one messages.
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
import com.hyphenate.exceptions.HyphenateException;

public class EaseChatRowEnquiry extends EaseChatRow {
    public TextView tv_go_enquiry;

    public EaseChatRowEnquiry(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        //item 布局
        inflater.inflate(R.layout.ease_row_receive_enquiry,
                this);
    }

    @Override
    public void onFindViewById() {
        tv_go_enquiry = findViewById(R.id.tv_go_enquiry);
    }

    @Override
    public void onSetUpView() {
        try {
            // Defaults to false, so a message without the attribute shows the not-yet-evaluated
            // label and gradient background.
            boolean isEval = message.getBooleanAttribute("isEval", false);
            if (isEval) {
                tv_go_enquiry.setText("已评价");
                tv_go_enquiry.setBackgroundResource(R.drawable.r6dp_l5_stroke_bg);
            } else {
                tv_go_enquiry.setText("评价");
                tv_go_enquiry.setBackgroundResource(R.drawable.r6dp_gradual_change_5382ff_to_29c2ff_bg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the button is styled, including when reading the attribute threw.
        handleTextMessage();
    }

    @Override
    public void onBubbleClick() {

    }

    public void handleTextMessage() {
        // For outgoing messages only the send callback is registered; each status case leaves the
        // views unchanged.
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            switch (message.status()) {
                case CREATE:

                    break;
                case SUCCESS: //发送成功

                    break;
                case FAIL:  //发送失败

                    break;
                case INPROGRESS: //发送中

                    break;
            }
        } else {
            // Sends a read receipt only for unacknowledged one-to-one messages.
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
        adapter.notifyDataSetChanged();
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * dip 转换成px
     */
    public int dipTopx(Context ctx, double dip) {
        double scale = ctx.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so the pixel count rounds to nearest.
        return (int) (dip * scale + 0.5);
    }

    /**
     * Clickable span forwarding its stored string to EaseUI's auto-link provider when one is set,
     * drawn in a fixed colour with an underline.
     */
    public class AutoLinkSpan extends ClickableSpan {
        public String mSpan;

        public AutoLinkSpan(String span) {
            mSpan = span;
        }

        @Override
        public void onClick(View widget) {
            if (EaseUI.getInstance().getAutoLinkClickProvider() != null) {

                EaseUI.getInstance().getAutoLinkClickProvider().onWebClick(mSpan);
            }

        }

        @Override

        public void updateDrawState(TextPaint ds) {

            ds.setColor(Color.parseColor("#00acff")); //设置文字颜色

            ds.setUnderlineText(true); //设置下划线

        }

    }

}
