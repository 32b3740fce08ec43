package com.selvovel.details.cardetails;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.solrino.toastlib.XinToast;
import com.solrino.usedcar.videoplaylib.AttachNormalWindow;
import com.solrino.usedcar.videoplaylib.XinVideoPlayer;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.bean.CarAttention;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.PhoneCallNeedParamBean;
import com.selvovel.commonmodules.receiver.NetWorkChangReceiver;
import com.selvovel.commonmodules.share.IShareBoradClickListener;
import com.selvovel.commonmodules.utils.AlertDialogHelper;
import com.selvovel.commonmodules.utils.FastClickUtils;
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
import com.selvovel.modules.dependence.LocalVehicleListDAO;
import com.selvovel.modules.dependence.bean.U2ShareBean;
import com.selvovel.modules.dependence.bean.VehicleDetailRecommendSingleLineData;
import com.selvovel.modules.dependence.interfaces.MessageCountListener;
import com.selvovel.modules.dependence.interfaces.MessageReceiverListener;
import com.selvovel.modules.dependence.interfaces.VideoResume;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.bean.DetailModulePicBean;
import com.selvovel.u2market.bean.MaintenanceReport_info;
import com.selvovel.u2market.viewholder.VehicleDetailSimilarRecommendViewHolder;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VehicleDetailsActivity extends BaseActivity implements AttachNormalWindow, AttachNormalWindow.OnCompleteListener, AttachNormalWindow.OnReloadListener,
        DetailPageContract.View, VideoResume, MessageCountListener, IShareBoradClickListener,
        XinVideoPlayer.MediaControllerActionCallBack,
        VehicleTopPicViewHolder.VrAnimationOnclik, EasyPermissions.PermissionCallbacks, MessageReceiverListener {

    public XinToast mShoppingCartToast; // 存入车型清单成功的toast
    public View v_detail_tab_line;//详情页tab的阴影

    public StatusViewManager mStatusManager;
    public DetailCarViewBean mDetailCarViewBean;
    public boolean vr = false;
    public AlertDialogHelper mHelper;
    public Intent mIntent;
    public List<DetailsPageDataSet> mDataList;
    public VehicleDetailsAdapter mAdapter;
    public String username = "";
    public String userType = "";
    public String isRecommend;
    public boolean isMycar = false;
    public String origin;
    public View mDetailTabPreSelect;//记录上一个tab

    public int[] imgReserveLocation = new int[2];
    public int[] imgCarListLocation = new int[2];
    public PhoneCallNeedParamBean mPhoneCallNeedParamBean;
    public int mCallType;

    public MyHandler myHandler;

    public U2ShareBean bean;
    public CarAttention carAttention;

    public MaintenanceReport_info mMaintenanceReportInfo;
    public CheckReportBean mCheckReportBean;

    public Map<String, ServiceItem> mPurchaseServiceBean;

    public float scaleSizeX;//X轴缩放比例
    public float scaleSizeY;//Y轴缩放比例
    public int scaleXChangeValue;
    public int scaleYChangeValue;
    public String tabTextCar;
    public String tabTextCarCondition;
    public String tabTextAdvantage;
    public String tabTextCarSimilar;
    public LocalVehicleListDAO mSeenDAOImpl;
    public PopupWindow popupWindow;

    public ArrayList<DetailModulePicBean> mDetailModuleList;
    public long detailBrowseTime;
    public boolean isFromNative;

    /**
     * 加入车型清单车辆数量
     */
    public TextView tvCarListNum;
    public ImageView ivCarList;
    public volatile String mShoppingCartNum;
    public boolean isCarAdded = false;

    public XinVideoPlayer mVideoView;
    public Bitmap mVideoBitmap;
    public String url;
    public FrameLayout vgContainer;
    public SmartVideoViewGroup flCheckVideoSmall;
    public int firstScreenLastView = 0;//第一屏的最后一个控件
    public boolean hasMakePoint = false;
    public boolean isActivePause;

    public ViewGroup normalView;
    public ViewGroup rlFocus;

    public ViewGroup rlCenter;
    public TextView tvCenter;

    public int mStartType;
    public long mLoadingStartMilli;

    public boolean ISPICLISTSS;
    public boolean ISSIMILARSS;
    public boolean CAR_HISTORY_SS;
    public boolean CAR_ARCHIVE_SS;
    public boolean ISADVANTAGE;
    public boolean isSSExamine_report;
    public boolean isCarconditionCnsultExpo;
    public boolean ISONLINESHOPPINGSS;

    public boolean move;

    public boolean moveNormal;

    public boolean isCenterStartButtonPressed;

    public BaseActivity mActivity;
    public DetailPageContract.Presenter mPresenter;
    public String mCarId;
    public String mCarImage;
    public String mCarDetailStr;
    public String IMURL;
    public int vChatNumCount;
    public String car_cityid;
    public int top;
    public int transparency;
    public int ivloveheight = 0;
    public FastClickUtils mClickUtils;

    // Weak reference so the handler does not keep the activity alive
    public static class MyHandler extends Handler {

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


    public RelativeLayout rlRelLayTopSearchBar;

    public boolean isVehicleRecommend;


    public RelativeLayout rl_online_consult_tips_container;
    public TextView tv_online_consult_tips;

    public int pageShowTime;
    public Handler pageShowTimeHandler;
    public Runnable pageShowTimeRunnable;

    public List<VehicleDetailRecommendSingleLineData> mCacheExposureEvents = new ArrayList<>();
    public List<VehicleDetailRecommendSingleLineData> mTempExposureEvents = new ArrayList<>();
    public Handler cacheExposureEventsHandler;
    public Runnable cacheExposureEventsRunnable;

    public ImageView ivShare;
    public ImageView ivFocus;//收藏单车按钮的ImageView
    public ImageView imgFocusFake;
    public ImageView iv_default_vr;

    public RelativeLayout rl_detail_titlebar;
    public LinearLayout ll_detail_tab;
    public LinearLayout llVehicleDetailBottom;
    public RelativeLayout tv_detail_rl_status_page;
    public ImageButton ib_detail_empty_back;

    public View tv_detail_top_more_num;
    public ArrayList<Integer> mDetailTabIndex = new ArrayList<>();
    public ArrayList<View> mDetailTabViews = new ArrayList<>();
    public int mDetailTabScrollPosition = -1;
    public TextView iv_detail_bottom_carticon_name;
    public RelativeLayout rlSmallVideoView;
    public LinearLayout llSecond;//底部加入清单，咨询车主的layout

    public RelativeLayout rlRoot;
    public RelativeLayout rootView;
    public View v_shadow_bg;
    public ImageButton iBtnBack;
    public TextView tvTitle;
    public View v_shadow;
    public ImageView ivMore;

    public TextView tv_include_bottom_right;
    public TextView tv_include_bottom_left;
    public PullToRefreshRecyclerView detailsRecycleView;

    public boolean isPriceAnalyzeExpo;
    public BaseDialog dialog;
    public int mScreenHeight;
    public EditText etFreePhone;
    public BaseDialog mCarHintDialog;

    public RecyclerView.OnScrollListener mOnScrollListener;
    public PullToRefreshBase.OnRefreshListener2<RecyclerView> mOnRefreshListener;
    public MaintenanceReportFlawViewHolder.OnFlawClickListener mOnFlawClickListener;
    public MaintenanceReportFlawViewHolder.onClickToReportListener mOnClickToReportListener;
    public VehicleCarPicViewHolder.VehicleCarPicOnClick mVehicleCarPicOnClick;
    public VehiclePicViewHolder.VehiclePicOnClickListener mVehiclePicOnClick;
    public VehicleDetailSimilarRecommendViewHolder.OnRecommendItemClickListener mOnRecommendItemClickListener;
    public VehicleDetailPriceViewHolder.SupportCallback mSupportCallback;
    public VehicleDetailPriceViewHolder.FinancialCallback mFinancialCallback;
    public VehicleDetailPriceViewHolder.SubsidyCallback mSubsidyCallback;
    public VehicleDetailPriceViewHolder.DetailImCallback mDetailImCallback;
    public VehicleDetailPriceViewHolder.QualityRatingCallback mQualityRatingCallback;
    public VehicleRecommendViewHolder.VehicleRecommendClickListener mVehicleRecommendClickListener;
    public PurchaseServiceViewHolder.PurchaseServiceCallback mPurchaseServiceCallback;
    public VehicleArchiveViewHolder.VehicleArchiveAreaClickInterface onColorAreaClickListener;
    public View.OnClickListener headerClickListener;
    public Button pageUpButton;
    public Button viewPhoneConsult;

    public boolean isRequestImageMergeFinsh;
    public DecimalFormat df;
    public HashMap<Integer, Boolean> scrollDeepTypeArray;
    public NetWorkChangReceiver.INetWorkChangListener mNetWorkChangListener;

    public interface OnVideoPlayListener {
        void onPlay(long currentTimeStamp);

        void onPause(long currentTimeStamp);
    }

    public OnVideoPlayListener mOnVideoPlayListener;

}
