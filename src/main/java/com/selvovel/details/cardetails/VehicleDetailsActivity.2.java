package com.selvovel.details.cardetails;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.solrino.usedcar.videoplaylib.AttachNormalWindow;
import com.solrino.usedcar.videoplaylib.XinVideoPlayer;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.bean.CarParamInfoBean;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.PhoneCallNeedParamBean;
import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.U2Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.receiver.NetWorkChangReceiver;
import com.selvovel.commonmodules.recordconsultation.RecordConsultationUtil;
import com.selvovel.commonmodules.share.IShareBoradClickListener;
import com.selvovel.commonmodules.utils.FastClickUtils;
import com.selvovel.commonmodules.utils.PhoneCallUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.details.bean.ServiceItem;
import com.selvovel.details.cardetails.viewholder.MaintenanceReportFlawViewHolder;
import com.selvovel.details.cardetails.viewholder.PurchaseServiceViewHolder;
import com.selvovel.details.cardetails.viewholder.VehicleArchiveViewHolder;
import com.selvovel.details.cardetails.viewholder.VehicleCarPicViewHolder;
import com.selvovel.details.cardetails.viewholder.VehicleDetailPriceViewHolder;
import com.selvovel.details.cardetails.viewholder.VehiclePicViewHolder;
import com.selvovel.details.cardetails.viewholder.VehicleRecommendViewHolder;
import com.selvovel.details.cardetails.viewholder.VehicleTopPicViewHolder;
import com.selvovel.details.checkreport.CheckReportActivity;
import com.selvovel.details.footprint.FootprintDialog;
import com.selvovel.details.gallery.usedcargallery.UsedCarGalleryTmpSingleActivity;
import com.selvovel.details.helper.BasicInfoAttachPopup;
import com.selvovel.details.helper.VehicleDetailsController;
import com.selvovel.modules.dependence.bean.U2ShareBean;
import com.selvovel.modules.dependence.interfaces.MessageCountListener;
import com.selvovel.modules.dependence.interfaces.MessageReceiverListener;
import com.selvovel.modules.dependence.interfaces.VideoResume;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.bean.DetailModulePicBean;
import com.selvovel.u2market.helper.SoldCarController;
import com.selvovel.u2market.utils.IWannerDiscountUtils;
import com.selvovel.u2market.viewholder.VehicleDetailSimilarRecommendViewHolder;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 详情页
 *
 */
public class VehicleDetailsActivity extends BaseActivity implements AttachNormalWindow,
        AttachNormalWindow.OnCompleteListener, AttachNormalWindow.OnReloadListener,
        DetailPageContract.View, VideoResume, MessageCountListener, IShareBoradClickListener,
        XinVideoPlayer.MediaControllerActionCallBack, VehicleTopPicViewHolder.VrAnimationOnclik, EasyPermissions.PermissionCallbacks, MessageReceiverListener {

    public U2ShareBean bean;
    public PullToRefreshRecyclerView detailsRecycleView;
    public BaseDialog dialog;
    public String isRecommend;
    public LinearLayout ll_detail_tab;
    public String mCarId;
    public CheckReportBean mCheckReportBean;
    public DetailCarViewBean mDetailCarViewBean;
    public ArrayList<DetailModulePicBean> mDetailModuleList;
    public PhoneCallNeedParamBean mPhoneCallNeedParamBean;
    public DetailPageContract.Presenter mPresenter;
    public Map<String, ServiceItem> mPurchaseServiceBean;
    public Bitmap mVideoBitmap;
    public RelativeLayout rlRelLayTopSearchBar;
    /**
     * Read by the header click handler to pick the VR picture as the top image.
     */
    public boolean vr = false;
    public String username = "";
    public String userType = "";

    public ArrayList<View> mDetailTabViews = new ArrayList<>();
    /**
     * -1 means no tab target is pending.
     */
    public int mDetailTabScrollPosition = -1;

    {
        // This runs on each construction of the activity. The created instance is not kept.
        new IWannerDiscountUtils();
    }

    public FastClickUtils mClickUtils = new FastClickUtils();
    public boolean isActivePause = false;
    public int mStartType = 1;
    public long mLoadingStartMilli = 0L;
    public boolean isCenterStartButtonPressed = false;
    public boolean isFromNative = true;
    public int transparency = 0;
    public boolean isVehicleRecommend = false;
    public boolean isPriceAnalyzeExpo = false;
    public boolean move = false;
    public boolean moveNormal = false;
    public String IMURL = "";
    public int vChatNumCount = 0;
    public String car_cityid = "";
    /**
     * Stays null until assigned.
     */
    public HashMap<Integer, Boolean> scrollDeepTypeArray = null;

    public NetWorkChangReceiver.INetWorkChangListener mNetWorkChangListener = new NetWorkChangReceiver.INetWorkChangListener() {
        @Override
        public void isAvailable() {
            // When the network comes back, the page reloads only if the presenter reports that its
            // data is still incomplete.
            if (mPresenter != null && !mPresenter.checkDataComplete()) {
                doRequest();
            }
        }
    };
    public boolean ISPICLISTSS = false;
    public boolean ISSIMILARSS = false;
    public boolean CAR_HISTORY_SS = false;
    public boolean CAR_ARCHIVE_SS = false;
    public boolean ISADVANTAGE = false;
    public boolean isSSExamine_report = false;
    public boolean isCarconditionCnsultExpo = false;
    public boolean ISONLINESHOPPINGSS = false;

    public int pageShowTime = 0;
    public Handler pageShowTimeHandler = new Handler();
    /**
     * Ticks once per second while posted. When the counter reaches exactly 15, it shows the bottom
     * tip and stops reposting itself, so the tip appears once per run of the counter. Because the
     * counter only ever grows by one, it cannot skip past 15.
     */
    public Runnable pageShowTimeRunnable = new Runnable() {
        @Override
        public void run() {

            pageShowTime++;
            //超过15秒
            if (pageShowTime == 15) {
                showBottomFocusTip();
                pageShowTimeHandler.removeCallbacks(this);
            } else {
                pageShowTimeHandler.postDelayed(this, 1000L);
            }
        }
    };

    public RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int lastVisiblePosition;
            int firstVisiblePosition;
            // Any layout manager other than a linear one reports 0 for both positions. The tab,
            // event and title-bar handlers then treat the list as being at the top.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            } else {
                firstVisiblePosition = 0;
                lastVisiblePosition = 0;
            }
            layoutManager.findViewByPosition(lastVisiblePosition);
            onRecyclerScrollForTabs(recyclerView, firstVisiblePosition, lastVisiblePosition);
            onRecyclerScrollEvent(recyclerView);
            onRecyclerScrollForTitleBar(firstVisiblePosition, layoutManager);
            // 点击tab后，把目标item对齐到标题栏和tab栏下方
            if (move) {
                // The flag is cleared before scrollBy because scrollBy fires onScrolled again.
                // Clearing it first means the alignment is applied only once per tab click.
                move = false;
                // The tab's target position is turned into a child index among the views on
                // screen. For example, target 7 with first visible 5 gives child 2. With its top
                // at 600, a search bar 120 high and a tab bar 80 high, the list scrolls by 400.
                int childIndex = mDetailTabScrollPosition
                        - ((WrappedLinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // If the target is not laid out on screen, the index falls outside the children
                // and no adjustment is made.
                if (childIndex >= 0 && childIndex < recyclerView.getChildCount()) {
                    recyclerView.scrollBy(0, recyclerView.getChildAt(childIndex).getTop()
                            - rlRelLayTopSearchBar.getHeight() - ll_detail_tab.getHeight());
                }
            }
            if (moveNormal) {
                // This variant ignores the child's top and only shifts the list back by the search
                // bar plus tab bar height, so the item is not hidden under them.
                moveNormal = false;
                int childIndex = mDetailTabScrollPosition
                        - ((WrappedLinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (childIndex >= 0 && childIndex < recyclerView.getChildCount()) {
                    recyclerView.getChildAt(childIndex).getTop();
                    recyclerView.scrollBy(0, -rlRelLayTopSearchBar.getHeight() - ll_detail_tab.getHeight());
                }
            }
            // Once the list hits bottom, the last tab is selected, because its section may be too
            // short to ever reach the top.
            if (isSlideToBottom(recyclerView) && mDetailTabViews.size() > 0) {
                detailTabCarChange(mDetailTabViews.get(mDetailTabViews.size() - 1));
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 停止滚动后重新计时上报曝光，并在后台收集当前可见项
            if (newState == 0) {
                // Any pending report is removed before reposting, so at most one 10-second upload
                // is queued and it restarts on each stop.
                cacheExposureEventsHandler.removeCallbacks(cacheExposureEventsRunnable);
                cacheExposureEventsHandler.postDelayed(cacheExposureEventsRunnable, 10000L);
                // A new task is created on every stop and runs on the network executor, off the
                // main thread.
                new MyTask(VehicleDetailsActivity.this, recyclerView)
                        .executeOnExecutor(AppExecutors.getInstance().networkIO());
            }
        }
    };

    public PullToRefreshBase.OnRefreshListener2<RecyclerView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            // The refresh is ended at once, so pulling down never reloads the page. It only opens
            // the footprint dialog.
            detailsRecycleView.onRefreshComplete();
            FootprintDialog footprintDialog = new FootprintDialog(getThis(), mCarId);
            // No dialog is shown once the activity is finishing.
            if (!isFinishing()) {
                footprintDialog.show();
            }
            if (mDetailCarViewBean != null) {
                SSEventUtils.sendGetOnEventUxinUrl("c",
                        "footprint_detail#carid=" + mDetailCarViewBean.getCarid(), getPid());
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        }
    };

    public MaintenanceReportFlawViewHolder.OnFlawClickListener mOnFlawClickListener = new MaintenanceReportFlawViewHolder.OnFlawClickListener() {
        @Override
        public void onPicClick(String clickItem, String clickItemType, View view, Boolean isVideoTag,
                               String videoCode, String imgDesc, String flawDescs) {
            // An empty click item is ignored. clickItem and clickItemType must be numeric strings,
            // or parseInt throws NumberFormatException.
            if (!TextUtils.isEmpty(clickItem)) {
                Intent intent = new Intent(getThis(), UsedCarGalleryTmpSingleActivity.class);
                intent.putExtra("page_entrance", "VehicleDetailsActivity");
                intent.putExtra("is_video_tag", isVideoTag);
                intent.putExtra("is_video_code", videoCode);
                intent.putExtra("img_desc", imgDesc);
                intent.putExtra("flaw_descs", flawDescs);
                intent.putExtra("isTopPicRunGallery", "mdist");
                intent.putExtra("is_jinrong_tehui", "1".equals(mDetailCarViewBean.getIs_jr_th()));
                intent.putExtra("click_item_type", Integer.parseInt(clickItemType));
                intent.putExtra("click_item", Integer.parseInt(clickItem));
                if (mCheckReportBean != null && mCheckReportBean.getKey_video() != null) {
                    intent.putExtra("video_thumb", mCheckReportBean.getKey_video().getVideo_img());
                    intent.putExtra("video_key", U2Gson.getInstance().toJson(mCheckReportBean.getKey_video()));
                    intent.putExtra("video_title", mCheckReportBean.getIs_open_video_title());
                    // This expects video_times to hold an entry for videoCode. Start and end times
                    // are passed only when both are positive.
                    if (mCheckReportBean.getVideo_times() != null
                            && mCheckReportBean.getVideo_times().get(videoCode).getTime() > 0L
                            && mCheckReportBean.getVideo_times().get(videoCode).getEnd_time() > 0L) {
                        intent.putExtra("start_time", mCheckReportBean.getVideo_times().get(videoCode).getTime());
                        intent.putExtra("end_time", mCheckReportBean.getVideo_times().get(videoCode).getEnd_time());
                    }
                }
                intent.putExtra("pic_list_title",
                        mDetailCarViewBean.getBrandname() + " " + mDetailCarViewBean.getSerialname());
                if (view instanceof ImageView) {
                    // The tapped image's drawable is handed to the gallery through a static global
                    // field rather than the intent.
                    U2Global.userGalleryDrawable = ((ImageView) view).getDrawable();
                }
                intent.putExtra("pic_list", mDetailModuleList);
                // Flaw data is sent only when the report is flagged "1" and report data has
                // loaded.
                if ("1".equals(mDetailCarViewBean.getIs_show_report()) && mCheckReportBean != null) {
                    intent.putExtra("flaw_bean", U2Gson.getInstance().toJson(mCheckReportBean.getKey_flaws()));
                }
                intent.putExtra("detail_car_view", U2Gson.getInstance().toJson(mDetailCarViewBean));
                startActivity(intent, 0, 0);
            }
        }

        @Override
        public void scrollRecycleView() {
            updateRecycleViewScroll(detailsRecycleView.getRefreshableView());
        }
    };

    public MaintenanceReportFlawViewHolder.onClickToReportListener mOnClickToReportListener = new MaintenanceReportFlawViewHolder.onClickToReportListener() {
        @Override
        public void onGoReport(int flawTypeId) {
            Intent intent = new Intent(getThis(), CheckReportActivity.class);
            intent.putExtra("phone_param", mPhoneCallNeedParamBean);
            intent.putExtra("car_check_flawitem", true);
            if (mCheckReportBean != null && mCheckReportBean.getKey_video() != null
                    && !TextUtils.isEmpty(mCheckReportBean.getKey_video().getVideo_img())) {
                intent.putExtra("video_thumb", mCheckReportBean.getKey_video().getVideo_img());
            }
            intent.putExtra("car_typeflaw_id", flawTypeId);
            intent.putExtra("is_jinrong_tehui", "1".equals(mDetailCarViewBean.getIs_jr_th()));
            // The video bitmap reaches the report page through a static global field, since it is
            // not put in the intent.
            CommonGlobal.mCheckReportTopPicture = mVideoBitmap;
            PhoneCallUtils.constructToAskPriceIntent(intent, mDetailCarViewBean);
            startActivityForResult(intent, 8001);
            SSEventUtils.sendGetOnEventUxinUrl("w",
                    "examine_report_page#carid=" + mDetailCarViewBean.getCarid(), "u2_45");
        }
    };

    public VehicleCarPicViewHolder.VehicleCarPicOnClick mVehicleCarPicOnClick = new VehicleCarPicViewHolder.VehicleCarPicOnClick() {
    };
    public VehiclePicViewHolder.VehiclePicOnClickListener mVehiclePicOnClick = new VehiclePicViewHolder.VehiclePicOnClickListener() {
    };

    public VehicleDetailSimilarRecommendViewHolder.OnRecommendItemClickListener mOnRecommendItemClickListener = new VehicleDetailSimilarRecommendViewHolder.OnRecommendItemClickListener() {
        @Override
        public void onClick(Intent intent, int position) {
            intent.setClassName(getThis(), VehicleDetailsActivity.class.getName());
            intent.putExtra("is_detail_recommend", true);
            // When already opened from a recommendation, the new detail page replaces this one.
            // Otherwise it is stacked on top.
            if (isVehicleRecommend) {
                startActivityForResult(intent, 11, 0, 0);
                finish();
            } else {
                startActivityForResult(intent, 11);
            }
        }
    };

    public VehicleDetailPriceViewHolder.SupportCallback mSupportCallback = new VehicleDetailPriceViewHolder.SupportCallback() {
        @Override
        public void onClick(String info, String icon) {
            showServiceDialogInfo(info);
            SSEventUtils.sendGetOnEventUxinUrl("c",
                    "buycar_click_details_forward#carid=" + mDetailCarViewBean.getCarid() + "/icon=" + icon,
                    getPid());
        }
    };

    public VehicleDetailPriceViewHolder.FinancialCallback mFinancialCallback = new VehicleDetailPriceViewHolder.FinancialCallback() {
        @Override
        public void onH5Click(String gotoUrl) {
            DefaultUriRequest request = new DefaultUriRequest(Utils.getApp().getApplicationContext(),
                    XRouterConstant.getUri("webView", "/webView"));
            request.putExtra("webview_goto_url", gotoUrl);
            request.overridePendingTransition(2130771982, 2130772018);
            request.start();
        }

        @Override
        public void onDialogClick(String info, String icon) {
            showServiceDialogInfo(info);
        }
    };

    public VehicleDetailPriceViewHolder.SubsidyCallback mSubsidyCallback = new VehicleDetailPriceViewHolder.SubsidyCallback() {
        @Override
        public void onH5Click(String gotoUrl) {
            DefaultUriRequest request = new DefaultUriRequest(Utils.getApp().getApplicationContext(),
                    XRouterConstant.getUri("webView", "/webView"));
            request.putExtra("webview_goto_url", gotoUrl);
            request.overridePendingTransition(2130771982, 2130772018);
            request.start();
            sendSubsidyClickEvent();
        }

        @Override
        public void onDialogClick(String info, String icon) {
            showServiceDialogInfo(info);
            sendSubsidyClickEvent();
        }
    };

    public VehicleDetailPriceViewHolder.DetailImCallback mDetailImCallback = new VehicleDetailPriceViewHolder.DetailImCallback() {
        @Override
        public void imOnClick() {
            SSEventUtils.sendGetOnEventUxinUrl("c",
                    "im#carid=" + mDetailCarViewBean.getCarid() + "/button=9", "u2_4");
            toChatActivity(IMURL, "9");
        }
    };

    public VehicleDetailPriceViewHolder.QualityRatingCallback mQualityRatingCallback = new VehicleDetailPriceViewHolder.QualityRatingCallback() {
        @Override
        public void onClick(String gotoUrl) {
            DefaultUriRequest request = new DefaultUriRequest(Utils.getApp().getApplicationContext(),
                    XRouterConstant.getUri("webView", "/webView"));
            request.putExtra("webview_goto_url", gotoUrl);
            request.putExtra("detail_car_view", U2Gson.getInstance().toJson(mDetailCarViewBean));
            request.putExtra("phone_param", getPhoneCallNeedParamBean());
            request.overridePendingTransition(2130771982, 2130772018);
            request.start();
            SSEventUtils.sendGetOnEventUxinUrl("c",
                    "new_standard#carid=" + mDetailCarViewBean.getCarid(), getPid());
        }
    };

    public VehicleRecommendViewHolder.VehicleRecommendClickListener mVehicleRecommendClickListener = new VehicleRecommendViewHolder.VehicleRecommendClickListener() {
        @Override
        public void onUseful() {
            // "2" marks the reason as useful. The useless path sends "1" along with the chosen
            // text's id.
            mPresenter.requestPraiseStep(mDetailCarViewBean.getCarid(), "2", "");
            SSEventUtils.sendGetOnEventUxinUrl("c",
                    TextUtils.concat("recommended_reasons#carid=" + mDetailCarViewBean.getCarid()
                            + "/icon=\u70b9\u8d5e/type=").toString(), getPid());
        }

        @Override
        public void onUseless(DetailCarViewBean.RecommendStepOnText text) {
            mPresenter.requestPraiseStep(mDetailCarViewBean.getCarid(), "1", text.getId());
            SSEventUtils.sendGetOnEventUxinUrl("c",
                    TextUtils.concat("recommended_reasons#carid=" + mDetailCarViewBean.getCarid()
                            + "/icon=\u8e29/type=" + text.getText()).toString(), getPid());
        }
    };

    public PurchaseServiceViewHolder.PurchaseServiceCallback mPurchaseServiceCallback = new PurchaseServiceViewHolder.PurchaseServiceCallback() {
        @Override
        public void onZixun() {
            SSEventUtils.sendGetOnEventUxinUrl("c",
                    "im#carid=" + mDetailCarViewBean.getCarid() + "/button=7", getPid());
            toChatActivity(IMURL, "7");
        }

        @Override
        public void onNationalPurchase(String serviceKey, String icon) {
            // Service data is shown from the cached map when present. Otherwise it is requested
            // from the presenter first.
            if (mPurchaseServiceBean != null) {
                String carId = mCarId;
                PurchaseServiceDialog serviceDialog = new PurchaseServiceDialog(VehicleDetailsActivity.this,
                        VehicleDetailsActivity.this, carId);
                serviceDialog.setData(mPurchaseServiceBean.get(serviceKey));
                // The dialog is built before this check but is never shown on a finishing
                // activity, and no event is sent then.
                if (isFinishing()) {
                    return;
                }
                serviceDialog.show();
                // The click event is sent only when an icon name is given.
                if (!TextUtils.isEmpty(icon)) {
                    SSEventUtils.sendGetOnEventUxinUrl("c",
                            "buycar_click_details#carid=" + mCarId + "/icon=" + icon, getPid());
                }
            } else {
                mPresenter.requestPurchaseService(VehicleDetailsActivity.this, mCarId, mDetailCarViewBean);
            }
        }
    };

    public VehicleArchiveViewHolder.VehicleArchiveAreaClickInterface onColorAreaClickListener = new VehicleArchiveViewHolder.VehicleArchiveAreaClickInterface() {
        @Override
        public void onBasicInfoJump(String jumpUrl) {
            toUrl();
        }

        @Override
        public void onVehicleAreaClick(View view, String content) {
            XPopup.Builder builder = new XPopup.Builder(VehicleDetailsActivity.this);
            builder.isDestroyOnDismiss(true);
            builder.atView(view);
            builder.hasShadowBg(false);
            BasePopupView popupView = new BasicInfoAttachPopup(VehicleDetailsActivity.this, content);
            builder.asCustom(popupView);
            popupView.show();
        }
    };

    public View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == 2131298425) {
                if (mDetailCarViewBean == null) {
                    return;
                }
                CarParamInfoBean paramInfoBean = new CarParamInfoBean();
                paramInfoBean.setCarid(mCarId);
                paramInfoBean.setBrandname(mDetailCarViewBean.getBrandname());
                paramInfoBean.setSerialname(mDetailCarViewBean.getSerialname());
                paramInfoBean.setModename(mDetailCarViewBean.getModename());
                paramInfoBean.setMileage(mDetailCarViewBean.getMileage());
                paramInfoBean.setPrice(mDetailCarViewBean.getPrice());
                paramInfoBean.setIm_username(mDetailCarViewBean.getIm_username());
                paramInfoBean.setIm_url(IMURL);
                paramInfoBean.setIs_zg_car(String.valueOf(mDetailCarViewBean.getIs_zg_car()));
                paramInfoBean.setIm_is_ext(!TextUtils.isEmpty(mDetailCarViewBean.getIm_is_ext_queuename()) ? "1" : "0");
                paramInfoBean.setIm_is_ext_queuename(mDetailCarViewBean.getIm_is_ext_queuename());
                paramInfoBean.setCityname(mDetailCarViewBean.getCityname());
                paramInfoBean.setUsername(username);
                paramInfoBean.setUserType(userType);
                paramInfoBean.setCarname(mDetailCarViewBean.getCarname());
                paramInfoBean.setRegist_date(mDetailCarViewBean.getRegist_date());
                paramInfoBean.setMortgage_price(mDetailCarViewBean.getMortgage_price());
                if (mDetailCarViewBean.getPic() != null) {
                    paramInfoBean.setToppic(mDetailCarViewBean.getPic().getPic_src());
                }
                // With VR on and at least one closed image, the first VR image replaces the normal
                // top picture and VR is flagged.
                if (vr && mDetailCarViewBean.getDetailCarVRBean() != null
                        && mDetailCarViewBean.getDetailCarVRBean().getClosed() != null
                        && mDetailCarViewBean.getDetailCarVRBean().getClosed().size() > 0) {
                    paramInfoBean.setToppic(mDetailCarViewBean.getDetailCarVRBean().getClosed().get(0));
                    paramInfoBean.setVr(true);
                } else if (mDetailCarViewBean.getPic() != null
                        && !TextUtils.isEmpty(mDetailCarViewBean.getPic().getPic_src())) {
                    paramInfoBean.setToppic(mDetailCarViewBean.getPic().getPic_src());
                }
                paramInfoBean.setStatus(mDetailCarViewBean.getStatus());
                paramInfoBean.setIs_show_online_chat("" + mDetailCarViewBean.getIs_show_online_chat());
                SSEventUtils.sendGetOnEventUxinUrl("c",
                        "collocation_more#carid=" + mDetailCarViewBean.getCarid(), "u2_4");
                DefaultUriRequest request = new DefaultUriRequest(getThis(),
                        XRouterConstant.getUri("parameterConfiguration", "/parameterConfiguration"));
                request.activityRequestCode(-1);
                request.putExtra("car_detail", paramInfoBean);
                request.putExtra("prev_class_name", getClass().getSimpleName());
                request.overridePendingTransition(2130771982, 2130772018);
                request.start();
            } else if (id == 2131299267) {
                if (SoldCarController.isSoldCar(mDetailCarViewBean)) {
                    return;
                }
                if (mDetailCarViewBean == null) {
                    return;
                }
                SSEventUtils.sendGetOnEventUxinUrl("c",
                        "half_plan#carid=" + mDetailCarViewBean.getCarid(), getPid());
                DefaultUriRequest request = new DefaultUriRequest(getThis(),
                        XRouterConstant.getUri("webviewhalfcar", "/webviewhalfcar"));
                request.activityRequestCode(-1);
                request.putExtra("car_id", mDetailCarViewBean.getCarid());
                request.putExtra("webview_goto_url", mDetailCarViewBean.getFinanal_url());
                request.putExtra("SHOW_SHARE_BUTTON", 1);
                request.putExtra("prev_class_name", getClass().getSimpleName());
                request.overridePendingTransition(2130771982, 2130772018);
                request.start();
            } else if (id == 2131299210) {
                if (mDetailCarViewBean == null) {
                    return;
                }
                // When is_take_look is "0", a phone call is made, whatever the car type.
                if (!TextUtils.isEmpty(mDetailCarViewBean.getIs_take_look())
                        && "0".equals(mDetailCarViewBean.getIs_take_look())) {
                    PhoneCallUtils.invokeCall(13, mDetailCarViewBean, getThis(), isRecommend);
                    return;
                }
                if (VehicleDetailsController.isBaiCheng(mDetailCarViewBean)) {
                    RecordConsultationUtil.requestAddRecord(mDetailCarViewBean.getCarid(),
                            RecordConsultationUtil.FUWUZIXUN_IM);
                    SSEventUtils.sendGetOnEventUxinUrl("c",
                            "im#carid=" + mDetailCarViewBean.getCarid() + "/button=4", getPid());
                    toChatActivity(IMURL, "6");
                } else {
                    PhoneCallUtils.invokeCall(13, mDetailCarViewBean, getThis(), isRecommend);
                }
            } else if (id != 2131298437 && id != 2131299245) {
                if (id == 2131297738) {
                    if (mDetailCarViewBean == null || mDetailCarViewBean.getPrice_analysis_url() == null) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("webview_goto_url",
                            URLUtils.contactFromApp(mDetailCarViewBean.getPrice_analysis_url()));
                    intent.putExtra("car_detail", U2Gson.getInstance().toJson(mDetailCarViewBean));
                    intent.putExtra("phone_param", mPhoneCallNeedParamBean);
                    intent.putExtra("serie_name", mDetailCarViewBean.getSerialname());
                    intent.putExtra("model_name", mDetailCarViewBean.getBrandname());
                    intent.putExtra("is_local_take_look", isLocalTakeLook());
                    intent.putExtra("is_zg_car", mDetailCarViewBean.getIs_zg_car());
                    intent.putExtra("is_jinrong_tehui", "1".equals(mDetailCarViewBean.getIs_jr_th()));
                    intent.putExtra("im_is_ext",
                            !TextUtils.isEmpty(mDetailCarViewBean.getIm_is_ext_queuename()) ? "1" : "0");
                    intent.putExtra("is_yishou", "-1".equals(mDetailCarViewBean.getStatus()));
                    intent.putExtra("webview_tv_title", mDetailCarViewBean.getCarname());
                    PhoneCallUtils.constructToAskPriceIntent(intent, mDetailCarViewBean);
                    XRouterUtil util = XRouterUtil.factory(VehicleDetailsActivity.this,
                            XRouterConstant.getUri("priceanalysis", "/priceanalysis"), intent);
                    util.overridePendingTransition(2130771982, 2130772018);
                    util.start();
                    SSEventUtils.sendGetOnEventUxinUrl("c",
                            "superiority_analysis#carid=" + mDetailCarViewBean.getCarid(), getPid());
                } else if (id == 2131297736) {
                    SSEventUtils.sendGetOnEventUxinUrl("c",
                            "two_maintenance_record#carid=" + mCarId, getPid());
                    toUrl();
                } else if (id == 2131299506) {
                    bottomOnlineShoppingChat();
                    RecordConsultationUtil.requestAddRecord(mDetailCarViewBean.getCarid(),
                            RecordConsultationUtil.ZAIXIANZIXUN);
                }
            } else {
                // Every report launch needs the car bean, so a null bean does nothing.
                if (mDetailCarViewBean == null) {
                    return;
                }
                Intent intent = new Intent(getThis(), CheckReportActivity.class);
                CommonGlobal.mCheckReportTopPicture = mVideoBitmap;
                intent.putExtra("phone_param", mPhoneCallNeedParamBean);
                intent.putExtra("detail_car_view", U2Gson.getInstance().toJson(mDetailCarViewBean));
                intent.putExtra("DetailModulePicBean", mDetailModuleList);
                intent.putExtra("is_jinrong_tehui", "1".equals(mDetailCarViewBean.getIs_jr_th()));
                if (mCheckReportBean != null && mCheckReportBean.getKey_video() != null
                        && !TextUtils.isEmpty(mCheckReportBean.getKey_video().getVideo_img())) {
                    intent.putExtra("video_thumb", mCheckReportBean.getKey_video().getVideo_img());
                }
                PhoneCallUtils.constructToAskPriceIntent(intent, mDetailCarViewBean);
                startActivityForResult(intent, 8001);
                SSEventUtils.sendGetOnEventUxinUrl("w",
                        "examine_report_page#carid=" + mDetailCarViewBean.getCarid(), "u2_45");
                SSEventUtils.sendGetOnEventUxinUrl("c",
                        "examine_report_detail#carid=" + mDetailCarViewBean.getCarid(), getPid());
            }
        }
    };

    public Button pageUpButton = null;
    public Button viewPhoneConsult = null;
    public Handler cacheExposureEventsHandler = new Handler();
    public Runnable cacheExposureEventsRunnable = new Runnable() {
        @Override
        public void run() {
            sendExposureEvents();
        }
    };
    public boolean isRequestImageMergeFinsh = false;
    public String url = "";
    /**
     * Formats to four decimals, for example 0.5 becomes "0.5000".
     */
    public DecimalFormat df = new DecimalFormat("0.0000");

    /*
     * 在后台线程收集列表的曝光事件
     */
    public static class MyTask extends AsyncTask<Void, Void, String> {
        /**
         * Weak references keep a finished task from holding the activity or list in memory.
         */
        public WeakReference<VehicleDetailsActivity> mVehicleDetailsActivity;
        public WeakReference<RecyclerView> mRecyclerView;

        public MyTask(VehicleDetailsActivity activity, RecyclerView recyclerView) {
            mVehicleDetailsActivity = new WeakReference<>(activity);
            mRecyclerView = new WeakReference<>(recyclerView);
        }

        @Override
        public String doInBackground(Void... voids) {
            VehicleDetailsActivity activity = mVehicleDetailsActivity.get();
            RecyclerView activityRecyclerView = mRecyclerView.get();
            // If either one has been collected, nothing is gathered and null is returned. "" marks
            // that work was done, and onPostExecute ignores both.
            if (activity != null && activityRecyclerView != null) {
                activity.addToCacheExposureEvents(activityRecyclerView);
                return "";
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {

        }
    }
}
