package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * Helpers of the chat kit.
 */
public class EaseCommonUtils {

    /**
     * The one-line preview of a message in conversation lists: the text of a text message, or the
     * title of a shared card.
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message == null) {
            return "";
        }
        if (message.getBooleanAttribute("car_detail", false)) {
            return "[车辆] " + message.getStringAttribute("carname", "");
        }
        try {
            String title = message.getJSONObjectAttribute("msgtype").getJSONArray("articles").getJSONObject(0).optString("title");
            if (title.length() > 0) {
                return "[链接] " + title;
            }
        } catch (Exception e) {
            // not a shared card
        }
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        return "";
    }
}
