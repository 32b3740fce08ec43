/*
 * Pairs a make name with its list of Serie entries; the constructor and setter keep the given list
 * reference without copying, and toString renders the list through each element's own toString.
 */
package com.selvovel.commonmodules.bean;

import java.util.List;

/**
 * @explain 二级页面车系列表的实体，包括品牌名称和车系列表
 */
public class SerieList {
	public String makename;
	public List<Serie> serielist;

	public SerieList(String makename, List<Serie> serielist) {
		super();
		this.makename = makename;
		this.serielist = serielist;
	}

	public String getMakeName() {
		return makename;
	}

	public void setMakeName(String makeName) {
		this.makename = makeName;
	}

	public List<Serie> getSerielist() {
		return serielist;
	}

	public void setSerielist(List<Serie> serielist) {
		this.serielist = serielist;
	}

	@Override
	public String toString() {
		return "SerieList [makeName=" + makename + ", serielist=" + serielist
				+ "]";
	}
}
