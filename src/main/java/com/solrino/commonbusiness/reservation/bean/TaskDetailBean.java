/*
 * Carries the details of one reservation task: adviser identity and contact data, sales and rating
 * figures, the arrival time and address, the status texts shown on screen, and the car and adviser
 * ids. The class only stores values and has no logic; the getters and setters are not declared in
 * field order, but each one simply reads or writes its own field. Only comment_count is an int,
 * and every other field is a String. So numeric-looking values such as sale_count and seller_score
 * reach callers as unparsed text, while a missing comment count reads as 0.
 */
package com.solrino.commonbusiness.reservation.bean;

public class TaskDetailBean {
    private String reservation_id;      //预约ID
    private String seller_pic;          //顾问头像
    private String wechat_pic;          //客服微信
    private String seller_name;         //顾问姓名
    private String seller_title;        //顾问头衔
    private String seller_mobile;       //顾问电话
    private String sale_count;          //售卖车辆
    private String seller_score;        //评价分
    /**
     * Because this is a primitive, there is no way to tell "no comments" from "value never set":
     * both read as 0. The other counts are Strings and can be null instead.
     */
    private int comment_count;         //评论数
    private String arrive_time;         //到店时间
    private String arrive_address;      //到店地址
    private String prompt;              //赴约Tips
    private String status_desc;         //预约状态描述
    private String top_title;           //头部title
    /**
     * Both the status and the is_comment flag below are raw Strings with no constants defined
     * here, so any branching on them has to compare text exactly.
     */
    private String current_status;      //预约状态
    private String is_comment;          //是否评价过
    private String carid;               //车辆id
    /**
     * This adviser id sits beside reservation_id and carid as an opaque string; the class never
     * checks these ids against each other.
     */
    private String masterid;         //顾问id

    public String getWechat_pic() {
        return wechat_pic;
    }

    public void setWechat_pic(String wechat_pic) {
        this.wechat_pic = wechat_pic;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    public String getCurrent_status() {
        return current_status;
    }

    public void setCurrent_status(String current_status) {
        this.current_status = current_status;
    }

    public String getTop_title() {
        return top_title;
    }

    public void setTop_title(String top_title) {
        this.top_title = top_title;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public String getArrive_address() {
        return arrive_address;
    }

    public void setArrive_address(String arrive_address) {
        this.arrive_address = arrive_address;
    }

    public String getSeller_pic() {
        return seller_pic;
    }

    public void setSeller_pic(String seller_pic) {
        this.seller_pic = seller_pic;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getSeller_title() {
        return seller_title;
    }

    public void setSeller_title(String seller_title) {
        this.seller_title = seller_title;
    }

    public String getSeller_mobile() {
        return seller_mobile;
    }

    public void setSeller_mobile(String seller_mobile) {
        this.seller_mobile = seller_mobile;
    }

    public String getSale_count() {
        return sale_count;
    }

    public void setSale_count(String sale_count) {
        this.sale_count = sale_count;
    }

    public String getSeller_score() {
        return seller_score;
    }

    public void setSeller_score(String seller_score) {
        this.seller_score = seller_score;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public String getReservation_id() {
        return reservation_id;
    }

    public void setReservation_id(String reservation_id) {
        this.reservation_id = reservation_id;
    }

    public String getMasterid() {
        return masterid;
    }

    public void setMasterid(String masterid) {
        this.masterid = masterid;
    }
}
