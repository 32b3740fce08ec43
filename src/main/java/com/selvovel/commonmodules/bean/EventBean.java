/*
 * Holds the fields of one tracked event. The single constructor sets all seven at once, and the
 * setters change them afterward.
 */
package com.selvovel.commonmodules.bean;

/**
 * 此类用于保存Event事件的BEAN
 */
public class EventBean {
	/** 事件类型 */
	public String type;

	/** 事件类别 */
	public String ev;

	/** 事件名称 */
	public String pl;

	/** 事件描述 */
	public String ds;

	/** 点击项的标识 */
	public String pid;

	public String rn_info;

	public boolean now;

	/**
	 * Arguments are taken in field order: type, ev, pl, ds, pid, rn_info, now. All but the last
	 * are strings, so swapping two of them compiles without error.
	 */
	public EventBean(String type, String ev, String pl, String ds, String pid, String rn_info, boolean now) {
		this.type = type;
		this.ev = ev;
		this.pl = pl;
		this.ds = ds;
		this.pid = pid;
		this.rn_info = rn_info;
		this.now = now;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getEv() {
		return ev;
	}

	public void setEv(String ev) {
		this.ev = ev;
	}

	public String getPl() {
		return pl;
	}

	public void setPl(String pl) {
		this.pl = pl;
	}

	public String getDs() {
		return ds;
	}

	public void setDs(String ds) {
		this.ds = ds;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getRn_info() {
		return rn_info;
	}

	public void setRn_info(String rn_info) {
		this.rn_info = rn_info;
	}

	public boolean isNow() {
		return now;
	}

	public void setNow(boolean now) {
		this.now = now;
	}

}
