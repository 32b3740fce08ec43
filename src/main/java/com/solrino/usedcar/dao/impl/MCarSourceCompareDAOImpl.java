/*
 * Keeps the car-comparison pool as rows of vehicle id plus time in the shared database,
 * implementing the DependencyProvider operations through DbHolder.db. getRequestParams reads every
 * row through getAll, orders the rows by time and joins their ids into one comma-separated string.
 * add checks getCount and isExist before saving, and addAll just loops over add. Database errors
 * are printed and turned into false, 0, null or no change.
 */
package com.solrino.usedcar.dao.impl;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.solrino.usedcar.db.DbHolder;
import com.solrino.usedcar.bean.db.MCarSourceCompareBean;
import com.selvovel.commonmodules.utils.DateUtils;
import com.selvovel.modules.dependence.DependencyProvider;
import com.selvovel.modules.dependence.LocalVehidleListBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MCarSourceCompareDAOImpl extends DependencyProvider {

	/**
	 * 车源对比池 最大数量
	 */
	public static final int CAR_SOURCE_COMPARE_MAX_SIZE = 30;

	private static MCarSourceCompareDAOImpl instance;

	public static MCarSourceCompareDAOImpl getInstance() {
		if (instance == null) {
			instance = new MCarSourceCompareDAOImpl();
		}
		return instance;
	}

	@Override
	public String getRequestParams() {

		// A null list, which getAll returns on a database error, makes the result null; an empty
		// table gives an empty string.
		List<MCarSourceCompareBean> compareBeans = (List<MCarSourceCompareBean>) getAll();

		if (compareBeans == null)
			return null;

		// Sorts ascending by parsed time; equal times return 0, and because Collections.sort is
		// stable, such rows keep the order getAll gave them.
		Collections.sort(compareBeans, new Comparator<MCarSourceCompareBean>() {

			@Override
			public int compare(MCarSourceCompareBean o1,
					MCarSourceCompareBean o2) {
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
		// The separator is empty before the first id and a comma after it, so ids a, b and c give
		// a,b,c with no trailing comma.
		String splitter = "";
		for (MCarSourceCompareBean compareBean : compareBeans) {
			buffer.append(splitter);
			buffer.append(compareBean.vId);
			splitter = ",";
		}

		return buffer.toString();

	}
	
	@Override
	public boolean add(String vid) {

		// Saves only when the table holds fewer than 100 rows and the id is new; at a count of
		// 100, or with an id already stored, the method returns false without writing.
		if (getCount() < 100 && !isExist(vid)) {

			MCarSourceCompareBean carSourceCompareBean = new MCarSourceCompareBean(
					vid, DateUtils.now());

			try {
				return DbHolder.db.saveBindingId(carSourceCompareBean);
			} catch (DbException e) {
				e.printStackTrace();
				return false;
			}

		}
		return false;
	}

	@Override
	public boolean remove(String vid) {

		try {
			DbHolder.db.delete(MCarSourceCompareBean.class,
					WhereBuilder.b("vId", "=", vid));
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
			count = (int) DbHolder.db
					.count(MCarSourceCompareBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public boolean isExist(String id) {

		int count = 0;
		try {
			count = (int) DbHolder.db
					.count(Selector.from(MCarSourceCompareBean.class).where(
							WhereBuilder.b("vId", "=", id)));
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
		// Chains one equality test per id with OR, so [a, b] deletes rows where vId = a or vId = b
		// in a single call.
		for (int i = 0; i < vids.length; i++) {
			if (i == 0) {
				b = WhereBuilder.b("vId", "=", vids[i]);
			} else {
				b.or("vId", "=", vids[i]);
			}
		}
		try {
			DbHolder.db
					.delete(MCarSourceCompareBean.class, b);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public List<? extends LocalVehidleListBean> getAll() {
		
		List<MCarSourceCompareBean> carCollectionBeans = null;
		try {
			carCollectionBeans = DbHolder.db.findAll(Selector.from(
					MCarSourceCompareBean.class).orderBy("id", true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return carCollectionBeans;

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
			DbHolder.db.deleteAll(MCarSourceCompareBean.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	
	}

}
