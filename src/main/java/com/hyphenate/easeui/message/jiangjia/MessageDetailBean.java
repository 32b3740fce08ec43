/*
 * Gson target for the message detail reply: five lists of message blocks, each block carrying an
 * id, a status, a title, a description, a date string and its car list.
 */
package com.hyphenate.easeui.message.jiangjia;

import com.selvovel.commonmodules.mine.message.jiangjia.CarObjBean;

import java.util.List;

/**
 * 描述：消息详情Json对应的实体类，用于GSON解析时反射
 */
public class MessageDetailBean {
    public List<MsgBlockBean> diff_list;
    public List<MsgBlockBean> sold_list;
    public List<MsgBlockBean> addnew_list;
    public List<MsgBlockBean> evaluate_list;
    public List<MsgBlockBean> super_value_list;

    public static class MsgBlockBean {
        public String message_id;
        public String status;
        public String title;
        public String desc;
        public String date;
        /**
         * A block may hold one further block of the same type.
         */
        public MsgBlockBean recommended_list;
        public List<CarObjBean> car_list;
    }
}
