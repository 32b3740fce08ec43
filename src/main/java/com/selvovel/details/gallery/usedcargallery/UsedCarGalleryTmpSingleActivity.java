/*
 * Shows a car's pictures full screen in a swipeable pager, with description and flaw text, an
 * optional inspection-video entry, and a bottom bar for a phone call or an online chat. onCreate
 * runs initData before initUI: initData parses the car and flaw JSON from the intent, and
 * setPicGroup builds the big-picture URL list and group start offsets. initUI gives those lists to
 * the pager adapter and picks the opening page from a tag, a group-relative index or a plain
 * index. A call goes getNewTel (only when the listing has no mobile), then call, then the consult
 * dialog or callPhoneDirect, then the permission check and realCall, which dials and posts a call
 * log. Tracking events take their page and pid from the entry screen.
 */
package com.selvovel.details.gallery.usedcargallery;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.Router;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.MarketCommentHelper;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.listener.LoginListener;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.FingerprintUtils;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.view.HackyViewPager;
import com.selvovel.commonmodules.view.TopToBottomLayout;
import com.selvovel.commonmodules.view.UrlTouchImageView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.details.R;
import com.selvovel.details.cardetails.PictureConvertUtil;
import com.selvovel.details.gallery.UrlPhotoPagerAdapter;
import com.selvovel.details.helper.VehicleDetailsController;
import com.selvovel.details.vehicle_check.VehicleCheckFlawVideoActivity;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.selvovel.u2market.bean.FlawBean;
import com.selvovel.u2market.bean.FlawImageBean;
import com.selvovel.u2market.bean.FlawPositionBean;
import com.selvovel.u2market.bean.FlawTabBean;
import com.selvovel.u2market.bean.FlawTabDataBean;
import com.selvovel.u2market.helper.SoldCarController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 详情图片了解更多看到的大图
 */
public class UsedCarGalleryTmpSingleActivity extends BaseActivity implements TopToBottomLayout.Scrollable, EasyPermissions.PermissionCallbacks {

    /**
     * "4" when entered from VehicleDetailsActivity and "6" otherwise; it goes into the exposure,
     * chat and call event strings.
     */
    public String mPage;
    public DetailCarViewBean mCarDetailViewBean;
    /**
     * Start offset in mPicItems of each picture-type group, in the title map's iteration order; it
     * holds the single value 0 when pictures are not grouped.
     */
    public int[] mGroup_index;
    /**
     * Running count of kept pictures while grouping, so after setPicGroup it equals the number of
     * grouped URLs.
     */
    public int rangeSub;
    /**
     * "1" when the title map has more than one entry, which makes setPicGroup order pictures by
     * group; otherwise "0".
     */
    public String is_pic48;
    public Map<String, String> mPic48_title_map;
    public List<Pic_list> mPicList;
    /**
     * Set first from the "car_id" extra, then overwritten in onCreate with the id in the parsed
     * car bean.
     */
    public String mCarID;
    /**
     * The number last passed to callPhoneDirect, kept in a field because realCall may run later,
     * after the permission result.
     */
    public String mCallTel;
    /**
     * 1-based group number from "click_item_type"; 0 means the click index is already absolute.
     */
    public int mCurrentPosition_type;
    /**
     * Read from the same "click_item" extra as mCurrentPosition, but used as an index inside the
     * group chosen by mCurrentPosition_type.
     */
    public int mPic_type_index;
    public int mCurrentPosition = 0;

    public ImageButton mIv_back;
    public HackyViewPager mViewPager;
    public UrlPhotoPagerAdapter mPicPagerAdapter;
    public String mPage_enterance;
    public String mPid;
    public String mClick_item_tag;
    public String mCar_type;

    public View mFl_action_board;
    /**
     * Non-empty big-picture URLs, in pager order, given to the adapter as its pages.
     */
    public List<String> mPicItems;
    public TextView mTitleView;
    /**
     * In grouped mode, the Pic_list entries matching mPicItems one to one; in ungrouped mode it is
     * mPicList itself, entries without a big source included.
     */
    public List<Pic_list> mList_order;
    public String mMobile;
    /**
     * "1" when the car bean has no mobile, which makes the left bottom button ask the server for a
     * number before calling.
     */
    public String mMobile_type;
    /**
     * 从接口获取的真实号码
     */
    public String mNewTelNumber;
    /**
     * Real screen height minus the navigation bar when one exists and is shown; used to place the
     * overlays below the pager.
     */
    public int mScreenHeight;
    public View mImg_top_v;
    public TextView mTv_img_desc;
    public View mImg_bottom_v;
    /**
     * 图片描述
     */
    public String mImg_desc;
    public String mFlaw_descs;
    public BaseDialog mCallDialog;
    public TextView mTv_flaw_desc;
    public FlawBean mFlawBean;
    /**
     * From the "is_video_tag" extra; decides whether the inspection-video entry bar is shown.
     */
    public Boolean mBool;
    public String mKey_video;
    public String mKey_title;
    /**
     * Start and end times default to -1 when absent, and the video screen opens only when both are
     * set.
     */
    public long mStart_time;
    public long mEnd_time;
    /**
     * Name of the entry screen; chat and call events map "VehicleDetailsActivity" to page 4 and
     * anything else to page 6.
     */
    public String mOrigin;
    public TextView tv_include_bottom_right;
    public TextView tv_include_bottom_left;
    public TopBarLayout mTop_bar;
    /**
     * All image lists of every flaw position, flattened; stays null when no flaw JSON was passed.
     */
    public ArrayList<FlawImageBean>mFlawImageBeanList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_gallery_single);
        // initData must come first: initUI hands mPicItems and mList_order to the adapter and
        // reads the car bean they are built from.
        initData();
        initUI();

        // Replaces the intent's car id with the bean's, so the exposure event below and later
        // events use the bean's id.
        mCarID = mCarDetailViewBean.getCarid();

        //ADD 埋点 曝光
        SSEventUtils.sendGetOnEventUxinUrl("e", "", "examine_expo#page=" + mPage + "/carid=" + mCarID + "/type=" + mCar_type, "", mPid);

    }

    @Override
    public void onStart() {
        super.onStart();

        // Black status bar with light icons, matching the black top bar set up in initUI.
        mStatusBarManager.setStatusBarHeightAndColor(R.color.background_black);
        mStatusBarManager.statusBarDarkFont(false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 is the value sent as key_request_code with the chat parameters in onClick; when that
        // flow returns OK, the market-comment helper runs.
        if (resultCode == RESULT_OK && requestCode == 201) {
            MarketCommentHelper.get().vivoMarket(this);
        }
    }

    public void initData() {
        Intent intent = getIntent();
        mImg_desc = intent.getStringExtra("img_desc");
        mFlaw_descs = intent.getStringExtra("flaw_descs");
        mBool = intent.getBooleanExtra("is_video_tag",false);
        mKey_video = intent.getStringExtra("video_key");
        mKey_title = intent.getStringExtra("video_title");
        mStart_time = intent.getLongExtra("start_time",-1);
        mEnd_time = intent.getLongExtra("end_time",-1);
        mPage_enterance = getIntent().getStringExtra("page_entrance");
        mCarID = intent.getStringExtra("car_id");
        // The same "click_item" extra is read twice on purpose: once as an absolute page here,
        // once as an index within a group below.
        mCurrentPosition = getIntent().getIntExtra("click_item",0);
        mClick_item_tag = getIntent().getStringExtra("click_item_tag");
        mPic_type_index = getIntent().getIntExtra("click_item",0);
        mCurrentPosition_type = getIntent().getIntExtra("click_item_type",0);
        ArrayList<com.selvovel.u2market.bean.DetailModulePicBean> serializable = (ArrayList<com.selvovel.u2market.bean.DetailModulePicBean>) intent.getSerializableExtra("pic_list");
        String detail_car_view = intent.getStringExtra("detail_car_view");
        String flawBean = intent.getStringExtra("flaw_bean");

        // Only VehicleDetailsActivity counts as the detail entry; any other or missing entrance is
        // treated as the check report (page 6, pid u2_45).
        if ("VehicleDetailsActivity".equals(mPage_enterance)) {
            mPage = "4";
            mPid = "u2_4";
            mOrigin = "VehicleDetailsActivity";

        } else {
            mPage = "6";
            mPid = "u2_45";
            mOrigin = "CheckReportActivity";
        }

        // Everything built from the car JSON is skipped when it is empty, leaving the bean,
        // picture lists and group offsets null.
        if (!TextUtils.isEmpty(detail_car_view)) {
            mCarDetailViewBean = U2Gson.getInstance().fromJson(detail_car_view, DetailCarViewBean.class);
            if (!TextUtils.isEmpty(flawBean)){
                mFlawBean = U2Gson.getInstance().fromJson(flawBean, FlawBean.class);
            }
            mPic48_title_map = PictureConvertUtil.getTitleMap(serializable);
            mPicList = PictureConvertUtil.getTotalPicList(serializable);
            // For example, a title map with three picture types gives "1" and grouped ordering,
            // and a map with one type gives "0".
            is_pic48 = mPic48_title_map.size() > 1 ? "1" : "0";
            mMobile = mCarDetailViewBean.getMobile();
            mMobile_type = TextUtils.isEmpty(mMobile) ? "1" : "0";
            // Needs is_pic48, the title map, mPicList and mFlawBean already set, which is why it
            // comes after them.
            setPicGroup();
            mCar_type = mCarDetailViewBean.getIs_zg_car() + "";
        }

    }

    @Override
    public void initUI() {

        mTop_bar = findViewById(R.id.fl_action_top);
        CommonSimpleTopBar mCommonSimpleTopBar = mTop_bar.getCommonSimpleTopBar();
        // The close button sends the close event, returns RESULT_OK with the original intent, and
        // finishes.
        mCommonSimpleTopBar.setTopbarBackground(R.color.background_black)
                .setLeftButtonAndListener(R.drawable.topbar_close_statecolor, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View viewLeft) {
                        onEventBack();
                        Intent intent = getIntent();
                        UsedCarGalleryTmpSingleActivity.this.setResult(RESULT_OK, intent);
                        UsedCarGalleryTmpSingleActivity.this.finish();                    }
                })
                .setButtomLineVisible(false);

        mIv_back = (ImageButton) mCommonSimpleTopBar.getLeftButtonView();
        mTitleView = mCommonSimpleTopBar.getTitleTextView();

        mViewPager = (HackyViewPager) findViewById(R.id.card_gallery_viewpager);
        mImg_top_v = findViewById(R.id.img_top_v);
        mImg_bottom_v = findViewById(R.id.img_bottom_v);
        mTv_img_desc = (TextView) findViewById(R.id.tv_img_desc);
        mTv_flaw_desc = (TextView) findViewById(R.id.tv_flaw_desc);
        mTv_flaw_desc.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The adapter draws one page per URL in mPicItems, and mList_order gives the per-picture
        // data for those pages.
        mPicPagerAdapter = new UrlPhotoPagerAdapter(this, mPicItems, true);
        mPicPagerAdapter.setOnItemClickListener(new UrlPhotoPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UrlTouchImageView view, int position) {
                onImageClick(view, position);
            }
        });
        mPicPagerAdapter.setPic_List(mList_order);
        mViewPager.setSlide(true);
        mViewPager.setAdapter(mPicPagerAdapter);
        mPicPagerAdapter.setPicDesc(true);

        if (ScreenUtils.hasNavigationBarFun(this) && ScreenUtils.isNavigationBarShow(this)) {
            mScreenHeight = ScreenUtils.getScreenRealHeight(this) - ScreenUtils.getNavigationBarHeight(this);
        } else {
            mScreenHeight = ScreenUtils.getScreenRealHeight(this);
        }
        // The pager is taken as 3:2, width × 2 / 3, centered vertically. With height 2000 and
        // width 1080: pager 720, gap (2000 − 720) / 2 = 640, bottom view top margin 1360,
        // description top margin 1395.
        int viewPagerHeight = ScreenUtils.getScreenWidth(this) * 2 / 3;
        int gapHeight = (mScreenHeight - viewPagerHeight) / 2;
        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) mTv_img_desc.getLayoutParams();
        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) mImg_bottom_v.getLayoutParams();
        topParams.topMargin = mScreenHeight - gapHeight + 35;
        bottomParams.topMargin = mScreenHeight - gapHeight;
        mTv_img_desc.setLayoutParams(topParams);
        mImg_bottom_v.setLayoutParams(bottomParams);

        TopToBottomLayout topToBottomLayout = (TopToBottomLayout) findViewById(R.id.fl_img_pager_layout);
        RelativeLayout rl_check_video_bottom = (RelativeLayout) findViewById(R.id.rl_check_video_bottom);
        ImageView img_whole_video = (ImageView) findViewById(R.id.img_whole_video);
        mFl_action_board = findViewById(R.id.fl_action_board);
        tv_include_bottom_right = (TextView) findViewById(R.id.tv_include_bottom_right);
        tv_include_bottom_left = (TextView) findViewById(R.id.tv_include_bottom_left);

        img_whole_video.setVisibility(View.GONE);
        // The activity itself is the click listener, so the video bar and both bottom buttons are
        // routed through onClick.
        rl_check_video_bottom.setOnClickListener(this);
        tv_include_bottom_right.setOnClickListener(this);
        tv_include_bottom_left.setOnClickListener(this);

        // Button labels come from server-provided config text, not from string resources.
        tv_include_bottom_left.setText(Global.getConfigText("detail_consult_phone"));
        tv_include_bottom_right.setText(Global.getConfigText("image_consult_onLine"));

        if (mBool){
            rl_check_video_bottom.setVisibility(View.VISIBLE);
        }else {
            rl_check_video_bottom.setVisibility(View.GONE);
        }

        mTv_flaw_desc.setText(mFlaw_descs);
        mTv_img_desc.setText(mImg_desc);
        // Swipe-to-dismiss is turned off here, and canScrolled also reports false.
        topToBottomLayout.setScrollable(false);
        topToBottomLayout.setOnFinishListener(new TopToBottomLayout.OnFinishListener() {
            @Override
            public void onFinish() {
                finish(-1, -1);
            }
        });

        // Must run after the bottom buttons are found, since it sets their visibility and
        // backgrounds.
        bottomViewShowOrHide();

        // A click index of -1 is turned into the first page.
        if (mCurrentPosition == -1) {
            mCurrentPosition = 0;
        }

        // When a tag is given, the picture whose pic_index matches it is found and its big
        // source is looked up among the big sources in mPicItems; if that lookup fails the pager
        // falls back to page 0. Every match is applied, so the last matching picture wins.
        if (!TextUtils.isEmpty(mClick_item_tag)) {
            for (int i = 0; i < mPicList.size(); i++) {
                if (mPicList.get(i).getPic_index() != null
                        && mPicList.get(i).getPic_index().equals(mClick_item_tag)) {

                    int index = mPicItems.indexOf(mPicList.get(i).getPic_src_big());
                    if (index != -1) {
                        mCurrentPosition = index;
                        mViewPager.setCurrentItem(index, false);
                    } else {
                        mViewPager.setCurrentItem(0, false);
                    }
                }
            }
        }

        // Runs after the tag lookup, so a group-relative position overrides any page the tag
        // chose.
        if (getIntent().hasExtra("click_item_type")) {
            reComputerPosition();
        }

        // The plain absolute index is used only when neither the group extra nor the tag extra is
        // present.
        if (!getIntent().hasExtra("click_item_type") && !getIntent().hasExtra("click_item_tag")) {
            mViewPager.setCurrentItem(mCurrentPosition, false);
        }
    }


    /**
     * Chooses the left button's background by whether the right button is visible, so it must run
     * after the right button's visibility is set.
     */
    public final void setCommonIncludeBottomButtonBackgroundRes() {
        if (tv_include_bottom_right.getVisibility() == View.VISIBLE) {
            tv_include_bottom_left.setBackgroundResource(R.drawable.selector_view_hover_ripple_bg_top_left);
        } else {
            tv_include_bottom_left.setBackgroundResource(R.drawable.selector_view_hover_ripple_bg_4_corner);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_check_video_bottom) {
            Intent intent = new Intent(UsedCarGalleryTmpSingleActivity.this, VehicleCheckFlawVideoActivity.class);
            // The video title is added only when the video key is the empty string.
            if ("".equals(mKey_video)){
                intent.putExtra("Is_open_video_title", mKey_title);
            }
            intent.putExtra("car_check_data", mKey_video);
            intent.putExtra("car_id", mCarDetailViewBean.getCarid());
            intent.putExtra("car_name", mCarDetailViewBean.getCarname());
            intent.putExtra("page_entrance", mPage_enterance);
            intent.putExtra("from_entrance", "6");
            // Without both times the tap opens nothing and sends no event. The event reports the
            // start divided by 1000, so 65000 becomes 65.
            if (mStart_time != -1 && mEnd_time != -1) {
                intent.putExtra("start_time", mStart_time);
                intent.putExtra("end_time", mEnd_time);
                startActivityForResult(intent, 0, 0, 0);
                SSEventUtils.sendGetOnEventUxinUrl("c", "examine_video_detail#carid=" + mCarID
                        + "/button=6/start=" + mStart_time / 1000, mPid);
            }
        } else if (i == R.id.tv_include_bottom_right) {
            //IM咨询
            SSEventUtils.sendGetOnEventUxinUrl("c", "im_top_examine#" + "carid=" + mCarID + "/page=" + mPage, mPid);

            // Without a parsed car bean the chat can't be started, so a retry toast is shown.
            if (mCarDetailViewBean == null) {
                XinToast.makeText(getThis(), "当前网络不好，请重试", Toast.LENGTH_SHORT).show();
                return;
            } else {
                String message = "您好，我在优信二手车看到您发的【" + mCarDetailViewBean.getBrandname() + mCarDetailViewBean.getSerialname() + mCarDetailViewBean.getModename() + "】" +
                        "，行驶【" + mCarDetailViewBean.getMileage() + "】，售价【" + mCarDetailViewBean.getPrice() + "】很感兴趣，我想了解一下车的情况。" + "\n"
                        + Global.urlConfig.imItemUrl() + "/" + mCarDetailViewBean.getCityname() + "/che" + mCarDetailViewBean.getCarid() + ".html";
                ArrayMap<String, String> paramsMap = new ArrayMap<>();

                paramsMap.put("textmessage", message); //自动发送的文本消息内容，供默认消息框使用

                paramsMap.put("userid", mCarDetailViewBean.getIm_username());  // 指定坐席

                // "1" routes the chat to the named queue when the bean has one, otherwise "0".
                paramsMap.put("to_skill", TextUtils.isEmpty(mCarDetailViewBean.getIm_is_ext_queuename()) ? "0" : "1");

                paramsMap.put("skill_name", mCarDetailViewBean.getIm_is_ext_queuename());  // 指定技能组

                paramsMap.put("car_city", mCarDetailViewBean.getCityname());   // 城市

                paramsMap.put("carid", mCarID);
                paramsMap.put("is_zg_car", "" + mCarDetailViewBean.getIs_zg_car());
                // Sends the same is_zg_car value under a second key.
                paramsMap.put("purchase", "" + mCarDetailViewBean.getIs_zg_car());
                paramsMap.put("origin", "UsedCarGalleryTmpSingleActivity");  //来源页面
                paramsMap.put("origin_button", mOrigin);  //来源按钮


                paramsMap.put("carname", mCarDetailViewBean.getCarname());
                // Registration year and mileage joined with " | ".
                paramsMap.put("yeaermilege", TimeUtils.changeDateToYear(mCarDetailViewBean.getRegist_date()) + " | " + mCarDetailViewBean.getMileage());

                // The price alone, or the price followed by the down payment when a mortgage price
                // is present.
                if (TextUtils.isEmpty(mCarDetailViewBean.getMortgage_price())) {
                    paramsMap.put("pricer", mCarDetailViewBean.getPrice());
                } else {
                    paramsMap.put("pricer", mCarDetailViewBean.getPrice() + " 首付" + mCarDetailViewBean.getMortgage_price());
                }

                String isShowCarPic = "0";

                // The chat card uses the first closed VR image (also marking is_vr), else the
                // first picture's small source; with neither, isshowcarpic stays "0".
                if (null != mCarDetailViewBean.getDetailCarVRBean() && null != mCarDetailViewBean.getDetailCarVRBean().getClosed() && mCarDetailViewBean.getDetailCarVRBean().getClosed().size() > 0) {
                    paramsMap.put("carpic", mCarDetailViewBean.getDetailCarVRBean().getClosed().get(0));
                    isShowCarPic = "1";
                    paramsMap.put("is_vr", "1");
                } else if (mPicList != null && mPicList.size() > 0) {
                    paramsMap.put("carpic", mPicList.get(0).getPic_src());
                    isShowCarPic = "1";
                }

                paramsMap.put("isshowcarpic", isShowCarPic);
                paramsMap.put("key_request_code", String.valueOf(201));

                // When no chat service is registered under "ease_notify", the tap only sends the
                // tracking event.
                if (null != Router.getService(IEaseNotify.class, "ease_notify")) {
                    Router.getService(IEaseNotify.class, "ease_notify").startHXFromVehicleDetail(getThis(), paramsMap, new LoginListener() {
                        @Override
                        public void onLoginIMSuccess() {
                            String pageStr = "";
                            String pidStr = "";
                            // Page and pid are recomputed from mOrigin; an origin other than the
                            // two known names leaves both empty.
                            if ("VehicleDetailsActivity".equals(mOrigin)) {
                                pageStr = "4";
                                pidStr = "u2_4";
                            } else if ("CheckReportActivity".equals(mOrigin)){
                                pageStr = "6";
                                pidStr = "u2_45";
                            }
                            SSEventUtils.sendGetOnEventUxinUrl("c", "im_infor_top_examine#" +
                                    "carid=" + mCarID + "/type=" + mCarDetailViewBean.getIs_zg_car() + "/tel_num=" + UserUtils.getUserInfo().getMobile() + "/page=" + pageStr, pidStr, true);
                        }
                    });
                }
            }
        } else if (i == R.id.tv_include_bottom_left) {
            // When the listing has no mobile, a number is fetched from the server first; otherwise
            // the known mobile is dialed.
            if ("1".equals(mMobile_type)) {
                getNewTel();
            } else {
                call();
            }
        }
    }

    public final void bottomViewShowOrHide() {
        // Hides the board for the "pulish_car_ui" origin, then the sold-car controller applies its
        // own rule to the same board.
        if ("pulish_car_ui".equals(getIntent().getStringExtra("origin"))) {
            mFl_action_board.setVisibility(View.GONE);
        }

        SoldCarController.hideOrShow(mFl_action_board, mCarDetailViewBean);

        // The online-chat button is shown only when the vehicle controller allows online service
        // for this car.
        if (VehicleDetailsController.isShowOnlineService(mCarDetailViewBean)) {
            tv_include_bottom_right.setVisibility(View.VISIBLE);
        } else {
            tv_include_bottom_right.setVisibility(View.GONE);
        }

        setCommonIncludeBottomButtonBackgroundRes();
    }

    /**
     * A tap toggles all overlays based on the board's current state. Hiding also removes the flaw
     * points from the tapped image; showing re-adds them for the position and reapplies the
     * sold-car rule, so the board can stay hidden. If the board is INVISIBLE, neither branch runs.
     */
    public final void onImageClick(UrlTouchImageView view, int position) {
        if (mFl_action_board.getVisibility() == View.VISIBLE) {
            mImg_top_v.setVisibility(View.GONE);
            mImg_bottom_v.setVisibility(View.GONE);
            mTv_img_desc.setVisibility(View.GONE);
            mTv_flaw_desc.setVisibility(View.GONE);
            mFl_action_board.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mIv_back.setVisibility(View.GONE);
            mPicPagerAdapter.setHideFlawPoint(true);
            mPicPagerAdapter.removeFlawPoint(view);
        } else if (mFl_action_board.getVisibility() == View.GONE) {
            mImg_top_v.setVisibility(View.VISIBLE);
            mImg_bottom_v.setVisibility(View.VISIBLE);
            mTv_img_desc.setVisibility(View.VISIBLE);
            mTv_flaw_desc.setVisibility(View.VISIBLE);
            mFl_action_board.setVisibility(View.VISIBLE);
            mTitleView.setVisibility(View.VISIBLE);
            mPicPagerAdapter.setHideFlawPoint(false);
            mPicPagerAdapter.addFlawPoint(view, position);
            mIv_back.setVisibility(View.VISIBLE);
            SoldCarController.hideOrShow(mFl_action_board,mCarDetailViewBean);
        }
    }

    /**
     * 相对于一组里图片的位置，重新计算在所有图片中相对的位置
     */
    public final void reComputerPosition() {
        // With offsets {0, 12, 20}, group 2 and in-group index 3, the page is 12 + 3 = 15. Group 0
        // keeps the absolute index. The group number must not exceed the offsets array length.
        if (mCurrentPosition_type > 0) {
            mCurrentPosition = mGroup_index[mCurrentPosition_type - 1] + mPic_type_index;
        }
        mViewPager.setCurrentItem(mCurrentPosition, false);
    }

    @Override
    public boolean canScrolled() {
        // Reported to TopToBottomLayout so the gallery never takes part in the layout's
        // scroll-to-close.
        return false;
    }

    /**
     * Grouped mode walks the title map's keys and, for each, records the current count as that
     * group's offset and appends every picture of that type with a non-empty big source. For
     * example, type A with three pictures (one lacking a big source) and type B with two give
     * offsets {0, 2} and four URLs. Pictures whose type is not a key are left out.
     */
    public final void setPicGroup() {
        mPicItems = new ArrayList<>();
        if ("1".equals(is_pic48)) {
            mGroup_index = new int[mPic48_title_map.size()];
            mList_order = new ArrayList<>();
            Set<String> keySet = mPic48_title_map.keySet();
            Iterator<String> iterator = keySet.iterator();
            rangeSub = 0;
            int groupIndex = 0;
            while (iterator.hasNext()) {
                String next = iterator.next();
                String title = mPic48_title_map.get(next);
                mGroup_index[groupIndex++] = rangeSub;
                for (int j = 0; j < mPicList.size(); j++) {
                    Pic_list pic_list = mPicList.get(j);
                    if (next.equals(pic_list.getPic_type())) {
                        // rangeSub counts only pictures with a big source, which are the ones added
                        // to mPicItems, so group offsets match the adapter's positions.
                        String src_big = pic_list.getPic_src_big();
                        if (!TextUtils.isEmpty(src_big)) {
                            rangeSub++;
                            mList_order.add(pic_list);
                            mPicItems.add(src_big);
                        }
                    }
                }
            }
        } else {
            // Ungrouped mode keeps the original order with one group starting at 0 and drops only
            // entries without a big source from the URL list.
            mGroup_index = new int[1];
            mGroup_index[0] = 0;
            mList_order = mPicList;
            for (int i = 0; i < mPicList.size(); i++) {
                String src_big = mPicList.get(i).getPic_src_big();
                if (!TextUtils.isEmpty(src_big)) {
                    mPicItems.add(src_big);
                }
            }
        }

        // Flattens tab → tab data → position → image list, skipping null entries or null lists at
        // each level.
        if (null != mFlawBean){
            mFlawImageBeanList = new ArrayList<>();
            if (null != mFlawBean && null != mFlawBean.getTab()){
                for (FlawTabBean tabBean : mFlawBean.getTab()) {
                    if (null != tabBean && null != tabBean.getTab_data()){
                        for (FlawTabDataBean tabDataBean : tabBean.getTab_data()) {
                            if (null != tabDataBean && null != tabDataBean.getPositions()){
                                for (FlawPositionBean positionBean : tabDataBean.getPositions()) {
                                    if (null != positionBean && null != positionBean.getImg_lists()){
                                        mFlawImageBeanList.addAll(positionBean.getImg_lists()) ;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Posts the car id, plus the channel as "mem" when there is one, to get a number for this car.
     * call runs on success and on failure.
     */
    public final void getNewTel() {
        TreeMap<String, String> paramsMap = RequestParamsUtilsU2Market.getBaseRequestParams();
        paramsMap.put("carid", mCarID);
        String channel = ApkUtils.getChannel(getThis());
        if (!TextUtils.isEmpty(channel)){
            paramsMap.put("mem",channel);
        }

        HttpSender.sendPost(Global.urlConfig.url_telephone_get_crm_tele(), paramsMap, new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String responseString, String requestUrl) {
                try {
                    JsonBean<String> baseJsonBean = U2Gson.getInstance().fromJson(responseString,
                            new TypeToken<JsonBean<String>>() {
                            }.getType());
                    // A parse failure is only logged, leaving mNewTelNumber as it was before call
                    // runs.
                    mNewTelNumber = baseJsonBean.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                call();
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String requestUrl) {
                // On failure call uses whatever number is already known; if there is none, it does
                // nothing.
                call();
            }
        });
    }

    public final void call() {

        // Logged-in users have device info uploaded with their mobile before any dialing.
        if (UserUtils.isLogin()) {
            FingerprintUtils.uploadDeviceInfo(UserUtils.getUserInfo().getMobile(),
                    FingerprintUtils.src_30000);
        }

        // A server-provided number wins over the listing's mobile; with neither, tel stays empty
        // and nothing happens.
        String tel = "";
        if (!TextUtils.isEmpty(mNewTelNumber)) {
            tel = mNewTelNumber;
        } else if (!TextUtils.isEmpty(mMobile)) {
            tel = mMobile;
        }

        // A comma after the first character splits a main number from an extension:
        // "4001234567,890" opens the dialog showing 8, 9, 0. A missing or leading comma, or
        // nothing after the comma, dials the whole string directly.
        if (null != tel && !TextUtils.isEmpty(tel)) {
            int i = tel.indexOf(",");

            if (i > 0) {
                String review = tel.substring(tel.indexOf(",") + 1);
                if (!TextUtils.isEmpty(review)) {
                    initCallConsultWindow(review, tel);
                } else {
                    callPhoneDirect(tel);
                }
            } else {
                callPhoneDirect(tel);
            }
        }
    }

    /**
     * Stores the number before the permission check, because the annotated realCall may run later
     * and reads it from the field.
     */
    public void callPhoneDirect(String review) {
        mCallTel = review;
        String[] perms = new String[]{Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            realCall();
        } else {
            // Request code 1 matches the @AfterPermissionGranted(1) on realCall, so the call
            // resumes once the permission is granted.
            EasyPermissions.requestPermissions(this, getString(R.string.permission_call_title), 1, perms);
        }
    }


    /**
     * Reached directly when the permission is held, or through the permission library after a
     * grant.
     */
    @AfterPermissionGranted(1)
    public void realCall() {
        String page = "4";
        String pid = "u2_4";

        if (!"VehicleDetailsActivity".equals(mOrigin)) {
            page = "6";
            pid = "u2_45";
        }

        SSEventUtils.sendGetOnEventUxinUrl("c", "consulting_examine#carid=" + mCarID + "/type=" + mCar_type + "/400_num=" + mCallTel + "/page=" + page, pid, true);

        PhoneCallCommonUtils.callPhone(this, mCallTel);
        // Logs the call to the server after handing the number to the dialer.
        recordFreePhone();
    }

    public final void recordFreePhone() {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParamsWithoutCityId();

        // With no car id the log is skipped; the base params are already built by then but are not
        // sent.
        if (mCarID == null) {
            return;
        }
        params.put("carid", String.valueOf(mCarID));

        // Client type and log type are both sent as 2; caller_id is added only for logged-in
        // users.
        params.put("client_type", String.valueOf(2));
        if (UserUtils.isLogin()) {
            params.put("caller_id", CommonGlobal.userinfo.getMobile());
        }
        params.put("type", String.valueOf(2));

        // The log response is ignored; success and failure are both no-ops.
        HttpSender.sendPost(Global.urlConfig.url_telephone_log(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {

            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {

            }
        });
    }

    /**
     * Shows each character of the extension as its own 45dp square with a 10dp left margin, in a
     * dialog covering the full window. The confirm button dials the full string, comma part
     * included.
     */
    public final void initCallConsultWindow(String review, final String tel) {
        char[] ret = review.toCharArray();
        LinearLayout callConsultPhoneLayout;
        Button callConsultPhoneButton;

        mCallDialog = new BaseDialog(getThis(), R.style.choice_gender_dialog);
        View callConnectView = LayoutInflater.from(getThis()).inflate(R.layout.view_dialog_connect, null);
        callConsultPhoneLayout = callConnectView.findViewById(R.id.ll_consult_call_phone_number_dialog);
        callConsultPhoneButton = callConnectView.findViewById(R.id.btn_consult_call_phone_confirm_dialog);
        for (int i = 0; i < ret.length; i++) {
            TextView number = new TextView(getThis());
            LinearLayout.LayoutParams numberLayoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_45),
                    getResources().getDimensionPixelSize(R.dimen.dp_45));
            numberLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
            numberLayoutParams.gravity = Gravity.CENTER;
            number.setText(ret[i] + "");
            number.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_21));
            number.setTextColor(getResources().getColor(R.color.txt_title_4a));
            number.setGravity(Gravity.CENTER);
            number.getPaint().setFakeBoldText(true);
            number.setBackgroundResource(R.drawable.shape_call_consult_photo_number_bg);
            callConsultPhoneLayout.addView(number, numberLayoutParams);
        }
        Window dialogWindow = mCallDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        mCallDialog.setContentView(callConnectView);
        mCallDialog.show();
        mCallDialog.setCancelable(true);
        mCallDialog.setCanceledOnTouchOutside(true);
        callConsultPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses and dials only while the dialog is still showing, so a repeated tap
                // after dismissal does nothing.
                if (mCallDialog != null && mCallDialog.isShowing()) {
                    mCallDialog.dismiss();
                    callPhoneDirect(tel);
                }
            }
        });
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, not only back, sends the close event before the default key handling runs.
        onEventBack();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    public final void onEventBack() {

        // Page 4 / u2_4 for the detail screen, otherwise page 6 / u2_45, the same mapping realCall
        // uses.
        String page = "4";
        String pid = "u2_4";
        if (!"VehicleDetailsActivity".equals(mOrigin)) {
            page = "6";
            pid = "u2_45";
        }
        SSEventUtils.sendGetOnEventUxinUrl("c", "close_examine#carid=" + mCarID + "/type=" + mCar_type + "/page=" + page, pid);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
                // Only when the call permission was denied permanently is a dialog shown with the
                // call-permission text; a plain denial shows nothing.
                if (perms.contains(Manifest.permission.CALL_PHONE)) {
                    if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                        new EnterPermissionDeniedDialog(this, null).setPermissionText(getString(R.string.permission_call_title)).show();
                    }
                }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The base class handles the result first; the library call after it dispatches to
        // onPermissionsGranted/Denied and to the annotated realCall.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //用于与系统交互
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
