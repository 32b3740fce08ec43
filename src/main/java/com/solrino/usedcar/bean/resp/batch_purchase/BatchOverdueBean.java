/*
 * Groups one overdue summary: a status, totals held as strings, and two lists, one of principal
 * entries and one of status details. Nothing here sums the list entries into the totals or checks
 * that they agree; each field is stored and returned as given.
 */
package com.solrino.usedcar.bean.resp.batch_purchase;

import java.util.ArrayList;

public class BatchOverdueBean {

	/**
	 * No set of accepted values is enforced here; it stays null until set.
	 */
	private String overdue_status;

	/**
	 * 逾期本金总计
	 */
	private String overdue_aggregate_amount;

	/**
	 * 逾期本金清单
	 */
	private ArrayList<BatchOverduePrincipalBean> overdue_list;

	/**
	 * 罚息总计
	 */
	private String overdue_penalty;

	/**
	 * 逾期清单详情
	 */
	private ArrayList<BatchStatus> overdue_list_status;

	/**
	 * 逾期清单详情
	 */
	public ArrayList<BatchStatus> getOverdue_list_status() {
		return overdue_list_status;
	}

	public void setOverdue_list_status(ArrayList<BatchStatus> overdue_list_status) {
		this.overdue_list_status = overdue_list_status;
	}

	public String getOverdue_aggregate_amount() {
		return overdue_aggregate_amount;
	}

	public void setOverdue_aggregate_amount(String overdue_aggregate_amount) {
		this.overdue_aggregate_amount = overdue_aggregate_amount;
	}

	public ArrayList<BatchOverduePrincipalBean> getOverdue_list() {
		return overdue_list;
	}

	public void setOverdue_list(ArrayList<BatchOverduePrincipalBean> overdue_list) {
		this.overdue_list = overdue_list;
	}

	public String getOverdue_penalty() {
		return overdue_penalty;
	}

	public void setOverdue_penalty(String overdue_penalty) {
		this.overdue_penalty = overdue_penalty;
	}

	public String getOverdue_status() {
		return overdue_status;
	}

	public void setOverdue_status(String overdue_status) {
		this.overdue_status = overdue_status;
	}

	/**
	 * Lists the fields in a different order from their declaration, with overdue_status near the
	 * end; the lists print through their own toString, and null fields print as "null".
	 */
	@Override
	public String toString() {
		return "BatchOverdueBean [overdue_aggregate_amount=" + overdue_aggregate_amount + ", overdue_list="
				+ overdue_list + ", overdue_penalty=" + overdue_penalty + ", overdue_status=" + overdue_status
				+ ", overdue_list_status=" + overdue_list_status + "]";
	}

}
