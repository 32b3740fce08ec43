/*
 * Shows a used-car check report. After the presenter delivers a CheckReportBean, parseReport
 * flattens its three-level item tree into adapter rows, builds one navigation tab per group and
 * records the first row of each group in groupStarts. Scrolling the list selects the matching tab.
 * When the report has a video, scrolling also shrinks or regrows the video area, moving the player
 * into a small window at zero height and back again. The VideoPlayController is created once in
 * bindVideoView and is then driven by adapter and player callbacks, many of which also send
 * statistics. initList must run before parseReport, which uses the adapter, and initVideo must run
 * after it, because it relies on hasVideoTime.
 */
package com.selvovel.u2market.checkreport;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.ContentFrameLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.videoplaylib.CheckVideoItemBean;
import com.solrino.usedcar.videoplaylib.PointDataBean;
import com.solrino.usedcar.videoplaylib.PlayRecordHelper;
import com.solrino.usedcar.videoplaylib.VideoFormatBean;
import com.solrino.usedcar.videoplaylib.VideoControlHelper;
import com.solrino.usedcar.videoplaylib.VideoPlayController;
import com.solrino.usedcar.videoplaylib.VideoPlayerView;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingDialog;
import com.selvovel.commonmodules.config.CityHelper;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.ResourceUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.StatUtils;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.modules.local.LocalDataManager;
import com.selvovel.u2market.R;
import com.selvovel.u2market.askprice.AskPriceDialog;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.bean.DotBean;
import com.selvovel.u2market.bean.KeyItemDetailBean;
import com.selvovel.u2market.bean.PhoneCallNeedParamBean;
import com.selvovel.u2market.bean.VideoFormat;
import com.selvovel.u2market.checker.CarChecker;
import com.selvovel.u2market.checker.CarStateChecker;
import com.selvovel.u2market.config.ApiConfig;
import com.selvovel.u2market.helper.AskPriceTracker;
import com.selvovel.u2market.helper.ConsultHelper;
import com.selvovel.u2market.helper.TrackHelper;
import com.selvovel.u2market.listener.ItemClickHelper;
import com.selvovel.u2market.vehicledetail.VehicleDetailHelper;
import com.selvovel.u2market.vehicledetail.usedcargallery.UsedCarGalleryActivity;
import com.selvovel.u2market.view.SmartVideoViewGroup;
import com.selvovel.xinplayer.callback.PlayerCallback;
import com.selvovel.xinplayer.manager.PlayerManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 报告 页面
 */
@NBSInstrumented
public class CheckReportActivity extends BaseActivity implements VideoPlayerView, VideoPlayerView.VideoPlayerListener, VideoPlayerView.VideoPlayerStateListener,VideoPlayerView.VideoPlayerCallback, VideoControlHelper.VideoControlListener, VideoPlayController.VideoPlayListener,CheckReportAdapter.GroupListener, ReportItemView.ReportItemListener,CheckReportView{

    @Override
    public Object getPageObject() {
        return getThis();
    }

    /**
     * 加载中隐藏内容区域，加载完成后显示
     */
    private void setContentHidden(boolean hidden) {
        // Hiding covers all three areas, but showing restores only the tabs and the bottom bar;
        // the video scroll area's visibility is set by parseReport, depending on whether the
        // report has a video.
        if (hidden) {
            videoScrollView.setVisibility(View.GONE);
            tabRootLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            tabRootLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
        // This check runs after both branches, so the bottom bar stays hidden for such cars even
        // when the content is shown.
        if (CarStateChecker.shouldHideBottom(carDetail)) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Its before and after hooks wrap each lifecycle call below, and it is also handed to the root
     * content view in onCreate.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();
    private ViewGroup videoContainer;
    private String videoPath;
    private VideoPlayController videoPlayer;

    /**
     * 电话咨询需要参数bean
     */
    private PhoneCallNeedParamBean phoneParam = null;

    private TextView titleText = null ;
    private LinearLayout bottomLayout = null;
    private LinearLayout tabRootLayout = null;
    private LinearLayout tabContainer = null;
    private RecyclerView recyclerView = null;
    private WrappedLinearLayoutManager layoutManager = null;
    private AskPriceDialog askPriceDialog = null;
    /**
     * 几个大组开始
     */
    private int[] groupStarts = null;
    /**
     * 各大组名称
     */
    private String[] groupNames = null;

    /**
     * 每个大组的视频时间
     */
    private int[] videoTimes = null;
    /**
     * Starts at 6 only until parseReport replaces it with the real group count; the scroll
     * listener and tab code both loop up to it.
     */
    private int groupCount = 6;
    /**
     * Holds a group type id read from the intent at first; parseReport replaces it with the
     * matching group index, or -1 when no group has that type.
     */
    private int targetGroup2 = -1;

    /**
     * firstVisibleTab and lastVisibleTab form the window of tab indexes treated as on screen;
     * selectTab slides this window and scrolls the tab bar to match.
     */
    private int firstVisibleTab = 0;
    private int lastVisibleTab = 0;

    private ArrayList<View> tabViews = new ArrayList<>();
    private List<CheckReportItem> itemList = null;
    private CheckReportAdapter adapter = null;
    private CheckReportBean reportBean = null;
    private String carId;
    private String categoryIds;
    private int askPrice = 0;
    /**
     * Not read or written anywhere else in this class.
     */
    private boolean flag = false;

    /**
     * 导航tab的HorizontalScrollView，用于滚动
     */
    private HorizontalScrollView tabScrollView = null;
    /**
     * 报告相关参数
     */
    private String serieId;
    private String cityId;

    /**
     * 视频参数
     */
    private ViewGroup videoViewGroup;
    private FrameLayout contentContainer;
    private ScrollView videoScrollView;
    private LinearLayout videoRootLayout;
    private LinearLayout videoLayout;
    private List<PointDataBean> pointDataList;
    private String thumbUrl;
    private List<VideoFormatBean> videoFormatList;
    private boolean finance = false;
    /**
     * playFrom and operationType are statistics codes: seekToSection sets playFrom to 4,
     * onPlayReset restores 3 and 1, and seek, drag and picture callbacks change operationType.
     */
    private int playFrom = 3;
    private long videoStartTime = 0L;
    private int operationType = 1;
    private long loadStartTime = 0L;
    private boolean seekByUser = false;
    private ImageView videoBackButton;
    private String askPriceIcon;
    private LoadingDialog statusView;
    private String carType;
    private int tabOffsetA = 0;
    private int tabOffsetB = 0;

    /**
     * Runs the same build sequence as setReportData whenever a message reaches it, without
     * checking the report for emptiness.
     */
    private final Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            initList();
            parseReport();
            initVideo();
            setContentHidden(false);
            statusView.hide();
        }
    };
    private TextView videoTitleName;
    private boolean pausedByUser = false;
    private RelativeLayout topSearchBar;
    private RelativeLayout videoTitleBar;
    private String carName;
    /**
     * True while the video area is at full size; the scroll listener flips it when the player
     * moves to or from the small window, so each switch happens once.
     */
    private boolean titleBarExpanded = true;
    /**
     * Set while the list's top row lies in the last group; in that state downward scrolling
     * shrinks the video and upward scrolling grows it.
     */
    private boolean subTabVisible = false;
    private SmartVideoViewGroup smallScreenView;
    private ImageView smallScreenDismiss;
    private ViewGroup normalScreenGroup;

    /**
     * 是否滚动过视频一次 及之后的
     */
    private boolean scrolledPastVideo = false;
    /**
     * 是否滚动中(未滚动到最底部或最顶部)
     */
    private boolean scrollTracking = false;
    /**
     * Becomes 1 once parseReport finds a third-level item with a non-negative video time under a
     * report video URL; nothing resets it to 0.
     */
    private int hasVideoTime = 0;
    private int pointCount = 0;
    private String firstPointName = "";
    /**
     * 当前选中项目
     */
    CheckReportItem selectedItem = null;
    private int itemIndex = 0;
    /**
     * Row counter value of the first highlighted third-level item; parseReport scrolls there in
     * preference to the group start.
     */
    private int firstTimeItem = -1;
    private int tabScrollOffset = 0;
    /**
     * currentVideoHeight shrinks and grows with scrolling between 0 and maxVideoHeight, which
     * parseReport sets to a 16:9 height for the screen width.
     */
    private int currentVideoHeight = 0;
    private int maxVideoHeight = 0;
    private int tabWidth = 0;
    private String carDetailJson;
    /**
     * 车辆详情相关
     */
    private CarDetailView carDetail;
    /**
     * 是否有车辆瑕疵区域
     */
    private boolean hasFlawItem = false;
    /**
     * 瑕疵类型id
     */
    private String flawTypeId;
    private boolean isZgCar = false;

    private boolean isLocalTakeLook = false;
    AskPriceTracker askPriceHelper = new AskPriceTracker();
    /**
     * -1 means no tab selected yet, so the first selectTab call always highlights a tab.
     */
    private int selectedTab = -1;
    private View selectedTabView;

    private ViewGroup smallVideoContainer;


    private CheckReportPresenter presenter;


    /**
     * Content stays hidden behind the loading view until the presenter answers through
     * setReportData or the no-data view is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        // initViews must run before setContentHidden, since it looks up the views that method
        // hides.
        setContentView(R.layout.activity_check_report);
        initViews();
        setContentHidden(true);

        statusView = new LoadingDialog(contentContainer,getLayoutInflater());
        statusView.initNoDataView(contentContainer, R.drawable.check_report_no_date_icon, "检测报告文件传输失败");
        statusView.showLoading();
        presenter = new CheckReportPresenter(this);
        // carId comes from the intent extras read in initViews.
        presenter.requestReport(carId);

        View view = findViewById(android.R.id.content);
        // The root view is a ContentFrameLayout only under the support library's layout, so other
        // roots are left untouched.
        if (view instanceof ContentFrameLayout) {
            ((ContentFrameLayout)view).b = instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
    }

    @Override
    protected void onResume() {
        if (instrumentation != null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();
        // Clearing pausedByUser before resuming marks the player as running again after onPause
        // paused it.
        if (videoPlayer != null) {
            pausedByUser = false;
            videoPlayer.resumePlay();
        }
        if (instrumentation != null) {
            instrumentation.onResumeAfter();
        }
    }

    @Override
    protected void onPause() {
        if (instrumentation != null) {
            instrumentation.onPauseBefore();
        }
        super.onPause();

        // The position is saved before pausing so bindVideoView can restore it the next time this
        // car's report opens.
        if (videoPlayer != null && videoPlayer.isInPlayState()) {
            // When the player reports state 6, 0 is stored instead, and bindVideoView skips a zero
            // record, so playback restarts from the beginning.
            if (videoPlayer.getCurrentState() == 6){
                PlayRecordHelper.saveRecordPosition(carId,Long.valueOf(0L));
            } else {
                PlayRecordHelper.saveRecordPosition(carId,Long.valueOf(videoPlayer.getCurrentPosition()));
            }
        }
        if (videoPlayer != null) {
            pausedByUser = true;
            videoPlayer.pausePlay();
        }

        if (instrumentation != null) {
            instrumentation.onPauseAfter();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
        }
        if (instrumentation != null) {
            instrumentation.onDestroy();
        }
    }

    /**
     * item点击回调
     * @param item
     */
    @Override
    public void onReportItemClick(ReportItemView.ReportItem item) {
    }


    public BaseActivity getThis() {
        return this;
    }

    public void initViews()
    {
        // The page depends on these extras; missing strings stay null and missing ints fall back
        // to -1.
        this.carId = getIntent().getStringExtra("car_id");
        this.askPriceIcon = getIntent().getStringExtra("asking_price_icon");
        this.serieId = getIntent().getStringExtra("serie_id2");
        this.cityId = getIntent().getStringExtra("city_id");
        this.carType = getIntent().getStringExtra("car_type");
        carName = getIntent().getStringExtra("car_name");
        targetGroup2 = getIntent().getIntExtra("car_check_data_daohan_id",-1);
        categoryIds = getIntent().getStringExtra("car_check_data_category_ids");
        askPrice = getIntent().getIntExtra("ask_price",-1);
        // The car detail JSON comes from ApiConfig.defaultValue, not from the intent; when that
        // value is empty, carDetail stays null and the checks on it below are skipped.
        carDetailJson = ApiConfig.defaultValue;
        hasFlawItem = getIntent().getBooleanExtra("car_check_flawitem",false);
        flawTypeId = getIntent().getStringExtra("car_typeflaw_id");
        isZgCar = getIntent().getBooleanExtra("is_zg_car",false);
        isLocalTakeLook = getIntent().getBooleanExtra("is_local_take_look",false);
        phoneParam = getIntent().getParcelableExtra("phone_param");
        finance = getIntent().getBooleanExtra("is_jinrong_tehui", false);
        if (!TextUtils.isEmpty(carDetailJson)) {
            carDetail = ApiConfig.jsonParser.fromJson(carDetailJson, CarDetailView.class);
        }

        if (carDetail != null) {
            // A parsed car detail overrides the ask_price extra, and initList shows the ask-price
            // button only when the value is 1.
            askPrice = carDetail.getIs_show_ask_price();
        }

        videoLayout = (LinearLayout) findViewById(R.id.videoll);
        videoScrollView = (ScrollView) findViewById(R.id.videosl);
        videoRootLayout = (LinearLayout) findViewById(R.id.videorootll);
        videoTitleBar = (RelativeLayout) findViewById(R.id.videotitle);
        titleText = (TextView) findViewById(R.id.tvTitle);
        tabContainer = (LinearLayout) findViewById(R.id.daohan);
        tabRootLayout = (LinearLayout) findViewById(R.id.daohanroot);
        tabScrollView = (HorizontalScrollView) findViewById(R.id.horizonscrollview);
        topSearchBar = (RelativeLayout) findViewById(R.id.relLayTopSearchBar);
        contentContainer = (FrameLayout) findViewById(R.id.flContainer);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomll);
        videoTitleName = (TextView) findViewById(R.id.videotitltname);
        videoBackButton = (ImageView) findViewById(R.id.imgVideoBtBack);
        videoViewGroup = (ViewGroup) findViewById(R.id.videoviewll);

        normalScreenGroup = (ViewGroup) findViewById(R.id.ll_normal_screen);
        smallScreenView = (SmartVideoViewGroup) findViewById(R.id.rl_small_screen);

        smallVideoContainer = (ViewGroup) findViewById(R.id.small_video);
        smallScreenDismiss = (ImageView) findViewById(R.id.small_screen_dismiss);
        smallScreenDismiss.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        findViewById(R.id.imgBtBack).setOnClickListener(this);
        findViewById(R.id.tvAskPrice).setOnClickListener(this);
        findViewById(R.id.tvPhoneConsult).setOnClickListener(this);
        // mutate() gives this view its own drawable state, so the zero alpha affects only this
        // bar; the scroll listener raises it toward 255 as the video shrinks.
        videoTitleBar.getBackground().mutate().setAlpha(0);
        videoBackButton.setOnClickListener(this);
        // 设置title 文字
        titleText.setText("检测报告");

    }

    /**
     * Adds 0.5 before truncating so that the result rounds; for example, 180 dp at density 3 gives
     * (int)(540.5) = 540 px.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (scale * dp + 0.5f);
    }

    /**
     * Checks only the children currently attached to the RecyclerView; for each child whose holder
     * reports 15, it scrolls by that child's top plus 180 dp.
     */
    private void scrollToFlawSection(RecyclerView recyclerView) {
        int size = recyclerView.getChildCount();
        for (int i=0;i<size;i++) {
            View view = recyclerView.getChildAt(i);
            if (view != null) {
                RecyclerView.ViewHolder holder = recyclerView.b(view);
                if (holder != null && holder.h() == 15) {
                    recyclerView.scrollBy(0, recyclerView.getChildAt(i).getTop() + dp2px(getThis(), 180.0F));
                }
            }
        }
    }

    /**
     * Creates the adapter with the still-null itemList; parseReport later fills it through
     * setItems, and it also uses this adapter for highlighting, so this method must run first.
     */
    public void initList(){

        TextView tvAskPrice = (TextView) findViewById(R.id.tvAskPrice);

        TextView tvPhoneConsult = (TextView) findViewById(R.id.tvPhoneConsult);

        // Only cars that pass both checks get the online-consult label; onClick applies the same
        // two checks to send the tap to the consult flow.
        if (CarChecker.isCheckReportCar(carDetail)&&CarChecker.isOnlineConsultCar(carDetail)) {
            tvPhoneConsult.setText("在线咨询");
        }

        // Without the ask-price button, the consult button fills the bar and gets the highlight
        // background with white text.
        if (askPrice==1) {
            tvAskPrice.setVisibility(View.VISIBLE);
            tvAskPrice.setText("我要优惠");

        } else {
            tvAskPrice.setVisibility(View.GONE);
            tvPhoneConsult.setBackgroundColor(ContextCompat.getColor(this,R.color.color_f85d00));
            tvPhoneConsult.setTextColor(Color.WHITE);
        }

        layoutManager = new WrappedLinearLayoutManager(this);
        layoutManager.b(1);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CheckReportAdapter(this, itemList, this, carId);
        adapter.setVideoPlayerView(this);
        adapter.setGroupListener(this);
        adapter.setItemListener(new ItemClickHelper.ItemClickListener() {
            @Override
            public void onItemClick(String pos) {
                // A tap opens the gallery only when the tag and the car detail JSON are both
                // non-empty; the JSON and brand and series names are passed along from carDetail.
                if (!TextUtils.isEmpty(pos) && !TextUtils.isEmpty(carDetailJson)) {

                    Intent intent = new Intent(getThis(), UsedCarGalleryActivity.class);
                    intent.putExtra("isTopPicRunGallery","mdist");
                    intent.putExtra("click_item_tag",pos);
                    Log.e("reportdev8988 "," checkreport pos = "+pos);
                    intent.putExtra("pic_list_title",carDetail.getBrandname()+" "+carDetail.getSerialname());
                    intent.putExtra("car_detail",carDetailJson);
                    startActivityWithAnim(intent,0,0);
                }
            }

            @Override
            public void onScrollToFlaw() {
                scrollToFlawSection(recyclerView);
            }
        });
        adapter.setFlawTypeId(flawTypeId);
        recyclerView.setAdapter(adapter);
        recyclerView.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("reportdev0965 ", " dx = " + dx + " dy =" + dy);
                // position is read from the layout manager and compared with groupStarts to find
                // the group at the top of the list.
                int position = 0;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManager instanceof WrappedLinearLayoutManager) {
                    position = ((WrappedLinearLayoutManager)layoutManager).m();
                }

                // A group owns rows groupStarts[i] to groupStarts[i+1]-1; for example, with starts
                // {0,5,12} and three groups, position 7 selects tab 1, and any position from 12 on
                // selects the last tab.
                for (int i = 0; i < groupCount; i++) {
                    if (i < groupCount - 1) {
                        if (position >= groupStarts[i] && position <= groupStarts[i + 1] - 1) {
                            selectTab(i);
                            // Leaving the last group turns subTabVisible off and re-arms
                            // scrollTracking, so the next upward scroll can grow the video again.
                            if (subTabVisible) {
                                Log.e("reportdev8976 ", " xiaci invisible");
                                subTabVisible = false;
                                scrollTracking = true;
                            }
                            break;
                        }
                    } else {
                        if (position >= groupStarts[i]) {
                            // Entering the last group turns subTabVisible on and re-arms tracking,
                            // so further downward scrolling collapses the video.
                            if (!subTabVisible) {
                                Log.e("reportdev8976 ", " xiaci visible");
                                subTabVisible = true;
                                scrollTracking = true;
                            }
                            selectTab(i);
                            break;
                        }
                    }
                }

                // Resizing happens only when the report has a video and tracking is armed;
                // tracking stops each time the height is clamped at 0 or at its maximum.
                if (hasVideoTime==1&&scrollTracking) {
                    if (subTabVisible) {
                        if (dy > 0) {
                            ViewGroup.LayoutParams lp = videoScrollView.getLayoutParams();
                            lp.width = ScreenUtils.getScreenWidth(getThis());
                            // The video shrinks by the scroll distance, and the title bar fades in
                            // as it does; with a maximum of 607, a 100 px scroll leaves 507 and
                            // gives alpha 255 - 507*255/607 = 43.
                            lp.height = currentVideoHeight - dy;
                            currentVideoHeight = lp.height;
                            if (currentVideoHeight >= 0) {
                                videoScrollView.setLayoutParams(lp);

                                Log.e("reportdev0965 22222222", " dx = " + dx + " dy =" + dy);
                                videoTitleBar.getBackground().mutate().setAlpha(255 - currentVideoHeight * 255 / maxVideoHeight);
                            } else {
                                // Past zero, the height is clamped to 0, the title bar becomes
                                // fully opaque and the player moves to the small window;
                                // titleBarExpanded makes that move happen once.
                                lp.height = 0;
                                currentVideoHeight = 0;
                                videoScrollView.setLayoutParams(lp);
                                scrollTracking = false;
                                if (titleBarExpanded) {
                                    // 切换到小窗播放
                                    switchToSmallScreen();
                                    titleBarExpanded = false;
                                    videoTitleName.setVisibility(View.VISIBLE);
                                    videoBackButton.setImageDrawable(getResources().getDrawable(R.drawable.topbar_icon_back));
                                }
                                videoTitleBar.getBackground().mutate().setAlpha(255 - currentVideoHeight * 255 / maxVideoHeight);
                                Log.e("reportdev0965 3333333", " dx = " + dx + " dy =" + dy);
                            }
                        }
                    } else {
                        if (dy<0) {
                            ViewGroup.LayoutParams lp = videoScrollView.getLayoutParams();
                            lp.width = ScreenUtils.getScreenWidth(getThis());
                            // dy is negative here, so subtracting it grows the video height by the
                            // upward scroll distance.
                            lp.height = currentVideoHeight -dy;
                            currentVideoHeight = lp.height;
                            if (currentVideoHeight<=maxVideoHeight) {
                                videoScrollView.setLayoutParams(lp);
                                videoTitleBar.getBackground().mutate().setAlpha(255-currentVideoHeight*255/maxVideoHeight);
                                // Growing from zero brings the player back from the small window
                                // and restores the video back icon.
                                if (!titleBarExpanded) {

                                    // 恢复正常屏播放
                                    restoreNormalScreen();
                                    titleBarExpanded = true;
                                    videoTitleName.setVisibility(View.GONE);
                                    videoBackButton.setImageDrawable(getResources().getDrawable(R.drawable.checkreportbackicon));
                                }
                            } else {
                                // Past full size, the height is clamped to maxVideoHeight,
                                // tracking stops and scrolledPastVideo records that the video has
                                // been fully reopened.
                                lp.height = maxVideoHeight;
                                currentVideoHeight = maxVideoHeight;
                                videoScrollView.setLayoutParams(lp);
                                scrollTracking = false;
                                scrolledPastVideo = true;
                                videoTitleBar.getBackground().mutate().setAlpha(255-currentVideoHeight*255/maxVideoHeight);
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * 解析分组信息
     */
    private void parseReport() {
        // Does nothing without a report; setReportData calls it only after checking that the
        // report has detail items.
        if (reportBean != null)
        {
            itemList = new ArrayList<CheckReportItem>();
            // One group per top-level detail item, plus one more for the flaw section when its tab
            // list is non-empty; groupStarts needs one extra slot for the end of the last group.
            groupCount = reportBean.getKey_detail_items().size();
            if (reportBean.getKey_flaws()!=null && reportBean.getKey_flaws().getTab() != null && reportBean.getKey_flaws().getTab().size()>0) {
                groupCount++;
            }
            videoTimes = new int[groupCount];
            groupNames = new String[groupCount];
            groupStarts = new int[groupCount + 1];
            groupStarts[0] = 0;

            firstVisibleTab = 0;
            // Starts the visible tab window at 0 to 3 for six or more groups, or at 0 to
            // groupCount-1 for fewer.
            if (groupCount>=6) {
                lastVisibleTab = 3;
            } else if (groupCount>0) {
                lastVisibleTab = groupCount-1;
            }
            Log.e("reportdev ", " items size = " + groupCount);
            boolean isNew = reportBean.getIs_new() == 1;

            //先检查是否有大视频
            if (reportBean.getKey_video() != null && reportBean.getKey_video().getVideo_url() != null && !TextUtils.isEmpty(reportBean.getKey_video().getVideo_url())) {
                //检查三级项目中是否有视频时间
                for (int i=0;i<reportBean.getKey_detail_items().size();i++) {
                    // The flag is checked at the start of each outer and middle iteration, because
                    // the inner break leaves only the innermost loop.
                    if (hasVideoTime==1) {
                        break;
                    }
                    KeyItemDetailBean detailBean = reportBean.getKey_detail_items().get(i);
                    List<KeyItemDetailBean> subItems = detailBean.getSub_data();
                    if (subItems != null && subItems.size() > 0) {
                        for(int p=0;p<subItems.size();p++) {
                            if (hasVideoTime==1) {
                                break;
                            }
                            KeyItemDetailBean subItem = subItems.get(p);
                            List<KeyItemDetailBean> subSubItems = subItem.getSub_data();
                            if (subSubItems != null && subSubItems.size() > 0) {
                                for (int m = 0; m < subSubItems.size(); m++) {
                                    KeyItemDetailBean keyItem2 = subSubItems.get(m);
                                    if (keyItem2.getTime()>=0) {
                                        hasVideoTime = 1;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                if (hasVideoTime == 1) {
                    groupStarts[0] = 1;
                }
                groupStarts[0] = 0;

            }
            // With a video, the title bar over the video replaces the top search bar.
            if (hasVideoTime==1) {
                topSearchBar.setVisibility(View.GONE);
            } else {
                topSearchBar.setVisibility(View.VISIBLE);
            }

            int parentPosition = 0;
            if (groupStarts[0] == 1) {
                CheckReportItem item = new CheckReportItem();
                item.setType(11);
                item.setVideo(reportBean.getKey_video());
                itemList.add(item);
            }


            // 有综述文字时插入一条综述信息
            if (reportBean.getIntroduction_text() != null && !TextUtils.isEmpty(reportBean.getIntroduction_text())) {
                CheckReportItem summary = new CheckReportItem();
                summary.setType(16);
                summary.setIntroduction(reportBean.getIntroduction_text());
                itemList.add(summary);
                parentPosition++;
            }


            // categoryIds has the form "a-b-c" with top-level, second-level and third-level type
            // ids; for example, "3-17-205" expands group type 3, then its child of type 17, and
            // highlights that child's item of type 205. Fewer than three parts match nothing.
            String categoryIdArray[] = null;
            if (!TextUtils.isEmpty(categoryIds)) {
                categoryIdArray = categoryIds.split("-");
            }

            // veryMartIndex numbers second-level items from 1 across all groups; each second-level
            // item and all of its children share that number as their key.
            int veryMartIndex = 1;
            // videoKey gives each group with a non-negative time a consecutive video id starting
            // from 0.
            int videoKey = 0;
            boolean targetFound = false;
            for (int i = 0; i < reportBean.getKey_detail_items().size(); i++) {
                boolean isExpand = false;
                KeyItemDetailBean detailBean = reportBean.getKey_detail_items().get(i);
                CheckReportItem item = new CheckReportItem();
                groupNames[i] = detailBean.getName();
                item.setType(12);
                // parentPosition counts the rows added after any video row, so without a video row
                // it equals each row's index in itemList.
                item.setParentPosition(parentPosition);

                if (categoryIdArray != null){
                    try {
                        // A non-numeric id makes parseInt throw; the exception is printed and the
                        // group simply stays unexpanded.
                        if (categoryIdArray.length > 2 && detailBean.getType() == Integer.parseInt(categoryIdArray[0])) {
                            isExpand = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // When the first group start is 0, the group's time is reset to -1, so it gets no
                // video id and videoTimes records -1 for it.
                if (groupStarts[0]==0) {
                    detailBean.setTime(-1);
                }
                if (detailBean.getTime()>=0) {
                    detailBean.setVideoid(videoKey);
                    videoKey++;
                }

                item.setData(detailBean);
                itemList.add(item);
                parentPosition++;
                itemIndex++;

                videoTimes[i] = detailBean.getTime();
                // Only the first group whose type matches the intent's type id wins; targetGroup2
                // then changes from a type id to that group's index.
                if (-1 != targetGroup2 && !targetFound) {
                    if (targetGroup2==detailBean.getType()) {
                        targetGroup2 = i;
                        targetFound = true;
                    }
                }
                // secondcount starts at 1 for the group header row and adds one for each
                // second-level and third-level row; for example, two second-level items with 3 and
                // 1 children give 1 + 2 + 4 = 7 rows.
                int secondcount = 1;
                for (int j = 0; j < detailBean.getSub_data().size(); j++)
                {
                    boolean isExpand2ndLevel = false;
                    KeyItemDetailBean detailBean2 = detailBean.getSub_data().get(j);
                    CheckReportItem item2 = new CheckReportItem();
                    item2.setType(13);
                    item2.setParentPosition(parentPosition);

                    if (isExpand){
                        try {
                            if (categoryIdArray != null && categoryIdArray.length > 2 && detailBean2.getType() == Integer.parseInt(categoryIdArray[1])) {
                                isExpand2ndLevel = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // groupid and itemid let the adapter find the owning group and the 1-based
                    // position of this item inside it.
                    detailBean2.setKey(veryMartIndex+"");
                    detailBean2.setGroupid(i);
                    detailBean2.setExpand(0);
                    detailBean2.setItemid(j+1);
                    item2.setData(detailBean2);
                    item2.setSubItems(detailBean2.getSub_data());
                    itemList.add(item2);

                    parentPosition++;
                    itemIndex++;
                    secondcount++;
                    for (int k = 0; k < detailBean2.getSub_data().size(); k++)
                    {
                        KeyItemDetailBean detailBeanSub = detailBean2.getSub_data().get(k);
                        CheckReportItem item3 = new CheckReportItem();
                        item3.setType(14);
                        item3.setParentPosition(parentPosition);
                        // A third-level match sets the parent's status to 1, highlights this row's
                        // position in the adapter and remembers the row as selectedItem; a later
                        // match replaces an earlier one.
                        if (isExpand2ndLevel && categoryIdArray != null){
                            try {
                                if (categoryIdArray.length > 2 && detailBeanSub.getType() == Integer.parseInt(categoryIdArray[2])) {
                                    detailBean2.setStatus(1);
                                    adapter.setHighlightPosition(parentPosition);
                                    selectedItem = item3;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // itemIndex counts extra rows under items with a non-zero status, and
                        // firstTimeItem keeps the first such count seen after a selection has been
                        // made.
                        if (detailBean2.getStatus()!=0) {
                            itemIndex++;
                            if (selectedItem != null && firstTimeItem == -1) {
                                firstTimeItem = itemIndex;
                            }
                        }

                        detailBeanSub.setKey(veryMartIndex+"");
                        detailBeanSub.setGroupid(i);
                        detailBeanSub.setExpand(0);

                        item3.setData(detailBeanSub);
                        item3.setHasVideo(hasVideoTime);
                        item3.setIsNew(isNew?1:0);

                        // Precedence makes this (hasVideoTime == 1 && isNew) ? true : false, so
                        // video points are numbered only for new-format reports that have a video.
                        if (hasVideoTime == 1&&isNew?true:false) {
                            if (detailBeanSub.getTime()>=0) {
                                pointCount++;
                                // Points are numbered from 1 in list order, and the first point's
                                // name is kept in firstPointName.
                                item3.setVideoIndex(pointCount);
                                if (pointCount == 1) {
                                    firstPointName = detailBeanSub.getName();
                                }
                            }
                        }

                        itemList.add(item3);

                        parentPosition++;
                        secondcount++;
                    }
                    veryMartIndex++;
                }

                // Each group starts right after the previous group's rows; for example, starts of
                // 0 and 7 rows give groupStarts[1] = 7.
                groupStarts[i + 1] = groupStarts[i] + secondcount;
            }
            if (!targetFound) {
                targetGroup2 = -1;
            }

            //如果有瑕疵信息，也需要添加几条
            if (reportBean.getKey_flaws()!=null&&reportBean.getKey_flaws().getTab() != null && reportBean.getKey_flaws().getTab().size()>0) {
                groupStarts[groupCount] = groupStarts[groupCount - 1]+2;
                groupNames[groupCount-1] = reportBean.getKey_flaws().getTitle();
            }
            for (int i = 0; i < groupCount; i++) {
                addTab(groupNames[i], i);
            }
            for (int i = 0; i < videoTimes.length; i++) {
                Log.e("reportdev ", " video index " + i + " = " + videoTimes[i]);
            }

            // The flaw row is added even when the report has no flaws; the adapter receives
            // whatever getKey_flaws returns.
            CheckReportItem flawItem = new CheckReportItem();
            flawItem.setType(15);
            flawItem.setFlaws(reportBean.getKey_flaws());
            itemList.add(flawItem);

            if (reportBean.getIntroduction_text() != null && !TextUtils.isEmpty(reportBean.getIntroduction_text())) {
                // Index 0 is left alone, so the first tab still points at row 0, where the summary
                // sits.
                for (int i=1;i<groupStarts.length;i++) {
                    groupStarts[i]+=1;
                }
            }

            if (hasVideoTime==1) {
                // 视频区域初始状态 与videoscroll 一致
                ViewGroup.LayoutParams lp = videoLayout.getLayoutParams();
                lp.width = ScreenUtils.getScreenWidth(getThis());
                // The video area uses a 16:9 ratio of the screen width; for example, 1080 px wide
                // gives 1080*9/16 = 607 px, which also becomes maxVideoHeight.
                lp.height = lp.width * 9 / 16;
                currentVideoHeight = lp.height;
                maxVideoHeight = currentVideoHeight;
                videoLayout.setLayoutParams(lp);
                ViewGroup.LayoutParams scrollVideoLayoutParams = videoScrollView.getLayoutParams();
                scrollVideoLayoutParams.width = ScreenUtils.getScreenWidth(getThis());
                scrollVideoLayoutParams.height = currentVideoHeight;
                videoScrollView.setLayoutParams(scrollVideoLayoutParams);

                ViewGroup.LayoutParams videoRootLayoutParams = videoRootLayout.getLayoutParams();
                videoRootLayoutParams.width = ScreenUtils.getScreenWidth(getThis());
                videoRootLayoutParams.height = currentVideoHeight;
                videoRootLayout.setLayoutParams(videoRootLayoutParams);
                videoLayout.setVisibility(View.VISIBLE);
                videoScrollView.setVisibility(View.VISIBLE);
                videoTitleBar.setVisibility(View.VISIBLE);

            } else {
                videoLayout.setVisibility(View.GONE);
                videoScrollView.setVisibility(View.GONE);
                videoTitleBar.setVisibility(View.GONE);
            }

            // The adapter gets an empty URL when the report has no video block.
            adapter.setVideoData(reportBean.getKey_video() != null ? reportBean.getKey_video().getVideo_url() : "", "" , videoTimes);
            // Applies any highlighted section to the player; if the player does not exist yet,
            // bindVideoView applies it later.
            applySelectedItem();
            adapter.setItems(itemList, pointCount);

            if (itemList.size() > 0) {
                adapter.refresh();
            }

            // A flaw request from the intent overrides any group target with the last group, which
            // is the flaw tab whenever flaws are present.
            if (hasFlawItem) {
                targetGroup2 = groupCount-1;
            }

            if (-1!=targetGroup2) {
                if (targetGroup2>lastVisibleTab) {
                    // The tab bar scroll is posted so that it runs after the tabs are laid out;
                    // for example, a tabWidth of 216, a target of 5 and a last visible tab of 3
                    // scroll by 432 px.
                    tabScrollOffset = tabWidth*(targetGroup2-lastVisibleTab);
                    tabScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            tabScrollView.smoothScrollTo(tabScrollOffset, 0);
                        }
                    });
                }

                // A highlighted item takes priority over the start row of the target group.
                if (firstTimeItem != -1) {
                    scrollToGroup(layoutManager, recyclerView, firstTimeItem);
                } else {
                    scrollToGroup(layoutManager, recyclerView, groupStarts[targetGroup2]);
                }
                if (hasFlawItem) {
                    // For flaw requests, the layout manager is called again 50 ms later with the
                    // flaw group's start row.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutManager.b(groupStarts[targetGroup2],0);
                        }
                    },50L);
                }
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        // Every path, including the early returns, calls onClickEventExit, so each enter call has
        // a matching exit.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view.getId() == R.id.imgVideoBtBack || view.getId() == R.id.imgBtBack) {
            Log.e("reportdev8988 "," finish()");
            setResult(RESULT_OK);
            finish();
        } else if (view.getId() == R.id.tvAskPrice) {
            // Check-report cars go straight to consult type "2" instead of the ask-price form;
            // otherwise the video is paused before the form opens.
            if (CarChecker.isCheckReportCar(carDetail)) {
                VehicleDetailHelper.startConsult("2", carDetail, getThis(), "CheckReportActivity");
                StatUtils.track("c","im_examine#carid="+carId+"/type="+carType+"/button=2","u2_45",false);
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (videoPlayer != null) {
                pausedByUser = true;
                videoPlayer.pausePlay();
            }
            askPriceHelper.showAskPrice(getThis(), carId, serieId, "check_report", "", "", finance);
            StatUtils.track("c","bottomprice_examine#carid="+carId,getPid(),false);
        } else if (view.getId() == R.id.tvPhoneConsult) {
            // Cars that pass both checks use consult type "1", matching the "在线咨询" label set in
            // initList; all others go to phone consultation.
            if (CarChecker.isCheckReportCar(carDetail) && CarChecker.isOnlineConsultCar(carDetail)) {
                VehicleDetailHelper.startConsult("1", carDetail, getThis(), "CheckReportActivity");
                StatUtils.track("c", "im_examine#carid=" + carId + "/type=" + carType + "/button=1", "u2_45", false);
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            phoneConsult();
        } else if (view.getId() == R.id.small_screen_dismiss) {
            // The player leaves small-window mode first, and then restoreNormalScreen moves it
            // back into the video container.
            if (videoPlayer != null) {
                videoPlayer.closeSmallWindow();
            }
            restoreNormalScreen();
            StatUtils.track("c","close_small_screen#carid="+carId,getPid(),false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * Tabs are created in group order, so index matches the position in tabViews and in
     * groupStarts.
     */
    private void addTab(String item, final int index) {
        View tab = LayoutInflater.from(getThis()).inflate(R.layout.item_detail_tab, null);
        TextView itemText = (TextView) tab.findViewById(R.id.tv_detail_tab_item);
        if (itemText != null) {
            itemText.setText(item);
        }
        tabViews.add(index, tab);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Tapping the already selected tab does not reposition the list.
                if (selectedTab!=index) {
                    layoutManager.b(groupStarts[index], 0);
                }
                // Any tab except the last one reopens a collapsed video area.
                if (index!=groupCount-1&&hasVideoTime==1) {
                    expandVideoArea();
                }
                Log.e("reportdev0021 ", " onclick index = " + index + " daohanposition =" + groupStarts[index]);
                StatUtils.track("c","tab_examine#carid=" + carId + "/tab=" + (index + 1), getPid(), true);
                Log.e("reportdev ", "tab_examine#carid=" + carId + "/tab=" + (index + 1));
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // tabWidth is one fifth of the screen for five or more groups, or the screen divided by
        // the count, for example 1080/3 = 360; selectTab and parseReport use it as the scroll
        // step, while each tab is added with wrap-content width.
        if (groupCount>=5) {
            tabWidth = ScreenUtils.getScreenWidth(this)/5;
        } else if (groupCount>0) {
            tabWidth = ScreenUtils.getScreenWidth(this)/groupCount;
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabContainer.addView(tab, layoutParams);
    }

    /**
     * Resets the video area to full height, re-arms scroll tracking and leaves the last-group
     * state, so the scroll listener starts from the expanded layout.
     */
    public void expandVideoArea()
    {
        ViewGroup.LayoutParams lp = videoScrollView.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(getThis());
        lp.height = maxVideoHeight;
        currentVideoHeight = maxVideoHeight;
        videoScrollView.setLayoutParams(lp);
        scrollTracking = true;
        subTabVisible = false;
        videoTitleBar.getBackground().mutate().setAlpha(255-currentVideoHeight*255/maxVideoHeight);
        if (!titleBarExpanded) {
            // 恢复正常屏播放
            restoreNormalScreen();
            titleBarExpanded = true;
            videoTitleName.setVisibility(View.GONE);
            videoBackButton.setImageDrawable(getResources().getDrawable(R.drawable.checkreportbackicon));
        }
    }

    /**
     * 选中导航tab，必要时滚动tab栏
     * @param groupid
     */
    private void selectTab(int groupid) {
        // Repeated calls for the same group do nothing, which keeps per-pixel scroll callbacks
        // from scrolling the tab bar again.
        if (this.selectedTab!=groupid) {
            // The window slides just far enough to include the tab; for example, with a window of
            // 0 to 3, group 5 scrolls right by 2*tabWidth and the window becomes 2 to 5.
            if (groupid < firstVisibleTab) {
                tabScrollView.smoothScrollBy(-tabWidth * (firstVisibleTab - groupid) * 1, 0);
                int distance = firstVisibleTab - groupid;
                firstVisibleTab -= distance;
                lastVisibleTab -= distance;
                Log.e("reportdev ", " left -> first = " + firstVisibleTab + " end =" + lastVisibleTab);
            } else if (groupid > lastVisibleTab) {
                tabScrollView.smoothScrollBy(tabWidth * (groupid - lastVisibleTab) * 1, 0);
                int distance = groupid - lastVisibleTab;
                firstVisibleTab += distance;
                lastVisibleTab += distance;
                Log.e("reportdev ", " right -> first = " + firstVisibleTab + " end =" + lastVisibleTab + " move = " + distance * tabWidth);
            }
            this.selectedTab = groupid;
            // The previous tab goes back to dark text with no underline before the new one gets
            // the highlight color and underline.
            if (selectedTabView != null) {
                TextView textView = (TextView) selectedTabView.findViewById(R.id.tv_detail_tab_item);
                if (textView != null) {
                    textView.setTextColor(Color.parseColor("#1b1b1b"));
                }
                if (selectedTabView.findViewById(R.id.v_detail_tab_item_line) != null) {
                    selectedTabView.findViewById(R.id.v_detail_tab_item_line).setVisibility(View.GONE);
                }
            }
            selectedTabView = tabViews.get(groupid);
            if (selectedTabView != null) {
                TextView textView = (TextView) selectedTabView.findViewById(R.id.tv_detail_tab_item);
                if (textView != null) {
                    textView.setTextColor(Color.parseColor("#f85d00"));
                }
                if (selectedTabView.findViewById(R.id.v_detail_tab_item_line) != null) {
                    selectedTabView.findViewById(R.id.v_detail_tab_item_line).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Negative positions are ignored. The target is compared with two positions read from the
     * layout manager; when it lies between them, the list scrolls by that child's top so the row
     * reaches the top, and otherwise the position is passed to recyclerView.a.
     */
    private void scrollToGroup(LinearLayoutManager layoutManager,RecyclerView recyclerView, int groupPosition) {
        if (groupPosition >= 0) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstItem = lm.m();
            int lastItem = lm.o();
            if(groupPosition <= firstItem ){
                recyclerView.a(groupPosition);
            }else if(groupPosition <= lastItem){
                int childPosition = groupPosition - firstItem;
                int movePixels = recyclerView.getChildAt(childPosition).getTop();
                recyclerView.scrollBy(0, movePixels);
            }else{
                recyclerView.a(groupPosition);
            }
        }
    }

    @Override
    public void adjustGroupOffsets(int action, int groupPosition, int groupHeight) {
        // Shifts every later group start when the adapter adds or removes rows; for example, with
        // starts {0,5,12,20}, action 0 for group 0 with height 3 gives {0,2,9,17}. Action 1 adds
        // instead, and other values change nothing.
        if (groupPosition+1<groupStarts.length) {
            if (action==0) {
                for (int i=groupPosition+1;i<groupStarts.length;i++) {
                    groupStarts[i]-=groupHeight;
                }
            } else if (1 == action) {
                for (int i=groupPosition+1;i<groupStarts.length;i++) {
                    groupStarts[i]+=groupHeight;
                }
            }
            Log.e("reportdev912 "," groupid = "+groupPosition+" "+Arrays.toString(groupStarts));
        }
    }

    @Override
    public void onControllerShow() {

    }

    @Override
    public void onControllerHide() {

    }

    @Override
    public void setReportData(CheckReportBean data) {
        this.reportBean = data;
        // Only a report with at least one detail item is built; a null or empty report shows the
        // no-data view with the message given in onCreate.
        if (data != null && data.getKey_detail_items() != null && data.getKey_detail_items().size()>0) {
            // This order matters: initList creates the adapter, parseReport fills it and sets
            // hasVideoTime, and initVideo uses both.
            initList();
            parseReport();
            initVideo();
            setContentHidden(false);
            statusView.hide();
        } else {
            statusView.showNoData();

        }
    }

    @Override
    public void onLoading(boolean isStart) {
        // Clarity code: definition 0 is sent as 3, definition 1 as 2, and anything else as 1.
        int isWifi = 1;
        int streamMode = videoPlayer.getCurrentDefinition();
        if (streamMode ==0) {
            isWifi = 3;
        } else if (streamMode == 1) {
            isWifi = 2;
        }
        if (isStart) {
            StatUtils.track("c","loading_start_video#carid="+carId+"/operation="+operationType+"/clarity="+isWifi,getPid(),false);
            // The start time is kept so the end event can report both timestamps.
            loadStartTime = System.currentTimeMillis();
        } else {
            long loadEndTime = System.currentTimeMillis();
            StatUtils.track("c","loading_end_video#carid="+carId+"/operation="+operationType+"/clarity="+isWifi+"/ts1="+loadStartTime+"/ts2="+loadEndTime,getPid(),false);
        }

    }

    @Override
    public void onForwardRewind(int i) {
        StatUtils.track("c","forward_rewind_video#operation="+i,getPid(),false);
    }

    @Override
    public void onBrightnessChanged() {
        StatUtils.track("c","brightness_control_video",getPid(),false);
    }


    /**
     * Both dismiss paths, this dialog and the consult callback, resume the video and then call
     * PlayerManager.release.
     */
    public void askPrice() {
        askPriceDialog = new AskPriceDialog.AskPriceHelper(this, carId, askPriceIcon, serieId,
                CityHelper.getInstance(this).getCityid(), "check_report", carType, 0,false).build();
        askPriceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (videoPlayer != null) {
                    pausedByUser = false;
                    videoPlayer.resumePlay();
                }
                PlayerManager.release();
            }
        });
        askPriceDialog.show();
    }

    public void phoneConsult() {

        // The callback removes itself after it runs, so a later consult does not trigger this
        // resume again.
        ConsultHelper.setCallback(new ConsultHelper.ConsultCallback() {
            @Override
            public void onConsultDone() {
                if (videoPlayer != null) {
                    pausedByUser = false;
                    videoPlayer.resumePlay();
                }
                PlayerManager.release();
                ConsultHelper.setCallback(null);
            }
        });

        ConsultHelper.startConsult(9, phoneParam, this);


    }

    @Override
    public void onBackPressed() {
        // While a player exists and PlayerManager reports no player showing, back is passed to the
        // player instead of leaving the page.
        if (videoPlayer != null && !PlayerManager.isPlayerShowing()) {
            videoPlayer.handleBack();
        } else {
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }

    @Override
    public void bindVideoView(ViewGroup videoContainer, String videoPath) {
        this.videoContainer = videoContainer;
        this.videoPath = videoPath;
        if (!TextUtils.isEmpty(this.videoPath)) {
            // The player is created and configured only once; later calls only reapply the
            // selected section.
            if (videoPlayer == null) {
                videoPlayer = new VideoPlayController(this);
                videoPlayer.setCallBack(new PlayerCallback() {
                    @Override
                    public void onStateChanged(int oldState, int newState) {
                        // Swipe-back is disabled (trigger width 0) while the player is in state 1
                        // and restored to its normal width in every other state.
                        if (newState==1) {
                            swipeBackLayout.setBackTriggerWidth(0);
                        } else {
                            swipeBackLayout.setBackTriggerWidth(ResourceUtils.getDimenPx(getThis(),R.dimen.back_trigger_width));
                        }
                    }
                });
                videoPlayer.setCarId(carId);
                videoPlayer.setPlayTag(getClass().getSimpleName());
                long play_position=PlayRecordHelper.getRecordPosition(carId);
                Log.d("vdev", "checkreportactivity has read the record time:::" + play_position);
                // A saved position of 0 means no record, so playback starts from the beginning.
                if(play_position!=0L)
                    videoPlayer.setPlayFirstPosition(play_position);
                videoPlayer.setMakePointCallBack(this);
                videoPlayer.setSeekBarProgressDragCallBack(this);
                // A three-entry format list is read by index: index 2 on Wi-Fi and index 0
                // otherwise, and those two entries also supply the sizes. Any other count plays
                // the single URL passed in.
                if (reportBean.getKey_video() != null && reportBean.getKey_video().getVideo_list() != null && reportBean.getKey_video().getVideo_list().size() == 3)
                {
                    if ("wifi".equals(NetworkUtils.getNetworkType(CheckReportActivity.this)))
                        videoPlayer.setVideoPath(reportBean.getKey_video().getVideo_list().get(2).getVideo_url());
                    else
                        videoPlayer.setVideoPath(reportBean.getKey_video().getVideo_list().get(0).getVideo_url());

                    String fluent_size=reportBean.getKey_video().getVideo_list().get(0).getSize();
                    String hd_size=reportBean.getKey_video().getVideo_list().get(2).getSize();
                    // Both size strings must be non-empty and parse as long values.
                    if(!TextUtils.isEmpty(fluent_size)&&!TextUtils.isEmpty(hd_size))
                    {
                        long fluentSize =Long.parseLong(fluent_size);
                        long HDSize=Long.parseLong(hd_size);
                        Log.d("vdev","*******CheckReportActivity set video size fluentsize:"+fluentSize+"hd_size:"+HDSize);
                        videoPlayer.setFluentAndHdSize(fluentSize,HDSize);
                    }

                } else {

                    videoPlayer.setVideoPath(videoPath);
                }

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                videoPlayer.setLayoutParams(lp);
                // The car name is shown over the video only when the report data's flag equals
                // "1".
                if (carDetail != null && carDetail.getReport_data()!=null&&!TextUtils.isEmpty(carDetail.getReport_data().getIs_open_video_title())&&carDetail.getReport_data().getIs_open_video_title().equals("1")) {
                    videoPlayer.setCarName(carDetail.getCarname());
                }
                videoContainer.addView(videoPlayer);
            }
            applySelectedItem();
        }
    }

    private void applySelectedItem() {
        // Needs both a selected item and a player, so it takes effect in whichever of parseReport
        // or bindVideoView runs second.
        if (selectedItem != null && videoPlayer != null) {
            videoPlayer.setTimeRange(selectedItem.getVideoData().getTime(), selectedItem.getVideoData().getEnd_time(), selectedItem.getVideoIndex(), pointCount);
            videoPlayer.setGroupInfo(adapter.getGroupStart(selectedItem.getGroupIndex()),adapter.getGroupEnd(selectedItem.getGroupIndex()),selectedItem.getVideoData().getName());
            // The size list is read at indexes 0 and 2, as in bindVideoView.
            if (selectedItem.getVideoData().getSize() != null && !TextUtils.isEmpty(selectedItem.getVideoData().getSize().get(0).getSize()) && !TextUtils.isEmpty(selectedItem.getVideoData().getSize().get(2).getSize())) {
                videoPlayer.setFluentAndHdSize(Long.parseLong(selectedItem.getVideoData().getSize().get(0).getSize()), Long.parseLong(selectedItem.getVideoData().getSize().get(2).getSize()));
            }
        }
    }


    /**
     * 最小化视频（小窗口）
     */
    public void switchToSmallScreen()
    {
        // 视频区域由大屏状态进入小屏状态
        if (videoPlayer != null && videoPlayer.hasVideo() && videoPlayer.getCurrentScreenState() == 0) {
            // The move happens only from screen state 0 and only when the player has video and a
            // parent; the parent is emptied before the player is added to the small container.
            ViewGroup viewGroup = (ViewGroup) videoPlayer.getParent();
            if (viewGroup!=null) {
                videoPlayer.setVideoScreenState(2);
                viewGroup.removeAllViews();
                smallScreenView.setIjkVideoView(videoPlayer);
                smallScreenView.setVisibility(View.VISIBLE);
                smallVideoContainer.addView(videoPlayer);
            }
        }
    }

    @Override
    public void onPlayStateChanged(int i) {

        // Every state change first sends 1 to the adapter; state 2 also brings the player back
        // from the small window.
        if (adapter!=null) {
            adapter.updateVideoState(1);
        }
        switch (i) {
            case 2:
                restoreNormalScreen();
                break;
            default:
                break;
        }
    }

    @Override
    public void onVideoStopped(long time) {
        if (adapter!=null) {
            adapter.updateVideoState(2);
        }
    }

    @Override
    public void onVideoCompleted(long time) {
        onVideoStopped(time);
    }

    /**
     * 从小屏切换回正常屏
     */
    @Override
    public void restoreNormalScreen() {
        // Skipped unless the player is in small state 2 and the video container does not already
        // hold exactly the player, so repeated calls do not add it twice.
        if (videoPlayer != null && videoPlayer.getCurrentScreenState() == 2 && !((videoContainer.getChildCount() == 1 && videoContainer.getChildAt(0) == videoPlayer))) {

            ViewGroup viewGroup = (ViewGroup) videoPlayer.getParent();
            if (viewGroup!=null) {
                viewGroup.removeAllViews();
            }
            smallScreenView.setVisibility(View.GONE);
            videoContainer.addView(videoPlayer);
            videoPlayer.setVideoScreenState(0);
        }
    }

    @Override
    public void setPointData(List<PointDataBean> data) {
        pointDataList = data;

        List<CheckVideoItemBean> videoItemList = new ArrayList<>();

        // Each point becomes a video item that starts at the point's time, with an end time of -1
        // and the point's text as its name; a null list skips the items but is still passed to
        // setPointDataBeanList.
        if (data!=null) {
            for (PointDataBean bean :
                    data) {
                CheckVideoItemBean item = new CheckVideoItemBean();
                item.tab_video_begin_time = bean.getMillTime();
                item.tab_video_end_time = -1L;
                item.tab_video_name = bean.getToastText();
                videoItemList.add(item);
            }
            videoPlayer.setCheckItemVideos(videoItemList);
        }
        videoPlayer.setPointDataBeanList(data);
    }

    @Override
    public void setVideoFormats(List<VideoFormatBean> formats) {
        videoFormatList = formats;
        if (videoPlayer !=null) {
            // The saved clarity setting from LocalDataManager picks the initial format.
            videoPlayer.setFormats(videoFormatList, LocalDataManager.getInstance().getClarity());
        }
    }

    @Override
    public void setVideoThumb(String thumbPath) {
        this.thumbUrl = thumbPath;
        videoPlayer.setVideoThumb(thumbPath);
    }

    @Override
    public void setKeepScreenOn(boolean i) {
        if (i) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void showSection(int beginTime, int endTime, int index, int pointcount, String groupStart, String groupEnd, String title, String fluentSize, String hdSize) {

        if (videoPlayer != null) {
            videoPlayer.setTimeRange(beginTime, endTime, index, pointcount);
            videoPlayer.setGroupInfo(groupStart,groupEnd,title);
            if (!TextUtils.isEmpty(fluentSize) && !TextUtils.isEmpty(hdSize)) {
                videoPlayer.setFluentAndHdSize(Long.parseLong(fluentSize), Long.parseLong(hdSize));
            }
            // After the range, group labels and sizes are set, playback jumps to the section start
            // in milliseconds.
            videoPlayer.seekTo((long) beginTime);
        }
    }


    @Override
    public void onSectionClick(int beginTime, int endTime, int index, int pointcount, String groupStart, String groupEnd, String title, String fluentSize, String hdSize, int videoPlayFrom) {
        showSection(beginTime,endTime,index,pointcount,groupStart,groupEnd,title,fluentSize,hdSize);
        // The start is logged in whole seconds; for example, 65000 ms is logged as 65.
        StatUtils.track("c","examine_video_detail#carid="+carId+"/button=4/start="+beginTime/1000,getPid(),true);
    }

    @Override
    public void seekToSection(int xn, int playType) {
        videoPlayer.seekTo((long) xn);
        // Only the first play type after a pause or a fresh start is kept; onPlayPause clears
        // playedFlag again.
        if (playedFlag) {
        } else {
            this.playType = playType;
            playedFlag = true;
        }
        Log.e("reportdev "," videoplay type = "+playType);
        playFrom = 4;
        lastActionTime = System.currentTimeMillis();
        Log.e("reportdev ","examine_video_detail#carid="+carId+"/button=4");
    }

    @Override
    public void onGroupScroll(int groupPosition) {
        // The list follows group changes only while no video is loaded, either because there is no
        // player or because it has no video.
        if (videoPlayer != null && !videoPlayer.hasVideo()||(videoPlayer==null)) {
            scrollToGroup(layoutManager, recyclerView, groupPosition);
        }
    }

    @Override
    public void seekToStart() {
        if (videoPlayer != null) {
            videoPlayer.seekTo(0L);
        }
    }
    private long pauseTime = 0L;
    /**
     * pauseTime, playType, lastActionTime and playedFlag feed the pause statistic: lastActionTime
     * marks the last start or seek, and playType keeps the first source since the last pause.
     */
    private int playType = 7;//视频播放来源 7默认
    private long lastActionTime = 0L;
    private boolean playedFlag = false;
    @Override
    public void onPlayStart(long startime) {
        lastActionTime = System.currentTimeMillis();
        videoStartTime = startime;
        // A start with no earlier recorded source counts as the default source 7.
        if (playedFlag) {
        } else {
            playType = 7;
            playedFlag = true;
        }
        StatUtils.track("c","examine_video_detail#carid="+carId+"/button=3/start="+startime/1000L,getPid(),true);
    }

    @Override
    public void onSeekComplete(long position) {
        // seekByUser is set by onProgressDrag; a seek that did not come from a drag records
        // operation 2, and the flag is cleared after every seek.
        if (!seekByUser) {
            operationType = 2;
        }
        seekByUser = false;

    }

    @Override
    public void onMuteChanged(boolean isMuted) {
        StatUtils.track("c","mute_examine_video#carid="+carId+"/operation="+(isMuted?1:0),"u2_45",true);
    }

    @Override
    public void onPlayReset() {
        playFrom = 3;
        operationType = 1;
    }

    @Override
    public void onPlayPause(long currentPosition) {
        pauseTime = System.currentTimeMillis();
        // Both values are whole seconds; for example, a last action at 10,000 ms and a pause at
        // 25,500 ms give 15.
        long lastTime = (pauseTime-lastActionTime)/1000L;
        long duration = currentPosition/1000L;
        StatUtils.track("c","examine_video_pause_detail#carid="+carId+"/from="+playFrom+"/time="+lastTime+"/max="+duration+"/start="+videoStartTime/1000L,getPid(),true);
        Log.e("reportdev ","examine_video_pause_detail#carid="+carId+"/from="+playFrom+"/time="+lastTime+"/max="+duration);
        // Resetting here lets the next start or seek record its source again.
        playType = 7;
        playedFlag = false;
    }

    @Override
    public String getPid() {
        return "u2_45";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isOnKeyDown = false;
        // Volume keys go to the player and are still passed on to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) && videoPlayer != null) {
            videoPlayer.onVolumeKey(keyCode);
            isOnKeyDown = super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes first to the player's own key handling, then to handleBack when
            // PlayerManager reports no player showing, and only then to the activity.
            if (videoPlayer != null && videoPlayer.onKeyBack(keyCode)) {
                isOnKeyDown = true;
            } else if (videoPlayer != null && !PlayerManager.isPlayerShowing()) {
                videoPlayer.handleBack();
                isOnKeyDown = true;
            } else {
                isOnKeyDown = super.onKeyDown(keyCode, event);
            }
        } else {
            isOnKeyDown = super.onKeyDown(keyCode, event);
        }
        return isOnKeyDown;
    }

    private void initVideo() {
            // hasVideoTime is set only for a report with a non-empty video URL, so bindVideoView
            // has created the player before the setters below use it.
            if (hasVideoTime != 0) {
                bindVideoView(videoLayout, reportBean.getKey_video().getVideo_url());
                List<DotBean> dots = reportBean.getKey_video().getDots();
                List<PointDataBean> pointDataList = new ArrayList<>();
                List<VideoFormatBean> videoFormatBeanList = new ArrayList<>();
                if (dots != null && dots.size() > 0)
                {
                    // Each dot becomes a progress bar point with the same time and name.
                    for (DotBean dot : dots)
                    {
                        PointDataBean pointDataBean = new PointDataBean();
                        pointDataBean.setMillTime(dot.getTime());
                        pointDataBean.setToastText(dot.getName());
                        pointDataList.add(pointDataBean);
                    }
                }

                List<VideoFormat> videolist = reportBean.getKey_video().getVideo_list();
                if (videolist != null && videolist.size()>0) {
                    // Each format keeps its URL, and its title becomes the definition label.
                    for (VideoFormat videoFormat : videolist) {
                        VideoFormatBean formatBean = new VideoFormatBean();
                        formatBean.setVideo_url(videoFormat.getVideo_url());
                        formatBean.setVideo_definition(videoFormat.getTitle());
                        videoFormatBeanList.add(formatBean);
                    }
                }
                setPointData(pointDataList);
                setVideoFormats(videoFormatBeanList);
                setVideoThumb(reportBean.getKey_video().getVideo_img());
            }
    }

    @Override
    public void onPreviousSection() {

        Log.e("reportdev8988 "," subsectionUpVideo() ");
        // The adapter is sent 1 for the previous section, 2 for the next and 0 to replay the
        // current one.
        adapter.sendSubsection(1);
        StatUtils.track("c","video_status_click#carid="+carId+"/operation=2",getPid(),false);
    }

    @Override
    public void onNextSection() {

        Log.e("reportdev8988 "," subsectionNextVideo() ");

        adapter.sendSubsection(2);
        StatUtils.track("c","video_status_click#carid="+carId+"/operation=3",getPid(),false);
    }

    @Override
    public void onReplaySection(boolean toStart) {
        adapter.sendSubsection(0);
    }

    @Override
    public void onPictureClick(int index) {
        StatUtils.track("c","video_picture_detail#operation="+(index==0?1:2),getPid(),true);
        operationType = 3;
    }

    @Override
    public void onProgressDrag(int index) {
        seekByUser = true;
        operationType = 3;
    }

    @Override
    public void onEnlargeVideo(String carId, int videoStatus) {
        String status;
        // The status statistic maps player status 2 to "1", status 5 to "2" and anything else to
        // "0".
        switch (videoStatus) {
            case 2:
                status = "1";
                break;
            case 5:
                status = "2";
                break;
            default:
                status = "0";
                break;
        }
        TrackHelper.track("c","enlarge_video#carid="+carId+"/type=1/page=1/status="+status,"u2_4",false);
    }

    @Override
    public void onLargeScreen(String carId) {
        TrackHelper.track("c","examine_large_screen#carid="+carId+"/type=0/page=2/status=2","u2_4",false);

    }

    @Override
    public void onItemLargeScreen(String key) {
        Log.e("APP_EVENT_CLICK","ENLARGE_VIDEO");
        TrackHelper.track("c","items_large_screen#carid="+carDetail.getCarid()+"/type=0/page=2/position=1/item="+key,"u2_4",false);

    }
    @Override
    public void onStart() {
        if (null != instrumentation) {
            instrumentation.onStartBefore();
        }
        super.onStart();
        if (null != instrumentation) {
            instrumentation.onStartAfter();
        }
    }
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (null != instrumentation) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
