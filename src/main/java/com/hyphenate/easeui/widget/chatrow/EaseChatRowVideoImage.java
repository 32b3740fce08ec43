/*
 * Shows a chat message whose "msgtype" attribute holds a shared article as one list row: a cover
 * image, plus a title and play icon for share type "1". onInflateView picks the layout by
 * direction, and onFindViewById binds the three child views that onSetUpView later reads.
 * onSetUpView parses the first article, starts an asynchronous picture load into the rounded
 * image, and then calls handleTextMessage for send callbacks or read acks. The image callbacks
 * compare the shared message field with the message captured when the request was made.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.hyphenate.easeui.widget.RoundCornerImageView;
import com.hyphenate.exceptions.HyphenateException;
import com.selvovel.imageloader.SimpleTarget;
import com.selvovel.imageloader.XImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

public class EaseChatRowVideoImage extends EaseChatRow {
    public RoundCornerImageView iv_image;
    public TextView tv_title;
    public ImageView iv_video_play;
    public View rootView;

    public EaseChatRowVideoImage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        // Received messages get the received layout; any other direction gets the sent one,
        // inflated with this row as parent.
        rootView = inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
         R.layout.ease_row_received_video_style : R.layout.ease_row_sent_video_style, this);
    }

    @Override
    public void onFindViewById() {
        iv_image = (RoundCornerImageView) findViewById(R.id.iv_image);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_video_play = (ImageView) findViewById(R.id.iv_video_play);

    }


    @Override
    public void onSetUpView() {


        try {
            // A missing key, an empty articles array or a non-object first element throws inside
            // this chain. The exception is caught below and skips the visibility settings and the
            // image load, but handleTextMessage still runs.
            JSONObject jsonObject = message.getJSONObjectAttribute("msgtype");
            JSONArray jsonArray = jsonObject.getJSONArray("articles");
            JSONObject moment = (JSONObject) jsonArray.get(0);
            JSONObject appshare =  moment.getJSONObject("app_share");
            // Android's org.json getString coerces non-string values, so a numeric 1 also matches
            // "1".
            String type = appshare.getString("type");
            // Title and play icon are shown for type "1" and hidden for any other type.
            if ("1".equals(type)){
                tv_title.setVisibility(View.VISIBLE);
                iv_video_play.setVisibility(View.VISIBLE);
                // A missing title throws after both views were already made visible, which leaves
                // the view's previous text in place and skips the image load.
                String title = appshare.getString("title");
                tv_title.setText(title);
            } else {
                tv_title.setVisibility(View.GONE);
                iv_video_play.setVisibility(View.GONE);
            }
            // The row's message may be reassigned before the bitmap arrives, so each callback
            // compares identity with this captured value and drops a stale bitmap instead of
            // painting it onto a row that now shows another message.
            final EMMessage loadingMessage = message;
            // Both branches make the same request with the same arguments; direction matters only
            // for the layout.
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                XImageLoader.getInstance.with(context.getApplicationContext())
                        .asBitmap()
                        .load(moment.getString("picurl"))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource) {
                                if (loadingMessage != message) {
                                    return;
                                }
                                // The corner value is 6dp in pixels, e.g. at density 3.0 it is
                                // (int)(6 * 3.0 + 0.5) = 18.
                                iv_image.setImage(resource, dipTopx(context, 6), 15);
                            }
                        });
            } else {
                XImageLoader.getInstance.with(context.getApplicationContext())
                        .asBitmap()
                        .load(moment.getString("picurl"))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource) {
                                if (loadingMessage != message) {
                                    return;
                                }
                                iv_image.setImage(resource, dipTopx(context, 6), 15);
                            }
                        });

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Runs whether or not the parsing above succeeded.
        handleTextMessage();

    }
    /**
     * Sent messages register the send callback through setMessageSendCallback; the status switch
     * has only a default branch, so no status gets special handling. Received one-to-one chat
     * messages that are not yet acked get a read ack keyed by sender and message id. Group chats
     * are skipped, and an ack failure is only printed.
     */
    public void handleTextMessage() {
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            switch (message.status()) {
                default:
                    break;
            }

        }

        if (message.direct() == EMMessage.Direct.RECEIVE) {
            if(!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat){
                    try {
                        EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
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
        // Refreshes every row of the adapter, not only this one.
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the default display's width in pixels, read into a fresh DisplayMetrics.
     */
    public static int getScreenWidth(Context context){
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for non-negative values, e.g. 6dp
     * at density 2.625 gives 15.75 + 0.5 = 16.25, truncated to 16.
     */
    public int dipTopx(Context context, double dpValue) {
        //px = dp * density + 0.5
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5);
    }

    /**
     * Holds one string, and on click passes it to onWebClick only when EaseUI has an auto-link
     * provider set; otherwise the click does nothing. As an inner class, each instance needs an
     * enclosing row.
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
            // Draws the span underlined in a fixed color, replacing the paint's own color.
            ds.setColor(Color.parseColor("#00acff"));
            ds.setUnderlineText(true);
        }
    }
}
