/*
 * Exposes the single SQLite table JSFILE, opened through the JsFileDbHelper created in onCreate,
 * as a ContentProvider. Every query, insert and update builds a fresh UriMatcher for paths under
 * JsFileContract.AUTHORITY and touches the table only when the URI matches that operation's own
 * path. Otherwise query and insert return null and update returns -1. Insert and update run inside
 * a transaction, while delete always returns 0 without touching the table.
 */
package com.quavivan.hotupadatelib.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

public class JSFileProvider extends ContentProvider {

    private JsFileDbHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = new JsFileDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor result;
        // Only the queryjsfile path reaches the table; any other URI, including the insert or
        // update path, gets a null cursor.
        switch (buildUriMatcher().match(uri)) {
            case 8264:
                result = db.query("JSFILE", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            default:
                result = null;
                break;
        }
        return result;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri returnUri;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Log.d("HotUpdate", "contentprovider insert start");
        switch (buildUriMatcher().match(uri)) {
            case 4132:
                try {
                    db.beginTransaction();
                    // SQLiteDatabase.insert reports failure as -1, and a thrown exception also
                    // leaves the id at -1.
                    long _id = -1;
                    try {
                        _id = db.insert("JSFILE", null, values);
                    } catch (Exception e) {
                        // a failed insert leaves _id at -1 and is handled below
                    }
                    // A positive row id marks a stored row; anything else is treated as a failed
                    // insert.
                    if (_id > 0) {
                        returnUri = JsFileContract.JsFileUris.fromId(_id);
                    } else {
                        Log.d("HotUpdate", "contentprovider insert failed");
                        // Returning here skips setTransactionSuccessful, so the finally block's
                        // endTransaction rolls the transaction back.
                        return null;
                    }
                    // Must run before endTransaction, or the inserted row is rolled back even
                    // though an id was returned.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                break;
            default:
                returnUri = null;
                break;
        }
        return returnUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int result;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (buildUriMatcher().match(uri)) {
            case 33170:
                try {
                    db.beginTransaction();
                    // Returns the count of changed rows, which is 0 when the selection matches
                    // nothing, so callers can tell it apart from the -1 given for an unmatched
                    // URI.
                    result = db.update("JSFILE", values, selection, selectionArgs);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                break;
            default:
                result = -1;
                break;
        }
        return result;
    }

    /**
     * Maps the provider's insert, query, delete and update paths to their match codes.
     */
    private UriMatcher buildUriMatcher() {
        // NO_MATCH as the root code makes unknown URIs fall to each method's default branch.
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        String authority = JsFileContract.AUTHORITY;
        matcher.addURI(authority, "insertjsfile", 4132);
        matcher.addURI(authority, "queryjsfile", 8264);
        matcher.addURI(authority, "deletejsfile", 16534);
        matcher.addURI(authority, "updatejsfile", 33170);

        return matcher;
    }
}
