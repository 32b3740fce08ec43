// Stand-in for AMap's MyLocationStyle: how the own-location dot is drawn; the stand-in map draws none.
package com.amap.api.maps.model;

public class MyLocationStyle {

    /**
     * Every setting here is dropped, while AMap keeps it for the own-location layer.
     */
    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }
}
