/*
 * Stores saved filter subscriptions as SubscrptConditonBean rows in ApiConfig.db. saveSubscription
 * and updateSubscription both call isExitsSubscription first. That method loads every row through
 * getAll and compares each with the bean's equals, so a save only inserts a bean with no equal row
 * and an update only writes one that has an equal row. getAll sorts rows newest first by their
 * time converted with TimeUtils.toMillis. Rows are removed either by an exact time value or by
 * bean.
 */
package com.solrino.usedcar.dao;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.bean.filte.SubscrptConditonBean;
import com.selvovel.commonmodules.utils.TimeUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 订阅条件数据库处理
 */
public class SubscriptConditionDao {

    /**
     * Lazily created shared instance without locking; the context passed on later calls is
     * ignored.
     */
    private static SubscriptConditionDao sDao;
    private DbUtils db;

    public SubscriptConditionDao(Context context) {
        db = ApiConfig.db;
    }


    public static SubscriptConditionDao getInstacce(Context context) {
        if (null == sDao) {
            sDao = new SubscriptConditionDao(context);
        }
        return sDao;
    }

    /**
     * 存储订阅的条件到数据库
     */
    public boolean saveSubscription(SubscrptConditonBean bean) {
        boolean flag = false;
        if (null != bean && !isExitsSubscription(bean)) {
            try {
                // The flag holds saveBindingId's result. The method returns false for a null bean,
                // an already stored equal bean, or a failed write.
                flag = db.saveBindingId(bean);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }


    /**
     * 修改本地订阅条件
     */
    public boolean updateSubscription(SubscrptConditonBean bean) {
        boolean flag = false;
        if (isExitsSubscription(bean)) {
            try {
                // Two separate updates, one column each, on the row matched by the bean's id. If
                // the second update fails, the first stays written and the method returns false.
                db.update(bean, "new_add_car_num");
                db.update(bean, "car_source_num");
                flag = true;
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }


    /**
     * 判断该条件是否存在
     */
    public boolean isExitsSubscription(SubscrptConditonBean bean) {
        // Loads and sorts the whole table on every check, so each save or update costs a full
        // read.
        List<SubscrptConditonBean> list = getAll();
        if (null != list && list.size() > 0) {
            for (SubscrptConditonBean listBean : list) {
                if (listBean.equals(bean)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取所有订阅条件，按时间从新到旧排序
     */
    public List<SubscrptConditonBean> getAll() {
        try {
            List<SubscrptConditonBean> lst = db.findAll(Selector.from(SubscrptConditonBean.class));
            if (null != lst) {
                // Sorts newest first; for example, times that convert to 2000 and 1000 ms come out
                // as 2000 then 1000. Collections.sort is stable, so rows with equal times keep
                // their stored order.
                Collections.sort(lst, new Comparator<SubscrptConditonBean>() {

                    @Override
                    public int compare(SubscrptConditonBean lhs, SubscrptConditonBean rhs) {
                        long lhsMillis = TimeUtils.toMillis(lhs.getTime());
                        long rhsMillis = TimeUtils.toMillis(rhs.getTime());
                        if (lhsMillis > rhsMillis) {
                            return -1;
                        } else if (lhsMillis < rhsMillis) {
                            return 1;
                        }

                        return 0;
                    }
                });
                return lst;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Returns null only when the query fails or DbUtils returns null.
        return null;
    }

    /**
     * 获取所有订阅条件的条数
     */
    public int getAllCount() {
        List<SubscrptConditonBean> list = getAll();
        // Returns 0 for a null or empty result.
        if (null != list && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    /**
     * 通过时间删除对应的条件
     */
    public void deleteByTime(long time) {
        // A time of zero is treated as unset and deletes nothing; otherwise every row whose time
        // column equals the value is removed.
        if (0l == time) {
            return;
        }
        try {
            db.delete(SubscrptConditonBean.class, WhereBuilder.b("time", "=", time));
        } catch (DbException e) {
            e.printStackTrace();
        }

    }


    /**
     * 删除对应的订阅条件
     */
    public void delete(SubscrptConditonBean bean) {

        try {
            // The bean is matched to its row by its id.
            db.delete(bean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
