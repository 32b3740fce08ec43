/*
 * Holds three page addresses as strings; getDefault builds an instance with fixed addresses for
 * all three.
 */
package com.selvovel.commonmodules.bean;

public class HttpUrlBean {

	public String compare;
	public String privacy_policy;
	public String youxinjinrong;

	public String getCompare() {
		return compare;
	}

	public void setCompare(String compare) {
		this.compare = compare;
	}

	public String getPrivacy_policy() {
		return privacy_policy;
	}

	public void setPrivacy_policy(String privacy_policy) {
		this.privacy_policy = privacy_policy;
	}

	public String getYouxinjinrong() {
		return youxinjinrong;
	}

	public void setYouxinjinrong(String youxinjinrong) {
		this.youxinjinrong = youxinjinrong;
	}

	/**
	 * Returns a new object on each call, so a caller may change its fields without affecting other
	 * callers, unlike the shared default map in DetailOnlineConfigTextBean.
	 */
	public static HttpUrlBean getDefault() {
		HttpUrlBean httpUrlBean = new HttpUrlBean();
		httpUrlBean.setCompare("http://h5.example/compare");
		httpUrlBean.setPrivacy_policy("http://h5.example/app/privacy_policy");
		httpUrlBean.setYouxinjinrong("http://m.finance.example");
		return httpUrlBean;
	}
}
