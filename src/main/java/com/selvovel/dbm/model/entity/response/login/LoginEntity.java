/*
 * Holds a login result: token, html_token, user_data, an int type, a new_user flag, mobile and
 * onboard. save, getLoginInfo and clear all go through ObjectStore with the same key, so what save
 * writes is what getLoginInfo reads back, and clear overwrites that same entry.
 */
package com.selvovel.dbm.model.entity.response.login;

import com.selvovel.dbm.util.ObjectStore;
import com.selvovel.dbm.model.entity.response.user.UserInfoEntity;

import java.io.Serializable;

/**
 * 实体类
 */
public class LoginEntity implements Serializable {
    /**
     * Java serialization compares this value when reading, so changing it makes instances
     * serialized under the old value fail to read back as this class.
     */
    private static final long serialVersionUID = -2214815017088855656L;

    private String token;                //登录成功后的token

    private String html_token;    //h5的token

    private UserInfoEntity user_data;    //用户数据

    /**
     * Stays 0 unless setType is called.
     */
    private int type = 0;                //认证方式

    private boolean new_user;            //登录后用户是否属于新用户

    private String mobile;               //用户手机号

    private String onboard;

    public String getHtml_token() {
        return html_token;
    }

    public void setHtml_token(String html_token) {
        this.html_token = html_token;
    }

    public String getOnboard() {
        return onboard;
    }

    public void setOnboard(String onboard) {
        this.onboard = onboard;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserInfoEntity getUser_data() {
        return user_data;
    }

    public void setUser_data(UserInfoEntity user_data) {
        this.user_data = user_data;
    }

    public boolean getNew_user() {
        return new_user;
    }

    public void setNew_user(boolean new_user) {
        this.new_user = new_user;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Writes this instance under the literal key "Loginfo"; getLoginInfo and clear use the same
     * literal, so all three must be changed together.
     */
    public void save() {
        ObjectStore.putObject("Loginfo", this);
    }

    public static LoginEntity getLoginInfo() {
        return ObjectStore.getObject("Loginfo", LoginEntity.class);
    }

    /**
     * Replaces the stored entry with an empty String under the same key instead of a LoginEntity.
     */
    public static void clear() {
        ObjectStore.putObject("Loginfo", "");
    }

    @Override
    public String toString() {
        // Prints only token, user_data, type and new_user.
        return "LoginEntity{" +
                "token='" + token + '\'' +
                ", user_data=" + user_data +
                ", type=" + type +
                ", new_user=" + new_user +
                '}';
    }
}
