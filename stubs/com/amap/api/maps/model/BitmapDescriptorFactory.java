// Stand-in for AMap's BitmapDescriptorFactory: the stand-in map draws no markers, so the image is
// not kept.
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptorFactory {

    /**
     * Any id gives an empty descriptor and no resource is read, where AMap loads the image.
     */
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }
}
