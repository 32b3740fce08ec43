/*
 * Holds constants only; the private constructors keep both classes from being instantiated.
 * CONTENT_URI is the table's base URI, and fromId adds a row id to it.
 */
package com.quavivan.hotupadatelib.data;

import android.content.ContentUris;
import android.net.Uri;

/** Authority and URIs of the JS file table that {@link JSFileProvider} serves. */
public final class JsFileContract {

    public static final String AUTHORITY = "com.quavivan.hotupadatelib.jsfile";

    private JsFileContract() {
    }

    public static final class JsFileUris {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/queryjsfile");

        private JsFileUris() {
        }

        /** The URI of the row with this id, as an insert returns it. */
        public static Uri fromId(long id) {
            // Appends the id as the last path segment; for example, 7 gives .../queryjsfile/7.
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }
    }
}
