/*
 * Groups a user's contracts into two lists, cert_car and webank, along with a confirmation message
 * shown with them.
 */
package com.solrino.usedcar.bean.resp.user_member;

import java.util.ArrayList;

/**
 * 用户合同列表bean
 */
public class UserContractListBean {

    /**
     * 确认提示文案
     */
    private String confirm_message;
    /**
     * 认证车
     */
    private ArrayList<UserContractBean> cert_car;
    /**
     * 微众
     */
    private ArrayList<UserContractBean> webank;


    public String getConfirm_message() {
        return confirm_message;
    }

    public void setConfirm_message(String confirm_message) {
        this.confirm_message = confirm_message;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this bean.
     * The field stays null until setCert_car is called, and the same holds for webank.
     */
    public ArrayList<UserContractBean> getCert_car() {
        return cert_car;
    }

    public void setCert_car(ArrayList<UserContractBean> cert_car) {
        this.cert_car = cert_car;
    }

    public ArrayList<UserContractBean> getWebank() {
        return webank;
    }

    public void setWebank(ArrayList<UserContractBean> webank) {
        this.webank = webank;
    }

}
