/*
 * Shows a car's photos as a vertical list of sections grouped by title, built from picture modules
 * and car detail JSON passed in the launching Intent. onCreate decodes the extras and flattens the
 * modules into a picture list and a type-to-title map. initData then builds one section per title,
 * and the adapter is created afterwards on that same filled list. Tapping a picture returns its
 * index and title to the caller and closes the screen. The bottom board toggles the favourite
 * state through the presenter, opens the check report, or starts an IM chat built from the car
 * detail.
 */
package com.selvovel.details.realpictures;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.waimai.router.Router;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.PhoneCallNeedParamBean;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.MarketCommentHelper;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.listener.LoginListener;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.utils.CityUtils;
import com.selvovel.commonmodules.utils.PhoneCallUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.details.R;
import com.selvovel.details.bean.PicListItemBean;
import com.selvovel.details.cardetails.PictureConvertUtil;
import com.selvovel.details.checkreport.CheckReportActivity;
import com.selvovel.details.helper.VehicleDetailsController;
import com.selvovel.details.realpictures.adapter.CarPicListRecyclerAdapter;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.selvovel.u2market.bean.CheckVideoBean;
import com.selvovel.u2market.bean.DetailModulePicBean;
import com.selvovel.u2market.bean.FlawBean;
import com.selvovel.u2market.helper.SoldCarController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the bottom board, the picture-tap listener for the adapter, the
 * permission callback target and the contract View that the presenter reports to.
 */
public class CarRealPictureActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks
        , PicListRecyclerViewHolder.OnItemPicClickListener, CarRealPictureContract.View {

    public TopBarLayout mTop_bar;

    public TextView mTitleView;//标题

    public ArrayList<DetailModulePicBean> mDetailModulePicList;//总的图片列表数据

    public DetailCarViewBean mCarDetailView;
    public FlawBean mFlawBean;

    public CheckVideoBean mCheckVideoBean;

    public String mCarID;

    public List<String> mTitles;//所有的标题列表

    public XinToast mShoppingCartToast;
    /**
     * "0" when the module list holds zero or one module, otherwise "1", which includes a null
     * list; initData uses it to choose between grouped sections and flat indexing.
     */
    public String mIsPic48;

    public RecyclerView rv_detail_car_pic_list;//图片列表
    public CarPicListRecyclerAdapter carPicListRecyclerAdapter;//适配器

    public List<Pic_list> mPicList;
    /**
     * Keys are picture type ids compared with Pic_list.getPic_type(); values are the section
     * titles that are displayed.
     */
    public Map<String, String> mPic48TitleMap;
    public String mIsOpenVideoTitle;
    /**
     * Overwritten in onCreate by the "directplay" extra, so it becomes null when that extra is
     * absent.
     */
    public String mIsDirectPlay = "0";

    public View mFl_action_board;//底部的父面板
    public ImageView iv_like;//喜欢的图标
    public TextView tv_like;//喜欢的文本
    public TextView tv_include_bottom_left;//询价
    public TextView tv_include_bottom_right;//在线客服
    public TextView mTv_vehicle_notice;
    public String mImNotice;

    /**
     * 检测报告
     */
    public RelativeLayout mRl_check_report;

    /**
     * Holds one PicListItemBean per title section; the same list instance is handed to the
     * adapter, and it is filled only in grouped mode.
     */
    public ArrayList<PicListItemBean> picList = new ArrayList<>();

    public CarRealPictureContract.Presenter mPresenter;
    /**
     * Mirrors the favourite state reported by the presenter callbacks and decides which request a
     * tap on rl_bottom_collect sends.
     */
    public boolean isCarAdded = false;

    @Override
    public void setPresenter(CarRealPictureContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public String getEventBrowsePage(String pagename) {
        // pagename is ignored; the browse event is keyed only by car id.
        return "browse_page#carid=" + mCarID;
    }

    @Override
    public String getEventBrowseQuit(String pagename) {
        // For example, page "detail" and car "123" give "detail/carid=123".
        return pagename + "/carid=" + mCarID;
    }

    @Override
    public void setOnItemPicClick(View view, int position, String icon) {

        // The rank is the position followed by the literal "1", not position plus one: position 3
        // gives "rank=31".
        SSEventUtils.sendGetOnEventUxinUrl("c", "enlarge_picture#carid=" + mCarID + "/icon=" + icon+"/rank="+position+"1", getPid());
        Intent intent = new Intent();
        // The caller reads the picture index and section title from these result extras; the
        // screen then finishes at once.
        intent.putExtra("real_picture_index", position);
        intent.putExtra("real_picture_title",icon);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        int clickId = view.getId();
        if (clickId == R.id.rl_bottom_collect) {
            // Only the request is sent here; the icon, text colour and isCarAdded change later in
            // the presenter callbacks.
            if (isCarAdded) {
                //移除购物车请求
                mPresenter.requestRemoveShoppingCart(mCarID);
            } else {
                //添加预约请求
                mPresenter.requestReserve(mCarID);
                SSEventUtils.sendGetOnEventUxinUrl("c", "bottom_like_pic#carid="+ mCarID, "u2_222");
            }
        } else if (clickId == R.id.rl_check_report) {
            // 点击查看检测报告按钮
            Intent i = new Intent(getThis(), CheckReportActivity.class);
            i.putExtra("car_id", mCarID);
            i.putExtra("phone_param", getPhoneCallNeedParam());
            // The car detail is passed on as a JSON string, the same form this activity reads from
            // its own "detail_car_view" extra.
            i.putExtra("detail_car_view", U2Gson.getInstance().toJson(mCarDetailView));
            // The video thumbnail is added only when a check video bean exists and its image is
            // non-empty.
            if (this.mCheckVideoBean != null && !TextUtils.isEmpty(mCheckVideoBean.getVideo_img())) {
                i.putExtra("video_thumb", mCheckVideoBean.getVideo_img());
            }
            i.putExtra("DetailModulePicBean", mDetailModulePicList);
            i.putExtra("has_set_record_time", true);
            i.putExtra("is_jinrong_tehui", getIntent().getBooleanExtra("is_jinrong_tehui", false));
            PhoneCallUtils.constructToAskPriceIntent(i, mCarDetailView);
            // onActivityResult only reacts to request code 201, so a result from this report
            // screen triggers nothing here.
            startActivityForResult(i, 8001);
            SSEventUtils.sendGetOnEventUxinUrl("c", "examine_report_detail#carid=" + mCarID, getPid());
        } else if (clickId == R.id.tv_include_bottom_right) {
            // 联系客服
            if (mCarDetailView == null) {
                XinToast.makeText(getThis(), "当前网络不好，请重试", Toast.LENGTH_SHORT).show();
                return;
            }
            // The greeting joins brand, series and model names, mileage and price, then a share
            // link of the form shareRoot/cityname/che<carid>.html.
            String message =
                    "您好，我在优信二手车看到您发的【"
                            + mCarDetailView.getBrandname() + mCarDetailView.getSerialname() + mCarDetailView.getModename()
                            + "】，行驶【" + mCarDetailView.getMileage()
                            + "】，售价【" + mCarDetailView.getPrice()
                            + "】很感兴趣，我想了解一下车的情况。\n"
                            + Global.urlConfig.shareRoot()
                            + "/"
                            + mCarDetailView.getCityname()
                            + "/che"
                            + mCarDetailView.getCarid()
                            + ".html";

            ArrayMap arrayMap = new ArrayMap();
            arrayMap.put("textmessage", message);
            arrayMap.put("userid", mCarDetailView.getIm_username());

            // to_skill is "1" only when a queue name is present; skill_name is passed as it is,
            // which may be empty or null.
            if (!TextUtils.isEmpty(mCarDetailView.getIm_is_ext_queuename())) {
                arrayMap.put("to_skill", "1");
            } else {
                arrayMap.put("to_skill", "0");
            }
            arrayMap.put("skill_name", mCarDetailView.getIm_is_ext_queuename());
            arrayMap.put("car_city", mCarDetailView.getCityname());
            arrayMap.put("carid", mCarID);
            arrayMap.put("is_zg_car", "" + mCarDetailView.getIs_zg_car());
            arrayMap.put("purchase", "" + mCarDetailView.getIs_zg_car());
            arrayMap.put("origin", "UsedCarGalleryActivity");
            arrayMap.put("carname", mCarDetailView.getCarname());
            boolean isHasCarPic = false;
            // The year from the registration date and the mileage are joined with " | " under the
            // "yeaermilege" key.
            String strCYearMilege = TimeUtils.changeDateToYear(mCarDetailView.getRegist_date()) + " | " + mCarDetailView.getMileage();
            arrayMap.put("yeaermilege", strCYearMilege);

            // With a mortgage price, the value becomes the price, then " 首付", then the mortgage
            // price; otherwise it is the price alone.
            if (TextUtils.isEmpty(mCarDetailView.getMortgage_price())) {
                arrayMap.put("pricer", mCarDetailView.getPrice());
            } else {
                arrayMap.put("pricer", mCarDetailView.getPrice() + " 首付" + mCarDetailView.getMortgage_price());
            }

            // The cover picture prefers the first closed VR picture, which also sets is_vr to "1",
            // then the first entry of mPicList; isshowcarpic is "1" when either one is found.
            if (mCarDetailView.getDetailCarVRBean() != null && mCarDetailView.getDetailCarVRBean().getClosed() != null && mCarDetailView.getDetailCarVRBean().getClosed().size() > 0) {

                arrayMap.put("carpic", mCarDetailView.getDetailCarVRBean().getClosed().get(0));
                arrayMap.put("is_vr", "1");

                isHasCarPic = true;
            } else if (mPicList != null && mPicList.size() > 0) {
                arrayMap.put("carpic", mPicList.get(0).getPic_src());
                isHasCarPic = true;
            }
            String picUrl = isHasCarPic ? "1" : "0";
            arrayMap.put("isshowcarpic", picUrl);


            // When mortgage is "1", "h" follows the car id in the item URL, so car 123 gives
            // che123h.html.
            String ext = "";
            if ("1".equals(mCarDetailView.getMortgage())) {
                ext = "h";
            }

            String item_url = URLUtils.contactNoFromApp(Global.urlConfig.imItemUrl()
                    + "/"
                    + CityUtils.hashidCityId(mCarDetailView.getCityid())
                    + "/che"
                    + mCarDetailView.getCarid()
                    + ext
                    + ".html");
            arrayMap.put("trail_title", "您好，我对这辆车很感兴趣，想了解一下车的情况：");
            arrayMap.put("milege", mCarDetailView.getMileage());
            arrayMap.put("item_url", item_url);
            // This value matches the 201 that onActivityResult checks before the market review
            // prompt.
            arrayMap.put("key_request_code", String.valueOf(201));

            // The service is looked up on each use; when it is absent, no custom-text flag is
            // added and, further down, no chat starts, though the im_pic event is still sent.
            if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
                arrayMap.put(Router.getService(IEaseNotify.class, "ease_notify").getExtraCustomTextMessage(), "1");
            }

            String event = "im_pic#carid=" + mCarID + "/type=" + mCarDetailView.getIs_zg_car();
            SSEventUtils.sendGetOnEventUxinUrl("c", event, getPid(), true);

            // 启动环信会话
            if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
                // After the IM login succeeds, a second event records the user's mobile when
                // logged in, and an empty tel_num otherwise.
                Router.getService(IEaseNotify.class, "ease_notify").startHXFromVehicleDetail(getThis(), arrayMap, new LoginListener() {
                    @Override
                    public void onLoginIMSuccess() {
                        String event = "im_infor_pic#carid="
                                + mCarID
                                + "/type="
                                + mCarDetailView.getIs_zg_car()
                                + "/tel_num="
                                + (UserUtils.isLogin() ? UserUtils.getUserInfo().getMobile() : "");
                        SSEventUtils.sendGetOnEventUxinUrl("c", event, getPid(), true);
                    }
                });
            }
        }
    }

    /**
     * Requires mCarDetailView to be non-null, because it reads car id, mobile and the zg flag from
     * it directly.
     */
    public final PhoneCallNeedParamBean getPhoneCallNeedParam() {
        PhoneCallNeedParamBean phoneCallNeedParamBean = new PhoneCallNeedParamBean();
        phoneCallNeedParamBean.setCarid(mCarDetailView.getCarid());
        phoneCallNeedParamBean.setMobile(mCarDetailView.getMobile());
        phoneCallNeedParamBean.setIs_zg_car(mCarDetailView.getIs_zg_car());
        return phoneCallNeedParamBean;
    }

    public DetailCarViewBean getCarDetailView() {
        return mCarDetailView;
    }

    public FlawBean getFlawBean() {
        return mFlawBean;
    }

    public CheckVideoBean getCheckVideoBean() {
        return mCheckVideoBean;
    }

    //视频中标题
    public String getIsOpenVideoTitle() {
        return mIsOpenVideoTitle;
    }

    //视频是否直接播放
    public String getIsDirectPlay() {
        return mIsDirectPlay;
    }

    public ArrayList<DetailModulePicBean> getDetailModulePicBean() {
        return mDetailModulePicList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_car_real_picture_list);
        // initData calls mPresenter right away, so mPresenter must already be assigned when this
        // constructor returns.
        new CarRealPicturePresenter(this);
        // The JSON extras are decoded only when present; otherwise their fields stay null.
        mDetailModulePicList = (ArrayList<DetailModulePicBean>) getIntent().getSerializableExtra("DetailModulePicBean");
        String carDetailViewJson = getIntent().getExtras().getString("detail_car_view");
        if(carDetailViewJson != null) {
            mCarDetailView = U2Gson.getInstance().fromJson(carDetailViewJson, DetailCarViewBean.class);
        }
        mIsDirectPlay = getIntent().getExtras().getString("directplay");
        String flawBeanJson = getIntent().getExtras().getString("flaw_bean");
        if(flawBeanJson != null) {
            mFlawBean = U2Gson.getInstance().fromJson(flawBeanJson, FlawBean.class);
        }
        String checkVideoBeanJson = getIntent().getExtras().getString("check_video_bean");
        if(checkVideoBeanJson != null) {
            mCheckVideoBean = U2Gson.getInstance().fromJson(checkVideoBeanJson, CheckVideoBean.class);
        }
        mIsOpenVideoTitle = getIntent().getStringExtra("Is_open_video_title");

        // The flat list and the title map must both exist before initData, which matches pictures
        // to titles by picture type.
        mPicList = PictureConvertUtil.getTotalPicList(mDetailModulePicList);

        mPic48TitleMap = PictureConvertUtil.getTitleMap(mDetailModulePicList);

        // Runs after the car detail is decoded, because it takes the car id from it, and before
        // the adapter is built on picList.
        initData();

        mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);
        mTitleView = mTop_bar.getCommonSimpleTopBar().setTopbarBackground(R.color.white)
                .setLeftButtonAndListener(R.mipmap.uxin_nav_blackturn, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setButtomLineVisible(false)
                .getTitleTextView();
        // The title is fixed to 190dp wide and centred in the top bar.
        RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(this, 190), ViewGroup.LayoutParams.WRAP_CONTENT);
        pp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mTitleView.setLayoutParams(pp);
        mTitleView.setTextSize(17);
        // A dark title colour is set over the white top bar background.
        mTitleView.setText(Global.getConfigText("image_all_title"));
        mTitleView.setTextColor(Color.BLACK);

        mFl_action_board = findViewById(R.id.root_view); //底部的父面板
        tv_include_bottom_right = (TextView) findViewById(R.id.tv_include_bottom_right);//在线客服

        mRl_check_report = (RelativeLayout) findViewById(R.id.rl_check_report);

        tv_include_bottom_left = (TextView) findViewById(R.id.tv_include_bottom_left);//预约询价
        rv_detail_car_pic_list = (RecyclerView) findViewById(R.id.rv_detail_car_pic_list);
        mTv_vehicle_notice = (TextView) findViewById(R.id.tv_vehicle_notice);
        ((RelativeLayout) findViewById(R.id.rl_bottom_collect)).setOnClickListener(this);
        //收藏
        iv_like = (ImageView) findViewById(R.id.iv_like);
        tv_like = (TextView) findViewById(R.id.tv_like);
        String content = Global.getConfigText("detail_consult_like");
        if (!TextUtils.isEmpty(content)) {
            tv_like.setText(content);
        }
        //检测报告
        mRl_check_report.setOnClickListener(this);
        //隐藏询价
        tv_include_bottom_left.setVisibility(View.GONE);
        tv_include_bottom_right.setOnClickListener(this);
        tv_include_bottom_right.setText(Global.getConfigText("detail_consult_online"));

        // The notice text is set here but made visible only by showNotice.
        mImNotice = getIntent().getStringExtra("car_real_im_text");
        if(!TextUtils.isEmpty(mImNotice)) {
            mTv_vehicle_notice.setText(mImNotice);
        }

        // Needs the views found above and the decoded car detail.
        controlBottomView();

        carPicListRecyclerAdapter = new CarPicListRecyclerAdapter(CarRealPictureActivity.this, picList);
        carPicListRecyclerAdapter.setPicClick(this);
        WrappedLinearLayoutManager layoutManager = new WrappedLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_detail_car_pic_list.setLayoutManager(layoutManager);
        rv_detail_car_pic_list.setAdapter(carPicListRecyclerAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        mStatusBarManager.setStatusBarHeightAndColor(R.color.white);
        mStatusBarManager.statusBarDarkFont(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Image requests are paused in onPause and resumed here, so nothing loads while the screen
        // is in the background.
        XImageLoader.getInstance.with(this).resumeRequests();
    }

    @Override
    public void onPause() {
        super.onPause();
        XImageLoader.getInstance.with(this).pauseRequests();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 201 with RESULT_OK leads to the market review check.
        if (resultCode == RESULT_OK) {
            if (requestCode == 201) {
                //检测是否弹出应用市场评价
                MarketCommentHelper.get().vivoMarket(this);
            }
        }
    }

    @Override
    public String getPid() {
        // Every event sent from this screen uses this page id.
        return "u2_222";
    }

    @Override
    public BaseActivity getThis() {
        return CarRealPictureActivity.this;
    }

    @Override
    public void initUI() {
    }

    /**
     * 数据初始化
     */
    public final void initData() {
        // Requires a decoded car detail; the page event is sent only when the car id is non-empty.
        mCarID = mCarDetailView.getCarid();
        if(!TextUtils.isEmpty(mCarID)) {
            SSEventUtils.sendGetOnEventUxinUrl("w", "car_picture_page#carid=" + mCarID, getPid());
        }

        //标题列表
        mTitles = new ArrayList<>();
        if (mDetailModulePicList != null && mDetailModulePicList.size() <= 1) {
            mIsPic48 = "0";
        } else {
            mIsPic48 = "1";
        }
        if ("1".equals(mIsPic48)) {
            // 按标题分组图片
            int i = 0;
            // One section per map key, in the map's iteration order; i always equals the number of
            // sections added so far, so add(i, item) appends.
            for (String titleKey : mPic48TitleMap.keySet()) {
                String title = mPic48TitleMap.get(titleKey);
                mTitles.add(title);
                ArrayList<Pic_list> picLists = new ArrayList<>();
                ArrayList<String> picSrcSmallList = new ArrayList<>();
                PicListItemBean item = new PicListItemBean();
                // A picture joins a section when its type matches the key and its small image URL
                // is non-empty; setPicLoaction(j) stores its index in the flat list. For example,
                // with flat pictures A(type x), B(type y) and C(type x), section x gets A and C
                // with locations 0 and 2.
                for (int j = 0; j < mPicList.size(); j++) {
                    Pic_list pic_list = mPicList.get(j);
                    if (titleKey.equals(pic_list.getPic_type())) {

                        if (!TextUtils.isEmpty(pic_list.getPic_src_small())) {
                            pic_list.setPicLoaction(j);
                            picLists.add(pic_list);
                            picSrcSmallList.add(pic_list.getPic_src_small());
                        }
                    }
                }
                item.setTilte(title);
                item.setList(picSrcSmallList);
                picList.add(i, item);
                i++;
            }
        } else {
            // In flat mode each picture's location is its own index, and no sections are built.
            for (int i = 0; i < mPicList.size(); i++) {

                Pic_list pic_list = mPicList.get(i);
                pic_list.setPicLoaction(i);
            }
        }

        // The answer arrives later through onIsCarAdded.
        mPresenter.isCarAdded(mCarID);
    }

    public final void controlBottomView() {
        // The report entry is shown only when is_show_report is exactly "1".
        if ("1".equals(mCarDetailView.getIs_show_report())) {
            mRl_check_report.setVisibility(View.VISIBLE);
        } else {
            mRl_check_report.setVisibility(View.GONE);
        }

        // SoldCarController decides the visibility of the whole bottom board from the car detail.
        SoldCarController.hideOrShow(mFl_action_board, mCarDetailView);

        if (VehicleDetailsController.isShowOnlineService(mCarDetailView)) {
            tv_include_bottom_right.setVisibility(View.VISIBLE);
        } else {
            tv_include_bottom_right.setVisibility(View.GONE);
        }
    }

    public void setBottomVisibile(int visibile) {

        mFl_action_board.setVisibility(visibile);
    }

    /**
     * Each video play attempts to show the IM notice, subject to the once-per-day limit.
     */
    public void onVideoPlayed() {
        showNotice();
    }

    // 每天最多显示一次提示，5秒后隐藏
    public final void showNotice() {
        if(TextUtils.isEmpty(mImNotice)) {
            return;
        }
        // A stored time of 0 means never shown. The check compares calendar day and year, not a
        // 24-hour gap: shown at 23:00, it can show again at 00:30 the next day.
        long lastImgNoticeShowTime = SPUtils.getLastImgNoticeShowTime();
        if(lastImgNoticeShowTime != 0) {
            Date lastDate = new Date(lastImgNoticeShowTime);
            Calendar calendar =  Calendar.getInstance();
            calendar.setTime(lastDate);
            int lastDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

            Calendar nowcalendar =  Calendar.getInstance();
            int nowDayOfYear = nowcalendar.get(Calendar.DAY_OF_YEAR);

            if(lastDayOfYear == nowDayOfYear && calendar.get(Calendar.YEAR) == nowcalendar.get(Calendar.YEAR)) {
                return;
            }
        }

        // The time is saved before showing, so the once-per-day limit holds even if the screen
        // closes before the 5 seconds pass.
        SPUtils.saveLastImgNoticeShowTime(System.currentTimeMillis());
        mTv_vehicle_notice.setVisibility(View.VISIBLE);

        // Hides the notice 5000 ms after it appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                    mTv_vehicle_notice.setVisibility(View.GONE);
            }
        }, 5000);
    }

    public final void showMidToast(String text) {

        try {
            // A new toast is built on every call; Duration 0 is the value of Toast.LENGTH_SHORT,
            // and any exception is printed and swallowed.
            mShoppingCartToast = new XinToast(this);
            mShoppingCartToast.setGravity(Gravity.CENTER, 0, 0);
            mShoppingCartToast.setText(text);
            mShoppingCartToast.setDuration(0);
            mShoppingCartToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only request code 1 with a permanently denied permission opens the dialog that explains
        // the phone-call permission.
        if (requestCode == 1 && EasyPermissions
                .somePermissionPermanentlyDenied(this, perms)) {
            new EnterPermissionDeniedDialog(this, null).setPermissionText
                    (getString(R.string.car_detail_phone_call_permission_dialog_msg)).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what makes onPermissionsGranted and onPermissionsDenied
        // fire.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onRemoveShoppingCartSuccess() {
        // Shows the un-favourited icon with white text and clears the flag.
        showMidToast(Global.getConfigText("image_like_cancel"));
        iv_like.setImageDrawable(ContextCompat.getDrawable(getThis(), R.drawable.icon_detail_vist_un_collect2x_xin));
        tv_like.setTextColor(Color.parseColor("#FFFFFF"));
        isCarAdded = false;
    }

    @Override
    public void onReserveSuccess() {

        // Shows the favourited icon with orange text and sets the flag.
        showMidToast(Global.getConfigText("image_like_ok"));
        iv_like.setImageDrawable(ContextCompat.getDrawable(getThis(), R.drawable.vehicle_details_collect3x_xin));
        tv_like.setTextColor(Color.parseColor("#ff4800"));
        isCarAdded = true;
    }

    @Override
    public void onIsCarAdded(String isCarAdded) {
        // Only "0" means not added; any other value, null included, is treated as added.
        if ("0".equals(isCarAdded)) {
            this.isCarAdded = false;
            iv_like.setImageDrawable(null);
            iv_like.setImageDrawable(ContextCompat.getDrawable(getThis(), R.drawable.icon_detail_vist_un_collect2x_xin));
            tv_like.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            this.isCarAdded = true;
            iv_like.setImageDrawable(null);
            iv_like.setImageDrawable(ContextCompat.getDrawable(getThis(), R.drawable.vehicle_details_collect3x_xin));
            tv_like.setTextColor(Color.parseColor("#ff4800"));
        }
    }
}
