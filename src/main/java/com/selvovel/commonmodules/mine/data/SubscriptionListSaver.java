/*
 * Converts subscription items into SubscriptionLocal rows on the calling thread, then starts a new
 * thread that replaces the table's contents. Each call starts its own thread, so two saves in
 * quick succession are not ordered against each other.
 */
package com.selvovel.commonmodules.mine.data;

import com.selvovel.commonmodules.database.UxinUsedcarDatabase;
import com.selvovel.commonmodules.database.dao.SubscriptionDao;
import com.selvovel.commonmodules.database.dao.SubscriptionDao_Impl;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.modules.bean.MySubscriptionBean;
import com.selvovel.modules.dependence.bean.SubscriptionLocal;
import com.selvovel.support.coreutils.system.AppHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last loaded subscription list in the SubscriptionLocal table: one row a subscription,
 * its id and its search conditions as JSON. A null or empty list leaves the table empty. Room refuses
 * the main thread, so the rows are written on a thread of their own.
 */
public class SubscriptionListSaver {

    public void save(List<MySubscriptionBean.MySubscriptionItemBean> list) {
        // Final so the anonymous Runnable can read it. It is filled completely before the thread
        // starts.
        final List<SubscriptionLocal> rows = new ArrayList<>();
        if (list != null) {
            for (MySubscriptionBean.MySubscriptionItemBean item : list) {
                SubscriptionLocal row = new SubscriptionLocal();
                row.setSubid(item.getSub_id());
                // Stores query_data as U2Gson JSON text, so whatever reads the row needs a
                // matching parse.
                row.setSubinfo(U2Gson.getInstance().toJson(item.getQuery_data()));
                rows.add(row);
            }
        }
        // Each save builds a fresh DAO on a new plain thread rather than a shared executor.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SubscriptionDao dao = new SubscriptionDao_Impl(UxinUsedcarDatabase.getInstance(AppHolder.getApp()));
                // Deleting first leaves the table holding only this list. With no rows the insert
                // adds nothing and the table ends empty.
                dao.deleteAll();
                dao.insertItems(rows);
            }
        }).start();
    }
}
