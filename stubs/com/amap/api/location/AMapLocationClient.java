// Stand-in for AMap's AMapLocationClient: the AMap location service can't be had here, so each
// startLocation() reports, on the main thread, one result without a fix (error code 13), unless
// the client is stopped first.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    /** AMap's error code for "no fix: neither GPS nor Wi-Fi or cell information available". */
    private static final int NO_FIX = 13;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    private final Runnable reportNoFix = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                AMapLocation location = new AMapLocation("");
                location.errorCode = NO_FIX;
                location.errorInfo = "no location fix available";
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    /**
     * The option is dropped, so interval and once-location settings change nothing; AMap's client
     * repeats fixes at the set interval unless once-location is on.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(reportNoFix);
        handler.post(reportNoFix);
    }

    public void stopLocation() {
        handler.removeCallbacks(reportNoFix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
