/*
 * Three levels filled by reflection from JSON, with getters only; field names double as keys, so
 * msg_id, push_url and the like must match the JSON. body and extra may be null when a message
 * lacks them, so check both before calling their getters.
 */
package com.selvovel.commonmodules.bean.resp.message;

/**
 * A push message as the vendor channel (Xiaomi) hands it over in JSON: the message id, its body
 * (title and text) and the app's extras.
 */
public class UMengMiPushMsgBean {
    private String msg_id;
    private UMengMsgBody body;
    private UMengMegExtra extra;

    public String getMsg_id() {
        return msg_id;
    }

    public UMengMsgBody getBody() {
        return body;
    }

    public UMengMegExtra getExtra() {
        return extra;
    }

    /**
     * Static nested so a parser can build it without an outer UMengMiPushMsgBean; title and text
     * stay null when missing.
     */
    public static class UMengMsgBody {
        private String title;
        private String text;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * The app's extras: message type and id, the page to open, and the car or question it is
     * about.
     */
    public static class UMengMegExtra {
        private String type;
        private String message_id;
        private String push_url;
        private String image_url;
        /**
         * carid and questionid are text ids; a message about neither leaves both null.
         */
        private String carid;
        private String questionid;

        public String getType() {
            return type;
        }

        public String getMessage_id() {
            return message_id;
        }

        public String getPush_url() {
            return push_url;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getCarid() {
            return carid;
        }

        public String getQuestionid() {
            return questionid;
        }
    }
}
