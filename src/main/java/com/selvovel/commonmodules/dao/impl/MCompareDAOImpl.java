/*
 * Holds a comparison list of vehicle ids in the MCompareBean table, each saved with the current
 * time. The list is capped at 100 rows by refusing further adds. It keeps no removed list: add,
 * remove, removeAll and clear touch only this table through AppCommonConfig.db. getRequestParams
 * joins the ids in getAll's id order with no time sort. Errors are printed and become false, 0 or
 * null.
 */
package com.selvovel.commonmodules.dao.impl;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.selvovel.commonmodules.bean.db.MCompareBean;
import com.selvovel.commonmodules.config.AppCommonConfig;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.modules.dependence.BaseLocalListDAO;
import com.selvovel.modules.dependence.LocalVehidleListBean;

import java.util.List;

public class MCompareDAOImpl extends BaseLocalListDAO {

	private static MCompareDAOImpl instance;

	/**
	 * Creates the shared instance on the first call and returns that same object afterwards.
	 */
	public static MCompareDAOImpl getInstance() {
		if (instance == null) {
			instance = new MCompareDAOImpl();
		}
		return instance;
	}

	@Override
	public String getRequestParams() {
		// A null from a failed getAll query is returned unchanged.
		List<? extends LocalVehidleListBean> beans = getAll();
		if (beans == null) {
			return null;
		}
		// The order follows getAll, which is the id column descending. Ids a, b and c give
		// "a,b,c", and an empty table gives "".
		int index = 0;
		StringBuffer buffer = new StringBuffer();
		for (MCompareBean careStoreBean : (List<MCompareBean>) (List) beans) {
			buffer.append(index == 0 ? "" : ",").append(careStoreBean.vId);
			index++;
		}

		return buffer.toString();
	}

	@Override
	public boolean add(String vId) {
		// With 100 rows stored a new id is refused. With 99 it is saved and the count reaches 100.
		if (getCount() >= 100) {
			return false;
		}
		if (isExist(vId)) {
			return false;
		}
		try {
			// The save result becomes add's result. A DbException falls through to false.
			return AppCommonConfig.db.saveBindingId(new MCompareBean(vId,
					TimeUtils.getCurrentTime()));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean remove(String vId) {
		try {
			// true means the delete ran without a DbException, even if no row had this vId.
			AppCommonConfig.db.delete(MCompareBean.class, WhereBuilder.b("vId",
					"=", vId));
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public int getCount() {
		long count = 0;
		try {
			// Any exception leaves count at 0, so a failing database reads as empty.
			count = AppCommonConfig.db.count(MCompareBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) count;
	}

	@Override
	public boolean isExist(String vId) {
		long count = 0;
		try {
			// Counts the rows for vId. Failure reports the id as absent.
			count = (int) AppCommonConfig.db.count(Selector.from(MCompareBean.class).where(
					WhereBuilder.b("vId", "=", vId)));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count > 0;
	}

	@Override
	public boolean removeAll(String[] arr) {
		// Null or empty input returns false before a builder exists.
		if(arr==null||arr.length==0){
			return false;
		}
		WhereBuilder builder=null;
		// One OR condition per id, so {"a","b"} becomes vId = a OR vId = b, deleted in one
		// statement.
		for(int i=0;i<arr.length;i++){
			if(i==0){
				builder=WhereBuilder.b("vId", "=", arr[i]);
			}else{
				builder=builder.or("vId", "=", arr[i]);
			}
		}
		try {
			AppCommonConfig.db.delete(MCompareBean.class,
					builder);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public List<? extends LocalVehidleListBean> getAll() {
		List<MCompareBean> list = null;
		try {
			// The true argument requests descending order by id.
			list = AppCommonConfig.db.findAll(Selector.from(MCompareBean.class).orderBy("id", true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public boolean addAll(String[] vIds) {
		// Each id goes through add, so the cap and duplicate checks apply per id. A null array
		// throws here.
		for (int i = 0; i < vIds.length; i++) {
			add(vIds[i]);
		}
		return false;
	}

	@Override
	public void clear() {
		try {
			AppCommonConfig.db.deleteAll(MCompareBean.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
