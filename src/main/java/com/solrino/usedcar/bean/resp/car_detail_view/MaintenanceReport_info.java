/*
 * Groups a maintenance report's source text, date text and list of Info_list items behind plain
 * accessors, storing each value exactly as given.
 */
package com.solrino.usedcar.bean.resp.car_detail_view;

import java.util.List;

public class MaintenanceReport_info {
	// 报告数据来源
	private String reportdata_from;

	// 报告日期
	private String reportdata_date;

	// 保养检测报告 项目 信息
	private List<Info_list> info_list;

	public String getReportdata_from() {
		return reportdata_from;
	}

	public void setReportdata_from(String reportdata_from) {
		this.reportdata_from = reportdata_from;
	}

	public String getReportdata_date() {
		return reportdata_date;
	}

	public void setReportdata_date(String reportdata_date) {
		this.reportdata_date = reportdata_date;
	}

	public List<Info_list> getInfo_list() {
		return info_list;
	}

	/**
	 * Keeps the caller's list reference rather than a copy.
	 */
	public void setInfo_list(List<Info_list> info_list) {
		this.info_list = info_list;
	}
}
