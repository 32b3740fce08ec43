// Stand-in for AMap search's DrivePath: a driving route, its length in metres, its duration in
// seconds and its steps.
package com.amap.api.services.route;

import java.util.List;

public class DrivePath {

    /**
     * Nothing sets these, so they stay 0 and null, where AMap fills them from the route.
     */
    private float distance;
    private long duration;
    private List<DriveStep> steps;

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
