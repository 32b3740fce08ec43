/*
 * Lets a seller pick an appointment place on an AMap map and a time slot, then submits both
 * through the contract presenter. onCreate reads the city, district and clue ids from the intent,
 * builds the views and map, creates the presenter and asks it for appointment dates. Location
 * fixes, camera moves and search picks all end in getAddress, whose async callback
 * onRegeocodeSearched fills the shared address fields and enables or blocks submission depending
 * on whether the geocoded city contains mCityName. The time dialog fills mCheckData, mTimeId and
 * mTimeStr, and each Activity lifecycle call is forwarded to the MapView.
 */
package com.selvovel.sellcar.function.reservesell.makeappointment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.tencent.mmkv.MMKV;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.FingerprintUtils;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.selvovel.sellcar.R;
import com.selvovel.sellcar.function.ReservationSuccess.ReservationSuccessActivity;
import com.selvovel.sellcar.function.reservation.ReserveTimeAvailableBean;
import com.selvovel.sellcar.function.search_address.SearchBean;
import com.selvovel.sellcar.function.search_address.SearchView;
import com.selvovel.sellcar.view.reserve_dialog.ReserveDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own location source, location, camera, geocode, marker and permission
 * listener, and the view side of SellMakeContract, so these callbacks all share the fields below.
 */
public class SellMakeInfoActivity extends BaseActivity implements LocationSource, AMapLocationListener, AMap.OnCameraChangeListener,
        GeocodeSearch.OnGeocodeSearchListener, SellMakeContract.View, AMap.OnMarkerClickListener, EasyPermissions.PermissionCallbacks
{
    /**
     * The next six values come from intent extras in onCreate; getStringExtra yields null when an
     * extra is absent, replacing these empty defaults.
     */
    public String mCityName = "";//城市名称
    public String mSellCarCityId = "";//city_id
    public String mDistrictId = "";//district_id
    public String mOCollectInfoId = "";//clue_id
    public String mClueType = "";//clue_type
    public String mModeType = "";
    public RelativeLayout mRl_check_address;//预约地点栏
    public TextView mTv_address;//预约地点
    public RelativeLayout mRl_sell_time;//预约时间栏
    public TextView mTv_time;//预约时间
    public TextView mTv_consult;//电话咨询客服
    public TextView mTv_sell_make_info;//提交预约
    public StatusViewManager mStatusViewManager;//页面数据缺省类
    public SearchView mSearch_view;//自定义搜索view
    /**
     * Set when a search result is picked; onRegeocodeSearched shows its name instead of the
     * geocoded building and then resets it to null, so a pick affects only the next geocode
     * result.
     */
    public SearchBean mListSelectAddressBean;//列表选择的地点
    public ImageView mIv_again_location;//重新定位按钮
    /**
     * Set by the relocate button so the next successful fix centres the camera on the device even
     * when it lies outside the selling city; cleared right after that move.
     */
    public boolean mClickUpateLocation = false;//是否是点击定位按钮
    /**
     * Shown when the geocoded city does not contain mCityName; the submit handler and the time
     * dialog both read its visibility to block submission.
     */
    public ImageView mIv_address_error;


    public AMap mAMap;//高德地图对象
    public MapView mMapView;//高德地图控件
    public LocationSource.OnLocationChangedListener mListener;//定位监听
    public AMapLocationClient mlocationClient;//定位控制类
    /**
     * Updated by camera stops and search picks, and sent to the presenter as strings on submit.
     */
    public double mHomeNowLatitude;//用户选择地点的纬度
    public double mHomeNowLongitude;//用户选择地点的经度
    /**
     * Formatted address from the last reverse geocode, or the detail text of a picked search
     * result.
     */
    public String mAddressDetail = "";
    /**
     * Date, slot id and time text from the time dialog; both date and time are empty until a slot
     * is confirmed, and become null when the user confirms an undecided time.
     */
    public String mCheckData = "";
    public String mTimeId = "";
    public String mTimeStr = "";
    /**
     * Display name of the chosen place; when empty, the address row opens the search view with an
     * empty keyword instead of the nearby list.
     */
    public String mBuildingAddress = "";
    /**
     * Nearby POIs from geocoding or a search pick, turned into the search list when the address
     * row is tapped.
     */
    public List<PoiItem> mPoiItems;
    /**
     * Province, city and district text prefixed to each POI snippet in that list.
     */
    public String mPoiPrefix = "";

    public ReserveDialog mDialog;

    public SellMakeContract.Presenter mSellMakePresenter;
    public GeocodeSearch mGeocoderSearch;

    /**
     * Region names from the last successful reverse geocode; submitted together with the
     * coordinates.
     */
    public String mNowProvinceName = "";
    public String mNowCityName = "";
    public String mNowDistrictName = "";
    public String mNowStreetName = "";
    /**
     * Start time used in onDestroy to report how many seconds the page stayed open.
     */
    public long mPageStartTime;

    /**
     * Number dialed once the CALL_PHONE permission is held.
     */
    public String mPhoneCallNumber = "400-000-0000";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUI must run after setContentView because it looks up the views, and before
        // mMapView.onCreate because it is initUI that assigns mMapView.
        setContentView(R.layout.activity_sellmakeinfo);
        mCityName = getIntent().getStringExtra("cityname");
        mSellCarCityId = getIntent().getStringExtra("city_id");
        mDistrictId = getIntent().getStringExtra("district_id");
        mOCollectInfoId = getIntent().getStringExtra("clue_id");
        mClueType = getIntent().getStringExtra("clue_type");
        mModeType = getIntent().getStringExtra("type");
        initUI();
        //高德地图控件需要跟随Activity的onCreate
        mMapView.onCreate(savedInstanceState);
        // mSellMakePresenter is assigned only in setPresenter, so the next line relies on the
        // presenter having called setPresenter while it was being built or started.
        new SellMakePresenter(this).start();
        // Available dates come back through refreshTime, which stores them for later dialogs.
        mSellMakePresenter.getAppointDate(mSellCarCityId, mDistrictId);
        mPageStartTime = System.currentTimeMillis();

    }

    @Override
    public void initUI() {
        TopBarLayout topBarLayout = findViewById(R.id.topbarlayout);
        RelativeLayout rl_map_layout = findViewById(R.id.rl_map_layout);
        ImageView iv_back_img = findViewById(R.id.iv_back_img);
        FrameLayout fl_status_container = findViewById(R.id.fl_status_container);
        mRl_check_address = findViewById(R.id.rl_check_address);
        mRl_sell_time = findViewById(R.id.rl_sell_time);
        mIv_again_location = findViewById(R.id.iv_again_location);
        mSearch_view = findViewById(R.id.search_view);
        mTv_address = findViewById(R.id.tv_address);
        mTv_time = findViewById(R.id.tv_time);
        mTv_consult = findViewById(R.id.tv_consult);
        mTv_sell_make_info = findViewById(R.id.tv_sell_make_info);
        mIv_address_error = findViewById(R.id.iv_address_error);
        // Registers this activity as click handler, so it must follow the findViewById calls
        // above.
        seViewListener();
        mStatusViewManager = new StatusViewManager(fl_status_container, getLayoutInflater());
        topBarLayout.getCommonSimpleTopBar().setTitleText("预约信息").setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                SellMakeInfoActivity.this.finish();
            }
        });
        iv_back_img.setVisibility(View.VISIBLE);
        // Pushes the search overlay below the status bar or cutout by the top safe inset.
        mSearch_view.setPadding(0, mStatusBarManager.getSafeInsetTop(), 0, 0);
        mSearch_view.setCity(mCityName);
        // Handles a pick in the search overlay: copies the name, detail, POIs and coordinates into
        // the shared fields, then moves the map there and geocodes it.
        mSearch_view.setOnItemClickListener(new SearchView.OnItemClickListener() {
            @Override
            public void onClick(SearchBean searchBean) {
                if (searchBean != null) {
                    mListSelectAddressBean = searchBean;
                    Tip tip = searchBean.getTip();
                    // Temporary camera listener that neither updates the stored coordinates nor
                    // shows the loading text, and only geocodes once no pick is pending;
                    // setUpMap's touch listener puts the activity back as camera listener on the
                    // next map touch.
                    mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                        @Override
                        public void onCameraChange(CameraPosition cameraPosition) {

                        }

                        @Override
                        public void onCameraChangeFinish(CameraPosition cameraPosition) {
                            if (mListSelectAddressBean == null) {
                                getAddress(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude));
                            }
                        }
                    });
                    // An initialised adapter means the list was built from nearby POIs and the
                    // bean carries its own name and detail; otherwise the pick came from a keyword
                    // search and its Tip supplies them.
                    if (mSearch_view.getAdapter().isInit()) {
                        mBuildingAddress = searchBean.getName();
                        mTv_address.setTextColor(ContextCompat.getColor(getThis(), R.color.C3));
                        mTv_address.setText(searchBean.getName());
                        mAddressDetail = searchBean.getAddressDetail();
                    } else {
                        if (tip != null) {
                            mBuildingAddress = tip.getName();
                            mTv_address.setTextColor(ContextCompat.getColor(getThis(), R.color.C3));
                            mTv_address.setText(tip.getName());
                            // A null district counts as empty, so the detail is then just the
                            // tip's address.
                            mAddressDetail = (tip.getDistrict() != null ? tip.getDistrict() : "") + tip.getAddress();
                        }
                    }
                    // Existing POIs and coordinates are kept when the bean has none, so a pick
                    // without a point re-centres on the previous location.
                    if (searchBean.getPoiItems() != null) {
                        mPoiItems = searchBean.getPoiItems();
                    }
                    if (searchBean.getLatLonPoint() != null) {
                        mHomeNowLatitude = searchBean.getLatLonPoint().getLatitude();
                        mHomeNowLongitude = searchBean.getLatLonPoint().getLongitude();
                    }
                    // Zoom 18 first, then centre. getAddress is called directly because the
                    // temporary listener skips geocoding while the pick is still pending.
                    mAMap.moveCamera(CameraUpdateFactory.zoomTo(18));
                    mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(mHomeNowLatitude, mHomeNowLongitude)));
                    getAddress(new LatLonPoint(mHomeNowLatitude, mHomeNowLongitude));
                }
            }
        });
        // When coordinates c2blat/c2blng are stored and the selling city differs from the stored
        // locationCityName, a new MapView is created whose first camera is the stored point at
        // zoom 18, tilt 30, and it is added to rl_map_layout; otherwise the layout's own map view
        // is shown and that container hidden.
        if (!TextUtils.isEmpty(MMKV.defaultMMKV().getString("c2blat", "")) && !TextUtils.isEmpty(MMKV.defaultMMKV().getString("c2blng", "")) &&
                mCityName != null && !mCityName.equals(MMKV.defaultMMKV().getString("locationCityName", ""))) {
            AMapOptions aMapOptions = new AMapOptions();
            aMapOptions.camera(
                    new CameraPosition.Builder().target(
                            new LatLng(Double.parseDouble(MMKV.defaultMMKV().getString("c2blat", "")), Double.parseDouble(MMKV.defaultMMKV().getString("c2blng", "")))
                    ).zoom(18).bearing(0).tilt(30).build());
            mMapView = new MapView(this, aMapOptions);
            rl_map_layout.addView(mMapView);
        } else {
            mMapView = findViewById(R.id.map);
            mMapView.setVisibility(View.VISIBLE);
            rl_map_layout.setVisibility(View.GONE);
        }
        // Map setup runs once per AMap instance.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            setUpMap();
        }
    }

    /**
     * 方法必须重写 地图管理
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写 地图管理
     */
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写 地图管理
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写 地图管理
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and destroys the location client before the map itself is destroyed.
        deactivate();
        mMapView.onDestroy();
        // Reports time on page in whole seconds, for example 95400 ms gives 95.
        SSEventUtils.sendGetOnEventUxinUrl("q", "appointment_c2b_quit#time=" + (System.currentTimeMillis() - mPageStartTime) / 1000, getPid());

    }

    /**
     * 定位回调函数
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes arriving after deactivate (mListener null) are ignored. Error code 0 means
        // success; every successful fix adds a new location marker.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                /* 自定义定位蓝点 */
                MarkerOptions markerOption = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.mapchoicelive_location_icon))
                        .position(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                /* 添加定位蓝点 */
                mAMap.addMarker(markerOption);

                // Camera choice in order: after a relocate tap, the fix; else the fix if its city
                // contains mCityName; else the stored c2b coordinates if both exist; otherwise the
                // camera stays. Each move uses zoom 18, tilt 30, bearing 30.
                if (mClickUpateLocation) {
                    mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 18, 30, 30)));
                    mClickUpateLocation = false;
                } else if (aMapLocation.getCity().contains(mCityName)) {
                    mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 18, 30, 30)));
                } else if (!TextUtils.isEmpty(MMKV.defaultMMKV().getString("c2blat", "")) && !TextUtils.isEmpty(MMKV.defaultMMKV().getString("c2blng", ""))) {
                    mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                            new LatLng(Double.parseDouble(MMKV.defaultMMKV().getString("c2blat", "")), Double.parseDouble(MMKV.defaultMMKV().getString("c2blng", ""))), 18, 30, 30)));
                }

                // Location is one-shot: the client is stopped and nulled so the relocate button
                // sees it as idle and can start a new one.
                if (mlocationClient != null) {
                    mlocationClient.stopLocation();
                    mlocationClient = null;
                }
            } else {
                // On failure the address shows the placeholder text in C8, the same text the
                // submit and time handlers treat as "no address".
                mTv_address.setTextColor(ContextCompat.getColor(getThis(), R.color.C8));
                mTv_address.setText("请选择您预约的地点");
                if (mlocationClient != null) {
                    mlocationClient.stopLocation();
                    mlocationClient = null;
                }
            }
        }
    }

    /**
     * 激活定位Activate the positioning
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The listener is stored on every call, but a client is created only when none exists, so
        // calls while locating do not start a second one.
        mListener = listener;
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置定位精度
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //给定位客户端对象设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位Deactivate the positioning
     */
    @Override
    public void deactivate() {
        // Nulling mListener makes onLocationChanged drop any late fixes.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Records the new map centre and shows the loading text, which the address row checks to
     * refuse opening the search view until geocoding answers.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        mHomeNowLatitude = cameraPosition.target.latitude;
        mHomeNowLongitude = cameraPosition.target.longitude;
        mTv_address.setText("正在获取预约地点...");
        getAddress(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude));
    }

    /**
     * 响应逆地理编码
     * Responsive reverse geocoding
     */
    public void getAddress(LatLonPoint latLonPoint) {
        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        // The first parameter indicates a Latlng, the second parameter indicates how many meters the range is, and the third parameter indicates whether it is a fire system coordinate system or a GPS native coordinate system.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        // Asynchronous query within 200 m in AMap coordinates; the result arrives in
        // onRegeocodeSearched.
        mGeocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求 / Setting up asynchronous reverse geocoding requests
    }

    /**
     * 地理编码查询回调
     * 逆地理编码地址信息回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Any non-success code, or a result without a formatted address, falls through to the end
        // where the pending pick is cleared.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {//反地理查询成功
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                String ProvinceName = result.getRegeocodeAddress().getProvince();
                String CityName = result.getRegeocodeAddress().getCity();
                // When province equals city the city is not repeated: province P, city P, district
                // D gives "PD"; province P, city C, district D gives "PCD".
                mPoiPrefix = (!TextUtils.isEmpty(ProvinceName) && ProvinceName.equals(CityName)? result.getRegeocodeAddress().getProvince() : result.getRegeocodeAddress().getProvince() + result.getRegeocodeAddress().getCity()) + result.getRegeocodeAddress().getDistrict();
                // Submission is allowed only when the geocoded city contains mCityName. Inside the
                // city the submit button looks disabled when date and time are both empty, but
                // stays clickable and the click handler then asks for a time.
                if (result.getRegeocodeAddress().getCity().contains(mCityName)) {
                    mTv_consult.setBackgroundResource(R.drawable.bg_solid_c2b_while_ripple);
                    if (mCheckData != null && "".equals(mCheckData) && mTimeStr != null && "".equals(mTimeStr)) {
                        mTv_sell_make_info.setBackgroundResource(R.drawable.bg_solid_disable);
                    } else {
                        mTv_sell_make_info.setBackgroundResource(R.drawable.btn_bg_corner_with_press);
                    }
                    mTv_consult.setClickable(true);
                    mTv_sell_make_info.setClickable(true);
                    mTv_sell_make_info.setText("提交预约");
                    mIv_address_error.setVisibility(View.GONE);
                } else {
                    mTv_sell_make_info.setBackgroundResource(R.drawable.bg_solid_disable);
                    mTv_sell_make_info.setClickable(false);
                    mTv_sell_make_info.setText("请选择卖车城市的预约地点");
                    mIv_address_error.setVisibility(View.VISIBLE);
                }
                // These fields are overwritten on every successful geocode, replacing any detail
                // set by a search pick.
                mAddressDetail = result.getRegeocodeAddress().getFormatAddress();
                mNowProvinceName = result.getRegeocodeAddress().getProvince();
                mNowCityName = result.getRegeocodeAddress().getCity();
                mNowDistrictName = result.getRegeocodeAddress().getDistrict();
                mNowStreetName = result.getRegeocodeAddress().getStreetNumber().getStreet();
                // Keeps keyword searches scoped to the city now under the map.
                mSearch_view.setmSearchCity(mNowCityName);
                mBuildingAddress = result.getRegeocodeAddress().getBuilding();
                mPoiItems = result.getRegeocodeAddress().getPois();
                // Place name fallback: building name, else the first POI title, else district plus
                // township.
                if (TextUtils.isEmpty(mBuildingAddress)) {
                    if (mPoiItems != null && mPoiItems.size() > 0) {
                        mBuildingAddress = mPoiItems.get(0).getTitle();
                    }
                    if (TextUtils.isEmpty(mBuildingAddress)) {
                        mBuildingAddress = result.getRegeocodeAddress().getDistrict() + result.getRegeocodeAddress().getTownship();
                    }
                }
                // A pending search pick keeps its own name on screen instead of the geocoded
                // building.
                if (mListSelectAddressBean != null) {
                    if (!TextUtils.isEmpty(mListSelectAddressBean.getName())) {
                        mTv_address.setTextColor(ContextCompat.getColor(getThis(), R.color.C3));
                        mTv_address.setText(mListSelectAddressBean.getName());
                    }
                } else if (!TextUtils.isEmpty(mBuildingAddress)) {
                    mTv_address.setTextColor(ContextCompat.getColor(getThis(), R.color.C3));
                    mTv_address.setText(mBuildingAddress);
                } else {
                    mTv_address.setTextColor(ContextCompat.getColor(getThis(), R.color.C8));
                    mTv_address.setText("请选择您预约的地点");
                }
            }
        } else {
            mTv_address.setTextColor(ContextCompat.getColor(getThis(), R.color.C8));
            mTv_address.setText("请选择您预约的地点");
        }
        // Cleared after every result, successful or not, so later camera moves show geocoded names
        // again.
        mListSelectAddressBean = null;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }

    @Override
    public void onClick(View v) {
        // Relocation starts only when no client is running. It reuses the listener stored by
        // activate, so fixes are delivered only while the map's listener is still set.
        if (v.getId() == R.id.iv_again_location) {
            if (mlocationClient == null) {
                mClickUpateLocation = true;
                activate(mListener);
            } else {
                XinToast.showMessage("正在定位请稍等...");
            }
        } else if (v.getId() == R.id.rl_check_address) {
            // Blocks opening the search view while a geocode is pending, detected by the loading
            // text.
            if ("正在获取预约地点...".equals(mTv_address.getText().toString())) {
                XinToast.showMessage("正在获取预约地点，请稍后重试吧");
                return;
            }
            if (TextUtils.isEmpty(mBuildingAddress)) {
                mSearch_view.setKeyword("");
            } else {
                // Builds the list from nearby POIs, each with the prefix plus the POI snippet as
                // its detail text.
                List<SearchBean> searchBeanList = new ArrayList<>();
                for (int i = 0; i < mPoiItems.size(); i++) {
                    PoiItem poiItem = mPoiItems.get(i);
                    SearchBean bean = new SearchBean();
                    bean.setName(poiItem.getTitle());
                    bean.setLatLonPoint(poiItem.getLatLonPoint());
                    if(TextUtils.isEmpty(mPoiPrefix)){
                        mPoiPrefix = "";
                    }
                    bean.setAddressDetail(mPoiPrefix + poiItem.getSnippet());
                    searchBeanList.add(bean);
                }
                mSearch_view.initSearchData(searchBeanList);
            }
            mSearch_view.showAnimate();
        } else if (v.getId() == R.id.rl_sell_time) {
            // Asks the presenter for the slots of day index 0; an empty or null list offers phone
            // consultation instead of the dialog.
            List<ReserveTimeAvailableBean> timelist = mSellMakePresenter.getHomeTimeday(0);
            if (timelist == null || timelist.size() == 0) {
                XinToast.showMessage("当前没有可预约的时间，请电话咨询客服吧");
            } else {
                initReserveDialogBuilder(timelist);
                if (mDialog != null) {
                    mDialog.show();
                }
            }

        } else if (v.getId() == R.id.tv_consult) {//电话咨询
            // Dials once the permission is held, uploads device info and sends a click event.
            requestPhoneCallPermission();
            FingerprintUtils.uploadDeviceInfo();
            SSEventUtils.sendGetOnEventUxinUrl("c", "tel_consulting_appointment_c2b#400_num=4000000000", getPid());
        } else if (v.getId() == R.id.tv_sell_make_info) {//提交预约信息
            // Checks the time first, then the address: error icon, empty text or placeholder text
            // all block the submission.
            if (mCheckData != null && "".equals(mCheckData) && mTimeStr != null && "".equals(mTimeStr)) {
                XinToast.showMessage("请选择时间");
            } else if (mIv_address_error.getVisibility() == View.VISIBLE || TextUtils.isEmpty(mTv_address.getText().toString()) || "请选择您预约的地点".equals(mTv_address.getText().toString())) {
                XinToast.showMessage("请选择您预约的地点");
            } else {
                SSEventUtils.sendGetOnEventUxinUrl("c", "submit_appointment_c2b#tel_num=" + CommonGlobal.getMobile(), getPid());
                String createTimeType = "";
                // createTimeType is "1" when the user confirmed an undecided time, "0" for a
                // concrete slot.
                if ("待确认时间".equals(mTv_time.getText().toString())) {
                    createTimeType = "1";
                } else {
                    createTimeType = "0";
                }

                // Longitude is passed before latitude. The shown address text is sent as the place
                // name.
                mSellMakePresenter.requestSubmitVistingData(mSellCarCityId, mDistrictId, mOCollectInfoId, createTimeType,
                        String.valueOf(mHomeNowLongitude),
                        String.valueOf(mHomeNowLatitude), mNowProvinceName,
                        mNowCityName, mNowDistrictName, mNowStreetName,
                        mAddressDetail, mCheckData, mTimeId, mTimeStr,
                        mTv_address.getText().toString(), UserUtils.getUserInfo().getMobile());

            }
        }
    }


    @Override
    public void onBackPressed() {
        // An open search overlay is closed first; only a second back press leaves the page.
        if (mSearch_view.getVisibility() == View.VISIBLE) {
            mSearch_view.cancelAnimate();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setPresenter(SellMakeContract.Presenter presenter) {
        this.mSellMakePresenter = presenter;
    }

    @Override
    public void startLoading() {
        mStatusViewManager.onLoading_light();
    }

    @Override
    public void finishLoading() {
        mStatusViewManager.onSuccess();
    }

    @Override
    public void submitError(String message) {
        XinToast.showMessage(message);
    }

    @Override
    public void toReservationSuccessActivity(C2BReserveSubmitBean c2BReserveSubmitBean, String cityId) {
        Intent intent = new Intent(this, ReservationSuccessActivity.class);
        intent.putExtra("clue_id", mOCollectInfoId);
        intent.putExtra("clue_type", mClueType);
        intent.putExtra("type", mModeType);
        intent.putExtra("mAppointmentTime", c2BReserveSubmitBean.getAppointment_date() + " " + c2BReserveSubmitBean.getAppointment_time());
        if (!TextUtils.isEmpty(c2BReserveSubmitBean.getAppointment_location_name())) {
            // With a location name the address reads name, a full-width comma, then the address;
            // otherwise the address alone.
            intent.putExtra("mAppointmentAddress", c2BReserveSubmitBean.getAppointment_location_name() + "，" + c2BReserveSubmitBean.getAddress());
        } else {
            intent.putExtra("mAppointmentAddress", c2BReserveSubmitBean.getAddress());
        }
        intent.putExtra("mC2BWorkTime", c2BReserveSubmitBean.getC2b_work_time());
        startActivity(intent);
        finish();
    }

    @Override
    public void refreshTime(List<ReservationTimeNewBean> list) {
        // Stored in a static field of the dialog builder, so every dialog built afterwards reads
        // this list.
        ReserveDialog.Builder.sNewBeanList = list;
    }


    @Override
    public String getPid() {
        // Page id attached to every analytics event sent from this page.
        return "u2_17";
    }

    /**
     * Every listener is this activity; onClick dispatches by view id.
     */
    public final void seViewListener() {
        mIv_again_location.setOnClickListener(this);
        mRl_check_address.setOnClickListener(this);
        mRl_sell_time.setOnClickListener(this);
        mTv_consult.setOnClickListener(this);
        mTv_sell_make_info.setOnClickListener(this);
    }

    public final void initReserveDialogBuilder(List<ReserveTimeAvailableBean> list) {
        // A new dialog is built on each tap with no preselected date or time, and the confirm
        // listener is attached to the builder after create.
        ReserveDialog.Builder builder = new ReserveDialog.Builder(this)
                .list(list)
                .date("")
                .time("");
        mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(true);
        builder.setOnConfirmClick(new ReserveDialog.OnConfirmClick() {
            @Override
            public void onConfirm(String reserveData, String reservetime, int timeId, String time_type) {
                // Both values null means the user chose to confirm the time later. mCheckData and
                // mTimeStr then become null, so the "both empty" submit check no longer blocks.
                if (reserveData == null && reservetime == null) {
                    mTv_time.setText("待确认时间");
                    SSEventUtils.sendGetOnEventUxinUrl("c", "time_appointment_c2b#operation=0", getPid());
                } else {
                    // A concrete slot is shown as date, two spaces, time.
                    mTv_time.setText(reserveData + "  " + reservetime);
                    SSEventUtils.sendGetOnEventUxinUrl("c", "time_appointment_c2b#operation=1", getPid());
                }
                mTv_time.setTextColor(Color.parseColor("#333333"));
                mTv_consult.setClickable(true);
                // With no valid address, only the submit label changes; the button state is left
                // as it is.
                if (mIv_address_error.getVisibility() == View.VISIBLE || "请选择您预约的地点".equals(mTv_address.getText().toString())) {
                    mTv_sell_make_info.setText("请选择卖车城市的预约地点");
                } else {
                    mTv_sell_make_info.setBackgroundResource(R.drawable.btn_bg_corner_with_press);
                    mTv_sell_make_info.setClickable(true);
                    mTv_sell_make_info.setText("提交预约");
                }
                mCheckData = reserveData;
                mTimeId = String.valueOf(timeId);
                mTimeStr = reservetime;
                // The fields above are set before the dialog closes, so the submit handler sees
                // the new choice.
                mDialog.dismiss();
            }
        });

    }

    /**
     * 设置AMap一些UI的控制Set up some UI controls of AMap
     */
    public final void setUpMap() {
        // Location icon with a fully transparent accuracy circle and outline.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.mapchoicelive_location_icon));// 设置小蓝点的图标
        myLocationStyle.radiusFillColor(android.graphics.Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        mAMap.setMyLocationStyle(myLocationStyle);
        // setMyLocationEnabled makes the map call activate on this location source, which starts
        // the first location request; AMap's own locate button is hidden in favour of the custom
        // one.
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位

        mAMap.setOnCameraChangeListener(this);
        mAMap.setOnMarkerClickListener(this);
        mGeocoderSearch = new GeocodeSearch(this);
        mGeocoderSearch.setOnGeocodeSearchListener(this);
        // Any touch on the map restores the activity as camera listener, replacing the temporary
        // one set by a search pick.
        mAMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                mAMap.setOnCameraChangeListener(SellMakeInfoActivity.this);
            }
        });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves marker clicks to the map's default handling.
        return false;
    }

    /**
     * 请求拨打电话权限
     */
    @AfterPermissionGranted(2)
    public void requestPhoneCallPermission() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            PhoneCallCommonUtils.callPhone(this, mPhoneCallNumber);
        } else {
            EasyPermissions.requestPermissions(this, "", 2, Manifest.permission.CALL_PHONE);
        }
    }

    @Override
    public void onPermissionsGranted(int i, @androidx.annotation.NonNull List<String> list) {
    }

    @Override
    public void onPermissionsDenied(int i, @androidx.annotation.NonNull List<String> list) {
        // Only for the call permission, and only when it is permanently denied, a dialog points
        // the user to settings for making calls.
        if (i == 2) {
            if (EasyPermissions.somePermissionPermanentlyDenied(getThis(), list)) {
                EnterPermissionDeniedDialog dialog = new EnterPermissionDeniedDialog(this, null);
                dialog.setPermissionText("拨打电话").show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to EasyPermissions, which routes them to the granted or denied
        // callbacks above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
