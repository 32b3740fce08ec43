/*
 * Holds a list of orders, each a ListBean carrying buyer contact, city, car, price, payment and
 * order progress values. Every ListBean field is a String, including prices, counts and times, so
 * any arithmetic, comparison or date handling must parse them first. Each field is null until its
 * setter runs, so that parsing must cope with null. The outer bean only stores the list reference
 * it is given.
 */
package com.solrino.usedcar.ui.fragment.mine.order.bean;

import java.util.List;

public class UserOrderBean {

	/**
	 * Null until setList is called; an empty list and a null list are distinct states that callers
	 * must both handle.
	 */
	private List<ListBean> list;

	/**
	 * Returns the stored list itself, so adding or removing items through it changes this bean.
	 */
	public List<ListBean> getList() {
		return list;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}

	/**
	 * One order entry; it is static, so it can be created without an enclosing UserOrderBean.
	 */
	public static class ListBean {
		private String mobile;
		private String locate_city;
		private String move_city;

		/**
		 * These accessors sit above the deal_price field declaration, which Java allows because
		 * fields are visible anywhere in the class body.
		 */
		public String getDeal_price() {
			return deal_price;
		}

		public void setDeal_price(String deal_price) {
			this.deal_price = deal_price;
		}

		/**
		 * Like every amount field here (price, deal_price, down_payment, monthly_supply), this is
		 * text and needs parsing before arithmetic.
		 */
		private String deposit;
		/**
		 * Flag stored as a String rather than a boolean, so checks must compare text and decide
		 * what null means.
		 */
		private String is_locate;
		private String is_financial;
		private String plantform_id;
		private String plantform;
		/**
		 * Times are text; this class does no parsing or formatting, so the format is whatever the
		 * setter received.
		 */
		private String create_time;
		private String update_time;
		private String leading_time;
		private String retainage_pos_sn;
		private String down_payment;
		private String monthly_supply;
		/**
		 * count_down and server_time are separate Strings and nothing here links them, so any
		 * calculation using both must read and parse each.
		 */
		private String count_down;
		private String customer_mobile;
		private String order_code;
		private String consumer;
		/**
		 * carid and full_carid are stored independently; setting one never updates the other.
		 */
		private String carid;
		private String full_carid;
		private String carname;
		private String car_pic;
		private String price;
		private String deal_price;
		/**
		 * order_status and order_step are separate text values, with no checks on which
		 * combinations appear together.
		 */
		private String order_status;
		private String order_step;
		private String status_desc;
		private String order_detail;
		private String server_time;

		public String getServer_time() {
			return server_time;
		}

		public void setServer_time(String server_time) {
			this.server_time = server_time;
		}

		public String getCount_down() {
			return count_down;
		}

		public void setCount_down(String count_down) {
			this.count_down = count_down;
		}

		public String getCustomer_mobile() {
			return customer_mobile;
		}

		public void setCustomer_mobile(String customer_mobile) {
			this.customer_mobile = customer_mobile;
		}

		public String getOrder_code() {
			return order_code;
		}

		public void setOrder_code(String order_code) {
			this.order_code = order_code;
		}

		public String getConsumer() {
			return consumer;
		}

		public void setConsumer(String consumer) {
			this.consumer = consumer;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getLocate_city() {
			return locate_city;
		}

		public void setLocate_city(String locate_city) {
			this.locate_city = locate_city;
		}

		public String getMove_city() {
			return move_city;
		}

		public void setMove_city(String move_city) {
			this.move_city = move_city;
		}

		public String getCarid() {
			return carid;
		}

		public void setCarid(String carid) {
			this.carid = carid;
		}

		public String getFull_carid() {
			return full_carid;
		}

		public void setFull_carid(String full_carid) {
			this.full_carid = full_carid;
		}

		public String getCarname() {
			return carname;
		}

		public void setCarname(String carname) {
			this.carname = carname;
		}

		public String getCar_pic() {
			return car_pic;
		}

		public void setCar_pic(String car_pic) {
			this.car_pic = car_pic;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getDeposit() {
			return deposit;
		}

		public void setDeposit(String deposit) {
			this.deposit = deposit;
		}

		public String getIs_locate() {
			return is_locate;
		}

		public void setIs_locate(String is_locate) {
			this.is_locate = is_locate;
		}

		public String getIs_financial() {
			return is_financial;
		}

		public void setIs_financial(String is_financial) {
			this.is_financial = is_financial;
		}

		public String getPlantform_id() {
			return plantform_id;
		}

		public void setPlantform_id(String plantform_id) {
			this.plantform_id = plantform_id;
		}

		public String getPlantform() {
			return plantform;
		}

		public void setPlantform(String plantform) {
			this.plantform = plantform;
		}

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public String getUpdate_time() {
			return update_time;
		}

		public void setUpdate_time(String update_time) {
			this.update_time = update_time;
		}

		public String getLeading_time() {
			return leading_time;
		}

		public void setLeading_time(String leading_time) {
			this.leading_time = leading_time;
		}

		public String getRetainage_pos_sn() {
			return retainage_pos_sn;
		}

		public void setRetainage_pos_sn(String retainage_pos_sn) {
			this.retainage_pos_sn = retainage_pos_sn;
		}

		public String getDown_payment() {
			return down_payment;
		}

		public void setDown_payment(String down_payment) {
			this.down_payment = down_payment;
		}

		public String getMonthly_supply() {
			return monthly_supply;
		}

		public void setMonthly_supply(String monthly_supply) {
			this.monthly_supply = monthly_supply;
		}

		public String getOrder_status() {
			return order_status;
		}

		public void setOrder_status(String order_status) {
			this.order_status = order_status;
		}

		public String getOrder_step() {
			return order_step;
		}

		public void setOrder_step(String order_step) {
			this.order_step = order_step;
		}

		public String getOrder_detail() {
			return order_detail;
		}

		public void setOrder_detail(String order_detail) {
			this.order_detail = order_detail;
		}

		public String getStatus_desc() {
			return status_desc;
		}

		public void setStatus_desc(String status_desc) {
			this.status_desc = status_desc;
		}
	}
}
