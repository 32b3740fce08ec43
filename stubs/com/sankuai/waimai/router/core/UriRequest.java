// Stand-in for WMRouter's UriRequest: a URI to open from a Context, with named fields that the
// handlers and the activity launcher read (extras, request code, flags, animation, ...).
package com.sankuai.waimai.router.core;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class UriRequest {
    private final Context mContext;
    private final Uri mUri;
    private final Map<String, Object> mFields = new HashMap<>();

    public UriRequest(Context context, Uri uri) {
        mContext = context;
        mUri = uri;
    }

    public UriRequest(Context context, String uri) {
        this(context, uri == null ? null : Uri.parse(uri));
    }

    public Context getContext() {
        return mContext;
    }

    public Uri getUri() {
        return mUri;
    }

    public UriRequest putField(String key, Object value) {
        if (key != null) {
            mFields.put(key, value);
        }
        return this;
    }

    /** The field's value when it is of the given type, else null. */
    public <T> T getField(Class<T> type, String key) {
        Object value = mFields.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public boolean getBooleanField(String key, boolean defaultValue) {
        Boolean value = getField(Boolean.class, key);
        return value == null ? defaultValue : value;
    }

    @Override
    public String toString() {
        return "UriRequest{" + mUri + ", fields=" + mFields.keySet() + "}";
    }
}
