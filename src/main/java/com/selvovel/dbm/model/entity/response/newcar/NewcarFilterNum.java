/*
 * Carries one int count, num, for the new-car channel filter.
 */
package com.selvovel.dbm.model.entity.response.newcar;

/**
 * 新车频道筛选 entity
 */
public class NewcarFilterNum {
	public int num;
}
