/*
 * Holds one maintenance-price record: payment amount, ids and names, status values, tip and pop-up
 * texts, and a free-use count. Status is split between a String status and the int fields
 * order_status and check_status. The int fields read 0 until set. toString lists only some of the
 * fields.
 */
package com.selvovel.u2market.bean;

/**
 * 车辆保养价格实体类
 */
public class MaintenancePrice {
	private String h5_detail_url;// 保养页url
	private String pay_price;// 支付金额
	private String maintenid;
	private String brandname;
	private String status;
	private String check_tips;
	private String carname;
	/**
	 * A count kept as text, not a number; a caller must parse it.
	 */
	private String free_num; // 剩余次数
	private String free_text;		 // 免费领取车次提示文案
	/**
	 * An int, so an unset value reads as 0, the same as an explicit 0.
	 */
	private int is_free;	 // 是否免费
	private String popup_window_text; //用户非会员提示文案
	private int is_popup_window; //保养价格弹窗

	public int getIs_popup_window() {
		return is_popup_window;
	}

	public void setIs_popup_window(int is_popup_window) {
		this.is_popup_window = is_popup_window;
	}

	public String getPopup_window_text() {
		return popup_window_text;
	}

	public void setPopup_window_text(String popup_window_text) {
		this.popup_window_text = popup_window_text;
	}

	public int getIs_free() {
		return is_free;
	}

	public void setIs_free(int is_free) {
		this.is_free = is_free;
	}

	public String getFree_num() {
		return free_num;
	}

	public void setFree_num(String free_num) {
		this.free_num = free_num;
	}

	public String getFree_text() {
		return free_text;
	}

	public void setFree_text(String free_text) {
		this.free_text = free_text;
	}

	public String getCheck_tips() {
		return check_tips;
	}

	public void setCheck_tips(String check_tips) {
		this.check_tips = check_tips;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMaintenid() {
		return maintenid;
	}

	public void setMaintenid(String maintenid) {
		this.maintenid = maintenid;
	}

	public String getBrandname() {
		return brandname;
	}

	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}

	public String getCarname() {
		return carname;
	}

	public void setCarname(String carname) {
		this.carname = carname;
	}

	public String getPay_price() {
		return pay_price;
	}

	public void setPay_price(String pay_price) {
		this.pay_price = pay_price;
	}

	public int getOrder_status() {
		return order_status;
	}

	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}

	/**
	 * Declared after the accessors that use it, which Java allows; like check_status it defaults
	 * to 0.
	 */
	private int order_status;// 订单状态
	private String text;// 保养提示文案
	private int check_status; // 预约状态

	public String getH5_detail_url() {
		return h5_detail_url;
	}

	public void setH5_detail_url(String h5_detail_url) {
		this.h5_detail_url = h5_detail_url;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getCheck_status() {
		return check_status;
	}

	public void setCheck_status(int check_status) {
		this.check_status = check_status;
	}

	@Override
	public String toString() {
		// Builds a one-line summary of carname, pay_price, maintenid, brandname, status,
		// check_tips, order_status, h5_detail_url, text and check_status; free_num, free_text,
		// is_free, popup_window_text and is_popup_window do not appear in it.
		return "MaintenancePrice [carname=" + carname + ", pay_price="
				+ pay_price + ", maintenid=" + maintenid + ", brandname="
				+ brandname + ", status=" + status + ", check_tips="
				+ check_tips + ", order_status=" + order_status
				+ ", h5_detail_url=" + h5_detail_url + ", text=" + text
				+ ", check_status=" + check_status + "]";
	}

}
