package com.selvovel.u2market.market;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.handmark.pulltorefresh.library.IRefreshUi;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.tencent.mmkv.MMKV;
import com.solrino.event.main.service.IMainService;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.PeriodStyleIntentBean;
import com.selvovel.commonmodules.bean.RecommendCardData;
import com.selvovel.commonmodules.bean.RecommendWordForEmptyBean;
import com.selvovel.commonmodules.bean.RecommendWordParam;
import com.selvovel.commonmodules.bean.SearchView;
import com.selvovel.commonmodules.bean.SearchViewListPackingData;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.bean.SimilarSeriesBean;
import com.selvovel.commonmodules.bean.VehicleEnjoyOnlineconfig;
import com.selvovel.commonmodules.bean.VrBean;
import com.selvovel.commonmodules.bean.VrDataBean;
import com.selvovel.commonmodules.cart.ShoppingCartRefreshEvent;
import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.commonmodules.global.CarMarketConstant;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.PromotionPopupManager;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.listener.LoginListener;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.SSEventParameterUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.commonmodules.view.carprice.PriceFilterPopWindow;
import com.selvovel.commonmodules.view.headerview.DefaultLoadMoreFooter;
import com.selvovel.commonmodules.view.headerview.LottieRefreshHeader;
import com.selvovel.commonmodules.view.headerview.SmartRefreshHeaderListener;
import com.selvovel.commonmodules.view.statusbar.StatusBarManager;
import com.selvovel.commonmodules.webview.WebviewJumpHelper;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.SimpleTarget;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.modules.dependence.bean.BargainBoothesBean;
import com.selvovel.modules.dependence.bean.BubbleBean;
import com.selvovel.modules.dependence.bean.HomPageBannerToolConductBean;
import com.selvovel.modules.dependence.bean.ImBean;
import com.selvovel.modules.dependence.bean.KeywordBean;
import com.selvovel.modules.dependence.bean.SearchBubbleBean;
import com.selvovel.modules.dependence.bean.SearchParamBean;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.MarketRecommendRecycleViewAdapter;
import com.selvovel.u2market.adapter.MarketRecommendSeriesRecycleViewAdapter;
import com.selvovel.u2market.advancefilter.AdvancedFilterActivity;
import com.selvovel.u2market.search.SearchActivity;
import com.selvovel.u2market.search.SearchConstant;
import com.selvovel.u2market.seecarlist.SeeCarListActivity;
import com.selvovel.u2market.sortbar.AgeMileagePopWindow;
import com.selvovel.u2market.sortbar.SortBar;
import com.selvovel.u2market.utils.SerializableHashMap;
import com.selvovel.u2market.viewholder.BubbleClearEvent;
import com.selvovel.u2market.viewholder.BubbleListenerEvent;
import com.selvovel.u2market.viewholder.BubbleRefreshEvent;
import com.selvovel.u2market.viewholder.EliminateSearchWordItemHolder;
import com.selvovel.u2market.viewholder.SelectViewHolder;
import com.selvovel.u2market.viewholder.SimilarSeriesViewHolder;
import com.selvovel.u2market.viewholder.SingleViewHolder;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketFragment extends BaseFragment implements SortBar.OnSortChangeListener,
        PriceFilterPopWindow.OnPriceChoosedListener,
        SimilarSeriesViewHolder.OnSimilarItemListener, MarketContract.View,
        SortBar.OnAdvancedFilterChoosedListener,
        SortBar.OnBrandChoosedListener,
        MarketRecommendSeriesRecycleViewAdapter.RecommendCardClickListener,
        AgeMileagePopWindow.OnAgeMileageChoosedListener,
        IRefreshUi,
        MarketRecommendRecycleViewAdapter.AddCarToShopListener, EliminateSearchWordItemHolder.EliminateSearchWordListener, SelectViewHolder.OnTowardSelectListener {
    /**
     * Moved together with flimcontainer by gotopAnimatorUpdateListener, so the cart entry slides
     * along with the go-top button.
     */
    public RelativeLayout rl_shopping_cart_radar;
    public FrameLayout flimcontainer;
    public LottieRefreshHeader lottieRefreshHeader;
    public TextView tvDirectSearchResult;
    public ViewGroup.LayoutParams params;
    public TextView tvImNotice;
    /**
     * Status bar safe inset in pixels from StatusBarManager, used in initTopView as the height of
     * top_status_bar so the search bar sits below the status bar.
     */
    public int safeInsetTop;
    public RelativeLayout vgSearch;
    public View ivmarketkefu;
    public AppBarLayout appbar;
    /**
     * Entry source. initSortBar checks it for "home_recommend", so setOrigin must run before
     * onCreateView to take effect there; onPause resets it to "" and a brand-selection result
     * overwrites it.
     */
    public String origin = "";
    /**
     * Search keyword that the presenter reads through getSearchKey. It is cleared when all bubbles
     * are deleted, when server conditions arrive in setMySubscriptionTagBean, and in onSortChange
     * when there is no local hot list.
     */
    public String mKey = "";
    //直通车查询参数 query
    public String mQuery = "";
    /**
     * Static one-shot flag: the next onResume of a visible, added fragment clears it and returns
     * at once, skipping the city-change reload and the cart count request for that resume.
     */
    public static boolean IS_MARKET_TO_ASKING_PRICE = false;
    /**
     * Filled only through setPresenter; the constructor discards the MarketPresenter it creates.
     */
    public MarketContract.Presenter presenter;
    public SortBar sortBar;
    public ViewGroup rl_market_choose_city;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public View sortBraView;
    public ImageView iv_go_top;
    public FrameLayout flDefalut;
    public TextView tv_market_top_cartnum;
    /**
     * Auto-dismiss timer for the promo popup; startDimissTimer cancels and replaces it,
     * stopDimissTimer cancels and clears it.
     */
    public Timer timer;
    /**
     * The activity's android.R.id.content frame that the popup container is added to and removed
     * from.
     */
    public FrameLayout contentView;//adView content
    public View close_view;
    public View top_status_bar;
    public LayoutInflater mInflater;
    public MarketRecommendRecycleViewAdapter mAdapter;
    public View fragmentView;
    public View ivmarketappointment;
    public ImageView iv_ad;
    public ViewGroup mAdContainer;


    public View rootView;

    public volatile ImageView iv_shopping_cart;

    public TextView mImgBtBack;


    public LinearLayout notice_msg_container;

    /**
     * Width animator for the IM notice, created lazily by initNoticeAnimator; it runs forward to
     * open the notice and is reversed to close it.
     */
    public ValueAnimator valueAnimator;


    /**
     * animatorDown and animatorUp run as a pair: the end of animatorDown starts animatorUp, which
     * waits 1667 ms before sliding the result text back.
     */
    public ObjectAnimator animatorUp;
    public ObjectAnimator animatorDown;
    /**
     * The go-top animator started last; removeAnimatorListener detaches
     * gotopAnimatorUpdateListener from it before a new go-top animation starts.
     */
    public ObjectAnimator currentAnimator;

    public ImageView ivFootprintrl;

    public ImageView ivmarket_rec;//车市推荐

    public String mInputWord = "";
    public String mSearchCarType;
    public String currentCityId;
    /**
     * sSEventGetCarid and pageResultType rewrite this before events are built, and it is sent as
     * class= in exposure, refresh and browse events.
     */
    public String cacheExposureEventsClass = "1";//曝光事件class 默认规则 1:默认列表 ，2搜索列表 ，3筛选列表

    public boolean isSearchHistorylocalParams = false;
    /**
     * Logical state of the go-top button, so goTopVisibility animates only on a real show/hide
     * change instead of restarting the animation on every scroll.
     */
    public boolean isGoTopShowing = true;
    /**
     * Updated only by onHiddenChanged; onResume reloads on a city change only when this is true.
     */
    public boolean mIsVisibleToUser = false;
    public boolean subChooseCheXiClick = false;
    /**
     * Set by pull-to-refresh and cleared at the end of sSEventGetCarid; while set, onSortChange
     * skips its car_sort click event.
     */
    public boolean isPullLoadRequestEvent = false;//true:下拉刷新或起拉控件加载更多是统计需求  false：默认一般类型
    /**
     * Makes the first successful result send a page event with from=1 and later results from=2.
     */
    public boolean isInitHomeMarket = true;
    /**
     * Blocks a second notice while one is open; the notice animator's end listener clears it once
     * the close animation finishes.
     */
    public boolean isNoticeShowing = false;
    /**
     * Set at the end of onCreateView; before that, preRequestMarketList requests the vehicle list
     * without the similar-series list.
     */
    public boolean MARKERVIEWISLOADINGFINSH = false;

    /**
     * When true and no search is running, sSEventGetCarid tags the result as class "3" (filter
     * page) instead of "1".
     */
    public boolean isHaveParamsRequest = false;
    public boolean isSearchRun = false;
    /**
     * True while the list comes from a search result; sSEventGetCarid then sends search events and
     * marks the list as class "2".
     */
    public boolean isSearchCallBack = false;
    /**
     * Load-more pages fetched since the last refresh. Each page counts as 20 cars when numbering
     * positions, and the first load-more also triggers the promo popup check.
     */
    public int mPullUpCount = 0;
    /**
     * Row whose video is playing; any scroll stops it and clears this, and setVrBatch plays only
     * if the response matches this row's car id.
     */
    public SingleViewHolder curPlaySingleViewHolder;

    /**
     * Pending exposure batch, flushed by sendExposureEvents.
     */
    public List<SearchViewListData> cacheExposureEvents = new ArrayList<>();
    /**
     * Items visible at the previous idle scroll; an item already in it is not batched again while
     * it stays on screen.
     */
    public List<SearchViewListData> tempExposureEvents = new ArrayList<>();
    public int noticeWidth;
    public int noticeHeight;
    public SharedPreferences shp;
    /**
     * 55dp in pixels, set in initData; gotopAnimatorUpdateListener uses it as the distance the IM
     * and cart entries rise above the go-top button.
     */
    public float gotopHeight = 0;
    public String noticeText;

    /**
     * Cart count kept as a string; updateShoppingCartNum treats empty or non-digit values as 0.
     */
    public volatile String mShoppingCartNum = "0";
    public TextView tv_search;

    /**
     * Set at the end of findView; setGoTopVisibility ignores presenter calls made before the views
     * exist.
     */
    public boolean isInitView = false;
    public boolean isFromHome = false;
    /**
     * Browse-depth page counter: reset to 1 whenever a fresh list is requested, incremented by
     * each load-more and sent as pos= in the browse depth event.
     */
    public int ss_uptorefresh = 1;//下拉刷新和上拉加载

    /**
     * Sticky and delivered on the main thread after onStart registers EventBus. Rows are redrawn
     * only when the adapter has items, so cart state shown inside rows follows changes made
     * elsewhere.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventRefresh(ShoppingCartRefreshEvent event) {
        if (mAdapter != null && mAdapter.getCount() > 0) {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The IM container shows only when the config's isShow is exactly "1"; the service entry is
     * always shown and the appointment entry always hidden.
     */
    public final void refreshImEntrance() {
        //IM是否展示
        if ("1".equals(FingerPrintConfig.getImAskInfoConfig().getIsShow())) {
            flimcontainer.setVisibility(View.VISIBLE);
        } else {
            flimcontainer.setVisibility(View.GONE);
        }
        ivmarketkefu.setVisibility(View.VISIBLE);
        ivmarketappointment.setVisibility(View.GONE);
    }

    /**
     * The presenter created here is not kept; the presenter field is filled only when setPresenter
     * is called.
     */
    public MarketFragment() {
        new MarketPresenter(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * The order of the setup calls matters: findView must run before initUI, which sizes
     * top_status_bar and vgSearch; initRecyclerView creates mAdapter before setViewListener uses
     * it; and initVehicleNumAnimation needs tvDirectSearchResult. The city id is captured only if
     * it is still unset, so onResume can later detect a city change, and the first list request
     * goes out before the view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        isInitHomeMarket = true;
        isGoTopShowing = true;
        fragmentView = mInflater.inflate(R.layout.u2market_fragment,
                container, false);
        findView(fragmentView);
        initUI();
        setViewListener();
        initData();
        initVehicleNumAnimation();
        // The listener may also be fired from setOnFragmentInitListener when it is attached after
        // the views exist, so it runs whichever comes first.
        if (onFragmentInitListener != null) {
            onFragmentInitListener.onFragmentInit();
        }
        if (currentCityId == null) {
            currentCityId = CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getSearch_cityid();
        }
        MARKERVIEWISLOADINGFINSH = true;
        getRequestVehicleAndSimilarSeries();
        initHomeNewFragment();
        return fragmentView;
    }

    /**
     * initHomeNewFragment reads this during onCreateView to label the back button, so it must be
     * set before the view is created.
     */
    public void setFromHome(boolean isFromHome) {
        this.isFromHome = isFromHome;
    }

    /**
     * Looks up every view field and registers the fragment as click listener for the search bar,
     * city, footprint, back, go-top, IM, notice and cart views; onClick then dispatches by view
     * id.
     */
    public final void findView(View fragmentView) {
        appbar = (AppBarLayout) fragmentView.findViewById(R.id.appbar);
        refreshLayout = (SmartRefreshLayout)fragmentView.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) fragmentView.findViewById(R.id.rv);
        ViewGroup vgTop = (ViewGroup) fragmentView.findViewById(R.id.vg_top);
        top_status_bar = fragmentView.findViewById(R.id.top_status_bar);
        tv_search = fragmentView.findViewById(R.id.tv_search_key);
        tvDirectSearchResult = fragmentView.findViewById(R.id.tv_direct_search_result);

        btChooseCity = fragmentView.findViewById(R.id.bt_selete_city);
        rl_market_choose_city = fragmentView.findViewById(R.id.rl_market_choose_city);
        fragmentView.findViewById(2131297349);
        iv_go_top = (ImageView) fragmentView.findViewById(R.id.iv_go_top);
        ivmarket_rec = (ImageView) fragmentView.findViewById(R.id.iv_market_recommed);
        flDefalut = fragmentView.findViewById(R.id.fl_defalut);
        vgSearch = fragmentView.findViewById(R.id.vg_search_bar);
        sortBraView = fragmentView.findViewById(R.id.sort_baar);
        flimcontainer = fragmentView.findViewById(R.id.fl_im_container);
        tvImNotice = fragmentView.findViewById(R.id.tv_im_notice);
        notice_msg_container = fragmentView.findViewById(R.id.notice_msg_container);
        ImageView ivCloseNotice = fragmentView.findViewById(R.id.iv_close_notice);
        ivCloseNotice.setOnClickListener(this);


        ivmarketkefu = fragmentView.findViewById(R.id.iv_market_kefu);
        ivmarketkefu.setOnClickListener(this);
        //预约看车 咨询
        ivmarketappointment = fragmentView.findViewById(R.id.iv_market_appointment);
        ivmarketappointment.setOnClickListener(this);

        notice_msg_container.setOnClickListener(this);
        vgSearch.setOnClickListener(this);
        iv_go_top.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        rl_market_choose_city.setOnClickListener(this);
        ivFootprintrl = (ImageView) fragmentView.findViewById(R.id.iv_history_record_logo);
        ivFootprintrl.setOnClickListener(this);
        mImgBtBack = fragmentView.findViewById(R.id.img_bt_back);
        mImgBtBack.setOnClickListener(this);

        rl_shopping_cart_radar  = fragmentView.findViewById(R.id.rl_shopping_cart_radar);
        iv_shopping_cart = (ImageView)fragmentView.findViewById(R.id.iv_shopping_cart);
        tv_market_top_cartnum = (TextView) fragmentView.findViewById(R.id.tv_market_top_cartnum);
        iv_shopping_cart.setOnClickListener(this);

        // Runs only after flimcontainer, ivmarketkefu and ivmarketappointment have been found,
        // because it sets their visibility.
        refreshImEntrance();

        isInitView = true;
    }

    /**
     * initTopView and initSortBar depend on views found in findView; initRecyclerView builds the
     * adapter used later by setViewListener.
     */
    public void initUI() {
        initTopView();
        initSortBar();
        initRecyclerView();
    }

    /**
     * mStatusLayout comes from BaseFragment; flDefalut is attached to the status views before the
     * no-network page and its reload handler are configured.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mStatusLayout.addArbitraryViewToStatusView(flDefalut);
        initDefaultViews();
    }

    /**
     * Sets up the no-network page with its image, texts and reload button, and installs the reload
     * handler.
     */
    public final void initDefaultViews() {
        setNonetView(R.mipmap.u2market_nonet_bg, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View view, int resultCode) {
                int id = view.getId();
                if (id != R.id.statuspage_network_check && id == R.id.nonet_reload) {
                    // Only the reload button of the no-network page requests the list again, and
                    // nothing happens while the network is still unavailable; the request keeps
                    // the presenter's current clear state.
                    if (!NetworkUtils.isNetworkAvailable(getContext())){
                        return;
                    }
                    //点击网络错误页面的刷新按钮
                    presenter.requestVehicle(false, presenter.getNeedClearState(), false);
                }
            }
        });


    }

    //车型数量动画
    public final void initVehicleNumAnimation() {
        //动态计算动画参数
        int marginBottomNum = 45;
        // Builds the chained show/hide animation for tvDirectSearchResult. The drop distance is
        // 45dp, plus the config image height in dp when the config has an image URL and isShow is
        // 1; for example an image height of "30" gives 75dp. A non-numeric image height makes
        // Integer.parseInt throw. The drop takes 667 ms while fading to 0.8 alpha, then the return
        // waits 1667 ms and takes 333 ms.
        int heightNum = 0;
        int translationY = ScreenUtils.dip2px(getActivity(), marginBottomNum);
        int translationUpY = translationY;
        VehicleEnjoyOnlineconfig config = FingerPrintConfig.getListEnjoyOnlineconfig();
        if (config != null && !TextUtils.isEmpty(config.getImgUrl())) {
            if (config.getIsShow() == 1) {
                heightNum = Integer.parseInt(config.getImgHeight());
                int px = ScreenUtils.dp2px(getActivity(), heightNum);
                translationUpY = translationY + px;
            }
        }
        PropertyValuesHolder animY = PropertyValuesHolder.ofFloat(
                "translationY", 0f, translationUpY);
        PropertyValuesHolder animA = PropertyValuesHolder.ofFloat("alpha", 0f, 0.8f);
        animatorDown = ObjectAnimator.ofPropertyValuesHolder(tvDirectSearchResult, animY, animA)
                .setDuration(667);
        animatorDown.setInterpolator(new EaseCubicInterpolator(0.13f, 0, 0.15f, 1));
        animatorDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Ending the drop starts the return automatically, so callers start only
                // animatorDown.
                if (animatorUp != null) {
                    animatorUp.start();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The null check matters because onDestroyView sets tvDirectSearchResult to null
                // while an animation may still be running.
                if (tvDirectSearchResult != null) {
                    tvDirectSearchResult.setVisibility(View.VISIBLE);
                }
            }
        });

        PropertyValuesHolder animY2 = PropertyValuesHolder.ofFloat(
                "translationY", translationUpY, 0f);
        PropertyValuesHolder animA2 = PropertyValuesHolder.ofFloat("alpha", 0.8f, 0f);
        animatorUp = ObjectAnimator.ofPropertyValuesHolder(tvDirectSearchResult, animY2, animA2)
                .setDuration(333);
        animatorUp.setInterpolator(new EaseCubicInterpolator(0.33f, 0, 0.67f, 1));
        animatorUp.setStartDelay(1667);
        animatorUp.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (tvDirectSearchResult != null) {
                    tvDirectSearchResult.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Paired with the unregister in onStop, so sticky events such as ShoppingCartRefreshEvent are
     * delivered again each time the fragment starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBusUtils.register(this);
    }

    /**
     * The spacer above the search bar gets exactly the safe inset height, and the search bar
     * padding is cleared.
     */
    public final void initTopView() {
        StatusBarManager manager = new StatusBarManager(getActivity());
        safeInsetTop = manager.getSafeInsetTop();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, safeInsetTop);
        top_status_bar.setLayoutParams(layoutParams);
        vgSearch.setPadding(0,0,0,0);
    }

    /**
     * The fragment listens to every sort bar callback. The "home_recommend" origin only changes
     * the price window initialisation, so it relies on origin being set before the view is built.
     */
    public final void initSortBar() {
        sortBar = new SortBar(mActivity, sortBraView, this);
        if ("home_recommend".equals(origin)) {
            sortBar.initPriceFilterPopWindowData(false);
        }

        sortBar.setOriginal("market");
        sortBar.setOnSortChangeListener(this);
        sortBar.setOnPriceChoosedListener(this);
        sortBar.setOnAgeMileageChoosedListener(this);
        sortBar.setOnAdvancedFilterChoosedListener(this);
        sortBar.setOnBrandChoosedListener(this);
    }

    //recyclerview初始化
    public final void initRecyclerView() {
        //设置刷新控件监听
        lottieRefreshHeader = new LottieRefreshHeader(getContext());
        // Configures the pull-to-refresh header and the load-more footer, builds the adapter,
        // posts the bubble listener and attaches the layout manager. The header listener below
        // turns the header's absolute offset into a per-call delta so the recommendation tip
        // follows the pulled content.
        lottieRefreshHeader.setSmartRefreshHeaderListener(new SmartRefreshHeaderListener() {
            private int lastOffset = 0;//保存上次偏移位置

            @Override
            public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Example: offset going from 0 to 30 gives scrollY = -30, so the tip's parent
                // scrolls by -30 and the tip moves down with the content.
                int scrollY = lastOffset - offset;
                if (ivmarket_rec != null && ivmarket_rec.getVisibility() == View.VISIBLE) {
                    ((View)ivmarket_rec.getParent()).scrollBy(0, scrollY);
                }
                lastOffset = offset;
            }
        });
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(lottieRefreshHeader);
        refreshLayout.setReboundDuration(800);
        refreshLayout.setHeaderHeight(60);
        // A pull-to-refresh starts a fresh list: the page counters go back to their start values
        // and the refresh is flagged so onSortChange skips its click event until sSEventGetCarid
        // clears the flag.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isPullLoadRequestEvent = true;
                mPullUpCount = 0;
                ss_uptorefresh = 1;
                getRequestVehicleAndSimilarSeries();
            }
        });

        DefaultLoadMoreFooter defaultLoadMoreFooter = new DefaultLoadMoreFooter(getContext());
        refreshLayout.setRefreshFooter(defaultLoadMoreFooter);
        refreshLayout.setFooterHeight(50);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Counters go up before the event, so the first load-more after a refresh reports
                // pos=2.
                mPullUpCount++;
                ss_uptorefresh++;
                SSEventUtils.sendGetOnEventUxinUrl("c", "browse_depth_carlist#pos="+ss_uptorefresh, getPid());
                presenter.requestVehicle(false, false, false);
                // Only the first load-more since the last refresh checks for the list promo popup,
                // and it shows only if PromotionPopupManager allows it.
                if (mPullUpCount == 1) {
                    BargainBoothesBean.PopupBean listPopData = PromotionPopupManager.getListPopData();
                    if (listPopData != null && PromotionPopupManager.shouldShowPop(listPopData)) {
                        showAd(listPopData);
                    }
                }
            }
        });

        mAdapter = new MarketRecommendRecycleViewAdapter(mActivity, "MarketFragment");
        //首次气泡初始化默认
        BubbleListenerEvent event = new BubbleListenerEvent(new FilterBubble.OnBubbleListener() {
            // The listener travels inside a sticky BubbleListenerEvent, so bubble views
            // registering later still receive it. A refresh with key 0 clears the search-word
            // tracking string.
            @Override
            public void onBubbleRefresh(int key) {

                if (key == 0) {
                    CarMarketConstant.SS_WORD_SERACH = "";
                }

            }

            @Override
            public void onBubbleDeleted(boolean isneedRefresh) {
                // A deleted bubble reloads the list only when the bubble view asks for it.
                if (isneedRefresh){
                    getRequestVehicleAndSimilarSeries();
                }
            }

            @Override
            public void onBubbleDeletedAll() {
                // Deleting every bubble resets all filter state: bubbles, search words, keyword
                // and every sort bar highlight, then reloads the list and sends the reset click
                // event.
                BubbleHelper.clearBubbleList();

                EventBusUtils.postSticky(new BubbleClearEvent());
                cleanSearchTv();
                mKey = "";
                getRequestVehicleAndSimilarSeries();
                sortBar.setFiterChecked(false);
                sortBar.setAgeMileageSelected(false);
                sortBar.setPriceSelected(false);
                sortBar.setBrandSelected(false);
                SSEventUtils.sendGetOnEventUxinUrl("c", "reset", getPid(), false);

            }

            //获取是否正在加载数据
            @Override
            public boolean isMarketRefreshing() {
                // Bubble views ask this before acting so they can tell whether a list request is
                // in flight.
                return presenter.getRefreshing();
            }
        });
        // Posted sticky so subscribers that register after this point still get the listener.
        EventBusUtils.postSticky(event);


        mAdapter.setOriginal("market");
        mAdapter.setOnSimilarHolderItemListener(MarketFragment.this);
        mAdapter.setRecommendSeriesClickListener(MarketFragment.this);
        mAdapter.setEliminateSearchWordClickListener(MarketFragment.this);
        mAdapter.setOnShopClickListener(this);
        mAdapter.setmOnTowardSelectListener(this);

        WrappedLinearLayoutManager layoutManager = new WrappedLinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The refresh layout's bottom margin is forced to 0, whatever the layout file sets.
        ViewGroup.MarginLayoutParams refreshlayoutParams = (ViewGroup.MarginLayoutParams) refreshLayout.getLayoutParams();
        refreshlayoutParams.bottomMargin =
                0;
    }

    /**
     * Converts dp to pixels and rounds to the nearest pixel: 55dp at density 3.0 gives 165.5,
     * truncated to 165; at density 2.75 it gives 151.75, truncated to 151.
     */
    public int dipTopx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Opens the preferences that hold the search hint (the listener on them is registered in
     * onResume) and caches the 55dp go-top offset.
     */
    public final void initData() {
        shp = Utils.getApp().getApplicationContext().getSharedPreferences("uxin_search_guideword", Context.MODE_PRIVATE);
        gotopHeight = dipTopx(getActivity(), 55);
    }

    /**
     * Scroll handling has two parts: onScrolled stops video and drives the go-top button and tip,
     * while onScrollStateChanged does the idle-time work of exposure collection, the video choice
     * and the notice.
     */
    public final void setViewListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll stops the playing video; the next idle pass in
                // addToCacheExposureEvents may pick a new one.
                if (curPlaySingleViewHolder != null) {
                    curPlaySingleViewHolder.stopVideo();
                    curPlaySingleViewHolder = null;
                }
                // Go-top updates and the recommendation-tip scrolling run only while
                // the fragment is not hidden.
                if (!isHidden() && dy != 0) {
                    // When the list can no longer scroll up it is at the top and the button is
                    // asked to show. In the middle of the list a scroll up of more than 5px shows
                    // it and a scroll down of more than 5px hides it; smaller moves and moves at
                    // the very bottom change nothing.
                    if (!recyclerView.canScrollVertically(-1)) {
                        //滑动到顶部
                        goTopVisibility(View.VISIBLE);

                    } else {
                        if (recyclerView.canScrollVertically(1)) {
                            if (dy < -5) {
                                goTopVisibility(View.VISIBLE);
                            } else if (dy > 5) {
                                goTopVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    // The tip's parent scrolls by the same dy, so the tip stays pinned to the row
                    // it points at.
                    if (ivmarket_rec != null && ivmarket_rec.getVisibility() == View.VISIBLE) {
                        ((View)ivmarket_rec.getParent()).scrollBy(0, dy);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each idle state restarts the 10-second flush timer, then records the visible
                // rows and may show the IM notice.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    cacheExposureEventsHandler.removeCallbacks(cacheExposureEventsRunnable);
                    cacheExposureEventsHandler.postDelayed(cacheExposureEventsRunnable, 10000);

                    addToCacheExposureEvents(recyclerView);

                    onScrollStopShowNotice(recyclerView);

                }
            }
        });
        // The adapter reads the wishlist count from the presenter on demand instead of holding a
        // copy.
        mAdapter.setWishlistCountInterFace(new MarketRecommendRecycleViewAdapter.WishlistCountInterFace() {
            @Override
            public String getWishlistCount() {
                return presenter.getWishlistNumsCount();
            }
        });
    }

    /**
     * The work is posted to the fragment view so it runs after layout, when screen positions are
     * valid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowRectEvent(ShowTipsRectEvent event) {
        fragmentView.post(new Runnable() {
            @Override
            public void run() {
                showRecTip();
            }
        });
    }

    /**
     * Shows the recommendation tip once per install: the MMKV flag is written before anything is
     * measured, so the tip never reappears even if its anchor view is missing this time. The
     * margin puts the tip 20dp above the bottom of the anchor, relative to vg_top: anchor at y 400
     * with height 100, vg_top at y 80 and 20dp = 60px give a top margin of 360. The tip hides
     * after 3 seconds.
     */
    public void showRecTip() {
        boolean rectTipShowOnce = MMKV.defaultMMKV().decodeBool("RecTipShowOnce");
        if (!rectTipShowOnce) {
            MMKV.defaultMMKV().encode("RecTipShowOnce",true);
            View recTip = fragmentView.findViewById(R.id.rent_car_free_recm);
            int[] tipOnScreen = new int[2];
            if (recTip != null) {
                recTip.getLocationOnScreen(tipOnScreen);
                View contentView = fragmentView.findViewById(R.id.vg_top);
                int[] contentOnScreen = new int[2];
                if (contentView != null) {
                    contentView.getLocationOnScreen(contentOnScreen);
                    int top = tipOnScreen[1] + recTip.getHeight() - contentOnScreen[1] - ScreenUtils.dp2px(getContext(), 20);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivmarket_rec.getLayoutParams();
                    layoutParams.setMargins(0, top, 0, 0);
                    ivmarket_rec.setLayoutParams(layoutParams);
                    ivmarket_rec.setVisibility(View.VISIBLE);
                    ivmarket_rec.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ivmarket_rec.setVisibility(View.GONE);
                        }
                    },3000);
                }
            }
        }
    }

    /**
     * The button is allowed only once at least 10 car rows (packing type 0) lie between position 0
     * and the last visible position, and only counted when that position is above 8. For example,
     * last visible position 12 with 11 type-0 entries among positions 0..12 gives a count of 11,
     * so the show/hide request is honoured; otherwise the button is pushed off screen.
     */
    public final void goTopVisibility(int visibility) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = 0; //当前屏幕可见车型总数
        if (layoutManager instanceof LinearLayoutManager) {
            int[] range = findRangeLinear((LinearLayoutManager) layoutManager);
            if (range[1] > 8) {
                ArrayList<SearchViewListPackingData> list = mAdapter.getPackingList();
                if (list != null) {
                    for (int i = 0; i < list.size() && i <= range[1]; i++) {
                        SearchViewListPackingData item = list.get(i);
                        if (item != null && item.getType() == 0) {
                            visibleItemCount += 1;
                        }
                    }
                }
            }
        }
        if (visibleItemCount >= 10) {
            iv_go_top.setVisibility(View.VISIBLE);
            if (visibility == View.VISIBLE) {
                if (!isGoTopShowing) {
                    removeAnimatorListener();
                    // Translation 0 puts the button in place; hiding animates it down by
                    // u2market_go_top_height. Each animation drives the IM and cart offsets
                    // through gotopAnimatorUpdateListener.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(iv_go_top, "translationY", 0).setDuration(500);
                    animator.setInterpolator(new AccelerateInterpolator());
                    animator.addUpdateListener(gotopAnimatorUpdateListener);
                    animator.start();
                    currentAnimator = animator;
                    isGoTopShowing = true;
                }
            } else {
                if (isGoTopShowing) {
                    removeAnimatorListener();
                    ObjectAnimator animator = ObjectAnimator.ofFloat(iv_go_top, "translationY",
                            mActivity.getResources().getDimensionPixelOffset(R.dimen.u2market_go_top_height)).setDuration(500);
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.addUpdateListener(gotopAnimatorUpdateListener);
                    animator.start();
                    currentAnimator = animator;
                    isGoTopShowing = false;
                }

            }
        } else {
            // Below the threshold a visible button slides out, while an invisible one is snapped
            // off screen and the IM container reset; either way the state becomes hidden.
            if (isGoTopShowing) {

                if (iv_go_top.getVisibility() == View.VISIBLE) {
                    removeAnimatorListener();

                    ObjectAnimator animator = ObjectAnimator.ofFloat(iv_go_top, "translationY",
                            mActivity.getResources().getDimensionPixelOffset(R.dimen.u2market_go_top_height)).setDuration(500);
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.addUpdateListener(gotopAnimatorUpdateListener);
                    animator.start();

                    currentAnimator = animator;
                } else {
                    iv_go_top.setTranslationY(mActivity.getResources().getDimensionPixelOffset(R.dimen.u2market_go_top_height));
                    removeAnimatorListener();
                    flimcontainer.setTranslationY(0);
                }
                isGoTopShowing = false;
            }

        }
    }

    /**
     * v is the go-top button's current translationY. While it is below gotopHeight, the IM and
     * cart entries are raised by gotopHeight - v to sit above the button: with gotopHeight 165 and
     * v 0 both move by -165; once v reaches 165 they return to 0.
     */
    public ValueAnimator.AnimatorUpdateListener gotopAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        float v = 0;

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            v = (float) animation.getAnimatedValue();
            if (v < gotopHeight) {
                flimcontainer.setTranslationY(v - gotopHeight);
                rl_shopping_cart_radar.setTranslationY(v - gotopHeight);
            } else {
                flimcontainer.setTranslationY(0);
                rl_shopping_cart_radar.setTranslationY(0);
            }
        }
    };

    /**
     * Detaching the old animator's listener stops a still-running earlier animation from fighting
     * the new one over the IM and cart offsets.
     */
    public final void removeAnimatorListener() {
        if (currentAnimator != null) {
            currentAnimator.removeUpdateListener(gotopAnimatorUpdateListener);
        }
    }

    /**
     * Created with the Looper of the thread that builds the fragment. The runnable below is
     * removed and re-posted with a 10-second delay after each idle scroll and each new result, so
     * the batch is flushed once the list has rested for 10 seconds.
     */
    public Handler cacheExposureEventsHandler = new Handler();
    public Runnable cacheExposureEventsRunnable = new Runnable() {
        @Override
        public void run() {
            sendExposureEvents();
        }
    };

    // 搜索框提示词变化时同步更新
    public SharedPreferences.OnSharedPreferenceChangeListener mListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only the "guideword" key changes the hint; the fallback text is a string resource.
            if ("guideword".equals(key)) {
                tv_search.setHint(sharedPreferences.getString(key, getResources().getString(2131689662)));
            }
        }
    };

    /**
     * The notice opens after an idle scroll only when the last visible position is past 5, notice
     * text exists, no notice is open and none has been shown today; the show time is saved first.
     * The container is made invisible with WRAP_CONTENT width so it can be measured at full size,
     * the open animation is posted to run after that layout, and after 5 seconds it closes itself
     * if it is still visible and not animating.
     */
    public final void onScrollStopShowNotice(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            final int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // 判断是否滑动超过该项
            if (lastVisibleItemPosition > 5 && !TextUtils.isEmpty(noticeText) && !isNoticeShowing && shouldShowNotice()) {
                saveLastNoticeShowTime();
                isNoticeShowing = true;
                //展示notice
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) notice_msg_container.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                notice_msg_container.setVisibility(View.INVISIBLE);
                tvImNotice.setText(noticeText);
                tvImNotice.post(new Runnable() {
                    @Override
                    public void run() {
                        openNotice();
                    }
                });
                tvImNotice.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!valueAnimator.isRunning() && MarketFragment.this.notice_msg_container.getVisibility() == View.VISIBLE) {
                            closeNotice();
                        }
                    }
                }, 5000);
            }
        }


    }

    /**
     * Stores the current time so shouldShowNotice can limit the notice to once per day.
     */
    public final void saveLastNoticeShowTime() {
        SPUtils.saveLastMarketNoticeShowTime(System.currentTimeMillis());
    }

    /**
     * A stored value of 0 means never shown. Otherwise only Calendar.DAY_OF_YEAR of the stored
     * time and of now are compared, in the default time zone; a different day number allows the
     * notice.
     */
    public final boolean shouldShowNotice() {
        long timeStamp = SPUtils.getLastMarketNoticeShowTime();
        if (timeStamp == 0) {
            return true;
        } else {
            Date date = new Date(timeStamp);
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date);
            Calendar cal2 = Calendar.getInstance();

            int day1 = cal1.get(Calendar.DAY_OF_YEAR);
            int day2 = cal2.get(Calendar.DAY_OF_YEAR);

            return day1 != day2;
        }
    }

    /**
     * Closing can happen before any opening, for example from the close button, so the animator is
     * built from the current measurements if needed. Reversing takes the width from full back to
     * the height.
     */
    public final void closeNotice() {
        if (valueAnimator == null) {
            setNoticeData();
            initNoticeAnimator();
        }
        valueAnimator.reverse();
    }

    /**
     * Sizes come from the invisible WRAP_CONTENT layout measured before this posted call. The
     * width animates from the height up to the full width, so a 120x40 notice starts 40 wide and
     * grows to 120 over 300 ms; a reused animator gets the new values.
     */
    public final void openNotice() {
        setNoticeData();
        if (valueAnimator == null) {
            initNoticeAnimator();
        } else {
            valueAnimator.setIntValues(noticeHeight, noticeWidth);
        }
        notice_msg_container.setVisibility(View.VISIBLE);
        valueAnimator.start();
    }

    /**
     * Reads the measured size and keeps the layout params object that the animator writes its
     * width into.
     */
    public final void setNoticeData() {
        noticeWidth = notice_msg_container.getMeasuredWidth();
        noticeHeight = notice_msg_container.getMeasuredHeight();
        params = notice_msg_container.getLayoutParams();
    }

    /**
     * The end listener hides the notice and allows the next one only when the width has returned
     * to the height, which happens at the end of a reverse run; a forward run ends at full width
     * and leaves it shown.
     */
    public final void initNoticeAnimator() {
        valueAnimator = ValueAnimator.ofInt(noticeHeight, noticeWidth).setDuration(300);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.width = (int) animation.getAnimatedValue();
                notice_msg_container.requestLayout();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (params.width == noticeHeight) {
                    notice_msg_container.setVisibility(View.GONE);
                    isNoticeShowing = false;
                }
            }
        });
    }

    /**
     * Plays a car row's video only when the cover image is fully between the sort bar's bottom
     * edge and the top of the main bottom tab bar, and inside the screen height. It returns false
     * when the main service or its bottom container is unavailable. A row with VR images plays at
     * once; otherwise the images are requested and setVrBatch starts playback. Returning true
     * stops the caller from starting another video in the same pass.
     */
    public final boolean playCarVideo(RecyclerView view, View coryView) {
        if (coryView != null) {
            int[] imgLeftTop = new int[2];
            View cardCover = coryView.findViewById(R.id.iv_car_source_cover);
            if (cardCover != null) {
                cardCover.getLocationOnScreen(imgLeftTop);
            }
            int carImgTop = imgLeftTop[1];

            int[] sortBarTops = new int[2];
            sortBraView.getLocationOnScreen(sortBarTops);
            int sortBarTop = sortBarTops[1];

            int[] bottomTabs = new int[2];
            IMainService mainService = Router.getService(IMainService.class, "main_activity");
            if (mainService != null && mainService.getBottomContainer(getActivity()) != null) {
                mainService.getBottomContainer(getActivity()).getLocationOnScreen(bottomTabs);
                int bottomTabTop = bottomTabs[1];


                //图片顶部 超过 tab下边沿
                if (carImgTop < sortBarTop + sortBraView.getHeight()
                        //底tab顶部 小于 图片顶部 + 图片高度
                        || bottomTabTop < carImgTop + cardCover.getHeight()

                        //图片顶部 + 图片高度 超过 1屏
                        || carImgTop + cardCover.getHeight() > ScreenUtils.getScreenHeight(mActivity)
                ) {
                    //视频 不可见
                    return false;
                }

                RecyclerView.ViewHolder viewHolder = view.getChildViewHolder(coryView);
                if (viewHolder != null && viewHolder instanceof MarketRecommendRecycleViewAdapter.MySingleViewHolder) {
                    SingleViewHolder holder = ((MarketRecommendRecycleViewAdapter.MySingleViewHolder) viewHolder).getSingleViewHolder();
                    if (holder != null && holder.getItem() != null) {
                        curPlaySingleViewHolder = holder; //全局自己控制播放
                        if (holder.vrImages.size() > 0) {
                            //已有视频信息
                            holder.playVideo();
                        } else {
                            //未获取视频信息，请求接口
                            presenter.get_vr_batch(holder.getItem().getCarid());
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Walks the visible range. On Wi-Fi the first VR-tagged row that plays wins, every row with an
     * item goes into this pass's snapshot, and only items missing from the previous snapshot join
     * the exposure batch. The snapshot then replaces tempExposureEvents, so an item scrolled away
     * and back is counted again. Each row's errors are caught separately, so one bad row does not
     * stop the rest.
     */
    public final void addToCacheExposureEvents(RecyclerView recyclerView) {
        int[] itemPositions = new int[2];
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            itemPositions = findRangeLinear((LinearLayoutManager) layoutManager);
        }
        List<SearchViewListData> list = new ArrayList<>();
        boolean isPlayed = false;
        for (int i = itemPositions[0]; i <= itemPositions[1]; i++) {
            View view = layoutManager.findViewByPosition(i);
            int position = recyclerView.getChildAdapterPosition(view);
            try {
                if (mAdapter.getPackingList() != null && position < mAdapter.getPackingList().size()) {
                    SearchViewListPackingData searchViewListPackingData = mAdapter.getPackingList().get(position);
                    if (searchViewListPackingData != null) {
                        if (NetworkUtils.isWifiAvailable(mActivity)
                                && searchViewListPackingData.getItem() != null
                        && searchViewListPackingData.getItem().getTags() != null
                        && "1".equals(searchViewListPackingData.getItem().getTags().getIsVr()) &&
                                        view != null
                        && !isPlayed) {
                            isPlayed = playCarVideo(recyclerView, view);
                        }
                        if (searchViewListPackingData.getItem() != null) {
                            list.add(searchViewListPackingData.getItem());
                            if (!tempExposureEvents.contains(searchViewListPackingData.getItem())) {
                                addToTempExposureEvents(searchViewListPackingData.getItem());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tempExposureEvents = list;
    }

    /**
     * Besides queuing the item, this flushes immediately once 20 items are pending and preloads
     * the car's detail data.
     */
    public final void addToTempExposureEvents(SearchViewListData item) {
        if (item != null) {
            cacheExposureEvents.add(item);
            if (cacheExposureEvents.size() >= 20) {
                sendExposureEvents();
            }
            HttpSender.preloadVehicleDetail(mActivity, item.getCarid(), item.getCityid());
        }
    }

    /**
     * Each item becomes "p#pos,c#carid,...,score#x;" and the trailing ";" is removed before
     * sending, so two items give "p#1,...;p#2,...". The batch is cleared before the event is
     * built, so a failed send is not retried. The page data adds page 5, the current class, the
     * stored result count, the sort bar text and the word suffix.
     */
    public final void sendExposureEvents() {
        if (cacheExposureEvents.size() <= 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < cacheExposureEvents.size(); i++) {
            SearchViewListData data = cacheExposureEvents.get(i);
            if (data != null) {
                builder.append("p#" + data.getPosition() + ","
                        + "c#" + data.getCarid() + ","
                        + "type#" + data.getIs_zg_car() + ","
                        + "AI_num#" + data.getIs_recommend() + ","
                        + "mold#" + data.getStraight_range_type()+","
                        + "icon#"+data.getIs_yicheng_pay()+","
                        + "label#" + data.getCompare_price_state()+","
                        + "video#"+data.getIs_support_video()+","
                        + "score#"+data.getScore()
                        + ";");
            }
        }
        cacheExposureEvents.clear();

        String pageData = String.format("carlist_expo_new#page=%s/class=%s/result=%s/button=%s", getPage(),cacheExposureEventsClass, MMKV.defaultMMKV().decodeInt(
                "RESULT_LOCATION_CAR", 0), sortBar.getSortBarText());
        if (builder.length() > 0) {
            SSEventUtils.sendGetOnEventUxinUrl(
                    "e", "",
                    pageData + getExporeWord(),
                    builder.deleteCharAt(builder.length() - 1).toString(),
                    getPid(), true);
        }
    }


    /**
     * Returns {first, last} visible adapter positions; LinearLayoutManager reports -1 for both
     * when nothing is laid out.
     */
    public final int[] findRangeLinear(LinearLayoutManager linearLayoutManager) {
        return new int[]{linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition()};
    }

    //OnClickListener
    @Override
    public void onClick(View v) {
        // Views registered in findView and addAdContainer are told apart by id. Navigation
        // branches close sort bar popups first so none stays open over the next screen.
        int id = v.getId();
        if (id == R.id.vg_search_bar || id == R.id.tv_search_key) {
            sortBar.dismissAllPopupWindow();
            SSEventUtils.sendGetOnEventUxinUrl("c", "search_bar#page=" + getPage(), getPid());
            toSearchActivity();
        } else if (id == R.id.rl_market_choose_city) {
            sortBar.dismissAllPopupWindow();
            DefaultUriRequest cityRequest = new DefaultUriRequest(getContext(), XRouterConstant.getUri("chooseCity", "/chooseCity"));
            // Request code 0 is handled by the requestCode == 0 branch of onActivityResult, which
            // compares the chosen city name with btChooseCity.
            cityRequest.activityRequestCode(0);
            cityRequest.putExtra("origin", "market");
            cityRequest.overridePendingTransition(R.anim.util_enter_left_to_right, R.anim.util_exit_right_to_left);
            cityRequest.start();
        } else if (id == R.id.iv_history_record_logo) {
            XRouterUtil mineHistoryRecordFactory = XRouterUtil.factory(getContext(), XRouterConstant.getUri("mineHistoryRecord", "/mineHistoryRecord"));
            mineHistoryRecordFactory.putExtra("origin", "history_origin");
            mineHistoryRecordFactory.overridePendingTransition(R.anim.util_enter_left_to_right, R.anim.util_exit_right_to_left);
            mineHistoryRecordFactory.start();

            //add event
            SSEventUtils.sendGetOnEventUxinUrl("c", "footprint_carlist", getPid());
        } else if (id == R.id.img_bt_back) {
            // The flag on BaseActivity marks this back press as coming from the top bar before it
            // is forwarded to the activity.
            if(getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).isTopBarBack = true;
            }
            getActivity().onBackPressed();
        } else if (id == R.id.iv_go_top) {
            // After the hide call the flag is forced back to true, so the next
            // goTopVisibility(VISIBLE) does not animate the button in, while a later hide request
            // will run.
            recyclerView.scrollToPosition(0);
            goTopVisibility(View.INVISIBLE);
            isGoTopShowing = true;
            SSEventUtils.sendGetOnEventUxinUrl("c", "gotop_carlist", getPid());
        } else if (id == R.id.iv_market_kefu) {
            SSEventUtils.sendGetOnEventUxinUrl("c", "list_switch#tab=2", "u2_91");
            // The IM service is looked up through the router; when it is missing the tap only
            // records the click event. On IM login success a second event carries the user's
            // mobile, or an empty value when no user info exists.
            if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
                IEaseNotify iEaseNotify = Router.getService(IEaseNotify.class, "ease_notify");
                iEaseNotify.startHXFromMarketOrHome(getActivity(), "market_photo", "market_im_photo", "", "", "1", new LoginListener() {
                    @Override
                    public void onLoginIMSuccess() {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "im_infor_carlist#tel_num="+ (UserUtils.getUserInfo()!=null? UserUtils.getUserInfo().getMobile():"")+"/tab=2", "u2_91", true);
                    }
                });

            }
        } else if (id == R.id.iv_market_appointment) {
            //预约看车
            SSEventUtils.sendGetOnEventUxinUrl("c", "appointment_entrance#carid=/button=3", "u2_91");
        } else if (id == R.id.notice_msg_container) {
            SSEventUtils.sendGetOnEventUxinUrl("c", "list_switch#tab=3", "u2_91");
            if (Router.getService(IEaseNotify.class, "ease_notify") != null) {

                IEaseNotify iEaseNotify = Router.getService(IEaseNotify.class, "ease_notify");
                iEaseNotify.startHXFromMarketOrHome(getActivity(), "market_photo", "market_im_photo1", "", "", "1", new LoginListener() {
                    @Override
                    public void onLoginIMSuccess() {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "im_infor_carlist#tel_num="+ (UserUtils.getUserInfo()!=null? UserUtils.getUserInfo().getMobile():"")+"/tab=3", "u2_91", true);
                    }
                });

            }
        } else if (id == R.id.iv_close_notice) {
            closeNotice();
        } else if (id == R.id.iv_shopping_cart) {
            //跳转购物车
            Intent intent = new Intent(mActivity, SeeCarListActivity.class);
            intent.putExtra("seecarlistorigin", "seecarlistorigin_market_icon");
            intent.putExtra("from_personal", true);
            intent.putExtra("seecartype", 1);
            // Started from the activity rather than the fragment, so the result with code 4 goes
            // to the host activity, not to onActivityResult here.
            getActivity().startActivityForResult(intent, 4);
            SSEventUtils.sendGetOnEventUxinUrl("c", "shop_carlist", "u2_91");
        }
    }

    /**
     * Started from the fragment with request code 25; onActivityResult handles its three result
     * codes: keyword, cleared search and bubbles.
     */
    public final void toSearchActivity() {
        Intent intent = new Intent(getThis().getActivity(), SearchActivity.class);
        intent.putExtra("origin", "market_search");
        Bundle bundle = new Bundle();
        bundle.putString("key_search_title", "");
        intent.putExtras(bundle);
        startActivityForResult(intent, 25);
    }


    /**
     * 上拉加载更多一次加20辆车
     */
    public final int getPullUpItemCount() {
        // Position offset of the loaded pages, 20 cars per load-more: two load-mores give 40.
        return mPullUpCount * 20;
    }

    /**
     * 获取卡槽中的车辆ID 并请求曝光
     */
    public final void sSEventGetCarid(ArrayList<SearchViewListData> listData, boolean isMarketReselt) {
        // First numbers the cars 1-based after the loaded pages, using the result list, or if that
        // is empty the presenter's similarity list, or else its local hot list; only items with
        // is_newcar 0 get a position. With one load-more, index 3 becomes carPostion(3, 20) = 24.
        // Then, after a search, it sends the search event matching SearchConstant.SEARCHTYPE and
        // picks the list class: "2" search, "1" plain list, "3" filtered by parameters.
        isSearchRun = false;
        CarMarketConstant.SS_WORD = "";
        int pullupItemCount = getPullUpItemCount();

        try {
            if (listData.size() > 0) {
                for (int i = 0; i < listData.size(); i++) {
                    SearchViewListData listDataBean = listData.get(i);
                    if (listDataBean.getIs_newcar() == 0) {
                        listDataBean.setPosition(carPostion(i, pullupItemCount));
                    }
                }
            } else if (presenter.getSimlarityList() != null
                    && presenter.getSimlarityList().size() > 0) {

                for (int k = 0; k < presenter.getSimlarityList().size(); k++) {
                    SearchViewListData listDataBean = presenter.getSimlarityList().get(k);
                    listDataBean.getCarid();
                    if (listDataBean.getIs_newcar() == 0) {
                        listDataBean.setPosition(carPostion(k, pullupItemCount));
                    }
                }
            } else if (presenter.getLocalHotList() != null
                    && presenter.getLocalHotList().size() > 0) {

                for (int k = 0; k < presenter.getLocalHotList().size(); k++) {
                    SearchViewListData listDataBean = presenter.getLocalHotList().get(k);
                    listDataBean.getCarid();
                    if (listDataBean.getIs_newcar() == 0) {
                        listDataBean.setPosition(carPostion(k, pullupItemCount));
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isSearchCallBack) {
            isSearchRun = true;
            String carIdAll = "5";
            if (!TextUtils.isEmpty(carIdAll)) {
                if (SearchConstant.INPUTSEARCH.equals(SearchConstant.SEARCHTYPE)) {
                    SSEventUtils.sendGetOnEventUxinUrl("f",
                            "search_car" + "#word=" + mKey
                                    + "/result=" + MMKV.defaultMMKV().decodeInt(
                                    "RESULT_LOCATION_CAR", 0)
                                    + "/type=1"
                                    + "/page=" + carIdAll
                                    + "/input_word=" + mKey
                                    + "/retri_word=" + (getRetriWord())
                            , "u2_20");
                }
                if (SearchConstant.ISSUGGESTITEM.equals(SearchConstant.SEARCHTYPE)) {
                    SSEventUtils.sendGetOnEventUxinUrl("f",
                            "search_car" + "#" + SearchConstant.SS_SEARCHINFO
                                    + "/result=" + MMKV.defaultMMKV().decodeInt(
                                    "RESULT_LOCATION_CAR", 0)
                                    + "/type=2"
                                    + "/page=" + carIdAll
                                    + "/input_word=" + mInputWord
                                    + "/retri_word=" + (getRetriWord()), "u2_20");
                }

                if (SearchConstant.ISCHOOSEHISTORYITEM.equals(SearchConstant.SEARCHTYPE)) {
                    SSEventUtils.sendGetOnEventUxinUrl("f", "search_car" + "#"
                                    + SearchConstant.SS_SEARCHINFO
                                    + "/result=" + MMKV.defaultMMKV().decodeInt(
                                    "RESULT_LOCATION_CAR", 0)
                                    + "/type=" + (TextUtils.isEmpty(mSearchCarType) ? "" : mSearchCarType)
                                    + "/page=" + carIdAll
                                    + "/retri_word=" + getRetriWord()
                            , "u2_20");
                }
            }
            // Clearing the search type and info makes the search event fire only for the first
            // result after each search.
            SearchConstant.SEARCHTYPE = "";
            SearchConstant.SS_SEARCHINFO = "";
        }
        if (isSearchRun) {
            if (tv_search != null) {
                CarMarketConstant.SS_WORD = "";
            }
            //搜索页
            cacheExposureEventsClass = "2";
            eventCarListFresh(isMarketReselt);
            CarMarketConstant.SS_CLASSNAME = "2";
            IMainService mainService = Router.getService(IMainService.class, "main_activity");
            // Search and filter results clear the main activity's flag that the market tab has not
            // been tapped.
            if (mainService.getMainActivityIsNoClickTabMarket()) {
                mainService.setMainActivityIsNoClickTabMarket(false);
            }
        } else if (!isHaveParamsRequest) {
            //车市
            cacheExposureEventsClass = "1";
            CarMarketConstant.SS_CLASSNAME = "1";
            eventCarListFresh(isMarketReselt);
        } else {
            cacheExposureEventsClass = "3";
            //筛选直达页
            eventCarListFresh(isMarketReselt);
            CarMarketConstant.SS_CLASSNAME = "3";
            IMainService mainService = Router.getService(IMainService.class, "main_activity");
            if (mainService.getMainActivityIsNoClickTabMarket()) {
                mainService.setMainActivityIsNoClickTabMarket(false);
            }

        }
        // Ends the pull-to-refresh marking set in onRefresh.
        isPullLoadRequestEvent = false;
    }

    /**
     * Can only choose between "1" and "2", so a filter-page class "3" set earlier is replaced
     * here.
     */
    public final void pageResultType() {
        if (isSearchCallBack) {
            cacheExposureEventsClass = "2";
        } else {
            cacheExposureEventsClass = "1";
        }
    }

    /**
     * event
     * 重新刷新
     */
    public final void eventCarListFresh(boolean isMarketReselt) {
        // Sends the resultcarlist_fresh event only when the caller reports a market result. It
        // carries the class, stored result count, exposure word, tag and sort text through
        // SSEventParameterUtils.
        if(!isMarketReselt){
            return;
        }
        ArrayMap arrayMap = SSEventParameterUtils.initialization().getArrayMap();
        arrayMap.put("class", cacheExposureEventsClass);
        arrayMap.put("result", MMKV.defaultMMKV().decodeInt("RESULT_LOCATION_CAR", 0) + "");
        arrayMap.put("word", getExporeWordValue());
        if (!"0".equals(getExposeTag())) {
            arrayMap.put("tag", getExposeTag());
        }
        arrayMap.put("button", CarMarketConstant.SS_SORT_TXT);
        String params = SSEventParameterUtils.initialization()
                .builderEventParameter("resultcarlist_fresh", arrayMap);
        SSEventUtils.sendGetOnEventUxinUrl("f", params, getPid());

    }

    /**
     * 获取气泡关键词 返回格式：以逗号分隔的气泡标题
     */
    public final String getRetriWord() {
        // Joins the bubble titles with commas and skips null beans, for example "BMW" and "3
        // Series" give "BMW,3 Series". A comma is added only after the text is non-empty, so empty
        // leading titles produce no leading comma.
        StringBuilder bubble = new StringBuilder();
        ArrayList<BubbleBean> bubbleList = BubbleHelper.getBubbleList();
        for(int i = 0 ;i < bubbleList.size(); i++) {
            BubbleBean bubbleBean = bubbleList.get(i);
            if (bubbleBean != null) {
                if (!TextUtils.isEmpty(bubble.toString())) {
                    bubble.append(",");
                }
                bubble.append(bubbleBean.getTitle());
            }
        }

        return bubble.toString();
    }

    /**
     * 组件内调去模型接口数据回调
     *
     * @param searchview
     */
    @Override
    public void setConditions_list(SearchView searchview, boolean mThroughData,
                                   SearchBubbleBean searchBubbleBean) {
        // A toast with the car text appears only when the bubble parameters hold a model id and
        // the response is marked as pass-through data; after that the server bubbles, filter state
        // and brand highlight are applied in every case.
        if (searchBubbleBean != null) {
            TreeMap<String, String> params = BubbleHelper.getParams(searchBubbleBean.getQipao());
            if (params != null && params.containsKey(BubbleHelper.KEY_MODE_ID) && mThroughData) {
                Toast toast = Toast.makeText(Utils.getApp().getApplicationContext(), searchview.getCartext(), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }

        //设置气泡
        setMySubscriptionTagBean(searchview.getList(), presenter.getNeedClearState(), searchBubbleBean, searchview.getFilter_status(), searchview.getIs_highlight_brand());
    }

    /**
     * Replaces the adapter's whole packing list.
     */
    public final void setMPackingList(ArrayList<SearchViewListPackingData> list) {

        mAdapter.setmPackingList(list);

    }

    /**
     * Presenter callback that enables or disables load-more when there are or are not more pages.
     */
    @Override
    public void setEnableLoadMore(boolean resulet) {
        refreshLayout.setEnableLoadMore(resulet);
    }

    /**
     * A refresh is finished only when no loading animation was requested; requestVehicleOnStart's
     * finishRefresh(2000) ends that one. Load-more is always finished.
     */
    @Override
    public void finishRefreshLoading(boolean isRefresh, boolean isNeedShowLoad) {
        if (isRefresh) {
            if (!isNeedShowLoad) {
                refreshLayout.finishRefresh();
            }
        } else {
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * Ad bridge results replace the adapter list, like vehicle results.
     */
    @Override
    public void onRequestAdBridge(ArrayList<SearchViewListPackingData> list) {
        mAdapter.setmPackingList(list);
    }

    /**
     * Brand and series come from the bubble parameters, defaulting to id "0" and an empty name.
     * The sort bar highlights are synced to the parameters, and the list scrolls to the top only
     * for a clearing request with data. After the list is replaced, the content page is shown,
     * exposure tracking restarts for the new rows and the page event reports from=1 on the first
     * result, from=2 later.
     */
    @Override
    public void setRequestMarketResult(ArrayList<SearchViewListPackingData> listData) {
        TreeMap<String, String> params = BubbleHelper.getParams();
        final String _brandId = params.containsKey(BubbleHelper.KEY_BRAND_ID) ? params.get(BubbleHelper.KEY_BRAND_ID) : "0";
        final String _brandName = params.containsKey(BubbleHelper.KEY_BRAND_NAME) ? params.get(BubbleHelper.KEY_BRAND_NAME) : "";
        final String _seriesId = params.containsKey(BubbleHelper.KEY_SERIE_ID) ? params.get(BubbleHelper.KEY_SERIE_ID) : "0";
        final String _seriesName = params.containsKey(BubbleHelper.KEY_SERIE_NAME) ? params.get(BubbleHelper.KEY_SERIE_NAME) : "";
        Brand brand = new Brand(_brandId, _brandName);
        Serie serie = new Serie(_seriesId, _seriesName);


        if (SortBar.isPriceSelectedByParams()) {
            sortBar.setPriceSelected(true);
        } else {
            sortBar.setPriceSelected(false);
        }

        if (SortBar.isAgeMileageSelectedByParams()) {
            sortBar.setAgeMileageSelected(true);
        } else {
            sortBar.setAgeMileageSelected(false);
        }
        sortBar.setFilteBeanToAgeMileageWindow();
        mAdapter.setBrandAndSerie(brand, serie);
        if (presenter.getNeedClearState() && listData != null && listData.size() > 0) {

            //回到顶部
            recyclerView.smoothScrollToPosition(0);
        }
        setMPackingList(listData);
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        //直接判断可展示的数据，并拼接SS_ID字段
        setCacheExposureEvents();
        if (isInitHomeMarket) {
            isInitHomeMarket = false;
            SSEventUtils.sendGetOnEventUxinUrl("w", "resultcarlist_page#from=1/type=1", getPid());
        } else {
            SSEventUtils.sendGetOnEventUxinUrl("w", "resultcarlist_page#from=2/type=1", getPid());
        }
        if (isSearchHistorylocalParams) {
            isSearchHistorylocalParams = false;
        }


    }

    /**
     * A load-more failure changes nothing here. Otherwise, when the request was clearing the list,
     * the list is emptied, the no-network page shown and both refresh and load-more disabled until
     * the reload button succeeds; without clearing, the existing content stays.
     */
    @Override
    public void setRequestMarketonFailure(boolean islondmore, boolean localDate, boolean isNeedShowLoad) {
        if (islondmore) {
            return;
        }

        if (!isNeedShowLoad) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

        }
        if (presenter.getNeedClearState()) {
            mAdapter.clear();
            mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
            setEnableRefresh(false);
            setEnableLoadMore(false);
        } else {
            mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        }

    }

    /**
     * Presenter callback; setRequestMarketonFailure also uses it to lock pull-to-refresh behind
     * the no-network page.
     */
    @Override
    public void setEnableRefresh(boolean resulet) {
        refreshLayout.setEnableRefresh(resulet);
    }


    /**
     * The error is reported before the null check, so it is sent even if the view is gone; the
     * refresh indicators are stopped only when the layout exists.
     */
    @Override
    public void setExceptionInfo(String urlPath, String errorCode, Exception exception) {
        HttpSender.reportErrorToServer(Global.urlConfig.url_search_car_list().getUrl(), urlPath, errorCode, exception);
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Similar-series results replace the whole adapter list too.
     */
    @Override
    public void setRequestSimilarSeriesResult(ArrayList<SearchViewListPackingData> list) {
        mAdapter.setmPackingList(list);
    }

    @Override
    public String getSearchKey() {
        return mKey;
    }

    /**
     * Returns the query saved from a search or home parameters; cleanSearchTv and
     * setMySubscriptionTagBean reset it to empty.
     */
    @Override
    public String getSearchQuery() {
        return mQuery;
    }

    /**
     * Flushes the previous list's pending exposures first so they are not mixed with the new list,
     * restarts the 10-second flush and collects the visible rows after 500 ms, once the new rows
     * have been laid out.
     */
    public final void setCacheExposureEvents() {
        sendExposureEvents();
        cacheExposureEventsHandler.removeCallbacks(cacheExposureEventsRunnable);
        cacheExposureEventsHandler.postDelayed(cacheExposureEventsRunnable, 10000);
        cacheExposureEventsHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addToCacheExposureEvents(recyclerView);
            }
        }, 500);
    }

    /**
     * Stored only; onScrollStopShowNotice shows it after a later idle scroll.
     */
    @Override
    public void setImNotice(String content) {
        noticeText = content;
    }

    /**
     * Only the first VR bean is used, and only if its car id matches the row picked in
     * playCarVideo, so a late reply for a row that was scrolled away is ignored. The holder's
     * image list is refilled with closed images, then opened images, before playback.
     */
    @Override
    public void setVrBatch(List<VrBean> content) {
        if (curPlaySingleViewHolder != null && content != null && content.size() > 0) {

            VrBean vrBean = content.get(0);
            if (vrBean != null && vrBean.getVrData() != null &&
                    !TextUtils.isEmpty(vrBean.getCarid()) &&
                    curPlaySingleViewHolder.getItem() != null &&
                    vrBean.getCarid().equals(curPlaySingleViewHolder.getItem().getCarid())) {
                VrDataBean data = vrBean.getVrData();

                if (data != null) {
                    ArrayList<String> itemImages = curPlaySingleViewHolder.vrImages;
                    if (itemImages == null) {
                        itemImages = new ArrayList<>();
                    }
                    itemImages.clear();
                    if (data.getClosed() != null && data.getClosed().size() > 0) {
                        itemImages.addAll(data.getClosed());
                    }
                    if (data.getOpened() != null && data.getOpened().size() > 0) {
                        itemImages.addAll(data.getOpened());
                    }
                    curPlaySingleViewHolder.playVideo();
                }
            }
        }
    }

    /**
     * Presenter requests are ignored until findView has run.
     */
    @Override
    public void setGoTopVisibility(int visibility) {
        if (isInitView) goTopVisibility(visibility);
    }

    /**
     * Runs when a vehicle request starts. Nothing happens for scroll-to-top requests or requests
     * that keep the data. A clearing request on an empty list shows the loading page; on a
     * non-empty list with loading requested, the list jumps to the top and the refresh animation
     * plays, ending after at most 2 seconds.
     */
    @Override
    public void requestVehicleOnStart(boolean needscrollToTop, boolean needClearData, boolean isNeedShowLoad) {
        if (needscrollToTop) {
            return;
        }
        if (needClearData) {
            if (mAdapter.getCount() == 0) {
                mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
            } else if (isNeedShowLoad) {
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefreshAnimationOnly();
                refreshLayout.finishRefresh(2000);
            }
        }
    }


    /**
     * Clears the query and input word but not mKey; callers that need the keyword cleared reset it
     * themselves.
     */
    public final void cleanSearchTv(){
        mQuery = "";
        mInputWord = "";
    }

    /**
     * Replaces the local bubbles with the server's bubbles, skipping empty titles and taking the
     * type from the bubble parameters when BubbleHelper recognises them (-1 keeps the bean's own
     * type). Then it notifies the bubble views, requests the ad bridge, sets the filter and brand
     * highlights (1 means on) and numbers the cars.
     */
    public final void setMySubscriptionTagBean(ArrayList<SearchViewListData> lists, boolean
            isCleanList, SearchBubbleBean searchBubbleBean, int isOpenAutoFeature, int brandHighLight) {
        mKey = "";
        mQuery = "";

        if (searchBubbleBean != null) {
            BubbleHelper.clearBubbleList();
            ArrayList<BubbleBean> qipao = searchBubbleBean.getQipao();
            if (qipao != null && qipao.size() > 0) {
                for (BubbleBean bean : qipao) {
                    if (!TextUtils.isEmpty(bean.getTitle())) {
                        int type = BubbleHelper.getTypeByParam(bean.getParam());
                        if (type != -1) {
                            bean.setType(type);
                        }
                        BubbleHelper.addBubble(bean, true);
                    }
                }
            }
        }

        BubbleRefreshEvent event = new BubbleRefreshEvent();
        EventBusUtils.postSticky(event);
        presenter.requestAdBridge(mActivity);

        sortBar.setFiterChecked(isOpenAutoFeature==1);
        sortBar.setBrandSelected(brandHighLight ==1);
        sSEventGetCarid(lists, isCleanList);

    }

    /**
     * Posted sticky so bubble views created later also redraw from BubbleHelper's current list.
     */
    public final void refreshBubble() {
        BubbleRefreshEvent event = new BubbleRefreshEvent();
        EventBusUtils.postSticky(event);
    }

    @Override
    public void setOrigin(String origin) {
        this.origin = origin;
    }



    /**
     * Hides the city picker and footprint entry, shows the back button labelled for the home page
     * only when isFromHome was set, and leaves a 15dp right margin on the search bar.
     */
    public void initHomeNewFragment() {
        rl_market_choose_city.setVisibility(View.GONE);
        ivFootprintrl.setVisibility(View.GONE);
        mImgBtBack.setVisibility(View.VISIBLE);
        if (isFromHome) {
            mImgBtBack.setText("首页");
        } else {
            mImgBtBack.setText("");
        }
        RelativeLayout.LayoutParams searchLayoutParams = (RelativeLayout.LayoutParams) vgSearch.getLayoutParams();
        searchLayoutParams.setMargins(0,0,dipTopx(getActivity(), 15),0);
        vgSearch.setLayoutParams(searchLayoutParams);
    }


    /**
     * IM config is stored as JSON only when it has a username.
     */
    @Override
    public void onConfigItemDataOk(HomPageBannerToolConductBean bean) {
        if (bean != null && bean.getIm_config() != null && !TextUtils.isEmpty(bean.getIm_config().getUsername())) {
            ImBean imbeans = new ImBean();
            imbeans.setAvatar(bean.getIm_config().getAvatar());
            imbeans.setIm_is_ext(bean.getIm_config().getIm_is_ext());
            imbeans.setNickname(bean.getIm_config().getNickname());
            imbeans.setIm_is_ext_queuename(bean.getIm_config().getIm_is_ext_queuename());
            imbeans.setUsername(bean.getIm_config().getUsername());
            String carsourode = U2Gson.getInstance().toJson(imbeans);
            SPUtils.saveImConfig(Utils.getApp().getApplicationContext(), carsourode);
        }
    }

    public void refrshPage() {
        getRequestVehicleAndSimilarSeries();
    }

    /**
     * 首页参数
     * @param searchParamBean
     */
    public void setHomeParams(SearchParamBean searchParamBean) {
        // Bubbles are cleared even when the bean is null. A query bubble wins over a keyword
        // bubble, then the bean's own bubbles are appended. No request is made here; the list
        // reloads only through a separate call such as refrshPage.
        BubbleHelper.clearBubbleList();
        if (searchParamBean == null) {
            return;
        }
        KeywordBean keywordBean = searchParamBean.getKeywordBean();
        if (keywordBean != null) {
            mKey = keywordBean.getKeyword();
            mQuery = keywordBean.getQuery();
            mInputWord = keywordBean.getInput_word();
            mSearchCarType = keywordBean.getType();
        }


        ArrayList<BubbleBean> bubbleList = searchParamBean.getBubbleList();
        if (!TextUtils.isEmpty(mQuery)) { //query
            BubbleBean bubbleBean = BubbleHelper.createKeywordBubble("", mQuery);
            BubbleHelper.addBubble(bubbleBean);
        } else if (!TextUtils.isEmpty(mKey)) {//keyword
            BubbleBean bubbleBean = BubbleHelper.createKeywordBubble(mKey, "");
            BubbleHelper.addBubble(bubbleBean);

        }
        if (bubbleList != null) {
            BubbleHelper.addBubbleList(bubbleList);
        }
        refreshBubble();
    }

    /**
     * Work is done only for an added, visible fragment: the hint listener is registered and, when
     * the fragment was made visible through onHiddenChanged and the city id differs from the
     * current one, the list reloads and the new city id is stored. The cart count is requested on
     * every resume that gets past the one-shot flag.
     */
    @Override
    public void onResume() {
        if (isAdded() && !isHidden()) {
            shp.registerOnSharedPreferenceChangeListener(mListener);
            if (IS_MARKET_TO_ASKING_PRICE) {
                IS_MARKET_TO_ASKING_PRICE = false;
                return;
            }
            if ((TextUtils.isEmpty(currentCityId) ||
                    !currentCityId.equals(CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getSearch_cityid())) &&
                            mIsVisibleToUser) {
                getRequestVehicleAndSimilarSeries();
                currentCityId = CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getSearch_cityid();
            }
        }

        //更新购物车数量
        presenter.requestReserveNum();

        super.onResume();
    }

    //OnPriceChoosedListener
    @Override
    public void onPriceChoose(ArrayList<BubbleBean> beans, String selectLabel,String isCheckMonthFee, String isCheckFirstFee) {
        // Price bubbles of types 6 (price), 7 (monthly pay) and 8 (down payment) are each read as
        // a min/max pair. Both 0, including when parsing fails and leaves the zeros, removes that
        // bubble type; any non-zero bound adds the bubble, so min 5 with max 0 keeps it. The list
        // is then reloaded with clearing.
        goTopVisibility(View.INVISIBLE);
        isSearchCallBack = false;
        SSEvent_PriceChoose(selectLabel,isCheckMonthFee,isCheckFirstFee);
        //清掉气泡内容
        setPriceText();

        for (int i = 0; i < beans.size(); i++) {
            BubbleBean bubbleBean = beans.get(i);
            if (bubbleBean != null) {
                switch (bubbleBean.getType()) {
                    case 6://气泡内的价格范围筛选
                    {
                        int min = 0;
                        int max = 0;
                        try {
                            if (bubbleBean.getParam().containsKey(BubbleHelper.KEY_PRICE_MIN)) {
                                min = Integer.valueOf(bubbleBean.getParam().get(BubbleHelper.KEY_PRICE_MIN));
                            }
                            if (bubbleBean.getParam().containsKey(BubbleHelper.KEY_PRICE_MAX)) {
                                max = Integer.valueOf(bubbleBean.getParam().get(BubbleHelper.KEY_PRICE_MAX));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (min == 0 && max == 0) {//表示用户未选择价格文案
                            BubbleHelper.deleteBubbleByType(6);
                        } else {
                            BubbleHelper.addBubble(bubbleBean);
                        }
                    }
                    break;
                    case 7://气泡内月供筛选
                    {
                        int min = 0;
                        int max = 0;
                        try {
                            if (bubbleBean.getParam().containsKey(BubbleHelper.KEY_MONTH_PAY_MIN)) {
                                min = Integer.valueOf(bubbleBean.getParam().get(BubbleHelper.KEY_MONTH_PAY_MIN));
                            }
                            if (bubbleBean.getParam().containsKey(BubbleHelper.KEY_MONTH_PAY_MAX)) {
                                max = Integer.valueOf(bubbleBean.getParam().get(BubbleHelper.KEY_MONTH_PAY_MAX));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (min == 0 && max == 0) {//表示用户未选择价格文案
                            BubbleHelper.deleteBubbleByType(7);
                        } else {
                            BubbleHelper.addBubble(bubbleBean);
                        }
                    }
                    break;
                    case 8://首付筛选气泡
                    {
                        int min = 0;
                        int max = 0;
                        try {
                            if (bubbleBean.getParam().containsKey(BubbleHelper.KEY_SHOUFU_PRICE_MIN)) {
                                min = Integer.valueOf(bubbleBean.getParam().get(BubbleHelper.KEY_SHOUFU_PRICE_MIN));
                            }
                            if (bubbleBean.getParam().containsKey(BubbleHelper.KEY_SHOUFU_PRICE_MAX)) {
                                max = Integer.valueOf(bubbleBean.getParam().get(BubbleHelper.KEY_SHOUFU_PRICE_MAX));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (min == 0 && max == 0) {//表示用户未选择价格文案
                            BubbleHelper.deleteBubbleByType(8);
                        } else {
                            BubbleHelper.addBubble(bubbleBean);
                        }
                    }
                    break;
                }

            }
        }
        refreshBubble();
        presenter.requestVehicle ( false, true, true);
        ss_uptorefresh = 1;



    }

    /**
     * Clears the search words and resynchronises the price window with the current bubbles.
     */
    public final void setPriceText() {
        cleanSearchTv();
        sortBar.setFilteBeanToPriceFilteWindow();
        sortBar.initPriceFilterPopWindowData(false);
        sortBar.setCurrentPrice(false);
    }

    //OnAgeMileageChoosedListener
    @Override
    public void OnAgeMileageChoose(ArrayList<BubbleBean> bubbleBeans) {
        // Same scheme as onPriceChoose for car age (type 9) and mileage (type 10): both bounds 0
        // removes the bubble type, otherwise it is added, then the list reloads with clearing.
        goTopVisibility(View.INVISIBLE);
        isSearchCallBack = false;
        for (int i = 0; i < bubbleBeans.size(); i++) {
            BubbleBean bubbleBean = bubbleBeans.get(i);
            if (bubbleBean != null) {
                switch (bubbleBean.getType()) {
                    case 9://气泡内的车龄范围筛选
                    {
                        int min = 0;
                        int max = 0;
                        try {
                            if (bubbleBean.getParam().containsKey(BubbleHelper.KEY_AGE_MIN)) {
                                min = Integer.valueOf(bubbleBean.getParam().get(BubbleHelper.KEY_AGE_MIN));
                            }
                            if (bubbleBean.getParam().containsKey(BubbleHelper.KEY_AGE_MAX)) {
                                max = Integer.valueOf(bubbleBean.getParam().get(BubbleHelper.KEY_AGE_MAX));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (min == 0 && max == 0) {//表示用户未选择车龄
                            BubbleHelper.deleteBubbleByType(9);
                        } else {
                            BubbleHelper.addBubble(bubbleBean);
                        }
                    }
                    break;
                    case 10://气泡内里程范围筛选
                    {
                        int min = 0;
                        int max = 0;
                        try {
                            if (bubbleBean.getParam().containsKey(BubbleHelper.KEY_MILEAGE_MIN)) {
                                min = Integer.valueOf(bubbleBean.getParam().get(BubbleHelper.KEY_MILEAGE_MIN));
                            }
                            if (bubbleBean.getParam().containsKey(BubbleHelper.KEY_MILEAGE_MAX)) {
                                max = Integer.valueOf(bubbleBean.getParam().get(BubbleHelper.KEY_MILEAGE_MAX));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (min == 0 && max == 0) {//表示用户未选择里程
                            BubbleHelper.deleteBubbleByType(10);
                        } else {
                            BubbleHelper.addBubble(bubbleBean);
                        }
                    }
                    break;
                }

            }
        }
        refreshBubble();
        presenter.requestVehicle(false, true, true);
        ss_uptorefresh = 1;

    }

    /**
     * Clears search words and resynchronises the age/mileage window with the current bubbles.
     */
    public final void setAgeMileageData() {
        cleanSearchTv();
        sortBar.setFilteBeanToAgeMileageWindow();
    }

    //OnBrandChoosedListener start
    @Override
    public void onBrandChoosedListener() {
        // Opens brand selection with request code 1; onActivityResult sends OK results to
        // getResultFromChangeBrand and other results reset subChooseCheXiClick. The stored MMKV
        // brand filter text is passed along.
        String mFilteTxt = "";
        if (!TextUtils.isEmpty(origin)) {
            mFilteTxt = origin;
        }
        DefaultUriRequest selectRequest = new DefaultUriRequest(getContext(), XRouterConstant.getUri("selectBrand", "/selectBrand"));
        selectRequest.activityRequestCode(1);
        selectRequest.putExtra("origin2", mFilteTxt);
        selectRequest.putExtra("origin", "market");
        String brandFilterText = MMKV.defaultMMKV().decodeString("im_brand_filter_text");
        selectRequest.putExtra("imtext", brandFilterText);
        selectRequest.overridePendingTransition(R.anim.util_enter_left_to_right, R.anim.util_exit_right_to_left);
        selectRequest.start();
    }

    //OnBrandChoosedListener end
    @Override
    public void onDestroyView() {
        // tvDirectSearchResult is nulled so the direct-search animator listeners skip it after the
        // view is gone; the adapter's EventBus registration is released and open sort bar popups
        // are closed.
        super.onDestroyView();
        tvDirectSearchResult = null;
        //解除注册Eventbus
        mAdapter.unRegisterEventBus();
        if (sortBar != null) {
            sortBar.dismissAllPopupWindow();
        }

    }

    //OnSimilarItemListener start
    @Override
    public void onSimilarItemClick(SimilarSeriesBean similarSeriesBean, int position) {
        // Rank is 1-based. Any existing type-1 bubble is deleted, then brand and series bubbles
        // for the tapped series are added before the reload.
        SSEventUtils.sendGetOnEventUxinUrl("c",
                "intro_series#rank=" + (position + 1) + "/seriesid=" + similarSeriesBean.getSerieid() + "/page=" + "5",
                getPid());
        isSearchCallBack = false;
        cleanSearchTv();
        BubbleHelper.deleteBubbleByType(1);
        BubbleBean brandBubble = BubbleHelper.createBrandBubble(similarSeriesBean.getBrandid(), similarSeriesBean.getBrandname());
        BubbleHelper.addBubble(brandBubble);
        BubbleBean seriesBubble = BubbleHelper.createSeriesBubble(similarSeriesBean.getSerieid(), similarSeriesBean.getSeriename(), null, null);
        BubbleHelper.addBubble(seriesBubble);
        refreshBubble();
        getRequestVehicleAndSimilarSeries();
    }

    /**
     * The usual full reload: the vehicle list with clearing, the similar-series list, and the
     * depth counter reset.
     */
    public void getRequestVehicleAndSimilarSeries() {
        presenter.requestVehicle(false, true, true);
        presenter.getSimilarSeriesListData();
        ss_uptorefresh = 1;
    }

    /**
     * Requests the vehicle list ahead of time. The similar-series list is requested too only once
     * onCreateView has finished.
     */
    public void preRequestMarketList() {
        presenter.requestVehicle(true, true, false);
        ss_uptorefresh = 1;
        if (MARKERVIEWISLOADINGFINSH) {
            presenter.getSimilarSeriesListData();
        }
    }

    //OnSimilarItemListener end
    @Override
    public void onHiddenChanged(boolean hidden) {
        // onResume checks this flag before reloading on a city change.
        super.onHiddenChanged(hidden);
        mIsVisibleToUser = !hidden;
    }

    @Override
    public void setPresenter(MarketContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns null until initSortBar has created the sort bar.
     */
    @Override
    public HashMap<String, String> getSortState() {
        if (sortBar != null) {
            return sortBar.getSort();
        }
        return null;

    }

    /**
     * The keyword and query are cleared only when the presenter has no local hot list. The sort
     * click event is skipped during pull-to-refresh, and the list then reloads.
     */
    @Override
    public void onSortChange(String sortName) {
        if (presenter.getLocalHotList() == null) {
            mKey = "";
            mQuery = "";
        }
        if (!isPullLoadRequestEvent) {
            SSEventUtils.sendGetOnEventUxinUrl("c", "car_sort#button=" + sortName + "/page=" + getPage(), getPid());
        }
        getRequestVehicleAndSimilarSeries();

    }

    /**
     * The advanced filter screen gets the current sort map and bubble list; request code 2 brings
     * its bubble list back to onActivityResult.
     */
    @Override
    public void onAdvancedFilterChoosed() {
        SSEventUtils.sendGetOnEventUxinUrl("c", "more_filter_list#page=" + getPage() ,getPid());
        Intent intent = new Intent(mActivity, AdvancedFilterActivity.class);
        intent.putExtra("origin", "market");
        HashMap<String, String> sortMap = getSortState();
        SerializableHashMap searchSort = new SerializableHashMap();
        searchSort.setMap(sortMap);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("sortParam", searchSort);
        intent.putExtras(mBundle);
        intent.putParcelableArrayListExtra("key_bubble_list", BubbleHelper.getBubbleList());
        startActivityForResult(intent, 2);

    }

    /**
     * Each request code maps to one screen: 0 city, 1 brand, 2 advanced filter, 25 search, 37
     * help-seek-car, 43/44/45 the series, period-style and model-comparison pages. Codes 11 and 40
     * only log a page event with from=3.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            getResultFromChangeBrand(data);
        } else if (requestCode == 1) {//取消品牌选择
            subChooseCheXiClick = false;
        } else if (requestCode == 0) {
            // The city branch runs for any result code and reloads only when the chosen city's
            // name differs from the button text, which also updates the label and the config.
            if (!CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getCityname().equals(btChooseCity.getText().toString())) {
                btChooseCity.setText(CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getCityname());
                presenter.requestConfigItem();
                getRequestVehicleAndSimilarSeries();

                isSearchCallBack = false;
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // The returned list replaces every bubble before the filter result is applied.
            if (data != null) {
                ArrayList<BubbleBean> list = data.getParcelableArrayListExtra("key_bubble_list");
                BubbleHelper.clearBubbleList();
                BubbleHelper.addBubbleList(list);
            }
            getResultFromChangeFilter();
        } else if (requestCode == 25 && resultCode == SearchActivity.RESULT_KEYWORD) {

            // For a keyword search, a query bubble wins over a keyword bubble, the filter
            // highlight is cleared and the list is marked as a search result before reloading.
            goTopVisibility(View.INVISIBLE);
            BubbleClearEvent event = new BubbleClearEvent();
            EventBusUtils.postSticky(event);
            SearchParamBean searchParamBean = data.getParcelableExtra("key_search_param_bean");
            KeywordBean keywordBean = searchParamBean.getKeywordBean();
            if (keywordBean != null) {
                mKey = keywordBean.getKeyword();
                mQuery = keywordBean.getQuery();
                mInputWord = keywordBean.getInput_word();
                mSearchCarType = keywordBean.getType();
                keywordBean.getEnterType();
            }

            if (!TextUtils.isEmpty(mQuery)) { //query
                BubbleBean bubbleBean = BubbleHelper.createKeywordBubble("", mQuery);
                BubbleHelper.addBubble(bubbleBean);
            } else if (!TextUtils.isEmpty(mKey)) {//keyword
                BubbleBean bubbleBean = BubbleHelper.createKeywordBubble(mKey, "");
                BubbleHelper.addBubble(bubbleBean);
            }

            sortBar.setFiterChecked(false);
            isSearchCallBack = true;
            getRequestVehicleAndSimilarSeries();

        } else if (requestCode == 25 && resultCode == 10) {
            // Result code 10 from search clears the search state and reloads the plain list.
            goTopVisibility(View.INVISIBLE);
            mInputWord = "";
            BubbleClearEvent event = new BubbleClearEvent();
            EventBusUtils.postSticky(event);
            isSearchCallBack = false;

            CarMarketConstant.SS_WORD_SERACH = "";
            getRequestVehicleAndSimilarSeries();
        } else if (requestCode == 25 && resultCode == SearchActivity.RESULT_BUBBLES) {


            // For a bubbles result, the returned bubbles replace the current ones one by one;
            // without a parameter bean only the input word and flags change and nothing reloads.
            mInputWord = data.getStringExtra("input_word");
            isSearchCallBack = true;
            sortBar.setFiterChecked(false);
            SearchParamBean searchParamBean = data.getParcelableExtra("key_search_param_bean");
            if (searchParamBean != null) {
                BubbleHelper.clearBubbleList();
                ArrayList<BubbleBean> bubbleList = searchParamBean.getBubbleList();
                if (bubbleList != null) {
                    for (int i = 0; i < bubbleList.size(); i++) {
                        BubbleHelper.addBubble(bubbleList.get(i));
                    }
                }

                refreshBubble();
                getRequestVehicleAndSimilarSeries();
            }
        } else if (requestCode == 11 && resultCode == 9) {
            SSEventUtils.sendGetOnEventUxinUrl("w", "resultcarlist_page#from=3/type=0", getPid());
        } else if (requestCode == 37) {//帮我找车返回值处理
            // The brand and series stay null when no data comes back, and they are forwarded only
            // if the adapter has a help-seek listener.
            if (mAdapter.helpSeekCarListener != null) {
                Brand brand =null;
                Serie serie = null;
                if (data != null) {
                    brand = data.getParcelableExtra("brand");
                    serie = data.getParcelableExtra("serie");
                }
                mAdapter.helpSeekCarListener.helpSeekCarChangeBrand(brand, serie);
            }
        } else if (40 == requestCode && Activity.RESULT_OK == resultCode) {

            SSEventUtils.sendGetOnEventUxinUrl("w", "resultcarlist_page#from=3/type=0", getPid());
        } else if (requestCode == 43 && resultCode == Activity.RESULT_OK) {
            // Series, period-style and model-comparison pages (codes 43, 44, 45) are expected to
            // have updated the bubbles themselves; the fragment only redraws them and reloads.
            refreshBubble();
            getRequestVehicleAndSimilarSeries();
        } else if (requestCode == 44 && resultCode == Activity.RESULT_OK) {
            refreshBubble();
            getRequestVehicleAndSimilarSeries();
        } else if (requestCode == 45 && resultCode == Activity.RESULT_OK) {
            refreshBubble();
            getRequestVehicleAndSimilarSeries();
        }

    }

    /**
     * refreshBubble runs now, while the price and age/mileage window updates and the reload are
     * posted to the sort bar's view and run on a later pass.
     */
    public final void getResultFromChangeFilter() {
        goTopVisibility(View.INVISIBLE);
        btChooseCity.setText(CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getCityname());

        isSearchCallBack = false;
        cleanSearchTv();

        if (sortBar != null) {
            sortBar.getView().post(new Runnable() {
                @Override
                public void run() {
                    setPriceText();
                    setAgeMileageData();
                    getRequestVehicleAndSimilarSeries();
                }
            });
        }
        refreshBubble();
    }

    /**
     * Search words are cleared even when no data comes back. The wish name becomes "brand series",
     * or just the series part when the brand is missing. A brand bubble is added unless the id is
     * "0" or the name is the no-limit brand entry; a missing series removes any type-2 bubble.
     */
    public final void getResultFromChangeBrand(Intent data) {
        goTopVisibility(View.INVISIBLE);
        cleanSearchTv();
        if (data == null) {
            return;
        }
        Brand mBrand = data.getParcelableExtra("brand");
        Serie mSeries = data.getParcelableExtra("serie");
        SSEventBrandCallBack(mBrand, mSeries);
        origin = data.getStringExtra("origin");
        if (mBrand != null) {
            mWishCarName = mBrand.getBrandname();
        }
        if (mSeries != null) {
            mWishCarName += " " + mSeries.getSeriename();
        }
        isSearchCallBack = false;
        if (BubbleHelper.checkContainBubbleByType(1)) {
            BubbleHelper.deleteBubbleByType(1);
        }
        if (mBrand != null && !mBrand.getBrandid().equals("0") && !mBrand.getBrandname().equals("不限品牌")) {
            BubbleBean brandBubble = BubbleHelper.createBrandBubble(mBrand.getBrandid(), mBrand.getBrandname());
            BubbleHelper.addBubble(brandBubble);
        }
        if (mSeries != null) {
            BubbleBean seriesBubble = BubbleHelper.createSeriesBubble(mSeries.getScid(),
                    mSeries.getSeriename(),
                    mSeries.getSeries_type(), mSeries.getSerieid());
            BubbleHelper.addBubble(seriesBubble);
        } else {
            BubbleHelper.deleteBubbleByType(2);
        }
        refreshBubble();
        getRequestVehicleAndSimilarSeries();
    }

    /**
     * Despite the parameter names, callers pass the item index first and the page offset second:
     * carPostion(3, 20) = 24.
     */
    public final int carPostion(int offset, int position) {
        return offset + 1 + position;
    }

    /**
     * Sends the series-choice event only when subChooseCheXiClick is set, using "0" when the
     * series or its id is missing, then clears the flag.
     */
    public final void SSEventBrandCallBack(Brand mBrand, Serie mSeries) {

        String seriesId = "0";
        if (null != mSeries) {
            String _seriesId = mSeries.getSerieid();
            if (!TextUtils.isEmpty(_seriesId)) {
                seriesId = _seriesId;
            }

        }
        if (subChooseCheXiClick == true) {
            SSEventUtils.sendGetOnEventUxinUrl("c", "series_choice_success#page=" + getPage() + "/seriesid=" + seriesId, getPid());
            subChooseCheXiClick = false;
        }
    }


    /**
     * Price filter click event carrying the label and the monthly and down-payment check flags.
     */
    public final void SSEvent_PriceChoose(String selectLabel, String isCheckMonthFee, String isCheckFirstFee) {
        SSEventUtils.sendGetOnEventUxinUrl("c", "price_filter#"
                + "price=" + selectLabel
                +"/page="+getPage()
                + "/monthly=" + isCheckMonthFee
                + "/downpay=" + isCheckFirstFee
                , getPid());
    }

    /**
     * Suffix appended to the exposure page data.
     */
    public final String getExporeWord() {
        return "/word=" + getExporeWordValue();
    }

    /**
     * Drops the last character of POP_DATAS, so "a,b," gives "a,b"; null, empty or one-character
     * values give "none".
     */
    public final String getExporeWordValue() {
        String word = "none";
        if (!TextUtils.isEmpty(com.selvovel.commonmodules.global.Extra.POP_DATAS) &&
                com.selvovel.commonmodules.global.Extra.POP_DATAS.length() > 1) {
            word = com.selvovel.commonmodules.global.Extra.POP_DATAS.substring(0, com.selvovel.commonmodules.global.Extra.POP_DATAS.length() - 1);
        }
        return word;
    }

    /**
     * Maps the style value "0" to an empty tag; any other value is used as is.
     */
    public final String getExposeTag() {
        return "0".equals(com.selvovel.commonmodules.global.Extra.MARKET_SEARCH_RESULT_STYLE) ? "" : com.selvovel.commonmodules.global.Extra.MARKET_SEARCH_RESULT_STYLE;
    }

    /**
     * 下拉刷新 快速全屏展示
     */
    @Override
    public void pullToRefreshShowUi() {
        // Expands the app bar with animation so the header is fully visible during
        // pull-to-refresh.
        appbar.setExpanded(true, true);
    }

    @Override
    public void pullToRefreshHideUi() {

    }

    /**
     * 曝光埋点参数的必填项class获取
     * @param position
     * @return
     */
    @Override
    public String getEventBrowsePage(String position) {

        // The class is recomputed first, so it is "1" or "2" here. The word comes from POP_DATAS
        // when it yields a value, else from the stored search word, else "none", giving for
        // example "browse_page#class=1/button=<sort text>/word=none".
        pageResultType();
        String ssword = CarMarketConstant.SS_WORD_SERACH;
        String exporeWordValue = getExporeWordValue();
        if(!TextUtils.isEmpty(exporeWordValue)&&!"none".equals(exporeWordValue)){
            ssword = "/word="+exporeWordValue;
        }else {
            //直通车和搜索
            if (ssword !=null && !"".equals(ssword)){
                ssword = "/word="+ssword;
            }else{
                ssword = "/word=none";

            }
        }
        String  sortTxt = "智能排序";
        if(null != sortBar){
            sortTxt = sortBar.getSortBarText();
        }
        return "browse_page#class=" + cacheExposureEventsClass + "/button=" + sortTxt+ssword;

    }

    /**
     * 获取模块单独的class
     * @return
     */
    @Override
    public String getPidByClassName() {
        // Module events use the same page id as the rest of this fragment.
        return getPid();
    }

    /**
     *
     * 选择车系
     */
    @Override
    public void selectSerie() {
        // Opens the series catalogue with request code 43; onActivityResult redraws bubbles and
        // reloads on RESULT_OK.
        SSEventUtils.sendGetOnEventUxinUrl("c", "contents_choice#type=1", getPid());
        DefaultUriRequest seriesCatalog = new DefaultUriRequest(mActivity, XRouterConstant.getUri("SeriesCatalog", "/SeriesCatalog"));
        seriesCatalog.activityRequestCode(43);
        seriesCatalog.putExtra("key_series_type", 302);
        seriesCatalog.overridePendingTransition(R.anim.util_enter_left_to_right, R.anim.util_exit_right_to_left);
        seriesCatalog.start();
    }

    /**
     * 选择大时代
     */
    @Override
    public void selectBigTime() {
        // Brand name, series name and series id come from the bubble parameters and stay null when
        // absent; the page opens with request code 44.
        TreeMap<String, String> params = BubbleHelper.getParams();
        String brandName = params.containsKey(BubbleHelper.KEY_BRAND_NAME) ? params.get(BubbleHelper.KEY_BRAND_NAME) : null;
        String seriename = params.containsKey(BubbleHelper.KEY_SERIE_NAME) ? params.get(BubbleHelper.KEY_SERIE_NAME) : null;
        String seriesid = params.containsKey(BubbleHelper.KEY_SERIE_ID) ? params.get(BubbleHelper.KEY_SERIE_ID) : null;
        PeriodStyleIntentBean periodStyleIntentBean = new PeriodStyleIntentBean();
        periodStyleIntentBean.setBrandName(brandName);
        periodStyleIntentBean.setSeriename(seriename);
        periodStyleIntentBean.setSerieid(seriesid);

        SSEventUtils.sendGetOnEventUxinUrl("c", "contents_choice#type=2", getPid());
        DefaultUriRequest periodStyle = new DefaultUriRequest(mActivity, XRouterConstant.getUri("MajorPeriodStyle", "/MajorPeriodStyle"));
        periodStyle.activityRequestCode(44);
        periodStyle.putExtra("major_period_style", periodStyleIntentBean);
        periodStyle.overridePendingTransition(R.anim.util_enter_left_to_right, R.anim.util_exit_right_to_left);
        periodStyle.start();
    }

    /**
     * 车型对比
     */
    @Override
    public void selectModel() {
        // Opens model comparison with request code 45, handled like the other catalogue pages.
        SSEventUtils.sendGetOnEventUxinUrl("c", "contents_choice#type=3", getPid());
        DefaultUriRequest modelComparison = new DefaultUriRequest(mActivity, XRouterConstant.getUri("modelComparison", "/modelComparison"));
        modelComparison.activityRequestCode(45);
        modelComparison.overridePendingTransition(R.anim.util_enter_left_to_right, R.anim.util_exit_right_to_left);
        modelComparison.start();
    }

    /**
     * Callback fired once the fragment's views exist.
     */
    public interface IOnFragmentInitListener {
        void onFragmentInit();
    }

    /**
     * If the views already exist (tv_search is set) the listener fires at once; otherwise
     * onCreateView fires it, so a listener attached before or after creation is called either way.
     */
    public void setOnFragmentInitListener(IOnFragmentInitListener onFragmentInitListener) {
        this.onFragmentInitListener = onFragmentInitListener;
        if (tv_search != null) {
            onFragmentInitListener.onFragmentInit();
        }
    }

    public IOnFragmentInitListener onFragmentInitListener;

    public TextView btChooseCity;
    /**
     * Nothing is shown without an image URL. Otherwise the container is attached, the image loaded
     * and the 10-second auto-dismiss started.
     */
    public final void showAd(BargainBoothesBean.PopupBean popupBean) {
        final String id = popupBean.id;
        String img_url = popupBean.img_url;
        final String jump_url = popupBean.jump_url;
        if (TextUtils.isEmpty(img_url)) {
            return;
        }

        addAdContainer(popupBean);
        loadAdImage(popupBean);
        startDimissTimer();
    }

    /**
     * The TimerTask runs on the Timer's own thread, so the dismiss animation is posted to the main
     * Looper before touching views; any earlier timer is cancelled first.
     */
    public void startDimissTimer() {
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        startAdDismissAnim();
                    }
                });
            }
        }, 10000);// 10s后移除
    }

    /**
     * Cancelling and clearing the timer keeps a pending auto-dismiss from firing after a manual
     * close or a pause.
     */
    public void stopDimissTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The container is removed only while it is attached and visible, and the timer is always
     * stopped first.
     */
    public final void dismissAd() {
        stopDimissTimer();
        if (contentView != null
                && mAdContainer != null && mAdContainer.getParent() != null) {
            if (mAdContainer.getVisibility() == View.VISIBLE) {
                contentView.removeView(mAdContainer);
            }
        }
    }

    /**
     * A new container is built only when none is attached, so a second call while one is showing
     * keeps the first popup and its click handlers. A show record is written each time a container
     * is added.
     */
    public final void addAdContainer(final BargainBoothesBean.PopupBean popupBean) {
        if (mAdContainer == null || mAdContainer.getParent() == null) {
            mAdContainer = (ViewGroup) View.inflate(getActivity(),R.layout.layout_user_pop_adv,null);
            iv_ad = mAdContainer.findViewById(R.id.iv_ad);
            close_view = mAdContainer.findViewById(R.id.close_view);

            close_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAd();
                }
            });

            iv_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(popupBean.name) && !TextUtils.isEmpty(popupBean.id)) {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "activity_go_home#icon=" + popupBean.name + "/adid=" + popupBean.id,getPid());
                    }
                    WebviewJumpHelper.gotoWebView(mActivity, URLUtils.contactFromApp(popupBean.jump_url), "");
                    dismissAd();
                }
            });

            rootView = getActivity().getWindow().getDecorView().getRootView();
            contentView = (FrameLayout) rootView.findViewById(android.R.id.content);

            contentView.addView(mAdContainer);

            PromotionPopupManager.addPopShowRecord(popupBean.id);
        }
    }

    /**
     * The exposure event is sent before the bitmap checks, so it goes out even for an empty image.
     * The ad width is the screen width minus 10dp and the height keeps the aspect ratio: a 700x300
     * bitmap on a 1080px screen with 10dp = 30px gives 1050x450. Zero-sized bitmaps are not shown.
     */
    public final void loadAdImage(final BargainBoothesBean.PopupBean popupBean) {
        ImageOptions<Bitmap> options = XImageLoader.getInstance.with(getActivity()).asBitmap().load(popupBean.img_url);
        options.dontAnimate();
        options.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap) {
                if (!TextUtils.isEmpty(popupBean.name) && !TextUtils.isEmpty(popupBean.id)) {
                    SSEventUtils.sendGetOnEventUxinUrl("e", "","activity_home_expo#icon=" + popupBean.name + "/adid=" + popupBean.id, "", getPid());
                }

                if (bitmap == null)
                    return;
                try {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();

                    if (width == 0 || height == 0)
                        return;

                    ViewGroup.LayoutParams params = iv_ad.getLayoutParams();

                    params.width = ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dp2px(getActivity(), 10);
                    params.height = (int) (1.0 * height * params.width / width);

                    iv_ad.setLayoutParams(params);
                    iv_ad.setImageBitmap(bitmap);

                    startAdUpAnim();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * The ad rises from 144dp below into place, then bounces to -12dp, 3dp, -4dp and 0 in sequence
     * over 1333 ms in total, while a separate 333 ms animation fades it in.
     */
    public final void startAdUpAnim() {
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(iv_ad, "translationY",
                ScreenUtils.dp2px(getActivity(), 144), ScreenUtils.dp2px(getActivity(), 0)).setDuration(333);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(iv_ad, "translationY", ScreenUtils.dp2px(getActivity(), -12)).setDuration(117);
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(iv_ad, "translationY", ScreenUtils.dp2px(getActivity(), 3)).setDuration(333);
        ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(iv_ad, "translationY", ScreenUtils.dp2px(getActivity(), -4)).setDuration(350);
        ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(iv_ad, "translationY", ScreenUtils.dp2px(getActivity(), 0)).setDuration(200);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(objectAnimator1, objectAnimator2, objectAnimator3, objectAnimator4, objectAnimator5);
        set.start();

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(iv_ad, "alpha", 0, 1).setDuration(333);
        alphaAnimator.start();
    }

    /**
     * Only a visible ad fades out; the container is removed when the 333 ms fade ends.
     */
    public final void startAdDismissAnim() {
        if (iv_ad.getVisibility() != View.VISIBLE)
            return;
        ObjectAnimator alphaAnimatorUp =
                ObjectAnimator.ofFloat(iv_ad, "alpha", 1, 0).setDuration(333);
        alphaAnimatorUp.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dismissAd();
            }
        });
        alphaAnimatorUp.start();
    }

    /**
     * Brand and series name text built by getResultFromChangeBrand.
     */
    public String mWishCarName = "";

    /**
     *  购物车添加车型回调
     * @param context
     * @param carId
     */
    @Override
    public void addCarToshop(Context context, String carId) {
        // A non-digit count counts as 0, so a new car makes it 1; an empty or null count is left
        // unchanged.
        if (mShoppingCartNum != null && !"".equals(mShoppingCartNum)) {
            int num = 0;
            if (TextUtils.isDigitsOnly(mShoppingCartNum)) {
                num = Integer.parseInt(mShoppingCartNum);
            }
            updateShoppingCartNum(String.valueOf(num + 1));
        }
    }

    //删除购物车详情
    @Override
    public void removeFromShop() {
        // A count of "0" stays 0, any other value is decreased by one, and an empty or null count
        // is left unchanged.
        if (mShoppingCartNum != null && !"".equals(mShoppingCartNum)) {
            int num = 0;
            if (TextUtils.isDigitsOnly(mShoppingCartNum)) {
                num = Integer.parseInt(mShoppingCartNum);
            }
            if ("0".equals(mShoppingCartNum)) {
                updateShoppingCartNum("0");
            } else {
                updateShoppingCartNum(String.valueOf(num - 1));
            }
        }
    }

    /**
     * Shows the cart icon, shows the badge only for a non-empty count other than "0", and stores
     * the icon's centre in window coordinates in the shared CommonGlobal array: an icon at (900,
     * 100) sized 60x60 gives (930, 130).
     */
    @Override
    public void updateShopLocation() {
        //更新购物车位置
        iv_shopping_cart.setVisibility(View.VISIBLE);
        if (mShoppingCartNum != null && !"".equals(mShoppingCartNum) && !"0".equals(mShoppingCartNum)) {
            tv_market_top_cartnum.setVisibility(View.VISIBLE);
        } else {
            tv_market_top_cartnum.setVisibility(View.GONE);
        }
        iv_shopping_cart.getLocationInWindow(CommonGlobal.sShopEndAnimLocation);//读取购物车坐标位置
        CommonGlobal.sShopEndAnimLocation[0] = CommonGlobal.sShopEndAnimLocation[0] + iv_shopping_cart.getMeasuredWidth() / 2;
        CommonGlobal.sShopEndAnimLocation[1] = CommonGlobal.sShopEndAnimLocation[1] + iv_shopping_cart.getMeasuredHeight() / 2;
    }

    /**
     * Presenter reply to requestReserveNum, which onResume calls.
     */
    @Override
    public void onReserveNumOk(String numStr) {
        updateShoppingCartNum(numStr);
    }

    /**
     * 0 hides the badge, counts above 99 show "99+" (150 shows "99+"), and any other count is
     * shown as given. The badge is visible only while the cart icon itself is visible.
     */
    public final void updateShoppingCartNum(String numStr) {
        mShoppingCartNum = numStr;
        int num = 0;
        if (!TextUtils.isEmpty(mShoppingCartNum) && TextUtils.isDigitsOnly(mShoppingCartNum)) {
            num = Integer.parseInt(mShoppingCartNum);
        }
        if (num == 0) {
            tv_market_top_cartnum.setText("0");
            tv_market_top_cartnum.setVisibility(View.GONE);
        } else if (num > 99) {
            tv_market_top_cartnum.setText("99+");
            if (iv_shopping_cart.getVisibility() == View.VISIBLE) {
                tv_market_top_cartnum.setVisibility(View.VISIBLE);
            }else {
                tv_market_top_cartnum.setVisibility(View.GONE);
            }
        } else {
            tv_market_top_cartnum.setText(mShoppingCartNum);
            if (iv_shopping_cart.getVisibility() == View.VISIBLE) {
                tv_market_top_cartnum.setVisibility(View.VISIBLE);
            }else {
                tv_market_top_cartnum.setVisibility(View.GONE);
            }
        }
    }



    /**
     * Flushes pending exposures and clears the visible snapshot, so rows still on screen after
     * returning are counted again. It also resets origin, unregisters the hint listener, removes
     * any popup ad and hides the tip.
     */
    @Override
    public void onPause() {
        super.onPause();
        cacheExposureEventsHandler.removeCallbacks(cacheExposureEventsRunnable);
        sendExposureEvents();
        tempExposureEvents.clear();
        origin = "";
        shp.unregisterOnSharedPreferenceChangeListener(mListener);

        dismissAd();
        if (ivmarket_rec != null) {
            ivmarket_rec.setVisibility(View.GONE);
        }
    }

    /**
     * Matches the register in onStart, so events are received only between start and stop.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onEliminateSearchWordListener(RecommendWordForEmptyBean eliminateSearchWordBean) {
        //清除气泡事件
        BubbleClearEvent event = new BubbleClearEvent();
        EventBusUtils.postSticky(event);
        cleanSearchTv();
        mKey = "";
        RecommendWordParam description = eliminateSearchWordBean.getParam();
        String brandid = description.getBrandid();
        String brandname = description.getBrandname();
        String serieid = description.getSerieid();
        String seriename = description.getSeriename();
        BubbleHelper.clearBubbleList();
        if (brandid != null && brandname != null) {
            BubbleBean brandBubble = BubbleHelper.createBrandBubble(brandid, brandname);
            BubbleHelper.addBubble(brandBubble);
        }
        if (serieid != null && seriename != null) {
            BubbleBean seriesBubble = BubbleHelper.createSeriesBubble(serieid, seriename, null, null);
            BubbleHelper.addBubble(seriesBubble);
        }

        refreshBubble();
        getRequestVehicleAndSimilarSeries();
        isSearchCallBack = false;
    }

    /**
     * 推荐车系卡片点击，重新请求列表
     *
     * @param position
     * @param recommendCardData
     */
    @Override
    public void onRecommendCardClickListener(int position, RecommendCardData recommendCardData) {
        // The card's position and data are not used; the list is simply reloaded with the current
        // bubbles.
        getRequestVehicleAndSimilarSeries();
    }

    /**
     * Page number sent as page= in this fragment's events.
     */
    public final String getPage() {
        return "5";
    }

    @Override
    public String getPageName() {
        return "carlist";
    }

    /**
     * Page id passed to the analytics calls made here.
     */
    @Override
    public String getPid() {
        return "u2_91";
    }

    /**
     * Lets anonymous or helper code get the fragment as a BaseFragment; toSearchActivity uses it
     * to reach the activity.
     */
    public BaseFragment getThis() {
        return this;
    }


}
