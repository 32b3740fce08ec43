/*
 * Plain row holding a user mobile, a time string and JSON data.
 */
package com.selvovel.commonmodules.bean.db;

public class LocalPublishCarBean {
	public int id;
	public String usermobile;
	public String time;
	public String jsonData;
}
