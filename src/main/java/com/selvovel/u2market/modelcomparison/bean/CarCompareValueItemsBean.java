/*
 * Holds one cell value of a comparison row: the value text, the ids it belongs to, and an integer
 * flag that is copied onto the display bean unchanged.
 */
package com.selvovel.u2market.modelcomparison.bean;

public class CarCompareValueItemsBean
{
	public String cid;
	public String modeid;
	public String value;
	public int is_point;
	public int getIs_point() {
		return is_point;
	}
	public void setIs_point(int is_point) {
		this.is_point = is_point;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getModeid() {
		return modeid;
	}
	public void setModeid(String modeid) {
		this.modeid = modeid;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	

}
