// Stand-in for AMap's MapView: AMap draws its map natively, so this is a plain, empty view that
// holds the map controller; the lifecycle calls have nothing to do.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap map = new AMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The options are ignored, whereas AMap's map view opens at the camera they set.
     */
    public MapView(Context context, AMapOptions options) {
        super(context);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }
}
