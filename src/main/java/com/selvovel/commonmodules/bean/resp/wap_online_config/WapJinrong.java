/*
 * Holds the finance-related links as plain strings, one field per link, each with a getter and a
 * setter. Values are stored as given; nothing checks that a link is present or well formed, so an
 * unset link stays null.
 */
package com.selvovel.commonmodules.bean.resp.wap_online_config;

/**
 * 金融
 */
public class WapJinrong {
	public String jinrong_cashloading; // 	求金链接
	
	public String jinrong_cashroute;// 	借款认证执行页链接

	public String jinrong_creditreport;// 个人征信报告

	/**
	 * jinrong_signatrue keeps this spelling in both the field and its accessors, so any code that
	 * refers to it by name must use it exactly as written.
	 */
	public String jinrong_signatrue;
	//签名链接
	
	public String jinrong_newdebt;//转让债权的链接
	
	public String jinrong_entrust;//我的认证委托
	
	/**
	 * jinrong_wenjuan and jinrong_wbank have no description here. Their accessors come first in
	 * the method list, before the other links.
	 */
	public String jinrong_wenjuan;
	
	public String jinrong_wbank;
	public String jinrong_esign; //签电子合同

	/**
	 * The accessors are not in field order, but each one reads or writes only its own field.
	 */
	public String getJinrong_wbank() {
		return jinrong_wbank;
	}
	public void setJinrong_wbank(String jinrong_wbank) {
		this.jinrong_wbank = jinrong_wbank;
	}
	public String getJinrong_wenjuan() {
		return jinrong_wenjuan;
	}
	public void setJinrong_wenjuan(String jinrong_wenjuan) {
		this.jinrong_wenjuan = jinrong_wenjuan;
	}
	public String getJinrong_entrust() {
		return jinrong_entrust;
	}

	public void setJinrong_entrust(String jinrong_entrust) {
		this.jinrong_entrust = jinrong_entrust;
	}

	public String getJinrong_newdebt() {
		return jinrong_newdebt;
	}

	public void setJinrong_newdebt(String jinrong_newdebt) {
		this.jinrong_newdebt = jinrong_newdebt;
	}

	public String getJinrong_creditreport() {
		return jinrong_creditreport;
	}

	public void setJinrong_creditreport(String jinrong_creditreport) {
		this.jinrong_creditreport = jinrong_creditreport;
	}

	public String getJinrong_signatrue() {
		return jinrong_signatrue;
	}

	public void setJinrong_signatrue(String jinrong_signatrue) {
		this.jinrong_signatrue = jinrong_signatrue;
	}

	public String getJinrong_cashroute() {
		return jinrong_cashroute;
	}

	public void setJinrong_cashroute(String jinrong_cashroute) {
		this.jinrong_cashroute = jinrong_cashroute;
	}

	public String getJinrong_cashloading() {
		return jinrong_cashloading;
	}

	public void setJinrong_cashloading(String jinrong_cashloading) {
		this.jinrong_cashloading = jinrong_cashloading;
	}

	public String getJinrong_esign() {
		return jinrong_esign;
	}

	public void setJinrong_esign(String jinrong_esign) {
		this.jinrong_esign = jinrong_esign;
	}
	
}
