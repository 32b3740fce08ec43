/*
 * Keeps ordered vehicle ids in the MOrderBean table with the time each was last added. It keeps
 * MRemovedOrderDAOImpl in step: an insert takes the id out of that removed list, and deletions
 * record ids in it. add refuses new ids at 100 rows and, for an id already stored, rewrites its
 * time instead of inserting. Two string builders read getAll: getRequestParams gives the ids
 * sorted oldest first, and getRequestOrderDateParams gives the raw time strings in id order. A
 * failed read yields an empty string rather than null.
 */
package com.selvovel.commonmodules.dao.impl;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.selvovel.commonmodules.bean.db.MOrderBean;
import com.selvovel.commonmodules.config.AppCommonConfig;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.modules.dependence.BaseLocalListDAO;
import com.selvovel.modules.dependence.LocalVehidleListBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MOrderDAOImpl extends BaseLocalListDAO {

    private static MOrderDAOImpl instance;
    /**
     * Obtained when this class is initialised, so the removed-list singleton exists before the
     * first add or remove here.
     */
    private static MRemovedOrderDAOImpl removeDAO = MRemovedOrderDAOImpl.getInstance();

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static MOrderDAOImpl getInstance() {
        if (instance == null) {
            instance = new MOrderDAOImpl();
        }
        return instance;
    }

    @Override
    public String getRequestParams() {
        List<? extends LocalVehidleListBean> beans = getAll();
        if (beans == null) {
            // Callers get "" both for a failed query and for an empty table.
            return "";
        }
        // Sorts in place by parsed time, ascending, so rows timed 9000 and 4000 come out as 4000,
        // 9000. Equal times keep getAll's id order because the sort is stable. Because add
        // refreshes times, a re-added id moves toward the end.
        Collections.sort((List<MOrderBean>) (List) beans, new Comparator<MOrderBean>() {
            @Override
            public int compare(MOrderBean lhs, MOrderBean rhs) {
                long left = TimeUtils.parseToMillis(lhs.time);
                long right = TimeUtils.parseToMillis(rhs.time);
                if ((left > right)) {
                    return 1;
                } else if ((left < right)) {
                    return -1;
                }
                return 0;
            }
        });
        // The index only decides whether a comma is needed, so ids a and b give "a,b".
        int index = 0;
        StringBuffer buffer = new StringBuffer();
        for (MOrderBean carSourceCompareBean : (List<MOrderBean>) (List) beans) {
            buffer.append(index == 0 ? "" : ",").append(carSourceCompareBean.vId);
            index++;
        }
        return buffer.toString();
    }

    /**
     * Joins the stored time strings as they are, without parsing or sorting, in getAll's
     * descending id order. Two rows holding times t2 and t1 in that order give "t2,t1".
     */
    public String getRequestOrderDateParams() {
        List<? extends LocalVehidleListBean> beans = getAll();
        if (beans == null) {
            return "";
        }
        int index = 0;
        StringBuffer buffer = new StringBuffer();
        for (MOrderBean carSourceCompareBean : (List<MOrderBean>) (List) beans) {
            buffer.append(index == 0 ? "" : ",").append(carSourceCompareBean.time);
            index++;
        }
        return buffer.toString();
    }

    @Override
    public boolean add(String vId) {
        // The cap is checked before the existence check, so at 100 rows even an already stored id
        // is neither refreshed nor inserted.
        if (getCount() >= 100) {
            return false;
        }
        if (isExist(vId)) {
            // already stored: only refresh its time
            try {
                // Rewrites the matching row from a new bean that carries the current time. add
                // still returns false, and the removed list is not touched on this path.
                AppCommonConfig.db.update(new MOrderBean(vId, TimeUtils.getCurrentTime()),
                        WhereBuilder.b("vId", "=", vId));
            } catch (DbException e) {
                e.printStackTrace();
            }
            return false;
        }
        try {
            // After saveBindingId returns, the id is taken out of the removed list whatever the
            // boolean result. An exception skips that step.
            boolean isSuccess = AppCommonConfig.db.saveBindingId(new MOrderBean(vId,
                    TimeUtils.getCurrentTime()));
            removeDAO.remove(vId);
            return isSuccess;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean remove(String vId) {
        try {
            // After a delete without error, the id is recorded in the removed list even if no row
            // matched.
            AppCommonConfig.db.delete(MOrderBean.class, WhereBuilder.b("vId",
                    "=", vId));
            removeDAO.add(vId);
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
            count = AppCommonConfig.db.count(MOrderBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) count;
    }

    @Override
    public boolean isExist(String vId) {
        long count = 0;
        try {
            // Counts the rows for vId. A failed query reports the id as absent and sends add to
            // the insert path.
            count = (int) AppCommonConfig.db.count(Selector.from(MOrderBean.class).where(
                    WhereBuilder.b("vId", "=", vId)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return count > 0;
    }

    @Override
    public boolean removeAll(String[] arr) {
        // Null or empty input returns false before any builder or removed-list change.
        if (arr == null || arr.length == 0) {
            return false;
        }
        WhereBuilder builder = null;
        // Chains one condition per id with OR, so {"a","b"} becomes vId = a OR vId = b, covered by
        // one delete.
        for (int i = 0; i < arr.length; i++) {
            if (i == 0) {
                builder = WhereBuilder.b("vId", "=", arr[i]);
            } else {
                builder = builder.or("vId", "=", arr[i]);
            }
        }
        try {
            AppCommonConfig.db.delete(MOrderBean.class,
                    builder);
            // Every id passed is recorded in the removed list, including ids with no row here.
            removeDAO.addAll(arr);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public List<? extends LocalVehidleListBean> getAll() {
        List<MOrderBean> list = null;
        try {
            // The true flag orders the id column descending. getRequestOrderDateParams keeps that
            // order.
            list = AppCommonConfig.db.findAll(Selector.from(MOrderBean.class).orderBy("id", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public boolean addAll(String[] vIds) {
        // Each id goes through add, so ids already stored get their time refreshed and new ones
        // are inserted until the cap is reached.
        for (int i = 0; i < vIds.length; i++) {
            add(vIds[i]);
        }
        return false;
    }

    @Override
    public void clear() {
        try {
            // Deletes every row but leaves the removed list unchanged.
            AppCommonConfig.db.deleteAll(MOrderBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
