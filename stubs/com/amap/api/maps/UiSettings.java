// Stand-in for AMap's UiSettings: the map's gesture and control switches; the stand-in map has none.
package com.amap.api.maps;

public class UiSettings {

    UiSettings() {
    }

    /**
     * The flag is dropped, as are those of the other setters here; AMap applies each one to its
     * map.
     */
    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
