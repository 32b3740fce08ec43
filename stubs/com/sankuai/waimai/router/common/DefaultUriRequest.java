// Stand-in for WMRouter's DefaultUriRequest: a request to open a route, with the Intent extras, request
// code, flags and transition of the activity it starts; start() hands it to the router.
package com.sankuai.waimai.router.common;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.components.ActivityLauncher;
import com.sankuai.waimai.router.core.UriRequest;

import java.io.Serializable;
import java.util.ArrayList;

public class DefaultUriRequest extends UriRequest {

    public DefaultUriRequest(Context context, Uri uri) {
        super(context, uri);
    }

    public DefaultUriRequest(Context context, String uri) {
        super(context, uri);
    }

    @Override
    public DefaultUriRequest putField(String key, Object value) {
        super.putField(key, value);
        return this;
    }

    public DefaultUriRequest activityRequestCode(int requestCode) {
        return putField(ActivityLauncher.FIELD_REQUEST_CODE, requestCode);
    }

    public DefaultUriRequest overridePendingTransition(int enterAnim, int exitAnim) {
        return putField(ActivityLauncher.FIELD_START_ACTIVITY_ANIMATION, new int[]{enterAnim, exitAnim});
    }

    public DefaultUriRequest setIntentFlags(int flags) {
        return putField(ActivityLauncher.FIELD_START_ACTIVITY_FLAGS, flags);
    }

    private Bundle extras() {
        Bundle extras = getField(Bundle.class, ActivityLauncher.FIELD_INTENT_EXTRA);
        if (extras == null) {
            extras = new Bundle();
            putField(ActivityLauncher.FIELD_INTENT_EXTRA, extras);
        }
        return extras;
    }

    public DefaultUriRequest putExtras(Bundle extras) {
        if (extras != null) {
            extras().putAll(extras);
        }
        return this;
    }

    public DefaultUriRequest putIntentStringArrayListExtra(String key, ArrayList<String> value) {
        extras().putStringArrayList(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, boolean value) {
        extras().putBoolean(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, int value) {
        extras().putInt(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, long value) {
        extras().putLong(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, float value) {
        extras().putFloat(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, double value) {
        extras().putDouble(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, String value) {
        extras().putString(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, CharSequence value) {
        extras().putCharSequence(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, String[] value) {
        extras().putStringArray(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, int[] value) {
        extras().putIntArray(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, Bundle value) {
        extras().putBundle(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, Parcelable value) {
        extras().putParcelable(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, Serializable value) {
        extras().putSerializable(key, value);
        return this;
    }

    /**
     * Unlike WMRouter, where a request takes an OnCompleteListener through onComplete(...) before
     * start(), this stub gives no way to learn how the started request ended.
     */
    public void start() {
        Router.startUri(this);
    }
}
