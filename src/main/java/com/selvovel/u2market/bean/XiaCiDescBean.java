/*
 * Holds a description name, its detail text and an int color value; the class is Serializable, and
 * its fields are read through getters only.
 */
package com.selvovel.u2market.bean;

import java.io.Serializable;

public class XiaCiDescBean implements Serializable {
	public String desc_name;
	public String desc_detail;
	public int desc_color;

	public String getDesc_name() {
		return desc_name;
	}

	public String getDesc_detail() {
		return desc_detail;
	}

	public int getDesc_color() {
		return desc_color;
	}
}
