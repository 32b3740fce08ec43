/*
 * Pairs a text content string with a web URL, each a public field with a getter and setter over
 * the same value.
 */
package com.selvovel.u2market.bean;

public class StrongInsuranceMessage {

	public String content;
	public String wap_url;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getWap_url() {
		return wap_url;
	}
	public void setWap_url(String wap_url) {
		this.wap_url = wap_url;
	}
}
