/*
 * Shows a vehicle inspection report as one scrolling list with a synced tab strip, plus an
 * optional segment video player in the header. The presenter fetches the report and a
 * questionnaire; onRequestSuccess stores the report, builds a pruned abnormal-only copy, then runs
 * initUI (adapter), initData (flattens the item tree into typed rows and records each tab's start
 * row in mDaoHanPosition) and initPlayer. The tab strip and the list's scroll listener steer each
 * other through mDaoHanPosition and mLastSelectedPostion. Adapter callbacks seek the player to an
 * item's start and end times, and player callbacks update play-tracking fields and send analytics
 * events. The abnormal toggle swaps mBean between the full and pruned reports and reruns initUI
 * and initData.
 */
package com.selvovel.details.checkreport;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.solrino.toastlib.XinToast;
import com.solrino.usedcar.videoplaylib.AttachNormalWindow;
import com.solrino.usedcar.videoplaylib.CheckVideoItemBean;
import com.solrino.usedcar.videoplaylib.MakePointInterface;
import com.solrino.usedcar.videoplaylib.PlayRecordGlobal;
import com.solrino.usedcar.videoplaylib.PointDataBean;
import com.solrino.usedcar.videoplaylib.VideoFormatBean;
import com.solrino.usedcar.videoplaylib.XinVideoPlayer;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.PhoneCallNeedParamBean;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.MarketCommentHelper;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.recordconsultation.RecordConsultationUtil;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.PhoneCallUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.details.R;
import com.selvovel.details.bean.QuestionnaireBean;
import com.selvovel.details.bean.QuestionnaireDataBean;
import com.selvovel.details.cardetails.view.SmartVideoViewGroup;
import com.selvovel.details.helper.VehicleDetailsController;
import com.selvovel.details.questionnaire.QuestionnaireActivity;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.bean.DotBean;
import com.selvovel.u2market.bean.FlawTabBean;
import com.selvovel.u2market.bean.KeyItemDetailBean;
import com.selvovel.u2market.bean.VideoFormat;
import com.selvovel.u2market.helper.SoldCarController;
import com.selvovel.u2market.utils.EnterChatUtils;
import com.selvovel.xinplayer.listener.SimpleVideoCallBack;
import com.selvovel.xinplayer.utils.VideoPlayerUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts at once as the presenter's view, the adapter's click, refresh and play listener, the
 * player's window, completion, reload, error, analytics and screen callbacks, the permission
 * callback and the tab listener, so every one of those routes ends in the fields and methods of
 * this one object.
 */
public class CheckReportActivity extends BaseActivity implements RefreshDaoHanPositionListener, CheckReportContract.View, AttachNormalWindow, AttachNormalWindow.OnCompleteListener, AttachNormalWindow.OnReloadListener, CheckReportAdapter.ClickCheckItem, AttachNormalWindow.OnErrorListener, MakePointInterface, XinVideoPlayer.MediaControllerActionCallBack, XinVideoPlayer.ScreenChangeCallBack,
        EasyPermissions.PermissionCallbacks, OnTabSelectListener {
    /**
     * 导航项数量
     */
    public int mDaohanCount = 6;

    /**
     * Type of the top-level item to open on, taken from the intent; -1 means none. initData
     * compares it with each top-level item's type and selects the matching tab.
     */
    public int mDaohanid = -1;
    /**
     * Copy of the intent value, so onRequestSuccess can restore mDaohanid on a later load after
     * other code has set it to -1.
     */
    public int mOlddaohanid = -1;
    /**
     * Group type and child type from the intent; both must differ from -1 before initData enlarges
     * mDaoHanPosition and records the row of each leaf in the matching group.
     */
    public int mDaohanGroupid = -1;
    public int mDaohanChildid = -1;
    /**
     * Holds at least mDaohanCount + 1 entries: entry i is the first row of tab i and entry i + 1
     * is where the next tab begins. Entries after index mDaohanCount hold leaf rows of the
     * requested group. onRefrshPosion shifts entries when the adapter changes the row count.
     */
    public int[] mDaoHanPosition;//每个导航项在RecycleView中的位置
    public WrappedLinearLayoutManager mLayoutManager; // 定义一个线性布局管理器
    /**
     * Flat list of typed rows that initData builds and hands to the adapter; it is replaced with a
     * new list on every initData run.
     */
    public List<CheckReportDataSet> mList;
    public CheckReportAdapter mAdapter;
    /**
     * Report currently displayed. It is the same object as mAllDataBean after a load, or mYcBean
     * while only abnormal data is shown.
     */
    public CheckReportBean mBean;
    public CheckReportBean mAllDataBean;
    /**
     * Independent copy parsed from mOriginalDataStr in which every entry whose status is not 1 has
     * been removed.
     */
    public CheckReportBean mYcBean;
    /**
     * Set by setYcBean when at least one leaf in the pruned copy has status 1; it controls whether
     * the abnormal-only toggle button is shown and whether a tap on it does anything.
     */
    public boolean mHaveYc = false;

    public String mCar_typeflaw_id;
    public String mCarId;
    public String mCarType;
    public String mCarString;
    public String mCategoryIds;
    public DetailCarViewBean mCarDetailView;
    public PhoneCallNeedParamBean mPhoneCallNeedParamBean;

    public CheckReportPresenter mPresenter;

    public LinearLayout ll_checkreport_video;
    public ScrollView sv_checkreport_video;
    public SmartVideoViewGroup rl_checkreport_small_screen;
    public RelativeLayout rl_checkreport_video_title;
    public LinearLayout ll_checkreport_video_root;
    public LinearLayout ll_checkreport_daohanroot;

    public RelativeLayout rl_check_report_container;
    public TextView tv_checkreport_instruction_name;
    public TextView tv_checkreport_yc_instruction;
    public ImageView iv_checkeport_yc_button;

    public ViewGroup normalView;

    public TopBarLayout top_bar;

    public RecyclerView recyclerView_checkreport;
    public TextView tv_detail_report_consulting_title;
    public ImageView iv_report_bottom_jianbian_bg;


    /**
     * Questionnaire state from onRequestQuestionnaireSuccess. When mIsCommit is 1, the support
     * click shows mMessage as a toast instead of opening the questionnaire.
     */
    public int mIsCommit;
    public String mMessage;

    /**
     * Where the current play came from, as sent in the pause event: startButtonPressed sets 3 and
     * the item-play callbacks set 4.
     */
    public int mVideoFrom = 3;
    /**
     * Play-session timing: mStartPlayMillis is the media position at start, while mStartPlayTime
     * and mEndPlayTime are wall-clock times that pausePlay subtracts to get seconds played.
     */
    public long mStartPlayMillis = 0;
    public long mStartPlayTime = 0;
    public long mEndPlayTime = 0;
    /**
     * Operation code sent in the loading events: 1 after the start button, 2 after a seek, 3 after
     * a definition change or a query-window button.
     */
    public int mStartType = 1;
    public long mLoadingStartMilli = 0;
    /**
     * Set by onDefinitionChanged so that the next seekToPlay keeps mStartType at 3; seekToPlay
     * clears it again.
     */
    public boolean mDefinitionChanged = false;

    /**
     * Questionnaire items passed to QuestionnaireActivity; onRequestQuestionnaireSuccess replaces
     * the whole list.
     */
    public List<QuestionnaireBean> questionnaireBeans = new ArrayList<>();

    public Gson gson;

    /**
     * 是否已经设置了ScrollListener, 防止重复添加
     */
    public boolean mRecycleViewIsSetScrollListener = false;

    /**
     * With hide true, hides the video scroll view, the navigation root, the consult title and the
     * gradient. With hide false, it shows the last three but leaves the video scroll view to
     * onRequestSuccess, which shows it only when the report has video.
     */
    public final void hideUi(boolean hide) {
        if (hide) {
            sv_checkreport_video.setVisibility(View.GONE);
            ll_checkreport_daohanroot.setVisibility(View.GONE);
            tv_detail_report_consulting_title.setVisibility(View.GONE);
            iv_report_bottom_jianbian_bg.setVisibility(View.GONE);
        } else {
            ll_checkreport_daohanroot.setVisibility(View.VISIBLE);
            tv_detail_report_consulting_title.setVisibility(View.VISIBLE);
            iv_report_bottom_jianbian_bg.setVisibility(View.VISIBLE);
        }
        // Runs after either branch, so for a sold car the consult entry and its gradient stay
        // hidden even when the rest of the UI is shown.
        if (SoldCarController.isSoldCar(mCarDetailView)) {
            tv_detail_report_consulting_title.setVisibility(View.GONE);
            iv_report_bottom_jianbian_bg.setVisibility(View.GONE);
        }
    }

    /**
     * initView must run first because it reads the intent and binds every view field that hideUi,
     * the status layout and the presenter callbacks use later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493149);

        getResources().getDimensionPixelSize(2131165882);
        mStatusBarManager.getSafeInsetTop();
        initView();

        hideUi(true);

        mStatusLayout.addArbitraryViewToStatusView(rl_check_report_container);
        initDefaultView();
        // The loading state stays until onRequestSuccess switches the layout to CONTENT or EMPTY.
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);

        //启动Logic
        mPresenter = new CheckReportPresenter(this);
        // The report and the questionnaire are requested separately; each result arrives in its
        // own callback, onRequestSuccess or onRequestQuestionnaireSuccess.
        mPresenter.requestData(mCarId);
		mPresenter.requestQuestionnaireData();
        mStatusBarManager.statusBarDarkFont(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this combination of request code and result calls the market comment helper; every
        // other activity result is ignored here.
        if (resultCode == RESULT_OK && requestCode == 201) {
            MarketCommentHelper.get().vivoMarket(this);
        }
    }

    /**
     * Configures the empty and no-network status pages. The reload listener repeats both requests
     * from onCreate, so a retry refreshes the report and the questionnaire.
     */
    public final void initDefaultView() {
        setEmptyView(2131231792, "检测报告文件传输失败", "", "");
        setNonetView(2131232281, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                mPresenter.requestData(mCarId);
				mPresenter.requestQuestionnaireData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mVideoView) {
            mVideoView.onVideoResume();
        }
		mPresenter.requestQuestionnaireData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves a resume position for this car only if something has played. When the player state
        // is 6, a zero position is stored, and attatchToNormalWindow skips zero records, so the
        // next attach starts from the beginning.
        if (mVideoView != null && mVideoView.isHasPlayed()) {
            if (mVideoView.getCurrentState() == 6) {
                PlayRecordGlobal.putPlayHistoryRecord(mCarId, 0L);
            } else {
                PlayRecordGlobal.putPlayHistoryRecord(mCarId, mVideoView.getCurrentPosition());
            }
        }
        if (null != mVideoView) {
            mVideoView.onVideoPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reads the intent extras first, then binds views. Missing int extras keep the -1 defaults
     * already held by the navigation fields.
     */
    public void initView() {
        ArrayList detailModulePicBean = (ArrayList) getIntent().getSerializableExtra("DetailModulePicBean");
        mCarId = getIntent().getStringExtra("car_id");
        String video_thumb = getIntent().getStringExtra("video_thumb");
        mDaohanGroupid = getIntent().getIntExtra("car_check_data_daohan_flaw_group_id", mDaohanGroupid);
        mDaohanChildid = getIntent().getIntExtra("car_check_data_daohan_flaw_child_id", mDaohanChildid);
        mDaohanid = getIntent().getIntExtra("car_check_data_daohan_id", mDaohanid);
        mOlddaohanid = mDaohanid;
        mCategoryIds = getIntent().getStringExtra("car_check_data_category_ids");
        mCarString = getIntent().getStringExtra("detail_car_view");
        mCar_typeflaw_id = getIntent().getStringExtra("car_typeflaw_id");
        mPhoneCallNeedParamBean = getIntent().getParcelableExtra("phone_param");
        boolean isjinrongtehui = getIntent().getBooleanExtra("is_jinrong_tehui", false);
        // The car JSON is parsed only when present; otherwise mCarDetailView stays null, and the
        // click handlers test for null before using it.
        if (!TextUtils.isEmpty(mCarString)) {
            mCarDetailView = U2Gson.getInstance().fromJson(mCarString, DetailCarViewBean.class);
        }
        if (mCarDetailView != null) {
            mCarDetailView.getIs_show_ask_price();
            mCarType = mCarDetailView.getIs_zg_car();
        }
        top_bar = (TopBarLayout) findViewById(R.id.top_bar);
        rl_checkreport_video_title = (RelativeLayout) findViewById(R.id.rl_checkreport_video_title);
        ll_checkreport_video = (LinearLayout) findViewById(R.id.ll_checkreport_video);
        sv_checkreport_video = (ScrollView) findViewById(R.id.sv_checkreport_video);
        ll_checkreport_video_root = (LinearLayout) findViewById(R.id.ll_checkreport_video_root);
        ll_checkreport_daohanroot = (LinearLayout) findViewById(R.id.ll_checkreport_daohanroot);
        FrameLayout fl_check_report_consulting = (FrameLayout) findViewById(R.id.fl_checkreport_consulting);
        tv_detail_report_consulting_title = (TextView) findViewById(R.id.tv_detail_report_consulting_title);
        iv_report_bottom_jianbian_bg = (ImageView) findViewById(R.id.iv_report_bottom_jianbian_bg);

        rl_check_report_container = (RelativeLayout) findViewById(R.id.rl_check_report_container);
        tv_checkreport_instruction_name = (TextView) findViewById(R.id.tv_checkreport_instruction_name);
        tv_checkreport_yc_instruction = (TextView) findViewById(R.id.tv_checkreport_yc_instruction);
        iv_checkeport_yc_button = (ImageView) findViewById(R.id.iv_checkeport_yc_button);
        ibt_checkreport_video_back = (ImageButton) findViewById(R.id.ibt_checkreport_video_back);
        iv_checkreport_video_shadow_bg = findViewById(R.id.iv_checkreport_video_shadow_bg);
        stl_checkreport_navigation = (SlidingTabLayout) findViewById(R.id.stl_checkreport_navigation);
        vp_checkreport = (ViewPager) findViewById(R.id.vp_checkreport);
        // Tab taps and reselections arrive in onTabSelect and onTabReselect, which scroll the list
        // to the tab's start row.
        stl_checkreport_navigation.setOnTabSelectListener(this);


        rl_checkreport_small_screen = (SmartVideoViewGroup) findViewById(R.id.rl_checkreport_small_screen);
        ViewGroup fl_checkreport_video = (ViewGroup) findViewById(R.id.fl_checkreport_video);
        ImageView iv_checkreport_small_screen_close = (ImageView) findViewById(R.id.iv_checkreport_small_screen_close);

        // These views pass this activity as their click listener, so their taps are dispatched by
        // view id in onClick.
        iv_checkreport_small_screen_close.setOnClickListener(this);
        recyclerView_checkreport = (RecyclerView) findViewById(R.id.recyclerView_checkreport);

        tv_detail_report_consulting_title.setOnClickListener(this);

        iv_checkeport_yc_button.setOnClickListener(this);
        ibt_checkreport_video_back.setOnClickListener(this);

        // Tapping the small floating player only sends an analytics event here; the view group
        // handles enlarging by itself.
        rl_checkreport_small_screen.setOnSmartVideoOperateListener(new SmartVideoViewGroup.OnSmartVideoOperateListener() {
            @Override
            public void onClick() {
                SSEventUtils.sendGetOnEventUxinUrl("c", "enlarge_small_screen#carid=" + mCarId, getPid());
            }
        });
    }

    /**
     * Called on every load and every toggle. It creates a fresh layout manager and adapter and
     * passes the current mBean and toggle state to the adapter. initData must follow, because it
     * fills the rows through setData and uses mAdapter.
     */
    @Override
    public void initUI() {
        mLayoutManager = new WrappedLinearLayoutManager(this);

        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_checkreport.setLayoutManager(mLayoutManager);
        // mList here still holds the rows of the previous initData run (null on the first load);
        // the fresh rows are passed later by initData through setData.
        mAdapter = new CheckReportAdapter(this, mList, this, mCarId);
        mAdapter.setOnSupportClickListener(new onSupportClickListener());

        mAdapter.setCheckReport(mBean);
        mAdapter.setIsOnlyShowYcData(mIsOnlyLookupYc);
        mAdapter.setAttachNormalWindowCallBack(this);
        mAdapter.setOnCheckItemPlayListener(this);
        mAdapter.setCar_typeflaw_id(mCar_typeflaw_id);
        recyclerView_checkreport.setAdapter(mAdapter);

        // RecyclerView keeps its scroll listeners across adapter and layout manager swaps, so the
        // flag stops a second listener from being added on reloads or toggles.
        if (mRecycleViewIsSetScrollListener) {
            return;
        }
        mRecycleViewIsSetScrollListener = true;
        //设置列表滚动监听,控制导航项的选中状态
        recyclerView_checkreport.addOnScrollListener(mOnScrollListener);
    }

    /**
     * Maps the first visible row to a tab: tab i is chosen when mDaoHanPosition[i] <= first <
     * mDaoHanPosition[i + 1], and the last tab has no upper bound. For example, with starts 0, 5
     * and 12 and first row 7, tab 1 is selected.
     */
    public RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int firstVisibleItemPosition = 0;
            // Calls with no vertical movement, such as layout passes, leave the tab selection as
            // it is.
            if (dy == 0) {
                return;
            }
            try {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof WrappedLinearLayoutManager) {
                    WrappedLinearLayoutManager WrappedLinearLayoutManager = (WrappedLinearLayoutManager) layoutManager;
                    firstVisibleItemPosition = WrappedLinearLayoutManager.findFirstVisibleItemPosition();
                }

                for (int i = 0; i < mDaohanCount; i++) {
                    if (i < mDaohanCount - 1) {
                        if (firstVisibleItemPosition <= mDaoHanPosition[i + 1] - 1 && firstVisibleItemPosition >= mDaoHanPosition[i]) {
                            vp_checkreport.setCurrentItem(i);
                            mLastSelectedPostion = i;
                            break;
                        }
                    } else {
                        if (firstVisibleItemPosition >= mDaoHanPosition[i]) {
                            vp_checkreport.setCurrentItem(i);
                            mLastSelectedPostion = i;
                            break;
                        }
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Set to 1 by initData when the report has a key video URL and at least one leaf has a time of
     * 0 or more. onRequestSuccess resets it; switchData does not.
     */
    public int mHavavideo = 0;//是否有视频
    /**
     * Number of leaves given a video index so far. Each counted leaf gets the running value, so
     * indexes start at 1, and the total goes to the adapter and to the player.
     */
    public int mCheckreportSubVideoCount = 0;
    public CheckReportDataSet mTempCheckReportDataSet;//按传入的分类 id 自动播放的item
    /**
     * Counts title and group rows, plus leaf rows of groups whose status is not 0. When the
     * auto-play leaf has been found, the first value reached is copied into mFinalSeekIndex as the
     * row to scroll to.
     */
    public int mTempSeekIndex = 0;
    public int mFinalSeekIndex = -1; //自动播放项对应的滑动位置
    /**
     * First leaf row whose time is greater than 0, in the full data. The abnormal-only counterpart
     * is computed separately by setYcDataFirstVideoId from the pruned tree.
     */
    public int FIRST_VIDEO_ID_BY_ALL_DATA = -1; //第一个有视频的IM_VIDEO ID
    public int FIRST_VIDEO_ID_BY_ONLY_YC_DATA = -1;
    /**
     * Last tab chosen by a tap or by scrolling. The value -1 makes the next tab selection scroll
     * the list in every case.
     */
    public int mLastSelectedPostion = -1;
    public boolean mIsOnlyLookupYc = false;
    /**
     * True while a play session is open. startPlay sends its event only when it was false, and
     * pausePlay clears it.
     */
    public boolean mIsHasPause = false;
    public ViewPager vp_checkreport;
    public SlidingTabLayout stl_checkreport_navigation;
    public ArrayList<Fragment> mFragments = new ArrayList<>();
    public List<String> mTitles = new ArrayList<>();
    public View iv_checkreport_video_shadow_bg;
    public MyPagerAdapter mOtherAdapter;
    /**
     * JSON snapshot of the unmodified report. setYcBean parses it into a separate tree, so pruning
     * never touches the objects that mAllDataBean shows.
     */
    public String mOriginalDataStr;
    public ImageButton ibt_checkreport_video_back;

    /**
     * Negative targets are ignored. A target above the visible range or below it is brought into
     * view with scrollToPosition. A visible target is scrolled by its child's top offset so it
     * sits at the top: with rows 3 to 8 visible and n = 5, child 2's top is used.
     */
    public final void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {

        if (n < 0) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    /**
     * Opens the questionnaire with the fetched items unless the server reported it as already
     * committed, in which case the server message is shown as a long toast.
     */
    public class onSupportClickListener implements CheckReportAdapter.OnSupportClickListener {
        @Override
        public void supportClickListener() {
            if (mIsCommit == 1) {
                XinToast.makeText(CheckReportActivity.this, mMessage, Toast.LENGTH_LONG).show();
            } else {
                SPUtils.setQuestionnaireToast(true);
                Intent intent = new Intent(getThis(), QuestionnaireActivity.class);
                intent.putExtra("items", (Serializable) questionnaireBeans);
                startActivity(intent, 2130771982, 2130772018);
                SSEventUtils.sendGetOnEventUxinUrl("c", "user_feedback", getPid());
            }
        }
    }

    /**
     * Adjusts stored tab starts when the adapter adds or removes movecount rows under an item.
     * Entries from subcount + 1 up to syc are lowered (from 0) or raised (from 1); other from
     * values change nothing. For the first parent only the tab boundaries up to index mDaohanCount
     * move; otherwise the whole array moves.
     */
    @Override
    public void onRefrshPosion(int from, int subcount, int movecount, boolean isfisrtparent) {
        int syc = mDaohanCount + 1;
        if (!isfisrtparent) {
            syc = mDaoHanPosition.length;
        }
        // Nothing follows the changed item within the range, so no entry needs shifting; this also
        // keeps the loops inside the array.
        if (subcount + 1 >= syc) {
            return;
        }
        if (from == 0) {
            for (int i = subcount + 1; i < syc; i++) {
                mDaoHanPosition[i] = mDaoHanPosition[i] - movecount;
            }
        } else if (1 == from) {
            for (int i = subcount + 1; i < syc; i++) {
                mDaoHanPosition[i] = mDaoHanPosition[i] + movecount;
            }
        }
    }

    /**
     * Flips between the full report and the pruned one. All navigation targets are set to -1 so
     * the rebuilt list does not jump to the requested item, and the sub-video count restarts so
     * indexes begin at 1 again. initUI and initData then rebuild the adapter, rows and tabs.
     */
    public final void switchData() {

        if (!mIsOnlyLookupYc) {
            mBean = mYcBean;
        } else {
            mBean = mAllDataBean;
        }
        mIsOnlyLookupYc = !mIsOnlyLookupYc;
        mDaohanid = mOlddaohanid;
        mLastSelectedPostion = -1;
        mDaohanid = -1;
        mDaohanGroupid = -1;
        mDaohanChildid = -1;
        mCheckreportSubVideoCount = 0;
        initUI();
        initData();
    }

    /**
     * 提取异常数据，status 非1的部分移除
     *
     * @param bean
     */
    public void setYcBean(CheckReportBean bean) {
        // Parses mOriginalDataStr into a new tree and keeps only entries with status 1 at every
        // level. Loops run from the end so that remove(index) does not shift elements not yet
        // visited. A kept group whose leaves are all removed stays in place with an empty list.
        // Both first-video ids are reset so the next initData recomputes them.
        mHaveYc = false;
        FIRST_VIDEO_ID_BY_ONLY_YC_DATA = -1;
        FIRST_VIDEO_ID_BY_ALL_DATA = -1;
        mYcBean = U2Gson.getInstance().fromJson(mOriginalDataStr, CheckReportBean.class);
        //checkreportbean 第一层
        if (mYcBean != null && mYcBean.getKey_detail_items() != null && mYcBean.getKey_detail_items().size() > 0) {
            for (int i = mYcBean.getKey_detail_items().size() - 1; i >= 0; i--) {
                //每一项
                KeyItemDetailBean keyItemDetailBean = mYcBean.getKey_detail_items().get(i);
                if (keyItemDetailBean.getStatus() == 1) {
                    for (int j = keyItemDetailBean.getSub_data().size() - 1; j >= 0; j--) {

                        KeyItemDetailBean keyItemDetailBeanItem = keyItemDetailBean.getSub_data().get(j);
                        if (keyItemDetailBeanItem.getStatus() == 1) {
                            for (int k = keyItemDetailBeanItem.getSub_data().size() - 1; k >= 0; k--) {
                                KeyItemDetailBean keyItemDetailBeanImgOrVideo = keyItemDetailBeanItem.getSub_data().get(k);
                                if (keyItemDetailBeanImgOrVideo.getStatus() == 1) {
                                    mHaveYc = true;
                                } else {
                                    keyItemDetailBeanItem.getSub_data().remove(k);
                                }
                            }
                        } else {
                            keyItemDetailBean.getSub_data().remove(j);
                        }
                    }
                } else {
                    mYcBean.getKey_detail_items().remove(i);

                }
            }
        }
    }

    /**
     * Numbers rows from 1 in tree order: each top item, group and leaf adds 1, and the
     * introduction row is not counted. The first leaf with status 1 and a time of 0 or more gives
     * FIRST_VIDEO_ID_BY_ONLY_YC_DATA. For example, top, group, leaf (time -1), leaf (time 0) gives
     * 4.
     */
    public final void setYcDataFirstVideoId() {
        if (mYcBean != null && mYcBean.getKey_detail_items() != null) {
            int listIndex = 0;
            for (int i = 0; i < mYcBean.getKey_detail_items().size(); i++) {
                //每一项
                KeyItemDetailBean keyItemDetailBean = mYcBean.getKey_detail_items().get(i);
                listIndex++;
                for (int j = 0; j < keyItemDetailBean.getSub_data().size(); j++) {

                    KeyItemDetailBean keyItemDetailBeanItem = keyItemDetailBean.getSub_data().get(j);
                    listIndex++;
                    for (int k = 0; k < keyItemDetailBeanItem.getSub_data().size(); k++) {
                        KeyItemDetailBean keyItemDetailBeanImgOrVideo = keyItemDetailBeanItem.getSub_data().get(k);
                        listIndex++;
                        // The break leaves only the innermost loop; the == -1 test keeps later
                        // leaves from overwriting the first match.
                        if (keyItemDetailBeanImgOrVideo.getStatus() == 1 && keyItemDetailBeanImgOrVideo.getTime() >= 0 && FIRST_VIDEO_ID_BY_ONLY_YC_DATA == -1) {
                            FIRST_VIDEO_ID_BY_ONLY_YC_DATA = listIndex;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * True as soon as any flaw tab holds an entry with at least one position. initData uses this,
     * together with the toggle state, to decide whether the flaw section gets its own tab. mBean
     * must not be null.
     */
    public final boolean judgeIsHaveYcDataInFlawData() {
        if (mBean.getKey_flaws() != null) {
            if (mBean.getKey_flaws().getTab() != null) {
                for (int i = 0; i < mBean.getKey_flaws().getTab().size(); i++) {
                    FlawTabBean flawTab = mBean.getKey_flaws().getTab().get(i);
                    if (flawTab.getTab_data() != null) {
                        for (int j = 0; j < flawTab.getTab_data().size(); j++) {
                            if (flawTab.getTab_data().get(j).getPositions() != null && flawTab.getTab_data().get(j).getPositions().size() > 0) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Flattens mBean into rows: an optional introduction row, then for each top item a title row
     * (type 12), a row for each group (type 13) and a row for each leaf (type 14), ending with a
     * footer row (type 17). It also fills tab titles and starts, video ids and indexes, and the
     * auto-play target, then builds the pager and hands the rows to the adapter.
     */
    public final void initData() {
        if (mBean == null) {
            return;
        }
        mList = new ArrayList<>();

        // One tab per top-level item, plus one more below when the flaw section has tabs and is
        // shown in the current mode.
        if (null != mBean.getKey_detail_items()) {
            mDaohanCount = mBean.getKey_detail_items().size();
        }
        if ((judgeIsHaveYcDataInFlawData() || !mIsOnlyLookupYc) && mBean.getKey_flaws() != null) {
            if (null != mBean.getKey_flaws().getTab() && mBean.getKey_flaws().getTab().size() > 0) {
                mDaohanCount = mDaohanCount + 1;
            }
        }

        // ltimes and strings have one slot per tab; the flaw tab's title is written into the last
        // slot after the loop.
        long[] ltimes = new long[mDaohanCount];
        String[] strings = new String[mDaohanCount];

        mDaoHanPosition = new int[mDaohanCount + 1];


        // When a group and child are requested, the array is enlarged for the top item containing
        // a group of that type: its group count, plus that group's leaf count, plus the tab
        // boundaries. This leaves room for leaf rows at indexes mDaohanCount + 1 + k.
        if (mBean.getKey_detail_items() != null && mBean.getKey_detail_items().size() > 0) {
            if (mDaohanGroupid != -1 && mDaohanChildid != -1) {
                for (KeyItemDetailBean keyItemDetailBean : mBean.getKey_detail_items()) {
                    if (null != keyItemDetailBean) {
                        if (null != keyItemDetailBean.getSub_data() && keyItemDetailBean.getSub_data().size() > 0) {
                            for (KeyItemDetailBean item : keyItemDetailBean.getSub_data()) {
                                if (null != item) {
                                    if (item.getType() == mDaohanGroupid) {
                                        if (null != item.getSub_data() && item.getSub_data().size() > 0) {
                                            mDaoHanPosition = new int[keyItemDetailBean.getSub_data().size() + item.getSub_data().size() + mDaohanCount + 1];
                                        } else {
                                            mDaoHanPosition = new int[keyItemDetailBean.getSub_data().size() + mDaohanCount + 1];
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }

        mDaoHanPosition[0] = 0;

        int isnew = 0;
        if (1 == mBean.getIs_new()) {
            isnew = 1;
        }
        // Searches the tree for any leaf with a time of 0 or more; the checks of mHavavideo at the
        // start of the outer loops end the search after the first hit.
        if (mBean.getKey_video() != null && mBean.getKey_video().getVideo_url() != null && !TextUtils.isEmpty(mBean.getKey_video().getVideo_url())) {

            if (mBean.getKey_detail_items() != null) {
                for (int i = 0; i < mBean.getKey_detail_items().size(); i++) {
                    if (mHavavideo == 1) break;
                    //二层
                    KeyItemDetailBean keyItemDetailBean = mBean.getKey_detail_items().get(i);
                    List<KeyItemDetailBean> keyItemDetailBeans = keyItemDetailBean.getSub_data();
                    if (null != keyItemDetailBeans && keyItemDetailBeans.size() > 0) {
                        for (int j = 0; j < keyItemDetailBeans.size(); j++) {
                            if (mHavavideo == 1) break;
                            //三层
                            KeyItemDetailBean keyItemDetailBean1 = keyItemDetailBeans.get(j);
                            List<KeyItemDetailBean> keyItemDetailBeans1 = keyItemDetailBean1.getSub_data();

                            if (null != keyItemDetailBeans1 && keyItemDetailBeans1.size() > 0) {
                                for (int k = 0; k < keyItemDetailBeans1.size(); k++) {
                                    //四层
                                    KeyItemDetailBean keyItemDetailBean2 = keyItemDetailBeans1.get(k);
                                    long time = keyItemDetailBean2.getTime();
                                    if (time >= 0) {
                                        mHavavideo = 1;
                                        break;
                                    }
                                }
                            }

                        }
                    }
                }
            }
            if (mHavavideo == 1) {
                mDaoHanPosition[0] = 1;
            }
            mDaoHanPosition[0] = 0;
        }
        if (mDaoHanPosition[0] == 1) {
            CheckReportDataSet keyVideoDataSet = new CheckReportDataSet();
            keyVideoDataSet.setType(11);
            keyVideoDataSet.setKey_video(mBean.getKey_video());
            mList.add(keyVideoDataSet);
        }
        int index = 0; //这是已经放入 mList item数，也代表从list中获取的item的也据下标
        int videoid = 0;

        //添加说明item
        if (mBean.getIntroduction_text() != null && !TextUtils.isEmpty(mBean.getIntroduction_text())) {
            CheckReportDataSet checkReportDatafu = new CheckReportDataSet();
            checkReportDatafu.setType(16);
            checkReportDatafu.setInstruction(mBean.getIntroduction_text());
            tv_checkreport_instruction_name.setText(mBean.getIntroduction_text());
            mList.add(checkReportDatafu);
            index++;
        }

        // The category string carries three type ids joined by "-" (top item, group, leaf), and
        // all three are needed (length > 2). For example, "3-12-40" matches top type 3, group type
        // 12 and leaf type 40.
        String[] ids = null;
        if (!TextUtils.isEmpty(mCategoryIds)) {

            ids = mCategoryIds.split("-");
        }

        int listIndex = index; //已经放入 mList item数，也代表从list中获取的item的下标
        int itemCount = 0;
        int children = 0;
        if (mBean.getKey_detail_items() != null) {
            itemCount = mBean.getKey_detail_items().size();
        }
        // Group counter shared across the whole report, starting at 1; each group and its leaves
        // store the same value as their key.
        int key = 1;
        // temppostion is the tab to select for mDaohanid. temppostion1 is the mDaoHanPosition
        // index of the requested child's row.
        int temppostion = -1;
        int temppostion1 = -1;
        //第一层
        for (int i = 1; i <= itemCount; i++) {
            //每一项
            CheckReportDataSet checkReportData = null;

            // i runs from 1, so i - 1 indexes the item list and the per-tab arrays, while i writes
            // the end boundary of the tab.
            KeyItemDetailBean keyItemDetailBean = mBean.getKey_detail_items().get(i - 1);

            if (null == keyItemDetailBean) continue;
            //detai_title
            checkReportData = new CheckReportDataSet();
            // The top item's name becomes the title of tab i - 1.
            strings[i - 1] = keyItemDetailBean.getName();
            checkReportData.setType(12);
            checkReportData.setIndex(listIndex);
            boolean isneedservernotice1 = false;
            // A non-numeric id throws inside the try, is printed, and leaves the flag false, so
            // matching simply fails.
            if (null != ids) {
                try {
                    if (ids.length > 2) {
                        if (keyItemDetailBean.getType() == Integer.parseInt(ids[0])) {
                            isneedservernotice1 = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // When slot 0 is 0, the top item's time is set to -1, so it gets no videoid and ltimes
            // records -1.
            if (mDaoHanPosition[0] == 0) {
                keyItemDetailBean.setTime(-1);
            }
            if (keyItemDetailBean.getTime() >= 0) {
                keyItemDetailBean.setVideoid(videoid);
                videoid++;
            }
            checkReportData.setKey_detail_item(keyItemDetailBean);


            mList.add(checkReportData);
            listIndex++;
            mTempSeekIndex++;
            ltimes[i - 1] = keyItemDetailBean.getTime(); //   视频开始时间判断
            if (-1 != mDaohanid) {
                if (mDaohanid == keyItemDetailBean.getType()) {
                    temppostion = i - 1;
                }
            }
            //如果子项不为空，大标题不着色

            if (keyItemDetailBean.getSub_data() != null && keyItemDetailBean.getSub_data().size() > 0) {
                checkReportData.setIs_last_item(false);
            } else {
                checkReportData.setIs_last_item(true);
            }
            // Counts the rows this top item adds, starting at 1 for its title row; after the loops
            // it becomes the gap to the next tab's start.
            children = 1;
            int items = keyItemDetailBean.getSub_data().size();
            //第二层
            for (int j = 0; j < items; j++) {
                KeyItemDetailBean keyItemDetailBeanItem = keyItemDetailBean.getSub_data().get(j);
                CheckReportDataSet checkReportDataItem = new CheckReportDataSet();
                checkReportDataItem.setType(13);
                checkReportDataItem.setIndex(listIndex);
                boolean isneedservernotice2 = false;
                // The group matches only inside a matching top item, and the leaf only inside a
                // matching group, so all three ids must match along one path.
                if (isneedservernotice1) {
                    if (null != ids && ids.length > 2)
                        try {
                            if (keyItemDetailBeanItem.getType() == Integer.parseInt(ids[1])) {
                                isneedservernotice2 = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
                // Links the group to its parent type and top index and gives it a 1-based position
                // within the parent and an expand state of 0.
                keyItemDetailBeanItem.setParentType(keyItemDetailBean.getType());
                keyItemDetailBeanItem.setKey("" + key);
                keyItemDetailBeanItem.setGroupid(i - 1);
                keyItemDetailBeanItem.setExpand(0);
                keyItemDetailBeanItem.setItemid(j + 1);
                checkReportDataItem.setKey_detail_item(keyItemDetailBeanItem);
                checkReportDataItem.setsub_data(keyItemDetailBeanItem.getSub_data());
                if (j == keyItemDetailBean.getSub_data().size() - 1) checkReportDataItem.setIs_last_item(true);
                else checkReportDataItem.setIs_last_item(false);

                mList.add(checkReportDataItem);
                listIndex++;
                children++;
                mTempSeekIndex++;
                //第三层
                for (int k = 0; k < keyItemDetailBeanItem.getSub_data().size(); k++) {

                    //Image video
                    KeyItemDetailBean keyItemDetailBeanImgOrVideo = keyItemDetailBeanItem.getSub_data().get(k);
                    CheckReportDataSet checkReportDataImgOrVideo = new CheckReportDataSet();
                    checkReportDataImgOrVideo.setType(14);
                    checkReportDataImgOrVideo.setIndex(listIndex);
                    // Records the first leaf row whose time is strictly greater than 0 across the
                    // full data.
                    if (keyItemDetailBeanImgOrVideo.getTime() > 0 && FIRST_VIDEO_ID_BY_ALL_DATA == -1) {
                        FIRST_VIDEO_ID_BY_ALL_DATA = listIndex;
                    }


                    try {
                        // A matching leaf sets its group's status to 1, gives the adapter the
                        // leaf's row index as the last played id, and becomes the auto-play row.
                        // This needs mAdapter, which initUI creates before this point.
                        if (isneedservernotice2 && null != ids && ids.length > 2 && keyItemDetailBeanImgOrVideo.getType() == Integer.parseInt(ids[2])) {
                            //高亮子项指定视频
                            keyItemDetailBeanItem.setStatus(1);
                            mAdapter.setmLaseVideoPlayId(listIndex);
                            //第一个播放
                            mTempCheckReportDataSet = checkReportDataImgOrVideo;

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Only leaves of groups with a non-zero status advance the seek counter. The
                    // first value reached after the auto-play row is found becomes the row to
                    // scroll to.
                    if (keyItemDetailBeanItem.getStatus() != 0) {
                        mTempSeekIndex++;
                        if (null != mTempCheckReportDataSet && mFinalSeekIndex == -1) {
                            mFinalSeekIndex = mTempSeekIndex;
                        }
                    }

                    keyItemDetailBeanImgOrVideo.setKey("" + key);
                    keyItemDetailBeanImgOrVideo.setGroupid(i - 1);
                    keyItemDetailBeanImgOrVideo.setExpand(0);
                    checkReportDataImgOrVideo.setKey_detail_item(keyItemDetailBeanImgOrVideo);
                    checkReportDataImgOrVideo.setHavevideo(mHavavideo);
                    checkReportDataImgOrVideo.setIs_new(isnew);
                    // Only the final leaf of the final group of each top item is flagged as the
                    // last item.
                    if (j == keyItemDetailBean.getSub_data().size() - 1 && k == keyItemDetailBeanItem.getSub_data().size() - 1)
                        checkReportDataImgOrVideo.setIs_last_item(true);
                    else checkReportDataImgOrVideo.setIs_last_item(false);
                    // Leaves get a running video index only when the report has video, is marked
                    // new, and the leaf has a time of 0 or more; the first such leaf gets 1.
                    if (mHavavideo == 1 && isnew == 1 && keyItemDetailBeanImgOrVideo.getTime() >= 0) {
                        mCheckreportSubVideoCount++;
                        checkReportDataImgOrVideo.setVideoindex(mCheckreportSubVideoCount);
                    }
                    mList.add(checkReportDataImgOrVideo);
                    listIndex++;
                    children++;//对应第三层的每一项
                    // For the requested group, leaf k's row goes to slot mDaohanCount + 1 + k.
                    // Leaf 0 sits at the tab start + children - 1, and each later leaf one row
                    // after the previous one. With a tab starting at 10, the title is row 10, the
                    // group row 11 and leaf 0 row 12. The bounds checks skip writes when the array
                    // was not enlarged.
                    if (-1 != mDaohanGroupid && -1 != mDaohanChildid) {
                        if (keyItemDetailBeanItem.getType() == mDaohanGroupid) {
                            if (k == 0) {
                                if (k + mDaohanCount + 1 < mDaoHanPosition.length)
                                    mDaoHanPosition[k + mDaohanCount + 1] = mDaoHanPosition[i - 1] + children - 1;
                            } else {
                                if (k + mDaohanCount + 1 < mDaoHanPosition.length)
                                    mDaoHanPosition[k + mDaohanCount + 1] = mDaoHanPosition[k + mDaohanCount] + 1;
                            }
                            if (keyItemDetailBeanImgOrVideo.getType() == mDaohanChildid) {
                                temppostion1 = mDaohanCount + k + 1;

                            }
                        }
                    }


                }
                key++;

            }
            // The next tab starts right after this item's rows: a start of 0 with 7 rows gives 7.
            mDaoHanPosition[i] = mDaoHanPosition[i - 1] + children;

        }

        setYcDataFirstVideoId();

        // When the flaw section has a tab, its end is set two rows past its start, and its title
        // comes from the flaws object.
        if ((judgeIsHaveYcDataInFlawData() || !mIsOnlyLookupYc) && mBean.getKey_flaws() != null) {
            if (null != mBean.getKey_flaws().getTab() && mBean.getKey_flaws().getTab().size() > 0) {
                mDaoHanPosition[mDaohanCount] = mDaoHanPosition[mDaohanCount - 1] + 2;
                strings[mDaohanCount - 1] = mBean.getKey_flaws().getTitle();
            }
        }
        // Rebuilds the pager with one EmptyCardFragment.getInstance() per tab. The report itself
        // is drawn by the RecyclerView, and the pager only backs the tab strip.
        mFragments.clear();
        mTitles.clear();
        for (int i = 0; i < mDaohanCount; i++) {
            mFragments.add(EmptyCardFragment.getInstance());
            mTitles.add(i, strings[i]);
        }
        mOtherAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp_checkreport.setAdapter(mOtherAdapter);
        stl_checkreport_navigation.setViewPager(vp_checkreport);

        CheckReportDataSet checkreportDataFu = new CheckReportDataSet();
        checkreportDataFu.setType(17);
        mList.add(checkreportDataFu);

        // The introduction row sits before every tab, so every entry from index 1 (the extra leaf
        // slots included) moves down one row, while slot 0 stays 0 so the first tab starts at that
        // row.
        if (mBean.getIntroduction_text() != null && !TextUtils.isEmpty(mBean.getIntroduction_text())) {
            for (int i = 1; i < mDaoHanPosition.length; i++) {
                mDaoHanPosition[i] = mDaoHanPosition[i] + 1;
            }

        }

        // On the first load the player does not exist yet, so nothing happens here;
        // attatchToNormalWindow, called from initPlayer, calls it again once the player exists.
        autoSetVideoFromIm();
        mAdapter.setData(mList, mCheckreportSubVideoCount, mDaohanGroupid); //请求结束，加入数据
        if (mList.size() > 0) mAdapter.notifyDataSetChanged();
        // With a requested tab, the scroll target is chosen in order: the auto-play seek row, then
        // the requested child's row if it was found and lies inside the array, then the tab's
        // first row.
        if (-1 != temppostion) {
            vp_checkreport.setCurrentItem(temppostion);
            //设置滚动位置
            if (mFinalSeekIndex != -1) {
                moveToPosition(mLayoutManager, recyclerView_checkreport, mFinalSeekIndex);
            } else {

                if (mDaohanGroupid != -1 && mDaohanChildid != -1 && temppostion1 != -1 && temppostion1 < mDaoHanPosition.length) {
                    moveToPosition(mLayoutManager, recyclerView_checkreport, mDaoHanPosition[temppostion1]);
                } else {

                    moveToPosition(mLayoutManager, recyclerView_checkreport, mDaoHanPosition[temppostion]);
                }
            }
        }

    }

    /**
     * Reads the activity's shared fragment and title lists, which initData fills together, so the
     * count and the titles stay aligned.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Dispatches taps by view id: the back buttons finish with RESULT_OK, the consult title and
     * chat area open chat or a phone call, the close icon returns the small player to its header,
     * and the yc button toggles abnormal-only mode.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ibt_checkreport_video_back || v.getId() == R.id.itb_my_back) {
            setResult(RESULT_OK);
            finish();
        } else if (v.getId() == R.id.tv_detail_report_consulting_title) {
            if (null != mCarDetailView) {
                //点击添加记录
                RecordConsultationUtil.requestAddRecord(mCarDetailView.getCarid(), RecordConsultationUtil.WOYAOYOUHUI_IM);
                EnterChatUtils.toChatActivity("4", mCarDetailView, getThis(), "CheckReportActivity");
                SSEventUtils.sendGetOnEventUxinUrl("c", "im_examine#carid=" + mCarId + "/type=" + (null == mCarDetailView ? "" : mCarDetailView.getIs_zg_car()) + "/button=" + 2, "u2_45", true);
            } else {
                XinToast.makeText(this, "数据错误，请退出后重试", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.ll_chat_layout) {
            // Online chat opens only when both controller checks pass; in every other case the tap
            // falls through to a phone consultation.
            if (VehicleDetailsController.isBaiCheng(mCarDetailView) && VehicleDetailsController.isShowOnlineService(mCarDetailView)) {
                if (null != mCarDetailView) {
                    //点击添加记录
                    RecordConsultationUtil.requestAddRecord(mCarDetailView.getCarid(), RecordConsultationUtil.ZAIXIANZIXUN);
                    EnterChatUtils.toChatActivity("1", mCarDetailView, getThis(), "CheckReportActivity");
                    SSEventUtils.sendGetOnEventUxinUrl("c", "im_examine#carid=" + mCarId + "/type=" + mCarType + "/button=1", "u2_45", true);
                } else {
                    XinToast.makeText(this, "数据错误，请退出后重试", Toast.LENGTH_SHORT).show();
                }
            } else {
                phoneConsult();
            }

        } else if (v.getId() == R.id.iv_checkreport_small_screen_close) {
            if (null != mVideoView) {
                mVideoView.pause();
            }
            smallToNormalScreen();
            SSEventUtils.sendGetOnEventUxinUrl("c", "close_small_screen#carid=" + mCarId, getPid());
        } else if (v.getId() == R.id.iv_checkeport_yc_button) {
            // Without abnormal data the toggle does nothing. Otherwise, after switchData the icon
            // shows the new mode and the tab strip returns to the first tab.
            if (!mHaveYc) return;
            switchData();

            if (mIsOnlyLookupYc) {
                iv_checkeport_yc_button.setImageResource(2131231329);
            } else {
                iv_checkeport_yc_button.setImageResource(2131231328);
            }
            if (stl_checkreport_navigation.getTabCount() >= 0) {
                stl_checkreport_navigation.setCurrentTab(0);
                stl_checkreport_navigation.notifyDataSetChanged();
            }
            SSEventUtils.sendGetOnEventUxinUrl("c", "only_defect_examine#carid=" + mCarId, "u2_45");
        }
    }

    /**
     * EasyPermissions calls this method again after request code 1 is granted, which matches the
     * code passed to requestPermissions below. The dismiss callback is registered before the call
     * so the player can resume when the dialog closes.
     */
    @AfterPermissionGranted(1)
    public void phoneConsult() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            PhoneCallUtils.setDialogDismissCallback(new SDialogDismissCallBack(this));
            PhoneCallUtils.invokeCall(9, mPhoneCallNeedParamBean, this);
        } else {
            EasyPermissions.requestPermissions(this, getString(2131689644), 1,
                    perms);
        }
    }

    /**
     * While a player exists and VideoPlayerUtils.onBackPressed returns false, the press only
     * clears the car name and is consumed; otherwise the activity finishes with RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        if (mVideoView != null && !VideoPlayerUtils.onBackPressed()) {
            mVideoView.clearCarName();
            return;
        }
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Stores the container on every call, even with an empty URL. The player is created and added
     * only on the first call with a URL; later calls reuse it and only reapply the auto-play
     * segment.
     */
    @Override
    public void attatchToNormalWindow(ViewGroup container, String url) {
        normalView = container;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (mVideoView == null) {
            mVideoView = new XinVideoPlayer(this);
            mVideoView.setScreemChangeCallBack(this);
            mVideoView.setCallBack(new SimpleVideoCallBack() {
                @Override
                public void onVideoScreenStatus(int state, int currentPosition) {
                }
            });
            mVideoView.setCarId(mCarId);
            mVideoView.setPlayTag(CheckReportActivity.class.getSimpleName());
            // A saved position of 0 is not applied, so playback starts from the beginning in that
            // case.
            long playRecodeTime = PlayRecordGlobal.getPlayHistoryRecord(mCarId);
            String record = "checkreportactivity has read the record time:::" + playRecodeTime;
            if (playRecodeTime != 0) {
                this.mVideoView.setPlayFirstPosition(playRecodeTime);
            }
            mVideoView.setMakePointCallBack(this);
            mVideoView.setSeekBarProgressDragCallBack(this);
            if (null != mBean.getKey_video() && null != mBean.getKey_video().getVideo_list()) {
                // With exactly three formats, Wi-Fi plays entry 2 and other networks play entry 0;
                // the sizes of entries 0 and 2 are passed as the fluent and HD sizes. Any other
                // count plays the given URL.
                if (mBean.getKey_video().getVideo_list().size() == 3) {
                    String currentNetType = NetworkUtils.getCurrentNetType(this);
                    if ("wifi".equals(currentNetType)) {
                        mVideoView.setVideoPath(mBean.getKey_video().getVideo_list().get(2).getVideo_url());
                    } else {
                        mVideoView.setVideoPath(mBean.getKey_video().getVideo_list().get(0).getVideo_url());
                    }
                    String fluentSize = mBean.getKey_video().getVideo_list().get(0).getSize();
                    String hdSize = mBean.getKey_video().getVideo_list().get(2).getSize();
                    if (TextUtils.isEmpty(fluentSize) || TextUtils.isEmpty(hdSize)) {
                        //不setSize，清晰度按钮没有，速度显示错误的
                    } else {
                        long fluentSizeInt = Long.parseLong(fluentSize);
                        long hdSizeInt = Long.parseLong(hdSize);
                        String sizeLog = "*******CheckReportActivity set video size fluentsize:" + fluentSizeInt +
                                "hd_size:" + hdSizeInt;
                        mVideoView.setVideoSize(fluentSizeInt, hdSizeInt);
                    }
                } else {
                    mVideoView.setVideoPath(url);
                }
            } else {
                mVideoView.setVideoPath(url);
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            mVideoView.setLayoutParams(params);
            // The car name is shown on the player only when the report sets is_open_video_title to
            // "1".
            if (mBean != null && !TextUtils.isEmpty(mBean.getIs_open_video_title()) && "1".equals(mBean.getIs_open_video_title())) {
                mVideoView.setCarName(mCarDetailView == null ? "" : mCarDetailView.getCarname());
            }
            normalView.addView(mVideoView);

        }
        autoSetVideoFromIm();
    }

    /**
     * Needs both an auto-play row and a player. It limits playback to the row's start and end
     * times, shows the descriptions the adapter gives for the rows around it, and sets fluent and
     * HD sizes from entries 0 and 2 of the row's size list when the full report has three formats.
     */
    public final void autoSetVideoFromIm() {
        if (mTempCheckReportDataSet != null && mVideoView != null) {
            mVideoView.setVideoStartEndTime(
                    mTempCheckReportDataSet.getKey_detail_item().getTime(),
                    mTempCheckReportDataSet.getKey_detail_item().getEnd_time(),
                    mTempCheckReportDataSet.getVideoindex(),
                    mCheckreportSubVideoCount);
            mVideoView.setVideoDescribe(
                    mAdapter.getUpVideoDesc(mTempCheckReportDataSet.getIndex()),
                    mAdapter.getDownVideoDesc(mTempCheckReportDataSet.getIndex()),
                    mTempCheckReportDataSet.getKey_detail_item().getName());
            if (mAllDataBean != null) {
                if (mAllDataBean.getKey_video() != null && mAllDataBean.getKey_video().getVideo_list() != null) {
                    if (mAllDataBean.getKey_video().getVideo_list().size() == 3 &&
                                null != mTempCheckReportDataSet.getKey_detail_item().getSize() &&
                            !TextUtils.isEmpty(mTempCheckReportDataSet.getKey_detail_item().getSize().get(0).getSize()) &&
                            !TextUtils.isEmpty(mTempCheckReportDataSet.getKey_detail_item().getSize().get(2).getSize())) {
                        mVideoView.setVideoSize(Long.parseLong(mTempCheckReportDataSet.getKey_detail_item().getSize().get(0).getSize()), Long.parseLong(mTempCheckReportDataSet.getKey_detail_item().getSize().get(2).getSize()));
                    }
                }
            }
        }
    }

    /**
     * Clears the adapter's play marking; when the reported state is 2, the same value
     * smallToNormalScreen requires of the screen state, the player is moved back to its header.
     */
    @Override
    public void onCompletion(int state) {
        if (mAdapter != null) {
            mAdapter.clearPlayState(1);
        }
        if (state == 2) {
            smallToNormalScreen();
        }
    }

    /**
     * Any drag on the progress bar clears the adapter's play marking with code 2; a click-seek
     * goes through the same path.
     */
    @Override
    public void seekBarProgressDrag(long seektime) {
        if (null != mAdapter) {
            mAdapter.clearPlayState(2);
        }
    }

    @Override
    public void seekWithClickToast(long seektime) {
        seekBarProgressDrag(seektime);
    }

    @Override
    public void onStartLoading() {
    }

    @Override
    public void onFinishLoading() {
    }

    /**
     * Converts the player's definition to a reported clarity (0 becomes 3, 1 becomes 2, anything
     * else 1). A start event stores its timestamp so the end event can send both: start at 1000
     * and end at 1800 sends ts1=1000 and ts2=1800.
     */
    @Override
    public void onLoading(boolean isStartLoading) {
        int definition = mVideoView.getCurrentDefinition();
        int definitionType;
        if (definition == 0) {
            definitionType = 3;
        } else if (definition == 1) {
            definitionType = 2;
        } else {
            definitionType = 1;
        }
        if (isStartLoading) {
            SSEventUtils.sendGetOnEventUxinUrl("c",
                    "loading_start_video#carid=" + this.mCarId +
                            "/operation=" + mStartType + "/clarity=" + definitionType, getPid());
            mLoadingStartMilli = System.currentTimeMillis();
        } else {
            long endMilli = System.currentTimeMillis();
            SSEventUtils.sendGetOnEventUxinUrl("c",
                    "loading_end_video#carid=" + this.mCarId +
                            "/operation=" + mStartType + "/clarity=" + definitionType + "/ts1=" +
                            mLoadingStartMilli + "/ts2=" + endMilli, getPid());
        }
    }

    @Override
    public void fastForwardOrRewind(int forward) {
        SSEventUtils.sendGetOnEventUxinUrl("c",
                "forward_rewind_video#operation=" + forward, getPid());
    }

    @Override
    public void brightnessChanged() {
        SSEventUtils.sendGetOnEventUxinUrl("c",
                "brightness_control_video", getPid());
    }

    /**
     * After leaving full screen the pager is set back to the last selected tab.
     */
    @Override
    public void onBackToNormalScreemFromFullScreen() {
        vp_checkreport.setCurrentItem(mLastSelectedPostion);
    }

    /**
     * Acts only in screen state 2. It returns early when the player is already the only child of
     * the header container; otherwise it clears the current parent, hides the small container,
     * re-adds the player to the header and sets screen state 0.
     */
    public void smallToNormalScreen() {
        if (null != mVideoView && mVideoView.getCurrentScreenState() == 2) {
            if (normalView.getChildCount() == 1 && normalView.getChildAt(0) == mVideoView)
                return;

            ViewGroup viewGroup = (ViewGroup) mVideoView.getParent();
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
            rl_checkreport_small_screen.setVisibility(View.GONE);
            normalView.addView(mVideoView);
            mVideoView.setVideoScreenState(0);
        }
    }


    /**
     * Does nothing without video. It attaches the player first, because setUpPoint uses
     * mVideoView, then converts dots to time points with names, formats to URL and definition
     * pairs, and sets the thumbnail.
     */
    public final void initPlayer() {
        if (mHavavideo == 0) return;
        attatchToNormalWindow(ll_checkreport_video, mBean.getKey_video().getVideo_url());
        List<DotBean> dots = mBean.getKey_video().getDots();
        List<PointDataBean> pointDataBeans = new ArrayList<>();
        List<VideoFormatBean> videoFormatBeanList = new ArrayList<>();
        if (dots != null && dots.size() > 0) {
            PointDataBean pointDataBean = null;
            for (DotBean dot : dots) {
                pointDataBean = new PointDataBean();
                pointDataBean.setMillTime(dot.getTime());
                pointDataBean.setToastText(dot.getName());
                pointDataBeans.add(pointDataBean);
            }
        }
        List<VideoFormat> videoFormats = mBean.getKey_video().getVideo_list();
        if (videoFormats != null && videoFormats.size() > 0) {
            VideoFormatBean videoFormatBean = null;
            for (VideoFormat videoFormat : videoFormats) {
                videoFormatBean = new VideoFormatBean();
                videoFormatBean.setVideo_url(videoFormat.getVideo_url());
                videoFormatBean.setVideo_definition(videoFormat.getTitle());
                videoFormatBeanList.add(videoFormatBean);
            }
        }
        setUpPoint(pointDataBeans);
        setVideoFormatList(videoFormatBeanList);

        setVideoThumbnail(mBean.getKey_video().getVideo_img());
    }

    /**
     * The adapter moves to the previous segment (1), the next (2) or the current one again (0),
     * and the event's operation values are 2, 3 and 1 in that order.
     */
    @Override
    public void subsectionUpVideo() {

        mAdapter.switchVideo(1);
        SSEventUtils.sendGetOnEventUxinUrl("c", "video_status_click#carid=" + mCarId
                + "/operation=2", getPid(), true);
    }

    @Override
    public void subsectionNextVideo() {
        mAdapter.switchVideo(2);
        SSEventUtils.sendGetOnEventUxinUrl("c", "video_status_click#carid=" + mCarId
                + "/operation=3", getPid(), true);
    }

    @Override
    public void RepeactVideo(boolean isFromReload) {
        mAdapter.switchVideo(0);
        SSEventUtils.sendGetOnEventUxinUrl("c", "video_status_click#carid=" + mCarId
                + "/operation=1", getPid(), true);
    }

    /**
     * Button 0 is reported as operation 1 and any other as 2, and the next loading events use
     * start type 3.
     */
    @Override
    public void onQueryWindowButtonPressed(int queryWindowButton) {
        int operation;
        if (queryWindowButton == 0) {
            operation = 1;
        } else {
            operation = 2;
        }
        SSEventUtils.sendGetOnEventUxinUrl("c",
                "video_picture_detail#" + "operation=" + operation, getPid());
        mStartType = 3;
    }

    /**
     * Keeps start type 3 through the seek that follows a definition change; seekToPlay consumes
     * the flag.
     */
    @Override
    public void onDefinitionChanged(int currentDefinition) {
        mDefinitionChanged = true;
        mStartType = 3;
    }

    /**
     * 点击放大视频按钮
     *
     * @param carId
     * @param videoplaystatus
     */
    @Override
    public void enlargeVideo(String carId, int videoplaystatus) {
        // Maps the player status to the reported value: 2 becomes "1", 5 becomes "2", and any
        // other value "0".
        String palystatus = "0";
        switch (videoplaystatus) {
            case 2: {
                palystatus = "1";
                break;
            }
            case 5: {
                palystatus = "2";
                break;
            }
            default:
                palystatus = "0";
                break;
        }

        SSEventUtils.sendGetOnEventUxinUrl("c",
                "enlarge_video#carid=" + carId + "/type=1/page=3/status=" + palystatus, "u2_45");
    }

    /**
     * 点击切换某一项按钮
     *
     * @param carId
     * @param videoplaystatus
     */
    @Override
    public void ChangeCheckItem(String carId, int videoplaystatus) {
        // The status and dealer-type values come from VehicleDetailsController helpers; page 3
        // identifies this screen in the event.
        String playStatus = VehicleDetailsController.getMakePointPlayStatus(videoplaystatus);
        String iszgcar = VehicleDetailsController.getMakePointZG(mCarDetailView);
        SSEventUtils.sendGetOnEventUxinUrl("c", "examine_large_screen#carid=" + carId + "/type=" + iszgcar + "/page=3/status=" + playStatus, "u2_45");
    }

    /**
     * The reported position is 1-based, so adapter position 0 is sent as 1.
     */
    @Override
    public void ITEMS_LARGE_SCREEN(int position, String sectionName) {
        String iszgcar = VehicleDetailsController.getMakePointZG(mCarDetailView);
        SSEventUtils.sendGetOnEventUxinUrl("c", "items_large_screen#carid=" + (mCarDetailView == null ? "" : mCarDetailView.getCarid()) + "/type=" + iszgcar + "/page=3" + "/position=" + (position + 1) + "/item=" + sectionName, "u2_45");
    }

    /**
     * 设置定点
     *
     * @param pointDataBeans
     */
    @Override
    public void setUpPoint(List<PointDataBean> pointDataBeans) {

        // Each point becomes a check item with its begin time, an open end (-1) and its text as
        // the name. With a null list only setPointDataBeanList(null) is called. mVideoView must
        // already exist.
        List<CheckVideoItemBean> checkVideoItemBeans = new ArrayList<>();


        if (pointDataBeans != null) {
            CheckVideoItemBean checkVideoItemBean = null;
            for (PointDataBean pointDataBean : pointDataBeans) {
                checkVideoItemBean = new CheckVideoItemBean();
                checkVideoItemBean.tab_video_begin_time = pointDataBean.getMillTime();
                checkVideoItemBean.tab_video_end_time = -1L;
                checkVideoItemBean.tab_video_name = pointDataBean.getToastText();
                checkVideoItemBeans.add(checkVideoItemBean);
            }
            mVideoView.setCheckItemVideos(checkVideoItemBeans);
        }
        mVideoView.setPointDataBeanList(pointDataBeans);
    }

    /**
     * 设置视频清晰度
     *
     * @param videoFormatList
     */
    @Override
    public void setVideoFormatList(List<VideoFormatBean> videoFormatList) {

        // The format list goes to the player together with a delay value from FingerPrintConfig;
        // without a player the call does nothing.
        if (mVideoView != null) {
            mVideoView.setVideoUriList(videoFormatList, FingerPrintConfig.getDelayVideoTimeConfig());
        }

    }

    /**
     * 设置视频封面，优先使用已缓存的顶部图片
     *
     * @param thumbUrl
     */
    @Override
    public void setVideoThumbnail(String thumbUrl) {
        // When no cached top picture exists, the thumbnail URL is loaded instead.
        Bitmap topPicture = CommonGlobal.mCheckReportTopPicture;
        if (topPicture != null) {
            mVideoView.setBitmap(topPicture);
        } else {
            mVideoView.setVideoThumb(thumbUrl);
        }
    }

    /**
     * Without a player nothing happens. Otherwise it limits playback to the segment, shows its
     * descriptions, sets sizes only when both strings are present, and seeks to the start time.
     */
    @Override
    public void switchVideo(long startTime, long endTime, int videoIndex, int videoCount, String upDesc, String downDesc,
                            String name, String fluentSize, String hdSize) {
        if (mVideoView != null) {
            mVideoView.setVideoStartEndTime(startTime, endTime, videoIndex, videoCount);
            mVideoView.setVideoDescribe(upDesc, downDesc, name);
            if (!TextUtils.isEmpty(fluentSize) && !TextUtils.isEmpty(hdSize)) {
                mVideoView.setVideoSize(Long.parseLong(fluentSize), Long.parseLong(hdSize));
            }
            mVideoView.playAtTime(startTime);
        }
    }

    /**
     * Marks the play as coming from an item (4) and reports the start in whole seconds: 65000 ms
     * is sent as 65.
     */
    @Override
    public void onCheckItemVideoPlay(long startTime, long endTime, int videoIndex, int videoCount, String upDesc,
                                     String downDesc, String name, String fluentSize, String hdSize, int type) {
        mVideoFrom = 4;
        switchVideo(startTime, endTime, videoIndex, videoCount, upDesc, downDesc, name, fluentSize, hdSize);
        SSEventUtils.sendGetOnEventUxinUrl("c", "examine_video_detail#carid=" + mCarId + "/button=4/start=" + (startTime / 1000), getPid());
    }

    /**
     * Seeks to the item's start and opens a play session, so a later startPlay does not send its
     * event again until pausePlay runs.
     */
    @Override
    public void onCheckItemVideoPlay(long startTime, int type) {
        mVideoView.playAtTime(startTime);
        if (!mIsHasPause) {
            mIsHasPause = true;
        }
        mVideoFrom = 4;
        mStartPlayTime = System.currentTimeMillis();
        String event = "examine_video_detail#carid=" + mCarId + "/button=4";
    }

    /**
     * Scrolls the list to the row only when no player exists or the player is not playing, so the
     * view stays put during playback.
     */
    @Override
    public void onRefreshPostion(int position) {
        if (mVideoView != null && !mVideoView.isPlaying() || mVideoView == null) {
            moveToPosition(mLayoutManager, recyclerView_checkreport, position);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {


    }

    /**
     * Shows the settings dialog only when the call permission is among the denied ones and at
     * least one of them is permanently denied.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (perms.contains(Manifest.permission.CALL_PHONE) && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new EnterPermissionDeniedDialog(this, null).setPermissionText(getString(2131689644)).show();
        }

    }

    /**
     * Created lazily in attatchToNormalWindow; stays null for reports without video, which is why
     * most callbacks test it first.
     */
    public XinVideoPlayer mVideoView;

    /**
     * Entry point for loaded data. The JSON snapshot is taken before initData changes fields such
     * as times and keys on the beans, so setYcBean prunes an unmodified copy.
     */
    @Override
    public void onRequestSuccess(CheckReportBean reportBean) {
        mOriginalDataStr = U2Gson.getInstance().toJson(reportBean);
        mBean = reportBean;
        // The displayed and full reports start as the same object; only the pruned copy is
        // separate.
        mAllDataBean = reportBean;
        setYcBean(reportBean);
        mHavavideo = 0;
        mDaohanid = mOlddaohanid;
        mLastSelectedPostion = -1;
        mCheckreportSubVideoCount = 0;
        boolean havaData = false;
        // The report counts as content only with at least one key detail item; otherwise the empty
        // page is shown.
        if (null != reportBean && null != reportBean.getKey_detail_items() && reportBean.getKey_detail_items().size() > 0) {
            havaData = true;
        }
        if (havaData) {
            mStatusBarManager.statusBarDarkFont(false);
            iv_checkreport_video_shadow_bg.setVisibility(View.VISIBLE);
            ibt_checkreport_video_back.setImageResource(2131231324);

            // Order matters: initUI creates the adapter that initData fills, and initPlayer relies
            // on mHavavideo, which initData sets.
            initUI();
            initData();
            initPlayer();
            hideUi(false);
            if (mHaveYc) {
                tv_checkreport_yc_instruction.setText(Global.getConfigText("report_only_abnormal"));
                tv_checkreport_yc_instruction.setTextColor(Color.parseColor("#666666"));
                iv_checkeport_yc_button.setVisibility(View.VISIBLE);

            } else {
                tv_checkreport_yc_instruction.setText(Global.getConfigText("report_normal"));
                tv_checkreport_yc_instruction.setTextColor(Color.parseColor("#666666"));
                iv_checkeport_yc_button.setVisibility(View.GONE);
            }
            // The video header and its containers are sized 16:9 to the screen width with integer
            // division: 1080 wide gives 1080 * 9 / 16 = 607.
            if (mHavavideo == 1) {
                top_bar.setVisibility(View.GONE);
                rl_checkreport_video_title.setVisibility(View.VISIBLE);
                mStatusBarManager.statusBarDarkFont(false);
                ViewGroup.LayoutParams lp = ll_checkreport_video.getLayoutParams();
                lp.width = ScreenUtils.getScreenWidth(getThis());
                lp.height = lp.width * 9 / 16;
                ll_checkreport_video.setLayoutParams(lp);
                ViewGroup.LayoutParams sv_lp = sv_checkreport_video.getLayoutParams();
                sv_lp.width = ScreenUtils.getScreenWidth(getThis());
                sv_lp.height = lp.width * 9 / 16;
                sv_checkreport_video.setLayoutParams(sv_lp);

                ViewGroup.LayoutParams root_lp = ll_checkreport_video_root.getLayoutParams();
                root_lp.width = ScreenUtils.getScreenWidth(getThis());
                root_lp.height = root_lp.width * 9 / 16;
                ll_checkreport_video_root.setLayoutParams(root_lp);
                ll_checkreport_video.setVisibility(View.VISIBLE);
                sv_checkreport_video.setVisibility(View.VISIBLE);

            } else {
                // Without video the plain top bar is shown with a back button that finishes the
                // activity.
                mStatusBarManager.statusBarDarkFont(true);
                top_bar.setVisibility(View.VISIBLE);
                ll_checkreport_video.setVisibility(View.GONE);
                sv_checkreport_video.setVisibility(View.GONE);
                rl_checkreport_video_title.setVisibility(View.GONE);
                top_bar.getCommonSimpleTopBar().setTitleText("")
                        .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
            }

            mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        } else {
            //无数据
            mStatusBarManager.statusBarDarkFont(true);
            iv_checkreport_video_shadow_bg.setVisibility(View.GONE);
            ibt_checkreport_video_back.setImageResource(2131231969);
            mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);
        }
    }

	/**
	 * Parses the questionnaire response and replaces the items, commit flag and message that the
	 * support click uses.
	 */
	@Override
	public void onRequestQuestionnaireSuccess(String content) {
		gson = new Gson();
		QuestionnaireDataBean questionnaireDataBean = gson.fromJson(content, QuestionnaireDataBean.class);
		questionnaireBeans = questionnaireDataBean.getData().getItems();
		mIsCommit = questionnaireDataBean.getData().getIs_commit();
		mMessage = questionnaireDataBean.getMessage();
	}

    /**
     * Replay restarts from position 0 when a player exists.
     */
    @Override
    public void onRePlay() {
        if (null != mVideoView) {
            mVideoView.playAtTime(0);
        }
    }

    /**
     * Records the start; the event is sent only when no session is open, and pausePlay closes the
     * session.
     */
    @Override
    public void startPlay(long startMillis) {
        mStartPlayTime = System.currentTimeMillis();
        mStartPlayMillis = startMillis;
        if (!mIsHasPause) {
            mIsHasPause = true;
            SSEventUtils.sendGetOnEventUxinUrl("c", "examine_video_detail#carid=" + mCarId + "/button=3/start=" + (startMillis / 1000), getPid());
        }
    }

    /**
     * A seek sets start type 2 unless a definition change came just before; the flag is cleared in
     * both cases.
     */
    @Override
    public void seekToPlay(long startMillis) {
        if (!mDefinitionChanged) {
            mStartType = 2;
        }
        mDefinitionChanged = false;
    }

    /**
     * Reports muted as 1 and unmuted as 0.
     */
    @Override
    public void muteChanged(boolean mute) {
        int isMute;
        if (mute) {
            isMute = 1;
        } else {
            isMute = 0;
        }
        SSEventUtils.sendGetOnEventUxinUrl("c", "mute_examine_video#carid=" + mCarId + "/operation=" + isMute, "u2_45");
    }

    /**
     * A start button press marks the play source as 3 and the start type as 1.
     */
    @Override
    public void startButtonPressed() {
        mVideoFrom = 3;
        mStartType = 1;
    }

    /**
     * Sends wall-clock seconds since the last start, the end position in seconds and the start
     * position in seconds; starting at 10000 ms wall time and pausing at 25000 sends time=15. The
     * session is then closed.
     */
    @Override
    public void pausePlay(long endMillis) {
        mEndPlayTime = System.currentTimeMillis();
        long playTime = (mEndPlayTime - mStartPlayTime) / 1000;
        long maxTime = endMillis / 1000;
        SSEventUtils.sendGetOnEventUxinUrl("c",
                "examine_video_pause_detail#carid=" + mCarId + "/from=" + mVideoFrom + "/time=" + playTime +
                        "/max=" + maxTime + "/start=" + (mStartPlayMillis / 1000), getPid());
        mIsHasPause = false;
    }

    /**
     * Holds the activity weakly. On dismiss it resumes the activity's player and the shared
     * player, then unregisters itself from PhoneCallUtils.
     */
    public static class SDialogDismissCallBack implements PhoneCallUtils.DialogDismissCallBack {
        public WeakReference<CheckReportActivity> mAcitivity;

        public SDialogDismissCallBack(CheckReportActivity mAcitivity) {
            this.mAcitivity = new WeakReference<CheckReportActivity>(mAcitivity);
        }

        @Override
        public void dialogDismiss() {
            if (mAcitivity.get().mVideoView != null) {
                mAcitivity.get().mVideoView.onVideoResume();
            }
            VideoPlayerUtils.resume();
            PhoneCallUtils.setDialogDismissCallback(null);
        }
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    /**
     * Page id used by most analytics events on this screen.
     */
    @Override
    public String getPid() {
        return "u2_45";
    }

    @Override
    public String getEventBrowsePage(String evTag) {
        return "browse_page#" + "carid=" + mCarId;
    }

    @Override
    public String getEventBrowseQuit(String evTag) {
        return evTag + "/carid=" + mCarId;
    }


    /**
     * Volume keys are passed to the player and then handled normally. For back, the player first
     * gets a chance to consume the key, then the same VideoPlayerUtils check as onBackPressed
     * applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (null != mVideoView) {
                mVideoView.notifyVolumeChanged(keyCode);
                return super.onKeyDown(keyCode, event);
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mVideoView != null && mVideoView.handleBackKey(keyCode)) {
                return true;
            }
            if (mVideoView != null && !VideoPlayerUtils.onBackPressed()) {
                mVideoView.clearCarName();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Passes results on to EasyPermissions so the permission callbacks and the
     * AfterPermissionGranted method run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Scrolls the list to the tab's first row at offset 0 only when the tab differs from the last
     * one recorded, then records it and sends the tab as a 1-based number.
     */
    @Override
    public void onTabSelect(int position) {
        if (mLastSelectedPostion != position) {
            mLayoutManager.scrollToPositionWithOffset(mDaoHanPosition[position], 0);
        }
        mLastSelectedPostion = position;
        SSEventUtils.sendGetOnEventUxinUrl("c", "tab_examine#carid=" + mCarId + "/tab=" + (position + 1), getPid());
    }

    /**
     * Applies the same scroll, record and event steps as onTabSelect when the current tab is
     * tapped again.
     */
    @Override
    public void onTabReselect(int position) {
        if (mLastSelectedPostion != position) {
            mLayoutManager.scrollToPositionWithOffset(mDaoHanPosition[position], 0);
        }
        mLastSelectedPostion = position;

        SSEventUtils.sendGetOnEventUxinUrl("c", "tab_examine#carid=" + mCarId + "/tab=" + (position + 1), getPid());
    }
}
