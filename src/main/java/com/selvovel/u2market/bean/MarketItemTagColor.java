/*
 * Holds a tag's namecolor and bgcolor as plain strings with getters and setters; nothing here
 * parses or checks them.
 */
package com.selvovel.u2market.bean;

public class MarketItemTagColor {
	public String namecolor;
	public String bgcolor;
	public String getNamecolor() {
		return namecolor;
	}
	public void setNamecolor(String namecolor) {
		this.namecolor = namecolor;
	}
	public String getBgcolor() {
		return bgcolor;
	}
	public void setBgcolor(String bgcolor) {
		this.bgcolor = bgcolor;
	}
	
	

}
