/*
 * Keeps a local list of vId strings in the MRemovedCollectBean table of ApiConfig.db, holding at
 * most 100 rows. When full, add evicts a stored row before saving a new vId, so the newest entries
 * win. Each new vId is saved with the current time from TimeUtils, and duplicates are refused.
 * remove, removeAll and clear delete rows by vId or all at once. getRequestParams joins the stored
 * vIds with commas. Database errors are printed and turned into false, 0 or null.
 */
package com.selvovel.commonmodules.dao.impl;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.bean.db.MRemovedCollectBean;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.modules.dependence.LocalVehidleListBean;
import com.selvovel.modules.dependence.BaseLocalListDAO;

import java.util.List;

public class MRemovedCollectDAOImpl extends BaseLocalListDAO {
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static MRemovedCollectDAOImpl instance;

    public static MRemovedCollectDAOImpl getInstance() {
        if (instance == null)
            instance = new MRemovedCollectDAOImpl();
        return instance;
    }

    @Override
    public String getRequestParams() {
        // The result is null when getAll failed. An empty table yields "", and rows "9" and "4"
        // yield "9,4".
        List<? extends LocalVehidleListBean> all = getAll();
        if (all == null)
            return null;
        // The separator starts empty so the string has no leading comma.
        String separator = "";
        StringBuffer sb = new StringBuffer();
        // The unchecked cast holds because getAll here only queries MRemovedCollectBean.
        for (MRemovedCollectBean bean : (List<MRemovedCollectBean>) all) {
            sb.append(separator);
            sb.append(bean.vId);
            separator = ",";
        }
        return sb.toString();
    }

    @Override
    public boolean add(String vId) {
        // getCount returns 0 on failure, in which case no eviction happens.
        int count = getCount();
        // Only a new vId evicts, so re-adding an existing vId at capacity removes nothing.
        if (count >= 100 && !isExist(vId))
            try {
                // at capacity: drop the first stored entry to make room
                MRemovedCollectBean bean = ApiConfig.db.findFirst(MRemovedCollectBean.class);
                // Removes the row that findFirst returned. A DbException is printed, and the save
                // below is still attempted.
                ApiConfig.db.delete(bean);
            } catch (DbException e) {
                e.printStackTrace();
            }
        // Existence is checked again after any eviction. For example, with 100 rows a new vId "x"
        // drops one row to leave 99, then saving "x" brings the count back to 100.
        if (!isExist(vId)) {
            try {
                // Returns the save result. An already stored vId reaches the else branch and
                // returns false.
                return ApiConfig.db.saveBindingId(new MRemovedCollectBean(vId, TimeUtils.getCurrentTime()));
            } catch (DbException e) {
                e.printStackTrace();
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public boolean remove(String vId) {
        try {
            ApiConfig.db.delete(MRemovedCollectBean.class, WhereBuilder.b("vId", "=", vId));
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public int getCount() {
        long count = 0;
        try {
            // Catches any Exception and returns 0 on failure.
            count = ApiConfig.db.count(MRemovedCollectBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) count;
    }

    @Override
    public boolean isExist(String vId) {
        int count = 0;
        try {
            // Counts rows with an exact vId match. Any count above zero means the vId exists.
            count = (int) ApiConfig.db.count(Selector.from(MRemovedCollectBean.class).where(WhereBuilder.b("vId", "=", vId)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return count > 0;
    }

    @Override
    public boolean removeAll(String[] vIds) {
        if (vIds == null)
            return false;
        if (vIds.length == 0)
            return false;
        WhereBuilder wb = null;
        // Builds one OR term per vId, so {"a","b"} deletes rows where vId = 'a' OR vId = 'b' in
        // one statement.
        for (int i = 0; i < vIds.length; i++) {
            if (i == 0) {
                wb = WhereBuilder.b("vId", "=", vIds[i]);
            } else {
                // WhereBuilder.or appends to the same builder, so the return value need not be
                // reassigned.
                wb.or("vId", "=", vIds[i]);
            }
        }

        try {
            ApiConfig.db.delete(MRemovedCollectBean.class, wb);
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public List<? extends LocalVehidleListBean> getAll() {
        List<MRemovedCollectBean> list = null;
        try {
            // orderBy with true sorts by id in descending order.
            list = ApiConfig.db.findAll(Selector.from(MRemovedCollectBean.class).orderBy("id", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public boolean addAll(String[] vIds) {
        // Each vId goes through add, so eviction and duplicate checks apply. The individual
        // results are discarded.
        for (int i = 0; i < vIds.length; i++) {
            String vId = vIds[i];
            add(vId);
        }
        return false;
    }

    @Override
    public void clear() {
        try {
            // Deletes every row in the table.
            ApiConfig.db.deleteAll(MRemovedCollectBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
