/*
 * Abstract base with empty default methods, so a subclass overrides only the outcomes it cares
 * about; LocationService is what calls them.
 */
package com.selvovel.commonmodules.listener;

import com.amap.api.location.AMapLocation;

/**
 * 定位结果回调，按需覆盖：成功时先后调用 onLocationSuccess、onLocationChanged，失败时调用 onLocationFailed。
 */
public abstract class LocationCallback {

    public void onLocationSuccess(AMapLocation location) {
    }

    public void onLocationChanged(AMapLocation location) {
    }

    public void onLocationFailed(String reason) {
    }
}
