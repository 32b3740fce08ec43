/*
 * Wraps an AMap location client in a lazily created singleton whose constructor configures
 * location and starts it at once. Each result reaches locationListener. A fix with a non-empty
 * city is cached in MMKV under "AMAP_LOCATION", reported to the event and statistics managers,
 * stops location and goes to the single registered OnBDLocationListener. Any other result stops
 * location and reports its error text instead. registerLocationListener adapts an
 * OnLocationSuccessListener into that one listener slot and restarts location, so each new
 * registration replaces the previous one.
 */
package com.selvovel.commonmodules.location;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tencent.mmkv.MMKV;
import com.solrino.libevent2.EventManager;
import com.solrino.toastlib.XinToast;
import com.selvovel.autostatistictest.AutoStatisticManager;
import com.selvovel.commonmodules.listener.OnBDLocationListener;
import com.selvovel.modules.dependence.bean.LocationInfo;
import com.selvovel.modules.dependence.interfaces.OnLocationSuccessListener;
import com.selvovel.support.coreutils.system.Utils;

/**
 * desc: 高德地图获取位置（单例，创建时即启动定位）
 */
public class LocationAmap {
    /**
     * Created on the first getInstance call and shared by every static helper below.
     */
    public static LocationAmap instance;
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    public OnBDLocationListener listener;

    /**
     * Building the object starts location right away, so the first getInstance call also starts a
     * location request.
     */
    public LocationAmap() {
        initLocation();
    }

    /**
     * The outer null check skips the lock once the instance exists, and the inner check stops two
     * racing threads from both constructing one.
     */
    public static LocationAmap getInstance() {
        if (instance == null) {
            synchronized (LocationAmap.class) {
                if (instance == null) {
                    instance = new LocationAmap();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public final void initLocation(){
        //初始化client
        locationClient = new AMapLocationClient(Utils.getApp().getApplicationContext());
        // The option object is kept in a field because startLocation applies it again before each
        // start.
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        // Location starts during construction, before any listener has been registered.
        startLocation();
    }

    /**
     * 默认的定位参数
     */
    public final AMapLocationClientOption getDefaultOption(){
        // Continuous mode with a 2000 ms interval, but the listener stops the client after the
        // first result, so each start normally gives one callback.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setGpsFirst(false);
        //可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setHttpTimeOut(30000);
        //可选，设置定位间隔。默认为2秒
        mOption.setInterval(2000);
        //可选，设置是否返回逆地理地址信息。默认是true
        mOption.setNeedAddress(true);
        //可选，设置是否单次定位。默认是false
        mOption.setOnceLocation(false);
        //可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        mOption.setOnceLocationLatest(false);
        //可选，设置网络定位请求的协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //可选，设置是否使用传感器。默认是false
        mOption.setSensorEnable(false);
        //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setWifiScan(true);
        //可选，设置是否使用缓存定位，默认为true
        mOption.setLocationCacheEnable(true);
        //可选，设置逆地理信息的语言，默认值为默认语言（根据所在地区选择语言）
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return mOption;
    }

    /**
     * One listener serves every start. It always stops the client, whether the result succeeds or
     * fails.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A result with no city name counts as a failure, even when it carries coordinates.
            if(amapLocation != null && !TextUtils.isEmpty(amapLocation.getCity())){
                MMKV.defaultMMKV().encode("AMAP_LOCATION", amapLocation);
                EventManager.getInstance(Utils.getApp().getApplicationContext()).setLocation(amapLocation.getLongitude(), amapLocation.getLatitude(), "2");
                AutoStatisticManager.getInstance(Utils.getApp().getApplicationContext()).location(amapLocation.getLongitude(), amapLocation.getLatitude(), "2");
                // Location is stopped before the listener runs, so a listener that throws cannot
                // leave the client running.
                stopLocation();
                if(listener != null){
                    // Exceptions from the success listener are caught so they do not escape into
                    // the location client's callback.
                    try{
                        listener.onReceiveLocation(amapLocation);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }else{
                stopLocation();
                // Stays empty when the client delivers a null location.
                String errorInfo="";
                if(amapLocation != null ){
                    errorInfo = amapLocation.getErrorInfo();
                }
                if(listener != null){
                    listener.onLocationFailure(errorInfo);
                }
            }
        }
    };

    /**
     * 启动定位
     */
    public void startLocation(){
        // The stored option is applied again before each start, so every restart uses the default
        // settings.
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 停止定位定位  必须在定位使用完成之后调用
     */
    public void stopLocation(){
        //停止定位
        locationClient.stopLocation();
    }

    /**
     * 注册定位响应监听
     */
    public void registerLocationReceivedListner(OnBDLocationListener listener){
        // Only one listener is held, and a new registration overwrites the old one.
        this.listener = listener;
    }

    /**
     * 获取位置信息
     */
    public static void getLocationInfo(OnLocationSuccessListener listener){
        // Same as registerLocationListener.
        registerLocationListener(listener);
    }

    /**
     * 获取定位信息
     * @param locationSuccessListener  定位成功后进行的一些操作
     */
    public static void registerLocationListener(final OnLocationSuccessListener locationSuccessListener) {
        // Turns the raw AMapLocation into a LocationInfo holding city, province, district,
        // latitude and longitude.
        OnBDLocationListener bdLocationListener = new OnBDLocationListener() {
            @Override
            public void onReceiveLocation(AMapLocation amapLocation) {
                try {
                    // A null location shows a toast and returns without notifying the success
                    // listener and without reaching the stopLocation call below.
                    if (amapLocation == null) {
                        XinToast.showMessage("定位失败");
                        return;
                    }
                    LocationInfo locationInfo = new LocationInfo();
                    String cityName = amapLocation.getCity();
                    String provinceName = amapLocation.getProvince();//省信息
                    String district = amapLocation.getDistrict();//区
                    double lat = amapLocation.getLatitude();//纬度
                    double lng = amapLocation.getLongitude();//经度
                    locationInfo.setCity(cityName);
                    locationInfo.setProvince(provinceName);
                    locationInfo.setDistrict(district);
                    locationInfo.setLatitude(lat);
                    locationInfo.setLongitude(lng);
                    if(locationSuccessListener != null){
                        locationSuccessListener.onLocationSuccess(locationInfo);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even after a caught exception, so location is stopped once more after a
                // success.
                LocationAmap.getInstance().stopLocation();
            }

            @Override
            public void onLocationFailure(String errorInfo) {
                if(locationSuccessListener != null){
                    locationSuccessListener.onLocationFailure(errorInfo);
                }
            }
        };
        // The listener is registered before starting, so the first result of this start reaches
        // it.
        LocationAmap.getInstance().registerLocationReceivedListner(bdLocationListener);
        LocationAmap.getInstance().startLocation();
    }

}
