package com.selvovel.details.cardetails;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.solrino.usedcar.videoplaylib.AttachNormalWindow;
import com.solrino.usedcar.videoplaylib.XinVideoPlayer;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.share.IShareBoradClickListener;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.details.R;
import com.selvovel.details.bean.DetailsPageDataSet;
import com.selvovel.details.cardetails.view.SmartVideoViewGroup;
import com.selvovel.details.cardetails.viewholder.VehicleTopPicViewHolder;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.SimpleTarget;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.modules.dependence.interfaces.MessageCountListener;
import com.selvovel.modules.dependence.interfaces.MessageReceiverListener;
import com.selvovel.modules.dependence.interfaces.VideoResume;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.bean.DetailAdvantage;
import com.selvovel.u2market.bean.DetailModulePicBean;
import com.selvovel.u2market.bean.MaintenanceReport_info;
import java.util.ArrayList;
import java.util.List;

public class VehicleDetailsActivity extends BaseActivity implements AttachNormalWindow,
        AttachNormalWindow.OnCompleteListener, AttachNormalWindow.OnReloadListener, DetailPageContract.View,
        VideoResume, MessageCountListener, IShareBoradClickListener, XinVideoPlayer.MediaControllerActionCallBack,
        VehicleTopPicViewHolder.VrAnimationOnclik, EasyPermissions.PermissionCallbacks, MessageReceiverListener {

    public PullToRefreshRecyclerView detailsRecycleView;
    public SmartVideoViewGroup flCheckVideoSmall;
    public ImageButton iBtnBack;
    public ImageButton ib_detail_empty_back;
    public ImageView ivCarList;
    public ImageView ivFocus;
    public ImageView ivMore;
    public ImageView ivShare;
    public ImageView iv_default_vr;
    public TextView iv_detail_bottom_carticon_name;
    public LinearLayout llSecond;
    public LinearLayout llVehicleDetailBottom;
    public LinearLayout ll_detail_tab;
    public BaseActivity mActivity;
    public VehicleDetailsAdapter mAdapter;
    public String mCarDetailStr;
    public String mCarId;
    public CheckReportBean mCheckReportBean;
    public List<DetailsPageDataSet> mDataList;
    public DetailCarViewBean mDetailCarViewBean;
    public ArrayList<DetailModulePicBean> mDetailModuleList;
    public MaintenanceReport_info mMaintenanceReportInfo;
    public DetailPageContract.Presenter mPresenter;
    public Bitmap mVideoBitmap;
    public ViewGroup rlCenter;
    public ViewGroup rlFocus;
    public RelativeLayout rlRelLayTopSearchBar;
    public RelativeLayout rlRoot;
    public RelativeLayout rlSmallVideoView;
    public RelativeLayout rl_detail_titlebar;
    public RelativeLayout rl_online_consult_tips_container;
    public RelativeLayout rootView;
    public String tabTextCar;
    public String tabTextCarCondition;
    public TextView tvCarListNum;
    public TextView tvCenter;
    public TextView tvTitle;
    public RelativeLayout tv_detail_rl_status_page;
    public View tv_detail_top_more_num;
    public TextView tv_include_bottom_left;
    public TextView tv_include_bottom_right;
    public TextView tv_online_consult_tips;
    public View v_detail_tab_line;
    public View v_shadow;
    public View v_shadow_bg;
    public FrameLayout vgContainer;
    public boolean vr = false;
    public boolean isFromNative;
    public String car_cityid;
    public Button pageUpButton;
    public Button viewPhoneConsult;


    /**
     * 初始化相关的view
     */
    public final void findView() {
        tv_online_consult_tips = findViewById(R.id.tv_online_consult_tips);
        rl_online_consult_tips_container = findViewById(R.id.rl_online_consult_tips_container);
        rootView = (RelativeLayout) findViewById(R.id.rootView);
        iv_default_vr = (ImageView) findViewById(R.id.iv_default_vr);
        viewPhoneConsult = (Button) rootView.findViewById(R.id.phoneConsult);
        pageUpButton = (Button) rootView.findViewById(R.id.pageUpButton);
        flCheckVideoSmall = (SmartVideoViewGroup) findViewById(R.id.fl_check_video_small);
        rlSmallVideoView = (RelativeLayout) findViewById(R.id.rl_small_video_view);
        llVehicleDetailBottom = (LinearLayout) findViewById(R.id.vehicleDetailBottom);
        vgContainer = (FrameLayout) findViewById(R.id.fl_parent);
        detailsRecycleView = (PullToRefreshRecyclerView) findViewById(R.id.details_page_recycleview);
        llSecond = (LinearLayout) findViewById(R.id.second);
        v_shadow = findViewById(R.id.v_shadow);
        v_shadow_bg = findViewById(R.id.v_shadow_bg);
        ivCarList = (ImageView) findViewById(R.id.iv_car_list);
        ivFocus = (ImageView) findViewById(R.id.iv_focus);
        iv_detail_bottom_carticon_name = (TextView) findViewById(R.id.iv_detail_bottom_carticon_name);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        ivMore = (ImageView) findViewById(R.id.iv_more);
        tv_detail_top_more_num = findViewById(R.id.tv_detail_top_more_num);
        iBtnBack = (ImageButton) findViewById(R.id.iBtn_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvCenter = (TextView) findViewById(R.id.tv_center);
        tvCarListNum = (TextView) findViewById(R.id.tv_car_list_num);
        rlRelLayTopSearchBar = (RelativeLayout) findViewById(R.id.rel_detail_top_searchbar);
        ll_detail_tab = (LinearLayout) findViewById(R.id.ll_detail_tab);
        rl_detail_titlebar = (RelativeLayout) findViewById(R.id.rl_detail_titlebar);
        tv_detail_rl_status_page = (RelativeLayout) findViewById(R.id.tv_detail_rl_status_page);
        ib_detail_empty_back = (ImageButton) findViewById(R.id.ib_detail_empty_back);
        // The status page view is attached to the status layout before the no-network texts are
        // set. Content stays hidden while the loading status is shown.
        mStatusLayout.addArbitraryViewToStatusView(tv_detail_rl_status_page);
        mStatusLayout.setIsShowContentViewInLoadingValue(false);
        setNonetView(R.drawable.empty_ic_connection_network, "\u7f51\u7edc\u5f00\u5c0f\u5dee\u4e86",
                "\u522b\u7d27\u5f20\uff0c\u8bd5\u8bd5\u770b\u5237\u65b0\u9875\u9762", "\u5237\u65b0");
        mStatusLayout.getNoNetworkView().setClickable(true);
        //添加状态栏高度
        rl_detail_titlebar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.dip2px(this, 44)
                        + mStatusBarManager.getSafeInsetTop()));
        rlRelLayTopSearchBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.dip2px(this, 44)
                        + mStatusBarManager.getSafeInsetTop()));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_detail_tab.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.dip2px(this, 44)
                + mStatusBarManager.getSafeInsetTop(), 0, 0);
        ll_detail_tab.setLayoutParams(layoutParams);

        rlRoot = (RelativeLayout) findViewById(R.id.rl_details_root);
        tv_include_bottom_right = (TextView) findViewById(R.id.tv_include_bottom_right);
        rlFocus = (ViewGroup) findViewById(R.id.rl_focus);
        rlCenter = (ViewGroup) findViewById(R.id.rl_center);
        tv_include_bottom_left = (TextView) findViewById(R.id.tv_include_bottom_left);
        tv_include_bottom_left.setText(Global.getConfigText("detail_consult_phone"));
        tv_include_bottom_right.setText(Global.getConfigText("detail_consult_buyAsk"));
        rootView.setOnClickListener(this);
        findViewById(R.id.close_notify).setOnClickListener(this);
        iBtnBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        llSecond.setOnClickListener(this);
        tv_include_bottom_right.setOnClickListener(this);
        rlFocus.setOnClickListener(this);
        rlCenter.setOnClickListener(this);
        tv_include_bottom_left.setOnClickListener(this);
        viewPhoneConsult.setOnClickListener(this);
        ib_detail_empty_back.setOnClickListener(this);
        rlRelLayTopSearchBar.setOnClickListener(this);
        v_detail_tab_line = findViewById(R.id.v_detail_tab_line);

        pageUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves video playback to the small window first, then scrolls to the top, so the
                // video keeps showing while the list scrolls.
                attachToSmallWindow();
                ((RecyclerView) detailsRecycleView.getRefreshableView()).smoothScrollToPosition(0);

            }
        });

        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View view, int flag) {
                // When the network is still unavailable, the reload tap does nothing and the
                // no-network page stays.
                if (!NetworkUtils.isNetworkAvailable(VehicleDetailsActivity.this)) {
                } else {
                    // Only the no-network action button triggers a reload; other views passed in
                    // are ignored.
                    if (view.getId() == R.id.tv_nonetwork_action) {
                        rl_detail_titlebar.setVisibility(View.GONE);
                        mStatusBarManager.statusBarDarkFont(false);
                        // loading status
                        mStatusLayout.setStatus(11);
                        // The reload repeats the full set of requests: car detail, the module
                        // requests in doRequest, and the reserve count.
                        mPresenter.requestCarDetail(mActivity, mCarId, car_cityid);
                        doRequest();
                        mPresenter.requestReserveNum();
                    }
                }
            }
        });
        String bottomName = Global.getConfigText("detail_consult_like");
        if (!TextUtils.isEmpty(bottomName)) {
            iv_detail_bottom_carticon_name.setText(bottomName);
        }

        flCheckVideoSmall.setOnSmartVideoOperateListener(new SmartVideoViewGroup.OnSmartVideoOperateListener() {
            @Override
            public void onClick() {
                // This reads mDetailCarViewBean, so it relies on that field being set before the
                // small video can be tapped.
                SSEventUtils.sendGetOnEventUxinUrl("c", "enlarge_small_screen" + "#carid=" + mDetailCarViewBean.getCarid(), getPid());
            }
        });

        // Action views start unclickable and are enabled only by loadingDetail(false), once data
        // is shown.
        setViewsClickable(false);
    }

    public final void showIMEntrance(View view, boolean show) {
        if (show) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

    }

    /**
     * Toggles only the action views; the back buttons and page-up stay clickable so the user can
     * always leave.
     */
    public final void setViewsClickable(boolean clickable) {
        llSecond.setClickable(clickable);
        ivMore.setClickable(clickable);
        ivShare.setClickable(clickable);
        tv_include_bottom_right.setClickable(clickable);
        rlFocus.setClickable(clickable);
        rlCenter.setClickable(clickable);
        tv_include_bottom_left.setClickable(clickable);
    }

    /**
     * Used for the user's own car: the share, second and more actions become INVISIBLE, which
     * keeps their layout space, and the bottom bar is removed.
     */
    public final void setMyCarLly() {
        ivShare.setVisibility(View.INVISIBLE);
        llSecond.setVisibility(View.INVISIBLE);
        ivMore.setVisibility(View.INVISIBLE);
        hideBottom();
    }

    /**
     * Hiding the bottom bar also resets the list to full size with zero margins, which reclaims
     * the space the bar used.
     */
    public final void hideBottom() {
        rlRoot.setVisibility(View.GONE);// 隐藏底部相关操作
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, 0, 0, 0);
        detailsRecycleView.setLayoutParams(lp);
    }


    /**
     * Builds the initial skeleton of rows (types 0, 1, 4, 5, 7) on the presenter's shared list. It
     * then hands that list to the adapter and keeps the bottom bar hidden and unclickable while
     * loading. Calling it twice appends the rows and tabs again.
     */
    public void initCarDetailData() {
        DetailCarViewBean tempDetailCarView = null;
        // When there is no cached JSON, or parsing yields null, the page is still built from an
        // empty DetailCarViewBean. Every data set below therefore always gets a non-null bean.
        if (mCarDetailStr != null && !TextUtils.isEmpty(mCarDetailStr)) {
            tempDetailCarView = U2Gson.getInstance().fromJson(mCarDetailStr, DetailCarViewBean.class);
            // The cache flag is 0 when the page was opened from native and 1 otherwise; the rows
            // below share this same bean instance.
            if (isFromNative) {
                tempDetailCarView.setIsCache(0);
            } else {
                tempDetailCarView.setIsCache(1);
            }
        }
        if (tempDetailCarView == null) {
            tempDetailCarView = new DetailCarViewBean();
        }

        DetailsPageDataSet carViewDataSet = new DetailsPageDataSet();
        carViewDataSet.setType(0);
        carViewDataSet.setDetailCarViewBean(tempDetailCarView);
        carViewDataSet.setTopPicPagePosition(0);
        // Registers the car tab before adding its row, so the index passed is the size of the list
        // before the add. On a fresh list that is 0, which makes the car tab point at the first
        // row.
        addTab(tabTextCar, mPresenter.getDetailsPageDataSetList().size());
        mPresenter.getDetailsPageDataSetList().add(carViewDataSet);


        DetailsPageDataSet refundStatementDataSet = new DetailsPageDataSet();
        refundStatementDataSet.setType(1);
        refundStatementDataSet.setDetailCarViewBean(tempDetailCarView);
        mPresenter.getDetailsPageDataSetList().add(refundStatementDataSet);

        DetailsPageDataSet carLabelVeiw = new DetailsPageDataSet();
        carLabelVeiw.setType(4);
        carLabelVeiw.setDetailCarViewBean(tempDetailCarView);
        mPresenter.getDetailsPageDataSetList().add(carLabelVeiw);

        DetailsPageDataSet carServiceVeiw = new DetailsPageDataSet();
        carServiceVeiw.setType(5);
        carServiceVeiw.setDetailCarViewBean(tempDetailCarView);
        mPresenter.getDetailsPageDataSetList().add(carServiceVeiw);


        DetailsPageDataSet maintenanceRecordsAndMores = new DetailsPageDataSet();
        maintenanceRecordsAndMores.setType(7);
        maintenanceRecordsAndMores.setCheckReportBean(null);
        maintenanceRecordsAndMores.setDetailCarViewBean(tempDetailCarView);
        maintenanceRecordsAndMores.setDetailModulePicBeans(null);
        // The condition tab is also registered with the list size before the add, so it points at
        // the type 7 row. With four rows already appended here, that index is 4 on a fresh list;
        // inserting rows above this line shifts it.
        addTab(tabTextCarCondition, mPresenter.getDetailsPageDataSetList().size());
        mPresenter.getDetailsPageDataSetList().add(maintenanceRecordsAndMores);

        mAdapter.setData(mPresenter.getDetailsPageDataSetList());
        showDetailTopView();
        setTitleBarShadow(true);
        // mDataList refers to the same list the presenter owns, so later presenter additions are
        // visible through it.
        mDataList = mPresenter.getDetailsPageDataSetList();
        loadingDetail(true);

    }

    /**
     * Does nothing until the presenter exists. Each request reports back through its own callback,
     * so the results can arrive in any order.
     */
    public final void doRequest() {
        if (mPresenter != null) {
            mPresenter.requestCheckReport(VehicleDetailsActivity.this, mCarId, "");
            mPresenter.requestPicture(VehicleDetailsActivity.this, mCarId, "");
            mPresenter.requestHistory(VehicleDetailsActivity.this, mCarId);
            mPresenter.requestQa(VehicleDetailsActivity.this, mCarId);
            mPresenter.requestCarAdvantage(this, mCarId);
            mPresenter.requestCarProtectService(this, mCarId);
            mPresenter.requestOnlineShopping(VehicleDetailsActivity.this);//线上购车流程
            mPresenter.getSameModeData(VehicleDetailsActivity.this, mCarId);
            mPresenter.requestCarAttention(VehicleDetailsActivity.this, mCarId);
            mPresenter.getPraiseType(mCarId);
        }
    }


    /**
     * While loading, the bottom bar is INVISIBLE rather than GONE, so the layout does not jump
     * when it appears.
     */
    public final void loadingDetail(boolean isLoading) {
        if (isLoading) {
            llVehicleDetailBottom.setVisibility(View.INVISIBLE);// 隐藏底部相关操作
            setViewsClickable(false);
        } else {
            llVehicleDetailBottom.setVisibility(View.VISIBLE);
            setViewsClickable(true);
        }
    }

    public final void showDetailTopView() {
        llSecond.setVisibility(View.GONE);
        ivShare.setVisibility(View.GONE);
        rlRoot.setVisibility(View.GONE);
        ivMore.setVisibility(View.GONE);
    }

    @Override
    public void onPictureOk(ArrayList<DetailModulePicBean> dataBeans) {
        mDetailModuleList = dataBeans;
    }

    @Override
    public void onResultIsVR(boolean isContaintVR) {
        // The VR flag is stored even when the adapter does not yet exist, so it can be applied
        // later.
        vr = isContaintVR;
        if (mAdapter != null) {
            mAdapter.setIsVR(isContaintVR);
        }
    }

    @Override
    public void onMaintenanceReportResult(List<DetailsPageDataSet> dataSetList, MaintenanceReport_info maintenanceReport_info) {
        mMaintenanceReportInfo = maintenanceReport_info;
    }

    @Override
    public void onDetailAdvantageResult(List<DetailsPageDataSet> dataSetList, DetailAdvantage detailAdvantage) {
        // Replaces the adapter data with the list the presenter supplies, which may be its shared
        // list after the advantage rows were merged in.
        mAdapter.setData(dataSetList);
    }

    @Override
    public void onCheckReportOk(CheckReportBean checkReportBean, List<DetailsPageDataSet> dataSetList, boolean isHasCheckReport) {
        this.mCheckReportBean = checkReportBean;
        // The cover image is loaded only when the report, its key video and a non-empty image URL
        // are all present; otherwise the previous bitmap is kept.
        if (mCheckReportBean != null && mCheckReportBean.getKey_video() != null && !TextUtils.isEmpty(mCheckReportBean.getKey_video().getVideo_img())) {
            // Uses the application context so the image load does not hold a reference to this
            // activity.
            ImageOptions<Bitmap> bitmapImageRequest = XImageLoader.getInstance.with(getApplicationContext()).asBitmap()
                    .load(mCheckReportBean.getKey_video().getVideo_img());
            bitmapImageRequest.dontAnimate();
            bitmapImageRequest.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource) {
                    mVideoBitmap = resource;
                    // The bitmap is also published globally as the top picture of the check
                    // report, so other screens can read it without reloading.
                    CommonGlobal.mCheckReportTopPicture = mVideoBitmap;
                }

            });
        }
    }

}
