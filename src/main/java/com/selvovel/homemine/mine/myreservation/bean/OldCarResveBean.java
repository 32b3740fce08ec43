package com.selvovel.homemine.mine.myreservation.bean;

import java.io.Serializable;

/**
 * One used-car reservation row; the two int flags default to 0 when absent, meaning not commented
 * and comment button hidden.
 */
public class OldCarResveBean implements Serializable {
    public String masterid;             //顾问id
    public String seller_mobile;        //商家电话
    public String seller_name;          //商家名
    public String arrive_time;          //到达时间
    public String arrive_address;       //到达地址
    public String seller_pic;           //商家封面
    public int current_status;        //状态
    public String status_desc;          //状态描述
    public int    is_comment;           //是否已评论(1评价 0未评价)
    public int    is_show_comment;      //是否展示评论按钮(1 展示 0 隐藏)
    public String reservation_id;       //预约id
}
