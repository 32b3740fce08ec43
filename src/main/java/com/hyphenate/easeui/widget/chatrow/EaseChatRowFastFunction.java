/*
 * Renders a received quick-function card with three areas. The first is a list of common questions
 * rebuilt from a JSON string attribute of the message. The second is a buy-process entry that
 * routes to a web screen. The third is a recommendation entry that puts two text messages into the
 * conversation and asks the host activity for favourites. Each click also reports an event with
 * the car id and pid read from the hosting ChatActivity, so the row needs that host. Question
 * clicks send the question text to the chat partner and need an EaseMessageAdapter.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.hx.ChatActivity;
import com.hyphenate.exceptions.HyphenateException;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.utils.SSEventParameterUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.List;

public class EaseChatRowFastFunction extends EaseChatRow {
    public LinearLayout ll_common_question, ll_buycar_process, ll_car_recommend;
    public boolean hasCar;

    public EaseChatRowFastFunction(Context context, EMMessage message, int position, BaseAdapter adapter, boolean hasCar) {
        super(context, message, position, adapter);
        this.hasCar = hasCar;
    }

    @Override
    public void onInflateView() {
        // Inflating with this row as root attaches the layout and returns the row itself, so the
        // three section views are found here and onFindViewById has nothing left to do.
        View view = inflater.inflate(R.layout.em_row_received_chat_fast_function, this);
        ll_common_question = (LinearLayout) view.findViewById(R.id.ll_common_question);
        ll_buycar_process = (LinearLayout) view.findViewById(R.id.ll_buycar_process);
        ll_car_recommend = (LinearLayout) view.findViewById(R.id.ll_car_recommend);
    }

    @Override
    public void onFindViewById() {
    }

    @Override
    public void onSetUpView() {
        // The click is reported first and the page is opened afterwards; context is cast to
        // ChatActivity, so any other host throws ClassCastException here.
        ll_buycar_process.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                SSEventUtils.sendGetOnEventUxinUrl("c", SSEventParameterUtils.initialization().builderEventParameter("click_in_im_buycar_process", "carid", ((ChatActivity)context).getCar_id()), ((ChatActivity)context).getPid());

                Intent intent = new Intent();
                // The routed web screen receives the buy-process page address and a share-button
                // flag of 1 through these extras.
                intent.putExtra("webview_goto_url", URLConfig.instance(context).getUrl_buy_car_process_wap());
                intent.putExtra("SHOW_SHARE_BUTTON", 1);
                XRouterUtil util = XRouterUtil.factory(context, XRouterConstant.getUri("webviewhalfcar", "/webviewhalfcar"), intent);
                // Enter and stay animations are registered on the router helper before start()
                // launches the screen.
                util.overridePendingTransition(R.anim.contract_act_enter, R.anim.stay_activity);
                util.start();
            }
        });
        ll_car_recommend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With any other adapter type the click does nothing at all, not even the event
                // report.
                if (adapter instanceof EaseMessageAdapter) {
                    EaseMessageAdapter messageAdapter = (EaseMessageAdapter) adapter;
                    // Built as a receive-direction message whose sender is the conversation
                    // partner rather than the current user, then handed to the chat manager.
                    EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                    EMTextMessageBody body = new EMTextMessageBody("车辆推荐");
                    message.setFrom(((EaseMessageAdapter) adapter).getToChatUsername());
                    message.addBody(body);
                    // Only this first message carries the show-text flag; the second message below
                    // has none.
                    message.setAttribute("message_type_sent_is_show_txt", true);
                    EMClient.getInstance().chatManager().sendMessage(message);

                    EMMessage message2 = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                    EMTextMessageBody body2 = new EMTextMessageBody("根据您的浏览行为，为您推荐以下车辆");
                    message2.setFrom(messageAdapter.getToChatUsername());
                    message2.addBody(body2);
                    EMClient.getInstance().chatManager().sendMessage(message2);
                    // getRealFav runs only when the host is a ChatActivity, while the event report
                    // below still needs that host for its cast.
                    if (context instanceof ChatActivity) {
                        ((ChatActivity) context).getRealFav();
                    }
                    SSEventUtils.sendGetOnEventUxinUrl("c", SSEventParameterUtils.initialization().builderEventParameter("click_in_im_recommend", "carid", ((ChatActivity)context).getCar_id()), ((ChatActivity)context).getPid());
                }
            }
        });
        // Reading the attribute can throw HyphenateException; it is caught at the end, which
        // leaves the question list as it was.
        try {
            String fastFunctionArrStr = message.getStringAttribute("message_type_recv_fast_function_str");
            // The attribute holds a JSON array whose elements are cast to String below, so a
            // non-string element throws ClassCastException, which the catch does not cover. When
            // parsing yields null, the list is left unchanged.
            List arr = U2Gson.getInstance().fromJson(fastFunctionArrStr, List.class);
            if (arr != null) {
                // keep the first child (header), drop previously added questions
                for (int i = ll_common_question.getChildCount() - 1; i >= 0; i--) {
                    // Removing from the last index down keeps the indexes still to visit valid;
                    // with four children, indexes 3, 2 and 1 go and index 0 stays.
                    if (i != 0) {
                        ll_common_question.removeViewAt(i);
                    }
                }
                for (int i = 0; i < arr.size(); i++) {
                    String content = (String)arr.get(i);
                    TextView textView = new TextView(context);
                    // Adds 10dp to the default top padding as spacing between questions.
                    textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop() + ScreenUtils.dip2px(context, 10), textView.getPaddingRight(), textView.getPaddingBottom());
                    // ARGB colour: black at alpha 0xBF, about 75% opaque.
                    textView.setTextColor(Color.parseColor("#BF000000"));
                    // The size is given in raw pixels from a dp conversion, so it follows screen
                    // density but not the user's font scale.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dip2px(context, 14));
                    textView.setText(content);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // A 20dp left margin indents each question under the kept header child.
                    layoutParams.leftMargin = ScreenUtils.dip2px(context, 20);
                    ll_common_question.addView(textView, layoutParams);
                    // Copy of the loop index for the listener; the reported rank is 1-based, so
                    // the first question reports rank 1.
                    final int finalI = i;
                    textView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Event parameters are the 1-based rank, the question text and the car
                            // id from the host activity.
                            ArrayMap arrayMap = new ArrayMap();
                            arrayMap.put("rank", "" + (finalI + 1));
                            arrayMap.put("icon", content);
                            arrayMap.put("carid", ((ChatActivity)context).getCar_id());
                            // Sends the question text as an ordinary outgoing text message to the
                            // chat partner, then calls refreshSelectLast on the adapter; both
                            // casts require an EaseMessageAdapter and a ChatActivity host.
                            EMMessage message = EMMessage.createTxtSendMessage(content, ((EaseMessageAdapter)adapter).getToChatUsername());
                            EMClient.getInstance().chatManager().sendMessage(message);
                            ((EaseMessageAdapter)adapter).refreshSelectLast();
                            SSEventUtils.sendGetOnEventUxinUrl("c", SSEventParameterUtils.initialization().builderEventParameter("click_in_im_problem", arrayMap), ((ChatActivity)context).getPid());
                        }
                    });
                }
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }
    /**
     * Outgoing messages get the send callback and a view state per status: CREATE and FAIL show
     * the status view, INPROGRESS shows the progress bar, SUCCESS hides both. Incoming one-to-one
     * messages not yet acked get a read acknowledgement; group messages and acked ones are
     * skipped.
     */
    public void handleTextMessage() {
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            switch (message.status()) {
                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS: // 发送成功
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL: // 发送失败
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS: // 发送中
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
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
        // Refreshes the whole list through the adapter, not just this row.
        adapter.notifyDataSetChanged();
    }

    /**
     * Width in pixels of the default display, read through WindowManager.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        return width;
    }

    /**
     * Converts dp to pixels, adding 0.5 before truncating to round to nearest: 6dp at density 2.75
     * gives 16.5 + 0.5 = 17.
     */
    public int dipTopx(Context context, double dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        int value = (int) (dpValue * scale + 0.5f);
        return value;
    }

}
