/*
 * Stores MPublishCarBean rows in the shared ApiConfig.db database, with each row tied to a user
 * through its usermobile column. add does most of the work. It checks isExist on the bean's no and
 * usermobile, then either updates the row matching the bean's createTime or stamps a fresh
 * createTime and inserts the bean. createTime then acts as the row key for saveAndUpdate, remove
 * and removeAll, so callers must keep the value add assigned. On DbException the queries print the
 * error and return 0, false or a null list.
 */
package com.selvovel.commonmodules.dao.impl;

import android.text.TextUtils;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.bean.db.LocalPublishCarBean;
import com.selvovel.commonmodules.bean.db.MPublishCarBean;
import com.selvovel.commonmodules.dao.LocalPublishCarDAO;

import java.util.List;

public class MPublishCarDAOImpl extends LocalPublishCarDAO {
    /**
     * Shared instance, created on the first getInstance call and returned on every later call.
     */
    private static MPublishCarDAOImpl instance;

    public static MPublishCarDAOImpl getInstance() {
        if (instance == null)
            instance = new MPublishCarDAOImpl();
        return instance;
    }

    @Override
    public boolean addAll(List<MPublishCarBean> beans) {
        // Starts true, so a null or empty list reports success. One failed add turns it false, but
        // the loop still tries the remaining beans.
        boolean b = true;
        if (beans != null) {
            for (int i = 0; i < beans.size(); i++) {
                boolean flag = add(beans.get(i));
                if (!flag) b = false;
            }
        }
        return b;
    }

    @Override
    public int getCount(String mobile) {
        long count = 0;
        try {
            // Counts rows whose usermobile column equals mobile. On DbException the count stays 0,
            // and the long is narrowed to int on return.
            count = ApiConfig.db.count(Selector.from(MPublishCarBean.class).where(
                    WhereBuilder.b("usermobile", "=", mobile)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return (int) count;
    }

    @Override
    public List<? extends LocalPublishCarBean> getAll() {
        List<MPublishCarBean> list = null;
        try {
            // Returns rows for every mobile, not only one user's. The result is null if the query
            // throws.
            list = ApiConfig.db.findAll(MPublishCarBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public List<? extends LocalPublishCarBean> getAllByMobile(String usermobile) {
        List<MPublishCarBean> list = null;
        try {
            list = ApiConfig.db.findAll(Selector.from(MPublishCarBean.class)
                    .where(WhereBuilder.b("usermobile", "=", usermobile)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Filters on both usermobile and createTime, the same pair remove uses to delete a row.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<? extends LocalPublishCarBean> getPublishCarBeanByKey(String usermobile, long createTime) {
        List<MPublishCarBean> list = null;
        try {
            list = ApiConfig.db.findAll(Selector.from(MPublishCarBean.class).where(
                    WhereBuilder.b("usermobile", "=", usermobile).and("createTime", "=", createTime)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public String getRequestParams() {
        // This table builds no request parameter string, so callers get an empty string.
        return "";
    }

    @Override
    public void clear() {
        try {
            // Deletes every user's rows, not just one mobile's.
            ApiConfig.db.deleteAll(MPublishCarBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isExist(String usermobile, String no) {
        int count = 0;
        // TextUtils.isEmpty is true for both null and "", so the query is skipped and count stays
        // 0. add then treats such a bean as new and inserts it.
        if (!TextUtils.isEmpty(no))
        {
            try {
                count = (int) ApiConfig.db.count(Selector.from(MPublishCarBean.class).where(
                        WhereBuilder.b("no", "=", no).and("usermobile", "=", usermobile)));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return count > 0;
    }

    @Override
    public boolean add(MPublishCarBean bean) {
        if (bean == null)
            return false;
        String usermobile = bean.usermobile;
        String no = bean.no;
        long createTime = bean.createTime;
        boolean result = false;
        try {
            // For example, a bean whose no "A1" is already stored with createTime 0 updates
            // nothing, yet add still returns true.
            if (isExist(usermobile, no)) {
                // 当no为“”时，无作用
                if (createTime != 0) {
                    // The update matches on createTime alone, so every row with that timestamp is
                    // rewritten, whatever its usermobile.
                    ApiConfig.db.update(bean, WhereBuilder.b("createTime", "=", createTime));
                }
                result = true;
            } else {
                // A new row always gets the current time as createTime, replacing any value the
                // caller set. This timestamp is the key later used for updates and deletes.
                bean.createTime = System.currentTimeMillis();
                result = ApiConfig.db.saveBindingId(bean);
            }
        } catch (DbException e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean remove(MPublishCarBean bean) {
        if (bean == null)
            return false;
        String usermobile = bean.usermobile;
        long createTime = bean.createTime;
        // Both key parts are required: a null mobile or a zero createTime deletes nothing.
        if (usermobile != null && createTime != 0) {
            try {
                ApiConfig.db.delete(MPublishCarBean.class, WhereBuilder.b("createTime", "=", createTime)
                        .and("usermobile", "=", usermobile));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean removeAll(String usermobile, List<MPublishCarBean> beans) {
        if (beans != null) {
            // Each bean is deleted by its own usermobile and createTime fields.
            for (int i = 0; i < beans.size(); i++) {
                MPublishCarBean bean = beans.get(i);
                remove(bean);
            }
        }
        return false;
    }

    @Override
    public boolean saveAndUpdate(MPublishCarBean bean) {
        boolean b = false;
        if (bean == null)
            return false;
        long createTime = bean.createTime;
        // A zero createTime counts as having no key, so no update runs and false is returned.
        if (createTime != 0) {
            try {
                // true here only means the update call did not throw, not that any row matched.
                ApiConfig.db.update(bean, WhereBuilder.b("createTime", "=", createTime));
                b = true;
            } catch (DbException e) {
                b = false;
                e.printStackTrace();
            }
        }
        return b;
    }
}
