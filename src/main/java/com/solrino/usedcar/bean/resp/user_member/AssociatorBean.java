/*
 * Carries the data for a VIP club member activity page: the club name, a vip id, a date, an image
 * URL and share text, all as Strings with plain getters and setters.
 */
package com.solrino.usedcar.bean.resp.user_member;

/**
 * vip俱乐部成员活动页面数据模型
 */
public class AssociatorBean {
	private String name;// vip俱乐部名称
	private String vipid;// vipid
	private String date;// 日期
	private String img_url;// 图片地址
	private String share_word;// 分享文字
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getVipid() {
		return vipid;
	}
	public void setVipid(String vipid) {
		this.vipid = vipid;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public String getShare_word() {
		return share_word;
	}
	public void setShare_word(String share_word) {
		this.share_word = share_word;
	}
	/**
	 * Prints all five fields in declaration order, with unset fields shown as null.
	 */
	@Override
	public String toString() {
		return "AssociatorBean [name=" + name + ", vipid=" + vipid + ", date="
				+ date + ", img_url=" + img_url + ", share_word=" + share_word
				+ "]";
	}
	
	
	

}
