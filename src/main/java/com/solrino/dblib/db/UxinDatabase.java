/*
 * Room database declaring two DAO getters, stored in a file named usedcar.db.
 */
package com.solrino.dblib.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.solrino.dblib.dao.EventDetailDao;
import com.solrino.dblib.dao.EventTaskDao;

public abstract class UxinDatabase extends RoomDatabase {

    public abstract EventDetailDao getEventDetailDao();

    public abstract EventTaskDao getEventTaskDao();

    /**
     * Delegates to buildDatabase, so every call returns a newly built database object, not a
     * cached one.
     */
    public static UxinDatabase getDefault(Context context) {
        return buildDatabase(context);
    }

    public static UxinDatabase buildDatabase(final Context context) {
        return Room.databaseBuilder(context.getApplicationContext(),
                UxinDatabase.class,
                "usedcar.db").build();
    }
}
