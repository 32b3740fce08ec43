/*
 * Immutable, serializable holder of an order id, an order key and an app flag. The values are set
 * once in the constructor and only read afterwards.
 */
package com.fenvario.icg.sdk.model;

import java.io.Serializable;

/**
 * 订单鉴权信息(authModel为2时使用)
 */
public class AgentAuthEntity implements Serializable {

	private static final long serialVersionUID = -2410835113957734150L;

	private String orderId;
	private String orderKey;
	private String appFlag;

	public AgentAuthEntity(String orderId, String orderKey, String appFlag) {
		this.orderId = orderId;
		this.orderKey = orderKey;
		this.appFlag = appFlag;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderKey() {
		return orderKey;
	}

	public String getAppFlag() {
		return appFlag;
	}
}
