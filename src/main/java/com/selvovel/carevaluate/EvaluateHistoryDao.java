/*
 * Keeps a local history of evaluation submissions in the xUtils database, capped at ten rows.
 * saveOrUpdate reads the current rows through findAll, which sorts them by numeric id with the
 * largest first, then either adds one row or replaces the tenth and rewrites the table. Every
 * database call goes through the DbManager from ServiceLocator, and each DbException is printed
 * and swallowed, so callers get no error signal.
 */
package com.selvovel.carevaluate;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.modules.service.ServiceLocator;
import com.selvovel.modules.dependence.bean.C2BSubmitNewBean;
import com.selvovel.modules.dependence.bean.DBEvaluateHistoryNewBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@NBSInstrumented
public class EvaluateHistoryDao {

	/**
	 * Created lazily by getInstance; the private constructor stops other code from making its own.
	 */
	private static EvaluateHistoryDao evaluateHistoryDao;

	private EvaluateHistoryDao() {

	}

	public static EvaluateHistoryDao getInstance() {

		if (evaluateHistoryDao == null) {

			evaluateHistoryDao = new EvaluateHistoryDao();
		}
		return evaluateHistoryDao;
	}

	public void saveOrUpdate(C2BSubmitNewBean result) {


		// Sorted by id in descending order, so index 9 below holds the row with the smallest id;
		// this is null if the query fails.
		List<DBEvaluateHistoryNewBean> findAll = findAll();

		Gson gson = ServiceLocator.getInstance().getGson();
		// The row stores the submission's id, its full JSON, the save time in milliseconds as a
		// string, and the literal "1".
		DBEvaluateHistoryNewBean dbEvaluateHistoryNewBean = new DBEvaluateHistoryNewBean(result.getId(), NBSGsonInstrumentation.toJson(gson, result), String.valueOf(System.currentTimeMillis()), "1");
		try {

			// 最多保留 10 条，满了则替换第 10 条后整体重写
			if (findAll != null && findAll.size() >= 10) {
				// Example: with ids 20 down to 11 stored, the row with id 11 at index 9 is
				// replaced. With more than ten rows, the rows past index 9 are also written back.
				findAll.set(9, dbEvaluateHistoryNewBean);
				// Table is emptied first so saveOrUpdateAll rewrites the whole list; if it then
				// fails, the history is left empty.
				deleteAll();
				ServiceLocator.getInstance().getDbManager().saveOrUpdateAll(findAll);

			} else {
				ServiceLocator.getInstance().getDbManager().saveOrUpdate(dbEvaluateHistoryNewBean);

			}
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	public List<DBEvaluateHistoryNewBean> findAll() {
		List<DBEvaluateHistoryNewBean> all = null;
		try {

			all = sort(ServiceLocator.getInstance().getDbManager().findAll(DBEvaluateHistoryNewBean.class));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return all;
	}

	public void deleteAll() {
		try {
			ServiceLocator.getInstance().getDbManager().deleteAll(DBEvaluateHistoryNewBean.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}


	public void deleteById(String idEvaluateHistory) {
		try {
			ServiceLocator.getInstance().getDbManager().deleteById(DBEvaluateHistoryNewBean.class, idEvaluateHistory);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 按 id 倒序排序
	 * @param historys 待排序列表
	 */
	private List<DBEvaluateHistoryNewBean> sort(List<DBEvaluateHistoryNewBean> historys) {
		if (historys != null) {
			Collections.sort(historys, new Comparator() {
				public int compare(Object lhs, Object rhs) {
					DBEvaluateHistoryNewBean history1 = (DBEvaluateHistoryNewBean) lhs;
					DBEvaluateHistoryNewBean history2 = (DBEvaluateHistoryNewBean) rhs;
					// Ids must parse as longs; a non-numeric id makes Long.valueOf throw
					// NumberFormatException, which nothing here catches. Example: ids 3, 12, 7
					// sort to 12, 7, 3.
					if (Long.valueOf(history1.getId()) > Long.valueOf(history2.getId())) {
						return -1;
					} else if (Long.valueOf(history1.getId()) < Long.valueOf(history2.getId())) {
						return 1;
					} else {
						return 0;
					}
				}
			});
		}
		return historys;
	}

}
