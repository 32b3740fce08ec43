/*
 * Shows a city picker grouped under letter headings, with a "current location" row at the top and
 * a letter side bar for jumping between sections. afterInjectView reads the preselected city and
 * the result mode from the intent, registers with the event bus, and calls initCityList.
 * initCityList wires the adapter and side bar, then requests the city list. When the list arrives,
 * cityItems is filled and, when needed, locateCity resolves the current city from stored
 * coordinates. A tap on a city either posts it through CityChangeNotifier or returns it as the
 * activity result, then closes the screen.
 */
package com.selvovel.dbm.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.dbm.base.AppDataManager;
import com.selvovel.dbm.base.BaseActivity;
import com.selvovel.dbm.base.BaseActivity2;
import com.selvovel.dbm.b.EventBus;
import com.selvovel.dbm.city.CityChangeNotifier;
import com.selvovel.dbm.api.ApiUrls;
import com.selvovel.dbm.http.HttpRequest;
import com.selvovel.dbm.http.SimpleCacheCallback;
import com.selvovel.dbm.utils.ListUtils;
import com.selvovel.dbm.utils.ToastUtil;
import com.selvovel.dbm.model.AppConfig;
import com.selvovel.dbm.model.entity.response.CityEntity;
import com.selvovel.dbm.ui.a.CityAdapter;
import com.selvovel.dbm.ui.view.SideBar;
import com.selvovel.dbm.ui.view.recyclerview.PinnedSectionRecycleView;
import com.selvovel.dbmbase.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Lifecycle overrides at the end report start, stop, post-create and post-resume to the NBS
 * monitoring agent before calling super.
 */
@NBSInstrumented
public class SelectCityActivity extends BaseActivity implements View.OnClickListener, EventBus.NetworkListener, TraceFieldInterface {
    PinnedSectionRecycleView cityList;
    SideBar sideBar;
    TextView dialogText;
    ViewGroup topBar;
    TextView titleView;
    Button backButton;
    Button rightButton;
    private CityAdapter cityAdapter;
    private CityEntity selectedCity;
    /**
     * Flat list of title, content and footer rows that is shared with cityAdapter. Index 1 always
     * holds the current-location content row, which locateCity edits in place.
     */
    private final List<CityEntity> cityItems = new ArrayList<CityEntity>();
    /**
     * When true, the picked city is sent through CityChangeNotifier instead of being returned via
     * setResult.
     */
    private boolean useBroadcastReceiver;

    @Override
    public void injectView(View view) {
        // Binds the views by id. Only the back button gets a click listener, so every onClick call
        // here comes from it.
        cityList = (PinnedSectionRecycleView) view.findViewById(R.id.lvCity);
        dialogText = (TextView) view.findViewById(R.id.tvDialog);
        sideBar = (SideBar) view.findViewById(R.id.sidebar);
        topBar = (ViewGroup) view.findViewById(R.id.topbar_relative);
        topBar = (ViewGroup) view.findViewById(R.id.topbar_relative);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        backButton = (Button) view.findViewById(R.id.btn_back);
        rightButton = (Button) view.findViewById(R.id.btn_right);

        backButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selectcity;
    }

    @Override
    public void afterInjectView(View view) {
        setTopBarVisible(false);

        // The caller may pass a preselected "city". When it does not, a content row is built from
        // the city info stored in AppDataManager, if there is any.
        selectedCity = (CityEntity) getIntent().getSerializableExtra("city");
        useBroadcastReceiver = getIntent().getBooleanExtra("useBroadcastReceiver", false);
        if (selectedCity == null) {
            selectedCity = new CityEntity();
            selectedCity.itemType = CityEntity.CONTENT;
            AppConfig.CityInfo cityInfo = AppDataManager.getInstance().getCityInfo();
            if (cityInfo != null) {
                selectedCity.setCityname(cityInfo.cityname);
                selectedCity.setCityid(cityInfo.cityid);
            }
        }
        // Paired with unregister in onDestroy so the bus does not keep a reference to this
        // activity after it is destroyed.
        EventBus.getInstance().register(this);

        titleView.setText("城市选择");
        rightButton.setVisibility(View.INVISIBLE);
        initCityList();
    }


    public void initCityList() {
        cityAdapter = new CityAdapter(this, cityItems);
        cityAdapter.setOnItemClickListener(new CityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CityEntity city) {
                // The location row keeps an empty city id until locateCity fills one in. Tapping
                // it before then only shows a "locating, please wait" toast and the screen stays
                // open.
                if (TextUtils.isEmpty(city.getCityid())) {
                    ToastUtil.show("定位中请稍后");
                } else {
                    if (useBroadcastReceiver) {
                        CityChangeNotifier.getInstance().notifyChanged(city);
                    } else {
                        // The chosen city goes back to the caller under the "location" extra.
                        setResult(Activity.RESULT_OK, new Intent().putExtra("location", city));
                    }
                    finish();
                }
            }
        });
        cityList.setAdapter(cityAdapter);
        cityList.setPinable(cityAdapter);

        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.TouchingLetterListener() {
            @Override
            @TargetApi(21)
            public void onTouchingLetterChanged(String letter) {
                // The adapter maps a side-bar letter to the adapter position of its section, and
                // scrolling with offset 0 puts that heading at the top of the list.
                int position = cityAdapter.positionForLetter(letter);
                cityList.getLayoutManager().scrollToPositionWithOffset(position, 0);
            }
        });

        loadCityData();
    }
    
    /**
     * Sends the stored latitude and longitude to the geo lookup endpoint. Every outcome rewrites
     * the first city of the row at index 1 and refreshes only that row.
     */
    private void locateCity() {
        AppConfig.CityInfo cityInfo = AppDataManager.getInstance().getCityInfo();
        if (cityInfo != null) {
            TreeMap<String, Object> params = new TreeMap<>();
            params.put("geo_lat", cityInfo.latitude);
            params.put("geo_lon", cityInfo.longitude);
            HttpRequest.post(this, ApiUrls.CITY_BY_GEO, params, new SimpleCacheCallback<AppConfig.CityInfo>() {
                @Override
                protected void onData(int code, AppConfig.CityInfo data, String message) throws Exception {
                    onLocated(code, data, message);
                }

                @Override
                public void onError(BaseActivity2 activity, int exceptionCode) {
                    super.onError(activity, exceptionCode);
                    // A request failure shows "location failed" in place of the placeholder name.
                    cityAdapter.getData().get(1).citys.get(0).setCityname("定位失败");
                    cityAdapter.notifyItemChanged(1);
                }

                protected void onLocated(int code, AppConfig.CityInfo data, String message) throws Exception {
                    if (data == null) {
                        cityAdapter.getData().get(1).citys.get(0).setCityname("定位失败");
                        cityAdapter.notifyItemChanged(1);
                    } else {
                        // Copies both id and name so the row becomes tappable; an empty id would
                        // still be rejected by the click listener.
                        cityAdapter.getData().get(1).citys.get(0).setCityid(data.cityid);
                        cityAdapter.getData().get(1).citys.get(0).setCityname(data.cityname);
                        cityAdapter.notifyItemChanged(1);
                    }
                }
            });
        } else if (ListUtils.size(cityAdapter.getData()) >1) {
            cityAdapter.getData().get(1).citys.get(0).setCityname("定位失败");
            cityAdapter.notifyItemChanged(1);
            ToastUtil.show("未获取到位置信息，请开启GPS");
        }
    }

    /**
     * Requests the letter-keyed city map and turns it into the flat rows that cityItems holds.
     */
    private void loadCityData() {
        HttpRequest.post(this, ApiUrls.CITY_LIST, null, new SimpleCacheCallback<android.support.v4.util.ArrayMap<String, List<CityEntity>>>() {
            @Override
            protected void onData(int code, android.support.v4.util.ArrayMap<String, List<CityEntity>> data, String message) throws Exception {
                onCityListLoaded(code, data, message);
            }

            protected void onCityListLoaded(int code, android.support.v4.util.ArrayMap<String, List<CityEntity>> data, String message) throws Exception {
                // A null map leaves cityItems empty and only shows a toast.
                if (data == null) {
                    ToastUtil.show("显示为空");
                    return;
                }
                Set<String> keys = data.keySet();
                // The side-bar letters and the section order further down both come from this
                // map's iteration order, so each letter matches a section.
                sideBar.setLetter(keys.toArray(new String[keys.size()]));

                List<CityEntity> cityLocation = new ArrayList<>();
                // Example: keys "A" and "B" give 7 rows: location title, location content, A
                // title, A cities, B title, B cities, footer.
                cityItems.add(new CityEntity(CityEntity.TITLE, "当前位置"));
                cityItems.add(new CityEntity(CityEntity.CONTENT, cityLocation));
                // With no selected city, the location row starts as a "locating" placeholder with
                // no id, and locateCity fills it in later.
                if (selectedCity == null) {
                    CityEntity c = new CityEntity();
                    c.itemType = CityEntity.CONTENT;
                    c.setCityname("正在定位");
                    cityLocation.add(c);
                    locateCity();
                } else {
                    cityLocation.add(selectedCity);
                }
                for (Map.Entry<String, List<CityEntity>> entry : data.entrySet()) {
                    cityItems.add(new CityEntity(CityEntity.TITLE, entry.getKey()));
                    cityItems.add(new CityEntity(CityEntity.CONTENT, entry.getValue()));
                }
                cityItems.add(new CityEntity(CityEntity.FOOTER, "更多城市开通中..."));
                // One full refresh once all rows are added; locateCity's later updates refresh
                // only row 1.
                cityAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Wraps the back action in the NBS enter/exit trace calls.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onNetworkChanged(String type) {

    }

    @Override
    public void onNetworkDisconnected() {
        ToastUtil.show("网络连接断开了", 17);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
