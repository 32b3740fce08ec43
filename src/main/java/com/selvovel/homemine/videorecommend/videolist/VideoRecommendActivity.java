/*
 * A scrolling list of recommended videos that plays the video in view, loads pages through a
 * presenter, and opens car chats and appointments. Presenter results arrive in showVideoList and
 * showLoadFailure, which fill the adapter, append an end footer, or switch mStatusLayout to the
 * no-network page. The adapter receives a VideoPlayerCallback that puts one RecommendVideoPlayer
 * into each item container and can ask for a smooth scroll. Scroll-idle and first-item-attach
 * events ask ScrollHelper which player should run and store it in currentPlayer, which the
 * lifecycle methods and logging handlers use. scrollHelper exists only after the posted runnable
 * in initUI has measured topView. scrollToTopPending links a requested scroll to the next idle
 * state.
 */
package com.selvovel.homemine.videorecommend.videolist;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.sankuai.waimai.router.Router;
import com.solrino.usedcar.R;
import com.solrino.usedcar.videoplaylib.MakePointInterface;
import com.solrino.usedcar.videoplaylib.ScreenUtils;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.JsonParser;
import com.selvovel.commonmodules.listener.LoginListener;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.utils.DensityUtils2;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.utils.EventLogger;
import com.selvovel.commonmodules.utils.EventParams;
import com.selvovel.commonmodules.utils.Hashids;
import com.selvovel.homemine.videorecommend.CarSelectCallback;
import com.selvovel.homemine.videorecommend.bean.VideoRecommendItemData;
import com.selvovel.homemine.videorecommend.event.RecommendClickEvent;
import com.selvovel.homemine.videorecommend.event.ShowRecommendEvent;
import com.selvovel.homemine.videorecommend.event.VideoEnlargeEvent;
import com.selvovel.homemine.videorecommend.helper.LinearLayoutManagerWithScrollTop;
import com.selvovel.homemine.videorecommend.helper.ScrollHelper;
import com.selvovel.homemine.videorecommend.helper.SpaceItemDecoration;
import com.selvovel.homemine.videorecommend.videoplayer.RecommendCallback;
import com.selvovel.homemine.videorecommend.videoplayer.RecommendVideoPlayer;
import com.selvovel.homemine.videorecommend.videoplayer.VideoPlayerCallback;
import com.selvovel.modules.dependence.bean.ImBean;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.router.RouteBuilder;
import com.selvovel.router.RouteNavigator;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.xinplayer.listener.VideoCallBack;
import com.selvovel.xinplayer.utils.VideoPlayerUtils;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class VideoRecommendActivity extends BaseActivity implements VideoRecommendView, VideoRecommendContract.View, View.OnClickListener {

    /**
     * Created in onCreate, and bindPresenter can replace it; every list and car request goes
     * through it.
     */
    private VideoRecommendContract.Presenter presenter;

    private VideoPlayerCallback playerCallback;
    private VideoRecommendAdapter adapter;
    LinearLayoutManager layoutManager;
    private PullToRefreshRecyclerView refreshView;
    private View topView;
    private View backgroundView;//随列表滚动的背景

    /**
     * The player that ScrollHelper chose last, on scroll idle or when the first item attaches. It
     * stays null until the first choice, and onPause, onResume and the logging handlers act on it.
     */
    private RecommendVideoPlayer currentPlayer;


    /**
     * Built inside the runnable that initUI posts on topView, after layout, and null until that
     * runnable runs.
     */
    private ScrollHelper scrollHelper;
    /**
     * Screen y, in pixels, of topView's bottom edge, worked out in initUI.
     */
    private int topOffset;
    private int screenHeight;

    /**
     * True from a scrollToPosition request until the next SCROLL_STATE_IDLE. At that point it is
     * passed to playVisibleVideo and then cleared.
     */
    private boolean scrollToTopPending = false;


    /**
     * Callback from the latest recommend-car click; a newer click replaces it, and onCarListShown
     * and onCarListHidden forward to it.
     */
    private CarSelectCallback carSelectCallback;

    @Override
    public BaseActivity getThis() {
        return getActivity();
    }

    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((VideoRecommendContract.Presenter) presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rj);
        updateStatusBar(true);
        // Subscribes the @Subscribe logging handlers below; onStop unregisters and onResume
        // registers again.
        EventBusUtils.register(this);
        presenter = new VideoRecommendPresenter(this);
        // Views must be found before initUI and initStatusPage, which use refreshView, topView and
        // mStatusLayout.
        findViews();
        initUI();
        initStatusPage();
        // The first load passes clean = true, so the adapter's data is replaced rather than
        // appended to.
        presenter.loadVideoList(getRequestParams(), true);
    }

    private void initStatusPage() {
        setNonetView(2131232087, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int type) {
                // Only the no-network reload button starts a fresh, replacing load; any other view
                // passed to onReload is ignored.
                if (v.getId() == R.id.nonet_reload) {
                    presenter.loadVideoList(getRequestParams(), true);
                }
            }
        });
    }

    /**
     * 从跳转链接的 param 参数中读取 talkCarParam，作为请求参数
     */
    private HashMap<String, String> getRequestParams(){
        HashMap<String, String > params = new HashMap<>();
        // A missing intent, missing link or empty param leaves the map empty, so requests still go
        // out, just with no extra parameters.
        if(getIntent() != null && getIntent().getData() != null && !TextUtils.isEmpty(getIntent().getData().getQueryParameter("param"))){
            try {
                String urlParams = getIntent().getData().getQueryParameter("param");
                JSONObject jsonObject = new JSONObject(urlParams);
                // getJSONObject throws if talkCarParam is absent or is not an object, and the
                // catch then returns an empty map. Example:
                // param={"talkCarParam":{"a":"1","b":""}} yields {a=1}, because empty values are
                // skipped.
                JSONObject talkCarParams = jsonObject.getJSONObject("talkCarParam");
                Iterator<String> sIterator = talkCarParams.keys();
                while (sIterator.hasNext()){
                    String key = sIterator.next();
                    String value = talkCarParams.optString(key);
                    if(!TextUtils.isEmpty(value)){
                        params.put(key,value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    private void findViews() {
        topView = findViewById(R.id.bsx);
        backgroundView = findViewById(R.id.brq);
        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.ai1);
        ViewGroup mainContentLayout = (ViewGroup) findViewById(R.id.bst);
        findViewById(R.id.vf).setOnClickListener(this);
        mStatusLayout.addArbitraryViewToStatusView(mainContentLayout);
    }

    /**
     * The callback must exist before initUI hands it to the adapter through setPlayerCallback.
     */
    private void initPlayerCallback() {
        playerCallback = new VideoPlayerCallback() {


            @Override
            public void attachPlayer(ViewGroup container, String path, VideoRecommendItemData data, VideoCallBack callBack, RecommendCallback mRecommendCallback, int position) {
                // With no path, no player is created or updated for this item.
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                // A container holds at most one player, found by its fixed id, so rebinding a
                // recycled item reuses that player. The video callback, the logging callback and
                // the layout are set only when the player is first created.
                RecommendVideoPlayer mVideoView = container.findViewById(R.id.bt2);
                if (mVideoView == null) {
                    mVideoView = new RecommendVideoPlayer(VideoRecommendActivity.this);
                    mVideoView.setId(R.id.bt2);
                    mVideoView.setCallBack(callBack);
                    setupPlayerCallback(mVideoView);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    mVideoView.setLayoutParams(layoutParams);
                    container.addView(mVideoView);
                }
                // Per-item values are set on every bind, so a reused player shows this item's
                // path, cars, thumbnail and title.
                mVideoView.setRecommendCallback(mRecommendCallback);
                mVideoView.setVideoPath(path);

                mVideoView.setRecommendCars(data.getRecommend_car());
                mVideoView.setVideoThumb(data.getVideo_img());
                mVideoView.setVideoTitleText(data.getTitle());

                mVideoView.setmVideoTitle(data.getTitle());
                // The stored index is one-based: position 0 becomes 1. onVideoEnlarge and
                // onClickVideoSmallRecommond later log it as rank.
                mVideoView.setmVideoIndex(position + 1);

                Log.e("VideoRecommendActivity", "attatchToNormalWindow----" +
                        "position = " + position + "; mVideoView = " + mVideoView.hashCode());

            }

            @Override
            public void scrollToPosition(int position) {
                // The flag is set before scrolling so that the idle state ending this scroll is
                // reported to ScrollHelper as a requested one. The layout manager stops the scroll
                // with the target item at the top.
                scrollToTopPending = true;
                RecyclerView recyclerView = refreshView.getRefreshableView();
                recyclerView.smoothScrollToPosition(position);

            }

            @Override
            public void onPlayerModeChanged(int position, int type) {
                // Type 1 removes the status bar height, and type 0 restores the height and colour;
                // any other value changes nothing.
                if (type == 1) {
                    updateStatusBar(false);
                } else if (type == 0) {
                    updateStatusBar(true);
                }
            }

            @Override
            public void onRecommendCarClick(String elementType, String carId, CarSelectCallback mCarSelectCallback) {
                // Kept so that the later onCarListShown and onCarListHidden calls reach the item
                // that asked for the car list.
                carSelectCallback = mCarSelectCallback;
                presenter.loadRecommendCars(getRequestParams(), carId);
                EventLogger.log("c", "click_car_tv_sup#icon=" + elementType, getPid(), true);

            }

        };
    }

    @Override
    public void initUI() {
        initPlayerCallback();

        // The adapter starts without data; showVideoList fills it.
        adapter = new VideoRecommendAdapter(getActivity(), null, this);
        layoutManager = new LinearLayoutManagerWithScrollTop(this);
        refreshView.getRefreshableView().setLayoutManager(layoutManager);
        refreshView.getRefreshableView().addItemDecoration(new SpaceItemDecoration(DensityUtils2.dp2px(getActivity(), 3f)));//间距处理
        refreshView.getRefreshableView().setAdapter(adapter);
        refreshView.setPullToRefreshOverScrollEnabled(true);
        // BOTH enables pull-down reload and pull-up append. showVideoList narrows this to
        // PULL_FROM_START once a page comes back empty.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down passes clean = true, which replaces the list; pull-up passes false,
                // which appends the next page.
                presenter.loadVideoList(getRequestParams(), true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadVideoList(getRequestParams(), false);
            }

        });
        adapter.setPlayerCallback(playerCallback);
        // Posted so topView has been laid out before its screen position and height are read.
        // Example: a top view at y=75 with height 120 gives topOffset 195.
        topView.post(new Runnable() {

            @Override
            public void run() {
                screenHeight = ScreenUtils.getScreenHeight(VideoRecommendActivity.this);
                int[] location = new int[2];
                topView.getLocationOnScreen(location);

                topOffset = location[1] + topView.getHeight();
                scrollHelper = new ScrollHelper(R.id.rq, topOffset, screenHeight);

            }
        });


        refreshView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                Log.e("VideoRecommendActivity", "=========");
                Log.e("VideoRecommendActivity", "newState=" + newState);


                // Only the idle state is handled, so a player is chosen once scrolling stops and
                // not during drags or flings.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // The returned player replaces currentPlayer. The flag is passed first and
                        // cleared afterwards, so a requested scroll is reported to ScrollHelper
                        // only once.
                        currentPlayer = scrollHelper.playVisibleVideo(getApplicationContext(), layoutManager, adapter.getData(), scrollToTopPending);
                        if (scrollToTopPending) {
                            scrollToTopPending = false;

                        }
                        break;
                }


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                Log.e("VideoRecommendActivity", "onScrolled--" +
                        "dx=" + dx + "; dy=" + dy + "; recyclerView.canScrollVertically(-1)=" + recyclerView.canScrollVertically(-1));


                ((View) (backgroundView.getParent())).scrollBy(0, dy);

                Log.e("VideoRecommendActivity", "onScrolled--" +
                        "v_video_rec_bg.getTop()=" + backgroundView.getTop());

                Log.e("VideoRecommendActivity", "onScrolled--" +
                        "v_video_rec_bg.getBottom()=" + backgroundView.getBottom());


                Log.e("VideoRecommendActivity", "onScrolled==================");

            }
        });

        refreshView.getRefreshableView().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(View view) {
                int position = getChildPosition(view);
                // Adapter position 0 attaching means the first item is being laid out, either
                // after a load or on returning to the top, so playback starts without waiting for
                // a scroll.
                if (position == 0) {
                    // Posting on topView queues this behind the measuring runnable from initUI, so
                    // scrollHelper already exists when it runs.
                    topView.post(new Runnable() {
                        @Override
                        public void run() {
                            currentPlayer = scrollHelper.playVisibleVideo(getApplicationContext(), layoutManager, adapter.getData(), scrollToTopPending);
                        }
                    });
                }

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }

            private int getChildPosition(View view) {
                return refreshView.getRefreshableView().getChildAdapterPosition(view);
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vf) {
            onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Player resources are released through VideoPlayerUtils once the activity is torn down.
        VideoPlayerUtils.release();
    }

    @Override
    public void showLoading() {
        // The loading status keeps the content view shown underneath it.
        mStatusLayout.setIsShowContentViewInLoadingValue(true);
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
    }

    @Override
    public void showErrorPage() {
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
    }

    @Override
    public void onBackPressed() {
        // Back goes ahead only when VideoPlayerUtils.onBackPressed() returns true; a false result
        // keeps the activity open.
        if (!VideoPlayerUtils.onBackPressed()) {
            return;
        }
        super.onBackPressed();
        finish();
    }

    @Override
    public void showVideoList(ArrayList<VideoRecommendItemData> list, boolean clean) {
        // Ends any pull indicator first, whatever the load returned.
        refreshView.onRefreshComplete();
        // A clean load replaces the adapter's data and re-enables pull-up, since more pages may
        // follow.
        if (clean) {
            adapter.setData(list);
            refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            if (list != null && list.size() > 0) {
                adapter.addData((List<VideoRecommendItemData>) list);
            } else {
                // 数据加载完毕
                // 给列表添加一个尾部
                ArrayList<VideoRecommendItemData> adapterList = adapter.getData();
                // 没数据时加尾条目
                int start = adapterList.size();
                // An empty page appends one footer item of type 1. With 10 items, start is 10, the
                // footer goes to index 10, and the changed range is (10, 1).
                VideoRecommendItemData noMoreData = new VideoRecommendItemData();
                noMoreData.setType(1);
                adapterList.add(noMoreData);
                adapter.notifyItemInserted(start);
                adapter.notifyItemRangeChanged(start, adapterList.size() - start);
                // Pull-up is turned off so no further pages are requested; a later clean load sets
                // BOTH again.
                refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
    }

    @Override
    public void showLoadFailure() {
        refreshView.onRefreshComplete();
        // The no-network page appears only when nothing is listed; if items are present, a failed
        // refresh or page leaves the list as it was.
        if (adapter == null || adapter.getData().size() == 0) {
            //没有数据
            mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
        }
    }

    @Override
    public int getVideoCount() {
        // Counts adapter items, including the footer item once one has been appended.
        return adapter.getItemCount();
    }

    @Override
    public void onCarListShown() {
        // Null until a recommend-car click has happened, so before that these calls do nothing.
        if (carSelectCallback != null) {
            carSelectCallback.showCarList();
        }
    }

    @Override
    public void onCarListHidden() {
        if (carSelectCallback != null) {
            carSelectCallback.hideCarList();
        }
    }

    public void bindPresenter(VideoRecommendContract.Presenter presenterImpl) {
        presenter = presenterImpl;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers again because onStop unregisters. The player resumes only if one has been
        // chosen.
        EventBusUtils.register(this);
        if (currentPlayer != null) {
            currentPlayer.onVideoResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (currentPlayer != null) {
            currentPlayer.onVideoPause();
        }
    }

    /**
     * 更新状态栏样式
     */
    private void updateStatusBar(boolean show) {
        if (show) {
            // True sets a status bar height and colour; false removes the height.
            // onPlayerModeChanged uses false for type 1.
            mStatusBarManager.setStatusBarHeightAndColor(R.color.cs);
        } else {
            mStatusBarManager.setStatusBarNoHeight();
        }
    }

    @Override
    public String getPid() {
        // Page id sent with every log entry from this activity.
        return "u2_158";
    }

    @Override
    public boolean openStatusBar() {
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtils.unregister(this);
    }

    /**
     * Installs a logging callback on a newly created player. Only enlargeVideo acts: it posts a
     * VideoEnlargeEvent, which onVideoEnlarge turns into a log entry. The other hooks are empty.
     */
    private void setupPlayerCallback(RecommendVideoPlayer mVideoView) {
        if (mVideoView == null) {
            return;
        }
        mVideoView.setMakePointCallBack(new MakePointInterface() {
            @Override
            public void onDefinitionChanged(int vectorType) {
            }

            @Override
            public void onLoading(boolean onLoading) {
            }

            @Override
            public void startPlay(long currentTime) {
            }

            @Override
            public void pausePlay(long pauseTime) {
            }

            @Override
            public void RepeactVideo(boolean canRepeat) {
            }

            @Override
            public void onQueryWindowButtonPressed(int code) {
            }

            @Override
            public void seekToPlay(long seekToTime) {
            }

            @Override
            public void ChangeCheckItem(String tab_video_url, int item_position) {
            }

            @Override
            public void fastForwardOrRewind(int setTime) {
            }

            @Override
            public void enlargeVideo(String videoUrl, int currentTime) {
                EventBusUtils.post(new VideoEnlargeEvent());

            }

            @Override
            public void startButtonPressed() {
            }

            @Override
            public void subsectionUpVideo() {
            }

            @Override
            public void subsectionNextVideo() {
            }

            @Override
            public void muteChanged(boolean mute) {
            }

            @Override
            public void brightnessChanged() {
            }

            @Override
            public void ITEMS_LARGE_SCREEN(int itemIndex, String itemName) {
            }

        });
    }


    @Subscribe
    public void onVideoEnlarge(VideoEnlargeEvent event) {
        // Rank and title come from currentPlayer, the player ScrollHelper chose last.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("rank", "" + currentPlayer.getmVideoIndex());
        map.put("icon", currentPlayer.getmVideoTitle());
        EventLogger.log("c", EventParams.getInstance().build("enlarge_video_tv", map), getPid(), true);
    }

    /**
     * 点击小视频推荐车源。
     */
    @Subscribe
    public void onClickVideoSmallRecommond(ShowRecommendEvent event) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("rank", "" + currentPlayer.getmVideoIndex());
        map.put("icon", currentPlayer.getmVideoTitle());
        EventLogger.log("c", EventParams.getInstance().build("recom_tv", map), getPid());
    }

    /**
     * 点击推荐车源
     */
    @Subscribe
    public void onClickVideoRecommondCar(RecommendClickEvent event) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("rank", event.rank);
        // The icon is added only when a player has been chosen; rank, car id and button come from
        // the event itself.
        if (currentPlayer != null) {
            map.put("icon", currentPlayer.getmVideoTitle());
        }
        map.put("carid", event.carId);
        map.put("button", event.button.getValue());
        EventLogger.log("c", EventParams.getInstance().build("car_click_tv", map), getPid());
    }

    @Override
    public void onAppointmentClick(SearchViewListData car, int position, int rank, String icon) {
        // The logged rank is position + 1, and the rank argument is not used. The appointment page
        // then opens for this car with carCondition set to false.
        EventLogger.log("c", "appointment_entrance#carid=" + car.getCarid() + "/icon=" + icon + "/rank=" + (position + 1) + "/button=4", getPid());


        RouteNavigator.from(getActivity(), RouteBuilder.build("appointmentInfo", "/appointmentInfo"))
                .putExtra("carCondition", false).putExtra("carid", car.getCarid()).navigate();
    }

    @Override
    public void onImClick(SearchViewListData car, int position, int rank, String icon) {
        // The chat is opened before the click is logged.
        startImChat(car);
        EventLogger.log("c", "im_click_car_tv#icon=" + icon + "/rank=" + (position + 1) + "/carid=" + car.getCarid(), getPid(), true);
    }

    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void onCarShown(SearchViewListData car, int position) {

    }

    @Override
    public void onCarHidden(SearchViewListData car, int position) {

    }

    /**
     * 初始化聊天内容及车源卡片信息，并打开 IM 会话
     */
    private void startImChat(SearchViewListData car) {
        // The stored IM config is a JSON string. If it is empty or parses to null, the user fields
        // are sent empty and no_imInfo is 1.
        String userId = SPUtils.getImConfig(AppContextHolder.get().getApplicationContext());
        // 解析用户的 IM 信息
        java.lang.reflect.Type type = new TypeToken<ImBean>() {
        }.getType();
        ImBean infoBean = (ImBean) JsonParser.getInstance().fromJson(userId, type);
        String carInfo = car.getCarserie() + " " + car.getCarname();
        String carimg = car.getCarimg();
        // Swaps the image suffix _18.jpg for _19.jpg; any other image URL is used unchanged.
        if (carimg != null && carimg.contains("_18.jpg")) {
            carimg = carimg.replace("_18.jpg", "_19.jpg");
        }
        // The link is the IM item base URL, then the encoded city id, then che plus the car id and
        // .html. For car id 123 the link ends in /che123.html.
        String carUrl = Global.urlConfig.imItemUrl() + "/" + formatTimestamp(car.getCityid()) + "/che" + car.getCarid() + ".html";
        String send = "您好，我在示例平台看到您发的【" + carInfo + "】，行驶【" + car.getMileage() + "】，售价【" + car.getPrice() + "】很感兴趣，我想了解一下车的情况。" + "\n" + carUrl;

        //封装聊天内容
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("textmessage", send);
        map.put("userid", infoBean != null ? infoBean.getUsername() : "");
        map.put("to_skill", infoBean != null ? infoBean.getIm_is_ext() : "");
        map.put("skill_name", infoBean != null ? infoBean.getIm_is_ext_queuename() : "");
        map.put("no_imInfo", "".equals(userId) || infoBean == null ? "1" : "0");
        map.put("carid", car.getCarid());
        map.put("is_zg_car", car.getIs_zg_car());//是否是自管车
        map.put("purchase", car.getIs_zg_car());//是否是自管车
        map.put("carname", carInfo);
        map.put("yeaermilege", TimeUtils.changeDateToYear(car.getCarnotime()) + " | " + car.getMileage() + "公里");
        if (TextUtils.isEmpty(car.getShoufu_price())) {
            // Without a shoufu price only the price is sent; otherwise the value is the price, a
            // space, then the shoufu price.
            map.put("pricer", car.getPrice());
        } else {
            map.put("pricer", car.getPrice() + " " + car.getShoufu_price());
        }
        map.put("isshowcarpic", "1");//是否展示车源图片
        map.put("carpic", carimg);
        map.put("origin", "VideoRecommendActivity");//im来源
        // IM opens only if the ease_notify service is registered; without it, the click produces
        // nothing beyond the log in onImClick.
        if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
            Router.getService(IEaseNotify.class, "ease_notify").startHXFromVehicleDetail(this, map,
                    new LoginListener() {

                        @Override
                        public void onLoginIMSuccess() {
                            if (!"".equals("")) {
                                EventLogger.log("c", "", getPid(), true);
                            }
                        }
                    });
        }
    }

    /**
     * 将城市 id 转换为车源链接中的路径段
     */
    private String formatTimestamp(String timestamp) {
        String formatTime = "";
        // An empty or null city id gives an empty segment. Otherwise the id is parsed as a long
        // and encoded with Hashids, so a non-numeric id makes Long.parseLong throw here.
        if (!TextUtils.isEmpty(timestamp)) {
            Hashids timeFormatter = new Hashids();
            formatTime = timeFormatter.encode(Long.parseLong(timestamp));
        }
        return formatTime;
    }
}
