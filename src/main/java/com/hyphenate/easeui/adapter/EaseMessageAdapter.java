/*
 * ListView adapter that loads one conversation from EMClient's chat manager, leaves out track
 * messages without UI, and gives each message a row type and a matching EaseChatRow.
 * getMessageType tests message attributes in a fixed priority order. A custom row provider, when
 * set, takes precedence, and its types are numbered after the sixteen built-in ones. getView
 * reuses recycled rows and attaches a listener that records the tapped row before passing the
 * click on. refresh reloads the whole conversation rather than appending new messages.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.IMUtils;
import com.hyphenate.easeui.widget.EaseChatShowRowText;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowCarAsk;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowCarCompare;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowCarDetail;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowCarHistory;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowCarRecommend;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowCustomConfigs;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowEnquiry;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowFastFunction;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowFinancialPreferences;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowJinRong;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowOnlinePay;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowPriceList;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVideoImage;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one conversation, each shown by the chat row of its kind. The kind is read from
 * the message's attributes: the local cards the chat screen adds (car recommendation, car ask,
 * financial offer, quick functions, echoed text), the service's enquiry invitation (weichat
 * ctrlType), and the shared cards in msgtype.articles[0].app_share, told apart by the fields each
 * card row reads. Anything else is a text message. Track messages without UI are not shown.
 */
public class EaseMessageAdapter extends BaseAdapter {

    /**
     * Built-in row kinds, which must stay within 0..TYPE_COUNT-1 because custom kinds are numbered
     * from TYPE_COUNT upward.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_SHOW_TEXT = 1;
    public static final int TYPE_CAR_ASK = 2;
    public static final int TYPE_CAR_COMPARE = 3;
    public static final int TYPE_CAR_DETAIL = 4;
    public static final int TYPE_CAR_HISTORY = 5;
    public static final int TYPE_CAR_RECOMMEND = 6;
    public static final int TYPE_CUSTOM_CONFIGS = 7;
    public static final int TYPE_ENQUIRY = 8;
    public static final int TYPE_FAST_FUNCTION = 9;
    public static final int TYPE_FINANCIAL_PREFERENCES = 10;
    public static final int TYPE_JINRONG = 11;
    public static final int TYPE_ONLINE_PAY = 12;
    public static final int TYPE_PRICE_LIST = 13;
    public static final int TYPE_VIDEO_IMAGE_RECEIVED = 14;
    public static final int TYPE_VIDEO_IMAGE_SENT = 15;
    /**
     * Number of built-in kinds. Adding a kind means raising this value, or custom types would
     * overlap the last built-in kind.
     */
    private static final int TYPE_COUNT = 16;

    public Context context;
    public String toChatUsername;
    public ListView listView;
    /**
     * Cleared and refilled by loadMessages, so the list object stays the same across refreshes.
     */
    public List<EMMessage> messages = new ArrayList<EMMessage>();
    public EaseCustomChatRowProvider customRowProvider;
    public EaseChatRow.MessageListItemClickListener itemClickListener;
    /** Whether the chat was opened from a car (the quick-function card is told so). */
    public boolean hasCar;
    /**
     * Set to the last row whose bubble was tapped, by the listener created in getView.
     */
    public EaseChatRow clickEaseChatRow;

    public EaseMessageAdapter(Context context, String toChatUsername, ListView listView) {
        this.context = context;
        this.toChatUsername = toChatUsername;
        this.listView = listView;
        loadMessages();
    }

    private void loadMessages() {
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        // A conversation that does not exist leaves the list empty.
        if (conversation == null) {
            return;
        }
        for (EMMessage message : conversation.getAllMessages()) {
            if (!IMUtils.isNoUiTrackMessage(message)) {
                messages.add(message);
            }
        }
    }

    /** Reloads the conversation and redraws the list. */
    public void refresh() {
        loadMessages();
        notifyDataSetChanged();
    }

    /** Reloads and scrolls to the newest message. */
    public void refreshSelectLast() {
        refresh();
        // getCount is read after the reload, so the selection lands on the newest message; an
        // empty list is not scrolled.
        if (listView != null && getCount() > 0) {
            listView.setSelection(getCount() - 1);
        }
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    public EaseChatRow getClickEaseChatRow() {
        return clickEaseChatRow;
    }

    public void setClickEaseChatRow(EaseChatRow clickEaseChatRow) {
        this.clickEaseChatRow = clickEaseChatRow;
    }

    public void setCustomChatRowProvider(EaseCustomChatRowProvider customRowProvider) {
        this.customRowProvider = customRowProvider;
    }

    public void setItemClickListener(EaseChatRow.MessageListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        // Positions outside the list give null.
        return position >= 0 && position < messages.size() ? messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs this to cover every value getItemViewType can return. For example, a
        // provider with count 2 and types 1 and 2 uses views 16 and 17, for a total of 18.
        return TYPE_COUNT + (customRowProvider != null ? customRowProvider.getCustomChatRowTypeCount() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = getItem(position);
        if (customRowProvider != null && customRowProvider.getCustomChatRowType(message) > 0) {
            // For example, custom type 1 maps to 16, right after the last built-in kind (15). A
            // custom type of 0 or less falls back to the built-in kinds.
            return TYPE_COUNT - 1 + customRowProvider.getCustomChatRowType(message);
        }
        return getMessageType(message);
    }

    /** The built-in row kind of a message. */
    public static int getMessageType(EMMessage message) {
        // Checks run in priority order and the first matching marker decides, so a message with
        // several markers is shown as the earliest kind listed here.
        if (message.getBooleanAttribute("message_type_recv_is_car_recommend", false)) {
            return TYPE_CAR_RECOMMEND;
        }
        if (message.getBooleanAttribute("message_type_sent_is_show_txt", false)) {
            return TYPE_SHOW_TEXT;
        }
        if (message.getStringAttribute("message_type_recv_fast_function_str", null) != null) {
            return TYPE_FAST_FUNCTION;
        }
        if (message.getStringAttribute("message_car_ask_str", null) != null) {
            return TYPE_CAR_ASK;
        }
        if (message.getStringAttribute("message_financial_preferences_rel_pricer", null) != null) {
            return TYPE_FINANCIAL_PREFERENCES;
        }
        // Reading the "weichat" attribute throws when it is absent or is not JSON; the exception
        // is swallowed so the next check can run.
        try {
            if ("inviteEnquiry".equals(message.getJSONObjectAttribute("weichat").optString("ctrlType"))) {
                return TYPE_ENQUIRY;
            }
        } catch (Exception e) {
            // no weichat attribute
        }
        try {
            // Any missing step in msgtype.articles[0].app_share throws, and the message then falls
            // through to TYPE_TEXT.
            JSONObject article = message.getJSONObjectAttribute("msgtype").getJSONArray("articles").getJSONObject(0);
            JSONObject appShare = article.getJSONObject("app_share");
            // Card fields are tested in this order, so a card with several of them is shown as the
            // first one matched.
            if (appShare.has("maintenance_report_info")) {
                return TYPE_CAR_HISTORY;
            }
            if (appShare.has("custom_configs")) {
                return TYPE_CUSTOM_CONFIGS;
            }
            if (appShare.has("carname1")) {
                return TYPE_CAR_COMPARE;
            }
            if (appShare.has("pay_price")) {
                return TYPE_ONLINE_PAY;
            }
            if (appShare.has("time_limit_des")) {
                return TYPE_JINRONG;
            }
            if (appShare.has("sale_name")) {
                return TYPE_PRICE_LIST;
            }
            // A type of "1" or "2" selects the video/image row, split by message direction.
            if ("1".equals(appShare.optString("type")) || "2".equals(appShare.optString("type"))) {
                return message.direct() == EMMessage.Direct.RECEIVE ? TYPE_VIDEO_IMAGE_RECEIVED : TYPE_VIDEO_IMAGE_SENT;
            }
            // An app_share with none of the known fields and any other type is shown as a car
            // detail card.
            return TYPE_CAR_DETAIL;
        } catch (Exception e) {
            // no shared card: a text message
        }
        return TYPE_TEXT;
    }

    /** A new row for the message's kind. */
    protected EaseChatRow createChatRow(EMMessage message, int position) {
        // Provider rows are checked first, mirroring getItemViewType, so the row created matches
        // the type the list recycles it under.
        if (customRowProvider != null && customRowProvider.getCustomChatRowType(message) > 0) {
            return customRowProvider.getCustomChatRow(message, position, this);
        }
        switch (getMessageType(message)) {
            case TYPE_SHOW_TEXT:
                return new EaseChatShowRowText(context, message, position, this);
            case TYPE_CAR_ASK:
                return new EaseChatRowCarAsk(context, message, position, this);
            case TYPE_CAR_COMPARE:
                return new EaseChatRowCarCompare(context, message, position, this);
            case TYPE_CAR_DETAIL:
                return new EaseChatRowCarDetail(context, message, position, this);
            case TYPE_CAR_HISTORY:
                return new EaseChatRowCarHistory(context, message, position, this);
            case TYPE_CAR_RECOMMEND:
                return new EaseChatRowCarRecommend(context, message, position, this);
            case TYPE_CUSTOM_CONFIGS:
                return new EaseChatRowCustomConfigs(context, message, position, this);
            case TYPE_ENQUIRY:
                return new EaseChatRowEnquiry(context, message, position, this);
            case TYPE_FAST_FUNCTION:
                // Only the quick-function row is given hasCar.
                return new EaseChatRowFastFunction(context, message, position, this, hasCar);
            case TYPE_FINANCIAL_PREFERENCES:
                return new EaseChatRowFinancialPreferences(context, message, position, this);
            case TYPE_JINRONG:
                return new EaseChatRowJinRong(context, message, position, this);
            case TYPE_ONLINE_PAY:
                return new EaseChatRowOnlinePay(context, message, position, this);
            case TYPE_PRICE_LIST:
                return new EaseChatRowPriceList(context, message, position, this);
            case TYPE_VIDEO_IMAGE_RECEIVED:
            // Both directions share one row class. They are separate view types so that a sent row
            // is never recycled for a received message.
            case TYPE_VIDEO_IMAGE_SENT:
                return new EaseChatRowVideoImage(context, message, position, this);
            default:
                return new EaseChatRowText(context, message, position, this);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        // ListView passes back only a view of the same type, so convertView is reused as it is and
        // setUpView rebinds it to this message.
        final EaseChatRow row = convertView instanceof EaseChatRow ? (EaseChatRow) convertView : createChatRow(message, position);
        row.setUpView(message, position, new EaseChatRow.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                // the chat screen refreshes the tapped row when it is done with it (enquiry sent)
                clickEaseChatRow = row;
                // Without a listener the click counts as not handled and returns false.
                return itemClickListener != null && itemClickListener.onBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleLongClick(message);
                }
            }
        });
        return row;
    }
}
