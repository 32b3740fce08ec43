/*
 * Stores estimate history records through the shared AppGlobals.db, each record wrapping a
 * response bean as JSON. findAll reads every row and sorts them by numeric id, highest first.
 * saveOrUpdate relies on that order to overwrite the tenth entry once ten or more rows exist.
 * Every database error is caught and printed, so callers get no exception, and findAll may return
 * null.
 */
package com.solrino.usedcar.dao;

import com.lidroid.xutils.exception.DbException;
import com.solrino.usedcar.image.AppGlobals;
import com.solrino.usedcar.bean.db.DBEvaluateHistoryBean;
import com.solrino.usedcar.bean.resp.evaluate.EvaluateHistoryBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EvaluateHistoryDao {

    private static EvaluateHistoryDao evaluateHistoryDao;

    private EvaluateHistoryDao() {

    }

    /**
     * Creates the single instance on the first call; later calls return the same object.
     */
    public static EvaluateHistoryDao getInstance() {
        if (evaluateHistoryDao == null) {
            evaluateHistoryDao = new EvaluateHistoryDao();
        }
        return evaluateHistoryDao;
    }

    /**
     * 一次估卖车信息存入数据库
     *
     * @param evaluateHistoryBean 估卖车信息
     */

    public void saveOrUpdate(EvaluateHistoryBean evaluateHistoryBean) {
        List<DBEvaluateHistoryBean> findAll = findAll();
        // The row keeps the bean's id, the bean as JSON, the current time in milliseconds as text,
        // and "1".
        DBEvaluateHistoryBean dbEvaluateHistoryBean = new DBEvaluateHistoryBean(evaluateHistoryBean
                .getId(), AppGlobals.jsonHelper.toJson(evaluateHistoryBean), String.valueOf(System.currentTimeMillis()),
                "1");
        try {
            // With rows sorted id-descending, index 9 holds the tenth-highest id: for ids 10 down
            // to 1, id 1 gives way to the new record. Rows beyond the tenth are written back
            // unchanged.
            if (findAll != null && findAll.size() >= 10) {
                //如果数据库记录数量达到10条 则替换最后一条后重新存储
                findAll.set(9, dbEvaluateHistoryBean);
                // The table is cleared before saveOrUpdateAll, so a failure in it leaves it empty.
                deleteAll();
                AppGlobals.db.saveOrUpdateAll(findAll);
            } else {
                AppGlobals.db.saveOrUpdate(dbEvaluateHistoryBean);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得所有估卖车信息
     *
     * @return 所有估卖车信息
     */
    public List<DBEvaluateHistoryBean> findAll() {
        List<DBEvaluateHistoryBean> dbEvaluateHistoryBeans = null;
        try {
            dbEvaluateHistoryBeans = sort(AppGlobals.db.findAll(DBEvaluateHistoryBean.class));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return dbEvaluateHistoryBeans;
    }

    //删除所有估卖车辆信息
    public void deleteAll() {
        try {
            AppGlobals.db.deleteAll(DBEvaluateHistoryBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //根据ID删除估卖车辆信息
    public void deleteById(String id) {
        try {
            AppGlobals.db.deleteById(DBEvaluateHistoryBean.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private List<DBEvaluateHistoryBean> sort(List<DBEvaluateHistoryBean> dbEvaluateHistoryBeans) {
        if (dbEvaluateHistoryBeans != null) {
            Collections.sort(dbEvaluateHistoryBeans, new Comparator<DBEvaluateHistoryBean>() {
                @Override
                public int compare(DBEvaluateHistoryBean lhs, DBEvaluateHistoryBean rhs) {
                    // Ids are parsed as longs, so a non-numeric id throws NumberFormatException;
                    // ids "3" and "12" sort as 12 then 3, not as text.
                    return Long.valueOf(lhs.getId()) >
                            Long.valueOf(rhs.getId())
                            ? -1 : (Long.valueOf(lhs.getId()) <
                            Long.valueOf(rhs.getId()) ? 1 : 0);
                }
            });
        }
        return dbEvaluateHistoryBeans;
    }

}
