/*
 * Serializable reply base whose result, code and msg are public and set directly; getters exist
 * only for result and msg.
 */
package com.fenvario.icg.sdk.model;

import java.io.Serializable;

/**
 * 代理中心应答的公共部分：result是SDK的处理结果(0成功)，code/msg是服务端的结果码与描述
 */
public class BaseEntity implements Serializable {

	private static final long serialVersionUID = 3162541185062715837L;

	public int result;
	public String code;
	public String msg;

	public int getResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}
}
