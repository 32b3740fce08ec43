/*
 * Gson model of an Umeng push body: msg_id, an extra object holding push_url and type, and a body
 * object holding title and text. The field names must match the JSON keys for the mapping to fill
 * them.
 */
package com.selvovel.uxincommonpushlib.bean;

import android.text.TextUtils;

public class UmengPushMsgBean {
    public String msg_id;
    public CommonPushMsgExtra extra;
    public CommonPushMsgBody body;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public CommonPushMsgExtra getExtra() {
        return extra;
    }

    public void setExtra(CommonPushMsgExtra extra) {
        this.extra = extra;
    }

    public CommonPushMsgBody getBody() {
        return body;
    }

    public void setBody(CommonPushMsgBody body) {
        this.body = body;
    }

    public class CommonPushMsgExtra{
        public String push_url;
        public String type;

        public String getPush_url() {
            return push_url;
        }

        public void setPush_url(String push_url) {
            this.push_url = push_url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
    public class CommonPushMsgBody{
        public String title;
        public String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Returns true only when extra is present and push_url is non-empty and contains both "tmpId"
     * and "task_id". For example, "a?tmpId=3&task_id=9" gives true, while "a?task_id=9" or a null
     * extra gives false.
     */
    public boolean isHasTmpIdAndTaskId(){
        if(getExtra()!=null&&!TextUtils.isEmpty(getExtra().getPush_url())){
            return getExtra().getPush_url().contains("tmpId")&&getExtra().getPush_url().contains("task_id");
        }
        return false;
    }
}
