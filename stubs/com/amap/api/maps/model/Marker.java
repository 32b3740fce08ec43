// Stand-in for AMap's Marker: a marker on the undrawn map.
package com.amap.api.maps.model;

public class Marker {

    public Marker(MarkerOptions options) {
    }

    public void setIcon(BitmapDescriptor icon) {
    }

    public void setPositionByPixels(int x, int y) {
    }
}
