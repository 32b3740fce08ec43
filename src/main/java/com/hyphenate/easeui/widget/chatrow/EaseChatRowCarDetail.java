/*
 * Renders a chat row for one car, with its name, year and mileage, price and a rounded picture.
 * All of it is read from the first "articles" entry of the message's "msgtype" JSON attribute.
 * Views are bound during onInflateView, so onFindViewById has nothing to do. The picture is
 * fetched as a bitmap through XImageLoader and handed to the RoundCornerImageView with pixel
 * limits when it arrives. handleTextMessage then updates the send progress views for outgoing
 * messages and sends read receipts for unread incoming one-to-one messages.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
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

public class EaseChatRowCarDetail extends EaseChatRow {
    public TextView mCarWholeName; // 车辆名字
    public RoundCornerImageView mCarpic; // 车辆图片
    public TextView mYearData; // 年月
    public TextView mPrivcer; // 价格

    public EaseChatRowCarDetail(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        // Passing this row as parent makes inflate return the row itself, so these lookups search
        // the freshly inflated layout.
        View rootView = inflater.inflate(R.layout.ease_chat_row_car_detail, this);
        mCarpic = (RoundCornerImageView) rootView.findViewById(R.id.car_pic);
        mCarWholeName = (TextView) rootView.findViewById(R.id.car_whole_name);
        mYearData = (TextView) rootView.findViewById(R.id.car_year_month_data);
        mPrivcer = (TextView) rootView.findViewById(R.id.car_privce_);

    }

    @Override
    public void onFindViewById() {
    }

    @Override
    public void onSetUpView() {
        try {
            JSONArray jsonArray = message.getJSONObjectAttribute("msgtype").getJSONArray("articles");
            JSONObject itemJsonObjectBig = (JSONObject) jsonArray.get(0);
            JSONObject optJSONObject = itemJsonObjectBig.getJSONObject("app_share");
            // The carname, year and mileage keys are required. A missing one throws before the
            // price and picture are handled.
            mCarWholeName.setText(optJSONObject.getString("carname"));
            mYearData.setText(optJSONObject.getString("year") + " | " + optJSONObject.getString("mileage"));

            // Both price keys are optional, and mortgage_price is appended after a space only when
            // it is non-empty. For example, "12.5" and "3.2" give "12.5 3.2", while a missing
            // price with "3.2" gives " 3.2".
            String price = "";
            if (optJSONObject.has("price")) {
                price = optJSONObject.getString("price");
            }
            String mortgagePrice = "";
            if (optJSONObject.has("mortgage_price")) {
                mortgagePrice = optJSONObject.getString("mortgage_price");
                if (!TextUtils.isEmpty(mortgagePrice)) {
                    price = price + " " + mortgagePrice;
                }
            }

            // When both values are empty, setText is skipped, so a reused row keeps its previous
            // price text.
            if (!TextUtils.isEmpty(price)) {
                mPrivcer.setText(price);
            }


            // Both directions load the picture the same way, with 125 and 250 dp limits and a 6 dp
            // corner. A callback that arrives after the row was reused for another message is
            // dropped.
            final EMMessage boundMessage = message;
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                // The picture URL is the "picurl" of the articles entry itself, not a key inside
                // app_share. A missing key throws before the load starts.
                XImageLoader.getInstance.with(context.getApplicationContext())
                        .asBitmap()
                        .load(itemJsonObjectBig.getString("picurl"))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource) {
                                if (message != boundMessage) {
                                    return;
                                }
                                // applyDimension returns float pixels and the cast truncates. At
                                // density 2.0 the limits come out as 250 by 500 pixels.
                                int maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                        125, context.getResources().getDisplayMetrics());
                                int maxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                        250, context.getResources().getDisplayMetrics());
                                // The corner value goes through dipTopx, so 6 dp at density 2.0
                                // becomes 12 pixels. The remaining arguments are passed as they
                                // stand.
                                mCarpic.setImageBySize(resource, dipTopx(context, 6), 3, maxWidth, maxHeight);
                            }
                        });

            } else {
                XImageLoader.getInstance.with(context.getApplicationContext())
                        .asBitmap()
                        .load(itemJsonObjectBig.getString("picurl"))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource) {
                                if (message != boundMessage) {
                                    return;
                                }
                                int maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                        125, context.getResources().getDisplayMetrics());
                                int maxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                        250, context.getResources().getDisplayMetrics());
                                mCarpic.setImageBySize(resource, dipTopx(context, 6), 3, maxWidth, maxHeight);
                            }
                        });
            }


        } catch (Exception e) {
            // Any parse or load failure is swallowed; handleTextMessage still runs afterwards.
            e.printStackTrace();
        }
        // This call runs after the try block, so send status and read receipts are handled even
        // when the JSON is incomplete.
        handleTextMessage();
    }

    public void handleTextMessage() {
        if (message.direct() == EMMessage.Direct.SEND) {

            setMessageSendCallback();
            // CREATE and FAIL show the status view without the spinner, SUCCESS hides both, and
            // INPROGRESS shows only the spinner. Any other state leaves both views untouched.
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
