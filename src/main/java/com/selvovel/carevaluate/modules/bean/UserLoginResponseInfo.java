/*
 * Carries the values of a login response as plain String fields, each reached through a getter and
 * setter that store and return it unchanged. No field is validated or defaulted, so every one
 * stays null until its setter runs. toString reports only part of the state, so its output never
 * shows the question-icon, captcha, u, x or im values.
 */
package com.selvovel.carevaluate.modules.bean;

public class UserLoginResponseInfo {

    private String userid;
    private String mobile;
    private String name;
    private String createtime;
    private String avatar;
    private String token;
    /**
     * level, createtime and the icon flags are all Strings, so any numeric or yes/no use has to
     * parse them where they are read.
     */
    private String level;
    private String rytoken;
    private String is_icon;
    /*问答社区*/
    private String is_question_icon;/*是否有社区入口：0:否 ,1:是*/
    private String captcha_image;/*验证码图片*/
    private String captcha_sid;
    private String u;
    private String x;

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

    /**
     * These two fields are declared below their accessors, which Java allows, and neither appears
     * in toString.
     */
    private String im_username;
    private String im_password;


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
        // Lists the nine fields from userid to is_icon in declaration order. is_question_icon,
        // captcha_image, captcha_sid, u, x, im_username and im_password are left out, so two
        // objects that differ only in those print the same text.
        return "UserLoginResponseInfo [userid=" + userid + ", mobile="
                + mobile + ", name=" + name + ", createtime=" + createtime
                + ", avatar=" + avatar + ", token=" + token + ", level="
                + level + ", rytoken=" + rytoken + ", is_icon=" + is_icon
                + "]";
    }


}
