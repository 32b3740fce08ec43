/*
 * Collects the data attached to tracked IM messages: consultation text, the finance snatch item,
 * the discount item and a car consultant string, each with a getter and setter.
 */
package com.selvovel.commonmodules.bean;

public class ImTrackMessage {

	/**
	 *  购车咨询及车况咨询的数据
	 */
	public String consulting_condition;
	
	/**
	 * 金融抢单的数据
	 */
	public FinanceSnatch finance_snatch;


	/** 抵价（议价）IM消息的数据 */
	public WantDiscount want_discount;

	public void setWant_discount(WantDiscount want_discount) {
		this.want_discount = want_discount;
	}

	public WantDiscount getWant_discount() {
		return want_discount;
	}

	public void setFinance_snatch(FinanceSnatch finance_snatch) {
		this.finance_snatch = finance_snatch;
	}
	public FinanceSnatch getFinance_snatch() {
		return finance_snatch;
	}
	
	public void setConsulting_condition(String consulting_condition) {
		this.consulting_condition = consulting_condition;
	}
	public String getConsulting_condition() {
		return consulting_condition;
	}

	/**
	 * car_consultant sits below the other accessors but is handled the same way: a public String
	 * with a plain getter and setter.
	 */
	public String car_consultant;

	public String getCar_consultant() {
		return car_consultant;
	}

	public void setCar_consultant(String car_consultant) {
		this.car_consultant = car_consultant;
	}
}
