/*
 * Keeps followed stores as rows of dealer id plus time in the shared database and mirrors each
 * change into a separate removed-store pool held in removedDAO. Adding a store takes its id out of
 * that pool, and removing one puts it in. getRequestParams returns the stored ids sorted by time
 * and joined by commas. Errors are printed and reported as false, 0 or null.
 */
package com.solrino.usedcar.dao.impl;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.solrino.usedcar.db.DbHolder;
import com.solrino.usedcar.bean.db.MCareStoreBean;
import com.selvovel.commonmodules.utils.DateUtils;
import com.selvovel.modules.dependence.DependencyProvider;
import com.selvovel.modules.dependence.LocalVehidleListBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MCareStoreDAOImpl extends DependencyProvider {

	private static MCareStoreDAOImpl instance;
	/**
	 * Fetched once when this class loads, and shared by every call that keeps the removed pool in
	 * step.
	 */
	private static MRemovedCareStoreDAOImpl removedDAO = MRemovedCareStoreDAOImpl
			.getInstance();

	public static MCareStoreDAOImpl getInstance() {
		if (instance == null) {
			instance = new MCareStoreDAOImpl();
		}
		return instance;
	}

	@Override
	public String getRequestParams() {

		List<MCareStoreBean> careStoreBeans = (List<MCareStoreBean>) getAll();

		if (careStoreBeans == null) {
			return null;
		}

		// Orders rows by parsed time ascending before joining, so the entry with the earliest time
		// comes first in the comma-separated result.
		Collections.sort(careStoreBeans, new Comparator<MCareStoreBean>() {

			@Override
			public int compare(MCareStoreBean o1, MCareStoreBean o2) {
				long time1 = DateUtils.parseMillis(o1.time);
				long time2 = DateUtils.parseMillis(o2.time);

				if (time1 > time2) {
					return 1;
				} else if (time1 < time2)
					return -1;
				return 0;
			}

		});

		StringBuffer buffer = new StringBuffer();
		String splitter = "";
		for (MCareStoreBean collectBean : careStoreBeans) {
			buffer.append(splitter);
			buffer.append(collectBean.vId);
			splitter = ",";
		}

		return buffer.toString();

	}

	@Override
	public boolean add(String dealerid) {

		// Saves only when there are fewer than 100 rows and the id is not already present; a full
		// table or a known id returns false.
		if (getCount() < 100 && !isExist(dealerid)) {

			MCareStoreBean carSourceCompareBean = new MCareStoreBean(dealerid,
					DateUtils.now());

			try {
				boolean isSuccess = DbHolder.db
						.saveBindingId(carSourceCompareBean);
				// Runs after the save whatever saveBindingId returned, so a save that returns
				// false still clears the id from the removed pool.
				removedDAO.remove(dealerid);// 添加成功,从删除池中移除
				return isSuccess;
			} catch (DbException e) {
				e.printStackTrace();
			}

		}
		return false;
	}

	@Override
	public boolean remove(String dealerid) {

		try {
			DbHolder.db.delete(MCareStoreBean.class,
					WhereBuilder.b("vId", "=", dealerid));
			// Reached once delete returns without error, even if no row had that id, so the id
			// still enters the removed pool.
			removedDAO.add(dealerid);// 删除成功,添加到删除池
			return true;
		} catch (DbException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public int getCount() {

		int count = 0;
		try {
			count = (int) DbHolder.db.count(MCareStoreBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public boolean isExist(String id) {

		int count = 0;
		try {
			count = (int) DbHolder.db.count(Selector
					.from(MCareStoreBean.class)
					.where(WhereBuilder.b("vId", "=", id)));
		} catch (DbException e) {
			e.printStackTrace();
		}

		if (count > 0) {
			return true;
		}

		return false;
	}

	@Override
	public boolean removeAll(String[] vids) {

		if (vids == null || vids.length == 0) {
			return false;
		}
		WhereBuilder b = null;
		for (int i = 0; i < vids.length; i++) {
			if (i == 0) {
				b = WhereBuilder.b("vId", "=", vids[i]);
			} else {
				b.or("vId", "=", vids[i]);
			}
		}
		try {
			DbHolder.db.delete(MCareStoreBean.class, b);
			// Every given id enters the removed pool, including ids that matched no row.
			removedDAO.addAll(vids);// 批量删除后,添加到已删除池中
			return true;
		} catch (DbException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public List<? extends LocalVehidleListBean> getAll() {

		List<MCareStoreBean> careStoreBeans = null;
		try {
			careStoreBeans = DbHolder.db.findAll(Selector.from(
					MCareStoreBean.class).orderBy("id", true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return careStoreBeans;

	}

	@Override
	public boolean addAll(String[] vids) {
		for (int i = 0; i < vids.length; i++) {
			add(vids[i]);
		}
		// Always false, whatever add returned for each id.
		return false;
	}

	@Override
	public void clear() {

		try {
			DbHolder.db.deleteAll(MCareStoreBean.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
