/*
 * Declares storage operations for reservations kept locally as ReserveDao entries, covering
 * queries over the whole set, adding one entry, checking whether an entry is present, removing one
 * or all entries, and reading a car id.
 */
package com.selvovel.modules.dependence;

import java.util.List;

public interface IReserveLocalDao {
	
	/** 得到本地预约的个数*/
	long getAllLoaclReserveCount();
	/** 得到本地所有预约的信息*/
	List<ReserveDao> getAllLoaclReserveInfo();
	/** 判断此车有没有在预约队列中*/
	boolean isHaveLoaclReserveByInfo(ReserveDao resDao);
	/** 添加到预约 */
	void addLoaclReserve(ReserveDao resDao);
	
	/** 释放一个预约的信息 */
	void delectLoaclReserve(ReserveDao resDao);
	/*** 清空所有预约信息*/
	void delectAllLoaclReserve();
	/*** 获取预约中的CarId */
	String getRequestCarId();
	
	
}
