// Stand-in for AMap's MarkerOptions: how a marker is to be added.
package com.amap.api.maps.model;

public class MarkerOptions {

    /**
     * Each option is dropped and the same object is returned, while AMap keeps the options for
     * adding the marker.
     */
    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
