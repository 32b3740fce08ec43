/*
 * Shows a received or sent text message inside a chat bubble as one row of an adapter-backed list.
 * onSetUpView relies on contentView being set by onFindViewById. It shows the message body in
 * contentView, hides the progress bar and the optional carbrief block, and applies a fixed bubble
 * background. handleTextMessage shows the send state of outgoing messages, or read-acks incoming
 * ones. The two static-style helpers convert screen metrics.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.MyLinkMovementMethod;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.exceptions.HyphenateException;

public class EaseChatShowRowText extends EaseChatRow {
    public TextView contentView;
    public LinearLayout carbrief;

    public EaseChatShowRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(R.layout.ease_row_show_text, this);
    }

    @Override
    public void onFindViewById() {
        contentView = findViewById(R.id.tv_chatcontent);
        carbrief = findViewById(R.id.carbrief);
    }

    @Override
    public void onSetUpView() {
        // carbrief may be absent from the layout, so it is null-checked. contentView is not
        // checked, so the layout must provide tv_chatcontent.
        if (carbrief != null)
            carbrief.setVisibility(GONE);
        contentView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        bubbleLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.ease_mine_bg));
        // The cast assumes a text body; any other body type throws ClassCastException here.
        EMTextMessageBody textMsgBody = (EMTextMessageBody) message.getBody();
        contentView.setOnTouchListener(MyLinkMovementMethod.getInstance());
        contentView.setText(textMsgBody.getMessage());
    }


    @Override
    public void onBubbleClick() {
    }

    public void handleTextMessage() {
        // For outgoing messages, CREATE and FAIL show the status icon, INPROGRESS shows only the
        // spinner, and SUCCESS hides both.
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            switch (message.status()) {
                case CREATE:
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
            // Only unacknowledged one-to-one messages get a read ack; an ack failure is only
            // logged and the row still renders.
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
        // Refreshes the whole list through the adapter, not just this row.
        adapter.notifyDataSetChanged();
    }


    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }


    public int dipTopx(Context context, double dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to the nearest pixel, e.g. 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.0, so 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
