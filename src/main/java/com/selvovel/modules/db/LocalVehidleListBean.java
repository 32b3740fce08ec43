/*
 * Public-field holder for vId, a time string and an integer id.
 */
package com.selvovel.modules.db;

public class LocalVehidleListBean {
	public String vId;
	public String time;
	public int id;
}
