/*
 * Holds up to 100 distinct vehicle ids in the MRemovedCareStoreBean table, each saved with the
 * current time through the shared DbHolder.db handle. add turns away an id that is already stored
 * or that arrives when 100 rows exist. getRequestParams joins all stored ids, read through getAll,
 * into a comma-separated string. Errors are printed and reported as false, zero or null.
 */
package com.solrino.usedcar.dao.impl;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.solrino.usedcar.db.DbHolder;
import com.solrino.usedcar.bean.db.MRemovedCareStoreBean;
import com.selvovel.commonmodules.utils.DateUtils;
import com.selvovel.modules.dependence.DependencyProvider;
import com.selvovel.modules.dependence.LocalVehidleListBean;

import java.util.List;

public class MRemovedCareStoreDAOImpl extends DependencyProvider {

    private static MRemovedCareStoreDAOImpl instance = null;

    public static MRemovedCareStoreDAOImpl getInstance() {
        if (instance == null)
            instance = new MRemovedCareStoreDAOImpl();
        return instance;
    }

    @Override
    public String getRequestParams() {
        List<? extends LocalVehidleListBean> beans = getAll();
        if (beans == null) {
            // null here means the query failed; a table with no rows gives an empty string.
            return null;
        }
        StringBuffer sb = new StringBuffer();
        // The separator becomes a comma after the first id, so ids x and y give "x,y".
        String dot = "";
        for (MRemovedCareStoreBean mCarStoreBean : (List<MRemovedCareStoreBean>) beans) {
            sb.append(dot);
            sb.append(mCarStoreBean.vId);
            dot = ",";
        }
        return sb.toString();
    }

    @Override
    public boolean add(final String vId) {     //重写
        int size = getCount();
        // getCount runs first, so at 100 rows new ids are dropped rather than replacing old ones.
        if (size < 100 && !isExist(vId)) {//当前数量小于100,并且尚未添加过
            try {
                // Returns what saveBindingId reports for the new row.
                return DbHolder.db.saveBindingId(new MRemovedCareStoreBean(vId, DateUtils.getCurrentTime()));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean remove(String vId) {
        try {
            // Returns true whenever the delete does not throw, even if the id was not stored.
            DbHolder.db.delete(MRemovedCareStoreBean.class, WhereBuilder.b("vId", "=", vId));
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int getCount() {
        try {
            // Any exception, not only DbException, yields zero, which lets add past the cap.
            return (int) DbHolder.db.count(MRemovedCareStoreBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean isExist(String vId) {
        int size = 0;
        try {
            // A positive count for this exact id means it is already stored.
            size = (int) DbHolder.db.count(Selector.from(MRemovedCareStoreBean.class).where(
                    WhereBuilder.b("vId", "=", vId)));
            if (size > 0) {
                return true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public boolean removeAll(String[] vIds) {
        if (vIds == null || vIds.length == 0) {
            return false;
        }

        // Joins one vId test per id with OR so one delete removes them all; the empty check above
        // keeps wb non-null.
        WhereBuilder wb = null;
        for (int i = 0; i < vIds.length; i++) {
            if (i == 0) {
                wb = WhereBuilder.b("vId", "=", vIds[i]);
            } else {
                wb = wb.or("vId", "=", vIds[i]);
            }
        }
        try {
            DbHolder.db.delete(MRemovedCareStoreBean.class, wb);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public List<? extends LocalVehidleListBean> getAll() {
        List<MRemovedCareStoreBean> beans = null;
        try {
            // Descending by id, so the most recently inserted row is first.
            beans = DbHolder.db.findAll(Selector.from(MRemovedCareStoreBean.class).orderBy("id", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return beans;
    }

    @Override
    public boolean addAll(String[] vIds) {//list add
        // Each id goes through add, so duplicates and ids beyond the cap are dropped without
        // notice; false is returned regardless.
        for (int i = 0; i < vIds.length; i++)
            add(vIds[i]);
        return false;
    }

    @Override
    public void clear() {
        try {
            // Deletes every row of the table.
            DbHolder.db.deleteAll(MRemovedCareStoreBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
