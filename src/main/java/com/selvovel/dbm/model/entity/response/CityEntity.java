/*
 * One class serves three shapes chosen by itemType. A title shape carries titlename, a content
 * shape carries the private city fields behind getters and setters, and a shape built from a list
 * nests further CityEntity objects in citys. The shape is set only by the constructor used or by
 * writing the public field.
 */
package com.selvovel.dbm.model.entity.response;

import java.io.Serializable;
import java.util.List;

public class CityEntity implements Serializable {
	
	/**
	 * The values skip 2, so code testing itemType has to compare against these constants rather
	 * than assume a 0 to 2 range.
	 */
	public final static int TITLE = 0;
	public final static int CONTENT = 1;
	public final static int FOOTER = 3;
	
	public int itemType = CONTENT;
	public String titlename;
	public List<CityEntity> citys;
	
	/**
	 * Re-applies CONTENT, which the field initializer already set, so a no-argument instance
	 * starts as a content item.
	 */
	public CityEntity() {
		itemType = CONTENT;
	}
	
	public CityEntity(int type, String typename){
		this.itemType = type;
		this.titlename = typename;
	}
	
	public CityEntity(int type, List<CityEntity> entities){
		this.itemType = type;
		this.citys = entities;
	}
	private String cityid;
	private int isbxcity;
	private int shed_num;
	private String cityname;
	private String py;
	private String is_half;// 同城省销售的城市，”是”和””（空串）两种
	private int is_sell_car;
	private String ename;
	public String getCityid() {
		return cityid;
	}
	public void setCityid(String cityid) {
		this.cityid = cityid;
	}
	public int getIsbxcity() {
		return isbxcity;
	}
	public void setIsbxcity(int isbxcity) {
		this.isbxcity = isbxcity;
	}
	public int getShed_num() {
		return shed_num;
	}
	public void setShed_num(int shed_num) {
		this.shed_num = shed_num;
	}
	public String getCityname() {
		return cityname;
	}
	public void setCityname(String cityname) {
		this.cityname = cityname;
	}
	public String getPy() {
		return py;
	}
	public void setPy(String py) {
		this.py = py;
	}
	public String getIs_half() {
		return is_half;
	}
	public void setIs_half(String is_half) {
		this.is_half = is_half;
	}
	public int getIs_sell_car() {
		return is_sell_car;
	}
	public void setIs_sell_car(int is_sell_car) {
		this.is_sell_car = is_sell_car;
	}
	public String getEname() {
		return ename;
	}
	public void setEname(String ename) {
		this.ename = ename;
	}
	/**
	 * Prints only the city fields and leaves out itemType, titlename and citys, so title and list
	 * instances print nulls and zeros.
	 */
	@Override
	public String toString() {
		return "CityEntity{" +
				"cityid='" + cityid + '\'' +
				", isbxcity=" + isbxcity +
				", shed_num=" + shed_num +
				", cityname='" + cityname + '\'' +
				", py='" + py + '\'' +
				", is_half='" + is_half + '\'' +
				", is_sell_car=" + is_sell_car +
				", ename='" + ename + '\'' +
				'}';
	}
}
