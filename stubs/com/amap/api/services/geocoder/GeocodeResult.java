// Stand-in for AMap search's GeocodeResult: the result of turning an address into points.
package com.amap.api.services.geocoder;

public class GeocodeResult {

    GeocodeResult() {
    }
}
