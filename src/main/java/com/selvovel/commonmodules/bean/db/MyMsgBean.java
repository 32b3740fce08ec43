/*
 * A Room entity built through the default constructor and setters; MsgInfo is no table of its own
 * and reaches the database only as the JSON text held in data.
 */
package com.selvovel.commonmodules.bean.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Map;

/**
 * Room row of a received message: msgid is the key, data the message as MsgInfo JSON, and three
 * flags for the message list (read, expanded, checked).
 */
@Entity(tableName = "MyMsgBean")
public class MyMsgBean {
    /**
     * msgid defaults to "" so a fresh instance satisfies the non-null key before setMsgid runs;
     * two rows both left at "" would share one key, so a real id must be set before saving.
     */
    @PrimaryKey
    @NonNull
    private String msgid = "";
    private String data;
    private boolean isRead;
    private boolean isShowContentView;
    private boolean isChecked;

    @NonNull
    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(@NonNull String msgid) {
        this.msgid = msgid;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isShowContentView() {
        return isShowContentView;
    }

    public void setShowContentView(boolean showContentView) {
        isShowContentView = showContentView;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * The message itself, stored in data as JSON. extra holds the push extras ("type",
     * "push_url", "image_url", ...).
     */
    public static class MsgInfo {
        private String title;
        private String content;
        private String time;
        /**
         * Extra values are all strings; the map is null when the message carried no extras, so
         * check it before reading "type" or "push_url".
         */
        private Map<String, String> extra;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public Map<String, String> getExtra() {
            return extra;
        }

        public void setExtra(Map<String, String> extra) {
            this.extra = extra;
        }
    }
}
