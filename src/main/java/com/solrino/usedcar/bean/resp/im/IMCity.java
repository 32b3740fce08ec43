/*
 * Holds one string, im_login, the chat jump address, which is set and read through plain accessors
 * and printed by toString.
 */
package com.solrino.usedcar.bean.resp.im;

/**
 * 聊天无信息提示语接口(用户已登录 但没有找到其所属的聊天城市)
 *
 */

public class IMCity {

    /**
     * 聊天跳转地址
     */
    private String im_login;

    public String getIm_login() {
        return im_login;
    }

    public void setIm_login(String im_login) {
        this.im_login = im_login;
    }

    @Override
    public String toString() {
        return "IMCity{" +
                "im_login='" + im_login + '\'' +
                '}';
    }
}
