/*
 * Gives the market dialogs one object that adapts app services. getReserveLocalDao puts
 * MOrderDAOImpl behind IReserveLocalDao, converting between its LocalVehidleListBean rows and
 * ReserveDao objects by car id. sendRequest forwards a POST through HttpSender and adjusts the
 * failure arguments for ResponseCallback.
 */
package com.selvovel.modules.manager;

import android.content.Context;

import com.selvovel.commonmodules.dao.impl.MOrderDAOImpl;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.modules.dependence.IReserveLocalDao;
import com.selvovel.modules.dependence.LocalVehidleListBean;
import com.selvovel.modules.dependence.ReserveDao;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.base.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * What the market dialogs take from the app: the local reservation list (the reserved cars kept by
 * MOrderDAOImpl) and the HTTP sender.
 */
public class DataManager {
    private static final DataManager sInstance = new DataManager();

    /**
     * getDependence and getHttpSender are two names for the one instance created when the class
     * loads.
     */
    public static DataManager getDependence() {
        return sInstance;
    }

    public static DataManager getHttpSender() {
        return sInstance;
    }

    /** The reserved cars, kept by car id with the time they were reserved. */
    public IReserveLocalDao getReserveLocalDao() {
        // A new adapter is built on every call. Its only state is the MOrderDAOImpl reference
        // taken from getInstance.
        return new IReserveLocalDao() {
            final MOrderDAOImpl orders = MOrderDAOImpl.getInstance();

            @Override
            public long getAllLoaclReserveCount() {
                return orders.getCount();
            }

            @Override
            public List<ReserveDao> getAllLoaclReserveInfo() {
                // Each stored bean becomes a ReserveDao with only its car id and time copied. A
                // null list from the store yields an empty list, never null.
                List<ReserveDao> all = new ArrayList<>();
                List<? extends LocalVehidleListBean> beans = orders.getAll();
                if (beans != null) {
                    for (LocalVehidleListBean bean : beans) {
                        ReserveDao dao = new ReserveDao();
                        dao.setCarId(bean.vId);
                        dao.setCreatetime(bean.time);
                        all.add(dao);
                    }
                }
                return all;
            }

            @Override
            public boolean isHaveLoaclReserveByInfo(ReserveDao resDao) {
                // Only the car id of the given ReserveDao is read, here and in the add and remove
                // methods below; its create time plays no part.
                return orders.isExist(resDao.getCarId());
            }

            @Override
            public void addLoaclReserve(ReserveDao resDao) {
                orders.add(resDao.getCarId());
            }

            @Override
            public void delectLoaclReserve(ReserveDao resDao) {
                orders.remove(resDao.getCarId());
            }

            @Override
            public void delectAllLoaclReserve() {
                orders.clear();
            }

            @Override
            public String getRequestCarId() {
                return orders.getRequestParams();
            }
        };
    }

    /**
     * Posts through HttpSender. On failure the callback gets the message to show third and the raw
     * reply fourth, as the reservation dialog reads them; on success the reply and its message.
     */
    public void sendRequest(Context context, UrlBean url, TreeMap<String, String> params, final ResponseCallback callback) {
        HttpSender.sendPost(url, params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                // Swapping content and msg is the only change. statusCode and error pass through
                // untouched, and onStart and onSuccess keep their argument order.
                callback.onFailure(statusCode, error, msg, content);
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                callback.onSuccess(statusCode, content, msg);
            }
        });
    }
}
