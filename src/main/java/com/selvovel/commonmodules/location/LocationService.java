/*
 * Process-wide AMap locator that gives one fix per start. The client is built lazily in
 * high-accuracy mode with one shared listener. requestLocation stores the callback and then starts
 * the client. The listener stops the client before it reports to the stored callback, so every
 * start yields at most one report. release drops the callback and destroys the client, and the
 * next start builds a new one.
 */
package com.selvovel.commonmodules.location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.selvovel.commonmodules.listener.LocationCallback;
import com.selvovel.support.coreutils.system.Utils;

/**
 * 高德单次定位：startLocation 发起一次定位，结果交给当前回调后定位即停止。
 */
public class LocationService {

    private static LocationService sInstance;

    private AMapLocationClient mClient;
    /**
     * Holds only the latest callback. Setting another before a result arrives replaces the first,
     * which then hears nothing.
     */
    private LocationCallback mCallback;

    private final AMapLocationListener mListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Reads the field once, so the null check and the calls below use the same callback
            // even if it is replaced meanwhile.
            LocationCallback callback = mCallback;
            // Stop comes before dispatch. A callback that starts a new location from inside its
            // handler is therefore not cancelled by this stop.
            stopLocation();
            if (callback == null) {
                return;
            }
            // An AMap error code of 0 marks a successful fix. Any other code, or a null location,
            // goes to onLocationFailed with a reason string.
            if (location != null && location.getErrorCode() == 0) {
                callback.onLocationSuccess(location);
                callback.onLocationChanged(location);
            } else {
                callback.onLocationFailed(location == null ? "location is null" : location.getErrorInfo());
            }
        }
    };

    public static synchronized LocationService getInstance() {
        if (sInstance == null) {
            sInstance = new LocationService();
        }
        return sInstance;
    }

    private AMapLocationClient client() {
        if (mClient == null) {
            // Uses the application context, so the long-lived client holds no reference to a page.
            mClient = new AMapLocationClient(Utils.getApp().getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mClient.setLocationOption(option);
            mClient.setLocationListener(mListener);
        }
        return mClient;
    }

    public void setLocationCallback(LocationCallback callback) {
        mCallback = callback;
    }

    public void startLocation() {
        client().startLocation();
    }

    public void requestLocation(LocationCallback callback) {
        setLocationCallback(callback);
        startLocation();
    }

    public void stopLocation() {
        if (mClient != null) {
            mClient.stopLocation();
        }
    }

    /**
     * After release the callback is gone, so a later startLocation without setLocationCallback
     * gets a fix that nobody hears.
     */
    public void release() {
        mCallback = null;
        if (mClient != null) {
            mClient.stopLocation();
            mClient.onDestroy();
            mClient = null;
        }
    }
}
