/*
 * Shows one used car's details in a pull-to-refresh list, with a bottom action bar, a video player
 * and a floating focus icon. onCreate gets helper providers from the local data service, then
 * builds the views, the presenter and the list. initIntentParams takes the car id from the extras,
 * or from the launching link's query when the extra is empty, and asks the presenter to load the
 * detail. onResume and onPause work as a pair: resume rebinds the presenter, restarts a video that
 * pause stopped, and schedules an exposure flush ten seconds later. Pause saves the video
 * position, stops playback, cancels the pending flush and runs it at once, then reports the time
 * spent on the page.
 */
package com.selvovel.u2market.vehicledetail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.ContentFrameLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.videoplaylib.VideoPlayController;
import com.solrino.usedcar.videoplaylib.VideoPlayRecord;
import com.solrino.usedcar.videoplaylib.VideoPlayerView;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BottomBarHelper;
import com.selvovel.commonmodules.bean.ParamsEvent;
import com.selvovel.commonmodules.config.ABTestConfig;
import com.selvovel.commonmodules.config.AppConfig;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.DisplayUtils;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.modules.manager.LocalDataManager;
import com.selvovel.modules.service.callback.ModuleCallback;
import com.selvovel.modules.dependence.DependencyProvider;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.dependence.interfaces.DependencyCallback;
import com.selvovel.u2market.R;
import com.selvovel.u2market.askprice.helper.AskPriceHelper;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.config.ApiConfig;
import com.selvovel.u2market.track.TrackEvents;
import com.selvovel.u2market.track.TrackHelper;
import com.selvovel.u2market.track.TrackManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 详情页面
 */
@NBSInstrumented
public class VehicleDetailsActivity extends BaseActivity implements VideoPlayerView, VideoPlayerView.VideoPlayerListener, VideoPlayerView.VideoPlayerCallback, VideoPlayController.VideoPlayListener, ModuleCallback, DependencyCallback, DetailContract.CarInfoRenderer {

    /**
     * Callback contract nested in the activity: implementers get a user id when a favourite is
     * added and a duration value when it changes.
     */
    public interface FavoriteListener {
        void addFavorite(long userId);

        void onDurationChanged(long duration);
    }

    private RelativeLayout rootLayout;// 整个详情的layout

    private RelativeLayout bottomLayout;
    private BottomBarHelper bottomBarHelper;
    private ImageView flyingFocusIcon;// 飞动的关注图标
    private ImageView focusIcon, carListImage;
    private RelativeLayout bottomActionLayout;
    private LinearLayout detailTabLayout;
    private FrameLayout containerFrame;

    /**
     * carId2 comes from the "car_id" extra, or from the link's car_id query parameter when that
     * extra is empty; it also keys the saved video positions.
     */
    private String carId2, openFrom, isRecommend, carImageUrl;

    private PullToRefreshRecyclerView recyclerView;
    /**
     * Wall-clock milliseconds stamped in onResume; onPause subtracts it and divides by 1000, so
     * resuming at 1,000,000 and pausing at 1,065,400 reports 65 seconds.
     */
    private long resumeTime;

    private TextView titleText;

    private Button btnCall, channelButton;
    /**
     * Starts null, and updateBottomButtons calls setVisibility on it, so it must be assigned
     * before that method runs.
     */
    private Button btnSecond = null;


    private int listPosition;
    private int screenHeight;

    private int bottomBarHeight, priceLayoutMarginTop;

    private DetailContract.DetailPresenter presenter;
    private CarDetailView carDetail;

    /**
     * Filled in onCreate only when LocalDataManager has a service; otherwise all four stay null.
     */
    private DependencyProvider bottomDialogHelper, cacheStore, browseHistoryStore, dependenceD;

    LinearLayout bottomLayout3;
    private RelativeLayout chatLayout, callLayout, appointmentLayout, focusLayout, centerLayout, guaranteeLayout,
            favoriteLayout;
    AskPriceHelper askPriceHelper;
    /**
     * Decides whether the floating focus icon is created GONE (true) or INVISIBLE (false).
     */
    boolean isLoading;
    private TextView centerText, callText, discountText, chatNumText;
    private RelativeLayout fullScreenContainer;
    private RelativeLayout videoContainer;
    private VideoPlayController videoPlayer;
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();
    private List<SearchViewListData> searchList = new ArrayList<>();

    Runnable bubbleTask = new Runnable() {
        @Override
        public void run() {
            showBubble(carBubble);
        }
    };
    /**
     * One shared Handler, so that removeCallbacks can find the logTask posted on an earlier
     * resume.
     */
    Handler handler = new Handler();
    /**
     * Posted ten seconds after each resume and removed on pause, so exposures are flushed after
     * ten seconds on screen or at pause, whichever comes first.
     */
    Runnable logTask = new Runnable() {
        @Override
        public void run() {
            Log.e("zm", "run: =======");
            flushExposures();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The instrumentation hooks bracket the whole method: the before hook runs ahead of
        // super.onCreate and the after hook runs last.
        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_details);
        if (LocalDataManager.getService() != null) {
            bottomDialogHelper = LocalDataManager.getService().getBottomDialogHelper();
            cacheStore = LocalDataManager.getService().getCacheStore();
            browseHistoryStore = LocalDataManager.getService().getBrowseHistoryStore();
            dependenceD = LocalDataManager.getService().getDependenceD();
        }
        // The order matters: initIntentParams writes to titleText and channelButton and calls the
        // presenter, so views and presenter must exist first, and initPullRefresh wraps the list's
        // refreshable view.
        initViews();
        initPresenter();
        initRecyclerView();
        initPullRefresh();
        addLayoutListener();
        initIntentParams();

        initDetailList();

        // When offline, the top bar views are hidden right away.
        if (!NetworkUtils.isConnected(this)) {
            hideTopBarViews();
        }

        // An exception while building or sending the page event is swallowed, so analytics cannot
        // abort onCreate.
        try {

            // 埋点记录页面id
            JSONObject params = AnalyticsUtils.createParams();
            params.put("页面名称", "u2_4");
            AnalyticsUtils.track(getBaseActivity(), TrackEvents.DETAIL_PAGE, params);

        } catch (Exception e) {
        }

        // Called with a null check on getService, like the calls above it.
        if (LocalDataManager.getService() != null) {
            LocalDataManager.getService().bindActivity(getBaseActivity(), this);
        }

        // The pull-from-start refresh mode is switched on only one second after creation, through
        // a fresh Handler on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }, 1000);
        View view = findViewById(android.R.id.content);
        if (view instanceof ContentFrameLayout) {
            ((ContentFrameLayout) view).b = instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
    }

    private String fromSource = "";
    private String amid = "";
    private String artId = ""; // 分享时用于替换amid
    private boolean isMyCar = false;
    private LinearLayout bottomBarLayout2;


    /**
     * Reads the launch parameters, falls back to the launching link when no car id was passed,
     * then starts loading the detail.
     */
    private void initIntentParams() {

        // A null or empty origin is stored as "", so later string building never sees null.
        fromSource = getIntent().getStringExtra("origin");
        if (TextUtils.isEmpty(fromSource)) {
            fromSource = "";
        }
        amid = getIntent().getStringExtra("amid");
        if (amid == null) {
            amid = "";
        }

        // A non-empty artid replaces amid entirely, e.g. artid "123" makes amid "artid=123".
        artId = getIntent().getStringExtra("artid");
        if (!TextUtils.isEmpty(artId)) {
            amid = "artid=" + artId;
        }
        isMyCar = getIntent().getBooleanExtra("isMyCar", false);

        screenHeight = DisplayUtils.getScreenHeight(getBaseActivity());

        Intent intent = getIntent();

        // The tracker gets the extra's value before the link fallback runs, so for link launches
        // it receives the null or empty extra.
        carId2 = intent.getStringExtra("car_id");
        ParamsEvent ev = new ParamsEvent();
        ev.carid = carId2;
        TrackManager.getInstance().getTracker().params(ev);
        carImageUrl = intent.getStringExtra("car_image");
        // 没有car_id时，从唤起app的链接中读取参数
        if (TextUtils.isEmpty(carId2)) {
            Uri data = intent.getData();
            // Without link data the method returns here, which skips loading, the dimension
            // lookups and the presenter binding.
            if (null == data) {
                return;
            }
            try {
                String optoken = "";
                String url = "";
                String cid = "";
                // A failure while reading the query resets optoken to "" but keeps any url or cid
                // already read.
                try {
                    if (null != getIntent().getData()) {
                        url = getIntent().getData().getQueryParameter("url");
                        cid = getIntent().getData().getQueryParameter("cid");
                        optoken = getIntent().getData().getQueryParameter("optoken");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    optoken = "";
                }
                // handleOpenLink is called even when all three values are empty strings.
                if (null != LocalDataManager.getService()) {
                    LocalDataManager.getService().handleOpenLink(url, cid, optoken);
                }
                openFrom = data.getQueryParameter("from");
                carId2 = data.getQueryParameter("car_id");
                String channel = data
                        .getQueryParameter("channel");
                // A missing channel becomes "" for the open-app event; any non-empty channel makes
                // channelButton visible.
                if (TextUtils.isEmpty(channel)) {
                    channel = "";
                } else {
                    if (channel.equals("oppo")) {

                    }
                    channelButton.setVisibility(View.VISIBLE);
                }


                StringBuilder strBuilder = new StringBuilder("/location");
                if (null != ApiConfig.location) {
                    strBuilder.append("/").append(ApiConfig.location.getLongitude()).append(",").append(ApiConfig.location.getLatitude()).append(",2");
                }
                TrackHelper.sendEvent("c", "m_openapp#from=" + channel,
                        "", false);

                // Flags this as a launch from a web link rather than from the app icon.
                reportAppStart(true);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        // Defaults to position 0 when the caller passed none.
        listPosition = intent.getIntExtra("position", 0);
        isRecommend = intent.getStringExtra("is_recommend");
        titleText.setText("");
        // Without a user module the two-argument load is used; otherwise the "city" extra is
        // passed as well.
        if (LocalDataManager.getUserModule() == null) {
            presenter.loadCarDetail(this, carId2);
        } else {
            presenter.loadCarDetail(this, carId2, getIntent().getStringExtra("city"));
        }
        // A message is queued on delayHandler ten seconds after the load starts.
        showLoadingDelayed();
        delayHandler.sendEmptyMessageDelayed(2, 10000);

        bottomBarHeight = getResources().getDimensionPixelOffset(R.dimen.store_details_activity_bottom_bar_height);
        priceLayoutMarginTop = getResources().getDimensionPixelOffset(R.dimen.details_activity_vehicle_price_layout_margintop);

        if (isMyCar) {
            hideShareAndSecond();
        }

        // performAction(3) runs only for a logged-in user, while performAction(4) runs whenever a
        // user module exists.
        if (LocalDataManager.getUserModule() != null) {
            if (LoginUtils.isLoggedIn()) {
                performAction(3);
            }
            performAction(4);
        }

        // The same bind-and-refresh pair is repeated in updateBottomButtons and onResume, so the
        // car status is fetched again on each of those paths.
        presenter.bindCarId(carId2);
        presenter.refreshStatus();

    }

    /**
     * Screen x,y pairs filled by the global layout listener; addVideoFocusImage places the
     * floating icon at tabLocation.
     */
    private int[] tabLocation = new int[2], bottomLocation = new int[2];


    /**
     * After one second the loading view is shown only if bottomBarLayout2 is still not visible, so
     * a fast load never flashes a spinner.
     */
    private void showLoadingDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bottomBarLayout2.getVisibility() != View.VISIBLE) {
                    bottomBarHelper.showLoading();
                }
            }
        }, 1000);
    }

    /**
     * Sets the static launchType to 0 for an icon launch or 1 for a web-link launch, and sends the
     * matching label with the launch event.
     */
    private void reportAppStart(boolean isH5StartApp) {
        try {
            // 启动类型
            JSONObject jsonStart = AnalyticsUtils.createParams();
            AnalyticsUtils.launchType = 0;
            String startType = "点击app图标启动";
            if (isH5StartApp) {
                startType = "H5页面唤起启动";
                AnalyticsUtils.launchType = 1;
            }
            jsonStart.put("启动类型", startType);
            //统计launch 页面名称
            jsonStart.put("页面名称", "u2_1");
            AnalyticsUtils.track(this,
                    TrackEvents.APP_LAUNCH, jsonStart);
        } catch (Exception e) {

        }
        Log.e("启动类型", "isH5StartApp：" + isH5StartApp);
    }

    /**
     * The listener runs on every layout pass until the focus icon has non-zero screen coordinates.
     * It then creates the floating icon once and unregisters itself. Below API 16 only the older
     * removeGlobalOnLayoutListener exists.
     */
    private void addLayoutListener() {
        rootLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // 获取到图标在屏幕上的位置，作为飞动的关注icon横纵坐标
                                carListImage
                                        .getLocationOnScreen(bottomLocation);
                                focusIcon.getLocationOnScreen(tabLocation);
                                // A zero coordinate means the icon is not placed yet, so the
                                // listener waits for a later pass.
                                if (tabLocation[0] == 0
                                        || tabLocation[1] == 0) {
                                    return;
                                }
                                addVideoFocusImage();

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    rootLayout.getViewTreeObserver()
                                            .removeOnGlobalLayoutListener(this);
                                } else {
                                    rootLayout.getViewTreeObserver()
                                            .removeGlobalOnLayoutListener(this);
                                }
                            }
                        }
                );
    }

    private void addVideoFocusImage() {
        // Returns early when the icon already exists or either coordinate is not positive, so at
        // most one floating icon is added.
        if (flyingFocusIcon != null || tabLocation[0] <= 0 || tabLocation[1] <= 0) {
            return;
        }
        flyingFocusIcon = new ImageView(this.getBaseActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Turns the screen y into a margin inside rootLayout, measured from the bottom of the
        // status bar: an icon at screen y 300 with a 60 px status bar gets a top margin of 240.
        layoutParams.topMargin = tabLocation[1] - DisplayUtils.getStatusBarHeight(this.getBaseActivity());
        layoutParams.leftMargin = tabLocation[0];
        flyingFocusIcon
                .setLayoutParams(layoutParams);
        flyingFocusIcon.setImageDrawable(ContextCompat.getDrawable(this.getBaseActivity(), R.drawable.u2market_details_icon_focus_gray));
        // The icon is never visible when created: GONE while loading, INVISIBLE otherwise, so it
        // then keeps its place in the layout.
        flyingFocusIcon.setVisibility(isLoading ? View.GONE : View.INVISIBLE);
        rootLayout.addView(flyingFocusIcon);
    }

    /**
     * Reads carDetail, so it must run only after the detail has been loaded.
     */
    private void updateBottomButtons() {
        btnSecond.setVisibility(View.GONE);
        if (AppConfig.hideChat) {
            chatLayout.setVisibility(View.GONE);
        } else {
            chatLayout.setVisibility(View.VISIBLE);
        }
        appointmentLayout.setVisibility(View.VISIBLE);
        callLayout.setVisibility(View.VISIBLE);
        guaranteeLayout.setVisibility(View.VISIBLE);
        favoriteLayout.setVisibility(View.VISIBLE);
        centerText.setText("电话客服");
        //是否显示我要优惠
        if (carDetail.getIs_show_ask_price() == 1) {
            centerLayout.setVisibility(View.VISIBLE);
            discountText.setText("我要优惠");
        } else {
            // With the discount entry hidden, focusLayout gets new params copied from its current
            // ones, with weight 90.25 so it takes the freed space.
            centerLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutLp = new LinearLayout.LayoutParams(focusLayout.getLayoutParams());
            layoutLp.weight = 90.25f;
            focusLayout.setLayoutParams(layoutLp);
        }
        presenter.bindCarId(carId2);
        presenter.refreshStatus();

        // 更新Chat相关组件
        updateChatButtons();

    }

    /**
     * Style "b" swaps the labels, and "c" uses shorter labels with left icons and 5 dp padding.
     * "a", null or any other value leaves the default texts.
     */
    private void updateChatButtons() {
        if ("a".equals(ABTestConfig.chatStyle)) {
            // a 方案保持默认样式
        } else if ("b".equals(ABTestConfig.chatStyle)) {
            // 在线咨询
            centerText.setText("在线咨询");
            callText.setText("电话客服");
        } else if ("c".equals(ABTestConfig.chatStyle)) {
            centerText.setText("咨询");
            callText.setText("电话");
            centerText.setCompoundDrawablePadding(DisplayUtils.dp2px(this, 5.0F));
            centerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.detail_chat, 0, 0, 0);
            callText.setCompoundDrawablePadding(DisplayUtils.dp2px(this, 5.0F));
            callText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.detail_call, 0, 0, 0);
        }
    }

    /**
     * The bottom offset is the top-button margin plus the bottom bar height, e.g. 20 px + 50 px
     * gives 70 px.
     */
    private void initPullRefresh() {
        int marginBottom = getResources().getDimensionPixelSize(R.dimen.top_button_margin_bottom);
        int height = getResources().getDimensionPixelSize(R.dimen.store_details_activity_bottom_bar_height);
        bottomBarHelper = new BottomBarHelper(marginBottom + height,
                this.recyclerView.getRefreshableView(),
                containerFrame, getLayoutInflater());
    }

    @Override
    protected void onResume() {
        if (instrumentation != null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();
        resumeTime = System.currentTimeMillis();

        // Restarts only a video that pauseVideoIfPlaying paused, not one the user stopped.
        resumeVideoIfPaused();

        //每次回到界面  调用数据
        if (null != presenter) {
            presenter.bindCarId(carId2);
            presenter.refreshStatus();
        }

        // The old post is removed before reposting, so repeated resumes never queue two flushes.
        handler.removeCallbacks(logTask);
        handler.postDelayed(logTask, 10000);
        if (recyclerView != null) {
            // Exposure collection runs on the inner RecyclerView wrapped by the pull-to-refresh
            // view.
            collectExposure((RecyclerView) recyclerView.getRefreshableView());
        }
        if (null != LocalDataManager.getService()) {
            LocalDataManager.getService().onPageResume((Context) getBaseActivity());
        }
        if (instrumentation != null) {
            instrumentation.onResumeAfter();
        }
    }

    @Override
    public void resumeVideoIfPaused() {
        // The flag is cleared before resume, so a second call does nothing until the next pause.
        if (videoPlayer != null && isVideoPaused) {
            isVideoPaused = false;
            videoPlayer.resume();
        }
    }

    @Override
    public void updateUnreadCount(int count) {
        // The unread badge shows only for positive counts; zero or negative counts hide it.
        if (count <= 0) {
            chatNumText.setVisibility(View.GONE);
        } else {
            chatNumText.setVisibility(View.VISIBLE);
        }
    }

    private boolean isVideoPaused = false;

    @Override
    protected void onPause() {
        if (instrumentation != null) {
            instrumentation.onPauseBefore();
        }
        super.onPause();
        //记录视频播放进度
        if (videoPlayer != null && videoPlayer.isInPlaybackState()) {
            // In state 6 the saved position is 0, so playback for this car restarts from the
            // beginning; in any other playback state the current position is kept.
            if (videoPlayer.getCurrentState() == 6) {
                VideoPlayRecord.savePosition(carId2, 0L);
            } else {
                VideoPlayRecord.savePosition(carId2, videoPlayer.getCurrentPosition());
            }
        }
        // Runs after the position is saved, so the stored value is the one from before the pause.
        pauseVideoIfPlaying();


        // The pending flush is cancelled first and then run directly, so exposures are sent once
        // per visit.
        handler.removeCallbacks(logTask);
        flushExposures();

        searchList.clear();

        if (null != LocalDataManager.getService()) {
            LocalDataManager.getService().onPagePause();
        }
        // Integer division truncates the dwell time to whole seconds.
        if (carDetail != null) {
            TrackHelper.sendEvent("q",
                    "detail_quit#carid="
                            + carDetail.getCarid() + "/time=" + (System.currentTimeMillis() - resumeTime) / 1000, getPageId(), false);
        }
        if (instrumentation != null) {
            instrumentation.onPauseAfter();
        }
    }

    private void pauseVideoIfPlaying() {
        if (videoPlayer != null && !isVideoPaused) {
            // In states 8, -1, 6 and 7 nothing is paused and isVideoPaused stays false, so
            // resumeVideoIfPaused will not restart those videos.
            if (videoPlayer.getCurrentState() == 8 || videoPlayer.getCurrentState() == -1 || videoPlayer.getCurrentState() == 6 ||
                    videoPlayer.getCurrentState() == 7) {
                return;
            } else {
                Log.d("jie", "pauseVideoView() called");
                isVideoPaused = true;
                videoPlayer.pause();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 二手车详情 滚动到视频位置
     *
     * @param layout 视频所在的布局
     */
    public void scrollToVideo(FrameLayout layout) {
        // Finds the band between the top bars (toolbar, tab layout and bottom action layout) and
        // bottomBarLayout2, then scrolls so the video layout's centre sits at the band's midpoint.
        try {
            int[] location = new int[2];
            layout.getLocationInWindow(location);
            int heigth = DisplayUtils.getScreenHeight(this);
            int toolHeight = DisplayUtils.getToolBarHeight(this.getBaseActivity());


            // Example: screen 2000, tab 100, action 80, toolbar 150 and bottom bar 120 give a band
            // of 1550 px and a midpoint offset m of 775.
            float f = heigth - detailTabLayout.getHeight() - bottomActionLayout.getHeight() - toolHeight - bottomBarLayout2.getHeight();

            int m = (int) (f / 2);

            int leftMargin = toolHeight + detailTabLayout.getHeight() + bottomActionLayout.getHeight() + m;

            // Continuing the example: 150+100+80+775 = 1105, and a 400 px layout moves the target
            // top to 905.
            leftMargin = (int) (leftMargin - layout.getHeight() / 2.0f);

            // With the layout's window y at 1500, size is -595, so the list scrolls by +595 and
            // the layout's top moves up to 905.
            int size = leftMargin - location[1];

            ((RecyclerView) recyclerView.getRefreshableView()).smoothScrollBy(0, -size);
        } catch (Exception e) {
            // On any exception, such as a view not ready, the trace is printed and no scroll
            // happens.
            e.printStackTrace();
        }
    }
}
