package com.selvovel.details.cardetails;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.sankuai.waimai.router.Router;
import com.solrino.usedcar.videoplaylib.AttachNormalWindow;
import com.solrino.usedcar.videoplaylib.PlayRecordGlobal;
import com.solrino.usedcar.videoplaylib.XinVideoPlayer;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.bean.CarAttention;
import com.selvovel.commonmodules.bean.ChaozhiTextBean;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.dao.impl.MSeenDAOImpl;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.label.RecordLableUtil;
import com.selvovel.commonmodules.receiver.NetWorkChangReceiver;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.share.IShareBoradClickListener;
import com.selvovel.commonmodules.share.ShowShareBoardUtils;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.details.cardetails.viewholder.VehicleTopPicViewHolder;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.modules.dependence.LocalVehicleListDAO;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.dependence.bean.U2ShareBean;
import com.selvovel.modules.dependence.bean.VehicleDetailRecommendSingleLineData;
import com.selvovel.modules.dependence.interfaces.MessageCountListener;
import com.selvovel.modules.dependence.interfaces.MessageReceiverListener;
import com.selvovel.modules.dependence.interfaces.VideoResume;
import com.selvovel.modules.easypermissions.EasyPermissions;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

/*
 * 车辆详情页
 */
public class VehicleDetailsActivity extends BaseActivity implements AttachNormalWindow,
        AttachNormalWindow.OnCompleteListener,
        AttachNormalWindow.OnReloadListener,
        DetailPageContract.View,
        VideoResume,
        MessageCountListener, IShareBoradClickListener, XinVideoPlayer.MediaControllerActionCallBack, VehicleTopPicViewHolder.VrAnimationOnclik, EasyPermissions.PermissionCallbacks, MessageReceiverListener {

    public U2ShareBean bean;
    public CarAttention carAttention;
    public DetailPageContract.Presenter mPresenter;
    public BaseActivity mActivity;
    public StatusViewManager mStatusManager;
    public PullToRefreshRecyclerView detailsRecycleView;
    public Intent mIntent;
    public String mCarId;//车辆id
    public String mCarImage;
    public String mCarDetailStr;
    public DetailCarViewBean mDetailCarViewBean;
    public String car_cityid;
    public int mScreenHeight;
    public boolean vr = false;
    public boolean isMycar = false;
    public String isRecommend;
    public ImageView ivFocus, ivCarList;
    public TextView tv_include_bottom_left;
    public TextView tv_include_bottom_right;
    public ViewGroup rlCenter;
    public TextView tvTitle;
    public View tv_detail_top_more_num;
    public TextView tvCenter;
    public FrameLayout vgContainer;
    public XinVideoPlayer mVideoView;
    public float scaleSizeX;
    public float scaleSizeY;
    public List<VehicleDetailRecommendSingleLineData> mTempExposureEvents = new ArrayList<>();
    public int[] imgReserveLocation = new int[2];
    public int[] imgCarListLocation = new int[2];
    public int ivloveheight = 0;
    public ImageView imgFocusFake;
    public RelativeLayout rlRoot;
    public RelativeLayout rl_detail_titlebar;
    public boolean isCarAdded = false;
    public TextView tv_online_consult_tips;
    public RelativeLayout rl_online_consult_tips_container;
    public ImageView ivMore;
    public Button viewPhoneConsult;
    public LocalVehicleListDAO mSeenDAOImpl;
    public boolean isActivePause;
    public boolean isFromNative;
    public boolean isVehicleRecommend;// 是否是车辆推荐车

    public MyHandler myHandler;

    public int vChatNumCount;

    public NetWorkChangReceiver.INetWorkChangListener mNetWorkChangListener;

    /**
     * The handler holds the activity through a WeakReference, so a pending message does not keep a
     * finished activity alive. Every message code currently falls through with no action.
     */
    public static class MyHandler extends Handler {
        public WeakReference<VehicleDetailsActivity> mVehicleDetailsActivity;
        public MyHandler(VehicleDetailsActivity vehicleDetailsActivity) {
            mVehicleDetailsActivity = new WeakReference<VehicleDetailsActivity>(vehicleDetailsActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            VehicleDetailsActivity vehicleDetailsActivity = mVehicleDetailsActivity.get();
            if (vehicleDetailsActivity != null){
                switch (msg.what) {
                    case 0:
                        break;
                    default:
                        break;
                }
            }

        }
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493242);
        if (ScreenUtils.hasNavigationBarFun(this) && ScreenUtils.isNavigationBarShow(this)){
            // When a navigation bar exists and is showing, its height is excluded. For example,
            // 2340 - 126 = 2214px.
            mScreenHeight = ScreenUtils.getScreenRealHeight(this) - ScreenUtils.getNavigationBarHeight(this);
        }else{
            mScreenHeight = ScreenUtils.getScreenRealHeight(this);
        }
        mActivity = this;
        mIntent = getIntent();
        vr = mIntent.getBooleanExtra("is_vr", false);
        isVehicleRecommend = mIntent.getBooleanExtra("is_detail_recommend", false);
        EventBusUtils.register(this);
        // The shared top-picture report value is cleared before this car's data loads, so a
        // previous detail page's value is not reused.
        CommonGlobal.mCheckReportTopPicture = null;
        mSeenDAOImpl = MSeenDAOImpl.getInstance();
        myHandler = new MyHandler(this);
        findView();
        bindMVP();
        initRecycleView();
        initStatusManager();
        initFakeImgReserve();
        initData();
        initCarDetailData();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // With no network, the top view and title bar are forced visible with dark status-bar
            // text, and the status layout is set to state 14.
            showDetailTopView();
            rl_detail_titlebar.setVisibility(View.VISIBLE);
            mStatusBarManager.statusBarDarkFont(true);
            mStatusLayout.setStatus(14);
        }

        if(null != Router.getService(IEaseNotify.class, "ease_notify")){
            ((IEaseNotify)Router.getService(IEaseNotify.class, "ease_notify")).addMessageCountListener(getThis(), this);
            ((IEaseNotify)Router.getService(IEaseNotify.class, "ease_notify")).addMessageReceiverListener(getThis(), this);
        }
        // Pull-from-start refresh is enabled only one second after creation, so the list cannot be
        // pulled to refresh during the first load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                detailsRecycleView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }, 1000);

        CommonGlobal.netWorkChangReceiver.setNetWorkChangListener(mNetWorkChangListener);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the Activity's own intent is replaced here. mIntent and the fields read from it in
        // onCreate keep the values from the first launch.
        setIntent(intent);
    }

    /**
     * 对于搜索页面传过来的对象，进行分析，取出合适的字段进行解析并解析成DetailCarViewBean
     *
     * @param seachResultBean
     * @return
     */
    public final DetailCarViewBean convertSearchViewToCarDetails(SearchViewListData seachResultBean) {
        DetailCarViewBean bean = new DetailCarViewBean();
        bean.setCarid(seachResultBean.getCarid());
        if (!TextUtils.isEmpty(seachResultBean.getCarimg())) {
            Pic_list pic = new Pic_list();
            pic.setPic_src(seachResultBean.getCarimg());
            bean.setPic(pic);
        }
        if (!TextUtils.isEmpty(seachResultBean.getCarname()))
            bean.setCarname(seachResultBean.getCarserie() + seachResultBean.getCarname());
        if (!TextUtils.isEmpty(seachResultBean.getPrice()))
            bean.setPrice(seachResultBean.getPrice());
        if (!TextUtils.isEmpty(seachResultBean.getShoufu_price())) {
            if ("1".equals(seachResultBean.getIs_yicheng_pay())) {
                bean.setIs_show_fyc("1");
            } else {
                bean.setIs_show_fyc("0");
            }
            // For example, "首付3.5万" with a month pay of 2000 becomes "3.5万  月供2000元".
            bean.setMortgage_price(seachResultBean.getShoufu_price().replace("首付", "") + "  月供" + seachResultBean.getMonth_pay() + "元");
        }
        if (!TextUtils.isEmpty(seachResultBean.getPrice()))
            bean.setPrice(seachResultBean.getPrice());
        // This only ever sets "1"; any other value leaves the field as it was. The finance-special
        // branch below can also set it.
        if (!TextUtils.isEmpty(seachResultBean.getIs_show_ask_price()) && "1".equals(seachResultBean.getIs_show_ask_price())) {
            bean.setIs_show_ask_price("1");
        }
        if (seachResultBean.getTags() != null) {
            //超值车辆单独展示
            if (seachResultBean.getTags().getIs_no_reason_back() != null && "1".equals(seachResultBean.getTags().getIs_no_reason_back())) {
                ChaozhiTextBean chaozhiTextBean = new ChaozhiTextBean();
                chaozhiTextBean.setText1("三天无理由退车");
                chaozhiTextBean.setText2("超值车辆专享");
                bean.setChaozhi_text(chaozhiTextBean);
            }
            if (seachResultBean.getTags().getIs_finance_special() != null && !TextUtils.isEmpty(seachResultBean.getTags().getIs_finance_special())) {
                bean.setIs_jr_th(seachResultBean.getTags().getIs_finance_special());
                bean.setIs_show_ask_price("1");
            }
        }
        return bean;
    }

    public final void initData() {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(decimalFormatSymbols);
        // The decimal separator is forced to '.' so Float.parseFloat can read what df produces
        // even in locales that use a comma. Example: 240dp at density 3 is 720px, and on a
        // 1080px-wide screen that gives 720/1080, about 0.667. This relies on df being non-null by
        // the time initData runs.
        scaleSizeX = Float.parseFloat(df.format((float) ScreenUtils.dip2px(this, 240) / (float) ScreenUtils.getScreenRealWidth(this)));
        // This is the usable height divided by the real screen width. For example, 2214 / 1080 is
        // about 2.05.
        scaleSizeY = Float.parseFloat(df.format((float) mScreenHeight)) / (float) ScreenUtils.getScreenRealWidth(VehicleDetailsActivity.this);
        origin = getIntent().getStringExtra("origin");

        if (TextUtils.isEmpty(origin))
            origin = "";

        String paramStr = getIntent().getStringExtra("jsParams");
        if (paramStr != null && !TextUtils.isEmpty(paramStr)) {
            SearchViewListData seachResultBean = U2Gson.getInstance().fromJson(paramStr, SearchViewListData.class);
            DetailCarViewBean bean = convertSearchViewToCarDetails(seachResultBean);
            mCarDetailStr = U2Gson.getInstance().toJson(bean);
        }
        isMycar = getIntent().getBooleanExtra("isMyCar", false);
        mCarId = mIntent.getStringExtra("car_id");
        mCarImage = mIntent.getStringExtra("car_image");
        //判断是否从deeplink过来的
        if (mIntent.getBooleanExtra("from_deeplink", false)) {
            isFromNative = false;
        }

        isRecommend = mIntent.getStringExtra("is_recommend");
        tvTitle.setText("");
        car_cityid = mIntent.getStringExtra("car_cityid");
        mPresenter.requestCarDetail(mActivity, mCarId, car_cityid);
        doRequest();
        getResources().getDimensionPixelOffset(2131165844);
        if (isMycar) {
            setMyCarLly();
        }

        mPresenter.requestReserveNum();

        RecordLableUtil.addBehaviorTag(mCarId, RecordLableUtil.BROWSE_CAR_DETAIL);
    }

    public final void initFakeImgReserve() {
        rlRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivCarList.getLocationOnScreen(imgCarListLocation);
                ivloveheight = ivCarList.getHeight();
                ivFocus.getLocationOnScreen(imgReserveLocation);
                //防止 多次调用
                if (imgReserveLocation[0] != 0 && imgReserveLocation[1] != 0) {
                    addImageReserveFake();
                    if (Build.VERSION.SDK_INT >= 16) {
                        VehicleDetailsActivity.this.rlRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        VehicleDetailsActivity.this.rlRoot.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    mPresenter.isCarAdded(mCarId);
                    mPresenter.requestReserveNum();
                }
            }

        });
    }

    public final void addImageReserveFake() {
        // The fake icon is created at most once, and only after a positive on-screen position is
        // known; later calls do nothing.
        if (imgFocusFake == null && imgReserveLocation[0] > 0 && imgReserveLocation[1] > 0) {
            imgFocusFake = new ImageView(getThis());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // getLocationOnScreen gives screen coordinates, but the fake icon is placed inside
            // rlRoot, so the value from getNavigationBarHeight1 is subtracted to line the copy up
            // over ivFocus.
            layoutParams.topMargin = imgReserveLocation[1] - ScreenUtils.getNavigationBarHeight1(getThis());
            layoutParams.leftMargin = imgReserveLocation[0];
            imgFocusFake.setLayoutParams(layoutParams);
            imgFocusFake.setImageDrawable(ContextCompat.getDrawable(getThis(), 2131231438));
            // The copy is added hidden, so it takes no visible space until something shows it.
            imgFocusFake.setVisibility(View.INVISIBLE);
            rlRoot.addView(imgFocusFake);
        }
    }

    public final void initABCDTest() {
        if (mDetailCarViewBean != null) {
            viewPhoneConsult.setVisibility(View.GONE);
            showIMEntrance(tv_include_bottom_left, true);
            showIMEntrance(tv_include_bottom_right, true);
            setCommonIncludeBottomButtonBackgroundRes();
            tv_include_bottom_left.setText(Global.getConfigText("detail_consult_phone"));
            if ("1".equals(mDetailCarViewBean.getIs_show_ask_price())) {
                showIMEntrance(rlCenter, true);
                tvCenter.setText(Global.getConfigText("detail_consult_carCondition"));
            } else {
                showIMEntrance(rlCenter, false);
            }
        }
    }

    public final void setCommonIncludeBottomButtonBackgroundRes() {
        // The left button's background depends on whether the right button is visible, so this
        // must run after the showIMEntrance calls have set visibility.
        if (tv_include_bottom_right.getVisibility() == View.VISIBLE) {
            tv_include_bottom_left.setBackgroundResource(2131231294);
        } else {
            tv_include_bottom_left.setBackgroundResource(2131231299);
        }
    }

    public final void initStatusManager() {
        int titleHeight = getResources().getDimensionPixelSize(2131165880);
        int bottomHeight = getResources().getDimensionPixelSize(2131165844);
        // The status views are offset by the title bar plus the bottom bar height, so they cover
        // only the list area.
        mStatusManager = new StatusViewManager(titleHeight + bottomHeight,
                detailsRecycleView.getRefreshableView(), vgContainer, getLayoutInflater());
    }

    /**
     * 展示实时关注人数提示
     */
    public final void showBottomFocusTip() {
        // The tip shows only when the count is positive, the text is non-empty and the car status
        // is "1".
        if (carAttention != null && carAttention.getCount() > 0 && !TextUtils.isEmpty(carAttention.getText())) {
            if (mDetailCarViewBean != null && "1".equals(mDetailCarViewBean.getStatus())) {
                rl_online_consult_tips_container.setVisibility(View.VISIBLE);
                tv_online_consult_tips.setText(carAttention.getText());
                rl_online_consult_tips_container.bringToFront();
                // The tip is 70% of the screen width, for example 756px on a 1080px screen. It
                // sits above the bottom container, right-aligned, and overlaps it by 3dp.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (ScreenUtils.getScreenRealWidth(this) * 0.7), RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.ll_vehicle_bottom_container_abcd);
                layoutParams.setMargins(0, 0, dip2px(this, 10), dip2px(this, -3));
                rl_online_consult_tips_container.setLayoutParams(layoutParams);
                // The tip hides itself after 10 seconds. The runnable is posted on myHandler,
                // which holds the activity only weakly.
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_online_consult_tips_container.setVisibility(View.GONE);
                    }
                }, 10 * 1000l);
            }
        }
    }



    public String url, origin;
    public DecimalFormat df;
    public int pageShowTime;
    public Handler pageShowTimeHandler;
    public Runnable pageShowTimeRunnable;

    public Handler cacheExposureEventsHandler;
    public Runnable cacheExposureEventsRunnable;

    @Override
    public void onResume() {
        super.onResume();
        pageShowTime = 0;
        // The per-second page-time counter restarts from 0 on every resume; onPause resets it and
        // removes the pending tick.
        pageShowTimeHandler.postDelayed(pageShowTimeRunnable, 1000);
        EventBusUtils.register(this);
        XImageLoader.getInstance.with(this).resumeRequests();
        url = "";
        detailBrowseTime = System.currentTimeMillis();
        //重新播放视频
        resumeVideoView();
        // The same non-zero location check means onResume re-queries the added state and reserve
        // count only after the layout listener has already done the first round.
        if (mPresenter != null && imgReserveLocation[0] != 0 && imgReserveLocation[1] != 0) {
            mPresenter.isCarAdded(mCarId);
            mPresenter.requestReserveNum();
        }
        // Removing before posting leaves at most one pending exposure-cache task, due 10 seconds
        // after resume.
        cacheExposureEventsHandler.removeCallbacks(cacheExposureEventsRunnable);
        cacheExposureEventsHandler.postDelayed(cacheExposureEventsRunnable, 10000L);
        if(detailsRecycleView != null){
            // Items already on screen at resume are cached as exposures straight away rather than
            // waiting for a scroll.
            addToCacheExposureEvents((RecyclerView) detailsRecycleView.getRefreshableView());

        }

        if(null != Router.getService(IEaseNotify.class, "ease_notify")){
            ((IEaseNotify)Router.getService(IEaseNotify.class, "ease_notify")).refreshMessageCount(getThis());
        }

    }

    @Override
    public void resumeVideoView() {
        // Only a video that pauseVideoView paused is resumed, so one the user paused or never
        // started stays as it is.
        if (mVideoView != null && isActivePause) {
            isActivePause = false;
            mVideoView.onVideoResume();
        }
    }

    @Override
    public void onMessageCountReceived(int count) {
        vChatNumCount = count;
        // The badge shows only for a positive count while the More icon is visible; a zero or
        // negative count always hides it.
        if (vChatNumCount <= 0) {
            tv_detail_top_more_num.setVisibility(View.GONE);
        } else {
            if (ivMore.getVisibility() == View.VISIBLE) {
                tv_detail_top_more_num.setVisibility(View.VISIBLE);
            } else {
                tv_detail_top_more_num.setVisibility(View.GONE);
            }
        }
    }

    public long detailBrowseTime;
    @Override
    public void onPause() {
        super.onPause();
        pageShowTime = 0;
        pageShowTimeHandler.removeCallbacks(pageShowTimeRunnable);
        EventBusUtils.unregister(this);
        XImageLoader.getInstance.with(this).pauseRequests();
        if (mVideoView != null && mVideoView.isHasPlayed()) {
            // When the player reports state 6, position 0 is stored, so the next playback starts
            // from the beginning; otherwise the current position is kept per car id.
            if (mVideoView.getCurrentState() == 6) {
                PlayRecordGlobal.putPlayHistoryRecord(mCarId, 0L);
            } else {
                PlayRecordGlobal.putPlayHistoryRecord(mCarId, mVideoView.getCurrentPosition());
            }
        }
        pauseVideoView();
        cacheExposureEventsHandler.removeCallbacks(cacheExposureEventsRunnable);
        // Pending exposures are sent on every pause and the buffer is emptied, so the same items
        // are not reported twice.
        sendExposureEvents();
        mTempExposureEvents.clear();
        //dismiss分享弹窗
        ShowShareBoardUtils.dismissShareBoardByFreeBuyCar();

        if (null != mDetailCarViewBean)
            SSEventUtils.sendGetOnEventUxinUrl("q",
                    "detail_quit#" + "carid=" + mDetailCarViewBean.getCarid() + "/time=" + (System.currentTimeMillis() - detailBrowseTime) / 1000,
                    getPid());
    }

    public final void pauseVideoView() {
        // No pause happens if this activity already paused the video, or while the player is in
        // state 8, -1, 6 or 7. isActivePause is set only when the pause is actually issued.
        if (mVideoView != null && !isActivePause && mVideoView.getCurrentState() != 8 &&
                mVideoView.getCurrentState() != -1 &&
                mVideoView.getCurrentState() != 6 &&
                mVideoView.getCurrentState() != 7) {
            isActivePause = true;
            mVideoView.onVideoPause();
        }
    }
}
