/*
 * Holds one entry of a secondary filter list: a description text, the index of the checked choice,
 * the id of its parent entry, and an item type that tells a title row (TYPE_TITLE, 1) from a
 * content row (TYPE_CONTENT, 2). It is a plain mutable holder filled through the constructor or
 * setters, and toString prints all four fields.
 */
package com.selvovel.dbm.model.entity.response.serie_view;

public class AdvanceSecondaryFilter {
	public final static int TYPE_TITLE = 1;// 标题(车系)
	public final static int TYPE_CONTENT = 2;// 内容(车型)
	private int checkedIndex;
	private String filterDesc;
	/**
	 * The initial TYPE_CONTENT is always replaced, because the single constructor assigns the
	 * caller's value; nothing limits it to 1 or 2.
	 */
	public int itemType = TYPE_CONTENT;// 2表示车型内容 1 表示车系 标题

	private int parentId;

	/**
	 * Takes every field at once and stores each value as given, with no range or null checks.
	 */
	public AdvanceSecondaryFilter(int checkedIndex, String filterDesc, int itemType, int parentId) {
		super();
		this.checkedIndex = checkedIndex;
		this.filterDesc = filterDesc;
		this.itemType = itemType;
		this.parentId = parentId;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public int getCheckedIndex() {
		return checkedIndex;
	}

	public void setCheckedIndex(int checkedIndex) {
		this.checkedIndex = checkedIndex;
	}

	public String getFilterDesc() {
		return filterDesc;
	}

	public void setFilterDesc(String filterDesc) {
		this.filterDesc = filterDesc;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	@Override
	public String toString() {
		return "AdvanceSecondaryFilter [parentId=" + parentId + ", checkedIndex=" + checkedIndex + ", filterDesc=" + filterDesc + ", itemType=" + itemType + "]";
	}

}
