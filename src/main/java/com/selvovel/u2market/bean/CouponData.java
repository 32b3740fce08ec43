/*
 * Holds one coupon's data as plain strings: batch id, price, whether it has been claimed,
 * participant count, end time, activity id, and further text and price values. It has only getters
 * and setters, with no parsing or validation, so any field that was never set reads as null.
 */
package com.selvovel.u2market.bean;

public class CouponData {
	private String coupon_batch_id;
	private String coupon_price;
	private String is_have;//是否已经领取
	private String jr_qg_rext;
	private String end_time;
	private String active_id;
    private String qh_price;

    public String getQh_price() {
        return qh_price;
    }

    public void setQh_price(String qh_price) {
        this.qh_price = qh_price;
    }

    public String getCoupon_batch_id() {
		return coupon_batch_id;
	}
	public void setCoupon_batch_id(String coupon_batch_id) {
		this.coupon_batch_id = coupon_batch_id;
	}
	public String getCoupon_price() {
		return coupon_price;
	}
	public void setCoupon_price(String coupon_price) {
		this.coupon_price = coupon_price;
	}
	public String getIs_have() {
		return is_have;
	}
	public void setIs_have(String is_have) {
		this.is_have = is_have;
	}
	public String getParticipate_num() {
		return participate_num;
	}
	public void setParticipate_num(String participate_num) {
		this.participate_num = participate_num;
	}
	/**
	 * Declared among the accessors but stored like the other fields; whatever text is set here is
	 * returned unchanged.
	 */
	private String participate_num;
	public String getJr_qg_rext() {
		return jr_qg_rext;
	}
	public void setJr_qg_rext(String jr_qg_rext) {
		this.jr_qg_rext = jr_qg_rext;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public String getActive_id() {
		return active_id;
	}
	public void setActive_id(String active_id) {
		this.active_id = active_id;
	}
}
