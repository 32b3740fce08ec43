/*
 * Keeps a list of vehicle ids in the MCompareBean table, using the shared DbHolder.db handle and a
 * single instance created on first use. add turns away an id once 100 rows exist or when the id is
 * already stored, so the table holds at most 100 distinct ids. getRequestParams reads every row
 * through getAll and joins the ids into one comma-separated string. Database failures are printed
 * and come back as false, zero or null rather than being thrown.
 */
package com.solrino.usedcar.dao.impl;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.solrino.usedcar.db.DbHolder;
import com.solrino.usedcar.bean.db.MCompareBean;
import com.selvovel.commonmodules.utils.DateUtils;
import com.selvovel.modules.dependence.DependencyProvider;
import com.selvovel.modules.dependence.LocalVehidleListBean;

import java.util.List;

public class MCompareDAOImpl extends DependencyProvider {

    private static MCompareDAOImpl instance = null;

    public static MCompareDAOImpl getInstance() {
        if (instance == null)
            instance = new MCompareDAOImpl();
        return instance;
    }

    @Override
    public String getRequestParams() {
        // getAll returns null only when its query failed, and that null is passed on to the
        // caller; an empty table gives an empty string instead.
        List<? extends LocalVehidleListBean> beans = getAll();
        if (beans == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        // The separator starts empty and becomes a comma after the first id, so ids a, b and c
        // join as "a,b,c" with no leading or trailing comma.
        String dot = "";
        // The cast holds because getAll in this class only queries MCompareBean rows.
        for (MCompareBean mCarStoreBean : (List<MCompareBean>) beans) {
            sb.append(dot);
            sb.append(mCarStoreBean.vId);
            dot = ",";
        }
        return sb.toString();
    }

    @Override
    public boolean add(final String vId) {     //重写
        // The count is read before the existence check: with 99 rows a new id is saved, with 100
        // rows it is turned away even if it is new.
        int size = getCount();
        if (size < 100 && !isExist(vId)) {//当前数量小于100,并且尚未添加过
            try {
                // Each saved row pairs the id with the current time from DateUtils.
                return DbHolder.db.saveBindingId(new MCompareBean(vId, DateUtils.getCurrentTime()));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean remove(String vId) {
        try {
            // Deleting an id that is not stored still returns true; only a database error gives
            // false.
            DbHolder.db.delete(MCompareBean.class, WhereBuilder.b("vId", "=", vId));
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int getCount() {
        try {
            // A failed count reads as zero, which lets add accept a new id.
            return (int) DbHolder.db.count(MCompareBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean isExist(String vId) {
        int size = 0;
        try {
            // Counts rows with exactly this id; any positive count means the id is already stored.
            size = (int) DbHolder.db.count(Selector.from(MCompareBean.class).where(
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

        // Chains one vId test per id with OR so a single delete removes them all; the empty-array
        // check above keeps wb from being null here.
        WhereBuilder wb = null;
        for (int i = 0; i < vIds.length; i++) {
            if (i == 0) {
                wb = WhereBuilder.b("vId", "=", vIds[i]);
            } else {
                wb = wb.or("vId", "=", vIds[i]);
            }
        }
        try {
            DbHolder.db.delete(MCompareBean.class, wb);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public List<? extends LocalVehidleListBean> getAll() {
        List<MCompareBean> beans = null;
        try {
            // Rows are ordered by id with descending set to true, so the most recently inserted
            // row comes first.
            beans = DbHolder.db.findAll(Selector.from(MCompareBean.class).orderBy("id", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return beans;
    }

    @Override
    public boolean addAll(String[] ids) {
        // Each id goes through add, so the 100-row cap and the duplicate check apply per id; the
        // results are not collected and false is returned.
        for (int i = 0; i < ids.length; i++) {
            add(ids[i]);
        }
        return false;
    }

    @Override
    public void clear() {
        try {
            // Deletes every row of the table.
            DbHolder.db.deleteAll(MCompareBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
