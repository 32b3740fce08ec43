/*
 * Room database for the app's common data, stored in the file uxin_common.db, with one DAO
 * accessor for each table. getInstance builds it once under sLock. buildDatabase registers two
 * migrations, so an older file is upgraded step by step to schema version 3 when it is opened.
 * Main-thread queries are allowed, so DAO calls may run on any thread.
 */
package com.selvovel.commonmodules.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.selvovel.commonmodules.bean.db.DBConvertCashBean;
import com.selvovel.commonmodules.bean.db.MyMsgBean;
import com.selvovel.commonmodules.database.dao.CarObjBeanDao;
import com.selvovel.commonmodules.database.dao.DBConvertCashBeanDao;
import com.selvovel.commonmodules.database.dao.MSeenBeanDao;
import com.selvovel.commonmodules.database.dao.MyMsgBeanDao;
import com.selvovel.commonmodules.database.dao.QueryViolationBeanDao;
import com.selvovel.commonmodules.database.dao.SearchHistoryBeanDao;
import com.selvovel.commonmodules.database.dao.URLCacheBeanDao;
import com.selvovel.commonmodules.mine.message.jiangjia.CarObjBean;
import com.selvovel.modules.dependence.bean.MSeenBean;
import com.selvovel.modules.dependence.bean.SearchHistoryBean;
import com.selvovel.modules.dependence.bean.URLCacheBean;

/**
 * 主数据库
 */
@Database(
        entities = {MyMsgBean.class,
                SearchHistoryBean.class,
                MSeenBean.class,
                CarObjBean.class,
                URLCacheBean.class,
                DBConvertCashBean.class},
        version = 3,
        exportSchema = true)
public abstract class UxinUsedcarDatabase extends RoomDatabase {

    // Set once by getInstance. The second null check inside the lock stops two threads that both
    // saw null from building two databases.
    public static UxinUsedcarDatabase INSTANCE;
    public static final Object sLock = new Object();

    /*数据库版本1 升级 版本2
     CarObjBean表添加 order_id 字段*/
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // A version 1 file gains a nullable text column order_id on CarObjBean; existing rows
            // get NULL in that column.
            database.execSQL("ALTER TABLE CarObjBean  ADD COLUMN order_id TEXT");
        }
    };

    /*数据库版本2 升级 版本3
    取消该表的使用 DROP*/
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Removes the QueryViolationBean table and its rows when going from version 2 to 3.
            database.execSQL("DROP TABLE QueryViolationBean");
        }
    };

    // Room generates the implementations of these accessors.
    public abstract MyMsgBeanDao getMyMsgBeanDao();
    public abstract SearchHistoryBeanDao getSearchHistoryBeanDao();
    public abstract URLCacheBeanDao getURLCacheBeanDao();
    public abstract MSeenBeanDao getMSeenBeanDao();
    public abstract CarObjBeanDao getCarObjBeanDao();
    public abstract DBConvertCashBeanDao getDBConvertCashBeanDao();
    public abstract QueryViolationBeanDao getQueryViolationDao();

    public static UxinUsedcarDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (sLock) {
                if (INSTANCE == null) {
                    INSTANCE = buildDatabase(context);
                }
            }
        }
        return INSTANCE;
    }

    public static UxinUsedcarDatabase buildDatabase(Context context) {
        // Room runs the migrations in sequence, so a version 1 file runs MIGRATION_1_2 and then
        // MIGRATION_2_3. allowMainThreadQueries lets DAO calls such as MSeenDAOImpl.remove run on
        // the main thread.
        return Room.databaseBuilder(context.getApplicationContext(),
                UxinUsedcarDatabase.class, "uxin_common.db")
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .allowMainThreadQueries()
                .build();
    }
}
