/*
 * Keeps a local list of vehicle ids in the MCarSourceCompareBean table through the shared
 * AppCommonConfig.db handle, and stamps each row with the time it was added. Callers reach it
 * through getInstance. add checks the 100-row cap and duplicates through getCount and isExist
 * before it saves, while remove, removeAll and clear delete rows. getRequestParams reads every row
 * through getAll, reorders the rows oldest time first and joins their vIds with commas. Database
 * errors are printed and turned into false, 0, null or no action instead of being thrown.
 */
package com.selvovel.commonmodules.dao.impl;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.selvovel.commonmodules.bean.db.MCarSourceCompareBean;
import com.selvovel.commonmodules.config.AppCommonConfig;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.modules.dependence.BaseLocalListDAO;
import com.selvovel.modules.dependence.LocalVehidleListBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MCarSourceCompareDAOImpl extends BaseLocalListDAO {

    public final static int CAR_SOURCE_COMPARE_MAX_SIZE = 30;
    private static MCarSourceCompareDAOImpl instance;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static MCarSourceCompareDAOImpl getInstance() {
        if (instance == null) {
            instance = new MCarSourceCompareDAOImpl();
        }
        return instance;
    }

    @Override
    public String getRequestParams() {
        // getAll yields null when its query throws, because it prints and swallows the
        // DbException. That null is passed on to the caller rather than replaced with an empty
        // string.
        List<? extends LocalVehidleListBean> beans = getAll();
        if (beans == null) {
            return null;
        }
        // Sorts the list in place by parsed time, ascending, so rows whose times parse to 1000 and
        // 2000 put the 1000 row first. Collections.sort is stable, so rows with equal times keep
        // getAll's id order. The raw double cast is needed because getAll is typed as a wildcard
        // list.
        Collections.sort((List<MCarSourceCompareBean>) (List) beans, new Comparator<MCarSourceCompareBean>() {
            @Override
            public int compare(MCarSourceCompareBean lhs, MCarSourceCompareBean rhs) {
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

        // The index only decides whether a comma goes before the id. Ids a, b and c become
        // "a,b,c", and an empty table gives "".
        int index = 0;
        StringBuffer buffer = new StringBuffer();
        for (MCarSourceCompareBean carSourceCompareBean : (List<MCarSourceCompareBean>) (List) beans) {
            buffer.append(index == 0 ? "" : ",").append(carSourceCompareBean.vId);
            index++;
        }

        return buffer.toString();
    }

    @Override
    public boolean add(String vId) {
        // With 100 rows stored a new id is refused with false. With 99 rows the insert goes ahead
        // and makes 100.
        if (getCount() >= 100) {
            return false;
        }
        if (isExist(vId)) {
            return false;
        }
        try {
            // The boolean result of saveBindingId becomes add's result. The new row carries the
            // current time, which getRequestParams later sorts on.
            return AppCommonConfig.db.saveBindingId(new MCarSourceCompareBean(vId,
                    TimeUtils.getCurrentTime()));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean remove(String vId) {
        try {
            // Deletes every row with this vId. true means the statement ran without a DbException,
            // not that a row matched.
            AppCommonConfig.db.delete(MCarSourceCompareBean.class, WhereBuilder.b("vId",
                    "=", vId));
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
            // Any exception, not only DbException, leaves count at 0, so a failing database reads
            // as an empty list.
            count = AppCommonConfig.db.count(MCarSourceCompareBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) count;
    }

    @Override
    public boolean isExist(String vId) {
        long count = 0;
        try {
            // Counts the rows matching vId. A failed query leaves the count at 0 and reports the
            // id as absent.
            count = (int) AppCommonConfig.db.count(Selector.from(MCarSourceCompareBean.class).where(
                    WhereBuilder.b("vId", "=", vId)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return count > 0;
    }

    @Override
    public boolean removeAll(String[] arr) {
        // Null or empty input returns false before any WHERE clause is built, so builder is
        // non-null when the delete below runs.
        if (arr == null || arr.length == 0) {
            return false;
        }
        WhereBuilder builder = null;
        // Chains one condition per id with OR, so {"a","b"} becomes vId = a OR vId = b, and all of
        // them are deleted in one statement.
        for (int i = 0; i < arr.length; i++) {
            if (i == 0) {
                builder = WhereBuilder.b("vId", "=", arr[i]);
            } else {
                builder = builder.or("vId", "=", arr[i]);
            }
        }
        try {
            AppCommonConfig.db.delete(MCarSourceCompareBean.class,
                    builder);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public List<? extends LocalVehidleListBean> getAll() {
        List<MCarSourceCompareBean> list = null;
        try {
            // The second argument to orderBy is this Selector's descending flag, so rows come back
            // with the highest id first.
            list = AppCommonConfig.db.findAll(Selector.from(MCarSourceCompareBean.class).orderBy("id", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public boolean addAll(String[] vIds) {
        // Each id goes through add, so the cap and duplicate checks apply per id. A null array
        // throws here because it is not checked.
        for (int i = 0; i < vIds.length; i++) {
            add(vIds[i]);
        }
        return false;
    }

    @Override
    public void clear() {
        try {
            // Deletes every row of this table in one call.
            AppCommonConfig.db.deleteAll(MCarSourceCompareBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
