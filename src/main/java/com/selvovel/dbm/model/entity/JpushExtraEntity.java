/*
 * Holds the extra parameters sent with a push message: a push log id, a log type, a message type,
 * an IM send type and series ids. Each is a private field behind a plain getter and setter.
 */
package com.selvovel.dbm.model.entity;

/**
 * 极光推送传递的参数
 */

public class JpushExtraEntity {
    private String log_push_id;
    // 日志类型：5:联系我们的IM消息 其他：即将增加推送相关
    private String log_type;
    // 日志类型：1 普通文本推送 2 跳转页面 3 打开APP 4 跳转网页 5 图片背景联系我们的IM消息 6 红点 7 跳转到我的钥匙页面
    private int msg_type;
    // im消息中发送的类型:1 文本 2 指定车系 3 指定车型
    private String type;
    // 指定发送车系的id用分号分隔
    private String master_id;

    public String getLog_push_id() {
        return log_push_id;
    }

    public void setLog_push_id(String log_push_id) {
        this.log_push_id = log_push_id;
    }

    public String getLog_type() {
        return log_type;
    }

    public void setLog_type(String log_type) {
        this.log_type = log_type;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMaster_id() {
        return master_id;
    }

    public void setMaster_id(String master_id) {
        this.master_id = master_id;
    }
}
