/*
 * Gives one shared access point to the contact table. getInstance lazily builds a single instance,
 * whose constructor takes the EaseUserDao from the database singleton using the application
 * context. saveOrUpdate writes on the disk IO executor, and findByUserName reads synchronously on
 * the calling thread.
 */
package com.hyphenate.easeui.database;

import android.text.TextUtils;

import com.hyphenate.easeui.domain.EaseUser;
import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.support.coreutils.system.Utils;

public class ChatContactDao {

    public EaseUserDao easeUserDao;

    public static ChatContactDao mChatContactDao;

    public ChatContactDao() {
        //获取联系人表的操作对象
        easeUserDao = EaseUserDatabase.getInstance(Utils.getApp().getApplicationContext()).getEaseUserDao();

    }

    /**
     * The second null check, inside the lock, stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static ChatContactDao getInstance() {
        if (mChatContactDao == null) {
            synchronized (ChatContactDao.class) {
                if (mChatContactDao == null) {
                    mChatContactDao = new ChatContactDao();
                }
            }
        }

        return mChatContactDao;
    }

    /**
     * 向表中添加数据
     */
    public void saveOrUpdate(final EaseUser bean) {
        if (bean == null) {
            return;
        }

        // The write runs later on another thread, so a findByUserName made right after this call
        // may still see the old row.
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Deleting the old row before inserting keeps one row per username. The new row's
                // id comes from bean.id, and an id of 0 makes the insert assign a fresh
                // autoincrement id.
                EaseUser old = easeUserDao.getFirstDataByUsername(bean.getUsername());
                if (old != null) {
                    //如果有就删除原先的数据
                    easeUserDao.deleteItem(old);
                }
                //再增加这条数据
                easeUserDao.insertItem(bean);
            }
        });
    }

    public EaseUser findByUserName(String userName) {
        // Null or empty names return null without querying, and a query that throws is printed and
        // also yields null.
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        EaseUser bean = null;
        try {
            bean = easeUserDao.getFirstDataByUsername(userName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
