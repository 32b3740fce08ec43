/*
 * Fills a reused row with either a plain text or a car card built from message attributes, inside
 * a bubble whose background depends on direction. onSetUpView sets every view's visibility on each
 * bind, because the row may have shown the other kind before. onUpdateView refreshes the whole
 * list once a send ends.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.MyLinkMovementMethod;
import com.selvovel.imageloader.XImageLoader;

/**
 * A text message. A car card (attribute car_detail, sent when a chat opens from a car) shows the
 * car's name, year and mileage, price and picture in the brief panel instead of the text.
 */
public class EaseChatRowText extends EaseChatRow {

    public TextView contentView;
    public LinearLayout carbrief;
    public ImageView carPicView;
    public TextView carNameView;
    public TextView yearMileageView;
    public TextView priceView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(R.layout.ease_row_show_text, this);
    }

    @Override
    public void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
        carbrief = (LinearLayout) findViewById(R.id.carbrief);
        carPicView = (ImageView) findViewById(R.id.iv_carpic);
        carNameView = (TextView) findViewById(R.id.tv_carname);
        yearMileageView = (TextView) findViewById(R.id.tv_yearmilege);
        priceView = (TextView) findViewById(R.id.tv_pircer);
    }

    @Override
    public void onSetUpView() {
        bubbleLayout.setBackgroundResource(message.direct() == EMMessage.Direct.SEND ? R.drawable.ease_mine_bg : R.drawable.ease_other_bg);
        // A message whose body is not text gets an empty string, so the text view is hidden below.
        String text = message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
        // Both branches set the visibility of the card. A reused row that skipped this would keep
        // the card state of the previous message.
        if (message.getBooleanAttribute("car_detail", false)) {
            carbrief.setVisibility(VISIBLE);
            // Missing attributes fall back to empty strings, which leaves those fields blank.
            carNameView.setText(message.getStringAttribute("carname", ""));
            yearMileageView.setText(message.getStringAttribute("yearmilege", ""));
            priceView.setText(message.getStringAttribute("pircerStr", ""));
            String carpic = message.getStringAttribute("carpic", "");
            // The picture is loaded only when isshowcarpic is true and carpic is not empty.
            // Otherwise it is hidden, so a reused row never shows an older car.
            if (message.getBooleanAttribute("isshowcarpic", false) && !TextUtils.isEmpty(carpic)) {
                carPicView.setVisibility(VISIBLE);
                XImageLoader.getInstance.with(context).load(carpic).into(carPicView);
            } else {
                carPicView.setVisibility(GONE);
            }
        } else {
            carbrief.setVisibility(GONE);
        }
        // Text that is empty or only whitespace hides the content view, so a card-only message
        // shows just the card.
        contentView.setVisibility(TextUtils.isEmpty(text.trim()) ? GONE : VISIBLE);
        contentView.setOnTouchListener(MyLinkMovementMethod.getInstance());
        contentView.setText(text);
        // Only sent messages follow their send status, and the callback is installed again on
        // every bind.
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
        }
    }

    @Override
    public void onUpdateView() {
        // Rebinds all visible rows, so the progress and failure marks are worked out again from
        // the message's new status.
        adapter.notifyDataSetChanged();
    }

    /**
     * A tap on a text bubble does nothing unless the list's listener handles it.
     */
    @Override
    public void onBubbleClick() {
    }
}
