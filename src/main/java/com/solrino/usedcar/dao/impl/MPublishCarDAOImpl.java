/*
 * Stores published car records per user mobile in the MPublishCarBean table, using createTime as
 * the key for updates and deletes. add picks update or insert by looking for a row with the same
 * vehicle number and mobile. An insert stamps createTime with the current millisecond time, which
 * later calls use to find that row again. addAll and removeAll loop over add and remove one bean
 * at a time. Database errors are printed and mapped to false, zero or null.
 */
package com.solrino.usedcar.dao.impl;

import android.text.TextUtils;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.solrino.usedcar.db.DbHolder;
import com.solrino.usedcar.bean.db.LocalPublishCarBean;
import com.solrino.usedcar.bean.db.MPublishCarBean;
import com.solrino.usedcar.dao.LocalPublishCarDAO;

import java.util.List;

/**
 * 发布车源记录
 */
public class MPublishCarDAOImpl extends LocalPublishCarDAO {

    private static MPublishCarDAOImpl instance = null;

    public static MPublishCarDAOImpl getInstance() {
        if (instance == null)
            instance = new MPublishCarDAOImpl();
        return instance;
    }

    @Override
    public String getRequestParams() {
        return "";
    }

    @Override
    public boolean addAll(List<MPublishCarBean> beans) {
        // Starts true, so a null or empty list counts as success; one failed add makes the result
        // false while the remaining beans are still tried.
        boolean success = true;
        if (beans != null) {
            for (int i = 0; i < beans.size(); i++)
                if (!add(beans.get(i)))
                    success = false;
        }
        return success;
    }

    @Override
    public int getCount(String mobile) {
        // Stays zero if the count throws.
        int size = 0;
        try {
            size = (int) DbHolder.db.count(Selector.from(MPublishCarBean.class).where(
                    WhereBuilder.b("usermobile", "=", mobile)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return size;
    }

    @Override
    public List<? extends LocalPublishCarBean> getAll() {
        List<MPublishCarBean> beans = null;
        try {
            // Returns every row whatever its mobile; null only when the query failed.
            beans = DbHolder.db.findAll(MPublishCarBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return beans;
    }

    @Override
    public List<? extends LocalPublishCarBean> getAllByMobile(String mobile) {
        List<MPublishCarBean> beans = null;
        try {
            beans = DbHolder.db.findAll(Selector.from(MPublishCarBean.class).where(
                    WhereBuilder.b("usermobile", "=", mobile)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return beans;
    }

    @Override
    public List<? extends LocalPublishCarBean> getPublishCarBeanByKey(String mobile, long createTime) {
        List<MPublishCarBean> beans = null;
        try {
            // Matches both mobile and the exact createTime, which add set to the insert moment, so
            // this normally finds the one record saved then.
            beans = DbHolder.db.findAll(Selector
                    .from(MPublishCarBean.class)
                    .where(WhereBuilder.b("usermobile", "=", mobile)
                            .and("createTime", "=", createTime)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return beans;
    }

    @Override
    public void clear() {
        try {
            DbHolder.db.deleteAll(MPublishCarBean.class);
        } catch (DbException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public boolean isExist(String mobile, String userVinNo) {
        int size = 0;
        // A null or empty vehicle number never counts as existing, so add always inserts such
        // beans as new rows.
        if (!TextUtils.isEmpty(userVinNo)) {
            try {
                size = (int) DbHolder.db.count(Selector.from(MPublishCarBean.class).where(
                        WhereBuilder.b("no", "=", userVinNo).and("usermobile", "=", mobile)));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return size > 0;
    }


    @Override
    public boolean add(final MPublishCarBean bean) {     //重写
        boolean success = false;

        if (bean != null) {
            String mobile = bean.usermobile;
            String userVinNo = bean.no;
            long createTime = bean.createTime;
            try {
                if (isExist(mobile, userVinNo)) {//已经存在则做更新处理
                    // The update is matched on createTime alone; a bean still carrying 0 skips the
                    // write, yet success is set to true.
                    if (createTime != 0)
                        DbHolder.db.update(bean, WhereBuilder.b("createTime", "=", createTime));
                    success = true;
                } else {//不存在则新增加
                    // Replaces any createTime the caller set; saveBindingId then stores the row
                    // and writes the generated id back into the bean.
                    bean.createTime = System.currentTimeMillis();
                    success = DbHolder.db.saveBindingId(bean);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    @Override
    public boolean remove(MPublishCarBean bean) {
        if (bean != null) {
            String mobile = bean.usermobile;
            long createTime = bean.createTime;
            // The delete needs both values for its condition, so a bean without a mobile or with
            // createTime 0 is skipped.
            if (mobile == null || createTime == 0)
                return false;
            try {
                DbHolder.db.delete(MPublishCarBean.class, WhereBuilder.b("createTime", "=", createTime).
                        and("usermobile", "=", mobile));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        // Every path ends here with false, including after a successful delete.
        return false;
    }

    @Override
    public boolean removeAll(String mobile, List<MPublishCarBean> beans) {
        if (beans != null) {
            // The mobile argument is not used; each bean is deleted by its own mobile and
            // createTime.
            for (int i = 0; i < beans.size(); i++)//从数据库中清除掉
                remove(beans.get(i));
        }
        return false;
    }

    @Override
    public boolean saveAndUpdate(MPublishCarBean bean) {
        boolean success = false;

        if (bean != null) {
            long createTime = bean.createTime;
            // Only beans that already carry a createTime are written; there is no existence check
            // or insert as in add, and success is true once update does not throw, even if no row
            // matched.
            if (createTime != 0) {
                try {
                    DbHolder.db.update(bean, WhereBuilder.b("createTime", "=", createTime));
                    success = true;
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
        return success;
    }
}
