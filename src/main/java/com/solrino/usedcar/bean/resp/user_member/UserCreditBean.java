/*
 * Holds one credit-check application record: the applicant's identity and contact data, the bank
 * card and ID card numbers, the picture references for both ID card sides, the credit picture and
 * the hand-held ID photo, timestamps, status, and a flag for hiding the instalment payment option.
 * All fields are Strings with paired setters and getters and no checks, so any format or null is
 * stored as given. How times, status and the flag are read is left to the callers.
 */
package com.solrino.usedcar.bean.resp.user_member;

/**
 * 征信申请记录模型
 */
public class UserCreditBean {

    /**
     * creditid and apply_id both describe an application id, but they are separate fields and
     * nothing here keeps them equal, so a caller must set each one it needs.
     */
    private String creditid;// 申请id
    private String uid;// 用户id
    private String fullname;// 申请人姓名
    private String tel;// 电话
    private String card_no;// 银行卡号
    private String id_card_num;// 身份证号
    private String id_card_pic1;// 身份证正面照
    private String id_card_pic2;// 身份证反面照
    private String credit_pic;// 征信照
    private String take_credit_pic;// 手持身份证照
    private String address;// 地址
    private String createtime;// 创建时间
    private String updatetime;// 更新时间
    /**
     * status is text, not a number or enum, so comparisons against it must use equals, and unknown
     * values are not rejected.
     */
    private String status;// 状态
    private String credit_msg;
    private String apply_id;// 申请id
    private String credit_time;// 征信时间
    /**
     * hide_pay_half is a String rather than a boolean, so callers must compare its text, and when
     * it is never set the getter returns null.
     */
    private String hide_pay_half;// 是否隐藏分期支付选项


    public String getHide_pay_half() {
        return hide_pay_half;
    }

    public void setHide_pay_half(String hide_pay_half) {
        this.hide_pay_half = hide_pay_half;
    }

    public void setCreditid(String creditid) {
        this.creditid = creditid;
    }

    public String getCreditid() {
        return this.creditid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return this.uid;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getFullname() {
        return this.fullname;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTel() {
        return this.tel;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getCard_no() {
        return this.card_no;
    }

    public void setId_card_num(String id_card_num) {
        this.id_card_num = id_card_num;
    }

    public String getId_card_num() {
        return this.id_card_num;
    }

    public void setId_card_pic1(String id_card_pic1) {
        this.id_card_pic1 = id_card_pic1;
    }

    public String getId_card_pic1() {
        return this.id_card_pic1;
    }

    public void setId_card_pic2(String id_card_pic2) {
        this.id_card_pic2 = id_card_pic2;
    }

    public String getId_card_pic2() {
        return this.id_card_pic2;
    }

    public void setCredit_pic(String credit_pic) {
        this.credit_pic = credit_pic;
    }

    public String getCredit_pic() {
        return this.credit_pic;
    }

    public void setTake_credit_pic(String take_credit_pic) {
        this.take_credit_pic = take_credit_pic;
    }

    public String getTake_credit_pic() {
        return this.take_credit_pic;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return this.address;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreatetime() {
        return this.createtime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getUpdatetime() {
        return this.updatetime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return this.status;
    }

    public void setCredit_msg(String credit_msg) {
        this.credit_msg = credit_msg;
    }

    public String getCredit_msg() {
        return this.credit_msg;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getApply_id() {
        return this.apply_id;
    }

    public void setCredit_time(String credit_time) {
        this.credit_time = credit_time;
    }

    public String getCredit_time() {
        return this.credit_time;
    }

}
