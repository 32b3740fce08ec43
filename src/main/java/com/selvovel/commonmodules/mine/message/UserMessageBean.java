/*
 * Plain data holder that the message-center JSON is parsed into, with public fields named after
 * the JSON keys. Status is the only field with a setter.
 */
package com.selvovel.commonmodules.mine.message;

/**
 * 消息中心接口返回的一条用户消息，字段名与接口的 JSON 键一致。
 */
public class UserMessageBean {
    public String message_id; // 消息 id
    public String type; // 消息类型
    public String title; // 标题
    public String text; // 正文
    public String creat_time; // 创建时间
    public String status; // "1" 为已读
    public String carid; // 关联车源
    public String questionid; // 关联问题
    public String push_url; // 点击后打开的地址
    public String img_url; // 活动图片

    public String getMessage_id() {
        return message_id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getCreat_time() {
        return creat_time;
    }

    public String getStatus() {
        return status;
    }

    public String getCarid() {
        return carid;
    }

    public String getQuestionid() {
        return questionid;
    }

    public String getPush_url() {
        return push_url;
    }

    public String getImg_url() {
        return img_url;
    }

    /**
     * The only mutator. Setting "1" makes the message read by the rule noted on the field.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
