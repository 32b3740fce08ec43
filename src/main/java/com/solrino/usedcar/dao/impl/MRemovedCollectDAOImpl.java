/*
 * Keeps a rolling list of vehicle ids in the MRemovedCollectBean table. Unlike the capped lists,
 * reaching 100 rows does not block add; it deletes one existing row first. A new id is stored with
 * the current time only when it is not already present. getAll returns the rows newest id first,
 * and getRequestParams joins their ids with commas. Failures print the stack trace and read as
 * false, zero or null.
 */
package com.solrino.usedcar.dao.impl;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.solrino.usedcar.db.DbHolder;
import com.solrino.usedcar.bean.db.MRemovedCollectBean;
import com.selvovel.commonmodules.utils.DateUtils;
import com.selvovel.modules.dependence.DependencyProvider;
import com.selvovel.modules.dependence.LocalVehidleListBean;

import java.util.List;

public class MRemovedCollectDAOImpl extends DependencyProvider {

    private static MRemovedCollectDAOImpl instance = null;

    public static MRemovedCollectDAOImpl getInstance() {
        if (instance == null)
            instance = new MRemovedCollectDAOImpl();
        return instance;
    }

    @Override
    public String getRequestParams() {
        List<? extends LocalVehidleListBean> beans = getAll();
        if (beans == null) {
            // null here means the query failed; an empty table gives an empty string.
            return null;
        }
        StringBuffer sb = new StringBuffer();
        String dot = "";
        for (MRemovedCollectBean mCarStoreBean : (List<MRemovedCollectBean>) beans) {
            sb.append(dot);
            sb.append(mCarStoreBean.vId);
            dot = ",";
        }
        return sb.toString();
    }

    @Override
    public boolean add(final String vId) {     //重写
        int size = getCount();
        // With 100 rows one row is deleted and the new one saved, so the count stays at 100.
        if (size >= 100) {//数量达到100时先删除第一条记录
            try {
                // findFirst has no ordering here, so the deleted row is whichever the query
                // returns first; this runs before the duplicate check, so adding an id already
                // stored still removes a row and leaves 99.
                DbHolder.db.delete(DbHolder.db.findFirst(MRemovedCollectBean.class));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        if (!isExist(vId)) {
            try {
                return DbHolder.db.saveBindingId(new MRemovedCollectBean(vId, DateUtils.getCurrentTime()));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean remove(String vId) {
        try {
            DbHolder.db.delete(MRemovedCollectBean.class, WhereBuilder.b("vId", "=", vId));
            // True whenever the delete does not throw, even if no row had this id.
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int getCount() {
        try {
            // Any exception reads as zero, which skips the eviction step in add.
            return (int) DbHolder.db.count(MRemovedCollectBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean isExist(String vId) {
        int size = 0;
        try {
            size = (int) DbHolder.db.count(Selector.from(MRemovedCollectBean.class).where(
                    WhereBuilder.b("vId", "=", vId)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Stays false when counting throws.
        return size > 0;
    }


    @Override
    public boolean removeAll(String[] vIds) {
        if (vIds == null || vIds.length == 0) {
            return false;
        }

        WhereBuilder wb = null;
        for (int i = 0; i < vIds.length; i++) {
            if (i == 0) {
                wb = WhereBuilder.b("vId", "=", vIds[i]);
            } else {
                // or adds the condition to wb itself, so every id joins the same OR chain and one
                // delete covers the whole array.
                wb.or("vId", "=", vIds[i]);
            }
        }
        try {
            DbHolder.db.delete(MRemovedCollectBean.class, wb);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public List<? extends LocalVehidleListBean> getAll() {
        List<MRemovedCollectBean> beans = null;
        try {
            // Descending by id, so the newest insert comes first.
            beans = DbHolder.db.findAll(Selector.from(MRemovedCollectBean.class).orderBy("id", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return beans;
    }

    @Override
    public boolean addAll(String[] vIds) {//list add
        // Each id goes through add, so the rolling eviction applies per id; the results are
        // ignored and false is returned.
        for (int i = 0; i < vIds.length; i++)
            add(vIds[i]);
        return false;
    }

    @Override
    public void clear() {
        try {
            // Deletes every row of the table.
            DbHolder.db.deleteAll(MRemovedCollectBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
