package com.selvovel.details.cardetails;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.solrino.usedcar.videoplaylib.AttachNormalWindow;
import com.solrino.usedcar.videoplaylib.XinVideoPlayer;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.manager.FastScrollLinearLayoutManager;
import com.selvovel.commonmodules.share.IShareBoradClickListener;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.details.bean.DetailsPageDataSet;
import com.selvovel.details.bean.ServiceItem;
import com.selvovel.details.cardetails.viewholder.MaintenanceReportFlawViewHolder;
import com.selvovel.details.cardetails.viewholder.PurchaseServiceViewHolder;
import com.selvovel.details.cardetails.viewholder.VehicleArchiveViewHolder;
import com.selvovel.details.cardetails.viewholder.VehicleCarPicViewHolder;
import com.selvovel.details.cardetails.viewholder.VehicleDetailPriceViewHolder;
import com.selvovel.details.cardetails.viewholder.VehiclePicViewHolder;
import com.selvovel.details.cardetails.viewholder.VehicleRecommendViewHolder;
import com.selvovel.details.cardetails.viewholder.VehicleTopPicViewHolder;
import com.selvovel.modules.dependence.interfaces.MessageCountListener;
import com.selvovel.modules.dependence.interfaces.MessageReceiverListener;
import com.selvovel.modules.dependence.interfaces.VideoResume;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.viewholder.VehicleDetailSimilarRecommendViewHolder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VehicleDetailsActivity extends BaseActivity implements AttachNormalWindow, AttachNormalWindow.OnCompleteListener,
        AttachNormalWindow.OnReloadListener, DetailPageContract.View,VideoResume,MessageCountListener,
        IShareBoradClickListener, XinVideoPlayer.MediaControllerActionCallBack,VehicleTopPicViewHolder.VrAnimationOnclik,
        EasyPermissions.PermissionCallbacks, MessageReceiverListener{
    public boolean ISPICLISTSS;
    public boolean ISADVANTAGE;
    public boolean ISSIMILARSS;
    public boolean CAR_HISTORY_SS;
    public boolean CAR_ARCHIVE_SS;
    public LinearLayout ll_detail_tab;
    public View v_detail_tab_line;
    public boolean isSSExamine_report;
    public boolean isCarconditionCnsultExpo;
    //在线购车流程曝光
    public boolean ISONLINESHOPPINGSS;


    //用来辅助标题栏的背景变换
    public int transparency;

    public String mCarId;
    public DetailPageContract.Presenter mPresenter;
    public DetailCarViewBean mDetailCarViewBean;
    public List<DetailsPageDataSet> mDataList;
    public CheckReportBean mCheckReportBean;
    //第一屏的最后一个位置
    public int firstScreenLastView = 0;
    //给需要埋点的view一个排序，方便滑动时的数据埋点，只能Integer类型
    public ArrayList<Integer> mDetailTabIndex = new ArrayList<>();
    /**
     * Kept in step with mDetailTabIndex: entry i here is the tab view for the adapter position at
     * entry i there, so both lists must be added to and cleared together.
     */
    public ArrayList<View> mDetailTabViews = new ArrayList<>();

    public PullToRefreshRecyclerView detailsRecycleView;
    public BaseDialog dialog;
    public ImageView ivCarList;
    public ImageView ivMore;
    public ImageView ivShare;
    public ImageView iv_default_vr;
    public VehicleDetailsAdapter mAdapter;
    public Map<String, ServiceItem> mPurchaseServiceBean;
    public RelativeLayout rlRelLayTopSearchBar;
    public int top;
    public View v_shadow;
    public View v_shadow_bg;
    public boolean vr = false;
    public HashMap<Integer, Boolean> scrollDeepTypeArray;

    public final void initRecycleView() {
        // 设置禁用下拉刷新
        detailsRecycleView.setMode(PullToRefreshBase.Mode.DISABLED);

        final FastScrollLinearLayoutManager linearLayoutManager = new FastScrollLinearLayoutManager(this);
        linearLayoutManager.setSpeedFast();
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        detailsRecycleView.getRefreshableView().setLayoutManager(linearLayoutManager);
        // Over-scroll is off, so the list cannot be dragged past its ends, which would throw off
        // the header offsets used for the title bar.
        detailsRecycleView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        DefaultItemAnimator itemAnim = new DefaultItemAnimator();
        // Change animations are off, so rebinding a row updates it in place instead of
        // cross-fading it.
        itemAnim.setSupportsChangeAnimations(false);
        detailsRecycleView.getRefreshableView().setItemAnimator(itemAnim);
        detailsRecycleView.setOnRefreshListener(mOnRefreshListener);
        detailsRecycleView.getRefreshableView().addOnScrollListener(mOnScrollListener);
        // All callbacks must be set on the adapter before it is attached below, so the first bind
        // already has them.
        mAdapter = new VehicleDetailsAdapter(this, iv_default_vr);
        mAdapter.setVRAnm(this);
        // The VR flag is read here, so changing vr later does not reach the adapter unless setIsVR
        // is called again.
        mAdapter.setIsVR(vr);


        mAdapter.setAttachNormalWindowCallBack(this);
        mAdapter.setAllHoldViewClickListener(headerClickListener);
//        监听
        mAdapter.setSupprotCallback(mSupportCallback);
        mAdapter.setQualityRatingCallback(mQualityRatingCallback);
        mAdapter.setSubsidyCallback(mSubsidyCallback);
        mAdapter.setFinancialCallback(mFinancialCallback);
        mAdapter.setDetailImCallback(mDetailImCallback);
        mAdapter.setVehicleRecommendClickListener(mVehicleRecommendClickListener);
        mAdapter.setVehicleArchiveAreaClickInterface(onColorAreaClickListener);
        mAdapter.setFlawPicClickListener(mOnFlawClickListener);
        mAdapter.setOnGoToReportClickListener(mOnClickToReportListener);
        mAdapter.setVehicleCarPicOnClickListener(mVehicleCarPicOnClick);
        mAdapter.setVehiclePicOnClickListener(mVehiclePicOnClick);
        mAdapter.setRecommendItemClickDelegate(mOnRecommendItemClickListener);
        mAdapter.setPurchaseServiceCallback(mPurchaseServiceCallback);

        detailsRecycleView.getRefreshableView().setAdapter(mAdapter);
    }

    public MaintenanceReportFlawViewHolder.OnFlawClickListener mOnFlawClickListener;
    public MaintenanceReportFlawViewHolder.onClickToReportListener mOnClickToReportListener;

    public VehicleCarPicViewHolder.VehicleCarPicOnClick mVehicleCarPicOnClick;
    public VehiclePicViewHolder.VehiclePicOnClickListener mVehiclePicOnClick;
    public VehicleDetailSimilarRecommendViewHolder.OnRecommendItemClickListener mOnRecommendItemClickListener;

    public VehicleDetailPriceViewHolder.SupportCallback mSupportCallback;
    public VehicleDetailPriceViewHolder.FinancialCallback mFinancialCallback;

    public VehicleDetailPriceViewHolder.SubsidyCallback mSubsidyCallback;
    public VehicleDetailPriceViewHolder.DetailImCallback mDetailImCallback;

    //质量评级监听
    public VehicleDetailPriceViewHolder.QualityRatingCallback mQualityRatingCallback;
    public VehicleRecommendViewHolder.VehicleRecommendClickListener mVehicleRecommendClickListener;

//    车档案跳转
    public VehicleArchiveViewHolder.VehicleArchiveAreaClickInterface onColorAreaClickListener;

    public PurchaseServiceViewHolder.PurchaseServiceCallback mPurchaseServiceCallback;

    public final void sendSubsidyClickEvent() {
        // mDetailCarViewBean must already be loaded; a null bean throws here.
        SSEventUtils.sendGetOnEventUxinUrl("c", "finan_subsidies#carid=" + mDetailCarViewBean.getCarid(), getPid());
    }

//    透出购买服务弹窗
    public final void showServiceDialogInfo(String serviceId){
        if (mPurchaseServiceBean != null) {
            PurchaseServiceDialog serviceDialog = new PurchaseServiceDialog(this, this,mCarId);
            // An unknown serviceId gives null data here, and it is passed to the dialog as is.
            ServiceItem data = mPurchaseServiceBean.get(serviceId);
            serviceDialog.setData(data);
            // Checked before show(), since showing a dialog on a finishing activity is not
            // allowed. The dialog is still built either way.
            if(isFinishing()){
                return;
            }
            serviceDialog.show();
        } else {
            // With no service data loaded yet, this asks the presenter for it rather than opening
            // a dialog; nothing is shown on this tap.
            mPresenter.requestPurchaseService(this, mCarId,mDetailCarViewBean);
        }
    }

    public View.OnClickListener headerClickListener;


    public RecyclerView.OnScrollListener mOnScrollListener;
    public PullToRefreshBase.OnRefreshListener2<RecyclerView> mOnRefreshListener;

    /**
     * RecyclerView滚动TAB处理
     */
    public final void onRecyclerScrollForTabs(RecyclerView recyclerView, int firstPosition, int lastPosition) {

//        从尾部往头部循环
        for(int i = mDetailTabIndex.size() - 1; i >= 0; i--){

            int index = mDetailTabIndex.get(i);

            if(index >= firstPosition && index <= lastPosition){
                //     获取某个view
                View childView = recyclerView.getChildAt(index - firstPosition);
                if(childView != null){
                    int[] position = new int[2];
    //              获取 X Y 坐标方法
                    childView.getLocationInWindow(position);
//                    首先判断是不是小于 0,是说明已经滑到view的位置了
                    if(position[1] - rlRelLayTopSearchBar.getHeight() - ll_detail_tab.getHeight() - ScreenUtils.getNavigationBarHeight1(this) <= 0){
                        //                        其次 取当前View
                        VehicleDetailsActivity.this.detailTabCarChange(mDetailTabViews.get(i));
                        return;
                    }else {
//                         前移一位
                        if(i > 0){
                            detailTabCarChange(mDetailTabViews.get(i-1));
//                            根据索引获取该View
                        }
                    }
                }
            }
        }
    }

    /**
     * RecyclerView滚动标题处理
     */
    public final void onRecyclerScrollForTitleBar(int firstVisibleItem, RecyclerView.LayoutManager layoutManager) {

        if(pageUpButton!=null){
            if(firstVisibleItem>=firstScreenLastView){
                pageUpButton.setVisibility(View.VISIBLE);
            } else {
                pageUpButton.setVisibility(View.GONE);
            }
        }
        // Item 0 is the header. Once it is recycled off screen there is nothing to measure, so the
        // title bar goes straight to its solid state.
        View statusBarBgView = layoutManager.findViewByPosition(0);

        if (statusBarBgView == null) {
            setTitleBarShadow(false);
            return;
        }
        int[] location = {0, 0};
        statusBarBgView.getLocationOnScreen(location);
        int y = location[1];
        int height = statusBarBgView.getHeight() - getResources().getDimensionPixelSize(2131165882) - getStatusBarHeight()
                - ll_detail_tab.getHeight();
        top = y;
        int dy = -y;
        // This threshold is the same value as height above. Beyond it the header has scrolled
        // fully under the title bar, so the solid, unfaded bar is shown.
        if (dy > statusBarBgView.getHeight() - getResources().getDimensionPixelSize(2131165882) - getStatusBarHeight()
                - ll_detail_tab.getHeight()) {
            setTitleBarShadow(false);
        } else {
            setTitleBarShadow(true);
            // dy is how far item 0 has scrolled up. For example, height 500 and dy 250 give 255 *
            // 250 / 500 = 127. Only values above 255 are capped here.
            transparency = (int) ((255 * dy) / height);
            if (transparency > 255) {
                transparency = 255;
            }
        }
    }

    /**
     * RecyclerView 的滚动事件
     */
    public final void onRecyclerScrollEvent(RecyclerView recyclerView) {
//        首先判断layoutManager是否是WrappedLinearLayoutManager
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Everything below runs only when the RecyclerView's layout manager is a
        // WrappedLinearLayoutManager; otherwise the scroll event is ignored.
        if(layoutManager instanceof WrappedLinearLayoutManager){

//            默认为获取最后显示的Pos
            int position  = ((WrappedLinearLayoutManager) layoutManager).findLastVisibleItemPosition();

//            position 首屏View的位置 并且为单次

            if(position > 0 && firstScreenLastView == 0 ){
                firstScreenLastView = position;
            }

//            首先判断数组是否存在
            if(scrollDeepTypeArray != null && position >= 0 && position < mDataList.size()){
                //              取到当前Pos
                if(mDataList.get(position) != null){
                    scrollDeepTypeArray.put(mDataList.get(position).getType(),true);
                }
            }

            // 位置无效或数据为空时不再处理
            if(position < 0 || position >= mDataList.size() || mDataList.get(position) == null){
                return;
            }

            // Each exposure flag goes true only once per activity instance, so the online shopping
            // event for type 34 is sent at most once.
            if(!ISONLINESHOPPINGSS&&mDataList.get(position).getType()==34){
                ISONLINESHOPPINGSS=true;
                SSEventUtils.sendGetOnEventUxinUrl("e", "", "online_shopping_process_expo", "", getPid(), true);
            }

            if(!ISPICLISTSS&&mDataList.get(position).getType()==26){
                ISPICLISTSS=true;
            }
            if(!ISADVANTAGE&&mDataList.get(position).getType()==33){
                ISADVANTAGE=true;
            }
            if(!ISSIMILARSS&&mDataList.get(position).getType()==17){
                ISSIMILARSS=true;
            }
            if(!CAR_HISTORY_SS&&(mDataList.get(position).getType()==19||mDataList.get(position).getType()==21)){
                CAR_HISTORY_SS=true;
            }
            if(!CAR_ARCHIVE_SS&&mDataList.get(position).getType()==4){
                CAR_ARCHIVE_SS=true;
            }
            if(!isSSExamine_report&&(mDataList.get(position).getType()==19||mDataList.get(position).getType()==21)){
                isSSExamine_report=true;
            }
            // The flag is set inside the try, so if reading the report beans throws, the check is
            // tried again on the next scroll.
            if(!isCarconditionCnsultExpo&& mDataList.get(position).getType()==7){
                try {
                    if(mCheckReportBean != null){
                        if(mCheckReportBean.getCheck() != null){
                            if(!TextUtils.isEmpty(mCheckReportBean.getCheck().getComment())){
                                //有宾果君
                            }
                        }
                    }
                    if(mDetailCarViewBean != null){
                        if("1".equals(mDetailCarViewBean.getIs_show_report())){
                            //有供应链
                        }
                    }
                    isCarconditionCnsultExpo=true;
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        }

    }

    /**
     * @param recyclerView
     * @return true:已经滑到底部
     */
    public final boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // At the bottom, the visible extent plus the scroll offset reaches the full content range.
        // The test is inclusive, to allow for rounding.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }


    /**
     * @param isShadow true为显示阴影
     */
    public final void setTitleBarShadow(boolean isShadow) {
        if (isShadow) {
            // Maps transparency 0..255 to an alpha of 0..1, so 51 gives 0.2.
            float progress = ((float) transparency) / 255;
            v_shadow.setAlpha(progress);
            v_shadow_bg.setAlpha(1 - progress);
            ll_detail_tab.setAlpha(progress);
            v_detail_tab_line.setAlpha(progress);
            // Icons fade out over the first half of the range and back in over the second, e.g.
            // progress 0.25 gives alpha 0.5. A transparency of exactly 128 matches neither branch,
            // so the icons keep their last images and alpha.
            if (transparency <= 127) {
                iBtnBack.setImageResource(2131232196);
                iBtnBack.setAlpha(1 - progress * 2);
                ivShare.setImageResource(2131231461);
                ivShare.setAlpha(1 - progress * 2);
                ivCarList.setImageResource(2131231452);
                ivCarList.setAlpha(1 - progress * 2);
                ivMore.setImageResource(2131231457);
                ivMore.setAlpha(1 - progress * 2);
                mStatusBarManager.statusBarDarkFont(false);
            } else if (transparency > 128) {
                iBtnBack.setImageResource(2131231969);
                iBtnBack.setAlpha(progress * 2 - 1);
                ivShare.setImageResource(2131231460);
                ivShare.setAlpha(progress * 2 - 1);
                ivCarList.setImageResource(2131231451);
                ivCarList.setAlpha(progress * 2 - 1);
                ivMore.setImageResource(2131231456);
                ivMore.setAlpha(progress * 2 - 1);
                mStatusBarManager.statusBarDarkFont(true);
            }
            // top is the screen Y of item 0 stored in the last title bar pass. At 0 the page is
            // back at its start, so the fully transparent header style wins over the faded values.
            if (top == 0) {
                topTitleBg();
            }
        } else {
            iBtnBack.setImageResource(2131231969);
            iBtnBack.setAlpha(1.0f);
            ivShare.setImageResource(2131231460);
            ivShare.setAlpha(1.0f);
            ivCarList.setImageResource(2131231451);
            ivCarList.setAlpha(1.0f);
            ivMore.setImageResource(2131231456);
            ivMore.setAlpha(1.0f);
            ll_detail_tab.setAlpha(1.0f);
            v_shadow.setAlpha(1.0f);
            v_shadow_bg.setAlpha(0.0f);
            if(v_detail_tab_line.getVisibility()!=View.VISIBLE){
                v_detail_tab_line.setVisibility(View.VISIBLE);
            }
            mStatusBarManager.statusBarDarkFont(true);
        }
//        顶部悬浮栏修改
        if(v_shadow.getAlpha() == 1.0f){
            if(mAdapter.topPicViewHolder != null){
                mAdapter.topPicViewHolder.setGlpanoramaStatus(false);
            }
        }else {
            if(mAdapter.topPicViewHolder != null){
                mAdapter.topPicViewHolder.setGlpanoramaStatus(true);
            }
        }
        // 当无网时，状态栏字体为深色
        if(!NetworkUtils.isNetworkAvailable(this)){
            mStatusBarManager.statusBarDarkFont(true);
        }
    }


    public final void topTitleBg() {
        v_detail_tab_line.setVisibility(View.GONE);
        iBtnBack.setImageResource(2131232196);
        iBtnBack.setAlpha(1.0f);
        ivShare.setImageResource(2131231461);
        ivShare.setAlpha(1.0f);
        ivCarList.setImageResource(2131231452);
        ivCarList.setAlpha(1.0f);
        ivMore.setImageResource(2131231457);
        ivMore.setAlpha(1.0f);
        v_shadow.setAlpha(0.0f);
        v_shadow_bg.setAlpha(1.0f);
        ll_detail_tab.setAlpha(0);
        mStatusBarManager.statusBarDarkFont(false);
    }


    /**
     * 获取状态栏高度
     *
     * @return
     */
    public final int getStatusBarHeight() {
        int statusBarHeight = 0;
        // The status bar height comes from the platform dimen resource. It is 0 when that resource
        // is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public void toUrl() {
        // No car data, no login prompt.
        if(mDetailCarViewBean == null) return;

        Bundle bundle = new Bundle();
        bundle.putString("login_from_activity", "fromVehicleMaintenance");
        bundle.putString("login_from_ss", getPid());
        // The login bundle tags where the login came from. The price request with argument 10 runs
        // only after loginAndRun lets it run.
        UserUtils.loginAndRun(this, bundle, new Runnable() {
            @Override
            public void run() {
                requestPriceByModel(10);
            }
        });

    }

    public Button pageUpButton;
    public ImageButton iBtnBack;

    public final void bindMVP() {
        // mPresenter must be non-null by the next line or start() throws; nothing in this method
        // assigns it, so the VehicleDetailsPresenter constructor is relied on to hand itself to
        // this view.
        new VehicleDetailsPresenter(this, this);
        mPresenter.start();
    }

}
