/*
 * Runs the buy-car city picker screen. onCreate reads the intent extras, builds the presenter,
 * sets up the views and starts loading. The presenter's constructor must call setPresenter, since
 * mPresenter is used right after. Presenter callbacks then fill mAdapter with the city list,
 * side-bar letters, districts and the located city. Every way of choosing a city, whether a list
 * tap, a search result or the GPS row, ends in chooseCity, which saves the city and finishes.
 * finish always returns RESULT_OK with the launching intent.
 */
package com.solrino.commonbusiness.city.buycarcity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.solrino.commonbusiness.R;
import com.solrino.commonbusiness.city.buycarcity.bean.CommonBuyCarCityDistrictsBean;
import com.solrino.commonbusiness.city.buycarcity.buycaradapter.CommonBuyCarCityChooseAdapter;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.view.SideBar;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.ArrayList;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

/**
 * The buy-car city picker (route chooseCity): hot cities, the districts of the current city, the
 * located city and the A-Z list. A chosen city is saved as the app's city and the caller gets
 * RESULT_OK with "isCityChanged". With "auto_select_location_city" (first start) a located city
 * that the list knows is chosen at once.
 */
public class CommonBuyCarCityChooseActivity extends BaseActivity implements CommonBuyCarCityChooseContract.View,
        CommonBuyCarCityChooseAdapter.iOnClickItemListener {

    public static final int REQUEST_CODE_SEARCH = 1;

    public TopBarLayout mTopBar;
    public ViewGroup vgContainer;
    public RecyclerView mRecyclerView;
    public LinearLayoutManager mLayoutManager;
    public SideBar mSideBar;
    public CommonBuyCarCityChooseAdapter mAdapter;
    public CommonBuyCarCityChooseContract.Presenter mPresenter;

    public String origin;
    public boolean autoSelectLocationCity;
    public boolean isCityChanged;
    public CityView mLocationCity;
    public String carTotal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_buycar_city_choose_activity);
        // origin is passed on to the search screen when it is opened.
        origin = getIntent().getStringExtra("origin");
        autoSelectLocationCity = getIntent().getBooleanExtra("auto_select_location_city", false);
        new CommonBuyCarCityChoosePresenter(this);
        // initUI runs before start, so mAdapter, mSideBar and the status layout exist before the
        // presenter reports anything.
        initUI();
        mPresenter.start();
        CityView current = CityInfoProvider.getCityView(getThis());
        // Districts are fetched only when a saved city with a usable id exists.
        if (current != null && isCityidCorrect(current.getCityid())) {
            mPresenter.requestCityDistricts(current.getCityid(), current.getDistrictid());
        }
    }

    @Override
    public void initUI() {
        mTopBar = findViewById(R.id.top_bar);
        vgContainer = findViewById(R.id.vg_container);
        mRecyclerView = findViewById(R.id.rv_city_list);
        mSideBar = findViewById(R.id.sideBar);
        CommonSimpleTopBar topBar = mTopBar.getCommonSimpleTopBar().setTitleText("选择城市")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        // Hidden when auto-selecting, matching onBackPressed, so neither the top bar nor the back
        // key can close the screen without a city.
        if (autoSelectLocationCity) {
            topBar.setLeftButtonUnVisible();
        }
        findViewById(R.id.tv_city_search).setOnClickListener(this);

        // mStatusLayout comes from BaseActivity; a reload from the error page asks the presenter
        // for the list again.
        mStatusLayout.addArbitraryViewToStatusView(vgContainer);
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                mPresenter.requestData();
            }
        });

        mAdapter = new CommonBuyCarCityChooseAdapter(this);
        mAdapter.setOnClickItemListener(this);
        // Placeholder text for the GPS row until setLocationCityName reports a result.
        mAdapter.setGpsCity("正在定位中...");
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mSideBar.setRlView((RelativeLayout) findViewById(R.id.rl_dialog));
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // getPositionForSection gives -1 for a letter with no row, and such touches do not
                // scroll; an offset of 0 puts the matched row at the top.
                int position = mAdapter.getPositionForSection(s);
                if (position >= 0) {
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_city_search) {
            DefaultUriRequest request = new DefaultUriRequest(this, XRouterConstant.getUri("buyCarCitySearch", "/buyCarCitySearch"));
            request.putExtra("origin", origin);
            // The request code ties the search result to onActivityResult below.
            request.activityRequestCode(REQUEST_CODE_SEARCH);
            request.start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty search leaves the picker open.
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == Activity.RESULT_OK && data != null) {
            CityView city = data.getParcelableExtra("city_view");
            if (city != null) {
                chooseCity(city);
            }
        }
    }

    /**
     * Saves the city as the app's city and closes; isCityChanged tells the caller whether the city
     * id differs from the one saved before.
     */
    public final void chooseCity(CityView city) {
        CityView saved = CityInfoProvider.getCityView(getThis());
        // TextUtils.equals tolerates null ids, and having no saved city counts as a change.
        // Example: a saved id of 12 and a chosen id of 12 with another district keeps
        // isCityChanged false.
        if (saved == null || !TextUtils.equals(saved.getCityid(), city.getCityid())) {
            isCityChanged = true;
        }
        // An empty search city id falls back to the city id before saving.
        if (TextUtils.isEmpty(city.getSearch_cityid())) {
            city.setSearch_cityid(city.getCityid());
        }
        // The city is stored before finish runs, so it is in place by the time the result is
        // delivered.
        SPUtils.saveChoosedCity(getThis(), city);
        SPUtils.setFirstTimeChangeCity(getThis());
        finish();
    }

    @Override
    public void finish() {
        // Reuses the launching intent as the result data, so the caller gets its own extras back
        // plus isCityChanged. Leaving by the back key or the top bar also passes through here and
        // returns RESULT_OK, with isCityChanged still false.
        Intent data = getIntent();
        data.putExtra("isCityChanged", isCityChanged);
        setResult(RESULT_OK, data);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // At first start a city must be chosen before the app can go on.
        if (autoSelectLocationCity) {
            return;
        }
        super.onBackPressed();
    }

    public final boolean isCityidCorrect(String cityid) {
        // Example: null, empty, "0" and "1" are rejected, and "201" is accepted.
        return !TextUtils.isEmpty(cityid) && !"0".equals(cityid) && !"1".equals(cityid);
    }

    @Override
    public void getItemView(CityView cityView) {
        // List, hot and district taps all end in chooseCity with the tapped city.
        chooseCity(cityView);
    }

    @Override
    public void getHotItemView(CityView hotCityView) {
        chooseCity(hotCityView);
    }

    @Override
    public void getDistrictItemView(CityView areaCityView) {
        chooseCity(areaCityView);
    }

    @Override
    public void getGPSItemView() {
        // A usable located city is chosen at once. Otherwise the row is reset to retrying and the
        // presenter checks location again, with the outcome coming back through
        // setLocationCityName.
        if (mLocationCity != null && isCityidCorrect(mLocationCity.getCityid())) {
            chooseCity(mLocationCity);
        } else {
            mAdapter.retryGpsCity();
            mPresenter.checkLocation();
        }
    }

    @Override
    public void setPresenter(CommonBuyCarCityChooseContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onLoadingStart() {
        // The loading page only covers an empty list, so a reload does not hide cities already
        // shown; onFailure below follows the same rule.
        if (mAdapter.getItemCount() == 0) {
            mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
        }
    }

    @Override
    public void onLoadingFinsh() {
        // Always shows the content view, whatever status was showing before.
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
    }

    @Override
    public void onFailure() {
        if (mAdapter.getItemCount() == 0) {
            mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
        }
    }

    @Override
    public void setCityListData(ArrayList<CityView> allCityList, ArrayList<String> letters) {
        if (letters != null && letters.size() > 0) {
            // A null or empty letter list leaves the side bar's previous letters in place.
            mSideBar.setLetter(letters.toArray(new String[letters.size()]));
        }
        mAdapter.setmBuyCarCityBean(allCityList);
    }

    @Override
    public void setLocationCityName(CityView cityView) {
        mLocationCity = cityView;
        mAdapter.setmIsClickGpsInfo(true);
        // A null city means location failed, so the row offers a retry and shows the failure text.
        if (cityView == null) {
            mAdapter.isGpsSuccess(false);
            mAdapter.setGpsCity("重新定位");
            mAdapter.setGpsCityInfo("定位失败，请开启定位服务");
        } else {
            mAdapter.isGpsSuccess(true);
            // A missing district name is replaced by an empty string, so the row shows the city
            // name alone.
            String district = TextUtils.isEmpty(cityView.getDistrictname()) ? "" : cityView.getDistrictname();
            mAdapter.setGpsCity(cityView.getCityname() + district);
            mAdapter.setGpsCityInfo("GPS定位");
        }
        mAdapter.notifyDataSetChanged();
        // Auto-selection needs both the first-start flag and a usable id; otherwise the user must
        // pick from the list.
        if (cityView != null && autoSelectLocationCity && isCityidCorrect(cityView.getCityid())) {
            chooseCity(cityView);
        }
    }

    @Override
    public void setCarTotal(String total) {
        carTotal = total;
    }

    @Override
    public void cityDistrictsList(CommonBuyCarCityDistrictsBean districtsBean) {
        // The adapter always gets a list, which is empty when the bean or its lists are null.
        ArrayList<CityView> districts = new ArrayList<>();
        if (districtsBean != null && districtsBean.getLists() != null) {
            districts.addAll(districtsBean.getLists());
        }
        mAdapter.setCityDistrictsList(districts);
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
