/*
 * Shows a map with a list of nearby places so the user can pick a visiting address, and returns
 * the pick with result code 17 under the extra poiItem. On start it checks the network, then GPS
 * and location permission. It then centers the map on a cached or freshly requested location, on a
 * preselected item from the intent, or on a fixed fallback point. The map view reports nearby
 * places through onPoiResult, which fills the list only when the first place's city matches the
 * current city. A search entry opens another screen for a result, and an item picked there is
 * returned the same way. The lifecycle overrides pass each call on to the map view.
 */
package com.solrino.commonbusiness.reservation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.tencent.mmkv.MMKV;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingDialog;
import com.selvovel.commonmodules.config.CityHelper;
import com.selvovel.commonmodules.listener.LocationCallback;
import com.selvovel.commonmodules.location.LocationService;
import com.selvovel.commonmodules.utils.DensityUtils2;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.view.AppointmentMapView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.easypermissions.PermissionRequest;
import com.selvovel.router.RouteBuilder;
import com.selvovel.router.RouteNavigator;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.support.statuspage.view.StatusPageLayout;

import java.util.ArrayList;
import java.util.List;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

/**
 * Serves as click listener for the locate icon, selection callback for the list adapter,
 * place-result listener for the map view, and permission callback.
 */
public class ReservationSelectActivity extends BaseActivity implements View.OnClickListener, PoiListAdapter.OnPoiSelectListener, AppointmentMapView.OnPoiResultListener, EasyPermissions.PermissionCallback {

    /**
     * Both permissions are checked together before the current location is loaded.
     */
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private AppointmentMapView mapView;
    private ListView poiList;
    private ImageView backIcon;
    private LatLng currentLatLng;
    private PoiListAdapter poiAdapter;
    private ArrayList<PoiItem> poiItems;
    private RelativeLayout bottomLayout;
    /**
     * Preselected item from the intent; moveMapTo uses it once and then sets it to null, so later
     * moves center on the given location.
     */
    private PoiItem mSelectPoiItem;
    private Button statusButton;
    private TextView searchEntry;
    private ViewGroup contentContainer;
    private String carId = "";
    private CityView city;
    private LoadingDialog hintDialog;
    /**
     * 1 when GPS is off and 2 when permission is missing; the single dialog reads the latest value
     * when OK is pressed.
     */
    private int hintDialogType;
    private TopBarLayout topBarLayout;
    private CommonSimpleTopBar commonSimpleTopBar;
    private TextView titleView;

    @Override
    public BaseActivity getThis() {
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_select);

        initViews();
        // initViews must run before this call because it looks up mapView; initUI runs last and
        // may start locating, which moves the map.
        mapView.onCreate(savedInstanceState);

        bindListeners();
        initUI();
    }

    private void initViews() {

        topBarLayout = (TopBarLayout) findViewById(R.id.top_bar);
        backIcon = (ImageView) findViewById(R.id.reservation_locate);
        poiList = (ListView) findViewById(R.id.reservation_poi_list);
        mapView = (AppointmentMapView) findViewById(R.id.reservation_map);
        bottomLayout = (RelativeLayout) findViewById(R.id.reservation_bottom_layout);
        statusButton = (Button) findViewById(R.id.reservation_status_button);
        searchEntry = (TextView) findViewById(R.id.reservation_search_entry);
        contentContainer = (ViewGroup) findViewById(R.id.reservation_content);
        mStatusLayout.addArbitraryViewToStatusView(contentContainer);
        setEmptyView(2131231714, "抱歉，没有搜索结果", "", "");
        mStatusLayout.getEmptyView().setBackgroundColor(Color.WHITE);
        mStatusLayout.getNoNetworkView().setBackgroundColor(Color.WHITE);

    }

    private void bindListeners() {
        backIcon.setOnClickListener(this);
        mStatusLayout.setOnReloadListener(new StatusPageLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int extra) {
                // Reload on the empty or no-network page retries locating only when the network is
                // up; otherwise the tap does nothing.
                if ((v.getId() == R.id.empty_reload || v.getId() == R.id.nonet_reload)) {
                    if (NetworkUtils.isNetworkAvailable(AppContextHolder.getInstance().getApplicationContext())) {
                        startLocationRequest();
                    }
                }
            }
        });
        searchEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 19 is the only one onActivityResult accepts, and only together with
                // result 17.
                RouteNavigator.with(getActivity(), RouteBuilder.build("appointmentSearch", "/appointmentSearch")).startForResult(19);
            }
        });
    }


    @Override
    public void initUI() {
        // The city is read once here; showOutOfRangeHint and onPoiResult compare against this
        // snapshot.
        city = CityHelper.getCurrentCity(AppContextHolder.getInstance().getApplicationContext());
        commonSimpleTopBar = topBarLayout.getCommonSimpleTopBar()
                .setRightGroupVisible(false)
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReservationSelectActivity.this.finish();
                    }
                });
        titleView = commonSimpleTopBar.getTitleTextView();

        Intent data = getIntent();
        // Both extras are optional; a missing carid makes carId null, and a missing poiItem leaves
        // mSelectPoiItem null.
        if (data != null) {
            carId = data.getStringExtra("carid");
            mSelectPoiItem = data.getParcelableExtra("poiItem");
        }

        titleView.setText("选择上门地址");
        // The adapter is built on this list; later updates go through poiAdapter.setPois.
        poiItems = new ArrayList<>();
        poiAdapter = new PoiListAdapter(ReservationSelectActivity.this, poiItems, this);
        poiList.setAdapter(poiAdapter);
        // A 25 dp blank footer and a 6 dp blank header pad the list.
        View footer = new View(this);
        footer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils2.dipToPx(AppContextHolder.getInstance().getApplicationContext(), 25)));
        poiList.addFooterView(footer);
        View header = new View(this);
        header.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils2.dipToPx(AppContextHolder.getInstance().getApplicationContext(), 6)));
        poiList.addHeaderView(header);

        mapView.setOnMapChangeListener(this);
        // When offline at start, the status button shows a message in place of the list, and
        // locating is skipped.
        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getInstance().getApplicationContext())) {
            statusButton.setText("网络开小差了");
            statusButton.setVisibility(View.VISIBLE);
            poiList.setVisibility(View.GONE);
        } else {
            statusButton.setVisibility(View.GONE);
            poiList.setVisibility(View.VISIBLE);
            startLocationRequest();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reservation_locate:
                // 定位到当前地址
                locateCurrent();
                break;
            default:
                break;
        }
    }

    /**
     * 选择地址，返回到本地
     */
    private void finishWithResult(Intent data) {
        // Code 17 is also the result code that onActivityResult expects from the search screen.
        setResult(17, data);
        finish();
    }

    /**
     * 地图生命周期，必须调用
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private boolean hasCenter = false;

    /**
     * 点击地址，返回到本地
     */
    @Override
    public void onPoiItemSelected(int position, PoiItem poiItem) {

        Intent data = new Intent();
        data.putExtra("poiItem", poiItem);
        finishWithResult(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other combinations leave this screen open. The chosen item is put in a new Intent and
        // returned with the same code.
        if (requestCode == 19 && resultCode == 17 && data != null) {
            PoiItem poiItem = data.getParcelableExtra("poiItem");
            Intent poiData = new Intent();
            poiData.putExtra("poiItem", poiItem);
            finishWithResult(poiData);
        }
    }

    /**
     * 开始定位
     */
    @PermissionRequest(requestCode = 6)
    private void startLocationRequest() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; a device with only network location enabled still gets
        // the settings dialog.
        if (manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            if (EasyPermissions.hasPermissions(ReservationSelectActivity.this, LOCATION_PERMISSIONS)) {
                loadCurrentLocation();
            } else {
                showPermssionDialog("为方便您选择附近地址，请允许我们使用您的位置信息", 2);
                moveMapTo(new LatLng(30.0, 160.0), false);
            }
        } else {
            showPermssionDialog("为方便您选择附近地址，请允许我们使用您的位置信息", 1);
            moveMapTo(new LatLng(30.0, 160.0), false);
        }
    }

    @PermissionRequest(requestCode = 6)
    private void locateCurrent() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            if (EasyPermissions.hasPermissions(ReservationSelectActivity.this, LOCATION_PERMISSIONS)) {
                loadCurrentLocation();
            } else {
                showPermssionDialog("为方便您选择附近地址，请允许我们使用您的位置信息", 2);
            }
        } else {
            showPermssionDialog("为方便您选择附近地址，请允许我们使用您的位置信息", 1);
        }
    }

    @Override
    public String getPid() {
        return "";
    }

    /**
     * 定位成功显示自定义Marker
     */
    private void moveMapTo(LatLng latLng, boolean isLocationSuccess) {
        // Zoom is 16 after a real fix and 8 for the fallback. A pending preselected item takes
        // over: the map centers on it at zoom 16 and queries places around it, and the item is
        // then cleared so this happens once.
        if (isLocationSuccess == true) {
            mapView.setMapScaleLevel(16);
        } else {
            mapView.setMapScaleLevel(8);
        }
        if (mSelectPoiItem != null) {
            mapView.setSeletItemPoiItem(mSelectPoiItem);
            mapView.setMapScaleLevel(16);
            mapView.queryPoiAround(mSelectPoiItem);
            LatLng mSelectPoiItemLatlng = new LatLng(mSelectPoiItem.getLatLonPoint().getLatitude(), mSelectPoiItem.getLatLonPoint().getLongitude());
            mapView.setMapCenter(mSelectPoiItemLatlng);

            mSelectPoiItem = null;
        } else {
            mapView.setMapCenter(latLng);
        }
        // A marker is added on every call until the first successful fix. Example: a fallback call
        // (false) adds a marker and leaves hasCenter false; a later fix adds another marker and
        // sets it true, after which calls add none.
        if (!hasCenter) {
            if (isLocationSuccess) {
                hasCenter = true;
            }
            mapView.addMarker(latLng, isLocationSuccess);
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * 获取当前位置
     */
    private void loadCurrentLocation() {
        MMKV mmkv = MMKV.defaultMMKV();
        // A location cached under AMAP_LOCATION is used directly with no new request; otherwise a
        // request is issued and the callback moves the map.
        AMapLocation cachedLocation = mmkv.decodeParcelable("AMAP_LOCATION",AMapLocation.class);

        if (cachedLocation != null) {
            double latitude = cachedLocation.getLatitude();
            double longitude = cachedLocation.getLongitude();
            currentLatLng = new LatLng(latitude, longitude);
            moveMapTo(currentLatLng, true);
        } else {
            LocationService.getInstance().requestLocation(new LocationCallback() {
                @Override
                public void onLocationChanged(AMapLocation cachedLocation) {
                    // A reading with both coordinates zero counts as no fix and leaves the map
                    // where it is.
                    if (cachedLocation.getLatitude() == 0 && cachedLocation.getLongitude() == 0) {
                        return;
                    }
                    currentLatLng = new LatLng(cachedLocation.getLatitude(), cachedLocation.getLongitude());
                    moveMapTo(currentLatLng, true);
                }

                @Override
                public void onLocationFailed(String reason) {
                    // On failure the map moves to the same fallback point used when GPS or
                    // permission is missing.
                    LatLng defaultLatLng = new LatLng(30.0, 160.0);
                    moveMapTo(defaultLatLng, false);
                }
            });
            LocationService.getInstance().stopLocation();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 必须回调该方法，处理授权和拒绝回调，否则获取不到结果
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void showPermssionDialog(String hint, final int permssionType) {
        hintDialogType = permssionType;
        if (hintDialog == null) {
            hintDialog = new LoadingDialog(this, R.style.umeng_socialize_popup_dialog);
            // Not cancelable, so back presses or outside taps don't close it; only the two buttons
            // dismiss it.
            hintDialog.setCancelable(false);
            View layout = LayoutInflater.from(getActivity()).inflate(
                    R.layout.dialog_location_permission,
                    null);
            TextView hintView = (TextView) layout.findViewById(R.id.title_content);
            TextView mOkView = (TextView) layout.findViewById(R.id.allow_textView);
            TextView mCancleView = (TextView) layout.findViewById(R.id.not_allow_textView);
            mOkView.setText("允许");
            mCancleView.setText("不允许");
            // The dialog is built only once. Its OK listener reads the type of the latest call.
            // The hint text is set only on the first build.
            if (hintView != null && !TextUtils.isEmpty(hint)) {
                hintView.setText(hint);
            }

            mOkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintDialog.dismiss();
                    // Type 1 opens location source settings and type 2 opens this app's details
                    // page; any other value only dismisses.
                    switch (hintDialogType) {
                        case 1:// 跳转到系统GPS设置页面
                            openLocationSettings();
                            break;
                        case 2:// 跳转到该App所在系统配置页面
                            openAppSettings();
                        default:
                            break;
                    }
                }
            });

            mCancleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintDialog.dismiss();
                }
            });

            hintDialog.addContentView(layout, new ViewGroup.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));

        }
        hintDialog.show();

    }

    /**
     * 跳转到App所在的系统配置界面
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI aims the settings screen at this app's own details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * 跳转到系统GPS配置界面
     */
    private void openLocationSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

    public void showOutOfRangeHint(boolean isOutOfRange) {

        // The status button and the list are shown alternately: out of range shows the message and
        // hides the list, otherwise the reverse.
        if (isOutOfRange) {
            // city may be null here; the hint is then shown without a city name.
            statusButton.setText("请选择" + (city == null || TextUtils.isEmpty(city.getCityname()) ? "" : city.getCityname()) + "范围内的地址");
            statusButton.setVisibility(View.VISIBLE);
            poiList.setVisibility(View.GONE);
        } else {
            statusButton.setVisibility(View.GONE);
            poiList.setVisibility(View.VISIBLE);
        }
    }

    public static boolean isCityMatch(String currentCity, String addrCity) {
        // Matches when either name contains the other, so a short and a long form of one name
        // match. Example: "Abc" and "Abc City" match because the second contains the first. An
        // empty name on either side matches anything, since every string contains the empty
        // string. Both arguments must be non-null.
        return currentCity.contains(addrCity) || addrCity.contains(currentCity);
    }

    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void onPoiResult(ArrayList<PoiItem> pois) {

        // Only the first place's city is checked. On a match, the list is replaced with all places
        // and the map is recentered on that first place. Out of range hides the list but keeps its
        // old contents. Either way the status layout shows content, while a null or empty result
        // clears the list and shows the empty page.
        if (pois != null && pois.size() >= 1) {
            PoiItem poiInfo = pois.get(0);
            // A null city always counts as out of range.
            if (null != city && isCityMatch(TextUtils.isEmpty(city.getCityname()) ? "" : city.getCityname(), poiInfo.getCityName())) {
                showOutOfRangeHint(false);
                LatLng latLng = new LatLng(poiInfo.getLatLonPoint().getLatitude(), poiInfo.getLatLonPoint().getLongitude());
                mapView.setMapCenterWhitoutZoom(latLng);
                poiAdapter.setPois(pois);
                poiList.smoothScrollToPosition(0);
            } else {//所选城市范围之外
                showOutOfRangeHint(true);
            }
            mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        } else {
            showOutOfRangeHint(false);
            poiAdapter.setPois(null);
            mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);
        }
        // The map view's address-query flag is reset 500 ms after every result, whether or not
        // places were found.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mapView.setIsQueryAddressStatus(false);
            }
        };
        handler.postDelayed(runnable, 500);

    }
}
