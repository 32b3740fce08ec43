/*
 * Shows one car's pictures, and any videos, in a full-screen swipeable pager, with category tabs,
 * a page counter, saving of the current image, and contact actions. onCreate reads the car JSON
 * from the intent, and parseCarDetail fills picUrls with video URLs first and then picture URLs.
 * It also adds one tab per category, tagged with the page index where that category starts. Page
 * selection keeps the counter and the selected tab in step, while tab selection moves the pager,
 * with suppressTabCallback stopping the two from driving each other. The phone, bargain and chat
 * buttons lead to a free-callback dialog, a direct or extension call, or a chat. The video player
 * is created lazily when a video page attaches and is moved between containers on rotation.
 */
package com.selvovel.u2market.vehicledetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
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
import com.solrino.usedcar.utils.PhoneRecorder;
import com.solrino.usedcar.videoplaylib.PointDataBean;
import com.solrino.usedcar.videoplaylib.VideoPlayListener;
import com.solrino.usedcar.videoplaylib.VideoPlayerView;
import com.selvovel.modules.base.ModuleManager;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.modules.callback.HttpCallback;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.BasePagerAdapter;
import com.selvovel.u2market.adapter.GalleryPagerAdapter;
import com.selvovel.u2market.base.BaseActivity;
import com.selvovel.u2market.bean.CarDetailPrice;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.bean.DotBean;
import com.selvovel.u2market.bean.Pic_list;
import com.selvovel.u2market.bean.Video_list;
import com.selvovel.u2market.utils.DeviceUtils;
import com.selvovel.u2market.utils.DoubleClickChecker;
import com.selvovel.u2market.utils.FreePhoneCache;
import com.selvovel.u2market.utils.ParamsUtils;
import com.selvovel.u2market.utils.PhoneValidator;
import com.selvovel.u2market.utils.StatisticUtils;
import com.selvovel.u2market.utils.TimeUtils;
import com.selvovel.u2market.utils.TipDialog;
import com.selvovel.u2market.utils.UmengUtils;
import com.selvovel.u2market.utils.UserUtils;
import com.selvovel.u2market.view.GalleryViewPager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 车辆详情大图
 */
@NBSInstrumented
public class UsedCarGalleryActivity extends BaseActivity implements
        VideoPlayListener, VideoPlayListener.OnAttachNormalWindowListener,
        VideoPlayListener.OnReloadListener {

    /**
     * Its currentImageView is read when saving, so the saved image is whatever that view currently
     * draws.
     */
    private GalleryViewPager galleryPager;
    //顶部栏
    private RelativeLayout topSearchBar;
    private ImageButton backButton;
    /**
     * carNameView shows displayPriceText and carPriceView shows displayPrice. requestMortgagePrice
     * may later overwrite carPriceView with a down-payment text.
     */
    private TextView galleryCountView, carNameView, carPriceView, telView;
    /**
     * Holds the video category tabs first and then the picture category tabs. Each tab's tag is
     * the first pager index of its category, which both tab listeners rely on.
     */
    private TabLayout picCategoryTab;
    private ImageView saveImageView,favoriteImageView;
    private TextView checkAllView;

    private LinearLayout actionBoard;
    //底部
    private LinearLayout bottomLayout, carDetailLayout, galleryLayout;
    private RelativeLayout chatLayout, phoneLayout, bargainLayout;
    private TextView bargainView;


    /**
     * The pager position last reported to this activity; each exit path sends it back as
     * "click_item".
     */
    private int currentIndex;
    private CarDetailView carDetail;
    /**
     * The raw picture list from the car detail. In flat mode it feeds picUrls directly, and it is
     * also handed to the list activity opened by check-all.
     */
    private ArrayList<Pic_list> picList;
    // 全屏显示时候的父布局
    private ViewGroup fullscreenContainer;

    private RelativeLayout normalScreenLayout;
    // 正常显示时候的父布局
    private ViewGroup videoContainer;
    /**
     * displayPriceText receives the car name in parseCarDetail. displayPrice holds either "首付"
     * plus the mortgage price or the plain price. jinrongCarId drives the extra price request in
     * onCreate.
     */
    private String isToMoveIn, origin, jinrongCarId, displayPriceText = "", displayPrice, carId;
    /**
     * Running page counter while tabs are built, shared by addVideoTabs and then addPic48Tabs so
     * picture tags continue after the video pages. It counts every matching item, including one
     * whose URL is empty and so never reaches picUrls.
     */
    private int carSource, tabIndex = 0;
    //图片保存目录
    private static final String saveDir = Environment
            .getExternalStorageDirectory()
            + "/DemoGallery/";
    private GalleryPagerAdapter galleryAdapter;
    private DoubleClickChecker clickGuard;
    /**
     * Set in onCreate to "/" plus the number of picture pages, leaving out the videos. For
     * example, 2 videos and 20 pictures give picUrls of size 22 and a suffix of "/20".
     */
    private static String pageCountSuffix;
    private String topPicRunGallery;
    private List<String> picUrls;
    private Dialog callConsultDialog;
    private LinearLayout extraNumLayout;
    private Button knowNumButton;
    private String isPic48;
    /**
     * Both map a category key to a tab title. Their sizes added together give the tab count used
     * when syncing tabs to pages.
     */
    private Map<String, String> pic48Titles, videoTitles;
    /**
     * Pictures in the same order as their pages. The adapter's getPicIndex maps a pager position
     * into this list.
     */
    private ArrayList<Pic_list> tabPicList = new ArrayList<Pic_list>();
    private ArrayList<Video_list> tabVideoList = new ArrayList<Video_list>();
    //视频相关
    private ArrayList<Video_list> videoList;
    private String videoPath;
    private String videoThumb;
    private VideoPlayerView videoPlayer;
    private boolean pageChanged = false;
    /**
     * Set just before the code selects a tab itself, so onTabSelected skips moving the pager and
     * logging. onTabSelected clears it again after every selection.
     */
    private boolean suppressTabCallback = false;

    // 消息0：带着当前位置返回并关闭页面
    private Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Intent intent = getIntent();
                    intent.putExtra("click_item", currentIndex);
                    // -1 is Activity.RESULT_OK. The back button and the back key set the same
                    // result, so every exit reports the last position.
                    setResult(-1, intent);
                    getThis().finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Filled by requestBargainPhone; callDealer tries it first, then mobile, then personTel.
     */
    private String bargainPhone, personTel;
    /**
     * "1" makes the bargain button fetch a number from the server before calling.
     */
    private String mobileType;
    private String mobile;
    private String mortgagePrice;
    private Dialog freePhoneDialog;
    private EditText freePhoneEdit;
    private Button freePhoneButton;

    private List<PointDataBean> pointDataList;

    /**
     * Hands the player library this activity as its host.
     */
    @Override
    public Object getHostActivity() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // initViews has to run before parseCarDetail, because parseCarDetail changes chatLayout
        // and adds tabs to picCategoryTab. picUrls must also exist first, because parseCarDetail
        // appends to it.
        setContentView(R.layout.activity_usedcar_gallery);

        initViews();
        swipeBackLayout.setBackTriggerWidth(0);//设置手势滑动返回的触发宽度，0为全屏
        picUrls = new ArrayList<String>();
        topPicRunGallery = getIntent().getStringExtra("isTopPicRunGallery");
        origin = getIntent().getStringExtra("origin");
        // Opened from the publish screen, the whole action board is hidden.
        if ("pulish_car_ui".equals(origin)) {
            actionBoard.setVisibility(View.GONE);
        }

        String carDetailJson = getIntent().getStringExtra(
                "car_detail");
        // The intent must carry a "car_detail" JSON string. Gson returns null for a null string,
        // and the next line then calls a method on carDetail.
        carDetail = com.selvovel.u2market.common.Global.gson.fromJson(
                carDetailJson, CarDetailView.class);
        // In flat mode parseCarDetail loops over this list, so the JSON has to contain a picture
        // list there.
        picList = (ArrayList<Pic_list>) carDetail.getPic_list();
        parseCarDetail();
        if (!TextUtils.isEmpty(origin)
                && "newvehicleseriedetailsactivity".equals(origin)) {
            telView.setVisibility(View.INVISIBLE);
        }
        // Only a numeric id above zero starts the request. Its success later replaces the price
        // text that is set just below.
        if (!TextUtils.isEmpty(jinrongCarId) && !"".equals(jinrongCarId) && Integer.parseInt(jinrongCarId) > 0) {
            requestMortgagePrice(jinrongCarId);
        }
        // An empty displayPrice hides the price view instead of showing blank text, and the car
        // name is handled the same way.
        if (!TextUtils.isEmpty(displayPrice)) {
            carPriceView.setText(displayPrice);
        } else {
            carPriceView.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(displayPriceText)) {
            carNameView.setText(displayPriceText);
        } else {
            carNameView.setVisibility(View.INVISIBLE);
        }

        updateCheckAllVisibility();
        // With no video list every URL counts as a picture; otherwise the video count is
        // subtracted from the total.
        if (videoList != null) {
            pageCountSuffix = "/" + (picUrls.size() - videoList.size());
        } else {
            pageCountSuffix = "/" + picUrls.size();
        }
        // The adapter gets the same picUrls list, so its pages match the order parseCarDetail
        // built: videos, then pictures.
        galleryAdapter = new GalleryPagerAdapter(this, picUrls);
        galleryAdapter.setVideoPlayListener(this);
        galleryAdapter.setPicList(tabPicList);
        galleryAdapter.setVideoList(tabVideoList);
        // 页面切换时回调
        galleryAdapter.setOnPageSelectedListener(new BasePagerAdapter.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                //页面滑动时候的情况----视频和无视频情况
                if (videoList != null && videoList.size() > 0) {
                    if (position == 0) {
                        galleryCountView.setVisibility(View.GONE);
                    } else {
                        galleryCountView.setVisibility(View.VISIBLE);
                    }
                } else {
                    position = position + 1;
                }
                galleryCountView.setText(position + pageCountSuffix);
                saveImageView.setVisibility(View.VISIBLE);
                if (!galleryAdapter.isVideo(position)) {
                    //图片查看
                    if (videoPlayer != null && videoPlayer.isPlaying()) {
                        pauseVideo(true);// 暂停播放
                    }
                    if (tabPicList != null && tabPicList.size() > 0) {
                        // getPicIndex turns the pager position into a tabPicList index. A picture
                        // whose type is "1006" hides check-all, and any other type re-applies the
                        // normal rule.
                        String picType = tabPicList.get(galleryAdapter
                                .getPicIndex(currentIndex)).getPic_type();
                        if ("1006".equals(picType)) {
                            checkAllView.setVisibility(View.INVISIBLE);
                        } else {
                            updateCheckAllVisibility();
                        }
                    }
                } else {
                    //视频面
                    checkAllView.setVisibility(View.INVISIBLE);
                    saveImageView.setVisibility(View.INVISIBLE);
                }
                // Finds the tab that owns the page: the first tab whose start index is above the
                // page means the page belongs to the tab before it. With tags 0, 2 and 10 and page
                // 5, the loop stops at i = 2 and selects tab 1. The selection is flagged so the
                // tab listener does not move the pager again.
                int count = 0;
                int num = currentIndex;

                if (pic48Titles != null) {
                    count += pic48Titles.size();
                }
                if (videoTitles != null)
                    count += videoTitles.size();
                // Syncing runs only in grouped mode. Video-only tabs in flat mode are never
                // selected from here.
                if ("1".equals(isPic48)) {
                    int i = 0;
                    for (; i < count; i++) {
                        if (num < (Integer) picCategoryTab.getTabAt(i).getTag()) {
                            if (!picCategoryTab.getTabAt(i - 1).isSelected()) {
                                suppressTabCallback = true;
                                picCategoryTab.getTabAt(i - 1).select();
                            }
                            break;
                        }

                    }
                    // If no tag is above the page, the loop ends at i == count and the last tab
                    // owns the page, as with page 12 and tags 0, 2 and 10.
                    if (i == count && count > 0 && !picCategoryTab.getTabAt(i - 1).isSelected()) {
                        suppressTabCallback = true;
                        picCategoryTab.getTabAt(i - 1).select();
                    }

                }
                pageChanged = true;
            }

        });

        clickGuard = new DoubleClickChecker();
        // Keeps three pages on each side of the current one alive, so nearby pages and a video
        // page's player are not rebuilt on every swipe.
        galleryPager.setOffscreenPageLimit(3);
        galleryPager.setAdapter(galleryAdapter);
        galleryPager.setCurrentItem(getIntent().getIntExtra("click_item", 0),
                false);
        // currentIndex is set directly from the same extra rather than being left to a
        // page-selected callback.
        currentIndex = getIntent().getIntExtra("click_item", 0);
        galleryPager.setOnItemClickListener(new GalleryViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The value 600 is passed to the guard as is. When it reports a double click, any
                // pending close message 0 is removed from closeHandler.
                if (clickGuard.isDoubleClick(600)) {
                    closeHandler.removeMessages(0);
                }
            }
        });

    }

    /**
     * Check-all is shown only in grouped mode ("1") with at least one category title; every other
     * case hides it.
     */
    private void updateCheckAllVisibility() {
        if ("1".equals(isPic48)) {
            if (null != pic48Titles && pic48Titles.size() > 0) {
                checkAllView.setVisibility(View.VISIBLE);
            } else {
                checkAllView.setVisibility(View.INVISIBLE);
            }
        } else {
            checkAllView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * true pauses and false starts the player; videoPlayer must already exist.
     */
    public void pauseVideo(boolean iss) {
        if (iss) {
            videoPlayer.pause();
        } else {
            videoPlayer.start();
        }
    }


    /**
     * Only looks up views and wires the clicks, all of which go to onClick. Fields such as
     * videoContainer are set later by the player callbacks.
     */
    private void initViews() {
        // 正常播放的父布局
        fullscreenContainer = (ViewGroup) findViewById(R.id.fullscreen);
        normalScreenLayout = (RelativeLayout) findViewById(R.id.normal_screen);
        //顶部栏
        carDetailLayout = (LinearLayout) findViewById(R.id.car_detail_layout);
        carNameView = (TextView) findViewById(R.id.tv_CarName);
        carPriceView = (TextView) findViewById(R.id.tv_CarPrice);
        picCategoryTab = (TabLayout) findViewById(R.id.pic_category_tab);
        checkAllView = (TextView) findViewById(R.id.tvCheckAll);
        telView = (TextView) findViewById(R.id.tv_tel);

        galleryLayout = (LinearLayout) findViewById(R.id.gvpVehicleDetails_layout);
        galleryPager = (GalleryViewPager) findViewById(R.id.gvpVehicleDetails);
        topSearchBar = (RelativeLayout) findViewById(R.id.relLayTopSearchBar);
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        saveImageView = (ImageView) findViewById(R.id.ivVehicleGallery);
        galleryCountView = (TextView) findViewById(R.id.tvVehicleGallery);

        actionBoard = (LinearLayout) findViewById(R.id.actionBoard);

        bottomLayout = (LinearLayout) findViewById(R.id.llVehicleDetailBottom);
        chatLayout = (RelativeLayout) findViewById(R.id.rlLiaoTian);
        phoneLayout = (RelativeLayout) findViewById(R.id.rlDianHua);
        favoriteImageView = (ImageView) findViewById(R.id.ivShouCang);
        bargainLayout = (RelativeLayout) findViewById(R.id.rlBargin);
        bargainView = (TextView) findViewById(R.id.tvBargin);
        //点击事件
        saveImageView.setOnClickListener(this);
        checkAllView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
        bargainLayout.setOnClickListener(this);

    }

    /**
     * Copies the fields this screen needs and builds picUrls and the tabs. Videos are added first,
     * then either grouped pictures or a flat list.
     */
    private void parseCarDetail() {
        carId = carDetail.getCarid();
        if (!TextUtils.isEmpty(carId)) {
            // Logged only when the car id is non-empty.
            StatisticUtils.onEvent("w", "car_picture_page#" + "carid=" + carId);
        }
        displayPriceText = carDetail.getCarname();
        mortgagePrice = carDetail.getMortgage_price();
        carSource = carDetail.getCar_source();
        isToMoveIn = carDetail.getIs_to_move_in() + "";
        mobile = carDetail.getMobile();
        mobileType = carDetail.getMobile_type();
        videoList = (ArrayList<Video_list>) carDetail.getVideo_list();
        if (carDetail.getPerson_data() != null) {
            personTel = carDetail.getPerson_data().getTel();
        }
        // The down-payment text is used when the mortgage flag is "1" or the mortgage price is
        // non-empty. For example, flag "0" and price "3" give "首付3"; flag "0" and an empty price
        // fall back to getPrice().
        if ("1".equals(carDetail.getMortgage())) {
            displayPrice = "首付" + mortgagePrice;
        } else {
            if (!TextUtils.isEmpty(mortgagePrice)) {
                displayPrice = "首付" + mortgagePrice;
            } else {
                displayPrice = carDetail.getPrice();
            }
        }
        jinrongCarId = carDetail.getJinrong_carid();
        isPic48 = carDetail.getIs_pic48();
        //在线客服配置
        if (carDetail.getIs_show_online_chat() == 0) {
            chatLayout.setVisibility(View.GONE);
        } else {
            chatLayout.setVisibility(View.VISIBLE);
        }

        // Adding videos before pictures puts video pages at the front, which is why onPageSelected
        // treats position 0 as a video.
        if (this.videoList != null && this.videoList.size() > 0) {
            addVideoTabs();//同时将视频文件的地址放入轮播图地址列表
        }
        if ("1".equals(isPic48)) {

            // A grouped car without a title map falls back to the flat list below, with the tabs
            // hidden.
            pic48Titles = carDetail.getPic48_title();
            if (pic48Titles != null) {
                addPic48Tabs();//图片封装

                // tab切换监听分别处理
                picCategoryTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabUnselected(TabLayout.Tab arg0) {


                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab arg0) {

                    }

                    @Override
                    public void onTabSelected(TabLayout.Tab arg0) {

                        // Only a user's tap gets here with the flag clear. It jumps to the tab's
                        // start page without animation and logs the tab name.
                        if (!suppressTabCallback) {
                            int index = (Integer) arg0.getTag();
                            galleryPager.setCurrentItem(index, false);
                            String mCarId = "carid=" + carId;
                            String mTabName = "/tab="
                                    + arg0.getText().toString();
                            StatisticUtils.onEvent("c", "tab_car_picture#" + mCarId + mTabName);
                        }

                        // Cleared after every selection, so one programmatic select suppresses
                        // exactly one callback.
                        suppressTabCallback = false;
                    }
                });
            } else {
                // Flat mode prefers the big URL, falls back to the small one, and skips pictures
                // with neither.
                for (Pic_list pic48 : picList) {
                    String picURL = pic48.getPic_src_big();
                    if (TextUtils.isEmpty(picURL)) {
                        picURL = pic48.getPic_src();
                    }
                    if (!TextUtils.isEmpty(picURL)) {
                        picUrls.add(picURL);
                    }
                }
                picCategoryTab.setVisibility(View.INVISIBLE);
            }
        } else {
            // Same flat fallback as above, used when the car is not in grouped mode at all.
            for (Pic_list pic48 : picList) {
                String picURL = pic48.getPic_src_big();
                if (TextUtils.isEmpty(picURL)) {
                    picURL = pic48.getPic_src();
                }
                if (!TextUtils.isEmpty(picURL)) {
                    picUrls.add(picURL);
                }
            }
            picCategoryTab.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 将四十八张图片进行类别封装
     */
    private void addPic48Tabs() {
        // Adds one tab per category in the map's key order and tags it with the current tabIndex,
        // then appends that category's pictures. With one video before it, category A with 3
        // pictures and B with 2 get tags 1 and 4. Pictures whose type is not a key are not shown,
        // and only the big URL is used here.
        for (String category : pic48Titles.keySet()) {
            String title = pic48Titles.get(category);
            picCategoryTab.addTab(picCategoryTab.newTab()
                    .setText(title).setTag(tabIndex));
            for (int i = 0; i < picList.size(); i++) {
                Pic_list itemPic = picList.get(i);
                if (category.equals(itemPic.getPic_type())) {
                    tabIndex++;
                    String picURL = itemPic.getPic_src_big();
                    if (!TextUtils.isEmpty(picURL)) {
                        //四十八张类别list
                        tabPicList.add(itemPic);
                        //图片链接整体数组
                        picUrls.add(picURL);
                    }
                }
            }
        }
    }

    /**
     * 视频轮播切换线条设置，以及轮播封装
     */
    private void addVideoTabs() {
        //总的混合视频类型
        videoTitles = carDetail.getVideo_title();
        // Called only when the video list is non-empty, and then the detail must carry a video
        // title map, since keySet() is called on it.
        for (String category : videoTitles.keySet()) {
            String title = videoTitles.get(category);
            picCategoryTab.addTab(picCategoryTab.newTab()
                    .setText(title).setTag(tabIndex));
            for (int i = 0; i < videoList.size(); i++) {
                Video_list itemVideo = videoList.get(i);
                if (category.equals(itemVideo.getVideo_type())) {
                    // tabIndex advances for every matching video, so the next tab's tag counts it
                    // even when its URL is empty and it is left out of picUrls.
                    tabIndex++;
                    String videoUrl = itemVideo.getVideo_url();
                    if (!TextUtils.isEmpty(videoUrl)) {
                        //视频详情list
                        tabVideoList.add(itemVideo);
                        //视频与图片链接数组   产生的videopath和图片地址的混合体
                        picUrls.add(videoUrl);
                    }
                }
            }
        }
    }

    /**
     * 首付金额等
     *
     * @param jinrongCarId 金融得carid
     */
    private void requestMortgagePrice(String jinrongCarId) {
        // Posts the id and, on success, parses a JsonBean of CarDetailPrice and shows "首付" plus
        // its mortgage price. Any parse or null-data exception is printed and the earlier price
        // stays. A failure is ignored.
        TreeMap<String, String> pamas = ParamsUtils.getBaseParams();
        pamas.put("carid", String.valueOf(jinrongCarId));
        ModuleManager.getHttpService().post(this,
                com.selvovel.u2market.common.Global.urlConfig.getMortgagePriceUrl(),
                pamas, new HttpCallback() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int arg0, String arg1, String arg2) {
                        try {
                            JsonBean<CarDetailPrice> carDetailPrice = com.selvovel.u2market.common.Global.gson
                                    .fromJson(arg1,
                                            new TypeToken<JsonBean<CarDetailPrice>>() {

                                            }.getType());
                            String price = carDetailPrice.getData()
                                    .getMortgage_price();
                            carPriceView.setText("首付" + price);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int arg0, Exception arg1, String arg2,
                                  String arg3) {
                    }
                });
    }

    @Override
    protected void initData() {

    }

    /**
     * Lets anonymous listeners reach the activity, where this would mean the listener.
     */
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Every return from onClick calls onClickEventExit, including the early returns below, so
        // each enter call is paired with an exit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.imgBtBack) {
            Intent intent = getIntent();
            intent.putExtra("click_item", currentIndex);
            setResult(-1, intent);
            finish();
        } else if (id == R.id.ivVehicleGallery) {// 保存图片
            try {
                // The current view's drawable must be a BitmapDrawable. A cast failure, a null
                // view or a write error all fall into the catch and show the failure toast. The
                // file name is the current time in yyyyMMdd_HHmmss form plus ".jpg".
                saveBitmap(
                        ((BitmapDrawable) galleryPager.currentImageView.getDrawable())
                                .getBitmap(), TimeUtils.getCurrentTime("yyyyMMdd_HHmmss") + ".jpg");
                Toast.makeText(getThis(), "图片已保存至"
                        + saveDir + "文件夹", Toast.LENGTH_SHORT).show();
            } catch (Exception e1) {
                Toast.makeText(getThis(), "保存图片失败",
                        Toast.LENGTH_SHORT).show();
                e1.printStackTrace();
            }
        } else if (id == R.id.tvCheckAll) {
            // 查看全部图片列表
            Intent intent = new Intent(getThis(),
                    VehicleDetailsPicListActivity.class);
            intent.putExtra("pic_list_title",
                    getIntent().getStringExtra("pic_list_title"));
            //众多title与其对应的category
            intent.putExtra("pic48_title",
                    com.selvovel.u2market.common.Global.gson.toJson(pic48Titles));
            intent.putParcelableArrayListExtra("pic_list", picList);
            // Request code 17 is the one onActivityResult handles to jump to the picture chosen in
            // the list.
            startActivityForResult(intent, 17);
            StatisticUtils.onEvent("c", "viewall_pic#" + "carid=" + carId);
        } else if (id == R.id.rlDianHua) {//车辆详情电话咨询
            // The video is paused before the dialog opens, so it does not keep playing behind it.
            if (videoPlayer != null && videoPlayer.isPlaying()) {
                videoPlayer.pause();
            }
            String id1 = carDetail.getCarid();
            String purchase = carDetail.getIs_to_move_in() + "";
            StatisticUtils.onEvent("c", "tel_free_pic" + "#carid=" + id1 + "/"
                    + "type=" + purchase);

            showFreePhoneDialog();
        } else if (id == R.id.btnFreePhone) {//免费通话确认
            String compilePhone = freePhoneEdit.getText().toString();
            if (TextUtils.isEmpty(compilePhone)) {
                Toast.makeText(getThis(), "请输入电话号码",
                        Toast.LENGTH_SHORT).show();
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            //手机开头验证
            if (compilePhone.startsWith("1")) { // 输入手机号情况
                if (!PhoneValidator.isMobile(compilePhone)) {
                    Toast.makeText(getThis(), "请输入正确的电话号码",
                            Toast.LENGTH_SHORT).show();
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
            } else {
                if (!PhoneValidator.isTelephone(compilePhone)) {
                    Toast.makeText(getThis(), "请输入正确的固定电话号码",
                            Toast.LENGTH_SHORT).show();
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
            }
            if (!PhoneValidator.isMobile(compilePhone) && !PhoneValidator.isTelephone(compilePhone)) {
                Toast.makeText(getThis(), "请输入正确的电话号码",
                        Toast.LENGTH_SHORT).show();
            } else {
                // submitFreePhone reads the edit text again when it posts. Caching the number
                // makes showFreePhoneDialog prefill it next time.
                submitFreePhone();//网络调用接口
                FreePhoneCache.save(compilePhone);//本地保存电话号码，到时候不用再次输入
                recordCalledCar();//行为收集

                if (freePhoneDialog != null && freePhoneDialog.isShowing()) {
                    freePhoneDialog.dismiss();//关闭弹出窗
                }
                // 免费通话确认
                StatisticUtils.onEvent("c", "tel_free_confirm_pic" + "#carid=" + carId + "/"
                        + "tel_num=" + compilePhone + "/" + "type="
                        + carDetail.getIs_to_move_in());

            }
        } else if (id == R.id.rlLiaoTian) {//在线聊天
            if (carDetail == null) {
                Toast.makeText(getThis(), "当前网络不好，请重试", Toast.LENGTH_SHORT)
                        .show();
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // The chat opens with text made from the brand, series, model, mileage and price,
            // followed by the mobile-site link built from the city name and car id.
            String defaultText = "您好，我在示例平台看到您发的【"
                    + carDetail.getBrandname() + carDetail.getSerialname()
                    + carDetail.getModename() + "】，"
                    + "行驶" + "【" + carDetail.getMileage() + "】，" + "售价"
                    + "【" + carDetail.getPrice() + "】很感兴趣"
                    + "，我想了解一下车的情况。\n" + com.selvovel.u2market.common.Global.urlConfig.getMSiteUrl()
                    + "/"
                    + carDetail.getCityename()
                    + "/che" + carDetail.getCarid() + ".html";


            // Without an app module nothing happens and no message is shown.
            if (ModuleManager.getAppModule() != null) {
                ArrayMap<String, String> param = new ArrayMap<>();
                param.put("textmessage", defaultText);
                param.put("userid", carDetail.getIm_username());
                param.put("carid", carId);
                param.put("is_to_move_in", carDetail.getIs_to_move_in() + "");
                param.put("purchase", carDetail.getIs_to_move_in() + "");
                param.put("origin", "UsedCarGalleryActivity");
                ModuleManager.getAppModule().getImModule().startChat(getThis(), param);

            }
        } else if (id == R.id.rlBargin) {//砍价服务
            // Type "1" asks the server for a number first, and requestBargainPhone then calls
            // callDealer whatever the outcome. Other types call at once with the stored numbers.
            if ("1".equals(mobileType)) {
                requestBargainPhone();
            } else {
                callDealer();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 获取砍价电话号码
     */
    private void requestBargainPhone() {


        // The member id is added only when DeviceUtils returns one.
        TreeMap<String, String> pamars = ParamsUtils.getBaseParams();
        pamars.put("carid", carId);
        String memberId = DeviceUtils.getMemberId(this);
        if (!TextUtils.isEmpty(memberId)) {
            pamars.put("mem", memberId);
        }
        ModuleManager.getHttpService().post(this,
                com.selvovel.u2market.common.Global.urlConfig.getBargainPhoneUrl(),
                pamars, new HttpCallback() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int arg0, String arg1, String arg2) {
                        try {
                            JsonBean<String> jsonBean = com.selvovel.u2market.common.Global.gson
                                    .fromJson(arg1,
                                            new TypeToken<JsonBean<String>>() {

                                            }.getType());
                            // A parse failure leaves bargainPhone as it was, and callDealer then
                            // falls back to mobile or personTel.
                            bargainPhone = jsonBean.getData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        callDealer();
                    }

                    @Override
                    public void onFailure(int arg0, Exception arg1, String arg2,
                                  String arg3) {
                        callDealer();
                    }
                });
    }

    /**
     * 一键砍价按钮点击方法
     */
    private void callDealer() {
        // Logged-in users have their own number recorded before the call.
        if (UserUtils.isLogin()) {//已登录
            PhoneRecorder.record(UserUtils.getUser().getMobile(), PhoneRecorder.TYPE_LOGIN);
        }

        // The number is picked in this order: bargainPhone, then mobile, then personTel. Both of
        // the last two branches choose personTel, which may be null.
        String postPhone = "";
        if (!TextUtils.isEmpty(bargainPhone)) {
            postPhone = bargainPhone;
        } else if (!TextUtils.isEmpty(mobile)) {
            postPhone = mobile;
        } else if (carSource == 2) {
            postPhone = personTel;
        } else {
            postPhone = personTel;
        }
        if (postPhone != null) {
            // Text after the first comma is taken as an extension. For example, "12345,678" shows
            // tiles 6, 7 and 8, and the dialog later dials the whole string. A comma at index 0,
            // or nothing after it, dials straight away. A null number does nothing.
            if (postPhone.indexOf(",") > 0) {
                String concealPhone = postPhone.substring(postPhone.indexOf(",") + 1);
                if (!TextUtils.isEmpty(concealPhone)) {
                    showExtensionDialog(concealPhone, postPhone);
                } else {
                    callPhone(postPhone);
                }
            } else {
                callPhone(postPhone);
            }
        }
    }

    /**
     * 电话拨打
     *
     * @param phone
     */
    private void callPhone(String phone) {
        //拨打之前判断通话权限
        if (DeviceUtils.checkOp(
                getApplicationContext(),
                13) == 1) {
            showCallPermissionTip();
        } else {
            StatisticUtils.onEvent("c", "a_vehicle_details" + "/"
                    + "picture_browse" + "/" + "carid" + "/"
                    + carId + "/" + "tel_consulting" + "/"
                    + phone + "/" + "type" + "/"
                    + isToMoveIn);

            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                    + phone));
            startActivity(intent);
            recordCalledCar();
            UmengUtils.onEvent(getThis(), "Cardetails_tel");
            reportCall();
            if (ModuleManager.getAppModule() != null) {

                ModuleManager.getAppModule().onCall((Context) getThis(), new Intent());
                ModuleManager.getAppModule().setCallFlag(true, 1005);
            }

        }
    }

    //行为收集1
    private void recordCalledCar() {
        // Does nothing when there is no app module.
        if (ModuleManager.getAppModule() != null) {
            ModuleManager.getAppModule().getCalledCarIds().add(carId);
        }
    }

    //行为收集2
    private void reportCall() {
        // Posts only when carId is non-null. caller_id is added only for a logged-in user, and the
        // response is ignored either way.
        TreeMap<String, String> pams = ParamsUtils.getCommonParams();
        if (carId != null) {
            pams.put("carid", String.valueOf(carId));
            pams.put("client_type", String.valueOf(2));
            if (UserUtils.isLogin()) {
                pams.put("caller_id", com.selvovel.u2market.common.Global.userInfo.getMobile());
            }
            pams.put("type", String.valueOf(2));
            ModuleManager.getHttpService().post(getThis(),
                    com.selvovel.u2market.common.Global.urlConfig.getCallRecordUrl(), pams,
                    new HttpCallback() {

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(int arg0, String arg1, String arg2) {
                        }

                        @Override
                        public void onFailure(int arg0, Exception arg1, String arg2,
                                      String arg3) {
                        }

                    });
        }
    }

    private void showCallPermissionTip() {

        // When DeviceUtils.isMiui() is true, a dialog offers to open the system permission editor
        // named in the intent for this package. Otherwise a tip dialog is shown whose buttons both
        // just dismiss it.
        if (DeviceUtils.isMiui()) {
            final Dialog dialog = new Dialog(this, R.style.umeng_socialize_popup_dialog);
            View callTipView = LayoutInflater.from(this).inflate(R.layout.dialog_call_tip_miui, null);
            dialog.setContentView(callTipView);
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            TextView open = (TextView) callTipView.findViewById(R.id.tvOpen);
            open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The editor is launched only while the dialog is still showing, so a tap
                    // arriving after dismissal does nothing.
                    if (dialog != null && dialog.isShowing()) {
                        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                        intent.putExtra("extra_pkgname", getThis().getPackageName());
                        getThis().startActivity(intent);
                        dialog.dismiss();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            final TipDialog customDialog = new TipDialog(this);
            customDialog.setMessage("您的手机需要开启通话权限才可以拨打电话");
            customDialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    customDialog.getDialog().dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            customDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    customDialog.getDialog().dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            customDialog.getDialog().show();
        }
    }

    /**
     * 含有分机类型开启分机弹出窗
     *
     * @param extrnalPhone 分机号
     * @param phone        电话号
     */
    private void showExtensionDialog(final String extrnalPhone, final String phone) {
        // Each character of the extension becomes its own square tile in ll_extra_num, sized and
        // spaced from dimension resources.
        char[] num = extrnalPhone.toCharArray();
        callConsultDialog = new Dialog(this,
                R.style.umeng_socialize_popup_dialog);
        View callConsultView = LayoutInflater.from(this).inflate(
                R.layout.call_consult_dialog, null);
        extraNumLayout = (LinearLayout) callConsultView
                .findViewById(R.id.ll_extra_num);
        knowNumButton = (Button) callConsultView.findViewById(R.id.btn_know_num);

        for (int i = 0; i < num.length; i++) {
            TextView numTextView = new TextView(UsedCarGalleryActivity.this);
            LinearLayout.LayoutParams txtPrams = new LinearLayout.LayoutParams(
                    getResources().getDimensionPixelSize(
                            R.dimen.vehicle_detail_call_num),
                    getResources().getDimensionPixelSize(
                            R.dimen.vehicle_detail_call_num));
            txtPrams.leftMargin = getResources().getDimensionPixelSize(
                    R.dimen.vehicle_detail_call_num_marginleft);
            txtPrams.gravity = Gravity.CENTER;
            numTextView.setText(num[i] + "");
            numTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimensionPixelSize(R.dimen.c16));
            numTextView.setTextColor(getResources().getColor(R.color.white));
            numTextView.setGravity(Gravity.CENTER);
            numTextView.getPaint().setFakeBoldText(true);
            numTextView
                    .setBackgroundResource(R.drawable.bg_call_consult_number);
            extraNumLayout.addView(numTextView, txtPrams);
        }
        // The decor padding is removed and the width set to MATCH_PARENT, so the dialog spans the
        // screen width.
        Window dialogWindow = callConsultDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        callConsultDialog.setContentView(callConsultView);
        callConsultDialog.show();
        callConsultDialog.setCancelable(true);
        callConsultDialog.setCanceledOnTouchOutside(true);
        // The dialog is already visible when this is attached. Confirming dismisses it, logs, and
        // dials the full number, extension included.
        knowNumButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (callConsultDialog != null && callConsultDialog.isShowing()) {
                    callConsultDialog.dismiss();
                    UmengUtils.onEvent(getThis(), "Cardetails_tel_fenjihao");
                    callPhone(phone);

                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 17 moves the pager; the data intent is then read for
        // "click_item", which defaults to 0.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 17:
                    // 查看全部图片跳转
                    galleryPager.setCurrentItem(data.getIntExtra("click_item",
                            0), false);
                    currentIndex = data.getIntExtra("click_item", 0);
                    break;
            }

        }
    }

    // 保存到本地
    private void saveBitmap(Bitmap bitmap, String string) throws IOException {
        // mkdir creates only the last folder level. The file is written first, then registered
        // with MediaStore, then announced with a scan broadcast.
        String path = saveDir;
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        File myCaptureFile = new File(path + string);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(myCaptureFile));
            // JPEG at quality 80. A write failure is printed and passed to the caller, so the
            // MediaStore insert and scan broadcast do not run.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        try {
            MediaStore.Images.Media.insertImage(getThis()
                            .getContentResolver(), myCaptureFile.getAbsolutePath(),
                    string, null);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (OutOfMemoryError e1) {
            e1.printStackTrace();
        }
        getThis()
                .sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(myCaptureFile)));
    }

    /*
     * 监听退出事件
     *
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;

        // In full screen (state 1), back only leaves full screen and is consumed. Otherwise the
        // position is put into the result before super handles the key and closes the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != videoPlayer
                    && 1 == videoPlayer
                    .getVideoScreenState()) {
                videoPlayer.exitFullScreen();
                return true;
            }

            Intent intent = getIntent();
            intent.putExtra("click_item", currentIndex);
            setResult(-1, intent);
        }
        result = super.onKeyDown(keyCode, event);
        return result;
    }

    @Override
    public void onResume() {

        super.onResume();
        // The page name must match the one in onPause so that start and end pair up.
        UmengUtils.onPageStart("VehicleDetailsGalleryActivity", this);

    }

    @Override
    public void onPause() {

        super.onPause();

        //在后台时候，将暂停
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
        // Ends the same page name that onResume started.
        UmengUtils.onPageEnd("VehicleDetailsGalleryActivity", this);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // stopPlayback and release free the player, and setting the field to null makes later
        // checks, such as in onPause, skip it.
        if (videoPlayer != null) {
            videoPlayer.stopPlayback(true);
            videoPlayer.release();
            videoPlayer = null;
        }
    }

    private void showFreePhoneDialog() {
        // The dialog is built once and reused, and its confirm button routes to onClick as
        // btnFreePhone.
        if (freePhoneDialog == null) {
            freePhoneDialog = new Dialog(UsedCarGalleryActivity.this,
                    R.style.umeng_socialize_popup_dialog);
            View view = LayoutInflater.from(getThis()).inflate(
                    R.layout.free_phone_dialog, null);
            freePhoneEdit = (EditText) view.findViewById(R.id.etfreePhone);
            freePhoneButton = (Button) view.findViewById(R.id.btnFreePhone);
            freePhoneButton.setOnClickListener(this);
            freePhoneDialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (freePhoneEdit != null) {
            // A cached number wins; otherwise a logged-in user's own mobile is filled in. The
            // cursor is moved to the end of whatever text is set.
            if (!"".equals(FreePhoneCache.get())) {
                freePhoneEdit.setText(FreePhoneCache.get());
            } else {
                if (UserUtils.isLogin()) {
                    freePhoneEdit.setText(com.selvovel.u2market.common.Global.userInfo.getMobile());
                }
            }
            freePhoneEdit.setSelection(freePhoneEdit.getText().toString().length());
            freePhoneDialog.show();
        }

    }

    /**
     * 免费拨打电话提交
     */
    private void submitFreePhone() {
        // The number is read from the edit text at send time. On success it is recorded and the
        // transfer warning shown; on failure the message string from the callback is toasted.
        TreeMap<String, String> pams = ParamsUtils.getCommonParams();
        pams.put("carid", String.valueOf(carId));
        pams.put("client_type", String.valueOf(2));
        pams.put("client_phone", freePhoneEdit.getText().toString());
        ModuleManager.getHttpService().post(getThis(),
                com.selvovel.u2market.common.Global.urlConfig.getFreePhoneUrl(), pams,
                new HttpCallback() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int arg0, String arg1, String arg2) {
                        PhoneRecorder.record(freePhoneEdit.getText()
                                .toString(), PhoneRecorder.TYPE_FREE_PHONE);
                        showTransferWarnDialog();
                    }

                    @Override
                    public void onFailure(int arg0, Exception arg1, String arg2,
                                  String arg3) {
                        Toast.makeText(getThis(), arg2,
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showTransferWarnDialog() {
        try {
            final Dialog dialog = new Dialog(getThis(),
                    R.style.umeng_socialize_popup_dialog);
            View view = LayoutInflater.from(getThis()).inflate(
                    R.layout.free_phone_dialog_transfer_warn, null);
            dialog.setContentView(view);

            dialog.show();
            // A Handler created here on the main thread dismisses the warning after 2000 ms if it
            // is still showing.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 监听全屏
     * 横竖屏时候的切换
     * @see
     * android.app.Activity#onConfigurationChanged(android.content.res.Configuration
     * )
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // With a player, rotation moves it between the two containers; without one, the
        // full-screen container is just hidden.
        super.onConfigurationChanged(newConfig);
        if (videoPlayer != null) {
            videoPlayer.onConfigurationChanged(newConfig);
            // 竖向
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait clears the full-screen container, empties videoContainer and puts the
                // player back in normal state 0 with the back icon hidden. videoContainer is set
                // by onAttachNormalWindow before any player exists.
                fullscreenContainer.setVisibility(View.GONE);
                fullscreenContainer.removeAllViews();
                // 原来正常的layout也显示出来
                normalScreenLayout.setVisibility(View.VISIBLE);
                videoContainer.removeAllViews();
                videoPlayer.setVideoScreenState(0);
                videoPlayer.setControllerBackIconVisibilty(View.GONE);
                videoContainer.addView(videoPlayer);
                fullscreenContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                // Landscape removes every child of the player's current parent, sets state 1,
                // which onKeyDown checks, and shows the player alone in the full-screen container
                // with immersive flags. A player with no parent is not moved.
                ViewGroup parent = (ViewGroup) videoPlayer.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                    videoPlayer.setVideoScreenState(1);
                    videoPlayer.setControllerBackIconVisibilty(View.VISIBLE);
                    fullscreenContainer.addView(videoPlayer);
                    fullscreenContainer.setVisibility(View.VISIBLE);
                    // 将原来正常的layout隐藏掉
                    normalScreenLayout.setVisibility(View.GONE);
                    fullscreenContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
                }
            }
        } else {
            fullscreenContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachNormalWindow(ViewGroup v, String path) {
        // Called with a page's container and video URL, and an empty URL does nothing. The first
        // call builds the player, sets its path and listeners, turns the report's key-video dots
        // into points of time and text, and adds the thumbnail. Later calls move the same player
        // into the new container in normal state.
        videoContainer = v;
        videoPath = path;
        if (!TextUtils.isEmpty(videoPath)) {
            if (videoPlayer == null) {
                videoPlayer = new VideoPlayerView(UsedCarGalleryActivity.this);
                videoPlayer.setOnAttachNormalWindow(this);
                videoPlayer.setOnReloadListener(this);
                videoPlayer.setVideoPath(path);
                videoPlayer.setCurrentActivity(this);
                //makeplus播放埋点
                ArrayList<PointDataBean> pointDataBeanList = new ArrayList<>();
                videoPlayer.setMakePointCallBack(playbackListener);
                //视频播放埋点

                if (carDetail.getReport_data() != null && carDetail.getReport_data().getKey_video() != null) {
                    List<DotBean> dotBeanList = carDetail.getReport_data().getKey_video().getDots();
                    if (dotBeanList != null && dotBeanList.size() > 0) {

                        for (int i = 0; i < dotBeanList.size(); i++) {
                            PointDataBean pointDataBean = new PointDataBean();
                            pointDataBean.setMillTime(dotBeanList.get(i).getTime());
                            pointDataBean.setToastText(dotBeanList.get(i).getName());
                            pointDataBeanList.add(pointDataBean);
                        }
                    }
                }
                // setPointDataList and setVideoThumb both call through to videoPlayer, so they
                // only work after it has been created just above.
                setPointDataList(pointDataBeanList);
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                p.addRule(RelativeLayout.CENTER_IN_PARENT);
                videoPlayer.setLayoutParams(p);
                videoContainer.addView(videoPlayer);
                CheckReportBean report_data = carDetail.getReport_data();
                if (report_data != null && report_data.getKey_video() != null) {
                    setVideoThumb(report_data.getKey_video().getVideo_img());
                }

            } else {
                // Removing all children from the old parent detaches the player before it is added
                // again, since a view can have only one parent.
                if (videoPlayer.getParent() != null) {
                    ((ViewGroup) videoPlayer.getParent()).removeAllViews();
                }
                videoPlayer.setVideoScreenState(0);
                videoContainer = v;
                videoContainer.addView(videoPlayer);
            }
        }

    }

    @Override
    public void reloadVideo() {
        //此处无需使用，保留接口
    }

    /**
     * videoButton's value 8 is sent as "from" on pause and as "button" on start. lastPosition
     * holds the progress at the last start.
     */
    private int videoButton = 8;
    private int lastPosition = 0;

    @Override
    public void setPointDataList(List<PointDataBean> pointDataBeanList) {
        // Keeps the list and forwards it; videoPlayer must be non-null.
        pointDataList = pointDataBeanList;
        videoPlayer.setPointDataBeanList(pointDataBeanList);
    }

    @Override
    public void setVideoThumb(String thumbPath) {
        videoThumb = thumbPath;
        videoPlayer.setVideoThumb(thumbPath);
    }

    @Override
    public void onReload(int reloadVideo) {
        switch (reloadVideo) {
            case 2:
                reloadVideo();
                break;
            default:
                break;

        }
    }

    /**
     * makePlus播放时的监听
     */
    VideoPlayerView.MakePointCallBack playbackListener = new VideoPlayerView.MakePointCallBack() {
        @Override
        public void onVideoPause(int progress) {//暂停发送统计
            // Both values are divided by 1000 and truncated. A start at 5000 and a pause at 12500
            // send time=7 (the segment) and max=12 (the total progress).
            float duration = progress / 1000f;
            float playDuration = (progress - lastPosition) / 1000f;
            int playDurationInt = (int) playDuration;
            int durationInt = (int) duration;

            String pMessage = "examine_video_pause_detail";
            String carid = "carid" + "=" + carId;
            String from = "from" + "=" + videoButton;
            String playTime = "time" + "=" + playDurationInt;
            String duraTime = "max" + "=" + durationInt;
            StatisticUtils.onEvent("c",pMessage + "#" + carid + "/" + from + "/" + playTime + "/" + duraTime);//点击按钮埋点c

        }

        @Override
        public void onVideoStart(int progress) {//调用points埋点
            // Stores the start progress so the next pause can work out how long this segment
            // played.
            lastPosition = progress;
            String examineVideo = "examine_video_detail";
            String carid = "carid" + "=" + carId;
            String from = "button" + "=" + videoButton;
            StatisticUtils.onEvent("c",examineVideo + "#" + carid + "/" + from); }
    };
}
