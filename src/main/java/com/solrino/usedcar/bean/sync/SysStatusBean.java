/*
 * Holds three change flags that tell other parts of the app to recheck the collected-car and
 * followed-store red dots and to reload order data.
 */
package com.solrino.usedcar.bean.sync;

/**
 * 
 * 各部分状态同步实体类
 * 
 */
public class SysStatusBean {

	/**
	 * 是否重新检查收藏车源小红点
	 */
	private boolean isCollectionCarChanged;
	/**
	 * 是否重新检查已关注店铺小红点
	 */
	private boolean isCareStoreChanged;
	/**
	 * 是否重新获取订单数据
	 */
	private boolean isOrderChanged;

	public boolean isCollectionCarChanged() {
		return isCollectionCarChanged;
	}

	/**
	 * Setter names drop the is prefix of the field names, and every flag starts false until it is
	 * set.
	 */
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
}
