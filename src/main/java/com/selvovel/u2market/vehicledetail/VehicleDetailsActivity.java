/*
 * Holds the state of an activity for a car detail screen that also implements video player,
 * module, dependency and detail callback interfaces. Most members are view references, dialog
 * handles, price and user strings, tab bookkeeping and boolean flags. Some strings and four lists
 * start empty rather than null, while the other object fields stay null until assigned. A handler
 * created with the activity turns message code 2 into a series follow-picture request for the
 * current car and code 3 into a delayed refresh, and ignores every other code.
 */
package com.selvovel.u2market.vehicledetail;
import android.app.Dialog;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.videoplaylib.PointDataBean;
import com.solrino.usedcar.videoplaylib.VideoFormatBean;
import com.solrino.usedcar.videoplaylib.VideoPlayController;
import com.solrino.usedcar.videoplaylib.VideoPlayerView;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingDialog;
import com.selvovel.commonmodules.utils.CityUtils;
import com.selvovel.commonmodules.utils.SeriesUtils;
import com.selvovel.modules.base.callback.ModuleCallback;
import com.selvovel.modules.dependence.DependencyProvider;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.dependence.bean.U2ShareBean;
import com.selvovel.modules.dependence.interfaces.DependencyCallback;
import com.selvovel.u2market.askprice.AskPriceDialog;
import com.selvovel.u2market.bean.CarBubble;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.PhoneCallNeedParamBean;
import com.selvovel.u2market.footprint.FootprintHelper;
import com.selvovel.u2market.helper.AskPriceTracker;
import com.selvovel.u2market.view.SmartVideoViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆详情页面
 */
@NBSInstrumented
public class VehicleDetailsActivity extends BaseActivity implements VideoPlayerView,
        VideoPlayerView.VideoPlayerCallback, VideoPlayerView.VideoPlayerListener, VideoPlayController.VideoPlayListener, ModuleCallback,
        DependencyCallback, DetailContract.DetailCallback {

    /**
     * Callback pair: one call receives a car id as a long and the other receives a duration as a
     * long.
     */
    public interface FavoriteListener {

        void addFavorite(long car_iD);

        void onDurationChanged(long mDuration);
    }
    private RelativeLayout topLayout;
    private RelativeLayout bottomLayout;
    private RelativeLayout bottomActionLayout;
    private RelativeLayout phoneSmallLayout;
    private RelativeLayout rootLayout;
    private RelativeLayout callLayout;
    private RelativeLayout chatLayout;
    private RelativeLayout favoriteLayout;
    private RelativeLayout focusLayout;
    private RelativeLayout centerLayout;
    private RelativeLayout guaranteeLayout;
    private RelativeLayout appointmentLayout;
    private LinearLayout bottomBarLayout;
    private FrameLayout containerFrame;
    private ImageView coverImage;
    private ImageView callButton;
    private ImageView closeImage;
    private ImageView backImage;
    private ImageView carListImage;
    private ImageView chatImage;
    private ImageView focusIcon;
    private ImageButton backButton;
    private Button btnCall;
    private Button actionButton;
    private EditText etPhoneNumber;
    private TextView titleText;
    /**
     * Package-private, unlike most fields, so other classes in this package can read or set it
     * directly.
     */
    boolean isLoading;
    private LinearLayout detailTabLayout;
    private View detailTabLineView;
    private AskPriceDialog askPriceDialog;
    private ReserveWatchDialog consultDialog;
    private PhoneCallNeedParamBean phoneCallParam;
    private String phoneNumber;
    private LinearLayout secondaryBarLayout;
    /**
     * These two lists start null, unlike the recommend and similar lists below, so they must be
     * assigned before they are read.
     */
    private List<PointDataBean> pointDataList;
    private List<VideoFormatBean> videoFormatList;
    private ImageView playerCover;
    private ImageView flyingFocusIcon;
    private long carId;
    private FavoriteListener loadCallback;
    private TextView chatText;
    private TextView callText;
    private TextView centerText;
    private TextView carListNumText;
    private TextView chatNumText;
    private TextView focusText;
    private View bottomBarView;
    private String carPrice;
    private String discountPrice;
    private String imUsername;
    private String userName;
    private String userType;
    private int uid;
    private int lastPosition;
    private int halfHeight;
    private int tabHeight;
    private List<DetailSection> detailSections;
    private Dialog tipDialog;
    private View anchorView;
    private FootprintHelper footprintHelper;
    private Button consultButton;
    private Dialog callDialog;
    AskPriceDialog.AskPriceHelper askPriceHelper;
    LinearLayout headerLayout;
    private DetailContract.Presenter presenter;
    private CarDetailView carDetail;
    private U2ShareBean shareBean;
    private PullToRefreshRecyclerView refreshRecyclerView;
    private VehicleDetailAdapter detailAdapter;
    private LoadingDialog loadingDialog;
    private DependencyProvider dependencyProvider;
    /**
     * Four separate provider references are kept, so each can hold its own instance.
     */
    private DependencyProvider secondDependencyProvider;
    private DependencyProvider thirdDependencyProvider;
    private DependencyProvider fourthDependencyProvider;
    private SmartVideoViewGroup smartVideoView;
    private RelativeLayout videoLayout;
    private ViewGroup videoContainer;
    private VideoPlayController videoPlayController;
    private RelativeLayout titleBarLayout;
    /**
     * Public and created eagerly with the activity, so it is never null.
     */
    public ActivityInstrumentation activityInstrumentation = new ActivityInstrumentation();
    /**
     * Starts null and stays null until a value is assigned.
     */
    private CarBubble carBubble = null;
    /**
     * These strings start empty instead of null, so string methods can be called on them before
     * data is loaded.
     */
    private String carImageUrl = "";
    private String carModel = "";
    private String isRecommend = "";
    private String carCity = "";
    private String carName = "";
    private String utm = "";
    private boolean hasDiscount = false;
    private int currentTab = 0;
    private boolean isPause = false;
    private boolean isAutoPlay = false;
    /**
     * Created empty with the activity, so code can add to or iterate these lists without a null
     * check.
     */
    private List<SearchViewListData> recommendList = new ArrayList<>();
    private List<SearchViewListData> similarList = new ArrayList<>();
    private ArrayList<Integer> tabPositions = new ArrayList<>();
    private ArrayList<View> tabViews = new ArrayList<>();
    /**
     * -1 is outside any valid list index, so it can mark that no tab has been recorded yet.
     */
    private int lastTabIndex = -1;
    /**
     * Two-element int arrays allocated once with the activity.
     */
    private int[] tabLocation = new int[2];
    private int[] titleLocation = new int[2];
    /**
     * Starts true while the similar flag below starts false, so the two flags begin in opposite
     * states.
     */
    private boolean isFirstLoad = true;
    private boolean isFirstChoicevideoTab = false;
    private AskPriceTracker askPriceTracker = new AskPriceTracker();
    private CityUtils cityUtils = new CityUtils();
    private boolean isHasConsulted = false;
    /**
     * Starts at 1, not 0.
     */
    private int pageIndex = 1;
    /**
     * Zero until a time value is stored.
     */
    private long enterTime = 0L;
    private boolean isDialogShowing = false;
    /**
     * Starts true, so bubbles may be shown until this is cleared.
     */
    private boolean canShowBubble = true;
    private boolean isCollected = false;
    private boolean isVideoPlaying = false;
    //自定义Handler
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Only codes 2 and 3 do any work.
            switch (message.what) {
                case 2:
                    // 车系id为空时按0处理
                    try {
                        // An empty series id is sent as 0, and "123" is parsed to 123. A
                        // non-numeric id such as "abc" throws NumberFormatException, and a null
                        // carDetail or serial id throws as well. The catch below prints any of
                        // these, so the message is dropped without stopping the handler.
                        SeriesUtils.followPic(getBaseActivity(),
                                carDetail.getSerialid().equals("") ? 0 : Integer.parseInt(carDetail.getSerialid()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    // Runs the delayed refresh on the handler's thread once a code-3 message
                    // arrives.
                    handleDelayedRefresh();
                    break;
                // Unknown codes fall through here and are ignored.
                default:
                    break;
            }
        }
    };
    /**
     * Empty rather than null until set.
     */
    private String source = "";
    /**
     * One flag per detail tab, all false at start, so each tab can be marked once it has been
     * shown.
     */
    private boolean videoTabShown = false;
    private boolean reportTabShown = false;
    private boolean configTabShown = false;
    private boolean priceTabShown = false;
    private boolean serviceTabShown = false;
    private boolean recommendTabShown = false;
    private boolean similarTabShown = false;
    private boolean commentTabShown = false;
}
