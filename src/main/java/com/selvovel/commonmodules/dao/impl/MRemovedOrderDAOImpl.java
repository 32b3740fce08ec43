/*
 * Keeps a local list of vId strings in the MRemovedOrderBean table of ApiConfig.db, capped at 100
 * rows. add refuses a new vId once the cap is reached or when it is already stored. Otherwise it
 * saves the vId with the current time from TimeUtils. remove, removeAll and clear delete rows by
 * vId or all at once. getRequestParams joins the stored vIds with commas. On errors the methods
 * print the stack trace and fall back to false, 0 or an empty value.
 */
package com.selvovel.commonmodules.dao.impl;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.bean.db.MRemovedOrderBean;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.modules.dependence.LocalVehidleListBean;
import com.selvovel.modules.dependence.BaseLocalListDAO;

import java.util.List;

public class MRemovedOrderDAOImpl extends BaseLocalListDAO {
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static MRemovedOrderDAOImpl instance;

    public static MRemovedOrderDAOImpl getInstance() {
        if (instance == null)
            instance = new MRemovedOrderDAOImpl();
        return instance;
    }

    @Override
    public String getRequestParams() {
        // Unlike the other lists, a failed getAll yields "" rather than null, so callers always
        // receive a string.
        List<? extends LocalVehidleListBean> all = getAll();
        if (all == null)
            return "";
        // The separator starts empty so the string has no leading comma. For example, rows "5" and
        // "2" give "5,2".
        String separator = "";
        StringBuffer sb = new StringBuffer();
        // The unchecked cast holds because getAll here only queries MRemovedOrderBean.
        for (MRemovedOrderBean bean : (List<MRemovedOrderBean>) all) {
            sb.append(separator);
            sb.append(bean.vId);
            separator = ",";
        }
        return sb.toString();
    }

    @Override
    public boolean add(String vId) {
        int count = getCount();
        // At 100 or more rows a new vId is refused. Nothing is evicted to make room.
        if (count >= 100)
            return false;
        if (!isExist(vId)) {
            try {
                // Returns the save result. A duplicate vId skips the save and returns false.
                return ApiConfig.db.saveBindingId(new MRemovedOrderBean(vId, TimeUtils.getCurrentTime()));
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
            ApiConfig.db.delete(MRemovedOrderBean.class, WhereBuilder.b("vId", "=", vId));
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
            // Catches any Exception and returns 0 on failure, which lets add go ahead.
            count = ApiConfig.db.count(MRemovedOrderBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) count;
    }

    @Override
    public boolean isExist(String vId) {
        int count = 0;
        try {
            count = (int) ApiConfig.db.count(Selector.from(MRemovedOrderBean.class).where(WhereBuilder.b("vId", "=", vId)));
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
        // Chains one OR term per vId, so {"a","b"} becomes vId = 'a' OR vId = 'b' and is deleted
        // in one statement.
        for (int i = 0; i < vIds.length; i++) {
            if (i == 0) {
                wb = WhereBuilder.b("vId", "=", vIds[i]);
            } else {
                wb = wb.or("vId", "=", vIds[i]);
            }
        }

        try {
            ApiConfig.db.delete(MRemovedOrderBean.class, wb);
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public List<? extends LocalVehidleListBean> getAll() {
        List<MRemovedOrderBean> list = null;
        try {
            // orderBy with true sorts by id in descending order.
            list = ApiConfig.db.findAll(Selector.from(MRemovedOrderBean.class).orderBy("id", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public boolean addAll(String[] vIds) {
        // Each vId goes through add, so the cap and duplicate checks apply. The individual results
        // are discarded.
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
            ApiConfig.db.deleteAll(MRemovedOrderBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
