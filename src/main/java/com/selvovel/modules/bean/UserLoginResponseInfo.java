/*
 * Holds a user's account data: identity and profile fields, session and chat tokens, captcha
 * values, support-account codes and IM account fields. Every field is a String with a plain getter
 * and setter and no checks or conversion. Flags such as is_icon and is_question_icon, and the
 * level, are kept as text, so callers decide how to read them. The class keeps no state beyond its
 * fields, and toString shows only part of them.
 */
package com.selvovel.modules.bean;

public class UserLoginResponseInfo {
    private String userid;
    private String mobile; // 手机
    private String name; // 昵称
    /**
     * Kept as a String; this class does no date parsing or format checking.
     */
    private String createtime; // 创建时间
    private String avatar; // 图标文件地址
    private String token; // 登录标记
    private String level; // 用户等级
    private String rytoken; // 融云token
    /**
     * Stored as text; no value is read or checked here, so callers decide what counts as shown.
     */
    private String is_icon;//是否显示会员图标

    private String is_question_icon;//我的提问页消息提醒-小红点

    private String captcha_sid; //图形验证码唯一标识
    private String captcha_image;//图形验证码图片链接

    private String x; //客服系统账号唯一码
    private String u; //客服系统账号唯一码

    /**
     * IM account fields, set and read as plain Strings; like x, u and the captcha fields, they are
     * not part of toString.
     */
    private String im_username ;
    private String im_password ;

    public void setIm_username(String im_username){
        this.im_username = im_username;
    }

    public String getIm_username(){
        return im_username;
    }

    public void setIm_password(String im_password){
        this.im_password = im_password;
    }

    public String getIm_password(){
        return im_password;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getCaptcha_sid() {
        return captcha_sid;
    }

    public void setCaptcha_sid(String captcha_sid) {
        this.captcha_sid = captcha_sid;
    }

    public String getCaptcha_image() {
        return captcha_image;
    }

    public void setCaptcha_image(String captcha_image) {
        this.captcha_image = captcha_image;
    }

    public String getIs_question_icon() {
        return is_question_icon;
    }

    public void setIs_question_icon(String is_question_icon) {
        this.is_question_icon = is_question_icon;
    }

    public String getIs_icon() {
        return is_icon;
    }

    public void setIs_icon(String is_icon) {
        this.is_icon = is_icon;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRytoken() {
        return rytoken;
    }

    public void setRytoken(String rytoken) {
        this.rytoken = rytoken;
    }

    @Override
    public String toString() {
        // Prints userid through rytoken plus is_icon only; is_question_icon, the captcha fields,
        // x, u and the IM fields are left out, so a logged instance does not show them.
        return "UserLoginResponseInfo [userid=" + userid + ", mobile="
                + mobile + ", name=" + name + ", createtime=" + createtime
                + ", avatar=" + avatar + ", token=" + token + ", level="
                + level + ", rytoken=" + rytoken+ ", is_icon=" + is_icon + "]";
    }
}
