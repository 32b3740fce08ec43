/*
 * Stores chat contacts as EaseUser rows in ApiConfig.dbUtils and keeps one row per username by
 * deleting any match before inserting. Access goes through one lazily created instance guarded by
 * double-checked locking; the class holds no data of its own.
 */
package com.solrino.usedcar.dao;

import android.text.TextUtils;

import com.hyphenate.easeui.domain.EaseUser;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.selvovel.commonmodules.global.ApiConfig;

public class ChatContactDao {
    private static ChatContactDao mChatContactDao;

    private ChatContactDao() {
    }

    public static ChatContactDao getInstance() {
        if (mChatContactDao == null) {
            // The second null test stops two threads that both passed the first test from each
            // creating an instance.
            synchronized (ChatContactDao.class) {
                if (mChatContactDao == null) {
                    mChatContactDao = new ChatContactDao();
                }
            }
        }
        return mChatContactDao;
    }

    public void saveOrUpdate(EaseUser contact) {
        // A null contact is ignored.
        if (contact == null) {
            return;
        }
        try {
            // The contact replaces any stored row with the same username instead of updating it,
            // so none of the stored fields survive.
            EaseUser easeUser = ApiConfig.dbUtils.findFirst(Selector.from(EaseUser.class).where("username", "=", contact.getUsername()));
            if (easeUser != null) {
                ApiConfig.dbUtils.delete(easeUser);
            }
            ApiConfig.dbUtils.saveBindingId(contact);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public EaseUser findByUserName(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        try {
            // Returns null for an empty name, when nothing matches, or when the query fails.
            return ApiConfig.dbUtils.findFirst(Selector.from(EaseUser.class).where("username", "=", userName));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void deleteAll() {

        try {
            ApiConfig.dbUtils.deleteAll(EaseUser.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
