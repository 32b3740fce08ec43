// Stand-in for AMap's AMapOptions: the settings a map view is created with; the stand-in map view
// draws nothing, so they are not kept.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class AMapOptions {

    public AMapOptions camera(CameraPosition camera) {
        return this;
    }
}
