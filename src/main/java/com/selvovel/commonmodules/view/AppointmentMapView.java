/*
 * An AMap TextureMapView for picking an appointment place: a center marker is pinned to a screen
 * point above the middle, and each time the camera stops moving, the view searches for POIs within
 * 1000 metres of the new center and reports them to an OnPoiResultListener. The queryingAddress
 * flag gates this loop. queryPoi and queryPoiAround set it before searching, and while it is set,
 * camera moves neither reset the marker nor start searches; in this class only
 * setIsQueryAddressStatus clears it. Each successful result is filtered, optionally reordered
 * around a selected POI, and the first POI's title is drawn in the marker label. addMarker creates
 * centerMarker, which the camera and search callbacks rely on.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.config.CityHelper;
import com.selvovel.commonmodules.utils.DensityUtils2;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.support.coreutils.system.AppContextHolder;

import java.util.ArrayList;

public class AppointmentMapView extends TextureMapView implements
        AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener {

    private AMap map;
    private LatLng center;
    private Marker centerMarker;
    /**
     * Zoom level that setMapCenter animates to; it defaults to 16.
     */
    private int scaleLevel = 16;
    /**
     * Screen pixel where the map center and the center marker are pinned. centerX is half the
     * screen width and centerY is 100 dp above half the screen height, both taken from the screen,
     * not from this view. For example, on a 1080 by 1920 screen where 100 dp is 300 px, the point
     * is (540, 660).
     */
    private int centerX;
    private int centerY;

    private View markerView;

    private OnPoiResultListener mapChangeListener;
    private PoiSearch poiSearch;
    private PoiSearch.Query poiQuery;

    /**
     * Volatile because it is read in camera callbacks and written by the search methods and the
     * public setter.
     */
    private volatile boolean queryingAddress = false;
    /**
     * POI chosen from outside through setSeletItemPoiItem; onPoiSearched keeps it at the top of
     * results that land near it.
     */
    private PoiItem selectedPoi;

    /**
     * Makes sure only one center marker is created; later addMarker calls can only add extra
     * markers.
     */
    private boolean markerAdded = false;


    public AppointmentMapView(Context context) {
        super(context);
        init();
    }

    public AppointmentMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppointmentMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();

    }

    public void setOnMapChangeListener(OnPoiResultListener listener) {
        this.mapChangeListener = listener;
    }

    private void init() {
        // getMap may return null; then no gestures are configured, no camera listener is
        // registered, and the public camera and marker methods return early.
        if (map == null) {
            map = getMap();
        }
        if (map != null) {
            map.getUiSettings().setRotateGesturesEnabled(false);//去除旋转功能
            map.getUiSettings().setTiltGesturesEnabled(false);//去除倾斜功能
            map.getUiSettings().setZoomControlsEnabled(false);
            map.setOnCameraChangeListener(this);
        }
        centerX = DensityUtils2.getScreenWidth(getContext()) / 2;
        centerY = DensityUtils2.getScreenHeight(getContext()) / 2 - DensityUtils2.dpToPx(getContext(), 100F);
    }

    /**
     * @param scaleLevel 地图的缩放级别
     */
    public void setMapScaleLevel(int scaleLevel) {
        this.scaleLevel = scaleLevel;
    }

    /**
     * 设置地图中心
     *
     * @param center
     */
    public void setMapCenter(LatLng center) {
        // setPointToCenter makes (centerX, centerY) the screen point the camera target maps to, so
        // the new center appears under the marker rather than in the view's middle. The second
        // animation then applies scaleLevel at the same center.
        if (map == null) return;
        this.center = center;
        //标识中心点
        map.setPointToCenter(centerX, centerY);
        map.animateCamera(CameraUpdateFactory.newLatLng(center));
        //设置缩放级别
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(center, scaleLevel));
    }

    /**
     * 设置地图中心
     *
     * @param center
     */
    public void setMapCenterWhitoutZoom(LatLng center) {
        // Same recentering as setMapCenter, but the current zoom level is kept.
        if (map == null) return;
        this.center = center;
        //标识中心点
        map.setPointToCenter(centerX, centerY);
        map.animateCamera(CameraUpdateFactory.newLatLng(center));
    }

    /**
     * 添加默认的 marker
     *
     * @param center
     */
    public void addMarker(LatLng center, boolean addOtherMarker) {
        // With addOtherMarker, each call adds another fixed marker at center using layout d_; the
        // returned Marker is not kept.
        if (map == null) return;
        //添加其他markers
        if (addOtherMarker) {
            View markerLayout = LayoutInflater.from(getContext()).inflate(R.layout.d_, this, false);

            MarkerOptions realOption = new MarkerOptions();
            realOption.position(center);
            realOption.draggable(false);
            realOption.icon(BitmapDescriptorFactory.fromView(markerLayout));
            map.addMarker(realOption);
        }
        //添加中心位置的marker
        if (!markerAdded) {
            // Only the first call creates the center marker. Its position is then set in screen
            // pixels, so it stays at (centerX, centerY) while the map pans beneath it. Its icon is
            // layout d9 with the a4a label hidden and empty.
            markerAdded = true;
            MarkerOptions centerOption = new MarkerOptions();
            centerOption.position(center);
            centerOption.draggable(false);
            centerMarker = map.addMarker(centerOption);

            //marker 的位置
            centerMarker.setPositionByPixels(centerX, centerY);

            markerView = LayoutInflater.from(getContext()).inflate(R.layout.d9, this, false);
            ((TextView) markerView.findViewById(R.id.a4a)).setVisibility(View.GONE);
            ((TextView) markerView.findViewById(R.id.a4a)).setText("");
            centerMarker.setIcon(BitmapDescriptorFactory.fromView(markerView));
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // While no search is pending, every camera step replaces the icon with the blank-label
        // version and clears the last POI title. During a search, the current icon is left as it
        // is.
        if (!queryingAddress) {
            markerView = LayoutInflater.from(getContext()).inflate(R.layout.d9, this, false);
            ((TextView) markerView.findViewById(R.id.a4a)).setVisibility(View.GONE);
            ((TextView) markerView.findViewById(R.id.a4a)).setText("");
            centerMarker.setIcon(BitmapDescriptorFactory.fromView(markerView));
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // center follows every finished move, even while a search is pending, so the next query
        // uses the latest target.
        this.center = cameraPosition.target;
        if (!queryingAddress) {
            queryPoi();
        }
    }

    public void setIsQueryAddressStatus(boolean startQuerying) {
        this.queryingAddress = startQuerying;
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Only result code 1000 goes through POI handling. Any other code, or a result without a
        // query, reports null to the listener.
        if (rCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {
                ArrayList<PoiItem> poiItemList = poiResult.getPois();

                //删除指定类型的poi
                for (int index = 0; index < poiItemList.size(); index++) {
                    PoiItem item = poiItemList.get(index);
                    if (item != null && item.getTypeCode() != null) {
                        String poiTypeCode = item.getTypeCode();

                        if ("190101".equals(poiTypeCode)
                                || "190102".equals(poiTypeCode)
                                || "190103".equals(poiTypeCode)
                                || "190104".equals(poiTypeCode)
                                || "190105".equals(poiTypeCode)) {
                            poiItemList.remove(index);
                            index--;
                        }
                    }
                }

                // An empty filtered list resets the marker to the blank label, and that empty list
                // is still passed to the listener.
                if (poiItemList == null || poiItemList.size() < 1) {
                    markerView = LayoutInflater.from(getContext()).inflate(R.layout.d9, this, false);
                    ((TextView) markerView.findViewById(R.id.a4a)).setVisibility(View.GONE);
                    ((TextView) markerView.findViewById(R.id.a4a)).setText("");
                    centerMarker.setIcon(BitmapDescriptorFactory.fromView(markerView));

                } else {

                    // The first POI is compared with selectedPoi. When both coordinates differ by
                    // less than 0.001 degrees, any equal entry is removed and selectedPoi is put
                    // at the front, so it appears once. For example, a selection at 31.2300,
                    // 121.4700 and a first hit at 31.2305, 121.4704 differ by 0.0005 and 0.0004,
                    // so the selection leads.
                    PoiItem poiItem = poiItemList.get(0);

                    //检查previous point;
                    if (selectedPoi != null && Math.abs(selectedPoi.getLatLonPoint().getLongitude() - poiItem.getLatLonPoint().getLongitude()) < 0.001d && Math.abs(selectedPoi.getLatLonPoint().getLatitude() - poiItem.getLatLonPoint().getLatitude()) < 0.001d) {
                        if(poiItemList.contains(selectedPoi)){
                            poiItemList.remove(selectedPoi);
                        }
                        poiItemList.add(0,selectedPoi);
                    }

                    poiItem = poiItemList.get(0);
                    markerView = LayoutInflater.from(getContext()).inflate(R.layout.d9, this, false);

                    CityView cityView = CityHelper.getCurrentCity(AppContextHolder.get().getApplicationContext());
                    // The label shows the front POI's title but is visible only when the current
                    // city's name and the POI's city name contain one another; a null current city
                    // hides it.
                    if (cityView != null && cityMatches(TextUtils.isEmpty(cityView.getCityname()) ? "" : cityView.getCityname(), poiItem.getCityName())) {
                        ((TextView) markerView.findViewById(R.id.a4a)).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) markerView.findViewById(R.id.a4a)).setVisibility(View.GONE);
                    }

                    ((TextView) markerView.findViewById(R.id.a4a)).setText(poiItem.getTitle());
                    centerMarker.setIcon(BitmapDescriptorFactory.fromView(markerView));
                }
                // The listener receives the same filtered and possibly reordered list that the
                // marker reflects, so it must be set before any search completes.
                mapChangeListener.onPoiResult(poiItemList);
            } else {
                mapChangeListener.onPoiResult(null);
            }
        } else {
            mapChangeListener.onPoiResult(null);
        }
    }

    public void setSeletItemPoiItem(PoiItem poiItem) {
        this.selectedPoi = poiItem;
    }

    public static boolean cityMatches(String currentCityName, String city) {
        // Matches when either name contains the other, so "Hangzhou" and "Hangzhou City" match in
        // both argument orders. Both arguments must be non-null.
        return currentCityName.contains(city) || city.contains(currentCityName);
    }

    private void queryPoi() {
        // The flag is set before the search so camera callbacks stop resetting the marker and stop
        // starting searches. The query has no keyword or city, is limited to five type codes, and
        // asks for the first page of up to 30 items within 1000 metres of center. center must
        // already be set by setMapCenter or by a finished camera move. Results arrive later in
        // onPoiSearched.
        queryingAddress = true;
        poiQuery = new PoiSearch.Query("", "170200|120000|050500|050300|110100", "");
        // 设置每页最多返回多少条poiitem
        poiQuery.setPageSize(30);
        // 设置查询页码
        poiQuery.setPageNum(1);
        poiSearch = new PoiSearch(AppContextHolder.get().getApplicationContext(), poiQuery);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(center.latitude, center.longitude), 1000));
        poiSearch.setOnPoiSearchListener(AppointmentMapView.this);
        poiSearch.searchPOIAsyn();
    }


    public void queryPoiAround(PoiItem item) {
        // Runs the same search as queryPoi around the given item's coordinates instead of the
        // camera target; item and its LatLonPoint must be non-null.
        queryingAddress = true;
        poiQuery = new PoiSearch.Query("", "170200|120000|050500|050300|110100", "");
        // 设置每页最多返回多少条poiitem
        poiQuery.setPageSize(30);
        // 设置查询页码
        poiQuery.setPageNum(1);
        poiSearch = new PoiSearch(AppContextHolder.get().getApplicationContext(), poiQuery);
        // Built from the item's coordinates with getLatitude() first, in the opposite order of the
        // getLongitude() / getLatitude() usage in the comparison above.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()), 1000));
        poiSearch.setOnPoiSearchListener(AppointmentMapView.this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    public interface OnPoiResultListener {
        public void onPoiResult(ArrayList<PoiItem> poiItemList);
    }
}
