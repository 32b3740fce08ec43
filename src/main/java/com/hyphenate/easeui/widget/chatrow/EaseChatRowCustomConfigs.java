/*
 * Renders a received chat row showing a title, up to four icon-and-name configuration entries and
 * an entrance label. All of it is read from the message's "msgtype" JSON attribute. onInflateView
 * and onFindViewById must run before onSetUpView, which fills the views and then applies the send
 * or receive status handling. AutoLinkSpan is a clickable span that hands its stored string to
 * EaseUI's auto-link provider.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.exceptions.HyphenateException;
import com.selvovel.imageloader.XImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

public class EaseChatRowCustomConfigs extends EaseChatRow {
    /**
     * The inflated row layout; this row is its parent.
     */
    public View rootView;

    public TextView tv_custom_configs_title;
    public LinearLayout ll_custom_configs_info1;
    public LinearLayout ll_custom_configs_info2;
    public ImageView iv_custom_configs_icon1;
    public TextView tv_custom_config1;
    public ImageView iv_custom_configs_icon2;
    public TextView tv_custom_config2;
    public ImageView iv_custom_configs_icon3;
    public TextView tv_custom_config3;
    public ImageView iv_custom_configs_icon4;
    public TextView tv_custom_config4;
    public TextView tv_entrance;


    public EaseChatRowCustomConfigs(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        //item 布局
        rootView = inflater.inflate(R.layout.ease_row_receive_custom_configs,
                this);
    }

    @Override
    public void onFindViewById() {
        tv_custom_configs_title = findViewById(R.id.tv_custom_configs_title);
        //详细内容区域1
        ll_custom_configs_info1 = findViewById(R.id.ll_custom_configs_info1);
        //详细内容区域2
        ll_custom_configs_info2 = findViewById(R.id.ll_custom_configs_info2);
        //icon1
        iv_custom_configs_icon1 = findViewById(R.id.iv_custom_configs_icon1);
        //情况1配置名称
        tv_custom_config1 = findViewById(R.id.tv_custom_config1);
        //icon2
        iv_custom_configs_icon2 = findViewById(R.id.iv_custom_configs_icon2);
        //情况2配置名称
        tv_custom_config2 = findViewById(R.id.tv_custom_config2);
        //icon3
        iv_custom_configs_icon3 = findViewById(R.id.iv_custom_configs_icon3);
        //情况3配置名称
        tv_custom_config3 = findViewById(R.id.tv_custom_config3);
        //icon4
        iv_custom_configs_icon4 = findViewById(R.id.iv_custom_configs_icon4);
        //情况4配置名称
        tv_custom_config4 = findViewById(R.id.tv_custom_config4);
        //按钮
        tv_entrance = findViewById(R.id.tv_entrance);
    }

    @Override
    public void onSetUpView() {
        try {
            // The path read is msgtype → articles → first article → app_share. A missing key or
            // wrong type throws and lands in the catch below.
            JSONObject jsonObjectAttribute = message.getJSONObjectAttribute("msgtype");
            JSONArray jsonArray = jsonObjectAttribute.getJSONArray("articles");
            // only the first article is shown
            JSONObject jsonObject = (JSONObject) jsonArray.get(0);
            JSONObject appShareJsonObject = jsonObject.getJSONObject("app_share");
            tv_custom_configs_title.setText(appShareJsonObject.getString("title"));
            // Each config object supplies an "icon" image source and a "configname" label.
            JSONArray custom_configs = appShareJsonObject.getJSONArray("custom_configs");
            // Visibility is only ever switched to VISIBLE here; otherwise the layout's own setting
            // stays. One or two configs show the first area only; three or four also show the
            // second.
            if (custom_configs.length() > 0) {
                ll_custom_configs_info1.setVisibility(VISIBLE);
                if (custom_configs.length() > 2) {
                    ll_custom_configs_info2.setVisibility(VISIBLE);
                }
            }
            // Only indices 0 to 3 map to views; configs beyond the fourth are read but ignored.
            for (int j = 0; j < custom_configs.length(); j++) {
                JSONObject configObject = (JSONObject) custom_configs.get(j);
                if (j == 0) {
                    XImageLoader.getInstance.with(context).load(configObject.getString("icon")).into(iv_custom_configs_icon1);
                    tv_custom_config1.setText(configObject.getString("configname"));

                } else if (j == 1) {
                    XImageLoader.getInstance.with(context).load(configObject.getString("icon")).into(iv_custom_configs_icon2);
                    tv_custom_config2.setText(configObject.getString("configname"));

                } else if (j == 2) {
                    XImageLoader.getInstance.with(context).load(configObject.getString("icon")).into(iv_custom_configs_icon3);
                    tv_custom_config3.setText(configObject.getString("configname"));

                } else if (j == 3) {
                    XImageLoader.getInstance.with(context).load(configObject.getString("icon")).into(iv_custom_configs_icon4);
                    tv_custom_config4.setText(configObject.getString("configname"));
                }
            }
            // Read last, so any earlier parse failure leaves the entrance text unset.
            tv_entrance.setText(appShareJsonObject.getString("entrance_text"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when parsing failed, so send status and read receipts are still handled.
        handleTextMessage();
    }

    @Override
    public void onBubbleClick() {

    }

    public void handleTextMessage() {
        // Outgoing messages register the send callback. progressBar is shown only while
        // INPROGRESS, and statusView for CREATE and FAIL.
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            switch (message.status()) {
                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS: //发送成功
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL:  //发送失败
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS: //发送中
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Incoming one-to-one messages not yet acknowledged send a read receipt to the sender.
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
        // Refreshes the whole list rather than just this row.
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
        // Rounds to the nearest pixel by adding 0.5 before truncating. For example, 3 dip at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dip * scale + 0.5);
    }

    /**
     * Span holding a string that is passed to EaseUI's auto-link provider on click; nothing
     * happens when no provider is set.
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

            // Overrides the default link styling with a fixed colour and underline.
            ds.setColor(Color.parseColor("#00acff")); //设置文字颜色

            ds.setUnderlineText(true); //设置下划线

        }

    }

}
