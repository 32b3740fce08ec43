package com.selvovel.commonmodules.view;

import android.content.Context;
import android.util.AttributeSet;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.selvovel.commonmodules.bean.MarkerBean;

import java.util.List;

/**
 * The map of the site pages: shows the sites as markers with the user's own position, and centres
 * on a site. In show mode the map is only looked at (no rotating or tilting).
 */
public class MyMapView extends MapView {

    private static final float SITE_ZOOM = 14f;

    public MyMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowMode(boolean showMode) {
        AMap map = getMap();
        if (map != null) {
            map.getUiSettings().setRotateGesturesEnabled(!showMode);
            map.getUiSettings().setTiltGesturesEnabled(!showMode);
            map.getUiSettings().setZoomControlsEnabled(false);
        }
    }

    /**
     * Adds a marker for each site with a position, and one for the user (when known), and moves
     * to the first site, or to the user when there is none.
     */
    public void showMarkers(List<MarkerBean> markers, LatLng myLocation) {
        AMap map = getMap();
        if (map == null) {
            return;
        }
        LatLng first = null;
        if (markers != null) {
            for (MarkerBean marker : markers) {
                LatLng position = toLatLng(marker);
                if (position == null) {
                    continue;
                }
                map.addMarker(new MarkerOptions().position(position).draggable(false));
                if (first == null) {
                    first = position;
                }
            }
        }
        if (myLocation != null && (myLocation.latitude != 0 || myLocation.longitude != 0)) {
            map.addMarker(new MarkerOptions().position(myLocation).draggable(false));
            if (first == null) {
                first = myLocation;
            }
        }
        if (first != null) {
            setMapCenter(first);
        }
    }

    /**
     * An area site covers a district: the page names it, and the map keeps its view, since the
     * map SDK stand-in has no district search to outline it with.
     */
    public void showDistrict(String cityName, String districtName) {
    }

    public void setMapCenter(LatLng center) {
        AMap map = getMap();
        if (map != null && center != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, SITE_ZOOM));
        }
    }

    private static LatLng toLatLng(MarkerBean marker) {
        try {
            return new LatLng(Double.parseDouble(marker.getLat()), Double.parseDouble(marker.getLng()));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
