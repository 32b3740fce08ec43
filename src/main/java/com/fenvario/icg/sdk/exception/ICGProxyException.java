/*
 * Checked exception that carries an integer proxy status code and its error text; when only a code
 * is given, the text comes from ICGProxyStatus.getDescription.
 */
package com.fenvario.icg.sdk.exception;

import com.fenvario.icg.sdk.ICGProxyStatus;

public class ICGProxyException extends Exception {

	private static final long serialVersionUID = 1297158768434016028L;
	
	private int status = 0;
	
	public String message = null;

	public ICGProxyException(int status, String message) {
		super("proxy exception, status:" + status +", error:" + message);
		this.status = status;
		this.message = message;
	}
	
	public ICGProxyException(int status) {
		this(status, ICGProxyStatus.getDescription(status));
	}
	
	/**
	 * Rebuilt from the fields on each call, so a later change to the public message field shows up
	 * here, while super's message keeps the text from construction.
	 */
	@Override
	public String getMessage() {
		
		return "proxy exception, statusCode:" + this.status + ", error:" + this.message;
	}

	public int getStatus() {
		return status;
	}
}
