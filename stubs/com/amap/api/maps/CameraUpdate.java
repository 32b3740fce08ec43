// Stand-in for AMap's CameraUpdate: a change of the map camera.
package com.amap.api.maps;

public class CameraUpdate {

    CameraUpdate() {
    }
}
