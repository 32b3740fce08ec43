/*
 * Holds a message detail response: one list of message blocks per page type. Each block has head
 * fields, a read status, its cars and an optional nested block of recommended cars.
 */
package com.selvovel.usedcar.mine.message.jiangjia;

import com.selvovel.commonmodules.mine.message.jiangjia.CarObjBean;

import java.util.List;

/**
 * 为消息详情 封装的车源实体类
 */
public class MessageDetailBean {
    public List<MsgBlockBean> diff_list;
    public List<MsgBlockBean> sold_list;
    public List<MsgBlockBean> addnew_list;
    public List<MsgBlockBean> super_value_list;
    public List<MsgBlockBean> evaluate_list;

    public static class MsgBlockBean {
        public String title;
        public String date;
        public String desc;
        public String status;//0未读 1已读
        public String message_id;
        public List<CarObjBean> car_list;
        public MsgBlockBean recommended_list;
    }
}
