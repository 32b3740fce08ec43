/*
 * Plain holder for one table cell, filled through setters by whatever builds the table; titleType
 * has no setter, so the one-argument constructor fixes it, and the empty constructor leaves it at
 * 0.
 */
package com.selvovel.u2market.modelcomparison.bean;

/**
 * One cell of the comparison table as shown. Header cells carry a title type (0 first column,
 * 1 model column, 2 add column); the first cell of a content row carries the row's group title,
 * whether it starts a group and whether all models have the same value.
 */
public class CarCompareBean
{
	public int titleType;
	public String name;
	public String id;
	public int is_point;
	public String rowTitle;
	public boolean header;
	public boolean same;

	public CarCompareBean() {
	}

	public CarCompareBean(int titleType) {
		this.titleType = titleType;
	}

	public int getTitleType() {
		return titleType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getIs_point() {
		return is_point;
	}

	public void setIs_point(int is_point) {
		this.is_point = is_point;
	}

	public String getRowTitle() {
		return rowTitle;
	}

	public void setRowTitle(String rowTitle) {
		this.rowTitle = rowTitle;
	}

	public boolean isHeader() {
		return header;
	}

	public void setHeader(boolean header) {
		this.header = header;
	}

	public boolean isSame() {
		return same;
	}

	public void setSame(boolean same) {
		this.same = same;
	}
}
