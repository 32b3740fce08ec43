/*
 * Launch screen that holds app start until three runtime permissions are granted, then works out
 * how the app was opened and sends the user to the main screen or to a target page. onCreate
 * decides whether a splash-ad resource must be awaited. onResume drives the permission dialogs,
 * and the first success runs SDK setup and then initSplash. initSplash reads the intent,
 * prefetches tab-bar icons, and either shows the guide pager (fresh install or update) or posts
 * dealWithAction. dealWithAction picks a start type, records the origin, fires startup events and
 * jumps. toMainActivity meets the ad callbacks through three shared flags, so whichever side
 * finishes last performs the single jump.
 */
package com.solrino.mainmodule.ui.activity.splash;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ab.ads.abadinterface.ABAdFactory;
import com.ab.ads.abadinterface.ABAdSdk;
import com.ab.ads.abadinterface.ABSplashAd;
import com.ab.ads.abadinterface.listener.ABSplashAdListener;
import com.ab.ads.abadinterface.listener.adlistener.ABSplashResoureListener;
import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.tencent.mmkv.MMKV;
import com.solrino.mainmodule.R;
import com.solrino.mainmodule.init.AppInitManager;
import com.solrino.mainmodule.init.SequentialCallback;
import com.solrino.mainmodule.ui.activity.main.MainActivity;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.OriginBean;
import com.selvovel.commonmodules.bean.PrivacyPolicyOnlineconfig;
import com.selvovel.commonmodules.bean.resp.home_tab_icon.TabbarIconBean;
import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.DownloadCallback;
import com.selvovel.commonmodules.http.HttpCacheUtils;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.initutils.EPlatformPushDispatcher;
import com.selvovel.commonmodules.initutils.SplashPushMessageDispatcher;
import com.selvovel.commonmodules.initutils.UploadRegInfoHelper;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.CacheUtils;
import com.selvovel.commonmodules.utils.DeepLinkChannelUtils;
import com.selvovel.commonmodules.utils.MD5Util;
import com.selvovel.commonmodules.utils.OriginUtils;
import com.selvovel.commonmodules.utils.PrivacyPolicyUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.StringUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commonmodules.view.adbridge.XinAdBridgeHelper;
import com.selvovel.commonmodules.view.permission.RequestEnterPermissionDialog;
import com.selvovel.commonmodules.view.statusbar.StatusBarManager;
import com.selvovel.commonmodules.webview.view.X5ProgressWebView;
import com.selvovel.fingerprint.FingerPrintManager;
import com.selvovel.modules.dependence.bean.BubbleBean;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.dependence.bean.SearchParamBean;
import com.selvovel.modules.dependence.bean.URLCacheBean;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.selvovel.support.coreutils.system.PermissionUtils;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouterConstant;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 描述:启动页
 */

public class SplashActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, SequentialCallback {

    /**
     * Created in onCreate and used again in onStart to clear the status-bar height.
     */
    public StatusBarManager mStatusBarManager;

    /**
     * Both are overwritten in getData by getStringExtra, which yields null when the extra is
     * absent, so the empty defaults do not survive.
     */
    public String pushId = "";
    public String origin = "";

    public boolean isFromPush;
    /**
     * Stays null unless the intent carries a non-empty data string; the scheme and deep-link
     * branches of dealWithAction dereference it.
     */
    public Uri mUri;
    public EnterPermissionDeniedDialog enterPermissionDeniedDialog;
    public RequestEnterPermissionDialog requestEnterPermissionDialog;
    /**
     * Run-once guard: onResume and requestPermissions can both reach onPermissionsSuccess many
     * times, but SDK setup and initSplash must run only once per instance.
     */
    public boolean hasOnPermissionsSuccess;
    public String mAction;
    /**
     * Read from the intent in getData and checked first in dealWithAction, before any start-type
     * classification.
     */
    public String ePlatformPushUrl;

    /**
     * Holds one of the start-type constants below; set only in dealWithAction and read by its
     * switch.
     */
    public int mStartType;

    public FrameLayout fl_splash;

    /**
     * Must all be granted before startup continues. onCreate, showNecessaryPermissionDialog and
     * requestPermissions check this same set, while getDeniedPermissions checks each of the three
     * on its own.
     */
    public static final String[] permissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    private static final int CODE_SPLASH_PERMISSIONS = 1;

    /**
     * COMMON_START_UP_WAY has no case of its own; the default branch of the dealWithAction switch
     * handles it.
     */
    private static final int COMMON_START_UP_WAY = 101;
    private static final int SPLASH_TYPE_FROM_SCHEME = 102;
    private static final int SPLASH_TYPE_FROM_DPLINK = 103;
    private static final int SPLASH_TYPE_FROM_PUSH = 104;
    private static final int SPLASH_TYPE_FROM_CALENDAR = 105;
    private static final int SPLASH_TYPE_FROM_MINI_PROGRAM = 106;

    /**
     * 广告资源是否预下载完毕
     */
    public boolean mABSplashResourceReady = false;
    /**
     * 闪屏页面是否完成，可以跳转主页面
     */
    public boolean mToMainActivityReady = false;
    /**
     * 是否已跳转到主页面
     */
    public boolean mToMainActivityDone = false;

    /**
     * True when the stored guide version is missing or lower than the installed version code; it
     * selects the guide pager and the guide-completion bookkeeping in toMainActivity.
     */
    public boolean mAppNewInstallOrUpdate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher MAIN intent arriving while this is not the task root means the app already
        // has a task, so this extra splash closes itself instead of restarting the flow on top of
        // it.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN
                        .equals(action)) {
                    finish();
                    return;
                }
            }
        }

        // All three rendezvous flags start false for each new instance before the ad path may
        // change them.
        mABSplashResourceReady = false;
        mToMainActivityReady = false;
        mToMainActivityDone = false;

        // -1 is the default for a missing key, so a first install counts as new. For example,
        // saved 41 and current 42 gives 41 < 42, so mAppNewInstallOrUpdate becomes true; saved 42
        // and current 42 leaves it false.
        int appSavedVersionCode = MMKV.defaultMMKV().decodeInt("saved_version_code_for_guide", -1);
        int currentVersionCode = ApkUtils.getVersionCode(Utils.getApp().getApplicationContext());
        if (appSavedVersionCode == -1 || appSavedVersionCode < currentVersionCode) {
            //新版首装(版本号为 -1)或新版有更新
            mAppNewInstallOrUpdate = true;
        }

        // An ad is only loaded when permissions are already held and this is not a fresh install
        // or update. In every other case the resource is marked ready at once, so toMainActivity
        // never waits on an ad.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            if (mAppNewInstallOrUpdate) {
                mABSplashResourceReady = true;
            } else {
                initAdSplashListener();
            }
        } else {
            mABSplashResourceReady = true;
        }

        // The safe top inset is read from the status-bar manager and saved before the layout is
        // inflated.
        mStatusBarManager = new StatusBarManager(this);
        mStatusBarManager.setStatusBarTint();
        SPUtils.saveSafeInsetTop(mStatusBarManager.getSafeInsetTop());
        setContentView(R.layout.activity_splash);

        fl_splash = findViewById(R.id.fl_splash);
        // Runs before the permission dialogs are built so the reflective tweak is applied early in
        // the launch.
        closeAndroidPDialog();
        // The dialogs must exist before onResume calls showNecessaryPermissionDialog, which checks
        // them for null.
        initNecessaryPermissionDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume, so returning from system settings with the permissions now
        // granted continues into onPermissionsSuccess.
        showNecessaryPermissionDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dialogs are dismissed when the screen stops, so the isShowing checks in onResume and
        // onPermissionsDenied see them closed and can show them again.
        if (requestEnterPermissionDialog != null && requestEnterPermissionDialog.isShowing()) {
            requestEnterPermissionDialog.dismiss();
        }
        if (enterPermissionDeniedDialog != null && enterPermissionDeniedDialog.isShowing()) {
            enterPermissionDeniedDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sent on every destroy, including the early finish in onCreate.
        Intent intent = new Intent("com.solrino.usedcar.multidex.receiver");
        sendBroadcast(intent);
    }

    public final void initNecessaryPermissionDialog() {
        // Tapping request starts the system request and records that the explanation dialog was
        // shown. From then on showNecessaryPermissionDialog skips it and requests directly.
        requestEnterPermissionDialog = new RequestEnterPermissionDialog(this, new RequestEnterPermissionDialog.OnClickListener() {
            @Override
            public void onRequest() {
                requestPermissions();
                SPUtils.saveLastShowEnterPermissionDialog(true);
            }
        });

        // Refusing closes the splash and so ends the launch.
        enterPermissionDeniedDialog = new EnterPermissionDeniedDialog(this, new EnterPermissionDeniedDialog.OnClickListener() {
            @Override
            public void onSetting() {

            }

            @Override
            public void onRefuse() {
                finish();
            }
        });
    }

    /**
     * There are three outcomes. Granted permissions continue startup. Once the explanation dialog
     * has been seen, the system request is sent again unless the denied dialog is already up.
     * Otherwise the explanation dialog is shown first.
     */
    public final void showNecessaryPermissionDialog() {
        if (PermissionUtils.isGranted(permissions)) {
            onPermissionsSuccess();
        } else {
            if (SPUtils.getLastShowEnterPermissionDialog()) {
                if (enterPermissionDeniedDialog != null && !enterPermissionDeniedDialog.isShowing()) {
                    requestPermissions();
                }
            } else {
                if (requestEnterPermissionDialog != null && !requestEnterPermissionDialog.isShowing()) {
                    requestEnterPermissionDialog.show();
                }
            }
        }
    }

    /**
     * Either continues at once when everything is held or asks for all three under
     * CODE_SPLASH_PERMISSIONS with an empty rationale.
     */
    @AfterPermissionGranted(CODE_SPLASH_PERMISSIONS)
    public final void requestPermissions() {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            onPermissionsSuccess();
        } else {
            EasyPermissions.requestPermissions(this, "", CODE_SPLASH_PERMISSIONS, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which reports back through onPermissionsGranted and
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * A permanent denial of any requested permission opens the denied dialog, which lists the
     * missing permission names. An ordinary denial closes the splash.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == CODE_SPLASH_PERMISSIONS) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                if (enterPermissionDeniedDialog != null && !enterPermissionDeniedDialog.isShowing()) {
                    enterPermissionDeniedDialog.setPermissionText(getDeniedPermissions()).show();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Continues startup after permissions are held. The flag makes repeated calls from onResume or
     * requestPermissions no-ops.
     */
    public final void onPermissionsSuccess() {
        if (hasOnPermissionsSuccess == true) {
            return;
        }
        hasOnPermissionsSuccess = true;
        // The ad bridge and event SDK start here only if AppInitManager has not already marked
        // them initialised; the delayed SDKs always start before the splash flow.
        if (!AppInitManager.getInstance().neadPermissionsSDKADHasInit)
            XinAdBridgeHelper.init(Utils.getApp());
        if (!AppInitManager.getInstance().neadPermissionsSDKEventHasInit)
            AppInitManager.initEvent(Utils.getApp());
        AppInitManager.getInstance().initDelaySdk();
        initSplash();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the status-bar height each time the activity becomes visible.
        mStatusBarManager.setStatusBarNoHeight();
    }

    /**
     * description: 启动页先等数据加载
     */
    public final void initSplash() {
        // getData must run first because dealWithAction reads the fields it fills. loadTabbar is
        // asynchronous and independent. On a fresh install or update, dealWithAction waits for the
        // guide's enter button; otherwise it is posted to the view queue so it runs after the
        // current frame work.
        getData();
        loadTabbar();
        if (mAppNewInstallOrUpdate) {
            showGuidePager();
        } else {
            fl_splash.post(new Runnable() {
                @Override
                public void run() {
                    dealWithAction();
                }
            });
        }
    }

    public final void getData() {

        // Captures push flags, origin, action, data URI and the push URL from the launching intent
        // into fields.
        isFromPush = getIntent().getBooleanExtra("isFromPush", false);
        pushId = getIntent().getStringExtra("push_id");
        origin = getIntent().getStringExtra("origin");
        mAction = getIntent().getAction();
        String uri = getIntent().getDataString();
        if (!StringUtils.isEmpty(uri)) {
            mUri = Uri.parse(uri);
        }

        ePlatformPushUrl = getIntent().getStringExtra("e_platform_push_url");
    }

    /**
     * 下载底部导航图标并缓存
     */
    public final void loadTabbar() {
        // Fetches the tab-bar config. A parse error aborts quietly and a request failure is
        // ignored. Icons are downloaded only when exactly five tabs are returned. Every downloaded
        // path is added to the cache whitelist, and the raw response is cached under the endpoint
        // URL.
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        HttpSender.sendPost(Global.urlConfig.url_homes_tabbar(), params, new HttpCallback() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, String data) {

                JsonBean<TabbarIconBean> jsonBean = null;
                try {
                    jsonBean = U2Gson.getInstance().fromJson(data, new TypeToken<JsonBean<TabbarIconBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                TabbarIconBean tabbarIconBean = jsonBean.getData();

                if (tabbarIconBean != null) {
                    HttpCacheUtils mHttpCacheUtils = new HttpCacheUtils(Utils.getApp().getApplicationContext());
                    // The whitelist is cleared before any download starts; the download callbacks
                    // refill it later, asynchronously.
                    Global.tabbarcacheWhiteList.clear();
                    final String path = CacheUtils.sMainTabPath;
                    // Any count other than five skips all per-tab downloads, but the overall
                    // background image is still fetched.
                    if (tabbarIconBean.getList() != null && tabbarIconBean.getList().size() == 5) {
                        for (int i = 0; i < tabbarIconBean.getList().size(); i++) {
                            TabbarIconBean.IconItemBean iconItemBean = tabbarIconBean.getList().get(i);
                            if (iconItemBean.getStatic_data() != null) {
                                downloadImage(iconItemBean.getStatic_data().getActive_pic(), path, false);
                                downloadImage(iconItemBean.getStatic_data().getDefault_pic(), path, false);
                                // Only the first tab also downloads its up and background images.
                                if (i == 0 && tabbarIconBean.getList().get(i).getStatic_data() != null) {
                                    downloadImage(iconItemBean.getStatic_data().getUp_pic(), path, false);
                                    downloadImage(iconItemBean.getStatic_data().getBackground_pic(), path, false);
                                }
                            }
                            // Dynamic tab content goes through downloadFile, which saves it under
                            // a hashed .json name.
                            if (iconItemBean.getDynamic_data() != null) {
                                downloadFile(iconItemBean.getDynamic_data().getPic_url(), path);
                            }

                        }
                    }
                    downloadImage(tabbarIconBean.getBackground_pic(), path, false);

                    // The raw JSON body is stored keyed by the tab-bar URL, so later readers of
                    // HttpCacheUtils can reuse it.
                    URLCacheBean urlCacheBean = new URLCacheBean();
                    urlCacheBean.setUrl(Global.urlConfig.url_homes_tabbar().getUrl());
                    urlCacheBean.setResult(data);
                    mHttpCacheUtils.saveOrUpdateCache(urlCacheBean);

                }

            }

            @Override
            public void onFailure(int errorno, Exception ex, String strMsg) {

            }

        });
    }

    /**
     * When the check passes, the dispatcher opens the page for the URL and the splash finishes.
     * When it fails, the check has already routed to the main screen.
     */
    public final void jumpByEPlatformPush(String url) {
        if (checkBeforejumpByEPlatformPush(url)) {
            EPlatformPushDispatcher.jumpToPageByUrl(this, url);
            finish();
        }

    }

    /**
     * The URL's task_id seeds the origin only when none is set yet. Startup reporting always runs.
     * Unconfirmed city or privacy consent sends the user to the main screen and returns false.
     */
    public final boolean checkBeforejumpByEPlatformPush(String url) {
        Map<String, String> params = EPlatformPushDispatcher.getParamsMap(url);
        String task_id = params.get("task_id");
        if (OriginUtils.get().getOrigin() == null) {
            OriginBean originBean = new OriginBean(task_id);
            OriginUtils.get().setOrigin(originBean);
        }
        ssStartUp();
        if (!checkUserSelectCityAndSite()) {
            toMainActivity();
            return false;
        }
        return true;
    }

    /**
     * Routing follows a fixed priority. First comes an explicit push-URL extra, then an intent
     * data URL containing task_id, tmpId and group_id (both go to jumpByEPlatformPush). Only after
     * those does classification into mStartType happen.
     */
    public final void dealWithAction() {
        if (!TextUtils.isEmpty(ePlatformPushUrl) && ePlatformPushUrl.contains("task_id") && ePlatformPushUrl.contains("tmpId") && ePlatformPushUrl.contains("group_id")) {
            jumpByEPlatformPush(ePlatformPushUrl);
            return;
        }

        if (mUri != null) {
            String url = mUri.toString();
            if (!TextUtils.isEmpty(url) && url.contains("task_id") && url.contains("tmpId") && url.contains("group_id"))
            {
                jumpByEPlatformPush(url);
                return;
            }
        }

        // For pushes, a "mini_program" origin wins over the generic push type.
        if (isFromPush) {
            if (!TextUtils.isEmpty(origin) && "mini_program".equals(origin)) {
                mStartType = SPLASH_TYPE_FROM_MINI_PROGRAM;
            } else {
                mStartType = SPLASH_TYPE_FROM_PUSH;
            }
        } else {
            // For non-push intents, the calendar action is tested first, then ACTION_VIEW (deep
            // link when DeepLinkChannelUtils accepts the URI, otherwise scheme), then the
            // "mini_program" origin. Everything else is a normal start.
            if (!TextUtils.isEmpty(mAction) && "android.provider.calendar.action.HANDLE_CUSTOM_EVENT".equals(mAction)) {
                mStartType = SPLASH_TYPE_FROM_CALENDAR;
            } else if (!TextUtils.isEmpty(mAction) && mAction.equals(Intent.ACTION_VIEW)) {
                if (DeepLinkChannelUtils.deepLinkSSevent(mUri)) {
                    mStartType = SPLASH_TYPE_FROM_DPLINK;
                } else {
                    mStartType = SPLASH_TYPE_FROM_SCHEME;
                }
            } else if (!TextUtils.isEmpty(origin) && "mini_program".equals(origin)) {
                mStartType = SPLASH_TYPE_FROM_MINI_PROGRAM;
            } else {
                mStartType = COMMON_START_UP_WAY;
            }

        }

        // Deep-link statics are cleared before routing; only toActivityByScheme sets them again.
        BaseActivity.sChannel = null;
        BaseActivity.sBackUrl = null;
        BaseActivity.sDeeplinkName = null;

        try {
            // Builds one event string of slash-separated key=value pairs after a "finger_print#"
            // prefix, for example
            // "finger_print#type=T/release=10/sdk=29/product=P/manufacturer=M/brand=B/model=X".
            // Any exception is only printed, so routing still continues.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("finger_print")
                    .append("#type=")
                    .append(FingerPrintManager.getInstance(this).getFingerPrintType())
                    .append("/")
                    .append("release=")
                    .append(Build.VERSION.RELEASE)
                    .append("/")
                    .append("sdk=")
                    .append(Build.VERSION.SDK_INT)
                    .append("/")
                    .append("product=")
                    .append(Build.PRODUCT)
                    .append("/")
                    .append("manufacturer=")
                    .append(Build.MANUFACTURER)
                    .append("/")
                    .append("brand=")
                    .append(Build.BRAND)
                    .append("/")
                    .append("model=")
                    .append(Build.MODEL);
            SSEventUtils.sendGetOnEventUxinUrl("c", stringBuilder.toString(), "", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each branch sets an origin only if none exists yet, calls ssStartUp, and then leaves the
        // splash through one of the jump methods.
        switch (mStartType) {
            case SPLASH_TYPE_FROM_SCHEME: {
                // A missing channel becomes "", so the open event reads "m_openapp#from=".
                String channel = mUri.getQueryParameter("channel");
                if (channel == null) {
                    channel = "";
                }
                // The scheme origin is built from the URI's url, cid and optoken parameters.
                if (OriginUtils.get().getOrigin() == null) {
                    String url = mUri.getQueryParameter("url");
                    String cid = mUri.getQueryParameter("cid");
                    String optoken = mUri.getQueryParameter("optoken");
                    OriginBean originBean = new OriginBean(url, cid, optoken);
                    OriginUtils.get().setOrigin(originBean);
                }

                //启动上传
                ssStartUp();
                SSEventUtils.sendGetOnEventUxinUrl("c", "m_openapp#from=" + channel, "");
                // An intent relaunched from recents replays the old URI, so in that case the user
                // goes to the main screen instead of the scheme target.
                boolean isLaunch = ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);

                if (!isLaunch) {
                    toActivityByScheme();
                } else {
                    toMainActivity();
                }
                break;
            }
            case SPLASH_TYPE_FROM_DPLINK: {
                String channel = mUri.getQueryParameter("channel");
                if (channel == null) {
                    channel = "";
                }
                // A deep-link origin is recorded only when a non-empty channel exists.
                if (OriginUtils.get().getOrigin() == null) {
                    if (!TextUtils.isEmpty(channel)) {
                        OriginBean originBean = new OriginBean("dplink", channel);
                        OriginUtils.get().setOrigin(originBean);
                    }
                }

                //启动上传
                ssStartUp();
                SSEventUtils.sendGetOnEventUxinUrl("c", "m_openapp#from=" + channel, "");
                boolean isLaunch = ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);

                if (!isLaunch) {
                    toActivityByScheme();
                } else {
                    toMainActivity();
                }
                break;
            }
            // The push id seeds the origin; toActivityByPush then checks city and privacy before
            // dispatching.
            case SPLASH_TYPE_FROM_PUSH: {
                if (OriginUtils.get().getOrigin() == null) {
                    OriginBean originBean = new OriginBean(pushId);
                    OriginUtils.get().setOrigin(originBean);
                }

                ssStartUp();
                toActivityByPush();
                break;
            }
            case SPLASH_TYPE_FROM_CALENDAR: {
                if (OriginUtils.get().getOrigin() == null) {
                    OriginBean originBean = new OriginBean();
                    OriginUtils.get().setOrigin(originBean);
                }
                ssStartUp();
                SSEventUtils.sendGetOnEventUxinUrl("c", "start_click_openapp", "");
                // The web view opens only when city and privacy are confirmed and the custom URI
                // passes the own-host check; otherwise the user lands on the main screen.
                String customAppUri = getIntent().getStringExtra("customAppUri");
                if (checkUserSelectCityAndSite() && X5ProgressWebView.isOwnHost(customAppUri)) {
                    Intent intent = new Intent();
                    intent.setClassName(this, "com.solrino.commonbusiness.webview.WebViewActivity");
                    intent.putExtra("webview_goto_url", URLUtils.contactFromApp(customAppUri));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(2130771982, 2130772015);
                    finish();
                } else {
                    toMainActivity();
                }
                break;
            }
            // After confirmation, only jump_to "VehicleDetailsActivity" starts a router request,
            // carrying car_id, origin and isFromPush. The splash finishes in either case.
            case SPLASH_TYPE_FROM_MINI_PROGRAM: {
                if (OriginUtils.get().getOrigin() == null) {
                    OriginBean originBean = new OriginBean();
                    OriginUtils.get().setOrigin(originBean);
                }
                ssStartUp();
                if (checkUserSelectCityAndSite()) {
                    String jump_to = getIntent().getStringExtra("jump_to");
                    String originValue = getIntent().getStringExtra("origin");

                    switch (jump_to != null ? jump_to : "") {
                        case "VehicleDetailsActivity": {
                            String car_id = getIntent().getStringExtra("car_id");
                            DefaultUriRequest uriRequest = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("carDetail", "/carDetail"));
                            uriRequest.overridePendingTransition(2130771982, 2130772018);
                            uriRequest.putExtra("car_id", car_id);
                            uriRequest.putExtra("origin", originValue);
                            uriRequest.putExtra("isFromPush", isFromPush);
                            uriRequest.start();
                            break;
                        }
                    }
                    finish();
                } else {
                    toMainActivity();
                }
                break;
            }
            // Covers COMMON_START_UP_WAY and always ends in toMainActivity.
            default: {
                if (OriginUtils.get().getOrigin() == null) {
                    OriginBean originBean = new OriginBean();
                    OriginUtils.get().setOrigin(originBean);
                }

                ssStartUp();
                SSEventUtils.sendGetOnEventUxinUrl("c", "start_click_openapp", "");
                checkUserSelectCityAndSite();
                toMainActivity();
                break;
            }
        }
    }

    /**
     * description: 跳转主页面
     */
    public final void toMainActivity() {
        // Marks the splash as done, but jumps only once the ad resource is ready. For example, if
        // the ad is still downloading nothing happens here; onResourceReady or onAdLoadFailed
        // later sees ready && !done and calls this again, which then performs the jump.
        mToMainActivityReady = true;
        if (mABSplashResourceReady) {
            mToMainActivityDone = true;
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // The guide version is stored only when the jump really happens, so an interrupted
            // first run shows the guide again.
            if (mAppNewInstallOrUpdate) {
                overridePendingTransition(2130772014, 2130772016);
                MMKV.defaultMMKV().putInt("saved_version_code_for_guide", ApkUtils.getVersionCode(Utils.getApp().getApplicationContext()));
            } else {
                overridePendingTransition(2130772015, 2130772018);
            }
            finish();
        }
    }

    /**
     * Routes by the deep-link URI path. Unconfirmed city or privacy consent goes to the main
     * screen. A null path opens MainActivity with the plain transition. Every path-routed intent
     * carries from_deeplink and is_deeplink_page.
     */
    public final void toActivityByScheme() {

        if (!checkUserSelectCityAndSite()) {
            toMainActivity();
            return;
        }

        String scheme = null;
        Intent intent = new Intent();
        scheme = mUri.getPath();
        if (scheme != null) {

            try {
                //推送数据上报
                String task_id = mUri.getQueryParameter("task_id");
                String tmpId = mUri.getQueryParameter("tmpId");
                String group_id = mUri.getQueryParameter("group_id");

                UploadRegInfoHelper.getIns().reportPushMessageClick(task_id, tmpId, group_id);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // channel and back_url are stored in BaseActivity statics. btn_name is stored only
            // when the channel contains one specific vendor substring.
            BaseActivity.sChannel = mUri.getQueryParameter("channel");
            BaseActivity.sBackUrl = mUri.getQueryParameter("back_url");
            if (BaseActivity.sChannel != null && BaseActivity.sChannel.contains("oppo")) {
                BaseActivity.sDeeplinkName = mUri.getQueryParameter("btn_name");
            }
            intent.putExtra("from_deeplink", true);

            switch (scheme) {

                case "/openWith":
                    intent.setClass(this, MainActivity.class);
                    break;
                // A url that fails the own-host check falls back to MainActivity instead of the
                // web view.
                case "/WebViewActivityActivity":
                    intent.setClassName(this, "com.solrino.commonbusiness.webview.WebViewActivity");
                    String url = mUri.getQueryParameter("url");
                    if (!X5ProgressWebView.isOwnHost(url)) {
                        intent.setClass(this, MainActivity.class);
                        break;
                    }
                    intent.putExtra("webview_goto_url", url);
                    break;

                case "/openDirectHalfCarActivity":
                    intent.setClassName(this, "com.selvovel.u2market.market.IndependentMarketActivity");
                    // initSearchParam returns null when no complete filter pair is present, so the
                    // extra may carry null.
                    SearchParamBean searchParamBean = initSearchParam(mUri);

                    intent.putExtra("key_search_param_bean", searchParamBean);
                    break;

                case "/openVehicleDetailsActivity":
                    intent.setClassName(this, "com.selvovel.details.cardetails.VehicleDetailsActivity");
                    String car_id = mUri.getQueryParameter("car_id");
                    intent.putExtra("car_id", car_id);
                    break;

                default:
                    intent.setClass(this, MainActivity.class);
                    break;
            }
            intent.putExtra("is_deeplink_page", true);
            startActivity(intent);
            overridePendingTransition(2130772014, 2130772017);
            finish();
        } else {
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(2130772015, 2130772018);
            finish();
        }

    }

    /**
     * Unconfirmed city or privacy consent goes to the main screen. The boolean extra checked next
     * opens the message screen directly; all other pushes go to SplashPushMessageDispatcher with
     * the intent's extras.
     */
    public final void toActivityByPush() {
        if (!checkUserSelectCityAndSite()) {
            toMainActivity();
            return;
        }

        if (getIntent().getBooleanExtra("isFromRongIMPush", false)) {
            Intent intent = new Intent();
            intent.setClassName(this, "com.hyphenate.easeui.message.memessage.MeMessageActivity");
            intent.putExtra("isFromRongIMPush", true);
            intent.putExtra("isFromPush", true);
            startActivity(intent);
            overridePendingTransition(2130771982, 2130772015);
        } else {
            SplashPushMessageDispatcher.jumpToPageByBundle(this, getIntent().getExtras());
            finish();
        }
    }

    /**
     * Joins the names of the missing permissions with a full-width comma, in the order phone
     * state, storage, location. For example, with phone state granted and the other two denied the
     * result is "存储空间，位置信息".
     */
    public final String getDeniedPermissions() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            stringBuilder.append("设备信息");
        }
        if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (TextUtils.isEmpty(stringBuilder.toString())) {
                stringBuilder.append("存储空间");
            } else {
                stringBuilder.append("，存储空间");
            }
        }
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (TextUtils.isEmpty(stringBuilder.toString())) {
                stringBuilder.append("位置信息");
            } else {
                stringBuilder.append("，位置信息");
            }
        }

        return stringBuilder.toString();
    }

    /**
     * The downloaded path from the callback is added to the tab-bar cache whitelist; failures are
     * ignored. The boolean is passed straight to HttpSender.download.
     */
    public final void downloadImage(String url, String path, boolean flag) {
        HttpSender.download(url, path, new DownloadCallback() {
            @Override
            public void onSuccess(String data) {
                // 取出来以后放进白名单，这是缓存机制的白名单
                Global.tabbarcacheWhiteList.add(data);
            }

            @Override
            public void onFailure(Exception ex, String strMsg) {
            }
        }, flag);
    }

    /**
     * Stores the file as MD5(url) + ".json" inside path, creating the directory when it is
     * missing. An empty path or an existing file returns without downloading.
     */
    public final void downloadFile(final String url, final String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File tempPath = new File(path);
        if (!tempPath.exists()) {
            tempPath.mkdirs();
        }
        File tempFile = new File(path + File.separator + MD5Util.MD5(url) + ".json");
        if (tempFile.exists()) {
            return;
        }
        HttpSender.downloadFile(url, path, MD5Util.MD5(url) + ".json", new DownloadCallback() {
            @Override
            public void onSuccess(String data) {
                // The whitelist entry is rebuilt from the same path and hash used for the file
                // name, so it matches the file on disk.
                Global.tabbarcacheWhiteList.add(path + File.separator + MD5Util.MD5(url) + ".json");

            }

            @Override
            public void onFailure(Exception ex, String strMsg) {
            }
        });
    }

    /**
     * Turns URI query pairs into search bubbles. Brand, series and price each need both of their
     * values present. For example, brandid=5&brandname=X with no series or price gives one brand
     * bubble. An empty list yields null rather than an empty bean.
     */
    public final SearchParamBean initSearchParam(Uri mUri) {

        ArrayList<BubbleBean> bubbleList = new ArrayList<>();
        SearchParamBean searchParamBean = null;

        String brandId = mUri.getQueryParameter("brandid");
        String brandName = mUri.getQueryParameter("brandname");

        String seriesId = mUri.getQueryParameter("serieid");
        String seriesName = mUri.getQueryParameter("seriename");

        String priceMin = mUri.getQueryParameter("pricemin");
        String priceMax = mUri.getQueryParameter("pricemax");

        if (!TextUtils.isEmpty(brandId) && !TextUtils.isEmpty(brandName)) {
            bubbleList.add(BubbleHelper.createBrandBubble(brandId, brandName));
        }
        if (!TextUtils.isEmpty(seriesId) && !TextUtils.isEmpty(seriesName)) {
            bubbleList.add(BubbleHelper.createSeriesBubble(seriesId, seriesName, null, null));
        }
        if (!TextUtils.isEmpty(priceMin) && !TextUtils.isEmpty(priceMax)) {
            bubbleList.add(BubbleHelper.createPriceBubble(BubbleHelper.showConnectString(priceMin, priceMax, 2), priceMin, priceMax));
        }

        if (bubbleList.size() > 0) {
            searchParamBean = new SearchParamBean(null, bubbleList);
        }
        return searchParamBean;
    }

    /**
     * Delegates startup reporting to AppInitManager; every dealWithAction branch and
     * checkBeforejumpByEPlatformPush calls it before jumping.
     */
    public final void ssStartUp() {
        AppInitManager.getInstance().ssStart();
    }

    /*关闭 Android P 隐藏 API 警告弹窗*/
    public final void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both conditions must hold. The city counts as chosen when a city view exists, its id is not
     * "1", and its search city id is empty or has no comma; for example, cityid "12" with
     * search_cityid "12,34" fails. Privacy consent fails only when the online config asks to show
     * the policy and the user has not yet been notified.
     */
    public final boolean checkUserSelectCityAndSite() {
        //选择城市
        boolean isCityConfirm = false;
        CityView cityView = CityInfoProvider.getCityView(this);
        if (cityView != null) {
            isCityConfirm = !"1".equals(cityView.getCityid())
                    && (TextUtils.isEmpty(cityView.getSearch_cityid()) || !cityView.getSearch_cityid().contains(","));
        }
        //同意隐私政策
        boolean isPrivacyPolicyConfirm = true;
        PrivacyPolicyOnlineconfig privacyPolicyOnlineConfig = PrivacyPolicyUtils.getPrivacyPolicyOnlineConfig();
        if (privacyPolicyOnlineConfig != null && privacyPolicyOnlineConfig.isIs_show() && !PrivacyPolicyUtils.isPrivacyPolicyIsNotify()) {
            isPrivacyPolicyConfirm = false;
        }
        return isCityConfirm && isPrivacyPolicyConfirm;
    }

    /**
     * 初始化广告回调监听
     */
    public final void initAdSplashListener() {
        // The shared ad statics are reset before a new load so a previous instance's ad is not
        // reused.
        XinAdBridgeHelper.mABSplashAd = null;
        XinAdBridgeHelper.mABSplashAdReady = false;
        ABAdFactory factory = ABAdSdk.getManager().createAdFactory(this);

        if (factory != null) {
            // A successful load only stores the ad. Readiness comes from the resource listener
            // below, or from a load failure, which also releases the wait so the jump is not
            // blocked.
            factory.loadSplashAd("SPLASH_AD_SLOT_ID", null, this, true, XinAdBridgeHelper.getABAdSlot(1000), new ABSplashAdListener() {
                @Override
                public void onAdLoadSucceeded(ABSplashAd splashAd) {
                    XinAdBridgeHelper.mABSplashAd = splashAd;
                }

                @Override
                public void onAdLoadFailed(int code, String message) {
                    mABSplashResourceReady = true;
                    if (mToMainActivityReady && !mToMainActivityDone) {
                        toMainActivity();
                    }
                }
            });

            // The resource callback marks the ad ready for XinAdBridgeHelper and, if
            // toMainActivity already ran without jumping, retries the jump; mToMainActivityDone
            // keeps it to one jump.
            ABAdSdk.setListener(new ABSplashResoureListener() {
                @Override
                public void onResourceReady() {
                    XinAdBridgeHelper.mABSplashAdReady = true;
                    mABSplashResourceReady = true;
                    if (mToMainActivityReady && !mToMainActivityDone) {
                        toMainActivity();
                    }
                }
            });
        } else {
            // Without an ad factory there is nothing to wait for, so the jump is released.
            mABSplashResourceReady = true;
        }
    }

    /**
     * Shows a three-page guide with dot indicators. The selected dot is 12dp by 5dp and the others
     * are 5dp squares, each with a 5dp right margin. The adapter's enter button posts
     * dealWithAction, which continues the normal launch.
     */
    public final void showGuidePager() {
        RelativeLayout rl_guide = findViewById(R.id.rl_guide);
        ViewPager vp_guide = findViewById(R.id.vp_guide);
        LinearLayout ll_indicator = findViewById(R.id.ll_indicator);

        ArrayList<Integer> data = new ArrayList<>();
        data.add(2131231896);
        data.add(2131231897);
        data.add(2131231898);

        rl_guide.setVisibility(View.VISIBLE);

        int extent = data.size();
        int bigSize = ScreenUtils.dp2px(this, 12);
        int smallSize = ScreenUtils.dp2px(this, 5);
        // With a single page the indicator row is hidden rather than filled.
        if (extent > 1) {
            ll_indicator.setVisibility(View.VISIBLE);
            ll_indicator.removeAllViews();
            for (int i = 0; i < extent; i++) {
                // Only the first dot starts selected, matching page 0 as the initial page.
                boolean focus = (i == 0);
                ImageView iv = new ImageView(this);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(focus ? bigSize : smallSize, smallSize);
                params.rightMargin = smallSize;
                iv.setLayoutParams(params);

                iv.setBackground(getDrawable(focus ? 2131231895 : 2131231894));
                ll_indicator.addView(iv);
            }
        } else {
            ll_indicator.setVisibility(View.GONE);
        }

        SplashAdapter adapter = new SplashAdapter(this, data);
        adapter.setOnEnterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fl_splash.post(new Runnable() {
                    @Override
                    public void run() {
                        dealWithAction();
                    }
                });
            }
        });
        vp_guide.setAdapter(adapter);
        vp_guide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int newPosition) {
                // Every dot's size and background is rewritten on each page change so exactly one
                // dot shows the selected style.
                for (int i = 0; i < ll_indicator.getChildCount(); i++) {
                    boolean focus = (i == newPosition);

                    View view = ll_indicator.getChildAt(i);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(focus ? bigSize : smallSize, smallSize);
                    params.rightMargin = smallSize;
                    view.setLayoutParams(params);
                    view.setBackground(getDrawable(focus ? 2131231895 : 2131231894));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        vp_guide.setVisibility(View.VISIBLE);
    }

}
