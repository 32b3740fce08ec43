/*
 * Shows a paged list of discounted car offers for the current city, with sort, brand, price and
 * car-type filters. Launch extras decide between a four-item and a two-item filter bar and seed
 * the presenter with model, brand and series ids; the presenter reports back through showList and
 * onLoadFinished. Each filter choice, city change or pull-to-refresh updates presenter state and
 * calls loadData, while scrolling to the end calls loadMore. Click handlers send statistics events
 * keyed by the "from" extra before opening a web page, dialing a dealer or picking a city, and the
 * lazily built popups are shared by both sort-bar adapters.
 */
package com.selvovel.dbm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.selvovel.dbm.api.ApiUrls;
import com.selvovel.dbm.base.AppDataManager;
import com.selvovel.dbm.base.BaseActivity;
import com.selvovel.dbm.base.BaseActivity2;
import com.selvovel.dbm.base.GsonUtils;
import com.selvovel.dbm.contract.ReducePriceContract;
import com.selvovel.dbm.http.HttpRequest;
import com.selvovel.dbm.http.SimpleCacheCallback;
import com.selvovel.dbm.http.SimpleHttpCallback;
import com.selvovel.dbm.city.CityChangeNotifier;
import com.selvovel.dbm.model.AppConfig;
import com.selvovel.dbm.model.entity.BrandFiltedEntity;
import com.selvovel.dbm.model.entity.response.ReducePriceEntity;
import com.selvovel.dbm.model.entity.response.newcar.NewcarMarketCartypeEntity;
import com.selvovel.dbm.presenter.impl.ReducePricePresenter;
import com.selvovel.dbm.statistics.StatisticsManager;
import com.selvovel.dbm.ui.adapter.ReducePriceAdapter;
import com.selvovel.dbm.ui.view.BasePopup;
import com.selvovel.dbm.ui.view.CarTypePopup;
import com.selvovel.dbm.ui.view.PricePopup;
import com.selvovel.dbm.ui.view.SortBarLayout;
import com.selvovel.dbm.ui.view.popup.SortPopup;
import com.selvovel.dbm.ui.view.recyclerview.LoadMoreRecyclerView;
import com.selvovel.dbm.usedcar.util.PriceTextUtils;
import com.selvovel.dbm.util.DeviceUtils;
import com.selvovel.dbm.util.ObjectStore;
import com.selvovel.dbmbase.R;

import java.util.TreeMap;

@NBSInstrumented
public class ReducePriceActivity extends BaseActivity
        implements ReducePriceContract.IView, CityChangeNotifier.CityChangeListener, TraceFieldInterface {

    /**
     * Shared serializer, used here only to turn the car-type response into JSON so it can be
     * compared with the stored copy.
     */
    private static GsonUtils serializer = GsonUtils.getInstance();

    private final  int defaultMode = 1;

    /**
     * Binds the view fields that afterInjectView and setupViews read, so it must run before them
     * or those methods hit null fields.
     */
    @Override
    public void injectView(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_title);
        lineView = view.findViewById(R.id.view_line);
        rightButton = (Button) view.findViewById(R.id.btn_right);
        rightButton.setTextColor(ContextCompat.getColor(getContext(), R.color.c1));
        backButton = view.findViewById(R.id.btn_back);
        sortBar = (SortBarLayout) view.findViewById(R.id.sortlayout);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.reduceRefresh);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.reduceRecycler);
        noDataLayout = (LinearLayout) view.findViewById(R.id.llNoData);
        emptyText = (TextView) view.findViewById(R.id.tv_empty);

        // Both buttons route to this activity's onClick, which tells them apart by view id.
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_reduceprice;
    }

    /**
     * Read from the launch extra and defaulting to true; it chooses the empty-state message, the
     * sort-bar adapter (four items or two) and is also passed to the presenter.
     */
    private boolean showSortBar;

    private ReducePricePresenter presenter;

    TextView titleView;
    View lineView;
    Button rightButton;
    private View backButton;
    SortBarLayout sortBar;

     SwipeRefreshLayout refreshLayout;
    LoadMoreRecyclerView recyclerView;
    LinearLayout noDataLayout;
    TextView emptyText;

    private AppConfig.CityInfo cityInfo;
    private ReducePriceAdapter adapter;

    /**
     * Launch extras, each possibly null; they seed the presenter filters and are attached to the
     * "model" and "series" statistics events.
     */
    private String modelId;
    private String brandId;
    private String seriesId;

    /**
     * Value of the "from" extra; "home", "model" and "series" pick which statistics event each
     * handler sends, and any other value, including null, sends none.
     */
    private String source;

    /**
     * Order matters: the city is resolved and views are set up before the presenter is built, and
     * the presenter receives every filter before attachView, after which the car types are
     * fetched.
     */
    @Override
    public void afterInjectView(View view) {
        cityInfo = AppDataManager.getInstance().getCityInfo();
        // A missing city is replaced by a fresh CityInfo so the later reads of cityid and cityname
        // do not throw; those fields then hold the class's defaults.
        if (cityInfo == null) {
            cityInfo = new AppConfig.CityInfo();
        }
        Intent intent = getIntent();
        showSortBar = intent.getBooleanExtra("showSortBar", true);
        modelId = intent.getStringExtra("modelid");
        brandId = intent.getStringExtra("brandid");
        seriesId = intent.getStringExtra("seriesid");
        source = getIntent().getStringExtra("from");
        lineView.setVisibility(View.GONE);
        if (showSortBar) {
            emptyText.setText("没有你想要的优惠车型");
        } else {
            emptyText.setText("暂无优惠信息");
        }
        setupViews();
        // Paired with removeListener in onDestroy, so onCityChanged is delivered only while this
        // activity is alive.
        CityChangeNotifier.getInstance().addListener( this);

        presenter = new ReducePricePresenter(this);
        presenter.setShowSortBar(showSortBar);
        presenter.setCityId(cityInfo.cityid);
        if (!TextUtils.isEmpty(modelId)) {
            presenter.setModelId(modelId);
        }
        // A brand filter is built when either id is present; for example only a series id gives an
        // entity whose brand id is null and series id is set.
        if (!TextUtils.isEmpty(brandId) || !TextUtils.isEmpty(seriesId)) {
            BrandFiltedEntity entity = new BrandFiltedEntity();
            entity.pinPaiId = brandId;
            entity.chexiId = seriesId;
            presenter.setBrand(entity);
        }
        presenter.attachView( this);
        loadCarTypes();
    }


    /**
     * Configures the list, its adapter callbacks, the sort bar and the refresh and load-more
     * hooks; it reads cityInfo and showSortBar, so afterInjectView sets those first.
     */
    private void setupViews() {
        titleView.setText("");
        rightButton.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        refreshLayout.setColorSchemeResources(R.color.ca, android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        if (!TextUtils.isEmpty(cityInfo.cityname)) {
            rightButton.setText(cityInfo.cityname);
        } else {
            rightButton.setText("");
        }
        // The adapter starts with no data; showList fills it once the presenter delivers a page.
        adapter = new ReducePriceAdapter(getContext(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // The web page opens only when the offer has a preferential_url, and the click
                // statistics are sent only in that case; the "series" branch sends nothing.
                ReducePriceEntity.ReducePriceCar car = (ReducePriceEntity.ReducePriceCar) adapter.getItem(position);
                String url = car.preferential_url;
                    if (!TextUtils.isEmpty(url)) {
                        if (TextUtils.equals("home", source)) {
                            StatisticsManager.getInstance().onEvent("statistic/cutlist_list", "name", "blank");
                        } else if (TextUtils.equals("model", source)) {
                            StatisticsManager.getInstance().onEvent("statistic/newcar_cutlist_list", "name",
                                    "blank", "brand_id", brandId, "series_id", seriesId,
                                    "mode_id", modelId);
                        } else if (TextUtils.equals("series", source)) {
                        }
                        Intent intent = new Intent(ReducePriceActivity.this, WebViewActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        adapter.setOnActionListener(new ReducePriceAdapter.OnActionListener() {

            @Override
            public void onAskPrice(int position) {
                ReducePriceEntity.ReducePriceCar car = (ReducePriceEntity.ReducePriceCar) adapter.getItem(position);
                String url = car.enquiry_url;
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(ReducePriceActivity.this, WebViewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                if (TextUtils.equals("home", source)) {
                    StatisticsManager.getInstance().onEvent("statistic/cutlist_list", "name", "askprice");
                } else if (TextUtils.equals("model", source)) {
                    StatisticsManager.getInstance().onEvent("statistic/newcar_cutlist_list", "name",
                            "askprice", "brand_id", brandId, "series_id", seriesId,
                            "mode_id", modelId);
                } else if (TextUtils.equals("series", source)) {
                    StatisticsManager.getInstance().onEvent("statistic/series_cutlist_list_askprice",
                            "brand_id", brandId, "series_id", seriesId, "mode_id", modelId);
                }
            }

            @Override
            public void onCall(int position) {
                ReducePriceEntity.ReducePriceCar car = (ReducePriceEntity.ReducePriceCar) adapter.getItem(position);
                // TreeMap keeps the request parameters sorted by key.
                final TreeMap<String, Object> params = new TreeMap<>();
                params.put("", car.dealer_id);
                params.put("mode_id", modelId);
                params.put("user_id", AppDataManager.getInstance().getUserId());
                HttpRequest.post(getContext(), ApiUrls.DEALER_PHONE, params, new SimpleCacheCallback() {
                    @Override
                    protected void onData(int status, Object data, String message) throws Exception {
                        handleResponse(status,(String) data,message);
                    }

                    protected void handleResponse(int status, String response,String message) throws Exception {
                        // The response text is parsed as a JSON object and one string field is
                        // read as the number; optString yields an empty string rather than
                        // throwing when the field is absent.
                        String phone = NBSJSONObjectInstrumentation.init(response).optString("");
                        if ("home".equals(source)) {
                            StatisticsManager.getInstance().onEvent("statistic/cutlist_list_phone", "num_400", phone);
                        } else if ("model".equals(source)) {
                            StatisticsManager.getInstance().onEvent("statistic/newcar_cutlist_list_phone",
                                    "num_400", phone, "brand_id", brandId, "series_id", seriesId,
                                    "mode_id", modelId);
                        } else if ("series".equals(source)) {
                            StatisticsManager.getInstance().onEvent("statistic/series_cutlist_list_phone", "num_400",
                                    phone, "brand_id", brandId, "series_id", seriesId,
                                    "mode_id", modelId);
                        }
                        // Dialing happens after the statistics event, for every source value.
                        DeviceUtils.callPhone(ReducePriceActivity.this.getContext(),
                                ReducePriceActivity.this.getContext(), phone);
                    }
                });
            }
        });

        // The full adapter offers sort, brand, price and car type; the basic one only sort and
        // price.
        if (showSortBar) {
            sortBar.setAdapter(new FullSortAdapter());
        } else {
            sortBar.setAdapter(new BasicSortAdapter());
        }
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh passes null where filter and city changes pass this activity.
                loadData(null);
            }
        });

        recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the next page; the results arrive through showList.
                presenter.loadMore();
            }
        });
    }

    /**
     * Created on first use and then reused, so the same popup serves the sort bar and the refresh
     * in loadCarTypes.
     */
    private CarTypePopup typePopup;

    /**
     * A selected type's value goes to the presenter before reloading, so the new list already uses
     * it; only the "home" source logs the chosen type name.
     */
    private CarTypePopup getTypePopup() {
        if (typePopup == null) {
            typePopup = new CarTypePopup(getContext());
            typePopup.setOnCarTypeSelectedListener( new CarTypePopup.OnCarTypeSelectedListener() {
                @Override
                public void onCarTypeSelected(NewcarMarketCartypeEntity.NewCarType type) {
                    presenter.setCarType(type.value);
                    if ("home".equals(source)) {
                        StatisticsManager.getInstance().onEvent("statistic/cutlist_list_type_filter",
                                "text", type.name);
                    }
                    loadData(ReducePriceActivity.this);
                }
            });
        }
        return typePopup;
    }

    private SortPopup sortPopup;
    private PricePopup priceFilter;

    /**
     * Built once; a selection writes its label into sort-bar slot 0, stores the sort value in the
     * presenter and reloads.
     */
    private SortPopup getSortPopup() {
        if (sortPopup == null) {
            sortPopup = new SortPopup(getContext());
            sortPopup.setOnSortSelectedListener( new SortPopup.OnSortSelectedListener() {
                @Override
                public void onSortSelected(String sortValue, String sortTxt) {
                    if (TextUtils.equals("home", source)) {
                        StatisticsManager.getInstance().onEvent("statistic/cutlist_list_sort",
                                "text", sortTxt, "from", getIntent().getStringExtra("from"));
                    } else if (TextUtils.equals("model", source)) {

                    } else if (TextUtils.equals("series", source)) {
                    }
                    sortBar.setItemText(0, sortTxt);
                    presenter.setSort(sortValue);
                    loadData(ReducePriceActivity.this);
                }
            });
        }
        return sortPopup;
    }

    /**
     * Built once; a chosen range is turned into display text for the popup, stored in the
     * presenter and reloaded, and the statistics event is sent after the reload call, only for the
     * "home" source.
     */
    private PricePopup getPriceFilter() {
        if (priceFilter == null) {
            priceFilter = new PricePopup(getContext(), "");
            priceFilter.setOnPriceSelectedListener(new PricePopup.OnPriceSelectedListener() {
                @Override
                public void onPriceSelected(String min, String max,String unused) {
                    String priceTxt = PriceTextUtils.toDisplayText(min, max);
                    priceFilter.setSelectedText(priceTxt);
                    presenter.setPriceRange(min, max);
                    loadData(ReducePriceActivity.this);
                    if (TextUtils.equals("home", source)) {
                        StatisticsManager.getInstance().onEvent("statistic/cutlist_list_price_filter",
                                "text", PriceTextUtils.toEventText(min, max),
                                "from", getIntent().getStringExtra("from"));
                    } else if (TextUtils.equals("model", source)) {

                    } else if (TextUtils.equals("series", source)) {
                    }
                }
            });
        }
        return priceFilter;
    }

    /**
     * Every filter, city or pull-to-refresh change goes through here so the presenter reloads from
     * its current state.
     */
    private void loadData( BaseActivity2 activity) {
        presenter.refresh(activity);
    }

    /**
     * The tracing enter and exit calls bracket the handling so any click, including ids not
     * handled here, is recorded.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.btn_right) {
            if (TextUtils.equals("home", source)) {
                StatisticsManager.getInstance().onEvent("statistic/cutlist_list", "name", "city");
            } else if (TextUtils.equals("model", source)) {
                StatisticsManager.getInstance().onEvent("statistic/newcar_cutlist_list", "name",
                        "city", "brand_id", brandId, "series_id", seriesId, "mode_id", modelId);
            } else if (TextUtils.equals("series", source)) {
            }
            // The chosen city comes back through onCityChanged, because this activity registered
            // as a listener in afterInjectView.
            CityChangeNotifier.getInstance().chooseCity(getContext());

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Fetches car types with no context or parameters and compares the serialized response with
     * the string stored under "spkey_cartype". For example, on first launch the stored value is
     * null, so the JSON is saved and both popups refresh; a later identical response leaves them
     * unchanged. Calling the getters may create the popups here.
     */
    private void loadCarTypes() {
        HttpRequest.post(null, ApiUrls.CAR_TYPE_LIST, null, new SimpleHttpCallback(NewcarMarketCartypeEntity.class) {
            @Override
            protected void onData(int status, Object data, String message) throws Exception {
                handleResponse(status,(NewcarMarketCartypeEntity) data,message);
            }

            protected void handleResponse(int statusCode, NewcarMarketCartypeEntity entity,String message)
                    throws Exception {
                if (entity != null) {
                    String json = serializer.toJson(entity);
                    String cache = ObjectStore.getString("spkey_cartype", null);
                    // Refresh the popups only when the cached car types changed
                    if (!TextUtils.equals(cache, json)) {
                        ObjectStore.putString("spkey_cartype", json);
                        getTypePopup().refresh();
                        getSortPopup().refresh();
                    }
                }
            }
        });
    }

    /**
     * Re-enables load-more and stops the refresh spinner; the null check covers a call arriving
     * before the views are bound.
     */
    @Override
    public void onLoadFinished() {
        if (recyclerView != null) {
            recyclerView.setHasMore(true);
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Ignores results once the activity is finishing. A new data set replaces the list and scrolls
     * to the top, while a later page is appended.
     */
    @Override
    public void showList(ReducePriceEntity entity, boolean dataSetNew) {
        if (isFinishing()) {
            return;
        }
        if (dataSetNew) {
            recyclerView.jumpTo(0);
            adapter.setData(entity.list);
            refreshLayout.setRefreshing(false);
        } else {
            adapter.addData(entity.list);
        }
        // Load-more stays enabled only while pages return rows; for example, a second page with
        // zero rows disables it while the twenty rows already shown stay.
        if (entity.list == null || entity.list.size() == 0) {
            recyclerView.setHasMore(false);
        } else {
            recyclerView.setHasMore(true);
        }
        // The empty state depends on the adapter's total rows, not on the last page, so an empty
        // later page does not hide earlier results.
        if (adapter.getDataCount() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates the button label and the presenter's city before reloading, so the new list is for
     * the new city.
     */
    @Override
    public void onCityChanged(AppConfig.CityInfo oldCity, AppConfig.CityInfo newCity) {
        rightButton.setText(newCity.cityname);
        presenter.setCityId(newCity.cityid);
        loadData(this);
    }

    /**
     * Unregisters so the notifier no longer calls back into this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CityChangeNotifier.getInstance().removeListener(this);
    }

    /**
     * Last brand and series chosen in the brand picker; it pre-fills the picker intent in
     * FullSortAdapter and stays null until a pick is returned, even when launch extras set a
     * brand.
     */
    private BrandFiltedEntity brandFilter;


    /**
     * Request code 1 matches the brand-picker item in FullSortAdapter; other codes and cancelled
     * results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                BrandFiltedEntity brand = (BrandFiltedEntity) data.getSerializableExtra("brand");
                brandFilter = brand;
                // Brand and series labels are joined into the text shown in sort-bar slot 1.
                String text = brand.pinPaiTxt + brand.chexiTxt;
                if (TextUtils.isEmpty(text)) {
                    text = "";
                }

                if (TextUtils.equals("home", source)) {
                    StatisticsManager.getInstance().onEvent("statistic/cutlist_list_brand_filter",
                            "brand_id", brand.pinPaiId, "series_id", brand.chexiId);
                } else if (TextUtils.equals("model", source)) {

                } else if (TextUtils.equals("series", source)) {
                }

                sortBar.setItemText(1, text);
                // The presenter gets the new brand before the reload so the list reflects it.
                presenter.setBrand(brand);
                loadData(this);
            }
        }
    }

    /**
     * Four sort-bar slots: 0 sort popup, 1 brand picker screen, 2 price popup, 3 car-type popup;
     * any other position gets a plain text item.
     */
    public class FullSortAdapter extends SortBarLayout.SortAdapter {

        String[] titles = {"", "", "", ""};

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public String getTitle(int pos) {
            return titles[pos];
        }

        @Override
        public SortBarLayout.SortItem getSortItem(int pos) {
            SortBarLayout.SortItem item = new SortBarLayout.SortItem();
            item.type = SortBarLayout.SortItem.TYPE_TEXT;
            switch (pos) {
                case 0:
                    item.type = SortBarLayout.SortItem.TYPE_POPUP;
                    item.popup = getSortPopup();
                    break;
                case 1:
                    item.type = SortBarLayout.SortItem.TYPE_INTERVIEW;
                    // The brand picker's class comes from the app's route configuration; the
                    // previous pick is passed back in so the picker can show it.
                    Intent intent = new Intent(ReducePriceActivity.this.getContext(),
                            AppDataManager.getInstance().getRouteConfig().getBrandActivityClass());
                    if (brandFilter != null) {
                        intent.putExtra("brandid", brandFilter.pinPaiId);
                        intent.putExtra("seriesid", brandFilter.chexiId);
                    }
                    intent.putExtra("use_new_api", true);
                    // The sort bar starts this intent with request code 1, which onActivityResult
                    // checks.
                    item.requestCode = 1;
                    item.intent = intent;
                    break;
                case 2:
                    item.type = SortBarLayout.SortItem.TYPE_POPUP;
                    item.popup = getPriceFilter();
                    // The open listener is set each time this item is built; opening the popup
                    // logs an event only for the "home" source.
                    item.popup.setOnOpenListener(new BasePopup.OnOpenListener() {
                        @Override
                        public void onOpen() {
                            if (TextUtils.equals("home", source)) {
                                StatisticsManager.getInstance().onEvent("statistic/cutlist_list_price");
                            } else if (TextUtils.equals("model", source)) {

                            } else if (TextUtils.equals("series", source)) {
                            }
                        }
                    });
                    break;
                case 3:
                    item.type = SortBarLayout.SortItem.TYPE_POPUP;
                    item.popup = getTypePopup();
                    // As with the price popup, only the "home" source logs when the car-type list
                    // opens.
                    item.popup.setOnOpenListener(new BasePopup.OnOpenListener() {

                        @Override
                        public void onOpen() {
                            if (TextUtils.equals("home", source)) {
                                StatisticsManager.getInstance().onEvent("statistic/cutlist_list_type");
                            }
                        }

                    });
                    break;
            }
            return item;
        }
    }

    /**
     * Two sort-bar slots: 0 sort popup and 1 price popup, reusing the same popup instances as the
     * full adapter.
     */
    public class BasicSortAdapter extends SortBarLayout.SortAdapter {

        String[] titles = {"", ""};

        @Override
        public int getCount() {
            // The fixed count of 2 matches the titles array, so getTitle never indexes past it.
            return 2;
        }

        @Override
        public String getTitle(int pos) {
            return titles[pos];
        }

        @Override
        public SortBarLayout.SortItem getSortItem(int pos) {
            SortBarLayout.SortItem item = new SortBarLayout.SortItem();
            item.type = SortBarLayout.SortItem.TYPE_TEXT;
            switch (pos) {
                case 0:
                    item.type = SortBarLayout.SortItem.TYPE_POPUP;
                    item.popup = getSortPopup();
                    break;
                case 1:
                    item.type = SortBarLayout.SortItem.TYPE_POPUP;
                    item.popup = getPriceFilter();
                    item.popup.setOnOpenListener(new BasePopup.OnOpenListener() {
                        @Override
                        public void onOpen() {
                            if (TextUtils.equals("home", source)) {
                                StatisticsManager.getInstance().onEvent("statistic/cutlist_list_price");
                            } else if (TextUtils.equals("model", source)) {

                            } else if (TextUtils.equals("series", source)) {

                            }
                        }
                    });
                    break;
            }
            return item;
        }
    }
    /**
     * The tracing hook runs before the superclass call, and the same holds for onPostResume.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    /**
     * The application-state monitor is told of start and stop before the superclass lifecycle
     * runs.
     */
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
