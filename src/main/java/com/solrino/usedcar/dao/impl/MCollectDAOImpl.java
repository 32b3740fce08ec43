/*
 * Keeps collected cars as rows of vehicle id plus time in the shared database, capped at 100 by
 * evicting a row when a new id arrives at a full table. Each add, remove and removeAll also
 * updates a removed-collection pool in removeDAO, taking ids out on add and putting them in on
 * removal. getRequestParams joins the stored ids with commas in getAll's order and logs the
 * result. Errors are printed and reported as false, 0 or null.
 */
package com.solrino.usedcar.dao.impl;

import android.util.Log;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.solrino.usedcar.db.DbHolder;
import com.solrino.usedcar.bean.db.MCollectBean;
import com.selvovel.commonmodules.utils.DateUtils;
import com.selvovel.modules.dependence.DependencyProvider;
import com.selvovel.modules.dependence.LocalVehidleListBean;

import java.util.List;

public class MCollectDAOImpl extends DependencyProvider {

	private static MCollectDAOImpl instance;
	private static MRemovedCollectDAOImpl removeDAO = MRemovedCollectDAOImpl
			.getInstance();

	public static MCollectDAOImpl getInstance() {
		if (instance == null) {
			instance = new MCollectDAOImpl();
		}
		return instance;
	}

	@Override
	public String getRequestParams() {

		// There is no time sort here, unlike the other two pools; ids come in the order getAll
		// returns them.
		List<MCollectBean> collectBeans = (List<MCollectBean>) getAll();

		if (collectBeans == null) {
			return null;
		}

		StringBuffer buffer = new StringBuffer();
		String splitter = "";
		for (MCollectBean collectBean : collectBeans) {
			buffer.append(splitter);
			buffer.append(collectBean.vId);
			splitter = ",";
		}
		// Logs the joined ids at error level on every call.
		Log.e("MCollectBean___:", buffer.toString());
		return buffer.toString();

	}

	@Override
	public boolean add(String vid) {

		// 收藏已满时先删除最早的一条
		if (getCount() >= 100 && !isExist(vid)) {
			try {
				// findFirst with no ordering picks whichever row the database returns first; with
				// 100 rows and a new id, one row is removed and the new one is saved, leaving 100.
				MCollectBean collectBean = DbHolder.db
						.findFirst(MCollectBean.class);
				// When the table is full and the vid is new, the oldest row is
				// deleted to make room for it.
				DbHolder.db.delete(collectBean);
			} catch (DbException e) {
				e.printStackTrace();

			}

		}

		// Checked again here, so an id that is already stored returns false without being saved
		// and without touching the removed pool.
		if (!isExist(vid)) {

			MCollectBean collectBean = new MCollectBean(vid, DateUtils.now());
			try {
				boolean isSuccess = DbHolder.db.saveBindingId(collectBean);
				removeDAO.remove(vid);
				return isSuccess;
			} catch (DbException e) {
				e.printStackTrace();
			}

		}
		return false;
	}

	@Override
	public boolean remove(String vid) {

		try {
			DbHolder.db
					.delete(MCollectBean.class, WhereBuilder.b("vId", "=", vid));
			// Runs whenever delete raises no error, even if no row matched.
			removeDAO.add(vid);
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
			count = (int) DbHolder.db.count(MCollectBean.class);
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
					.from(MCollectBean.class)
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
			DbHolder.db.delete(MCollectBean.class, b);
			removeDAO.addAll(vids);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public List<? extends LocalVehidleListBean> getAll() {
		List<MCollectBean> collectBeans = null;
		try {
			collectBeans = DbHolder.db.findAll(Selector.from(
					MCollectBean.class).orderBy("id", true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return collectBeans;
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
			DbHolder.db.deleteAll(MCollectBean.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
