/*
 * Shows a car's detail page as a RecyclerView of typed rows that a presenter loads and this
 * activity renders and wires to actions. onCreate finds the views, binds the presenter, builds the
 * adapter and a skeleton row list, then fires the detail and module requests. Presenter callbacks
 * fill the fields that click handlers later read, so most actions need the detail bean. One scroll
 * listener drives tab highlighting, title-bar fading, exposure flags and post-tap alignment.
 * Recommendation rows are reported in batches, and a lazily made video player moves between a
 * normal container (state 0) and a small window (state 2).
 */
package com.selvovel.details.cardetails;
import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.bean.CarAttention;
import com.selvovel.commonmodules.bean.CarParamInfoBean;
import com.selvovel.commonmodules.bean.ChaozhiTextBean;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.PhoneCallNeedParamBean;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.dao.impl.MSeenDAOImpl;
import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.global.CarMarketConstant;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.MarketCommentHelper;
import com.selvovel.commonmodules.global.U2Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.label.RecordLableUtil;
import com.selvovel.commonmodules.listener.LoginListener;
import com.selvovel.commonmodules.manager.FastScrollLinearLayoutManager;
import com.selvovel.commonmodules.receiver.NetWorkChangReceiver;
import com.selvovel.commonmodules.recordconsultation.RecordConsultationUtil;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.share.IShareBoradClickListener;
import com.selvovel.commonmodules.share.ShowShareBoardUtils;
import com.selvovel.commonmodules.utils.ActivityManagerHelper;
import com.selvovel.commonmodules.utils.AlertDialogHelper;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.BitmapBlurHelper;
import com.selvovel.commonmodules.utils.CommonUtils;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.utils.FastClickUtils;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.FingerprintUtils;
import com.selvovel.commonmodules.utils.Hashids;
import com.selvovel.commonmodules.utils.ImageUriUtils;
import com.selvovel.commonmodules.utils.InputUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.PhoneCallUtils;
import com.selvovel.commonmodules.utils.PhoneNumberUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.ShareUtil;
import com.selvovel.commonmodules.utils.SnackbarUtil;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.details.R;
import com.selvovel.details.bean.DetailsPageDataSet;
import com.selvovel.details.bean.ServiceItem;
import com.selvovel.details.cardetails.view.SmartVideoViewGroup;
import com.selvovel.details.cardetails.viewholder.MaintenanceReportFlawViewHolder;
import com.selvovel.details.cardetails.viewholder.PurchaseServiceViewHolder;
import com.selvovel.details.cardetails.viewholder.VehicleArchiveViewHolder;
import com.selvovel.details.cardetails.viewholder.VehicleCarPicViewHolder;
import com.selvovel.details.cardetails.viewholder.VehicleDetailPriceViewHolder;
import com.selvovel.details.cardetails.viewholder.VehiclePicViewHolder;
import com.selvovel.details.cardetails.viewholder.VehicleRecommendViewHolder;
import com.selvovel.details.cardetails.viewholder.VehicleTopPicViewHolder;
import com.selvovel.details.checkreport.CheckReportActivity;
import com.selvovel.u2market.compare.CarSourceCompareActivity;
import com.selvovel.details.footprint.FootprintDialog;
import com.selvovel.details.gallery.usedcargallery.UsedCarGalleryTmpSingleActivity;
import com.selvovel.details.helper.BasicInfoAttachPopup;
import com.selvovel.details.helper.VehicleDetailsController;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.SimpleTarget;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.modules.dependence.LocalVehicleListDAO;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.dependence.bean.U2ShareBean;
import com.selvovel.modules.dependence.bean.VehicleDetailRecommendSingleLineData;
import com.selvovel.modules.dependence.interfaces.MessageCountListener;
import com.selvovel.modules.dependence.interfaces.MessageReceiverListener;
import com.selvovel.modules.dependence.interfaces.VideoResume;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.bean.DetailAdvantage;
import com.selvovel.u2market.bean.DetailModulePicBean;
import com.selvovel.u2market.bean.DetailProtectService;
import com.selvovel.u2market.bean.DetailQa;
import com.selvovel.u2market.bean.MaintenanceReport_info;
import com.selvovel.u2market.bean.VideoFormat;
import com.selvovel.u2market.helper.SoldCarController;
import com.selvovel.u2market.utils.IWannerDiscountUtils;
import com.selvovel.u2market.viewholder.VehicleDetailSimilarRecommendViewHolder;
import com.selvovel.xinplayer.listener.SimpleVideoCallBack;
import com.selvovel.xinplayer.utils.VideoPlayerUtils;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.solrino.event.details.MaintenanceEvent;
import com.solrino.toastlib.XinToast;
import com.solrino.usedcar.videoplaylib.AttachNormalWindow;
import com.solrino.usedcar.videoplaylib.CheckVideoItemBean;
import com.solrino.usedcar.videoplaylib.MakePointInterface;
import com.solrino.usedcar.videoplaylib.PlayRecordGlobal;
import com.solrino.usedcar.videoplaylib.PointDataBean;
import com.solrino.usedcar.videoplaylib.VideoFormatBean;
import com.solrino.usedcar.videoplaylib.XinMuteManager;
import com.solrino.usedcar.videoplaylib.XinVideoPlayer;
import com.umeng.socialize.UMShareAPI;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 车辆详情页
 */
public class VehicleDetailsActivity extends BaseActivity implements AttachNormalWindow, AttachNormalWindow.OnCompleteListener, AttachNormalWindow.OnReloadListener,
        DetailPageContract.View, VideoResume, MessageCountListener, IShareBoradClickListener,
        XinVideoPlayer.MediaControllerActionCallBack,
        VehicleTopPicViewHolder.VrAnimationOnclik, EasyPermissions.PermissionCallbacks, MessageReceiverListener {

    /**
     * Assigned only in showMidToast, which builds a new toast on every call, so this holds
     * whichever toast was shown last, reserve or remove alike.
     */
    public XinToast mShoppingCartToast; // 存入车型清单成功的toast
    /**
     * Shown by detailTabCarChange while the tab strip is gone and hidden by topTitleBg. Its alpha
     * follows the same progress value as the tab strip in setTitleBarShadow.
     */
    public View v_detail_tab_line;//详情页tab的阴影

    /**
     * Created in initStatusManager after findView has set vgContainer and the list.
     * onCarDetailDataOk calls onSuccess on it, so it must exist before the first detail result
     * arrives.
     */
    public StatusViewManager mStatusManager;
    /*车详情数据*/
    public DetailCarViewBean mDetailCarViewBean;
    /**
     * Read by the header click handler to pick the VR picture as the top image.
     */
    public boolean vr = false;
    //单车下架弹窗
    public AlertDialogHelper mHelper;
    /**
     * Captured once in onCreate. initData reads car_id, car_image, from_deeplink, is_recommend and
     * car_cityid through it, while origin, jsParams and isMyCar are read with getIntent() instead.
     */
    public Intent mIntent;
    /**
     * First points at the presenter's list in initCarDetailData, then at the list passed to
     * onCarDetailDataOk. onRecyclerScrollEvent indexes it by adapter position, so it should match
     * what the adapter is showing.
     */
    public List<DetailsPageDataSet> mDataList;
    /**
     * Built in initRecycleView, where every row callback is set before the adapter is attached.
     * Later presenter callbacks replace its data through setData.
     */
    public VehicleDetailsAdapter mAdapter;
    /**
     * 问一问车况所需要的参数
     */
    public String username = "";
    /**
     * Set in onCarDetailDataOk to "1" when the IM user type is 1 and "2" otherwise. It goes into
     * the chat map and the parameter page bean. It stays "" before the detail loads.
     */
    public String userType = "";
    /**
     * The raw is_recommend extra. It may be null and is passed unchanged to every
     * PhoneCallUtils.invokeCall and to the phone parameter bean.
     */
    public String isRecommend;
    /**
     * When true, initData calls setMyCarLly, onCarDetailDataOk leaves rlRoot hidden, and
     * saveHistoryData skips the car.
     */
    public boolean isMycar = false;
    /**
     * Never null after initData, which turns a missing extra into "". onBackPressed compares it
     * with "mini_program".
     */
    public String origin;
    /**
     * Starts null, so the first highlighted tab has no previous tab to reset. It also makes a
     * repeat tap on the current tab a no-op.
     */
    public View mDetailTabPreSelect;//记录上一个tab

    /**
     * Screen x,y of ivFocus, written by the global layout listener. A nonzero pair means layout
     * has happened. That gates the fake icon, the first cart queries and the requery in onResume.
     */
    public int[] imgReserveLocation = new int[2];
    /**
     * Screen x,y of the cart icon. Together with ivloveheight it is the end point of the
     * fly-to-cart animation in onReserveSuccess.
     */
    public int[] imgCarListLocation = new int[2];
    /**
     * Stays null until onCarDetailDataOk builds it from the bean. Intents and requests built
     * before then carry a null phone_param.
     */
    public PhoneCallNeedParamBean mPhoneCallNeedParamBean;
    public int mCallType;// 电销呼叫方式

    /**
     * Only used to post the delayed hide of the attention tip. onDestroy clears its queue so that
     * runnable does not fire afterwards.
     */
    public MyHandler myHandler;

    /**
     * Rebuilt by setShareContent before each share and each chat start. onGetImageMergeUrl writes
     * its image, so setShareContent must already have run when a WeChat share is tapped.
     */
    public U2ShareBean bean;
    /**
     * Set by onGetCarAttentionResult. While it is null, showBottomFocusTip shows nothing when the
     * 15 second mark is reached.
     */
    public CarAttention carAttention;

    /**
     * 维保报告
     */
    public MaintenanceReport_info mMaintenanceReportInfo;
    /**
     * 检测报告的bean
     */
    public CheckReportBean mCheckReportBean;

    /**
     * Null until onPurchaseServiceResult. While null, every service tap asks the presenter for the
     * data instead of opening a dialog, so the user has to tap again.
     */
    public Map<String, ServiceItem> mPurchaseServiceBean;

    public float scaleSizeX;//X轴缩放比例
    public float scaleSizeY;//Y轴缩放比例
    /**
     * Last value the scaleXValue animator wrote through setScaleXValue. getScaleXValue returns it
     * to the animator.
     */
    public int scaleXChangeValue;
    /**
     * Last value the scaleYValue animator wrote through setScaleYValue. getScaleYValue returns it.
     */
    public int scaleYChangeValue;
    /**
     * Label of the tab that initCarDetailData points at row 0. A tap on a tab with this tag is
     * reported as tab=car.
     */
    public String tabTextCar;
    /**
     * Label of the tab that points at the type 7 condition row. A tap on a tab with this tag is
     * reported as tab=condition.
     */
    public String tabTextCarCondition;
    /**
     * A tab tagged with this text is reported as tab=superiority. It is compared after the car,
     * condition and similar labels.
     */
    public String tabTextAdvantage;
    /**
     * A tab tagged with this text is reported as tab=recommend.
     */
    public String tabTextCarSimilar;
    /**
     * Set from MSeenDAOImpl.getInstance in onCreate. saveHistoryData adds the car id to it after
     * the detail loads.
     */
    public LocalVehicleListDAO mSeenDAOImpl;
    /**
     * The More popup. A new one replaces it on each showMorePopupWindow call, and the compare and
     * IM branches of onClick dismiss it when it is showing.
     */
    public PopupWindow popupWindow;

    /**
     * Picture modules from onPictureOk. They are passed to the gallery and the check report.
     * Before that result this is null and so is the extra.
     */
    public ArrayList<DetailModulePicBean> mDetailModuleList;
    /**
     * Reset in onResume. onPause reports whole seconds since then in the quit event. For example,
     * 65400 ms gives time=65.
     */
    public long detailBrowseTime;
    /**
     * Cleared when the intent has from_deeplink. initCarDetailData then sets the cached bean's
     * cache flag to 1 instead of 0.
     */
    public boolean isFromNative = true;

    /**
     * 加入车型清单车辆数量
     */
    public TextView tvCarListNum;
    /**
     * Cart icon. Its screen position and height set the animation target, and setTitleBarShadow
     * and topTitleBg swap its image and alpha with the other title icons.
     */
    public ImageView ivCarList;
    /**
     * Cart count as text, from the server or from local add and remove arithmetic. Every parse
     * treats non-digit text as 0. Being volatile, a write is seen by later reads on any thread.
     */
    public volatile String mShoppingCartNum;
    /**
     * Decides whether the reserve button adds or removes. onIsCarAdded, onReserveSuccess and
     * onRemoveShoppingCartSuccess set it.
     */
    public boolean isCarAdded = false;

    /**
     * video播放需要的view
     */
    public XinVideoPlayer mVideoView;
    /**
     * 视频封面
     */
    public Bitmap mVideoBitmap;
    /**
     * Suffix appended to the maintenance report's wap URL in requestPriceByModel. chooseTab sets
     * it, and every onResume resets it to "".
     */
    public String url = "";
    /**
     * Container that StatusViewManager places its status views in.
     */
    public FrameLayout vgContainer;
    /**
     * Small-window frame. attachToSmallWindow gives it the player and shows it.
     * smallToNormalScreen hides it when the player goes back.
     */
    public SmartVideoViewGroup flCheckVideoSmall;
    //第一屏的最后一个位置
    public int firstScreenLastView = 0;//第一屏的最后一个控件
    /**
     * Makes the view event and the ask-price event in onCarDetailDataOk fire once per activity
     * instance, however often the detail reloads.
     */
    public boolean hasMakePoint = false;
    /**
     * True only while this activity has paused the video itself. resumeVideoView acts only then,
     * so a video the user paused stays paused.
     */
    public boolean isActivePause = false;

    /**
     * Container that holds the player at normal size. smallToNormalScreen adds the player back
     * here, so attatchToNormalWindow must have set it first.
     */
    public ViewGroup normalView;
    /**
     * Bottom focus area. It is hidden for status "-1" and its clickability follows
     * setViewsClickable.
     */
    public ViewGroup rlFocus;

    /**
     * Middle bottom button. initABCDTest shows it with the condition consult text only when
     * is_show_ask_price is "1".
     */
    public ViewGroup rlCenter;
    /**
     * Text of the middle bottom button, set in initABCDTest.
     */
    public TextView tvCenter;

    public int mStartType = 1;
    /**
     * Time the last loading_start event was sent. The loading_end event reports it as ts1.
     */
    public long mLoadingStartMilli = 0L;

    /**
     * Exposure flags like this one are set once per instance by onRecyclerScrollEvent when a row
     * of the matching type is the last visible row. This one marks type 26.
     */
    public boolean ISPICLISTSS = false;
    /**
     * Set when a type 17 row is the last visible one.
     */
    public boolean ISSIMILARSS = false;
    /**
     * Set when a type 19 or type 21 row is the last visible one.
     */
    public boolean CAR_HISTORY_SS = false;
    /**
     * Set when a type 4 row is the last visible one.
     */
    public boolean CAR_ARCHIVE_SS = false;
    /**
     * Set when a type 33 row is the last visible one.
     */
    public boolean ISADVANTAGE = false;
    /**
     * Set under the same type 19 or 21 test as CAR_HISTORY_SS, so the two change together.
     */
    public boolean isSSExamine_report = false;
    /**
     * Set when a type 7 row is the last visible one, inside a try block.
     */
    public boolean isCarconditionCnsultExpo = false;
    //在线购车流程曝光
    public boolean ISONLINESHOPPINGSS = false;

    /**
     * Set by moveToPosition when the target is below the visible range. The next onScrolled aligns
     * the target under the headers and clears it.
     */
    public boolean move = false;

    /**
     * Set when the target is above the visible range. The next onScrolled shifts the list down by
     * the two header heights and clears it.
     */
    public boolean moveNormal = false;

    /**
     * Set by the player's startButtonPressed callback, and no method in this class clears it. It
     * lets attachToSmallWindow move a player that is in state 3 but not yet playing.
     */
    public boolean isCenterStartButtonPressed = false;

    /**
     * The same object as this. It is kept as a BaseActivity reference for requestCarDetail.
     */
    public BaseActivity mActivity;
    /**
     * Set through setPresenter. All data requests and the reserve, remove, praise and image merge
     * actions go through it.
     */
    public DetailPageContract.Presenter mPresenter;
    public String mCarId;//车辆id
    /**
     * The car_image extra. It is preferred over the bean's picture for the compare screen, and it
     * is copied into the type 0 and type 7 rows.
     */
    public String mCarImage;
    /**
     * JSON of a bean built from the jsParams search result. initCarDetailData parses it back so
     * the page has something to show before the server answers.
     */
    public String mCarDetailStr;
    /**
     * Built in onCarDetailDataOk as imItemUrl/<hashed city id>/che<carid>.html. It is "" until
     * then. It goes into chat messages and the parameter page.
     */
    public String IMURL = "";
    /**
     * Latest unread count from onMessageCountReceived. Only a positive value shows the More badge
     * and the dot in the More popup.
     */
    public int vChatNumCount = 0;
    /**
     * The car_cityid extra. It is sent with every car detail request, including the one from the
     * reload button.
     */
    public String car_cityid = "";
    /**
     * Written only by onRecyclerScrollForTitleBar, which stores item 0's screen Y here before
     * calling setTitleBarShadow.
     */
    public int top;
    //用来辅助标题栏的背景变换
    public int transparency = 0;
    /**
     * Height of the cart icon. It is added to the Y target, so the fake icon ends one icon height
     * below the cart icon's top.
     */
    public int ivloveheight = 0;
    /**
     * Filters quick repeat taps on view 2131298426 in onClick.
     */
    public FastClickUtils mClickUtils = new FastClickUtils();

    // Weak reference so the handler does not keep the activity alive
    public static class MyHandler extends Handler {

        /**
         * Read on every message. A collected activity makes the message a no-op.
         */
        public WeakReference<VehicleDetailsActivity> mVehicleDetailsActivity;

        public MyHandler(VehicleDetailsActivity vehicleDetailsActivity) {
            mVehicleDetailsActivity = new WeakReference<VehicleDetailsActivity>(vehicleDetailsActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            VehicleDetailsActivity vehicleDetailsActivity = mVehicleDetailsActivity.get();
            if (vehicleDetailsActivity == null) {
                return;
            }

            // Codes 0 and 1 and all others reach empty branches. The handler's work is done by the
            // runnables posted to it.
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Top bar. Its height plus the tab strip's height is the offset subtracted in every tab
     * alignment and in the tab selection test.
     */
    public RelativeLayout rlRelLayTopSearchBar;

    /**
     * Read from is_detail_recommend. When true, a recommendation tap replaces this page, and the
     * view event leaves out the from segment.
     */
    public boolean isVehicleRecommend = false;// 是否是车辆推荐车


    /**
     * Holds the attention tip. showBottomFocusTip shows and positions it, then hides it after 10
     * seconds.
     */
    public RelativeLayout rl_online_consult_tips_container;
    public TextView tv_online_consult_tips;

    /**
     * Seconds counted by pageShowTimeRunnable. It is reset to 0 on every resume and pause, so the
     * 15 second tip needs 15 unbroken seconds in the foreground.
     */
    public int pageShowTime = 0;
    /**
     * 页面计时器
     */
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
                // Reached only on the fifteenth tick since the last resume, because onPause zeroes
                // the counter and removes the pending tick.
                showBottomFocusTip();
                pageShowTimeHandler.removeCallbacks(this);
            } else {
                // Each repost is one second later, so the fifteenth run lands about 15 seconds
                // after resume.
                pageShowTimeHandler.postDelayed(this, 1000L);
            }
        }
    };

    /**
     * Lines waiting to be reported. They are flushed at 20 entries, by the 10 second timer and on
     * pause, and cleared before each send.
     */
    public List<VehicleDetailRecommendSingleLineData> mCacheExposureEvents = new ArrayList<>();
    /**
     * Lines that were visible on the previous collection pass. They are used to skip items already
     * counted while they stay on screen.
     */
    public List<VehicleDetailRecommendSingleLineData> mTempExposureEvents = new ArrayList<>();
    /**
     * Runs cacheExposureEventsRunnable 10 seconds after resume and after each scroll stop. onPause
     * removes the pending run.
     */
    public Handler cacheExposureEventsHandler = new Handler();
    public Runnable cacheExposureEventsRunnable = new Runnable() {
        @Override
        public void run() {
            // Sends whatever is cached, even fewer than the 20 lines that trigger a send on their
            // own.
            sendExposureEvents();
        }
    };

    public ImageView ivShare;
    public ImageView ivFocus;//收藏单车按钮的ImageView
    /**
     * Copy of the focus icon used for the fly-to-cart animation. It is null after the animation
     * removes it, and addImageReserveFake builds it again.
     */
    public ImageView imgFocusFake;
    /**
     * Overlay for the VR entry animation. rotateAnimation and the scale setters act on it, and the
     * adapter receives it at construction.
     */
    public ImageView iv_default_vr;

    /**
     * Title bar that is shown with dark status text when offline or when loading fails, and hidden
     * again when the reload button is tapped.
     */
    public RelativeLayout rl_detail_titlebar;
    /**
     * Tab strip. Its alpha follows the title bar fade, and its height is part of every alignment
     * offset.
     */
    public LinearLayout ll_detail_tab;
    /**
     * Bottom action bar. It is INVISIBLE while loading and VISIBLE once the detail arrives.
     */
    public LinearLayout llVehicleDetailBottom;
    /**
     * Attached to the status layout in findView, before the no-network texts are set.
     */
    public RelativeLayout tv_detail_rl_status_page;
    /**
     * Back button on the empty page, handled through onClick.
     */
    public ImageButton ib_detail_empty_back;

    /**
     * Unread badge on the More icon. Both onMessageCountReceived and onCarDetailDataOk set its
     * visibility.
     */
    public View tv_detail_top_more_num;
    //给需要埋点的view一个排序，方便滑动时的数据埋点，只能Integer类型
    public ArrayList<Integer> mDetailTabIndex = new ArrayList<>();
    /**
     * Kept in step with mDetailTabIndex: entry i here is the tab view for the adapter position at
     * entry i there, so both lists must be added to and cleared together.
     */
    public ArrayList<View> mDetailTabViews = new ArrayList<>();
    /**
     * -1 means no tab target is pending.
     */
    public int mDetailTabScrollPosition = -1;
    /**
     * Label under the focus icon. Its colour shows whether the car is in the cart, and it shows
     * the detail_consult_like text when that is configured.
     */
    public TextView iv_detail_bottom_carticon_name;
    /**
     * Parent of the player while it is in the small window.
     */
    public RelativeLayout rlSmallVideoView;
    public LinearLayout llSecond;//底部加入清单，咨询车主的layout

    /**
     * Holds the bottom controls and is the parent of the fake focus icon. Its global layout
     * listener finds the icon positions.
     */
    public RelativeLayout rlRoot;
    /**
     * Root layout. It is the anchor for the IM message snackbar and the parent the page-up and
     * phone consult buttons are looked up in.
     */
    public RelativeLayout rootView;
    /**
     * Fades opposite to v_shadow in setTitleBarShadow, going from 1 at the top of the page to 0
     * once the header is gone.
     */
    public View v_shadow_bg;
    /**
     * Back button. It swaps between two icon sets with the title bar fade, like the share, cart
     * and More icons.
     */
    public ImageButton iBtnBack;
    /**
     * Shows brand and series once the detail loads. Its text is then copied into the type 0 rows.
     */
    public TextView tvTitle;
    /**
     * Its alpha being exactly 1.0 turns the top picture's panorama status off in
     * setTitleBarShadow.
     */
    public View v_shadow;
    /**
     * More icon. The unread badge shows only while this icon is visible.
     */
    public ImageView ivMore;

    /**
     * Online consult button. onCarDetailDataOk shows it unless is_show_online_chat is "0".
     */
    public TextView tv_include_bottom_right;
    /**
     * Phone button. It shows only when switch_show_400 is "1", and its text decides the call type
     * in bottomPhone.
     */
    public TextView tv_include_bottom_left;
    /**
     * Pull-to-refresh wrapper. getRefreshableView returns the RecyclerView used for scrolling,
     * alignment and exposures.
     */
    public PullToRefreshRecyclerView detailsRecycleView;

    /**
     * Keeps the price analysis exposure to one per activity instance.
     */
    public boolean isPriceAnalyzeExpo = false;
    /**
     * Free call dialog. onClick dismisses it after a valid number has been submitted.
     */
    public BaseDialog dialog;
    /**
     * Usable screen height set in onCreate. It is the divisor in setScaleXValue and part of the
     * scaleXValue animator's end value, and it feeds scaleSizeY.
     */
    public int mScreenHeight;
    /**
     * Number field. onClick reads it to validate, and callFreePhone and its success callback read
     * it again.
     */
    public EditText etFreePhone;
    /**
     * Dismissed by the close tap and by any configuration change.
     */
    public BaseDialog mCarHintDialog;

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
            // Tabs are updated first, then exposure flags and first-screen tracking, then the
            // title bar. The bottom check further down can override the tab chosen here.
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
                // The last entry in mDetailTabViews is the tab added last, so with the car and
                // condition tabs only, this selects the condition tab.
                detailTabCarChange(mDetailTabViews.get(mDetailTabViews.size() - 1));
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 停止滚动后重新计时上报曝光，并收集当前可见项
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Any pending report is removed before reposting, so at most one 10-second upload
                // is queued and it restarts on each stop.
                cacheExposureEventsHandler.removeCallbacks(cacheExposureEventsRunnable);
                cacheExposureEventsHandler.postDelayed(cacheExposureEventsRunnable, 10000L);
                // The visible items are collected on every stop, on the main thread.
                addToCacheExposureEvents(recyclerView);
            }
        }
    };
    public PullToRefreshBase.OnRefreshListener2<RecyclerView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            // The refresh is ended at once, so pulling down never reloads the page. It only opens
            // the footprint dialog.
            detailsRecycleView.onRefreshComplete();
            // Built from mCarId alone, so the footprint dialog can open before the detail bean has
            // loaded. Only the event below needs the bean.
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
                // mDetailCarViewBean is read here without a check, so it must be loaded before a
                // flaw picture can be tapped.
                intent.putExtra("is_jinrong_tehui", "1".equals(mDetailCarViewBean.getIs_jr_th()));
                intent.putExtra("click_item_type", Integer.parseInt(clickItemType));
                intent.putExtra("click_item", Integer.parseInt(clickItem));
                if (mCheckReportBean != null && mCheckReportBean.getKey_video() != null) {
                    intent.putExtra("video_thumb", mCheckReportBean.getKey_video().getVideo_img());
                    intent.putExtra("video_key", U2Gson.getInstance().toJson(mCheckReportBean.getKey_video()));
                    intent.putExtra("video_title", mCheckReportBean.getIs_open_video_title());
                    // Start and end times are passed only when video_times holds an entry for
                    // videoCode and both are positive.
                    if (mCheckReportBean.getVideo_times() != null
                            && mCheckReportBean.getVideo_times().get(videoCode) != null
                            && mCheckReportBean.getVideo_times().get(videoCode).getTime() > 0L
                            && mCheckReportBean.getVideo_times().get(videoCode).getEnd_time() > 0L) {
                        intent.putExtra("start_time", mCheckReportBean.getVideo_times().get(videoCode).getTime());
                        intent.putExtra("end_time", mCheckReportBean.getVideo_times().get(videoCode).getEnd_time());
                    }
                }
                // The gallery title is brand and series with one space between.
                intent.putExtra("pic_list_title",
                        mDetailCarViewBean.getBrandname() + " " + mDetailCarViewBean.getSerialname());
                if (view instanceof ImageView) {
                    // The tapped image's drawable is handed to the gallery through a static global
                    // field rather than the intent.
                    U2Global.userGalleryDrawable = ((ImageView) view).getDrawable();
                }
                // Null when onPictureOk has not yet delivered the picture modules.
                intent.putExtra("pic_list", mDetailModuleList);
                // Flaw data is sent only when the report is flagged "1" and report data has
                // loaded.
                if ("1".equals(mDetailCarViewBean.getIs_show_report()) && mCheckReportBean != null) {
                    intent.putExtra("flaw_bean", U2Gson.getInstance().toJson(mCheckReportBean.getKey_flaws()));
                }
                intent.putExtra("detail_car_view", U2Gson.getInstance().toJson(mDetailCarViewBean));
                // Uses the BaseActivity overload that takes two extra int arguments, both 0 here.
                startActivity(intent, 0, 0);
            }
        }

        @Override
        public void scrollRecycleView() {
            // Pulls the flaw row, view type 20, to just under the headers with a 135dp offset.
            updateRecycleViewScroll(detailsRecycleView.getRefreshableView());
        }
    };
    public MaintenanceReportFlawViewHolder.onClickToReportListener mOnClickToReportListener = new MaintenanceReportFlawViewHolder.onClickToReportListener() {
        @Override
        public void onGoReport(int flawTypeId) {
            Intent intent = new Intent(getThis(), CheckReportActivity.class);
            // Null before the detail has loaded, in which case the report receives no phone
            // parameters.
            intent.putExtra("phone_param", mPhoneCallNeedParamBean);
            intent.putExtra("car_check_flawitem", true);
            if (mCheckReportBean != null && mCheckReportBean.getKey_video() != null
                    && !TextUtils.isEmpty(mCheckReportBean.getKey_video().getVideo_img())) {
                intent.putExtra("video_thumb", mCheckReportBean.getKey_video().getVideo_img());
            }
            // The tapped flaw type goes to the report as car_typeflaw_id.
            intent.putExtra("car_typeflaw_id", flawTypeId);
            intent.putExtra("is_jinrong_tehui", "1".equals(mDetailCarViewBean.getIs_jr_th()));
            // The video bitmap reaches the report page through a static global field, since it is
            // not put in the intent.
            CommonGlobal.mCheckReportTopPicture = mVideoBitmap;
            PhoneCallUtils.constructToAskPriceIntent(intent, mDetailCarViewBean);
            // Request 8001 comes back to onActivityResult, which refreshes the player's mute state
            // on RESULT_OK.
            startActivityForResult(intent, 8001);
            SSEventUtils.sendGetOnEventUxinUrl("w",
                    "examine_report_page#carid=" + mDetailCarViewBean.getCarid(), "u2_45");
        }
    };
    /**
     * The interface needs no methods to be implemented here, so this instance only satisfies the
     * adapter's setter.
     */
    public VehicleCarPicViewHolder.VehicleCarPicOnClick mVehicleCarPicOnClick = new VehicleCarPicViewHolder.VehicleCarPicOnClick() {
    };
    /**
     * Same as above: an empty implementation handed to the adapter.
     */
    public VehiclePicViewHolder.VehiclePicOnClickListener mVehiclePicOnClick = new VehiclePicViewHolder.VehiclePicOnClickListener() {
    };
    public VehicleDetailSimilarRecommendViewHolder.OnRecommendItemClickListener mOnRecommendItemClickListener = new VehicleDetailSimilarRecommendViewHolder.OnRecommendItemClickListener() {
        @Override
        public void onClick(Intent intent, int position) {
            // Reuses the holder's intent but points it at this class, so a recommended car opens
            // another detail page.
            intent.setClassName(getThis(), VehicleDetailsActivity.class.getName());
            // The new page reads this flag into isVehicleRecommend. That flag makes its own
            // recommendation taps replace it.
            intent.putExtra("is_detail_recommend", true);
            // When already opened from a recommendation, the new detail page replaces this one.
            // Otherwise it is stacked on top.
            if (isVehicleRecommend) {
                startActivityForResult(intent, 11, 0, 0);
                finish();
            } else {
                // Request code 11 makes onActivityResult publish this page's video bitmap again as
                // the report top picture when the user returns.
                startActivityForResult(intent, 11);
            }
        }
    };
    public VehicleDetailPriceViewHolder.SupportCallback mSupportCallback = new VehicleDetailPriceViewHolder.SupportCallback() {
        @Override
        public void onClick(String info, String icon) {
            // info is used as the service id looked up in mPurchaseServiceBean.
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
            // The same raw pair of transition resources is passed on every router start in this
            // class.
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
            // The subsidy event follows every subsidy tap, whether it opened a web page or a
            // dialog.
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
            // button=9 in the event goes with chat origin "9". That origin makes the chat
            // auto-send the configured welfare message.
            SSEventUtils.sendGetOnEventUxinUrl("c",
                    "im#carid=" + mDetailCarViewBean.getCarid() + "/button=9", "u2_4");
            toChatActivity(IMURL, "9");
        }
    };
    //质量评级监听
    public VehicleDetailPriceViewHolder.QualityRatingCallback mQualityRatingCallback = new VehicleDetailPriceViewHolder.QualityRatingCallback() {
        @Override
        public void onClick(String gotoUrl) {
            DefaultUriRequest request = new DefaultUriRequest(Utils.getApp().getApplicationContext(),
                    XRouterConstant.getUri("webView", "/webView"));
            request.putExtra("webview_goto_url", gotoUrl);
            // The quality page receives the full bean as JSON plus the phone parameters. Those
            // parameters are null before the detail loads.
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
            // text must be non-null. Its id goes to the server and its text to the event.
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
            // Origin "7" gives the car service trace title and the car_consultant custom message.
            toChatActivity(IMURL, "7");
        }

        @Override
        public void onNationalPurchase(String serviceKey, String icon) {
            // Service data is shown from the cached map when present. Otherwise it is requested
            // from the presenter first.
            if (mPurchaseServiceBean != null) {
                PurchaseServiceDialog serviceDialog = new PurchaseServiceDialog(VehicleDetailsActivity.this,
                        VehicleDetailsActivity.this, mCarId);
                // A key missing from the map yields null data for the dialog.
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
                // The result arrives in onPurchaseServiceResult, and nothing is shown for this
                // tap.
                mPresenter.requestPurchaseService(VehicleDetailsActivity.this, mCarId, mDetailCarViewBean);
            }
        }
    };
    //    车档案跳转
    public VehicleArchiveViewHolder.VehicleArchiveAreaClickInterface onColorAreaClickListener = new VehicleArchiveViewHolder.VehicleArchiveAreaClickInterface() {
        @Override
        public void onBasicInfoJump(String jumpUrl) {
            // Opens the maintenance report after login through toUrl, with whatever suffix url
            // holds.
            toUrl();
        }

        @Override
        public void onVehicleAreaClick(View view, String content) {
            XPopup.Builder builder = new XPopup.Builder(VehicleDetailsActivity.this);
            // The popup is destroyed when dismissed, so each tap builds a new one.
            builder.isDestroyOnDismiss(true);
            // Anchored to the tapped colour area, with no dimmed background.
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
            // Branches on the tapped view's id. Each branch either checks the bean for null or
            // reads it directly.
            int id = view.getId();
            if (id == 2131298425) {
                if (mDetailCarViewBean == null) {
                    return;
                }
                // Gathers the fields the parameter configuration page needs from the bean and the
                // page state.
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
                // "1" when an IM skill group queue name exists, else "0". The chat map uses the
                // same rule for to_skill.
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
                // A request code of -1 starts the page without waiting for a result.
                request.activityRequestCode(-1);
                request.putExtra("car_detail", paramInfoBean);
                request.putExtra("prev_class_name", getClass().getSimpleName());
                request.overridePendingTransition(2130771982, 2130772018);
                request.start();
            } else if (id == 2131299267) {
                // Sold cars return before anything else. The null check on the bean follows.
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
                // The plan page loads the bean's finanal_url.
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
                    // Call type 13 is used on both call paths of this branch.
                    PhoneCallUtils.invokeCall(13, mDetailCarViewBean, getThis(), isRecommend);
                    return;
                }
                // Cars that isBaiCheng accepts go to chat with origin "6", which sets no trace
                // title. All others get a type 13 call.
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
                    // A price analysis URL is needed to open the page.
                    if (mDetailCarViewBean == null || mDetailCarViewBean.getPrice_analysis_url() == null) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("webview_goto_url",
                            URLUtils.contactFromApp(mDetailCarViewBean.getPrice_analysis_url()));
                    intent.putExtra("car_detail", U2Gson.getInstance().toJson(mDetailCarViewBean));
                    intent.putExtra("phone_param", mPhoneCallNeedParamBean);
                    intent.putExtra("serie_name", mDetailCarViewBean.getSerialname());
                    // model_name is filled with the brand name, not the model name.
                    intent.putExtra("model_name", mDetailCarViewBean.getBrandname());
                    // isLocalTakeLook reads the bean, which is non-null at this point.
                    intent.putExtra("is_local_take_look", isLocalTakeLook());
                    intent.putExtra("is_zg_car", mDetailCarViewBean.getIs_zg_car());
                    intent.putExtra("is_jinrong_tehui", "1".equals(mDetailCarViewBean.getIs_jr_th()));
                    intent.putExtra("im_is_ext",
                            !TextUtils.isEmpty(mDetailCarViewBean.getIm_is_ext_queuename()) ? "1" : "0");
                    // true only for status "-1".
                    intent.putExtra("is_yishou", "-1".equals(mDetailCarViewBean.getStatus()));
                    intent.putExtra("webview_tv_title", mDetailCarViewBean.getCarname());
                    PhoneCallUtils.constructToAskPriceIntent(intent, mDetailCarViewBean);
                    // Starts the price analysis route with this intent's extras.
                    XRouterUtil util = XRouterUtil.factory(VehicleDetailsActivity.this,
                            XRouterConstant.getUri("priceanalysis", "/priceanalysis"), intent);
                    util.overridePendingTransition(2130771982, 2130772018);
                    util.start();
                    SSEventUtils.sendGetOnEventUxinUrl("c",
                            "superiority_analysis#carid=" + mDetailCarViewBean.getCarid(), getPid());
                } else if (id == 2131297736) {
                    SSEventUtils.sendGetOnEventUxinUrl("c",
                            "two_maintenance_record#carid=" + mCarId, getPid());
                    // The maintenance record goes through login before the report opens.
                    toUrl();
                } else if (id == 2131299506) {
                    bottomOnlineShoppingChat();
                    // Adds an online consult record after the chat has been started.
                    RecordConsultationUtil.requestAddRecord(mDetailCarViewBean.getCarid(),
                            RecordConsultationUtil.ZAIXIANZIXUN);
                }
            } else {
                // Every report launch needs the car bean, so a null bean does nothing.
                if (mDetailCarViewBean == null) {
                    return;
                }
                Intent intent = new Intent(getThis(), CheckReportActivity.class);
                // The report page reads its top picture from CommonGlobal, so the latest video
                // cover is published here before the launch.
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
                // Same request code 8001 as the flaw report path, so the result is handled in the
                // same way.
                startActivityForResult(intent, 8001);
                // A page-view event under the report's pid and a click event under this page's pid
                // are both sent.
                SSEventUtils.sendGetOnEventUxinUrl("w",
                        "examine_report_page#carid=" + mDetailCarViewBean.getCarid(), "u2_45");
                SSEventUtils.sendGetOnEventUxinUrl("c",
                        "examine_report_detail#carid=" + mDetailCarViewBean.getCarid(), getPid());
            }
        }
    };
    /**
     * Shown once the first visible item reaches firstScreenLastView. It is hidden for status "-1".
     */
    public Button pageUpButton = null;
    /**
     * Hidden by initABCDTest once the detail has loaded.
     */
    public Button viewPhoneConsult = null;

    /**
     * Reset to false at each WeChat share tap.
     */
    public boolean isRequestImageMergeFinsh = false;
    /**
     * Formats to four decimals, for example 0.5 becomes "0.5000".
     */
    public DecimalFormat df = new DecimalFormat("0.0000");
    /**
     * Stays null until assigned.
     */
    public HashMap<Integer, Boolean> scrollDeepTypeArray = null;
    /**
     * Registered with the global receiver in onCreate and removed in onDestroy.
     */
    public NetWorkChangReceiver.INetWorkChangListener mNetWorkChangListener = new NetWorkChangReceiver.INetWorkChangListener() {
        @Override
        public void isAvailable() {
            // When the network comes back, the page reloads only if the presenter reports that its
            // data is still incomplete.
            if (mPresenter != null && !mPresenter.checkDataComplete()) {
                // doRequest repeats only the module requests. The car detail itself is not
                // requested again here.
                doRequest();
            }
        }
    };

    /**
     * Receives play and pause positions in milliseconds from the player's startPlay and pausePlay
     * callbacks.
     */
    public interface OnVideoPlayListener {
        /**
         * Called with the position at which playback begins.
         */
        void onPlay(long currentTimeStamp);

        /**
         * Called with the position at which playback stopped.
         */
        void onPause(long currentTimeStamp);
    }

    /**
     * Null unless setOnVideoPlayListener is called. Both player callbacks check for it first.
     */
    public OnVideoPlayListener mOnVideoPlayListener;


    {
        // This runs on each construction of the activity. The created instance is not kept.
        new IWannerDiscountUtils();
    }

    /*
     * 在后台线程收集列表的曝光事件
     */
    public static class MyTask extends AsyncTask<Void, Void, String> {
        /**
         * Weak references keep a finished task from holding the activity or list in memory.
         */
        public WeakReference<VehicleDetailsActivity> mVehicleDetailsActivity;
        /**
         * Paired with the activity reference. Both must still be live for the task to do anything.
         */
        public WeakReference<RecyclerView> mRecyclerView;

        /**
         * Only weak references are taken here. The work happens when the task is executed.
         */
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
        public void onPostExecute(String result) {

        }
    }

    @Override
    public void onClick(View v) {
        // One handler for every view that registered this activity as its listener. Ids missing
        // from the switch do nothing.
        switch (v.getId()) {
            case 2131297212:
            case 2131297213:
                // Marks the back as coming from one of these two buttons before onBackPressed
                // runs.
                isTopBarBack = true;
                onBackPressed();
                break;
            case R.id.tv_include_bottom_right: // 在线咨询
                bottomOnlineChat();
                // mDetailCarViewBean must be loaded. The button is unclickable until then.
                RecordConsultationUtil.requestAddRecord(mDetailCarViewBean.getCarid(), RecordConsultationUtil
                        .ZAIXIANZIXUN);
                break;
            case R.id.include_bottom_tv_left:
                // The left button is passed so bottomPhone can pick the call type from its text.
                bottomPhone(tv_include_bottom_left);
                break;
            case 2131298427:
                // The same button switches between reserve and remove based on isCarAdded. The
                // collect event is sent only on reserve, and includes dealerid when dealer data is
                // present.
                if (isCarAdded) {
                    // The presenter answers through onRemoveShoppingCartSuccess.
                    mPresenter.requestRemoveShoppingCart(mCarId);
                } else {
                    // The presenter answers through onReserveSuccess, which updates the count and
                    // plays the animation.
                    mPresenter.requestReserve(mCarId);
                    if (mDetailCarViewBean.getDealer_data() != null) {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "collect_detail#carid=" + mDetailCarViewBean
                                .getCarid() + "/dealerid=" + mDetailCarViewBean.getDealer_data().getDealerid(),
                                getPid());
                    } else {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "collect_detail#carid=" + mDetailCarViewBean
                                .getCarid(), getPid());
                    }
                }
                break;
            case R.id.tv_car_compare:// 车源对比
                if (popupWindow != null && popupWindow.isShowing())
                    popupWindow.dismiss();

                // The compare screen opens for any status. Only its extras depend on the status.
                Intent intent = new Intent(this, CarSourceCompareActivity.class);
                // Car details go into the compare screen only for status "1". The cached image
                // mCarImage is preferred over the bean's picture.
                if (mDetailCarViewBean != null && "1".equals(mDetailCarViewBean.getStatus())) {
                    intent.putExtra("carid", mDetailCarViewBean.getCarid());
                    intent.putExtra("CarSerialname", mDetailCarViewBean.getBrandname() + " " + mDetailCarViewBean
                            .getSerialname());
                    intent.putExtra("CarModename", mDetailCarViewBean.getModename());
                    if (!TextUtils.isEmpty(mCarImage)) {
                        intent.putExtra("CarDetailImg", mCarImage);
                    } else {
                        if (mDetailCarViewBean.getPic() != null) {
                            if (mDetailCarViewBean.getPic() != null) {
                                intent.putExtra("CarDetailImg", mDetailCarViewBean.getPic().getPic_src());
                            }
                        }
                    }
                }
                intent.putExtra("add_compare_from", "add_compare_from_compare");
                startActivity(intent);
                SSEventUtils.sendGetOnEventUxinUrl("c", "compare_car#carid=" + mDetailCarViewBean.getCarid(), getPid());
                break;
            case R.id.tv_car_im:// IM聊天入口
                if (popupWindow != null && popupWindow.isShowing())
                    popupWindow.dismiss();
                SSEventUtils.sendGetOnEventUxinUrl("c", "im_list_detail#carid=" + mDetailCarViewBean
                        .getCarid(), getPid());
                // Opens the message center through the router with a slide-in transition.
                XRouterUtil intentGo = XRouterUtil.factory(getThis(), XRouterConstant.getUri("messageCenter",
                        "/messageCenter"));
                intentGo.overridePendingTransition(R.anim.push_right_in, R.anim.push_no_move);
                intentGo.start();
                break;
            case R.id.ll_call_deng: {// 免费电话入口
                // The video pauses before validation, so it stays paused even when the number is
                // rejected.
                pauseVideoView();
                // A number starting with "1" is checked as a mobile number, anything else as a
                // fixed-line number, and each failure shows its own message. The second check
                // below accepts either form before the call is placed and the number is saved.
                String number = etFreePhone.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    XinToast.makeText(getThis(), "请输入电话号码", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (number.startsWith("1")) {
                        if (!CommonUtils.isMobileNO(number)) {
                            XinToast.makeText(getThis(), "请输入正确的电话号码", Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        }
                    } else {
                        if (!PhoneNumberUtils.isFixedPhoneNumber(number)) {
                            XinToast.makeText(getThis(), "请输入正确的固定电话号码", Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        }
                    }
                }
                // The keyboard is hidden only after the number passes the first checks.
                InputUtils.hideSoftInput(getThis(), etFreePhone);
                if (CommonUtils.isMobileNO(number) || PhoneNumberUtils.isFixedPhoneNumber(number)) {
                    // callFreePhone reads the field again, so the number sent is the one just
                    // checked.
                    callFreePhone();
                    SPUtils.setPhoneNumber(number);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else {
                    XinToast.makeText(getThis(), "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.tv_hint_close:
                if (mCarHintDialog != null && mCarHintDialog.isShowing()) {
                    mCarHintDialog.dismiss();
                }
                break;
            case R.id.iv_more:// 更多
                showMorePopupWindow();
                break;
            case 2131296574:
                // Call type 5, the same type a plain phone button uses.
                phoneConsult(5);
                break;
            case R.id.iv_share: {// 分享
                // Sharing needs the loaded car bean to build its content, so the tap is ignored
                // until it exists.
                if (mDetailCarViewBean == null) {
                    return;
                }
                SSEventUtils.sendGetOnEventUxinUrl("c", "share_car#carid=" + mDetailCarViewBean.getCarid(), getPid());
                // Rebuilds bean from the loaded detail before the board reads it.
                setShareContent();
                pauseVideoView();
                ShowShareBoardUtils.setShareBoradClickListener(VehicleDetailsActivity.this);
                ShowShareBoardUtils.showShareCutomBoard(layout, getThis(), bean, VehicleDetailsActivity.this);

                break;
            }
            case R.id.iv_small_screen_close:// 小屏窗口关闭
                // Pauses before moving back, so the player returns to the normal view paused.
                mVideoView.pause();
                smallToNormalScreen();
                SSEventUtils.sendGetOnEventUxinUrl("c", "close_small_screen#carid=" + mDetailCarViewBean.getCarid(),
                        getPid());
                break;
            case R.id.tv_card_seecar_list_iv: {//看车单点击
                SSEventUtils.sendGetOnEventUxinUrl("c", "see_list_detail#carid=" + mDetailCarViewBean
                        .getCarid(), getPid());
                DefaultUriRequest xinRequest = new DefaultUriRequest(this, XRouterConstant.getUri("mineConsult",
                        "/mineConsult"));
                // Request code -1 starts the consult page without waiting for a result.
                xinRequest.activityRequestCode(-1);
                xinRequest.putExtra(String.valueOf("seecarlistorigin"), String.valueOf("seecarlistorigin_vehicle"));
                xinRequest.putExtra("prev_class_name", VehicleDetailsActivity.class.getSimpleName());
                xinRequest.overridePendingTransition(R.anim.push_right_in, R.anim.push_no_move);
                xinRequest.start();
                break;
            }
            case 2131298426:
                // Ignores rapid repeat taps so that only one consultation record is added and one
                // chat is opened.
                if (mClickUtils.isFastDoubleClick()) {
                    return;
                }
                RecordConsultationUtil.requestAddRecord(mDetailCarViewBean.getCarid(), RecordConsultationUtil
                        .WOYAOYOUHUI_IM);
                // Origin "4" auto-sends the condition question and uses the want_discount texts.
                toChatActivity(IMURL, "4");
                SSEventUtils.sendGetOnEventUxinUrl("c", "im#carid=" + mDetailCarViewBean.getCarid() + "/button=2",
                        "u2_4");
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new More popup on each call with the compare and IM items. Both are handled by
     * onClick, which dismisses the popup.
     */
    public final void showMorePopupWindow() {
        View popview = LayoutInflater.from(this).inflate(R.layout.layout_detail_popup, null, false);
        TextView tv_car_add_cmp = (TextView) popview.findViewById(R.id.tv_car_compare);
        TextView tv_car_add_im = (TextView) popview.findViewById(R.id.tv_car_im);
        View iv_car_im_message = popview.findViewById(R.id.iv_car_im_message);
        // The unread dot is shown only for a positive chat count; zero or negative counts hide it.
        if (vChatNumCount <= 0) {
            iv_car_im_message.setVisibility(View.GONE);
        } else {
            iv_car_im_message.setVisibility(View.VISIBLE);
        }
        // The popup is 120dp wide with wrap-content height and takes focus, so the first touch
        // outside it only dismisses it.
        popupWindow = new PopupWindow(popview, ScreenUtils.dip2px(this, 120), ViewGroup
                .LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(popview);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        tv_car_add_cmp.setOnClickListener(this);
        tv_car_add_im.setOnClickListener(this);

        // Measuring with 0,0 (UNSPECIFIED) lays out the content before it is shown.
        popupWindow.getContentView().measure(0, 0);
        popupWindow.getContentView().getMeasuredWidth();

        // The x offset -popupWidth + anchorWidth - 4dp lines the popup's right edge up with the
        // more icon, 4dp further left. The -10dp y offset raises it onto the icon.
        popupWindow.showAsDropDown(ivMore, -popupWindow.getWidth() + ivMore.getWidth() - ScreenUtils.dip2px(this, 4),
                ScreenUtils.dip2px(this, -10));
    }


    /**
     * 底部拨打电话
     */
    public final void bottomPhone(TextView v) {
        // Type 11 applies to local viewing, otherwise type 5. A bottom button labelled with the
        // configured consult text or with "电话" always forces type 5.
        int callType = isLocalTakeLook() ? 11 : 5;
        if (v != null && (Global.getConfigText("detail_consult_phone").equals(v.getText().toString())
                || "电话".equals(v.getText().toString()))) {
            callType = 5;
        }
        // phoneConsult may put the call off until CALL_PHONE is granted.
        phoneConsult(callType);
    }

    /**
     * 在线咨询IM单聊
     */
    public final void bottomOnlineChat() {
        // A null bean means the details have not loaded, which is reported to the user as a
        // network problem.
        if (mDetailCarViewBean == null) {
            XinToast.makeText(getThis(), "当前网络不好，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Event button 1 goes with chat origin "3" for this entry.
        SSEventUtils.sendGetOnEventUxinUrl("c", "im#carid=" + mDetailCarViewBean.getCarid() + "/button=1", "u2_4");
        toChatActivity(IMURL, "3");
    }

    /**
     * 在线购物IM单聊
     */
    public final void bottomOnlineShoppingChat() {
        if (mDetailCarViewBean == null) {
            XinToast.makeText(getThis(), "当前网络不好，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Same as bottomOnlineChat but with event button 8 and chat origin "8", which share one
        // trace title.
        SSEventUtils.sendGetOnEventUxinUrl("c", "im#carid=" + mDetailCarViewBean.getCarid() + "/button=8", "u2_4");
        toChatActivity(IMURL, "8");
    }

    /**
     * 电销通话方法
     */
    public final void phoneConsult(int callType) {
        // The call type is kept in a field because, when permission has to be requested first,
        // realCall runs later through the permission callback with no arguments.
        this.mCallType = callType;
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            realCall();
        } else {
            // Request code 1 must match @AfterPermissionGranted(1) on realCall, so that granting
            // the permission goes on to place the call.
            EasyPermissions.requestPermissions(this, getString(R.string.permission_phone_call), 1, perms);
        }
    }

    /**
     * Runs directly when CALL_PHONE is already held, or through EasyPermissions after request 1 is
     * granted.
     */
    @AfterPermissionGranted(1)
    public void realCall() {
        pauseVideoView();
        // The video is paused while the call dialog is up. The one-shot callback resumes it on
        // dismiss and then clears itself, so it does not fire again on later dialogs.
        PhoneCallUtils.setDialogDismissCallback(new PhoneCallUtils.DialogDismissCallBack() {
            @Override
            public void dialogDismiss() {
                resumeVideoView();
                PhoneCallUtils.setDialogDismissCallback(null);
            }
        });
        // Uses the call type stored by phoneConsult, so the type survives the permission round
        // trip.
        PhoneCallUtils.invokeCall(mCallType, mDetailCarViewBean, getThis(), isRecommend);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog is shown only when CALL_PHONE was denied with "don't ask again". A
        // plain denial is left silent so the user can tap again.
        if (perms.contains(Manifest.permission.CALL_PHONE)) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) // 禁止并勾选，去开启
            {
                // The dialog gets a null second argument and only the phone permission text.
                new EnterPermissionDeniedDialog(this, null).setPermissionText(getString(R.string
                        .permission_phone_call)).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to EasyPermissions, which dispatches the grant or denial callbacks
        // and the annotated realCall.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Scrolls the list so item n sits just below the top search bar and the detail tab strip.
     * Negative positions are ignored. A target outside the visible range cannot be measured yet,
     * so it is only brought on screen with scrollToPosition, and move or moveNormal is set for a
     * later alignment pass.
     */
    public final void moveToPosition(RecyclerView recyclerView, int n) {
        if (n < 0) {
            return;
        }
        // The cast requires the list's layout manager to be a LinearLayoutManager.
        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        // Both values are adapter positions, or -1 when nothing is laid out.
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        // Target above the first visible item: scrollToPosition leaves it at the top edge, already
        // close to the final place, so moveNormal is set.
        if (n < firstItem) {
            recyclerView.scrollToPosition(n);
            moveNormal = true;
        } else if (n <= lastItem) {
            // A visible item's child index is its adapter position minus firstItem. For example, n
            // = 7 with firstItem = 5 reads child 2.
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            // Scrolling by the item's top minus both header heights leaves the item just under the
            // headers instead of under them.
            recyclerView.scrollBy(0, top - rlRelLayTopSearchBar.getHeight() - ll_detail_tab.getHeight());
        } else {
            // Target below the last visible item: scrollToPosition only brings it in at the bottom
            // edge, so move is set for a follow-up scroll once it is laid out.
            recyclerView.scrollToPosition(n);
            move = true;
        }

    }

    /**
     * Every attached child whose view type is 20 is pulled to just under the headers, then shifted
     * a further 135dp. Children are read once per call, so a scroll made here does not re-scan the
     * list.
     */
    public final void updateRecycleViewScroll(RecyclerView recyclerView) {
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = recyclerView.getChildAt(i);
            if (view != null) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(view);
                if (null != childViewHolder && childViewHolder.getItemViewType() == 20) {
                    int py = view.getTop();
                    // For example, a top of 900 with bars of 120 and 80, and 135dp at density 3
                    // being 405px, scrolls the list by 1105.
                    recyclerView.scrollBy(0, py - rlRelLayTopSearchBar.getHeight() - ll_detail_tab.getHeight() +
                            dip2px(getThis(), 135));
                }
            }
        }
    }

    /**
     * Converts dp to px, rounded to the nearest whole pixel. For example, 10dp at density 2.75
     * gives 27.5 + 0.5 = 28px.
     */
    public final int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Truncating after adding 0.5 rounds half up for the positive values used here.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Keeps one tab highlighted at a time. Clicking the current tab does nothing; otherwise the
     * old tab reverts to the normal colour and the new tab gets the accent colour and check mark.
     */
    public final void detailTabCarChange(View v) {
        if (mDetailTabPreSelect == v) return;
        // The divider under the tab strip is shown while the strip itself is hidden.
        if (ll_detail_tab.getVisibility() == View.GONE)
            v_detail_tab_line.setVisibility(View.VISIBLE);

        if (mDetailTabPreSelect != null) {
            ((TextView) mDetailTabPreSelect.findViewById(R.id.tv_detail_tab_title)).setTextColor(Color.parseColor
                    ("#1b1b1b"));
            // Only the title colour and the check mark change. The click listener stays as it was.
            mDetailTabPreSelect.findViewById(R.id.view_detail_tab_check).setVisibility(View.GONE);
        }

        mDetailTabPreSelect = v;
        if (mDetailTabPreSelect != null) {
            ((TextView) mDetailTabPreSelect.findViewById(R.id.tv_detail_tab_title)).setTextColor(Color.parseColor
                    ("#f85d00"));
            mDetailTabPreSelect.findViewById(R.id.view_detail_tab_check).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds the extras for the IM chat screen from the loaded detail bean and starts it through
     * the "ease_notify" service. is_from selects the auto-sent message, the trace title and the
     * custom messages. mDetailCarViewBean must be non-null.
     */
    public final void toChatActivity(String wap_url, final String is_from) {
        // The opening message names the car, its mileage and price, then puts the wap URL on a new
        // line.
        String content = "您好，我在优信二手车看到您发的【" + mDetailCarViewBean.getBrandname() + mDetailCarViewBean.getSerialname() + mDetailCarViewBean.getModename() + "】，" + "行驶【" +
                mDetailCarViewBean.getMileage() + "】，" + "售价【" + mDetailCarViewBean.getPrice() + "】很感兴趣，我想了解一下车的情况。" + "\n" + wap_url;
        // Keys must match those the chat service reads, because the whole map is handed to it.
        final ArrayMap<String, String> map = new ArrayMap<>();

        //权益 可以发真正的权益
        if ("9".equals(is_from)) {
            // The chain through FingerPrintConfig is read directly, so its IM config must be
            // loaded.
            map.put("auto_send_message", FingerPrintConfig.getImAskInfoConfig().getIm_ask_info().getDetail_ask_welfare());
        }

        /**
         * IM问一问车况
         */
        if ("4".equals(is_from)) {
            map.put("auto_send_message", FingerPrintConfig.getImAskInfoConfig().getIm_ask_info().getDetail_ask_condition());
        }

        map.put("textmessage", content);
        // The IM account of the car's contact.
        map.put("userid", mDetailCarViewBean.getIm_username());
        // A non-empty queue name routes the chat to a skill group ("1"). Otherwise it goes
        // directly to the user ("0"), and skill_name is still put, possibly empty.
        map.put("to_skill", TextUtils.isEmpty(mDetailCarViewBean.getIm_is_ext_queuename()) ? "0" : "1");// 是否通过技能组的形式
        map.put("skill_name", mDetailCarViewBean.getIm_is_ext_queuename());// 技能组名称 例：“fc_skill”
        map.put("car_city", mDetailCarViewBean.getCityname());
        map.put("username", username);
        map.put("usertype", userType);
        map.put("carid", mCarId);
        map.put("is_zg_car", "" + mDetailCarViewBean.getIs_zg_car());
        // "purchase" carries the same value as is_zg_car.
        map.put("purchase", "" + mDetailCarViewBean.getIs_zg_car());
        map.put("carname", mDetailCarViewBean.getCarname());


        //显示上牌年份 | 里程
        String city = TimeUtils.changeDateToYear(mDetailCarViewBean.getRegist_date()) + " | " + mDetailCarViewBean.getMileage();
        // Registration year and mileage joined with " | ".
        map.put("yeaermilege", city);

        //显示车详细页，价格.+首付
        if (TextUtils.isEmpty(mDetailCarViewBean.getMortgage_price())) {
            map.put("pricer", mDetailCarViewBean.getPrice());
        } else {
            // For example, a price of "10万" with a down payment of "3万" gives "10万 首付3万".
            map.put("pricer", mDetailCarViewBean.getPrice() + " 首付" + mDetailCarViewBean.getMortgage_price());
            map.put("mortgage_price", mDetailCarViewBean.getMortgage_price());
        }
        // Always the plain price, with or without a down payment.
        map.put("rel_pricer", mDetailCarViewBean.getPrice());

        //显示评级和暗访检测
        if (mCheckReportBean != null && mCheckReportBean.getCheck() != null) {
            // The report comment is sent only when the check data exists.
            map.put("comment", mCheckReportBean.getCheck().getComment());
        }
        // 新车价对比文案
        map.put("old_pricer", mDetailCarViewBean.getContrast_newcar_text());
        if (mDetailCarViewBean.getPic() != null && !TextUtils.isEmpty(mDetailCarViewBean.getPic().getPic_src())) {
            // "1" when the bean has a non-empty picture, else "0". This is independent of the VR
            // choice below.
            map.put("isshowcarpic", "1");
        } else map.put("isshowcarpic", "0");

        // The VR cover image is preferred only when VR is on and the closed list is non-empty.
        // Otherwise the normal picture is used, and "carpic" is omitted when neither exists.
        if (vr && mDetailCarViewBean.getDetailCarVRBean() != null && mDetailCarViewBean.getDetailCarVRBean().getClosed() != null && mDetailCarViewBean.getDetailCarVRBean().getClosed().size() > 0) {
            String url = mDetailCarViewBean.getDetailCarVRBean().getClosed().get(0);
            map.put("carpic", url);
            map.put("is_vr", "1");
        } else if (mDetailCarViewBean.getPic() != null && !TextUtils.isEmpty(mDetailCarViewBean.getPic().getPic_src())) {
            map.put("carpic", mDetailCarViewBean.getPic().getPic_src());
        }

        //来源页面标识
        map.put("origin", "VehicleDetailsActivity");

        // The raw is_from is sent here. Only the event below maps "100" to "5".
        map.put("origin_button", is_from);

        String tracetitle = "";
        String custom_message = "";
        String custom_message_strong = "";
        // An empty is_from is treated like "2". Unlisted values, and "6", leave the trace title
        // and custom messages empty.
        if ("2".equals(is_from) || "".equals(is_from)) {
            tracetitle = "您好，我对这辆车很感兴趣，可以为我讲解下这辆车的车况吗？";
            if (mDetailCarViewBean.getIm_track_message() != null && !TextUtils.isEmpty(mDetailCarViewBean.getIm_track_message().getConsulting_condition())) {
                custom_message = mDetailCarViewBean.getIm_track_message().getConsulting_condition();
            }
        } else if ("3".equals(is_from)) {
            tracetitle = "您好，我对这辆车很感兴趣，想了解一下车的情况：";
        } else if ("4".equals(is_from)) {
            tracetitle = "您好，我对这辆车感兴趣，可以介绍一下车况么？";
            if (mDetailCarViewBean.getIm_track_message() != null && mDetailCarViewBean.getIm_track_message().getWant_discount() != null) {
                custom_message = mDetailCarViewBean.getIm_track_message().getWant_discount().getS0();
                custom_message_strong = mDetailCarViewBean.getIm_track_message().getWant_discount().getS1();
            }
        } else if ("6".equals(is_from)) {
            tracetitle = "";
        } else if ("7".equals(is_from)) {
            tracetitle = "您好，我对这辆车感兴趣，想了解下这个车享有的购车服务";
            if (mDetailCarViewBean.getIm_track_message() != null && !TextUtils.isEmpty((mDetailCarViewBean.getIm_track_message().getCar_consultant()))) {
                custom_message = mDetailCarViewBean.getIm_track_message().getCar_consultant();
            }
        } else if ("5".equals(is_from) || "100".equals(is_from)) {
            // For finance-special cars the bargain text comes from finance_snatch, and only while
            // asking price is shown and the car is unsold. Other cars use want_discount. Either
            // way the title is the same discount question.
            if ("1".equals(mDetailCarViewBean.getIs_jr_th())) {
                if ("1".equals(mDetailCarViewBean.getIs_show_ask_price()) && !SoldCarController.isSoldCar(mDetailCarViewBean) && mDetailCarViewBean.getIm_track_message() != null && mDetailCarViewBean.getIm_track_message().getFinance_snatch() != null) {
                    custom_message = mDetailCarViewBean.getIm_track_message().getFinance_snatch().getS0();
                    custom_message_strong = mDetailCarViewBean.getIm_track_message().getFinance_snatch().getS1();
                }
                tracetitle = "您好，我对这辆车很感兴趣，这辆车的价格还能优惠多少呢？";
            } else {
                if (mDetailCarViewBean.getIm_track_message() != null && mDetailCarViewBean.getIm_track_message().getWant_discount() != null) {
                    custom_message = mDetailCarViewBean.getIm_track_message().getWant_discount().getS0();
                    custom_message_strong = mDetailCarViewBean.getIm_track_message().getWant_discount().getS1();
                }
                tracetitle = "您好，我对这辆车很感兴趣，这辆车的价格还能优惠多少呢？";
            }
        } else if ("8".equals(is_from)) {
            tracetitle = "您好，我对这辆车很感兴趣，想了解一下车的情况：";
        }

        // 填充分享内容
        setShareContent();

        map.put("trail_title", tracetitle);
        map.put("milege", mDetailCarViewBean.getMileage());
        map.put("item_url", IMURL);
        map.put("custom_message", custom_message);
        map.put("custom_message_strong", custom_message_strong);
        // Request code 201 brings the chat result back to onActivityResult case 201 on RESULT_OK.
        map.put("key_request_code", String.valueOf(201));

        // The service is looked up again on each use rather than held, so both blocks repeat the
        // null check. The extra key's name comes from the service itself and is always given the
        // value "1".
        if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
            map.put(Router.getService(IEaseNotify.class, "ease_notify").getExtraCustomTextMessage(), "1");
        }

        if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
            Router.getService(IEaseNotify.class, "ease_notify").startHXFromVehicleDetail(getThis(), map, new LoginListener() {
                @Override
                public void onLoginIMSuccess() {
                    String operation = is_from;
                    // "100" shares "5"'s trace text above, and is reported as "5" in the event so
                    // both entries count as one operation.
                    if ("100".equals(is_from)) {
                        operation = "5";
                    }

                    String eventType = "c";
                    // The phone number is included only when the user is logged in; otherwise the
                    // tel_num field is left empty.
                    String eventIdU2String = "im_infor_detail#carid=" + mCarId + "/tel_num=" + (UserUtils.isLogin() ? UserUtils.getUserInfo().getMobile() : "") + "/operation="+operation;
                    String ids = "u2_4";
                    SSEventUtils.sendGetOnEventUxinUrl(eventType, eventIdU2String, ids, true);
                }
            });

        }
    }

    /**
     * 设置分享内容
     */
    public final void setShareContent() {
        // A fresh bean on each call, so nothing from an earlier share carries over.
        bean = new U2ShareBean();

        StringBuilder title = new StringBuilder();
        StringBuilder shargCont = new StringBuilder();
        String shareUrlSufix = "";
        // Mortgage cars get a down-payment title and content and the "h" URL suffix.
        if ("1".equals(mDetailCarViewBean.getMortgage())) {
            shareUrlSufix = "h";
            title.append("首付").append(mDetailCarViewBean.getMortgage_price())
                    .append(",")
                    .append(mDetailCarViewBean.getBrandname())
                    .append(" ")
                    .append(mDetailCarViewBean.getSerialname())
                    .append("开回家，帮我看看吧~");

            bean.setTitle(title.toString());

            shargCont.append(mDetailCarViewBean.getModename())
                    .append(",")
                    .append("首付").append(mDetailCarViewBean.getMortgage_price())
                    .append(",还款灵活！");

            bean.setShareContent(shargCont.toString());

        } else {
            /*
             * 分享内容，标题和描述内容,商品名称是"品牌"+"系列"+"车型名称"
             * 例如，(大众,帕萨特,2015款2.0TSIDSG尊荣版一周年纪念限量版),仅需11.86
             * 分享标题: 品牌" "系列" "款型", 仅需"售价"!"
             * 交互的描述： 亲，我看中了这辆{品牌}{系列},帮我参谋下吧~"
             * 分享图片是当前的图片，若无当前图片则使用默认的图片
             */

            title.append(mDetailCarViewBean.getBrandname())
                    .append(" ")
                    .append(mDetailCarViewBean.getSerialname())
                    .append(" ")
                    .append(mDetailCarViewBean.getModename())
                    .append(",").append("仅需")
                    .append(mDetailCarViewBean.getPrice())
                    .append("!");

            bean.setTitle(title.toString());
            // For example, brand A and series B give "亲，我看中了这辆AB,帮我参谋下吧~".
            shargCont.append("亲，我看中了这辆").append(mDetailCarViewBean.getBrandname())
                    .append(mDetailCarViewBean.getSerialname()).append(",帮我参谋下吧~");
            bean.setShareContent(shargCont.toString());

        }

        //虚拟现实
        // Image choice order for sharing is the VR cover, then the car picture, then a bundled
        // default bitmap. Only the fallback sets a bitmap instead of a URL.
        if (vr && mDetailCarViewBean.getDetailCarVRBean() != null && mDetailCarViewBean.getDetailCarVRBean().getClosed() != null && mDetailCarViewBean.getDetailCarVRBean().getClosed().size() > 0) {

            String url = mDetailCarViewBean.getDetailCarVRBean().getClosed().get(0);

            // The VR image is converted to its share form before it is set.
            url = ImageUriUtils.toShareUri(url);

            bean.setUrlImage(url);
        } else if (mDetailCarViewBean.getPic() != null
                && !TextUtils.isEmpty(mDetailCarViewBean.getPic().getPic_src())) {
            String picUrl = ImageUriUtils.toShareUri(mDetailCarViewBean.getPic().getPic_src());
            bean.setUrlImage(picUrl);
        } else {
            // Decoded from a bundled resource on every call that reaches this branch.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 2131232007);
            bean.setBitmapImage(bitmap);
        }


        // The share link is shareRoot/<hashed city id>/che<carid><suffix>.html. The suffix is "h"
        // only for mortgage cars, so a mortgage car with carid 123 ends in "che123h.html". An
        // empty city id yields an empty segment, giving "//che".
        bean.setTargetUrl(URLUtils.contactNoFromApp(Global.urlConfig.shareRoot() + "/" +
                hashidCityId(mDetailCarViewBean.getCityid()) + "/che" + mDetailCarViewBean.getCarid() + shareUrlSufix + ".html"));

        // This overwrites the title built above with the car name, so the brand, series and price
        // title is replaced on every path.
        bean.setTitle(mDetailCarViewBean.getCarname());

        // The mini-program path uses the user's currently selected city, not the car's own city
        // used in the share URL.
        String miniProgramPath = "pages/carDetailNew/carDetailNew?carid=" + mDetailCarViewBean.getCarid() + "&cityid=" + CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getCityid();

        // The mini-program path is set on every path, including the default-bitmap one.
        bean.setMiniProgramPath(miniProgramPath);



    }

    /**
     * Returns "" for a null or empty id. Any non-empty value must parse as a long, or
     * Long.parseLong throws NumberFormatException and the share setup aborts.
     */
    public final String hashidCityId(String cityId) {

        if (!TextUtils.isEmpty(cityId)) {
            long cityIdL = Long.parseLong(cityId);
            // A new encoder for each call.
            Hashids hashids = new Hashids();
            return hashids.encode(cityIdL);
        }

        return "";
    }

    @Override
    public void setPresenter(DetailPageContract.Presenter presenter) {
        // The presenter's constructor is expected to call this, so mPresenter is set before
        // bindMVP calls start.
        mPresenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        {
            // This is set before any result check, so it runs for request 11 even when the result
            // is cancelled.
            if (requestCode == 11) {
                CommonGlobal.mCheckReportTopPicture = mVideoBitmap;
            }
            // The share SDK must see every result so its callbacks complete. Only after that is
            // the result dispatched here.
            UMShareAPI.get(getThis()).onActivityResult(requestCode, resultCode, data);

            super.onActivityResult(requestCode, resultCode, data);

            // Only OK results reach the switch. A cancelled return does nothing more.
            if (resultCode == RESULT_OK) {
                switch (requestCode) {

                    case 2: {
                        if (mVideoView != null) {
                            mVideoView.updateMuteState();
                        }
                        // "click_item" defaults to 0, which returns the top gallery to its first
                        // picture. A null data Intent would throw here.
                        mAdapter.updateTopPic(data.getIntExtra("click_item", 0));
                        break;
                    }
                    // 应用市场评论
                    case 201: {
                        // Hands off to MarketCommentHelper when the chat screen returns OK.
                        MarketCommentHelper.get().vivoMarket(this);
                    }
                    break;

                    /**
                     * 返回时vr animation需要处理
                     */
                    case 8001:
                        // Coming back from either report path refreshes the player's mute state.
                        if (mVideoView != null) {
                            mVideoView.updateMuteState();
                        }
                        break;
                    default:
                        break;
                }

            }
        }
    }


    /**
     * Both codes require a maintenance report with a wap URL. Without one, a toast is shown and
     * nothing opens. Any other code does nothing.
     */
    public final void requestPriceByModel(int code) {

        if (mMaintenanceReportInfo == null || TextUtils.isEmpty(mMaintenanceReportInfo.getWap_url())) {
            // Shown for both codes when there is no report or no URL.
            XinToast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();

            return;
        }

        switch (code) {
            case 10:
                //open from detail page
                Intent reportIntent = new Intent();
                reportIntent.putExtra("webview_tv_title", "");
                // The page's url field is appended straight onto the report's wap URL, so it must
                // already carry any separator it needs.
                reportIntent.putExtra("h5_detail_url", mMaintenanceReportInfo.getWap_url() + url);
                reportIntent.putExtra("is_show_ask_price", String.valueOf(mDetailCarViewBean.getIs_show_ask_price()));
                reportIntent.putExtra("asking_price_icon", mCarImage);
                reportIntent.putExtra("car_type", mDetailCarViewBean.getIs_zg_car());
                reportIntent.putExtra("car_detail", U2Gson.getInstance().toJson(mDetailCarViewBean));
                reportIntent.putExtra("mobile", mDetailCarViewBean.getMobile());

                // "0" means the detail bean has a mobile number and "1" means it does not.
                String mobileType = "1";
                if (!TextUtils.isEmpty(mDetailCarViewBean.getMobile())) {
                    mobileType = "0";
                }

                reportIntent.putExtra("mobile_type", mobileType);
                reportIntent.putExtra("check_status", mMaintenanceReportInfo.getCheck_status());
                reportIntent.putExtra("carid", mCarId);
                reportIntent.putExtra("is_local_take_look", isLocalTakeLook());

                // is_zg_car is sent again as a boolean that is true only for "1". car_type above
                // carries the raw value.
                boolean is_zg_car = "1".equals(mDetailCarViewBean.getIs_zg_car());
                reportIntent.putExtra("is_zg_car", is_zg_car);
                reportIntent.putExtra("status", mDetailCarViewBean.getStatus());

                //金融特惠标识 is_jinrong_tehui
                boolean is_jinrong_tehui = "1".equals(mDetailCarViewBean.getIs_jr_th());
                reportIntent.putExtra("is_jinrong_tehui", is_jinrong_tehui);

                DefaultUriRequest request = new DefaultUriRequest(this, XRouterConstant.getUri("webViewMaintenanceReport", "/webViewMaintenanceReport"));

                // A request code of -1 starts the page without expecting a result back.
                request.activityRequestCode(-1);
                // Copies all extras gathered on the plain intent to the router request at once.
                request.putExtras(reportIntent.getExtras());
                request.putExtra("prev_class_name", VehicleDetailsActivity.class.getSimpleName());
                request.overridePendingTransition(2130771982, 2130772018);
                request.start();
                break;
            case 11:
                //open from message chat
                String from = "3";
                // Chat origin is "2" when the report names a tester, else "3". The two origins use
                // different trace texts.
                if (mCheckReportBean != null && mCheckReportBean.getTester_data() != null && !TextUtils.isEmpty(mCheckReportBean.getTester_data().getTester_name())) {
                    from = "2";
                }

                // The maintenance wap URL becomes the link at the end of the chat message.
                toChatActivity(mMaintenanceReportInfo.getWap_url(), from);

                break;
        }

    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout given as a raw resource id.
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
        // Read before initRecycleView, which passes it to the adapter.
        vr = mIntent.getBooleanExtra("is_vr", false);
        isVehicleRecommend = mIntent.getBooleanExtra("is_detail_recommend", false);
        // Registered here and again in onResume. onPause and onStop unregister it.
        EventBusUtils.register(this);
        // The shared top-picture report value is cleared before this car's data loads, so a
        // previous detail page's value is not reused.
        CommonGlobal.mCheckReportTopPicture = null;
        mSeenDAOImpl = MSeenDAOImpl.getInstance();
        myHandler = new MyHandler(this);
        // Order matters: findView sets the views, bindMVP creates the presenter, initRecycleView
        // builds the adapter, and initCarDetailData needs both of the last two.
        findView();
        bindMVP();
        initRecycleView();
        initStatusManager();
        initFakeImgReserve();
        // initData sends the detail and module requests before initCarDetailData builds the
        // skeleton rows.
        initData();
        initCarDetailData();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // With no network, the top view and title bar are forced visible with dark status-bar
            // text, and the status layout is set to state 14.
            showDetailTopView();
            rl_detail_titlebar.setVisibility(View.VISIBLE);
            mStatusBarManager.statusBarDarkFont(true);
            mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
        }

        // Registers for unread counts and incoming messages. onDestroy removes both.
        if(null != Router.getService(IEaseNotify.class, "ease_notify")){
            Router.getService(IEaseNotify.class, "ease_notify").addMessageCountListener(getThis(), this);
            Router.getService(IEaseNotify.class, "ease_notify").addMessageReceiverListener(getThis(), this);
        }
        // Pull-from-start refresh is enabled only one second after creation, so the list cannot be
        // pulled to refresh during the first load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                detailsRecycleView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }, 1000);

        // The receiver's listener is a single slot, so this page replaces whatever listener was
        // there before.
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
        // Only a few fields are copied. The rest of the bean stays at its defaults until the
        // server detail arrives.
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
            // is_show_fyc is set only when a down payment is present: "1" when is_yicheng_pay is
            // "1", else "0".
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
            // A non-empty is_finance_special becomes is_jr_th and forces ask price to "1".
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
        // origin comes from getIntent(), which can differ from mIntent after onNewIntent.
        origin = getIntent().getStringExtra("origin");

        if (TextUtils.isEmpty(origin))
            origin = "";

        String paramStr = getIntent().getStringExtra("jsParams");
        if (paramStr != null && !TextUtils.isEmpty(paramStr)) {
            // Parses the search result passed in, so the page can be prefilled.
            SearchViewListData seachResultBean = U2Gson.getInstance().fromJson(paramStr, SearchViewListData.class);
            DetailCarViewBean bean = convertSearchViewToCarDetails(seachResultBean);
            // The prefill travels as JSON and is parsed back in initCarDetailData.
            mCarDetailStr = U2Gson.getInstance().toJson(bean);
        }
        isMycar = getIntent().getBooleanExtra("isMyCar", false);
        // car_id comes from mIntent, the launch intent.
        mCarId = mIntent.getStringExtra("car_id");
        mCarImage = mIntent.getStringExtra("car_image");
        //判断是否从deeplink过来的
        if (mIntent.getBooleanExtra("from_deeplink", false)) {
            isFromNative = false;
        }

        isRecommend = mIntent.getStringExtra("is_recommend");
        // The title stays blank until the detail arrives.
        tvTitle.setText("");
        car_cityid = mIntent.getStringExtra("car_cityid");
        // The result arrives in onCarDetailDataOk or onCarDetailDataFailure.
        mPresenter.requestCarDetail(mActivity, mCarId, car_cityid);
        // Module requests run alongside the detail request.
        doRequest();
        getResources().getDimensionPixelOffset(2131165844);
        if (isMycar) {
            setMyCarLly();
        }

        // Also requested once the layout listener fires, so the count may be asked for twice at
        // startup.
        mPresenter.requestReserveNum();

        RecordLableUtil.addBehaviorTag(mCarId, RecordLableUtil.BROWSE_CAR_DETAIL);
    }

    public final void initFakeImgReserve() {
        // Fires on every layout until ivFocus has a nonzero position, then removes itself.
        rlRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivCarList.getLocationOnScreen(imgCarListLocation);
                ivloveheight = ivCarList.getHeight();
                ivFocus.getLocationOnScreen(imgReserveLocation);
                //防止 多次调用
                if (imgReserveLocation[0] != 0 && imgReserveLocation[1] != 0) {
                    addImageReserveFake();
                    // removeOnGlobalLayoutListener exists from API 16. Older versions use
                    // removeGlobalOnLayoutListener.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        VehicleDetailsActivity.this.rlRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        VehicleDetailsActivity.this.rlRoot.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    // The added state and the count are queried only once positions are known,
                    // because the reserve animation uses them.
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
            // Drawable given as a raw resource id.
            imgFocusFake.setImageDrawable(ContextCompat.getDrawable(getThis(), 2131231438));
            // The copy is added hidden, so it takes no visible space until something shows it.
            imgFocusFake.setVisibility(View.INVISIBLE);
            rlRoot.addView(imgFocusFake);
        }
    }

    /**
     * Runs from onCarDetailDataOk. The left and right visibility set here is then overridden by
     * the online chat and 400 switches.
     */
    public final void initABCDTest() {
        if (mDetailCarViewBean != null) {
            viewPhoneConsult.setVisibility(View.GONE);
            showIMEntrance(tv_include_bottom_left, true);
            showIMEntrance(tv_include_bottom_right, true);
            // Called here and again after the switches, so the left background matches the final
            // right-button visibility.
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
        // Both heights are raw dimen resource ids.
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
                // bringToFront keeps the tip drawn above the list and the bottom bar.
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

    @Override
    public void onResume() {
        super.onResume();
        pageShowTime = 0;
        // The per-second page-time counter restarts from 0 on every resume; onPause resets it and
        // removes the pending tick.
        pageShowTimeHandler.postDelayed(pageShowTimeRunnable, 1000);
        EventBusUtils.register(this);
        // Image loading was paused in onPause and resumes here.
        XImageLoader.getInstance.with(this).resumeRequests();
        // Cleared so that a maintenance type from an earlier chooseTab is not reused for the next
        // report.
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
            addToCacheExposureEvents(detailsRecycleView.getRefreshableView());

        }

        if(null != Router.getService(IEaseNotify.class, "ease_notify")){
            // Asks the chat service to refresh the count, which arrives in onMessageCountReceived.
            Router.getService(IEaseNotify.class, "ease_notify").refreshMessageCount(getThis());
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

    /**
     * The count is stored even when it is not shown, so showMorePopupWindow can use it.
     */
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
    @Override
    public void onPause() {
        super.onPause();
        pageShowTime = 0;
        pageShowTimeHandler.removeCallbacks(pageShowTimeRunnable);
        // EventBus is unregistered on pause and registered again on resume.
        EventBusUtils.unregister(this);
        XImageLoader.getInstance.with(this).pauseRequests();
        // Only a video that has played gets a saved position.
        if (mVideoView != null && mVideoView.isHasPlayed()) {
            // When the player reports state 6, position 0 is stored, so the next playback starts
            // from the beginning; otherwise the current position is kept per car id.
            if (mVideoView.getCurrentState() == 6) {
                PlayRecordGlobal.putPlayHistoryRecord(mCarId, 0L);
            } else {
                PlayRecordGlobal.putPlayHistoryRecord(mCarId, mVideoView.getCurrentPosition());
            }
        }
        // Paused after the position is saved.
        pauseVideoView();
        cacheExposureEventsHandler.removeCallbacks(cacheExposureEventsRunnable);
        // Pending exposures are sent on every pause and the buffer is emptied, so the same items
        // are not reported twice.
        sendExposureEvents();
        mTempExposureEvents.clear();
        //dismiss分享弹窗
        ShowShareBoardUtils.dismissShareBoardByFreeBuyCar();

        // Leaving before the detail has loaded sends no quit event.
        if (null != mDetailCarViewBean)
            SSEventUtils.sendGetOnEventUxinUrl("q",
                    "detail_quit#" + "carid=" + mDetailCarViewBean.getCarid() + "/time=" + (System.currentTimeMillis() - detailBrowseTime) / 1000,
                    getPid());
    }

    /**
     * Called before calls, shares, free calls and on pause.
     */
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

    public final void initRecycleView() {
        // 设置禁用下拉刷新
        detailsRecycleView.setMode(PullToRefreshBase.Mode.DISABLED);

        // A vertical linear manager. moveToPosition casts it to LinearLayoutManager, and the
        // scroll listener uses LinearLayoutManager methods.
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
        // This listener drives tabs, the title bar, exposures and the alignment after a tab tap.
        detailsRecycleView.getRefreshableView().addOnScrollListener(mOnScrollListener);
        // All callbacks must be set on the adapter before it is attached below, so the first bind
        // already has them.
        mAdapter = new VehicleDetailsAdapter(this, iv_default_vr);
        // The adapter reports VR animation requests back to this activity through showAnimation.
        mAdapter.setVRAnm(this);
        // The VR flag is read here, so changing vr later does not reach the adapter unless setIsVR
        // is called again.
        mAdapter.setIsVR(vr);


        mAdapter.setAttachNormalWindowCallBack(this);
        // Header and report rows send their taps to headerClickListener.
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

    public final void sendSubsidyClickEvent() {
        // mDetailCarViewBean must already be loaded; a null bean throws here.
        SSEventUtils.sendGetOnEventUxinUrl("c", "finan_subsidies#carid=" + mDetailCarViewBean.getCarid(), getPid());
    }

//    透出购买服务弹窗
    public final void showServiceDialogInfo(String serviceId){
        // Shared by the price row's support, financial and subsidy dialogs and by the purchase
        // row.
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

    /**
     * RecyclerView滚动TAB处理
     */
    public final void onRecyclerScrollForTabs(RecyclerView recyclerView, int firstPosition, int lastPosition) {

//        从尾部往头部循环
        for(int i = mDetailTabIndex.size() - 1; i >= 0; i--){

            // Walks the tabs from the last back to the first, so the deepest section that has
            // reached the header bars wins.
            int index = mDetailTabIndex.get(i);

            // Only a tab whose row is laid out can be measured.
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
                            // While the row is still below the bars, the previous tab is
                            // highlighted and the loop goes on, so an earlier tab can take over.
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
            // firstScreenLastView starts at 0, so until it is set page-up shows at any position.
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
        // Header height minus a raw dimen, the status bar and the tab strip.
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
            transparency = (255 * dy) / height;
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
                    // Types of the rows reached are recorded for the browse depth event in
                    // onDestroy.
                    scrollDeepTypeArray.put(mDataList.get(position).getType(),true);
                }
            }

            // 位置无效或数据为空时不再处理
            if(position < 0 || position >= mDataList.size() || mDataList.get(position) == null){
                // Covers an empty list, -1 positions and stale indexes.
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
            // v_shadow and the tabs fade in while v_shadow_bg fades out as the header scrolls
            // away.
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
            // Solid state: the second icon set at full alpha, tabs and shadow fully shown,
            // transparent background hidden.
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
            // The panorama on the top picture is turned off only while the shadow is fully opaque.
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


    /**
     * Header style for the list at its very top: the first icon set at full alpha, shadow and tabs
     * hidden, light status text.
     */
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
        // Read from the platform dimen by name each time.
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

        // A bundle tagging the login source for the login screen.
        Bundle bundle = new Bundle();
        bundle.putString("login_from_activity", "fromVehicleMaintenance");
        bundle.putString("login_from_ss", getPid());
        // The login bundle tags where the login came from. The price request with argument 10 runs
        // only after loginAndRun lets it run.
        UserUtils.loginAndRun(this, bundle, new Runnable() {
            @Override
            public void run() {
                // Code 10 opens the maintenance report web page.
                requestPriceByModel(10);
            }
        });

    }

    public final void bindMVP() {
        // mPresenter must be non-null by the next line or start() throws; nothing in this method
        // assigns it, so the VehicleDetailsPresenter constructor is relied on to hand itself to
        // this view.
        new VehicleDetailsPresenter(this, this);
        // Starts the presenter after this view has been handed to it.
        mPresenter.start();
    }


    /**
     * 初始化相关的view
     */
    public final void findView() {
        tv_online_consult_tips = findViewById(R.id.tv_online_consult_tips);
        rl_online_consult_tips_container = findViewById(R.id.rl_online_consult_tips_container);
        rootView = (RelativeLayout) findViewById(R.id.rootView);
        iv_default_vr = (ImageView) findViewById(R.id.iv_default_vr);
        // Looked up under rootView.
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
        // Sets the no-network icon, title, hint and button text.
        setNonetView(R.drawable.empty_ic_connection_network, "\u7f51\u7edc\u5f00\u5c0f\u5dee\u4e86",
                "\u522b\u7d27\u5f20\uff0c\u8bd5\u8bd5\u770b\u5237\u65b0\u9875\u9762", "\u5237\u65b0");
        mStatusLayout.getNoNetworkView().setClickable(true);
        //添加状态栏高度
        rl_detail_titlebar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.dip2px(this, 44)
                        + mStatusBarManager.getSafeInsetTop()));
        // The search bar gets the same 44dp plus safe top inset as the title bar, for example 132
        // + 80 = 212px at density 3 with an 80px inset.
        rlRelLayTopSearchBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.dip2px(this, 44)
                        + mStatusBarManager.getSafeInsetTop()));
        // The tab strip starts right below that height.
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
        // Every view below routes taps through onClick. Ids missing from its switch do nothing.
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
                // Smooth scrolls back to item 0.
                detailsRecycleView.getRefreshableView().smoothScrollToPosition(0);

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
                    if (view.getId() == R.id.nonet_reload) {
                        rl_detail_titlebar.setVisibility(View.GONE);
                        mStatusBarManager.statusBarDarkFont(false);
                        // loading status
                        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                        // The reload repeats the full set of requests: car detail, the module
                        // requests in doRequest, and the reserve count.
                        mPresenter.requestCarDetail(mActivity, mCarId, car_cityid);
                        doRequest();
                        // The reload repeats the cart count as well.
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

    /**
     * Shows a view, or removes it with GONE, so a hidden button gives up its space.
     */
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
        // The bottom left and right buttons are included, so taps on them are ignored until the
        // detail loads.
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
        // The bottom bar is removed and the list is resized.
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
        // The rows below all share one bean instance, so updating it updates every row.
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

        // Row type 0 is the header, with the top picture page at 0.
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
        // The check report and pictures start null. Later results supply them.
        maintenanceRecordsAndMores.setCheckReportBean(null);
        maintenanceRecordsAndMores.setDetailCarViewBean(tempDetailCarView);
        maintenanceRecordsAndMores.setDetailModulePicBeans(null);
        // The condition tab is also registered with the list size before the add, so it points at
        // the type 7 row. With four rows already appended here, that index is 4 on a fresh list;
        // inserting rows above this line shifts it.
        addTab(tabTextCarCondition, mPresenter.getDetailsPageDataSetList().size());
        mPresenter.getDetailsPageDataSetList().add(maintenanceRecordsAndMores);

        // The adapter is given the presenter's list itself, not a copy.
        mAdapter.setData(mPresenter.getDetailsPageDataSetList());
        // The top actions stay hidden until the detail loads.
        showDetailTopView();
        // The title bar starts in its faded state at the current transparency.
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
        // Check report, pictures, history, Q&A, advantage, protect service, online shopping, same
        // model, attention and praise type are all requested.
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

    /**
     * Hides the share, more, second and bottom-root controls. It is used at start, on failure and
     * when offline.
     */
    public final void showDetailTopView() {
        llSecond.setVisibility(View.GONE);
        ivShare.setVisibility(View.GONE);
        rlRoot.setVisibility(View.GONE);
        ivMore.setVisibility(View.GONE);
    }

    @Override
    public void onPictureOk(ArrayList<DetailModulePicBean> dataBeans) {
        // Replaces any earlier list.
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
        // Keeps the report info that requestPriceByModel needs.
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
        // Stored even when null, which replaces any earlier report.
        this.mCheckReportBean = checkReportBean;
        // The cover image is loaded only when the report, its key video and a non-empty image URL
        // are all present; otherwise the previous bitmap is kept.
        if (mCheckReportBean != null && mCheckReportBean.getKey_video() != null && !TextUtils.isEmpty(mCheckReportBean.getKey_video().getVideo_img())) {
            // Uses the application context so the image load does not hold a reference to this
            // activity.
            ImageOptions<Bitmap> bitmapImageRequest = XImageLoader.getInstance.with(getApplicationContext()).asBitmap()
                    .load(mCheckReportBean.getKey_video().getVideo_img());
            // No fade-in, so the bitmap is delivered as loaded.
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


	@Override
	public void onCarDetailDataOk(DetailCarViewBean detailCarViewBean, List<DetailsPageDataSet> dataList, boolean invalid) {
		// A fresh depth map on each detail load, so a reload resets what onDestroy reports.
		scrollDeepTypeArray = new HashMap<>();
		mDetailCarViewBean = detailCarViewBean;
		mStatusManager.onSuccess();
		// Shows the bottom bar and enables its actions.
		loadingDetail(false);
		mDataList = dataList;
		// For example, a city id that hashes to "abc" and car 123 give imItemUrl/abc/che123.html.
		IMURL = Global.urlConfig.imItemUrl()+"/"+hashidCityId(mDetailCarViewBean.getCityid())+"/che"+mDetailCarViewBean.getCarid()+".html";

		initABCDTest();
		llSecond.setVisibility(View.VISIBLE);
		ivShare.setVisibility(View.VISIBLE);
		ivMore.setVisibility(View.VISIBLE);

		rlRoot.setVisibility(View.VISIBLE);

        // Rebuilt from the new bean on every load.
        mPhoneCallNeedParamBean = new PhoneCallNeedParamBean();
        mPhoneCallNeedParamBean.setCarid(mDetailCarViewBean.getCarid());
        mPhoneCallNeedParamBean.setMobile(mDetailCarViewBean.getMobile());
        if(detailCarViewBean.getDealer_data() !=null){
            mPhoneCallNeedParamBean.setDealerTel(mDetailCarViewBean.getDealer_data().getTel());
        }
        mPhoneCallNeedParamBean.setIs_zg_car(mDetailCarViewBean.getIs_zg_car());
        mPhoneCallNeedParamBean.setIs_recommend(isRecommend);

		setViewsClickable(true);
        boolean isHalfCar = "1".equals(detailCarViewBean.getMortgage());
        // The view and ask-price events are sent only once per activity instance, even if the
        // detail data is loaded again, for example on refresh.
        if(!hasMakePoint){
            hasMakePoint = true;
            String cpcfrom = "";
			// The from segment is added only for pages not opened from a recommendation.
			if (!isVehicleRecommend && !TextUtils.isEmpty(CarMarketConstant.SS_TITLE_FROM)) {
				cpcfrom = "/from=" + CarMarketConstant.SS_TITLE_FROM;
			}

			//************ pid用于追踪上一个页面来路的
			String lastPid = "";
			// The from_pid extra holds the pid of the page the user came from. It is added to the
			// view event only when it is present.
			String lastPidFrom = getIntent().getStringExtra("from_pid");
			if (!TextUtils.isEmpty(lastPidFrom)) {
				lastPid = "/from_pid=" + lastPidFrom;
			}
            //浏览埋点
            if(isHalfCar){
                SSEventUtils.sendGetOnEventUxinUrl("w", "halfvehicle_details_page#carid="
						+ detailCarViewBean.getCarid() + "/valid=" + (invalid ? "0" : "1") + cpcfrom + lastPid, getPid(), true);
            }else{
                SSEventUtils.sendGetOnEventUxinUrl("w", "vehicle_details_page#carid="
						+ detailCarViewBean.getCarid() + "/valid=" + (invalid ? "0" : "1") + cpcfrom + lastPid, getPid(), true);
            }

			if ("1".equals(detailCarViewBean.getIs_show_ask_price())) {
				try {
					SSEventUtils.sendGetOnEventUxinUrl("e", "", "bottomparice#carid=" + detailCarViewBean.getCarid(), "", getPid());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

        }

		// A status of "-2" shows the unshelve dialog. It is posted so that it runs after the views
		// set up above have been laid out. The dialog returns early when the activity is finishing
		// or the down_info texts are missing.
		if("-2".equals(mDetailCarViewBean.getStatus())){
			tvTitle.post(new Runnable() {
				@Override
				public void run() {
					showUnShelveDialog();
				}
			});
		}

		// The price analysis exposure is sent once per instance.
		if (!TextUtils.isEmpty(mDetailCarViewBean.getPrice_analysis_text())) {
			try {
				if (!isPriceAnalyzeExpo) {
					isPriceAnalyzeExpo = true;
					SSEventUtils.sendGetOnEventUxinUrl("e", "", "price_analyze_expo#carid=" + mDetailCarViewBean.getCarid() + "/type=" + mDetailCarViewBean.getIs_zg_car(), "", getPid());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// These two switches override what initABCDTest set for the right and left buttons.
		if ("0".equals(mDetailCarViewBean.getIs_show_online_chat())) {
			showIMEntrance(tv_include_bottom_right, false);
		} else {
			showIMEntrance(tv_include_bottom_right, true);
		}

		if (mDetailCarViewBean.getSwitch_show_400() != null && "1".equals(mDetailCarViewBean.getSwitch_show_400())) {
			showIMEntrance(tv_include_bottom_left, true);
		} else {
			showIMEntrance(tv_include_bottom_left, false);
		}

		setCommonIncludeBottomButtonBackgroundRes();

		// Limited to 9 ems on a single line with an ellipsis at the end.
		tvTitle.setText(mDetailCarViewBean.getBrandname() + " " + mDetailCarViewBean.getSerialname());
		tvTitle.setMaxEms(9);
		tvTitle.setSingleLine();
		tvTitle.setEllipsize(TextUtils.TruncateAt.END);

		// Fills the header rows (type 0) and the rows of types 5 and 7 with the title, car id and
		// image held by the activity. The title has to be set on tvTitle before this loop runs.
		for(int i = 0;i<dataList.size();i++){
			if(dataList.get(i).getType() == 0){
				dataList.get(i).setTitle(tvTitle.getText().toString());
				dataList.get(i).setCarImage(mCarImage);
			}else if(dataList.get(i).getType() == 5){
				dataList.get(i).setCarId(mCarId);
			}else if(dataList.get(i).getType() == 7){
				dataList.get(i).setCarId(mCarId);
				dataList.get(i).setCarImage(mCarImage);
			}
		}

		// Adds this car to the seen list once the detail is in.
		saveHistoryData();

		// A status of "-1" hides the share, more, focus, page-up and bottom controls. The page is
		// still shown in that case.
		if("-1".equals(mDetailCarViewBean.getStatus())){
			llSecond.setVisibility(View.GONE);
			ivShare.setVisibility(View.GONE);
			ivMore.setVisibility(View.GONE);
			hideBottom();
			if (rlFocus != null) {
				rlFocus.setVisibility(View.GONE);
			}
			if (pageUpButton != null) {
				pageUpButton.setVisibility(View.GONE);
			}
		} else {
			// Keeps the bottom bar hidden for the user's own car.
			if (!isMycar) {
				rlRoot.setVisibility(View.VISIBLE);
			}
		}

		if(mDetailCarViewBean.getDealer_data()!= null){
			username = mDetailCarViewBean.getDealer_data().getDealername();
		}
		if(1 == mDetailCarViewBean.getIm_user_type()){
			userType = "1";
		}else{
			userType = "2";
		}
		// The adapter shows the filled list only now, after the per-row titles and ids are set.
		mAdapter.setData(dataList);

		// Counts how many distinct half-price cars were viewed, up to 5. Viewing the same car
		// again in a row does not count because the last car id is stored in "halfcarid". Once the
		// stored count reaches 5, or the "isHalfCarReadFive" flag is set, the count stops
		// increasing.
		if (isHalfCar && !mCarId.equals(ShareUtil.getSharedString("halfcarid")) &&
				5 != ShareUtil.getSharedInteger("isHalfCarReadTimes") && !ShareUtil.getSharedBoolean("isHalfCarReadFive")) {//满足累计看5辆半价车
			// Increments the stored count by one.
			int tempTime = ShareUtil.getSharedInteger("isHalfCarReadTimes");
			ShareUtil.setSharedInteger("isHalfCarReadTimes", ++tempTime);
			ShareUtil.setSharedString("halfcarid", mCarId);
		}
		// The message count badge is shown only when there is a count and the "more" icon is
		// visible. So this check must come after the status "-1" branch that may hide ivMore.
		if (vChatNumCount <= 0){
			tv_detail_top_more_num.setVisibility(View.GONE);
		}else {
			if(ivMore.getVisibility() == View.VISIBLE) {
				tv_detail_top_more_num.setVisibility(View.VISIBLE);
			}else {
				tv_detail_top_more_num.setVisibility(View.GONE);
			}
		}
	}
	public final void showUnShelveDialog(){
		if(this.isFinishing()){
			return;
		}
    	// Both texts are required to build the dialog.
    	if(mDetailCarViewBean == null || mDetailCarViewBean.getDown_info() == null
			    || TextUtils.isEmpty(mDetailCarViewBean.getDown_info().getText_tips())
			    || TextUtils.isEmpty(mDetailCarViewBean.getDown_info().getText_button())){
    	    return;
	    }

		// A new helper is made unless one is already showing. In that case its existing dialog is
		// updated with the new texts.
		if(mHelper == null || !mHelper.getDialog().isShowing()){
			// A helper is reused only while its dialog is showing.
			mHelper = new AlertDialogHelper(getThis());
		}
		mHelper.setTitle(mDetailCarViewBean.getDown_info().getText_tips());
		mHelper.setConfirm(mDetailCarViewBean.getDown_info().getText_button(), new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mHelper.getDialog().dismiss();
				// Result code 9 lets the calling screen know the user left because the car was
				// unshelved.
				setResult(9);
				getThis().finish();
			}
		});
		mHelper.setCancel("", null);
		// The dialog cannot be dismissed by touching outside it or pressing back. The confirm
		// button, which finishes the activity, is the only way out.
		mHelper.setCanceledOnTouchOutside(false);
		// The confirm button is the only way out of this dialog.
		mHelper.setCancelable(false);
	}

	@Override
	public void onCarDetailDataFailure(){
		// Same no-network state that onCreate uses offline, so the reload button can retry.
		showDetailTopView();
		rl_detail_titlebar.setVisibility(View.VISIBLE);
		mStatusBarManager.statusBarDarkFont(true);
		mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
	}
	/**
	 * Inflates one tab view, labels and tags it with text, and stores it paired with its row
	 * position. The tab gets weight 1 in the strip.
	 */
	@Override
	public void addTab(String text, int position) {
		//添加到Activity的tab
		View tabview = LayoutInflater.from(getThis()).inflate(2131493202, null);
		// The tab text is stored as the view's tag. The click handler compares the tag with the
		// tabText fields to choose the event value. The tabText fields must not be null when a tab
		// is clicked.
		tabview.setTag(text);
		TextView tv_title = (TextView) tabview.findViewById(R.id.tv_detail_tab_title);
		if (tv_title != null) {
			tv_title.setText(text);
		}

		mDetailTabViews.add(tabview);
		// The position is stored at the same index as the view, and tabScrollPosition relies on
		// that pairing.
		mDetailTabIndex.add(position);
		tabview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tabScrollPosition(v);
				String value = "";
				if(tabTextCar.equals(v.getTag())){
					value = "car";
				} else if(tabTextCarCondition.equals(v.getTag())){
					value = "condition";
				} else if(tabTextCarSimilar.equals(v.getTag())){
					value = "recommend";
				} else if(tabTextAdvantage.equals(v.getTag())){
					value = "superiority";
				}
				SSEventUtils.sendGetOnEventUxinUrl("c", "navigation_tab_detail#carid=" + mCarId + "/tab=" + value,
						getPid());
			}
		});
		// Weight 1 gives every tab an equal share of the strip's width.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, 1);
		ll_detail_tab.addView(tabview, layoutParams);
	}


	/**
	 * Empties the strip and both paired lists, so tabs can be added again from position 0.
	 */
	@Override
	public void clearTab() {
		// All three collections are cleared together so their indexes stay in step.
		ll_detail_tab.removeAllViews();
		mDetailTabViews.clear();
		mDetailTabIndex.clear();

	}
	/**
	 * Errors from building or showing the toast are caught and only printed.
	 */
	public final void showMidToast(String msg) {
		try {
			// A new toast is made on each call, and the field keeps only the latest one.
			mShoppingCartToast = new XinToast(this);
			mShoppingCartToast.setGravity(Gravity.CENTER, 0, 0);
			mShoppingCartToast.setText(msg);
			mShoppingCartToast.setDuration(3000);
			mShoppingCartToast.show();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onReserveSuccess() {//加入购物车成功
		// The text comes from the image_like_ok config key.
		showMidToast(Global.getConfigText("image_like_ok"));
		ivFocus.setImageDrawable(ContextCompat.getDrawable(getThis(), 2131232665));
		iv_detail_bottom_carticon_name.setTextColor(Color.parseColor("#ff4800"));
		isCarAdded = true;
		tvCarListNum.setVisibility(View.VISIBLE);
		// An empty count is taken as the cart having been empty before, so this addition makes it
		// "1". Otherwise the stored count goes up by one. A value that is not all digits counts as
		// 0, so it becomes "1".
		if(TextUtils.isEmpty(mShoppingCartNum)){
			onReserveNumOk("1");
		}else {
			int i = 0;
			if (TextUtils.isDigitsOnly(mShoppingCartNum)) {
				i = Integer.parseInt(mShoppingCartNum);
			}
			onReserveNumOk(String.valueOf(i + 1));
		}
		// The "99+" label needs the smaller text size here too, because onReserveNumOk only sets
		// it in the branch that goes past 99.
		if("99+".equals(tvCarListNum.getText().toString())){
			// applyDimension with COMPLEX_UNIT_PX returns 7 unchanged, and setTextSize(float)
			// reads it in sp.
			float indexCarListNum = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 7, getResources().getDisplayMetrics());
			tvCarListNum.setTextSize(indexCarListNum);
		}
		try{
			if(imgFocusFake==null){
				return;
			}
			// For example, a reserve icon at y 1800 and a cart at y 100 with height 60 give
			// translationY 100 + 60 - 1800 = -1640.
			imgFocusFake.setVisibility(View.VISIBLE);
			// Moves the fake heart icon from where the reserve button is to where the cart icon
			// is, then fades it out over 200 ms and removes it from rlRoot. imgFocusFake is set to
			// null after removal, so both callbacks check for null before using it.
			imgFocusFake.animate().translationY(imgCarListLocation[1]+ivloveheight-imgReserveLocation[1])
					.translationX(imgCarListLocation[0]-imgReserveLocation[0])
					.setDuration(700).setListener(new AnimatorListenerAdapter(){
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					if(imgFocusFake == null){
						return;
					}
					imgFocusFake.animate().alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							rlRoot.removeView(imgFocusFake);
							imgFocusFake = null;
						}
					}).start();
				}
			}).start();
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	public void onRemoveShoppingCartSuccess() {
		if(mShoppingCartNum != null && !"".equals(mShoppingCartNum)) {
		int i = 0;
		if (TextUtils.isDigitsOnly(mShoppingCartNum)) {
			i = Integer.parseInt(mShoppingCartNum);
		}
		if ("0".equals(mShoppingCartNum)) {
			onReserveNumOk("0");
		} else {
			// The count is one less than the stored value, and a "0" count stays at 0. A value
			// that is not all digits is treated as 0, so it becomes "-1". onReserveNumOk then
			// hides the badge only when the value is exactly 0.
			onReserveNumOk(String.valueOf(i-1));
		}
		}
		// The toast and icon reset happen even when the count text is empty.
		showMidToast(Global.getConfigText("image_like_cancel"));
		ivFocus.setImageDrawable(ContextCompat.getDrawable(getThis(), 2131232664));
		iv_detail_bottom_carticon_name.setTextColor(Color.parseColor("#a09b9b"));
		isCarAdded = false;
		// A new fake icon is prepared for the next reserve, because the last one was removed after
		// its animation.
		addImageReserveFake();
	}

	@Override
	public void onReserveNumOk(String num) {
		// Stored before parsing, so the raw text is kept even when it is not a number.
		mShoppingCartNum = num;
		int carNumInt = 0;
		if(!TextUtils.isEmpty(mShoppingCartNum) && TextUtils.isDigitsOnly(mShoppingCartNum)){//判断是否为正整数
			carNumInt = Integer.parseInt(mShoppingCartNum);
		}
		// The badge is hidden at 0 and shows "99+" above 99, with a smaller text size set. For
		// example, "150" shows as "99+" and "42" shows as is. Text that is not all digits counts
		// as 0 and hides the badge.
		if(carNumInt == 0){
			tvCarListNum.setVisibility(View.INVISIBLE);
		}else if(carNumInt > 99){
			tvCarListNum.setText("99+");
			tvCarListNum.setVisibility(View.VISIBLE);
			float indexCarListNum = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 7, getResources().getDisplayMetrics());
			tvCarListNum.setTextSize(indexCarListNum);
		}else{
			tvCarListNum.setText(mShoppingCartNum);
			tvCarListNum.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onIsCarAdded(String isAdd) {
		// "0" means the car is not in the cart. Any other value, null included, is treated as
		// added.
		if ("0".equals(isAdd)) {
			isCarAdded = false;
			// Prepares the fake icon so that a later reserve can animate.
			addImageReserveFake();
			ivFocus.setImageDrawable(null);
			ivFocus.setImageDrawable(ContextCompat.getDrawable(getThis(), 2131232664));
			iv_detail_bottom_carticon_name.setTextColor(Color.parseColor("#a09b9b"));
			if (imgFocusFake != null) {
				imgFocusFake.setVisibility(View.INVISIBLE);
			}
		} else {
			isCarAdded = true;
			if (imgFocusFake != null) {
				// Hidden while added. onReserveSuccess makes it visible again when it animates.
				imgFocusFake.setVisibility(View.GONE);
			}
			ivFocus.setImageDrawable(null);
			ivFocus.setImageDrawable(ContextCompat.getDrawable(getThis(), 2131232665));
			iv_detail_bottom_carticon_name.setTextColor(Color.parseColor("#ff4800"));
		}
	}

	/**
	 * tab点击滚动到指定位置
	 */
	public final void tabScrollPosition(View view){
		// Highlights the tapped tab at once, before scrolling changes the visible rows.
		detailTabCarChange(view);
		int index = mDetailTabViews.indexOf(view);
		// The two tab lists are filled together in addTab and emptied together in clearTab, so a
		// tab view's index in mDetailTabViews is the index of its list position in
		// mDetailTabIndex. A view not found in that list gives -1, and get(-1) throws.
		mDetailTabScrollPosition = mDetailTabIndex.get(index);
		moveToPosition(detailsRecycleView.getRefreshableView(), mDetailTabScrollPosition);
	}

    @Override
    public void onPurchaseServiceResult(Map<String, ServiceItem> items) {
		// Later service taps read this map directly.
		mPurchaseServiceBean = items;
    }

	@Override
	public void onGetCarAttentionResult(CarAttention carAttention) {
		// Stored only. The tip reads it after 15 seconds on the page.
		this.carAttention = carAttention;
	}

	/**
	 * 0 until a value that parses as an int arrives.
	 */
	public int praiseType;
	@Override
	public void onGetPraiseType(String praiseType) {
		try{
			// A praise type that does not parse as an int is logged, and both the field and the
			// adapter keep their previous value.
			this.praiseType = Integer.parseInt(praiseType);
			this.mAdapter.setPraiseType(this.praiseType);
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * 保存历史记录
	 */
	public final void saveHistoryData(){
		// The car is not recorded in the viewing history when it is the user's own car or before
		// the detail data has loaded.
		if(isMycar) return;
		if(mDetailCarViewBean == null)return;
		if(mSeenDAOImpl != null){
			// Only the car id is recorded.
			mSeenDAOImpl.add(mCarId);
		}
	}

    public final void callFreePhone(){
        TreeMap<String, String> map = RequestParamsUtilsU2Market.getBaseRequestParamsWithoutCityId();
        map.put("carid", String.valueOf(mCarId));
        // client_type is always 2.
        map.put("client_type", String.valueOf(2));
        map.put("client_phone", etFreePhone.getText().toString());
        HttpSender.sendPost(Global.urlConfig.url_out_call(), map, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, String msg, String data) {
                // The device info upload and the transfer notice happen only after the server
                // accepts the call request, using the phone number as typed in the field at that
                // moment.
                FingerprintUtils.uploadDeviceInfo(etFreePhone.getText().toString(), FingerprintUtils.src_20000);
                showTransferWarn();
            }

            @Override
            public void onFailure(int code, Exception e, String msg, String res) {
                // The server's message is shown as is.
                XinToast.makeText(getThis(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void showTransferWarn() {
        try {
            // Theme and layout given as raw resource ids.
            final BaseDialog dialog = new BaseDialog(getThis(), 2131755822);
            dialog.setContentView(LayoutInflater.from(getThis()).inflate(2131493172, null));
            dialog.show();
            // The warning closes itself after 2000 ms. The isShowing check covers the case where
            // it was already dismissed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }, 2000L);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing beyond the base state is saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        // Clears the global receiver's listener slot.
        CommonGlobal.netWorkChangReceiver.setNetWorkChangListener(null);
        // The player is released before the reference is cleared. Mute state is then broadcast so
        // other players can resync after this one is gone.
        if (mVideoView != null) {
            mVideoView.release();
            XinMuteManager.notifyAllMuteStatus();
            mVideoView = null;
        }
        if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
            Router.getService(IEaseNotify.class, "ease_notify")
                    .removeMessageCountListener(getThis(), VehicleDetailsActivity.this);
        }
        // Releases the share SDK's hold on this activity.
        UMShareAPI.get(getThis()).release();
        if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
            Router.getService(IEaseNotify.class, "ease_notify")
                    .removeMessageReceiverListener(getThis(), VehicleDetailsActivity.this);
        }

        // Delayed messages on both handlers are dropped here so none of them runs against this
        // destroyed activity.
        pageShowTimeHandler.removeCallbacksAndMessages(null);
        myHandler.removeCallbacksAndMessages(null);

        //页面destroy 时发送浏览深度
        if (mDetailCarViewBean != null && !TextUtils.isEmpty(mDetailCarViewBean.getCardetail_sort())) {
            // Reports browse depth once per page. The sort list is walked from its last entry
            // backwards, so the first position found in scrollDeepTypeArray with a true value is
            // the deepest one reached. The break stops after that single event. Entries that are
            // empty or not all digits are skipped, so a value like " 5" with a space is ignored.
            String[] valArray = mDetailCarViewBean.getCardetail_sort().split(",");
            // Only sort entries that are all digits are parsed.
            if (valArray.length > 0) {
                for (int i = valArray.length - 1; i >= 0; i--) {
                    if (!TextUtils.isEmpty(valArray[i]) && TextUtils.isDigitsOnly(valArray[i])) {
                        int position = Integer.parseInt(valArray[i]);
                        if (scrollDeepTypeArray.containsKey(position) && scrollDeepTypeArray.get(position)) {
                            SSEventUtils.sendGetOnEventUxinUrl(
                                    "c", "browse_depth_detail#carid=" + mCarId + "/" + "pos=" + position, getPid());
                            break;
                        }
                    }

                }
            }
        }


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are passed to the player first.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // 音量键 点击此键时候，默认打开了视频播放器须与重置其音量
            if (mVideoView != null) {
                // Volume keys still fall through to the default handling after the player is
                // notified, so the system volume changes as usual.
                mVideoView.notifyVolumeChanged(keyCode);
                return super.onKeyDown(keyCode, event);
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mVideoView != null) {
                // The player gets first chance at the back key, for example to leave a larger
                // screen mode. Only if it does not consume the key does the activity check
                // VideoPlayerUtils.
                boolean interceptor = mVideoView.handleBackKey(keyCode);
                if (interceptor) {
                    return true;
                }
            }
            // When VideoPlayerUtils returns false, the key is consumed here and the car name
            // cleared, so the page stays.
            if (mVideoView != null && !VideoPlayerUtils.onBackPressed()) {
                mVideoView.clearCarName();
                return true;
            }
        }
        // Every other key goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // While the video utility still holds the back action, the car name is cleared and the
        // page stays open.
        if (!VideoPlayerUtils.onBackPressed()) {
            if (mVideoView != null) {
                mVideoView.clearCarName();
                return;
            }
        }
        // isFromPush is read from the current intent.
        boolean isFromPush = getIntent().getBooleanExtra("isFromPush", false);
        // When the page was opened from a push with origin "mini_program", back always goes to the
        // main page instead of the previous task.
        if (isFromPush && "mini_program".equals(origin)) {
            final DefaultUriRequest request = new DefaultUriRequest(Utils.getApp().getApplicationContext(),
                    XRouterConstant.getUri("main",
                            "/main"));
            request.overridePendingTransition(2130771982,
                    2130772018);
            request.start();
            finish();
            return;
        }
        // If this is the only activity in the stack and canToMainActivity allows it, back opens
        // the main page so the user is not dropped out of the app.
        if (ActivityManagerHelper.getInstance().getActivityList().size() == 1 && canToMainActivity()) {
            final DefaultUriRequest request = new DefaultUriRequest(Utils.getApp().getApplicationContext(),
                    XRouterConstant.getUri("main",
                            "/main"));
            request.overridePendingTransition(2130771982,
                    2130772018);
            request.start();
            finish();
        } else {
            // Result code 9 is returned to the caller when the page closes normally.
            setResult(9);
            // Image drawables held by the top picture holder are cleared before the activity
            // finishes.
            if (mAdapter.topPicViewHolder != null) {
                mAdapter.topPicViewHolder.clearDrawable();
            }
            // Finishes through the normal back path with result 9.
            super.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Nothing is added on focus change.
        super.onWindowFocusChanged(hasFocus);


    }


    public final void addToCacheExposureEvents(RecyclerView recyclerView) {
        // Built fresh each pass, and it becomes the new previous-pass set.
        List<VehicleDetailRecommendSingleLineData> currentExposureList =
                new ArrayList<VehicleDetailRecommendSingleLineData>();
        try {
            int[] ranges = new int[2];
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            // For other managers ranges stays {0,0}, and the check below returns.
            if (layoutManager instanceof LinearLayoutManager) {
                ranges = findRangeLinear((LinearLayoutManager) layoutManager);
            }

            // 判断条件合法
            if (ranges[0] < 0 || ranges[1] < 0 || ranges[0] >= ranges[1]) {
                return;
            }

            // 获取一段范围内的可见item
            for (int i = ranges[0]; i <= ranges[1]; i++) {
                // Indexes the adapter's own list. The visible positions must be valid in it.
                DetailsPageDataSet dataSet = mAdapter.getDataList().get(i);
                if (dataSet == null) {
                    continue;
                }
                // Only rows of type 17 are exposure rows. Each carries one recommendation line
                // with up to two cars, leftData and rightData.
                if (dataSet.getType() == 17) { //曝光专用
                    currentExposureList.add(dataSet.getSameItem());
                    // An item visible on the previous pass is not counted again. Because
                    // mTempExposureEvents is replaced by this pass's visible set at the end, an
                    // item that scrolls out and later back in is reported a second time.
                    if (mTempExposureEvents.contains(dataSet.getSameItem())) {
                        continue;
                    }
                    addToTempExposureEvents(dataSet.getSameItem());

                    // Exposures are logged only in debug builds.
                    if (ApkUtils.isDebugMode(Utils.getApp().getApplicationContext())) {
                        if (dataSet.getSameItem().leftData != null) {
                            printExposureEventsLog(dataSet.getSameItem().leftData);
                        }
                        if (dataSet.getSameItem().rightData != null) {
                            printExposureEventsLog(dataSet.getSameItem().rightData);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // If an exception interrupts the loop, this stores only the items collected up to that
        // point.
        mTempExposureEvents = currentExposureList;
    }

    public final void addToTempExposureEvents(VehicleDetailRecommendSingleLineData singleLineData) {
        if (singleLineData != null) {
            mCacheExposureEvents.add(singleLineData);
            // Cached lines are sent in batches once the cache reaches 20. Anything below that
            // stays cached until sendExposureEvents is called from elsewhere.
            if (mCacheExposureEvents.size() >= 20) {
                // A full batch is sent at once rather than waiting for the timer.
                sendExposureEvents();
            }
            // Each exposed car also triggers a detail preload keyed by its car id and city id.
            if (singleLineData.leftData != null) {
                String carId = singleLineData.leftData.getCarid();
                String cityId = singleLineData.leftData.getCityid();
                // Preloads the detail of each exposed car, so tapping it can be quicker.
                HttpSender.preloadVehicleDetail(this, carId, cityId);
            }
            if (singleLineData.rightData != null) {
                String carId = singleLineData.rightData.getCarid();
                String cityId = singleLineData.rightData.getCityid();
                HttpSender.preloadVehicleDetail(this, carId, cityId);
            }
        }
    }

    /**
     * 发送曝光事件
     */
    public final void sendExposureEvents() {
        if (mCacheExposureEvents.size() <= 0) {
            return;
        }
        StringBuilder pvItem = new StringBuilder();
        // Walks every cached line and writes the left car, then the right car.
        for (int i = 0; i < mCacheExposureEvents.size(); i++) {
            VehicleDetailRecommendSingleLineData singleLineData = mCacheExposureEvents.get(i);
            if (singleLineData.leftData != null) {
                addExposureEventsData(singleLineData.leftData, pvItem);
            }

            if (singleLineData.rightData != null) {
                addExposureEventsData(singleLineData.rightData, pvItem);
            }
        }
        // The cache is cleared before the send is attempted, so a failed send loses that batch
        // rather than retrying it.
        mCacheExposureEvents.clear();

        try {
            // Removes the trailing ';' added after the last entry, for example
            // "p#1,c#A,...;p#2,c#B,...;" becomes "...;p#2,c#B,...". If every cached line had no
            // left or right data, the builder is empty and this throws. The catch then skips the
            // send.
            pvItem.deleteCharAt(pvItem.length() - 1);
            // Sent as similar_expo with the joined car entries.
            SSEventUtils.sendGetOnEventUxinUrl("e", "", "similar_expo", pvItem.toString(), getPid(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void addExposureEventsData(final SearchViewListData singleItemData, final StringBuilder exposureData) {
        // For example, position 2, car 77, type 1, label 0 and video 1 give
        // "p#3,c#77,type#1,label#0,video#1;".
        if (singleItemData != null) {
            // The click position is stored 0-based and reported 1-based, so position 0 is written
            // as "p#1". Each car is written as comma-separated key#value pairs ending in ';'.
            exposureData.append("p#" + (singleItemData.getClickPosition() + 1)).
                    append(",c#" + singleItemData.getCarid()).
                    append(",type#" + singleItemData.getIs_zg_car()).
                    append(",label#" + singleItemData.getCompare_price_state()).
                    append(",video#" + singleItemData.getIs_support_video()).
                    append(";");
        }
    }

    /**
     * 查找显示的item
     */
    public final int[] findRangeLinear(LinearLayoutManager layoutManager) {
        // Returns {first, last} visible adapter positions. Either value is -1 when no item is laid
        // out.
        return new int[]{layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition()};
    }


    public PhoneCallNeedParamBean getPhoneCallNeedParamBean() {
        // Null before the detail loads.
        return mPhoneCallNeedParamBean;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The car hint dialog is dismissed on any configuration change before the new
        // configuration is applied.
        if (mCarHintDialog != null && mCarHintDialog.isShowing()) {
            // Dismissed before the base class applies the change.
            mCarHintDialog.dismiss();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void attatchToNormalWindow(ViewGroup view, String url) {
        // normalView is stored even when url is empty and no player is created.
        this.normalView = view;
        // With no url, no player is made.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The player is created only once. Later calls only update normalView, so a new url is not
        // applied to an existing player.
        if (mVideoView == null) {
            mVideoView = new XinVideoPlayer(this);
            mVideoView.setCallBack(new SimpleVideoCallBack() {
                @Override
                public void onVideoScreenStatus(int statusOld, int statusNew) {
                    // This only fires on a change from screen state 2 to state 0, which moves the
                    // player from the small window back to the normal one. The statusNew != 1
                    // check is implied by statusNew == 0.
                    if (statusNew != 1 && statusOld == 2 && statusNew == 0) {
                        smallToNormalScreen();
                    }
                }
            });
            // The player uses the car id for its own records.
            mVideoView.setCarId(mCarId);
            // This activity receives seek bar drag callbacks, which are empty here.
            mVideoView.setSeekBarProgressDragCallBack(this);
            long position = PlayRecordGlobal.getPlayHistoryRecord(mCarId);
            // Resumes from the saved play position for this car. A stored 0 means no history, so
            // playback starts from the beginning.
            if (position != 0) {
                mVideoView.setPlayFirstPosition(position);
            }
            if (mDetailCarViewBean != null) {
                // The three-entry video list is used only when it has exactly three items. Index 2
                // is played on wifi and index 0 on any other network. Any other list size falls
                // back to the url argument. When mDetailCarViewBean is null, no path is set at
                // all.
                if (mCheckReportBean != null &&
                        mCheckReportBean.getKey_video() != null && mCheckReportBean.getKey_video().getVideo_list() != null &&
                        mCheckReportBean.getKey_video().getVideo_list().size() == 3) {
                    List<VideoFormat> mVideoUrlList = mCheckReportBean.getKey_video().getVideo_list();
                    // The network type is checked once, when the player is created.
                    String networkType = NetworkUtils.getCurrentNetType(this);
                    if ("wifi".equals(networkType)) {
                        mVideoView.setVideoPath(mVideoUrlList.get(2).getVideo_url());
                    } else {
                        mVideoView.setVideoPath(mVideoUrlList.get(0).getVideo_url());
                    }
                    // Index 0's size is passed as sd and index 2's as hd.
                    String sd = mVideoUrlList.get(0).getSize();
                    String hd = mVideoUrlList.get(2).getSize();
                    if (!TextUtils.isEmpty(sd) && !TextUtils.isEmpty(hd)) {
                        // Sizes are parsed only when both are non-empty. A non-numeric size string
                        // makes Long.parseLong throw NumberFormatException, and nothing here
                        // catches it.
                        long sdSize = Long.parseLong(sd);
                        long hdSize = Long.parseLong(hd);
                        mVideoView.setVideoSize(sdSize, hdSize);
                    }
                } else {
                    mVideoView.setVideoPath(url);
                }
            }
            if (mCheckReportBean != null && !TextUtils.isEmpty(mCheckReportBean.getIs_open_video_title())) {
                // The car name is shown as the video title only when the flag is exactly "1".
                if ("1".equals(mCheckReportBean.getIs_open_video_title())) {
                    // mDetailCarViewBean is read directly for the title, so it must be loaded.
                    mVideoView.setCarName(mDetailCarViewBean.getCarname());
                }
            }


            // The point callbacks mostly send events. startPlay and pausePlay forward to
            // mOnVideoPlayListener.
            mVideoView.setMakePointCallBack(new MakePointInterface() {
                @Override
                public void ITEMS_LARGE_SCREEN(int itemIndex, String itemName) {
                    String zg = VehicleDetailsController.getMakePointZG(mDetailCarViewBean);
                    // Position is reported 1-based, so item index 0 is position=1.
                    String url = "items_large_screen#carid=" + mDetailCarViewBean.getCarid() + "/" + "type=" + zg + "/page=1/position=" + (itemIndex + 1) + "/item=" + itemName + "";
                    SSEventUtils.sendGetOnEventUxinUrl("c", url, "u2_4");
                }

                @Override
                public void enlargeVideo(String id, int screenState) {
                    String status = VehicleDetailsController.getMakePointPlayStatus(screenState);
                    // type is always 1 in this event.
                    String url = "enlarge_video#carid=" + id + "/type=" + 1 + "/page=1/status=" + status;
                    SSEventUtils.sendGetOnEventUxinUrl("c", url, "u2_4");
                }

                @Override
                public void ChangeCheckItem(String item, int screenState) {
                    String status = VehicleDetailsController.getMakePointPlayStatus(screenState);
                    String zg = VehicleDetailsController.getMakePointZG(mDetailCarViewBean);
                    // The check item is reported in the carid slot of this event.
                    String url = "examine_large_screen#carid=" + item + "/" + "type=" + zg + "/page=1/status=" + status;
                    SSEventUtils.sendGetOnEventUxinUrl("c", url, "u2_4");
                }

                @Override
                public void pausePlay(long playPositionMilliSeconds) {
                    if (mOnVideoPlayListener != null) {
                        mOnVideoPlayListener.onPause(playPositionMilliSeconds);
                    }
                }

                @Override
                public void startPlay(long playPositionMilliSeconds) {
                    if (mOnVideoPlayListener != null) {
                        mOnVideoPlayListener.onPlay(playPositionMilliSeconds);
                    }
                }

                @Override
                public void seekToPlay(long playPositionMilliSeconds) {
                    // mStartType records how playback last began and is reported in loading
                    // events: 1 is the center start button, 2 is a seek, and 3 is the window
                    // button or a definition change.
                    mStartType = 2;
                }

                @Override
                public void muteChanged(boolean isMute) {
                    // operation is 1 when muted and 0 when unmuted.
                    String url = "mute_examine_video#carid=" + mDetailCarViewBean.getCarid() + "/" + "operation=" + (isMute ? 1 : 0);
                    SSEventUtils.sendGetOnEventUxinUrl("c", url, "u2_4");

                }

                @Override
                public void startButtonPressed() {
                    // This flag lets attachToSmallWindow move the player even when it is not yet
                    // playing, as long as it is in state 3.
                    isCenterStartButtonPressed = true;
                    mStartType = 1;
                }

                @Override
                public void subsectionUpVideo() {
                    //检测报告缩放到小屏幕点击 上一个按钮
                    String url = "video_status_click#carid=" + mDetailCarViewBean.getCarid() + "/operation=2";
                    SSEventUtils.sendGetOnEventUxinUrl("c", url, getPid(), true);
                }

                @Override
                public void subsectionNextVideo() {
                    //检测报告缩放到小屏幕点击 下一个按钮
                    String url = "video_status_click#carid=" + mDetailCarViewBean.getCarid() + "/operation=3";
                    SSEventUtils.sendGetOnEventUxinUrl("c", url, getPid(), true);

                }

                @Override
                public void RepeactVideo(boolean zg) {
                    // Replays in screen state 2 (the small window) are reported as
                    // replay_small_screen. All other replays are reported as video_status_click
                    // with operation=1.
                    if (mVideoView.getCurrentScreenState() == 2) {
                        // The small-window replay event uses this page's pid.
                        String url = "replay_small_screen#carid=" + mDetailCarViewBean.getCarid();
                        SSEventUtils.sendGetOnEventUxinUrl("c", url, getPid());
                    } else {
                        String url = "video_status_click#carid=" + mDetailCarViewBean.getCarid() + "/operation=1";
                        SSEventUtils.sendGetOnEventUxinUrl("c", url, getPid(), true);
                    }
                }

                @Override
                public void onQueryWindowButtonPressed(int type) {
                    // type 0 reports operation=1, and any other type operation=2.
                    String url = "video_picture_detail#operation=" + (type == 0 ? 1 : 2);
                    SSEventUtils.sendGetOnEventUxinUrl("c", url, getPid());
                    mStartType = 3;
                }

                @Override
                public void onDefinitionChanged(int index) {
                    mStartType = 3;
                }

                @Override
                public void onLoading(boolean loading) {
                    //清晰度 1 标清 2 高清 3 超清
                    int clarity = 3;
                    // Maps the player's definition index to the reported clarity: 0 becomes 3, 1
                    // becomes 2, and any other value becomes 1.
                    int currentDefinition = mVideoView.getCurrentDefinition();
                    if (currentDefinition == 0) { //0 超清 1 高清
                        clarity = 3;
                    } else if (currentDefinition == 1) {
                        clarity = 2;
                    } else {
                        clarity = 1;
                    }
                    if (loading) {
                        String url = "loading_start_video#carid=" + mCarId + "/operation=" + mStartType + "/" + "clarity=" + clarity;
                        SSEventUtils.sendGetOnEventUxinUrl("c", url, getPid());
                        // The start time is kept so the matching end event can report both
                        // timestamps as ts1 and ts2. If loading ends without a recorded start, ts1
                        // is whatever was stored last, or 0.
                        mLoadingStartMilli = System.currentTimeMillis();
                    } else {
                        long ts2 = System.currentTimeMillis();
                        String url = "loading_end_video#carid=" + mCarId + "/operation=" + mStartType + "/" + "clarity=" + clarity
                                + "/ts1=" + mLoadingStartMilli + "/ts2=" + ts2;
                        SSEventUtils.sendGetOnEventUxinUrl("c", url, getPid());
                    }
                }

                @Override
                public void fastForwardOrRewind(int operation) {
                    String url = "forward_rewind_video#operation=" + operation;
                    // The player's operation code is passed straight through.
                    SSEventUtils.sendGetOnEventUxinUrl("c", url, getPid());
                }

                @Override
                public void brightnessChanged() {
                    String url = "brightness_control_video";
                    SSEventUtils.sendGetOnEventUxinUrl("c", url, getPid());
                }
            });
            // The player fills its container and is centred in it.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            mVideoView.setLayoutParams(lp);
            view.addView(mVideoView);
        }

    }

    /**
     * Called before page-up scrolls the list to the top.
     */
    public void attachToSmallWindow() {
        if (mVideoView != null) {
            // The player moves to the small window only while it is in normal screen state 0 and
            // is either playing, or was started from the center button and is in state 3.
            if (mVideoView.getCurrentScreenState() == 0
                    && (mVideoView.isPlaying() || (isCenterStartButtonPressed && (mVideoView.getCurrentState() ==
                    3)))) {
                // The current container is taken from the player itself.
                ViewGroup smallVideoView = (ViewGroup) mVideoView.getParent();
                // A player that has no parent is left where it is.
                if (smallVideoView == null) {
                    return;
                }
                // A View can have only one parent, so the player is detached from its current
                // container before being added to rlSmallVideoView.
                smallVideoView.removeAllViews();
                // The small frame is given the player before it is shown.
                flCheckVideoSmall.setIjkVideoView(mVideoView);
                flCheckVideoSmall.setVisibility(View.VISIBLE);
                rlSmallVideoView.addView(mVideoView);
                // State 2 marks the small window. The callback above uses this value to detect a
                // return to the normal screen.
                mVideoView.setVideoScreenState(2);
            }
        }

    }

    /**
     * 从小屏切换会正常播放界面
     */
    public void smallToNormalScreen() {

        // State 2 is taken as the small window; in other states nothing happens. The video view is
        // detached from its old parent first, because a View with a parent cannot be added to
        // another ViewGroup. Note that removeAllViews also clears any siblings it had.
        if (mVideoView != null && mVideoView.getCurrentScreenState() == 2) {
            //不要重复add
            if (normalView.getChildCount() == 1 && normalView.getChildAt(0) == mVideoView) {
                return;
            }
            ViewGroup parent = (ViewGroup) mVideoView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            // The small frame is hidden before the player goes back to normalView.
            flCheckVideoSmall.setVisibility(View.GONE);
            normalView.addView(mVideoView);
            // Sets the player back to state 0 only after it has been re-attached to normalView.
            mVideoView.setVideoScreenState(0);
        }
    }


    @Override
    public void setUpPoint(List<PointDataBean> pointBeanList) {
        if (mVideoView != null) {
            List<CheckVideoItemBean> checkVideoItemBeans = new ArrayList<>();
            // Each point becomes a check item that starts at the point's time and has end time -1.
            // pointBeanList must not be null; an empty list sets empty lists on the player.
            for (PointDataBean bean : pointBeanList) {
                CheckVideoItemBean checkVideoItemBean = new CheckVideoItemBean();
                checkVideoItemBean.tab_video_begin_time = bean.getMillTime();
                checkVideoItemBean.tab_video_end_time = -1;
                checkVideoItemBean.tab_video_name = bean.getToastText();
                checkVideoItemBeans.add(checkVideoItemBean);
            }
            // Check items and the raw points are both handed to the player.
            mVideoView.setCheckItemVideos(checkVideoItemBeans);
            mVideoView.setPointDataBeanList(pointBeanList);
        }
    }

    @Override
    public void setVideoFormatList(List<VideoFormatBean> videoFormatList) {
        if (mVideoView != null) {
            // The delay config from FingerPrintConfig goes with the list.
            mVideoView.setVideoUriList(videoFormatList, FingerPrintConfig.getDelayVideoTimeConfig());
        }
    }

    @Override
    public void setVideoThumbnail(String thumb) {
        if (mVideoView != null && !TextUtils.isEmpty(thumb)) {
            // An empty thumbnail is ignored.
            mVideoView.setVideoThumb(thumb);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    public void setOnVideoPlayListener(OnVideoPlayListener onVideoPlayListener) {
        // Replaces any earlier listener. Passing null stops the callbacks.
        this.mOnVideoPlayListener = onVideoPlayListener;
    }


    /**
     * True only when is_take_look is "1" and is_zg_car is "0". mDetailCarViewBean must already be
     * loaded, or this throws NullPointerException.
     */
    public final boolean isLocalTakeLook() {
        return "1".equals(mDetailCarViewBean.getIs_take_look()) &&
                "0".equals(mDetailCarViewBean.getIs_zg_car());
    }

    @Override
    public void onShareClickWeChat() {
        // The flag is shared by the 5 s fallback and onGetImageMergeUrl; whichever sees it false
        // first shows the share board and sets it, so the board appears only once. If the merged
        // image comes back late, the fallback has already shared without the image URL.
        isRequestImageMergeFinsh = false;
        // The merged image arrives in onGetImageMergeUrl.
        mPresenter.requestImageMerge(vr);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isRequestImageMergeFinsh){
                    isRequestImageMergeFinsh=true;
                    ShowShareBoardUtils.showShareByType(0,getThis(), bean,null);
                }
            }
        },5000);

    }

    @Override
    public void onGetImageMergeUrl(String urlImage) {
        // Skipped if the 5 s timeout already showed the share board. Otherwise the merged image
        // URL is stored on the share bean before the board opens.
        if (!isRequestImageMergeFinsh){
            isRequestImageMergeFinsh=true;
            // The merged image replaces the image set by setShareContent.
            bean.setUrlImage(urlImage);
            ShowShareBoardUtils.showShareByType(0,getThis(), bean,null);
        }
    }

    /**
     * Runs on the main thread, with priority 1 among subscribers to the same event, and stores the
     * maintenance type as url before toUrl() is called.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void chooseTab(MaintenanceEvent event) {
        // Stores the maintenance type before toUrl reads it.
        this.url = event.maintenanceType;
        toUrl();
    }

    public final void printExposureEventsLog(SearchViewListData searchViewListData) {

    }

    @Keep
    public void setScaleYValue(int valueY) {
        // Stored for the animator's getter.
        this.scaleYChangeValue = valueY;
        // The separator is forced to '.' so Float.parseFloat can read the formatted text; in
        // locales that use a comma, parsing would throw NumberFormatException.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);
        // For example, 720 / 1080 formats to "0.6667" and parses to 0.6667.
        float scaleValueY = Float.parseFloat(df.format((float) valueY / ScreenUtils.getScreenRealWidth(this)));
        // Multiplied by the larger of scaleSizeX and scaleSizeY.
        iv_default_vr.setScaleY(scaleValueY * (scaleSizeX >= scaleSizeY ? scaleSizeX : scaleSizeY));
    }

    @Keep
    public int getScaleYValue() {
        return this.scaleYChangeValue;
    }

    /**
     * Reflective setter for the "scaleXValue" animator. Both the value and the status bar height
     * are divided by mScreenHeight, rounded to four places, and each multiplied by the larger
     * scale factor before the status part is subtracted. mScreenHeight must be non-zero before
     * this runs.
     */
    @Keep
    public void setScaleXValue(int valueX) {
        this.scaleXChangeValue = valueX;
        DecimalFormat decimalFormat = new DecimalFormat("0.0000");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(symbols);
        // For example, a status bar of 72 over 2214 gives 0.0325.
        float screenHeight = Float.parseFloat(decimalFormat.format((float) ScreenUtils.getStatusHeight(this) / mScreenHeight));
        float scaleValueX = Float.parseFloat(decimalFormat.format((float) valueX / mScreenHeight));
        // For example, a value of 2214 gives 1.0, and with factor 2.05 the scale is 2.05 - 0.0325
        // * 2.05, about 1.983.
        iv_default_vr.setScaleX(scaleValueX * (scaleSizeX >= scaleSizeY ? scaleSizeX : scaleSizeY) - screenHeight * (scaleSizeX >= scaleSizeY ? scaleSizeX : scaleSizeY));
    }

    @Keep
    public int getScaleXValue() {
        return this.scaleXChangeValue;
    }


    @Override
    public void showAnimation(String phototUrl) {
        // Loads with the application context. The rotation below starts at once, before the bitmap
        // arrives.
        XImageLoader
                .getInstance
                .with(getApplicationContext())
                .asBitmap()
                .load(phototUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap) {
                        Matrix matrix = new Matrix();
                        // An identity matrix, so the copy has the source's size.
                        Bitmap bitmaps = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                bitmap.getHeight(), matrix, false);
                        // On screens that pass screenProportion the copied bitmap is blurred
                        // before it is shown.
                        if (screenProportion()) {
                            // The blur radius passed is 1.
                            iv_default_vr.setImageBitmap(BitmapBlurHelper.fastBlur(bitmaps, 1f));
                        } else {
                            iv_default_vr.setImageBitmap(bitmaps);
                        }
                    }
                });
        rotateAnimation();
    }

    @Override
    public void showAnimation(Bitmap bitmap) {
        // The bitmap is set before the rotation starts.
        iv_default_vr.setImageBitmap(bitmap);
        rotateAnimation();
    }


    public final void rotateAnimation() {
        iv_default_vr.setVisibility(View.VISIBLE);
        // Turns 90 degrees around the point halfway across the parent in each direction. With
        // fill-after, the image stays rotated when the animation ends.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 90,
                Animation.RELATIVE_TO_PARENT, 2.0f / (4), Animation.RELATIVE_TO_PARENT, 2.0f / (4));
        // 100 ms, the same as both scale animators.
        rotateAnimation.setDuration(100);
        rotateAnimation.setInterpolator(new LinearInterpolator()); //不停顿
        rotateAnimation.setFillAfter(true);
        iv_default_vr.startAnimation(rotateAnimation);
        // The animators drive setScaleXValue/setScaleYValue by reflection through the property
        // names "scaleXValue" and "scaleYValue"; renaming those setters or getters, or dropping
        // @Keep, silently stops the scaling. Both run for 100 ms, matching the rotation, so the
        // image turns and stretches together.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofInt(VehicleDetailsActivity.this, "scaleXValue", ScreenUtils.getScreenRealWidth(this), mScreenHeight + ScreenUtils.getStatusHeight(this));
        // Y scales from 240dp to the screen width, and X from the screen width to the screen
        // height plus the status bar.
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofInt(VehicleDetailsActivity.this, "scaleYValue", ScreenUtils.dip2px(this, 240f), ScreenUtils.getScreenRealWidth(this));
        scaleYAnimator.setDuration(100);
        scaleXAnimator.setDuration(100);
        scaleYAnimator.start();
        scaleXAnimator.start();
    }

    //判断手机是不是全面屏
    public final boolean screenProportion() {
        // Usable height over width, rounded half up to two places.
        int widthPixels = ScreenUtils.getScreenWidth(this);
        int realPixels = ScreenUtils.hasNavigationBarFun(this) && ScreenUtils.isNavigationBarShow(this) ? ScreenUtils.getScreenRealHeight(this) - ScreenUtils.getNavigationBarHeight(this) : ScreenUtils.getScreenRealHeight(this);
        float chang = (float) realPixels / widthPixels;
        BigDecimal bigDecimal = new BigDecimal(chang).setScale(2, BigDecimal.ROUND_HALF_UP);
        // For example, 2214 / 1080 = 2.05 gives true, and 1920 / 1080 = 1.78 gives false.
        return bigDecimal.doubleValue() >= 1.9d;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void receiverMessage(int type, String id, String content) {
        // Shows the message as a snackbar anchored on rootView.
        SnackbarUtil.imMessageNotify(this, type, id, content, rootView);
    }


    @Override
    public void onStop() {
        // Unregistered here as well as in onPause.
        super.onStop();
        // Unregistered in onStop, so chooseTab is not delivered while the activity is stopped.
        EventBusUtils.unregister(this);
    }


    @Override
    public String getPageName() {
        return "detail";
    }

    @Override
    public String getPid() {
        // Page id attached to most events sent from this page.
        return "u2_4";
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void initUI() {
    }



    @Override
    public boolean openStatusBar() {
        return true;
    }

    @Override
    public void onCompletion(int currentPlayIndex) {

    }

    @Override
    public void seekBarProgressDrag(long position) {

    }

    @Override
    public void seekWithClickToast(long curPosition) {

    }

    @Override
    public void onDetailQaResult(List<DetailsPageDataSet> mDetailsPageDataSets, DetailQa detailQa) {

    }


    @Override
    public void onDetailProtectServiceResult(List<DetailsPageDataSet> mDetailsPageDataSets, DetailProtectService detailProtectService) {

    }


    /**
     * The car id is added as a parameter on the browse-page event name.
     */
    @Override
    public String getEventBrowsePage(String lastPageName) {
        return "browse_page#carid=" + mCarId;
    }

    @Override
    public String getEventBrowseQuit(String lastStayActivity) {
        // For example, "detail" gives "detail/carid=123".
        return lastStayActivity + "/carid=" + mCarId;
    }
}
