/*
 * Hosts the app's five bottom tabs and the startup flow that runs after the splash ad. Tab
 * fragments come from module services looked up through Router, and changeFragment swaps them with
 * hide/show transactions whenever the RadioGroup selection changes. Hiding the splash ad starts a
 * fixed chain: the privacy policy check, then the update check, then a scan of the clipboard for a
 * pay-password token, then the promotion popup, with the location permission dialog alongside.
 * MyTask reads a cached tab bar config off the main thread and chooses Lottie or picture tabs.
 * EventBus events, local broadcasts, new intents and activity results feed the same tab switching,
 * city and search handlers.
 */
package com.solrino.mainmodule.ui.activity.main;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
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
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ab.ads.abadinterface.listener.adlistener.ABSplashInteractionListener;
import com.amap.api.location.AMapLocation;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.solrino.event.jsevent.ChangeStatusBarEvent;
import com.solrino.event.jsevent.HomeTabIconEvent;
import com.solrino.event.main.ClearKeywordEvent;
import com.solrino.event.main.GoToMarketEvent;
import com.solrino.event.user.OneKeyLoginEvent;
import com.solrino.libevent2.EventEntity;
import com.solrino.mainmodule.R;
import com.solrino.mainmodule.bean.PayPasswordDialogData;
import com.solrino.mainmodule.init.AppInitManager;
import com.solrino.mainmodule.init.MainSDKInitManager;
import com.solrino.mainmodule.ui.widget.PayPasswordDialog;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.PrivacyPolicyOnlineconfig;
import com.selvovel.commonmodules.bean.resp.home_tab_icon.TabbarIconBean;
import com.selvovel.commonmodules.cart.ShoppingCartManager;
import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.global.CarMarketConstant;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.PromotionPopupManager;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpCacheUtils;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.listener.ShopCartNotification;
import com.selvovel.commonmodules.location.LocationAmap;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.update.ICustomPrivacyPolicyListener;
import com.selvovel.commonmodules.update.ICustomUpdateDialogShowListener;
import com.selvovel.commonmodules.update.VersionUpdateDialogUtils;
import com.selvovel.commonmodules.utils.ActivityManagerHelper;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.CacheUtils;
import com.selvovel.commonmodules.utils.CalendarUtils;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.utils.MD5Util;
import com.selvovel.commonmodules.utils.MarketRouterUtils;
import com.selvovel.commonmodules.utils.NotificationUtil;
import com.selvovel.commonmodules.utils.OriginUtils;
import com.selvovel.commonmodules.utils.PrivacyPolicyUtils;
import com.selvovel.commonmodules.utils.PushMessageUtils;
import com.selvovel.commonmodules.utils.RecordOpenAppUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.SSEventParameterUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.SnackbarUtil;
import com.selvovel.commonmodules.utils.URLEncoderUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commonmodules.view.adbridge.XinAdBridgeHelper;
import com.selvovel.commonmodules.view.tabbar.LottieTabView;
import com.selvovel.commonmodules.view.tabbar.TabBarManager;
import com.selvovel.commonmodules.webview.WebviewJumpHelper;
import com.selvovel.imageloader.SimpleTarget;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.modules.dependence.base.BaseU2Fragment;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.BargainBoothesBean;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.dependence.bean.SearchForHotKeywordBean;
import com.selvovel.modules.dependence.bean.SearchParamBean;
import com.selvovel.modules.dependence.bean.URLCacheBean;
import com.selvovel.modules.dependence.interfaces.MessageCountListener;
import com.selvovel.modules.dependence.interfaces.MessageReceiverListener;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.service.commonmodule.ICommonBusinessModule;
import com.selvovel.modules.service.homemine.IHomeMineModule;
import com.selvovel.modules.service.marketmodule.IU2MarketModule;
import com.selvovel.modules.service.sellcar.ISellCarModule;
import com.selvovel.support.appupdate.common.http.bean.VersionInfoBean;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinplayer.utils.VideoPlayerUtils;
import com.selvovel.xinrouter.XRouterConstant;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for MainPresenter and as the listener for tab selection, unread message counts,
 * incoming IM messages and cart updates. It also implements the callbacks that report location and
 * bargain data.
 */
public class MainActivity extends BaseActivity implements MessageCountListener, MainContract.View, ShopCartNotification, RadioGroup.OnCheckedChangeListener, MessageReceiverListener {

    /**
     * Looked up before super.onCreate and used for scrolling, city changes and search updates. It
     * can be null when the service is not registered, so every use checks it first.
     */
    public IHomeMineModule mHomeMineModule;
    /**
     * Created once in registerReceiver and registered through LocalBroadcastManager. onDestroy
     * unregisters it, and mReceiverTag guards both steps.
     */
    public BroadcastReceiver saveWelcomeMessageReceiver;
    /**
     * Each tab fragment is supplied by a module service in initFragments. It stays null when that
     * service is absent.
     */
    public BaseU2Fragment homeFragment;
    public BaseU2Fragment messageFragment;
    public BaseU2Fragment focusConsultingFragment;
    public BaseU2Fragment sellCarFragment;
    public BaseU2Fragment userFragment;
    /**
     * The fragment on screen. It is null until the first changeFragment call. changeFragment hides
     * it and calls onHide on it before it shows the next fragment.
     */
    public BaseU2Fragment currentFragment;
    /**
     * Static, so it is shared by every MainActivity instance. onCheckedChanged sets it, and
     * getPid, refreshHomeTab and setBargainDialogShow compare against it. The message tab stores
     * "MarketFragment" here.
     */
    public static String currentFragmentName = "HomeFragment";
    /**
     * Cart badge. updateShoppingCartNum hides it at zero and caps its text at "99+".
     */
    public TextView tv_top_cartnum;
    public RadioGroup rgTabGroup;
    public ViewGroup vgContainer;
    public RadioButton rbShouYe;
    public RadioButton rbMessage;
    public RadioButton rbFaXian;
    public RadioButton rbSellCar;
    public RadioButton rbWo;
    public View vMessageDot;
    /**
     * Maps each tab's radio button id to its fragment. initFragments fills it and changeFragment
     * reads it. A value is null when its module did not provide a fragment.
     */
    public HashMap<Integer, BaseU2Fragment> fragmentMap;
    /**
     * Both dialogs are created lazily and then reused. showPermissionDialog builds its content
     * only on the first call.
     */
    public BaseDialog mPermissionDialog, bargainDialog;
    //拦截监听退出键的时间
    public long mExitTime;
    /**
     * Assigned through setPresenter while MainPresenter is being constructed in bindMVP. Every
     * later presenter call depends on that having happened.
     */
    public MainContract.Presenter presenter;
    /**
     * Records the fragment tags added by this instance. commitAllowingStateLoss runs
     * asynchronously, so isAdded and findFragmentByTag may not yet report an add that is still
     * pending, and this list blocks a second add of the same tag.
     */
    public ArrayList<String> checkFragmentIsAdded;
    /**
     * The last result passed to onGetBargain. It is applied again each time the home tab is
     * selected, so the popup can reappear on home and is dismissed on other tabs.
     */
    public BargainBoothesBean bargainBoothes;
    public FrameLayout frmBottomContainer;
    public RelativeLayout rl_root;
    public FrameLayout adContainer;
    /**
     * Makes checkBargainDialog request the bargain entrance at most once per activity instance,
     * even though the dialog chain can reach it several times.
     */
    public boolean hasCheckBargainDialog;
    /**
     * True while saveWelcomeMessageReceiver is registered. It stops a second registration and an
     * unregister that has no matching registration.
     */
    public boolean mReceiverTag = false;
    // 判断当前的lottieTab动画是否有效
    public static boolean isValidLottieJsonFile = true;
    public RelativeLayout rl_tab_home;
    public ImageView iv_tab_home_default;
    public ImageView iv_tab_home_up;
    /**
     * Picture-mode drawables for the home tab, loaded from the icon cache by MyTask.
     * refreshHomeTab uses them when they are set and falls back to bundled resources when they are
     * null.
     */
    public Drawable homeCheckedDrawable = null;
    public Drawable homeRocketDrawable = null;
    public Drawable homeBgDrawable = null;
    public String homeText = null;
    /**
     * The location permissions that requestPermissions checks before offering the app settings
     * page.
     */
    public static final String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public LottieTabView mLt_home; // 主页的lt
    public LottieTabView mLt_message; // 消息的lt
    public LottieTabView mLt_sell; // 卖车的lt
    public LottieTabView mLt_shop; // 种草的lt
    public LottieTabView mLt_me; // 我的的lt
    public LinearLayout mLl_tab_lottie; // Lottie容器
    public View mLottie_tab_line; // 分割线
    public RelativeLayout mRl_home; // 主页tab容器
    public PayPasswordDialog payPasswordDialog;
    /**
     * Holds the "origin" extra from the latest launch or new intent. The value "web_h5" makes
     * onResume switch to the home tab once and then clear it.
     */
    public String from = "";
    /**
     * Tells onCheckedChanged whether the selection came from a user tap, and only user taps send
     * the tab click event. Programmatic switches set it to false just before setChecked, and
     * onCheckedChanged sets it back to true after every change.
     */
    public boolean isClickTab = false; //纯点击触发
    /**
     * Set when the splash ad container is removed. setBargainDialogShow does nothing until it is
     * true, so the promotion popup never overlaps the ad.
     */
    public boolean adHide = false;
    public boolean mStarted = false; //只许在启动时判断一次；
    /**
     * Tells refreshHomeTab which home tab view to show. True keeps the custom home container
     * hidden; false, the picture mode chosen by MyTask, shows it.
     */
    public boolean isUseLottieTab = true; // 是否使用lottieTab

    @Override
    public boolean openStatusBar() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Later onStart calls, such as returning from the background, must not move the rocket
        // icon again, so the setup runs only once per instance.
        if (mStarted) {
            return;
        }
        mStarted = true;

        // 首次启动时把火箭图标移到下方的初始位置
        iv_tab_home_up.post(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(iv_tab_home_up, "translationY",
                        new float[]{
                                getResources().getDimensionPixelOffset(R.dimen.px20)});
                translateAnimator.setDuration(0);
                translateAnimator.setInterpolator(new DecelerateInterpolator());
                translateAnimator.start();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The EventBus registration happens after super.onCreate. Sticky ChangeStatusBarEvent
        // delivery needs mStatusBarManager from the base class, which is ready only
        // after super.
        AppInitManager.getInstance().isEnterApp = true;
        // Recorded before super.onCreate, together with the enter flag and the service lookup, so
        // they happen before any base class setup.
        RecordOpenAppUtils.addRecord();
        mHomeMineModule = Router.getService(IHomeMineModule.class, "HOME_MINE_MODULE_KEY");
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
        // setContentView and findView must run before every following step, because TabBarManager,
        // the listeners, initFragments and the ad listener all dereference these views.
        setContentView(R.layout.u2_main_activity);
        findView();
        StatusViewManager statusViewManager = new StatusViewManager(vgContainer, getLayoutInflater());
        mStatusBarManager.statusBarDarkFont(false);
        // TabBarManager must exist before getTabbarInfo and initFragments. MyTask and the initial
        // tab selection both call into it.
        mTabBarManager = new TabBarManager(this, mLt_home, mLt_sell, mLt_message, mLt_shop, mLt_me);
        getDataFromIntent(getIntent());
        setOnClickListener();
        evApp_Update_Success();
        // When no splash ad is ready this hides the ad container immediately, which starts the
        // privacy, update and clipboard chain during onCreate.
        initAdSplashListener();
        // The presenter has to be bound before presenter.requestCityData below and before onResume
        // calls requestReserveNum.
        bindMVP();
        getTabbarInfo();
        // initFragments runs after getTabbarInfo has only queued MyTask. The first tab is
        // therefore shown before the cached tab bar config is applied.
        initFragments(savedInstanceState);
        registerReceiver();

        // Push is enabled only when no notification count has been recorded and push is not
        // already marked as open.
        if (SPUtils.getNotificationCount() == 0 && !SPUtils.isUMPushOpen(getThis())) {
            openPushAgent(getThis());
        }

        // May open the city picker before the cached location city is cleared and city data is
        // requested.
        toChooseCity();
        // The cached location city name and id are removed on every launch, so values from an
        // earlier session are not reused before presenter.requestCityData completes.
        MMKV.defaultMMKV().remove("locationCityName");
        MMKV.defaultMMKV().remove("locationCityID");
        presenter.requestCityData();

        evInformStart();
    }

    /**
     * Asks the home module whether the fragment stored under the home tab id is its home fragment.
     * It returns false when the service is unavailable.
     */
    public final boolean isHomeFragment() {
        if (Router.getService(IHomeMineModule.class, "HOME_MINE_MODULE_KEY") != null) {
            BaseU2Fragment baseU2Fragment = fragmentMap.get(R.id.rb_home_tab_shouye);
            return Router.getService(IHomeMineModule.class, "HOME_MINE_MODULE_KEY").isHomeFragment(baseU2Fragment);
        }
        return false;
    }

    /**
     * Binds every view field used elsewhere. It has to run right after setContentView and before
     * anything touches these views.
     */
    public final void findView() {
        vgContainer = findViewById(R.id.header_sign_container);
        FrameLayout relativeLayout = findViewById(R.id.framelayout);
        rgTabGroup = findViewById(R.id.rg_tab_group);
        frmBottomContainer = findViewById(R.id.framelayout_bottom);
        rl_root = findViewById(R.id.rl_root);
        rbShouYe = findViewById(R.id.rb_home_tab_shouye);
        rbMessage = findViewById(R.id.rb_home_tab_message);
        rbWo = findViewById(R.id.rb_home_tab_wo);
        rbFaXian = findViewById(R.id.rb_home_tab_faxian);
        rbSellCar = findViewById(R.id.rb_home_tab_sellcar);
        vMessageDot = findViewById(R.id.v_home_tab_top_dot);
        adContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        iv_tab_home_up = (ImageView) findViewById(R.id.iv_tab_home_up);
        rl_tab_home = (RelativeLayout) findViewById(R.id.rl_tab_home);
        iv_tab_home_default = (ImageView) findViewById(R.id.iv_tab_home_default);
        tv_top_cartnum = (TextView) findViewById(R.id.tv_top_cartnum);
        mLl_tab_lottie = (LinearLayout) findViewById(R.id.ll_lottieAnimation);
        mLottie_tab_line = findViewById(R.id.view_lottie_line);
        mRl_home = (RelativeLayout) findViewById(R.id.rl_home);
        mLt_home = (LottieTabView) findViewById(R.id.lt_home);
        mLt_message = (LottieTabView) findViewById(R.id.lt_message);
        mLt_sell = (LottieTabView) findViewById(R.id.lt_sell);
        mLt_shop = (LottieTabView) findViewById(R.id.lt_shop);
        mLt_me = (LottieTabView) findViewById(R.id.lt_mine);
    }

    /**
     * 开启友盟推送，同时设置推送开关状态
     */
    public final void openPushAgent(Activity activity) {
        // The push status is saved as open only in the enable callback's success path. A failure
        // leaves it unset, so the next launch tries again while the notification count is still
        // zero.
        PushAgent mPushAgent = PushAgent.getInstance(MainActivity.this);
        if (mPushAgent != null) {
            mPushAgent.enable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    SPUtils.setUMPushStatus(getApplicationContext(), true);
                }

                @Override
                public void onFailure(String s, String s1) {
                }
            });
            PushAgent.getInstance(activity).onAppStart();
        }
    }


    @Override
    public void onReserveNumOk(String num) {
        updateShoppingCartNum(num);
    }

    /**
     * 更新购物车标签数量
     */
    public final void updateShoppingCartNum(String num) {
        int count = 0;
        // Only a non-empty, digits-only string is parsed, so null, "" or "abc" all count as zero
        // and hide the badge.
        if (!TextUtils.isEmpty(num) && TextUtils.isDigitsOnly(num)) {
            count = Integer.parseInt(num);
        }
        if (tv_top_cartnum != null) {
            if (count == 0) {
                tv_top_cartnum.setText("0");
                tv_top_cartnum.setVisibility(View.GONE);
            } else if (count > 99) {
                tv_top_cartnum.setText("99+");
                tv_top_cartnum.setVisibility(View.VISIBLE);
            } else {
                tv_top_cartnum.setText(num);
                tv_top_cartnum.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Stores the window coordinates of the discovery tab button's centre in the shared
        // CommonGlobal.sEndAnimLocation array. It is refreshed on every focus change because the
        // layout may have moved. For example, x 600 with width 120 stores 660.
        int[] location = new int[2];
        rbFaXian.getLocationInWindow(location);
        CommonGlobal.sEndAnimLocation[0] = location[0] + rbFaXian.getMeasuredWidth() / 2;
        CommonGlobal.sEndAnimLocation[1] = location[1] + rbFaXian.getMeasuredHeight() / 2;
    }

    public final void getDataFromIntent(Intent data) {
        // Sets from to null when the extra is missing. onResume compares it with
        // "web_h5".equals(from), so a null value is harmless.
        from = data.getStringExtra("origin");

    }

    /*
     *启动页广告
     * */
    public final void initAdSplashListener() {
        // The splash ad is shown only when the bridge helper reports it ready, holds an ad object
        // and the container still exists. In every other case the container is removed at once.
        if (XinAdBridgeHelper.mABSplashAdReady && XinAdBridgeHelper.mABSplashAd != null && adContainer != null) {
            XinAdBridgeHelper.mABSplashAd.setInteractionListener(new ABSplashInteractionListener() {
                @Override
                public void onAdShow() {
                    SSEventUtils.sendGetOnEventUxinUrl("e", "open_ad_expo", "");
                }

                @Override
                public void onAdClicked(View view) {
                    SSEventUtils.sendGetOnEventUxinUrl("c", "open_ad_click", "");
                    // After a click the container is removed 500 ms later without the fade.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideAdDirectly();
                        }
                    }, 500);
                }

                @Override
                public void onAdSkip() {
                    // Skip and timeout both go through hideAd, which fades the container out on
                    // the first app entry and otherwise removes it at once.
                    hideAd();
                }

                @Override
                public void onAdTimeout() {
                    hideAd();
                }

                @Override
                public void onDialogShow() {
                }

                @Override
                public void onDialogConfirm() {
                }

                @Override
                public void onDialogDismiss() {
                }
            });

            XinAdBridgeHelper.mABSplashAd.showAd(adContainer);
        } else {
            hideAdDirectly();
        }
    }

    /**
     * Counts launches of the current version and reports update or install success at most once
     * for each pending record.
     */
    public final void evApp_Update_Success() {
        String versionName = ApkUtils.getVersionName(this);
        int versionCode = ApkUtils.getVersionCode(this);
        long date = SPUtils.getLastUpdateDate();
        int number = SPUtils.getCurrentVersionOpenNumberOfTimes();
        // The first launch date is stored only when none exists yet.
        if (date == 0L) {
            SPUtils.setLastUpdateDate(System.currentTimeMillis());
        }

        SPUtils.setCurrentVersionOpenNumberOfTimes(++number);
        int record = SPUtils.getAppVersionUpdate();
        boolean firstUpdate = false;
        // A stored value of -1 means nothing is pending. A pending value lower than the current
        // version code is reported and then set to -1 so it is never reported twice. For example,
        // stored 120 and current 121 sends the event and stores -1.
        if (record != -1) {
            if (versionCode > record) {
                firstUpdate = true;
                SSEventUtils.sendGetOnEventUxinUrl("c", "update_success_app#version=" + versionName, "");
                SPUtils.setAppVersionUpdate(-1);
            }
        }


        // The install record works the same way as the update record. Either one can mark this
        // launch as the first after an update.
        record = SPUtils.getAppVersionInstall();
        if (record != -1) {
            if (versionCode > record) {
                firstUpdate = true;
                SSEventUtils.sendGetOnEventUxinUrl("c", "install_success_app#version=" + versionName, "");
                SPUtils.setAppVersionInstall(-1);
            }
        }
        // After a first update the open count is reset to 1, replacing the increment above. The
        // date is reset and the push reminder is cleared, so per-version counting starts over.
        if (firstUpdate) {
            SPUtils.setLastUpdateDate(System.currentTimeMillis());
            SPUtils.setCurrentVersionOpenNumberOfTimes(1);
            // 重置推送提醒为未提醒状态
            SPUtils.setPushMessageIsNotify(false);
        }

    }

    public final void registerReceiver() {
        // Guarded so that a second call cannot register a second receiver that onDestroy would
        // never unregister.
        if (!mReceiverTag) {
            saveWelcomeMessageReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    IEaseNotify easeNotify = Router.getService(IEaseNotify.class, "ease_notify");
                    // Only the "sell" and "home" actions change anything here. Each switches tab
                    // and then asks the IM service, if present, to refresh its unread dot. The
                    // other registered actions fall through with no effect.
                    if ("sell".equals(action)) {
                        goToSellCarFragment("");
                        if (easeNotify != null) {
                            easeNotify.refreshMsgDot(MainActivity.this);
                        }
                    } else if ("home".equals(action)) {
                        goToHomeFragment();
                        if (easeNotify != null) {
                            easeNotify.refreshMsgDot(MainActivity.this);
                        }
                    }
                }
            };

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("gomarket");
            intentFilter.addAction("ischaozhi");
            intentFilter.addAction("isVideoCheck");
            intentFilter.addAction("isyichengpaypage");
            intentFilter.addAction("buy");
            intentFilter.addAction("home");
            intentFilter.addAction("sell");
            intentFilter.addAction("toMarketFragment");

            intentFilter.addAction(Intent.ACTION_USER_PRESENT);

            intentFilter.setPriority(1);
            LocalBroadcastManager.getInstance(this).registerReceiver(saveWelcomeMessageReceiver, intentFilter);
            mReceiverTag = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first.
        MainSDKInitManager.getInstance().init(this, this, this);
        // Resumes the image loads that onPause paused for this activity.
        XImageLoader.getInstance.with(this).resumeRequests();
        VideoPlayerUtils.release();
        // A stored tab index of "1" asks for the sell car tab. When that tab is already checked,
        // RadioGroup does not call onCheckedChanged, so onShow is called directly. The index is
        // then reset to "0" so the switch happens only once.
        if ("1".equals(SPUtils.getTabIndex(getThis()))) {
            isClickTab = false;
            if (rbSellCar.isChecked()) {
                currentFragment.onShow();
            } else {
                rbSellCar.setChecked(true);
            }
            SPUtils.setTabIndex(getThis(), "0");
        }

        IHomeMineModule mHomeMineModule = Router.getService(IHomeMineModule.class, "HOME_MINE_MODULE_KEY");
        // Refreshes the user tab on each resume while it is the visible tab.
        if (mHomeMineModule != null && mHomeMineModule.isUserFragment(currentFragment) && rbWo.isChecked()) {
            currentFragment.onShow();
        }
        if ("web_h5".equals(from)) {
            goToHomeFragment();
            from = "";
        }

        // The result arrives through onReserveNumOk and updates the cart badge.
        presenter.requestReserveNum();
        if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
            Router.getService(IEaseNotify.class, "ease_notify").refreshMsgDot(this);
        }
        // isOnstoped is set in onStop and never cleared. From the first stop onward, every resume
        // rechecks the clipboard for a pay token.
        if (this.isOnstoped) {
            checkPayPasswordDialog();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOneKeyLoginEvent(OneKeyLoginEvent event) {
        // Refreshes the cart count after login. The follow list broadcast is sent system-wide, not
        // through LocalBroadcastManager.
        presenter.requestReserveNum();
        //登录成功后刷新关注列表
        sendBroadcast(new Intent("add_follow_action"));
    }

    public final void checkPrivacyPolicy() {
        // Confirm and complete both continue the same way: the update check, then the push
        // permission prompt. Cancelling the privacy policy exits the app.
        PrivacyPolicyUtils.checkPrivacyPolicyIsNotify(getSupportFragmentManager(), new ICustomPrivacyPolicyListener() {
            @Override
            public void confirm() {
                checkApkUpdate();
                PushMessageUtils.checkPushMessagePermission(getSupportFragmentManager());
            }

            @Override
            public void cancle() {
                exit();
            }

            @Override
            public void complete() {
                checkApkUpdate();
                PushMessageUtils.checkPushMessagePermission(getSupportFragmentManager());
            }
        });
    }

    public final void checkApkUpdate() {
        // The chain continues only when no update dialog appears or when the update dialog closes.
        // While the dialog is showing, the clipboard and bargain steps wait.
        VersionUpdateDialogUtils.checkUpdate(getThis(), new ICustomUpdateDialogShowListener() {
            @Override
            public void updateDialogNotShow() {
                checkPayPasswordDialog();
                presenter.getBargainListEntrance();
            }

            @Override
            public void updateDialogIsShow(VersionInfoBean versionInfoBean) {

            }

            @Override
            public void updateDialogClose() {
                checkPayPasswordDialog();
                presenter.getBargainListEntrance();
            }
        }, false);
    }

    public final void checkPayPasswordDialog() {
        // 等界面绘制完成后再检查剪贴板
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                checkClipboard();
            }
        });
    }

    /**
     * 检查剪贴板口令
     */
    public final void checkClipboard() {
        // Reading the clipboard is the next step of the startup chain. Any of the token path, the
        // bargain check or the order request can follow.
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        String pText = null;
        try {
            // An empty clipboard, an item without text or a null clip throws here. The exception
            // is caught, pText stays null and the flow moves on to the bargain check.
            pText = myClipboard.getPrimaryClip().getItemAt(0).getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(pText)) {
            String payPasswordToken = getPayPasswordToken(pText);
            if (!TextUtils.isEmpty(payPasswordToken)) {
                // The clipboard is cleared before the request, so a later resume does not process
                // the same token again.
                myClipboard.setPrimaryClip(ClipData.newPlainText("", ""));
                requestOrderDetailByPayPassword(payPasswordToken);
            } else {
                checkBargainDialog();
            }
        } else {
            checkBargainDialog();
        }
    }

    public final void checkBargainDialog() {
        boolean privacy_is_show = false;
        PrivacyPolicyOnlineconfig config = PrivacyPolicyUtils.getPrivacyPolicyOnlineConfig();
        // A privacy popup counts as pending when the online config says to show it and the user
        // has not yet been notified. While it is pending, the bargain request is postponed.
        if (config != null && config.isIs_show() && !PrivacyPolicyUtils.isPrivacyPolicyIsNotify())
            privacy_is_show = true;

        // The flag is set before the request, so checkBargainDialog calls from the dialog
        // dismissals and the failure paths cannot request twice.
        if (!hasCheckBargainDialog && !privacy_is_show) {
            hasCheckBargainDialog = true;
            presenter.getBargainEntrance();
        }
    }

    /**
     * 根据支付口令请求详细的支付密码弹窗详情
     */
    public final void requestOrderDetailByPayPassword(String tokenString) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        // The token is posted with the base request params and type "1".
        params.put("type", "1");
        params.put("token", tokenString);
        HttpSender.sendPost(URLConfig.instance(Utils.getApp().getApplicationContext()).get_online_pay_order_detail(), params, new BaseU2HttpCallback() {
            @Override
            public void onSuccess(int responseCode, String ResponseString, String msg) {
                try {
                    Type type = new TypeToken<JsonBean<PayPasswordDialogData>>() {
                    }.getType();
                    Gson gson = new Gson();
                    JsonBean<PayPasswordDialogData> bean = gson.fromJson(ResponseString, type);
                    if (bean != null && bean.getData() != null) {
                        PayPasswordDialogData data = bean.getData();
                        // Only a response with card_info shows the token dialog and logs it. A
                        // null card_info, a parse error or a network failure all continue to the
                        // bargain check instead.
                        if (data.card_info != null) {
                            showTokenDialog(data);
                            verifyTokenLog(data);
                        } else {
                            checkBargainDialog();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    checkBargainDialog();
                }
            }

            @Override
            public void onFailure(int responseCode, Exception error, String msg, String errorMsg) {
                checkBargainDialog();
            }

            @Override
            public void onStart() {

            }
        });
    }

    public final void verifyTokenLog(PayPasswordDialogData data) {
        String sourcestr = "";
        if (!TextUtils.isEmpty(data.card_info.detail_info)) {
            String urlstr = data.card_info.detail_info;
            if (urlstr.startsWith("https://")) {
                sourcestr = urlstr.substring(8);
            } else if (urlstr.startsWith("http://")) {
                sourcestr = urlstr.substring(7);
            }
        }

        SSEventUtils.sendGetOnEventUxinUrl("c", "identification_password_shopping#url=" + URLEncoderUtils.encode(sourcestr), "", "",
                getPid());

    }

    /**
     * @param data 口令弹窗
     */
    public final void showTokenDialog(PayPasswordDialogData data) {
        // Dismisses any token dialog still showing, so at most one is visible.
        if (payPasswordDialog != null && payPasswordDialog.isShowing()) {
            payPasswordDialog.dismiss();
        }
        payPasswordDialog = new PayPasswordDialog(this);
        payPasswordDialog.show();
        // setData comes after show(), when the dialog has already gone through its creation.
        payPasswordDialog.setData(data);
        payPasswordDialog.setOnPayPasswordDialogDimissListener(new PayPasswordDialog.OnPayPasswordDialogDimissListener() {
            @Override
            public void onDialogDismiss() {
                // Dismissing the token dialog continues the chain to the bargain check.
                checkBargainDialog();
            }
        });
    }

    /**
     * 获取支付口令，即首尾两个"$"之间的内容
     */
    public final String getPayPasswordToken(String clipboardString) {
        // The token is the text between the first and the last "$". For example, "go$AB12$now"
        // gives "AB12" and "$a$b$" gives "a$b". A single "$" or none returns null, and "$$"
        // returns an empty string, which callers treat as no token.
        int x = clipboardString.indexOf("$");
        int y = clipboardString.lastIndexOf("$");
        if (x < 0 || y < 0 || x == y) {
            return null;
        }
        String desString = "";
        desString = clipboardString.substring(x + 1, y);
        return desString;
    }

    @Override
    public void onPause() {
        super.onPause();
        //页面不显示，停止加载
        XImageLoader.getInstance.with(this).pauseRequests();
    }

    public boolean isOnstoped;

    @Override
    public void onStop() {
        super.onStop();
        isOnstoped = true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the home container checks the home radio button and then runs the tap
        // animation. When home is already checked, setChecked does not call onCheckedChanged, so
        // only the animation runs. The other tab views only check their radio button and leave
        // switching to onCheckedChanged.
        if (id == R.id.rl_home) {
            rbShouYe.setChecked(true);
            checkedHomeTabAnimation();
        } else if (id == R.id.lt_message) {
            rbMessage.setChecked(true);
        } else if (id == R.id.lt_sell) {
            rbSellCar.setChecked(true);
        } else if (id == R.id.lt_shop) {
            rbFaXian.setChecked(true);
        } else if (id == R.id.lt_mine) {
            rbWo.setChecked(true);
        }
    }

    /**
     * 再次点击主页按钮时的动画
     */
    public final void checkedHomeTabAnimation() {
        // Tab type 3 moves to animation 4 and type 4 moves to 6. Any other type, when the home
        // fragment is showing, toggles the scroll direction. For example, homeTabPreBottomState
        // false scrolls to the bottom.
        if (mTabBarManager.currentHomeTabType == 3) {
            mTabBarManager.changeHomeAnimation(4);
        } else if (mTabBarManager.currentHomeTabType == 4) {
            mTabBarManager.changeHomeAnimation(6);
        } else if (isHomeFragment()) {
            scrollTopOrBottom(!homeTabPreBottomState);
        }
    }

    /**
     * Created in onCreate and shared with MyTask, which loads animations and home frame data into
     * it.
     */
    public TabBarManager mTabBarManager;

    public void initFragments(Bundle savedInstanceState) {
        checkFragmentIsAdded = new ArrayList<>();
        fragmentMap = new HashMap<>();
        // After a restore, the FragmentManager brings back old fragment instances, but this method
        // fetches new ones from the services. All restored fragments are removed, and
        // executePendingTransactions makes the removal finish before the new adds.
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager != null && fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                for (Fragment fragment : fragmentManager.getFragments()) {
                    fragmentTransaction.remove(fragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        }
        // Each fragment is requested only while its field is still null. A missing service leaves
        // the field null, and the fragmentMap entry for that tab becomes null.
        if (homeFragment == null && Router.getService(IHomeMineModule.class, "HOME_MINE_MODULE_KEY") != null) {
            homeFragment = Router.getService(IHomeMineModule.class, "HOME_MINE_MODULE_KEY").getHomeFragment();
        }
        if (messageFragment == null && Router.getService(IEaseNotify.class, "ease_notify") != null) {
            messageFragment = Router.getService(IEaseNotify.class, "ease_notify").creatMessageFragment();
        }
        if (focusConsultingFragment == null && Router.getService(IU2MarketModule.class, "marketModuleKey") != null) {
            focusConsultingFragment = Router.getService(IU2MarketModule.class, "marketModuleKey").createFocusConsultingFragment(1, null);
        }
        if (sellCarFragment == null) {
            ISellCarModule sellCarModule = Router.getService(ISellCarModule.class, "SELL_CAR_MODULE_KEY");
            if (sellCarModule != null) {
                sellCarFragment = sellCarModule.getSellCarFragment();
            }
        }
        if (userFragment == null) {
            IHomeMineModule mHomeMineModule = Router.getService(IHomeMineModule.class, "HOME_MINE_MODULE_KEY");
            if (mHomeMineModule != null) {
                userFragment = mHomeMineModule.getUserFragment();
            }
        }
        fragmentMap.put(R.id.rb_home_tab_shouye, homeFragment);
        fragmentMap.put(R.id.rb_home_tab_sellcar, sellCarFragment);
        fragmentMap.put(R.id.rb_home_tab_message, messageFragment);
        fragmentMap.put(R.id.rb_home_tab_faxian, focusConsultingFragment);
        fragmentMap.put(R.id.rb_home_tab_wo, userFragment);

        // Shows whichever button the layout has checked. isClickTab is still false here, so this
        // first selection sends no tab click event.
        onCheckedChanged(rgTabGroup, rgTabGroup.getCheckedRadioButtonId());
        mLt_home.setChecked(true);
        // Also marks the home Lottie tab as checked and sets the home tab type to 1.
        // checkedHomeTabAnimation reads that type.
        mTabBarManager.currentHomeTabType = 1;
    }

    /**
     * 获取底部Fragment 容器
     */
    public View getBottomContainer() {
        return frmBottomContainer;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        StringBuilder sb = new StringBuilder("/location");
        AMapLocation aMapLocation = MMKV.defaultMMKV().decodeParcelable("AMAP_LOCATION", AMapLocation.class);
        if (aMapLocation != null) {
            sb.append("/").append(aMapLocation.getLongitude())
                    .append(",").append(aMapLocation.getLatitude())
                    .append(",").append(2);
        }
        // 从后台恢复前台时上报
        String extraInfo = "";
        // Reported each time the activity comes back from stopped. The extra info passed is always
        // empty.
        SSEventUtils.sendGetOnEventUxinUrl("c", "memory_openapp", extraInfo);
    }

    /**
     * 设置监听
     */
    public final void setOnClickListener() {
        if (rgTabGroup != null) {
            rgTabGroup.setOnCheckedChangeListener(this);
        }
        // The Lottie tabs and the home container pass their clicks to onClick, which checks the
        // matching radio button.
        mRl_home.setOnClickListener(this);
        mLt_message.setOnClickListener(this);
        mLt_sell.setOnClickListener(this);
        mLt_shop.setOnClickListener(this);
        mLt_me.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Every branch follows the same order. It syncs the Lottie tab when the Lottie bar is
        // visible, reports a click only for user taps, sets currentFragmentName and then calls
        // changeFragment. The name has to be set first because refreshHomeTab, called at the end
        // of changeFragment, reads it.
        if (R.id.rb_home_tab_shouye == checkedId) {
            if (mLl_tab_lottie.getVisibility() == View.VISIBLE) {
                mTabBarManager.checkedButton(mLt_home);
            }
            if (isClickTab) {
                SSEventUtils.sendGetOnEventUxinUrl("c", "home_bottom", "");
            }
            rbMessage.setChecked(false);
            currentFragmentName = "HomeFragment";
            changeFragment(checkedId, "home");

            // Re-applies the stored promotion popup, which setBargainDialogShow shows on home
            // only.
            setBargainDialogShow(bargainBoothes);
        } else if (R.id.rb_home_tab_message == checkedId) {
            // The message, sell car and discovery tabs switch the status bar to dark text. The
            // home and user branches leave it as it is.
            mStatusBarManager.statusBarDarkFont(true);
            if (mLl_tab_lottie.getVisibility() == View.VISIBLE) {
                mTabBarManager.checkedButton(mLt_message);
            }
            if (isClickTab) {
                SSEventUtils.sendGetOnEventUxinUrl("c", "message_bottom", "");
            }
            // Clears the shared title source whenever the message tab is selected.
            CarMarketConstant.SS_TITLE_FROM = "";
            currentFragmentName = "MarketFragment";
            changeFragment(R.id.rb_home_tab_message, "message");
        } else if (R.id.rb_home_tab_wo == checkedId) {
            if (mLl_tab_lottie.getVisibility() == View.VISIBLE) {
                mTabBarManager.checkedButton(mLt_me);
            }
            if (isClickTab) {
                SSEventUtils.sendGetOnEventUxinUrl("c", "my_bottom", "");
            }
            rbMessage.setChecked(false);
            currentFragmentName = "UserFragmentNew";
            changeFragment(checkedId, "user");
        } else if (R.id.rb_home_tab_sellcar == checkedId) {
            mStatusBarManager.statusBarDarkFont(true);
            if (mLl_tab_lottie.getVisibility() == View.VISIBLE) {
                mTabBarManager.checkedButton(mLt_sell);
            }
            if (isClickTab) {
                SSEventUtils.sendGetOnEventUxinUrl("c", "sellcar_bottom", "");
            }
            rbMessage.setChecked(false);
            currentFragmentName = "SellCarFragment";
            changeFragment(checkedId, "sell");
        } else if (R.id.rb_home_tab_faxian == checkedId) {
            mStatusBarManager.statusBarDarkFont(true);
            if (mLl_tab_lottie.getVisibility() == View.VISIBLE) {
                mTabBarManager.checkedButton(mLt_shop);
            }
            onCheckedChanged_SeeCarList(checkedId);
        }
        // Set after each change, so a programmatic switch must set it to false again right before
        // its own setChecked.
        isClickTab = true;
    }

    /**
     * The discovery tab branch, tagged "seecar". The name it sets has no getPid branch, so getPid
     * returns an empty string for this tab.
     */
    public final void onCheckedChanged_SeeCarList(int checkedId) {

        if (isClickTab) {
            SSEventUtils.sendGetOnEventUxinUrl("c", "baodian_bottom", "");
        }
        rbMessage.setChecked(false);
        currentFragmentName = "focusConsultingFragment";
        changeFragment(checkedId, "seecar");
    }

    @Override
    public void onMessageCountReceived(int num) {
        setMineDot(num);
    }

    public void changeFragment(int checkedId, String fg) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The next fragment comes from fragmentMap by radio button id. The caller's tag keys
            // both the FragmentManager lookup and checkFragmentIsAdded.
            BaseU2Fragment nextFragment = fragmentMap.get(checkedId);
            if (currentFragment == null) {
                // On the first call there is no fragment to hide. The next fragment is added only
                // when it is not added, has no tagged fragment in the manager and has not been
                // recorded. Otherwise it simply becomes current.
                if (!nextFragment.isAdded() && fragmentManager.findFragmentByTag(fg) == null && !checkFragmentIsAdded.contains(fg)) {
                    checkFragmentIsAdded.add(fg);
                    currentFragment = nextFragment;
                    fragmentTransaction.add(R.id.framelayout, nextFragment, fg);
                } else {
                    currentFragment = nextFragment;
                }
                nextFragment.onShow();
            } else {
                // When switching, the current fragment is hidden and gets onHide before the next
                // one becomes current. The next fragment is added the first time and shown on
                // later switches, so the hide and show sequence runs for every switch.
                if (!nextFragment.isAdded() && fragmentManager.findFragmentByTag(fg) == null && !checkFragmentIsAdded.contains(fg)) {
                    checkFragmentIsAdded.add(fg);
                    fragmentTransaction.hide(currentFragment);
                    currentFragment.onHide();
                    currentFragment = nextFragment;
                    fragmentTransaction.add(R.id.framelayout, nextFragment, fg);
                    nextFragment.onShow();
                } else {
                    fragmentTransaction.hide(currentFragment);
                    currentFragment.onHide();
                    currentFragment = nextFragment;
                    fragmentTransaction.show(nextFragment);
                    nextFragment.onShow();
                }
            }
            // Uses commitAllowingStateLoss so that a switch after onSaveInstanceState, for example
            // from onNewIntent, does not throw.
            fragmentTransaction.commitAllowingStateLoss();
            refreshHomeTab();
        } catch (Exception ex) {
            ex.printStackTrace();
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    public final void getTabbarInfo() {
        // The cached config is read on the network executor. The result is applied on the main
        // thread in onPostExecute.
        MyTask task = new MyTask(MainActivity.this);
        task.executeOnExecutor(AppExecutors.getInstance().networkIO());
    }

    /**
     * Holds the activity only through a WeakReference, so a finished activity is not kept alive by
     * the task. onPostExecute and showLottieTab do nothing once it has been collected.
     */
    public static class MyTask extends AsyncTask<Void, Void, URLCacheBean> {
        public WeakReference<MainActivity> mMainActivity;

        public MyTask(MainActivity mainActivity) {
            mMainActivity = new WeakReference<MainActivity>(mainActivity);
        }


        @Override
        public URLCacheBean doInBackground(Void... voids) {
            HttpCacheUtils httpCacheUtils = new HttpCacheUtils(Utils.getApp().getApplicationContext());
            // Returns the cached response for the tab bar URL, or null when none is cached.
            URLCacheBean urlCacheBean = httpCacheUtils.getCacheByUrl(Global.urlConfig.url_homes_tabbar().getUrl());
            return urlCacheBean;
        }

        @Override
        public void onPostExecute(URLCacheBean urlCacheBean) {

            MainActivity mainActivity = mMainActivity.get();
            if (mainActivity != null) {
                if (urlCacheBean != null) {
                    Type jsonType;
                    JsonBean<TabbarIconBean> resp;
                    try {
                        jsonType = new TypeToken<JsonBean<TabbarIconBean>>() {
                        }.getType();
                        // A config that fails to parse returns without falling back, and the tab
                        // bar keeps its layout defaults.
                        resp = U2Gson.getInstance().fromJson(urlCacheBean.getResult(), jsonType);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    TabbarIconBean tabbarIconBean = resp != null ? resp.getData() : null;
                    // Custom tabs are used only when is_show is 1 and the list has exactly five
                    // items. is_show values other than 1 use the default Lottie tabs, and a list
                    // of any other length leaves the tab bar unchanged.
                    if (tabbarIconBean != null && tabbarIconBean.getIs_show() == 1) {
                        if (tabbarIconBean.getList() != null && tabbarIconBean.getList().size() == 5) {
                            // 缓存Tab动画的完整性检测
                            try {
                                // 检测json文件是否是有效json文件
                                for (int j = 0; j < tabbarIconBean.getList().size(); j++) {
                                    TabbarIconBean.IconItemBean iconItemBean1 = tabbarIconBean.getList().get(j);
                                    if (iconItemBean1 != null && iconItemBean1.getDynamic_data() != null && !TextUtils.isEmpty(iconItemBean1.getDynamic_data().getPic_url())) {
                                        String md5FileName = MD5Util.MD5(iconItemBean1.getDynamic_data().getPic_url());
                                        File fileTemp1 = getValidRandomPicFromCache(md5FileName);
                                        if (fileTemp1 != null) {
                                            if (fileTemp1.exists()) {
                                                boolean isValidLottieJsonFileLocal = isValidJsonFile(fileTemp1);
                                                if (!isValidLottieJsonFileLocal) {
                                                    isValidLottieJsonFile = false;
                                                    fileTemp1.delete();
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // for循环，获取list数据
                            for (int i = 0; i < tabbarIconBean.getList().size(); i++) {
                                TabbarIconBean.IconItemBean iconItemBean = tabbarIconBean.getList().get(i);
                                // Only the first item carries home frame nodes, which go to
                                // TabBarManager for the home tab animation.
                                if (i == 0) {// 主页图片数据需要额外处理
                                    if (iconItemBean.getDynamic_data() != null && iconItemBean.getDynamic_data().getNodes() != null) {
                                        TabbarIconBean.NodesBean nodesBean = iconItemBean.getDynamic_data().getNodes();
                                        mainActivity.mTabBarManager.setHomeFrameDate(nodesBean);
                                    }
                                }
                                // 以dynamic_data的图片地址生成md5文件名
                                String md5FileName = iconItemBean.getDynamic_data() != null ? MD5Util.MD5(iconItemBean.getDynamic_data().getPic_url()) : null;
                                File fileTemp = getValidRandomPicFromCache(md5FileName);
                                // Item 0 fills the home tab, item 3 the shop tab and item 4 the me
                                // tab. Item 1 fills the sell tab but reads item 2's pic_type_show
                                // and styles radio group child 2. Item 2 fills the message tab,
                                // reading item 1's pic_type_show and styling child 1.
                                switch (i) {
                                    case 0:
                                        // A pic_type_show of "1" selects picture mode. The Lottie
                                        // view is made INVISIBLE, which keeps its space in the
                                        // row, and the radio button gets state images instead.
                                        if ("1".equals(tabbarIconBean.getList().get(0).getPic_type_show())) {
                                            mainActivity.isUseLottieTab = false;
                                            mainActivity.rl_tab_home.setVisibility(View.VISIBLE);
                                            mainActivity.mLt_home.setVisibility(View.INVISIBLE);
                                            // 使用主页的选中图片作为默认显示图片
                                            File fileTemp2 = getValidRandomPicFromCache(MD5Util.MD5(iconItemBean.getStatic_data().getActive_pic()));
                                            if (fileTemp2 != null) {
                                                mainActivity.homeCheckedDrawable = Drawable.createFromPath(fileTemp2.getAbsolutePath());
                                                // 主页默认效果设置
                                                mainActivity.iv_tab_home_default.setImageDrawable(mainActivity.homeCheckedDrawable);
                                            }
                                            // 主页文字默认显示
                                            mainActivity.homeText = tabbarIconBean.getList().get(i).getTitle();
                                            // 报价火箭的设置
                                            if (tabbarIconBean.getList().get(i).getStatic_data().getUp_pic() != null) {
                                                File fileTemp3 = getValidRandomPicFromCache(MD5Util.MD5(tabbarIconBean.getList().get(i).getStatic_data().getUp_pic()));
                                                if (fileTemp3 != null) {
                                                    mainActivity.homeRocketDrawable = Drawable.createFromPath(fileTemp3.getAbsolutePath());
                                                    mainActivity.iv_tab_home_up.setImageDrawable(mainActivity.homeRocketDrawable);
                                                }
                                            }
                                            // 主页背景图设置
                                            if (tabbarIconBean.getList().get(i).getStatic_data().getBackground_pic() != null) {
                                                File fileTemp4 = getValidRandomPicFromCache(MD5Util.MD5(tabbarIconBean.getList().get(i).getStatic_data().getBackground_pic()));
                                                if (fileTemp4 != null) {
                                                    mainActivity.homeBgDrawable = Drawable.createFromPath(fileTemp4.getAbsolutePath());
                                                    mainActivity.rl_tab_home.setBackground(mainActivity.homeBgDrawable);
                                                }
                                            }
                                            mainActivity.setPicTabData(0, iconItemBean);
                                        } else {
                                            mainActivity.isUseLottieTab = true;
                                            mainActivity.rl_tab_home.setVisibility(View.GONE);
                                            mainActivity.mLt_home.setVisibility(View.VISIBLE);
                                            // A cached animation is used only when its file was
                                            // found and the integrity check did not fail.
                                            // Otherwise the bundled asset for that tab is loaded.
                                            if (fileTemp != null && isValidLottieJsonFile) {
                                                mainActivity.mTabBarManager.loadLottieAnimation(fileTemp, mainActivity.mLt_home);
                                            } else {
                                                mainActivity.mTabBarManager.loadDefaultLottieAnimation(mainActivity.mLt_home, "lottie/home.json");
                                            }
                                        }
                                        break;
                                    case 1:
                                        if ("1".equals(tabbarIconBean.getList().get(2).getPic_type_show())) {
                                            mainActivity.mLt_sell.setVisibility(View.INVISIBLE);
                                            mainActivity.setPicTabData(2, iconItemBean);
                                        } else {
                                            mainActivity.mLt_sell.setVisibility(View.VISIBLE);
                                            if (fileTemp != null && isValidLottieJsonFile) {
                                                mainActivity.mTabBarManager.loadLottieAnimation(fileTemp, mainActivity.mLt_sell);
                                            } else {
                                                mainActivity.mTabBarManager.loadDefaultLottieAnimation(mainActivity.mLt_sell, "lottie/sell.json");
                                            }
                                        }
                                        break;
                                    case 2:
                                        if ("1".equals(tabbarIconBean.getList().get(1).getPic_type_show())) {
                                            mainActivity.mLt_message.setVisibility(View.INVISIBLE);
                                            mainActivity.setPicTabData(1, iconItemBean);
                                        } else {
                                            mainActivity.mLt_message.setVisibility(View.VISIBLE);
                                            if (fileTemp != null && isValidLottieJsonFile) {
                                                mainActivity.mTabBarManager.loadLottieAnimation(fileTemp, mainActivity.mLt_message);
                                            } else {
                                                mainActivity.mTabBarManager.loadDefaultLottieAnimation(mainActivity.mLt_message, "lottie/message.json");
                                            }
                                        }
                                        break;
                                    case 3:
                                        if ("1".equals(tabbarIconBean.getList().get(3).getPic_type_show())) {
                                            mainActivity.mLt_shop.setVisibility(View.INVISIBLE);
                                            mainActivity.setPicTabData(3, iconItemBean);
                                        } else {
                                            mainActivity.mLt_shop.setVisibility(View.VISIBLE);
                                            if (fileTemp != null && isValidLottieJsonFile) {
                                                mainActivity.mTabBarManager.loadLottieAnimation(fileTemp, mainActivity.mLt_shop);
                                            } else {
                                                mainActivity.mTabBarManager.loadDefaultLottieAnimation(mainActivity.mLt_shop, "lottie/shop.json");
                                            }
                                        }
                                        break;
                                    case 4:
                                        if ("1".equals(tabbarIconBean.getList().get(4).getPic_type_show())) {
                                            mainActivity.mLt_me.setVisibility(View.INVISIBLE);
                                            mainActivity.setPicTabData(4, iconItemBean);
                                        } else {
                                            mainActivity.mLt_me.setVisibility(View.VISIBLE);
                                            if (fileTemp != null && isValidLottieJsonFile) {
                                                mainActivity.mTabBarManager.loadLottieAnimation(fileTemp, mainActivity.mLt_me);
                                            } else {
                                                mainActivity.mTabBarManager.loadDefaultLottieAnimation(mainActivity.mLt_me, "lottie/me.json");
                                            }
                                        }
                                        break;
                                }
                                // The divider line is hidden only when no item has pic_type_show
                                // "0". The check sits inside the loop and gives the same result on
                                // every pass.
                                if (!"0".equals(tabbarIconBean.getList().get(0).getPic_type_show())
                                        && !"0".equals(tabbarIconBean.getList().get(1).getPic_type_show())
                                        && !"0".equals(tabbarIconBean.getList().get(2).getPic_type_show())
                                        && !"0".equals(tabbarIconBean.getList().get(3).getPic_type_show())
                                        && !"0".equals(tabbarIconBean.getList().get(4).getPic_type_show())) {
                                    // 设置线
                                    mainActivity.mLottie_tab_line.setVisibility(View.INVISIBLE);
                                }
                            }
                            // A cached background image, when one is found, replaces the tab group
                            // background.
                            File fileBgTemp = getValidRandomPicFromCache(MD5Util.MD5(tabbarIconBean.getBackground_pic()));
                            if (fileBgTemp != null) {
                                Bitmap bitmap = BitmapFactory.decodeFile(fileBgTemp.getAbsolutePath());
                                BitmapDrawable dra = new BitmapDrawable(bitmap);
                                mainActivity.rgTabGroup.setBackgroundDrawable(dra);
                            }
                        }
                    } else {
                        // 无有效配置时，走默认逻辑，采用Lottie动画文件实现
                        showLottieTab();
                    }
                } else {
                    // 请求失败时，走默认逻辑，采用Lottie动画文件实现
                    showLottieTab();
                }

            }
        }

        /**
         * 采用默认的Lottie动画显示方式
         */
        public final void showLottieTab() {
            MainActivity mainActivity = mMainActivity.get();
            if (mainActivity != null) {
                mainActivity.isUseLottieTab = true;
                mainActivity.mLl_tab_lottie.setVisibility(View.VISIBLE);
                mainActivity.rl_tab_home.setVisibility(View.GONE);
                mainActivity.mTabBarManager.loadDefaultLottieAnimation();
            }
        }
    }

    /**
     * 判断json文件是否有效
     */
    public static boolean isValidJsonFile(File file) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
            String str = null;
            while ((str = bufferedReader.readLine()) != null) {
                stringBuffer.append(str);
            }
            String json = stringBuffer.toString();
            Gson gson = new Gson();
            gson.fromJson(json, Object.class);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public final void setPicTabData(int position, TabbarIconBean.IconItemBean iconItemBean) {
        Bitmap bitmap;
        File fileTemp;
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Both the default and the active image must be cached and decodable. A missing file or a
        // failed decode returns before setCompoundDrawables, so the button keeps its previous
        // icon.
        fileTemp = getValidRandomPicFromCache(MD5Util.MD5(iconItemBean.getStatic_data().getDefault_pic()));
        if (fileTemp == null) {
            return;
        }
        bitmap = BitmapFactory.decodeFile(fileTemp.getAbsolutePath());
        if (bitmap == null) return;

        BitmapDrawable normal = new BitmapDrawable(bitmap);
        // The negated state makes the default image apply when the button is not checked. The
        // checked image is added second.
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, normal);
        //选中状态下的图片
        fileTemp = getValidRandomPicFromCache(MD5Util.MD5(iconItemBean.getStatic_data().getActive_pic()));
        if (fileTemp == null) return;
        bitmap = BitmapFactory.decodeFile(fileTemp.getAbsolutePath());
        if (bitmap == null) return;
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, drawable);

        // setCompoundDrawables uses the drawable's own bounds rather than its intrinsic size, so
        // the bounds are set here to px14 by px18.
        stateListDrawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.px14), getResources().getDimensionPixelOffset(R.dimen.px18));
        ((RadioButton) rgTabGroup.getChildAt(position)).setCompoundDrawables(null, stateListDrawable, null, null);

        // An empty title keeps the button's existing text and colours.
        if (TextUtils.isEmpty(iconItemBean.getTitle())) {
            return;
        }
        ((RadioButton) rgTabGroup.getChildAt(position)).setText(iconItemBean.getTitle());
        // Colours go through Color.parseColor, which expects forms such as "#RRGGBB". The default
        // colour applies when unchecked and the active colour when checked or focused.
        if (!TextUtils.isEmpty(iconItemBean.getTitle_default_color()) && !TextUtils.isEmpty(iconItemBean.getTitle_active_color())
                && !TextUtils.isEmpty(iconItemBean.getTitle_active_color())) {
            ((RadioButton) rgTabGroup.getChildAt(position)).setTextColor(createColorStateList(Color.parseColor(iconItemBean.getTitle_default_color()), Color.parseColor(iconItemBean.getTitle_active_color()),
                    Color.parseColor(iconItemBean.getTitle_active_color())));
        }
    }

    /**
     * ColorStateList uses the first state set that matches. Unchecked is listed first, then
     * checked, then focused.
     */
    public final ColorStateList createColorStateList(int normal, int pressed, int focused) {
        int[] colors = new int[]{normal, pressed, focused};
        int[][] states = new int[3][];
        states[0] = new int[]{-android.R.attr.state_checked};
        states[1] = new int[]{android.R.attr.state_checked};
        states[2] = new int[]{android.R.attr.state_focused};// 這個狀態可加可不加
        ColorStateList stageList = new ColorStateList(states, colors);
        return stageList;
    }


    /**
     * Returns null for an empty name, for unmounted external storage or for an empty or unreadable
     * directory, and creates the directory when it is missing. Otherwise it scans every file. For
     * example, "abc.json" matches the name "abc", and the last match found wins.
     */
    public static File getValidRandomPicFromCache(String md5FileName) {
        String cacheDir = CacheUtils.sMainTabPath;
        if (TextUtils.isEmpty(md5FileName)) {
            return null;
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File picCache = new File(cacheDir);
            if (!picCache.exists()) {
                picCache.mkdirs();
            }
            File[] files = picCache.listFiles();
            if (files != null && files.length > 0) {
                File file = null;
                for (File f : files) {
                    if (f.exists() && f.isFile()) {
                        String name = f.getName();
                        if (!TextUtils.isEmpty(name)) {
                            int split = name.lastIndexOf(".");
                            if (split != -1)
                                name = name.substring(0, split);
                            if (md5FileName.equals(name)) {
                                file = f;
                            }
                        }
                    }
                }
                return file;
            }
        }
        return null;
    }


    public void goToHomeFragment() {
        // A programmatic switch to home that also scrolls the feed to the top and sets the home
        // tab icon to its top state.
        isClickTab = false;
        rbShouYe.setChecked(true);
        scrollTopOrBottom(false);
        changeHomeTabState(false);
    }

    public void setMineDot(int num) {
        // Any positive unread count shows the dot. Zero or a negative count hides it.
        if (num <= 0) {
            vMessageDot.setVisibility(View.GONE);
        } else {
            vMessageDot.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onLocationFinish(boolean successful) {
    }


    public void hideAd() {
        // Fades out over 500 ms only on the first app entry. Otherwise the container is removed
        // immediately. If the container is already gone, the fade branch does nothing.
        if (isFinishing()) {
            return;
        }
        boolean firstEnter = SPUtils.getFirstEnterApp();
        if (!firstEnter) {
            hideAdDirectly();
        } else {
            if (adContainer != null) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(adContainer, "alpha", 1.0f, 0.0f);
                animator.setDuration(500);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        hideAdDirectly();
                    }
                });
                animator.start();
            }
        }
    }

    public final void hideAdDirectly() {
        if (isFinishing()) {
            return;
        }
        // The container is set to null at the end of this method, so the privacy and permission
        // checks below run at most once per activity.
        if (adContainer == null) {
            return;
        }
        adContainer.setVisibility(View.GONE);
        // Setting adHide lets setBargainDialogShow show popups from this point on.
        adHide = true;
        checkPrivacyPolicy();
        //显示定位权限弹窗
        checkShouldShowPermissionDialog();
        // The ad container is taken out of the hierarchy and its background is dropped. Later
        // hideAd and hideAdDirectly calls then find it null.
        rl_root.removeView(adContainer);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            adContainer.setBackgroundDrawable(null);
        } else {
            adContainer.setBackground(null);
        }
        adContainer = null;
    }

    /**
     * 接收跳转车市的事件，解析关键词参数后跳转
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onGoToMarketEvent(GoToMarketEvent event) {
        if (event != null) {
            SearchForHotKeywordBean searchForHotKeywordBean = null;
            String param = event.getParam();
            // An empty param leaves the bean null, and null is still passed on to the market
            // router.
            if (!TextUtils.isEmpty(param)) {
                searchForHotKeywordBean = U2Gson.getInstance().fromJson(param, SearchForHotKeywordBean.class);
            }

            MarketRouterUtils.goToMarketFromRecommendItem(this, searchForHotKeywordBean);
        }
    }

    /**
     * H5 跳转原生改变顶部状态栏颜色 "jsevent://changeStatusBar?params=dark"---黑色
     * "jsevent://changeStatusBar?params=light"---白色
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void changeStatusBarEvent(ChangeStatusBarEvent event) {
        String params = event.getParams();
        if ("dark".equals(params)) {
            mStatusBarManager.statusBarDarkFont(true);
        } else if ("light".equals(params)) {
            mStatusBarManager.statusBarDarkFont(false);
        }

    }

    /**
     * Pages send this event to move the home tab between its bottom and top states. The handler
     * does not scroll the fragment.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void changeHomeTabState(HomeTabIconEvent event) {
        //H5 控制主页状态
        changeHomeTabState(event.isBottom);
    }

    /**
     * 修改主页状态。true 至底部 false 至顶部
     */
    public void changeHomeTabState(boolean isBottom) {
        // Records the state so that the next home tap in checkedHomeTabAnimation toggles from it.
        // Bottom plays home animation 1 and top plays 2.
        homeTabPreBottomState = isBottom;
        if (isBottom) {
            mTabBarManager.changeHomeAnimation(1);
        } else {
            mTabBarManager.changeHomeAnimation(2);
        }

    }

    /**
     * Shared state, true for the bottom state. scrollTopOrBottom and changeHomeTabState write it,
     * while refreshHomeTab and checkedHomeTabAnimation read it.
     */
    public boolean homeTabPreBottomState = false;

    public final void scrollTopOrBottom(boolean isBottom) {
        // Scrolls currentFragment, so callers only use this while the home tab is current.
        homeTabPreBottomState = isBottom;
        refreshHomeTab();
        if (mHomeMineModule != null) {
            if (homeTabPreBottomState) {
                mHomeMineModule.scrollToBottom(currentFragment);
            } else {
                mHomeMineModule.scrollToTop(currentFragment);
            }
        }
    }

    public void goToSellCarFragment(String source) {
        isClickTab = false;
        rbSellCar.setChecked(true);
        ISellCarModule mSellCarModule = Router.getService(ISellCarModule.class, "SELL_CAR_MODULE_KEY");
        // Passes the source to the sell car fragment after the tab switch has been requested.
        BaseU2Fragment sellCarFragment = fragmentMap.get(R.id.rb_home_tab_sellcar);
        if (mSellCarModule != null) {
            mSellCarModule.setOriginal(sellCarFragment, source);
        }

    }

    /**
     * 刷新主页tab图标或者背景
     */
    public final void refreshHomeTab() {
        // Only the home tab uses the custom home container. When it is current, the home radio
        // button is made invisible and the container or the Lottie tab draws the home tab. Any
        // other tab restores the radio button and hides the container.
        if ("HomeFragment".equals(currentFragmentName)) {// 主页
            Drawable bgDrawable = homeBgDrawable;
            if (bgDrawable == null) {
                bgDrawable = ContextCompat.getDrawable(this, R.drawable.tabbar_main_bg_default);
            }
            rl_tab_home.setBackground(bgDrawable);
            if (!isUseLottieTab) {
                rl_tab_home.setVisibility(View.VISIBLE);
            } else {
                rl_tab_home.setVisibility(View.GONE);
            }
            rbShouYe.setVisibility(View.INVISIBLE);
            //判断首页状态，滑动全部显示。
            if (homeTabPreBottomState) {
                Drawable rocketDrawable = homeRocketDrawable;
                if (rocketDrawable == null) {
                    rocketDrawable = ContextCompat.getDrawable(this, R.drawable.ic_price_default);
                }
                iv_tab_home_up.setImageDrawable(rocketDrawable);
                int[] location1 = new int[2];
                iv_tab_home_default.getLocationOnScreen(location1);
                int shouye1 = location1[1];
                int[] location2 = new int[2];
                rgTabGroup.getLocationOnScreen(location2);
                int shouye2 = location2[1];
                int[] location3 = new int[2];
                iv_tab_home_up.getLocationOnScreen(location3);
                // For example, with the tab group top at y 1800 and the icon at 1810, the icon
                // moves up px20 and the rocket moves to offset 0 over 100 ms.
                if (shouye1 > shouye2) {
                    ObjectAnimator translateAnimator1 = ObjectAnimator.ofFloat(iv_tab_home_default, "translationY",
                            new float[]{
                                    -getResources().getDimensionPixelOffset(R.dimen.px20)});
                    translateAnimator1.setDuration(100);
                    translateAnimator1.setInterpolator(new DecelerateInterpolator());
                    translateAnimator1.start();

                    ObjectAnimator translateAnimator2 = ObjectAnimator.ofFloat(iv_tab_home_up, "translationY",
                            new float[]{0});
                    translateAnimator2.setDuration(100);
                    translateAnimator2.setInterpolator(new DecelerateInterpolator());
                    translateAnimator2.start();
                }
            } else {
                // The top state restores the home icon. The cached checked image is used when
                // available, and an empty homeText is given a built-in default title. Otherwise
                // the bundled active icon is used.
                if (homeCheckedDrawable != null) {
                    iv_tab_home_default.setImageDrawable(homeCheckedDrawable);
                    if (TextUtils.isEmpty(homeText)) {
                        homeText = "首页";
                    }
                } else {
                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_home_active);
                    iv_tab_home_default.setImageDrawable(drawable);
                }
                int[] location1 = new int[2];
                iv_tab_home_default.getLocationOnScreen(location1);
                int shouye1 = location1[1];
                int[] location2 = new int[2];
                rgTabGroup.getLocationOnScreen(location2);
                int shouye2 = location2[1];
                int[] location3 = new int[2];
                iv_tab_home_up.getLocationOnScreen(location3);
                // Reverses the bottom-state move only when the icon is above the tab group top.
                // The icon returns to 0 and the rocket goes back down px20.
                if (shouye2 > shouye1) {
                    ObjectAnimator translateAnimator1 = ObjectAnimator.ofFloat(iv_tab_home_default, "translationY",
                            new float[]{
                                    0});
                    translateAnimator1.setDuration(100);
                    translateAnimator1.setInterpolator(new DecelerateInterpolator());
                    translateAnimator1.start();

                    ObjectAnimator translateAnimator2 = ObjectAnimator.ofFloat(iv_tab_home_up, "translationY",
                            new float[]{
                                    getResources().getDimensionPixelOffset(R.dimen.px20)});
                    translateAnimator2.setDuration(100);
                    translateAnimator2.setInterpolator(new DecelerateInterpolator());
                    translateAnimator2.start();
                }
            }
        } else {// 其他
            rbShouYe.setVisibility(View.VISIBLE);
            rl_tab_home.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each flag is checked on its own, so one intent can cause several actions. isClickTab is
        // cleared before each setChecked so that no click event is sent.
        if (intent.getBooleanExtra("to_sellcar", false)) {
            isClickTab = false;
            rbSellCar.setChecked(true);
        }
        if (intent.getBooleanExtra("push_to_main", false)) {
            isClickTab = false;
            rbShouYe.setChecked(true);
            scrollTopOrBottom(false);
            changeHomeTabState(false);
        }
        // After logoff, home is checked and the same animation as a second home tap runs.
        if (intent.getBooleanExtra("logoff_to_main", false)) {
            isClickTab = false;
            rbShouYe.setChecked(true);
            checkedHomeTabAnimation();
        }
        if (intent.getBooleanExtra("site_to_main", false)) {
            CityView cityView = intent.getParcelableExtra("city_view");
            boolean isCityChanged = false;
            CityView dycarChooseCity = CityInfoProvider.getCityView(Utils.getApp().getApplicationContext());
            if (dycarChooseCity != null) {
                String districtid = dycarChooseCity.getDistrictid() == null ? "" : dycarChooseCity.getDistrictid();
                // The stored city is replaced when either the city id or the district differs, and
                // a null stored district counts as "". isCityChanged is true only when the city id
                // differs. For example, a change of district alone saves the city but reports
                // false.
                if (!(dycarChooseCity.getCityid().equals(cityView.getCityid()) && districtid.equals(cityView.getDistrictid()))) {
                    isCityChanged = !dycarChooseCity.getCityid().equals(cityView.getCityid());
                    SPUtils.saveChoosedCity(getThis(), cityView);
                    //更改城市之后，发出通知刷新首页的城市选择
                    if (mHomeMineModule != null) {
                        mHomeMineModule.changeCity(currentFragment, cityView);
                    }
                    //更改通知 判断是否是初次更改城市
                    SPUtils.setFirstTimeChangeCity(getThis());
                }
            }

            Intent data = new Intent();
            data.putExtra("isCityChanged", isCityChanged);
            //更改城市
            onActivityResult(0, RESULT_OK, data);
        }
        if (intent != null && intent.hasExtra("origin")) {
            getDataFromIntent(intent);
        }
        // Replaces the stored intent, so getIntent returns this one from now on.
        setIntent(intent);
    }


    @Override
    public void onDestroy() {
        // The receiver and EventBus are unregistered before super.onDestroy so that no event
        // reaches a destroyed activity. The IM client is stopped and both of its listeners are
        // removed.
        if (mReceiverTag) {
            mReceiverTag = false;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.saveWelcomeMessageReceiver);
        }
        EventBusUtils.unregister(this);
        super.onDestroy();
        IEaseNotify easeNotify = Router.getService(IEaseNotify.class, "ease_notify");
        if (easeNotify != null) {
            easeNotify.stopEmClient(getThis());
            easeNotify.removeListener(getThis(), this);
            easeNotify.removeMessageReceiverListener(getThis(), this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes from gotoChooseCityActivity and from onNewIntent. Code 1 comes from
        // the search page.
        if (requestCode == 100) {
            hideAdDirectly();
            return;
        } else if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                if (!checkUserSelectCity()) {
                    exit();
                }
                CityView city = CityInfoProvider.getCityView(getThis());
                if (mHomeMineModule != null) {
                    mHomeMineModule.changeCity(currentFragment, city);
                }
                boolean isChanged = false;
                // An intent with isCityChanged false returns here and skips forwarding to the
                // fragment. A null intent skips only the refresh block.
                if (data != null) {
                    isChanged = data.getBooleanExtra("isCityChanged", false);
                    if (!isChanged) {
                        return;
                    }
                }
                // A real city change reloads the cart stores, re-requests the discovery list and
                // refreshes the bargain entrance.
                if (isChanged) {
                    // 车市城市切换
                    if (mHomeMineModule != null) {
                        mHomeMineModule.checkCity(currentFragment);
                    }
                    ShoppingCartManager.getInstance().loadShoppingCartStores();
                    //主页city 重新请求接口
                    changeHomeCityRefresh();
                    refreshBargainEntrance();
                }
            }
        } else if (requestCode == 1) { // 从搜索页返回
            // Only result codes 6 and 7 carry a search param bean, which is handed to the home
            // module.
            if (resultCode == 6 || resultCode == 7) {
                SearchParamBean searchParamBean = data.getParcelableExtra("key_search_param_bean");
                if (mHomeMineModule != null) {
                    mHomeMineModule.changeSearchContent(currentFragment, searchParamBean);
                }
            }
        }

        // The result is forwarded to the current fragment only when it exists and is added.
        // Otherwise the state is reported as an error.
        if (currentFragment == null) {
            MobclickAgent.reportError(getThis(), "currentFragment=null");
        } else if (!currentFragment.isAdded()) {
            MobclickAgent.reportError(getThis(), "currentFragment=" + currentFragment + "--" + "currentFragment.isAdded()=" + currentFragment.isAdded());
        } else {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onClearKeywordEvent(ClearKeywordEvent event) {
        //取消或清空搜索联想词
        if (mHomeMineModule != null) {
            // Passing null clears the home search content.
            mHomeMineModule.changeSearchContent(currentFragment, null);
        }
    }

    public final void refreshBargainEntrance() {
        boolean privacy_is_show = false;
        PrivacyPolicyOnlineconfig config = PrivacyPolicyUtils.getPrivacyPolicyOnlineConfig();
        // Uses the same privacy-pending rule as checkBargainDialog. Because hasCheckBargainDialog
        // is already set, this refresh rechecks the clipboard and list popup data but does not
        // request the full bargain popup again.
        if (config != null && config.isIs_show() && !PrivacyPolicyUtils.isPrivacyPolicyIsNotify())
            privacy_is_show = true;
        if (presenter != null && !privacy_is_show) {
            checkPayPasswordDialog();
            presenter.getBargainListEntrance();
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The push permission prompt can consume the back press before the exit logic runs.
            if (PushMessageUtils.checkPushMessagePermissionOnBack(getSupportFragmentManager())) {
                return true;
            }
            // Back presses count as a double press within 2000 ms. For example, a press at 10,000
            // ms shows the toast and stores the time, and a press at 11,500 ms exits because 1,500
            // is not above 2000.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                XinToast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears session state before finishing: the stored sell car city, location updates, search
     * keyword and sort text, and origin and session id. It also reports the exit event.
     */
    public void exit() {
        //清除上次记录的城市信息
        MMKV.defaultMMKV().removeValueForKey("SELLCAR_CITYVIEW");
        //停止定位
        LocationAmap.getInstance().stopLocation();
        CarMarketConstant.SS_WORD_SERACH = "";
        CarMarketConstant.SS_SORT_TXT = "智能排序";
        OriginUtils.get().setOrigin(null);
        OriginUtils.get().setSessionid(null);
        //上报应用退出事件
        SSEventUtils.sendLifeCycleEvent(EventEntity.LifeCycleEvent.APP_EXIT);

        finish();
    }

    @Override
    public String getPageName() {
        // Delegates to the fragment on screen, so it relies on changeFragment having set one.
        return currentFragment.getPageName();
    }

    @Override
    public String getPid() {
        // The result depends only on currentFragmentName. Names without a branch, such as the
        // discovery tab's, return an empty string.
        if ("HomeFragment".equals(currentFragmentName)) {
            return "u2_1";
        }
        if ("MarketFragment".equals(currentFragmentName)) {
            IU2MarketModule marketModule = Router.getService(IU2MarketModule.class, "marketModuleKey");
            if (marketModule != null) {
                marketModule.getPid(currentFragment);
            }
            return "";
        }
        if ("SellCarFragment".equals(currentFragmentName)) {
            return "u2_5";
        }
        if ("BibleFragment".equals(currentFragmentName)) {
            return "u2_6";
        }
        if ("UserFragmentNew".equals(currentFragmentName)) {
            return "u2_7";
        }
        return "";
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // 屏蔽菜单键
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public final void bindMVP() {
        // presenter 在构造时通过 setPresenter 回传
        new MainPresenter(this, this);
        presenter.start();
    }


    @Override
    public void changeHomeCityRefresh() {
        // When the city changes, the discovery tab's see-car list is requested again before the
        // user opens that tab.
        fristChangeCityRefresh();// 底部种草
    }

    public void fristChangeCityRefresh() {
        IU2MarketModule marketModule = Router.getService(IU2MarketModule.class, "marketModuleKey");
        if (marketModule != null) {
            marketModule.preRequestSeeCarList(focusConsultingFragment);
        }
    }

    public void toChooseCity() {
        // The picker opens only when no acceptable city is stored and it is not already the top
        // activity. The splash ad is hidden as well, and the picker result returns with request
        // code 0.
        if (!checkUserSelectCity()) {
            ICommonBusinessModule serverBusiness = Router.getService(ICommonBusinessModule.class, "/singleton");
            if (serverBusiness != null && !serverBusiness.isCommonBuyCarCityChooseActivity(ActivityManagerHelper.getInstance().getTopActivity())) {
                gotoChooseCityActivity(true);
                hideAd();
            }
        }
    }

    @Override
    public void onGetBargain(BargainBoothesBean bargain) {
        // Stores the popup data so it can be shown again on later home selections.
        bargainBoothes = bargain;
        setBargainDialogShow(bargainBoothes);
    }

    @Override
    public void onGetListBargain(BargainBoothesBean bargain) {
        if (bargain != null && bargain.list_popup != null) {
            // Popup data shown on the list page is passed to PromotionPopupManager for later use.
            PromotionPopupManager.saveListPopData(bargain.list_popup);
        }
    }

    public final boolean checkUserSelectCity() {
        // A city is acceptable only when one is stored, its city id is not "1" and its search city
        // id is empty or contains no comma. For example, search_cityid "12,34" fails, which sends
        // the user to the picker.
        return CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()) != null && !"1".equals(CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getCityid())
                && (TextUtils.isEmpty(CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getSearch_cityid()) ||
                !CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getSearch_cityid().contains(","));
    }

    @Override
    public void setPresenter(MainContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public final void setBargainDialogShow(BargainBoothesBean bargains) {
        // A popup without an image, or one arriving before the ad is hidden, is ignored.
        if (bargains == null || bargains.popup == null || TextUtils.isEmpty(bargains.popup.img_url)) {
            return;
        }
        if (!adHide) {
            return;
        }
        // The popup appears only on the home tab. Switching to another tab dismisses any popup
        // that is showing.
        if (!TextUtils.isEmpty(currentFragmentName) && "HomeFragment".equals(currentFragmentName)) {
            showBargainDialog(bargains.popup);
        } else {
            if (bargainDialog != null && bargainDialog.isShowing()) {
                bargainDialog.dismiss();
            }
        }
    }

    public final void showBargainDialog(final BargainBoothesBean.PopupBean bargainPop) {
        if (bargainPop == null || TextUtils.isEmpty(bargainPop.img_url)) {
            return;
        }
        final FragmentActivity activity = getThis();
        if (getThis() == null || getThis().isFinishing()) {
            return;
        }
        // The dialog is created once, but its content view is rebuilt on every call from this
        // popup's data.
        if (bargainDialog == null) {
            bargainDialog = new BaseDialog(activity, R.style.Theme_Dialog_NO_DIM);
        }
        View dialog_image = LayoutInflater.from(activity).inflate(R.layout.dialog_bargain_fullscreen, null);
        final ImageView iv_worldcup = (ImageView) dialog_image.findViewById(R.id.iv_worldcup);
        ImageView iv_close = (ImageView) dialog_image.findViewById(R.id.iv_close);
        RelativeLayout rl_content = (RelativeLayout) dialog_image.findViewById(R.id.rl_content);
        final int width = ScreenUtils.getScreenWidth(activity);
        final int height = ScreenUtils.getScreenHeight(activity);
        // A tap on the image opens jump_url when there is one and always dismisses. A tap on the
        // close button or the background sends the close event and dismisses.
        iv_worldcup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bargainPop.jump_url)) {
                    if (!TextUtils.isEmpty(bargainPop.name) && !TextUtils.isEmpty(bargainPop.id)) {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "activity_go_home#icon=" + bargainPop.name + "/adid=" + bargainPop.id, getPid());
                    }
                    WebviewJumpHelper.gotoWebView(activity, URLUtils.contactFromApp(bargainPop.jump_url), "");
                }
                bargainDialog.dismiss();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bargainPop.name) && !TextUtils.isEmpty(bargainPop.id)) {
                    SSEventUtils.sendGetOnEventUxinUrl("c", "activity_close_home#icon=" + bargainPop.name + "/adid=" + bargainPop.id, getPid());
                }
                bargainDialog.dismiss();
            }
        });

        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bargainPop.name) && !TextUtils.isEmpty(bargainPop.id)) {
                    SSEventUtils.sendGetOnEventUxinUrl("c", "activity_close_home#icon=" + bargainPop.name + "/adid=" + bargainPop.id, getPid());
                }
                bargainDialog.dismiss();
            }
        });

        // The content fills the whole screen, and the image height is set once the image loads.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        rl_content.setLayoutParams(params);
        bargainDialog.setContentView(dialog_image, params);
        bargainDialog.setCanceledOnTouchOutside(true);
        //弹框，展示图片原始大小/屏幕宽度/ 比例缩放，实现全屏，支持GIF展示
        XImageLoader.getInstance.with(getThis()).load(bargainPop.img_url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource) {
                // Scales the image to the screen width and keeps its aspect ratio, using integer
                // division. For example, 750x1000 on a 1080-pixel screen gives 1440.
                int destH = width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                LinearLayout.LayoutParams paramsOfIvResource = new LinearLayout.LayoutParams(width, destH);
                iv_worldcup.setLayoutParams(paramsOfIvResource);
                iv_worldcup.setImageDrawable(resource);
                // The dialog is shown only when the activity is alive, the dialog is not already
                // showing and PromotionPopupManager's frequency check allows it. Each show is
                // recorded for that check.
                if (!isFinishing() && bargainDialog != null && !bargainDialog.isShowing()) {
                    //进行弹窗的频控
                    boolean isShow = PromotionPopupManager.shouldShowPop(bargainPop);
                    if (isShow) {
                        bargainDialog.show();
                        //如果加载的是gif图，弹窗加载gif；
                        if (resource instanceof GifDrawable) {
                            ((GifDrawable) resource).start();
                        }
                        //记录当前广告的弹窗次数
                        PromotionPopupManager.addPopShowRecord(bargainPop.id);
                        // 给浮窗广告位曝光埋点
                        if (!TextUtils.isEmpty(bargainPop.name) && !TextUtils.isEmpty(bargainPop.id)) {
                            SSEventUtils.sendGetOnEventUxinUrl("e", "", "activity_home_expo#icon=" + bargainPop.name + "/adid=" + bargainPop.id, "", getPid());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void updateShopNumber() {
        //立即购买成功，更新车库申请单数量
        presenter.requestReserveNum();
    }

    public final void gotoChooseCityActivity(boolean auto_select_location_city) {
        String url = XRouterConstant.getUri("chooseCity", "/chooseCity");
        // Assumes getThis() returns this activity, which the override at the end of the class
        // guarantees.
        MainActivity context = (MainActivity) getThis();
        DefaultUriRequest request = new DefaultUriRequest(context, url);
        request.putExtra("origin", "MAIN_FRAGMENT");
        request.putExtra("auto_select_location_city", auto_select_location_city);
        // Request code 0 sends the picker result to the city branch of onActivityResult.
        request.activityRequestCode(0);
        request.overridePendingTransition(R.anim.right_in, R.anim.immovable);
        request.start();
    }

    @Override
    public void receiverMessage(int unReadSize, String lastMessage, String conversationID) {
        // IM notices appear as a snackbar only while the home fragment is the current fragment.
        if (currentFragment == homeFragment) {
            SnackbarUtil.imMessageNotify(this, unReadSize, lastMessage, conversationID, rl_root);
        }
    }

    @Override
    public void showLocation(CityView cityView) {

    }

    @Override
    public void refreshUI() {

    }

    /**
     * 根据定位信息判断显示 GPS 或者 本地定位 设置弹窗
     */
    public final void checkShouldShowPermissionDialog() {
        //1、控制弹窗频率，7天内是否有弹过定位权限弹窗
        Calendar calendar = Calendar.getInstance();
        String lastTime = MMKV.defaultMMKV().getString("last_show_location_dialog", null);
        Calendar sevenDate = CalendarUtils.StringToCalendar(lastTime);
        // 是否在7天内弹过
        boolean isSevenDaysAgo = false;
        // When no time is stored, the check is treated as overdue and permissions are requested.
        if (sevenDate != null) {
            int yearNow = calendar.get(Calendar.YEAR);
            int monthNow = calendar.get(Calendar.MONTH);
            int dayNow = calendar.get(Calendar.DAY_OF_MONTH);

            int yearOld = sevenDate.get(Calendar.YEAR);
            int monthOld = sevenDate.get(Calendar.MONTH);
            int dayOld = sevenDate.get(Calendar.DAY_OF_MONTH);
            // Within one year, the gap is the difference in day of year. Across years, only a
            // December-to-January pair in consecutive years can fall inside the window. For
            // example, Dec 28 to Jan 2 gives 2+31-28=5, which is under 7, so the dialog is
            // skipped.
            if (yearNow == yearOld) {
                isSevenDaysAgo = calendar.get(Calendar.DAY_OF_YEAR) - sevenDate.get(Calendar.DAY_OF_YEAR) < 7;
            } else {
                isSevenDaysAgo = ((yearNow - yearOld) == 1) && (monthNow == 0 && monthOld == 11)
                        && (dayNow + 31 - dayOld) < 7;
            }
        }
        //2、7天内没弹过弹窗时请求定位权限
        if (!isSevenDaysAgo) {

            requestPermissions();

        }

    }

    public final void requestPermissions() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With GPS on, the dialog appears only if the location permissions are missing, and it
        // points to app settings (type 2). With GPS off, it always points to GPS settings (type
        // 1).
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (!EasyPermissions.hasPermissions(this, permissions)) {
                showPermissionDialog("为了您更好的购车体验，请允许我们使用您的位置信息", 2);
            }
        } else {
            showPermissionDialog("为了您更好的购车体验，请允许我们使用您的位置信息", 1);
        }
    }

    public final void showPermissionDialog(String title, final int type) {
        // The views and listeners are built only on the first call, and later calls just show the
        // same dialog again.
        if (mPermissionDialog == null) {
            mPermissionDialog = new BaseDialog(this, R.style.Theme_Dialog);
            View contentView = LayoutInflater.from(getThis()).inflate(R.layout.dialog_location_permission, null);
            TextView tvTitle = contentView.findViewById(R.id.title_content);
            TextView tvContent = contentView.findViewById(R.id.secondary_content);
            TextView tvAllow = contentView.findViewById(R.id.allow_textView);
            TextView tvNotAllow = contentView.findViewById(R.id.not_allow_textView);

            tvAllow.setText("允许");
            tvNotAllow.setText("不允许");
            if (tvTitle != null && !TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            tvContent.setText("去\"应用程序信息-权限管理\"中开启");
            tvAllow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPermissionDialog.dismiss();
                    switch (type) {
                        case 1:
                            //打开gps 设置
                            startGpsSettings();
                            break;
                        case 2:
                            //调取应用权限
                            startAppSettings();
                            break;
                        default:
                    }
                }
            });

            tvNotAllow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPermissionDialog.dismiss();
                }
            });
            mPermissionDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mPermissionDialog.show();
        // Every show stores the current time, which checkShouldShowPermissionDialog reads for its
        // seven-day window.
        String currentTime = CalendarUtils.CalendarToString(Calendar.getInstance());
        MMKV.defaultMMKV().putString("last_show_location_dialog", currentTime);
    }

    /**
     * 跳转app设置界面
     */
    public final void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI opens this app's own details page in system settings.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * 跳到 手机 gps 设置
     */
    public final void startGpsSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

    /**
     * 消息通知开关事件上传
     */
    public final void evInformStart(){
        // Reports whether notifications are enabled as an event parameter under the "inform_start"
        // key.
        int informStart = NotificationUtil.isNotificationOpen(getThis());
        String parameter = SSEventParameterUtils.initialization().builderEventParameter("inform_start","operation",informStart+"");
        SSEventUtils.sendGetOnEventUxinUrl("c", parameter, "");
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
