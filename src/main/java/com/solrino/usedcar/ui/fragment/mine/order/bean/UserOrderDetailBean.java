/*
 * Holds one order's full detail: buyer, city, car, price and payment values as Strings, an
 * evaluation status with an EvaluateDataBean, and an order_log list. The log nests three levels.
 * Each OrderLogBean has a step and title plus a sub_class list of SubClassBean, and each
 * SubClassBean has a detail_list of DetailListBean entries with a time and text. Every field is
 * null until set, and the list and bean getters return the stored reference itself, so code
 * walking the log must check each level for null.
 */
package com.solrino.usedcar.ui.fragment.mine.order.bean;

import java.util.List;

public class UserOrderDetailBean {

	/**
	 * This bean has customer where UserOrderBean.ListBean has consumer, and the two classes share
	 * no supertype, so moving data between them means copying field by field with that name
	 * change.
	 */
	private String customer;
	private String mobile;
	private String locate_city;
	/**
	 * locate_city_name is kept beside locate_city; setLocate_city does not touch it, so both must
	 * be set for them to agree.
	 */
	private String locate_city_name;
	private String move_city;
	private String carid;
	private String full_carid;
	private String carname;
	private String car_pic;
	private String price;
	private String deal_price;
	private String is_financial;
	private String plantform_id;
	private String plantform;
	private String create_time;
	private String update_time;
	private String leading_time;
	private String is_locate;
	private String deposit;
	/**
	 * retainage_price exists only here and not in UserOrderBean.ListBean, so a list entry cannot
	 * supply it.
	 */
	private String retainage_price;
	private String order_step;
	private String order_status;

	/**
	 * Returns the stored EvaluateDataBean reference, which is null until setEvaluation_data runs,
	 * whatever evaluation_status holds.
	 */
	public EvaluateDataBean getEvaluation_data() {
		return evaluation_data;
	}

	public void setEvaluation_data(EvaluateDataBean evaluation_data) {
		this.evaluation_data = evaluation_data;
	}

	/**
	 * evaluation_status is a separate String; nothing here keeps it consistent with
	 * evaluation_data.
	 */
	public String getEvaluation_status() {
		return evaluation_status;
	}

	public void setEvaluation_status(String evaluation_status) {
		this.evaluation_status = evaluation_status;
	}

	/**
	 * Fields declared after the accessors above are still in scope for them, because Java field
	 * visibility does not depend on position.
	 */
	private String evaluation_status;
	private List<OrderLogBean> order_log;
	private EvaluateDataBean evaluation_data;
	public String getServer_time() {
		return server_time;
	}

	public void setServer_time(String server_time) {
		this.server_time = server_time;
	}

	private String server_time;
	private String customer_mobile;
	private String order_code;
	private String monthly_supply;
	/**
	 * Like server_time, count_down is text; neither is parsed here.
	 */
	private String count_down;
	private String down_payment;

	public String getCustomer_mobile() {
		return customer_mobile;
	}

	public void setCustomer_mobile(String customer_mobile) {
		this.customer_mobile = customer_mobile;
	}
	public String getCount_down() {
		return count_down;
	}

	public void setCount_down(String count_down) {
		this.count_down = count_down;
	}
	public String getMonthly_supply() {
		return monthly_supply;
	}

	public void setMonthly_supply(String monthly_supply) {
		this.monthly_supply = monthly_supply;
	}

	public String getOrder_code() {
		return order_code;
	}

	public void setOrder_code(String order_code) {
		this.order_code = order_code;
	}

	public String getCustomer() {
		return customer;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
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

	public String getDown_payment() {
		return down_payment;
	}

	public void setDown_payment(String down_payment) {
		this.down_payment = down_payment;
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

	public String getLocate_city_name() {
		return locate_city_name;
	}

	public void setLocate_city_name(String locate_city_name) {
		this.locate_city_name = locate_city_name;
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

	public String getDeal_price() {
		return deal_price;
	}

	public void setDeal_price(String deal_price) {
		this.deal_price = deal_price;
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

	public String getIs_locate() {
		return is_locate;
	}

	public void setIs_locate(String is_locate) {
		this.is_locate = is_locate;
	}

	public String getDeposit() {
		return deposit;
	}

	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}

	public String getRetainage_price() {
		return retainage_price;
	}

	public void setRetainage_price(String retainage_price) {
		this.retainage_price = retainage_price;
	}

	public String getOrder_step() {
		return order_step;
	}

	public void setOrder_step(String order_step) {
		this.order_step = order_step;
	}

	public String getOrder_status() {
		return order_status;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	/**
	 * Returns the list itself; it may be null or empty, and edits made through it change this
	 * bean.
	 */
	public List<OrderLogBean> getOrder_log() {
		return order_log;
	}

	public void setOrder_log(List<OrderLogBean> order_log) {
		this.order_log = order_log;
	}

	/**
	 * One step of the order log; it is static, so instances need no enclosing UserOrderDetailBean.
	 */
	public static class OrderLogBean {
		private String progress;
		private String order_step;
		private String step_title;
		/**
		 * is_bright is a String flag here and again in SubClassBean, so each level holds its own
		 * value and nothing keeps them in step.
		 */
		private String is_bright;

		public String getProgress() {
			return progress;
		}

		public void setProgress(String progress) {
			this.progress = progress;
		}

		public String getOrder_step() {
			return order_step;
		}

		public void setOrder_step(String order_step) {
			this.order_step = order_step;
		}

		public String getStep_title() {
			return step_title;
		}

		public void setStep_title(String step_title) {
			this.step_title = step_title;
		}

		public String getIs_bright() {
			return is_bright;
		}

		public void setIs_bright(String is_bright) {
			this.is_bright = is_bright;
		}

		/**
		 * May return null; each SubClassBean in the list carries its own detail_list, which gives
		 * the third nesting level.
		 */
		public List<SubClassBean> getSub_class() {
			return sub_class;
		}

		public void setSub_class(List<SubClassBean> sub_class) {
			this.sub_class = sub_class;
		}

		private List<SubClassBean> sub_class;

		/**
		 * A group within a log step, with a title, a flag and a detail list.
		 */
		public static class SubClassBean {
			private String class_title;
			private String is_bright;
			private List<DetailListBean> detail_list;

			public String getClass_title() {
				return class_title;
			}

			public void setClass_title(String class_title) {
				this.class_title = class_title;
			}

			public String getIs_bright() {
				return is_bright;
			}

			public void setIs_bright(String is_bright) {
				this.is_bright = is_bright;
			}

			/**
			 * Returns the stored list reference, which is null until setDetail_list runs.
			 */
			public List<DetailListBean> getDetail_list() {
				return detail_list;
			}

			public void setDetail_list(List<DetailListBean> detail_list) {
				this.detail_list = detail_list;
			}

			/**
			 * Leaf of the log tree: a time and a detail text, both plain Strings.
			 */
			public static class DetailListBean {
				private String create_time;
				private String detail;

				public String getDetail() {
					return detail;
				}

				public void setDetail(String detail) {
					this.detail = detail;
				}

				public String getCreate_time() {
					return create_time;
				}

				public void setCreate_time(String create_time) {
					this.create_time = create_time;
				}
			}
		}
	}
}
