/*
 * Room database holding only the EaseUser table at schema version 1, kept in the file
 * uxin_easeuser.db. getInstance builds the single instance under sLock on the first call and
 * returns it afterwards. Because main-thread queries are allowed, the DAO can be called from the
 * UI thread.
 */
package com.hyphenate.easeui.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.hyphenate.easeui.domain.EaseUser;

@Database(entities = {EaseUser.class}, version = 1,exportSchema = false)
public abstract class EaseUserDatabase extends RoomDatabase {

    public static EaseUserDatabase INSTANCE;

    public static final Object sLock = new Object();

    public abstract EaseUserDao getEaseUserDao();

    /**
     * 获取 EaseUserDatabase 的唯一实例
     */
    public static EaseUserDatabase getInstance(Context context) {
        // Every call takes the lock, even after the instance exists, so two first calls cannot
        // each build a database.
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = buildDatabase(context);
            }
            return INSTANCE;
        }
    }

    /**
     * 构建一个 EaseUserDatabase 实例
     */
    public static EaseUserDatabase buildDatabase(Context context) {
        // Using the application context keeps the database from holding on to the caller's
        // activity.
        RoomDatabase.Builder<EaseUserDatabase> builder = Room.databaseBuilder(
                context.getApplicationContext(),
                EaseUserDatabase.class, "uxin_easeuser.db");

        builder.allowMainThreadQueries();
        return builder.build();
    }
}
