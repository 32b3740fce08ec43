/*
 * Contract for keeping MPublishCarBean rows: subclasses add, update, remove and list them, look
 * them up by no with carid or with a creation time, count and list them per user mobile, and build
 * a request-parameter string. No behavior is defined here.
 */
package com.selvovel.commonmodules.dao;

import com.selvovel.commonmodules.bean.db.LocalPublishCarBean;
import com.selvovel.commonmodules.bean.db.MPublishCarBean;

import java.util.List;

public abstract class LocalPublishCarDAO
{
	/**
	 * A shared limit of 2; nothing in this class enforces it.
	 */
	public static final int MAX_SIZE = 2;

	public abstract boolean add(MPublishCarBean bean);

	public abstract List<? extends LocalPublishCarBean> getAll();

	public abstract void clear();

	public abstract boolean isExist(String no, String carid);

	public abstract boolean remove(MPublishCarBean bean);

	public abstract int getCount(String usermobile);

	public abstract List<? extends LocalPublishCarBean> getAllByMobile(String usermobile);

	public abstract List<? extends LocalPublishCarBean> getPublishCarBeanByKey(String no, long cretateTime);

	public abstract boolean saveAndUpdate(MPublishCarBean bean);

	public abstract boolean addAll(List<MPublishCarBean> list);

	public abstract boolean removeAll(String usermobile, List<MPublishCarBean> list);

	public abstract String getRequestParams();
}
