/*
 * Serializable row for a car series list, holding series, brand and make identifiers, names, an
 * image source and guide price strings, plus an itemType that marks the row as a group header
 * (TITLE, 0) or content (CONTENT, 1). Rows default to CONTENT, so a header row needs
 * setItemType(TITLE) after creation. The constants are static and are not serialized, while
 * itemType is an instance field and is.
 */
package com.solrino.usedcar.ui.fragment.market.newcar.bean;

import java.io.Serializable;

public class SerierListBean implements Serializable {

    private String seriesid;
	private String carname;
	private String carserie;
	private String type;
	private String makename;
	private String maketype;
	private String brandid;
	private String carimg_src;
	private String guideprice;
	/**
	 * min_guideprice, guideprice and guideprice_text are separate strings, and none is derived
	 * from another here.
	 */
	private String min_guideprice;
	private String guideprice_text;
	private String scid;
	
	/**
	 * 分组头
	 */
	public static final int TITLE = 0;
	/**
	 * 数据内容
	 */
	public static final int CONTENT = TITLE + 1;

	/**
	 * Public as well as settable, so both direct writes and setItemType change it; nothing limits
	 * it to 0 or 1.
	 */
	public int itemType = CONTENT;
	
	public int getItemType() {
		return itemType;
	}
	public void setItemType(int itemType) {
		this.itemType = itemType;
	}
	public String getMin_guideprice() {
		return min_guideprice;
	}
	public void setMin_guideprice(String min_guideprice) {
		this.min_guideprice = min_guideprice;
	}
	public String getScid() {
		return scid;
	}
	public void setScid(String scid) {
		this.scid = scid;
	}
	public String getGuideprice_text() {
		return guideprice_text;
	}
	public void setGuideprice_text(String guideprice_text) {
		this.guideprice_text = guideprice_text;
	}
	public String getSeriesid() {
		return seriesid;
	}
	public void setSeriesid(String seriesid) {
		this.seriesid = seriesid;
	}
	public String getGuideprice() {
		return guideprice;
	}
	public void setGuideprice(String guideprice) {
		this.guideprice = guideprice;
	}
	public String getCarname() {
		return carname;
	}
	public void setCarname(String carname) {
		this.carname = carname;
	}
	public String getCarserie() {
		return carserie;
	}
	public void setCarserie(String carserie) {
		this.carserie = carserie;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getMakename() {
		return makename;
	}
	public void setMakename(String makename) {
		this.makename = makename;
	}
	public String getMaketype() {
		return maketype;
	}
	public void setMaketype(String maketype) {
		this.maketype = maketype;
	}
	public String getCarimg_src() {
		return carimg_src;
	}
	public void setCarimg_src(String carimg_src) {
		this.carimg_src = carimg_src;
	}
	public String getBrandid() {
		return brandid;
	}
	public void setBrandid(String brandid) {
		this.brandid = brandid;
	}
	
	
}
