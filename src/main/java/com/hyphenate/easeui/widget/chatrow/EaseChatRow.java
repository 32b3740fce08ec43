/*
 * Base class for every chat row: the constructor builds the shared part and the subclass's bubble
 * once, and setUpView rebinds the same row object to whichever message the list hands it.
 * Subclasses keep their views in fields set during construction and refill them on each bind. The
 * message, position and listener fields are the state that binding replaces and that the click and
 * send callbacks read when they fire.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;

/**
 * One message of the chat list. The row lays out the time stamp and the send state (progress and
 * failure mark) from ease_row_base, then the subclass inflates its own bubble below them
 * (onInflateView), finds its views (onFindViewById) and fills them from the message (onSetUpView).
 * Sent messages sit on the right, received ones on the left.
 */
public abstract class EaseChatRow extends LinearLayout {

    /** Messages closer than this to the one before them show no time stamp. */
    private static final long TIME_STAMP_GAP = 5 * 60 * 1000;

    public LayoutInflater inflater;
    public Context context;
    public BaseAdapter adapter;
    /**
     * The message currently bound. setUpView replaces it, and the click and send callbacks read it
     * at the moment they fire, not when they were set.
     */
    public EMMessage message;
    /**
     * The index of the bound message in adapter, used only to find the message before it for the
     * time stamp.
     */
    public int position;

    public TextView timeStampView;
    /**
     * Found once in the constructor; it receives the bubble background and all taps and long
     * presses.
     */
    public View bubbleLayout;
    public ProgressBar progressBar;
    public ImageView statusView;

    /**
     * Stays null until setUpView runs. A null listener sends taps straight to the row's own
     * onBubbleClick.
     */
    public MessageListItemClickListener itemClickListener;

    /** What the rows report when the user taps them. */
    public interface MessageListItemClickListener {
        /** True when the tap was handled; otherwise the row handles it. */
        boolean onBubbleClick(EMMessage message);

        /**
         * Long presses are reported only through this method; the row has no fallback of its own.
         */
        void onBubbleLongClick(EMMessage message);
    }

    /**
     * The order matters: ease_row_base is inflated first, so the subclass's views come after it
     * and its bubble is the last child. The abstract hooks run inside this constructor, before the
     * subclass's field initializers, so a subclass field given an initializer would be reset after
     * onFindViewById had set it.
     */
    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        inflater.inflate(R.layout.ease_row_base, this);
        timeStampView = (TextView) findViewById(R.id.timestamp);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        statusView = (ImageView) findViewById(R.id.msg_status);
        onInflateView();
        // A subclass layout with no view whose id is bubble falls back to the last child, which is
        // whatever onInflateView added last.
        bubbleLayout = findViewById(R.id.bubble);
        if (bubbleLayout == null) {
            bubbleLayout = getChildAt(getChildCount() - 1);
        }
        onFindViewById();
    }

    /** Binds the row to a message (rows are reused by the list) and fills it. */
    public void setUpView(EMMessage message, int position, MessageListItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        // The gravity applies to the whole row: END for sent messages, START for received ones.
        setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
        setUpBaseView();
        onSetUpView();
        setClickListener();
    }

    private void setUpBaseView() {
        // The previous message is read only when position has an item before it within the
        // adapter's count. Position 0 always gets null, so the first row always shows its time.
        EMMessage previous = position > 0 && position - 1 < adapter.getCount() ? (EMMessage) adapter.getItem(position - 1) : null;
        // Example: a previous message at 10:00:00 and this one at 10:04:59 are 299000 ms apart,
        // under the gap, so the stamp is hidden. At 10:05:00 the gap is exactly 300000 ms and the
        // stamp shows.
        if (previous == null || message.getMsgTime() - previous.getMsgTime() >= TIME_STAMP_GAP) {
            timeStampView.setText(DateFormat.format("MM-dd HH:mm", message.getMsgTime()));
            timeStampView.setVisibility(VISIBLE);
        } else {
            timeStampView.setVisibility(GONE);
        }
        // The progress and failure marks apply only to sent messages; received messages always
        // hide both.
        boolean failed = message.direct() == EMMessage.Direct.SEND && message.status() == EMMessage.Status.FAIL;
        progressBar.setVisibility(message.direct() == EMMessage.Direct.SEND && message.status() == EMMessage.Status.INPROGRESS ? VISIBLE : GONE);
        statusView.setVisibility(failed ? VISIBLE : GONE);
    }

    private void setClickListener() {
        // The handlers are set again on each bind, and they read the fields when tapped, so they
        // act on the message bound at that moment.
        bubbleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener == null || !itemClickListener.onBubbleClick(message)) {
                    onBubbleClick();
                }
            }
        });
        bubbleLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleLongClick(message);
                }
                // Returning true consumes the long press even when there is no listener, so no
                // click follows it.
                return true;
            }
        });
    }

    /** Follows a message being sent: the row is redrawn on the UI thread when it succeeds or fails. */
    public void setMessageSendCallback() {
        // Success and error both lead to the same redraw, and progress reports are ignored.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                updateView();
            }

            @Override
            public void onError(int code, String error) {
                updateView();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private void updateView() {
        // The redraw is posted through the Activity; a row built with any other context is not
        // updated.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onUpdateView();
                }
            });
        }
    }

    /**
     * Called once from the constructor. It must inflate the bubble into this row, because nothing
     * else adds it.
     */
    public abstract void onInflateView();

    /**
     * Called once from the constructor, after onInflateView and after the bubble has been found.
     */
    public abstract void onFindViewById();

    /**
     * Runs on the UI thread after a send has succeeded or failed.
     */
    public abstract void onUpdateView();

    /**
     * Called on every setUpView, after the time stamp and the send marks have been set.
     */
    public abstract void onSetUpView();

    /**
     * Runs only when there is no list listener or the listener returned false.
     */
    public abstract void onBubbleClick();
}
