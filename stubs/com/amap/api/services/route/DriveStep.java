// Stand-in for AMap search's DriveStep: one step of a driving route, with its line of points.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveStep {

    /**
     * Nothing sets it, so it is always null.
     */
    private List<LatLonPoint> polyline;

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
