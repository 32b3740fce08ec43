/*
 * Holds three boolean change flags, for collected cars, cared stores and orders. Each flag stays
 * false until its setter is called.
 */
package com.selvovel.commonmodules.bean.sync;

/**
 * 
 *         同步用户数据的变化状态
 */

public class SysStatusBean {


	private boolean isCollectionCarChanged;
	private boolean isCareStoreChanged;


	public boolean isCollectionCarChanged() {
		return isCollectionCarChanged;
	}

	public void setCollectionCarChanged(boolean isCollectionCarChanged) {
		this.isCollectionCarChanged = isCollectionCarChanged;
	}

	public boolean isCareStoreChanged() {
		return isCareStoreChanged;
	}

	public void setCareStoreChanged(boolean isCareStoreChanged) {
		this.isCareStoreChanged = isCareStoreChanged;
	}

	public boolean isOrderChanged() {
		return isOrderChanged;
	}

	public void setOrderChanged(boolean isOrderChanged) {
		this.isOrderChanged = isOrderChanged;
	}

	/**
	 * Declared after its accessors; field order has no effect on how they behave.
	 */
	private boolean isOrderChanged;
}
