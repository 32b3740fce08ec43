/*
 * Shows the used-car list screen: a filter bar, a list-style bar, a two-position switch and a
 * pull-to-refresh list whose pages come from the car-list endpoint. Entry methods, activity
 * results and filter callbacks pick one of three request modes: filter selection, hot-keyword
 * parameters, or plain brand/keyword/price/age fields. reloadCarList then fetches page one
 * together with similar series. buildListParams sends back the paging cursors from the last reply,
 * so a load-more request depends on the previous successful response. Each response is packed with
 * recommendations through CarListHelper, given to the adapter and reported as exposure and search
 * statistics, while AppGlobals carries filter and brand choices between screens.
 */
package com.selvovel.usedcar.carmarket.usedcar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.d.a.j;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.taobao.accs.ACCSManager;
import com.umeng.analytics.MobclickAgent;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.filte.FilteUIBean;
import com.solrino.usedcar.bean.filte.RangeBean;
import com.solrino.usedcar.bean.resp.JsonBean;
import com.solrino.usedcar.bean.resp.UrlBean;
import com.solrino.usedcar.bean.resp.new_car_detail_view.NewCar;
import com.solrino.usedcar.bean.resp.search_view.RecommendSerieBean;
import com.solrino.usedcar.bean.resp.search_view.SearchView;
import com.solrino.usedcar.bean.resp.search_view.SearchViewListData;
import com.solrino.usedcar.bean.resp.search_view.SearchViewListPackingData;
import com.solrino.usedcar.bean.resp.serie_view.Serie;
import com.solrino.usedcar.bean.sslpage.ParamsEvent;
import com.solrino.usedcar.helper.CarListHelper;
import com.solrino.usedcar.helper.CommonDialog;
import com.solrino.usedcar.helper.UrlRouter;
import com.solrino.usedcar.image.AppGlobals;
import com.solrino.usedcar.image.CarParamDict;
import com.solrino.usedcar.image.SearchGlobal;
import com.solrino.usedcar.network.CarListRequestBuilder;
import com.solrino.usedcar.network.JsonCallback;
import com.solrino.usedcar.ui.adapter.CarListActions;
import com.solrino.usedcar.ui.base.BaseFragment;
import com.solrino.usedcar.ui.fragment.MainActivity;
import com.solrino.usedcar.ui.fragment.home.bean.SimilarSeriesBean;
import com.solrino.usedcar.ui.fragment.market.search.SearchActivity;
import com.solrino.usedcar.ui.fragment.market.search.SearchSource;
import com.solrino.usedcar.ui.fragment.market.search.bean.SearchForHotKeywordBean;
import com.solrino.usedcar.ui.fragment.market.view.OnSwitchChangedListener;
import com.solrino.usedcar.ui.fragment.market.view.UISwitchForCarMarket;
import com.solrino.usedcar.ui.fragment.webview.WebViewHalfCarActivity;
import com.solrino.usedcar.ui.view.WrappedLinearLayoutManager;
import com.solrino.usedcar.ui.view.filter.FilterBarView;
import com.solrino.usedcar.ui.view.filter.ListStyleView;
import com.solrino.usedcar.utils.CityUtils;
import com.solrino.usedcar.utils.EventTracker;
import com.solrino.usedcar.utils.FilterParamsUtils;
import com.solrino.usedcar.utils.HttpParamsUtils;
import com.solrino.usedcar.utils.KeywordEncoder;
import com.solrino.usedcar.utils.ListLoadingHolder;
import com.solrino.usedcar.utils.NumberUtils;
import com.solrino.usedcar.utils.PageLogUtils;
import com.solrino.usedcar.utils.ScreenUtils;
import com.solrino.usedcar.utils.StatisticsUtils;
import com.solrino.usedcar.utils.StringCodec;
import com.solrino.usedcar.utils.UrlUtils;
import com.selvovel.admaster.widget.XinADCarousel;
import com.selvovel.usedcar.common.brandfilter.bean.resp.Brand;
import com.selvovel.usedcar.common.choosecity.ChooseCityActivity;
import com.selvovel.usedcar.home.distinguish.camera.CameraRecogActivity;
import com.selvovel.usedcar.homepage.HomeGlobal;
import com.selvovel.usedcar.mine.subscription.SubscriptionFilter;
import com.selvovel.usedcar.mine.subscription.bean.MySubscriptionTagBean;
import com.selvovel.usedcar.mine.subscription.bean.SubKeyValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

@NBSInstrumented
public class MarketFragment extends BaseFragment implements CarListActions.CarListActionListener, CarListActions.CarListStyleListener, ListStyleView.StyleBarListener, FilterBarView.FilterSelectListener, FilterBarView.FilterResetListener {

    /**
     * One-shot flag read by onResume. When it is set, the next onResume clears it and returns
     * right after registering the preferences listener and the entry statistics. That skips
     * receiver registration, label syncing and the city comparison once.
     */
    public static boolean skipNextResume = false;
    @BindView(R.id.vgSearch)
    RelativeLayout vgSearch;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.market_uiswitch)
    UISwitchForCarMarket uiswitch;
    @BindView(R.id.llChangeStyle)
    LinearLayout llChangeStyle;
    @BindView(R.id.ll_sortbar)
    LinearLayout ll_sortbar;
    @BindView(R.id.btChooseCity)
    TextView btChooseCity;

    @BindView(R.id.tvDirectSearchResult)
    TextView tvDirectSearchResult;
    @BindView(R.id.vgContainer)
    ViewGroup vgContainer;
    @BindView(R.id.relLayTopSearchBar)
    ViewGroup relLayTopSearchBar;
    @BindView(R.id.ptrListViewMarket)
    PullToRefreshRecyclerView ptrListView;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    /**
     * Paging cursors (offset, n_p, c_p, p_p, st) copied from each car-list response and sent back
     * unchanged on the next load-more request. buildListParams resets them, together with loc_num
     * and zg_num, to "0" whenever page one is requested. A null cursor in a response is stored as
     * "0", except offset, which is copied as returned.
     */
    private String offset = "0";
    private String nPage = "0";
    private String cPage = "0";
    private String pPage = "0";
    private String stPage = "0";

    /**
     * Brand and series ids used only by the plain request mode. "0" means no choice: brandid is
     * always sent in that mode, serieid only when it is not "0". Recommend clicks, similar-series
     * clicks, subscriptions in a response, shared AppGlobals choices on show and activity results
     * all overwrite them.
     */
    private String brandId = "0";
    private String serieId = "0";

    private GifImageView keywordAnimView;
    private ListLoadingHolder listLoader;

    private CarListRequestBuilder networkClient;
    private CarListActions carListAdapter;

    /**
     * Recommendation lists from the latest response that CarListHelper.pack merges with the
     * adapter's cars. Each successful response replaces them, so a repack after a style change
     * uses only the newest page's recommendations.
     */
    private ArrayList<NewCar> recommendedNewCarList;
    private ArrayList<SearchViewListData> recommendedMortgageList;

    private Brand selectedBrand;
    private Serie selectedSerie;
    /**
     * Last result of requestSimilarSeries, kept between requests so that every later pack call,
     * including the one in the car-list response handler, can include it.
     */
    private ArrayList<SimilarSeriesBean> similarSeries = new ArrayList<>();

    private LinearLayout topAdvContainer;
    private LinearLayout halfPriceLayout;

    private XinADCarousel adCarousel;

    /**
     * Tag that names how the screen was entered, such as "home_search" or "home_brand_direct".
     * onFragmentShow, onResume and onCityCheck choose their brand, price and search-text syncing
     * from it. onFragmentHide and onPause clear it, so a tag set by an entry method only affects
     * the next show and resume.
     */
    private String originPage = "";
    private int cardStartIndex;
    private int cardEndIndex;
    /**
     * True while a load-more request is in flight. The bottom-reached scroll branch sets it, and
     * clearLoadingMore clears it after parse errors, failures and handled responses. While it
     * stays true, further bottom reaches start no request.
     */
    private boolean loadingMore;
    /**
     * True only when the last brand/series activity result carried a brand and a series whose ids
     * are not "0". It is passed to every pack call and cleared on each show after the first.
     */
    private boolean hasSeriesFilter;
    /**
     * Free-text terms for the plain mode. A non-empty query is sent as "query" and keyword is
     * ignored; otherwise a non-empty keyword is sent as "keyword"; if both are empty the request
     * falls back to brandid and serieid.
     */
    private String keyword = "";
    private String query = "";
    /**
     * Values looked up in CarParamDict.rangeValues from the selected price indices. They are sent
     * as pricemin/pricemax only while priceFilterActive is true and only in the plain mode.
     */
    private String priceMin = "";
    private String priceMax = "";
    private boolean priceFilterActive = false;

    /**
     * Result of the last pack call as handed to the adapter. requestSimilarSeries repacks only
     * when this list is non-empty.
     */
    ArrayList<SearchViewListPackingData> packedList = null;
    /**
     * Cars of the last response page only, not the accumulated list. Exposure reporting, the reset
     * statistics and the empty-page check in loadCarList read it.
     */
    private ArrayList<SearchViewListData> searchList;
    ArrayList<SearchViewListData> extraList = null;
    /**
     * Counts from the last response that are passed to pack. The top, new and person totals are
     * always passed as one sum, and nearcarTotal is passed separately.
     */
    private int localCarTotal;
    ArrayList<SearchViewListData> hotCarList;
    ArrayList<SearchViewListData> similarCarList;
    private int topcarTotal;
    private int newcarTotal;
    private int personCarTotal, nearcarTotal;
    private RadioGroup tabGroup;
    private LayoutInflater inflater;
    /**
     * Filter bean for the filter-selection mode. Most writers point it at AppGlobals.filteUIBean,
     * so changes made through either reference are seen through both.
     */
    private FilteUIBean currentFilter;

    /**
     * buildListParams checks the modes in this order: fromFilterSelect first, then
     * keywordSearchMode with hotKeywordBean's params, then the plain fields. Several handlers read
     * hotKeywordBean's params without a null check whenever keywordSearchMode is true, so the bean
     * must be set before that flag is turned on.
     */
    private boolean fromFilterSelect = false;
    private boolean keywordSearchMode = false;
    private SearchForHotKeywordBean hotKeywordBean;

    /**
     * Records which translationY target (0 or 200) the scroll listener last requested for
     * uiswitch, so each target is requested once per direction change rather than on every scroll
     * event.
     */
    private boolean toolbarVisible = true;
    private boolean switchHidden = false;
    private FilterBarView  filterBar;
    private ListStyleView  listStyleBar;

    private Unbinder unbinder;
    private final int defaultOffset = 0;
    /**
     * Age bounds looked up in CarParamDict.rangeValues. They are sent as agemin/agemax only while
     * ageFilterActive is true and only in the plain mode.
     */
    private boolean ageFilterActive = false;
    private String ageMin="0" ;
    private String ageMax="0";
    /**
     * Two further counters from the response, sent back as loc_num and zg_num and reset together
     * with the paging cursors.
     */
    private String locNum = "0";
    private String zgNum = "0";
    private boolean brandFilterActive = false;
    /**
     * Mirrors onHiddenChanged. While it is true the city-change broadcast is ignored; onResume
     * reloads for a new city only while it is true; subscription brands from a response are copied
     * to AppGlobals only while it is false.
     */
    private boolean isHidden = false;
    private ArrayList<SearchForHotKeywordBean> searchGuideWords;
    /**
     * Hot-keyword bean passed to SearchActivity as the hint. The guide-word request, the shared
     * update bean and the preferences listener all set it.
     */
    private SearchForHotKeywordBean searchHint = null;
    private Handler handler;
    private MediaController mediaController;
    private GifDrawable keywordGifDrawable;
    /**
     * Search city id captured the first time onCreateView runs. onResume compares it with the
     * current city to detect a change.
     */
    private String currentCityId;
    /**
     * Page value for the home price-entry tracking event: "1" for the first price change after
     * setBrandDirect with that origin, and "2" after that, unless the page type is "3".
     */
    private String pricePage = "1";
    private RangeBean priceRange;
    /**
     * Blocks a second startKeywordAnimation while a GIF is already playing; the scheduled stop
     * clears it.
     */
    private boolean keywordAnimating = false;

    private String inputWord = "";
    private String brandName;
    private SharedPreferences searchPrefs;
    /**
     * Set by onReselectSeries and consumed by the next brand/series activity result. An accepted
     * result sends a series-choice success event, and a cancelled one just clears the flag.
     */
    private boolean seriesChoicePending = false;
    /**
     * True after a keyword or hot-keyword result from SearchActivity. Sort, price, brand and
     * full-filter results set it false. The delete-tag and reset events use it to choose their
     * type value.
     */
    private boolean fromSearch = false;
    /**
     * Page type recorded when the search screen is opened. It becomes the page value of search
     * events when the search started from this screen.
     */
    private String searchPage;
    private boolean pendingRefresh;
    /**
     * Number of pages reached by scrolling, used in the carlist/pos event. It starts at 1 and
     * nothing in this class resets it.
     */
    private int pageIndex=1;
    /**
     * Set by pull-down and by load-more. loadCarList clears it and hides the switch when the last
     * page and the adapter are both empty.
     */
    private boolean pullRefreshing=false;
    private float scrollOffset=0;
    private String searchOrigin;
    private String selectedBrandName = "";

    public MarketFragment() {
        brandFilterActive = false;
        searchHint = null;
        keywordAnimating = false;
        inputWord ="";
        brandFilterActive = false;

        seriesChoicePending=false;
        hotCarList =null;
        similarCarList=null;

        pendingRefresh = false;
        pageIndex = 1;
        pullRefreshing = false;
        scrollOffset = 0;
    }

    @Override
    public Object getThis() {
        return getSelf();
    }

    /**
     * Binds the views, builds the network client and the loading holder, then initListView sets up
     * the list and starts the first load. The broadcast receiver and its two filters are only
     * created here; onResume registers them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        final View rootView = inflater.inflate(R.layout.fragment_market, container, false);
        unbinder = ButterKnife.bind(this, rootView);
            vgSearch.setPadding(0,0,0,0);

        // rgTabGroup and ivKeywordsAnimation are looked up in the host activity's layout, so the
        // fragment must be attached to an activity that contains both.
        tabGroup = (RadioGroup) getActivity().findViewById(R.id.rgTabGroup);
        tabGroup.measure(0,0);
        networkClient = new CarListRequestBuilder(getActivity());
        listLoader = new ListLoadingHolder(ptrListView.getRefreshableView(), vgContainer, inflater);
        // Only the first call stores the city, so later onResume calls can compare against the
        // city the list was first built for.
        if (currentCityId == null) {
            currentCityId = AppGlobals.currentCity.getSearch_cityid();
        }
        initListView();
        cityChangeReceiver = new MarketBroadcastReceiver();
        vipBgFilter = new IntentFilter("com.solrino.sentchangevipbg");
        cityChangeFilter = new IntentFilter("com.solrino.newcar.city.change");
        Log.e("dwk","onCreateView");
        keywordAnimView = (GifImageView) hostActivity.findViewById(R.id.ivKeywordsAnimation);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e("MainAct","Market_onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("MainAct","Market_onCreate");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("MainAct","Market_onStart");
    }

    public BaseFragment getSelf() {
        return this;
    }

    /**
     * Order matters here. The filter bar, style bar and adapter must exist before the
     * reloadCarList call near the end, because buildListParams reads the filter bar's sort type
     * and the response handler reads the style bar and the adapter.
     */
    public void initListView() {
        if(!TextUtils.isEmpty(AppGlobals.currentCity.getCityname())){
            btChooseCity.setText(AppGlobals.currentCity.getCityname());
        }
        handler = new Handler();

        mediaController = new MediaController(getBaseActivity());

        // Starts from the filter persisted by FilterParamsUtils, so the filter mode reuses the
        // last saved choice.
        currentFilter = FilterParamsUtils.readFilter(getActivity());

        filterBar = new FilterBarView(getActivity());

        // For a brand-recommendation entry, the label and ids set by setBrandDirect are shown on
        // the new filter bar.
        if("brandrecommend_direct".equals(originPage)&&!TextUtils.isEmpty(brandName)){
            filterBar.setBrandText(brandName);
            filterBar.setBrandSerie(brandId,serieId);
        }

        // For a home brand entry, the choice comes from the shared filter bean. A brand id other
        // than "0" is taken, and the series id is taken only when the series text is not "不限车系";
        // otherwise serieId keeps its current value.
        if ("home_brand_direct".equals(originPage)) {
            if (!AppGlobals.filteUIBean.pin_pai.getId().equals("0")) {
                if (!"不限车系".equals(AppGlobals.filteUIBean.che_xi.getText())) {
                    brandId =  AppGlobals.filteUIBean.pin_pai.getId();
                    serieId =  AppGlobals.filteUIBean.che_xi.getId();
                }
                else {
                    brandId =  AppGlobals.filteUIBean.pin_pai.getId();
                }
            }
            filterBar.setBrandSerie(brandId,serieId);
        }
        filterBar.setPageTag("market");
        filterBar.setFilterResetListener((FilterBarView.FilterResetListener) this);
        filterBar.setFilterSelectListener((FilterBarView.FilterSelectListener) this);
        ll_sortbar.addView(filterBar.getView());

        listStyleBar = new ListStyleView(getActivity());

        llChangeStyle.addView(listStyleBar.getView());
        listStyleBar.setStyleBarListener(this);

        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // A pull-down goes through onSortChanged, which sends a sort event and reloads page one
        // with the current sort, and it also refreshes the search guide word. Pull-up is left
        // empty because the scroll listener below drives paging.
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pullRefreshing=true;
                MarketFragment.this.onSortChanged(filterBar.getSortType());
                requestSearchGuideWord();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });

        carListAdapter = new CarListActions(null, null, getActivity(), listLoader);
        carListAdapter.setOrigin("market");
        WrappedLinearLayoutManager linearLayoutManager = new WrappedLinearLayoutManager(getActivity());
        ptrListView.getRefreshableView().setLayoutManager(linearLayoutManager);
        linearLayoutManager.b(1);

        ptrListView.getRefreshableView().setAdapter(carListAdapter);
        carListAdapter.setActionListener((CarListActions.CarListActionListener) this);
        carListAdapter.setStyleListener((CarListActions.CarListStyleListener) this);
        ptrListView.getRefreshableView().setItemAnimator(new DefaultItemAnimator());

        // Callbacks from cells inside the list. Both clear the search text so the plain mode falls
        // back from keyword to brand, series or age.
        carListAdapter.setItemListener(new CarListActions.CarListItemListener() {
            @Override
            public void onRecommendSerieClick(RecommendSerieBean serieBean) {
                tv_search.setText("");
                query = "";
                keyword = "";
                inputWord = "";
                filterBar.setBrandText(serieBean.getSeries_name());
                serieId = serieBean.getSeries_id();

                Log.e("dwk", "brandid-----------" + brandId);
                if (!TextUtils.isEmpty(serieBean.getBrand_id())) {
                    brandId = serieBean.getBrand_id();
                }
                Log.e("dwk", "brandid-----------" + brandId);

                if (fromFilterSelect) {
                    if (!TextUtils.isEmpty(serieBean.getBrand_id())) {
                        AppGlobals.filteUIBean.pin_pai.setId(serieBean.getBrand_id());
                    }
                    AppGlobals.filteUIBean.che_xi.setId(serieBean.getSeries_id());
                    AppGlobals.filteUIBean.che_xi.setText(serieBean.getSeries_name());
                    FilterParamsUtils.saveFilter(getActivity());
                    currentFilter = AppGlobals.filteUIBean;
                    keywordSearchMode = false;
                }
                if (keywordSearchMode) {
                    fromFilterSelect = false;
                    SearchForHotKeywordBean.ParamBean paramBean = hotKeywordBean.getParam();
                    paramBean.setSource_tag("");
                    if (!TextUtils.isEmpty(serieBean.getSeries_id())) {
                        paramBean.setSerieid(serieBean.getSeries_id());
                    }
                    if (!TextUtils.isEmpty(serieBean.getBrand_id())) {
                        paramBean.setBrandid(serieBean.getBrand_id());
                    }
                    hotKeywordBean.setParam(paramBean);
                }

                Log.e("dwk", "brandid-----------" + brandId);
                reloadCarList();
            }

            @Override
            public void onCarAgeClick(String type, String minValueStr, String maxValueStr) {
                tv_search.setText("");
                ageFilterActive = true;

                query = "";
                keyword = "";
                inputWord = "";
                int minValue = Integer.valueOf(minValueStr);
                int maxValue = Integer.valueOf(maxValueStr);
                ageMin = FilterParamsUtils.getValue(CarParamDict.rangeValues, minValue);
                ageMax = FilterParamsUtils.getValue(CarParamDict.rangeValues, maxValue);

                //缓存车龄筛选的参数
                AppGlobals.filteUIBean.che_ling.setLeftIndex(minValue);
                AppGlobals.filteUIBean.che_ling.setRightIndex(maxValue);
                FilterParamsUtils.saveFilter(ACCSManager.mContext);
                // The sort choice is restored from the stored per-origin index, so an age click
                // does not reset the sort.
                final int sortResId = FilterParamsUtils.getSortIndex(getActivity(),originPage);
                filterBar.setSortIndex(sortResId);
                if (fromFilterSelect) {
                    currentFilter = AppGlobals.filteUIBean;
                    keywordSearchMode = false;
                }

                if (keywordSearchMode) {
                    fromFilterSelect = false;
                    SearchForHotKeywordBean.ParamBean bean = hotKeywordBean.getParam();
                    bean.setSource_tag("");
                    if (!TextUtils.isEmpty(minValueStr)) {
                        bean.setAgemin(minValueStr);
                    }
                    if (!TextUtils.isEmpty(maxValueStr)) {
                        bean.setAgemax(maxValueStr);
                    }
                    hotKeywordBean.setParam(bean);
                }
                loadCarList(true);
            }
        });
        initBanner();
        // Moves the switch with the scroll direction. At the top of the list, or when scrolling
        // up, target 0 is requested; scrolling down requests 200. A bottom reach without further
        // scrolling room starts the next page instead.
        ptrListView.getRefreshableView().a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int dy) {
                super.onScrolled(recyclerView, i, dy);
                // canScrollVertically(-1) is false only when the list cannot scroll further up,
                // meaning it sits at its top.
                if (!recyclerView.canScrollVertically(-1)) {//to top
                    if (!toolbarVisible) {
                        j rotateAnimator = j.a(uiswitch, "translationY", 0f)
                                .b(500L);
                        rotateAnimator.a(new AccelerateInterpolator());
                        rotateAnimator.a();
                        toolbarVisible = true;
                    }
                } else if (!recyclerView.canScrollVertically(1)) {

                    // Each reach of the bottom counts a new page for tracking and requests the
                    // following page, unless a page request is still in flight.
                    if (loadingMore) {
                        return;
                    }
                    loadingMore = true;
                    carListAdapter.setLoadingMore(true);
                    // pageIndex starts at 1, so the first bottom reach reports carlist/pos/2 and
                    // the second reports carlist/pos/3.
                    pageIndex+=1;
                    StatisticsUtils.track("c", "carlist/pos/" + pageIndex);
                    pullRefreshing=true;
                    loadCarList(false);
                } else if (dy < 0) {
                    if (!toolbarVisible) {
                        j rotateAnimator = j.a(uiswitch, "translationY", 0f)
                                .b(500L);
                        rotateAnimator.a(new AccelerateInterpolator());
                        rotateAnimator.a();
                        toolbarVisible = true;
                    }
                } else if (dy > 0) {
                    if (toolbarVisible) {
                        j rotateAnimator = j.a(uiswitch, "translationY", 200f)
                                .b(500L);
                        rotateAnimator.a(new DecelerateInterpolator());
                        rotateAnimator.a();
                        toolbarVisible = false;
                    }
                }

            }
        });
        // Maps the switch position to tracking values and the shared zhi_bao index. Position 0
        // stores origin "3", tab "2" and index 1. Position 1 stores origin "2", tab "1" and index
        // 0, unless the index is already 2. The index then sets the keyword-mode mortgage param
        // ("1" only for index 1). The filter is persisted, and a reload runs only when needRequest
        // is true.
        uiswitch.setOnSwitchChangedListener(new OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(View v, int checkedStatus, boolean needRequest) {
                String tab = "1";
                switch (checkedStatus) {
                    case 0:
                        AppGlobals.switchOrigin = "3";
                        tab = "2";
                        AppGlobals.filteUIBean.zhi_bao.setIndex(1);
                        break;
                    case 1:
                        AppGlobals.switchOrigin = "2";
                        tab = "1";
                        if(2 != AppGlobals.filteUIBean.zhi_bao.getIndex()){
                            AppGlobals.filteUIBean.zhi_bao.setIndex(0);
                        }
                        break;
                }
                String type = "1";
                if (fromFilterSelect) {
                    // In the filter mode, the first switch change after a full-filter result
                    // reports type "2", because that activity result sets firstStyleSwitch to
                    // true. Later changes report "1", and setSwitchState can also clear the flag.
                    if (firstStyleSwitch) {
                        type = "2";
                        firstStyleSwitch = false;
                    }
                }
                StatisticsUtils.track("c", "list_switch#tab=" + tab + "/type=" + type);
                currentFilter = AppGlobals.filteUIBean;
                if (filterBar != null) {
                    filterBar.setMortgageOnly(isSwitchOff());
                }
                if (keywordSearchMode) {
                    SearchForHotKeywordBean.ParamBean paramBean = hotKeywordBean.getParam();
                    if (1 == AppGlobals.filteUIBean.zhi_bao.getIndex()) {
                        paramBean.setMortgage("1");
                    } else {
                        paramBean.setMortgage("0");
                    }

                    hotKeywordBean.setParam(paramBean);
                }
                FilterParamsUtils.saveFilter(getActivity());
                if (needRequest) {

                    reloadCarList();
                }
            }
        });
        reloadCarList();

        if (AppGlobals.updateSearchForHotKeywordBean != null) {
            tv_search.setHint(AppGlobals.updateSearchForHotKeywordBean.getTitle());
            searchHint = AppGlobals.updateSearchForHotKeywordBean;
        }
        searchPrefs = AppGlobals.appContext.getSharedPreferences("uxin_search_guideword", Context.MODE_PRIVATE);
    }

    /**
     * Returns true unless the switch exists and has value 1. Value 1 means page type "2" and no
     * added mortgage param. Anything else means page type "3" and mortgage=1 in the plain mode.
     */
    private boolean isSwitchOff() {
        return !(uiswitch != null && uiswitch.getValue() == 1);
    }

    /**
     * Called only from onFragmentShow, after the first show. When AppGlobals flags a pending city
     * check, the sort resets to index 0 and the flag is cleared. Directed entry origins then
     * simply reload. A newly selected city that AppGlobals reports as open is shown, saved and
     * loaded; a city that is not open gets a dialog. An unchanged city reloads.
     */
    private void onCityCheck() {
        if (AppGlobals.cityCheckPending) {
            filterBar.setSortIndex(0);
            AppGlobals.cityCheckPending = false;
            if ("home_search_hot_keyword".equals(originPage) || "home_search".equals(originPage) ||"brandrecommend_direct".equals(originPage)||"home_brand_direct".equals(originPage)||"home_price_direct".equals(originPage)) {
                reloadCarList();
            }else if (!AppGlobals.newCityView.getCityid().equals(AppGlobals.currentCity.getCityid())) {

                if (AppGlobals.isCityOpen(1, AppGlobals.newCityView.getCityid())) {
                    Log.e("dwk","chargeCity---Global.newCityView.getCityname()"+AppGlobals.newCityView.getCityname());
                    btChooseCity.setText(AppGlobals.newCityView.getCityname());
                    CityUtils.saveCity(getActivity(),AppGlobals.newCityView);
                    reloadCarList();
                } else {
                    showCityUnopenDialog();
                }
            } else {
                reloadCarList();
            }
        } else {
            if (!resumed) {
                reloadCarList();
            }
        }
    }

    /**
     * One-button dialog. Confirming sets the city label to "全国", saves
     * CityUtils.getNationwideCity(), reloads the list and dismisses the dialog. The negative
     * button is given null text and a null listener.
     */
    private void showCityUnopenDialog() {
        final CommonDialog dialog = new CommonDialog(getActivity())
                .setStyle(Gravity.CENTER, 3);
        dialog.setMessage("当前城市未开通二手车业务，您可以查看其它城市的二手车辆。");
        dialog.setPositiveButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                btChooseCity.setText("全国");
                CityUtils.saveCity(null,CityUtils.getNationwideCity());
                reloadCarList();
                dialog.getDialog().dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        dialog.setNegativeButton((CharSequence) null, (View.OnClickListener) null);
        dialog.show(false);
    }

    /**
     * Inflates the header that holds the half-price bar and the ad carousel and adds it as the
     * adapter's header view, so it must run after carListAdapter is created. The retry button in
     * loadCarList's failure path calls it again.
     */
    private void initBanner() {
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.include_market_half_price_bar,
                null);
        halfPriceLayout = (LinearLayout) linearLayout.findViewById(R.id.payhalf_rl);
        vipTextView = (TextView) linearLayout.findViewById(R.id.tv_vip);

        topAdvContainer = (LinearLayout) linearLayout.findViewById(R.id.llTopAdv);
        int palceHolderHeight = ScreenUtils.getScreenWidth(AppGlobals.appContext) * 16/75;
        adCarousel = (XinADCarousel) linearLayout.findViewById(R.id.ad_carousel);
        // An ad click is routed through UrlRouter only while the fragment has an activity and the
        // ad data is non-empty.
        adCarousel.setOnAdClickListener(new XinADCarousel.AdClickListener() {
            @Override
            public void onAdClick(String data) {
                if (getActivity() != null && !TextUtils.isEmpty(data)) {
                    UrlRouter.open(getActivity(), UrlUtils.toRouteUrl(data), "");
                }

            }
        });
        // A loaded ad re-applies showVipBanner; a failed ad hides the carousel.
        adCarousel.setOnAdShownListener(new XinADCarousel.AdShownListener() {
            @Override
            public void onAdLoaded() {
                showVipBanner(vipBgShown);
            }

            @Override
            public void onAdFailed() {
                adCarousel.setVisibility(View.GONE);
            }
        });
        // Opens the half-price description page with the common URL parameters appended and a
        // share button enabled.
        halfPriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(getActivity(), WebViewHalfCarActivity.class);
                intent.putExtra("webview_goto_url", UrlUtils.appendCommonParams(AppGlobals.interfaces.getHalfDescWapUrl().getUrl()));
                intent.putExtra("webview_tv_title", "“付一半”介绍");
                intent.putExtra("origin", "home_to_half_wap");
                intent.putExtra("SHOW_SHARE_BUTTON", 1);
                startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        carListAdapter.addHeaderView(linearLayout);
    }

    /**
     * Handles the three bound views. Search opens SearchActivity with request code 25, passes the
     * hint bean and the current text, records the page type for later search events, and requests
     * the guide word again after one second. The camera view starts recognition with the page
     * type. The city button opens the city list with request code 0, and onActivityResult reloads
     * the list when it returns.
     */
    @Override
    @OnClick({R.id.vgSearch, R.id.ivCameraIcon, R.id.btChooseCity})
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.vgSearch:
                PageLogUtils.onEvent(getActivity(), "Market_searchenter");
                StatisticsUtils.track("c", "search_bar#page=" + getPageType());
                Intent search = new Intent(getSelf().getActivity(), SearchActivity.class);
                search.putExtra("origin", "market_search");
                searchPage = getPageType();

                Bundle bundle = new Bundle();
                bundle.putSerializable("searchForHotKeywordBean", searchHint);
                search.putExtras(bundle);

                search.putExtra("search_car_keyowrd", tv_search.getText().toString());
                startForResult(search, 25);
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestSearchGuideWord();
                    }
                }, 1000L);
                break;
            case R.id.ivCameraIcon:
                StatisticsUtils.track("c", "camera_recognition#page=" + getPageType());
                Intent intent = new Intent(getActivity(), CameraRecogActivity.class);
                intent.putExtra("recognize_from_page",getPageType());
                startActivity(intent);
                break;
            case R.id.btChooseCity:
                HomeGlobal.needRefresh = true;
                Intent intent1 = new Intent(getActivity(), ChooseCityActivity.class);
                intent1.putExtra("get_city_list_from", 0);
                startActivityForResult(intent1, 0);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * "2" while the switch is at value 1 and "3" otherwise. Tracking events use it as their page
     * value, and reportCarListExpo uses it as the exposure type.
     */
    private String getPageType() {
        String pageType = "2";
        if (isSwitchOff()) {
            pageType = "3";
        }
        return pageType;
    }

    /**
     * Builds the car-list request for the active mode. The filter mode adds every field of
     * currentFilter. The keyword mode adds the hot-keyword params and, when the switch is off,
     * mortgage=1 unless the params already carry "1". The plain mode adds mortgage, then query,
     * keyword or brand/series, then price and age when active. All modes then add the sort, the
     * paging cursors, list_type and the city; area and province are added only when non-empty and
     * not "0".
     */
    private RequestParams buildListParams(boolean isClearMap) {
        RequestParams Params = HttpParamsUtils.create();

        if (fromFilterSelect) {
            Params = FilterParamsUtils
                    .addFilterParams(Params, currentFilter);
        } else if (keywordSearchMode) {
            SearchForHotKeywordBean.ParamBean paramBean = hotKeywordBean.getParam();
            Params = FilterParamsUtils.addKeywordParams(Params, paramBean);
            if (isSwitchOff()) {
                if (!"1".equals(hotKeywordBean.getParam().getMortgage())) {
                    Params.addBodyParameter("mortgage", "1");
                }
            }

        } else {
            if (isSwitchOff()) {
                Params.addBodyParameter("mortgage", "1");
            }

            if (!TextUtils.isEmpty(keyword) || !TextUtils.isEmpty(query)) {
                if (TextUtils.isEmpty(query)) {
                    // keyword goes through StringCodec.decode and then KeywordEncoder.encode
                    // before it is sent. query is decoded, written back to the field and sent as
                    // it is.
                    Params.addBodyParameter("keyword", KeywordEncoder.encode(StringCodec.decode(keyword)));
                } else {
                    query = StringCodec.decode(query);
                    Params.addBodyParameter("query", query);
                }
            } else {
                Params.addBodyParameter("brandid", brandId);
                if (!"0".equals(serieId)) {
                    Params.addBodyParameter("serieid", serieId);
                }
                if (selectedSerie != null && !TextUtils.isEmpty(selectedSerie.getSeries_type())) {
                    Params.addBodyParameter("series_type", selectedSerie.getSeries_type());
                }
            }
            if (priceFilterActive) {
                Params.addBodyParameter("pricemin", priceMin);
                Params.addBodyParameter("pricemax", priceMax);
            }
            if (ageFilterActive) {
                Params.addBodyParameter("agemin", ageMin);
                Params.addBodyParameter("agemax", ageMax);
            }
        }
        FilterParamsUtils.addSortParam(filterBar.getSortType(), Params);

        // Page one drops every cursor from the previous reply, so the server starts the sequence
        // again.
        if (isClearMap) {

            offset = "0";
            nPage = "0";
            cPage = "0";
            stPage="0";
            pPage="0";
            locNum="0";
            zgNum = "0";
        }
        Params.addBodyParameter("offset", offset);
        Params.addBodyParameter("n_p", nPage);
        Params.addBodyParameter("c_p", cPage);
        Params.addBodyParameter("p_p", pPage);
        Params.addBodyParameter("st", stPage);
        Params.addBodyParameter("loc_num",locNum);
        Params.addBodyParameter("zg_num",zgNum);

        Params.addBodyParameter("list_type", "1");
        Params.addBodyParameter("search_cityid", AppGlobals.currentCity.getSearch_cityid());
        if (!TextUtils.isEmpty(AppGlobals.currentCity.getAreaid()) && !"0".equals(AppGlobals.currentCity.getAreaid())) {
            Params.addBodyParameter("areaid", AppGlobals.currentCity.getAreaid());
        }

        if (!TextUtils.isEmpty(AppGlobals.currentCity.getProvinceid()) && !"0".equals(AppGlobals.currentCity.getProvinceid())) {
            Params.addBodyParameter("provinceid", AppGlobals.currentCity.getProvinceid());
        }

        return Params;
    }

    /**
     * Fetches the list of keywords that have an animation and starts the GIF when the current
     * keyword equals one of the entries. An empty keyword, an empty list or a parse error starts
     * nothing. reportCarListExpo calls it each time a search source is pending.
     */
    private void requestKeywordAnimation() {
        RequestParams params = HttpParamsUtils.create();
        UrlBean url = AppGlobals.interfaces.getKeywordAnimationUrl();
        networkClient.request(url, params, new JsonCallback() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, String result) {
                com.e.a.e_2.a("lmb", "animationKeywords onSuccess: result=" + result);
                JsonBean<ArrayList> jsonBean = new JsonBean<>();
                try {
                    jsonBean = AppGlobals.gson.a(result, new com.b.a.c.a_2<JsonBean<
                            ArrayList>>() {
                    }.getType());
                    ArrayList keywordslist = jsonBean.getData();
                    if (keywordAnimView != null && keywordslist != null && keywordslist.size() > 0) {
                        for (int i = 0; i < keywordslist.size(); i++) {
                            if (!TextUtils.isEmpty(keyword) && keyword.equals(keywordslist.get(i))) {
                                startKeywordAnimation();
                                return;
                            }
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int status, HttpException exception, String errorInfo) {
            }
        });
    }

    /**
     * Plays the keyword GIF once. keywordAnimating blocks a second start while one is playing, a
     * stop is scheduled after the GIF's duration, and the view is clickable only while it plays.
     * An exception is printed and nothing is scheduled.
     */
    public void startKeywordAnimation() {
        try {
            if (!keywordAnimating) {
                keywordAnimating = true;
                keywordAnimView.setImageDrawable(new GifDrawable(AppGlobals.keywordGifData));
                mediaController.setMediaPlayer((GifDrawable) keywordAnimView.getDrawable());
                mediaController.setAnchorView(keywordAnimView);
                keywordGifDrawable = (GifDrawable) keywordAnimView.getDrawable();
                if (handler != null&&keywordGifDrawable!=null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The scheduled stop acts only while the drawable is still running. It
                            // then clears the image, makes the view unclickable and resets
                            // keywordAnimating so the next matching search can play again.
                            if (keywordGifDrawable != null && keywordGifDrawable.isRunning()) {
                                keywordGifDrawable.stop();
                                if (!keywordGifDrawable.a()) {
                                }
                                keywordGifDrawable = null;
                                keywordAnimView.setImageDrawable(null);
                                keywordAnimView.setClickable(false);
                                keywordAnimating = false;
                            }
                        }
                    }, keywordGifDrawable.getDuration());
                    keywordAnimView.setClickable(true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * carIdList collects the car ids reported since the last page-one load. hasExpoSent records
     * whether the current report also sent a search event, which selects exposure class "2".
     */
    private boolean hasExpoSent = false;
    private ArrayList<String> carIdList = new ArrayList<>();

    /**
     * Sends exposure and search statistics for one response. The page's used cars go into carList
     * as "p#,c#,type#,AI_num#,mold#" entries, and new cars get a separate list only in list style
     * 5. When the page has no cars, similar cars (mold 5), or failing that hot cars (mold 6), are
     * reported with type "2". A pending search source sends one search event. The exposure class
     * is 2 after a search event, otherwise 3 when hasDirectResult is set and 1 when it is not.
     */
    private void reportCarListExpo(ArrayList<SearchViewListData> searchList, boolean isRefresh, FilteUIBean currentFilter) {
        String carList = "";
        StringBuilder newCarList = new StringBuilder();
        int position = 0;
        String type = getPageType();
        hasExpoSent = false;
        if (isRefresh)//刷新时先清空再添加，加载更多时只添加
            carIdList.clear();
        try {
            if (searchList.size() > 0) {
                int po = 0, newposition = 0;
                for (SearchViewListData item : searchList) {
                    carIdList.add(item.getCarid());
                    int start = carIdList.indexOf(item.getCarid()) + 1;
                    // Used-car positions count only used cars. A new car gets the used-car count
                    // so far plus its own running count, so used, used, new gives the new car p#3.
                    if (item.getIs_newcar() == 0) {
                        po++;
                        carList += "p#" + po + ",c#" + item.getCarid() + ",type#" + item.getStraight_car() + ",AI_num#" + item.getIs_recommend() + ",mold#" + item.getStraight_range_type() + ";";
                    } else if (1 == item.getIs_newcar() && 5 == listStyleBar.getStyle()) {
                        newposition++;
                        newCarList.append("p#" + (po + newposition) + ",");
                        newCarList.append("b#");
                        // A type 1 entry names only the brand, type 2 adds the series and type 3
                        // adds the model; for any other type "b#" is followed by no id.
                        if (item.getNewcar_type() == 1) {
                            newCarList.append(item.getBrandid() + ",s#0,m#0");
                        } else if (item.getNewcar_type() == 2) {
                            newCarList.append(item.getBrandid() + ",s#" + item.getSeriesid() + ",m#0");
                        } else if (item.getNewcar_type() == 3) {

                            newCarList.append(item.getBrandid() + ",s#" + item.getSeriesid() + ",m#" + item.getModeid());
                        }
                        newCarList.append(";");
                    }
                }
            } else if (similarCarList != null && similarCarList.size() > 0) {
                type = "2";
                for (SearchViewListData item : similarCarList) {
                    carIdList.add(item.getCarid());
                    int start = carIdList.indexOf(item.getCarid()) + 1;
                    if (item.getIs_newcar() == 0) {
                        position++;
                        carList += "p#" + position + ",c#" + item.getCarid() + ",type#" + item.getStraight_car() + ",AI_num#" + item.getIs_recommend() + ",mold#5;";
                    }
                }
            } else if (hotCarList != null && hotCarList.size() > 0) {
                type = "2";
                for (SearchViewListData item : hotCarList) {
                    carIdList.add(item.getCarid());
                    int start = carIdList.indexOf(item.getCarid()) + 1;
                    if (item.getIs_newcar() == 0) {
                        position++;
                        carList += "p#" + position + ",c#" + item.getCarid() + ",type#" + item.getStraight_car() + ",AI_num#" + item.getIs_recommend() + ",mold#6;";
                    }
                }
            }

        } catch (Exception e) {
        }
        com.e.a.e_2.a("ss_Origin=" + searchOrigin + " origin=" + originPage, new Object[0]);
        String searchPageValue = "";
        // searchPageValue is "1" when searchOrigin is the home value that onFragmentShow sets, or
        // the recorded searchPage (falling back to "2") when it is the market value. For any other
        // origin it stays empty, and no search event is sent.
        if (homeOrigin.equals(searchOrigin)) {
            searchPageValue = "1";
        }
        if (marketOrigin.equals(searchOrigin)) {
            searchPageValue = !TextUtils.isEmpty(searchPage) ? searchPage : "2";
        }

        // A non-empty SearchSource.current means this response answers a search. One event is sent
        // per source type, carrying AppGlobals.searchResultCount, and then the source is cleared
        // so later pages do not repeat it. For hot and guide sources without ssInfo the method
        // returns at once, leaving the source set and sending no exposure events.
        if (!TextUtils.isEmpty(SearchSource.current)) {
            hasExpoSent = true;
            requestKeywordAnimation();
            if (!TextUtils.isEmpty(searchPageValue)) {
                if (SearchSource.TYPE_WORD.equals(SearchSource.current)) {
                    StatisticsUtils.track("c", "search_car#word=" + keyword + "/result=" + AppGlobals.searchResultCount + "/type=1/page=" + searchPageValue + "/input_word=" + keyword + "/retri_word=" + buildFilterKeyword(currentFilter));
                }
                if (SearchSource.TYPE_SUGGEST.equals(SearchSource.current)) {
                    StatisticsUtils.track("c", "search_car#" + SearchSource.info + "/result=" + AppGlobals.searchResultCount + "/type=2/page=" + searchPageValue + "/input_word=" + inputWord + "/retri_word=" + keyword);
                }
                if (SearchSource.TYPE_FILTER.equals(SearchSource.current)) {
                    StatisticsUtils.track("c", "search_car#" + SearchSource.info + "/result=" + AppGlobals.searchResultCount + "/type=3/page=" + searchPageValue + "/input_word=/retri_word=" + buildFilterKeyword(currentFilter));
                }
                if (SearchSource.TYPE_HOT.equals(SearchSource.current)) {
                    if (hotKeywordBean != null && hotKeywordBean.getSsInfo() != null) {
                        StatisticsUtils.track("c", "search_car#" + hotKeywordBean.getSsInfo() + "/result=" + AppGlobals.searchResultCount + "/type=4/page=" + searchPageValue + "/input_word=/retri_word=" + buildFilterKeyword(currentFilter));
                    } else {
                        return;
                    }
                }
                if (SearchSource.TYPE_GUIDE.equals(SearchSource.current)) {
                    if (hotKeywordBean != null && hotKeywordBean.getSsInfo() != null) {
                        StatisticsUtils.track("c", "search_car#" + hotKeywordBean.getSsInfo() + "/result=" + AppGlobals.searchResultCount + "/type=5/page=" + searchPageValue + "/input_word=/retri_word=" + buildFilterKeyword(currentFilter));
                    } else {
                        return;
                    }
                }
            }
            SearchSource.current = "";
            SearchSource.info = "";
        }
        // Keeps CarListStats.searchText in step with the search box, using an empty string when
        // the box is empty.
        if (tv_search != null) {
            if (!TextUtils.isEmpty(tv_search.getText().toString())) {
                CarListStats.searchText = tv_search.getText().toString();
            } else {
                CarListStats.searchText = "";
            }
        }
        // Exposure events need at least one reported car. carList loses its final ";" and both
        // parts are URL-encoded, so "p#1,c#A,...;p#2,c#B,...;" is sent without the last separator.
        if (!TextUtils.isEmpty(carList)) {
            if (hasExpoSent) {
                String eObject = String.format("carlist_expo#page=%s/class=%s/result=%s", type, "2", AppGlobals.searchResultCount);
                try {
                    eObject = URLEncoder.encode(eObject, "UTF-8");
                    carList = URLEncoder.encode(carList.substring(0, carList.length() - 1), "UTF-8");
                    String ext = "pl=" + eObject + "&ds=" + carList;
                    StatisticsUtils.trackExpo("e", "", ext);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                }
                CarListStats.expoClass = "2";
                // The list-page event uses from=2 unless MainActivity.fromHomeChannel is set. In
                // that case the flag is consumed and from=1 is sent.
                if (!MainActivity.fromHomeChannel) {
                    StatisticsUtils.track("w", "carlist_page#from=2");
                } else {
                    MainActivity.fromHomeChannel = false;
                    StatisticsUtils.track("w", "carlist_page#from=1");
                }
            } else {
                if (!hasDirectResult) {
                    String eObject = String.format("carlist_expo#page=%s/class=%s/result=%s", type, "1", AppGlobals.searchResultCount);

                    try {
                        eObject = URLEncoder.encode(eObject, "UTF-8");
                        carList = URLEncoder.encode(carList.substring(0, carList.length() - 1), "UTF-8");
                        String ext = "pl=" + eObject + "&ds=" + carList;
                        StatisticsUtils.trackExpo("e", "", ext);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (IndexOutOfBoundsException e) {

                    }
                    CarListStats.expoClass = "1";
                } else {
                    String eObject = String.format("carlist_expo#page=%s/class=%s/result=%s", type, "3", AppGlobals.searchResultCount);

                    try {
                        eObject = URLEncoder.encode(eObject, "UTF-8");
                        carList = URLEncoder.encode(carList.substring(0, carList.length() - 1), "UTF-8");
                        String ext = "pl=" + eObject + "&ds=" + carList;
                        StatisticsUtils.trackExpo("e", "", ext);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (IndexOutOfBoundsException e) {

                    }
                    CarListStats.expoClass = "3";
                    if (!MainActivity.fromHomeChannel) {
                        StatisticsUtils.track("w", "carlist_page#from=2");
                    } else {
                        MainActivity.fromHomeChannel = false;
                    }
                }
            }
            // New-car exposure is a separate event tagged with the A/B value from the latest
            // response, with the trailing ";" removed first.
            if (!TextUtils.isEmpty(newCarList.toString())) {
                try {
                    newCarList.deleteCharAt(newCarList.length() - 1);
                    String object = "newcar_expo#type=" + AppGlobals.abtest;
                    String ext = "pl=" + URLEncoder.encode(object, "UTF-8") + "&ds=" + URLEncoder.encode(newCarList.toString(), "UTF-8");
                    StatisticsUtils.trackExpo("e", "", ext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Concatenates the keys of the subscription tag list built from the filter, with no separator.
     * A null filter gives an empty string.
     */
    private String buildFilterKeyword(FilteUIBean uiBean) {
        StringBuilder builder = new StringBuilder();
        if (uiBean != null) {
            List<SubKeyValuePair> pairList = new SubscriptionFilter(getActivity()).getTagList(uiBean);
            for (int i = 0; i < pairList.size(); i++) {
                builder.append(pairList.get(i).key);
            }
        }
        return builder.toString();
    }

    private boolean firstStyleSwitch = true;
    private boolean hasDirectResult = false;

    /**
     * Requests one page. With isClearMap true the cursors reset, page one is requested and the
     * adapter data is replaced; with false the next page is appended. Before sending, the switch
     * is synced from the parameters just built. The first "mortgage" or "onlyperson" name found
     * wins: a mortgage value goes straight to setSwitchState, onlyperson gives state 3, and
     * neither gives state 0.
     */
    private void loadCarList(final boolean isClearMap) {
        // The shared result count is zeroed before every request; this class only reads it
        // afterwards, in the statistics.
        AppGlobals.searchResultCount = 0;
        RequestParams requestParams = buildListParams(isClearMap);

        boolean switchUpdate = false;

        final List<NameValuePair> params = UrlUtils.getParams(requestParams);
        for (int i = 0, len = params != null ? params.size() : 0; i < len; i++) {
            NameValuePair pair = params.get(i);
            if ("mortgage".equals(pair.getName())) {
                switchUpdate = true;
                // For example mortgage "1" gives state 1, which sets the switch to value 0.
                // isSwitchOff therefore stays true, and the next plain request sends mortgage=1
                // again.
                setSwitchState(Integer.parseInt(pair.getValue()));
                break;
            } else if ("onlyperson".equals(pair.getName())) {
                switchUpdate = true;
                setSwitchState(3);

                break;
            }
        }

        if (!switchUpdate) {
            setSwitchState(0);
        }

        // When a pull or load-more finds both the last page and the adapter empty, the switch is
        // hidden before the new request goes out.
        if (searchList!=null&&searchList.size() == 0&&pullRefreshing) {
            if(carListAdapter.getDataList()==null||carListAdapter.getDataList().size()==0){
                pullRefreshing=false;
                uiswitch.setVisibility(View.GONE);
            }
        }

        if(!TextUtils.isEmpty(originPage)){
            carListAdapter.setOrigin(originPage);}
        networkClient.request(AppGlobals.interfaces.getCarListUrl(), requestParams, new JsonCallback() {

            @Override
            public void onStart() {
                super.onStart();
                // The loading view appears for an empty adapter, or once after setHotKeywordSearch
                // asked for it through skipNextLoad, which is consumed here.
                if (carListAdapter.getDataCount() == 0 || skipNextLoad) {
                    listLoader.showLoading();
                    if (skipNextLoad) {
                        skipNextLoad = false;
                    }
                } else {
                    if (isClearMap) {
                        ptrListView.k();
                    }
                }
            }

            @Override
            public void onSuccess(int statusCode, String result) {

                listLoader.hideLoading();
                // A non-empty recommend_half, along with the serieid, is cleared on the shared
                // params after the first reply. Later requests built from this bean carry the
                // cleared values.
                if (keywordSearchMode && hotKeywordBean != null) {

                    SearchForHotKeywordBean.ParamBean paramBean = hotKeywordBean.getParam();
                    if (paramBean != null && !TextUtils.isEmpty(paramBean.getRecommend_half())) {
                        paramBean.setRecommend_half("");
                        paramBean.setSerieid("");
                    }
                }
                JsonBean<SearchView> jsonBean = null;
                try {
                    jsonBean = AppGlobals.gson.a(result, new
                            com.b.a.c.a_2<JsonBean<SearchView>>() {
                            }.getType
                                    ());
                    if (jsonBean == null) {
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    clearLoadingMore();
                    ptrListView.j();
                    networkClient.reportParseError(AppGlobals.interfaces.getCarListUrl().getUrl(), getParams(), result, ex);
                    return;
                }

                SearchView listViewBean = jsonBean.getData();
                if (listViewBean != null) {
                    searchList = listViewBean.getList();
                    listViewBean.getTotal();
                    localCarTotal = NumberUtils.toInt(listViewBean.getLocal_total());

                    hotCarList = listViewBean.getHot_car_list();
                    similarCarList = listViewBean.getSimilar_car_list();
                    // A total that converts to 0 keeps the previous value. For example,
                    // topcar_total 12 on page one and 0 on page two still gives 12 in the pack
                    // sum.
                    topcarTotal = NumberUtils.toInt(listViewBean.getTopcar_total())==0?topcarTotal:NumberUtils.toInt(listViewBean.getTopcar_total());
                    newcarTotal = NumberUtils.toInt(listViewBean.getNewcar_total())==0?newcarTotal:NumberUtils.toInt(listViewBean.getNewcar_total());
                    personCarTotal = NumberUtils.toInt(listViewBean.getPersoncar_total())==0?personCarTotal:NumberUtils.toInt(listViewBean.getPersoncar_total());
                    nearcarTotal = NumberUtils.toInt(listViewBean.getNearcar_total())==0?nearcarTotal:NumberUtils.toInt(listViewBean.getNearcar_total());

                    recommendedMortgageList = listViewBean.getRecommended_mortgage_list();
                    // The new cursors are stored before any early exit below, so the next
                    // load-more request continues from this reply.
                    offset = listViewBean.getOffset();

                    AppGlobals.abtest = listViewBean.getAbtest();

                    nPage = listViewBean.getN_p()==null?"0":listViewBean.getN_p();
                    cPage = listViewBean.getC_p()==null?"0":listViewBean.getC_p();
                    stPage = listViewBean.getSt()==null?"0":listViewBean.getSt();
                    pPage = listViewBean.getP_p()==null?"0":listViewBean.getP_p();
                    locNum = listViewBean.getLoc_num() == null?"0" : listViewBean.getLoc_num();
                    zgNum = listViewBean.getZg_num() == null?"0":listViewBean.getZg_num();
                    recommendedNewCarList = listViewBean.getRecommended_newcar_list();

                    CarListHelper.saveSearchView(listViewBean);

                    // On a load-more page with no cars, the recommended new cars are cleared so
                    // pack receives none for that page.
                    if (!isClearMap && (searchList == null || searchList.size() == 0)
                            && recommendedNewCarList != null && recommendedNewCarList.size() > 0) {
                        recommendedNewCarList.clear();
                    }

                    if (isClearMap) {
                        CarListHelper.clear();
                        // On page one, when a filter is active and hasSearchHint is false, the
                        // response's cartext is shown over the list for two seconds. An empty
                        // cartext hides the view.
                        if (hasDirectResult && !hasSearchHint) {
                            String content = listViewBean.getCartext();
                            if (!TextUtils.isEmpty(content)) {
                                tvDirectSearchResult.setVisibility(View.VISIBLE);
                                tvDirectSearchResult.setText(content);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvDirectSearchResult.setVisibility(View.GONE);
                                    }
                                }, 2000L);
                            } else {
                                tvDirectSearchResult.setVisibility(View.GONE);
                            }
                        }
                    }

                    // A page with neither cars nor recommended new cars hides the switch on page
                    // one. On a later page it shows a toast (skipped when st is "1") and hides the
                    // switch only if the adapter is empty. In both cases the load-more state ends.
                    if ((searchList == null || searchList.size() == 0)&&
                            (recommendedNewCarList == null || recommendedNewCarList.size() == 0) ) {
                        if(isClearMap){
                            uiswitch.setVisibility(View.GONE);
                        }else {
                            if(!"1".equals(stPage)){
                                Toast.makeText(getActivity(), "没有更多~", Toast.LENGTH_SHORT).show();
                                if(carListAdapter.getDataList()!=null&&carListAdapter.getDataList().size()==0){
                                    uiswitch.setVisibility(View.GONE);
                                }
                            }

                        }

                        clearLoadingMore();
                        ptrListView.j();
                    }

                    // Page one replaces the adapter data and later pages append to it. pack below
                    // always works on the adapter's whole list, so earlier pages are repacked as
                    // well.
                    if (isClearMap) {
                        carListAdapter.setData(searchList);
                    } else {
                        carListAdapter.appendData(searchList);
                    }

                    carListAdapter.setRecommendTitle((hotCarList==null||hotCarList.size()==0)?"相关车辆":"本地热销车辆", keyword);
                    carListAdapter.setBrandSerie(selectedBrand, selectedSerie);

                    // Wish-list and subscription positions are handed to CarListHelper before pack
                    // runs.
                    int wish_location = NumberUtils.toInt(listViewBean.getWish_list_location());
                    int sub_location = NumberUtils.toInt(listViewBean.getSubscription_location());
                    CarListHelper.setLocations(wish_location, sub_location);

                    packedList = CarListHelper.pack(carListAdapter.getDataList(), recommendedMortgageList, recommendedNewCarList,
                            similarSeries, extraList, listStyleBar.getStyle(), hasSeriesFilter, localCarTotal,
                            similarCarList, hotCarList,(topcarTotal+newcarTotal+personCarTotal), nearcarTotal);
                    carListAdapter.setShowRecommend(true);
                    // Only the first entry of the conditions list is used, as the subscription
                    // tag. It sets the filter bar and filter state, and while the fragment is
                    // visible it also sets the shared brand and series choice.
                    if (listViewBean.getConditions_list() != null && listViewBean.getConditions_list().size() > 0) {
                        MySubscriptionTagBean mySubscriptionTagBean = (MySubscriptionTagBean) listViewBean.getConditions_list().get(0);
                        if (mySubscriptionTagBean != null) {
                            applySubscription(searchList, mySubscriptionTagBean,isClearMap);
                            if (!isHidden) {
                                if (!TextUtils.isEmpty(mySubscriptionTagBean.getBrandid()) && !TextUtils.isEmpty(mySubscriptionTagBean.getBrandname())) {
                                    AppGlobals.chosenBrand = new Brand(mySubscriptionTagBean.getBrandid(), mySubscriptionTagBean.getBrandname());
                                } else {
                                    AppGlobals.chosenBrand = null;
                                }
                                if (!TextUtils.isEmpty(mySubscriptionTagBean.getSerieid()) && !TextUtils.isEmpty(mySubscriptionTagBean.getSeriename())) {
                                    AppGlobals.chosenSerie = new Serie(mySubscriptionTagBean.getSerieid(), mySubscriptionTagBean.getSeriename(), mySubscriptionTagBean.getSeries_type());
                                } else {
                                    AppGlobals.chosenSerie = null;
                                }
                            }
                        }

                    } else {
                        // Without conditions, both ids become empty strings and the persisted
                        // filter is applied. brandid is then sent empty on the next plain request
                        // until something sets it again.
                        brandId = "";
                        serieId = "";
                        applySubscription(searchList, (MySubscriptionTagBean) null, isClearMap);
                    }

                    carListAdapter.setPackingData(packedList);

                    // Only page one with content expands the app bar and moves the list back to
                    // its start.
                    if (isClearMap && packedList != null && packedList.size() > 0) {
                        appbar.setExpanded(true, true);
                        ptrListView.getRefreshableView().b(0);
                    }
                    clearLoadingMore();
                    ptrListView.j();
                    Log.e("initBanner","getItemCount-----------"+carListAdapter.getItemCount());
                }
            }

            @Override
            public void onFailure(int status, HttpException exception, String errorInfo) {
                // A page-one failure clears the adapter and shows an error view. Its retry
                // rebuilds the header and calls loadCarList with the same flag.
                if (isClearMap) {
                    carListAdapter.clearData();
                    Log.e("initBanner","clear-----------");
                    listLoader.showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            initBanner();
                            Log.e("initBanner","initBanner-----------");
                            MarketFragment.this.loadCarList(isClearMap);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                } else {
                    clearLoadingMore();
                    ptrListView.j();
                    // After a load-more failure, pull-to-refresh mode is disabled; only
                    // initListView sets PULL_FROM_START in this class.
                    ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
                    listLoader.hideLoading();
                }
                clearLoadingMore();
                ptrListView.j();
            }
        });
    }

    private Boolean hasSearchHint = false;

    private void clearSearchInput() {
        keyword = "";
        query = "";
        inputWord = "";
        tv_search.setText("");
    }


    /**
     * Finishes a response from its filter. hasDirectResult is set from the count of active filter
     * items before reportCarListExpo reads it. The tag bar is then bound, the filter becomes the
     * shared, saved and last-saved filter, and the sort index is restored for the current origin.
     */
    private void applyFilterResult(ArrayList<SearchViewListData> searchList, FilteUIBean filterData, boolean isLooadData) {
        if (FilterParamsUtils
                .countFilterItems(getBaseActivity(), filterData, isSwitchOff()) > 0) {
            hasDirectResult = true;
        } else {
            hasDirectResult = false;
        }

        reportCarListExpo(searchList, isLooadData, filterData);
        if(hasDirectResult){
            carListAdapter.directResult=true;
        }else {
            carListAdapter.directResult=false;
        }
        carListAdapter.getFilterTagHolder().bind(filterData);
        AppGlobals.filteUIBean = filterData;
        currentFilter = AppGlobals.filteUIBean;
        FilterParamsUtils.saveFilter(getBaseActivity());
        AppGlobals.savedFilteUIBean = AppGlobals.filteUIBean;
        FilterParamsUtils.saveLastFilter(getBaseActivity());
        int sortResId = FilterParamsUtils.getSortIndex(getBaseActivity(),originPage);
        filterBar.setSortIndex(sortResId);
    }


    /**
     * With no subscription tag, the persisted filter is applied. Otherwise the tag's brand and
     * series become the selection; a "0" or empty name clears that part. The brand label and the
     * local-only flag are set, and the tag is converted into a filter through
     * FilterParamsUtils.toFilter.
     */
    private void applySubscription(ArrayList<SearchViewListData> searchList, MySubscriptionTagBean mySubscriptionTagBean, boolean isLooadData) {
        if (mySubscriptionTagBean == null) {
            applyFilterResult(searchList, FilterParamsUtils
                    .readFilter(getBaseActivity()), isLooadData);
        } else {
            String brand = mySubscriptionTagBean.getBrandname();
            String series = mySubscriptionTagBean.getSeriename();
            mySubscriptionTagBean.getPricemin();
            mySubscriptionTagBean.getPricemax();
            //品牌

            if (("0".equals(mySubscriptionTagBean.getBrandid())) || TextUtils.isEmpty(brand)) {
                selectedBrand = null;
                brand = "";
            } else {
                selectedBrand = new Brand(mySubscriptionTagBean.getBrandid(), brand);
                brandId = selectedBrand.getBrandid();
            }
            //车系
            if (("0".equals(mySubscriptionTagBean.getSerieid()) || TextUtils.isEmpty(series))) {
                selectedSerie = null;
            } else {
                selectedSerie = new Serie(mySubscriptionTagBean.getSerieid(), mySubscriptionTagBean.getSeriename());
                selectedSerie.setSeries_type(mySubscriptionTagBean.getSeries_type());
                serieId = selectedSerie.getSerieid();
                brand += series;
            }
            if (!TextUtils.isEmpty(brand)) {
                // Brand and series are joined, and when the trimmed result is at least five
                // characters and a series exists, only the series is shown. For example brand "AB"
                // with series "CDE" gives "ABCDE", five characters, so the label is "CDE".
                String label = brand.trim().length() >= 5 && !TextUtils.isEmpty(series) ? series : brand;
                filterBar.setBrandText(label);
            }else {
                Log.e("dwk","重置品牌");
                filterBar.setBrandText("不限品牌");
            }
            if (!TextUtils.isEmpty(mySubscriptionTagBean.getOnly_local())) {
                filterBar.setOnlyLocal(mySubscriptionTagBean.getOnly_local());
            } else {
                filterBar.setOnlyLocal("0");
            }

            applyFilterResult(searchList, FilterParamsUtils.toFilter(mySubscriptionTagBean, ""), isLooadData);
        }
    }

    /**
     * Requests series similar to the current one: serieid when no search term is set, otherwise
     * the decoded keyword (written back to the field) or the decoded query. reloadCarList fires it
     * alongside the car list, so the two replies can arrive in either order.
     */
    private void requestSimilarSeries() {
        RequestParams Params = HttpParamsUtils.create();

        if (TextUtils.isEmpty(keyword) && TextUtils.isEmpty(query)) {
            Params.addBodyParameter("serieid", serieId);
        } else if (TextUtils.isEmpty(query)) {
            keyword = StringCodec.decode(keyword);
            Params.addBodyParameter("keyword", keyword);
        } else {
            query = StringCodec.decode(query);
            Params.addBodyParameter("query", query);
        }
        Params.addBodyParameter("search_cityid", AppGlobals.currentCity.getSearch_cityid());
        UrlBean url = AppGlobals.interfaces.getSimilarSeriesUrl();
        networkClient.request(url, Params, new JsonCallback() {

            @Override
            public void onStart() {

                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, String result) {
                JsonBean<ArrayList<SimilarSeriesBean>> jsonBean = new JsonBean<>();
                try {
                    jsonBean = AppGlobals.gson.a(result, new com.b.a.c.a_2<JsonBean<ArrayList<SimilarSeriesBean>>>() {
                    }.getType());
                } catch (Exception e) {
                    return;
                }
                if (jsonBean.getData() != null) {
                    similarSeries = jsonBean.getData();

                    // The list is repacked only if a car list has already been packed. Otherwise
                    // similarSeries waits for the pack call in the car-list response handler.
                    if (packedList != null && packedList.size() > 0) {
                        packedList = CarListHelper.pack(carListAdapter.getDataList(), recommendedMortgageList, recommendedNewCarList,
                                similarSeries, extraList, listStyleBar.getStyle(), hasSeriesFilter, localCarTotal,
                                similarCarList, hotCarList,(topcarTotal+newcarTotal+personCarTotal), nearcarTotal);
                        carListAdapter.setShowRecommend(false);
                        carListAdapter.setPackingData(packedList);

                        if (similarSeries != null) {
                            String strSimilarSeries = "";
                            for (int position = 0; position < similarSeries.size(); position++) {
                                // Each series is listed with its 1-based position, for example
                                // "p#1,s#12;p#2,s#34", and the final ";" is removed before
                                // encoding.
                                strSimilarSeries += "p#" + (position + 1) + ",s#" + similarSeries.get(position).getSerieid() + ";";
                            }
                            try {
                                strSimilarSeries = URLEncoder.encode(strSimilarSeries.substring(0, strSimilarSeries.length() - 1), "UTF-8");
                                String object = "similar_series_expo#page=" + getPageType();
                                object = URLEncoder.encode(object, "UTF-8");
                                String ext = "pl=" + object + "&ds=" + strSimilarSeries;
                                StatisticsUtils.trackExpo("e", "", ext);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                }
            }

            @Override
            public void onFailure(int status, HttpException exception, String errorInfo) {
            }
        });
    }

    @Override
    public void onSortChanged(int sortIndex_) {
        fromSearch = false;
        String sortIndex = "0";
        switch (sortIndex_) {
            case 0:
                sortIndex = "0";
                break;
            case 1:
                sortIndex = "2";
                break;
            case 2:
                sortIndex = "1";
                break;
            case 3:
                sortIndex = "4";
                break;
            case 4:
                sortIndex = "3";
                break;
            case 7:
                sortIndex = "5";
                break;
            case 8:
                sortIndex = "6";
                break;
            default:
                break;
        }
        ParamsEvent paramsEvent = new ParamsEvent();
        paramsEvent.sortid = sortIndex;
        StatisticsUtils.track("c", "car_sort#button=" + sortIndex + "/page=" + getPageType());

        reloadCarList();
    }

    @Override
    public void onStyleChanged(int styleType_) {
        Log.e("dwk","onStyleChange");
        String type = "1";
        CarListHelper.clear();

        if(carListAdapter.getDataCount()==1){
            if(carListAdapter.getItemViewType(0)==9||carListAdapter.getItemViewType(0)==8) {
                packedList = CarListHelper.packCards(cardStartIndex, cardEndIndex);
            }else {
                packedList = CarListHelper.pack(carListAdapter.getDataList(), recommendedMortgageList, recommendedNewCarList,
                        similarSeries, extraList, styleType_, hasSeriesFilter, localCarTotal,
                        similarCarList, hotCarList,(topcarTotal+newcarTotal+personCarTotal), nearcarTotal);
            }
        }else if (carListAdapter.getDataCount() > 1) {

            packedList = CarListHelper.pack(carListAdapter.getDataList(), recommendedMortgageList, recommendedNewCarList,
                    similarSeries, extraList, styleType_, hasSeriesFilter, localCarTotal,
                    similarCarList, hotCarList,(topcarTotal+newcarTotal+personCarTotal), nearcarTotal);
        }

        carListAdapter.setPackingData(packedList);

        if (styleType_ == 5) {
            type = "1";

        } else if (styleType_ == 6) {
            type = "2";
        }

        StatisticsUtils.track("c", "car_show#type=" + type + "/page=" + getPageType());
    }

    /**
     * Prepares the screen for a brand jump. It resets the sort text and every request mode to the
     * plain one, clears the search terms, and stores the brand locally and in AppGlobals with no
     * series. It also records the origin that the show and resume handlers read. A home price
     * origin turns the price filter on from the shared price range, and a home brand origin turns
     * it off.
     */
    public void setBrandDirect(String from, String brandid, String brandename) {
        if(filterBar!=null){
            filterBar.setSortText("排序",0);
        }
        keywordSearchMode = false;
        fromFilterSelect = false;
        brandResetFlag = false;
        priceFilterActive = false;
        ageFilterActive = false;

        keyword = "";
        query = "";
        inputWord = "";

        selectedBrand = new Brand();
        selectedBrand.setBrandid(brandid);
        selectedBrand.setBrandename(brandename);
        AppGlobals.chosenBrand = selectedBrand;
        AppGlobals.chosenSerie = null;
        brandId = brandid;
        brandName = brandename;
        originPage = from;
        if ("home_price_direct".equals(from)) {//传递价格
            priceFilterActive = true;
            pricePage = "1";
            priceMin = FilterParamsUtils.getValue(CarParamDict.rangeValues,
                    AppGlobals.filteUIBean.jia_ge.getLeftIndex());
            priceMax = FilterParamsUtils.getValue(CarParamDict.rangeValues, AppGlobals.filteUIBean.jia_ge.getRightIndex());
        }
        if ("home_brand_direct".equals(from)) {
            priceFilterActive = false;
            priceMin = "";
            priceMax = "";
        }

        if("brandrecommend_direct".equals(from)){
            directBrandMode = true;
        }
        StatisticsUtils.track("w", "carlist_page#from=1");
    }

    private boolean directBrandMode = false;

    /**
     * Runs setBrandDirect first, so the series is stored after the brand reset and only its id is
     * known; the shared series gets an empty name.
     */
    public void setSerieDirect(String from, String brandid, String brandename, String serieid) {
        setBrandDirect(from, brandid, brandename);
        serieId = serieid;
        AppGlobals.chosenSerie = new Serie(serieid, "");
    }

    public void onListStateChanged(boolean state, int count) {
    }

    /**
     * Prepares a plain keyword or query search and starts no request itself. SearchGlobal.keyword
     * is kept in step, and fromHome records whether the entry came from the home screen.
     */
    public void setSearchKeyword(String from, String word, String query, boolean isEnterFromHome) {
        if(filterBar!=null){
            filterBar.setSortText("排序",0);
        }
        keywordSearchMode = false;
        fromFilterSelect = false;
        brandResetFlag = false;
        priceFilterActive = false;
        ageFilterActive = false;
        keyword = word;
        this.query = query;
        originPage = from;
        SearchGlobal.keyword = keyword;
        fromHome = isEnterFromHome;
    }

    /**
     * Same state changes as setSearchKeyword, without touching fromHome.
     */
    public void setQueryKeyword(String from, String word, String query) {
        if(filterBar!=null){
            filterBar.setSortText("排序",0);
        }
        keywordSearchMode = false;
        fromFilterSelect = false;
        brandResetFlag = false;
        priceFilterActive = false;
        ageFilterActive = false;
        keyword = word;
        this.query = query;
        originPage = from;
        SearchGlobal.keyword = keyword;
    }


    private boolean fromHome = false;

    private boolean skipNextLoad = false;
    /**
     * Prepares a hot-keyword search in the keyword mode. When the bean asks for mortgage or
     * recommend_half while the switch is at value 1, the adapter is emptied and skipNextLoad makes
     * the next request show the loading view.
     */
    public void setHotKeywordSearch(String from, SearchForHotKeywordBean bean) {
        if(filterBar!=null){
            filterBar.setSortText("排序",0);
        }
        keywordSearchMode = true;
        fromFilterSelect = false;
        brandResetFlag = false;
        priceFilterActive = false;
        ageFilterActive = false;
        hotKeywordBean = bean;
        originPage = from;

        if(("1".equals(bean.getParam().getMortgage())||"1".equals(bean.getParam().getRecommend_half()))&&!isSwitchOff()){
            skipNextLoad=true;
            if(carListAdapter!=null&&carListAdapter.getDataCount()>0){
                carListAdapter.clearData();
            }
        }
    }

    @Override
    public void onFragmentHide() {
        originPage = "";
        super.onFragmentHide();
    }

    private boolean resumed = false;
    private boolean shownFlag = false;
    /**
     * The first call only sets resumed. Each later call syncs the hint, then the brand and series:
     * it resets them unless the origin is a directed entry, then applies the shared AppGlobals
     * choice, then origin-specific overrides for brand, price and search text. Last it runs
     * onCityCheck, which may reload. The list-style bar is refreshed each time.
     */
    @Override
    public void onFragmentShow() {
        Log.e("dwk","onShow");
        shownFlag = true;
        searchOrigin = homeOrigin;
        if (resumed) {
            if (AppGlobals.updateSearchForHotKeywordBean != null) {
                if (AppGlobals.lastSearchForHotKeywordBean != null) {
                    Log.e("dwk", "mLastSearchForHotKeywordBean----------->" + AppGlobals.lastSearchForHotKeywordBean.getTitle());
                    tv_search.setText(AppGlobals.lastSearchForHotKeywordBean.getTitle());
                } else {
                    Log.e("dwk", "mUpdateSearchForHotKeywordBean----------->" + AppGlobals.updateSearchForHotKeywordBean.getTitle());
                    tv_search.setHint(AppGlobals.updateSearchForHotKeywordBean.getTitle());
                    searchHint = AppGlobals.updateSearchForHotKeywordBean;
                }
            }
            // Directed entry origins keep the brand they were given; any other show starts from no
            // brand and makes the brand tab selectable again.
            if (!("home_search_hot_keyword".equals(originPage) || "home_search".equals(originPage) ||"brandrecommend_direct".equals(originPage)||"home_brand_direct".equals(originPage)||"home_price_direct".equals(originPage))) {
                brandId = "0";
                selectedBrand = new Brand("0", "品牌");
                selectedSerie = null;

                if(filterBar!=null){
                    filterBar.setBrandSelectable(true);
                }
            }

            hasSeriesFilter = false;
            if (filterBar != null) {
                if (AppGlobals.chosenBrand != null) {
                    brandId = AppGlobals.chosenBrand.getBrandid();
                    selectedBrand = AppGlobals.chosenBrand;

                    if (AppGlobals.chosenSerie != null) {
                        serieId = AppGlobals.chosenSerie.getSerieid();
                        selectedSerie = AppGlobals.chosenSerie;
                        // Same label rule as in applySubscription: a joined brand and series of
                        // five or more trimmed characters shows only the series name.
                        String model = AppGlobals.chosenBrand.getBrandname() + AppGlobals.chosenSerie.getSeriename();
                        if (!TextUtils.isEmpty(model)) {
                            String label = model.trim().length() >= 5 ? AppGlobals.chosenSerie.getSeriename() : model;
                            filterBar.setBrandText(label);
                        }
                    } else {
                        selectedSerie = null;
                        serieId = "0";
                        filterBar.setBrandText(AppGlobals.chosenBrand.getBrandname());
                    }

                    if (keywordSearchMode && !"home_search_hot_keyword".equals(originPage)) {
                        SearchForHotKeywordBean.ParamBean paramBean = hotKeywordBean.getParam();
                        paramBean.setBrandid(AppGlobals.chosenBrand.getBrandid());
                        if (AppGlobals.chosenSerie != null) {
                            paramBean.setSerieid(AppGlobals.chosenSerie.getSerieid());
                        } else {
                            paramBean.setSerieid("0");
                        }
                        hotKeywordBean.setParam(paramBean);
                    }
                } else if (AppGlobals.chosenSerie != null) {
                    serieId = AppGlobals.chosenSerie.getSerieid();
                    selectedSerie = AppGlobals.chosenSerie;
                    String seriesname = AppGlobals.chosenSerie.getSeriename();
                    if (!TextUtils.isEmpty(seriesname)) {
                        String label = seriesname.trim().length() >= 5 ? AppGlobals.chosenSerie.getSeriename() : seriesname;
                        filterBar.setBrandText(label);
                    }
                } else {
                    selectedSerie = null;
                    serieId = "0";

                    // In the keyword mode, a cleared shared choice also resets the hot-keyword
                    // params to brand and series "0", except for a hot-keyword entry from home.
                    if (keywordSearchMode & !"home_search_hot_keyword".equals(originPage)) {

                        SearchForHotKeywordBean.ParamBean paramBean = hotKeywordBean.getParam();
                        paramBean.setBrandid("0");
                        paramBean.setSerieid("0");
                        hotKeywordBean.setParam(paramBean);
                    }
                    filterBar.setBrandText("品牌");
                }

                if("brandrecommend_direct".equals(originPage)){
                    directBrandMode = true;
                    filterBar.setBrandText(brandName);
                    filterBar.setBrandSerie(brandId,serieId);
                }

                if ("home_brand_direct".equals(originPage)) {
                    if (!AppGlobals.filteUIBean.pin_pai.getId().equals("0")) {
                        selectedBrand = new Brand(AppGlobals.filteUIBean.pin_pai.getId(), AppGlobals.filteUIBean.pin_pai.getText());
                        if (!"不限车系".equals(AppGlobals.filteUIBean.che_xi.getText())) {
                            selectedSerie = new Serie(AppGlobals.filteUIBean.che_xi.getId(), AppGlobals.filteUIBean.che_xi.getText(),
                                    AppGlobals.filteUIBean.che_xi.getSeries_type());
                            brandId = AppGlobals.filteUIBean.pin_pai.getId();
                            serieId = AppGlobals.filteUIBean.che_xi.getId();
                            String model = AppGlobals.filteUIBean.pin_pai.getText() + AppGlobals.filteUIBean.che_xi.getText();
                            if (!TextUtils.isEmpty(model)) {
                                String label = model.trim().length() >= 5 ? AppGlobals.filteUIBean.che_xi.getText() : model;
                                filterBar.setBrandText(label);
                            }
                        } else {

                            brandId = AppGlobals.filteUIBean.pin_pai.getId();
                            serieId = "0";
                            filterBar.setBrandText(AppGlobals.filteUIBean.pin_pai.getText());
                        }
                    }
                    filterBar.setBrandSerie(brandId,serieId);
                }

                if ("home_search".equals(originPage)) {
                    tv_search.setText(keyword);
                }
                if ("home_search_hot_keyword".equals(originPage)) {
                    tv_search.setText(hotKeywordBean.getTitle());
                }
                // A home price entry drops brand and series and shows the shared price range on
                // the filter bar.
                if ("home_price_direct".equals(originPage)) {
                    brandId = "0";
                    serieId = "0";
                    filterBar.setBrandText("品牌");
                    setPriceFilter(true);
                }

                if(!TextUtils.isEmpty(AppGlobals.currentCity.getCityname())){
                    btChooseCity.setText(AppGlobals.currentCity.getCityname());
                }

                onCityCheck();
            }
            if (listStyleBar != null) {
                listStyleBar.refresh();
            }
        }
        resumed = true;
        super.onFragmentShow();
    }

    @Override
    public void onResume() {

        searchPrefs.registerOnSharedPreferenceChangeListener(prefsChangeListener);
        super.onResume();
        if (1 == CarListGlobal.enterFrom) {
            StatisticsUtils.track("w", "carlist_page#from=3");
            CarListGlobal.enterFrom = 0;
        }

        if (skipNextResume) {
            skipNextResume = false;
            return;
        } else {
            getActivity().registerReceiver(cityChangeReceiver, cityChangeFilter);
            Log.e("MainAct","Market_onResume");
            if (filterBar != null) {
                filterBar.setFilterResetListener((FilterBarView.FilterResetListener) this);
                // When the city's zhigou value is "0", sort type 8 is not kept and the sort label
                // returns to index 0.
                if ("0".equals(AppGlobals.currentCity.getZhigou()) && filterBar.getSortType() == 8) {
                    filterBar.setSortText("排序",0);
                }

                if ("home_brand_direct".equals(originPage)) {
                    if (!AppGlobals.filteUIBean.pin_pai.getId().equals("0")) {
                        if (!"不限车系".equals(AppGlobals.filteUIBean.che_xi.getText())) {
                            brandId = AppGlobals.filteUIBean.pin_pai.getId();
                            serieId = AppGlobals.filteUIBean.che_xi.getId();
                            String model = AppGlobals.filteUIBean.pin_pai.getText() + AppGlobals.filteUIBean.che_xi.getText();
                            if (!TextUtils.isEmpty(model)) {
                                String label = model.trim().length() >= 5 ? AppGlobals.filteUIBean.che_xi.getText() : model;
                                filterBar.setBrandText(label);
                            }
                            selectedSerie = new Serie(serieId, AppGlobals.filteUIBean.che_xi.getText(),AppGlobals.filteUIBean.che_xi.getSeries_type());
                        } else {
                            brandId = AppGlobals.filteUIBean.pin_pai.getId();
                            filterBar.setBrandText(AppGlobals.filteUIBean.pin_pai.getText());
                        }

                        selectedBrand = new Brand();
                        selectedBrand.setBrandid(brandId);
                        selectedBrand.setBrandname(AppGlobals.filteUIBean.pin_pai.getText());
                    }
                }
                if ("home_price_direct".equals(originPage)) {//传递价格
                    FilterParamsUtils.saveFilter(ACCSManager.mContext);
                    setPriceFilter(true);
                }
                if ("home_search".equals(originPage)) {
                    tv_search.setText(keyword);
                }
                if ("home_search_hot_keyword".equals(originPage)) {
                    tv_search.setText(hotKeywordBean.getTitle());
                }
            }
            MobclickAgent.onPageStart("MarketFragment");

            // A changed city reloads here, and updates currentCityId, only while the fragment is
            // hidden; otherwise the stored id stays as it was.
            if (TextUtils.isEmpty(currentCityId)
                    || !currentCityId.equals(AppGlobals.currentCity.getSearch_cityid())) {
                if(isHidden){
                    reloadCarList();
                    currentCityId = AppGlobals.currentCity.getSearch_cityid();
                }

            }

            getActivity().registerReceiver(cityChangeReceiver, vipBgFilter);
            showVipBanner(vipBgShown);
            PageLogUtils.onPageResume("MarketFragment",getActivity());
        }
    }

    /**
     * Shows the shared price range on the filter bar and marks the price filter active, after
     * clearing the search terms. The label depends on the looked-up values: "0" with "不限" gives
     * "不限价格", 5 with "不限" gives "5万以上", "0" with 10 gives "10万以内", and 5 with 10 gives "5 - 10 万".
     * setTextOnly also resets the price text. Brand selection is disabled afterwards.
     */
    private void setPriceFilter(boolean setTextOnly) {
        clearSearchInput();
        priceRange = AppGlobals.filteUIBean.jia_ge;
        int priceLeft = priceRange.getLeftIndex();
        int priceRight = priceRange.getRightIndex();

        String showPriceMin = FilterParamsUtils.getValue(CarParamDict.priceValues, priceLeft);
        String showPriceMax = FilterParamsUtils.getValue(CarParamDict.priceValues, priceRight);
        String pricrShowStr;
        if ("不限".equals(showPriceMax) && "0".equals(showPriceMin)) {
            pricrShowStr = "不限价格";
        } else if ("不限".equals(showPriceMax) && !"0".equals(showPriceMin)) {
            pricrShowStr = showPriceMin + "万以上";
        } else if ("0".equals(showPriceMin) && !"不限".equals(showPriceMax)) {
            pricrShowStr = showPriceMax + "万以内";
        } else {
            pricrShowStr = showPriceMin + " - " + showPriceMax + " 万";
        }
        filterBar.updateFilter(AppGlobals.filteUIBean);
        if (setTextOnly) {
            filterBar.resetPriceText();
        }
        filterBar.updateFilter(AppGlobals.filteUIBean);
        priceFilterActive = true;
        filterBar.setBrandSelectable(false);
        filterBar.setPriceText(pricrShowStr, false);
    }


    /**
     * Updates the search hint when the "guideword" key changes, falling back to a default text,
     * and points searchHint at the shared update bean.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefsChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

        @Override
        public void onSharedPreferenceChanged(
                SharedPreferences sharedPreferences, String key) {

            if ("guideword".equals(key)) {
                Log.e("dwk", "sharedPreferences-------->" + sharedPreferences.getString(key, "搜索：车辆/店铺/价格"));
                tv_search.setHint(sharedPreferences.getString(key, "搜索：车辆/店铺/价格"));
                searchHint = AppGlobals.updateSearchForHotKeywordBean;
            }

        }
    };

    /**
     * Clearing originPage here means the origin branches in the next onResume act only on a tag
     * set after this pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e("dwk","onPause");
        originPage = "";
        PageLogUtils.onPagePause("MarketFragment",getActivity());

        searchPrefs.unregisterOnSharedPreferenceChangeListener(prefsChangeListener);
    }

    /**
     * Unregisters the receiver registered in onResume. Setting handler to null stops
     * startKeywordAnimation from scheduling further stops.
     */
    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(cityChangeReceiver);
        handler = null;
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * min and max are indices into CarParamDict.rangeValues. setPriceFilter runs first to relabel
     * the bar, then the values are looked up and copied to the keyword params in that mode. pvalue
     * joins them, so 5 and 10 give "5-10", and "0" with "0" gives "0". Only page one of the list
     * is reloaded.
     */
    @Override
    public void onPriceRangeChanged(String min, String max) {
        fromSearch = false;
        brandResetFlag = false;
        directBrandMode = false;
        setPriceFilter(false);
        priceMin = FilterParamsUtils.getValue(CarParamDict.rangeValues, Integer.valueOf(min).intValue());
        priceMax = FilterParamsUtils.getValue(CarParamDict.rangeValues, Integer.valueOf(max).intValue());

        com.e.a.e_2.a((Object) ("pirceMin=" + min + "-priceMax=" + max));

        if (fromFilterSelect) {
            currentFilter = AppGlobals.filteUIBean;
        }

        if (keywordSearchMode) {
            SearchForHotKeywordBean.ParamBean paramBean = hotKeywordBean.getParam();
            paramBean.setPricemax(priceMax);
            paramBean.setPricemin(priceMin);
            hotKeywordBean.setParam(paramBean);
        }
        String pvalue = priceMin + "-" + priceMax;
        if ("0".equals(priceMin) && "0".equals(priceMax)) {
            pvalue = "0";
        }
        if ("home_price_direct".equals(originPage)) {
            if ("3".equals(getPageType())) {
                StatisticsUtils.track("c", "/a_home/buycar/price/" + pvalue + "/page/" + getPageType());
            } else {
                StatisticsUtils.track("c", "/a_home/buycar/price/" + pvalue + "/page/" + pricePage);
                pricePage = "2";
            }

        } else {
            StatisticsUtils.track("c", "/a_home/buycar/price/" + pvalue + "/page/" + getPageType());
        }
        loadCarList(true);
        filterBar.setBrandSelectable(false);
        filterBar.setPriceState(true);


    }


    /**
     * Applies a similar-series click through the filter mode. fromFilterSelect is set first, so
     * the brand and series go into the shared filter bean, which is persisted and becomes
     * currentFilter before the reload.
     */
    @Override
    public void onSimilarSeriesClick(SimilarSeriesBean seriesBean) {

        tv_search.setText("");
        fromFilterSelect = true;
        ptrListView.getRefreshableView().a(0);

        if (fromFilterSelect) {
            AppGlobals.filteUIBean.pin_pai.setId(seriesBean.getBrandid());
            AppGlobals.filteUIBean.pin_pai.setText(seriesBean.getBrandname());
            AppGlobals.filteUIBean.che_xi.setId(seriesBean.getSerieid());
            AppGlobals.filteUIBean.che_xi.setText(seriesBean.getSeriename());

            FilterParamsUtils.saveFilter(getActivity());
            currentFilter = AppGlobals.filteUIBean;
            serieId = seriesBean.getSerieid();
        } else if (keywordSearchMode) {
            SearchForHotKeywordBean.ParamBean paramBean = hotKeywordBean.getParam();
            paramBean.setBrandid(seriesBean.getBrandid());
            paramBean.setSerieid(seriesBean.getSerieid());
            hotKeywordBean.setParam(paramBean);
        } else {
            brandId = seriesBean.getBrandid();
            serieId = seriesBean.getSerieid();
        }
        reloadCarList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("dwk","hidden--------Used--->"+hidden);
        isHidden = hidden;
    }

    private MarketBroadcastReceiver cityChangeReceiver;

    /**
     * Handles the two actions registered in onResume. The VIP action re-applies showVipBanner. The
     * city action, while the fragment is visible, relabels the city button (the show name wins
     * when present) and reloads page one only, without the similar series.
     */
    public class MarketBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if ("com.solrino.sentchangevipbg".equals(intent.getAction())) {
                showVipBanner(vipBgShown);
            }
            if ("com.solrino.newcar.city.change".equals(intent.getAction())
                    &&!isHidden) {
                Log.e("dwk","hidden--------Used--->CHANGE_CITY");
                if(TextUtils.isEmpty(AppGlobals.currentCity.getShowCityName())){
                    btChooseCity.setText(AppGlobals.currentCity.getCityname());
                }else {
                    btChooseCity.setText(AppGlobals.currentCity.getShowCityName());
                }

                loadCarList(true);
            }
        }
    }

    private IntentFilter vipBgFilter;
    private boolean vipBgShown = false;
    private TextView vipTextView;
    private IntentFilter cityChangeFilter;

    /**
     * Removes one tag from the shared filter, identified by its value code, and reloads in the
     * filter mode. serieId is re-read from the filter so a deleted series tag also clears it.
     */
    @Override
    public void onFilterTagDelete(SubKeyValuePair selectedItem) {
        if (fromSearch) {
            StatisticsUtils.track("c", "delete_sign#word=" + selectedItem.key + "/type=1");
        } else {
            StatisticsUtils.track("c", "delete_sign#word=" + selectedItem.key + "/type=2");
        }
        fromFilterSelect = true;
        currentFilter = AppGlobals.filteUIBean;
        currentFilter.resetItem(selectedItem.value);
        tv_search.setText("");
        keyword = "";
        query = "";
        serieId = currentFilter.che_xi.getId();

        reloadCarList();
    }

    /**
     * 重置筛选
     */
    @Override
    public void onResetFilter() {
        StringBuffer sb = new StringBuffer();
        sb.append("carlist_reset#");
        sb.append("page=");
        sb.append(getPageType());
        sb.append("/result=");
        if (searchList == null || searchList.size() == 0) {
            sb.append("0");
        } else {
            ArrayList<SearchViewListData> driverList = CarListHelper.getDriverList(searchList);
            ArrayList<SearchViewListData> followList = CarListHelper.getFollowList(searchList);
            if ((driverList != null && driverList.size() != 0) || (followList != null && followList
                    .size() != 0)) {
                sb.append("1");
            } else {
                sb.append("0");
            }
        }
        sb.append("/type=");
        if((!keywordSearchMode&&!directBrandMode)||!fromSearch){
            sb.append("2");
        }else {
            sb.append("1");
        }
        StatisticsUtils.track("c", sb.toString());
        FilterParamsUtils.resetFilter(currentFilter);
        tv_search.setText("");
        fromFilterSelect = true;
        keyword = "";
        query = "";
        serieId = currentFilter.che_xi.getId();
        reloadCarList();
    }


    /**
     * 重新选择车系
     */
    @Override
    public void onReselectSeries() {
        StatisticsUtils.track("c", "series_choice#" + "page=" + getPageType());
        seriesChoicePending = true;
        filterBar.openTab(R.id.llBrand2);
    }

    /**
     * 重置筛选列表曝光
     */
    @Override
    public void onResetFilterExpose() {
        String object = "reset_carlist_expo#page=" + getPageType();
        try {
            object = URLEncoder.encode(object, "UTF-8");
            String ext = "pl=" + object;
            StatisticsUtils.trackExpo("e", "", ext);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * 重新选择车系曝光
     */
    @Override
    public void onReselectSeriesExpose() {
        String object = "series_choice_expo#page=" + getPageType();
        try {
            object = URLEncoder.encode(object, "UTF-8");
            String ext = "pl=" + object;
            StatisticsUtils.trackExpo("e", "", ext);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the half-price bar and shows the ad carousel. It runs on resume, after an ad loads and
     * on the VIP broadcast.
     */
    private void showVipBanner(boolean vipBgShown_) {
        halfPriceLayout.setVisibility(View.GONE);
        adCarousel.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the search terms and the brand flags, then labels the bar with the brand name. A real
     * brand with a series other than "不限车系" gets the series appended; if the result reaches five
     * trimmed characters, the shared filter's series text is shown instead.
     */
    private void refreshBrandLabel(Brand bd, Serie sd) {
        clearSearchInput();
        String model = bd.getBrandname();
        brandResetFlag = false;
        directBrandMode=false;
        if (!("0".equals(bd.getBrandid())) && sd != null && !("不限车系".equals(sd.getSeriename()))) {
            model += sd.getSeriename();
            if (model.trim().length() >= 5) {
                model = AppGlobals.filteUIBean.che_xi.getText();
            }
        }
        filterBar.setBrandText(model);

    }

    private boolean brandResetFlag = false;

    /**
     * Fetches guide words and uses the first as searchHint. An empty title sets the default hint.
     * Otherwise the last hot-keyword title, if any, fills the search text, or else the guide word
     * becomes the hint, and the bean is published as the shared update bean. Parse errors are
     * ignored.
     */
    private void requestSearchGuideWord() {
        RequestParams params = HttpParamsUtils.create();
        UrlBean url = AppGlobals.interfaces.getSearchGuideWordUrl();
        networkClient.request(url, params, new JsonCallback() {

            @Override
            public void onStart() {

                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, String result) {
                try {
                    JsonBean<ArrayList<SearchForHotKeywordBean>> jsonBean = AppGlobals.gson.a(result, new com.b.a.c.a_2<JsonBean<ArrayList<SearchForHotKeywordBean>>>() {
                    }.getType());
                    if (jsonBean != null) {
                        searchGuideWords = jsonBean.getData();
                        if (searchGuideWords != null && searchGuideWords.size() != 0) {
                            searchHint = searchGuideWords.get(0);
                            String guideWord = searchHint.getTitle();
                            if (TextUtils.isEmpty(guideWord)) {
                                tv_search.setHint("搜索：车辆/店铺/价格");

                            } else {
                                Log.e("dwk", "getSearchGuideWord----------->" + guideWord);
                                if (AppGlobals.lastSearchForHotKeywordBean != null) {
                                    tv_search.setText(AppGlobals.lastSearchForHotKeywordBean.getTitle());
                                } else {
                                    tv_search.setHint(guideWord);
                                }
                                AppGlobals.updateSearchForHotKeywordBean = searchHint;
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int status, HttpException exception, String errorInfo) {
            }
        });
    }
    /**
     * Applies a switch state derived from the request parameters. State 0 shows the switch at
     * value 1. State 1 shows it at value 0 and reports a tab-2 event if it was hidden. State 2
     * shows it at value 1 and sets switchHidden. State 3 hides it and reports a tab-1 event.
     * firstStyleSwitch is cleared when the page type matches the state's side.
     */
    private void setSwitchState(int state) {
        switch (state) {
            case 0:
                Log.e("dwk","0");
                switchHidden = false;
                uiswitch.setVisibility(View.VISIBLE);
                if ("2".equals(getPageType())) {
                    firstStyleSwitch = false;
                }
                uiswitch.setValueNORequest(1);
                break;
            case 1:
                switchHidden = false;
                if (uiswitch.getVisibility() == View.GONE) {
                    StatisticsUtils.track("c", "list_switch#tab=2/type=2");
                }
                uiswitch.setVisibility(View.VISIBLE);
                if ("3".equals(getPageType())) {
                    firstStyleSwitch = false;
                }
                uiswitch.setValueNORequest(0);
                break;
            case 2:
                switchHidden = true;
                uiswitch.setVisibility(View.VISIBLE);
                if ("2".equals(getPageType())) {
                    firstStyleSwitch = false;
                }

                uiswitch.setValueNORequest(1);
                break;
            case 3:
                StatisticsUtils.track("c", "list_switch#tab=1/type=2");
                switchHidden = false;
                uiswitch.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private boolean chooseHistoryItem= false;

    /**
     * Routes results by request code. Code 1 is a brand and series choice, 0 is the city list, 2 a
     * full filter, and 25 the search screen with result codes 6, 10 and 7. Most handlers reset the
     * request mode before posting a reload to the filter bar's view.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("marke","MarketFragment-onActivityResult");
        // searchOrigin becomes the market value unless the fragment was shown since the last
        // result; in that case it stays at the home value for this one result and the flag is
        // consumed.
        if(!shownFlag){
            searchOrigin = marketOrigin;
        }else{
            shownFlag =false;
        }

        // A null intent clears the shared brand and series and returns without a reload. Otherwise
        // the chosen brand and series become the shared and local selection, a missing series
        // resets serieId to "0", and the keyword mode is switched off.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            //品牌车系筛选选中返回
            fromSearch=false;
            HomeGlobal.needRefresh = true;
            keyword = "";
            query = "";
            inputWord = "";
            ParamsEvent event = new ParamsEvent();
            if (data == null) {
                AppGlobals.chosenBrand = null;
                AppGlobals.chosenSerie = null;
                return;
            }
            final Brand brand = (Brand) data.getParcelableExtra("brand");
            final Serie serie = (Serie) data.getParcelableExtra("serie");

            AppGlobals.chosenBrand = brand;
            AppGlobals.chosenSerie = serie;

            originPage = data.getStringExtra("origin");
            if (brand != null) {
                selectedBrand = brand;
                brandId = brand.getBrandid();
                selectedBrandName = brand.getBrandname();
                brandName = brand.getBrandname();
                event.brandid = brandId;
            }

            if (serie != null) {
                serieId = serie.getSerieid();
                event.seriesid = serieId;

                selectedSerie = serie;
                selectedBrandName += " " + serie.getSeriename();
            }else {
                serieId = "0";
            }
            updateSeriesFilterFlag(brand, serie);

            if (fromFilterSelect) {
                currentFilter = AppGlobals.filteUIBean;
            }
            keywordSearchMode = false;
            if(filterBar!=null){
            // Posted to the filter bar's view so the drop-down is closed before the ids are set,
            // the reload starts and the label is refreshed.
            filterBar.getView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (filterBar != null) {
                            filterBar.closeDropDown();
                        }
                        filterBar.setBrandSerie(brandId,serieId);
                        reloadCarList();
                        refreshBrandLabel(brand, serie);
                    }
                });}

            EventTracker.getInstance().newEvent().element("list_filter").params(event);

            if (seriesChoicePending) {
                StatisticsUtils.track("c", "series_choice_success#" + "page=" + getPageType() + "/seriesid=" + serieId);
                seriesChoicePending = false;
            }
            StatisticsUtils.track("c", "brand_filter#brandid=" + brandId + "/seriesid=" + serieId + "/page=" + getPageType());


        } else if (requestCode == 1) {
            fromSearch = false;
            seriesChoicePending = false;
            if(filterBar!=null){
            filterBar.getView().post(new Runnable() {
                @Override
                public void run() {
                    filterBar.closeDropDown();
                }
            });}
      	} else if (requestCode == 0) {
            // Every result of the city list, whatever its result code, relabels the city button
            // and reloads.
            btChooseCity.setText(AppGlobals.currentCity.getCityname());
            reloadCarList();
            StatisticsUtils.track("c", "city_choice#" + "page=" + getPageType());
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // A full filter result switches to the filter mode. Keyword, price, age and
            // direct-brand state are cleared, the sort is restored for the origin, and
            // firstStyleSwitch is set for the next switch event. The price label, brand label and
            // reload are posted to run after the filter bar's pending UI work.
            fromSearch = false;
            int sortResId = FilterParamsUtils.getSortIndex(getActivity(), originPage);
            filterBar.setSortIndex(sortResId);
            btChooseCity.setText(AppGlobals.currentCity.getCityname());
            fromFilterSelect = true;
            firstStyleSwitch = true;
            keywordSearchMode = false;
            brandResetFlag = true;
            directBrandMode = false;
            ageFilterActive = false;
            keyword = "";
            query = "";
            inputWord = "";
            AppGlobals.lastSearchForHotKeywordBean = null;
            priceFilterActive = false;
            tv_search.post(new Runnable() {
                @Override
                public void run() {
                    tv_search.setText(keyword);
                }
            });
            currentFilter = AppGlobals.filteUIBean;
            serieId = currentFilter.getChe_xi().getId();
            if (filterBar != null) {
                filterBar.getView().post(new Runnable() {
                    @Override
                    public void run() {
                        setPriceFilter(false);
                        updateBrandLabelFromFilter();
                        filterBar.setPriceState(true);
                        reloadCarList();
                    }
                });
            }
            // Fills the tracking event from the filter's tag list, where each tag's value code
            // selects the event field as listed in the switch, and then adds brand, series and the
            // price, age and mileage ranges.
            ParamsEvent event = new ParamsEvent();
            for (SubKeyValuePair pair : new SubscriptionFilter(getActivity()).getTagList(currentFilter)) {
                switch (pair.value) {
                    case 4:
                        event.carcat = pair.key;
                        break;
                    case 5:
                        event.modeid = pair.key;
                        break;
                    case 9:
                        event.displace = pair.key;
                        break;
                    case 11:
                        event.engine = pair.key;
                        break;
                    case 13:
                        event.countryid = pair.key;
                        break;
                    case 14:
                        event.colourid = pair.key;
                        break;
                    case 15:
                        event.seat = pair.key;
                        break;
                    case 16:
                        event.fule = pair.key;
                        break;
                    default:
                        break;
                }
            }
            event.brandid = currentFilter.pin_pai.getId();
            if (!TextUtils.isEmpty(currentFilter.che_xi.getId()) && !TextUtils.equals("0", currentFilter.che_xi.getId())) {
                event.seriesid = currentFilter.che_xi.getId();
            }
            event.setPrice(currentFilter.jia_ge.getLeftIndex(), currentFilter.jia_ge.getRightIndex());
            event.setCarage(currentFilter.che_ling.getLeftIndex(), currentFilter.che_ling.getRightIndex());
            event.setMile(currentFilter.li_cheng.getLeftIndex(), currentFilter.li_cheng.getRightIndex());
            EventTracker.getInstance().newEvent().element("list_filter").params(event);
        } else if (requestCode == 25) {
            // Result 6 is a plain keyword or query search, result 10 resets the filter, and result
            // 7 is a hot-keyword search; all three start from sort index 0 or reload at once.
            if (resultCode == 6) {
                // The keyword is decoded before it is stored, shown and copied to SearchGlobal,
                // and the filter bar is reset to no price and no brand before the posted reload.
                fromSearch = true;
                AppGlobals.lastSearchForHotKeywordBean = null;
                keyword = data.getStringExtra("word");
                query = data.getStringExtra("query");
                inputWord = data.getStringExtra("input_word");
                chooseHistoryItem = data.getBooleanExtra("isChooseHistoryItem",false);
                keyword = StringCodec.decode(keyword);
                SearchGlobal.keyword = keyword;
                originPage = "home_search";
                tv_search.post(new Runnable() {
                    @Override
                    public void run() {
                        tv_search.setText(keyword);
                    }
                });

                filterBar.setSortIndex(0);

                priceFilterActive = false;
                fromFilterSelect = false;
                keywordSearchMode = false;
                directBrandMode = true;
                ageFilterActive = false;
                selectedBrand = null;
                if(filterBar!=null){
                filterBar.getView().post(new Runnable() {
                    @Override
                    public void run() {
                        filterBar.updateFilter(AppGlobals.filteUIBean);
                        filterBar.setPriceState(true);
                        filterBar.setPriceText("价格", true);
                        filterBar.setBrandSelectable(true);
                        filterBar.setBrandText("品牌");
                        filterBar.setBrandSerie("0", "0");
                        reloadCarList();

                    }
                });}

            } else if (resultCode == 10) {
                // Resets the current filter, clears the search text and reloads in the filter
                // mode.
                FilterParamsUtils.resetFilter(currentFilter);
                tv_search.setText("");
                fromFilterSelect = true;
                reloadCarList();
            } else if (resultCode == 7) {
                // The hot-keyword bean from the search screen drives the keyword mode, and the
                // filter bar is reset the same way as for result 6.
                fromSearch=true;
                inputWord = data.getStringExtra("input_word");
                hotKeywordBean = (SearchForHotKeywordBean) data.getSerializableExtra("searchForHotKeywordBean");
                priceFilterActive = false;
                fromFilterSelect = false;
                directBrandMode = true;
                keywordSearchMode = true;
                ageFilterActive = false;
                filterBar.setSortIndex(0);
                selectedBrand = null;
                tv_search.post(new Runnable() {
                    @Override
                    public void run() {
                        tv_search.setText(hotKeywordBean.getTitle());
                    }
                });
                if (filterBar != null) {
                    filterBar.getView().post(new Runnable() {
                        @Override
                        public void run() {
                            filterBar.updateFilter(AppGlobals.filteUIBean);
                            filterBar.setPriceState(true);
                            filterBar.setPriceText("价格", true);
                            filterBar.setBrandSelectable(true);
                            filterBar.setBrandText("品牌");
                            filterBar.setBrandSerie("0", "0");
                            reloadCarList();
                        }
                    });
                }
            }
        }
    }

    /**
     * 按当前筛选条件刷新品牌车系标签
     */
    private void updateBrandLabelFromFilter() {
        // Builds the label from the shared filter: the brand text, plus a space and the series
        // text when the brand id is not "0" and the series is not "不限车系". For example "A" and "B"
        // give "A B". Unlike refreshBrandLabel, the label is never shortened to the series.
        String model = "" + AppGlobals.filteUIBean.pin_pai.getText();
        if ("不限品牌".equals(model)) {
            model = "不限品牌";
        }
        if (!AppGlobals.filteUIBean.pin_pai.getId().equals("0")
                && !"不限车系".equals(AppGlobals.filteUIBean.che_xi.getText())) {
            String prefix = model + " ";
            model = prefix + AppGlobals.filteUIBean.che_xi.getText();
        }
        filterBar.setBrandSerie(AppGlobals.filteUIBean.getPin_pai().getId(), AppGlobals.filteUIBean.getChe_xi().getId());
        filterBar.setBrandText(model);
    }

    /**
     * Sets hasSeriesFilter only when both objects exist and neither id is "0"; any other
     * combination clears it.
     */
    private void updateSeriesFilterFlag(Brand brand, Serie serie) {
        if (brand != null && serie != null
                && !"0".equals(brand.getBrandid()) && !"0".equals(serie.getSerieid())) {
            hasSeriesFilter = true;
        } else {
            hasSeriesFilter = false;
        }
    }

    /**
     * Ends the load-more state and tells the adapter, but only if one is active, so it can be
     * called more than once per response.
     */
    private void clearLoadingMore() {
        if (loadingMore) {
            loadingMore = false;
            carListAdapter.setLoadingMore(false);
        }
    }

    /**
     * Values for searchOrigin that tell reportCarListExpo whether a search began on the home side
     * or on this screen.
     */
    private String homeOrigin = "ss_origin_home";
    private String marketOrigin = "ss_origin_market";

    @Override
    public String getPageName() {
        return "carlist";
    }

    /**
     * 重新加载数据界面
     */
    private void reloadCarList() {
        // Requests page one of the car list and the similar series together, without waiting for
        // either. The similar-series reply repacks only when a packed list already exists;
        // otherwise its result is used by the next pack in loadCarList.
        loadCarList(true);
        requestSimilarSeries();
    }
}
