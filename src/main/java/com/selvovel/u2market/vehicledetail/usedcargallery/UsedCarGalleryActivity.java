/*
 * Shows one used car's media in a two-page pager: a video page, present only when the report has
 * tab videos, and a picture page whose category tabs come from pic48_title. onCreate parses the
 * car detail, then bindCarDetail fills the fields, the tab strips, picUrls/bigPicList and
 * pageViews. Only after that does it build the adapters and choose the starting page and picture
 * from the intent extras. A single VideoPlayController plays one long video; the tabs and small
 * clips are time ranges inside it, chosen with setPlayRange and seekTo, and progress callbacks
 * move the tab highlight back in step. Bottom-bar buttons open chat or the check report, or dial
 * through an optional relay-number request, and leaving returns the current picture index as
 * "click_item".
 */
package com.selvovel.u2market.vehicledetail.usedcargallery;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import com.selvovel.agent.ContentFrameLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.videoplaylib.CheckVideoItemBean;
import com.solrino.usedcar.videoplaylib.MakePoint;
import com.solrino.usedcar.videoplaylib.PlayRecordStore;
import com.solrino.usedcar.videoplaylib.PointDataBean;
import com.solrino.usedcar.videoplaylib.VideoFormatBean;
import com.solrino.usedcar.videoplaylib.VideoPlayController;
import com.solrino.usedcar.videoplaylib.VideoPlayerManager;
import com.solrino.usedcar.videoplaylib.VideoPlayerView;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.global.AppConfig2;
import com.selvovel.commonmodules.utils.ClickChecker;
import com.selvovel.commonmodules.utils.CommonDialog;
import com.selvovel.commonmodules.utils.DateUtil;
import com.selvovel.commonmodules.utils.DimenUtils;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.PhoneCallUtils;
import com.selvovel.commonmodules.utils.PhoneRecordUtils;
import com.selvovel.commonmodules.utils.PrefUtils;
import com.selvovel.commonmodules.utils.SystemUtils;
import com.selvovel.modules.dependence.callback.RequestCallback;
import com.selvovel.modules.manager.LocalDataManager;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.BaseGalleryAdapter;
import com.selvovel.u2market.adapter.GalleryPagerAdapter;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.bean.DetailVideoItemBean;
import com.selvovel.u2market.bean.DotBean;
import com.selvovel.u2market.bean.FlawBean;
import com.selvovel.u2market.bean.FlawImageBean;
import com.selvovel.u2market.bean.FlawPositionBean;
import com.selvovel.u2market.bean.FlawTabBean;
import com.selvovel.u2market.bean.FlawTabDataBean;
import com.selvovel.u2market.bean.PhoneCallNeedParamBean;
import com.selvovel.u2market.bean.TabVideo;
import com.selvovel.u2market.bean.UsedcarGalleyVideoDetailBean;
import com.selvovel.u2market.bean.VideoFormat;
import com.selvovel.u2market.bean.Video_list;
import com.selvovel.u2market.checkreport.CheckReportActivity;
import com.selvovel.u2market.global.ApiConfig;
import com.selvovel.u2market.global.ApiPaths;
import com.selvovel.u2market.helper.CarChecker;
import com.selvovel.u2market.helper.CarDetailRenderer;
import com.selvovel.u2market.utils.ChatUtils;
import com.selvovel.u2market.utils.ConsultHelper;
import com.selvovel.u2market.utils.PhoneUtils;
import com.selvovel.u2market.utils.RequestParamsUtils;
import com.selvovel.u2market.utils.TrackHelper;
import com.selvovel.u2market.vehicledetail.VehicleDetailsPicListActivity;
import com.selvovel.u2market.view.GalleryViewPager;
import com.selvovel.u2market.view.RecycleFlowView;
import com.selvovel.u2market.view.TouchImageView;
import com.selvovel.xinplayer.util.PlayerScreenState;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 二手车图库
 */
@NBSInstrumented
public class UsedCarGalleryActivity extends BaseActivity implements VideoPlayerView,
        VideoPlayerView.VideoPlayerListener, VideoPlayerView.VideoPlayerCallback,
        VideoPlayController.VideoPlayListener, UsedCarGalleryContract.View,
        TouchImageView.OnImgClickListener {
    /**
     * Directory under the external storage root where saveBitmap writes gallery images; it is
     * built once when the class loads.
     */
    private static final String photoSavePath = Environment.getExternalStorageDirectory() + "/SampleCarApp/";
    /**
     * Holds "/N", where N is the number of picture URLs, and the indicator appends it to the
     * 1-based page number. It is static, so the last activity created sets it for every instance.
     */
    private static String pageCountSuffix;
    /**
     * Receives before/after calls from onCreate, onStart, onResume, onPause, onDestroy and
     * startActivityForResult, and is also handed to the content view when that view is a
     * ContentFrameLayout.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();
    private TextView carNameText;
    private TextView carPriceText;
    private TextView telText;
    private GalleryViewPager picViewPager;
    private GalleryViewPager videoPager;
    private RecycleFlowView videoFlowView;
    private RelativeLayout topSearchBar;
    private ImageButton backButton;
    private ImageView galleryButton;
    private TextView pageIndicatorText;
    private LinearLayout actionBoard;
    private LinearLayout bottomBar;
    private RelativeLayout chatLayout;
    private RelativeLayout checkReportLayout;
    private ImageView favoriteIcon;
    private RelativeLayout bargainLayout;
    private TextView bargainText;
    private RelativeLayout carDetailLayout;
    private TextView checkAllText;
    private TabLayout picCategoryTab;
    private TabLayout videoCategoryTab;
    private EditText phoneInput;
    /**
     * Maps each picture type key to its tab title. Iterating its keys fixes both the order of the
     * picture tabs and the order of pictures in picUrls.
     */
    private Map<String, String> pic48Titles;
    private int selectedPicTab = 0;
    /**
     * After buildPicTabs, holds how many pictures each category covers, derived from the gaps
     * between consecutive start indices.
     */
    private int[] picTabCounts;
    /**
     * Index of each category's first picture, counted in the running order buildPicTabs produces.
     * jumpToClickedItem adds an in-category offset to it.
     */
    private int[] picTabStarts;
    private ArrayList<Pic_list> picList;
    /**
     * Pictures that have a non-empty big URL, in tab order, kept parallel to picUrls and handed to
     * picAdapter.
     */
    private ArrayList<Pic_list> bigPicList = new ArrayList<>();
    /**
     * When videos exist, buildVideoTabs appends the video tab names first and buildPicTabs appends
     * the picture titles after them. computeTabOffset reads this list from index 0.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private String tabMode = "1";
    private String carName = "";
    private boolean itemChanged = false;
    /**
     * Set just before a tab is selected in code, so the picture tab listener does not move the
     * pager back to the tab's first picture. The listener clears it again.
     */
    private boolean tabSelectingFromPager = false;
    RelativeLayout videoRoot;
    private RelativeLayout normalScreen;
    View videoPage;
    private TextView videoTabText;
    private TextView picTabText;
    private View videoIndicator;
    private View picIndicator;
    private View topPicLayout;
    private ImageView videoHintIcon;
    private ImageView picHintIcon;
    /**
     * Entry 0 is the whole video, shown in the separate first-video button. Entry k (k ≥ 1)
     * appears as videoCategoryTab tab k-1, and each entry carries its begin and end time within
     * the single played file.
     */
    private ArrayList<TabVideo> tabVideoList;
    View pageView;
    private ImageView firstTabIcon;
    private TextView firstVideoText;
    private LinearLayout firstVideoLayout;
    /**
     * Holds only the first tab video's URL, added once by buildVideoTabs, so the video pager has a
     * single page.
     */
    private List<String> videoUrls;
    private List<String> picUrls;
    /**
     * Page views for mainViewPager, filled by bindCarDetail: the video page and then the picture
     * page, or only the picture page when there are no tab videos.
     */
    private List<View> pageViews;
    private GalleryPagerAdapter videoAdapter;
    private GalleryPagerAdapter picAdapter;

    @Override
    public String getStatisticsPage() {
        return "";
    }

    @Override
    public Object getHostActivity() {
        return getBaseActivity();
    }

    /**
     * Message 0 sets the result and finishes; message 1 is posted 200 ms after every onResume and
     * registers the image-click listener.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Intent intent = getIntent();
                    // Builds the same result as the back button: the picture index is raised by
                    // one when video tabs exist, matching the minus-one that onCreate and
                    // onActivityResult apply to the incoming click_item. It is sent as 0 while the
                    // video indicator is visible.
                    if (tabVideoList != null && tabVideoList.size() > 0) {
                        currentPosition++;
                    }
                    if (videoIndicator.getVisibility() == View.VISIBLE) {
                        currentPosition = 0;
                    }
                    intent.putExtra("click_item", currentPosition);
                    setResult(RESULT_OK, intent);
                    getBaseActivity().finish();
                    break;
                case 1:
                    // The flag lets the listener be registered only on the first delayed message,
                    // even though every resume posts another one.
                    if (!handlerReady) {
                        handlerReady = true;
                        TouchImageView.setOnImgClickListener(selfActivity);
                    }
                    break;

                default:
                    break;
            }
        }

    };

    private LinearLayout extraNumLayout;
    private Button knowNumButton;
    private Dialog numberDialog;
    private Dialog freePhoneDialog;
    private String mobileType;
    private String mortgagePrice;
    private String mobile;
    private String price;
    private int carSource;
    private String carId;
    private String personTel;
    private String remotePhone;
    private VideoPlayController videoPlayer;
    private ViewGroup videoContainer;
    private ViewGroup fullscreenContainer;
    private String videoPath;
    /**
     * In mode 1 the player's range is one small clip from detailVideos; in mode 0 it is a whole
     * tab range.
     */
    private int videoMode = 0;//0,周围，1,小视频
    private List<DetailVideoItemBean> detailVideos;
    private List<VideoFormatBean> videoFormats;
    /**
     * Set after returning from the check report with savePlayState. While it is set,
     * switchToTabVideo does not seek, and resumeVideo clears it after one onPlayProgress call that
     * realigns the tabs with the restored position.
     */
    private boolean resumeSeekPending = false;
    /**
     * Pairs pauseVideo with resumeVideo, so onPagePause and onPageResume are each sent only once
     * per pause and resume cycle.
     */
    private boolean videoPaused = false;
    private boolean isVideoTab = false;//是否是视频tab页面
    private List<PointDataBean> pointData;
    private String videoThumb;
    private String origin;
    private ClickChecker clickThrottle;
    private String isTopPicRunGallery;
    private String jinrongCarId;
    private String isZgCar;
    private CarDetailView carDetail;

    /**
     * 0 means the first-video button is current. A value k > 0 means videoCategoryTab tab k-1 and
     * tabVideoList entry k.
     */
    private int selectedVideoTab = 0;
    /**
     * 0 while the video page is shown and 1 for the picture page; resumeVideo restarts playback
     * only when it is 0.
     */
    private int currentPageIndex = 0;
    private LinearLayout tabBar;
    private int tabBarHeight = 0;
    private RelativeLayout unusedLayout = null;
    /**
     * Stays true until the first video tab choice is handled, so choosing the already-current tab
     * once still triggers a switch.
     */
    private boolean firstVideoPending = true;
    private int smallVideoIndex;//跑马灯上需要运行的位置
    /**
     * Running count of pictures assigned to tabs in buildPicTabs. Video tabs, built earlier, are
     * tagged with whatever value it holds at that time.
     */
    private int picRunningIndex = 0;
    /**
     * Pixel distance read by the runnable that scrollVideoTabs posts.
     */
    private int tabScrollOffset = 0;
    private int pageState = 2;
    private String directPlay;
    private String clickItemTag;
    /**
     * Index of the current picture in picViewPager. It is returned to the caller as click_item,
     * adjusted as described in the handler.
     */
    private int currentPosition;
    private int clickItemPosition;//点击的图库的具体位置
    /**
     * 1-based category number used to index picTabStarts in jumpToClickedItem.
     */
    private int clickItemType;
    private int startFlag;
    /**
     * Handles user actions reported by the player. Most branches send a tracking event; next,
     * previous and repeat also move between tabs or clips. operationType records 1 for a play or
     * tab choice, 2 for a pause that was not caused by dragging, and 3 for a screen change or seek
     * drag, and later events include it.
     */
    MakePoint.Callback videoEventListener = new MakePoint.Callback() {
        @Override
        public void onPlayClick() {
            operationType = 1;
        }

        @Override
        public void onNextClick() {
            // When the target tab is not yet selected in the TabLayout, updateVideoTabStyle
            // selects it and the tab listener updates selectedVideoTab. The switchToTabVideo call
            // on the next line then reads that new index, and the tab strip is scrolled one step
            // right.
            if (videoPlayer != null) {
                if (videoMode == 1) {
                    playSmallVideo(smallVideoIndex + 1);
                } else {
                    updateVideoTabStyle(selectedVideoTab + 1, selectedVideoTab);
                    switchToTabVideo(selectedVideoTab);
                    scrollVideoTabs(2, 0);
                }
                TrackHelper.track("", carId + "/operation=3", getStatisticsPage(), false);
            }
        }

        @Override
        public void onPreviousClick() {
            if (videoPlayer != null) {
                if (videoMode == 1) {
                    // In small-clip mode, previous steps to the clip before the current one;
                    // playSmallVideo ignores a negative index, so at clip 0 nothing plays.
                    playSmallVideo(smallVideoIndex - 1);
                } else {
                    updateVideoTabStyle(selectedVideoTab - 1, selectedVideoTab);
                    switchToTabVideo(selectedVideoTab);
                    scrollVideoTabs(1, 0);
                }
                TrackHelper.track("", carId + "/operation=2", getStatisticsPage(), false);
            }
        }

        @Override
        public void onRepeatVideo(boolean from_start) {
            Log.e("", " UsedcarGalleryActivity repeatVideo() from_start = " + from_start);
            // If from_start is false in small-clip mode, the current clip replays. Otherwise, when
            // tab videos exist, from_start returns to the first-video button and the current tab
            // range is replayed from its start.
            if (videoMode == 1 && !from_start) {
                playSmallVideo(smallVideoIndex);
            } else if (tabVideoList != null && tabVideoList.size() > 0) {
                if (from_start) {
                    updateVideoTabStyle(0, selectedVideoTab);
                    selectedVideoTab = 0;
                }
                switchToTabVideo(selectedVideoTab);
            } else if (videoPlayer != null) {
            }
            TrackHelper.track("", carId + "/operation=1", getStatisticsPage(), false);
        }

        @Override
        public void onScreenChange(int screen) {
            // Screen value 0 is tracked as "1" and any other value as "2".
            TrackHelper.track("",
                    screen == 0
                            ? "1" : "2", getStatisticsPage(), true);
            operationType = 3;
        }

        @Override
        public void onSeekDrag(int screen) {
            operationType = 3;
            // Marks the pause that a drag causes, so onVideoPaused does not count it as a user
            // pause.
            seekPending = true;
        }

        @Override
        public void onPlayStateTrack(boolean autoplay) {
            // Maps the player's definition to a tracked clarity: definition 0 becomes 3,
            // definition 1 becomes 2, and anything else becomes 1.
            int definition = videoPlayer.getCurrentDefinition();
            int clarity = 1;
            if (definition == 0) {
                clarity = 3;
            } else if (definition == 1) {
                clarity = 2;
            }
            // An autoplay event records clarityStartTime. A later non-autoplay event sends that
            // start time together with the current time.
            if (autoplay) {
                TrackHelper.track("", carId + "/operation=" + operationType + "/clarity=" + clarity, getStatisticsPage(), false);
                clarityStartTime = System.currentTimeMillis();
            } else {
                long clarityEndTime = System.currentTimeMillis();
                TrackHelper.track("",
                        carId + "/operation=" + operationType + "/clarity=" + clarity + "" + clarityStartTime + "" + clarityEndTime, getStatisticsPage(), false);
            }
        }

        @Override
        public void onProgressPercent(int percent) {
            TrackHelper.track("",
                    percent + "", getStatisticsPage(), false);
        }

        @Override
        public void onBrightnessControl() {
            TrackHelper.track("", "brightness_control_video", getStatisticsPage(), false);
        }

        @Override
        public void onShareClick(boolean shareToWeiXinFriend) {
            TrackHelper.track("", carId + "/operation=" + (shareToWeiXinFriend ? 1 + "" : 0 + ""), getStatisticsPage(), true);
        }

        @Override
        public void onVideoPaused(long var) {
            // A pause counts as a user pause (operationType 2) only when no seek drag preceded it;
            // the drag flag is cleared either way.
            if (!seekPending) {
                //非进度条拖动暂停
                operationType = 2;
            }
            seekPending = false;
        }

        @Override
        public void onPauseClick(long playPosition) {
            // Stores the play position and wall-clock time of the pause, which onPauseDetail uses
            // to measure how long the pause lasted.
            clarityStartPosition = playPosition;
            pauseStartMillis = System.currentTimeMillis();
            TrackHelper.track("", carId + "/button=2/start=" + playPosition / 1000, getStatisticsPage(), true);
        }

        @Override
        public void onPauseDetail(long duration) {
            long end = System.currentTimeMillis();
            long pauseStop = end;
            // Both values are converted to whole seconds by truncation; for example, a 4500 ms
            // pause on a 95 300 ms video is sent as time=4 and max=95.
            long pauseDuration = (long) ((pauseStop - pauseStartMillis) / 1000.f);
            long videoDuration = (long) (duration / 1000.f);
            TrackHelper.track("", "examine_video_pause_detail#carid=" + carId + "/from=2/time=" + pauseDuration + "/max=" + videoDuration + "/start=" + (selectedVideoTab + 1), "", true);
        }

        @Override
        public void onEnlargeVideo(String video_name, int type) {
            Log.e("APP_EVENT_CLICK", "ENLARGE_VIDEO");
            String video_type;
            // Player type 2 is tracked as status 1, type 5 as status 2, and every other type as
            // status 0.
            switch (type) {
                case 2:
                    video_type = 1 + "";
                    break;
                case 5:
                    video_type = 2 + "";
                    break;
                default:
                    video_type = 0 + "";
                    break;
            }

            TrackHelper.track("", video_name + "/type=1/page=2/status=" + video_type, "", false);
        }

        @Override
        public void onShrinkVideo(String video_name) {
            TrackHelper.track("", video_name + "/type=0/page=2/status=2", "", false);
        }

        @Override
        public void onEnlargeFromItem(String video_name) {
            Log.e("APP_EVENT_CLICK", "ENLARGE_VIDEO");
            TrackHelper.track("", carId + "/type=0/page=2/position=1/item=" + video_name, "", false);
        }
    };
    private PagerAdapter pagerAdapter;
    private boolean ignoreNextSwitch = false;
    private long pauseStartMillis = 0L;
    private long clarityStartPosition = 0L;
    private long clarityStartTime = 0L;
    private int operationType = 1;
    private boolean seekPending = false;
    private boolean handlerReady = false;
    private int topBarHeight = 0;
    private int imageHeight = 0;
    private int videoHeight = 0;
    private int contentHeight = 0;
    private int screenHeight = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usedcar_gallery);
        // pageViews must exist before initViews and bindCarDetail, because bindCarDetail adds the
        // inflated pages to it.
        pageViews = new ArrayList<>();
        // Computes the sizes that applyLayoutParams uses later, so it must run before
        // applyLayoutParams.
        initSizes();
        // Inflates the two pages and binds their views; bindCarDetail and applyLayoutParams depend
        // on these references.
        initViews();
        swipeBackLayout.setBackTriggerWidth(0);

        videoUrls = new ArrayList<>();
        picUrls = new ArrayList<>();
        isTopPicRunGallery = getIntent().getStringExtra("isTopPicRunGallery");
        origin = getIntent().getStringExtra("origin");
        directPlay = getIntent().getStringExtra("directplay");
        clickItemTag = getIntent().getStringExtra("click_item_tag");
        currentPosition = getIntent().getIntExtra("click_item", 0);
        // A click_item of -1 becomes 0 for currentPosition, while clickItemPosition below keeps
        // the raw extra value.
        if (currentPosition == -1) {
            currentPosition = 0;
        }
        clickItemPosition = getIntent().getIntExtra("click_item", 0);
        clickItemType = getIntent().getIntExtra("click_item_type", 0);
        startFlag = getIntent().getIntExtra("", 0);
        if ("".equals(origin)) {
            actionBoard.setVisibility(View.GONE);
        }
        // The static ApiConfig.carDetailJson wins over the intent extra. The check-report button
        // writes that static field before it starts CheckReportActivity.
        String carDetailJson = ApiConfig.carDetailJson;
        if (ApiConfig.carDetailJson == null) {
            carDetailJson = getIntent().getStringExtra("car_detail");
        }
        carDetail = ApiConfig.jsonParser.fromJson(carDetailJson, CarDetailView.class);
        // A null parse result finishes the activity and skips all adapter setup; the
        // instrumentation steps at the end of onCreate still run.
        if (carDetail == null) {
            finish();
        } else {
            picList = (ArrayList<Pic_list>) carDetail.getPic_list();
            // bindCarDetail fills picUrls, bigPicList, videoUrls, videoList and pageViews, so the
            // adapters, the page-count suffix and the pager adapter are created only after it.
            bindCarDetail();
            applyLayoutParams();

            if (!TextUtils.isEmpty(price)) {
                carPriceText.setText(price);
            } else {
                carPriceText.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(carName)) {
                carNameText.setText(carName);
            } else {
                carNameText.setVisibility(View.INVISIBLE);
            }
            pageCountSuffix = '/' + String.valueOf(picUrls.size());

            // The video adapter shows videoUrls, which holds only the whole-video URL, and has
            // this activity set as its video player view.
            videoAdapter = new GalleryPagerAdapter(this, videoUrls, false);
            videoAdapter.setVideoPlayerView(this);
            videoAdapter.setVideoList(videoList);
            picAdapter = new GalleryPagerAdapter(this, picUrls, true);
            picAdapter.setPicList(bigPicList);
            // Collects every flaw image by walking the key-flaw tabs, their tab data and their
            // positions, skipping null levels. The result stays null when there are no key flaws
            // and is otherwise a list that may be empty.
            ArrayList<FlawImageBean> img_lists = null;
            if (carDetail != null && carDetail.getReport_data() != null && carDetail.getReport_data().getKey_flaws() != null) {
                img_lists = new ArrayList<>();
                FlawBean key_flaws = carDetail.getReport_data().getKey_flaws();
                if (key_flaws != null && key_flaws.getTab() != null) {
                    for (FlawTabBean flawTabBean:key_flaws.getTab()){
                        if (flawTabBean != null && flawTabBean.getTab_data() != null){
                            for (FlawTabDataBean flawTabDataBean:flawTabBean.getTab_data()){
                                if (flawTabDataBean != null && flawTabDataBean.getPositions() != null){
                                    for (FlawPositionBean flawPositionBean : flawTabDataBean.getPositions()) {
                                        if (flawPositionBean != null && flawPositionBean.getImg_lists() != null) {
                                            img_lists.addAll(flawPositionBean.getImg_lists());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            picAdapter.setFlawImages(img_lists);
            videoAdapter.setOnItemChangeListener(new BaseGalleryAdapter.OnItemChangeListener() {
                @Override
                public void onItemChange(int position) {
                    Log.e("", " video layout click ...");
                }
            });
            pageCountSuffix = '/' + String.valueOf(picUrls.size());
            pageIndicatorText.setText("1" + pageCountSuffix);

            picViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                    //跟滑动有关。一直回调
                }

                @Override
                public void onPageSelected(int arg0) {
                    NBSEventTraceEngine.onPageSelectedEnter(arg0, this);
                    // Shows the page as 1-based; for example, page index 4 with 12 URLs shows
                    // "5/12".
                    pageIndicatorText.setText((arg0 + 1) + pageCountSuffix);
                    NBSEventTraceEngine.onPageSelectedExit();
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });

            picAdapter.setOnItemChangeListener(new BaseGalleryAdapter.OnItemChangeListener() {
                @Override
                public void onItemChange(int mPosition) {
                    currentPosition = mPosition;
                    Log.e("", " onItemChange =" + mPosition);
                    // Moving to a non-video item pauses a video that is still playing, so it does
                    // not keep running behind the pictures.
                    if (!videoAdapter.isVideoPosition(mPosition)) {
                        if (videoPlayer != null && videoPlayer.isPlaying()) {
                            controlVideoPlay(true);
                        }
                        if (bigPicList != null && bigPicList.size() > 0) {

                        }
                    }
                    int a = currentPosition;
                    int tabCount = 0;
                    if (pic48Titles != null) {
                        tabCount = pic48Titles.size();
                    }
                    // Finds the first tab whose tag, its first picture index, is greater than the
                    // position; the tab before it owns the position. For tags 0, 5 and 12 and
                    // position 7, the loop stops at i = 2 and selects tab 1.
                    if ("1".equals(tabMode)) {
                        int i = 0;
                        while (i < tabCount) {
                            if (a >= (Integer) picCategoryTab.getTabAt(i).getTag()) {
                                i++;
                                continue;
                            }
                            if (!picCategoryTab.getTabAt(i - 1).isSelected()) {
                                tabSelectingFromPager = true;
                                picCategoryTab.getTabAt(i - 1).select();
                                // Recolours the tabs and updates selectedPicTab here directly, as
                                // well as through the tab listener that select() fires.
                                if (selectedPicTab != i - 1) {
                                    ((TextView) picCategoryTab.getTabAt(i - 1).getCustomView().findViewById(R.id.tabtext)).setTextColor(Color.parseColor(""));
                                    ((TextView) picCategoryTab.getTabAt(selectedPicTab).getCustomView().findViewById(R.id.tabtext)).setTextColor(Color.parseColor(""));
                                    selectedPicTab = i - 1;
                                    picCategoryTab.getTabAt(selectedPicTab).select();
                                }
                            }
                            break;
                        }
                        // A position at or past the last tab's start leaves the loop with i equal
                        // to tabCount, so the last tab is chosen.
                        if (i == tabCount && tabCount > 0 && !picCategoryTab.getTabAt(i - 1).isSelected()) {
                            tabSelectingFromPager = true;
                            picCategoryTab.getTabAt(i - 1).select();
                        }
                    }
                    itemChanged = true;
                }
            });


            clickThrottle = new ClickChecker();


            // Keeps up to three video pages on each side alive, so the player view is not torn
            // down by paging.
            videoPager.setOffscreenPageLimit(3);
            videoPager.setAdapter(videoAdapter);


            picViewPager.setAdapter(picAdapter);


            // Pages come from pageViews: index 0 is the video page and index 1 the picture page
            // when videos exist.
            pagerAdapter = new ViewListPagerAdapter(pageViews);
            mainViewPager.setAdapter(pagerAdapter);
            mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {

                }

                @Override
                public void onPageScrolled(int position, float arg1, int arg2) {

                }

                @Override
                public void onPageSelected(int position) {
                    NBSEventTraceEngine.onPageSelectedEnter(position, this);
                    // Position 0 is handled as the video page: it resumes playback and hides the
                    // save button. Position 1 pauses the video and shows the save button.
                    switch (position) {
                        case 0:
                            currentPageIndex = 0;
                            videoTabText.setTextColor(Color.parseColor(""));
                            picTabText.setTextColor(Color.parseColor(""));
                            isVideoTab = true;
                            galleryButton.setVisibility(View.GONE);
                            resumeVideo();
                            // If the controls were hidden on the picture page, setting
                            // controlsHidden before toggleControls shows them again and also shows
                            // the video tab strip.
                            if (tabBar.getVisibility() != View.VISIBLE) {
                                controlsHidden = true;
                                toggleControls();
                            }
                            break;
                        case 1:
                            currentPageIndex = 1;
                            pauseVideo();
                            videoTabText.setTextColor(Color.parseColor(""));
                            picTabText.setTextColor(Color.parseColor(""));
                            isVideoTab = false;
                            galleryButton.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                    NBSEventTraceEngine.onPageSelectedExit();
                }
            });
            // Looks for the picture whose pic_index matches the passed tag, then finds its pic_src
            // in picUrls. If that URL is not in the list the pager falls back to item 0, and when
            // several pictures match, the last one wins.
            if (!TextUtils.isEmpty(clickItemTag)) {
                for (int i = 0; i < picList.size(); i++) {
                    if (picList.get(i).getPic_index() != null && picList.get(i).getPic_index().equals(clickItemTag)) {
                        int index = picUrls.indexOf(picList.get(i).getPic_src());
                        if (index != -1) {
                            currentPosition = index;
                            picViewPager.setCurrentItem(index, false);
                            switchTab(2, true);
                        } else {
                            picViewPager.setCurrentItem(0, false);
                            switchTab(2, true);
                        }
                    }
                }

            } else if (startFlag == 0) {
                int clickItemPosition = getIntent().getIntExtra("click_item", 0);
                if (tabVideoList != null) {
                    if (tabVideoList != null && tabVideoList.size() > 0) {
                        // With videos, the incoming index counts one extra item, so the picture
                        // index is one less. A click_item of 0 therefore asks for item -1, which
                        // ViewPager clamps to 0, and the activity stays on the video page unless
                        // the check below switches it.
                        picViewPager.setCurrentItem(clickItemPosition - 1, false);
                    } else {
                        picViewPager.setCurrentItem(clickItemPosition, false);
                        switchTab(2, true);
                    }
                } else {
                    picViewPager.setCurrentItem(clickItemPosition, false);
                    switchTab(2, true);
                }
                // Switches to the picture page when a picture was clicked (index above 0) or when
                // no tab video list exists.
                if (clickItemPosition > 0 || tabVideoList == null) {
                    switchTab(2, true);
                }
            }
            videoPager.setOnItemClickListener(new GalleryViewPager.OnItemClickListener() {
                @Override
                public void onItemClick(View galleryWidget, int position) {
                    Log.e("", " onclick() ");
                    // When clickThrottle.check(20) passes, any pending message 0 is removed so a
                    // queued finish does not run.
                    if (clickThrottle.check(20)) {
                        messageHandler.removeMessages(0);
                    }
                }
            });
            // Highlights the category tab that matches the starting picture.
            syncPicTabWithPosition();
            if (tabVideoList != null && tabVideoList.size() != 0) {
                // The video detail request is made only when tab videos exist; its result arrives
                // in setVideoDetail.
                loadVideoDetail();
            }
            if (getIntent().hasExtra("click_item_type")) {
                // A click_item_type extra overrides the starting position chosen above, using the
                // category start table.
                jumpToClickedItem();
            }
        }
        View mContentView = findViewById(android.R.id.content);
        if (mContentView instanceof ContentFrameLayout) {
            ((ContentFrameLayout) mContentView).instrumentation = instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
    }

    private void jumpToClickedItem() {
        //根据类型和上级传的数据得到图库位置
        currentPosition = picTabStarts[clickItemType - 1] + clickItemPosition;
        picViewPager.setCurrentItem(currentPosition, false);
        switchTab(2, true);

        Log.e("mCurrentPosition", currentPosition + "--");
    }

    private void loadVideoDetail() {
        // videoPresenter is assigned only in setVideoPresenter, so the presenter's constructor has
        // to register itself there before requestVideoDetail can use it.
        new UsedCarGalleryPresenter(this);
        videoPresenter.requestVideoDetail(carId);
    }

    /**
     * 控制视频播放，或暂停
     */
    public void controlVideoPlay(boolean pause) {
        // Requires that videoPlayer was already created by initVideoPlayer.
        if (pause) {
            videoPlayer.pausePlay();
        } else {
            videoPlayer.startPlay();
        }
    }

    private void initViews() {
        mainViewPager = (ViewPager) findViewById(R.id.mWholeViewPager);
        // Both pages are inflated without a parent, so their child views are looked up in the
        // inflated roots and not through the activity's findViewById.
        videoPage = LayoutInflater.from(this).inflate(R.layout.activity_usedcar_gallery_vp_video, null);
        pageView = LayoutInflater.from(this).inflate(R.layout.activity_usedcar_gallery_vp_pic, null);
        // Stored so the message handler can pass this activity as the static image-click listener.
        selfActivity = this;
        videoRoot = (RelativeLayout) videoPage.findViewById(R.id.videoroot);
        videoTopLayout = (RelativeLayout) videoPage.findViewById(R.id.video_top1);
        fullscreenContainer = (ViewGroup) findViewById(R.id.fullscreen);
        normalScreen = (RelativeLayout) findViewById(R.id.normal_screen);
        carDetailLayout = (RelativeLayout) findViewById(R.id.car_detail_layout);
        carNameText = (TextView) findViewById(R.id.tv_CarName);
        carPriceText = (TextView) findViewById(R.id.tv_CarPrice);
        picCategoryTab = (TabLayout) pageView.findViewById(R.id.pic_category_tab);
        videoCategoryTab = (TabLayout) videoPage.findViewById(R.id.video_category_tab);
        checkAllText = (TextView) pageView.findViewById(R.id.tvCheckAll);
        checkAllLayout = (LinearLayout) pageView.findViewById(R.id.ll_check_all);
        telText = (TextView) findViewById(R.id.tv_tel);
        videoPager = (GalleryViewPager) videoPage.findViewById(R.id.gvpVehicleDetails);
        picViewPager = (GalleryViewPager) pageView.findViewById(R.id.gppVehicleDetails);
        videoFlowView = (RecycleFlowView) videoPage.findViewById(R.id.recycle_flow_view);
        videoFlowView.setOnItemClickListener(new RecycleFlowView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // When the first-video button is current, moving to a clip selects video tab 1
                // first. ignoreNextSwitch stops the tab listener's switchToTabVideo from seeking
                // to the tab start, so playSmallVideo's seek to the clip wins.
                if (selectedVideoTab == 0) {
                    selectedVideoTab = 1;
                    ignoreNextSwitch = true;
                    updateVideoTabStyle(1, 0);
                }
                operationType = 1;
                playSmallVideo(position);
            }
        });
        topSearchBar = (RelativeLayout) findViewById(R.id.relLayTopSearchBar);
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        galleryButton = (ImageView) findViewById(R.id.ivVehicleGallery);
        pageIndicatorText = (TextView) pageView.findViewById(R.id.tvVehicleGallery);
        actionBoard = (LinearLayout) findViewById(R.id.actionBoard);
        bottomBar = (LinearLayout) findViewById(R.id.llVehicleDetailBottom);
        chatLayout = (RelativeLayout) findViewById(R.id.rlLiaoTian);
        checkReportLayout = (RelativeLayout) findViewById(R.id.check_report);
        favoriteIcon = (ImageView) findViewById(R.id.ivShouCang);
        bargainLayout = (RelativeLayout) findViewById(R.id.rlBargin);
        bargainText = (TextView) findViewById(R.id.tvBargin);
        videoHintIcon = (ImageView) videoPage.findViewById(R.id.videoyy);
        picHintIcon = (ImageView) pageView.findViewById(R.id.picyy);
        videoTabText = (TextView) findViewById(R.id.videotxt);
        picTabText = (TextView) findViewById(R.id.pictxt);
        videoIndicator = findViewById(R.id.videoindicator);
        picIndicator = findViewById(R.id.picindicator);
        topPicLayout = pageView.findViewById(R.id.top1);
        hideLayout = pageView.findViewById(R.id.hidelayout);
        firstTabIcon = (ImageView) videoPage.findViewById(R.id.first_tab_icon);
        firstVideoText = (TextView) videoPage.findViewById(R.id.first_video_txt);
        firstVideoLayout = (LinearLayout) videoPage.findViewById(R.id.ll_first_video);
        firstVideoLayout.setOnClickListener(this);
        tabBar = (LinearLayout) findViewById(R.id.daohantab);
        backButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        checkAllLayout.setOnClickListener(this);
        checkReportLayout.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
        bargainLayout.setOnClickListener(this);
        videoTabText.setOnClickListener(this);
        picTabText.setOnClickListener(this);
        hideLayout.setOnClickListener(this);
        videoRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // A tap on the video area only marks the controls as hidden; it does not change
                // any view.
                controlsHidden = true;
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }


    /**
     * Describes the single video page for videoAdapter: one entry with the whole-video URL and
     * type "1".
     */
    private ArrayList<Video_list> videoList = new ArrayList<>();

    private void bindCarDetail() {
        carId = carDetail.getCarid();
        if (!TextUtils.isEmpty(carId)) {
            TrackHelper.track("", carId + "", getStatisticsPage(), false);
        }
        carName = carDetail.getCarname();
        mortgagePrice = carDetail.getMortgage_price();
        carSource = carDetail.getCar_source();
        isZgCar = carDetail.getIs_zg_car() + "";
        mobile = carDetail.getMobile();
        mobileType = carDetail.getMobile_type();
        bargainLayout.setVisibility(View.VISIBLE);
        // With chat enabled, the buy button's weight is 2 so it can share the row; without chat it
        // gets 4. The chat visibility set here is overwritten further down by is_show_online_chat,
        // but the weight stays.
        if (CarChecker.isChatEnabled(carDetail)) {
            chatLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bargainLayout.getLayoutParams());
            params.weight = 2f;
            params.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.dp_8_5), getResources().getDimensionPixelSize(R.dimen.dp_7_5));//画廊页，立即购买按钮外边距
            bargainLayout.setLayoutParams(params);
        } else {
            chatLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bargainLayout.getLayoutParams());
            params.weight = 4f;
            params.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.dp_8_5), getResources().getDimensionPixelSize(R.dimen.dp_7_5));//画廊页，立即购买按钮外边距
            bargainLayout.setLayoutParams(params);
        }

        CarDetailRenderer.renderActionBoard(actionBoard, carDetail);
        if (carDetail.getReport_data() != null && carDetail.getReport_data().getKey_video() != null) {
            tabVideoList = (ArrayList<TabVideo>) carDetail.getReport_data().getKey_video().getTab_video_list();
        }

        // The video page goes first, so pager index 0 is the video page and index 1 the picture
        // page. Without videos, only the picture page is added and the video header is hidden.
        if (tabVideoList != null && tabVideoList.size() != 0) {
            pageViews.add(videoPage);
            pageViews.add(pageView);
            galleryButton.setVisibility(View.GONE);
            isVideoTab = true;
        } else {
            findViewById(R.id.videolayout).setVisibility(View.GONE);
            pageViews.add(pageView);
            galleryButton.setVisibility(View.VISIBLE);
            isVideoTab = false;
        }

        if (carDetail.getPerson_data() != null) {
            personTel = carDetail.getPerson_data().getTel();
        }

        if (carDetail.getPrice() != null && !TextUtils.isEmpty(carDetail.getPrice())) {
            price = carDetail.getPrice();
        }

        jinrongCarId = carDetail.getJinrong_carid();
        if (carDetail.getIs_show_online_chat() == 0) {
            chatLayout.setVisibility(View.GONE);
        } else {
            chatLayout.setVisibility(View.VISIBLE);
        }
        if (tabVideoList != null && tabVideoList.size() > 0) {
            buildVideoTabs();
            if (tabTitles.size() > 0) {
                videoCategoryTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // TabLayout position p stands for selectedVideoTab p+1, because index 0
                        // belongs to the first-video button. The guard acts only when the tab
                        // really changes or the first choice is still pending.
                        if (tab.getPosition() + 1 != selectedVideoTab || firstVideoPending) {
                            operationType = 1;
                            updateVideoTabStyle(tab.getPosition() + 1, selectedVideoTab);
                            selectedVideoTab = tab.getPosition() + 1;
                            loadDetailVideos(selectedVideoTab);
                            switchToTabVideo(selectedVideoTab);
                            firstVideoPending = false;
                            String tabName = ((TextView) videoCategoryTab.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tabtext)).getText().toString();
                            TrackHelper.track("", carId + "/tab=" + tabName + "/rank=" + (tab.getPosition() + 2), getStatisticsPage(), true);
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        Log.e("", "onTabUnselected video module select id = " + tab.getPosition());
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        // A reselection does the same switch as a selection, but it seeks before
                        // loading the clip list.
                        if (tab.getPosition() + 1 != selectedVideoTab || firstVideoPending) {
                            operationType = 1;
                            updateVideoTabStyle(tab.getPosition() + 1, selectedVideoTab);
                            selectedVideoTab = tab.getPosition() + 1;
                            switchToTabVideo(selectedVideoTab);
                            loadDetailVideos(selectedVideoTab);
                            firstVideoPending = false;
                            String tabName = ((TextView) videoCategoryTab.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tabtext)).getText().toString();
                            TrackHelper.track("", carId + "/tab=" + tabName + "/rank=" + (tab.getPosition() + 1), getStatisticsPage(), true);
                        }
                    }
                });

            }
        }

        if (carDetail != null && carDetail.getIs_show_car_detection() == 1) {
            checkReportLayout.setVisibility(View.VISIBLE);
        } else {
            checkReportLayout.setVisibility(View.GONE);
        }

        // Tab mode "1" builds the picture category tabs and returns early, so the picture URLs
        // come only from buildPicTabs.
        if ("1".equals(tabMode)) {
            pic48Titles = carDetail.getPic48_title();
            if (pic48Titles != null) {
                picTabCounts = new int[pic48Titles.size()];
                picTabStarts = new int[pic48Titles.size()];
                buildPicTabs();
                picCategoryTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        //不是由图库滑动引起的，跳转到图库
                        if (!tabSelectingFromPager) {
                            picViewPager.setCurrentItem((Integer) tab.getTag(), false);
                        }
                        if (tab.getPosition() != selectedPicTab) {
                            ((TextView) tab.getCustomView().findViewById(R.id.tabtext)).setTextColor(Color.parseColor(""));
                            ((TextView) picCategoryTab.getTabAt(selectedPicTab).getCustomView().findViewById(R.id.tabtext)).setTextColor(Color.parseColor(""));
                            selectedPicTab = tab.getPosition();
                            String tabName = ((TextView) tab.getCustomView().findViewById(R.id.tabtext)).getText().toString();
                            TrackHelper.track("", carId + "/tab=" + tabName + "/rank=" + (tab.getPosition() + 1), getStatisticsPage(), true);
                        }
                        tabSelectingFromPager = false;
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                return;
            }
        }
        for (Pic_list pl : picList
                ) {
            String tmpUrl;
            if (TextUtils.isEmpty(pl.getPic_src_big())) {
                tmpUrl = pl.getPic_src();
            } else {
                tmpUrl = pl.getPic_src_big();
            }
            if (!TextUtils.isEmpty(tmpUrl)) {
            }
        }
    }


    private void loadDetailVideos(int tabid) {
        // Only tab indices from 1 to size-1 have clip lists, looked up by video_location_id in the
        // presenter's map. Index 0, indices out of range, and calls made before setVideoDetail
        // leave detailVideos unchanged.
        if (tabVideoList != null) {
            int tempNum = tabVideoList.size();
            if (tabid > 0 && tabid < tempNum) {
                String tempVideoLocationId = tabVideoList.get(tabid).getVideo_location_id();
                if (videoDetail != null && videoDetail.video_detail != null) {
                    detailVideos = videoDetail.video_detail.get(tempVideoLocationId);
                    videoFlowView.setDatas(detailVideos);
                }
            }
        }
    }

    private void initSizes() {
        topBarHeight = DimenUtils.dp2px(getBaseActivity(), 120);
        // Integer arithmetic on the screen width; at 1080 px the image area is 720 px tall and the
        // video area 607 px (9×1080/16 rounded down).
        imageHeight = 2 * DimenUtils.getScreenWidth(getBaseActivity()) / 3;
        videoHeight = 9 * DimenUtils.getScreenWidth(getBaseActivity()) / 16;
        contentHeight = DimenUtils.getScreenHeight(getBaseActivity()) - topBarHeight;
        screenHeight = DimenUtils.getScreenHeight(getBaseActivity());
        tabBarHeight = DimenUtils.dp2px(getBaseActivity(), 48);
    }

    /**
     * Places the views by margins: both pagers sit below the 48 dp tab bar, the category tab 10 dp
     * under the image area, the page indicator 40 dp above its bottom edge, and the hint icon 50
     * dp from the right edge. The casts assume each view's parent is the layout type used here.
     */
    private void applyLayoutParams() {

        LinearLayout.LayoutParams params;
        params = (LinearLayout.LayoutParams) picViewPager.getLayoutParams();
        params.height = DimenUtils.getScreenHeight(getBaseActivity());
        params.width = DimenUtils.getScreenWidth(getBaseActivity());
        params.setMargins(0, tabBarHeight, 0, 0);
        picViewPager.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) picCategoryTab.getLayoutParams();
        params2.setMargins(DimenUtils
                .dp2px(getBaseActivity(), 10), tabBarHeight + imageHeight + DimenUtils.dp2px(getBaseActivity(), 10), DimenUtils.dp2px(getBaseActivity(), 0), 0);
        picCategoryTab.setLayoutParams(params2);

        params2 = (RelativeLayout.LayoutParams) pageIndicatorText.getLayoutParams();
        params2.setMargins(DimenUtils
                .dp2px(getBaseActivity(), 0), tabBarHeight + imageHeight - DimenUtils.dp2px(getBaseActivity(), 40), DimenUtils.dp2px(getBaseActivity(), 25), 0);
        pageIndicatorText.setLayoutParams(params2);


        params = (LinearLayout.LayoutParams) videoPager.getLayoutParams();
        params.height = 9 * DimenUtils.getScreenWidth(getBaseActivity()) / 16;
        params.width = DimenUtils.getScreenWidth(getBaseActivity());
        params.setMargins(0, tabBarHeight, 0, 0);
        videoPager.setLayoutParams(params);
        params2 = (RelativeLayout.LayoutParams) topPicLayout.getLayoutParams();
        params2.width = DimenUtils.getScreenWidth(getBaseActivity());
        params2.height = DimenUtils.dp2px(getBaseActivity(), 250);
        params2.setMargins(0, tabBarHeight + imageHeight, 0, 0);
        topPicLayout.setLayoutParams(params2);

        params2 = (RelativeLayout.LayoutParams) picHintIcon.getLayoutParams();
        params2.setMargins(DimenUtils.getScreenWidth(getBaseActivity()) - DimenUtils.dp2px(getBaseActivity(), 50), tabBarHeight + imageHeight, DimenUtils.dp2px(getBaseActivity(), 0), 0);
        picHintIcon.setLayoutParams(params2);

    }


    /**
     * Each tab is tagged with the running picture count taken before its own pictures. A picture
     * whose type matches no key is left out, and one without a big URL is counted but never added
     * to picUrls.
     */
    private void buildPicTabs() {
        Iterator<String> iterator = pic48Titles.keySet().iterator();
        int picSize = 0;
        picRunningIndex = 0;
        String curKey;
        int picIndex = 0;
        while (iterator.hasNext()) {
            curKey = iterator.next();
            String picTitle = pic48Titles.get(curKey);
            Log.e("", " add tab name = " + picTitle);
            picCategoryTab.addTab(picCategoryTab.newTab().setCustomView(createPicTabView(picTitle)).setTag(picRunningIndex), false);
            // Both arrays first hold the start index; the loop below turns picTabCounts into
            // sizes.
            picTabCounts[picIndex] = picRunningIndex;
            picTabStarts[picIndex] = picRunningIndex;
            picIndex++;
            tabTitles.add(picTitle);
            for (int j = 0; j < picList.size(); j++) {
                Pic_list curPicType = picList.get(j);
                if (curKey.equals(curPicType.getPic_type())) {
                    picRunningIndex++;
                    String tmpUrl = curPicType.getPic_src_big();
                    if (!TextUtils.isEmpty(tmpUrl)) {
                        bigPicList.add(curPicType);
                        picUrls.add(tmpUrl);
                    }
                }
            }
        }
        picSize = 0;
        // Turns starts into counts. For keys A, B and C with 3, 5 and 2 matching pictures, the
        // starts are 0, 3 and 8 and the counts become 3 and 5, and the last count is
        // picUrls.size() minus 8.
        for (int i = 0; i < picTabCounts.length - 1; i++) {
            picTabCounts[i] = picTabCounts[i + 1] - picTabCounts[i];
            picSize += picTabCounts[i];
        }
        picTabCounts[picTabCounts.length - 1] = picUrls.size() - picSize;
        for (int i = 0; i < picTabStarts.length; i++) {
            Log.e("", " size = " + picTabStarts[i]);
        }
        Log.e("", " pic listsize = " + picList.size());
        // Hides the separator indicator on the last tab and gives the initially selected tab its
        // highlight colour.
        picCategoryTab.getTabAt(pic48Titles.size() - 1).getCustomView().findViewById(R.id.indicator).setVisibility(View.GONE);
        ((TextView) picCategoryTab.getTabAt(selectedPicTab).getCustomView().findViewById(R.id.tabtext)).setTextColor(Color.parseColor(""));
    }


    private View createVideoTabView(String text, int resourceId) {
        View v = LayoutInflater.from(this).inflate(R.layout.icon_view, null);
        ((TextView) v.findViewById(R.id.tabtext)).setText(text);
        ((ImageView) v.findViewById(R.id.tabicon)).setImageResource(resourceId);
        return v;
    }

    private View createPicTabView(String text) {
        View v = LayoutInflater.from(this).inflate(R.layout.pic_icon_view, null);
        ((TextView) v.findViewById(R.id.tabtext)).setText(text);
        return v;
    }


    /**
     * Uses the same search as the picture item-change listener, but also scrolls the strip so the
     * chosen tab is visible; scrollPicTabTo selects it as well.
     */
    private void syncPicTabWithPosition() {
        int a = currentPosition;
        int tabCount = 0;
        if (pic48Titles != null) {
            tabCount = pic48Titles.size();
        }
        if ("1".equals(tabMode)) {
            int i = 0;
            while (i < tabCount) {
                if (a >= (Integer) picCategoryTab.getTabAt(i).getTag()) {
                    i++;
                    continue;
                }
                if (!picCategoryTab.getTabAt(i - 1).isSelected()) {
                    tabSelectingFromPager = true;
                    scrollPicTabTo(i - 1);
                    picCategoryTab.getTabAt(i - 1).select();
                }
                break;
            }
            if (i == tabCount && tabCount > 0 && !picCategoryTab.getTabAt(i - 1).isSelected()) {
                tabSelectingFromPager = true;
                scrollPicTabTo(i - 1);
                picCategoryTab.getTabAt(i - 1).select();
            }
        }
    }

    /**
     * Skips entry 0, the whole video, and returns the first tab whose half-open range [begin, end)
     * contains the time, or -1 when none does. For tabs 0–30000 and 30000–60000, the time 30000
     * gives 2.
     */
    private int findVideoIndexByTime(long time) {

        if (tabVideoList == null || tabVideoList.size() == 0) {
            return -1;
        } else {
            for (int i = 1; i < tabVideoList.size(); i++) {
                if (time >= tabVideoList.get(i).getTab_video_begin_time() &&
                        time < tabVideoList.get(i).getTab_video_end_time()) {
                    return i;
                }
            }
            return -1;
        }

    }

    /**
     * Both ends of each clip range are inclusive. The times are stored as strings and parsed on
     * every call, so a non-numeric value throws NumberFormatException.
     */
    private int findDetailIndexByTime(long time) {
        Log.d("", "getSmallVideoIdByTime() called with: " + "time = [" + time + "]");
        if (detailVideos != null) {
            for (int i = 0; i < detailVideos.size(); i++) {
                Log.d("", "getSmallVideoIdByTime() called with: " + "time = [" + time + "]" + "****" + detailVideos.get(i).begin_time + "***" + detailVideos.get(i).end_time);
                if (time >= Long.parseLong(detailVideos.get(i).begin_time) && time <= Long.parseLong(detailVideos.get(i).end_time)) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * from 1 scrolls one 110 dp step left, from 2 one step right, and from 0 by the distance
     * between the selected tab and the target. For example, selected 3 and target 1 give -(2×110)
     * dp. The scroll is posted so it runs after the current layout pass.
     */
    private void scrollVideoTabs(int from, int totalPosition) {
        if (from == 1) {
            tabScrollOffset = -1 * DimenUtils.dp2px(getBaseActivity(), 110);
        } else if (from == 2) {
            tabScrollOffset = DimenUtils.dp2px(getBaseActivity(), 110);
        } else if (from == 0) {
            tabScrollOffset = -1 * DimenUtils.dp2px(getBaseActivity(),
                    (selectedVideoTab - totalPosition) * 110);
        }
        videoCategoryTab.post(new Runnable() {
            @Override
            public void run() {
                videoCategoryTab.smoothScrollBy(tabScrollOffset, 0);
            }
        });
    }

    private void scrollPicTabTo(int index) {
        if (picCategoryTab.getTabAt(index) != null) {
            picCategoryTab.getTabAt(index).select();
        }
        // The offset is estimated in dp from the titles and then scaled by screen density; at
        // density 3 an estimate of 94 dp becomes 282 px.
        final int offset = (int) (computeTabOffset(index) * getResources().getDisplayMetrics().density);
        picCategoryTab.post(
                new Runnable() {
                    @Override
                    public void run() {
                        picCategoryTab.smoothScrollTo(offset, 0);
                    }
                }
        );
    }

    /**
     * Estimates 14 dp per title character plus 12 dp per tab before the index; for example, titles
     * "AB" and "CDE" with index 2 give 5×14 + 24 = 94.
     */
    private int computeTabOffset(int tabIndex) {
        String str = "";
        for (int i = 0; i < tabIndex; i++) {
            str += tabTitles.get(i);
        }

        return str.length() * 14 + tabIndex * 12;
    }

    private void buildVideoTabs() {
        // The whole-video URL is added only while videoUrls is empty, so repeated calls do not add
        // a second page.
        if (tabVideoList != null && tabVideoList.size() > 0 &&
                videoUrls.size() <= 0) {
            videoUrls.add(tabVideoList.get(0).getTab_video_url());
            Video_list vlOne = new Video_list();
            vlOne.setVideo_url(tabVideoList.get(0).getTab_video_url());
            vlOne.setVideo_type("1");
            videoList.add(vlOne);
        }

        if (tabVideoList != null && tabVideoList.size() > 0) {
            for (int i = 0; i < tabVideoList.size(); i++) {
                // Entry 0 is shown in the first-video button and not added to the TabLayout, so
                // tab k-1 holds entry k.
                if (i != 0) {
                    videoCategoryTab.addTab(videoCategoryTab.newTab().setCustomView(createVideoTabView(tabVideoList.get(i).getTab_video_name(), R.drawable.tab_play_icon)).setTag(picRunningIndex), false);
                } else {
                    firstVideoText.setText(tabVideoList.get(i).getTab_video_name());
                }
                tabTitles.add(tabVideoList.get(i).getTab_video_name());
            }
            // Called with the same index twice: the first part clears the first-video style and
            // the second part applies it, leaving the starting highlight on the first video.
            updateVideoTabStyle(selectedVideoTab, selectedVideoTab);
        }
    }


    @Override
    protected void onBaseInit() {

    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();
        // Builds the same click_item result as message 0 and onKeyDown, here using isVideoTab to
        // decide whether to send 0.
        if (i == R.id.imgBtBack) {
            Intent intent = getIntent();
            if (tabVideoList != null && tabVideoList.size() > 0) {
                currentPosition++;
            }
            if (isVideoTab) {
                currentPosition = 0;
            }
            intent.putExtra("click_item", currentPosition);
            setResult(RESULT_OK, intent);
            finish();
        } else if (i == R.id.ivVehicleGallery) {
            try {
                // Saves the picture that is showing; a drawable that is not a BitmapDrawable, a
                // missing view, or a write error all end in the catch block's toast.
                saveBitmap(((BitmapDrawable) picViewPager.currentImageView.getDrawable()).getBitmap(), DateUtil.formatCurrentTime("") + ".jpg");
                Toast.makeText(getBaseActivity(), "图片已保存至" + photoSavePath + "", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(getBaseActivity(), "", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }


        } else if (i == R.id.ll_check_all) {
            // Request 17 comes back through onActivityResult, which moves the pager to the picture
            // the list returns.
            Intent intent = new Intent(getBaseActivity(), VehicleDetailsPicListActivity.class);
            intent.putExtra("pic_list_title", getIntent().getStringExtra("pic_list_title"));
            intent.putExtra("pic48_title", ApiConfig.jsonParser.toJson(pic48Titles));
            intent.putParcelableArrayListExtra("", picList);
            startActivityForResult(intent, 17);
            TrackHelper.track("", carId + "", getStatisticsPage(), true);
        } else if (i == R.id.check_report) {
            Intent intent = new Intent(getBaseActivity(), CheckReportActivity.class);
            intent.putExtra("", carId);
            intent.putExtra("is_local_take_look", isLocalTakeLook());
            if (carDetail.getIs_zg_car() == 1) {
                intent.putExtra("", true);
            } else {
                intent.putExtra("", false);
            }
            // Publishes the current detail in the static field that onCreate prefers over its
            // intent extra. Request 8001 comes back through onActivityResult, which keeps the
            // playback state.
            ApiConfig.carDetailJson = ApiConfig.jsonParser.toJson(carDetail);
            intent.putExtra("phone_param", buildPhoneParam());
            intent.putExtra("has_set_record_time", true);
            intent.putExtra("is_jinrong_tehui", getIntent().getBooleanExtra("is_jinrong_tehui", false));//设置金融特惠的值
            ConsultHelper.putCarDetail(intent, carDetail);
            startActivityForResult(intent, 8001);
        } else if (i == R.id.btnFreePhone) {
            pauseVideo();
            String tempPhone = phoneInput.getText().toString();
            if (TextUtils.isEmpty(tempPhone)) {
                Toast.makeText(getBaseActivity(), "", Toast.LENGTH_SHORT).show();
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            boolean success;
            // A number starting with "1" is checked as a mobile number and any other as a
            // fixed-line number; each failure toasts and stops.
            if (tempPhone.startsWith("1")) {
                success = PhoneUtils.isMobile(tempPhone);
                if (!success) {
                    Toast.makeText(getBaseActivity(), "", Toast.LENGTH_SHORT).show();
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
            } else {
                success = PhoneUtils.isTelephone(tempPhone);
                if (!success) {
                    Toast.makeText(getBaseActivity(), "", Toast.LENGTH_SHORT)
                            .show();
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
            }
            if (!PhoneUtils.isMobile(tempPhone) && !PhoneUtils.isTelephone(tempPhone)) {
                Toast.makeText(getBaseActivity(), "", Toast.LENGTH_SHORT).show();
            } else {
                // Sends the number to the free-phone service, stores it as the user's last
                // free-phone number and records this car as called before closing the dialog.
                submitFreePhone();
                PrefUtils.saveFreePhone(tempPhone);
                recordCallHistory();
                if (freePhoneDialog != null && freePhoneDialog.isShowing()) {
                    freePhoneDialog.dismiss();
                }
                TrackHelper.track("", carId + "" + tempPhone + "/type=" + carDetail.getIs_zg_car(), getStatisticsPage(), false);

            }
        } else if (i == R.id.rlLiaoTian) {
            TrackHelper.track("", carId + "/type=" + carDetail.getIs_zg_car(), getStatisticsPage(), false);
            if (carDetail == null) {
                Toast.makeText(getBaseActivity(), "当前网络不好，请重试", Toast.LENGTH_SHORT).show();
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // The greeting carries the car's name, mileage, price and a mobile-site link; the map
            // below passes the chat module the peer account, skill routing, price text and the
            // first picture's URL.
            String message = "您好，我在示例车市看到您发的【" + carDetail.getBrandname() + carDetail.getSerialname()
                    + carDetail.getModename() + "" + carDetail.getMileage() + "" + carDetail.getPrice()
                    + "】很感兴趣，我想了解一下车的情况。\n" + ApiPaths.getMobileSiteUrl() + "/" + carDetail.getCityename() + "" + carDetail.getCarid() + ".html";
            if (LocalDataManager.getAppModule() != null) {
                ArrayMap<String, String> others = new ArrayMap<>();
                others.put("textmessage", message);
                others.put("userid", carDetail.getIm_username());
                others.put("to_skill", carDetail.getIm_is_ext());
                others.put("skill_name", carDetail.getIm_is_ext_queuename());
                others.put("", carDetail.getCityname());
                others.put("carid", carId);
                others.put("", carDetail.getIs_zg_car() + "");
                others.put("purchase", carDetail.getIs_zg_car() + "");
                others.put("origin", "UsedCarGalleryActivity");
                others.put("carname", carDetail.getCarname());
                others.put("yeaermilege", DateUtil.formatRegistDate(carDetail.getRegist_date()) + " | " + carDetail.getMileage());
                // Without a mortgage price only the price is sent; otherwise the two are joined.
                if (TextUtils.isEmpty(carDetail.getMortgage_price())) {
                    others.put("pricer", carDetail.getPrice());
                } else {
                    others.put("pricer", carDetail.getPrice() + "" + carDetail.getMortgage_price());
                }

                others.put("isshowcarpic", carDetail.getPic_list() != null ? String.valueOf(carDetail.getPic_list().size()) : "0");
                if (carDetail.getPic_list() != null && carDetail.getPic_list().size() > 0) {
                    others.put("carpic", carDetail.getPic_list().get(0).getPic_src());
                }
                LocalDataManager.getAppModule().getChatModule().openChat(getBaseActivity(), others);
            }
        } else if (i == R.id.baichengactionBoard) {
            TrackHelper.track("", carId + "/type=" + carDetail.getIs_zg_car(), getStatisticsPage(), false);
            if (carDetail == null) {
                Toast.makeText(getBaseActivity(), "当前网络不好，请重试", Toast.LENGTH_SHORT).show();
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Builds the same chat message and parameters as the chat button.
            String message = "您好，我在示例车市看到您发的【" + carDetail.getBrandname() + carDetail.getSerialname()
                    + carDetail.getModename() + "" + carDetail.getMileage() + "" + carDetail.getPrice()
                    + "】很感兴趣，我想了解一下车的情况。\n" + ApiPaths.getMobileSiteUrl() + "/" + carDetail.getCityename() + "" + carDetail.getCarid() + ".html";
            if (LocalDataManager.getAppModule() != null) {
                ArrayMap<String, String> others = new ArrayMap<>();
                others.put("textmessage", message);
                others.put("userid", carDetail.getIm_username());
                others.put("to_skill", carDetail.getIm_is_ext());
                others.put("skill_name", carDetail.getIm_is_ext_queuename());
                others.put("", carDetail.getCityname());
                others.put("carid", carId);
                others.put("", carDetail.getIs_zg_car() + "");
                others.put("purchase", carDetail.getIs_zg_car() + "");
                others.put("origin", "UsedCarGalleryActivity");
                others.put("carname", carDetail.getCarname());
                others.put("yeaermilege", DateUtil.formatRegistDate(carDetail.getRegist_date()) + " | " + carDetail.getMileage());
                if (TextUtils.isEmpty(carDetail.getMortgage_price())) {
                    others.put("pricer", carDetail.getPrice());
                } else {
                    others.put("pricer", carDetail.getPrice() + "" + carDetail.getMortgage_price());
                }

                others.put("isshowcarpic", carDetail.getPic_list() != null ? String.valueOf(carDetail.getPic_list().size()) : "0");
                if (carDetail.getPic_list() != null && carDetail.getPic_list().size() > 0) {
                    others.put("carpic", carDetail.getPic_list().get(0).getPic_src());
                }
                LocalDataManager.getAppModule().getChatModule().openChat(getBaseActivity(), others);
            }
        } else if (i == R.id.rlBargin) {
            pauseVideo();
            // Mobile type "1" asks the server for a relay number first; requestBargain dials in
            // every case, so both branches end in dialPhone.
            if ("1".equals(mobileType)) {
                requestBargain();
            } else {
                dialPhone();
            }
        } else if (i == R.id.videotxt) {
            switchTab(1, false);
            TrackHelper.track("", carId + "", "", true);
        } else if (i == R.id.pictxt) {
            switchTab(2, false);
            TrackHelper.track("", carId + "", "", true);
        } else if (i == R.id.hidelayout) {
            toggleControls();
        } else if (i == R.id.ll_first_video && (selectedVideoTab != 0 || firstVideoPending)) {
            videoCategoryTab.smoothScrollTo(0, 0);
            updateVideoTabStyle(0, selectedVideoTab);
            selectedVideoTab = 0;
            switchToTabVideo(selectedVideoTab);
            firstVideoPending = false;
            String tabName = tabVideoList.get(0).getTab_video_name();
            TrackHelper.track("", carId + "/tab=" + tabName + "/rank=1", getStatisticsPage(), true);
        }

        NBSEventTraceEngine.onClickEventExit();
    }


    private boolean isLocalTakeLook() {
        // True only for cars marked take-look that are not flagged by is_zg_car.
        return carDetail.getIs_take_look() == 1 && carDetail.getIs_zg_car() == 0;
    }

    /**
     * 拨打电话时，需要使用的参数
     */
    private PhoneCallNeedParamBean buildPhoneParam() {
        // Built fresh from carDetail and passed to CheckReportActivity as phone_param; the person
        // and dealer phones are set only when those objects are present.
        PhoneCallNeedParamBean param = new PhoneCallNeedParamBean();
        param.setCarid(carDetail.getCarid());
        param.setCarSource(carDetail.getCar_source());
        param.setMobile(carDetail.getMobile());
        if (carDetail.getPerson_data() != null) {
            param.setPersonTel(carDetail.getPerson_data().getTel());
        }
        if (carDetail.getDealer_data() != null) {
            param.setDealerTel(carDetail.getDealer_data().getTel());
        }
        param.setIs_to_move_in(carDetail.getIs_zg_car());
        param.setMobileType(carDetail.getMobile_type());
        return param;
    }

    private void requestBargain() {
        TreeMap<String, String> maps = RequestParamsUtils.createParams();
        maps.put("carid", carId);
        String historyPhone = SystemUtils.getHistoryPhone(getBaseActivity());
        if (!TextUtils.isEmpty(historyPhone)) {
            maps.put("", historyPhone);
        }
        // On success the response data becomes remotePhone; a parse error keeps the earlier value.
        // Failure also dials, so the user always reaches dialPhone.
        LocalDataManager.getNetModule().request(getBaseActivity(), ApiPaths.getBargainPhoneUrl(), maps, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int flag, String result, String url) {
                try {
                    JsonBean bean = (JsonBean) ApiConfig.jsonParser.fromJson(result, new TypeToken<JsonBean<String>>() {
                    }.getType());
                    remotePhone = (String) bean.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialPhone();
            }

            @Override
            public void onFailure(int flag, Exception ex, String message, String url) {
                //异常情况下还是拨打电话
                dialPhone();
            }
        });
    }

    private void dialPhone() {
        if (LoginUtils.isLogin()) {
            PhoneRecordUtils.save(LoginUtils.getUser().getMobile(), PhoneRecordUtils.TYPE_LOGIN_PHONE);
        }
        String phone;
        //电话优先级：400号码大于手机号大于保值车的个人400号码
        if (!TextUtils.isEmpty(remotePhone)) {
            phone = remotePhone;
        } else if (!TextUtils.isEmpty(mobile)) {
            phone = mobile;
        } else if (carSource == 2) {
            phone = personTel;
        } else {
            phone = personTel;
        }
        if (phone != null) {
            // A value such as "X,Y" shows a dialog listing the characters of Y and later dials the
            // full "X,Y". A comma at the very start, or nothing after the comma, dials the value
            // as it is.
            if (phone.indexOf(",") > 0) {
                String consultPhone = phone.substring(phone.indexOf(",") + 1);
                if (!TextUtils.isEmpty(consultPhone)) {
                    showCallNumberDialog(consultPhone, phone);
                } else {
                    callNumber(phone);
                }
            } else {
                callNumber(phone);
            }
        }
    }

    /**
     * 直接拨打电话
     */
    private void callNumber(String number) {

        int is_no_call_phone_permission = SystemUtils.getIntValue(getApplicationContext(), 13);
        // When the stored setting SystemUtils.getIntValue returns equals 1, only the permission
        // dialog is shown and nothing is dialed or recorded.
        if (is_no_call_phone_permission == 1) {
            showCallPermissionDialog();
        } else {
            TrackHelper.track("", carId + "/400_num=" + number + "/type=" + isZgCar, getStatisticsPage(), false);
            // Without CALL_PHONE granted, the permission is requested and no call starts. The
            // history, event and call-record steps below still run either way.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                PhoneCallUtils.call(this, number);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1000);
            }
            recordCallHistory();
            ChatUtils.onEvent(getBaseActivity(), "Cardetails_tel");

            sendCallRecord();
            if (LocalDataManager.getAppModule() != null) {
                LocalDataManager.getAppModule().onDial(getBaseActivity(), new Intent());
                LocalDataManager.getAppModule().setEventState(true, 1005);
            }
        }
    }

    private void recordCallHistory() {
        if (LocalDataManager.getAppModule() != null) {
            // Adds this car to the app-wide list of called car ids.
            LocalDataManager.getAppModule().getCalledCarIds().add(carId);
        }
    }

    /**
     * 发送打电话的请求
     */
    private void sendCallRecord() {
        // The server call-record request is sent only when carId is known, and its result is
        // ignored.
        TreeMap<String, String> maps = RequestParamsUtils.createCommonParams();
        if (carId != null) {
            maps.put("carid", String.valueOf(carId));
            maps.put("client_type", String.valueOf(2));
            if (LoginUtils.isLogin()) {
                maps.put("caller_id", AppConfig2.loginUser.getMobile());
            }
            maps.put("type", String.valueOf(2));
            LocalDataManager.getNetModule().request(getBaseActivity(), ApiPaths.getCallRecordUrl(), maps, new RequestCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(int flag, String result, String url) {
                }

                @Override
                public void onFailure(int flag, Exception ex, String message, String url) {

                }
            });
        }
    }

    private void showCallPermissionDialog() {
        // When SystemUtils.isMiui() is true, a dialog with an open button launches that system's
        // app-permission editor for this package; otherwise a plain dialog whose two buttons only
        // close it.
        if (SystemUtils.isMiui()) {
            final Dialog tipDialog = new Dialog(getBaseActivity(), R.style.umeng_socialize_popup_dialog);
            View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_call_tip_miui, null);
            tipDialog.setContentView(view);
            if (tipDialog != null && !tipDialog.isShowing()) {
                tipDialog.show();
            }
            TextView click_open = (TextView) view.findViewById(R.id.tvOpen);
            click_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (tipDialog != null && tipDialog.isShowing()) {
                        Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                        localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                        localIntent.putExtra("extra_pkgname", getBaseActivity().getPackageName());
                        getBaseActivity().startActivity(localIntent);

                        tipDialog.dismiss();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            //常规情况下的电话权限
            final CommonDialog dialog = new CommonDialog(getBaseActivity());
            dialog.setMessage("您的手机需要开启通话权限才可以拨打电话");
            dialog.setLeftButton("", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    dialog.getDialog().dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            dialog.setRightButton("", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    dialog.getDialog().dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            dialog.getDialog().show();


        }
    }

    private void showCallNumberDialog(final String number, final String responsiblePhone) {
        // Builds one square, bold, white TextView per character of the extension number inside the
        // dialog.
        char[] charArray = number.toCharArray();
        numberDialog = new Dialog(getBaseActivity(), R.style.umeng_socialize_popup_dialog);
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.call_consult_dialog, null);
        extraNumLayout = (LinearLayout) view.findViewById(R.id.ll_extra_num);
        knowNumButton = (Button) view.findViewById(R.id.btn_know_num);
        for (int i = 0; i < charArray.length; i++) {
            TextView textView = new TextView(getBaseActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.vehicle_detail_call_num),
                    getResources().getDimensionPixelSize(R.dimen.vehicle_detail_call_num));
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.vehicle_detail_call_num_marginleft);
            params.gravity = Gravity.CENTER;
            textView.setText("" + charArray[i]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.c16));
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setGravity(Gravity.CENTER);
            textView.getPaint().setFakeBoldText(true);
            textView.setBackgroundResource(R.drawable.bg_call_consult_number);
            extraNumLayout.addView(textView, params);
        }
        Window window = numberDialog.getWindow();
        //去除提示框周围的一圈灰色
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        numberDialog.setContentView(view);
        numberDialog.show();
        numberDialog.setCancelable(true);
        numberDialog.setCanceledOnTouchOutside(true);
        knowNumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Dismisses the dialog and then dials the full responsible number, extension
                // included.
                if (numberDialog != null && numberDialog.isShowing()) {
                    numberDialog.dismiss();
                    ChatUtils.onEvent(getBaseActivity(), "");
                    callNumber(responsiblePhone);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and Android delivers them before onResume.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 17://图片列表返回
                    Log.e("", " onActivityResult item pos = " + data.getIntExtra("click_item", 0));
                    // The list returns an index that counts one extra item when videos exist, so
                    // one is subtracted, mirroring what the back result adds.
                    if (tabVideoList == null || tabVideoList.size() == 0) {
                        picViewPager.setCurrentItem(data.getIntExtra("click_item", 0), false);
                        currentPosition = data.getIntExtra("click_item", 0);
                    } else {
                        picViewPager.setCurrentItem(data.getIntExtra("click_item", 0) - 1, false);
                        currentPosition = data.getIntExtra("click_item", 0) - 1;
                    }
                    break;
                case 8001:
                    if (videoPlayer != null) {
                        // Keeps the player state and sets resumeSeekPending, so the following
                        // onResume realigns the tabs instead of seeking to a tab start.
                        videoPlayer.savePlayState();
                        resumeSeekPending = true;
                    }
                    break;
                default:
                    break;
            }
        }

    }

    private void saveBitmap(Bitmap b, String strFileName) throws IOException {
        File file = new File(photoSavePath);
        if (!file.exists()) {
            // mkdir creates only the last directory level.
            file.mkdir();
        }
        File myCaptureFile = new File(photoSavePath + strFileName);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            // Writes the bitmap as a JPEG at quality 80, then asks the media scanner to index the
            // file so it appears in the system gallery.
            b.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        getBaseActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(myCaptureFile)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean success = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The player gets the back key first, then a fullscreen player is shrunk. Only when
            // neither applies is the result set and super allowed to close the activity.
            if (videoPlayer != null && videoPlayer.handleBackKey(keyCode)) {
                return true;
            } else if (videoPlayer != null && !PlayerScreenState.isNormalScreen()) {
                videoPlayer.exitFullScreen();
                return true;
            }
            Intent intent = getIntent();
            if (tabVideoList != null && tabVideoList.size() > 0) {
                currentPosition++;
            }
            if (isVideoTab) {
                currentPosition = 0;
            }
            intent.putExtra("click_item", currentPosition);
            setResult(RESULT_OK, intent);
        }
        // Volume keys are forwarded to the player and also passed on to super, so the system still
        // changes the volume.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (videoPlayer != null) {
                videoPlayer.handleVolumeKey(keyCode);
            }
        }
        success = super.onKeyDown(keyCode, event);
        return success;
    }

    @Override
    public void onResume() {
        if (instrumentation != null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();
        // Playback restarts only if the video page is current and a pause is outstanding; a
        // pending resync from the check report runs here too.
        resumeVideo();
        Message msg = Message.obtain();
        msg.what = 1;
        // Posted 200 ms later; the handler registers the image-click listener only the first time.
        messageHandler.sendMessageDelayed(msg, 200);
        ChatUtils.onPageStart("VehicleDetailsGalleryActivity", this);
        if (instrumentation != null) {
            instrumentation.onResumeAfter();
        }
    }

    @Override
    public void onPause() {
        if (instrumentation != null) {
            instrumentation.onPauseBefore();
        }
        super.onPause();
        // Stores the play position per car, which initVideoPlayer reads back as the start position
        // when it is nonzero. When getCurrentState() returns 6 the stored time is reset to 0.
        if (videoPlayer != null && videoPlayer.isPrepared()) {
            if (videoPlayer.getCurrentState() == 6) {
                PlayRecordStore.saveTime(carId, Long.valueOf(0L));
            } else {
                PlayRecordStore.saveTime(carId, Long.valueOf(videoPlayer.getCurrentPosition()));
            }
        }
        pauseVideo();
        ChatUtils.onPageEnd("VehicleDetailsGalleryActivity", this);
        if (instrumentation != null) {
            instrumentation.onPauseAfter();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            // The shared player manager is released only when this activity created a player.
            VideoPlayerManager.release();
        }
        if (instrumentation != null) {
            instrumentation.onDestroy();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            messageHandler.post(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
        super.onConfigurationChanged(newConfig);
    }

    private void submitFreePhone() {
        TreeMap<String, String> maps = RequestParamsUtils.createCommonParams();

        maps.put("carid", String.valueOf(carId));
        maps.put("client_type", String.valueOf(2));
        maps.put("client_phone", phoneInput.getText().toString());
        LocalDataManager.getNetModule().request(getBaseActivity(), ApiPaths.getFreePhoneUrl(), maps, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int flag, String result, String url) {
                // On success the number is stored as a free-phone record and a short notice is
                // shown; on failure the server message is toasted.
                PhoneRecordUtils.save(phoneInput.getText().toString(), PhoneRecordUtils.TYPE_FREE_PHONE);
                showTransferWarning();
            }

            @Override
            public void onFailure(int flag, Exception ex, String message, String url) {
                Toast.makeText(getBaseActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showTransferWarning() {
        try {
            final Dialog warnDialog = new Dialog(getBaseActivity(), R.style.umeng_socialize_popup_dialog);
            View mView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.free_phone_dialog_transfer_warn, null);
            warnDialog.setContentView(mView);
            warnDialog.show();

            // The notice closes itself after 2000 ms if it is still showing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (warnDialog != null && warnDialog.isShowing()) {
                        warnDialog.dismiss();
                    }
                }
            }, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call with a non-empty path creates and configures the player once. Later calls
     * move that same view into the new container; an empty path only stores the container and path
     * and returns.
     */
    @Override
    public void initVideoPlayer(ViewGroup container, String path) {
        videoContainer = container;
        videoPath = path;
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        if (videoPlayer == null) {
            videoPlayer = new VideoPlayController(this);
            videoPlayer.setCarId(carId);
            if (tabVideoList != null) {
                List<CheckVideoItemBean> checkReportVideos = new ArrayList<>();
                for (TabVideo video : tabVideoList) {
                    if (!video.getTab_video_name().startsWith("")) {
                        CheckVideoItemBean bean = new CheckVideoItemBean();
                        bean.tab_video_begin_time = video.getTab_video_begin_time();
                        bean.tab_video_end_time = video.getTab_video_end_time();
                        bean.tab_video_name = video.getTab_video_name();
                        bean.tab_video_url = video.getTab_video_url();
                        checkReportVideos.add(bean);
                    }
                }
                videoPlayer.setCheckItemVideos(checkReportVideos);
            }
            videoPlayer.setPlayTag(getClass().getSimpleName());
            // Resumes from the position onPause saved for this car; a stored 0 starts from the
            // beginning.
            long time = PlayRecordStore.readTime(carId);
            Log.d("", "usedcargalleryactivity has read the record time::::" + time);
            if (time != 0) {
                videoPlayer.setPlayFirstPosition(time);
            }
            videoPlayer.setSeekBarProgressDragCallBack(this);
            if (carDetail.getReport_data() != null && !TextUtils.isEmpty(carDetail.getReport_data().getIs_open_video_title()) && carDetail.getReport_data().getIs_open_video_title().equals("1")) {
                videoPlayer.setCarName(carDetail.getCarname());
            }
            videoPlayer.setMakePointCallBack(videoEventListener);
            List<PointDataBean> datas = new ArrayList<>();
            if (tabVideoList != null && tabVideoList.size() > 0) {
                // Starts with the range of entry 0, the whole video, and shows entry 1's name as
                // the next label.
                videoPlayer.setPlayRange(0L, tabVideoList.get(0).getTab_video_end_time(), 0, tabVideoList.size() - 1);
                videoPlayer.setTabNames("", tabVideoList.size() > 1 ? tabVideoList.get(1).getTab_video_name() : "", tabVideoList.get(0).getTab_video_name());
            }
            if (carDetail.getReport_data() != null && carDetail.getReport_data().getKey_video() != null) {
                List<DotBean> dots = carDetail.getReport_data().getKey_video().getDots();
                List<VideoFormat> video_list = carDetail.getReport_data().getKey_video().getVideo_list();
                // When exactly three formats exist, wifi uses entry 2 and other networks entry 0;
                // the sizes of entries 0 and 2 are given to the player. Any other count plays the
                // path passed in.
                if (video_list != null && video_list.size() == 3) {
                    if ("wifi".equals(NetworkUtils.getNetworkType(this))) {
                        videoPlayer.setVideoPath(video_list.get(2).getVideo_url());
                    } else {
                        videoPlayer.setVideoPath(video_list.get(0).getVideo_url());
                    }
                    String fluentsize = video_list.get(0).getSize();
                    String hd_size = video_list.get(2).getSize();
                    if (!TextUtils.isEmpty(fluentsize) && !TextUtils.isEmpty(hd_size)) {
                        long fluentSize = Long.parseLong(fluentsize);
                        long hdSize = Long.parseLong(hd_size);
                        Log.d("", "*******UsedCarGalleryActivity set video size fluentsize:" + fluentSize + "hd_size:" + hdSize);
                        videoPlayer.setVideoSizes(fluentSize, hdSize);
                    }
                } else {
                    videoPlayer.setVideoPath(path);
                }
                if (dots != null && dots.size() > 0) {
                    for (int i = 0; i < dots.size(); i++) {
                        PointDataBean bean = new PointDataBean();
                        bean.setMillTime(dots.get(i).getTime());
                        bean.setToastText(dots.get(i).getName());
                        datas.add(bean);
                    }
                }
                if (video_list != null && video_list.size() > 0) {
                    // The definition list is built only once and reused on later calls.
                    if (videoFormats == null || videoFormats.size() == 0) {
                        videoFormats = new ArrayList<>();
                        for (VideoFormat videoFormat : video_list) {
                            VideoFormatBean formatBean = new VideoFormatBean();
                            formatBean.setVideo_url(videoFormat.getVideo_url());
                            formatBean.setVideo_definition(videoFormat.getTitle());
                            videoFormats.add(formatBean);
                        }
                    }
                    videoPlayer.setDefinitionList(videoFormats, LocalDataManager.getAppModule().getDefaultDefinition());
                }
            }
            setPointData(datas);
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoPlayer.setLayoutParams(layoutparams);
            videoContainer.addView(videoPlayer);

            CheckReportBean reportBean = carDetail.getReport_data();
            if (reportBean != null && reportBean.getKey_video() != null) {
                setVideoThumbnail(reportBean.getKey_video().getVideo_img());
            }
            // directplay "1" starts playback immediately after setup.
            if (directPlay != null && directPlay.equals("1") && videoPlayer != null) {
                videoPlayer.startPlay();
            }
        } else {
            // Clears every child of the old parent, not only the player, before attaching it to
            // the new container.
            if (videoPlayer.getParent() != null) {
                ((ViewGroup) videoPlayer.getParent()).removeAllViews();
            }
            videoContainer = container;
            videoContainer.addView(videoPlayer);
        }
    }

    @Override
    public void onPlaybackStopped() {

    }

    @Override
    public void setPointData(List<PointDataBean> datas) {
        // Requires videoPlayer to exist; initVideoPlayer calls this only after creating it.
        pointData = datas;
        videoPlayer.setPointDataBeanList(pointData);
    }

    @Override
    public void setVideoFormats(List<VideoFormatBean> clarities) {
    }

    @Override
    public void setVideoThumbnail(String imgUrl) {
        videoThumb = imgUrl;
        videoPlayer.setVideoThumb(videoThumb);
    }

    @Override
    public void setKeepScreenOn(boolean keep) {
        if (keep) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onPlaybackAction(int action) {
        switch (action) {
            case 2:
                onPlaybackStopped();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the tab highlight in step with playback. In clip mode inside the current tab's range,
     * only the clip highlight follows the time; otherwise, when a tab other than the first video
     * is current, the tab containing the time is found, and a time outside every tab falls back to
     * the first video in tab mode.
     */
    @Override
    public void onPlayProgress(long var1) {
        Log.e("", "var1:" + var1);
        //根据视频进度来计算当前进行到哪个视频了
        if (videoMode == 1 && selectedVideoTab != -1 && var1 >= tabVideoList.get(selectedVideoTab).getTab_video_begin_time()
                && var1 <= tabVideoList.get(selectedVideoTab).getTab_video_end_time()) {
            int detailIndex = findDetailIndexByTime(var1);
            if (detailIndex != -1) {
                loadSmallVideo(detailIndex);
            }
        } else if (selectedVideoTab != 0) {
            int tabIndex = findVideoIndexByTime(var1);
            if (tabIndex == -1) {
                videoMode = 0;
                tabIndex = 0;
            }
            scrollVideoTabs(0, tabIndex);
            int newMode = videoMode;
            // Moving to another non-first tab sets ignoreNextSwitch, so the listener that
            // updateVideoTabStyle may fire does not seek back to that tab's start. For tabs
            // 0–30000 and 30000–60000 with tab 1 current, progress 31000 selects tab 2 and scrolls
            // one step right.
            if (tabIndex != selectedVideoTab
                    && tabIndex != 0) {
                ignoreNextSwitch = true;
            } else {
                ignoreNextSwitch = false;
            }
            updateVideoTabStyle(tabIndex, selectedVideoTab);
            // Restores the mode saved before updateVideoTabStyle, in case a tab listener it fired
            // changed videoMode.
            videoMode = newMode;
            selectedVideoTab = tabIndex;
            loadDetailVideos(selectedVideoTab);
            // Loads the new range or clip without seeking, so playback continues where it is.
            if (videoMode == 0) {
                loadTabVideo(tabIndex);
            } else {
                loadSmallVideo(findDetailIndexByTime(var1));
            }
        }
    }

    @Override
    public void onSeekTo(long var) {
        // While the first video is current a seek changes nothing; otherwise the highlight and
        // range jump to the tab that holds the seek time.
        if (selectedVideoTab != 0) {
            int tabIndex = findVideoIndexByTime(var);
            scrollVideoTabs(0, tabIndex);
            updateVideoTabStyle(tabIndex, selectedVideoTab);
            selectedVideoTab = tabIndex;
            loadDetailVideos(selectedVideoTab);
            loadTabVideo(tabIndex);
        }
    }

    @Override
    public void toggleControls()
    {
        Log.e("", " onImagClick()");
        // Uses tabBar's visibility as the current state and flips all the gallery chrome. When
        // controlsHidden is set, the save button is left alone and the video tab strip is shown;
        // the flag is always cleared at the end.
        if (tabBar.getVisibility() == View.VISIBLE) {
            actionBoard.setVisibility(View.GONE);
            carDetailLayout.setVisibility(View.GONE);
            if (!controlsHidden) {
                galleryButton.setVisibility(View.GONE);
            }
            tabBar.setVisibility(View.GONE);
            picCategoryTab.setVisibility(View.GONE);
            checkAllLayout.setVisibility(View.GONE);
            topPicLayout.setVisibility(View.GONE);
            pageIndicatorText.setVisibility(View.GONE);
            picHintIcon.setVisibility(View.GONE);
            // The adapter is told the new state and redrawn, so its pages can adjust to the
            // controls being shown or hidden.
            picAdapter.setControlsHidden(true);
            picAdapter.notifyDataSetChanged();
        } else if (tabBar.getVisibility() == View.GONE) {
            actionBoard.setVisibility(View.VISIBLE);
            carDetailLayout.setVisibility(View.VISIBLE);
            if (!controlsHidden) {
                galleryButton.setVisibility(View.VISIBLE);
            }
            tabBar.setVisibility(View.VISIBLE);
            picCategoryTab.setVisibility(View.VISIBLE);
            checkAllLayout.setVisibility(View.VISIBLE);
            topPicLayout.setVisibility(View.VISIBLE);
            pageIndicatorText.setVisibility(View.VISIBLE);
            picHintIcon.setVisibility(View.VISIBLE);
            picAdapter.setControlsHidden(false);
            picAdapter.notifyDataSetChanged();
            if (controlsHidden) {
                videoCategoryTab.setVisibility(View.VISIBLE);
            }
            CarDetailRenderer.renderActionBoard(actionBoard, carDetail);
        }
        controlsHidden = false;
    }

    private void playSmallVideo(int position) {
        // A negative index is ignored. The position must be within detailVideos, because the clip
        // is read again here to seek the player to its start.
        if (position >= 0) {
            videoMode = 1;
            loadSmallVideo(position);
            if (detailVideos != null) {
                DetailVideoItemBean smallVideoBean = detailVideos.get(position);
                videoPlayer.seekTo(Long.parseLong(smallVideoBean.begin_time));
            }
        }
    }

    private void loadSmallVideo(int position) {
        // An index of -1, a missing list or an out-of-range index leaves the player untouched.
        if (position == -1 || detailVideos == null || detailVideos.size() <= position) {
            return;
        }
        smallVideoIndex = position;
        DetailVideoItemBean smallVideoBean = detailVideos.get(position);
        Log.d("", "begin_time: " + Integer.parseInt(smallVideoBean.begin_time) + "end_time: " + Integer.parseInt(smallVideoBean.end_time));
        videoPlayer.setVideoCategoryType(1);
        // Neighbour names label the previous and next buttons; for clip 0 of 4 the left label is
        // empty and the range is reported as item 1 of 4.
        String leftTab = position > 0 ? detailVideos.get(position - 1).name : "";
        String rightTab = position + 1 < detailVideos.size() ? detailVideos.get(position + 1).name : "";
        videoPlayer.setTabNames(leftTab, rightTab, detailVideos.get(position).name);
        videoPlayer.setPlayRange(Integer.parseInt(smallVideoBean.begin_time), Integer.parseInt(smallVideoBean.end_time), position + 1, detailVideos.size());
        // Reads sizes from entries 0 and 2 of the clip's size list, so each clip needs at least
        // three entries.
        String fluentSize = smallVideoBean.size.get(0).size;
        String hdSize = smallVideoBean.size.get(2).size;
        if (!TextUtils.isEmpty(fluentSize) && !TextUtils.isEmpty(hdSize)) {
            videoPlayer.setVideoSizes(Long.parseLong(fluentSize), Long.parseLong(hdSize));
        }
        videoPlayer.updateVideoInfo();
        videoFlowView.setSelectedPosition(position);
    }

    private void switchToTabVideo(int position) {
        // A pending ignore is used up by exactly one call, which then does nothing.
        if (ignoreNextSwitch) {
            ignoreNextSwitch = false;
            return;
        }
        videoMode = 0;
        ignoreNextSwitch = false;
        int tempNum = tabVideoList.size();
        loadTabVideo(position);
        // The seek to the tab start is skipped while a saved state from the check report is
        // waiting to be restored.
        if (position >= 0 && position < tempNum && videoPlayer != null && !resumeSeekPending) {
            videoPlayer.seekTo((long) tabVideoList.get(position).getTab_video_begin_time());
        }
    }

    private void loadTabVideo(int position) {
        int tempNum = tabVideoList.size();
        // The first video gets its range with a total of 0 and no neighbour names.
        if (position == 0) {
            videoPlayer.setVideoCategoryType(0);
            videoPlayer.setPlayRange(tabVideoList.get(position).getTab_video_begin_time(), tabVideoList.get(position).getTab_video_end_time(), position, 0);
            if (tabVideoList.get(position).getTab_video_size() != null && tabVideoList.get(position).getTab_video_size().size() >= 3) {
                String size1 = tabVideoList.get(position).getTab_video_size().get(0).getSize();
                String size2 = tabVideoList.get(position).getTab_video_size().get(2).getSize();
                if (!TextUtils.isEmpty(size1) && !TextUtils.isEmpty(size2)) {
                    videoPlayer.setVideoSizes(Long.parseLong(size1), Long.parseLong(size2));
                }
                Log.e("", " size1 = " + tabVideoList.get(position).getTab_video_size().get(0).getSize()
                        + " size2 =" + tabVideoList.get(position).getTab_video_size().get(2).getSize());
            }
        }
        if (position > 0 && position < tempNum && videoPlayer != null) {
            Log.e("", " switchvideo（） starttime =" + tabVideoList.get(position).getTab_video_begin_time() +
                    " endtime = " + tabVideoList.get(position).getTab_video_end_time());
            videoPlayer.setVideoCategoryType(0);
            // A tab range is reported as item position of tempNum-1, since entry 0 is not counted
            // as a tab.
            videoPlayer.setPlayRange(tabVideoList.get(position).getTab_video_begin_time(), tabVideoList.get(position).getTab_video_end_time(), position, tempNum - 1);
            String leftTab = position - 1 >= 0 ? tabVideoList.get(position - 1).getTab_video_name() : "";
            String rightTab = position + 1 < tempNum ? tabVideoList.get(position + 1).getTab_video_name() : "";
            videoPlayer.setTabNames(leftTab, rightTab, tabVideoList.get(position).getTab_video_name());
            if (tabVideoList.get(position).getTab_video_size() != null && tabVideoList.get(position).getTab_video_size().size() >= 3) {
                String size1 = tabVideoList.get(position).getTab_video_size().get(0).getSize();
                String size2 = tabVideoList.get(position).getTab_video_size().get(2).getSize();
                if (!TextUtils.isEmpty(size1) && !TextUtils.isEmpty(size2)) {
                    videoPlayer.setVideoSizes(Long.parseLong(size1), Long.parseLong(size2));
                }
                Log.e("", " size1 = " + tabVideoList.get(position).getTab_video_size().get(0).getSize()
                        + " size2 =" + tabVideoList.get(position).getTab_video_size().get(2).getSize());
            }
        }
    }

    /**
     * Clears the previous highlight and applies the new one. Index 0 is the first-video button and
     * index k is TabLayout tab k-1; calling select() on a tab can fire the video tab listener.
     */
    private void updateVideoTabStyle(int tabIndex, int previousVideoTab) {
        if (previousVideoTab == 0) {
            firstTabIcon.setVisibility(View.GONE);
            firstVideoText.setTextColor(Color.parseColor(""));
            firstVideoLayout.setBackgroundResource(R.drawable.first_video_unselected_bg);
            videoCategoryTab.getTabAt(0).getCustomView().findViewById(R.id.iv_arrow).setVisibility(View.INVISIBLE);
        } else if (previousVideoTab > 0) {
            ((TextView) videoCategoryTab.getTabAt(previousVideoTab - 1).getCustomView().findViewById(R.id.tabtext)).setTextColor(Color.parseColor(""));
            videoCategoryTab.getTabAt(previousVideoTab - 1).getCustomView().setSelected(false);
            videoCategoryTab.getTabAt(previousVideoTab - 1).getCustomView().findViewById(R.id.ll_tab_content).setBackgroundResource(R.drawable.first_video_unselected_bg);
            videoCategoryTab.getTabAt(previousVideoTab - 1).getCustomView().findViewById(R.id.iv_arrow).setVisibility(View.INVISIBLE);
            videoCategoryTab.clearFocus();
            videoCategoryTab.getTabAt(previousVideoTab - 1).getCustomView().findViewById(R.id.tabicon).setVisibility(View.GONE);
        }
        if (tabIndex == 0) {
            firstTabIcon.setVisibility(View.VISIBLE);
            firstVideoText.setTextColor(Color.parseColor(""));
            firstVideoLayout.setBackgroundResource(R.drawable.first_video_selected_bg);
            // With the first video current, the clip flow shows the clips of tab 1.
            loadDetailVideos(1);
            videoCategoryTab.getTabAt(0).getCustomView().findViewById(R.id.iv_arrow).setVisibility(View.VISIBLE);
        } else if (tabIndex > 0) {
            ((TextView) videoCategoryTab.getTabAt(tabIndex - 1).getCustomView().findViewById(R.id.tabtext)).setTextColor(Color.parseColor(""));
            videoCategoryTab.getTabAt(tabIndex - 1).getCustomView().setSelected(true);
            videoCategoryTab.getTabAt(tabIndex - 1).getCustomView().findViewById(R.id.ll_tab_content).setBackgroundResource(R.drawable.first_video_selected_bg);
            videoCategoryTab.getTabAt(tabIndex - 1).getCustomView().findViewById(R.id.iv_arrow).setVisibility(View.VISIBLE);
            if (!videoCategoryTab.getTabAt(tabIndex - 1).isSelected()) {
                videoCategoryTab.getTabAt(tabIndex - 1).select();
            }
            videoCategoryTab.getTabAt(tabIndex - 1).getCustomView().findViewById(R.id.tabicon).setVisibility(View.VISIBLE);
        }
    }

    private void pauseVideo() {
        if (videoPlayer != null && !videoPaused) {
            videoPaused = true;
            videoPlayer.onPagePause();
        }
    }

    public void resumeVideo() {
        if (currentPageIndex == 0 && videoPlayer != null && videoPaused) {
            videoPaused = false;
            videoPlayer.onPageResume();
        }
        // Realigns the tabs with the restored position after the check report; videoPlayer exists
        // here because the flag is set only when a player existed.
        if (resumeSeekPending) {
            onPlayProgress(videoPlayer.getCurrentPosition());
            resumeSeekPending = false;
        }
    }

    private void switchTab(int position, boolean fromExtra) {
        // Position 1 shows the video page, first restoring hidden controls; position 2 shows the
        // picture page and pauses the video.
        if (position == 1) {
            if (tabBar.getVisibility() != View.VISIBLE) {
                controlsHidden = true;
                toggleControls();
            }
            currentPageIndex = 0;
            resumeVideo();
            videoTabText.setTextColor(Color.parseColor(""));
            picTabText.setTextColor(Color.parseColor(""));
            isVideoTab = true;
            mainViewPager.setCurrentItem(0);
            galleryButton.setVisibility(View.GONE);
        } else if (position == 2) {
            currentPageIndex = 1;
            pauseVideo();
            videoTabText.setTextColor(Color.parseColor(""));
            picTabText.setTextColor(Color.parseColor(""));
            isVideoTab = false;
            mainViewPager.setCurrentItem(1);
            galleryButton.setVisibility(View.VISIBLE);
        }
    }

    private ViewPager mainViewPager;
    private LinearLayout checkAllLayout;

    private RelativeLayout videoTopLayout;
    private View hideLayout;
    private UsedcarGalleyVideoDetailBean videoDetail;
    private UsedCarGalleryContract.Presenter videoPresenter;
    private UsedCarGalleryActivity selfActivity = null;

    @Override
    public void setVideoDetail(UsedcarGalleyVideoDetailBean videoDetail) {
        this.videoDetail = videoDetail;
        // Fills the clip flow for the current tab; while the first-video button is current, the
        // clips of tab 1 are shown.
        if (this.videoDetail != null) {
            if (selectedVideoTab == 0) {
                loadDetailVideos(1);
            } else {
                loadDetailVideos(selectedVideoTab);
            }

        }
    }

    @Override
    public void setVideoPresenter(UsedCarGalleryContract.Presenter presenter) {
        this.videoPresenter = presenter;
    }

    /**
     * Serves the fixed page views from pageViews. destroyItem leaves each view attached, so pages
     * are never rebuilt.
     */
    public class ViewListPagerAdapter extends PagerAdapter {
        private List<View> pages;

        public ViewListPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * Read and cleared by toggleControls; setting it before a toggle keeps the save button as it
     * is and makes the video tab strip visible.
     */
    boolean controlsHidden = false;

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Reports the launch intent to instrumentation before the real start.
        if (instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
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
}
