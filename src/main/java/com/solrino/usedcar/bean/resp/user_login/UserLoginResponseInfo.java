/*
 * Holds one login response as plain string fields, each read and written by its own getter/setter
 * pair with no checks or conversion, so numeric and flag values arrive as text for callers to
 * parse. No setter depends on another, so fields can be filled in any order and any of them may be
 * left null. toString is the only method that reads several fields together.
 */
package com.solrino.usedcar.bean.resp.user_login;

public class UserLoginResponseInfo {

    private String userid;
    private String mobile;
    private String name;//成功登录后返回可展示的名字
    /**
     * Stored as text, so a caller that needs a number must parse it, e.g.
     * Long.parseLong("1500000000"); a null or non-numeric value makes that parse throw.
     */
    private String createtime;//时间戳（在1970.1.1 到现在时刻的总秒数）
    private String avatar;//头像
    private String token;//用来做别的业务时每次请求参数中的token
    private String level;//认证级别
    private String rytoken;//检测身份有效性的token
    private String is_icon;//是否是专属图标；0默认，1非默认
    /**
     * The flag is a string, so checks must compare text, e.g. "1".equals(getIs_question_icon()),
     * not an int.
     */
    private String is_question_icon;//是否需要图片验证码 1:需要图片验证 (GONE) 0:不需要图片进行验证 (VISABLE);
    private String captcha_sid;
    private String captcha_image;
    private String x;//是否有第三方账户绑定标识
    private String u;//融云ID
    private String im_username;//环信登录名
    private String im_password;//环信登录密码

    public void setIm_username(String im_username) {
        this.im_username = im_username;
    }

    public String getIm_username() {
        return im_username;
    }

    public void setIm_password(String im_password) {
        this.im_password = im_password;
    }

    public String getIm_password() {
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
        // Only nine fields go into the text, so is_question_icon, captcha_sid, captcha_image, x,
        // u, im_username and im_password never show in the returned string; a null field prints as
        // "null".
        return "UserLoginResponseInfo [userid=" + userid + ", mobile=" + mobile + ", name=" + name
                + ", createtime=" + createtime + ", avatar=" + avatar + ", token=" + token
                + ", level=" + level + ", rytoken=" + rytoken + ", is_icon=" + is_icon + "]";
    }

}
