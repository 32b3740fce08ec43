/*
 * Hosts the five bottom tabs (home, market, sell, focus and user) and runs the startup work around
 * them: splash ad handling, privacy and update prompts, city and site checks, push registration
 * and several background requests. Each tab owns one long-lived fragment in fragmentMap, and every
 * tab change ends in onCheckedChanged, whatever its source: tab views, broadcasts, EventBus
 * events, new intents or the target tab stored in Prefs. onCheckedChanged then calls
 * switchFragment and the tracking helpers, with trackPending and pageRecorded deciding whether the
 * switch is logged as a user tap. The splash ends in loadTabbarIconsDone, which releases the
 * splash views and starts the privacy, update and location prompts. MainPresenter supplies data
 * through the MainContract.View callbacks, and TabbarLoadTask restyles the tab bar from a cached
 * server response.
 */
package com.solrino.usedcar.ui.activity.main;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.e.a.i;
import com.huawei.android.hms.ppskit.IPPSChannelInfoService;
import com.hyphenate.easeui.database.ChatContactDao;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.MessageCountUtil;
import com.meizu.cloud.pushsdk.PushManager;
import com.sankuai.waimai.router.Router;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.solrino.commonbusiness.city.buycarcity.CommonBuyCarCityChooseActivity;
import com.solrino.commonbusiness.city.buycarcity.bean.CommonBuyCarCarTotal;
import com.solrino.commonbusiness.image.CropImageActivity;
import com.solrino.commonbusiness.site.SiteNavigator;
import com.solrino.commonbusiness.webview.WebViewActivity;
import com.solrino.event.jsevent.ChangeGuideWordEvent;
import com.solrino.event.jsevent.ChangeStatusBarEvent;
import com.solrino.event.jsevent.HomeTabIconEvent;
import com.solrino.event.jsevent.IMDataEvent;
import com.solrino.libevent2.EventEntity;
import com.solrino.libevent2.EventTracker;
import com.solrino.toast.ToastUtils2;
import com.solrino.usedcar.statistics.AppStatisticsManager;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.selvovel.ads.widget.XinAdsBase;
import com.selvovel.ads.widget.XinAdsSplash;
import com.selvovel.autostatistictest.AutoTestStatistics;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.CommonDialog;
import com.selvovel.commonmodules.base.LoadingHelper;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.OriginBean;
import com.selvovel.commonmodules.bean.PrivacyPolicyOnlineconfig;
import com.selvovel.commonmodules.bean.resp.home_tab_icon.TabbarIconBean;
import com.selvovel.commonmodules.bean.resp.user_member.UserCreditBean;
import com.selvovel.commonmodules.bean.resp.user_member.UserFnancialPlanBean;
import com.selvovel.commonmodules.bean.site.SiteLonLatBean;
import com.selvovel.commonmodules.callback.IMLoginCallback;
import com.selvovel.commonmodules.chat.EaseNotifyService;
import com.selvovel.commonmodules.global.ApiUrls;
import com.selvovel.commonmodules.global.CityHelper;
import com.selvovel.commonmodules.global.FilterHolder;
import com.selvovel.commonmodules.global.JsonParser;
import com.selvovel.commonmodules.global.MarketFilterState;
import com.selvovel.commonmodules.global.SiteCache;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpClient;
import com.selvovel.commonmodules.http.UrlCacheStore;
import com.selvovel.commonmodules.location.LocationService;
import com.selvovel.commonmodules.mine.message.UserMessageBean;
import com.selvovel.commonmodules.startup.PrivacyCallback;
import com.selvovel.commonmodules.startup.UpdateCallback;
import com.selvovel.commonmodules.startup.UpdateChecker;
import com.selvovel.commonmodules.utils.ActivityStack;
import com.selvovel.commonmodules.utils.AnalyticsHelper;
import com.selvovel.commonmodules.utils.AppInfo;
import com.selvovel.commonmodules.utils.BitmapUtils;
import com.selvovel.commonmodules.utils.CalendarUtils;
import com.selvovel.commonmodules.utils.CityRequestParams;
import com.selvovel.commonmodules.utils.ConfigCache;
import com.selvovel.commonmodules.utils.DateUtils;
import com.selvovel.commonmodules.utils.EventParams;
import com.selvovel.commonmodules.utils.FileConstants;
import com.selvovel.commonmodules.utils.FileUtils;
import com.selvovel.commonmodules.utils.FilterDefaults;
import com.selvovel.commonmodules.utils.FilterValues;
import com.selvovel.commonmodules.utils.LaunchTracker;
import com.selvovel.commonmodules.utils.Md5Util;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.NoticeHelper;
import com.selvovel.commonmodules.utils.OriginHolder;
import com.selvovel.commonmodules.utils.PageTracker;
import com.selvovel.commonmodules.utils.Prefs;
import com.selvovel.commonmodules.utils.PrivacyDialogHelper;
import com.selvovel.commonmodules.utils.PrivacyFragmentHelper;
import com.selvovel.commonmodules.utils.PushChannelUtils;
import com.selvovel.commonmodules.utils.RequestParams;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.Tracker;
import com.selvovel.commonmodules.utils.UriUtils;
import com.selvovel.commonmodules.utils.UrlUtils;
import com.selvovel.commonmodules.utils.UserManager;
import com.selvovel.commonmodules.utils.UserMessageHelper;
import com.selvovel.commonmodules.view.popup.AvatarPickerCallback;
import com.selvovel.commonmodules.view.popup.AvatarPickerPopup;
import com.selvovel.commonmodules.view.tabbar.LottieTabView;
import com.selvovel.commonmodules.view.tabbar.TabbarController;
import com.selvovel.commonmodules.webview.WebViewLauncher;
import com.selvovel.commonmodules.webview.view.X5ProgressWebView;
import com.selvovel.homemine.bridge.HomeMineInitializer;
import com.selvovel.homemine.home.HomeRnFragment;
import com.selvovel.homemine.mine.UserRnFragment;
import com.selvovel.image.ImageCallback;
import com.selvovel.image.loader.ImageLoader;
import com.selvovel.modules.dependence.base.BaseU2Fragment;
import com.selvovel.modules.dependence.base.SearchCallback;
import com.selvovel.modules.dependence.bean.BargainBoothesBean;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.dependence.bean.HomPageBannerToolConductBean;
import com.selvovel.modules.dependence.bean.ImBean;
import com.selvovel.modules.dependence.bean.SearchForHotKeywordBean;
import com.selvovel.modules.dependence.bean.SiteDetailsBean;
import com.selvovel.modules.dependence.bean.URLCacheBean;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;
import com.selvovel.modules.dependence.interfaces.MessageCountListener;
import com.selvovel.modules.dependence.interfaces.MessageReceiverListener;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.service.market.MarketModuleService;
import com.selvovel.route.RouterPath;
import com.selvovel.route.event.ChangeLocationCityEvent;
import com.selvovel.route.event.ChooseTabEvent;
import com.selvovel.route.event.PurchasingConsultantEvent;
import com.selvovel.route.event.UpdateAvatarEvent;
import com.selvovel.sellcar.function.home.SellCarFragment;
import com.selvovel.support.appupdate.common.http.bean.VersionInfoBean;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.u2market.market.IndependentMarketActivity;
import com.selvovel.u2market.market.MarketFragment;
import com.selvovel.u2market.search.SearchStatistics;
import com.selvovel.u2market.seecarlist.SeeCarListFragment;
import com.selvovel.xinplayer.player.VideoManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener, com.solrino.usedcar.ui.activity.main.MainContract.View,
        MessageCountListener, MessageReceiverListener, SeeCarListFragment.Callback {

    private static boolean useLocalLottie = true;
    /**
     * Last badge text handed to setUnreadCount: "0", a plain number such as "7", or "99+".
     * incrementUnreadCount reads it back and adds one, so a value that is not a number other than
     * "99+" would make Integer.parseInt throw there.
     */
    private static volatile String unreadCount = "0";
    /**
     * Assigned only through attachPresenter. Every call in onCreate after initPresenter, plus
     * onResume and the view callbacks, dereferences it without a null check.
     */
    private com.solrino.usedcar.ui.activity.main.MainContract.Presenter presenter;
    /**
     * onCheckedChanged resets this to false for the home, market, sell and focus tabs. The user
     * tab branch leaves it unchanged.
     */
    public static boolean fromBottomTab = false;

    /**
     * Keyed by radio button id: akd home, ak9 market, akc sell, ak_ focus, ake user. initFragments
     * fills it. The market and focus entries are null when the MarketModuleService router lookup
     * returns nothing.
     */
    private HashMap<Integer, BaseU2Fragment> fragmentMap;
    /**
     * The fragment switchFragment last selected. It is null until the first switch made from
     * initFragments. Later methods such as getPageName, loadTabbarIconsDone and onResume
     * dereference it directly, so they rely on initFragments having run first.
     */
    private BaseU2Fragment currentFragment;

    /**
     * Tags already passed to a transaction as new additions by switchFragment in this activity
     * instance. Along with isAdded and the manager's tag lookup, it keeps the same tab fragment
     * from being added twice.
     */
    private ArrayList<String> addedTags;

    /**
     * Static tag of the selected tab, set in onCheckedChanged and handleFocusTab to
     * "HomeFragment", "MarketFragment", "UserFragmentNew", "SellCarFragment" or
     * "focusConsultingFragment". getPid, updateHomeHeader, showBargainPopup and the home float
     * click all branch on it.
     */
    public static String currentTag = "HomeFragment";

    // 市场列表页 跳转
    public static boolean marketJumpPending;

    /**
     * Both fine and coarse location. requestLocationPermission treats permission as granted only
     * when EasyPermissions reports that every entry here is held.
     */
    private static final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Search filters copied from the launching intent by readIntentExtras. They are null when the
     * extra is absent, and openSearchFromLaunch copies only the non-empty ones into the search
     * param bean.
     */
    private String brandId, brandName, serieId, serieName, priceMin, priceMax;

    private LinearLayout tabContainer;
    private View tabDivider;
    public RadioButton userRadio;
    /**
     * Origin from the "origin" intent extra. onResume handles "splash_come_in" and "web_h5", then
     * sets it to "" so each is handled only once. A null value matches neither string.
     */
    private String origin = "";

    private RelativeLayout homeTabLayout;
    private LottieTabView homeTab;
    private LottieTabView marketTab;
    private LottieTabView sellTab;
    private LottieTabView focusTab;
    private LottieTabView userTab;
    /**
     * Drives the five LottieTabView tabs. onCheckedChanged calls select on it, so it must be built
     * before initFragments triggers the first tab change. onHomeTabClicked reads and advances its
     * public state field.
     */
    private TabbarController tabbarController;

    private HomeRnFragment homeFragment;
    private BaseU2Fragment marketFragment;
    private SellCarFragment sellCarFragment;
    private UserRnFragment userFragment;
    private BaseU2Fragment focusFragment;

    /**
     * Created on first use and reused for every later bargain popup. showBargainPopup dismisses it
     * when the user leaves the home tab.
     */
    private CommonDialog bargainDialog;
    /**
     * Last result from onBargainBoothesLoaded, kept so that going back to the home tab can show
     * the popup again.
     */
    private BargainBoothesBean bargainBean;
    /**
     * Built once by showLocationPermissionDialog. Later calls only show it again.
     */
    private CommonDialog permissionDialog;

    private FrameLayout contentFrame;
    private ViewGroup rootView;
    private RadioGroup tabGroup;
    private FrameLayout fragmentContainer;
    private RelativeLayout splashContainer;
    private RadioButton homeRadio, marketRadio, focusRadio, sellRadio;
    private View messageBadge;
    private XinAdsSplash splashAd;
    private FrameLayout splashLayout;
    private ImageView floatIcon;
    private RelativeLayout homeFloatLayout;
    private ImageView floatImage;
    private TextView unreadBadgeText;
    private View popupAnchor;
    private RelativeLayout popupLayout;
    private TextView popupTitle;
    private LinearLayout popupItems;
    private TextView popupClose;
    private RelativeLayout popupRoot;
    /**
     * Set when actionReceiver is registered and cleared in onDestroy before unregistering. This
     * keeps registerReceiver and unregisterReceiver paired one to one.
     */
    private boolean receiverRegistered = false;
    /**
     * Turns app-internal broadcast actions into tab jumps or market actions. Most branches also
     * refresh the message dot through MessageCountUtil. The filter is built in
     * registerActionReceiver.
     */
    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.solrino.usedcar.ui.activity.main.MainActivity.broadcast_result".equals(action)) {
                // Shows again the user message that loadUserMessage stored in Prefs.
                refreshUserMessage();
            } else if ("isshangxin".equals(action)) {
                // Registers showNewArrivals as the market fragment's ready action, then switches
                // to the market tab.
                onMarketRefresh();
                MessageCountUtil.getInstance(MainActivity.this).refreshMsgDot();
            } else if ("gomarket".equals(action)) {
                Prefs.setMarketNeedRefresh(true);
                ((MarketFragment) fragmentMap.get(com.solrino.usedcar.R.id.ak9)).refresh();
                switchToMarket();
                MessageCountUtil.getInstance(MainActivity.this).refreshMsgDot();
            } else if ("ischaozhi".equals(action)) {
                Prefs.setMarketNeedRefresh(true);
                // Opens the market's great-value view with an empty filter text.
                filterMarketByText("");
                MessageCountUtil.getInstance(MainActivity.this).refreshMsgDot();
            } else if ("buy".equals(action)) {
                switchToMarket();
                MessageCountUtil.getInstance(MainActivity.this).refreshMsgDot();
            } else if ("sell".equals(action)) {
                openSellCar("");
                MessageCountUtil.getInstance(MainActivity.this).refreshMsgDot();
            } else if ("toMarketFragment".equals(intent.getAction())) {
                // Checks the market radio directly. Unlike switchToMarket, it leaves trackPending
                // and pageRecorded as they are, so after the first tab change onCheckedChanged
                // logs this like a user tap.
                marketRadio.setChecked(true);
            } else if ("isVideoCheck".equals(action)) {
                Prefs.setMarketNeedRefresh(true);
                // Opens the market's video-check view with an empty tag.
                filterMarketByTag("");
            } else if ("isyichengpaypage".equals(action)) {
                Prefs.setMarketNeedRefresh(true);
                // Goes through onMarketLoggedIn, which runs showYichengPay once the market
                // fragment reports it is ready.
                onMarketLoggedIn();
            }
        }
    };
    /**
     * These tab bar images come from cached files through TabbarLoadTask. While they are null,
     * updateHomeHeader uses bundled drawables instead.
     */
    private Drawable tabActiveDrawable = null;
    private Drawable tabUpDrawable = null;
    private Drawable tabBackgroundDrawable = null;
    /**
     * Title of the home tab item from the tab bar config. updateHomeHeader sets it to "首页" when a
     * custom active image exists but the title is empty.
     */
    private String tabTitle = null;
    /**
     * False until the first onCheckedChanged finishes, so the initial tab selection sends no
     * "*_bottom" click event. Code that changes tabs on its own resets it to false before checking
     * a radio, so the switch is not logged as a tap. onCheckedChanged always sets it back to true
     * at the end.
     */
    private boolean trackPending = false;
    /**
     * Set only in loadTabbarIconsDone. showBargainPopup shows nothing until it is true, so the
     * popup never appears over the splash.
     */
    private boolean splashFinished = false;
    /**
     * Makes the floatIcon setup in onStart run only once per activity instance, although onStart
     * runs on every return to the foreground.
     */
    private boolean startedOnce = false;
    /**
     * True means the custom home header (homeFloatLayout) stays hidden. TabbarLoadTask sets it to
     * false only when the home item's pic_type_show is "1".
     */
    private boolean tabHeaderHiddenFlag = true;
    /**
     * When false, the next trackTab call that is not treated as a tap records the page once and
     * sets this back to true. switchToMarket and onNewIntent clear it so that programmatic jumps
     * still record a page.
     */
    private boolean pageRecorded = true;
    /**
     * Mirrors HomeTabIconEvent.isBottom. setFloatingMode changes it only on a real change, and
     * updateHomeHeader uses it to choose between the up icon and the active icon.
     */
    private boolean floatingMode = false;
    /**
     * Time of the last back press that showed the exit toast. onKeyDown compares it with a 2000 ms
     * window.
     */
    private long lastBackPressTime;
    private final int startRequestCode = 0;
    private final int endRequestCode = 1100;

    @Override
    public Object getThis() {
        return getBaseActivity();
    }

    @Override
    public void setPresenter(Object presenter) {
        // Casts to MainContract.Presenter, so any other object type makes this throw
        // ClassCastException.
        this.attachPresenter((com.solrino.usedcar.ui.activity.main.MainContract.Presenter) presenter);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Returns early after the first start.
        if (startedOnce) {
            return;
        }
        startedOnce = true;
        // Posted to floatIcon's queue so the work runs after the view is attached and measured.
        // The dimension qr supplies the offset given with "translationY".
        floatIcon.post(new Runnable() {
            @Override
            public void run() {
                i animator = i.a(floatIcon, "translationY",
                        new float[]{getResources().getDimensionPixelOffset(com.solrino.usedcar.R.dimen.qr)})
                        .a(0L);
                animator.a(new DecelerateInterpolator());
                animator.a();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so launch timing and the home-mine registration happen
        // before BaseActivity's own setup.
        LaunchTracker.start();
        HomeMineInitializer.register(this);
        getIntent().getStringExtra("origin");
        PageTracker.getInstance().init();
        super.onCreate(savedInstanceState);
        // Must come before initViews, which looks up every view in this layout by id.
        setContentView(com.solrino.usedcar.R.layout.ai);
        HomeMineInitializer.init(getApplication());
        initViews();

        mStatusBarManager.setDarkMode(false);

        // Needs the five LottieTabView views from initViews. It must exist before bindTabListeners
        // and initFragments, because the first onCheckedChanged calls select on it.
        tabbarController = new TabbarController(this, homeTab, marketTab, sellTab, focusTab, userTab);
        bindTabListeners();
        // Runs on every creation. It increments the launch counter and logs update or install
        // success when the version code has grown.
        checkVersionUpgrade();

        // Fills origin and the search filters from the launch intent before onResume reads origin.
        readIntentExtras(getIntent());
        setupSplashListeners();

        // Built before any avatar upload so uploadAvatar can show and dismiss the loading view
        // over rootView.
        loadingDialogHelper = new LoadingHelper(rootView, getLayoutInflater());
        // Creates and starts the presenter. The presenter calls later in onCreate and in
        // checkLocationAndCity need it to be in place.
        initPresenter();
        loadTabbarIcons();
        // Selects the default tab. This creates currentFragment, which loadTabbarIconsDone and
        // getPageName later dereference.
        initFragments(savedInstanceState);
        // The status bar height is converted from pixels to dp before it is handed to the
        // home-mine module.
        HomeMineInitializer.setStatusBarHeight(ScreenUtils.px2dp(this, mStatusBarManager.getStatusBarHeight()));
        registerActionReceiver();
        // Enables push only when the stored push state is 0 and the enabled flag has never been
        // saved.
        if (Prefs.getPushState() == 0 && !Prefs.isPushEnabled(getBaseActivity())) {
            enablePush(getBaseActivity());
        }
        // These four requests run in parallel. Their results go to Prefs or ConfigCache, not to
        // views created here.
        loadCityLetters();
        loadCommonTel();
        loadUserMessage();
        preloadConfig();

        // Clicks on the custom home header count as a home reselect, but only while home is the
        // current tab and its map entry is a HomeRnFragment.
        homeFloatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("HomeFragment".equals(currentTag)
                        && fragmentMap.get(com.solrino.usedcar.R.id.akd) instanceof HomeRnFragment) {
                    HomeMineInitializer.onHomeTabReselected(floatingMode);
                }
            }
        });
        // Registers the chat client and this activity as a listener. onDestroy undoes all three
        // calls.
        MessageCountUtil.getInstance(getBaseActivity()).registEmClient();
        MessageCountUtil.getInstance(getBaseActivity()).addListener(this);
        MessageCountUtil.getInstance(getBaseActivity()).addMessageReceiverListener(this);
        // May open the city chooser and end the splash early when no usable city or site data is
        // cached.
        checkLocationAndCity();
        // Clears the stored location city, so the same-city branch in onSiteCacheChecked finds an
        // empty id until something stores a location city again.
        MMKV.defaultMMKV().remove("locationCityName");
        MMKV.defaultMMKV().remove("locationCityID");
        presenter.initData();
        presenter.loadConfig();
        this.presenter.loadHomeData();
        // 获取各厂商推送通道的注册 id
        // 接收push消息唯一标识Registration ID
        String miId = MiPushClient.getRegId(this);
        // 接收push消息唯一标识PushId
        String mzId = PushManager.getPushId(getBaseActivity());
        // vivo通道id
        String vivoId = PushClient.getInstance(getBaseActivity()).getRegId();
        // oppo通道id
        String oppoId = com.coloros.mcssdk.a_2.c().d();
        // Only the first non-empty token is reported, checked in this order: xiaomi, meizu, vivo,
        // oppo. For example, a device with both a meizu and a vivo id reports only the meizu one.
        if (!TextUtils.isEmpty(miId)) {
            AppStatisticsManager.getInstance().reportPushToken(miId, "xiaomi");
        } else if (!TextUtils.isEmpty(mzId)) {
            AppStatisticsManager.getInstance().reportPushToken(mzId, "meizu");
        } else if (!TextUtils.isEmpty(vivoId)) {
            AppStatisticsManager.getInstance().reportPushToken(vivoId, "vivo");
        } else if (!TextUtils.isEmpty(oppoId)) {
            AppStatisticsManager.getInstance().reportPushToken(oppoId, "oppo");
        }

        // 华为通道
        String HUAWEI = "huawei";
        // Checked apart from the chain above: a matching manufacturer always reports an empty
        // token under "huawei", even when another channel was already reported.
        if (HUAWEI.equalsIgnoreCase(Build.MANUFACTURER)) {
            AppStatisticsManager.getInstance().reportPushToken("", "huawei");
        }

        X5ProgressWebView.setWebContentsDebuggingEnabled(false);

        // Logs the push channel number from PushChannelUtils as the operation value of the
        // "inform_start" event.
        int current_push_channel = PushChannelUtils.getCurrentChannel(getBaseActivity());
        Tracker.track("c", EventParams.getInstance().build("inform_start", "operation", "" + current_push_channel), "");

        initPpsChannel();

    }

    private void initPpsChannel() {
        // The channel is read before the reported check.
        String channel = AppInfo.getChannel(AppContextHolder.get().getApplicationContext());
        // Once reportChannelInfo succeeds, this flag skips the service binding on every later
        // launch.
        if (Prefs.isPpsChannelReported()) {
            return;
        }
        // Binds only when the online config is loaded and lists this build's channel in its PPS
        // channels. A null config skips the binding for this launch.
        if (ApiUrls.onlineConfig != null && ApiUrls.onlineConfig.getPpschannels() != null
                && ApiUrls.onlineConfig.getPpschannels().contains(channel)) {
            bindChannelService(channel);
        }
    }

    private void initViews() {
        // Every view lookup happens here. Later code uses the fields without null checks, so each
        // id must exist in the layout set in onCreate.
        rootView = (ViewGroup) findViewById(com.solrino.usedcar.R.id.bse);
        contentFrame = (FrameLayout) findViewById(com.solrino.usedcar.R.id.sd);
        tabGroup = (RadioGroup) findViewById(com.solrino.usedcar.R.id.amb);
        fragmentContainer = (FrameLayout) findViewById(com.solrino.usedcar.R.id.sc);
        splashContainer = (RelativeLayout) findViewById(com.solrino.usedcar.R.id.aru);
        homeRadio = (RadioButton) findViewById(com.solrino.usedcar.R.id.akd);
        marketRadio = (RadioButton) findViewById(com.solrino.usedcar.R.id.ak9);
        userRadio = (RadioButton) findViewById(com.solrino.usedcar.R.id.ake);
        focusRadio = (RadioButton) findViewById(com.solrino.usedcar.R.id.ak_);
        sellRadio = (RadioButton) findViewById(com.solrino.usedcar.R.id.akc);
        messageBadge = findViewById(com.solrino.usedcar.R.id.bqg);
        splashAd = (XinAdsSplash) findViewById(com.solrino.usedcar.R.id.b1);
        splashLayout = (FrameLayout) findViewById(com.solrino.usedcar.R.id.b2);
        floatIcon = (ImageView) findViewById(com.solrino.usedcar.R.id.a59);
        homeFloatLayout = (RelativeLayout) findViewById(com.solrino.usedcar.R.id.ase);
        floatImage = (ImageView) findViewById(com.solrino.usedcar.R.id.a58);
        unreadBadgeText = (TextView) findViewById(com.solrino.usedcar.R.id.bo_);
        popupAnchor = findViewById(com.solrino.usedcar.R.id.br0);
        popupLayout = (RelativeLayout) findViewById(com.solrino.usedcar.R.id.aqc);
        popupTitle = (TextView) findViewById(com.solrino.usedcar.R.id.bne);
        popupItems = (LinearLayout) findViewById(com.solrino.usedcar.R.id.a_z);
        popupClose = (TextView) findViewById(com.solrino.usedcar.R.id.bdd);
        popupRoot = (RelativeLayout) findViewById(com.solrino.usedcar.R.id.vv);
        tabContainer = (LinearLayout) findViewById(com.solrino.usedcar.R.id.abw);
        tabDivider = findViewById(com.solrino.usedcar.R.id.ack);
        homeTabLayout = (RelativeLayout) findViewById(com.solrino.usedcar.R.id.aqe);
        homeTab = (LottieTabView) findViewById(com.solrino.usedcar.R.id.acl);
        marketTab = (LottieTabView) findViewById(com.solrino.usedcar.R.id.acm);
        sellTab = (LottieTabView) findViewById(com.solrino.usedcar.R.id.aco);
        focusTab = (LottieTabView) findViewById(com.solrino.usedcar.R.id.acp);
        userTab = (LottieTabView) findViewById(com.solrino.usedcar.R.id.acn);
    }

    private void enablePush(Activity activity) {
        // Uses the Umeng PushAgent. Only onSuccess stores the enabled flag, so after a failure the
        // onCreate check tries again on the next launch. onAppStart is called right after enable
        // is requested, without waiting for the result.
        PushAgent instance = PushAgent.getInstance(this);
        if (instance != null) {
            instance.enable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    Prefs.setPushEnabled(getApplicationContext(), Boolean.valueOf(true));
                }

                @Override
                public void onFailure(String code, String message) {
                }
            });
            PushAgent.getInstance(activity).onAppStart();
        }
    }

    @Override
    public void showUnreadCount(String count) {
        // Presenter callback. The badge update is left to setUnreadCount.
        setUnreadCount(count);
    }

    @Override
    public void onSiteDetailsLoaded(SiteDetailsBean siteDetailsBean) {
        // Skips the update when there is no current city, the city id is empty, or the id is "1".
        // isCitySelected and hasSiteDetails apply the same "1" rule.
        CityView cityView = CityHelper.getCurrentCity(this);
        if (cityView == null || TextUtils.isEmpty(cityView.getCityid()) || "1".equals(cityView.getCityid())) {
            return;
        }
        // A loaded site is tagged onto both tracking clients and cached per city id. A null result
        // drops the cache entry and asks SiteNavigator to fetch the site again for the same city.
        if (siteDetailsBean != null) {
            EventTracker.getInstance(AppContextHolder.get().getApplicationContext()).setSiteId(siteDetailsBean.getSite_id());
            EventTracker.getInstance(AppContextHolder.get().getApplicationContext()).setSiteType(siteDetailsBean.getSite_type());
            AutoTestStatistics.getInstance(AppContextHolder.get().getApplicationContext()).setSiteId(siteDetailsBean.getSite_id());
            SiteCache.saveSite(cityView.getCityid(), siteDetailsBean);
        } else {
            SiteCache.removeSite(cityView.getCityid());
            SiteNavigator.requestSite(getBaseActivity(), cityView, true);
        }

    }

    @Override
    public void onSiteCacheChecked(boolean hasCache) {
        // Runs only when both the site details and the longitude/latitude pair are cached for the
        // current city. Otherwise it returns without touching the trackers.
        CityView cityView = CityHelper.getCurrentCity(this);
        if (cityView == null || TextUtils.isEmpty(cityView.getCityid()) || "1".equals(cityView.getCityid())) {
            return;
        }
        SiteDetailsBean siteDetailsBean = SiteCache.getSite(cityView.getCityid());
        SiteLonLatBean siteLonLatBean = SiteCache.getLonLat(cityView.getCityid());
        if (siteDetailsBean == null || siteLonLatBean == null) {
            return;
        }
        EventTracker.getInstance(AppContextHolder.get().getApplicationContext()).setSiteId(siteDetailsBean.getSite_id());
        EventTracker.getInstance(AppContextHolder.get().getApplicationContext()).setSiteType(siteDetailsBean.getSite_type());
        AutoTestStatistics.getInstance(AppContextHolder.get().getApplicationContext()).setSiteId(siteDetailsBean.getSite_id());
        // Acts only when the presenter reports a cache and a location city id is stored. The
        // lon/lat is overwritten only when that id equals the current city id. For example, with a
        // stored id of "201" and a current city of "201", the AMAP_LOCATION values replace the
        // cached pair.
        if (hasCache && !TextUtils.isEmpty(MMKV.defaultMMKV().getString("locationCityID", ""))) {
            // 如果当前城市与本地定位城市为同一城市，更新经纬度
            if (MMKV.defaultMMKV().getString("locationCityID", "").equals(cityView.getCityid())) {
                AMapLocation location = MMKV.defaultMMKV().decodeParcelable("AMAP_LOCATION", AMapLocation.class);
                // Built from the stored AMapLocation, with 1 as the third constructor argument.
                SiteLonLatBean lonLatBean = new SiteLonLatBean(location.getLongitude(), location.getLatitude(), 1);
                SiteCache.saveLonLat(cityView.getCityid(), lonLatBean);
            }
        }

    }

    private void setUnreadCount(String count) {
        // The static value is updated even when the badge view is missing, so incrementUnreadCount
        // still counts from it.
        unreadCount = count;
        if (unreadBadgeText != null) {
            // An empty or "0" count hides the badge. "99+" and other values are shown as given.
            // For example, "12" shows "12", and "" hides the badge and sets its text to "0".
            if (TextUtils.isEmpty(count) || "0".equals(count)) {
                unreadBadgeText.setText("0");
                unreadBadgeText.setVisibility(View.GONE);
            } else if ("99+".equals(count)) {
                unreadBadgeText.setText("99+");
                unreadBadgeText.setVisibility(View.VISIBLE);
            } else {
                unreadBadgeText.setText(count);
                unreadBadgeText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Stores the focus tab's centre in window coordinates for FilterHolder. For example, a
        // radio at x=400 that is 200 px wide gives focusTabCenter[0] = 400 + 100 = 500. The
        // measured size is 0 before layout, so the first focus change before measuring gives only
        // the top-left corner.
        int[] location = new int[2];
        focusRadio.getLocationInWindow(location);
        FilterHolder.focusTabCenter[0] = (location[0] + focusRadio.getMeasuredWidth() / 2);
        FilterHolder.focusTabCenter[1] = (location[1] + focusRadio.getMeasuredHeight() / 2);
    }

    private void readIntentExtras(Intent intent) {
        // Overwrites every field from this intent, so extras missing from a newer intent clear the
        // values from an earlier one.
        origin = intent.getStringExtra("origin");
        brandId = intent.getStringExtra("brandid");
        brandName = intent.getStringExtra("brandname");
        serieId = intent.getStringExtra("serieid");
        serieName = intent.getStringExtra("seriename");
        priceMin = intent.getStringExtra("pricemin");
        priceMax = intent.getStringExtra("pricemax");
        String status = intent.getStringExtra("isupdatemarketdata");
        // Only the exact string "true" marks market data for refresh. A boolean extra under the
        // same key would not match.
        if ("true".equals(status)) {
            Prefs.setMarketNeedRefresh(true);
        }
    }

    private void setupSplashListeners() {
        // Two paths end the splash. The timer and skip paths go through dismissSplash, which may
        // use the fade set in Prefs. The no-ad and network-error paths wait 500 ms and then call
        // loadTabbarIconsDone directly, and a network timeout calls it at once.
        splashAd.setOnTimerActionListener(new XinAdsSplash.OnTimerActionListener() {
            @Override
            public void onTimerFinished() {
                dismissSplash();
            }

            @Override
            public void onSkipPressed() {
                dismissSplash();
            }

            @Override
            public void onAdShown() {
            }

            @Override
            public void onNoAd() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadTabbarIconsDone();
                    }
                }, 500L);
            }

            @Override
            public void onNetTimeOut() {
                loadTabbarIconsDone();
            }

            @Override
            public void onNetError() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadTabbarIconsDone();
                    }
                }, 500L);
            }
        });
        splashAd.setOnAdClickListener(new XinAdsBase.OnAdClickListener() {
            @Override
            public void onAdClicked(String v, String url, int state) {
                // Taps on an ad with no URL are ignored and leave the splash running. A URL opens
                // WebViewActivity with the share button off and the push flag on, then dismisses
                // the splash.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                    intent.putExtra("webview_goto_url", url);
                    intent.putExtra("SHOW_SHARE_BUTTON", 0);
                    intent.putExtra("isFromPush", true);
                    startActivity(intent);
                    dismissSplash();
                }
            }
        });
    }

    private void checkVersionUpgrade() {
        // Runs once per onCreate. A saved version code of -1 means nothing is pending. For
        // example, with a saved update version of 120 and a current versionCode of 121,
        // "update_success_app" is logged and the saved value is reset to -1. Either success then
        // restarts the launch stats: first-launch time is set to now, launch count to 1, and the
        // upgrade flag to false.
        String versionName = AppInfo.getVersionName(this);
        int versionCode = AppInfo.getVersionCode(this);
        long firstLaunchTime = Prefs.getFirstLaunchTime();
        int launchCount = Prefs.getLaunchCount();
        // The first-launch time is set only while it is still 0, so it records the very first
        // creation until a version change resets it.
        if (firstLaunchTime == 0L) {
            Prefs.setFirstLaunchTime(Long.valueOf(System.currentTimeMillis()));
        }
        // Counts every activity creation, including recreation. A version change below then
        // overwrites the count with 1.
        Prefs.setLaunchCount(Integer.valueOf(launchCount + 1));

        boolean shouldRecord = false;

        int savedVersion = Prefs.getUpdateVersionCode();
        if (savedVersion != -1 && versionCode > savedVersion) {
            Tracker.track("c", "update_success_app#version=" + versionName, "");
            Prefs.setUpdateVersionCode(-1);
            shouldRecord = true;
        }

        int savedInstallVersion = Prefs.getInstallVersionCode();
        if (savedInstallVersion != -1 && versionCode > savedInstallVersion) {
            Tracker.track("c", "install_success_app#version=" + versionName, "");
            Prefs.setInstallVersionCode(-1);
            shouldRecord = true;
        }

        if (shouldRecord) {
            Prefs.setFirstLaunchTime(Long.valueOf(System.currentTimeMillis()));
            Prefs.setLaunchCount(Integer.valueOf(1));
            Prefs.setUpgradeFlag(Boolean.valueOf(false));
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void registerActionReceiver() {
        // Registers at most once per instance. The IntentFilter priority is set to 1, and the
        // receiver stays registered until onDestroy.
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.solrino.usedcar.ui.activity.main.MainActivity.broadcast_result");
            filter.addAction("isshangxin");
            filter.addAction("gomarket");
            filter.addAction("ischaozhi");
            filter.addAction("isVideoCheck");
            filter.addAction("isyichengpaypage");
            filter.addAction("buy");
            filter.addAction("sell");
            filter.addAction("toMarketFragment");
            filter.addAction("android.intent.action.USER_PRESENT");
            filter.setPriority(1);
            registerReceiver(actionReceiver, filter);
            receiverRegistered = true;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void refreshUserMessage() {
        // Parse failures are dropped without a message. A parsed message is marked as shown before
        // UserMessageHelper displays it, so loadUserMessage will not show it again by itself.
        UserMessageBean messageBean;
        try {
            String userInfoStr = Prefs.getUserMessage(getBaseActivity());
            messageBean = JsonParser.getInstance().fromJson(userInfoStr, UserMessageBean.class);
        } catch (Exception e) {
            return;
        }
        if (messageBean != null) {
            Prefs.setUserMessageShown(getBaseActivity());
            UserMessageHelper.show(messageBean);
        }
    }

    /**
     * Posts the base params and stores the "tel" field under "commonTel" in ConfigCache. The
     * failure callback is empty, so any value cached earlier stays.
     */
    private void loadCommonTel() {
        TreeMap<String, String> params = RequestParams.base();
        HttpClient.post(ApiUrls.urls.getCommonTelUrl(), params, new HttpCallback() {
            @Override
            public void onSuccess(int requestCode, String rawData) {
                try {
                    JSONObject root = new JSONObject(rawData);
                    JSONObject data = root.getJSONObject("data");
                    // getJSONObject and getString throw JSONException when data or tel is missing,
                    // which sends it to the parse-error report.
                    String tel = data.getString("tel");
                    ConfigCache.put("commonTel", tel);
                } catch (JSONException e) {
                    e.printStackTrace();
                    HttpClient.reportParseError(ApiUrls.urls.getCommonTelUrl().getUrl(), this.getParams(), rawData, e);
                }
            }

            @Override
            public void onFailure(int requestCode, Exception exception, String rawData) {
            }
        });
    }

    private void loadCarPromotion() {
        // Runs from onResume and whenever the home tab is selected, and only for a logged-in user.
        // It sends the financial-plan and credit requests in parallel.
        if (UserManager.isLoggedIn()) {
            loadFinancialPlan();
            loadUserCredit();
        }
    }

    private void preloadConfig() {
        // The preload request is sent with empty callbacks, so its response is not used here.
        TreeMap<String, String> params = RequestParams.base();
        HttpClient.post(ApiUrls.urls.getPreloadUrl(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int requestCode, String rawData) {
            }

            @Override
            public void onFailure(int requestCode, Exception exception, String rawData) {
            }
        });
    }

    private void loadUserCredit() {
        // Unlike the other requests, this one sends user-specific params. The parsed credit data
        // is handed to ApiUrls.setUserCredit, and a failure leaves the previous value.
        TreeMap<String, String> params = RequestParams.withUser();
        HttpClient.post(ApiUrls.urls.getUserCreditUrl(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int requestCode, String rawData) {
                Type creditType = new com.google.b.c.a_2<JsonBean<UserCreditBean>>() {
                }.getType();
                JsonBean creditResponse = (JsonBean) JsonParser.getInstance().fromJsonType(rawData, creditType);
                UserCreditBean creditData = (UserCreditBean) creditResponse.getData();
                ApiUrls.setUserCredit(creditData);
            }

            @Override
            public void onFailure(int requestCode, Exception exception, String rawData) {
            }
        });
    }

    private void loadFinancialPlan() {
        TreeMap<String, String> params = RequestParams.base();
        // After the response is parsed, the "com.solrino.sentchangevipbg" broadcast tells
        // listeners to refresh.
        HttpClient.post(ApiUrls.urls.getFinancialPlanUrl(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int requestCode, String rawData) {
                Type planType = new com.google.b.c.a_2<JsonBean<UserFnancialPlanBean>>() {
                }.getType();
                JsonBean planResponse = (JsonBean) JsonParser.getInstance().fromJsonType(rawData, planType);
                getBaseActivity().sendBroadcast(new Intent().setAction("com.solrino.sentchangevipbg"));
            }

            @Override
            public void onFailure(int requestCode, Exception exception, String rawData) {
            }
        });
    }

    private void loadUserMessage() {
        // Stores the message data as JSON in Prefs and shows it only if it has not been shown
        // before. A parse failure or null data leaves the stored message as it was.
        TreeMap<String, String> params = RequestParams.base();
        HttpClient.post(ApiUrls.urls.getUserMessageUrl(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int requestCode, String rawData) {
                JsonBean jsonBean = null;
                try {
                    Type type = new com.google.b.c.a_2<JsonBean<UserMessageBean>>() {
                    }.getType();
                    jsonBean = (JsonBean) JsonParser.getInstance().fromJsonType(rawData, type);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (jsonBean.getData() != null) {
                    Prefs.setUserMessage(getBaseActivity(), JsonParser.getInstance().toJson(jsonBean.getData()));
                    if (!Prefs.isUserMessageShown(getBaseActivity())) {
                        refreshUserMessage();
                    }
                }
            }

            @Override
            public void onFailure(int requestCode, Exception exception, String rawData) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ImageLoader.with(this).resume();
        HomeMineInitializer.onResume(this);
        VideoManager.releaseAll();
        // A pending target tab in Prefs forces a jump: "2" to sell, "1" to market. It is reset to
        // "0" afterwards so the jump happens once.
        String toTabIndex = Prefs.getTargetTab(getBaseActivity());
        if ("2".equals(toTabIndex)) {
            trackPending = false;
            // When the radio is already checked, setChecked raises no change event, so onShow is
            // called directly to give the fragment its show callback.
            if (sellRadio.isChecked()) {
                currentFragment.onShow();
            } else {
                sellRadio.setChecked(true);
            }
            Prefs.setTargetTab(getBaseActivity(), "0");
        } else if ("1".equals(toTabIndex)) {
            trackPending = false;
            if (marketRadio.isChecked()) {
                currentFragment.onShow();
            } else {
                marketRadio.setChecked(true);
            }
            Prefs.setTargetTab(getBaseActivity(), "0");
        }
        // The user tab fragment gets onShow on every resume while it is selected, for example
        // after returning from a login screen.
        if (currentFragment instanceof UserRnFragment && userRadio.isChecked()) {
            currentFragment.onShow();
        }
        AnalyticsHelper.onPageStart("MainActivity", this);
        loadCarPromotion();
        // origin is cleared after each branch, so a later resume does not repeat the search jump
        // or the return to home.
        if ("splash_come_in".equals(origin)) {
            openSearchFromLaunch();
            origin = "";
        }
        if ("web_h5".equals(origin)) {
            backToHome();
            origin = "";
        }
        // Asks the presenter for a fresh unread count. The result comes back through
        // showUnreadCount.
        presenter.refreshUnreadCount();
        MessageCountUtil.getInstance(this).refreshMsgDot();
    }

    private void loadMarketTabs() {
        // Shows the privacy dialog. Agree and close both go on to the update check and remove the
        // privacy fragment, while refuse calls exitApp.
        PrivacyDialogHelper.show(getSupportFragmentManager(), new PrivacyCallback() {
            @Override
            public void onAgree() {
                checkAppUpdate();
                PrivacyFragmentHelper.remove(getSupportFragmentManager());
            }

            @Override
            public void onRefuse() {
                exitApp();
            }

            @Override
            public void onClose() {
                checkAppUpdate();
                PrivacyFragmentHelper.remove(getSupportFragmentManager());
            }
        });
    }

    private void checkAppUpdate() {
        // The presenter continues startup only when there is no update or the user cancels. The
        // new-version callback does nothing here.
        UpdateChecker.check(getBaseActivity(), new UpdateCallback() {
            @Override
            public void onNewVersion(VersionInfoBean versionInfoBean) {
            }

            @Override
            public void onNoUpdate() {
                presenter.continueStartup();
            }

            @Override
            public void onCancel() {
                presenter.continueStartup();
            }
        }, false);
    }

    private void openSearchFromLaunch() {
        // Flags the market for refresh and copies only the non-empty launch filters into the
        // search bean.
        Prefs.setMarketNeedRefresh(true);
        SearchForHotKeywordBean searchBean = new SearchForHotKeywordBean();
        SearchForHotKeywordBean.ParamBean paramBean = searchBean.new ParamBean();
        if (!TextUtils.isEmpty(brandId)) {
            paramBean.setBrandid(brandId);
        }
        if (!TextUtils.isEmpty(brandName)) {
            paramBean.setBrandname(brandName);
        }
        if (!TextUtils.isEmpty(serieId)) {
            paramBean.setSerieid(serieId);
        }
        if (!TextUtils.isEmpty(serieName)) {
            paramBean.setSeriename(serieName);
        }
        if (!TextUtils.isEmpty(priceMin)) {
            paramBean.setPricemin(priceMin);
        }
        if (!TextUtils.isEmpty(priceMax)) {
            paramBean.setPricemax(priceMax);
        }
        searchBean.setParam(paramBean);
        // Home is selected before IndependentMarketActivity is started, so leaving the search
        // screen returns to the home tab.
        backToHome();
        openIndependentMarket(searchBean);
    }

    @Override
    public void onPause() {
        super.onPause();
        ImageLoader.with(this).pause();
        AnalyticsHelper.onPageEnd("MainActivity", this);
        HomeMineInitializer.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // The tab views only check the matching radio button, and onCheckedChanged does the actual
        // work. The home layout also runs onHomeTabClicked, which also covers tapping home when it
        // is already selected and no change event fires.
        switch (v.getId()) {
            case com.solrino.usedcar.R.id.aqe:
                homeRadio.setChecked(true);
                onHomeTabClicked();
                break;
            case com.solrino.usedcar.R.id.acm:
                marketRadio.setChecked(true);
                break;
            case com.solrino.usedcar.R.id.aco:
                sellRadio.setChecked(true);
                break;
            case com.solrino.usedcar.R.id.acp:
                focusRadio.setChecked(true);
                break;
            case com.solrino.usedcar.R.id.acn:
                userRadio.setChecked(true);
                break;
            default:
                break;
        }
    }

    private void onHomeTabClicked() {
        // The tab controller steps from state 3 to 4 and from 4 to 6. In any other state, tapping
        // home counts as a reselect, which is passed to the home-mine module when the home entry
        // is a HomeRnFragment.
        if (tabbarController.state == 3) {
            tabbarController.setState(4);
        } else if (tabbarController.state == 4) {
            tabbarController.setState(6);
        } else if (fragmentMap.get(com.solrino.usedcar.R.id.akd) instanceof HomeRnFragment) {
            HomeMineInitializer.onHomeTabReselected(floatingMode);
        }
    }

    public void initFragments(Bundle bundle) {
        layout.setBackTriggerWidth(0);

        addedTags = new ArrayList<>();
        fragmentMap = new HashMap<>();

        // On recreation, every fragment the support manager still holds is handed to a single
        // transaction, which is finished before new instances are made. addedTags and fragmentMap
        // start empty again.
        if (bundle != null) {
            androidx.fragment.app.e_2 fragmentManager = getSupportFragmentManager();
            if (fragmentManager != null && fragmentManager.e() != null
                    && fragmentManager.e().size() > 0) {
                androidx.fragment.app.i transaction = fragmentManager.a();
                for (Fragment fragment : fragmentManager.e()) {
                    transaction.a(fragment);
                }
                transaction.d();
                fragmentManager.b();
            }
        }

        if (homeFragment == null) {
            homeFragment = new HomeRnFragment();
        }
        if (marketFragment == null) {
            // The market and focus fragments come from the router's MarketModuleService. Without
            // that service they stay null, and their map entries are null.
            if (Router.getService(MarketModuleService.class, "marketModuleKey") != null) {
                marketFragment = ((MarketModuleService) Router.getService(MarketModuleService.class, "marketModuleKey"))
                        .creatMarketFragment();
            }
        }
        if (focusFragment == null) {
            if (Router.getService(MarketModuleService.class, "marketModuleKey") != null) {
                focusFragment = ((MarketModuleService) Router.getService(MarketModuleService.class, "marketModuleKey"))
                        .createFocusConsultingFragment(1, null);
            }
        }
        if (sellCarFragment == null) {
            sellCarFragment = new SellCarFragment();
        }
        if (userFragment == null) {
            userFragment = new UserRnFragment();
        }

        fragmentMap.put(com.solrino.usedcar.R.id.akd, homeFragment);
        fragmentMap.put(com.solrino.usedcar.R.id.ak9, marketFragment);
        fragmentMap.put(com.solrino.usedcar.R.id.akc, sellCarFragment);
        fragmentMap.put(com.solrino.usedcar.R.id.ak_, focusFragment);
        fragmentMap.put(com.solrino.usedcar.R.id.ake, userFragment);

        // Called by hand because the radio checked in the layout raises no change event. This
        // first call runs with trackPending false, so it sends no click event.
        onCheckedChanged(tabGroup, tabGroup.getCheckedRadioButtonId());
        homeTab.setChecked(true);
        // The controller starts in state 1, which onHomeTabClicked does not handle as state 3 or
        // 4.
        tabbarController.state = 1;
    }

    public View getTabGroup() {
        return tabGroup;
    }

    public View getFragmentContainer() {
        return fragmentContainer;
    }

    public View getContentFrame() {
        return contentFrame;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        StringBuilder positionStr = new StringBuilder();
        positionStr.append("/location");
        AMapLocation aMapLocation = MMKV.defaultMMKV().decodeParcelable("AMAP_LOCATION", AMapLocation.class);
        if (aMapLocation != null) {
            positionStr.append("/").append(aMapLocation.getLongitude()).append(",")
                    .append(aMapLocation.getLatitude()).append(",2");
        }
        Tracker.track("c", "memory_openapp", "");
    }

    private void bindTabListeners() {
        // The radio group feeds onCheckedChanged, and the five visible tab views feed onClick,
        // which checks the matching radio.
        if (tabGroup != null) {
            tabGroup.setOnCheckedChangeListener(this);
        }
        homeTabLayout.setOnClickListener(this);
        marketTab.setOnClickListener(this);
        sellTab.setOnClickListener(this);
        focusTab.setOnClickListener(this);
        userTab.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (com.solrino.usedcar.R.id.akd == checkedId) {
            // 0 is View.VISIBLE. The tab controller is moved only while the custom tab bar is
            // visible.
            if (tabContainer.getVisibility() == 0) {
                tabbarController.select(homeTab);
            }
            // Sends the bottom-tab click event only for user taps, since programmatic switches
            // clear trackPending first.
            if (trackPending) {
                Tracker.track("c", "home_bottom", "");
            }
            loadCarPromotion();
            marketRadio.setChecked(false);
            currentTag = "HomeFragment";
            fromBottomTab = false;
            // switchFragment runs after currentTag is set, so updateHomeHeader at its end sees the
            // new tab.
            switchFragment(checkedId, "home");
            trackTab("tab_home");
            // Each return to home tries the bargain popup again. showPopupDialog still limits it
            // to one showing per day.
            showBargainPopup(bargainBean);
        } else if (com.solrino.usedcar.R.id.ak9 == checkedId) {
            mStatusBarManager.setDarkMode(true);
            if (tabContainer.getVisibility() == 0) {
                tabbarController.select(marketTab);
            }
            if (trackPending) {
                Tracker.track("c", "buycar_bottom", "");
            }
            // The market source is cleared, so later market events from this tab carry no jump
            // source.
            MarketFilterState.source = "";
            currentTag = "MarketFragment";
            switchFragment(com.solrino.usedcar.R.id.ak9, "market");
            AnalyticsHelper.onEvent(getBaseActivity(), "Market_enter");
            AnalyticsHelper.onEvent(getBaseActivity(), "list_enter");
            fromBottomTab = false;
            trackTab("tab_car");
        } else if (com.solrino.usedcar.R.id.ake == checkedId) {
            if (tabContainer.getVisibility() == 0) {
                tabbarController.select(userTab);
            }
            if (trackPending) {
                Tracker.track("c", "my_bottom", "");
            }
            marketRadio.setChecked(false);
            currentTag = "UserFragmentNew";
            switchFragment(checkedId, "user");
            AnalyticsHelper.onEvent(getBaseActivity(), "Me_enter");
            trackTab("tab_my");
        } else if (com.solrino.usedcar.R.id.akc == checkedId) {
            mStatusBarManager.setDarkMode(true);
            if (tabContainer.getVisibility() == 0) {
                tabbarController.select(sellTab);
            }
            if (trackPending) {
                Tracker.track("c", "sellcar_bottom", "");
            }
            marketRadio.setChecked(false);
            currentTag = "SellCarFragment";
            fromBottomTab = false;
            AnalyticsHelper.onEvent(getBaseActivity(), "Sellenter_home");
            switchFragment(checkedId, "sell");
            trackTab("tab_sell");
        } else if (com.solrino.usedcar.R.id.ak_ == checkedId) {
            mStatusBarManager.setDarkMode(true);
            if (tabContainer.getVisibility() == 0) {
                tabbarController.select(focusTab);
            }
            handleFocusTab(checkedId);
        }
        // Every change, programmatic ones included, re-arms tap tracking for the next change.
        trackPending = true;
    }

    private void handleFocusTab(int checkedId) {
        // The focus tab follows the same pattern as the others: log the tap if there was one,
        // uncheck market, set the tag, switch, then track.
        if (trackPending) {
            Tracker.track("c", "baodian_bottom", "");
        }
        marketRadio.setChecked(false);
        currentTag = "focusConsultingFragment";
        fromBottomTab = false;
        switchFragment(checkedId, "seecar");
        trackTab("tab_baodian");
    }

    private void trackPageSwitch(int checkedId) {
        // Logs carlist_page only for market switches while no programmatic jump is pending. type
        // is "1" when the market fragment has not been added yet, which means the first visit, and
        // "0" otherwise.
        if (com.solrino.usedcar.R.id.ak9 == checkedId && !marketJumpPending) {
            String type = "0";
            if (!isFragmentAdded(com.solrino.usedcar.R.id.ak9)) {
                type = "1";
            }
            if (getMarketFragment() != null) {
                Tracker.track("w", "carlist_page#from=4/type=" + type, "u2_2");
            }
        }
    }

    private void trackTab(String pageName) {
        // A user tap flushes the previous page event, labels the tapped element and sets the new
        // page. A programmatic switch sets the page only when pageRecorded was cleared, then marks
        // it as recorded.
        if (trackPending) {
            PageTracker.getInstance().flush();
            PageTracker.getInstance().getEvent().element(pageName);
            PageTracker.getInstance().setPage(getPageName());
        } else if (!pageRecorded) {
            PageTracker.getInstance().setPage(getPageName());
            pageRecorded = true;
        }
    }

    @Override
    public void onMessageCountReceived(int count) {
        setMessageBadge(count);
    }

    public void switchFragment(int checkedId, String tag) {
        // Tracking runs before the fragment change.
        try {
            trackPageSwitch(checkedId);
            androidx.fragment.app.e_2 fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.i transaction = fragmentManager.a();
            BaseU2Fragment nextFragment = fragmentMap.get(checkedId);
            // First switch in this instance: the next fragment becomes current with no hide step,
            // and it is passed to the transaction with the sd container and its tag only when it
            // is new.
            if (currentFragment == null) {
                // A fragment counts as new only when it is not added, the manager returns nothing
                // for its tag, and the tag is not in addedTags.
                if (!nextFragment.isAdded() && fragmentManager.a(tag) == null && !addedTags.contains(tag)) {
                    addedTags.add(tag);
                    currentFragment = nextFragment;
                    transaction.a(com.solrino.usedcar.R.id.sd, nextFragment, tag);
                } else {
                    currentFragment = nextFragment;
                }
                nextFragment.onShow();
            } else {
                // On later switches, the old current fragment is passed to the transaction and
                // gets onHide before the next one becomes current and gets onShow. New fragments
                // are given the sd container and tag, while fragments already known are passed by
                // themselves.
                if (!nextFragment.isAdded() && fragmentManager.a(tag) == null && !addedTags.contains(tag)) {
                    addedTags.add(tag);
                    transaction.b(currentFragment);
                    currentFragment.onHide();
                    currentFragment = nextFragment;
                    transaction.a(com.solrino.usedcar.R.id.sd, nextFragment, tag);
                    nextFragment.onShow();
                } else {
                    transaction.b(currentFragment);
                    currentFragment.onHide();
                    currentFragment = nextFragment;
                    transaction.c(nextFragment);
                    nextFragment.onShow();
                }
            }
            transaction.d();
            // Runs after currentFragment changes, so the home header is shown or hidden for the
            // new tab.
            updateHomeHeader();
        } catch (Exception e) {
            e.printStackTrace();
            Intent restartIntent = new Intent(this, MainActivity.class);
            startActivity(restartIntent);
        }
    }

    public boolean isFragmentAdded(int tabId) {
        BaseU2Fragment targetFragment = fragmentMap.get(tabId);
        // A missing map entry, such as a null market fragment, counts as not added.
        return targetFragment != null ? targetFragment.isAdded() : false;
    }

    private void loadTabbarIcons() {
        // Uses the shared thread pool, so the cache read runs off the main thread and
        // onPostExecute applies the result on the main thread.
        new TabbarLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static boolean isValidJson(File file) {
        // Line breaks are dropped while the file is read. The file counts as valid when the parse
        // call returns without throwing. Any Throwable, including a missing file or read error,
        // gives false.
        StringBuffer stringBuffer = new StringBuffer();
        try {
            String str = null;
            FileInputStream is = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            while ((str = reader.readLine()) != null) {
                stringBuffer.append(str);
            }
            String json = stringBuffer.toString();
            new com.google.b.f().a(json, Object.class);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    private void applyTabIcon(int index, TabbarIconBean.IconItemBean iconItem) {
        StateListDrawable iconDrawable = new StateListDrawable();
        // Cached icons are found by the MD5 of their URL, matched against file names without their
        // extension in the tab icon folder.
        String _key = Md5Util.md5(iconItem.getStatic_data().getDefault_pic());
        File file_default = findCachedFile(_key);
        // If the default image or the active image is missing or cannot be decoded, the method
        // returns before touching the radio button, which keeps its earlier icon and text.
        if (file_default == null){
            return;
        }
        Bitmap bm;
        if ((bm = BitmapFactory.decodeFile(file_default.getAbsolutePath())) == null) {
            return;
        }
        // The unchecked state takes the default picture and the checked state the active one, so
        // the RadioButton's checked state picks the image.
        iconDrawable.addState(new int[] { -android.R.attr.state_checked }, new BitmapDrawable(bm));
        String _key_active = Md5Util.md5(iconItem.getStatic_data().getActive_pic());
        File file_active = findCachedFile(_key_active);
        if (file_active == null) {
            return;
        }
        if ((bm = BitmapFactory.decodeFile(file_active.getAbsolutePath())) == null) {
            return;
        }
        iconDrawable.addState(new int[] { android.R.attr.state_checked }, new BitmapDrawable(bm));
        // The bounds are set explicitly because setCompoundDrawables does not size the drawable.
        // Width comes from dimen qt and height from qs.
        iconDrawable.setBounds(0, 0,
                getResources().getDimensionPixelOffset(com.solrino.usedcar.R.dimen.qt),
                getResources().getDimensionPixelOffset(com.solrino.usedcar.R.dimen.qs));
        ((RadioButton) tabGroup.getChildAt(index)).setCompoundDrawables(null,
                iconDrawable, null, null);
        // An empty title returns after the icon is set, leaving the button's text and colours
        // unchanged.
        if (TextUtils.isEmpty(iconItem.getTitle())) {
            return;
        }
        ((RadioButton) tabGroup.getChildAt(index)).setText(iconItem.getTitle());

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, and
        // nothing here catches it.
        if (!TextUtils.isEmpty(iconItem.getTitle_default_color())
                && !TextUtils.isEmpty(iconItem.getTitle_active_color())
                && !TextUtils.isEmpty(iconItem.getTitle_active_color())) {
            ((RadioButton) tabGroup.getChildAt(index)).setTextColor(
                    createTextColorList(Color.parseColor(iconItem.getTitle_default_color()),
                            Color.parseColor(iconItem.getTitle_active_color()),
                            Color.parseColor(iconItem.getTitle_active_color())));
        }
    }

    public static File findCachedFile(String rawId) {
        // Returns null for an empty key or when external storage is not mounted. The icon folder
        // is created when it is missing.
        File file = null;
        String iconDirPath = FileConstants.tabIconDir;
        if (TextUtils.isEmpty(rawId)) {
            return null;
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File fileDir = new File(iconDirPath);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File[] files = fileDir.listFiles();
            if (files != null && files.length > 0) {
                for (File tempFile : files) {
                    if (tempFile.exists() && tempFile.isFile()) {
                        String fileName = tempFile.getName();
                        if (!TextUtils.isEmpty(fileName)) {
                            // Only the text after the last dot is removed. For example, "abc.json"
                            // becomes "abc" and "a.b.png" becomes "a.b".
                            int lastDotIndex = fileName.lastIndexOf(".");
                            if (lastDotIndex != -1) {
                                fileName = fileName.substring(0, lastDotIndex);
                            }
                        }
                        // The loop does not stop at a match, so when several files share a base
                        // name, the last one in listFiles order is returned.
                        if (rawId.equals(fileName)) {
                            file = tempFile;
                        }
                    }
                }
            }
        }
        return file;
    }

    /**
     * 使用 ColorStateList 来生成带选择状态的 ColorList
     *
     * @param defaultColor  -android.R.attr.state_checked   默认状态颜色
     * @param activeColor   android.R.attr.state_checked    选择状态颜色
     * @param focusedColor  android.R.attr.state_focused    聚焦状态颜色
     * @return textColor ColorStateList
     */
    private ColorStateList createTextColorList(int defaultColor, int activeColor, int focusedColor) {
        // ColorStateList uses the first state set that matches. Each entry in colors pairs with
        // the states row of the same index.
        int[] colors = new int[]{ defaultColor, activeColor, focusedColor };

        // 控件状态
        int[][] states = new int[3][];
        states[0] = new int[]{ -android.R.attr.state_checked };     // 默认状态
        states[1] = new int[]{ android.R.attr.state_checked };      // 选择状态
        states[2] = new int[]{ android.R.attr.state_focused };      // 聚焦状态

        return new ColorStateList(states, colors);
    }

    public void backToHome() {
        // Clears tap tracking, checks home and then runs the reselect logic, because setChecked
        // raises no change event when home is already selected.
        trackPending = false;
        homeRadio.setChecked(true);
        onHomeTabClicked();
    }

    public void switchToMarket() {
        // Marks a programmatic market jump. trackPageSwitch skips carlist_page, the switch is not
        // logged as a tap, and trackTab records the page once.
        marketJumpPending = true;
        trackPending = false;
        pageRecorded = false;
        marketRadio.setChecked(true);
    }

    public void onMarketLoggedIn() {
        // The action is set as the market fragment's ready listener before the tab switch. The
        // cast assumes the ak9 entry is a MarketFragment and not null.
        MarketFragment market = (MarketFragment) fragmentMap.get(com.solrino.usedcar.R.id.ak9);
        market.setOnReadyListener(new MarketFragment.OnReadyListener() {
            @Override
            public void onReady() {
                market.showYichengPay();
            }
        });
        switchToMarket();
    }

    public void onMarketRefresh() {
        // Same pattern as onMarketLoggedIn, with showNewArrivals as the ready action.
        MarketFragment market = (MarketFragment) fragmentMap.get(com.solrino.usedcar.R.id.ak9);
        market.setOnReadyListener(new MarketFragment.OnReadyListener() {
            @Override
            public void onReady() {
                market.showNewArrivals();
            }
        });
        switchToMarket();
    }

    public void filterMarketByText(String text) {
        // The filter text is captured by the listener and passed to showGreatValue when the
        // fragment is ready.
        MarketFragment market = (MarketFragment) fragmentMap.get(com.solrino.usedcar.R.id.ak9);
        market.setOnReadyListener(new MarketFragment.OnReadyListener() {
            @Override
            public void onReady() {
                market.showGreatValue(text);
            }
        });
        switchToMarket();
    }

    public void filterMarketByTag(String tag) {
        // The tag is captured by the listener and passed to showVideoCheck when the fragment is
        // ready.
        MarketFragment market = (MarketFragment) fragmentMap.get(com.solrino.usedcar.R.id.ak9);
        market.setOnReadyListener(new MarketFragment.OnReadyListener() {
            @Override
            public void onReady() {
                market.showVideoCheck(tag);
            }
        });
        switchToMarket();
    }

    public MarketFragment getMarketFragment() {
        // Casts the ak9 entry, so a market fragment of another type would throw
        // ClassCastException. A null entry is returned as null.
        return (MarketFragment) fragmentMap.get(com.solrino.usedcar.R.id.ak9);
    }

    public void setMessageBadge(int count) {
        // Only visibility changes. Any count of 1 or more shows the same dot, and 0 or a negative
        // count hides it.
        if (count <= 0) {
            messageBadge.setVisibility(View.GONE);
        } else {
            messageBadge.setVisibility(View.VISIBLE);
        }
    }

    public void openMarketWithParams(String brandId, String serieId, String priceLevel,
                                     boolean isMobilePay, String assessIds, String assessName) {
        marketJumpPending = true;
        trackPending = false;
        if (Router.getService(MarketModuleService.class, "marketModuleKey") != null) {
            ((MarketModuleService) Router.getService(MarketModuleService.class, "marketModuleKey"))
                    .MarketFragmentSetKeyAndQuery(marketFragment, brandId, serieId, priceLevel,
                            isMobilePay, assessIds, assessName);
        }
        marketRadio.setChecked(true);
    }

    public void openMarketWithFilters(String brandId, String serieId, String priceLevel, String carTypes) {
        // The same flow as openMarketWithParams, using the car-types variant of the service call.
        marketJumpPending = true;
        trackPending = false;
        if (Router.getService(MarketModuleService.class, "marketModuleKey") != null) {
            ((MarketModuleService) Router.getService(MarketModuleService.class, "marketModuleKey"))
                    .MarketFragmentSetKeyAndQuery(marketFragment, brandId, serieId, priceLevel, carTypes);
        }
        marketRadio.setChecked(true);
    }

    public void openIndependentMarket(SearchForHotKeywordBean searchBean) {
        // MarketFilterState.title receives one title. Later assignments below override earlier
        // ones, so the title comes from the last matching rule.
        marketJumpPending = true;
        if (searchBean != null && searchBean.getHomeHotRecommend() == 1) {
            // A home hot recommendation uses only its pop title and skips every other rule.
            MarketFilterState.title = searchBean.getPopTitle();
        } else if (searchBean != null && searchBean.getParam() != null) {
            int priceMin = 0;
            int priceMax = 0;
            // A parse failure keeps whatever was parsed before it. For example, pricemin "10" with
            // pricemax "abc" leaves priceMin 10 and priceMax 0.
            try {
                if (!TextUtils.isEmpty(searchBean.getParam().getPricemin())) {
                    priceMin = Integer.parseInt(searchBean.getParam().getPricemin());
                }
                if (!TextUtils.isEmpty(searchBean.getParam().getPricemax())) {
                    priceMax = Integer.parseInt(searchBean.getParam().getPricemax());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For example, pricemin "10" and pricemax "20" give "10-20万元". The brand, series,
            // category and structure rules below can still replace it.
            if (priceMin != 0 || priceMax != 0) {
                MarketFilterState.title = formatPriceRange(priceMin, priceMax);
            }
            if (!TextUtils.isEmpty(searchBean.getParam().getBrandname())) {
                MarketFilterState.title = searchBean.getParam().getBrandname();
            }
            if (!TextUtils.isEmpty(searchBean.getParam().getSeriename())) {
                MarketFilterState.title = searchBean.getParam().getSeriename();
            }
            // The plain title is used only when no price bound was parsed.
            if (!TextUtils.isEmpty(searchBean.getParam().getTitle()) && priceMin == 0 && priceMax == 0) {
                MarketFilterState.title = searchBean.getParam().getTitle();
            }
            // Category "12" or structure "1" gives "两厢轿车", and category "13" or structure "2"
            // gives "三厢轿车". Any other category is used as an index into FilterValues.categories,
            // and a non-numeric or out-of-range value throws, because this branch has no try.
            if (!TextUtils.isEmpty(searchBean.getParam().getCategory())) {
                String carType = "";
                if ("12".equals(searchBean.getParam().getCategory()) || "1".equals(searchBean.getParam().getStructure())) {
                    carType = "两厢轿车";
                } else if ("13".equals(searchBean.getParam().getCategory()) || "2".equals(searchBean.getParam().getStructure())) {
                    carType = "三厢轿车";
                } else {
                    carType = FilterValues.categories[Integer.parseInt(searchBean.getParam().getCategory())];
                }
                MarketFilterState.title = carType;
            }
            // The structure branch reaches FilterValues.categories only for structures other than
            // "1" and "2", and there a failed lookup leaves the title as "".
            if (!TextUtils.isEmpty(searchBean.getParam().getStructure())) {
                String carType = "";
                if ("1".equals(searchBean.getParam().getStructure())) {
                    carType = "两厢轿车";
                } else if ("2".equals(searchBean.getParam().getStructure())) {
                    carType = "三厢轿车";
                } else {
                    try {
                        carType = FilterValues.categories[Integer.parseInt(searchBean.getParam().getCategory())];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                MarketFilterState.title = carType;
            }
            // A non-empty pop title always wins.
            if (!TextUtils.isEmpty(searchBean.getPopTitle())) {
                MarketFilterState.title = searchBean.getPopTitle();
            }
        }
        // A null search bean still starts IndependentMarketActivity, with a null
        // "home_recommend_item" extra.
        Intent intent = new Intent(getBaseActivity(), IndependentMarketActivity.class);
        intent.putExtra("home_recommend_item", searchBean);
        startActivity(intent);
    }

    private String formatPriceRange(int priceMin, int priceMax) {
        // A max of 51 is handled exactly like a max of 0. For example, (0, 0) and (0, 51) give
        // "价格不限", (0, 15) gives "15万以下", (8, 51) gives "8万以上", and (5, 10) gives "5-10万元".
        String priceStr = "";
        if ((priceMin == 0 && priceMax == 51) || (priceMin == 0 && priceMax == 0)) {
            priceStr = "价格不限";
        } else if (priceMin == 0) {
            priceStr = priceMax + "万以下";
        } else if (priceMax == 51 || priceMax == 0) {
            priceStr = priceMin + "万以上";
        } else {
            priceStr = priceMin + "-" + priceMax + "万元";
        }
        return priceStr;
    }

    public void openMarketWithSearch(String keyword) {
        // The keyword becomes the market title and is passed as "home_search_keyword".
        marketJumpPending = true;
        MarketFilterState.title = keyword;
        Intent intent = new Intent(getBaseActivity(), IndependentMarketActivity.class);
        intent.putExtra("home_search_keyword", keyword);
        startActivity(intent);
    }

    public void openMarketWithHotKeyword(String keyword, boolean trackingRequired, SearchForHotKeywordBean bean) {
        // trackingRequired is stored directly into pageRecorded: true skips the one-time page
        // record in trackTab, false makes it happen.
        marketJumpPending = true;
        trackPending = false;
        pageRecorded = trackingRequired;
        if (Router.getService(MarketModuleService.class, "marketModuleKey") != null) {
            ((MarketModuleService) Router.getService(MarketModuleService.class, "marketModuleKey"))
                    .MarketFragmentSetSearchForHotKeywordBean(marketFragment, keyword, bean);
            if (bean != null && bean.getParam() != null) {
                TextUtils.isEmpty(bean.getParam().getMortgage());
            }
        }
        marketRadio.setChecked(true);
    }

    public void dismissSplash() {
        // A finishing activity ignores the call. When the fade setting is off, the splash ends at
        // once.
        if (isFinishing()) {
            return;
        }
        if (!Prefs.isSplashFadeEnabled()) {
            loadTabbarIconsDone();
            return;
        }
        // With the fade setting on, loadTabbarIconsDone waits for the callback attached to the
        // object built over splashLayout's "alpha" values. A null splashLayout means the splash
        // was already removed, so nothing happens.
        if (splashLayout != null) {
            i animator = i.a(splashLayout, "alpha", new float[]{1.0F, 0.0F}).a(500L);
            animator.a(new com.e.a.b_2() {
                @Override
                public void a(com.e.a.a_2 animation) {
                    super.a(animation);
                    loadTabbarIconsDone();
                }
            });
            animator.a();
        }
    }

    private void loadTabbarIconsDone() {
        if (isFinishing()) {
            return;
        }
        // splashLayout is set to null at the end of this method, so however many splash paths fire
        // (timer, skip, no ad, timeout, ad click, request code 100), only the first one does the
        // work.
        if (splashLayout == null) {
            return;
        }

        splashLayout.setVisibility(View.GONE);
        // Lets showBargainPopup show popups from now on.
        splashFinished = true;

        // The current fragment and the home-mine module are told the splash has ended before the
        // privacy and location prompts start.
        currentFragment.onSplashEnd();
        HomeMineInitializer.onSplashFinished();

        // Starts the privacy dialog, then the update check, then presenter.continueStartup.
        loadMarketTabs();
        showLocationDialogIfNeeded();

        // The splash view is removed and its background released, so its drawable memory can be
        // reclaimed.
        splashContainer.removeView(splashLayout);
        // API levels below 16 have no View.setBackground, so the older call is used there.
        if (Build.VERSION.SDK_INT < 16) {
            splashLayout.setBackgroundDrawable(null);
        } else {
            splashLayout.setBackground(null);
        }
        splashLayout = null;
        splashAd = null;

        if (currentFragment != null && !isFinishing()) {
            currentFragment.onSplashEnd();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void chooseTab(ChooseTabEvent event) {
        switch (event.tab) {
            case -1:
                // With params null, -1 does nothing.
                if (event.params != null) {
                    // Keys are checked in order. "searchForHotKeywordBean" wins over
                    // "homeSearchKeyword", and params with neither key open the independent market
                    // with a null bean.
                    if (event.params.has("searchForHotKeywordBean")) {
                        JSONObject jsonObject = event.params.optJSONObject("searchForHotKeywordBean");
                        SearchForHotKeywordBean bean = null;
                        if (jsonObject != null) {
                            bean = JsonParser.getInstance().fromJson(jsonObject.toString(), SearchForHotKeywordBean.class);
                        }
                        openIndependentMarket(bean);
                    } else if (event.params.has("homeSearchKeyword")) {
                        String keyword = event.params.optString("homeSearchKeyword");

                        String statisticsTab = event.params.optString("statisticsTab");
                        String position = event.params.optString("rank");

                        // A statisticsTab of "1" tags the search as a hot word with its rank, and
                        // the nested "params" object is turned into the bean. Its "title" becomes
                        // both the pop title and the title source, which openIndependentMarket
                        // uses as the final title.
                        if (!TextUtils.isEmpty(statisticsTab) && "1".equals(statisticsTab)) {
                            SearchStatistics.source = SearchStatistics.sourceHotWord;
                            SearchStatistics.extra = "word=" + keyword + "/rank=" + position;
                            JSONObject pramja = event.params.optJSONObject("params");
                            SearchForHotKeywordBean bean = null;
                            if (pramja != null) {
                                bean = JsonParser.getInstance().fromJson(pramja.toString(), SearchForHotKeywordBean.class);
                                String title = pramja.optString("title");
                                bean.setPopTitle(title);
                                bean.setTitleFrom(title);
                            }
                            openIndependentMarket(bean);
                        } else {
                            SearchStatistics.source = SearchStatistics.sourceKeyword;
                            SearchStatistics.extra = "word=" + keyword;
                            openMarketWithSearch(keyword);
                        }
                    } else {
                        openIndependentMarket((SearchForHotKeywordBean) null);
                    }
                }
                break;

            case 1:
                ((MarketFragment) fragmentMap.get(com.solrino.usedcar.R.id.ak9)).setNeedRefresh(true);
                switchToMarket();
                break;

            case 2:
                // params is dereferenced without a null check here, unlike the -1 case.
                String sellOrigin = event.params.optString("origin");
                openSellCar(sellOrigin);
                break;

            case 200:
                // The whole params object is parsed as a single ParamBean. Parse errors are
                // printed and the jump is dropped.
                try {
                    SearchForHotKeywordBean.ParamBean paramBean = null;
                    if (event.params != null) {
                        paramBean = JsonParser.getInstance().fromJson(event.params.toString(), SearchForHotKeywordBean.ParamBean.class);
                    }
                    SearchForHotKeywordBean searchBean = new SearchForHotKeywordBean();
                    searchBean.setParam(paramBean);
                    openIndependentMarket(searchBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 201:
                try {
                    // Builds a route to the carDetail path carrying "car_id" from params and
                    // "from_pid" from getPid.
                    String carId = event.params.optString("carid");
                    new com.sankuai.waimai.router.b.b_2(AppContextHolder.get()
                            .getApplicationContext(), RouterPath.build("carDetail", "/carDetail"))
                            .a(com.solrino.usedcar.R.anim.o, 0).a("car_id", carId).a("from_pid", getPid())
                            .h();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void purchasingConsultant(PurchasingConsultantEvent event) {
        if (event == null || event.getParams() == null) {
            return;
        }
        JSONObject eventData = event.getParams();
        String rnFrom = eventData.optString("rn_from");
        // optInt returns 0 when "operation" is missing or not a number.
        int number = eventData.optInt("operation");
        handleHomeToolClick(rnFrom, number);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void changeLocationCity(ChangeLocationCityEvent event) {
        // Acts only when the chosen city is the location city. With site data missing, the site is
        // requested and nothing else happens.
        if (event == null || event.getParams() == null) {
            return;
        }
        JSONObject eventData = event.getParams();
        String cityId = eventData.optString("cityId");
        // 如果选择的不是定位城市
        if (TextUtils.isEmpty(cityId) || FilterHolder.locationCity == null ||
                !cityId.equals(FilterHolder.locationCity.getCityid())) {
            return;
        }
        SiteDetailsBean siteDetailsBean = SiteCache.getSite(FilterHolder.locationCity.getCityid());
        SiteLonLatBean siteLonLatBean = SiteCache.getLonLat(FilterHolder.locationCity.getCityid());
        if (siteDetailsBean == null || siteLonLatBean == null) {
            SiteNavigator.requestSite(getBaseActivity(), FilterHolder.locationCity, false);
            return;
        }
        CityView cityView = CityHelper.getCurrentCity(AppContextHolder.get().getApplicationContext());
        boolean cityChanged = false;
        // Saves the location city and clears the per-city cache only when it differs from the
        // current city.
        if (cityView != null && !cityView.getCityid().equals(FilterHolder.locationCity.getCityid())) {
            cityChanged = true;
            Prefs.saveCity(getBaseActivity(), FilterHolder.locationCity);
            HomeMineInitializer.onCityChanged(FilterHolder.locationCity);
            Prefs.clearCityCache(getBaseActivity());
        }
        Intent intent = new Intent();
        intent.putExtra("isCityChanged", cityChanged);
        // Calls onActivityResult directly with request code 0, which reuses the chooser-result
        // path: site reload, car-count toast and market refresh.
        onActivityResult(0, RESULT_OK, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 1)
    public void changeGuideWordEvent(ChangeGuideWordEvent event) {
        // Sticky event, so a value posted before this activity registered is still delivered. The
        // first element of the parsed list becomes the guide word. An empty or null list clears
        // it, and parse failures are ignored.
        try {
            String json = event.getParams();
            ArrayList word = (ArrayList) JsonParser.getInstance().fromJsonType(json,
                    new com.google.b.c.a_2<ArrayList<SearchForHotKeywordBean>>() {
                    }.getType());
            if (word != null && word.size() != 0) {
                SearchForHotKeywordBean bean = (SearchForHotKeywordBean) word.get(0);
                FilterHolder.guideWord = bean;
            } else {
                FilterHolder.guideWord = null;
            }
            HomeMineInitializer.notifyEvent(ChangeGuideWordEvent.class);
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 1)
    public void changeStatusBarEvent(ChangeStatusBarEvent event) {
        // Only "dark" and "light" change the status bar. Other values leave it as it is.
        String statusBar = event.getParams();
        if ("dark".equals(statusBar)) {
            mStatusBarManager.setDarkMode(true);
        } else if ("light".equals(statusBar)) {
            mStatusBarManager.setDarkMode(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 1)
    public void saveIMdataEvent(IMDataEvent dataEventBus) {
        // Stores the IM config JSON and the two IM text values in MMKV. When the text is missing,
        // the old values are removed. A null bean stores an empty config, and either way the
        // home-mine module is notified afterwards.
        try {
            HomPageBannerToolConductBean bean = JsonParser.getInstance().fromJson(dataEventBus.getParams(),
                    HomPageBannerToolConductBean.class);
            if (bean != null) {
                ImBean im_config = bean.getIm_config();
                Prefs.saveImConfig(this, JsonParser.getInstance().toJson(im_config));
                if (bean.getIm_text() != null) {
                    MMKV.defaultMMKV().encode("im_search_text", bean.getIm_text().getSearch_p());
                    MMKV.defaultMMKV().encode("im_brand_filter_text", bean.getIm_text().getBrand_p());
                } else {
                    MMKV.defaultMMKV().removeValueForKey("im_search_text");
                    MMKV.defaultMMKV().removeValueForKey("im_brand_filter_text");
                }
            } else {
                Prefs.saveImConfig(this, "");
            }
            HomeMineInitializer.notifyEvent(IMDataEvent.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void changeHomeTabState(HomeTabIconEvent homeTabIconEvent) {
        // The header and tab controller change only when isBottom differs from floatingMode.
        setFloatingMode(homeTabIconEvent.isBottom);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void updateAvatar(UpdateAvatarEvent event) {
        // Triggered by UpdateAvatarEvent. The album pick it starts continues in onActivityResult
        // with request codes 201 and 202.
        showAvatarPicker();
    }

    public void openSellCar(String origin) {
        // Checking the radio first switches to the sell fragment before its origin is set. The
        // cast assumes the akc entry is a SellCarFragment.
        trackPending = false;
        sellRadio.setChecked(true);
        ((SellCarFragment) fragmentMap.get(com.solrino.usedcar.R.id.akc)).setOrigin(origin);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The four extras are checked one after another, so when several are set the last one
        // checked decides the tab. For example, to_market and push_to_main both true end on home.
        boolean toMarket = intent.getBooleanExtra("to_market", false);
        if (toMarket) {
            marketJumpPending = true;
            trackPending = false;
            pageRecorded = false;
            marketRadio.setChecked(true);
        }

        boolean toSellcar = intent.getBooleanExtra("to_sellcar", false);
        if (toSellcar) {
            trackPending = false;
            pageRecorded = false;
            sellRadio.setChecked(true);
        }

        boolean pushToMain = intent.getBooleanExtra("push_to_main", false);
        if (pushToMain) {
            trackPending = false;
            pageRecorded = false;
            homeRadio.setChecked(true);
            onHomeTabClicked();
        }

        boolean siteToMain = intent.getBooleanExtra("site_to_main", false);
        // currentCityView being null counts as no change. Otherwise a different id saves the new
        // city and clears the city cache. Either way, the request-code-0 result path runs
        // directly.
        if (siteToMain) {
            CityView cityView = (CityView) intent.getParcelableExtra("city_view");
            CityView currentCityView = CityHelper.getCurrentCity(AppContextHolder.get().getApplicationContext());
            boolean cityChanged = false;
            if (currentCityView == null || currentCityView.getCityid().equals(cityView.getCityid())) {
                cityChanged = false;
            } else {
                cityChanged = true;
                Prefs.saveCity(getBaseActivity(), cityView);
                HomeMineInitializer.onCityChanged(cityView);
                Prefs.clearCityCache(getBaseActivity());
            }

            Intent resultIntent = new Intent();
            resultIntent.putExtra("isCityChanged", cityChanged);
            onActivityResult(0, RESULT_OK, resultIntent);
        }

        // Extras are read again only when the new intent has an "origin" extra. Android calls
        // onNewIntent before onResume, so onResume then handles the new origin.
        if (intent != null && intent.hasExtra("origin")) {
            readIntentExtras(intent);
        }
        // Makes later getIntent calls return this newer intent.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered only if this instance registered it. The chat client and
        // listeners are released after super.onDestroy.
        HomeMineInitializer.onDestroy(this);
        if (receiverRegistered) {
            receiverRegistered = false;
            unregisterReceiver(actionReceiver);
        }
        HomeMineInitializer.unregister(this);
        super.onDestroy();
        MessageCountUtil.getInstance(getBaseActivity()).stopEmClient();
        MessageCountUtil.getInstance(getBaseActivity()).removeListener(this);
        MessageCountUtil.getInstance(getBaseActivity()).removeMessageReceiverListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 only ends the splash.
        if (requestCode == 100) {
            loadTabbarIconsDone();
            return;
        }
        // Code 0 is the city-chooser path, which changeLocationCity and onNewIntent also call
        // directly. When the city or site data is still missing after the chooser, exitApp is
        // called.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                if (!isCitySelected() || !hasSiteDetails()) {
                    exitApp();
                }

                CityView cityView = CityHelper.getCurrentCity(getBaseActivity());
                // Reloads the site details using the coordinates cached in SiteCache, and only
                // when both the city and the location exist.
                if (cityView != null && SiteCache.getLocation() != null) {
                    presenter.loadSiteDetails(cityView.getCityid(), SiteCache.getLocation().getLongitude(),
                            SiteCache.getLocation().getLatitude());
                }

                boolean cityChanged = false;
                // An intent reporting no city change stops here. A null intent falls through with
                // cityChanged false, so the toast can still appear but the market is not
                // refreshed.
                if (data != null) {
                    cityChanged = data.getBooleanExtra("isCityChanged", false);
                    if (!cityChanged) {
                        return;
                    }
                }

                // 当前在首页城市切换后需要刷新
                if (homeRadio.isChecked()) {
                    // Asks for the city's car count, which showCarCountToast then shows.
                    loadCityCarTotal();
                }

                // A real city change refreshes the market (only while home is current) and lets
                // the presenter continue startup unless the privacy dialog is still pending.
                if (cityChanged) {
                    onMarketRefreshRequested();
                    checkLocationPermissionDaily();
                }
            }
        } else if (requestCode == 201) {
            if (resultCode == RESULT_OK && data != null) {
                // 201 is the album pick started in showAvatarPicker. The chosen image is sent to
                // the cropper, which returns with code 202.
                cropAvatarFromIntent(data);
            }
            return;
        } else if (requestCode == 202) {
            if (resultCode == RESULT_OK && data != null) {
                // 202 is the crop result. The cropped path is uploaded, and the result is also
                // forwarded to the current fragment.
                uploadAvatar(data.getStringExtra("cropImagePath"));
            }
            currentFragment.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // Any other request code goes to the current fragment, but only when it exists and is
        // added. Otherwise the state is reported through MobclickAgent.
        if (currentFragment == null) {
            MobclickAgent.reportError(getBaseActivity(), "currentFragment=null");
            return;
        }
        if (!currentFragment.isAdded()) {
            MobclickAgent.reportError(getBaseActivity(), "currentFragment=" + currentFragment
                    + "--currentFragment.isAdded()=" + currentFragment.isAdded());
            return;
        }
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    private void checkLocationPermissionDaily() {
        // Startup continues unless the online privacy config asks for the dialog and the user has
        // not agreed yet.
        PrivacyPolicyOnlineconfig onlineconfig = PrivacyDialogHelper.getOnlineConfig();
        boolean privactDialogNeeded = false;
        if (onlineconfig != null && onlineconfig.isIs_show() && !PrivacyDialogHelper.isAgreed()) {
            privactDialogNeeded = true;
        }
        if (presenter != null && !privactDialogNeeded) {
            presenter.continueStartup();
        }
    }

    public void loadCityCarTotal() {
        // search_cityid is added only when a current city exists. The toast appears only for a
        // positive count.
        TreeMap<String, String> params = CityRequestParams.base();
        if (CityHelper.getCurrentCity(this) != null) {
            params.put("search_cityid", CityHelper.getCurrentCity(this).getSearch_cityid());
        }
        HttpClient.post(ApiUrls.urls.getCityCarTotalUrl(), params,
                new SearchCallback() {
                    @Override
                    public void onSuccess(int requestCode, String rawData, String dataType) {
                        JsonBean jsonBean = new JsonBean<>();
                        Type type = new com.google.b.c.a_2<JsonBean<CommonBuyCarCarTotal>>() {
                        }.getType();
                        try {
                            jsonBean = (JsonBean) JsonParser.getInstance().fromJsonType(rawData, type);
                        } catch (Exception e) {
                            return;
                        }
                        CommonBuyCarCarTotal bean;
                        if ((bean = (CommonBuyCarCarTotal) jsonBean.getData()) != null) {
                            showCarCountToast(bean.getCartotal());
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, Exception exception, String rawData,
                                          String dataType) {
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFoundLocalData(String localData) {
                    }

                    @Override
                    public void onFoundCache(String cacheData) {
                    }
                });
    }

    private boolean hasParentCity(CityView cityView) {
        // A parent name is shown only when it is non-empty and differs from both the city name and
        // the province name.
        return !TextUtils.isEmpty(cityView.getParentname())
                && !cityView.getCityname().equals(cityView.getParentname())
                && !cityView.getParentname().equals(cityView.getProvincename());
    }

    public void showCarCountToast(int carCount) {
        CityView cityView = CityHelper.getCurrentCity(this);
        if (cityView != null && carCount > 0) {
            String cityName = cityView.getCityname();
            // For example, city "A" with parent "B" and province "C" gives the location text "BA".
            // With parent "A" or parent "C", only "A" is shown.
            String location = hasParentCity(cityView) ? cityView.getParentname() + cityName : cityName;
            ToastUtils2.makeText(this, "在" + location + "，悦车有" + carCount + "台车供您选择", 0).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key press is consumed. The privacy fragment gets the first chance to handle
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!PrivacyFragmentHelper.handleBack(getSupportFragmentManager())) {
                // Two presses within 2000 ms exit. For example, a press at t shows the toast, a
                // second press at t+1500 calls exitApp, and one at t+2500 shows the toast again.
                if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                    ToastUtils2.makeText(this, "再按一次退出程序", 0).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    exitApp();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exitApp() {
        // Resets the shared filter, title, sort and origin state before finishing, so a new start
        // inside the same process begins from defaults.
        FilterHolder.defaultFilter = FilterDefaults.create();
        FilterHolder.guideWord = null;
        MMKV.defaultMMKV().removeValueForKey("SELLCAR_CITYVIEW");
        LocationService.getInstance().release();
        MarketFilterState.title = "";
        MarketFilterState.sortName = "智能排序";
        OriginHolder.getInstance().setOriginBean((OriginBean) null);
        OriginHolder.getInstance().setOrigin((String) null);
        Tracker.trackEvent(EventEntity.EventType.APP_EXIT);
        finish();
    }

    @Override
    public String getPageName() {
        // Delegates to the current fragment, so it must not be called before initFragments.
        return currentFragment.getPageName();
    }

    public void refreshMarketIfHome() {
        // The market refreshes in the background only while home is current and the market
        // fragment exists.
        MarketFragment marketFragmentCase = (MarketFragment) marketFragment;
        if (marketFragmentCase != null && (currentFragment instanceof HomeRnFragment)) {
            marketFragmentCase.refreshInBackground();
        }
    }

    public void setFloatingMode(boolean isBottom) {
        // A repeat of the same mode is ignored. A real change updates the header and moves the
        // controller to state 1 (bottom) or state 2.
        if (floatingMode == isBottom) {
            return;
        }
        floatingMode = isBottom;
        updateHomeHeader();
        if (floatingMode) {
            tabbarController.setState(1);
        } else {
            tabbarController.setState(2);
        }
    }

    private void updateHomeHeader() {
        // On the home tab, the custom header takes the place of the home radio, which stays
        // INVISIBLE and keeps its space. Other tabs show the radio and hide the header.
        if ("HomeFragment".equals(currentTag)) {
            Drawable homeDrawable = tabBackgroundDrawable != null ? tabBackgroundDrawable
                    : ContextCompat.getDrawable(this, 2131231762);
            homeFloatLayout.setBackground(homeDrawable);
            // tabHeaderHiddenFlag decides whether the header is visible, so the default tab bar
            // keeps it hidden.
            homeFloatLayout.setVisibility(!tabHeaderHiddenFlag ? View.VISIBLE : View.GONE);
            homeRadio.setVisibility(View.INVISIBLE);
            // In floating mode, the up icon is shown, and the translation objects for floatImage
            // and floatIcon are built only when floatImage's screen Y is below the top of
            // tabGroup.
            if (floatingMode) {
                Drawable upTabDrawable = tabUpDrawable != null ? tabUpDrawable
                        : ContextCompat.getDrawable(this, 2131231772);
                floatIcon.setImageDrawable(upTabDrawable);
                int[] imageLocation = new int[2];
                floatImage.getLocationOnScreen(imageLocation);
                int imageY = imageLocation[1];
                int[] groupLocation = new int[2];
                tabGroup.getLocationOnScreen(groupLocation);
                int groupY = groupLocation[1];
                int[] iconLocation = new int[2];
                floatIcon.getLocationOnScreen(iconLocation);
                if (imageY > groupY) {
                    i imageAnim = i.a(floatImage, "translationY",
                            new float[]{-getResources().getDimensionPixelOffset(com.solrino.usedcar.R.dimen.qr)})
                            .a(100L);
                    imageAnim.a(new DecelerateInterpolator());
                    imageAnim.a();
                    i iconAnim = i.a(floatIcon, "translationY", new float[]{0.0F}).a(100L);
                    iconAnim.a(new DecelerateInterpolator());
                    iconAnim.a();
                }
            } else {
                // Without floating mode, the custom active image is used when one was loaded,
                // otherwise the bundled home icon.
                if (tabActiveDrawable != null) {
                    floatImage.setImageDrawable(tabActiveDrawable);
                    if (TextUtils.isEmpty(tabTitle)) {
                        tabTitle = "首页";
                    }
                } else {
                    Drawable homeIcon = ContextCompat.getDrawable(this, 2131231765);
                    floatImage.setImageDrawable(homeIcon);
                }
                int[] imgLoc = new int[2];
                floatImage.getLocationOnScreen(imgLoc);
                int imgYMax = imgLoc[1];
                int[] rgLoc = new int[2];
                tabGroup.getLocationOnScreen(rgLoc);
                int rgYMax = rgLoc[1];
                int[] floatIconLoc = new int[2];
                floatIcon.getLocationOnScreen(floatIconLoc);
                // The reset objects are built only when tabGroup's top is lower on screen than
                // floatImage.
                if (rgYMax > imgYMax) {
                    i imgReset = i.a(floatImage, "translationY", new float[]{0.0F}).a(100L);
                    imgReset.a(new DecelerateInterpolator());
                    imgReset.a();
                    i iconReset = i.a(floatIcon, "translationY",
                            new float[]{getResources().getDimensionPixelOffset(com.solrino.usedcar.R.dimen.qr)})
                            .a(100L);
                    iconReset.a(new DecelerateInterpolator());
                    iconReset.a();
                }
            }
        } else {
            homeRadio.setVisibility(View.VISIBLE);
            homeFloatLayout.setVisibility(View.GONE);
        }
    }

    public void loadCityLetters() {
        // Asks for cities grouped by letter and stores the raw response through
        // Prefs.saveCityList. A failure leaves the earlier list.
        TreeMap<String, String> params = RequestParams.base();
        params.put("city_group", "letter");
        HttpClient.post(ApiUrls.urls.getCityListUrl(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int requestCode, String rawData) {
                Prefs.saveCityList(rawData);
            }

            @Override
            public void onFailure(int requestCode, Exception exception, String rawData) {
            }
        });
    }

    @Override
    public String getPid() {
        String pid = "";
        if ("HomeFragment".equals(currentTag)) {
            pid = "u2_1";
        } else if ("MarketFragment".equals(currentTag)) {
            if (currentFragment instanceof MarketFragment) {
                pid = ((MarketFragment) currentFragment).getPid();
            }
        } else if ("SellCarFragment".equals(currentTag)) {
            pid = "u2_5";
        } else if ("BibleFragment".equals(currentTag)) {
            pid = "u2_6";
        } else if ("UserFragmentNew".equals(currentTag)) {
            pid = "u2_7";
        }
        return pid;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key is consumed and handed to the home-mine module.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            HomeMineInitializer.onMenuKey();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void initPresenter() {
        // The constructor result is not kept here. presenter.start relies on the presenter field
        // having been set during construction through setPresenter.
        new MainPresenter(this, this);
        presenter.start();
    }

    @Override
    public void onMarketRefreshRequested() {
        refreshMarketIfHome();
    }

    public void checkLocationAndCity() {
        // With a usable city and cached site data, the site details are reloaded. Otherwise the
        // city chooser opens and the splash ends, unless the chooser is already on top.
        boolean cityChosen = isCitySelected();
        boolean siteReady = hasSiteDetails();
        if (cityChosen && siteReady) {
            CityView cityView = CityHelper.getCurrentCity(getBaseActivity());
            if (cityView != null && SiteCache.getLocation() != null) {
                presenter.loadSiteDetails(cityView.getCityid(), SiteCache.getLocation().getLongitude(),
                        SiteCache.getLocation().getLatitude());
            }
        } else if (!(ActivityStack.getInstance().getTopActivity() instanceof CommonBuyCarCityChooseActivity)) {
            openChooseCity(true);
            dismissSplash();
        }
    }

    @Override
    public void onBargainBoothesLoaded(BargainBoothesBean bargainBoothesBean) {
        // Kept so that later returns to the home tab can show the popup again.
        bargainBean = bargainBoothesBean;
        showBargainPopup(bargainBean);
    }

    private boolean isCitySelected() {
        // A city is usable when it exists, its id is not "1", and its search city id is empty or
        // holds a single value. For example, "12,34" counts as not selected.
        return CityHelper.getCurrentCity(AppContextHolder.get().getApplicationContext()) != null
                && !"1".equals(CityHelper.getCurrentCity(AppContextHolder.get().getApplicationContext()).getCityid())
                && (TextUtils.isEmpty(CityHelper.getCurrentCity(AppContextHolder.get().getApplicationContext())
                .getSearch_cityid()) || !CityHelper.getCurrentCity(AppContextHolder.get().getApplicationContext())
                .getSearch_cityid().contains(","));
    }

    private boolean hasSiteDetails() {
        // Needs both the cached site details and the lon/lat pair for the current city.
        CityView cityView = CityHelper.getCurrentCity(this);
        if (cityView == null || "1".equals(cityView.getCityid())) {
            return false;
        }
        SiteDetailsBean siteDetailsBean = SiteCache.getSite(cityView.getCityid());
        SiteLonLatBean siteLonLatBean = SiteCache.getLonLat(cityView.getCityid());
        if (siteDetailsBean != null && siteLonLatBean != null) {
            return true;
        }
        return false;
    }

    public void attachPresenter(com.solrino.usedcar.ui.activity.main.MainContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private void handleHomeToolClick(String rn_from, int operation) {

        // No network shows a toast and stops. Only "home_tool", which passes "智能选车", and
        // "home_customer_chat", which passes "", start the chat. Any other rn_from is ignored.
        if (!NetworkUtils.isConnected(getBaseActivity())) {
            ToastUtils2.makeText(getBaseActivity(), "亲，您的网络已断开，请打开网络", 0).show();
            return;
        }

        if (TextUtils.isEmpty(rn_from)) {
            return;
        }
        String selectWay = "";
        switch (rn_from) {
            case "home_tool":
                selectWay = "智能选车";
                break;
            case "home_customer_chat":
                selectWay = "";
                break;
            default:

                return;
        }
        String finalSelectWay = selectWay;
        // The chat is started only when the "ease_notify" service is registered.
        if (Router.getService(EaseNotifyService.class, "ease_notify") != null) {
            ((EaseNotifyService) Router.getService(EaseNotifyService.class, "ease_notify"))
                    .startHXFromMarketOrHome(getBaseActivity(), "HOME_FRAGMENT", "fromHomeChat", "",
                            finalSelectWay, "1", new IMLoginCallback() {
                        @Override
                        public void onLoginIMSuccess() {
                            String tel = "";
                            if (UserManager.isLoggedIn()) {
                                UserLoginResponseInfo userLoginResponseInfo = UserManager.getUserInfo();
                                tel = userLoginResponseInfo.getMobile();
                            }
                            // After the IM login succeeds, the event records the logged-in user's
                            // mobile number (empty when logged out) and the operation value.
                            Tracker.trackNow("c", "im_infor_home#tel_num=" + tel + "/operation=" + operation, "u2_1", true);
                        }
                    });
        }
    }

    /**
     * 显示砍价弹窗
     */
    private void showBargainPopup(BargainBoothesBean receivedBargainBoothesBean) {
        // Needs a popup with an image URL and a finished splash. Off the home tab, it only
        // dismisses a popup that is showing.
        if (receivedBargainBoothesBean == null) {
            return;
        }

        BargainBoothesBean.PopupBean popupBean = receivedBargainBoothesBean.getPopup();
        if (popupBean == null || TextUtils.isEmpty(popupBean.img_url)) {
            return;
        }
        if (!splashFinished) {
            return;
        }
        if (TextUtils.isEmpty(currentTag) || !"HomeFragment".equals(currentTag)) {
            if (bargainDialog == null || !bargainDialog.isShowing()) {
                return;
            }
            bargainDialog.dismiss();
        } else {
            showPopupDialog(popupBean);
        }
    }

    private void showPopupDialog(final BargainBoothesBean.PopupBean popupBean) {
        // A finishing activity skips the popup. The dialog is created once, but its content view
        // and click handlers are built again on every call.
        if (popupBean == null || TextUtils.isEmpty(popupBean.img_url)) {
            return;
        }
        FragmentActivity activity1 = getBaseActivity();
        if (getBaseActivity() == null || (getBaseActivity() != null && getBaseActivity().isFinishing())) {
            return;
        }
        if (bargainDialog == null) {
            bargainDialog = new CommonDialog(activity1, com.solrino.usedcar.R.style.qg);
        }
        // 设置砍价内容
        View dialogView = LayoutInflater.from(activity1).inflate(com.solrino.usedcar.R.layout.qa, null);
        final ImageView imageView = (ImageView) dialogView.findViewById(com.solrino.usedcar.R.id.a5w);
        final ImageView closeIV = (ImageView) dialogView.findViewById(com.solrino.usedcar.R.id.zm);
        final RelativeLayout rootRL = (RelativeLayout) dialogView.findViewById(com.solrino.usedcar.R.id.dialog_root);
        // Screen width and height size the full-screen root. The image is then sized from the
        // width.
        final int width = ScreenUtils.getScreenWidth(activity1);
        final int height = ScreenUtils.getScreenHeight((Context) activity1);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a jump URL, a tap opens the web page with common params added. Image, close
                // and background taps all dismiss the dialog.
                if (!TextUtils.isEmpty(popupBean.jump_url)) {
                    if (!TextUtils.isEmpty(popupBean.name) && !TextUtils.isEmpty(popupBean.id)) {
                        Tracker.track("c", "activity_go_home#icon=" + popupBean.name + "/adid=" + popupBean.id, getPid());
                    }
                    WebViewLauncher.open(activity1, UrlUtils.appendCommonParams(popupBean.jump_url), "");
                }
                bargainDialog.dismiss();
            }
        });
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(popupBean.name) && !TextUtils.isEmpty(popupBean.id)) {
                    Tracker.track("c", "activity_close_home#icon=" + popupBean.name + "/adid=" + popupBean.id, getPid());
                }
                bargainDialog.dismiss();
            }
        });
        rootRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(popupBean.name) && !TextUtils.isEmpty(popupBean.id)) {
                    Tracker.track("c", "activity_close_home#icon=" + popupBean.name + "/adid=" + popupBean.id, getPid());
                }
                bargainDialog.dismiss();
            }
        });
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        rootRL.setLayoutParams(layoutParams);
        bargainDialog.setContentView(dialogView, layoutParams);
        bargainDialog.setCanceledOnTouchOutside(true);
        // The dialog is shown only after the image has loaded, so a failed load never shows it.
        ImageLoader.with(getBaseActivity()).load(popupBean.img_url)
                .into(new ImageCallback() {

                    @Override
                    public void onResourceReady(Object result) {
                        showImage((Drawable) result);
                    }

                    public void showImage(Drawable resource) {
                        // The image height keeps the picture's aspect ratio at screen width. For
                        // example, a 750x1000 drawable on a 1080 px screen gets 1080*1000/750 =
                        // 1440 px. A drawable with intrinsic width 0 would make this divide by
                        // zero.
                        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(width,
                                width * resource.getIntrinsicHeight()
                                        / resource.getIntrinsicWidth());
                        imageView.setLayoutParams(imageParams);
                        imageView.setImageDrawable(resource);
                        // Shown at most once per day. Today's date is stored right after showing,
                        // so later home visits that day skip it.
                        if (!isFinishing() && bargainDialog != null && !bargainDialog.isShowing()
                                && !Prefs.getBargainPopupDate()
                                .equals(DateUtils.today())) {
                            bargainDialog.show();
                            if (resource instanceof com.bumptech.glide.load.c.e.c_2) {
                                ((com.bumptech.glide.load.c.e.c_2) resource).start();
                            }
                            // The exposure event is sent only when the popup has both a name and
                            // an id.
                            Prefs.setBargainPopupDate(DateUtils.today());

                            if (!TextUtils.isEmpty(popupBean.name) && !TextUtils.isEmpty(popupBean.id)) {
                                Tracker.trackExposure("e", "",
                                        "activity_home_expo#icon=" + popupBean.name + "/adid="
                                                + popupBean.id, "", getPid());
                            }
                        }
                    }
                });
    }

    private void showLocationDialogIfNeeded() {
        Calendar currentCalendar = Calendar.getInstance();
        CalendarUtils.format(currentCalendar);
        // A missing or unparsable date counts as long enough ago, so the first launch prompts at
        // once.
        String lastShowDialogDateStr = MMKV.defaultMMKV().getString("last_show_location_dialog", null);
        Calendar lastShowDialogDateCalendar = CalendarUtils.parse(lastShowDialogDateStr);
        boolean enoughTime = false;
        if (lastShowDialogDateCalendar != null) {
            if (currentCalendar.get(Calendar.YEAR) == lastShowDialogDateCalendar.get(Calendar.YEAR)) {
                // Within one year, day-of-year numbers are compared. For example, day 100 against
                // day 95 is 5, which is less than 7, so there is no prompt.
                enoughTime = currentCalendar.get(Calendar.DAY_OF_YEAR)
                        - lastShowDialogDateCalendar.get(Calendar.DAY_OF_YEAR) >= 7;
            } else {
                if (currentCalendar.get(Calendar.YEAR)
                        - lastShowDialogDateCalendar.get(Calendar.YEAR) == 1) {
                    // 跨年且当前为一月时，按日期差计算
                    if (currentCalendar.get(Calendar.MONTH) == 0) {
                        // For example, last shown on December 28 and now January 5 gives 5 + 31 -
                        // 28 = 8, so the prompt shows. January 3 gives 6, so it does not.
                        enoughTime = currentCalendar.get(Calendar.DAY_OF_MONTH)
                                + 31 - lastShowDialogDateCalendar.get(Calendar.DAY_OF_MONTH) >= 7;
                    } else {
                        // A one-year gap after January, or a gap of two years or more, always
                        // prompts.
                        enoughTime = true;
                    }
                } else if (currentCalendar.get(Calendar.YEAR)
                        > lastShowDialogDateCalendar.get(Calendar.YEAR)) {
                    enoughTime = true;
                }
            }
        } else {
            enoughTime = true;
        }
        if (enoughTime) {
            requestLocationPermission();
        }
    }

    private void requestLocationPermission() {
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // 检测用户 GPS 开关状态
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gpsEnabled) {
            // 定位权限授权状态，true 为授权；false 未授权
            boolean permission = EasyPermissions.hasPermissions(this, locationPermissions);
            if (permission) {
                onLocationGranted();
            } else {
                String dialogDesc = "为了您更好的购车体验，请允许我们使用您的位置信息";
                showLocationPermissionDialog(dialogDesc, 0x02);
            }
        } else {
            String dialogDesc = "为了您更好的购车体验，请允许我们使用您的位置信息";
            showLocationPermissionDialog(dialogDesc, 0x01);
        }
    }

    private void onLocationGranted() {
    }

    /**
     * 定位权限、GPS 权限弹窗
     */
    private void showLocationPermissionDialog(String content, int action) {
        // The view and click handlers are built only on the first call, so the title text and the
        // action code from that call stay for every later showing.
        if (permissionDialog == null) {
            permissionDialog = new CommonDialog(this, com.solrino.usedcar.R.style.umeng_socialize_popup_dialog);
            View dialog = LayoutInflater.from(getBaseActivity()).inflate(com.solrino.usedcar.R.layout.h9, null);
            TextView title = (TextView) dialog.findViewById(com.solrino.usedcar.R.id.bn7);
            TextView desc = (TextView) dialog.findViewById(com.solrino.usedcar.R.id.bn9);
            TextView allow = (TextView) dialog.findViewById(com.solrino.usedcar.R.id.bn8);
            TextView deny = (TextView) dialog.findViewById(com.solrino.usedcar.R.id.bn6);
            allow.setText("允许");
            deny.setText("不允许");
            if (title != null && !TextUtils.isEmpty(content)) {
                title.setText(content);
            }
            desc.setText("去\"应用程序信息-权限管理\"中开启");
            allow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissionDialog.dismiss();
                    switch (action) {
                        case 1:
                            openLocationSettings();
                            break;
                        case 2:
                            openAppSettings();
                            break;
                        default:
                            break;
                    }
                }
            });
            deny.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissionDialog.dismiss();
                }
            });
            permissionDialog.addContentView(dialog, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        permissionDialog.show();
        // The show date is stored on every showing, which restarts the 7-day wait checked by
        // showLocationDialogIfNeeded.
        String date = CalendarUtils.format(Calendar.getInstance());
        MMKV.defaultMMKV().putString("last_show_location_dialog", date);
    }

    private void openAppSettings() {
        // Opens this app's system details page through a "package:" URI.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    private void openLocationSettings() {
        // Opens the system location source settings.
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        startActivity(intent);
    }

    private void showAvatarPicker() {
        // Swipe-back is turned off while the picker is open and turned back on when it is
        // dismissed.
        getBaseActivity().layout.disableSwipeBack();
        final AvatarPickerPopup av = new AvatarPickerPopup(getBaseActivity(), new AvatarPickerCallback() {
            @Override
            public void onPickFromAlbum() {
                Intent getalbum = new Intent(Intent.ACTION_GET_CONTENT);
                getalbum.setAction("android.intent.action.PICK");
                getalbum.setType("vnd.android.cursor.dir/image");

                // Request code 201 sends the picked image to cropAvatarFromIntent.
                startActivityForResult(getalbum, 201);
            }
        });

        av.setAnimationStyle(com.solrino.usedcar.R.style.h5);
        av.setSoftInputMode(16);
        // Gravity 81 is BOTTOM | CENTER_HORIZONTAL, so the popup opens at the bottom of the decor
        // view. Input mode 16 is SOFT_INPUT_ADJUST_RESIZE.
        av.showAtLocation(getBaseActivity().getWindow().getDecorView(), 81, 0, 0);
        av.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                getBaseActivity().layout.enableSwipeBack();
            }
        });
    }

    private void cropAvatarFromIntent(Intent data) {
        Uri uri = data.getData();

        // UriUtils returns "" for an unusable image and "no permission" when album access is
        // missing. Both stop with a toast.
        String filePath = UriUtils.getPath(getBaseActivity(), uri);
        if ("".equals(filePath)) {
            ToastUtils2.makeText(getBaseActivity(), "图片地址不正确，请重新选择图片", 0).show();
            return;
        }
        if ("no permission".equals(filePath)) {
            ToastUtils2.makeText(getBaseActivity(), "您没有开启相册访问权限", 0).show();
            return;
        }

        Intent intent = new Intent(getBaseActivity(), CropImageActivity.class);
        intent.putExtra("filepath", filePath);
        startActivityForResult(intent, 202);
    }

    /**
     * Created in onCreate. Shown when an upload starts and dismissed on each failure path and on a
     * successful profile update.
     */
    private LoadingHelper loadingDialogHelper;

    private void uploadAvatar(final String path) {
        // A successful upload returns JSON with a "pic" field, which is sent on to
        // updateAvatarOnServer with the local path. A parse error only dismisses the loading view.
        HttpClient.uploadImage(path, new HttpCallback() {
            @Override
            public void onSuccess(int requestCode, String result) {
                try {
                    JSONObject jo = new JSONObject(result);
                    String pic = (String) jo.get("pic");

                    updateAvatarOnServer(pic, path);
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingDialogHelper.dismiss();
                }
            }

            @Override
            public void onFailure(int requestCode, Exception exception, String msg) {
                ToastUtils2.makeText(getBaseActivity(), msg, 0).show();
                loadingDialogHelper.dismiss();
            }

            @Override
            public void onStart() {
                super.onStart();
                loadingDialogHelper.show();
            }
        });
    }

    private void bindChannelService(final String factory) {
        // Binds to the Huawei HMS channel service. When it connects, the channel info is read and
        // reported. A RemoteException is printed and nothing is reported.
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                IPPSChannelInfoService infoService = IPPSChannelInfoService.Stub.asInterface(iBinder);
                try {
                    String channelInfo = infoService.getChannelInfo();
                    reportChannelInfo(channelInfo, factory);
                } catch (RemoteException remoteException) {
                    remoteException.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        };

        Intent intent = new Intent("com.huawei.android.hms.CHANNEL_SERVICE");
        intent.setPackage("com.huawei.hwid");
        bindService(intent, connection, BIND_AUTO_CREATE);
    }

    private void reportChannelInfo(String _channel_info, String factory) {
        // Only a successful post sets the reported flag. A failure leaves it unset, so the next
        // launch tries again.
        TreeMap<String, String> params = RequestParams.base();
        params.put("channelInfo", _channel_info);
        params.put("factory", factory);
        HttpClient.post(ApiUrls.urls.getPpsChannelUrl(), params, new HttpCallback() {

            @Override
            public void onSuccess(int requestCode, String rawData) {
                Prefs.setPpsChannelReported(true);
            }

            @Override
            public void onFailure(int requestCode, Exception exception, String rawData) {

            }
        });
    }

    private void updateAvatarOnServer(final String avatar, final String path) {
        // Does nothing for a logged-out user. On success, the new avatar is cached locally, user
        // info is saved, and the chat contact for the stored IM username is updated with the
        // avatar.
        if (!UserManager.isLoggedIn()) {
            return;
        }
        TreeMap<String, String> params = RequestParams.base();
        params.put("avatar", avatar);
        HttpClient.post(ApiUrls.urls.getUpdateAvatarUrl(), params, new HttpCallback() {
            @Override
            public void onSuccess(int requestCode, String result1) {
                cacheAvatarLocally(path);
                ToastUtils2.makeText(AppContextHolder.get().getApplicationContext(), "上传头像成功", 0).show();
                UserLoginResponseInfo userInfo = UserManager.getUserInfo();
                UserManager.saveUserInfo(userInfo, getBaseActivity());
                EaseUser easeUser = new EaseUser(Prefs.getImUsername());
                easeUser.setAvatar(userInfo.getAvatar());
                ChatContactDao.getInstance().saveOrUpdate(easeUser);
                loadingDialogHelper.dismiss();
            }

            @Override
            public void onFailure(int requestCode, Exception exception, String msg) {
                ToastUtils2.makeText(AppContextHolder.get().getApplicationContext(), msg, 0).show();
                loadingDialogHelper.dismiss();
            }
        });
    }

    private void cacheAvatarLocally(String path) {
        if (!TextUtils.isEmpty(path)) {
            String imgFilePath = FileUtils.getCacheDir(getBaseActivity())
                    + File.separator + System.currentTimeMillis() + ".jpg";

            Bitmap bm = BitmapUtils.decode(path);
            if (bm == null) {
                return;
            }
            FileUtils.write(BitmapUtils.compress(bm, 100), imgFilePath, false);
            String userPic = "file:///" + imgFilePath;
            FilterHolder.userInfo.setAvatar(userPic);

            HomeMineInitializer.updateAvatar(userPic);
        }
    }

    /**
     * 增加消息条数
     */
    public void incrementUnreadCount(String unreadCount) {
        // Counts from the static unreadCount. Empty or null does nothing, "99" or "99+" becomes
        // "99+", and otherwise one is added. For example, "5" becomes "6" and "98" becomes "99".
        if (MainActivity.unreadCount == null || "".equals(MainActivity.unreadCount)) {
            return;
        }
        if ("99".equals(MainActivity.unreadCount) || "99+".equals(MainActivity.unreadCount)) {
            setUnreadCount("99+");
        } else {
            setUnreadCount(String.valueOf(Integer.parseInt(MainActivity.unreadCount) + 1));
        }
    }

    @Override
    public void onNewMessage() {
        // Each new message asks the presenter for a fresh count, not a local increment.
        presenter.refreshUnreadCount();
    }

    public void showFloatingMenu(int[] location, String title, List options) {
        // Shown only while the market fragment is current. The popup's top-left corner is placed
        // at location through its margins, and each option becomes a 33dp row with centred 14dp
        // black text.
        if (currentFragment instanceof MarketFragment) {
            popupRoot.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) popupLayout
                    .getLayoutParams();
            layoutParams.leftMargin = location[0];
            layoutParams.topMargin = location[1];
            popupTitle.setText(title);
            popupItems.removeAllViews();
            for (int i = 0; i < options.size(); i++) {
                TextView optionTV = new TextView(this);
                optionTV.setTextColor(Color.BLACK);
                optionTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                optionTV.setHeight(ScreenUtils.dp2px(this, 33.0F));
                optionTV.setGravity(Gravity.CENTER);
                // Every element of options must be a String, or the cast throws
                // ClassCastException.
                optionTV.setText((String) options.get(i));
                popupItems.addView(optionTV);
            }
            popupClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupRoot.setVisibility(View.GONE);
                }
            });
        }
    }

    private void openChooseCity(boolean origin) {
        // Routes to the chooseCity path with origin "MAIN_FRAGMENT" and the flag that asks the
        // chooser to auto-select the location city.
        String routerUrl = RouterPath.build("chooseCity", "/chooseCity");
        new com.sankuai.waimai.router.b.b_2(getBaseActivity(), routerUrl)
                .a("origin", "MAIN_FRAGMENT")
                .a("auto_select_location_city", origin)
                .a(0)
                .a(com.solrino.usedcar.R.anim.o, 0)
                .h();
    }

    @Override
    public void showNotice(int updateInfo, String updateMsg) {

        // The notice appears only while home or market is the current fragment, inside
        // splashContainer.
        if (currentFragment == homeFragment || currentFragment == marketFragment) {
            NoticeHelper.show(this, updateInfo, updateMsg, splashContainer);
        }
    }

    @Override
    public void onLocationStart() {
    }

    @Override
    public void onCityChanged(CityView cityView) {
    }

    public BaseActivity getBaseActivity() {
        // Returns this activity. Callers use it wherever a BaseActivity or FragmentActivity is
        // expected.
        return this;
    }

    @Override
    protected void finishAnim() {

    }

    @Override
    public void initUI() {

    }

    @Override
    public boolean openStatusBar() {
        return true;
    }

    @Override
    public void onLocationEnd() {
    }

    /**
     * Reads the cached tab-bar-icon response in the background and applies it on the main thread.
     * The config must hold exactly five items, in the same order as the tab views and tabGroup
     * children: home, market, sell, focus, user.
     */
    static class TabbarLoadTask extends AsyncTask<Void, Void, URLCacheBean> {
        /**
         * Held weakly so a running task does not keep a destroyed activity in memory. Each step
         * checks that the reference is still set.
         */
        WeakReference<MainActivity> activityRef;

        TabbarLoadTask(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected URLCacheBean doInBackground(Void... params) {
            // Only the locally cached response for the tab bar URL is read, and nothing is fetched
            // here. A missing cache entry gives null.
            UrlCacheStore urlCacheStore = new UrlCacheStore(AppContextHolder.get().getApplicationContext());
            URLCacheBean cacheBean = urlCacheStore.get(ApiUrls.urls.getTabbarIconUrl().getUrl());
            return cacheBean;
        }

        @Override
        protected void onPostExecute(URLCacheBean cacheBean) {
            applyTabbarConfig(cacheBean);
        }

        protected void applyTabbarConfig(URLCacheBean result) {
            final MainActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // With no cache, or with is_show not equal to 1, the default tab bar is shown. A parse
            // failure or a list without exactly five items returns and leaves the tab bar as it
            // is.
            if (result == null) {
                showDefaultTabbar();
                return;
            }
            Type type = new com.google.b.c.a_2<JsonBean<TabbarIconBean>>() {
            }.getType();
            JsonBean jsonBean;
            try {
                jsonBean = (JsonBean) JsonParser.getInstance().fromJsonType(result.getResult(), type);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            TabbarIconBean data = jsonBean != null ? (TabbarIconBean) jsonBean.getData() : null;
            if (data == null || data.getIs_show() != 1) {
                showDefaultTabbar();
                return;
            }
            if (data.getList() == null || data.getList().size() != 5) {
                return;
            }
            // 检查 所有 tabbar 动画完整性是否可用
            try {
                // Every item with a dynamic picture URL is checked. Errors during the check are
                // printed and the icons are still applied.
                for (int i = 0; i < data.getList().size(); i++) {
                    TabbarIconBean.IconItemBean iconItemCase = data.getList().get(i);
                    if (iconItemCase != null && iconItemCase.getDynamic_data() != null
                            && !TextUtils.isEmpty(iconItemCase.getDynamic_data().getPic_url())) {
                        // 判断lottie文件是否有损坏，有损坏则标记为不可用并删除
                        File file_lottie = findCachedFile(Md5Util
                                .md5(iconItemCase.getDynamic_data().getPic_url()));
                        if (file_lottie != null && file_lottie.exists() &&
                                !isValidJson(file_lottie)) {
                            // The loop stops at the first corrupt file, which is deleted, and
                            // useLocalLottie goes false for every tab.
                            useLocalLottie = false;
                            file_lottie.delete();
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < data.getList().size(); i++) {
                final TabbarIconBean.IconItemBean iconItem = data.getList().get(i);
                // Only the first item's nodes go to the tab controller.
                if (i == 0 && iconItem.getDynamic_data() != null && iconItem.getDynamic_data().getNodes() != null) {
                    TabbarIconBean.NodesBean nodesBean = iconItem.getDynamic_data()
                            .getNodes();
                    activity.tabbarController.setNodes(nodesBean);
                }
                // lottieJsonFile is null when the item has no dynamic data or its file is not
                // cached. Either case falls back to the bundled asset.
                File lottieJsonFile = iconItem.getDynamic_data() != null ? findCachedFile(Md5Util
                        .md5(iconItem.getDynamic_data().getPic_url())) : null;
                switch (i) {
                    // 首页
                    case 0:
                        // pic_type_show "1" swaps the animated home tab for the custom header with
                        // static images. The active, up and background pictures are used only when
                        // their cached files exist.
                        if ("1".equals(data.getList().get(0).getPic_type_show())) {
                            activity.tabHeaderHiddenFlag = false;
                            activity.homeFloatLayout.setVisibility(View.VISIBLE);
                            activity.homeTab.setVisibility(View.INVISIBLE);
                            File activeFile = findCachedFile(Md5Util
                                    .md5(iconItem.getStatic_data().getActive_pic()));
                            if (activeFile != null) {
                                activity.tabActiveDrawable = Drawable
                                        .createFromPath(activeFile.getAbsolutePath());
                                activity.floatImage.setImageDrawable(activity.tabActiveDrawable);
                            }
                            activity.tabTitle = data.getList().get(i).getTitle();
                            if (data.getList().get(i).getStatic_data().getUp_pic() != null) {
                                File upFile = findCachedFile(Md5Util
                                        .md5(data.getList().get(i).getStatic_data().getUp_pic()));
                                if (upFile != null) {
                                    activity.tabUpDrawable = Drawable
                                            .createFromPath(upFile.getAbsolutePath());
                                    activity.floatIcon.setImageDrawable(activity.tabUpDrawable);
                                }
                            }
                            if (data.getList().get(i).getStatic_data().getBackground_pic() != null) {
                                File bgFile = findCachedFile(Md5Util
                                        .md5(data.getList().get(i).getStatic_data().getBackground_pic()));
                                if (bgFile != null) {
                                    activity.tabBackgroundDrawable = Drawable
                                            .createFromPath(bgFile.getAbsolutePath());
                                    activity.homeFloatLayout.setBackground(activity.tabBackgroundDrawable);
                                }
                            }
                            activity.applyTabIcon(i, iconItem);
                        } else {
                            // Any other value hides the custom header and plays the home animation
                            // from the cached file, or from the bundled asset when the file is
                            // missing or useLocalLottie is false.
                            activity.tabHeaderHiddenFlag = true;
                            activity.homeFloatLayout.setVisibility(View.GONE);
                            activity.homeTab.setVisibility(View.VISIBLE);
                            if (lottieJsonFile == null || !useLocalLottie) {
                                activity.tabbarController.setAnimationAsset(activity.homeTab,
                                        "lottie/home.json");
                            } else {
                                activity.tabbarController.setAnimationFile(lottieJsonFile, activity.homeTab);
                            }
                        }
                        break;

                    // 市场
                    case 1:
                        if ("1".equals(data.getList().get(1).getPic_type_show())) {
                            activity.marketTab.setVisibility(View.INVISIBLE);
                            activity.applyTabIcon(i, iconItem);
                        } else {
                            activity.marketTab.setVisibility(View.VISIBLE);
                            if (lottieJsonFile == null || !useLocalLottie) {
                                activity.tabbarController.setAnimationAsset(activity.marketTab,
                                        "lottie/market.json");
                            } else {
                                activity.tabbarController.setAnimationFile(lottieJsonFile, activity.marketTab);
                            }
                        }
                        break;

                    // 卖车
                    case 2:
                        if ("1".equals(data.getList().get(2).getPic_type_show())) {
                            activity.sellTab.setVisibility(View.INVISIBLE);
                            activity.applyTabIcon(i, iconItem);
                        } else {
                            activity.sellTab.setVisibility(View.VISIBLE);
                            if (lottieJsonFile == null || !useLocalLottie) {
                                activity.tabbarController.setAnimationAsset(activity.sellTab,
                                        "lottie/sell.json");
                            } else {
                                activity.tabbarController.setAnimationFile(lottieJsonFile, activity.sellTab);
                            }
                        }
                        break;

                    // 关注
                    case 3:
                        if ("1".equals(data.getList().get(3).getPic_type_show())) {
                            activity.focusTab.setVisibility(View.INVISIBLE);
                            activity.applyTabIcon(i, iconItem);
                        } else {
                            activity.focusTab.setVisibility(View.VISIBLE);
                            if (lottieJsonFile == null || !useLocalLottie) {
                                activity.tabbarController.setAnimationAsset(activity.focusTab,
                                        "lottie/shop.json");
                            } else {
                                activity.tabbarController.setAnimationFile(lottieJsonFile, activity.focusTab);
                            }
                        }
                        break;

                    // 我的
                    case 4:
                        if ("1".equals(data.getList().get(4).getPic_type_show())) {
                            activity.userTab.setVisibility(View.INVISIBLE);
                            activity.applyTabIcon(i, iconItem);
                        } else {
                            activity.userTab.setVisibility(View.VISIBLE);
                            if (lottieJsonFile == null || !useLocalLottie) {
                                activity.tabbarController.setAnimationAsset(activity.userTab,
                                        "lottie/me.json");
                            } else {
                                activity.tabbarController.setAnimationFile(lottieJsonFile, activity.userTab);
                            }
                        }
                        break;

                    default:
                        break;
                }
                // Checked on every loop pass, so the divider goes INVISIBLE once no item has
                // pic_type_show "0". For example, five items with "1" hide it, and one "0" keeps
                // it visible.
                if (!"0".equals(data.getList().get(0).getPic_type_show())
                        && !"0".equals(data.getList().get(1).getPic_type_show())
                        && !"0".equals(data.getList().get(2).getPic_type_show())
                        && !"0".equals(data.getList().get(3).getPic_type_show())
                        && !"0".equals(data.getList().get(4).getPic_type_show())) {
                    activity.tabDivider.setVisibility(View.INVISIBLE);
                }
            }

            // The tab group background is set only when the shared background picture is cached.
            File bgFile = findCachedFile(Md5Util.md5(data.getBackground_pic()));
            if (bgFile != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(bgFile.getAbsolutePath());
                BitmapDrawable tabDrawable = new BitmapDrawable(bitmap);
                activity.tabGroup.setBackgroundDrawable(tabDrawable);
            }
        }

        private void showDefaultTabbar() {
            // Hides the custom home header, shows the tab container, and lets the controller fall
            // back to its default look.
            MainActivity activity = activityRef.get();
            if (activity != null) {
                activity.tabHeaderHiddenFlag = true;
                activity.tabContainer.setVisibility(View.VISIBLE);
                activity.homeFloatLayout.setVisibility(View.GONE);
                activity.tabbarController.showDefault();
            }
        }
    }

}
