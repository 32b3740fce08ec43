/*
 * Keeps collected vehicle ids in the MCollectBean table, each stamped with the time it was
 * inserted. The list is bounded by eviction rather than refusal: when 100 rows are stored, a new
 * id pushes out the row that findFirst returns. Every insert takes the id out of the
 * MRemovedCollectDAOImpl list, and every delete records ids there. getRequestParams joins the ids
 * in getAll's id order without any time sort and logs the result. Errors are printed and mapped to
 * false, 0 or null.
 */
package com.selvovel.commonmodules.dao.impl;

import android.util.Log;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.selvovel.commonmodules.bean.db.MCollectBean;
import com.selvovel.commonmodules.config.AppCommonConfig;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.modules.dependence.BaseLocalListDAO;
import com.selvovel.modules.dependence.LocalVehidleListBean;

import java.util.List;

public class MCollectDAOImpl extends BaseLocalListDAO {

    private static MCollectDAOImpl instance;
    /**
     * Obtained when this class is initialised, so the removed-list singleton exists before any add
     * or remove here.
     */
    private static MRemovedCollectDAOImpl removeDAO = MRemovedCollectDAOImpl.getInstance();

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static MCollectDAOImpl getInstance() {
        if (instance == null) {
            instance = new MCollectDAOImpl();
        }
        return instance;
    }

    @Override
    public String getRequestParams() {
        // A failed getAll query gives null here, and that null is returned as it is.
        List<? extends LocalVehidleListBean> beans = getAll();
        if (beans == null) {
            return null;
        }
        // There is no sort here, so the output follows getAll's descending id order. Rows with ids
        // 3, 2 and 1 holding vIds c, b and a give "c,b,a".
        int index = 0;
        StringBuffer buffer = new StringBuffer();
        for (MCollectBean careStoreBean : (List<MCollectBean>) (List) beans) {
            buffer.append(index == 0 ? "" : ",").append(careStoreBean.vId);
            index++;
        }
        // Writes the joined ids to the Android log at error level on every call before returning
        // them.
        Log.e("MCollectBean___:",buffer.toString());
        return buffer.toString();
    }

    @Override
    public boolean add(String vId) {
        // Only a new id evicts, so re-adding an existing id to a full list deletes nothing.
        if (getCount() >= 100 && !isExist(vId)) {
            // list is full: drop the first stored entry to make room
            try {
                // findFirst is given no ordering, so the evicted row is whichever row the plain
                // query returns first.
                AppCommonConfig.db.delete(AppCommonConfig.db.findFirst(MCollectBean.class));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        // A duplicate stops here with false and nothing is saved. Its stored time is not
        // refreshed.
        if (isExist(vId)) {
            return false;
        }
        try {
            // The id leaves the removed list after saveBindingId returns, whatever its boolean
            // result. An exception skips that step.
            boolean isSuccess = AppCommonConfig.db.saveBindingId(new MCollectBean(vId,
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
            // Once the delete runs without error, the id is recorded in the removed list even if
            // no row matched.
            AppCommonConfig.db.delete(MCollectBean.class, WhereBuilder.b("vId",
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
            // Any exception leaves count at 0. Because of that, a failing database never triggers
            // eviction in add.
            count = AppCommonConfig.db.count(MCollectBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) count;
    }

    @Override
    public boolean isExist(String vId) {
        long count = 0;
        try {
            // Counts the rows for vId. A failed query reports the id as absent.
            count = (int) AppCommonConfig.db.count(Selector.from(MCollectBean.class).where(
                    WhereBuilder.b("vId", "=", vId)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return count > 0;
    }

    @Override
    public boolean removeAll(String[] arr) {
        // Null or empty input returns false early, so builder is set before the delete.
        if (arr == null || arr.length == 0) {
            return false;
        }
        WhereBuilder builder = null;
        // The first id starts the builder, and each later id is joined to it with or, aiming for
        // one delete covering every id.
        for (int i = 0; i < arr.length; i++) {
            if (i == 0) {
                builder = WhereBuilder.b("vId", "=", arr[i]);
            } else {
                builder.or("vId", "=", arr[i]);
            }
        }
        try {
            AppCommonConfig.db.delete(MCollectBean.class,
                    builder);
            // All ids passed are recorded in the removed list, including any that had no row here.
            removeDAO.addAll(arr);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public List<? extends LocalVehidleListBean> getAll() {
        List<MCollectBean> list = null;
        try {
            // The true flag makes this Selector sort the id column descending, which is the order
            // getRequestParams emits.
            list = AppCommonConfig.db.findAll(Selector.from(MCollectBean.class).orderBy("id", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public boolean addAll(String[] vIds) {
        // Each id passes through add, so once the list is full every new id evicts one row before
        // it is saved.
        for (int i = 0; i < vIds.length; i++) {
            add(vIds[i]);
        }
        return false;
    }

    @Override
    public void clear() {
        try {
            // Deletes every row but leaves the removed list unchanged.
            AppCommonConfig.db.deleteAll(MCollectBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
