/*
 * Loads the sites near a given position in a city, shows the first one on a map with its name and
 * address, and stores it as the chosen site when the user confirms. onCreate reads the city, the
 * coordinates and two flags from the intent, binds the views, forwards lifecycle calls to the map
 * view and starts loadSite. setLoading, showSites and showLoadFailed are the SiteContract.SiteView
 * callbacks for the presenter that loadSite creates with this view. showSites fills selectedSite,
 * and the confirm button hands it to confirmSite, which writes the caches and trackers and then
 * notifies SiteNavigator. With hide_back_icon set, the back icon is hidden and the system back key
 * is ignored.
 */
package com.solrino.commonbusiness.site;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.solrino.toastlib.ToastUtils;
import com.solrino.libevent2.EventTracker;
import com.solrino.usedcar.R;
import com.selvovel.autostatistictest.AutoTestStatistics;
import com.selvovel.commonmodules.cache.SiteCache;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.MarkerBean;
import com.selvovel.commonmodules.bean.site.SiteListsBean;
import com.selvovel.commonmodules.bean.site.SiteLonLatBean;
import com.selvovel.commonmodules.utils.DensityUtils2;
import com.selvovel.commonmodules.view.MyMapView;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.dependence.bean.SiteDetailsBean;
import com.selvovel.support.coreutils.system.AppContextHolder;

import java.util.ArrayList;
import java.util.List;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

/**
 * @Description 类描述: 确认门店页面
 */
public class ConfirmSiteActivity extends BaseActivity implements SiteContract.SiteView {
    private RelativeLayout rootLayout;
    private ImageView backButton;
    private LinearLayout contentLayout;
    private MyMapView mapView;
    private TextView nameText;
    private TextView addressText;
    private ImageView iconView;
    private TextView distanceText;
    private TextView tagText;
    private TextView confirmButton;
    private LinearLayout emptyLayout;
    private TextView retryButton;
    /**
     * Taken from the "city_view" extra; while null, loadSite returns at once and no request is
     * made.
     */
    private CityView cityView;
    /**
     * The user's position from the intent, 0.0 when absent. It is passed to the map alongside the
     * site marker and is what confirmSite saves as the site location.
     */
    private double longitude;
    private double latitude;
    /**
     * Stored in SiteLonLatBean as 1 when true and 2 when false.
     */
    private boolean autoLocation;
    /**
     * The first site of the latest successful result; it stays null until showSites receives a
     * non-empty list.
     */
    private SiteDetailsBean selectedSite;
    private SiteContract.SitePresenter presenter;
    private boolean hideBackIcon = false;

    @Override
    public BaseActivity getThis() {
        return getActivity();
    }

    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public boolean openStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The argument must be a SiteContract.SitePresenter, or the cast throws ClassCastException.
     */
    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((SiteContract.SitePresenter) presenter);
    }

    public void bindPresenter(SiteContract.SitePresenter presenter) {

    }

    @Override
    public void initUI() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_site);
        rootLayout = (RelativeLayout) findViewById(R.id.site_root);
        backButton = (ImageView) findViewById(R.id.site_back);
        contentLayout = (LinearLayout) findViewById(R.id.site_content);
        mapView = (MyMapView) findViewById(R.id.site_map);
        nameText = (TextView) findViewById(R.id.site_name);
        addressText = (TextView) findViewById(R.id.site_address);
        iconView = (ImageView) findViewById(R.id.site_icon);
        distanceText = (TextView) findViewById(R.id.site_distance);
        tagText = (TextView) findViewById(R.id.site_tag);
        confirmButton = (TextView) findViewById(R.id.site_confirm);
        emptyLayout = (LinearLayout) findViewById(R.id.site_error_layout);
        retryButton = (TextView) findViewById(R.id.site_retry);
        // The root layout is registered with the status layout so that setLoading can switch it
        // between the LOADING and CONTENT states.
        mStatusLayout.addArbitraryViewToStatusView(rootLayout);
        mStatusLayout.setIsShowContentViewInLoadingValue(true);
        // The map view gets onCreate here with the saved state; the overrides below forward
        // onResume, onPause, onDestroy and onSaveInstanceState to it.
        mapView.onCreate(savedInstanceState);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedSite is read at click time, so confirmSite receives whatever showSites
                // last stored.
                confirmSite(selectedSite);
            }
        });
        // Extras read here: "city_view", "longitude", "latitude", "auto_location" and
        // "hide_back_icon"; without an intent all of them keep their field defaults.
        if (getIntent() != null) {
            cityView = getIntent().getParcelableExtra("city_view");
            longitude = getIntent().getDoubleExtra("longitude", 0.0);
            latitude = getIntent().getDoubleExtra("latitude", 0.0);
            autoLocation = getIntent().getBooleanExtra("auto_location", false);
            hideBackIcon = getIntent().getBooleanExtra("hide_back_icon", false);
        }
        if (hideBackIcon) {
            backButton.setVisibility(View.GONE);
        }
        loadSite();
    }

    /**
     * Used both for the first load and as the retry action. Both panels are hidden before the
     * query so that neither stale content nor the error view shows while the request runs. A new
     * presenter is created on every call.
     */
    private void loadSite() {
        if (cityView == null) {
            return;
        }
        contentLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        presenter = new SitePresenterImpl(this);
        // The request carries the city id, the intent coordinates and a true flag.
        presenter.loadSites(cityView.getCityid(), longitude, latitude, true);
        // The padding is 15dp on every side, with the status bar height added on top, because
        // openStatusBar returns true. At 3x density with a 72px status bar, this gives 45px on the
        // sides and bottom and 117px on top. The value is set fresh each call, not added to the
        // old one.
        backButton.setPadding(DensityUtils2.dp2px(this, 15.0f), DensityUtils2.dp2px(this, 15.0f) + mStatusBarManager.getStatusBarHeight(), DensityUtils2.dp2px(this, 15.0f), DensityUtils2.dp2px(this, 15.0f));
    }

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
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // While the back icon is hidden, the system back key is swallowed as well.
        if (hideBackIcon) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
        } else {
            mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        }
    }

    /**
     * Three outcomes: a null bean shows the error panel, an empty or null list shows a toast plus
     * the error panel, and otherwise the first site becomes selectedSite and fills the map and the
     * card.
     */
    @Override
    public void showSites(SiteListsBean bean) {
        if (bean != null) {
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            List<SiteDetailsBean> beanList = bean.getList();
            if (beanList != null && beanList.size() > 0) {
                selectedSite = beanList.get(0);
                double site_lon = 0;
                double site_lat = 0;
                // Coordinates arrive as strings. If either fails to parse, including when it is
                // null, that value stays 0, and the zero checks below then skip the marker and the
                // map centring.
                try {
                    site_lon = Double.valueOf(selectedSite.getLongitude());
                    site_lat = Double.valueOf(selectedSite.getLatitude());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ArrayList<MarkerBean> markerList = new ArrayList<>();
                // Zero on either axis counts as no position, so markerList can be empty when it is
                // passed to showMarkers.
                if (site_lon != 0 && site_lat != 0) {
                    MarkerBean markerBean = new MarkerBean();
                    markerBean.setId("1");
                    markerBean.setLat(String.valueOf(site_lat));
                    markerBean.setLng(String.valueOf(site_lon));
                    markerBean.setSite_type(selectedSite.getSite_type());
                    markerList.add(markerBean);
                }
                mapView.setShowMode(true);
                mapView.showMarkers(markerList, new LatLng(latitude, longitude));
                // Site type "1" is drawn as a district by city and district name instead of being
                // centred on a point. Other types are centred on the site only when both
                // coordinates are non-zero.
                if ("1".equals(selectedSite.getSite_type())) {
                    mapView.showDistrict(selectedSite.getCity_name(), selectedSite.getDistrict_name());
                } else if (site_lon != 0 && site_lat != 0) {
                    mapView.setMapCenter(new LatLng(site_lat, site_lon));
                }
                nameText.setText(selectedSite.getName());
                // For site type "1" the icon, distance and tag are hidden and the address may gain
                // a store count; other types show all three along with the site's distance text.
                if ("1".equals(selectedSite.getSite_type())) {
                    iconView.setVisibility(View.GONE);
                    distanceText.setVisibility(View.GONE);
                    tagText.setVisibility(View.GONE);
                    String site_nums = selectedSite.getSite_nums();
                    String addressStr = selectedSite.getAddress();
                    // With address "X" and site_nums "3", the text becomes "X  共3家门店"; an empty,
                    // null or "0" count leaves the address unchanged.
                    if (!TextUtils.isEmpty(site_nums) && !site_nums.equals("0")) {// 门店个数不为空且不为0时才显示门店个数
                        addressStr += "  共" + site_nums + "家门店";
                    }
                    addressText.setText(addressStr);
                } else {
                    iconView.setVisibility(View.VISIBLE);
                    distanceText.setVisibility(View.VISIBLE);
                    tagText.setVisibility(View.VISIBLE);
                    addressText.setText(selectedSite.getAddress());
                    distanceText.setText(selectedSite.getDistance());
                }
            } else {
                ToastUtils.show("没有门店");
                showEmpty();
            }
        } else {
            showEmpty();
        }
    }

    @Override
    public void showLoadFailed() {
        showEmpty();
    }

    /**
     * The saved location is the intent position, not the site's coordinates, tagged 1 for
     * automatic location and 2 otherwise. The site id and type go to the event trackers, then the
     * site and the location are cached under the city id. The cache writes come before
     * notifySiteSelected, so they are already in place when it runs.
     */
    private void confirmSite(SiteDetailsBean siteDetailsBean) {
        SiteLonLatBean siteLonLatBean = new SiteLonLatBean(longitude, latitude, autoLocation ? 1 : 2);
        EventTracker.getInstance(AppContextHolder.getContext().getApplicationContext()).setSiteId(siteDetailsBean.getSite_id());
        EventTracker.getInstance(AppContextHolder.getContext().getApplicationContext()).setSiteType(siteDetailsBean.getSite_type());
        AutoTestStatistics.getInstance(AppContextHolder.getContext().getApplicationContext()).setSiteId(siteDetailsBean.getSite_id());
        SiteCache.saveSite(cityView.getCityid(), siteDetailsBean);
        SiteCache.saveSiteLocation(cityView.getCityid(), siteLonLatBean);
        SiteNavigator.notifySiteSelected(cityView);
    }

    /**
     * A new retry listener replaces the earlier one each time; tapping it reruns loadSite with a
     * new presenter.
     */
    private void showEmpty() {
        contentLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSite();
            }
        });
    }
}
