/*
 * Gives one shared access point to the app's Room database and its two event DAOs. getInstance
 * lazily creates a single DBManager with double-checked locking. The constructor opens the
 * database from the application context and stores it in the static database field, which both DAO
 * getters read, so the getters depend on an instance having been built first.
 */
package com.solrino.dblib;

import com.solrino.dblib.dao.EventDetailDao;
import com.solrino.dblib.dao.EventTaskDao;
import com.solrino.dblib.db.IDBManager;
import com.solrino.dblib.db.UxinDatabase;
import com.selvovel.support.coreutils.system.Utils;

/**
 * desc   :Database的操作类，进行数据存取操作
 */
public class DBManager implements IDBManager {
    public static IDBManager dbManager;
    public static UxinDatabase database;

    /**
     * 获取DBManager实例
     */
    public static IDBManager getInstance() {
        if (Utils.getApp().getApplicationContext() == null) {
            throw new RuntimeException("u should invoke init first!");
        }
        if (dbManager == null) {
            synchronized (DBManager.class) {
                if (dbManager == null) {
                    dbManager = new DBManager();
                }
            }
        }
        return dbManager;
    }

    public DBManager() {
        database = UxinDatabase.getDefault(Utils.getApp().getApplicationContext());
    }

    @Override
    public EventDetailDao getEventDetailDao() {
        return database.getEventDetailDao();
    }

    @Override
    public EventTaskDao getEventTaskDao() {
        return database.getEventTaskDao();
    }


}
