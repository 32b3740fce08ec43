// Stand-in for AMap search's RegeocodeQuery: a point to find the address of.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    /**
     * The point, radius and coordinate type are all dropped.
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
    }
}
