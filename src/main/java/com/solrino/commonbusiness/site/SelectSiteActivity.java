/*
 * Shows a screen for picking a service point within the city passed in the intent extra
 * "city_view". onCreate binds the views, sizes the draggable bottom panel, checks GPS and location
 * permission, and then has loadCityData ask a SitePresenterImpl for the city's sites, which come
 * back through the SiteView callbacks setLoading, showSites and showLoadFailed. Tapping a row goes
 * to selectSite, which records the site in the tracking singletons and SiteCache and then calls
 * SiteNavigator. A LocationSuccessEvent from the event bus can instead jump straight to the
 * confirm screen, but only while autoSelectEnabled is still true and the located city matches
 * cityView.
 */
package com.solrino.commonbusiness.site;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.sankuai.waimai.router.Router;
import com.tencent.mmkv.MMKV;
import com.solrino.event.site.LocationSuccessEvent;
import com.solrino.libevent2.EventTracker;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.selvovel.autostatistictest.AutoTestStatistics;
import com.selvovel.commonmodules.cache.SiteCache;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingDialog;
import com.selvovel.commonmodules.bean.site.SiteListsBean;
import com.selvovel.commonmodules.bean.site.SiteLonLatBean;
import com.selvovel.commonmodules.utils.DensityUtils2;
import com.selvovel.commonmodules.utils.EventLogger;
import com.selvovel.commonmodules.view.scrolllayout.ContentListView;
import com.selvovel.commonmodules.view.scrolllayout.ScrollLayout;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.dependence.bean.SiteDetailsBean;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.service.react.ReactEventService;
import com.selvovel.support.coreutils.display.ScreenUtils;
import com.selvovel.support.coreutils.system.AppContextHolder;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

/**
 * 选择服务店
 */
public class SelectSiteActivity extends BaseActivity implements SiteContract.SiteView {

    /**
     * Fine and coarse location are checked together by EasyPermissions.hasPermissions in
     * checkLocationPermission.
     */
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    //根布局
    private RelativeLayout rootLayout;
    //底部布局
    private ScrollLayout scrollLayout;
    //站点列表
    private ContentListView siteListView;
    //按钮
    private TextView locationButton;
    //错误
    private LinearLayout errorLayout;
    //重试
    private TextView retryButton;
    //城市名
    private TextView cityNameText;
    //返回
    private ImageView backButton;
    //文字提示
    private TextView tipText;
    //城市信息JavaBean
    private CityView cityView;

    /**
     * A new presenter is created on every loadCityData call, including each retry from the error
     * view.
     */
    private SitePresenterImpl sitePresenter;
    /**
     * Rebuilt on each showSites call that has a non-null list.
     */
    private SiteAdapter siteAdapter;

    /**
     * The site from the most recent row tap.
     */
    private SiteDetailsBean selectedSite;

    //是否执行自动选择逻辑
    private boolean autoSelectEnabled = true;
    //是否隐藏返回键

    private boolean hideBackIcon = false;
    /**
     * Built on the first showPermissionDialog call and reused after that.
     */
    private LoadingDialog permissionDialog;

    @Override
    public BaseActivity getThis() {
        return getActivity();
    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast throws ClassCastException for any object that is not a
        // SiteContract.SitePresenter.
        setView((SiteContract.SitePresenter) presenter);
    }

    public BaseActivity getActivity() {
        return SelectSiteActivity.this;
    }

    public void setView(SiteContract.SitePresenter sitePresenter) {

    }

    @Override
    public boolean openStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_site);
        // Registration goes through the router service found at "/react_event". If that service is
        // absent, this activity is not registered and locationSuccess gets no events. onDestroy
        // unregisters through the same lookup.
        ReactEventService reactEventService = Router.getService(ReactEventService.class, "/react_event");
        if (reactEventService != null) {
            reactEventService.registerEventBus(this);
        }
        rootLayout = (RelativeLayout) findViewById(R.id.site_root);
        backButton = (ImageView) findViewById(R.id.site_back);
        scrollLayout = (ScrollLayout) findViewById(R.id.site_scroll_layout);
        cityNameText = (TextView) findViewById(R.id.site_city_name);
        locationButton = (TextView) findViewById(R.id.site_locate_button);
        tipText = (TextView) findViewById(R.id.site_tip);
        siteListView = (ContentListView) findViewById(R.id.site_list);
        errorLayout = (LinearLayout) findViewById(R.id.site_error_layout);
        retryButton = (TextView) findViewById(R.id.site_retry);

        // Attaches the root layout to the status layout so that the LOADING and CONTENT states set
        // in setLoading apply to it.
        mStatusLayout.addArbitraryViewToStatusView(rootLayout);
        // Keeps the content visible while the loading state is shown.
        mStatusLayout.setIsShowContentViewInLoadingValue(true);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SiteNavigator.startLocate(getActivity(),cityView);
            }
        });

        //UI拖动比例
        int width = ScreenUtils.getScreenWidth();
        // The panel's offsets are in pixels: 60dp from the top when fully open, and screen height
        // minus screen width minus 40 for the other limit. On a 1080x2340 screen that limit is
        // 2340 - 1080 - 40 = 1220 px.
        int height = ScreenUtils.getScreenHeight();
        int top = DensityUtils2.dp2px(this, 60);
        scrollLayout.setMinOffset(top,this);
        scrollLayout.setMaxOffset(height - width - 40,this);
        scrollLayout.setToOpen();
        //禁止水平滚动
        scrollLayout.setAllowHorizontalScroll(false);
        // Runs before the intent extras are read, since it uses none of them.
        checkLocationPermission();
        if (getIntent() != null) {
            // If the extra is missing, cityView stays null and loadCityData returns without
            // loading anything.
            cityView = getIntent().getParcelableExtra("city_view");
            hideBackIcon = getIntent().getBooleanExtra("hide_back_icon",false);
        }
        // Adds the status bar height to the 15dp top padding so that the back icon sits below the
        // status bar.
        backButton.setPadding(DensityUtils2.dp2px(this, 15), DensityUtils2.dp2px(this, 15) + mStatusBarManager.getStatusBarHeight(), DensityUtils2.dp2px(this, 15), DensityUtils2.dp2px(this, 15));
        if (hideBackIcon){
            backButton.setVisibility(View.GONE);
        }
        loadCityData();

    }

    /**
     * 加载城市数据
     */
    private void loadCityData() {
        // Without a city, no request is made and both layouts keep their inflated visibility.
        if (cityView == null) return;
        // Hides both the list panel and the error view while the request runs. showSites or
        // showSiteError then shows exactly one of them.
        scrollLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        cityNameText.setText(cityView.getCityname());
        sitePresenter = new SitePresenterImpl(this);
        // The result arrives through showSites or showLoadFailed.
        sitePresenter.loadSites(cityView.getCityid(), 0, 0, false);
    }

    @Override
    public void initUI() {
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        ReactEventService reactEventService = Router.getService(ReactEventService.class, "/react_event");
        if (reactEventService != null) {
            reactEventService.unRegisterEventBus(this);
        }

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        //如果是需要隐藏返回键，则直接返回
        if (hideBackIcon) return;
        super.onBackPressed();
    }

    @Override
    public void setLoading(boolean isShow) {
        // Maps the presenter's loading flag onto the status layout state.
        if (isShow) {
            mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
        } else {
            mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        }
    }

    @Override
    public void showSites(SiteListsBean response) {
        // A null response goes straight to the error view.
        if (response != null) {
            scrollLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            final List<SiteDetailsBean> siteList = response.getList();
            if (siteList != null) {
                // For a city with 12 sites, the tip reads "也可直接从<city>的12家服务点中选择". A non-null
                // empty list takes this path too and shows 0.
                tipText.setText("也可直接从" + cityView.getCityname() + "的" + siteList.size() + "家服务点中选择");
                siteAdapter = new SiteAdapter(getActivity(), siteList);
                siteListView.setAdapter(siteAdapter);
                siteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        EventLogger.logEvent("c", "nearby_store_click", "u2_175");
                        // Once a row has been tapped, a later location event can no longer
                        // redirect to the confirm screen.
                        autoSelectEnabled = false;
                        // The position indexes directly into the list that was given to the
                        // adapter.
                        selectedSite = siteList.get(position);
                        selectSite(selectedSite);
                    }
                });
                siteListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        // Any change in scroll state, including the start of a drag, counts as the
                        // user choosing by hand and turns auto-selection off.
                        autoSelectEnabled = false;
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
                });
            } else {
                // Only a null list reaches here. It shows a toast and then the error view.
                ToastUtils.show("没有门店");
                showSiteError();
            }
        } else {
            //无数据
            showSiteError();
        }
    }

    @Override
    public void showLoadFailed() {
        showSiteError();
    }

    private void selectSite(SiteDetailsBean site) {
        // If either coordinate is null or not numeric, the parse throws and is caught. Any value
        // not yet parsed stays 0, and the site is still saved.
        double lng = 0f;
        double lat = 0f;
        try {
            lng = Double.valueOf(site.getLongitude());
            lat = Double.valueOf(site.getLatitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
        SiteLonLatBean siteLonLatBean = new SiteLonLatBean(lng, lat, 2);
        // The tracking singletons receive the site id and type before the cache is written.
        EventTracker.getInstance(AppContextHolder.getApp().getApplicationContext()).setSiteId(site.getSite_id());
        EventTracker.getInstance(AppContextHolder.getApp().getApplicationContext()).setSiteType(site.getSite_type());
        AutoTestStatistics.getInstance(AppContextHolder.getApp().getApplicationContext()).setSiteId(site.getSite_id());
        // The site and its coordinates are cached under the current city id. cityView is non-null
        // here because a list can only be loaded after loadCityData has checked it.
        SiteCache.saveSite(cityView.getCityid(), site);
        SiteCache.saveSiteLonLat(cityView.getCityid(), siteLonLatBean);
        // This runs last, after the cache already holds the new site and its coordinates.
        SiteNavigator.notifySiteSelected(cityView);
    }

    private void showSiteError() {
        scrollLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);

        // The listener is set again each time the error view appears. Retry reruns loadCityData,
        // which hides the error view and makes a new request.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCityData();
            }
        });
    }

    /**
     * Delivered on the main thread. Priority 1 puts it ahead of lower-priority subscribers to the
     * same event in the same thread mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void locationSuccess(LocationSuccessEvent locationSuccessEvent) {
        // Every condition must hold: the event reports success, the activity is neither destroyed
        // nor finishing, and the user has not tapped or scrolled the list.
        if (locationSuccessEvent != null && locationSuccessEvent.isLocationSuccess() && !this.isDestroyed() && !this.isFinishing() && autoSelectEnabled) {
            // Compares the stored "locationCityID" with the displayed city's id. A missing city,
            // an empty stored id, or a different city returns without navigating.
            if (cityView == null || TextUtils.isEmpty(MMKV.defaultMMKV().getString("locationCityID", "")) || !MMKV.defaultMMKV().getString("locationCityID", "").equals(cityView.getCityid())) {
                return;
            }
            // Reads the last location stored under the MMKV key "AMAP_LOCATION".
            AMapLocation loc = MMKV.defaultMMKV().decodeParcelable("AMAP_LOCATION", AMapLocation.class);
            double lng = loc.getLongitude();
            double lat = loc.getLatitude();
            // Opens the confirm screen with the located coordinates, then finishes this activity
            // so it does not remain behind it.
            SiteNavigator.openConfirmSite(getActivity(), cityView, lng, lat, true,false);
            finish();
        }
    }

    private void checkLocationPermission() {
        // With GPS off, the dialog uses type 1 and leads to location settings. With GPS on but
        // permission missing, it uses type 2 and leads to this app's settings page. With both in
        // place, onPermissionGranted runs.
        LocationManager locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gpsEnabled) {
            if (EasyPermissions.hasPermissions(this, LOCATION_PERMISSIONS)) {
                onPermissionGranted();
            } else {
                showPermissionDialog("为推荐距您最近的服务点，请允许我们使用您的位置信息", 2);
            }
        } else {
            showPermissionDialog("为推荐距您最近的服务点，请允许我们使用您的位置信息", 1);
        }
    }

    private void showPermissionDialog(String title, int type) {
        // The dialog and its click handlers are built only once. Later calls just show the
        // existing dialog again.
        if (permissionDialog == null) {
            permissionDialog = new LoadingDialog(this, R.style.umeng_socialize_popup_dialog);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View layout = inflater.inflate(R.layout.dialog_location_permission, null);
            TextView mTitleTv = (TextView) layout.findViewById(R.id.title_content);
            TextView sureTv = (TextView) layout.findViewById(R.id.allow_textView);
            TextView cancelTv = (TextView) layout.findViewById(R.id.not_allow_textView);
            sureTv.setText("允许");
            cancelTv.setText("不允许");
            if (mTitleTv != null && !TextUtils.isEmpty(title)) {
                mTitleTv.setText(title);
            }
            sureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed before any settings screen is launched, so it is not
                    // left open behind that screen.
                    permissionDialog.dismiss();
                    switch (type) {
                        case 1:
                            openLocationSettings();
                            break;
                        case 2:
                            openAppSettings();
                            break;
                    }
                }
            });
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    permissionDialog.dismiss();
                }
            });
            // The inflated layout fills the whole dialog.
            permissionDialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        permissionDialog.show();
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI with this app's package name opens this app's details page in system
        // settings.
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    private void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

    private void onPermissionGranted() {

    }

}
