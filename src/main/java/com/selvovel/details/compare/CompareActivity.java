/*
 * Shows a side-by-side comparison of a pair of cars chosen from a list of at least two passed in
 * the "data" extra. initUI reads that list and asks ComparePresenter for the comparison data.
 * onRequestListInfoSuccess stores the answer in compareListBean, builds two mirrored card
 * RecyclerViews and a row of dots, then calls onItemSelect. onItemSelect treats currentPosition as
 * the left car and currentPosition + 1 as the right car, and 300 ms later rebuilds every module
 * below (radar, detail rows, inspection reports, platform badges, highlight features, size
 * parameters) and the H5 parameter page. Card callbacks open car detail, chat, the inspection
 * report or delete a card, and the two top tabs switch between the native overview and the X5 web
 * view.
 */
package com.selvovel.details.compare;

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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sankuai.waimai.router.Router;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.PhoneCallNeedParamBean;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.listener.LoginListener;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.utils.FastClickUtils;
import com.selvovel.commonmodules.utils.Hashids;
import com.selvovel.commonmodules.utils.InputFilterManager;
import com.selvovel.commonmodules.utils.PhoneCallUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.webview.view.X5ProgressWebView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.details.R;
import com.selvovel.details.checkreport.CheckReportActivity;
import com.selvovel.details.compare.bean.CompareCarSizeBean;
import com.selvovel.details.compare.bean.CompareConfigFeatureBean;
import com.selvovel.details.compare.bean.CompareConfigTypeBean;
import com.selvovel.details.compare.bean.CompareDetailInfoBean;
import com.selvovel.details.compare.bean.CompareListBean;
import com.selvovel.details.compare.bean.CompareReportBean;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.SimpleTarget;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.modules.dependence.bean.RadarBean;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.u2market.bean.DetailModulePicBean;
import com.selvovel.u2market.view.RadarView;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车对比主界面
 */
public class CompareActivity extends BaseActivity implements CompareCardAdapter.OnItemListener,
        CompareLayoutManager.OnItemSelectListener,CompareCardIconAdapter.OnItemListener,
        CompareLayoutIconManager.OnItemSelectListener,CompareRadarInfoAdapter.OnTipsClickListener,
        CompareContract.View, CompareTestingAdapter.OnCarTestingListener {
    //展示列表卡片View
    public RecyclerView recyclerview_content;
    //展示列表Icon View
    public RecyclerView recyclerview_icon;
    //基础设置
    public CompareLayoutManager mCompareLayoutManager;
    /**
     * The card adapter and both layout managers are replaced together in setCompareCardData each
     * time data arrives. The scroll listeners and the app bar offset listener read these fields,
     * so they are only usable after that has run.
     */
    public CompareCardAdapter mCompareCardAdapter;
    public CompareLayoutIconManager mCompareLayoutIconManager;
    public CompareCardIconAdapter mCompareCardIconAdapter;
    /**
     * Built by getConfig and handed to both layout managers in setCompareCardData, so getConfig
     * has to run before the first successful response.
     */
    public Config config = null;
    //当前滚动到了哪个位置
    public int currentPosition = 0;
    //记录最后Position
    public int lastPosition = -1;
    //记录当前页面加载h5
    public int currentLoadH5Position = -1;
    //详细参数Bean容器
    public CompareListBean compareListBean = null;
    //雷达图相关
    public ArrayList<ArrayList<String>> mRadarInfoList = null;
    /**
     * These list objects are created once and then cleared and refilled, because the adapters
     * built next to them keep the same reference. Replacing a list with a new object would leave
     * its adapter showing the old rows.
     */
    public ArrayList<CompareReportBean> mTestingInfoList = null;
    /**
     * Holds the left car's detail info, then the right car's, for the current pair, in that order;
     * CompareRadarInfoAdapter receives the same list.
     */
    public ArrayList<CompareDetailInfoBean> CompareDetailInfoBeanList = null;
    //雷达图详细信息
    public ListView rvInfoList;
    public CompareRadarInfoAdapter mCompareRadarInfoAdapter;

    //检测信息展示列表
    public ListView lvTestingList;
    public CompareTestingAdapter mCompareTestingAdapter;
    /**
     * Left and right detail info of the current pair, refreshed by setCompareDetailInfoBeanList;
     * both are null when no list has loaded.
     */
    public CompareDetailInfoBean compareDetailInfoBeanLeft;
    public CompareDetailInfoBean compareDetailInfoBeanRight;

    public CollapsingToolbarLayout collapsingToolbarLayout;//toolbar的layout布局
    public AppBarLayout appBarLayout;

    /**
     * Shared check-report picture captured when the screen starts. It is written back to
     * CommonGlobal on leaving, because onItemSelect and the inspection item clicks overwrite that
     * global while this screen is open.
     */
    public Bitmap mOriginalBitmap;
    //存放图点集合
    public LinearLayout dots_ll;

    /**
     * Latest image loaded for the left and the right car of the selected pair; the inspection item
     * clicks publish one of them as the shared check-report picture.
     */
    public Bitmap mCurrentLeftBitmap;
    public Bitmap mCurrentRightBitmp;

    /**
     * One entry per car of the pair, left first, holding its highlight features; filled by
     * setBrightSpot.
     */
    public ArrayList<List<CompareConfigFeatureBean>> mBrightInfoList = null;
    public CompareBrightAdapter mCompareBrightAdapter;

    /**
     * Holds a single type list, taken from whichever car of the pair has more config types.
     */
    public ArrayList<List<CompareConfigTypeBean>> mBrightTypeList = null;

    /**
     * Scratch label strings rebuilt by upateParamsInfoValue for one car at a time; setParamsInfo
     * copies them into the views before computing the other car, since both cars share these
     * fields.
     */
    public String infoTitle = "";
    public String length = "长：";
    public String width = "宽：";
    public String height = "高：";
    public String pre = "前轮距：";
    public String last = "后轮距：";
    public String zhouju = "轴距：";
    /**
     * Card spacing in pixels; getConfig replaces the default with 6 dp converted to pixels.
     */
    public int normalWidth = 20;
    public CoordinatorLayout cl_all_compare_layout;

    //总览切换
    public TextView tv_all_compare;
    public TextView tv_all_compare_indic;

    //参数切换
    public TextView tv_params_compare;
    public TextView tv_params_compare_indic;

    // 支持的Web展示区域
    public ViewGroup vgContainer;

    // X5 H5参数对比展示区域
    public X5ProgressWebView wv_params_compare_view;

    //当前顶部Tab是哪个
    public int currentTabIndex = 0;
    //记录上次顶部Tab是哪个
    public int lastTabIndex = 0;

    public TopBarLayout mTop_bar;

    //标签文字
    public TextView tvTestingTitle;
    public TextView tvDivPlatform;
    public TextView tvDivTesting;
    public TextView tv_testing_div;
    public TextView tvBrightTitle;
    public TextView tvBrightDiv;
    public TextView tvDivBright;

    //详细信息
    public RadarView rvRadar;
    public ListView lvBrightList;

    //平台服务
    public TextView tvPlatformTitle;
    public RelativeLayout rl_platform;
    public TextView tvThreeDayLeft;
    public TextView tvCheKuangLeft;
    public TextView tvRenZhengLeft;
    public TextView tvNoDataLeft;
    public TextView tvThreeDayRight;
    public TextView tvCheKuangRight;
    public TextView tvRenZhengRight;
    public TextView tvNoDataRight;

    // 车辆参数
    public TextView tvInfoTitleLeft;
    public TextView tvCarInfoLengthLeft;
    public TextView tvCarInfoWidthLeft;
    public TextView tvCarInfoHeightLeft;
    public TextView tvCarInfoPreLeft;
    public TextView tvCarInfoLastLeft;
    public TextView tvCarInfoZhoujuLeft;

    public TextView tvInfoTitleRight;
    public TextView tvCarInfoLengthRight;
    public TextView tvCarInfoWidthRight;
    public TextView tvCarInfoHeightRight;
    public TextView tvCarInfoPreRight;
    public TextView tvCarInfoLastRight;
    public TextView tvCarInfoZhoujuRight;

    /**
     * Created in initUI once the passed car list is valid; setPresenter can replace it.
     */
    public ComparePresenter mPresenter;

    /**
     * Created once in initTipsDialog and reused for every tips click.
     */
    public Dialog tipsDialog = null;
    /**
     * Index of the inspection item last tapped; it is passed to the check report screen as the
     * item to start on.
     */
    public int testingInfoPosition = 0;
    //是否展示web加载框
    public boolean isShowWebLoading = false;

    /**
     * Picture lists cached per car id by onPictureOk and attached to the check report intent when
     * present.
     */
    public HashMap<String, ArrayList<DetailModulePicBean>> flewPicMap = new HashMap<>();

    //对比车源详情Bean
    public DetailCarViewBean mCarDetailView;
    /**
     * Cars passed in the "data" extra; their order gives the car ids sent to the server, and at
     * least two are required.
     */
    public ArrayList<SearchViewListData> compareCarSourceList = null;
    //雷达图渐变色
    public int[] radialGradientValue = new int[]{Color.parseColor("#FFDF3E"), Color.parseColor("#F85D00")};
    /**
     * Second gradient pair for the radar chart; setRadarData passes it before radialGradientValue.
     */
    public int[] radialGradientValueAlternative = new int[]{Color.parseColor("#A9D4FF"), Color.parseColor("#248FF9")};
    //RecyclerView View高度
    public volatile int recylerview_content_height = 0;
    public volatile int recylerview_icon_height = 0;
    //只有再第一次才会重置最上面view使其正确的展示
    public volatile boolean isFirstResetRecylerIconViewHeight = true;

    /**
     * Guards toCheckReportActivity so a quick second tap does not start another report screen.
     */
    public FastClickUtils fastClickUtils = new FastClickUtils();

    /**
     * findView has to run first, since initUI and setScrollListener use the views it looks up;
     * initUI also starts the first request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare);
        findView();
        initUI();
        initTipsDialog();
        setScrollListener();
        initDefaultViews();
    }

    /**
     * Configures the no-network status page. Its reload button calls requestData again with the
     * same car list, which is how the screen recovers after onRequestListInfoFailure.
     */
    public final void initDefaultViews() {
        setNonetView(R.drawable.app_none_data_refresh, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                int vId = v.getId();
                if (vId == R.id.button) {

                } else if (vId == R.id.nonet_reload) {
                    requestData();
                }
            }
        });
    }

    /**
     * Looks up the views of activity_compare; the tab views live in a separately inflated title
     * view and are found in initUI instead.
     */
    public final void findView() {
        mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);
        final NestedScrollView nestedScrollView = (NestedScrollView) findViewById(R.id.nested_scroll_view);
        recyclerview_icon = (RecyclerView) findViewById(R.id.recyclerview_icon);
        recyclerview_content = (RecyclerView) findViewById(R.id.recyclerview_content);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        dots_ll = (LinearLayout) findViewById(R.id.dots_ll);
        wv_params_compare_view = (X5ProgressWebView) findViewById(R.id.wv_params_compare_view);
        cl_all_compare_layout = (CoordinatorLayout) findViewById(R.id.cl_all_compare_layout);
        //平台服务
        tvPlatformTitle = (TextView) findViewById(R.id.tv_platform_title);
        rl_platform = (RelativeLayout) findViewById(R.id.rl_platform);
        //检测信息
        tvTestingTitle = (TextView) findViewById(R.id.tv_testing_title);
        tvDivPlatform = (TextView) findViewById(R.id.tv_div_platform);
        tvDivTesting = (TextView) findViewById(R.id.tv_div_testing);
        tv_testing_div = (TextView) findViewById(R.id.tv_testing_div);
        //亮点配置
        tvBrightTitle = (TextView) findViewById(R.id.tv_bright_title);
        tvBrightDiv = (TextView) findViewById(R.id.tv_bright_div);
        tvDivBright = (TextView) findViewById(R.id.tv_div_bright);
        //详细信息
        rvRadar = (RadarView) findViewById(R.id.rv_radar);
        rvInfoList = (ListView) findViewById(R.id.rv_info_list);
        lvTestingList = (ListView) findViewById(R.id.lv_testing_list);
        lvBrightList = (ListView) findViewById(R.id.lv_bright_list);
        // 支持的Web展示区域
        vgContainer = (ViewGroup) findViewById(R.id.vg_container);
        //平台服务
        tvThreeDayLeft = (TextView) findViewById(R.id.tv_three_day_left);
        tvCheKuangLeft = (TextView) findViewById(R.id.tv_che_kuang_left);
        tvRenZhengLeft = (TextView) findViewById(R.id.tv_ren_zheng_left);
        tvNoDataLeft = (TextView) findViewById(R.id.tv_no_data_left);
        tvThreeDayRight = (TextView) findViewById(R.id.tv_three_day_right);
        tvCheKuangRight = (TextView) findViewById(R.id.tv_che_kuang_right);
        tvRenZhengRight = (TextView) findViewById(R.id.tv_ren_zheng_right);
        tvNoDataRight = (TextView) findViewById(R.id.tv_no_data_right);
        //车辆参数
        tvInfoTitleLeft = (TextView) findViewById(R.id.tv_info_title_left);
        tvCarInfoLengthLeft = (TextView) findViewById(R.id.tv_car_info_length_left);
        tvCarInfoWidthLeft = (TextView) findViewById(R.id.tv_car_info_width_left);
        tvCarInfoHeightLeft = (TextView) findViewById(R.id.tv_car_info_height_left);
        tvCarInfoPreLeft = (TextView) findViewById(R.id.tv_car_info_pre_left);
        tvCarInfoLastLeft = (TextView) findViewById(R.id.tv_car_info_last_left);
        tvCarInfoZhoujuLeft = (TextView) findViewById(R.id.tv_car_info_zhouju_left);

        tvInfoTitleRight = (TextView) findViewById(R.id.tv_info_title_right);
        tvCarInfoLengthRight = (TextView) findViewById(R.id.tv_car_info_length_right);
        tvCarInfoWidthRight = (TextView) findViewById(R.id.tv_car_info_width_right);
        tvCarInfoHeightRight = (TextView) findViewById(R.id.tv_car_info_height_right);
        tvCarInfoPreRight = (TextView) findViewById(R.id.tv_car_info_pre_right);
        tvCarInfoLastRight = (TextView) findViewById(R.id.tv_car_info_last_right);
        tvCarInfoZhoujuRight = (TextView) findViewById(R.id.tv_car_info_zhouju_right);
    }

    /**
     * 禁止或允许拖动AppBarLayout，未完成布局时等布局完成后再设置
     */
    public final void forbidAppBarScroll(boolean isForbid) {
        // A drag callback whose canDrag returns false stops the user from dragging the app bar,
        // and a null callback restores the default behavior. If the app bar has not been laid out
        // yet, the change is deferred to the next global layout pass, and the listener removes
        // itself first so it applies just once.
        if (isForbid) {
            if (ViewCompat.isLaidOut(appBarLayout)) {
                setAppBarDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return false;
                    }
                });
            } else {
                appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // removeOnGlobalLayoutListener exists from API 16; older versions only
                        // have the removeGlobalOnLayoutListener name.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            appBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        setAppBarDragCallback(new AppBarLayout.Behavior.DragCallback() {
                            @Override
                            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                                return false;
                            }
                        });
                    }

                });
            }
        } else {
            if (ViewCompat.isLaidOut(appBarLayout)) {
                setAppBarDragCallback(null);
            } else {
                appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            appBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        setAppBarDragCallback(null);
                    }
                });
            }
        }
    }

    /**
     * Expects appBarLayout to sit in a CoordinatorLayout whose behavior is an
     * AppBarLayout.Behavior; the casts fail for any other layout.
     */
    public final void setAppBarDragCallback(AppBarLayout.Behavior.DragCallback dragCallback) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        behavior.setDragCallback(dragCallback);
    }

    /**
     * Keeps the icon strip and the card strip scrolled together in both directions.
     */
    public final void setScrollListener() {
        recyclerview_icon.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only a user-driven scroll (state not idle) is mirrored. The other strip is moved
                // with scrollBy, which does not put it into a dragging state, so its listener
                // normally takes the else branch instead of scrolling this strip back. When the
                // scroll arrives while idle, nested scrolling is turned off; onItemSelect turns it
                // back on.
                if (recyclerView.getScrollState() != recyclerView.SCROLL_STATE_IDLE) {
                    // Hands the card manager to the icon manager before mirroring; the card
                    // listener below does the same the other way round.
                    mCompareLayoutIconManager.setLayoutManager(mCompareLayoutManager);
                    recyclerview_content.scrollBy(dx, dy);
                } else {
                    setRecycleViewScrollingEnabled(false);
                }
            }
        });

        recyclerview_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() != recyclerView.SCROLL_STATE_IDLE) {
                    mCompareLayoutManager.setLayoutManager(mCompareLayoutIconManager);
                    recyclerview_icon.scrollBy(dx, dy);
                } else {
                    setRecycleViewScrollingEnabled(false);
                }
            }
        });
    }

    /**
     * Fills the card layout settings shared by both layout managers: one stack entry, no scaling,
     * left alignment and normalWidth between cards. Example: at density 3.0, dp2px(6) gives 6 * 3
     * + 0.5 = 18.5, truncated to 18 px.
     */
    public final void getConfig() {
        normalWidth = dp2px(6);
        config = new Config();
        config.secondaryScale = 1.0F;
        config.scaleRatio = 0.0F;
        config.maxStackCount = 1;
        config.initialStackCount = 0;
        config.space = normalWidth;
        config.align = Config.Align.LEFT;
    }

    /**
     * Builds the two-tab custom title, checks the passed car list, starts the first request and
     * wires the app bar and web view. Both tabs stay disabled until onRequestListInfoSuccess
     * enables them, so tab switching only starts once data has loaded.
     */
    @Override
    public void initUI() {
        View titleView = View.inflate(this, R.layout.compare_top_bar_title_view, null);
        tv_all_compare = (TextView) titleView.findViewById(R.id.tv_all_compare);
        tv_all_compare_indic = (TextView) titleView.findViewById(R.id.tv_all_compare_indic);
        tv_params_compare = (TextView) titleView.findViewById(R.id.tv_params_compare);
        tv_params_compare_indic = (TextView) titleView.findViewById(R.id.tv_params_compare_indic);
        mTop_bar.getCommonSimpleTopBar().setTitleVisible(false)
                .addCustomTitle(titleView)
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Restores the check-report picture that was shared before this screen
                        // opened.
                        getThis().finish();
                        CommonGlobal.mCheckReportTopPicture = mOriginalBitmap;
                    }
                });

        tv_all_compare.setEnabled(false);
        tv_params_compare.setEnabled(false);

        Intent intent = getIntent();
        if (intent != null) {
            compareCarSourceList = (ArrayList<SearchViewListData>) intent.getExtras().getSerializable("data");
        }
        // With fewer than two cars there is no pair to compare, so setup stops here: no presenter,
        // no request, and no tab, app bar or web view listeners.
        if (compareCarSourceList == null || compareCarSourceList.size() < 2) {
            XinToast.makeText(this, "数据错误，请退出后重试", Toast.LENGTH_SHORT).show();
            return;
        }

        mStatusLayout.addArbitraryViewToStatusView(vgContainer);
        mPresenter = new ComparePresenter(this);

        // Must come before the response arrives, since setCompareCardData hands config to the
        // layout managers.
        getConfig();

        requestData();

        // Captured before onItemSelect first clears the shared picture, so both exit paths can put
        // it back.
        mOriginalBitmap = CommonGlobal.mCheckReportTopPicture;

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 折叠时，verticalOffset= - appBarLayout.getTotalScrollRange()
                // 展开时，verticalOffset=0
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // At full expansion the icon strip is opaque. Otherwise the offset becomes a
                // fraction of the scroll range rounded to three places, and the icon strip fades
                // out as the card items fade in. Example: offset -150 with range 300 gives -0.500,
                // so icon alpha 0.5 and card item alpha 0.5; fully collapsed gives -1.000 and icon
                // alpha 0.
                if (verticalOffset == 0) {
                    recyclerview_icon.setAlpha(1F);

                } else {
                    DecimalFormat df = new DecimalFormat("0.000");
                    DecimalFormatSymbols dfs = new DecimalFormatSymbols();
                    // Forces '.' as the decimal separator so Float.valueOf can parse the formatted
                    // text in locales that write a comma.
                    dfs.setDecimalSeparator('.');
                    df.setDecimalFormatSymbols(dfs);
                    float percent = (float) verticalOffset / totalScrollRange;
                    float parsePercent = Float.valueOf(df.format(percent)).floatValue();
                    recyclerview_icon.setAlpha(1F - Math.abs(parsePercent));
                    mCompareCardAdapter.setItemAlpha(Math.abs(parsePercent));
                }
            }
        });

        tv_all_compare.setOnClickListener(this);

        tv_params_compare.setOnClickListener(this);

        wv_params_compare_view.hideProgress();
        //设置WebChromeClient
        wv_params_compare_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Forwards the progress to the X5ProgressWebView's own bar before the default
                // handling.
                wv_params_compare_view.setProgress(webView, newProgress);
                super.onProgressChanged(webView, newProgress);

            }
        });
        //设置WebViewClient
        wv_params_compare_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler
                    sslErrorHandler, SslError sslError) {
                // Any SSL error cancels the load instead of proceeding.
                sslErrorHandler.cancel();
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //WebView加载结束，界面显示为WebView加载内容界面
                setWebViewStatusPageSuccessStatus();
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // The loading overlay, with content still visible, is shown only after the
                // parameter tab has set isShowWebLoading; loads started while the overview tab is
                // active show no overlay.
                if (isShowWebLoading) {
                    //显示loading状态
                    mStatusLayout.setIsShowContentViewInLoadingValue(true);
                    mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Uri uri = Uri.parse(url);

                try {
                    // Car detail links of the form .../che<id>.html open the native car detail
                    // screen instead of the page. Example: .../che12345.html?a=1 drops the query,
                    // keeps che12345.html and reads 12345 between the 'e' and the '.'. For
                    // che12345h.html the id ends at "h." instead; carid1 then becomes 12345h,
                    // fails the numeric check and is emptied, so carid2 is used.
                    String strUrl = url.split("[?]")[0];
                    String strLastUrl = strUrl.substring(strUrl.lastIndexOf("/")+1, strUrl.length());

                    if(strLastUrl.startsWith("che") && strLastUrl.endsWith(".html")) {
                        String carid1 = strLastUrl.substring(strLastUrl.indexOf("e") + 1, strLastUrl.indexOf("."));
                        String carid2 = "";
                        if(strLastUrl.contains("h.")){
                            carid2 = strLastUrl.substring(strLastUrl.indexOf("e") + 1, strLastUrl.indexOf("h."));
                        }
                        carid1 = !TextUtils.isEmpty(carid1) && InputFilterManager.isNumeric(carid1)?carid1 : "";
                        String carid = !TextUtils.isEmpty(carid2) && InputFilterManager.isNumeric(carid2)?carid2 : carid1;

                        if (!TextUtils.isEmpty(carid)) {
                            boolean isRaffle = false;
                            // A query parameter containing fromraffle=h5 or fromraffle=worldCup
                            // keeps the link inside the web view.
                            if (url.split("[?]").length >= 2) {
                                String[] params = url.split("[?]")[1].split("&");
                                if (params != null && params.length > 0) {
                                    for (int i = 0; i < params.length; i++) {
                                        String param = params[i];
                                        if (param.contains("fromraffle=h5") || param.contains("fromraffle=worldCup")) {
                                            isRaffle = true;
                                            break;
                                        }
                                    }
                                }
                            }

                            if (isRaffle) {
                                return super.shouldOverrideUrlLoading(webView, url);
                            } else {

                                // Opens car detail with this page's pid and returns true, so the
                                // web view does not load the URL itself.
                                Intent intentCarDetail = new Intent();
                                intentCarDetail.putExtra("car_id", carid);
                                intentCarDetail.putExtra("from_pid", getPid());

                                XRouterUtil xRouterUtil = XRouterUtil.factory(getThis(), XRouterConstant.getUri("carDetail", "/carDetail"), intentCarDetail);
                                xRouterUtil.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_none);
                                xRouterUtil.start();
                                return true;
                            }
                        }
                    }

                } catch (Exception e) {
                    // Any exception while parsing the URL falls through to the default handling
                    // below.
                    e.printStackTrace();
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });

        // Allows dragging the app bar; if it is not laid out yet, forbidAppBarScroll applies this
        // after layout.
        forbidAppBarScroll(false);
    }

    //WebView加载完成后隐藏其余状态页，显示内容页
    public void setWebViewStatusPageSuccessStatus() {
        // Hides whichever status pages exist and shows the content page, undoing the LOADING state
        // that onPageStarted may have set.
        if (mStatusLayout.getLoadingView() != null) {
            mStatusLayout.getLoadingView().setVisibility(View.GONE);
        }
        if (mStatusLayout.getEmptyView() != null) {
            mStatusLayout.getEmptyView().setVisibility(View.GONE);
        }
        if (mStatusLayout.getNoNetworkView() != null) {
            mStatusLayout.getNoNetworkView().setVisibility(View.GONE);
        }
        if (mStatusLayout.getContentView() != null) {
            mStatusLayout.getContentView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins every car id of the passed list with commas and drops the trailing one. Example: ids
     * 101, 102 and 103 build "101,102,103," and the substring up to the last comma sends
     * "101,102,103".
     */
    public final void requestData() {
        StringBuilder carid = new StringBuilder();
        for (SearchViewListData compareCar : compareCarSourceList) {
            carid.append(compareCar.getCarid()).append(",");
        }
        mPresenter.requestInfoList(carid.toString().substring(0, carid.lastIndexOf(",")));
    }

    // 设置详细信息展示数据
    public final void setCompareDetailInfoBeanList() {
        // Reads the pair at currentPosition and currentPosition + 1. When no list is loaded both
        // sides are null and are still added, so each call appends exactly two entries.
        compareDetailInfoBeanLeft = (null != compareListBean && null != compareListBean.getList() ? compareListBean.getList().get(currentPosition).getDetail_info() : null);
        compareDetailInfoBeanRight = (null != compareListBean && null != compareListBean.getList() ? compareListBean.getList().get(currentPosition + 1).getDetail_info() : null);

        CompareDetailInfoBeanList.add(compareDetailInfoBeanLeft);
        CompareDetailInfoBeanList.add(compareDetailInfoBeanRight);
    }

    /**
     * Rebuilds the four comparison rows for the current pair, each row being [label, left value,
     * right value]. The adapter is created on the first call with references to both lists, so
     * later calls clear and refill them in place.
     */
    public final void setRadarInfoList() {
        if (null == CompareDetailInfoBeanList) {
            CompareDetailInfoBeanList = new ArrayList<CompareDetailInfoBean>();
            setCompareDetailInfoBeanList();
        } else {
            CompareDetailInfoBeanList.clear();
            setCompareDetailInfoBeanList();
        }

        if (null == mRadarInfoList) {
            mRadarInfoList = new ArrayList<ArrayList<String>>();
            mCompareRadarInfoAdapter = new CompareRadarInfoAdapter(this, mRadarInfoList, CompareDetailInfoBeanList, this);
            rvInfoList.setAdapter(mCompareRadarInfoAdapter);
        } else {
            mRadarInfoList.clear();
        }
        // An empty or null value shows "-/-". Mileage gets the 公里 unit only when present, e.g.
        // "35000" becomes "35000公里" while a missing mileage stays "-/-".
        if (null != compareListBean && null != compareListBean.getList()) {
            ArrayList<String> carStateList = new ArrayList<String>();
            carStateList.add("车况");
            carStateList.add((null != compareListBean.getList().get(currentPosition).getDetail_info().getCondition_level_title() && !"".equals(compareListBean.getList().get(currentPosition).getDetail_info().getCondition_level_title()) ? compareListBean.getList().get(currentPosition).getDetail_info().getCondition_level_title() : "-/-"));
            carStateList.add((null != compareListBean.getList().get(currentPosition + 1).getDetail_info().getCondition_level_title() && !"".equals(compareListBean.getList().get(currentPosition + 1).getDetail_info().getCondition_level_title()) ? compareListBean.getList().get(currentPosition + 1).getDetail_info().getCondition_level_title() : "-/-"));
            mRadarInfoList.add(carStateList);

            ArrayList<String> carAgeList = new ArrayList<String>();
            carAgeList.add("车龄");
            carAgeList.add((null != compareListBean.getList().get(currentPosition).getDetail_info().getCar_age() && !"".equals(compareListBean.getList().get(currentPosition).getDetail_info().getCar_age()) ? compareListBean.getList().get(currentPosition).getDetail_info().getCar_age() : "-/-"));
            carAgeList.add((null != compareListBean.getList().get(currentPosition + 1).getDetail_info().getCar_age() && !"".equals(compareListBean.getList().get(currentPosition + 1).getDetail_info().getCar_age()) ? compareListBean.getList().get(currentPosition + 1).getDetail_info().getCar_age() : "-/-"));
            mRadarInfoList.add(carAgeList);

            ArrayList<String> carMileageList = new ArrayList<String>();
            carMileageList.add("里程");
            carMileageList.add((null != compareListBean.getList().get(currentPosition).getDetail_info().getMileage() && !"".equals(compareListBean.getList().get(currentPosition).getDetail_info().getMileage()) ? compareListBean.getList().get(currentPosition).getDetail_info().getMileage() + "公里" : "-/-"));
            carMileageList.add((null != compareListBean.getList().get(currentPosition + 1).getDetail_info().getMileage() && !"".equals(compareListBean.getList().get(currentPosition + 1).getDetail_info().getMileage()) ? compareListBean.getList().get(currentPosition + 1).getDetail_info().getMileage() + "公里" : "-/-"));
            mRadarInfoList.add(carMileageList);

            ArrayList<String> carDepreciationList = new ArrayList<String>();
            carDepreciationList.add("3年保值率");
            carDepreciationList.add((null != compareListBean.getList().get(currentPosition).getDetail_info().getPreservation_rate() && !"".equals(compareListBean.getList().get(currentPosition).getDetail_info().getPreservation_rate()) ? compareListBean.getList().get(currentPosition).getDetail_info().getPreservation_rate() : "-/-"));
            carDepreciationList.add((null != compareListBean.getList().get(currentPosition + 1).getDetail_info().getPreservation_rate() && !"".equals(compareListBean.getList().get(currentPosition + 1).getDetail_info().getPreservation_rate()) ? compareListBean.getList().get(currentPosition + 1).getDetail_info().getPreservation_rate() : "-/-"));
            mRadarInfoList.add(carDepreciationList);

        } else {
            ArrayList<String> carStateList = new ArrayList<String>();
            carStateList.add("车况");
            carStateList.add("-/-");
            carStateList.add("-/-");
            mRadarInfoList.add(carStateList);

            ArrayList<String> carAgeList = new ArrayList<String>();
            carAgeList.add("车龄");
            carAgeList.add("-/-");
            carAgeList.add("-/-");
            mRadarInfoList.add(carAgeList);

            ArrayList<String> carMileageList = new ArrayList<String>();
            carMileageList.add("里程");
            carMileageList.add("-/-");
            carMileageList.add("-/-");
            mRadarInfoList.add(carMileageList);

            ArrayList<String> carDepreciationList = new ArrayList<String>();
            carDepreciationList.add("3年保值率");
            carDepreciationList.add("-/-");
            carDepreciationList.add("-/-");
            mRadarInfoList.add(carDepreciationList);
        }
        // The adapter is told the pair index before it redraws.
        mCompareRadarInfoAdapter.setCurrentCardPosition(currentPosition);
        mCompareRadarInfoAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the inspection-report section only when the shown reports may be compared; otherwise
     * the title, list and both dividers are hidden.
     */
    public final void setTestingInfoList() {
        if (null == mTestingInfoList) {
            mTestingInfoList = new ArrayList<CompareReportBean>();
            mCompareTestingAdapter = new CompareTestingAdapter(this, mTestingInfoList, this);
            lvTestingList.setAdapter(mCompareTestingAdapter);
        } else {
            mTestingInfoList.clear();
        }

        // Both reports must be non-null and at least one key_detail_items list non-null; the last
        // clause fails only when both lists are present and empty.
        if (null != compareListBean && null != compareListBean.getList() && (null != compareListBean.getList().get(currentPosition)
                || null != compareListBean.getList().get(currentPosition + 1)) && (null != compareListBean.getList().get(currentPosition).getReport()
                && null != compareListBean.getList().get(currentPosition + 1).getReport()) && (null != compareListBean.getList().get(currentPosition).getReport().getKey_detail_items()
                || null != compareListBean.getList().get(currentPosition + 1).getReport().getKey_detail_items()) && (null == compareListBean.getList().get(currentPosition).getReport().getKey_detail_items() || compareListBean.getList().get(currentPosition).getReport().getKey_detail_items().size() >= 1
                || null == compareListBean.getList().get(currentPosition + 1).getReport().getKey_detail_items() || compareListBean.getList().get(currentPosition + 1).getReport().getKey_detail_items().size() >= 1)) {
            String verString1 = compareListBean.getList().get(currentPosition).getReport().getVersion_code();
            String verString2 = compareListBean.getList().get(currentPosition + 1).getReport().getVersion_code();
            // Reports are put side by side only when both carry the same non-empty version code.
            // Example: codes "3" and "3" show both reports, while "3" and "4" or a missing code
            // hide the section.
            if (null != verString1 && null != verString2 && !"".equals(verString1) && !"".equals(verString2) && verString1.equals(verString2)) {
                tvTestingTitle.setVisibility(View.VISIBLE);
                lvTestingList.setVisibility(View.VISIBLE);
                tvDivTesting.setVisibility(View.VISIBLE);
                tv_testing_div.setVisibility(View.VISIBLE);
                mTestingInfoList.add(compareListBean.getList().get(currentPosition).getReport());
                mTestingInfoList.add(compareListBean.getList().get(currentPosition + 1).getReport());
                mCompareTestingAdapter.notifyDataSetChanged();
            } else {
                tvTestingTitle.setVisibility(View.GONE);
                lvTestingList.setVisibility(View.GONE);
                tvDivTesting.setVisibility(View.GONE);
                tv_testing_div.setVisibility(View.GONE);
            }
        } else {
            tvTestingTitle.setVisibility(View.GONE);
            lvTestingList.setVisibility(View.GONE);
            tvDivTesting.setVisibility(View.GONE);
            tv_testing_div.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the platform-service badges for each car of the pair; nothing changes when no list is
     * loaded. The certification badge shows when qa_type is non-empty and is styled with the
     * identification title (empty when null) for qa_type 5, 6 or 2, and hidden for any other
     * value.
     */
    public final void setPlatformService() {
        if (null != compareListBean && null != compareListBean.getList()) {
            if (null != compareListBean.getList().get(currentPosition).getDetail_info().getQa_type() && !"".equals(compareListBean.getList().get(currentPosition).getDetail_info().getQa_type())) {
                tvRenZhengLeft.setVisibility(View.VISIBLE);
                if ("5".equals(compareListBean.getList().get(currentPosition).getDetail_info().getQa_type())) {
                    tvRenZhengLeft.setText(compareListBean.getList().get(currentPosition).getDetail_info().getIdentification_title() == null ? "" : compareListBean.getList().get(currentPosition).getDetail_info().getIdentification_title());
                    tvRenZhengLeft.setTextColor(Color.parseColor("#e3c998"));
                    tvRenZhengLeft.setBackgroundResource(R.drawable.platform_service_identification_level_color2_bg);
                } else if ("6".equals(compareListBean.getList().get(currentPosition).getDetail_info().getQa_type())) {
                    tvRenZhengLeft.setText(compareListBean.getList().get(currentPosition).getDetail_info().getIdentification_title() == null ? "" : compareListBean.getList().get(currentPosition).getDetail_info().getIdentification_title());
                    tvRenZhengLeft.setTextColor(Color.parseColor("#afb6c5"));
                    tvRenZhengLeft.setBackgroundResource(R.drawable.platform_service_identification_level_color3_bg);
                } else if ("2".equals(compareListBean.getList().get(currentPosition).getDetail_info().getQa_type())) {
                    tvRenZhengLeft.setText(compareListBean.getList().get(currentPosition).getDetail_info().getIdentification_title() == null ? "" : compareListBean.getList().get(currentPosition).getDetail_info().getIdentification_title());
                    tvRenZhengLeft.setTextColor(Color.parseColor("#4aedbf"));
                    tvRenZhengLeft.setBackgroundResource(R.drawable.platform_service_identification_level_color4_bg);
                } else {
                    tvRenZhengLeft.setVisibility(View.GONE);
                }
                // The identification icon is fetched asynchronously and drawn 8 dp square at the
                // left of the badge; an empty icon URL clears any drawable left from the previous
                // pair.
                if (null != compareListBean.getList().get(currentPosition).getDetail_info().getIdentification_icon() && !"".equals(compareListBean.getList().get(currentPosition).getDetail_info().getIdentification_icon())) {

                        XImageLoader.getInstance.with(getApplicationContext()).asBitmap().load(compareListBean.getList().get(currentPosition).getDetail_info().getIdentification_icon()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource) {
                            Drawable drawable = new BitmapDrawable(resource);
                            drawable.setBounds(0, 0, ScreenUtils.dip2px(CompareActivity.this, 8), ScreenUtils.dip2px(CompareActivity.this, 8));//必须设置图片大小，否则不显示
                            tvRenZhengLeft.setCompoundDrawables(drawable, null, null, null);//图片添加在控件左边
                        }
                    });
                } else {
                    tvRenZhengLeft.setCompoundDrawables(null, null, null, null);
                }
            } else {
                tvRenZhengLeft.setVisibility(View.GONE);
            }
            // The condition badge shows only when is_good_ck equals "1"; null, empty or any other
            // value hides it.
            if (null != compareListBean.getList().get(currentPosition).getDetail_info() && null != compareListBean.getList().get(currentPosition).getDetail_info().getTags() && (null != compareListBean.getList().get(currentPosition).getDetail_info().getTags().getIs_good_ck() && !"".equals(compareListBean.getList().get(currentPosition).getDetail_info().getTags().getIs_good_ck()))) {
                if ("1".equals(compareListBean.getList().get(currentPosition).getDetail_info().getTags().getIs_good_ck())) {
                    tvCheKuangLeft.setVisibility(View.VISIBLE);
                } else {
                    tvCheKuangLeft.setVisibility(View.GONE);
                }
            } else {
                tvCheKuangLeft.setVisibility(View.GONE);
            }
            // The three-day badge follows the same rule with is_no_reason_back.
            if (null != compareListBean.getList().get(currentPosition).getDetail_info() && null != compareListBean.getList().get(currentPosition).getDetail_info().getTags() && (null != compareListBean.getList().get(currentPosition).getDetail_info().getTags().getIs_no_reason_back() && !"".equals(compareListBean.getList().get(currentPosition).getDetail_info().getTags().getIs_no_reason_back()))) {
                if ("1".equals(compareListBean.getList().get(currentPosition).getDetail_info().getTags().getIs_no_reason_back())) {
                    tvThreeDayLeft.setVisibility(View.VISIBLE);
                } else {
                    tvThreeDayLeft.setVisibility(View.GONE);
                }
            } else {
                tvThreeDayLeft.setVisibility(View.GONE);
            }
            // Must follow the three badge updates above because it reads their visibility: the
            // placeholder shows only when all three badges are gone.
            if (tvRenZhengLeft.getVisibility() == View.GONE && tvCheKuangLeft.getVisibility() == View.GONE && tvThreeDayLeft.getVisibility() == View.GONE) {
                tvNoDataLeft.setVisibility(View.VISIBLE);
            } else {
                tvNoDataLeft.setVisibility(View.GONE);
            }

            if (null != compareListBean.getList().get(currentPosition + 1).getDetail_info().getQa_type() && !"".equals(compareListBean.getList().get(currentPosition + 1).getDetail_info().getQa_type())) {
                tvRenZhengRight.setVisibility(View.VISIBLE);
                if ("5".equals(compareListBean.getList().get(currentPosition + 1).getDetail_info().getQa_type())) {
                    tvRenZhengRight.setText(compareListBean.getList().get(currentPosition + 1).getDetail_info().getIdentification_title() == null ? "" : compareListBean.getList().get(currentPosition + 1).getDetail_info().getIdentification_title());
                    tvRenZhengRight.setTextColor(Color.parseColor("#e3c998"));
                    tvRenZhengRight.setBackgroundResource(R.drawable.platform_service_identification_level_color2_bg);
                } else if ("6".equals(compareListBean.getList().get(currentPosition + 1).getDetail_info().getQa_type())) {
                    tvRenZhengRight.setText(compareListBean.getList().get(currentPosition + 1).getDetail_info().getIdentification_title() == null ? "" : compareListBean.getList().get(currentPosition + 1).getDetail_info().getIdentification_title());
                    tvRenZhengRight.setTextColor(Color.parseColor("#afb6c5"));
                    tvRenZhengRight.setBackgroundResource(R.drawable.platform_service_identification_level_color3_bg);
                } else if ("2".equals(compareListBean.getList().get(currentPosition + 1).getDetail_info().getQa_type())) {
                    tvRenZhengRight.setText(compareListBean.getList().get(currentPosition + 1).getDetail_info().getIdentification_title() == null ? "" : compareListBean.getList().get(currentPosition + 1).getDetail_info().getIdentification_title());
                    tvRenZhengRight.setTextColor(Color.parseColor("#4aedbf"));
                    tvRenZhengRight.setBackgroundResource(R.drawable.platform_service_identification_level_color4_bg);
                } else {
                    tvRenZhengRight.setVisibility(View.GONE);
                }
                if (null != compareListBean.getList().get(currentPosition + 1).getDetail_info().getIdentification_icon() && !"".equals(compareListBean.getList().get(currentPosition + 1).getDetail_info().getIdentification_icon())) {

                        XImageLoader.getInstance.with(getApplicationContext()).asBitmap().load(compareListBean.getList().get(currentPosition + 1).getDetail_info().getIdentification_icon()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource) {
                            Drawable drawable = new BitmapDrawable(resource);
                            drawable.setBounds(0, 0, ScreenUtils.dip2px(CompareActivity.this, 8), ScreenUtils.dip2px(CompareActivity.this, 8));//必须设置图片大小，否则不显示
                            tvRenZhengRight.setCompoundDrawables(drawable, null, null, null);//图片添加在控件左边
                        }
                    });
                } else {
                    tvRenZhengRight.setCompoundDrawables(null, null, null, null);
                }
            } else {
                tvRenZhengRight.setVisibility(View.GONE);
            }
            if (null != compareListBean.getList().get(currentPosition + 1).getDetail_info() && null != compareListBean.getList().get(currentPosition + 1).getDetail_info().getTags() && (null != compareListBean.getList().get(currentPosition + 1).getDetail_info().getTags().getIs_good_ck() && !"".equals(compareListBean.getList().get(currentPosition + 1).getDetail_info().getTags().getIs_good_ck()))) {
                if ("1".equals(compareListBean.getList().get(currentPosition + 1).getDetail_info().getTags().getIs_good_ck())) {
                    tvCheKuangRight.setVisibility(View.VISIBLE);
                } else {
                    tvCheKuangRight.setVisibility(View.GONE);
                }
            } else {
                tvCheKuangRight.setVisibility(View.GONE);
            }
            if (null != compareListBean.getList().get(currentPosition + 1).getDetail_info() && null != compareListBean.getList().get(currentPosition + 1).getDetail_info().getTags() && (null != compareListBean.getList().get(currentPosition + 1).getDetail_info().getTags().getIs_no_reason_back() && !"".equals(compareListBean.getList().get(currentPosition + 1).getDetail_info().getTags().getIs_no_reason_back()))) {
                if ("1".equals(compareListBean.getList().get(currentPosition + 1).getDetail_info().getTags().getIs_no_reason_back())) {
                    tvThreeDayRight.setVisibility(View.VISIBLE);
                } else {
                    tvThreeDayRight.setVisibility(View.GONE);
                }
            } else {
                tvThreeDayRight.setVisibility(View.GONE);
            }
            if (tvRenZhengRight.getVisibility() == View.GONE && tvCheKuangRight.getVisibility() == View.GONE && tvThreeDayRight.getVisibility() == View.GONE) {
                tvNoDataRight.setVisibility(View.VISIBLE);
            } else {
                tvNoDataRight.setVisibility(View.GONE);
            }
            // The whole section, title and divider included, is hidden only when both cars show
            // the placeholder.
            if (tvNoDataLeft.getVisibility() == View.VISIBLE && tvNoDataRight.getVisibility() == View.VISIBLE) {
                tvPlatformTitle.setVisibility(View.GONE);
                rl_platform.setVisibility(View.GONE);
                tvDivPlatform.setVisibility(View.GONE);
            } else {
                tvPlatformTitle.setVisibility(View.VISIBLE);
                rl_platform.setVisibility(View.VISIBLE);
                tvDivPlatform.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the highlight-feature section for the current pair, creating the adapter and its two
     * lists on the first call and refilling them in place later.
     */
    public final void setBrightSpot() {
        if (null == mBrightInfoList) {
            mBrightTypeList = new ArrayList<List<CompareConfigTypeBean>>();
            mBrightInfoList = new ArrayList<List<CompareConfigFeatureBean>>();
            mCompareBrightAdapter = new CompareBrightAdapter(this, mBrightTypeList, mBrightInfoList);
            lvBrightList.setAdapter(mCompareBrightAdapter);
        } else {
            mBrightInfoList.clear();
            mBrightTypeList.clear();
        }

        // Passes when at least one car has a config_type list and the two lists are not both
        // present and empty; otherwise the section is hidden.
        if (null != compareListBean && null != compareListBean.getList() && (null != compareListBean.getList().get(currentPosition)
                || null != compareListBean.getList().get(currentPosition + 1)) && (null != compareListBean.getList().get(currentPosition).getConfig_type()
                || null != compareListBean.getList().get(currentPosition + 1).getConfig_type()) && (null == compareListBean.getList().get(currentPosition).getConfig_type() || compareListBean.getList().get(currentPosition).getConfig_type().size() >= 1
                || null == compareListBean.getList().get(currentPosition + 1).getConfig_type() || compareListBean.getList().get(currentPosition + 1).getConfig_type().size() >= 1)) {
            // Java precedence groups this as (both feature lists null) or (both non-null and
            // empty); either way there is nothing to highlight. One null and one empty list does
            // not match, so the section still shows.
            if (null == compareListBean.getList().get(currentPosition).getConfig_feature() && null == compareListBean.getList().get(currentPosition + 1).getConfig_feature() || (null != compareListBean.getList().get(currentPosition).getConfig_feature() && compareListBean.getList().get(currentPosition).getConfig_feature().size() < 1) && (null != compareListBean.getList().get(currentPosition + 1).getConfig_feature() && compareListBean.getList().get(currentPosition + 1).getConfig_feature().size() < 1)) {
                tvBrightTitle.setVisibility(View.GONE);
                lvBrightList.setVisibility(View.GONE);
                tvBrightDiv.setVisibility(View.GONE);
                tvDivBright.setVisibility(View.GONE);
            } else {
                tvBrightTitle.setVisibility(View.VISIBLE);
                lvBrightList.setVisibility(View.VISIBLE);
                tvBrightDiv.setVisibility(View.VISIBLE);
                tvDivBright.setVisibility(View.VISIBLE);
                int leftSize = (null != compareListBean.getList().get(currentPosition) && null != compareListBean.getList().get(currentPosition).getConfig_type() ? compareListBean.getList().get(currentPosition).getConfig_type().size() : 0);
                int rightSize = (null != compareListBean.getList().get(currentPosition + 1) && null != compareListBean.getList().get(currentPosition + 1).getConfig_type() ? compareListBean.getList().get(currentPosition + 1).getConfig_type().size() : 0);
                // One type list serves both columns: an empty side defers to the other, otherwise
                // the longer list wins and ties go left. Example: left 3 and right 5 picks the
                // right list; left 4 and right 4 picks the left.
                if (leftSize == 0) {
                    mBrightTypeList.add(compareListBean.getList().get(currentPosition + 1).getConfig_type());
                } else if (rightSize == 0) {
                    mBrightTypeList.add(compareListBean.getList().get(currentPosition).getConfig_type());
                } else if (leftSize >= rightSize) {
                    mBrightTypeList.add(compareListBean.getList().get(currentPosition).getConfig_type());
                } else {
                    mBrightTypeList.add(compareListBean.getList().get(currentPosition + 1).getConfig_type());
                }
                mBrightInfoList.add(compareListBean.getList().get(currentPosition).getConfig_feature());
                mBrightInfoList.add(compareListBean.getList().get(currentPosition + 1).getConfig_feature());
                // Car ids are only updated when detail info exists, so a side without it keeps the
                // id from an earlier pair.
                if (null != compareListBean.getList().get(currentPosition).getDetail_info()) {
                    mCompareBrightAdapter.setLeftCarId(compareListBean.getList().get(currentPosition).getDetail_info().getCarid());
                }
                if (null != compareListBean.getList().get(currentPosition + 1).getDetail_info()) {
                    mCompareBrightAdapter.setRightCarId(compareListBean.getList().get(currentPosition + 1).getDetail_info().getCarid());
                }
                mCompareBrightAdapter.notifyDataSetChanged();
            }
        } else {
            tvBrightTitle.setVisibility(View.GONE);
            lvBrightList.setVisibility(View.GONE);
            tvBrightDiv.setVisibility(View.GONE);
            tvDivBright.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one 5 dp square grey dot; its side margins are 5 raw pixels, not dp.
     */
    public final View generateDotsView() {
        View view = new View(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp2px(5), dp2px(5));
        params.setMargins(5, 0, 5, 0);
        view.setLayoutParams(params);
        view.setBackground(getResources().getDrawable(R.drawable.shape_grey_dot));
        return view;
    }

    /**
     * Fills the size rows for both cars. upateParamsInfoValue writes into shared fields, so the
     * left views are set before it runs again for the right car.
     */
    public final void setParamsInfo() {
        if (null != compareListBean && null != compareListBean.getList()) {
            if (null != compareListBean.getList().get(currentPosition) && null != compareListBean.getList().get(currentPosition).getCar_size()) {
                upateParamsInfoValue(compareListBean.getList().get(currentPosition).getCar_size());
                tvInfoTitleLeft.setText(infoTitle);
                tvCarInfoLengthLeft.setText(length);
                tvCarInfoWidthLeft.setText(width);
                tvCarInfoHeightLeft.setText(height);
                tvCarInfoPreLeft.setText(pre);
                tvCarInfoLastLeft.setText(last);
                tvCarInfoZhoujuLeft.setText(zhouju);
            } else {
                // An empty list resets the labels to their bare prefixes, so the views read, for
                // example, "长：-/-".
                upateParamsInfoValue(new ArrayList<CompareCarSizeBean>());
                tvInfoTitleLeft.setText(infoTitle + "-/-");
                tvCarInfoLengthLeft.setText(length + "-/-");
                tvCarInfoWidthLeft.setText(width + "-/-");
                tvCarInfoHeightLeft.setText(height + "-/-");
                tvCarInfoPreLeft.setText(pre + "-/-");
                tvCarInfoLastLeft.setText(last + "-/-");
                tvCarInfoZhoujuLeft.setText(zhouju + "-/-");
            }

            if (null != compareListBean.getList().get(currentPosition + 1) && null != compareListBean.getList().get(currentPosition + 1).getCar_size()) {
                upateParamsInfoValue(compareListBean.getList().get(currentPosition + 1).getCar_size());
                tvInfoTitleRight.setText(infoTitle);
                tvCarInfoLengthRight.setText(length);
                tvCarInfoWidthRight.setText(width);
                tvCarInfoHeightRight.setText(height);
                tvCarInfoPreRight.setText(pre);
                tvCarInfoLastRight.setText(last);
                tvCarInfoZhoujuRight.setText(zhouju);
            } else {
                upateParamsInfoValue(new ArrayList<CompareCarSizeBean>());
                tvInfoTitleRight.setText(infoTitle + "-/-");
                tvCarInfoLengthRight.setText(length + "-/-");
                tvCarInfoWidthRight.setText(width + "-/-");
                tvCarInfoHeightRight.setText(height + "-/-");
                tvCarInfoPreRight.setText(pre + "-/-");
                tvCarInfoLastRight.setText(last + "-/-");
                tvCarInfoZhoujuRight.setText(zhouju + "-/-");
            }
        } else {
            // Without data the labels are used as they currently stand, with "-/-" appended.
            tvInfoTitleLeft.setText(infoTitle + "-/-");
            tvCarInfoLengthLeft.setText(length + "-/-");
            tvCarInfoWidthLeft.setText(width + "-/-");
            tvCarInfoHeightLeft.setText(height + "-/-");
            tvCarInfoPreLeft.setText(pre + "-/-");
            tvCarInfoLastLeft.setText(last + "-/-");
            tvCarInfoZhoujuLeft.setText(zhouju + "-/-");

            tvInfoTitleRight.setText(infoTitle + "-/-");
            tvCarInfoLengthRight.setText(length + "-/-");
            tvCarInfoWidthRight.setText(width + "-/-");
            tvCarInfoHeightRight.setText(height + "-/-");
            tvCarInfoPreRight.setText(pre + "-/-");
            tvCarInfoLastRight.setText(last + "-/-");
            tvCarInfoZhoujuRight.setText(zhouju + "-/-");
        }
    }

    /**
     * Resets every label to its bare prefix, then appends values by trimmed cid: 236 fills the
     * title, 8 length, 9 width, 10 height, 11 wheelbase, 12 front track and 13 rear track; blank
     * values append "-/-" and other cids are ignored. Example: cid " 8 " with value 4800 gives
     * "长：4800". A cid that appears twice is appended twice, giving "长：48004800". A null cid throws
     * on trim.
     */
    public final void upateParamsInfoValue(List<CompareCarSizeBean> carSizeBean) {
        infoTitle = "";
        length = "长：";
        width = "宽：";
        height = "高：";
        pre = "前轮距：";
        last = "后轮距：";
        zhouju = "轴距：";
        for (CompareCarSizeBean carSizeTemp : carSizeBean) {
            if ("236".equals(carSizeTemp.getCid().trim())) {
                infoTitle += (null != carSizeTemp.getValue() && !"".equals(carSizeTemp.getValue().trim()) ? carSizeTemp.getValue() : "-/-");
            }
            if (("8").equals(carSizeTemp.getCid().trim())) {
                length += (null != carSizeTemp.getValue() && !"".equals(carSizeTemp.getValue().trim()) ? carSizeTemp.getValue() : "-/-");
            }
            if (("9").equals(carSizeTemp.getCid().trim())) {
                width += (null != carSizeTemp.getValue() && !"".equals(carSizeTemp.getValue().trim()) ? carSizeTemp.getValue() : "-/-");
            }
            if (("10").equals(carSizeTemp.getCid().trim())) {
                height += (null != carSizeTemp.getValue() && !"".equals(carSizeTemp.getValue().trim()) ? carSizeTemp.getValue() : "-/-");
            }
            if (("12").equals(carSizeTemp.getCid().trim())) {
                pre += (null != carSizeTemp.getValue() && !"".equals(carSizeTemp.getValue().trim()) ? carSizeTemp.getValue() : "-/-");
            }
            if (("13").equals(carSizeTemp.getCid().trim())) {
                last += (null != carSizeTemp.getValue() && !"".equals(carSizeTemp.getValue().trim()) ? carSizeTemp.getValue() : "-/-");
            }
            if (("11").equals(carSizeTemp.getCid().trim())) {
                zhouju += (null != carSizeTemp.getValue() && !"".equals(carSizeTemp.getValue().trim()) ? carSizeTemp.getValue() : "-/-");
            }
        }
    }

    /**
     * Converts dp to px, rounding to the nearest pixel: 5 dp at density 2.75 is 13.75 + 0.5 =
     * 14.25, truncated to 14.
     */
    public final int dp2px(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Deletes the card at index data, which must be below the passed car list size. When the card
     * is one of the last two, both strips first scroll to size - 3 and the removal waits 300 ms.
     * Example: with 5 cars, deleting index 3 scrolls to 2 and removes after the delay; deleting
     * index 1 removes at once.
     */
    @Override
    public void onDeleteClick(int data) {
        if (compareCarSourceList.size() > data) {
            if (data >= compareCarSourceList.size() - 2) {
                recyclerview_content.scrollToPosition(compareCarSourceList.size() - 3);
                recyclerview_icon.scrollToPosition(compareCarSourceList.size() - 3);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeData(data);
                    }
                }, 300);
            } else {
                removeData(data);
            }
            // The dot for the deleted card is removed at once, even when the card removal itself
            // (which selects the pair again) is delayed.
            dots_ll.removeViewAt(data);
        }
    }

    /**
     * Opens chat for the tapped car and logs it with rank data + 1, so index 0 is reported as rank
     * 1.
     */
    @Override
    public void onItemConsultingClick(int data) {
        toChatActivity(data, compareListBean.getList().get(data));
        SSEventUtils.sendGetOnEventUxinUrl("c", "im_compare_result#carid=" + compareListBean.getList().get(data).getDetail_info().getCarid() + "/rank=" + (data + 1) + "/type=" + compareListBean.getList().get(data).getDetail_info().getIs_zg_car(), null, null, getPid(), true);
    }
    /**
     * Only logs an appointment-entrance event for the tapped car; no screen is opened here.
     */
    @Override
    public void onItemAppointmentClick(int data) {
        SSEventUtils.sendGetOnEventUxinUrl("c", "appointment_entrance#carid=" + compareListBean.getList().get(data).getDetail_info().getCarid() + "/button=14", getPid());
    }

    /**
     * Opens the tapped car's detail page and logs the click with its 1-based rank.
     */
    @Override
    public void onItemClick(int data) {
        skip2DetailActivity(compareListBean.getList().get(data));
        SSEventUtils.sendGetOnEventUxinUrl("c", "car_click_compare_result#carid=" + compareListBean.getList().get(data).getDetail_info().getCarid() + "/rank=" + (data + 1) + "/type=" + compareListBean.getList().get(data).getDetail_info().getIs_zg_car(), null, null, getPid(), true);
    }

    /**
     * Does nothing when the bean or its detail info is null; otherwise routes to car detail with
     * the car id and this page's pid.
     */
    public final void skip2DetailActivity(CompareListBean.CompareDataBean compareDataBean) {
        if (null == compareDataBean || null == compareDataBean.getDetail_info()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("car_id", compareDataBean.getDetail_info().getCarid());
        intent.putExtra("from_pid", getPid());

        XRouterUtil xRouterUtil = XRouterUtil.factory(this, XRouterConstant.getUri("carDetail", "/carDetail"), intent);
        xRouterUtil.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_none);
        xRouterUtil.start();
    }

    /**
     * Starts an IM session about one car through the ease_notify service; when no such service is
     * registered nothing happens. The greeting holds the car name, mileage, price and a detail
     * link built as imItemUrl/<hashed city id>/che<carid>.html, so car 123 ends in /che123.html.
     */
    public final void toChatActivity(int i, CompareListBean.CompareDataBean compareDataBeanRight) {
        String carName = compareDataBeanRight.getDetail_info().getCarserie() + " " + compareDataBeanRight.getDetail_info().getCarname();//车型名
        String carPic = compareDataBeanRight.getDetail_info().getCarimg();//车型缩略图
        // Swaps the _18.jpg suffix for _19.jpg when present; other image URLs pass unchanged.
        if (null != carPic && carPic.contains("_18.jpg")) {
            carPic = carPic.replace("_18.jpg", "_19.jpg");
        }
        String carUrl = Global.urlConfig.imItemUrl() + "/" + hashidCityId(compareDataBeanRight.getDetail_info().getCityid()) + "/che" + compareDataBeanRight.getDetail_info().getCarid() + ".html";//带有参数的车源详情地址
        String textMessage = "您好，我在优信二手车看到您发的【" + carName + "】，行驶【" + compareDataBeanRight.getDetail_info().getMileage() + "】，售价【" + compareDataBeanRight.getDetail_info().getPrice() + "】很感兴趣，我想了解一下车的情况。\n" + carUrl;

        Map<String, String> map = new ArrayMap<>();
        map.put("textmessage", textMessage);
        map.put("userid", compareDataBeanRight.getIm_info().getUsername());
        map.put("to_skill", compareDataBeanRight.getIm_info().getIm_is_ext());
        map.put("skill_name", compareDataBeanRight.getIm_info().getIm_is_ext_queuename());

        map.put("carid", compareDataBeanRight.getDetail_info().getCarid());
        map.put("is_zg_car", compareDataBeanRight.getDetail_info().getIs_zg_car());
        map.put("purchase", compareDataBeanRight.getDetail_info().getIs_zg_car());


        map.put("carname", carName);
        // Pairs the year derived from the registration date with the mileage and its 公里 unit,
        // separated by " | ".
        map.put("yeaermilege", TimeUtils.changeDateToYear(compareDataBeanRight.getDetail_info().getCarnotime()) + " | " + compareDataBeanRight.getDetail_info().getMileage() + "公里");
        // The down-payment price is appended after a space only when it is non-empty.
        if (TextUtils.isEmpty(compareDataBeanRight.getDetail_info().getShoufu_price())) {
            map.put("pricer", compareDataBeanRight.getDetail_info().getPrice());
        } else {
            map.put("pricer", compareDataBeanRight.getDetail_info().getPrice() + " " + compareDataBeanRight.getDetail_info().getShoufu_price());
        }
        map.put("isshowcarpic", "1");
        map.put("carpic", carPic);                   //车源大图地址
        map.put("origin", "CompareActivity");
        if(null != Router.getService(IEaseNotify.class, "ease_notify")){
            Router.getService(IEaseNotify.class, "ease_notify").startHXFromVehicleDetail(this, map, new LoginListener() {
                @Override
                public void onLoginIMSuccess() {
                    // After IM login succeeds, logs the chat with entry i looked up again in
                    // compareListBean, its 1-based rank and the user's mobile number.
                    String params = "im_infor_compare_result#carid=" + compareListBean.getList().get(i).getDetail_info().getCarid() + "/rank=" + (i + 1) + "/tel_num=" + UserUtils.getUserInfo().getMobile() + "/type=" + compareListBean.getList().get(i).getDetail_info().getIs_zg_car();
                    if (!"".equals(params)) {
                        SSEventUtils.sendGetOnEventUxinUrl("c", params, null, null, "u2_139", true);
                    }
                }
            });
        }
    }

    /**
     * Encodes a numeric city id with Hashids for the chat link; an empty id gives an empty string,
     * and a non-numeric id makes Long.parseLong throw.
     */
    public final String hashidCityId(String cityId) {
        return !TextUtils.isEmpty(cityId) ? new Hashids().encode(Long.parseLong(cityId)) : "";
    }

    /**
     * Drops the card from the adapter, then forces a full refresh of the pair.
     */
    public final void removeData(int position) {
        mCompareCardAdapter.removeData(position);
        // The pair is selected again among the cars left, so the modules below drop the deleted
        // car; deleting from the last pair moves it back one card.
        lastPosition = -1;
        // Resetting both markers defeats the early returns in onItemSelect and loadingH5Page,
        // which would otherwise skip an unchanged index.
        currentLoadH5Position = -1;
        // Clamp example: with 4 entries left and currentPosition 3, min(3, 2) selects 2, so the
        // pair becomes the last two cards.
        onItemSelect(Math.min(currentPosition, compareListBean.getList().size() - 2));
    }

    /**
     * Selects the pair starting at position, which must be at most the list size minus 2 because
     * currentPosition + 1 is read throughout. Selecting the same index again returns early, after
     * clearing the shared check-report picture.
     */
    @Override
    public void onItemSelect(int position) {
        currentPosition = position;
        CommonGlobal.mCheckReportTopPicture = null;
        if (lastPosition != currentPosition) {
            lastPosition = currentPosition;
        } else {
            return;
        }
        // Preloads both cars' images with _18.jpg swapped for _19.jpg; they land in
        // mCurrentLeftBitmap and mCurrentRightBitmp when ready and are used by the inspection item
        // clicks.
        if (!TextUtils.isEmpty(compareListBean.getList().get(currentPosition).getDetail_info().getCarimg())) {
            ImageOptions<Bitmap> imageOptions = XImageLoader.getInstance.with(getApplicationContext()).asBitmap().load(compareListBean.getList().get(currentPosition).getDetail_info().getCarimg().replace("_18.jpg", "_19.jpg"));
            imageOptions.dontAnimate();
            imageOptions.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource) {
                    mCurrentLeftBitmap = resource;
                }
            });
        }
        if (!TextUtils.isEmpty(compareListBean.getList().get(currentPosition + 1).getDetail_info().getCarimg())) {
            ImageOptions<Bitmap> imageOptions = XImageLoader.getInstance.with(getApplicationContext()).asBitmap().load(compareListBean.getList().get(currentPosition + 1).getDetail_info().getCarimg().replace("_18.jpg", "_19.jpg"));
            imageOptions.dontAnimate();
            imageOptions.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource) {
                    mCurrentRightBitmp = resource;
                }
            });
        }
        // Turns nested scrolling back on; the scroll listeners turn it off when a scroll event
        // arrives while idle.
        setRecycleViewScrollingEnabled(true);
        // 延迟刷新下方各模块数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each module reads currentPosition when this task runs, not when it was posted,
                // so a quick second selection refreshes with the newer pair.
                setRadarData();
                setDotsViewDisplay();
                setRadarInfoList();
                setTestingInfoList();
                setPlatformService();
                setBrightSpot();
                setParamsInfo();

                loadingH5Page();
            }
        }, 300);
        // Exposure event for both cars with 1-based ranks; currentPosition 0 sends p#1 for the
        // left car and p#2 for the right, separated by ';'.
        SSEventUtils.sendGetOnEventUxinUrl("e", "", "car_compare_result_expo", "p#" + (currentPosition + 1) + ",c#" + compareListBean.getList().get(currentPosition).getDetail_info().getCarid() + ",type#" + compareListBean.getList().get(currentPosition).getDetail_info().getIs_zg_car() + ";" + "p#" + (currentPosition + 2) + ",c#" + compareListBean.getList().get(currentPosition + 1).getDetail_info().getCarid() + ",type#" + compareListBean.getList().get(currentPosition + 1).getDetail_info().getIs_zg_car(), getPid());
    }

    /**
     * Enlarges the two dots of the current pair and shrinks the rest, skipping indexes that have
     * no dot view. Example: currentPosition 2 with 5 cars makes dots 2 and 3 big.
     */
    public final void setDotsViewDisplay() {
        for (int i = 0; i < compareListBean.getList().size(); i++) {
            if (i == currentPosition || i == currentPosition + 1) {
                if (null != dots_ll.getChildAt(i)) {
                    dots_ll.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.shape_grey_dot_big));
                }
            } else {
                if (null != dots_ll.getChildAt(i)) {
                    dots_ll.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.shape_grey_dot));
                }
            }
        }
    }

    /**
     * Applies to both strips together so their nested scrolling setting never differs.
     */
    public final void setRecycleViewScrollingEnabled(boolean isScroll) {
        recyclerview_icon.setNestedScrollingEnabled(isScroll);
        recyclerview_content.setNestedScrollingEnabled(isScroll);
    }

    /**
     * Switches between the overview (index 0) and the H5 parameter tab (index 1), and sets whether
     * web loads show the loading overlay. The tab event is sent only when the index changes, with
     * the tab reported as 1 or 2.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_all_compare) {
            currentTabIndex = 0;
            isShowWebLoading = false;
            setTabDisplay(currentTabIndex);
            // tab切换事件
            if (currentTabIndex != lastTabIndex) {
                lastTabIndex = currentTabIndex;
                switchCompareEvent(1);
            }
        } else if (i == R.id.tv_params_compare) {
            currentTabIndex = 1;
            isShowWebLoading = true;
            setTabDisplay(currentTabIndex);
            // tab切换事件
            if (currentTabIndex != lastTabIndex) {
                lastTabIndex = currentTabIndex;
                switchCompareEvent(2);
            }
        }
    }

    /**
     * 切换上部的Tab事件统计
     */
    public final void switchCompareEvent(int tabIndex) {
        // Logs both car ids, their types and their 1-based ranks, e.g. rank=1,2 for
        // currentPosition 0; nothing is sent before data loads.
        if (null != compareListBean && null != compareListBean.getList()) {
            SSEventUtils.sendGetOnEventUxinUrl("c", "switch_compare#tab=" + tabIndex + "/carid=" + compareListBean.getList().get(currentPosition).getDetail_info().getCarid() + "," + compareListBean.getList().get(currentPosition + 1).getDetail_info().getCarid() + "/type=" + compareListBean.getList().get(currentPosition).getDetail_info().getIs_zg_car() + "," + compareListBean.getList().get(currentPosition + 1).getDetail_info().getIs_zg_car() + "/rank=" + (currentPosition + 1) + "," + (currentPosition + 2), null, null, getPid());
        }
    }

    /**
     * 设置Tab展示状态
     */
    public final void setTabDisplay(int tabIndex) {
        // The active tab gets the dark text and its indicator; the overview layout is visible only
        // on tab 0.
        if (tabIndex == 0) { // 总览
            tv_all_compare.setTextColor(Color.parseColor("#1b1b1b"));
            tv_params_compare.setTextColor(Color.parseColor("#999999"));

            tv_all_compare_indic.setVisibility(View.VISIBLE);
            tv_params_compare_indic.setVisibility(View.GONE);

            cl_all_compare_layout.setVisibility(View.VISIBLE);
        } else if (tabIndex == 1) { // 参数
            tv_params_compare.setTextColor(Color.parseColor("#1b1b1b"));
            tv_all_compare.setTextColor(Color.parseColor("#999999"));

            tv_params_compare_indic.setVisibility(View.VISIBLE);
            tv_all_compare_indic.setVisibility(View.GONE);

            cl_all_compare_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the radar chart for the current pair when at least one car has radar data. A side
     * without data is still passed as null, so the chart always receives two entries, left first.
     */
    public final void setRadarData() {
        if (null == compareListBean || null == compareListBean.getList()) {
            rvRadar.setVisibility(View.GONE);
            return;
        }
        if (null == compareListBean.getList().get(currentPosition) && null == compareListBean.getList().get(currentPosition + 1)) {
            rvRadar.setVisibility(View.GONE);
            return;
        }

        List<RadarBean> leftList = (null != compareListBean.getList().get(currentPosition) ? compareListBean.getList().get(currentPosition).getRadar_data() : null);
        List<RadarBean> rightList = (null != compareListBean.getList().get(currentPosition + 1) ? compareListBean.getList().get(currentPosition + 1).getRadar_data() : null);
        if (null == leftList && null == rightList) {
            rvRadar.setVisibility(View.GONE);
            return;
        }
        rvRadar.setVisibility(View.VISIBLE);

        List<List<RadarBean>> arrayList = new ArrayList<>();
        arrayList.add(leftList);
        arrayList.add(rightList);

        if (arrayList.size() < 1) {
            XinToast.makeText(CompareActivity.this, "数据错误，请退出后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Gradient pairs are passed in the same order as the data lists:
        // radialGradientValueAlternative first, then radialGradientValue.
        List<int[]> arrayLists = new ArrayList<>();
        arrayLists.add(radialGradientValueAlternative);
        arrayLists.add(radialGradientValue);

        rvRadar.setRadialGradientValueList(arrayLists);
        rvRadar.setDataList(arrayList);
    }

    /**
     * Creates fresh adapters and layout managers for both strips over the same compareListBean. It
     * runs inside the delayed task of onRequestListInfoSuccess, so the managers stay null until
     * then.
     */
    public final void setCompareCardData() {
        if (null != compareListBean && null != compareListBean.getList()) {
            mCompareCardIconAdapter = new CompareCardIconAdapter(compareListBean, this);
            mCompareLayoutIconManager = new CompareLayoutIconManager(config, this, this);
            mCompareCardAdapter = new CompareCardAdapter(compareListBean, this);
            mCompareLayoutManager = new CompareLayoutManager(config, this, this);
            recyclerview_icon.setLayoutManager(mCompareLayoutIconManager);
            recyclerview_icon.setAdapter(mCompareCardIconAdapter);
            recyclerview_content.setLayoutManager(mCompareLayoutManager);
            recyclerview_content.setAdapter(mCompareCardAdapter);

        }
    }

    // 记录卡片和Icon高度，两者都拿到后只重置一次折叠区域的高度
    @Override
    public void setItemHeight(int recylerview_content_height, int recylerview_icon_height) {
        // A height of 0 is ignored, so the two values can come from separate calls. Once both are
        // known the collapsing area is content + icon - 25 dp tall, with a negative bottom margin
        // equal to the content height. Example: content 600 px, icon 200 px and 25 dp as 75 px
        // give height 725 and bottomMargin -600.
        if (0 != recylerview_content_height) {
            this.recylerview_content_height = recylerview_content_height;
        }
        if (0 != recylerview_icon_height) {
            this.recylerview_icon_height = recylerview_icon_height;
        }
        if (isFirstResetRecylerIconViewHeight && this.recylerview_icon_height != 0 && this.recylerview_content_height != 0) {
            isFirstResetRecylerIconViewHeight = false;
            AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT,
                    this.recylerview_content_height + this.recylerview_icon_height - ScreenUtils.dip2px(this, 25));
            layoutParams.bottomMargin = -this.recylerview_content_height;
            collapsingToolbarLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * The tip type is ignored; every tips click shows the same dialog.
     */
    @Override
    public void onTipsClick(int type) {
        showTipsDialog();
    }

    /**
     * Built once at creation from invite_friend_tips_layout; touching outside does not close it,
     * and the tv_know button dismisses it.
     */
    public final void initTipsDialog() {
        tipsDialog = new Dialog(this, R.style.dialog);
        View view_tips = LayoutInflater.from(this).inflate(R.layout.invite_friend_tips_layout, null);
        TextView tvTitle = (TextView) view_tips.findViewById(R.id.tv_title);
        TextView tvButton = (TextView) view_tips.findViewById(R.id.tv_know);
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipsDialog.dismiss();
            }
        });
        tipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });

        tipsDialog.setContentView(view_tips);
        tipsDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Loads the H5 parameter page for the current pair unless that pair is already loaded, so the
     * web view does not reload while the selection has not moved. The URL is the compare-detail
     * base plus the current city id, the two car ids and os=android, e.g.
     * ?cityid=<city>&carids=101,102&os=android.
     */
    public final void loadingH5Page() {
        if (null == compareListBean || null == compareListBean.getList()) {
            return;
        }
        if (compareListBean.getList().size() < 2) {
            return;
        }
        if (currentLoadH5Position == currentPosition) {
            return;
        }

        currentLoadH5Position = currentPosition;

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(Global.urlConfig.url_car_source_compare_detail().getUrl());
        urlBuilder.append("?cityid=" + CityInfoProvider.getCityView(this).getCityid() + "&carids=");

        StringBuilder carIdBuilder = new StringBuilder();

        if(null != compareListBean.getList() && null != compareListBean.getList().get(currentPosition) && compareListBean.getList().get(currentPosition).getDetail_info() != null){
            carIdBuilder.append(compareListBean.getList().get(currentPosition).getDetail_info().getCarid()+",");
        }

        if(null != compareListBean.getList() && null != compareListBean.getList().get(currentPosition+1) && compareListBean.getList().get(currentPosition+1).getDetail_info() != null){
            carIdBuilder.append(compareListBean.getList().get(currentPosition+1).getDetail_info().getCarid()+",");
        }

        // Drops the trailing comma left by the last appended id.
        carIdBuilder.deleteCharAt(carIdBuilder.length()-1);
        urlBuilder.append(carIdBuilder).append("&os=android");

        wv_params_compare_view.loadUrl(urlBuilder.toString());
    }

    public final void showTipsDialog() {
        if (isFinishing()) return;
        if (tipsDialog != null) {
            tipsDialog.show();
        }
    }

    /**
     * isRefresh shows a white loading page that hides the content; false switches back to the
     * content page after 400 ms.
     */
    @Override
    public void showLoading(boolean isRefresh){
        if(isRefresh) {
            if(null != mStatusLayout){
                mStatusLayout.getLoadingView().setBackgroundColor(Color.parseColor("#ffffff"));
                mStatusLayout.setIsShowContentViewInLoadingValue(false);
                mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
            }
        } else {
            if(null != mStatusLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                    }
                }, 400);
            }
        }
    }

    /**
     * Stores the response and, with at least two entries, enables both tabs. The strips, dots and
     * card adapters are set up 300 ms later, while onItemSelect runs at once and schedules its own
     * 300 ms module refresh.
     */
    @Override
    public void onRequestListInfoSuccess(final CompareListBean compareListBean) {
        this.compareListBean = compareListBean;
        // With fewer than two entries there is no pair; the container is hidden and onItemSelect
        // is not called.
        if (null == compareListBean.getList() || compareListBean.getList().size() < 2) {
            vgContainer.setVisibility(View.GONE);
            XinToast.makeText(CompareActivity.this, "数据错误，请退出后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        vgContainer.setVisibility(View.VISIBLE);

        // 开启总览和参数对比
        tv_all_compare.setEnabled(true);
        tv_params_compare.setEnabled(true);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerview_icon.setVisibility(View.VISIBLE);
                recyclerview_content.setVisibility(View.VISIBLE);
                dots_ll.setVisibility(View.VISIBLE);

                // One dot per response entry, rebuilt from scratch so a second response does not
                // double the row.
                dots_ll.removeAllViews();
                for (int i = 0; i < compareListBean.getList().size(); i++) {
                    dots_ll.addView(generateDotsView());
                }
                // Dots are hidden when only two cars were passed, where the pair can't change; the
                // check uses the passed car list, not the response.
                if (compareCarSourceList.size() < 3) {
                    dots_ll.setVisibility(View.GONE);
                } else {
                    dots_ll.setVisibility(View.VISIBLE);
                }

                setCompareCardData();
            }
        }, 300);
        // On the first response lastPosition is still -1, so this selection is not skipped.
        onItemSelect(currentPosition);
    }

    /**
     * Hides both strips and the dots and shows the no-network page, whose reload button calls
     * requestData.
     */
    @Override
    public void onRequestListInfoFailure(String msg) {
        recyclerview_icon.setVisibility(View.GONE);
        recyclerview_content.setVisibility(View.GONE);
        dots_ll.setVisibility(View.GONE);
        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
    }

    /**
     * Replaces the presenter; it has to be a ComparePresenter or the cast fails.
     */
    @Override
    public void setPresenter(CompareContract.Presenter presenter) {
        mPresenter = (ComparePresenter) presenter;
    }

    /**
     * Caches picture data per car id for later check report launches; a repeated id replaces the
     * earlier list.
     */
    @Override
    public void onPictureOk(String carId, ArrayList<DetailModulePicBean> picData) {
        flewPicMap.put(carId, picData);
    }

    //跳转到参数对比H5页面
    public void onDetailBrightClick(View view) {
        // Opens the same compare-detail URL as loadingH5Page in the generic web view screen, with
        // a share button and the fixed title 参数对比, then logs it. The logged car ids are the
        // comma-joined ids, e.g. carid=101,102, with ranks currentPosition + 1 and currentPosition
        // + 2.
        if (null == compareListBean || null == compareListBean.getList()) {
            return;
        }
        if (compareListBean.getList().size() < 2) {
            return;
        }
        Intent intent = new Intent();
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(Global.urlConfig.url_car_source_compare_detail().getUrl());
        urlBuilder.append("?cityid=" + CityInfoProvider.getCityView(CompareActivity.this).getCityid() + "&carids=");

        StringBuilder carIdBuilder = new StringBuilder();

        if (null != compareListBean.getList() && null != compareListBean.getList().get(currentPosition) && compareListBean.getList().get(currentPosition).getDetail_info() != null) {
            carIdBuilder.append(compareListBean.getList().get(currentPosition).getDetail_info().getCarid() + ",");
        }

        if (null != compareListBean.getList() && null != compareListBean.getList().get(currentPosition + 1) && compareListBean.getList().get(currentPosition + 1).getDetail_info() != null) {
            carIdBuilder.append(compareListBean.getList().get(currentPosition + 1).getDetail_info().getCarid() + ",");
        }

        carIdBuilder.deleteCharAt(carIdBuilder.length() - 1);
        urlBuilder.append(carIdBuilder).append("&os=android");
        intent.putExtra("webview_goto_url", urlBuilder.toString());
        intent.putExtra("SHOW_SHARE_BUTTON", 1);
        intent.putExtra("webview_tv_title", "参数对比");

        intent.putExtra("webview_tv_constant_title", true);
        XRouterUtil xRouterUtil = XRouterUtil.factory(CompareActivity.this, XRouterConstant.getUri("webView", "/webView"), intent);
        xRouterUtil.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_none);
        xRouterUtil.start();
        SSEventUtils.sendGetOnEventUxinUrl("c", "collocation_compare_result#carid=" + carIdBuilder + "/rank=" + (currentPosition + 1) + "," + (currentPosition + 2) + "/type=" + compareListBean.getList().get(currentPosition).getDetail_info().getIs_zg_car() + "," + compareListBean.getList().get(currentPosition + 1).getDetail_info().getIs_zg_car(), null, null, getPid());
    }

    /**
     * Opens the inspection report for the left car: builds a DetailCarViewBean from its data with
     * an empty mobile, requests its pictures, starts the report screen at the tapped item, then
     * shares mCurrentLeftBitmap as the report's top picture.
     */
    @Override
    public void onLeftItemClick(int position) {
        testingInfoPosition = position;
        mCarDetailView = new DetailCarViewBean();

        String carid = "";
        String carName = "";
        String carimg = "";

        carid = compareListBean.getList().get(currentPosition).getDetail_info().getCarid();
        carName = compareListBean.getList().get(currentPosition).getDetail_info().getCarserie() + " " + compareListBean.getList().get(currentPosition).getDetail_info().getCarname();//车型名
        carimg = compareListBean.getList().get(currentPosition).getDetail_info().getCarimg();//车型缩略图
        if (null != carimg && carimg.contains("_18.jpg")) {
            carimg = carimg.replace("_18.jpg", "_19.jpg");
        }
        Pic_list pic_list = new Pic_list();
        pic_list.setPic(carimg);
        pic_list.setPic_src(carimg);

        mCarDetailView.setIs_zg_car(compareListBean.getList().get(currentPosition).getDetail_info().getIs_zg_car());
        mCarDetailView.setCarid(carid);
        mCarDetailView.setMobile("");
        mCarDetailView.setCarname(carName);
        mCarDetailView.setIs_baicheng(compareListBean.getList().get(currentPosition).getIs_baicheng());
        mCarDetailView.setIs_show_ask_price(compareListBean.getList().get(currentPosition).getIs_show_ask_price());
        mCarDetailView.setIs_show_online_chat(compareListBean.getList().get(currentPosition).getIs_show_online_chat());
        mCarDetailView.setIm_username(compareListBean.getList().get(currentPosition).getIm_info().getUsername());
        mCarDetailView.setIm_is_ext_queuename(compareListBean.getList().get(currentPosition).getIm_info().getIm_is_ext_queuename());
        mCarDetailView.setMileage(compareListBean.getList().get(currentPosition).getDetail_info().getMileage() + "公里");
        mCarDetailView.setRegist_date(compareListBean.getList().get(currentPosition).getDetail_info().getCarnotime());
        mCarDetailView.setPrice(compareListBean.getList().get(currentPosition).getDetail_info().getPrice());
        mCarDetailView.setPic(pic_list);


        // Pictures are requested before launching; toCheckReportActivity attaches them only if
        // onPictureOk has already cached this car id.
        mPresenter.requestPicture(getApplicationContext(), carid, "");

        toCheckReportActivity(testingInfoPosition);

        // Uses the bitmap loaded in onItemSelect; it stays null if that image has not arrived.
        CommonGlobal.mCheckReportTopPicture = mCurrentLeftBitmap;
        // button is the tapped item's 1-based index and rank the left car's 1-based position.
        SSEventUtils.sendGetOnEventUxinUrl("c", "examine_list_compare_result#button=" +(testingInfoPosition +1)+ "/carid="+ compareListBean.getList().get(currentPosition).getDetail_info().getCarid()+ "/rank=" + (currentPosition + 1) + "/type=" + compareListBean.getList().get(currentPosition).getDetail_info().getIs_zg_car(), null, null, getPid());

    }

    /**
     * Same as onLeftItemClick but for the right car at currentPosition + 1, sharing
     * mCurrentRightBitmp and logging rank currentPosition + 2.
     */
    @Override
    public void onRightItemClick(int position) {
        testingInfoPosition = position;
        mCarDetailView = new DetailCarViewBean();

        String carid = "";
        String carName = "";
        String carimg = "";

        carid = compareListBean.getList().get(currentPosition + 1).getDetail_info().getCarid();
        carName = compareListBean.getList().get(currentPosition + 1).getDetail_info().getCarserie() + " " + compareListBean.getList().get(currentPosition + 1).getDetail_info().getCarname();//车型名
        carimg = compareListBean.getList().get(currentPosition + 1).getDetail_info().getCarimg();//车型缩略图
        if (null != carimg && carimg.contains("_18.jpg")) {
            carimg = carimg.replace("_18.jpg", "_19.jpg");
        }
        Pic_list pic_list = new Pic_list();
        pic_list.setPic(carimg);
        pic_list.setPic_src(carimg);

        mCarDetailView.setIs_zg_car(compareListBean.getList().get(currentPosition + 1).getDetail_info().getIs_zg_car());
        mCarDetailView.setCarid(carid);
        mCarDetailView.setMobile("");
        mCarDetailView.setCarname(carName);
        mCarDetailView.setIs_baicheng(compareListBean.getList().get(currentPosition + 1).getIs_baicheng());
        mCarDetailView.setIs_show_ask_price(compareListBean.getList().get(currentPosition + 1).getIs_show_ask_price());
        mCarDetailView.setIs_show_online_chat(compareListBean.getList().get(currentPosition + 1).getIs_show_online_chat());
        mCarDetailView.setIm_username(compareListBean.getList().get(currentPosition + 1).getIm_info().getUsername());
        mCarDetailView.setIm_is_ext_queuename(compareListBean.getList().get(currentPosition + 1).getIm_info().getIm_is_ext_queuename());
        mCarDetailView.setMileage(compareListBean.getList().get(currentPosition + 1).getDetail_info().getMileage() + "公里");
        mCarDetailView.setRegist_date(compareListBean.getList().get(currentPosition + 1).getDetail_info().getCarnotime());
        mCarDetailView.setPrice(compareListBean.getList().get(currentPosition + 1).getDetail_info().getPrice());
        mCarDetailView.setPic(pic_list);


        mPresenter.requestPicture(getApplicationContext(), carid, "");

        toCheckReportActivity(testingInfoPosition);

        CommonGlobal.mCheckReportTopPicture = mCurrentRightBitmp;
        SSEventUtils.sendGetOnEventUxinUrl("c", "examine_list_compare_result#button=" +(testingInfoPosition +1)+"/carid="+compareListBean.getList().get(currentPosition + 1).getDetail_info().getCarid()+"/rank="+(currentPosition+2)+"/type=" + compareListBean.getList().get(currentPosition + 1).getDetail_info().getIs_zg_car(), null, null, getPid());

    }

    /**
     * Starts CheckReportActivity for mCarDetailView, so one of the item clicks must fill it first;
     * a quick repeat tap returns before anything happens. The intent carries the car id, cached
     * pictures if any, phone-call parameters, the bean as JSON, the starting item index and the
     * is_jinrong_tehui flag copied from this screen's own intent.
     */
    public final void toCheckReportActivity(int position) {
        if (fastClickUtils.isFastDoubleClick()){
            return;
        }
        Intent intent = new Intent(getThis(), CheckReportActivity.class);
        intent.putExtra("car_id", mCarDetailView.getCarid());
        if (flewPicMap.containsKey(mCarDetailView.getCarid())) {
            intent.putExtra("DetailModulePicBean", flewPicMap.get(mCarDetailView.getCarid()));
        }

        PhoneCallNeedParamBean phoneCallNeedParamBean = getPhoneCallNeedParam();
        intent.putExtra("phone_param", phoneCallNeedParamBean);
        String dateJson = U2Gson.getInstance().toJson(mCarDetailView);
        intent.putExtra("detail_car_view", dateJson);

        intent.putExtra("car_check_data_daohan_id", position);

        intent.putExtra("has_set_record_time", true);
        intent.putExtra("is_jinrong_tehui", getIntent().getBooleanExtra("is_jinrong_tehui", false));
        // Lets PhoneCallUtils add its ask-price extras from the same bean.
        PhoneCallUtils.constructToAskPriceIntent(intent, mCarDetailView);
        startActivityForResult(intent, 8001);

        SSEventUtils.sendGetOnEventUxinUrl("w", "examine_report_page#carid=" + mCarDetailView.getCarid(), "u2_45");
    }

    /**
     * Copies phone-call fields from mCarDetailView; is_zg_car is turned into a string, and the
     * dealer phone is set only when dealer data is present.
     */
    public final PhoneCallNeedParamBean getPhoneCallNeedParam() {
        PhoneCallNeedParamBean phoneCallNeedParamBean = new PhoneCallNeedParamBean();
        phoneCallNeedParamBean.setCarid(mCarDetailView.getCarid());
        phoneCallNeedParamBean.setMobile(mCarDetailView.getMobile());
        phoneCallNeedParamBean.setIs_zg_car(mCarDetailView.getIs_zg_car() + "");
        if (null != mCarDetailView.getDealer_data()) {
            phoneCallNeedParamBean.setDealerTel(mCarDetailView.getDealer_data().getTel());
        }
        return phoneCallNeedParamBean;
    }

    /**
     * Finishes without calling super and, like the top-bar back button, restores the shared
     * check-report picture.
     */
    @Override
    public void onBackPressed() {
        getThis().finish();
        CommonGlobal.mCheckReportTopPicture = mOriginalBitmap;
    }

    /**
     * Fixed page id sent with events and as from_pid to the car detail route.
     */
    @Override
    public String getPid() {
        return "u2_139";
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
