/*
 * Plain holder with a getter and setter for each field and no logic; values are kept exactly as
 * given.
 */
package com.selvovel.modules.dependence.bean;

/**
 * The chat account of the signed-in user and its routing to a customer-service queue.
 */
public class ImBean {
    private String username;
    private String nickname;
    /**
     * Stored as a plain string; nothing is loaded or checked here.
     */
    private String avatar;
    /**
     * im_is_ext and im_is_ext_queuename are strings, and nothing in this class reads or interprets
     * their values.
     */
    private String im_is_ext;
    private String im_is_ext_queuename;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() { return avatar; }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIm_is_ext() {
        return im_is_ext;
    }

    public void setIm_is_ext(String im_is_ext) {
        this.im_is_ext = im_is_ext;
    }

    public String getIm_is_ext_queuename() {
        return im_is_ext_queuename;
    }

    public void setIm_is_ext_queuename(String im_is_ext_queuename) {
        this.im_is_ext_queuename = im_is_ext_queuename;
    }
}
