/*
 * Tracks ordered vehicle ids in the MOrderBean table and mirrors every change into the
 * removed-order store held in removeDAO. add inserts a new id with the current time, or refreshes
 * the time of an id already present, but only while fewer than 100 rows exist. Inserting an id
 * drops it from removeDAO, and remove or removeAll hand the deleted ids to removeDAO.
 * getRequestParams and getRequestOrderDateParams both sort rows by parsed time, oldest first, and
 * join ids or times with commas, so the two strings line up position by position.
 */
package com.solrino.usedcar.dao.impl;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.solrino.usedcar.db.DbHolder;
import com.solrino.usedcar.bean.db.MOrderBean;
import com.selvovel.commonmodules.utils.DateUtils;
import com.selvovel.modules.dependence.DependencyProvider;
import com.selvovel.modules.dependence.LocalVehidleListBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MOrderDAOImpl extends DependencyProvider {

    private static MOrderDAOImpl instance = null;
    /**
     * Fetched once when this class is initialised; add, remove and removeAll all write to it.
     */
    private static MRemovedOrderDAOImpl removeDAO = MRemovedOrderDAOImpl.getInstance();

    public static MOrderDAOImpl getInstance() {
        if (instance == null)
            instance = new MOrderDAOImpl();
        return instance;
    }

    @Override
    public String getRequestParams() {
        List<? extends LocalVehidleListBean> beans = getAll();
        // A failed query gives an empty string here, where the compare list returns null.
        if (beans == null) {
            return "";
        }
        // The list returned by getAll is sorted in place, so the id order from the query is
        // replaced by time order.
        Collections.sort((List<MOrderBean>) beans, new Comparator<MOrderBean>() {
            @Override
            public int compare(MOrderBean lhs, MOrderBean rhs) {
                long pre = DateUtils.parseTime(lhs.time);
                long cur = DateUtils.parseTime(rhs.time);
                // Returns 1 when lhs is later, so the order is ascending: times parsing to 300,
                // 100 and 200 end up as 100, 200, 300.
                return pre>cur?1:(pre<cur?-1:0);
            }
        });
        StringBuffer sb = new StringBuffer();
        String dot = "";
        for (MOrderBean mCarStoreBean : (List<MOrderBean>) beans) {
            sb.append(dot);
            sb.append(mCarStoreBean.vId);
            dot = ",";
        }
        return sb.toString();
    }
    /**
     * Joins the stored time strings oldest first, the same order as the sorted ids in
     * getRequestParams.
     */
    public String getRequestOrderDateParams() {
        List<? extends LocalVehidleListBean> beans = getAll();
        if (beans == null) {
            return "";
        }
        Collections.sort((List<MOrderBean>) beans, new Comparator<MOrderBean>() {
            @Override
            public int compare(MOrderBean lhs, MOrderBean rhs) {
                long pre = DateUtils.parseTime(lhs.time);
                long cur = DateUtils.parseTime(rhs.time);
                return pre>cur?1:(pre<cur?-1:0);
            }
        });
        StringBuffer sb = new StringBuffer();
        String dot = "";
        for (MOrderBean mCarStoreBean : (List<MOrderBean>) beans) {
            sb.append(dot);
            // Appends the stored time string as it is, not the parsed number, so the output keeps
            // the DateUtils text format.
            sb.append(mCarStoreBean.time);
            dot = ",";
        }
        return sb.toString();
    }

    @Override
    public boolean add(final String vId) {     //重写
        int size = getCount();
        // The cap also blocks updates: at 100 rows an id already stored keeps its old time.
        if (size < 100) {//当前数量小于100
            if (isExist(vId)) {
                try {
                    // Overwrites the stored row for this id with a new bean carrying the current
                    // time; this branch returns false even when the update succeeds.
                    DbHolder.db.update(new MOrderBean(vId, DateUtils.getCurrentTime()), WhereBuilder.b("vId", "=", vId));
                } catch (DbException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    boolean f = DbHolder.db.saveBindingId(new MOrderBean(vId, DateUtils.getCurrentTime()));
                    // Runs once saveBindingId returns, whatever it returned, so the id leaves
                    // removeDAO when it is stored here again; f is then returned.
                    removeDAO.remove(vId);
                    return f;
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    @Override
    public boolean remove(String vId) {
        try {
            DbHolder.db.delete(MOrderBean.class, WhereBuilder.b("vId", "=", vId));
            // The id reaches removeDAO only when the delete did not throw, and true is returned
            // even if no row matched.
            removeDAO.add(vId);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int getCount() {
        try {
            // Any exception reads as zero rows, which lets add through the cap.
            return (int) DbHolder.db.count(MOrderBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean isExist(String vId) {
        int size = 0;
        try {
            size = (int) DbHolder.db.count(Selector.from(MOrderBean.class).where(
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

        // One vId test per id is joined with OR so a single delete covers the whole array; the
        // empty check above keeps wb non-null.
        WhereBuilder wb = null;
        for (int i = 0; i < vIds.length; i++) {
            if (i == 0) {
                wb = WhereBuilder.b("vId", "=", vIds[i]);
            } else {
                wb = wb.or("vId", "=", vIds[i]);
            }
        }
        try {
            DbHolder.db.delete(MOrderBean.class, wb);
            // Every requested id goes to removeDAO, including ids that had no row here.
            removeDAO.addAll(vIds);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public List<? extends LocalVehidleListBean> getAll() {
        List<MOrderBean> beans = null;
        try {
            // Descending by id, so the newest insert is first until a caller re-sorts the list by
            // time.
            beans = DbHolder.db.findAll(Selector.from(MOrderBean.class).orderBy("id", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return beans;
    }

    @Override
    public boolean addAll(String[] ids) {
        // Each id passes through add, so the cap, the time refresh and the removeDAO cleanup apply
        // one by one; false is returned regardless.
        for (int i = 0; i < ids.length; i++) {
            add(ids[i]);
        }
        return false;
    }

    @Override
    public void clear() {
        try {
            // Empties the table without passing anything to removeDAO, unlike remove and
            // removeAll.
            DbHolder.db.deleteAll(MOrderBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
