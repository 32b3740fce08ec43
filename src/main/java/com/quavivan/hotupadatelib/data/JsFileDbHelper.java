/*
 * SQLiteOpenHelper for a database at version 1; onCreate makes the table the first time the
 * database is opened.
 */
package com.quavivan.hotupadatelib.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the hot update database with its JSFILE table (one row per bundle file: name, md5, js file name). */
public class JsFileDbHelper extends SQLiteOpenHelper {

    public JsFileDbHelper(Context context) {
        super(context, "hotupdate_jsfile.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE JSFILE (_id INTEGER PRIMARY KEY AUTOINCREMENT, comfileName TEXT, md5 TEXT, jsName TEXT)");
    }

    /**
     * Does nothing, so raising the version would leave the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
