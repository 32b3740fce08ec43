/*
 * Holds a CheckReportBean and a TesterInfoBean side by side, with plain getters and setters. Both
 * fields stay null until they are set.
 */
package com.selvovel.u2market.bean;

public class DetailModuleCheckReportBean {
	private CheckReportBean report_data;
	private TesterInfoBean tester_data;

	public CheckReportBean getReport_data() {
		return report_data;
	}

	public void setReport_data(CheckReportBean report_data) {
		this.report_data = report_data;
	}

	public TesterInfoBean getTester_data() {
		return tester_data;
	}

	public void setTester_data(TesterInfoBean tester_data) {
		this.tester_data = tester_data;
	}

}
