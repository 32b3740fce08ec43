/*
 * Stores recently viewed vehicle ids in a Room table through MSeenBeanDao, behind the
 * LocalVehicleListDAO contract. add and clear run on the disk-IO executor, while remove,
 * removeList and the reads run on the calling thread. getRequestParams reads up to 100 rows
 * through getAll, sorts them oldest first by their time string, and joins the ids with commas.
 */
package com.selvovel.commonmodules.dao.impl;

import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.database.UxinUsedcarDatabase;
import com.selvovel.commonmodules.database.dao.MSeenBeanDao;
import com.selvovel.commonmodules.utils.MDateUtils;
import com.selvovel.modules.dependence.LocalVehicleListDAO;
import com.selvovel.modules.dependence.bean.MSeenBean;
import com.selvovel.support.coreutils.system.Utils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MSeenDAOImpl extends LocalVehicleListDAO {

    public MSeenBeanDao mSeenBeanDao;
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static MSeenDAOImpl instance;
    public static MSeenDAOImpl getInstance() {
        if (null == instance) {
            instance = new MSeenDAOImpl();
        }
        return instance;
    }

    public MSeenDAOImpl() {
        // Uses the application context, so the shared database holds no shorter-lived context.
        mSeenBeanDao = UxinUsedcarDatabase.getInstance(Utils.getApp().getApplicationContext()).getMSeenBeanDao();
    }

    /**
     *  返回最近浏览的车源id，按浏览时间从早到晚排序，以逗号分隔
     */
    @Override
    public String getRequestParams() {
        List<MSeenBean> list = getAll();
        // A failed read gives null here; an empty table gives an empty string.
        if (list == null) return null;
        Collections.sort(list, new Comparator<MSeenBean>() {
            @Override
            public int compare(MSeenBean lhs, MSeenBean rhs) {
                // Times are stored as strings and converted with MDateUtils.getLongDate. Ascending
                // order puts the earliest view first, and ties keep their read order because
                // Collections.sort is stable.
                long time1 = MDateUtils.getLongDate(lhs.time);
                long time2 = MDateUtils.getLongDate(rhs.time);
                if(time1 > time2) {
                    return 1;
                } else if(time1 < time2) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        // Ids "a" viewed before "b" produce "a,b"; comma is empty only before the first id.
        StringBuffer tmp = new StringBuffer();
        String comma = "";
        for (MSeenBean bean : list) {
            tmp.append(comma).append(bean.vId);
            comma = ",";
        }
        String params = tmp.toString();
        return params;
    }

    @Override
    public void add(final String vId) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Each view inserts a row stamped with the current time from
                // MDateUtils.getDataString.
                MSeenBean bean = new MSeenBean(vId, MDateUtils.getDataString());
                mSeenBeanDao.insertItem(bean);
            }
        });
    }

    @Override
    public void remove(String vId) {
        mSeenBeanDao.deleteByVid(vId);
    }

    @Override
    public void removeList(List<String> list) {
        // Null or empty input returns before the DAO is touched.
        if (list == null || list.size() == 0) {
            return;
        }
        mSeenBeanDao.deleteList(list);
    }

    @Override
    public int getCount() {
        int count = 0;
        try {
            count = mSeenBeanDao.findAll().size();
            // Capped at 100 to match the limit in getAll: 150 stored rows report 100, and a failed
            // read reports 0.
            count = count > 100 ? 100 : count;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public List<MSeenBean> getAll() {
        List<MSeenBean> list = null;
        try {
            // Returns null, not an empty list, when the query throws.
            list = mSeenBeanDao.findAllWithLimit(100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void clear() {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mSeenBeanDao.deleteAll();
            }
        });
    }

}
