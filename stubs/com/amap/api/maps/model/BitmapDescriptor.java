// Stand-in for AMap's BitmapDescriptor: the image of a marker or location dot.
package com.amap.api.maps.model;

public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
