/*
 * Receives either one location result or the error text from the location request.
 */
package com.selvovel.commonmodules.listener;

import com.amap.api.location.AMapLocation;

/**
 * Description: 定位返回的回调
 */

public interface OnBDLocationListener {

    void onReceiveLocation(AMapLocation location);

    void onLocationFailure(String errorInfo);
}
