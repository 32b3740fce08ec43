// Stand-in for AMap search's RouteSearch: routes come from AMap's server, which can't be reached
// here, so a driving route search answers a result with no routes.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {

    public static class FromAndTo {

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
        }
    }

    public static class DriveRouteQuery {

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
        }
    }

    public RouteSearch(Context context) {
    }

    /**
     * Returns at once on the calling thread with an empty, non-null path list, whatever the query;
     * AMap's version waits on its server and can throw AMapException.
     */
    public DriveRouteResult calculateDriveRoute(DriveRouteQuery query) {
        return new DriveRouteResult(new ArrayList<DrivePath>());
    }
}
