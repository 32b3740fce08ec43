// Stand-in for the maker's device-fingerprint SDK (com.selvovel.fingerprint), which is not in the
// tree: it collects device traits and uploads them to a fingerprint server that can't be had. The
// stand-in keeps a device id of its own (made once, kept in the app's preferences), keeps the
// location it is given, and reports every upload as failed.
package com.selvovel.fingerprint;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selvovel.fingerprint.bean.AppBU;

import java.util.UUID;

public class FingerPrintManager {

    /** Sources of a fingerprint upload, passed back as matchWithMobile's fromPage. */
    public static final String src_10000 = "10000";
    public static final String src_20000 = "20000";
    public static final String src_30000 = "30000";
    public static final String src_40000 = "40000";

    private static final String PREFS = "fingerprint_sdk";
    private static final String KEY_ID = "fingerprint_id";
    /** No collector of device traits runs here, so the id is of no fingerprint type. */
    private static final int TYPE_NONE = 0;

    private static volatile FingerPrintManager sInstance;

    private final Context mContext;
    private String[] mLocation;

    private FingerPrintManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static FingerPrintManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (FingerPrintManager.class) {
                if (sInstance == null) {
                    sInstance = new FingerPrintManager(context);
                }
            }
        }
        return sInstance;
    }

    public Context getApplicationContext() {
        return mContext;
    }

    /** The device id: made on first use and kept, so it stays the same across starts. */
    public synchronized String getFingerPrintId() {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }

    public int getFingerPrintType() {
        return TYPE_NONE;
    }

    /** {latitude, longitude} as last set, or null. */
    public String[] getLocation() {
        return mLocation;
    }

    public void setLocation(String latitude, String longitude) {
        mLocation = new String[]{latitude, longitude};
    }

    /** No location service of the SDK runs here: the location set last stays. */
    public void requestLocation() {
    }

    /** The fingerprint server can't be reached: the match is reported as not uploaded. */
    public void matchWithMobile(String mobile, String fromPage, UploadMatchCallback callback) {
        if (callback != null) {
            callback.onUploadMatchResult(false);
        }
    }

    /** The fingerprint server can't be reached: the upload is reported as failed. */
    public void forceUpload(UploadCallback callback) {
        if (callback != null) {
            callback.onUpload(new AppBU(), false);
        }
    }

    public interface UploadMatchCallback {
        void onUploadMatchResult(boolean upload);
    }

    public interface UploadCallback {
        void onUpload(AppBU appBu, boolean success);
    }
}
