/*
 * Stores followed vehicle ids in the MCareStoreBean table with the time each was added. Every
 * change is mirrored into the MRemovedCareStoreDAOImpl list: adding an id takes it out of that
 * list, and deleting ids puts them in. add checks the 100-row cap and duplicates before saving.
 * getRequestParams turns getAll's rows into a comma-separated id string ordered oldest first.
 * Database errors are printed and mapped to false, 0 or null.
 */
package com.selvovel.commonmodules.dao.impl;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.selvovel.commonmodules.bean.db.MCareStoreBean;
import com.selvovel.commonmodules.config.AppCommonConfig;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.modules.dependence.BaseLocalListDAO;
import com.selvovel.modules.dependence.LocalVehidleListBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MCareStoreDAOImpl extends BaseLocalListDAO {

    private static MCareStoreDAOImpl instance;
    /**
     * Resolved when this class is initialised, so the removed-list singleton already exists before
     * the first add or remove here.
     */
    private static MRemovedCareStoreDAOImpl removedDAO = MRemovedCareStoreDAOImpl.getInstance();

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static MCareStoreDAOImpl getInstance() {
        if (instance == null) {
            instance = new MCareStoreDAOImpl();
        }
        return instance;
    }

    @Override
    public String getRequestParams() {
        // A null from getAll, which happens when its query threw, is returned as null.
        List<? extends LocalVehidleListBean> beans = getAll();
        if (beans == null) {
            return null;
        }
        // Sorts in place by parsed time, ascending, so rows timed 5000 and 2000 come out as 2000,
        // 5000. The sort is stable, so equal times keep getAll's id-column order.
        Collections.sort((List<MCareStoreBean>) (List) beans, new Comparator<MCareStoreBean>() {
            @Override
            public int compare(MCareStoreBean lhs, MCareStoreBean rhs) {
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

        // The index only decides whether a comma is needed. Ids a, b and c give "a,b,c", and an
        // empty table gives "".
        int index = 0;
        StringBuffer buffer = new StringBuffer();
        for (MCareStoreBean careStoreBean : (List<MCareStoreBean>) (List) beans) {
            buffer.append(index == 0 ? "" : ",").append(careStoreBean.vId);
            index++;
        }

        return buffer.toString();
    }

    @Override
    public boolean add(String vId) {
        // The cap is checked first. At 100 rows a new id is refused with false, and the removed
        // list is left as it was.
        if (getCount() >= 100) {
            return false;
        }
        if (isExist(vId)) {
            return false;
        }
        try {
            // The id is taken out of the removed list once saveBindingId returns, even when it
            // returns false. An exception from the save skips that step.
            boolean isSuccess = AppCommonConfig.db.saveBindingId(new MCareStoreBean(vId,
                    TimeUtils.getCurrentTime()));
            removedDAO.remove(vId);
            return isSuccess;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean remove(String vId) {
        try {
            // After the delete runs without error, the id is recorded in the removed list whether
            // or not a row with this vId existed.
            AppCommonConfig.db.delete(MCareStoreBean.class, WhereBuilder.b("vId",
                    "=", vId));
            removedDAO.add(vId);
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
            count = AppCommonConfig.db.count(MCareStoreBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) count;
    }

    @Override
    public boolean isExist(String vId) {
        long count = 0;
        try {
            // Counts the rows matching vId. A failed query leaves 0 and reports the id as absent.
            count = (int) AppCommonConfig.db.count(Selector.from(MCareStoreBean.class).where(
                    WhereBuilder.b("vId", "=", vId)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return count > 0;
    }

    @Override
    public boolean removeAll(String[] arr) {
        // Null or empty input returns false before a builder is made, so neither this table nor
        // the removed list changes.
        if (arr == null || arr.length == 0) {
            return false;
        }
        WhereBuilder builder = null;
        // Joins one condition per id with OR, so {"a","b","c"} becomes vId = a OR vId = b OR vId =
        // c, and all of them go in a single delete.
        for (int i = 0; i < arr.length; i++) {
            if (i == 0) {
                builder = WhereBuilder.b("vId", "=", arr[i]);
            } else {
                builder = builder.or("vId", "=", arr[i]);
            }
        }
        try {
            AppCommonConfig.db.delete(MCareStoreBean.class,
                    builder);
            // Every id passed is recorded in the removed list through its addAll, including ids
            // that had no row here.
            removedDAO.addAll(arr);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public List<? extends LocalVehidleListBean> getAll() {
        List<MCareStoreBean> list = null;
        try {
            // orderBy with true asks this Selector for descending order, so the highest id comes
            // first.
            list = AppCommonConfig.db.findAll(Selector.from(MCareStoreBean.class).orderBy("id", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public boolean addAll(String[] vIds) {
        // Each id goes through add, so cap, duplicate and removed-list handling apply one id at a
        // time.
        for (int i = 0; i < vIds.length; i++) {
            add(vIds[i]);
        }
        return false;
    }

    @Override
    public void clear() {
        try {
            // Empties the table without touching the removed list, unlike remove and removeAll.
            AppCommonConfig.db.deleteAll(MCareStoreBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
