/*
 * Holds one status code string and defines the six codes it is compared against; each code is a
 * one-character numeric string, so compare with equals(), not == or integer values.
 */
package com.solrino.usedcar.bean.resp.user_favcarlist;

public class PublishCarStatus {

	/**
	 * 待支付状态
	 */
	public static final String KEY_UNPAYED = "1";
	/**
	 * 已上架状态
	 */
	public static final String KEY_ONSELL = "2";

	/**
	 * 待审核状态
	 */
	public static final String KEY_BEING_REVIEW = "3";

	/**
	 * 审核成功
	 */
	public static final String KEY_CAN_PUBLISH = "4";
	/**
	 * 已下架状态
	 */
	public static final String KEY_UNSHELVE = "5";

	/**
	 * 未通过
	 */
	public static final String KEY_REVIEW_FAILED = "6";


	/**
	 * 查看状态：
	 * 1：待支付；
	 * 2: 已上架；
	 * 3：待审核；
	 * 4：待发布；（审核通过）
	 * 5：已下架；
	 * 6：审核未通过；
	 */
    private String status;



	public String getStatus() {
		return status;
	}



	/**
	 * Stores the value as given; nothing checks it against the six codes above.
	 */
	public void setStatus(String status) {
		this.status = status;
	}




}
