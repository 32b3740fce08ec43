/*
 * Shows a side-by-side comparison of used cars, two at a time, taken from the list passed in the
 * launching intent under "data". initData checks that at least two cars arrived and asks the
 * presenter to load them. onCompareDataLoaded then builds an icon row and a content row that
 * mirror each other's scrolling, one dot per car, and calls onPositionChanged. Each position
 * change sets currentPosition, the index of the left car, with the right car at currentPosition +
 * 1. After 300 ms it refreshes the radar chart, dots, parameter table, test report list, tags,
 * feature grids, size texts and the parameter web page from compareData. Adapter callbacks route
 * taps back here to open car details, start IM chats, open check reports or switch tabs.
 */
package com.selvovel.usedcar.compare;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.u;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.ContentFrameLayout;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.fragment.webview.view.X5ProgressWebView;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.global.CityLocator;
import com.selvovel.commonmodules.global.LoginUser;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.ClickGuard;
import com.selvovel.commonmodules.utils.DensityUtils;
import com.selvovel.commonmodules.utils.DeviceUtils;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.Hashids;
import com.selvovel.details.checkreport.CheckReportActivity;
import com.selvovel.imageloader.ImageLoader;
import com.selvovel.imageloader.ImageTarget;
import com.selvovel.modules.router.CityManager;
import com.selvovel.modules.router.DataManager;
import com.selvovel.modules.router.WebRouter;
import com.selvovel.modules.dependence.bean.RadarBean;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.u2market.config.ApiUrls;
import com.selvovel.u2market.config.U2MarketConfig;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.u2market.bean.DetailModulePicBean;
import com.selvovel.u2market.bean.PhoneCallNeedParamBean;
import com.selvovel.u2market.utils.CarDetailIntents;
import com.selvovel.u2market.view.RadarView;
import com.selvovel.usedcar.common.login.LoginInputFilter;
import com.selvovel.usedcar.compare.bean.CompareCarSizeBean;
import com.selvovel.usedcar.compare.bean.CompareConfigFeatureBean;
import com.selvovel.usedcar.compare.bean.CompareDetailInfoBean;
import com.selvovel.usedcar.compare.bean.CompareListBean;
import com.selvovel.usedcar.compare.bean.CompareReportBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Implements every listener interface its adapters, layout managers and popups need, so each of
 * them is handed this one object and calls back into it. All per-pair state lives in the fields
 * below and is read by index from compareData.
 */
@NBSInstrumented
public class CompareActivity extends BaseActivity implements CompareLayoutIconManager.Listener, CompareLayoutManager.Listener, CompareContentAdapter.Listener, CompareIconAdapter.Listener, FocusSelectPopup.Listener, CompareParamAdapter.Listener, CompareReportAdapter.Listener {


    NestedScrollView scrollView;
    RecyclerView iconRecycler;
    RecyclerView contentRecycler;
    CollapsingToolbarLayout collapsingToolbar;
    AppBarLayout appBar;
    LinearLayout dotsLayout;

    TextView allCompareTab;
    TextView paramsCompareTab;
    TextView allCompareIndicator;
    TextView paramsCompareIndicator;
    X5ProgressWebView paramsWebView;
    CoordinatorLayout allCompareLayout;
    private TextView platformTitle;
    private RelativeLayout platformLayout;
    private TextView testingTitle;
    private TextView platformDivider;
    private TextView testingDivider;

    private TextView brightTitle;
    private RelativeLayout brightLayout;
    private TextView noBrightDivider;
    private TextView brightDivider;
    private TextView brightTestingDivider;
    TextView noBrightLeftTip;
    TextView noBrightRightTip;

    RadarView radarView;
    ListView infoList;
    ListView testingList;

    GridLayout leftConfigGrid;
    GridLayout rightConfigGrid;
    TextView leftNoReasonBackTag;
    TextView leftGoodCheckTag;
    TextView leftIdentificationTag;
    TextView leftNoDataTag;
    TextView rightNoReasonBackTag;
    TextView rightGoodCheckTag;
    TextView rightIdentificationTag;
    TextView rightNoDataTag;

    TextView leftInfoTitle;
    TextView leftLengthText;
    TextView leftWidthText;
    TextView leftHeightText;
    TextView leftFrontTrackText;
    TextView leftRearTrackText;
    TextView leftWheelbaseText;

    TextView rightInfoTitle;
    TextView rightLengthText;
    TextView rightWidthText;
    TextView rightHeightText;
    TextView rightFrontTrackText;
    TextView rightRearTrackText;
    TextView rightWheelbaseText;
    /**
     * Created inline, yet still null-checked at every use. Each lifecycle override below calls its
     * before hook, then super, then its after hook, so the hooks bracket the framework call.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();
    @Override
    public Object getPageContext() {
        return getActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare);
        bindViews();
        instance = this;
        initData();
        setListeners();
        createTipsDialog();
        setupScrollSync();
        initErrorPage();
        // The instrumentation object is handed to the content root only when that root is a
        // ContentFrameLayout; any other root type is left untouched.
        View root = findViewById(android.R.id.content);
        if (root instanceof ContentFrameLayout) {
            ContentFrameLayout frameLayout = (ContentFrameLayout) root;
            frameLayout.b = instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
    }

    private void initErrorPage() {
        // Configures the no-network page with its drawable, two text lines and a button label,
        // then reacts to taps on the status page.
        setNoNetView(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        this.statusPage.setStatusListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onViewClick(View view, int lastStatus) {
                int id = view.getId();
                // A tap on the empty-page reload button is ignored. A tap on the no-network reload
                // button reruns loadCompareReports, which needs the presenter and searchList that
                // initData sets only after passing its two-car check.
                if (id == com.selvovel.commonmodules.R.id.empty_reload) {
                    return;
                }
                if (id == com.selvovel.commonmodules.R.id.nonet_reload) {
                    CompareActivity.this.loadCompareReports();
                }
            }
        });
    }

    private void bindViews() {
        // Every view the activity uses is looked up once here. A missing id leaves a field null,
        // and the first later call on it throws.
        scrollView = (NestedScrollView) findViewById(R.id.sv_view);
        iconRecycler = (RecyclerView) findViewById(R.id.recyclerview_icon);
        contentRecycler = (RecyclerView) findViewById(R.id.recyclerview_content);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_tool_layout);
        appBar = (AppBarLayout) findViewById(R.id.appbarlayout);
        dotsLayout = (LinearLayout) findViewById(R.id.dots_ll);
        allCompareTab = (TextView) findViewById(R.id.tv_all_compare);
        paramsCompareTab = (TextView) findViewById(R.id.tv_params_compare);
        allCompareIndicator = (TextView) findViewById(R.id.tv_all_compare_indic);
        paramsCompareIndicator = (TextView) findViewById(R.id.tv_params_compare_indic);
        paramsWebView = (X5ProgressWebView) findViewById(R.id.wv_params_compare_view);
        allCompareLayout = (CoordinatorLayout) findViewById(R.id.cl_all_compare_layout);
        platformTitle = (TextView) findViewById(R.id.tv_platform_title);
        platformLayout = (RelativeLayout) findViewById(R.id.rl_platform);
        testingTitle = (TextView) findViewById(R.id.tv_testing_title);
        platformDivider = (TextView) findViewById(R.id.tv_div_platform);
        testingDivider = (TextView) findViewById(R.id.tv_div_testing);

        brightTitle = (TextView) findViewById(R.id.tv_bright_title);
        brightLayout = (RelativeLayout) findViewById(R.id.rl_bright);
        noBrightDivider = (TextView) findViewById(R.id.tv_no_bright_div);
        brightDivider = (TextView) findViewById(R.id.tv_div_bright);
        brightTestingDivider = (TextView) findViewById(R.id.tv_testing_div);
        noBrightLeftTip = (TextView) findViewById(R.id.tv_no_bright_left);
        noBrightRightTip = (TextView) findViewById(R.id.tv_no_bright_right);

        radarView = (RadarView) findViewById(R.id.rv_radar);
        infoList = (ListView) findViewById(R.id.rv_info_list);
        testingList = (ListView) findViewById(R.id.rv_testing_list);

        leftConfigGrid = (GridLayout) findViewById(R.id.gl_peizhi_left);
        rightConfigGrid = (GridLayout) findViewById(R.id.gl_peizhi_right);
        contentContainer = (ViewGroup) findViewById(R.id.vgContainer);
        leftNoReasonBackTag = (TextView) findViewById(R.id.tv_three_day_left);
        leftGoodCheckTag = (TextView) findViewById(R.id.tv_chekuang_left);
        leftIdentificationTag = (TextView) findViewById(R.id.tv_renzheng_left);
        leftNoDataTag = (TextView) findViewById(R.id.tv_nodata_left);
        rightNoReasonBackTag = (TextView) findViewById(R.id.tv_three_day_right);
        rightGoodCheckTag = (TextView) findViewById(R.id.tv_chekuang_right);
        rightIdentificationTag = (TextView) findViewById(R.id.tv_renzheng_right);
        rightNoDataTag = (TextView) findViewById(R.id.tv_nodata_right);

        leftInfoTitle = (TextView) findViewById(R.id.tv_info_left_title);
        leftLengthText = (TextView) findViewById(R.id.tv_car_info_left_length);
        leftWidthText = (TextView) findViewById(R.id.tv_car_info_left_width);
        leftHeightText = (TextView) findViewById(R.id.tv_car_info_left_height);
        leftFrontTrackText = (TextView) findViewById(R.id.tv_car_pre_info_left);
        leftRearTrackText = (TextView) findViewById(R.id.tv_car_last_info_left);
        leftWheelbaseText = (TextView) findViewById(R.id.tv_car_zhouju_info_left);

        rightInfoTitle = (TextView) findViewById(R.id.tv_info_right_title);
        rightLengthText = (TextView) findViewById(R.id.tv_car_info_right_length);
        rightWidthText = (TextView) findViewById(R.id.tv_car_info_right_width);
        rightHeightText = (TextView) findViewById(R.id.tv_car_info_right_height);
        rightFrontTrackText = (TextView) findViewById(R.id.tv_car_pre_info_right);
        rightRearTrackText = (TextView) findViewById(R.id.tv_car_last_info_right);
        rightWheelbaseText = (TextView) findViewById(R.id.tv_car_zhouju_info_right);

        // backButton is declared further down but bound here, and setListeners depends on that.
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
    }

    private void setListeners() {
        // The back button shares onClick with the two tabs; onClick tells them apart by view id.
        backButton.setOnClickListener(this);
    }


    /**
     * Set to the real activity in onCreate and cleared in onDestroy. Outside that, getInstance
     * creates a bare instance that was never started by the system.
     */
    private static volatile CompareActivity instance;

    /**
     * Uses double-checked locking on the class object. The volatile field makes a reference
     * written inside the lock visible to threads that read it outside.
     */
    public static CompareActivity getInstance() {
        if (instance == null) {
            synchronized (CompareActivity.class) {
                if (instance == null) {
                    instance = new CompareActivity();
                }
            }
        }

        return instance;
    }


    /**
     * Returns the static string last built by onImClick, or "" if no IM tap has happened in this
     * process.
     */
    public String getLastImParams() {
        return lastImParams;
    }

    /**
     * Static, so the value survives across activity instances until the next onImClick overwrites
     * it.
     */
    private static String lastImParams = "";

    /**
     * With true, it installs a drag callback whose canDrag returns false, so the app bar refuses
     * drags started on itself. With false, it clears the callback, so the behavior's default drag
     * handling applies again. initData calls it with false.
     */
    private void setAppBarScrollEnabled(boolean enabled) {
        if (enabled) {
            // When u.z(appBar) is true, the callback is set at once. Otherwise the change waits
            // for the next global layout pass of the app bar.
            if (u.z(appBar)) {
                setBehaviorCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return false;
                    }
                });
            } else {
                // This is a one-shot listener. It unregisters itself on its first layout pass
                // before applying the callback, so later layouts do not reapply it.
                appBar.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The removal call is chosen by API level. JELLY_BEAN and later
                                // use removeOnGlobalLayoutListener; older releases only have
                                // removeGlobalOnLayoutListener.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    appBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                } else {
                                    appBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }

                                setBehaviorCallback(new AppBarLayout.Behavior.DragCallback() {
                                    @Override
                                    public boolean canDrag(AppBarLayout appBarLayout) {
                                        return false;
                                    }
                                });
                            }
                        });
            }
        } else {
            // Same deferral as the enabled branch, but this one clears the callback by passing
            // null.
            if (u.z(appBar)) {
                setBehaviorCallback((AppBarLayout.Behavior.DragCallback) null);
            } else {
                appBar.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    appBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                } else {
                                    appBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }

                                setBehaviorCallback((AppBarLayout.Behavior.DragCallback) null);
                            }
                        });
            }
        }
    }

    /**
     * The app bar's layout params must be CoordinatorLayout.LayoutParams carrying an
     * AppBarLayout.Behavior. Otherwise the casts throw, or getBehavior returns null and
     * setDragCallback throws.
     */
    private void setBehaviorCallback(AppBarLayout.Behavior.DragCallback callback) {
        ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBar
                .getLayoutParams()).getBehavior()).setDragCallback(callback);
    }

    /**
     * Keeps the icon row and the content row in step horizontally. A scroll on either one is
     * replayed on the other with the same dx and dy.
     */
    private void setupScrollSync() {
        iconRecycler.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // While the user drives this recycler (state not idle), its layout manager is
                // linked to the other one and the other recycler is scrolled by the same delta.
                // For example, a drag of dx = 40 on the icons moves the content by 40 too.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    iconLayoutManager.linkTo(contentLayoutManager);
                    contentRecycler.scrollBy(dx, dy);
                } else {
                    // The mirrored scrollBy runs while the receiving recycler is idle, so its own
                    // listener lands here instead of echoing the scroll back. Nested scrolling is
                    // switched off for both until onPositionChanged turns it on again.
                    setNestedScrollEnabled(false);
                }
            }
        });

        contentRecycler.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    contentLayoutManager.linkTo(iconLayoutManager);
                    iconRecycler.scrollBy(dx, dy);
                } else {
                    setNestedScrollEnabled(false);
                }
            }
        });
    }


    /**
     * Index in compareData's list of the left car. The right car is always read at currentPosition
     * + 1, so the value must stay at most size − 2.
     */
    private int currentPosition = 0;
    /**
     * Starts at -1 so the first onPositionChanged, with position 0, passes its "changed" check and
     * loads everything.
     */
    private int lastLoadedPosition = -1;
    /**
     * Starts at -1 for the same reason. loadParamsWeb reloads the web page only when the pair
     * differs from the one it last loaded.
     */
    private int lastMetricsPosition = -1;

    /**
     * The value 20 is only a default. initLayoutConfig replaces it with 6 dp in pixels before the
     * layout config reads it.
     */
    private int indicatorSpacing = 20;

    /**
     * Two color pairs handed to the radar view as a list, this pair first and radarFillColors
     * second.
     */
    private int[] radarStrokeColors = {Color.parseColor("#A9D4FF"), Color.parseColor("#248FF9")};
    private int[] radarFillColors = {Color.parseColor("#FFDF3E"), Color.parseColor("#F85D00")};

    /**
     * Builds the single layout config that both the icon and content layout managers receive, so
     * both rows use the same ratio, offset, visible count, first index, spacing and side.
     */
    private void initLayoutConfig() {
        // For example, at density 3.0 this is 6 × 3.0 + 0.5 = 18.5, which truncates to 18 px.
        indicatorSpacing = dpToPx(6);
        this.layoutConfig = new LayoutConfig();
        layoutConfig.ratio = 1.0f;
        layoutConfig.offset = 0.0f;
        layoutConfig.visibleCount = 1;
        layoutConfig.firstIndex = 0;
        layoutConfig.spacing = indicatorSpacing;
        layoutConfig.side = LayoutConfig.Side.LEFT;
    }

    /**
     * Request helper created in initData and passed into the presenter, which makes the compare
     * and report requests.
     */
    private HttpRequestHelper dataManager;
    /**
     * Loads the comparison data and the report pictures. It answers through the listener methods
     * onCompareDataLoaded, onLoadError, setLoadingState and onDetailModulePics on this activity.
     */
    private ModuleSelectPopup presenter;
    /**
     * Shared by both custom layout managers; changing a field here affects both rows.
     */
    private LayoutConfig layoutConfig;

    /**
     * Created in initAdapters only once compareData holds a list. Until then the field is null,
     * and the app bar offset listener's call on contentAdapter depends on it having been set.
     */
    private CompareIconAdapter iconAdapter;
    private CompareLayoutIconManager iconLayoutManager;

    private CompareContentAdapter contentAdapter;
    private CompareLayoutManager contentLayoutManager;

    /**
     * Created lazily on the first refresh, together with the lists they display. Later refreshes
     * clear and refill those same lists instead of replacing them, so the adapters keep pointing
     * at live data.
     */
    private CompareReportAdapter reportAdapter;
    private CompareParamAdapter paramAdapter;

    /**
     * Detail info of the left and right cars for the current pair, rebuilt by fillDetailInfos on
     * every parameter table refresh.
     */
    private CompareDetailInfoBean leftDetailInfo;
    private CompareDetailInfoBean rightDetailInfo;

    /**
     * Set by onCompareDataLoaded. Every section refresh reads the current pair from its list by
     * index.
     */
    private CompareListBean compareData = null;
    /**
     * One inner list per table row: a label, the left value and the right value, in that order.
     */
    private ArrayList<ArrayList<String>> paramRows = null;
    private ArrayList<CompareReportBean> reportList = null;
    private ArrayList<CompareDetailInfoBean> detailInfoList = null;

    /**
     * Shared scratch fields. parseCarSizes resets them and appends one car's values.
     * updateCarSizes copies them into one side's views right after each parse.
     */
    private String overallSizeText = "";
    private String lengthLabel = "长：";
    private String widthLabel = "宽：";
    private String heightLabel = "高：";
    private String frontTrackLabel = "前轮距：";
    private String rearTrackLabel = "后轮距：";
    private String wheelbaseLabel = "轴距：";


    /**
     * Set asynchronously when onPositionChanged's image loads finish. openLeftReport and
     * openRightReport publish one of them through LoginUser.pendingBitmap.
     */
    private Bitmap leftBitmap;
    private Bitmap rightBitmap;

    /**
     * The LoginUser.pendingBitmap value captured when initData ran. It is written back there when
     * the user leaves by the back button or onBackPressed.
     */
    private Bitmap defaultBitmap;

    /**
     * Last non-zero header and footer heights reported to onHeaderHeightChanged. firstLayout makes
     * sure the toolbar is sized only once.
     */
    private volatile int headerHeight = 0;
    private volatile int footerHeight = 0;
    private volatile boolean firstLayout = true;


    /**
     * Both tabs start disabled and are enabled only when onCompareDataLoaded receives at least two
     * cars. If the intent's list is missing or holds fewer than two cars, the method toasts and
     * returns before any loader, listener or web view setup.
     */
    public void initData() {
        allCompareTab.setEnabled(false);
        paramsCompareTab.setEnabled(false);
        Intent intent = getIntent();
        if (intent != null) {
            // Reads the serialized car list from the intent extras. A missing extras bundle would
            // make getExtras return null and the call throw.
            searchList = (ArrayList<SearchViewListData>) intent.getExtras().getSerializable("data");
        }
        if (searchList == null || searchList.size() < 2) {
            ToastUtils.makeText(this, "数据错误，请退出后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // The status page is attached before loading starts, because loadCompareReports triggers
        // setLoadingState, which drives that page.
        this.statusPage.attachTo(contentContainer);
        dataManager = new HttpRequestHelper(getActivity());
        presenter = new ModuleSelectPopup(this, dataManager);
        initLayoutConfig();
        loadCompareReports();
        // Remembers the pending bitmap present at entry so that leaving the screen can restore it
        // after onPositionChanged clears it.
        defaultBitmap = LoginUser.pendingBitmap;
        // Fades the icon row as the app bar collapses and passes the same collapse fraction to the
        // content adapter's header.
        appBar.a(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int maxOffset = appBarLayout.getTotalScrollRange();

                // At offset 0 the app bar is fully expanded. Alpha is reset to 1 without calling
                // the adapter.
                if (verticalOffset == 0) {
                    iconRecycler.setAlpha(1.0f);
                } else {
                    // The ratio is rounded to three decimals through a US-locale format, so the
                    // text always uses a dot that Float.valueOf can parse. For example, offset
                    // -150 over a range of 300 gives "-0.500", so alpha is 1 − 0.5 = 0.5.
                    float fraction = Float.valueOf(new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US))
                            .format((float) verticalOffset / (float) maxOffset));
                    float alpha = 1.0f - Math.abs(fraction);
                    iconRecycler.setAlpha(alpha);
                    contentAdapter.updateHeaderAlpha(Math.abs(fraction));
                }
            }
        });
        allCompareTab.setOnClickListener(this);
        paramsCompareTab.setOnClickListener(this);
        // The web view is set up once here, and loadParamsWeb later only loads URLs into it.
        this.paramsWebView.disableProgress();
        this.paramsWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView paramAnonymousWebView, int paramAnonymousInt) {
                // Page progress drives the status page only while the parameter tab is selected:
                // status 10 with content shown while progress is below 100, and status 11 at 100.
                if (paramsTabSelected) {
                    if (paramAnonymousInt == 100) {
                        statusPage.setStatus(11);
                    } else {
                        statusPage.setIsShowContentViewInLoadingValue(true);
                        statusPage.setStatus(10);
                    }

                }

                // Progress is passed to the web view's own updateProgress on every tab, not just
                // the selected one.
                paramsWebView.updateProgress(paramAnonymousWebView, paramAnonymousInt);
                super.onProgressChanged(paramAnonymousWebView, paramAnonymousInt);
            }
        });
        paramsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView paramAnonymousWebView,
                                           SslErrorHandler handler, SslError paramAnonymousSslError) {
                // Any SSL error cancels that load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A finished page sets status 11 whether or not the parameter tab is selected.
                statusPage.setStatus(11);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView paramAnonymousWebView, String url) {
                Uri.parse(url);
                try {
                    // Only the part before the first "?" is used for the page name, and sl[1], if
                    // present, holds the query string.
                    String[] sl = url.split("[?]");
                    String url_temp = sl[0];
                    String urlTitle = url_temp.substring(url_temp.lastIndexOf("/") + 1, url_temp.length());
                    if (urlTitle.startsWith("che") && urlTitle.endsWith(".html")) {
                        int web_intent_flag = 0;
                        // The id runs from just after the first "e" to the first ".". For example,
                        // "che12345.html" gives indexOf("e") = 2 and indexOf(".") = 8, so the id
                        // is "12345".
                        String carId_temp = urlTitle.substring(urlTitle.indexOf("e") + 1, urlTitle.indexOf("."));
                        String carId_temp1 = "";
                        // A page name such as "che12345h.html" also yields the candidate "12345",
                        // cut off before "h.". The first candidate would be "12345h" in that case.
                        if (urlTitle.contains("h.")) {
                            carId_temp1 = urlTitle.substring(urlTitle.indexOf("e") + 1, urlTitle.indexOf("h."));
                        }
                        String carId = "";

                        if (!TextUtils.isEmpty(carId_temp) && LoginInputFilter.matches(carId_temp)) {
                            Log.e("regex", "regex");
                            carId = carId_temp;
                        }
                        // Each candidate is kept only when LoginInputFilter.matches accepts it. If
                        // both pass, the one cut before "h." wins because it is assigned last.
                        if (!TextUtils.isEmpty(carId_temp1) && LoginInputFilter.matches(carId_temp1)) {
                            Log.e("regex", "regex");
                            carId = carId_temp1;
                        }
                        if (!TextUtils.isEmpty(carId)) {
                            // The query is split on "&". If any parameter contains fromraffle=h5
                            // or fromraffle=worldCup, the flag is set and the scan stops.
                            if (sl.length >= 2) {
                                String paramsUrl = sl[1];
                                String[] url_param = paramsUrl.split("&");
                                for (int i = 0; i < url_param.length; i++) {
                                    String param = url_param[i];
                                    if (param.contains("fromraffle=h5") || param.contains("fromraffle=worldCup")) {
                                        web_intent_flag = 1;
                                        break;
                                    }
                                }
                            }
                            // Flagged links are left for the web view to load even though they
                            // point at a car page.
                            if (web_intent_flag != 0) {
                                return super.shouldOverrideUrlLoading(paramAnonymousWebView, url);
                            }
                            // The detail screen gets the car id and this page's id. When
                            // CityManager has no router, nothing opens, but the method still
                            // returns true, so the web view does not load the link either.
                            Intent intent = new Intent();
                            intent.putExtra("car_id", carId);
                            intent.putExtra("from_pid", getPid());
                            if (CityManager.getRouter() != null) {
                                CityManager.getRouter().openDetail(getActivity(), intent);
                            }
                            return true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.shouldOverrideUrlLoading(paramAnonymousWebView, url);
            }
        });
        // Clears any drag callback on the app bar behavior. See setAppBarScrollEnabled for how
        // each argument behaves.
        setAppBarScrollEnabled(false);
    }

    /**
     * Joins the car ids with commas and drops the trailing one. For example, ids 101, 102 and 103
     * give "101,102,103,", which is cut at the last comma to "101,102,103". initData has already
     * ensured that searchList holds at least two entries.
     */
    private void loadCompareReports() {
        StringBuilder carIds = new StringBuilder();
        for (SearchViewListData searchViewListData : searchList) {
            carIds.append(searchViewListData.getCarid()).append(",");
        }
        presenter.loadCompareData(carIds.toString().substring(0,carIds.lastIndexOf(",")));
    }

    /**
     * Does nothing until compareData holds a list. Both recyclers get their adapter over the same
     * compareData, and their layout managers get the shared layoutConfig with this activity as
     * context and listener.
     */
    private void initAdapters() {
        if (compareData == null || compareData.getList() == null) {
            return;
        }

        iconAdapter = new CompareIconAdapter(compareData, this);
        iconLayoutManager = new CompareLayoutIconManager(layoutConfig, this, this);
        contentAdapter = new CompareContentAdapter(compareData, this);
        contentLayoutManager = new CompareLayoutManager(layoutConfig, this, this);
        iconRecycler.setLayoutManager(iconLayoutManager);
        iconRecycler.setAdapter(iconAdapter);
        contentRecycler.setLayoutManager(contentLayoutManager);
        contentRecycler.setAdapter(contentAdapter);
    }

    /**
     * Appends the left and right detail infos to detailInfoList, which the caller must have
     * created or cleared first. When compareData has no list, two nulls are appended.
     */
    private void fillDetailInfos() {

        leftDetailInfo = compareData != null && compareData.getList() != null ? compareData.getList().get(currentPosition).getDetail_info() : null;
        rightDetailInfo = compareData != null && compareData.getList() != null ? compareData.getList().get((currentPosition + 1)).getDetail_info() : null;
        detailInfoList.add(leftDetailInfo);
        detailInfoList.add(rightDetailInfo);

    }

    /**
     * Rebuilds the four-row table of condition, car age, mileage and three-year value rate for the
     * current pair. Each row is [label, left value, right value], and a null or empty value shows
     * "-/-".
     */
    private void updateParamTable() {

        if (detailInfoList == null) {
            detailInfoList = new ArrayList<CompareDetailInfoBean>();
            fillDetailInfos();
        } else {
            detailInfoList.clear();
            fillDetailInfos();
        }

        // The adapter is created once, on the first call, with references to paramRows and
        // detailInfoList. Later calls clear paramRows in place so the same adapter sees the new
        // rows.
        if (paramRows == null) {
            paramRows = new ArrayList<ArrayList<String>>();
            paramAdapter = new CompareParamAdapter(this, paramRows, detailInfoList, this);
            infoList.setAdapter(paramAdapter);

        } else {
            paramRows.clear();
        }
        if (compareData != null && compareData.getList() != null) {
            ArrayList<String> carFlagRow = new ArrayList<String>();
            carFlagRow.add("车况");
            carFlagRow.add(compareData.getList().get(currentPosition).getDetail_info().getCondition_level_title() == null || compareData.getList().get(currentPosition).getDetail_info().getCondition_level_title().equals("") ? "-/-" : compareData.getList().get(currentPosition).getDetail_info()
                    .getCondition_level_title());
            carFlagRow.add(compareData.getList().get((currentPosition + 1)).getDetail_info().getCondition_level_title() == null ||
                    compareData.getList().get((currentPosition + 1)).getDetail_info().getCondition_level_title().equals("") ? "-/-" : compareData.getList().get((currentPosition + 1)).getDetail_info()
                    .getCondition_level_title());
            paramRows.add(carFlagRow);

            ArrayList<String> carAgeRow = new ArrayList<String>();
            carAgeRow.add("车龄");
            carAgeRow.add(compareData.getList().get(currentPosition).getDetail_info().getCar_age() == null ||
                    compareData.getList().get(currentPosition).getDetail_info().getCar_age().equals("") ? "-/-" :
                    compareData.getList().get(currentPosition).getDetail_info().getCar_age());
            carAgeRow.add(compareData.getList().get((currentPosition + 1)).getDetail_info().getCar_age() == null ||
                    compareData.getList().get((currentPosition + 1)).getDetail_info().getCar_age().equals("") ? "-/-" :
                    compareData.getList().get((currentPosition + 1)).getDetail_info().getCar_age());
            paramRows.add(carAgeRow);

            ArrayList<String> mileageRow = new ArrayList<String>();
            mileageRow.add("里程");
            // Mileage alone gets the "公里" suffix. For example, "3.5" becomes "3.5公里", while an
            // empty value stays "-/-" with no suffix.
            mileageRow.add(compareData.getList().get(currentPosition).getDetail_info().getMileage() == null ||
                    compareData.getList().get(currentPosition).getDetail_info().getMileage().equals("") ? "-/-" :
                    compareData.getList().get(currentPosition).getDetail_info().getMileage() + "公里");
            mileageRow.add(compareData.getList().get((currentPosition + 1)).getDetail_info().getMileage() == null ||
                    compareData.getList().get((currentPosition + 1)).getDetail_info().getMileage().equals("") ? "-/-" :
                    compareData.getList().get((currentPosition + 1)).getDetail_info().getMileage() + "公里");
            paramRows.add(mileageRow);

            ArrayList<String> preservationRatioRow = new ArrayList<String>();
            preservationRatioRow.add("3年保值率");
            preservationRatioRow.add(compareData.getList().get(currentPosition).getDetail_info().getPreservation_rate() == null ||
                    compareData.getList().get(currentPosition).getDetail_info().getPreservation_rate().equals("") ? "-/-" :
                    compareData.getList().get(currentPosition).getDetail_info().getPreservation_rate());
            preservationRatioRow.add(compareData.getList().get((currentPosition + 1)).getDetail_info().getPreservation_rate() == null ||
                    compareData.getList().get((currentPosition + 1)).getDetail_info().getPreservation_rate().equals("") ? "-/-" :
                    compareData.getList().get((currentPosition + 1)).getDetail_info().getPreservation_rate());
            paramRows.add(preservationRatioRow);
        } else {
            ArrayList<String> carFlagRow = new ArrayList<String>();
            carFlagRow.add("车况");
            carFlagRow.add("-/-");
            carFlagRow.add("-/-");
            paramRows.add(carFlagRow);

            ArrayList<String> carAgeRow = new ArrayList<String>();
            carAgeRow.add("车龄");
            carAgeRow.add("-/-");
            carAgeRow.add("-/-");
            paramRows.add(carAgeRow);

            ArrayList<String> mileageRow = new ArrayList<String>();
            mileageRow.add("里程");
            mileageRow.add("-/-");
            mileageRow.add("-/-");
            paramRows.add(mileageRow);

            ArrayList<String> preservationRatioRow = new ArrayList<String>();
            preservationRatioRow.add("3年保值率");
            preservationRatioRow.add("-/-");
            preservationRatioRow.add("-/-");
            paramRows.add(preservationRatioRow);
        }


        // The adapter is told the current position before notifyDataSetChanged, so redrawn rows
        // use the new pair.
        paramAdapter.updateSelected(currentPosition);
        paramAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the test report list with the two reports of the current pair, or hides the title,
     * list and both dividers when there is nothing comparable to show. The adapter and list are
     * created once and refilled in place on later calls.
     */
    private void updateReportList() {
        if (reportList == null) {
            reportList = new ArrayList<CompareReportBean>();
            reportAdapter = new CompareReportAdapter(this, reportList, this);
            testingList.setAdapter(reportAdapter);
        } else {
            reportList.clear();
        }
        // Each return below hides the same four views, so the section is shown only when the final
        // version check passes.
        if (compareData == null || compareData.getList() == null) {
            testingTitle.setVisibility(View.GONE);
            testingList.setVisibility(View.GONE);
            testingDivider.setVisibility(View.GONE);
            brightTestingDivider.setVisibility(View.GONE);
            return;
        }
        // Hides the section only when both list entries are null. If just one is null, the next
        // condition throws when it calls getReport on it.
        if (compareData.getList().get(currentPosition) == null && compareData.getList().get((currentPosition + 1)) == null) {
            testingTitle.setVisibility(View.GONE);
            testingList.setVisibility(View.GONE);
            testingDivider.setVisibility(View.GONE);
            brightTestingDivider.setVisibility(View.GONE);
            return;
        }
        // The second half of this condition dereferences both reports. It is only reached when
        // both reports are present, because the || short-circuits.
        if ((compareData.getList().get(currentPosition).getReport() == null || compareData.getList().get((currentPosition + 1)).getReport() == null) ||
                (compareData.getList().get(currentPosition).getReport().getKey_detail_items() == null && compareData.getList().get((currentPosition + 1)).getReport().getKey_detail_items() == null)) {
            testingTitle.setVisibility(View.GONE);
            testingList.setVisibility(View.GONE);
            testingDivider.setVisibility(View.GONE);
            brightTestingDivider.setVisibility(View.GONE);
            return;
        }
        // Hides the section when both item lists exist and are empty. For example, one null list
        // and one empty list passes this check and reaches the version comparison.
        if (compareData.getList().get(currentPosition).getReport().getKey_detail_items() != null && compareData.getList().get(currentPosition).getReport().getKey_detail_items().size() < 1 && compareData.getList().get((currentPosition + 1)).getReport().getKey_detail_items() != null && compareData.getList().get((currentPosition + 1)).getReport().getKey_detail_items().size() < 1) {
            testingTitle.setVisibility(View.GONE);
            testingList.setVisibility(View.GONE);
            testingDivider.setVisibility(View.GONE);
            brightTestingDivider.setVisibility(View.GONE);
            return;
        }
        // Both versions must be non-null, non-empty and equal. For example, "3" and "3" shows the
        // section, while "3" and "4" hides it.
        String left_version = compareData.getList().get(currentPosition).getReport().getVersion();
        String right_version = compareData.getList().get((currentPosition + 1)).getReport().getVersion();
        if (left_version == null || right_version == null || left_version.equals("") || right_version.equals("") || !left_version.equals(right_version)) {
            //不同版本下，统一隐藏key_detail数据
            testingTitle.setVisibility(View.GONE);
            testingList.setVisibility(View.GONE);
            testingDivider.setVisibility(View.GONE);
            brightTestingDivider.setVisibility(View.GONE);
            return;
        } else {
            testingTitle.setVisibility(View.VISIBLE);
            testingList.setVisibility(View.VISIBLE);
            testingDivider.setVisibility(View.VISIBLE);
            brightTestingDivider.setVisibility(View.VISIBLE);
        }
        // The left report is added first and the right second; the adapter reads them in that
        // order.
        reportList.add(compareData.getList().get(currentPosition).getReport());
        reportList.add(compareData.getList().get((currentPosition + 1)).getReport());
        reportAdapter.notifyDataSetChanged();
    }

    /**
     * Sets each side's identification, good-check and no-reason-return tags. A side with all three
     * hidden shows its no-data tag instead, and the whole platform section is hidden when both
     * sides show no-data.
     */
    private void updateIdentificationTags() {
        if (compareData == null || compareData.getList() == null) {
            return;
        }
        // A non-empty qa_type shows the tag, and the value picks its color and border drawable.
        // "5", "6" and "2" each have their own style, and the identification title is shown, or ""
        // when it is null.
        if (compareData.getList().get(currentPosition).getDetail_info().getQa_type() != null && !compareData.getList().get(currentPosition).getDetail_info().getQa_type().equals("")) {
            leftIdentificationTag.setVisibility(View.VISIBLE);
            if (compareData.getList().get(currentPosition).getDetail_info().getQa_type().equals("5")) {
                leftIdentificationTag.setText(compareData.getList().get(currentPosition).getDetail_info().getIdentification_title() == null ? "" : compareData.getList().get(currentPosition).getDetail_info().getIdentification_title());
                leftIdentificationTag.setTextColor(Color.parseColor("#e3c998"));
                leftIdentificationTag.setBackgroundResource(R.drawable.marketbase_bg_textview_border_e3c998);
            } else if (compareData.getList().get(currentPosition).getDetail_info().getQa_type().equals("6")) {
                leftIdentificationTag.setText(compareData.getList().get(currentPosition).getDetail_info().getIdentification_title() == null ? "" : compareData.getList().get(currentPosition).getDetail_info().getIdentification_title());
                leftIdentificationTag.setTextColor(Color.parseColor("#afb6c5"));
                leftIdentificationTag.setBackgroundResource(R.drawable.marketbase_bg_textview_border_afb6c5);
            } else if (compareData.getList().get(currentPosition).getDetail_info().getQa_type().equals("2")) {
                leftIdentificationTag.setText(compareData.getList().get(currentPosition).getDetail_info().getIdentification_title() == null ? "" : compareData.getList().get(currentPosition).getDetail_info().getIdentification_title());
                leftIdentificationTag.setTextColor(Color.parseColor("#4aedbf"));
                leftIdentificationTag.setBackgroundResource(R.drawable.marketbase_bg_textview_border_4aedbf);
            } else {
                // Any other non-empty qa_type hides the tag again, but the icon below is still
                // loaded into it.
                leftIdentificationTag.setVisibility(View.GONE);
            }
            // The icon loads asynchronously into the tag. An empty or missing icon URL clears any
            // drawable left from a previous pair.
            if (compareData.getList().get(currentPosition).getDetail_info().getIdentification_icon() != null && !compareData.getList().get(currentPosition).getDetail_info().getIdentification_icon().equals("")) {
                ImageLoader.INSTANCE.with(getApplicationContext()).asBitmap().load(compareData.getList().get(currentPosition).getDetail_info().getIdentification_icon()).into(new ImageTarget() {
                    @Override
                    public void onResourceReady(Object resource) {
                        applyIcon((Bitmap) resource);
                    }

                    public void applyIcon(Bitmap resource) {
                        Drawable drawable = new BitmapDrawable(resource);
                        // setCompoundDrawables draws with the bounds the drawable already has, so
                        // the loaded bitmap is given an 8 dp square before it is set.
                        drawable.setBounds(0, 0, DensityUtils.dp2px(CompareActivity.this, 8), DensityUtils.dp2px(CompareActivity.this, 8));
                        leftIdentificationTag.setCompoundDrawables(drawable, null, null, null);
                    }
                });
            } else {
                leftIdentificationTag.setCompoundDrawables(null, null, null, null);
            }
        } else {
            leftIdentificationTag.setVisibility(View.GONE);
        }
        // The good-check tag appears only for the exact string "1". Null tags, an empty value or
        // any other value hide it.
        if (compareData.getList().get(currentPosition).getDetail_info() != null && compareData.getList().get(currentPosition).getDetail_info().getTags() != null && compareData.getList().get(currentPosition).getDetail_info().getTags().getIs_good_ck() != null && !compareData.getList().get(currentPosition).getDetail_info().getTags().getIs_good_ck().equals("")) {
            if (compareData.getList().get(currentPosition).getDetail_info().getTags().getIs_good_ck().equals("1")) {
                leftGoodCheckTag.setVisibility(View.VISIBLE);
            } else {
                leftGoodCheckTag.setVisibility(View.GONE);
            }
        } else {
            leftGoodCheckTag.setVisibility(View.GONE);
        }
        if (compareData.getList().get(currentPosition).getDetail_info() != null && compareData.getList().get(currentPosition).getDetail_info().getTags() != null && compareData.getList().get(currentPosition).getDetail_info().getTags().getIs_no_reason_back() != null && !compareData.getList().get(currentPosition).getDetail_info().getTags().getIs_no_reason_back().equals("")) {
            if (compareData.getList().get(currentPosition).getDetail_info().getTags().getIs_no_reason_back().equals("1")) {
                leftNoReasonBackTag.setVisibility(View.VISIBLE);
            } else {
                leftNoReasonBackTag.setVisibility(View.GONE);
            }
        } else {
            leftNoReasonBackTag.setVisibility(View.GONE);
        }
        // These checks read the visibility just set above, so this must stay after the three tag
        // updates for this side.
        if (leftIdentificationTag.getVisibility() == View.GONE && leftGoodCheckTag.getVisibility() == View.GONE && leftNoReasonBackTag.getVisibility() == View.GONE) {
            leftNoDataTag.setVisibility(View.VISIBLE);
        } else {
            leftNoDataTag.setVisibility(View.GONE);
        }

        // The right car at currentPosition + 1 goes through the same rules as the left car.
        if (compareData.getList().get((currentPosition + 1)).getDetail_info().getQa_type() != null && !compareData.getList().get((currentPosition + 1)).getDetail_info().getQa_type().equals("")) {
            rightIdentificationTag.setVisibility(View.VISIBLE);
            if (compareData.getList().get((currentPosition + 1)).getDetail_info().getQa_type().equals("5")) {
                rightIdentificationTag.setText(compareData.getList().get((currentPosition + 1)).getDetail_info().getIdentification_title() == null ? "" : compareData.getList().get((currentPosition + 1)).getDetail_info().getIdentification_title());
                rightIdentificationTag.setTextColor(Color.parseColor("#e3c998"));
                rightIdentificationTag.setBackgroundResource(R.drawable.marketbase_bg_textview_border_e3c998);
            } else if (compareData.getList().get((currentPosition + 1)).getDetail_info().getQa_type().equals("6")) {
                rightIdentificationTag.setText(compareData.getList().get((currentPosition + 1)).getDetail_info().getIdentification_title() == null ? "" : compareData.getList().get((currentPosition + 1)).getDetail_info().getIdentification_title());
                rightIdentificationTag.setTextColor(Color.parseColor("#afb6c5"));
                rightIdentificationTag.setBackgroundResource(R.drawable.marketbase_bg_textview_border_afb6c5);
            } else if (compareData.getList().get((currentPosition + 1)).getDetail_info().getQa_type().equals("2")) {
                rightIdentificationTag.setText(compareData.getList().get((currentPosition + 1)).getDetail_info().getIdentification_title() == null ? "" : compareData.getList().get((currentPosition + 1)).getDetail_info().getIdentification_title());
                rightIdentificationTag.setTextColor(Color.parseColor("#4aedbf"));
                rightIdentificationTag.setBackgroundResource(R.drawable.marketbase_bg_textview_border_4aedbf);
            } else {
                rightIdentificationTag.setVisibility(View.GONE);
            }
            if (compareData.getList().get((currentPosition + 1)).getDetail_info().getIdentification_icon() != null && !compareData.getList().get((currentPosition + 1)).getDetail_info().getIdentification_icon().equals("")) {
                ImageLoader.INSTANCE.with(getApplicationContext()).asBitmap().load(compareData.getList().get((currentPosition + 1)).getDetail_info().getIdentification_icon()).into(new ImageTarget() {
                    @Override
                    public void onResourceReady(Object resource) {
                        applyIcon((Bitmap) resource);
                    }

                    public void applyIcon(Bitmap resource) {
                        Drawable drawable = new BitmapDrawable(resource);
                        drawable.setBounds(0, 0, DensityUtils.dp2px(CompareActivity.this, 8), DensityUtils.dp2px(CompareActivity.this, 8));
                        rightIdentificationTag.setCompoundDrawables(drawable, null, null, null);
                    }
                });
            } else {
                rightIdentificationTag.setCompoundDrawables(null, null, null, null);
            }
        } else {
            rightIdentificationTag.setVisibility(View.GONE);
        }
        if (compareData.getList().get((currentPosition + 1)).getDetail_info() != null && compareData.getList().get((currentPosition + 1)).getDetail_info().getTags() != null && compareData.getList().get((currentPosition + 1)).getDetail_info().getTags().getIs_good_ck() != null && !compareData.getList().get((currentPosition + 1)).getDetail_info().getTags().getIs_good_ck().equals("")) {
            if (compareData.getList().get((currentPosition + 1)).getDetail_info().getTags().getIs_good_ck().equals("1")) {
                rightGoodCheckTag.setVisibility(View.VISIBLE);
            } else {
                rightGoodCheckTag.setVisibility(View.GONE);
            }
        } else {
            rightGoodCheckTag.setVisibility(View.GONE);
        }
        if (compareData.getList().get((currentPosition + 1)).getDetail_info() != null && compareData.getList().get((currentPosition + 1)).getDetail_info().getTags() != null && compareData.getList().get((currentPosition + 1)).getDetail_info().getTags().getIs_no_reason_back() != null && !compareData.getList().get((currentPosition + 1)).getDetail_info().getTags().getIs_no_reason_back().equals("")) {
            if (compareData.getList().get((currentPosition + 1)).getDetail_info().getTags().getIs_no_reason_back().equals("1")) {
                rightNoReasonBackTag.setVisibility(View.VISIBLE);
            } else {
                rightNoReasonBackTag.setVisibility(View.GONE);
            }
        } else {
            rightNoReasonBackTag.setVisibility(View.GONE);
        }
        if (rightIdentificationTag.getVisibility() == View.GONE && rightGoodCheckTag.getVisibility() == View.GONE && rightNoReasonBackTag.getVisibility() == View.GONE) {
            rightNoDataTag.setVisibility(View.VISIBLE);
        } else {
            rightNoDataTag.setVisibility(View.GONE);
        }
        // The platform title, layout and divider are shown together whenever at least one side has
        // a visible tag.
        if (leftNoDataTag.getVisibility() == View.VISIBLE && rightNoDataTag.getVisibility() == View.VISIBLE) {
            platformTitle.setVisibility(View.GONE);
            platformLayout.setVisibility(View.GONE);
            platformDivider.setVisibility(View.GONE);
        } else {
            platformTitle.setVisibility(View.VISIBLE);
            platformLayout.setVisibility(View.VISIBLE);
            platformDivider.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds one feature cell: a 28 dp icon over a single-line label. The cell is a quarter of the
     * usable screen width, with 5 dp side margins.
     */
    private View createFeatureView(CompareConfigFeatureBean feature) {
        LinearLayout container = new LinearLayout(this);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(calcItemWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.setMargins(dpToPx((float) 5), 0, dpToPx((float) 5), 0);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(containerParams);

        ImageView icon = new ImageView(this);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dpToPx(28), dpToPx(28));
        iconParams.setMargins(0, dpToPx(15), 0, dpToPx(15));
        icon.setLayoutParams(iconParams);
        // A placeholder drawable shows until the icon URL loads.
        ImageLoader.INSTANCE.with(getApplicationContext()).asBitmap().load(feature.getIcon()).placeholder(R.drawable.icon_new_car_loding_default).into(icon);

        TextView text = new TextView(this);
        // The label is 18 dp tall, at 13 sp, on one line, ellipsized at the end, so long config
        // names do not change the cell height.
        text.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx((float) 18)));
        text.setText(feature.getConfigname() == null ? "" : feature.getConfigname());
        text.setTextColor(Color.parseColor("#999999"));
        text.setTextSize((float) 13);
        text.setLines(1);
        text.setGravity(Gravity.CENTER_HORIZONTAL);
        text.setEllipsize(TextUtils.TruncateAt.END);

        container.addView(icon);
        container.addView(text);
        // A tap opens the feature's URL in a web page titled with its config name. It happens only
        // when the URL is non-empty and WebRouter has an instance.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (!TextUtils.isEmpty(feature.getUrl())) {

                    Intent intent = new Intent();
                    intent.putExtra("webview_tv_title", feature.getConfigname());
                    intent.putExtra("webview_goto_url", feature.getUrl());
                    if(WebRouter.getInstance()!=null) {
                        WebRouter.getInstance().openUrl(getActivity(), intent);
                    }

                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        return container;
    }

    /**
     * Rebuilds both feature grids for the current pair and toggles the section title, layout and
     * divider.
     */
    private void updateConfigFeatures() {
        // The grids are emptied before any early return, so a pair without features never shows
        // the previous pair's cells.
        leftConfigGrid.removeAllViews();
        rightConfigGrid.removeAllViews();
        if (compareData == null || compareData.getList() == null) {
            brightTitle.setVisibility(View.GONE);
            brightLayout.setVisibility(View.GONE);
            brightDivider.setVisibility(View.GONE);
            return;
        }
        if (compareData.getList().get(currentPosition) == null && compareData.getList().get((currentPosition + 1)) == null) {
            brightTitle.setVisibility(View.GONE);
            brightLayout.setVisibility(View.GONE);
            brightDivider.setVisibility(View.GONE);
            return;
        }
        // The section is hidden only when neither side has a non-empty feature list. A missing
        // entry counts as empty here.
        if ((compareData.getList().get(currentPosition) == null || compareData.getList().get(currentPosition).getConfig_feature() == null || compareData.getList().get(currentPosition).getConfig_feature().size() < 1) && (compareData.getList().get((currentPosition + 1)) == null || compareData.getList().get((currentPosition + 1)).getConfig_feature() == null || compareData.getList().get((currentPosition + 1)).getConfig_feature().size() < 1)) {
            brightTitle.setVisibility(View.GONE);
            brightLayout.setVisibility(View.GONE);
            brightDivider.setVisibility(View.GONE);
            return;
        }

        brightTitle.setVisibility(View.VISIBLE);
        brightLayout.setVisibility(View.VISIBLE);
        brightDivider.setVisibility(View.VISIBLE);
        int leftSize = (compareData.getList().get(currentPosition).getConfig_feature() == null || compareData.getList().get(currentPosition).getConfig_feature().size() < 1) ? 0 : compareData.getList().get(currentPosition).getConfig_feature().size();
        int rightSize1 = (compareData.getList().get((currentPosition + 1)).getConfig_feature() == null || compareData.getList().get((currentPosition + 1)).getConfig_feature().size() < 1) ? 0 : compareData.getList().get((currentPosition + 1)).getConfig_feature().size();

        // Each side shows at most 8 features. For example, 11 features on the left and 3 on the
        // right show 8 and 3 cells, and a side with 0 cells shows its no-features tip instead of
        // its grid.
        leftSize = leftSize > 8 ? 8 : leftSize;
        rightSize1 = rightSize1 > 8 ? 8 : rightSize1;
        if (leftSize == 0) {
            leftConfigGrid.setVisibility(View.GONE);
            noBrightLeftTip.setVisibility(View.VISIBLE);
        } else {
            leftConfigGrid.setVisibility(View.VISIBLE);
            noBrightLeftTip.setVisibility(View.GONE);
        }

        if (rightSize1 == 0) {
            rightConfigGrid.setVisibility(View.GONE);
            noBrightRightTip.setVisibility(View.VISIBLE);
        } else {
            rightConfigGrid.setVisibility(View.VISIBLE);
            noBrightRightTip.setVisibility(View.GONE);
        }

        for (int i = 0; i < leftSize; i++) {
            leftConfigGrid.addView(createFeatureView(compareData.getList()
                    .get(currentPosition)
                    .getConfig_feature().get(i)));
        }

        for (int j = 0; j < rightSize1; j++) {
            rightConfigGrid.addView(createFeatureView(compareData.getList()
                    .get((currentPosition + 1)).getConfig_feature().get(j)));
        }

        // The middle divider is aligned to the taller grid. For example, 8 against 3 anchors it to
        // the left grid. Each addRule overwrites the earlier anchor for the same verb, so
        // switching sides does not leave two anchors.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) noBrightDivider.getLayoutParams();
        if (leftSize >= rightSize1) {
            lp.addRule(RelativeLayout.ALIGN_TOP, R.id.gl_peizhi_left);
            lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.gl_peizhi_left);
        } else {
            lp.addRule(RelativeLayout.ALIGN_TOP, R.id.gl_peizhi_right);
            lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.gl_peizhi_right);
        }
        noBrightDivider.setLayoutParams(lp);
    }

    /**
     * One page dot, 5 dp square, with the normal background. updateDots swaps in the selected
     * background for the current pair.
     */
    private View createDotView() {
        View dot = new View(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx((float) 5), dpToPx((float) 5));
        // The side margins here are 5 raw pixels, not 5 dp, unlike the dot size.
        params.setMargins(5, 0, 5, 0);
        dot.setLayoutParams(params);
        dot.setBackground(getResources().getDrawable(R.drawable.compate_order_dots_normal_bg));
        return dot;
    }

    /**
     * Fills the seven size texts on each side. Without loaded data, both sides get their labels
     * followed by "-/-".
     */
    private void updateCarSizes() {

        if (compareData == null || compareData.getList() == null) {
            this.leftInfoTitle.setText(overallSizeText + "-/-");
            this.leftLengthText.setText(lengthLabel + "-/-");
            this.leftWidthText.setText(widthLabel + "-/-");
            this.leftHeightText.setText(heightLabel + "-/-");
            this.leftFrontTrackText.setText(frontTrackLabel + "-/-");
            this.leftRearTrackText.setText(rearTrackLabel + "-/-");
            this.leftWheelbaseText.setText(wheelbaseLabel + "-/-");

            this.rightInfoTitle.setText(overallSizeText + "-/-");
            this.rightLengthText.setText(lengthLabel + "-/-");
            this.rightWidthText.setText(widthLabel + "-/-");
            this.rightHeightText.setText(heightLabel + "-/-");
            this.rightFrontTrackText.setText(frontTrackLabel + "-/-");
            this.rightRearTrackText.setText(rearTrackLabel + "-/-");
            this.rightWheelbaseText.setText(wheelbaseLabel + "-/-");
            return;
        }
        // A side with no car_size shows the default labels with "-/-". The label fields are reset
        // first, since a previous parse may have left the other car's values in them.
        if (compareData.getList().get(currentPosition) == null || compareData.getList().get(currentPosition).getCar_size() == null) {
            this.parseCarSizes(new ArrayList<CompareCarSizeBean>());
            this.leftInfoTitle.setText(overallSizeText + "-/-");
            this.leftLengthText.setText(lengthLabel + "-/-");
            this.leftWidthText.setText(widthLabel + "-/-");
            this.leftHeightText.setText(heightLabel + "-/-");
            this.leftFrontTrackText.setText(frontTrackLabel + "-/-");
            this.leftRearTrackText.setText(rearTrackLabel + "-/-");
            this.leftWheelbaseText.setText(wheelbaseLabel + "-/-");
        } else {
            // The parse fills the shared label fields, and they are copied into the left views
            // before the right side's parse overwrites them.
            this.parseCarSizes(compareData.getList().get(currentPosition)
                    .getCar_size());
            this.leftInfoTitle.setText(overallSizeText);
            this.leftLengthText.setText(lengthLabel);
            this.leftWidthText.setText(widthLabel);
            this.leftHeightText.setText(heightLabel);
            this.leftFrontTrackText.setText(frontTrackLabel);
            this.leftRearTrackText.setText(rearTrackLabel);
            this.leftWheelbaseText.setText(wheelbaseLabel);
        }

        // The right side is handled the same way. Its parse must come after the left views have
        // been set.
        if (compareData.getList().get((currentPosition + 1)) == null || compareData.getList().get((currentPosition + 1)).getCar_size() == null) {
            this.parseCarSizes(new ArrayList<CompareCarSizeBean>());
            this.rightInfoTitle.setText(overallSizeText + "-/-");
            this.rightLengthText.setText(lengthLabel + "-/-");
            this.rightWidthText.setText(widthLabel + "-/-");
            this.rightHeightText.setText(heightLabel + "-/-");
            this.rightFrontTrackText.setText(frontTrackLabel + "-/-");
            this.rightRearTrackText.setText(rearTrackLabel + "-/-");
            this.rightWheelbaseText.setText(wheelbaseLabel + "-/-");
        } else {
            this.parseCarSizes(compareData.getList().get((currentPosition + 1)).getCar_size());
            this.rightInfoTitle.setText(overallSizeText);
            this.rightLengthText.setText(lengthLabel);
            this.rightWidthText.setText(widthLabel);
            this.rightHeightText.setText(heightLabel);
            this.rightFrontTrackText.setText(frontTrackLabel);
            this.rightRearTrackText.setText(rearTrackLabel);
            this.rightWheelbaseText.setText(wheelbaseLabel);
        }
    }

    /**
     * Resets all seven label fields to their bare prefixes, then appends the value of each item
     * whose trimmed cid matches. The cids are "236" for the overall text, "8" length, "9" width,
     * "10" height, "12" front track, "13" rear track and "11" wheelbase.
     */
    private void parseCarSizes(List<CompareCarSizeBean> sizeList) {
        overallSizeText = "";
        lengthLabel = "长：";
        widthLabel = "宽：";
        heightLabel = "高：";
        frontTrackLabel = "前轮距：";
        rearTrackLabel = "后轮距：";
        wheelbaseLabel = "轴距：";
        // For example, cid " 8 " with value "4850" makes the length label "长：4850", and a blank
        // value adds "-/-". A cid missing from the list leaves just the prefix. A repeated cid
        // appends twice, such as "长：4850-/-". A null cid throws on trim.
        for (CompareCarSizeBean item : sizeList) {
            if ("236".equals(item.getCid().trim()))
                overallSizeText += item.getValue() == null || item.getValue().trim().equals("") ? "-/-" : item.getValue();
            if ("8".equals(item.getCid().trim()))
                lengthLabel += item.getValue() == null || item.getValue().trim().equals("") ? "-/-" : item.getValue();
            if ("9".equals(item.getCid().trim()))
                widthLabel += item.getValue() == null || item.getValue().trim().equals("") ? "-/-" : item.getValue();
            if ("10".equals(item.getCid().trim()))
                heightLabel += item.getValue() == null || item.getValue().trim().equals("") ? "-/-" : item.getValue();
            if ("12".equals(item.getCid().trim()))
                frontTrackLabel += item.getValue() == null || item.getValue().trim().equals("") ? "-/-" : item.getValue();
            if ("13".equals(item.getCid().trim()))
                rearTrackLabel += item.getValue() == null || item.getValue().trim().equals("") ? "-/-" : item.getValue();
            if ("11".equals(item.getCid().trim()))
                wheelbaseLabel += item.getValue() == null || item.getValue().trim().equals("") ? "-/-" : item.getValue();
        }
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 5 dp at density
     * 2.75 is 13.75 + 0.5 = 14.25, which gives 14.
     */
    private int dpToPx(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only when it still points to this object, so a newer
        // activity that already replaced it stays reachable.
        if (instance == this) {
            instance = null;
        }
        if (instrumentation != null) {
            instrumentation.onDestroy();
        }
    }

    /**
     * Removal handling is active only when position is within searchList. searchList itself is not
     * changed here; the dot at that index is removed and the current pair is refreshed.
     */
    @Override
    public void onCompareItemRemoved(int position) {

        if (searchList.size() > position) {
            // Near the end of the list the path is different. For example, with 4 entries,
            // position 2 or 3 passes 1 (size − 3) to both recyclers first and calls
            // scrollContentTo 300 ms later. Position 0 or 1 calls scrollContentTo at once.
            if (position >= (searchList.size() - 2)) {
                contentRecycler.b(searchList.size() - 3);
                iconRecycler.b(searchList.size() - 3);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollContentTo(position);
                    }
                }, 300);

            } else {
                scrollContentTo(position);
            }
            dotsLayout.removeViewAt(position);
            // onPositionChanged skips all reloading when currentPosition equals
            // lastLoadedPosition, so this call refreshes nothing unless the position has moved
            // since the last load.
            onPositionChanged(currentPosition);
        }

    }

    @Override
    public void onImClick(int position) {
        // Stored statically for getLastImParams. For example, car id "123" at position 0, with no
        // logged-in user and type "1", gives
        // "im_infor_compare_result#carid=123/rank=1/tel_num=/type=1". The rank is one-based.
        lastImParams = "im_infor_compare_result#carid=" + compareData.getList().get(position).getDetail_info().getCarid() + "/rank="
                + (position + 1) + "/tel_num=" + (LoginUtils.getUserInfo() == null ? "" : LoginUtils.getUserInfo().getMobile()) + "/type="
                + compareData.getList().get(position).getDetail_info().getIs_zg_car();
        sendImMessage(compareData.getList().get(position));
        AnalyticsUtils.trackWithExtra("c", "im_compare_result#carid="
                + compareData.getList().get(position).getDetail_info()
                .getCarid() + "/rank=" + (position + 1) + "/type="
                + compareData.getList().get(position).getDetail_info()
                .getIs_zg_car(), null, null, getPid(), false, true);
        // The event carrying the phone number is tracked only for a logged-in user. The plain
        // event above is tracked for everyone.
        if (LoginUtils.isLogin()) {
            AnalyticsUtils.trackWithExtra("c", "im_infor_compare_result#carid="
                    + compareData.getList().get(position).getDetail_info()
                    .getCarid() + "/rank=" + (position + 1) + "/tel_num="
                    + (LoginUtils.getUserInfo() == null ? "" : LoginUtils.getUserInfo().getMobile()) + "/type="
                    + compareData.getList().get(position).getDetail_info().getIs_zg_car(), null, null, getPid(), false, true);
        }
    }

    @Override
    public void onCarClick(int position) {
        // Opens the tapped car's detail screen, then tracks the click with its one-based rank.
        openCarDetail(compareData.getList().get(position));
        AnalyticsUtils.trackWithExtra("c", "car_click_compare_result#carid=" + compareData.getList().get(position)
                .getDetail_info().getCarid() + "/rank=" + (position + 1) + "/type="
                + compareData.getList().get(position).getDetail_info().getIs_zg_car(), null, null, getPid(), true, true);
    }

    private void openCarDetail(CompareListBean.CompareDataBean item) {
        // A missing item or detail info means nothing opens. Without a CityManager router, nothing
        // opens either.
        if (item == null || item.getDetail_info() == null)
            return;

        Intent intent = new Intent();
        intent.putExtra("car_id", item.getDetail_info().getCarid());
        intent.putExtra("from_pid", getPid());
        if (CityManager.getRouter() != null) {
            CityManager.getRouter().openDetail(this, intent);
        }
    }

    /**
     * Builds the key/value map handed to the IM manager. It holds a text message naming the car,
     * its mileage and price with a link to its page, plus the IM user, queue, car fields and
     * thumbnail. item.getIm_info() must be non-null.
     */
    private void sendImMessage(CompareListBean.CompareDataBean item) {
        String carName = item.getDetail_info().getCarserie() + " "
                + item.getDetail_info().getCarname();
        String carImage = item.getDetail_info().getCarimg();
        // The image URL has "_18.jpg" replaced by "_19.jpg". For example, "x_18.jpg" becomes
        // "x_19.jpg", and other URLs pass unchanged.
        if (carImage != null && carImage.contains("_18.jpg")) {
            carImage = carImage.replace("_18.jpg", "_19.jpg");
        }

        // The link has the ".../che<carid>.html" shape that shouldOverrideUrlLoading recognizes.
        // The city segment comes from getCityNameById and is "" when the city id is empty.
        String detailUrl = ApiUrls.getBaseUrl() + "/" + getCityNameById(item.getDetail_info().getCityid()) + "/che" + item.getDetail_info().getCarid() + ".html";
        String textMessage = "您好，我在示例车市看到您发的【" + carName + "】，行驶【"
                + item.getDetail_info().getMileage() + "】，售价【" + item.getDetail_info().getPrice() + "】很感兴趣，我想了解一下车的情况。\n" + detailUrl;
        android.support.v4.util.a_2<String, String> allParams = new android.support.v4.util.a_2<String, String>();
        allParams.put("textmessage", textMessage);
        allParams.put("userid", item.getIm_info().getUsername());
        allParams.put("to_skill", "" + item.getIm_info().getIm_is_ext());
        allParams.put("skill_name", "" + item.getIm_info().getIm_is_ext_queuename());
        allParams.put("carid", item.getDetail_info().getCarid());
        allParams.put("is_zg_car", item.getDetail_info().getIs_zg_car());
        allParams.put("purchase", item.getDetail_info().getIs_zg_car());
        allParams.put("carname", carName);
        allParams.put("yeaermilege", DeviceUtils.formatYearMonth(item.getDetail_info().getCarnotime()) + " | " + item.getDetail_info().getMileage() + "公里");
        // The price text gets the down-payment value appended after a space only when that value
        // is non-empty.
        if (TextUtils.isEmpty(item.getDetail_info().getShoufu_price()))
            allParams.put("pricer", item.getDetail_info().getPrice());
        else
            allParams.put("pricer", item.getDetail_info().getPrice() + " " + item.getDetail_info().getShoufu_price());
        allParams.put("isshowcarpic", "1");
        allParams.put("carpic", carImage);
        allParams.put("origin", CompareActivity.class.getSimpleName());
        // Without a DataManager instance, the map is built but no chat starts.
        if (DataManager.getInstance()!=null) {
            DataManager.getInstance().getImManager().startIm(this, allParams);
        }
    }


    /**
     * Returns "" for a null or empty id; otherwise it encodes the id parsed as a long. A
     * non-numeric id makes Long.parseLong throw NumberFormatException, which is not caught here.
     */
    private String getCityNameById(String cityId){
        String result = "";
        if (!TextUtils.isEmpty(cityId)) {
            result = new Hashids().encode(Long.parseLong(cityId));
        }
        return result;
    }

    private void scrollContentTo(int position) {
        // Only forwards the removed position to the content adapter; the scroll work is done
        // there.
        contentAdapter.onItemRemoved(position);
    }

    /**
     * Always stores the position and clears LoginUser.pendingBitmap. Everything else runs only
     * when the position differs from the last one loaded. Both position and position + 1 must be
     * valid indices in compareData's list.
     */
    @Override
    public void onPositionChanged(int position) {
        currentPosition = position;
        LoginUser.pendingBitmap = null;
        if (lastLoadedPosition != currentPosition) {
            lastLoadedPosition = currentPosition;


            if (!TextUtils.isEmpty(compareData.getList().get(currentPosition).getDetail_info().getCarimg())) {
                // Both thumbnails load asynchronously, center-cropped, with "_18.jpg" swapped for
                // "_19.jpg". They may still be null when a report is opened soon after a change.
                ImageLoader.INSTANCE.with(getApplicationContext()).asBitmap().load(compareData.getList().get(currentPosition).getDetail_info().getCarimg().replace("_18.jpg", "_19.jpg")).centerCrop().into(new ImageTarget() {
                    @Override
                    public void onResourceReady(Object resource) {
                        applyBitmap((Bitmap) resource);
                    }

                    public void applyBitmap(Bitmap resource) {
                        leftBitmap = resource;
                    }
                });
            }

            if (!TextUtils.isEmpty(compareData.getList().get((currentPosition + 1)).getDetail_info().getCarimg())) {
                ImageLoader.INSTANCE.with(getApplicationContext()).asBitmap().load(compareData.getList().get((currentPosition + 1)).getDetail_info().getCarimg().replace("_18.jpg", "_19.jpg")).centerCrop().into(new ImageTarget() {
                    @Override
                    public void onResourceReady(Object resource) {
                        applyBitmap((Bitmap) resource);
                    }

                    public void applyBitmap(Bitmap resource) {
                        rightBitmap = resource;
                    }
                });
            }

            // Turns nested scrolling back on after setupScrollSync's idle branch switched it off.
            setNestedScrollEnabled(true);


            // The section refreshes run 300 ms later, in this order. loadParamsWeb is last and has
            // its own guard, so it reloads the page only for a new pair.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateRadarChart();
                    updateDots();
                    updateParamTable();
                    updateReportList();
                    updateIdentificationTags();
                    updateConfigFeatures();
                    updateCarSizes();
                    loadParamsWeb();
                }
            }, 300);

            // The exposure event lists both cars of the pair as "p#<rank>,c#<carid>,type#<type>".
            // Ranks are one-based, for example 1 and 2 for position 0.
            AnalyticsUtils.track("w", "compare_result_page", null, null, getPid(), false);
            AnalyticsUtils.track("e", "", "car_compare_result_expo"
                    , "p#" + (currentPosition + 1) + ",c#" + compareData.getList().get(currentPosition).getDetail_info().getCarid() + ",type#" + compareData.getList().get(currentPosition).getDetail_info().getIs_zg_car()
                            + ";p#" + (currentPosition + 2) + ",c#" + compareData.getList().get((currentPosition + 1)).getDetail_info().getCarid() + ",type#" + compareData.getList().get((currentPosition + 1)).getDetail_info().getIs_zg_car()
                    , getPid(), false);
        }

    }

    /**
     * Marks the two dots of the current pair as selected and all others as normal. getChildAt
     * returns null past the last dot, for example after onCompareItemRemoved removed one, so those
     * indices are skipped.
     */
    private void updateDots() {
        for (int i = 0; i < compareData.getList().size(); i++) {
            if (i == currentPosition || i == (currentPosition + 1)) {
                if (dotsLayout.getChildAt(i) != null)
                    dotsLayout.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.compate_order_dots_select_bg));
            } else {
                if (dotsLayout.getChildAt(i) != null)
                    dotsLayout.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.compate_order_dots_normal_bg));
            }
        }

    }

    /**
     * Applies the same flag to both recyclers so they never differ in nested scrolling.
     */
    private void setNestedScrollEnabled(boolean enabled) {
        iconRecycler.setNestedScrollingEnabled(enabled);
        contentRecycler.setNestedScrollingEnabled(enabled);
    }


    private ImageButton backButton;

    ViewGroup contentContainer;

    /**
     * True while the parameter tab is selected. The web view's progress callback drives the status
     * page only then.
     */
    private boolean paramsTabSelected = false;
    /**
     * Built once by createTipsDialog in onCreate; showTipsDialog reuses the same instance.
     */
    private Dialog tipsDialog = null;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        // Restoring the pending bitmap comes after finish. Both take effect, since finish does not
        // stop the rest of this handler.
        if (i == R.id.imgBtBack) {
            getActivity().finish();
            LoginUser.pendingBitmap = defaultBitmap;
        } else if (i == R.id.tv_all_compare) {

            // A tap on the tab that is already selected updates the style again but tracks
            // nothing, because the tab is compared with lastTab first. Tracking uses 1 for this
            // tab and 2 for the parameter tab.
            currentTab = 0;
            paramsTabSelected = false;
            updateTabStyle(0);
            if (currentTab != lastTab) {
                lastTab = currentTab;
                trackSwitchTab(1);
            }
        } else if (i == R.id.tv_params_compare) {

            currentTab = 1;
            paramsTabSelected = true;
            updateTabStyle(1);
            if (currentTab != lastTab) {
                lastTab = currentTab;
                trackSwitchTab(2);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Tracks both car ids, both types and both one-based ranks of the current pair. Nothing is
     * tracked before data has loaded.
     */
    private void trackSwitchTab(int tabNum) {
        if (compareData != null && compareData.getList() != null)
            AnalyticsUtils.track("c", "switch_compare#tab=" + tabNum + "/carid=" + compareData.getList().get(currentPosition).getDetail_info().getCarid()
                            + "," + compareData.getList().get((currentPosition + 1)).getDetail_info().getCarid()
                            + "/type=" + compareData.getList().get(currentPosition).getDetail_info().getIs_zg_car()
                            + "," + compareData.getList().get((currentPosition + 1)).getDetail_info().getIs_zg_car()
                            + "/rank=" + (currentPosition + 1) + "," + (currentPosition + 2)
                    , null, null, getPid(), true);
    }


    /**
     * Index 0 shows the all-comparison layout and its indicator, and index 1 hides them in favor
     * of the parameter tab's indicator. Any other index changes nothing.
     */
    private void updateTabStyle(int index) {

        if (index == 0) {
            allCompareTab.setTextColor(Color.parseColor("#1b1b1b"));
            paramsCompareTab.setTextColor(Color.parseColor("#999999"));
            allCompareIndicator.setVisibility(View.VISIBLE);
            paramsCompareIndicator.setVisibility(View.GONE);
            allCompareLayout.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            paramsCompareTab.setTextColor(Color.parseColor("#1b1b1b"));
            allCompareTab.setTextColor(Color.parseColor("#999999"));
            paramsCompareIndicator.setVisibility(View.VISIBLE);
            allCompareIndicator.setVisibility(View.GONE);
            allCompareLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Shows the radar chart when at least one car of the pair has radar data. It is hidden when
     * data is missing or neither entry has any.
     */
    private void updateRadarChart() {

        if (compareData == null || compareData.getList() == null) {
            radarView.setVisibility(View.GONE);
            return;
        }
        if (compareData.getList().get(currentPosition) == null && compareData.getList().get((currentPosition + 1)) == null) {
            radarView.setVisibility(View.GONE);
            return;
        }

        List<RadarBean> leftData = null;
        if (compareData.getList().get(currentPosition) != null) {
            leftData = compareData.getList().get(currentPosition)
                    .getRadar_data();
        }

        List<RadarBean> rightData = null;
        if (compareData.getList().get((currentPosition + 1)) != null) {
            rightData = compareData.getList().get((currentPosition + 1))
                    .getRadar_data();
        }
        if (leftData == null && rightData == null) {
            radarView.setVisibility(View.GONE);
            return;
        }
        radarView.setVisibility(View.VISIBLE);
        // Always two entries, left then right. Either may be null when only one car has radar
        // data.
        List<List<RadarBean>> radarDataList = new ArrayList<>();
        radarDataList.add(leftData);
        radarDataList.add(rightData);
        if (radarDataList.size() < 1) {
            ToastUtils.makeText(this, "数据错误，请退出后重试", Toast.LENGTH_SHORT).show();

        } else {
            // The two color pairs are passed in the same fixed order on every refresh.
            List<int[]> colorList = new ArrayList<>();
            colorList.add(radarStrokeColors);
            colorList.add(radarFillColors);
            radarView.setRadialGradientValueList(colorList);
            radarView.setDataList(radarDataList);
        }


    }

    /**
     * Builds the tips dialog once. Its "know" button dismisses it, and touches outside it do not.
     */
    private void createTipsDialog() {
        tipsDialog = new Dialog(this, R.style.theme_dialog);
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_compare_tips, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        TextView knowText = (TextView) view.findViewById(R.id.tv_know);
        knowText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);

                tipsDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {


            }
        });
        tipsDialog.setContentView(view);
        tipsDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Loads the parameter comparison page for the current pair into the tab's web view, but only
     * when the pair changed since the last load. For example, city 12 with cars 101 and 102 gives
     * "<compare url>?cityid=12&carids=101,102&os=android".
     */
    private void loadParamsWeb() {
        if (compareData != null && compareData.getList() != null && compareData.getList().size() >= 2) {
            if (lastMetricsPosition != currentPosition) {
                lastMetricsPosition = currentPosition;
                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append(ApiUrls.getCompareUrl().getUrl())
                        .append("?cityid=" + CityLocator.getCity(this).getCityid() + "&carids=");
                StringBuilder carIds = new StringBuilder();

                if (compareData.getList().get(currentPosition) != null && compareData.getList().get(currentPosition).getDetail_info() != null)
                    carIds.append(compareData.getList().get(currentPosition)
                            .getDetail_info().getCarid() + ",");

                if (compareData.getList().get((currentPosition + 1)) != null && compareData.getList().get((currentPosition + 1)).getDetail_info() != null)

                    carIds.append(compareData.getList()
                            .get((currentPosition + 1)).getDetail_info()
                            .getCarid()
                            + ",");
                // Removes the trailing comma after the last id. At least one id must have been
                // appended, or the index is -1 and deleteCharAt throws.
                carIds.deleteCharAt(carIds.length() - 1);
                urlBuilder.append(carIds).append("&os=android");
                paramsWebView.loadUrl(urlBuilder.toString());
            }

        }
    }

    /**
     * A quarter of the screen width minus 60 dp. For example, 1080 px wide with 60 dp at 180 px
     * gives (1080 − 180) / 4 = 225 px per feature cell.
     */
    private int calcItemWidth() {
        int padding = DensityUtils.dp2px(this, 60);
        return (getResources().getDisplayMetrics().widthPixels - padding) / 4;
    }

    /**
     * Shows the dialog built in onCreate; nothing happens if it was never built.
     */
    private void showTipsDialog() {
        if (tipsDialog != null) {
            tipsDialog.show();
        }
    }

    private int currentTab = 0;// 当前的tab标记；
    private int lastTab = 0;//上一个tab标记
    private int buttonIndex = 0;//查看检测报告的按钮所在的列表坐标；
    /**
     * Report pictures cached by car id, filled by onDetailModulePics and read by startCheckReport.
     * They are never evicted during the activity's life.
     */
    private HashMap<String, ArrayList<DetailModulePicBean>> reportPicMap = new HashMap<>();
    /**
     * The cars from the launching intent. loadCompareReports sends their ids, and
     * onCompareItemRemoved and the dot setup read its size.
     */
    private ArrayList<SearchViewListData> searchList = null;

    @Override
    public void setLoadingState(boolean isLoading) {
        if (isLoading) {
            if (statusPage != null) {
                statusPage.getLoadingView().setBackgroundColor(Color.parseColor("#ffffff"));
                statusPage.setIsShowContentViewInLoadingValue(false);
                statusPage.setStatus(10);
            }
        } else {
            if (statusPage != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        statusPage.setStatus(11);
                    }
                }, 400);
            }
        }
    }

    @Override
    public void onCompareDataLoaded(final CompareListBean data) {
        compareData = data;

        // A list with fewer than two cars hides the content area and toasts. The tabs stay
        // disabled and no position is loaded.
        if (data.getList() == null || data.getList().size() < 2) {
            contentContainer.setVisibility(View.GONE);
            ToastUtils.makeText(this, "数据错误，请退出后重试", Toast.LENGTH_SHORT).show();
        } else {
            contentContainer.setVisibility(View.VISIBLE);
            // The tabs become usable only here, once a valid pair exists.
            allCompareTab.setEnabled(true);
            paramsCompareTab.setEnabled(true);
            // After 300 ms the rows and dots are shown, one dot is created per car, and the
            // adapters are installed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    iconRecycler.setVisibility(View.VISIBLE);
                    contentRecycler.setVisibility(View.VISIBLE);
                    dotsLayout.setVisibility(View.VISIBLE);
                    dotsLayout.removeAllViews();
                    for (int i = 0; i < data.getList().size(); i++) {
                        View dot = createDotView();
                        dotsLayout.addView(dot);
                    }
                    // The dot row is hidden when the intent listed fewer than three cars, since
                    // there is only one pair then.
                    if (searchList.size() < 3) {
                        dotsLayout.setVisibility(View.GONE);
                    } else {
                        dotsLayout.setVisibility(View.VISIBLE);
                    }

                    initAdapters();
                }
            }, 300);
            // Runs right away, before the delayed adapter setup. Its own section refresh is posted
            // 300 ms later, after the runnable above, so the dots exist by the time updateDots
            // runs.
            onPositionChanged(currentPosition);
        }
    }

    @Override
    public void onLoadError(String msg) {
        iconRecycler.setVisibility(View.GONE);
        contentRecycler.setVisibility(View.GONE);
        dotsLayout.setVisibility(View.GONE);
        statusPage.setStatus(14);
    }


    @Override
    public void onDetailModulePics(String carId, ArrayList<DetailModulePicBean> pics) {
        reportPicMap.put(carId, pics);
        startCheckReport(buttonIndex);
    }

    /**
     * Opens the same parameter comparison URL that loadParamsWeb builds, in a separate web page
     * with a share button and a fixed "参数对比" title. The click is tracked with both car ids and
     * ranks.
     */
    public void onDetailBrightClick(View v) {
        if (compareData == null || compareData.getList() == null || compareData.getList().size() < 2) {
            return;
        }
        Intent intent = new Intent();
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(ApiUrls.getCompareUrl().getUrl())
                .append("?cityid=" + CityLocator.getCity(this).getCityid() + "&carids=");
        StringBuilder carIds = new StringBuilder();

        if (compareData.getList().get(currentPosition) != null && compareData.getList().get(currentPosition).getDetail_info() != null)
            carIds.append(compareData.getList().get(currentPosition)
                    .getDetail_info().getCarid() + ",");

        if (compareData.getList().get((currentPosition + 1)) != null && compareData.getList().get((currentPosition + 1)).getDetail_info() != null)

            carIds.append(compareData.getList()
                    .get((currentPosition + 1)).getDetail_info()
                    .getCarid()
                    + ",");
        carIds.deleteCharAt(carIds.length() - 1);
        urlBuilder.append(carIds).append("&os=android");
        // The extras here are the URL, a share-button flag, the title and a flag that keeps the
        // title fixed. Nothing opens when DataManager has no instance.
        intent.putExtra("webview_goto_url", urlBuilder.toString());
        intent.putExtra("SHOW_SHARE_BUTTON", 1);
        intent.putExtra("webview_tv_title", "参数对比");
        intent.putExtra("webview_tv_constant_title", true);
        if (DataManager.getInstance()!=null) {
            DataManager.getInstance().openWebPage(this, intent);
        }
        AnalyticsUtils.track("c", "collocation_compare_result#carid=" + carIds + "/rank="
                        + (currentPosition + 1) + "," + (currentPosition + 2) + "/type="
                        + compareData.getList().get(currentPosition).getDetail_info().getIs_zg_car()
                        + "," + compareData.getList().get((currentPosition + 1)).getDetail_info().getIs_zg_car()
                , null, null, getPid(), true);

    }

    /**
     * Car summary for the report being opened. It is rebuilt on each openLeftReport or
     * openRightReport and read later by startCheckReport and buildPhoneCallParam.
     */
    private DetailCarViewBean detailCarView;

    @Override
    public void onStateUpdate(FocusSelectPopup.State state) {

    }

    @Override
    public void openLeftReport(int index) {

        buttonIndex = index;
        detailCarView = new DetailCarViewBean();
        String carId = compareData.getList().get(currentPosition).getDetail_info().getCarid();
        String carName = compareData.getList().get(currentPosition).getDetail_info().getCarserie() + " " + compareData.getList().get(currentPosition).getDetail_info().getCarname();
        String carImage = compareData.getList().get(currentPosition).getDetail_info().getCarimg();
        if (carImage != null && carImage.contains("_18.jpg")) {
            carImage = carImage.replace("_18.jpg", "_19.jpg");
        }
        Pic_list picBean = new Pic_list();
        picBean.setPic(carImage);
        picBean.setPic_src(carImage);
        detailCarView.setIs_zg_car(compareData.getList().get(currentPosition).getDetail_info().getIs_zg_car());
        detailCarView.setCarid(carId);
        detailCarView.setMobile("");
        detailCarView.setCarname(carName);
        detailCarView.setIs_baicheng(compareData.getList().get(currentPosition).getIs_baicheng());
        detailCarView.setIs_show_ask_price(compareData.getList().get(currentPosition).getIs_show_ask_price());
        detailCarView.setIs_show_online_chat(compareData.getList().get(currentPosition).getIs_show_online_chat());
        detailCarView.setIm_username(compareData.getList().get(currentPosition).getIm_info().getUsername());
        detailCarView.setIm_is_ext_queuename(compareData.getList().get(currentPosition).getIm_info().getIm_is_ext_queuename());
        detailCarView.setMileage(compareData.getList().get(currentPosition).getDetail_info().getMileage() + "公里");
        detailCarView.setRegist_date(compareData.getList().get(currentPosition).getDetail_info().getCarnotime());
        detailCarView.setPrice(compareData.getList().get(currentPosition).getDetail_info().getPrice());

        detailCarView.setPic(picBean);

        // Only requests the pictures. The report screen opens from onDetailModulePics once they
        // arrive.
        presenter.requestReport(getApplicationContext(), carId, "");

        // Publishes the left thumbnail through the static LoginUser.pendingBitmap. It may still be
        // null if its load has not finished.
        LoginUser.pendingBitmap = leftBitmap;
        AnalyticsUtils.track("c", "examine_list_compare_result#button=" + (buttonIndex + 1) + "/carid="
                        + compareData.getList().get(currentPosition).getDetail_info().getCarid() + "/rank="
                        + (currentPosition + 1) + "/type=" + compareData.getList().get(currentPosition).getDetail_info().getIs_zg_car(),
                null, null, getPid(), true);


    }

    @Override
    public void openRightReport(int index) {
        buttonIndex = index;
        detailCarView = new DetailCarViewBean();
        String carId = compareData.getList().get((currentPosition + 1)).getDetail_info().getCarid();
        String carName = compareData.getList().get((currentPosition + 1)).getDetail_info().getCarserie() + " " + compareData.getList().get((currentPosition + 1)).getDetail_info().getCarname();
        String carImage = compareData.getList().get((currentPosition + 1)).getDetail_info().getCarimg();
        if (carImage != null && carImage.contains("_18.jpg")) {
            carImage = carImage.replace("_18.jpg", "_19.jpg");
        }
        Pic_list picBean = new Pic_list();
        picBean.setPic(carImage);
        picBean.setPic_src(carImage);
        detailCarView.setIs_zg_car(compareData.getList().get((currentPosition + 1)).getDetail_info().getIs_zg_car());
        detailCarView.setCarid(carId);
        detailCarView.setMobile("");
        detailCarView.setCarname(carName);
        detailCarView.setIs_baicheng(compareData.getList().get((currentPosition + 1)).getIs_baicheng());
        detailCarView.setIs_show_ask_price(compareData.getList().get((currentPosition + 1)).getIs_show_ask_price());
        detailCarView.setIs_show_online_chat(compareData.getList().get((currentPosition + 1)).getIs_show_online_chat());
        detailCarView.setIm_username(compareData.getList().get((currentPosition + 1)).getIm_info().getUsername());
        detailCarView.setIm_is_ext_queuename(compareData.getList().get((currentPosition + 1)).getIm_info().getIm_is_ext_queuename());
        detailCarView.setMileage(compareData.getList().get((currentPosition + 1)).getDetail_info().getMileage() + "公里");
        detailCarView.setRegist_date(compareData.getList().get((currentPosition + 1)).getDetail_info().getCarnotime());
        detailCarView.setPrice(compareData.getList().get((currentPosition + 1)).getDetail_info().getPrice());

        detailCarView.setPic(picBean);

        presenter.requestReport(getApplicationContext(), carId, "");

        LoginUser.pendingBitmap = rightBitmap;
        AnalyticsUtils.track("c", "examine_list_compare_result#button=" + (buttonIndex + 1) + "/carid="
                        + compareData.getList().get((currentPosition + 1)).getDetail_info().getCarid() + "/rank="
                        + (currentPosition + 2) + "/type=" + compareData.getList().get((currentPosition + 1)).getDetail_info().getIs_zg_car(),
                null, null, getPid(), true);


    }

    /**
     * Filters repeated taps. startCheckReport returns early when isFastClick reports one.
     */
    private ClickGuard clickGuard = new ClickGuard();

    private void startCheckReport(int buttonIndex) {
        if (clickGuard.isFastClick())
            return;
        Intent intent = new Intent(getActivity(),
                CheckReportActivity.class);
        intent.putExtra("car_id", detailCarView.getCarid());
        // The cached pictures are attached only when onDetailModulePics stored some for this car
        // id.
        if (reportPicMap.containsKey(detailCarView.getCarid()))
            intent.putExtra("DetailModulePicBean", reportPicMap.get(detailCarView.getCarid()));
        intent.putExtra("phone_param", buildPhoneCallParam());
        Gson gson = U2MarketConfig.gson;
        DetailCarViewBean carView = this.detailCarView;
        // The car summary is serialized to JSON. A non-null Gson goes through the
        // instrumentation's toJson wrapper, and the plain gson.toJson call is left for the other
        // case.
        intent.putExtra("detail_car_view",
                !(gson instanceof Gson) ? gson.toJson(carView) : NBSGsonInstrumentation.toJson((Gson) gson, carView));
        // The tapped button index is passed one-based. For example, index 0 becomes 1.
        intent.putExtra("car_check_data_daohan_id", buttonIndex + 1);
        intent.putExtra("has_set_record_time", true);
        intent.putExtra("is_jinrong_tehui", getIntent().getBooleanExtra("is_jinrong_tehui", false));
        CarDetailIntents.putDetailCar(intent, detailCarView);
        // The report screen starts with request code 8001.
        startActivityForResult(intent, 8001);
        AnalyticsUtils.trackPage(
                "w",
                "examine_report_page#carid=" + detailCarView.getCarid(), "u2_45",
                false);
    }

    /**
     * Copies car id, mobile and type from detailCarView. The dealer phone is set only when dealer
     * data is present.
     */
    private PhoneCallNeedParamBean buildPhoneCallParam() {
        PhoneCallNeedParamBean bean = new PhoneCallNeedParamBean();
        bean.setCarid(detailCarView.getCarid());
        bean.setMobile(detailCarView.getMobile());
        bean.setIs_zg_car("" + detailCarView.getIs_zg_car());
        if (detailCarView.getDealer_data() != null) {
            bean.setDealerTel(detailCarView.getDealer_data().getTel());
        }
        return bean;
    }


    @Override
    public void onBackPressed() {
        getActivity().finish();
        LoginUser.pendingBitmap = defaultBitmap;
    }

    @Override
    public void onHeaderHeightChanged(int headerH, int footerH) {
        if (headerH != 0)
            this.headerHeight = headerH;

        if (footerH != 0)
            this.footerHeight = footerH;

        if (firstLayout && footerHeight != 0 && headerHeight != 0) {
            firstLayout = false;

            AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, headerHeight
                    + footerHeight - DensityUtils.dp2px(this, 25));
            // The toolbar is header + footer − 25 dp tall, with a negative bottom margin equal to
            // the header. For example, 600 + 200 − 75 gives a height of 725 and a margin of −600.
            params.bottomMargin = -headerHeight;
            collapsingToolbar.setLayoutParams(params);
        }
    }

    @Override
    public void onShowTips(int position) {
        showTipsDialog();
    }

    @Override
    public String getPid() {
        return "u2_139";
    }

    /**
     * Returns this activity as its BaseActivity type, for use by the anonymous listeners and
     * routers above.
     */
    public BaseActivity getActivity(){
        return this;
    }

    @Override
    public void onPause() {
        if (instrumentation != null) {
            instrumentation.onPauseBefore();
        }
        super.onPause();
        if (instrumentation != null) {
            instrumentation.onPauseAfter();
        }
    }

    @Override
    public void onResume() {
        if (instrumentation != null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();
        if (instrumentation != null) {
            instrumentation.onResumeAfter();
        }
    }

    @Override
    public void onStart() {
        if (instrumentation != null) {
            instrumentation.onStartBefore();
        }
        super.onStart();
        if (instrumentation != null) {
            instrumentation.onStartAfter();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
