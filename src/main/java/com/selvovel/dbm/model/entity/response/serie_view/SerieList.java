/*
 * Pairs a make name with its list of Serie objects. It is filled either through the no-argument
 * constructor and setters or through the two-argument constructor, and toString prints both
 * values. The list is stored as passed, not copied, and stays null if it is never set.
 */
package com.selvovel.dbm.model.entity.response.serie_view;

import java.util.List;

/***
 * 品牌车系列表
 */
public class SerieList {
	private String makename;
	private List<Serie> serielist;

	public SerieList() {
	}

	public SerieList(String makename, List<Serie> serielist) {
		this.makename = makename;
		this.serielist = serielist;
	}

	public String getMakeName() {
		return makename;
	}

	public void setMakeName(String makename) {
		this.makename = makename;
	}

	public List<Serie> getSerielist() {
		return serielist;
	}

	public void setSerielist(List<Serie> serielist) {
		this.serielist = serielist;
	}

	@Override
	public String toString() {
		return "SerieList [makeName=" + makename + ", serielist=" + serielist + "]";
	}

}
