/*
 * Groups a message string with two lists of UserContractBean entries, each exposed both as a
 * public field and through a getter and setter pair.
 */
package com.selvovel.commonmodules.bean.resp.user_member;

import com.selvovel.homemine.mine.contract.UserContractBean;

import java.util.ArrayList;

public class UserContractListBean {
		/**
	 * 风险提示信息
	 */
	public String confirm_message;
		/**
	 * 车款购买协议预览链接：
	 */
	public ArrayList<UserContractBean>cert_car;
		/**
	 * 个人征信授权书
	 */
	public ArrayList<UserContractBean>webank;
	public String getConfirm_message() {
		return confirm_message;
	}
	public void setConfirm_message(String confirm_message) {
		this.confirm_message = confirm_message;
	}
	/**
	 * Returns the stored list itself, not a copy, so changes made through it show up in this bean;
	 * it is null until set.
	 */
	public ArrayList<UserContractBean> getCert_car() {
		return cert_car;
	}
	public void setCert_car(ArrayList<UserContractBean> cert_car) {
		this.cert_car = cert_car;
	}
	/**
	 * Like getCert_car, this returns the live list, or null if nothing was assigned.
	 */
	public ArrayList<UserContractBean> getWebank() {
		return webank;
	}
	public void setWebank(ArrayList<UserContractBean> webank) {
		this.webank = webank;
	}
}
