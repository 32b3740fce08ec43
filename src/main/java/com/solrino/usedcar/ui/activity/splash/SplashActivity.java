/*
 * Acts as the launch screen: it gates startup on privacy-policy agreement and three runtime
 * permissions, runs one-time application initialisation, fires several background requests, then
 * works out how the app was opened and routes to the matching screen. Control runs onResume →
 * showStartupDialogs → privacy dialog → requestPermissions → startAppInit → initServices, either
 * directly or through onReady once the application reports readiness, and ends in
 * routeByLaunchIntent. The launch kind is stored in pageCode, and a switch on it records an
 * origin, resets application state and leaves through routeBySchemePath, routeByPush, a web view
 * or goToMain. isCityConfigValid decides whether a deep target may be opened at all. Without a
 * single selected city, cached site data and a handled privacy policy, the user is sent to
 * MainActivity instead.
 */
package com.solrino.usedcar.ui.activity.splash;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.message.jiangjia.JiangjiaActivity;
import com.hyphenate.easeui.message.memessage.MeMessageActivity;
import com.tencent.mmkv.MMKV;
import com.solrino.commonbusiness.webview.WebViewActivity;
import com.solrino.usedcar.R;
import com.solrino.usedcar.app.MApplication;
import com.solrino.usedcar.app.deeplink.DeeplinkRouter;
import com.solrino.usedcar.manager.AppStatisticsManager;
import com.solrino.usedcar.manager.SpecialActivityRouter;
import com.solrino.usedcar.callback.StartupCallback;
import com.solrino.usedcar.ui.activity.main.MainActivity;
import com.selvovel.commonmodules.config.ApiUrls;
import com.selvovel.commonmodules.config.CityHelper;
import com.selvovel.commonmodules.config.DebugConfig;
import com.selvovel.commonmodules.config.ImageUrlResolver;
import com.selvovel.commonmodules.config.JsonParser;
import com.selvovel.commonmodules.config.SiteCache;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.OriginBean;
import com.selvovel.commonmodules.bean.PrivacyPolicyOnlineconfig;
import com.selvovel.commonmodules.bean.resp.home_tab_icon.TabbarIconBean;
import com.selvovel.commonmodules.bean.resp.user_level.UserLevel;
import com.selvovel.commonmodules.bean.site.SiteLonLatBean;
import com.selvovel.commonmodules.http.FileDownloadCallback;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpClient;
import com.selvovel.commonmodules.http.UrlCacheStore;
import com.selvovel.commonmodules.cart.ShoppingCartManager;
import com.selvovel.commonmodules.utils.Md5Util;
import com.selvovel.commonmodules.utils.OriginManager;
import com.selvovel.commonmodules.utils.PrivacyPolicyManager;
import com.selvovel.commonmodules.utils.CommonParams;
import com.selvovel.commonmodules.utils.CityUtils;
import com.selvovel.commonmodules.utils.EventLogger;
import com.selvovel.commonmodules.utils.EventTracker;
import com.selvovel.commonmodules.utils.StringUtils;
import com.selvovel.commonmodules.utils.DeviceIdUtils;
import com.selvovel.commonmodules.utils.UrlEncoder;
import com.selvovel.commonmodules.utils.LoginChecker;
import com.selvovel.commonmodules.utils.ChannelConstants;
import com.selvovel.commonmodules.utils.DeeplinkChecker;
import com.selvovel.commonmodules.utils.VersionUtils;
import com.selvovel.commonmodules.view.privacy.PrivacyDialog;
import com.selvovel.commonmodules.view.loading.LoadingView;
import com.selvovel.commonmodules.webview.view.X5ProgressWebView;
import com.selvovel.details.cardetails.VehicleDetailsActivity;
import com.selvovel.fingerprint.FingerprintHelper;
import com.selvovel.route.RouteBuilder;
import com.selvovel.homemine.init.HomeMineInitializer;
import com.selvovel.homemine.mine.convertcash.ConvertCashResultActivity;
import com.selvovel.homemine.mine.half.HalfCarOrderDetailActivity;
import com.selvovel.homemine.mine.questionanswer.webview.MyBibleWebViewActivity;
import com.selvovel.homemine.webview.WebViewUserCreditActivity;
import com.selvovel.modules.dialog.MessageDialog;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.dependence.bean.SearchForHotKeywordBean;
import com.selvovel.modules.dependence.bean.SiteDetailsBean;
import com.selvovel.modules.dependence.bean.URLCacheBean;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.easypermissions.PermissionRequest;
import com.selvovel.sellcar.function.evaluate.EvalutionSellerActivity;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.support.coreutils.system.PermissionUtils;
import com.selvovel.u2market.market.IndependentMarketActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implements StartupCallback so that onReady can resume initialisation later. Implements
 * PermissionCallback to receive the EasyPermissions results that onRequestPermissionsResult
 * forwards.
 */
public class SplashActivity extends AppCompatActivity implements StartupCallback, EasyPermissions.PermissionCallback {

    /**
     * Checked as a group: startup continues only when all three are granted.
     * buildMissingPermissionText names whichever are missing, in this same order.
     */
    private static final String[] requiredPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Its status is handed to CityUtils in onCreate, before the layout is set.
     */
    public LoadingView loadingView;
    /**
     * Read from the e_platform_push_url extra. routeByLaunchIntent sends it to deep-link routing
     * only when it contains both task_id and tmpId.
     */
    private String pushUrl;
    /**
     * Set only when the intent's data string is non-empty, so it stays null for launches without
     * data. The 102 and 103 branches and routeBySchemePath dereference it.
     */
    private Uri launchUri;
    //启动页面 页面码
    private final int pageCodeDefault = 101; //101，通过点击主图标启动应用
    private final int pageCodeOrigin = 102;// 102，通过第三方启动应用
    private final int pageCodeDeeplink = 103;//103，deeplink启动应用
    private final int pageCodePush = 104;//104，点击push启动应用
    private final int pageCodeCalendar = 105;//105，通过日历启动应用
    /**
     * 106 is chosen when the origin extra equals mini_program, both for push launches and for
     * launches that are not push, calendar or VIEW.
     */
    private final int pageCodeMiniProgram = 106;// 微信小程序启动
    /**
     * Both dialogs are rebuilt on every onResume and dismissed in onStop, so each field holds only
     * the latest instance.
     */
    private PrivacyDialog privacyDialog;
    private MessageDialog jurisdictionDialog;
    /**
     * Set once in routeByLaunchIntent and read only by its final switch.
     */
    private int pageCode;
    // 是否从push启动app
    private boolean isFromPush;
    // 推送的id - 启动页面 页面码的来源
    private String pushId = "", action, originTag = "";
    /**
     * Delays in milliseconds before the splash hands over. goToMain and routeBySchemePath replace
     * them with 1000 when isLongDelayNeeded returns true. Push case 149 always uses routeDelay.
     */
    private final int mainDelay = 500;
    private final int routeDelay = 500;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 不是任务根且由桌面图标启动时，直接结束，回到已有的任务
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                // Only icon launches (MAIN plus LAUNCHER) are dropped here. A non-root splash
                // started by a push, link or calendar intent continues through the normal flow.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }


        // The loading view is initialised and its status published before setContentView.
        loadingView = new LoadingView(this);
        loadingView.init();
        CityUtils.setLoadingStatus(loadingView.getStatus());

        setContentView(R.layout.au);


        // Removing the window background drawable leaves only the layout drawn behind the content.
        getWindow().setBackgroundDrawable(null);

        // Failures inside the reflection calls are only printed, so startup continues on platforms
        // where those members are absent.
        disableHiddenApiWarning();

    }

    /**
     * Runs on every resume, including on return from the system permission prompt. There
     * showStartupDialogs finds the permissions granted and calls startAppInit, whose initStarted
     * flag stops a second run.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventTracker.onPageStart("SplashActivity", this);
        showStartupDialogs();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventTracker.onPageEnd("SplashActivity", this);
    }

    /**
     * Dialog windows are closed when the activity stops. The next onResume rebuilds them through
     * showStartupDialogs.
     */
    @Override
    protected void onStop() {
        super.onStop();

        //窗口释放
        if (privacyDialog != null && privacyDialog.isShowing()) {
            privacyDialog.dismiss();
        }
        if (jurisdictionDialog != null && jurisdictionDialog.isShowing()) {
            jurisdictionDialog.dismiss();
        }

    }

    /**
     * Sends this fixed action on every destroy, including the early finish() in onCreate, so any
     * receiver registered for it is notified.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Intent intent=new Intent("com.solrino.usedcar.multidex.receiver");
        sendBroadcast(intent);
    }


    /**
     * 创建隐私协议与权限弹窗，已有权限时直接开始初始化
     */
    private void showStartupDialogs() {
        //点击同意后过滤权限判断
        privacyDialog = new PrivacyDialog(this, new PrivacyDialog.PrivacyDialogListener() {

            // The agreement flag is stored after requestPermissions returns. If all permissions
            // are already held, startAppInit runs synchronously before the flag is set. On later
            // resumes the flag makes showStartupDialogs go straight to the permission request.
            @Override
            public void onAgree() {
                requestPermissions();
                CityUtils.setPrivacyAgreed(true);
            }
        });
        //validate permission dialog
        jurisdictionDialog = new MessageDialog(this, new MessageDialog.PermissionDeniedListener() {
            // Declining the missing-permission dialog ends the splash without starting the app.
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onConfirm() {

            }
        });

        //如果权限已经获取到,直接走流程;已同意过协议则直接申请权限;否则弹出协议框
        if (PermissionUtils.isGranted(requiredPermissions)) {
            // With every permission already granted, neither dialog appears, whatever the stored
            // privacy flag says.
            startAppInit();
        } else if (CityUtils.isPrivacyAgreed()) {
            requestPermissions();
        } else {
            if (null != privacyDialog && !privacyDialog.isShowing()) {
                privacyDialog.show();
            }
        }
    }


    /**
     * Request code 1 is shared by this annotation, the request below and the check in
     * onPermissionsDenied.
     */
    @PermissionRequest(1)
    private void requestPermissions() {
        if (EasyPermissions.hasPermissions(this, requiredPermissions)) {
            startAppInit();
        } else {

            EasyPermissions.requestPermissions(this, "", 1, requiredPermissions);
        }
    }


    /**
     * The system result is forwarded to EasyPermissions with this activity as the callback. That
     * is how onPermissionsGranted and onPermissionsDenied get called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Nothing happens on grant. Startup continues when onResume reruns showStartupDialogs and sees
     * all permissions held.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Only request code 1 is handled. If any denied permission is permanently denied, the dialog
     * lists the missing permissions. Otherwise the splash finishes at once, and the request is
     * made again on the next launch.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> deniedPermissions) {
        if (requestCode == 1) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, deniedPermissions)) {
                if (null != jurisdictionDialog && !jurisdictionDialog.isShowing()) {
                    jurisdictionDialog.setContent(buildMissingPermissionText()).show();
                }
            } else {
                finish();
            }
        }
    }

    // 初始化流程只执行一次
    private boolean initStarted = false;

    /**
     * Several paths can reach this method: the resume check, onAgree and requestPermissions. The
     * initStarted flag makes the body run once per activity instance. Basic application init runs
     * only if the application has not done it yet. Debug tools are added in debug builds, and
     * modules are initialised on every first call.
     */
    private void startAppInit() {
        if (initStarted) {
            return;
        }
        initStarted = true;
        if (!MApplication.getInstance().basicInitDone) {
            MApplication.getInstance().initBasic();
        }
        if (DebugConfig.isDebug) {
            MApplication.getInstance().initDebugTools();
        }
        MApplication.getInstance().initModules();

        // 应用尚未就绪时等待回调 onReady，否则直接初始化
        if (MApplication.getInstance() != null && !MApplication.getInstance().startupReady) {
            MApplication.getInstance().addStartupCallback(this);
        } else {
            initServices();
        }
    }

    /**
     * readIntentExtras must run first, because routeByLaunchIntent at the end reads the fields it
     * fills. The requests in between are issued without waiting for their callbacks before routing
     * begins.
     */
    private void initServices() {

        // 解析Intent数据
        readIntentExtras();

        // 初始化"我的"模块相关
        initMineModule();

        // idfa上传
        uploadIdfa();

        // 获取用户等级接口
        fetchUserLevel();

        // 获取底部tabbar icon的小图标信息
        fetchTabbarIcons();

        // 购物车初始化
        ShoppingCartManager.getInstance().init();

        // The fingerprint type and build properties are logged as one string, for example
        // finger_print#type=0/release=…/sdk=…/product=…. Any exception is printed and swallowed,
        // so a logging failure cannot stop routing.
        int finger_print_result = 0;
        try {
            FingerprintHelper mFingerprintHelper = FingerprintHelper.getInstance(this);
            finger_print_result = mFingerprintHelper.getType();
            String content = "finger_print#type=" + finger_print_result + "/release=" + Build.VERSION.RELEASE + "/sdk=" + Build.VERSION.SDK_INT + "/product=" + Build.PRODUCT + "/manufacturer=" + Build.MANUFACTURER + "/brand=" + Build.BRAND + "/model=" + Build.MODEL;
            EventLogger.logEvent("c", content, "", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 路由
        routeByLaunchIntent();
    }

    /**
     * Fills isFromPush, pushId, originTag, action, launchUri and pushUrl from the launching
     * intent. routeByLaunchIntent and the push and link branches read these fields.
     */
    private void readIntentExtras() {
        isFromPush = getIntent().getBooleanExtra("isFromPush", false);
        pushId = getIntent().getStringExtra("push_id");
        originTag = getIntent().getStringExtra("origin");
        action = getIntent().getAction();
        String actionUrl = getIntent().getDataString();
        if (!StringUtils.isEmpty(actionUrl)) {
            launchUri = Uri.parse(actionUrl);
        }
        pushUrl = getIntent().getStringExtra("e_platform_push_url");
    }

    /**
     * The home and mine module is set up only when this splash is the task root.
     */
    private void initMineModule() {
        if (isTaskRoot()) {
            HomeMineInitializer.init(getApplication());
        }
    }

    /**
     * Sends the device's idfa value with type 1 on top of the common parameters. All three
     * callbacks are empty, so both success and failure are ignored.
     */
    private void uploadIdfa() {
        TreeMap<String, String> params = CommonParams.create();
        params.put("idfa", DeviceIdUtils.getIdfa(AppContextHolder.get().getApplicationContext()));
        params.put("type", "1");

        // 上传idfa
        HttpClient.request(ApiUrls.urls.idfaUpload(), params, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, String result) {

            }

            @Override
            public void onFailure(int code, Exception e, String result) {

            }
        });
    }

    /**
     * Stores the returned level under the MMKV key user_level. An unparsable body returns early. A
     * null data object or an empty level leaves any previously stored value untouched.
     */
    private void fetchUserLevel() {
        TreeMap<String, String> params = CommonParams.create();
        HttpClient.request(ApiUrls.urls.userLevel(), params, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, String result) {
                JsonBean<UserLevel> userInfo;
                try {
                    userInfo = JsonParser.getInstance().fromJson(result, new TypeToken<JsonBean<UserLevel>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (userInfo.getData() != null) {
                    if (!TextUtils.isEmpty(userInfo.getData().getLevel())) {
                        String mUserLevel = userInfo.getData().getLevel();
                        MMKV.defaultMMKV().encode("user_level", mUserLevel);
                    }
                }
            }

            @Override
            public void onFailure(int code, Exception e, String result) {

            }
        });
    }

    /**
     * On success, the shared ApiUrls.iconFiles list is cleared and refilled by the downloads
     * below. The raw response body is then saved in UrlCacheStore under the tab-bar URL.
     */
    private void fetchTabbarIcons() {
        TreeMap<String, String> params = CommonParams.create();
        // 网络请求首页角标
        HttpClient.request(ApiUrls.urls.tabbarIcon(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(int code, String result) {
                android.util.Log.e("tabbar", "tabbar数据：" + result);
                JsonBean<TabbarIconBean> tabbartcon;
                try {
                    tabbartcon = JsonParser.getInstance().fromJson(result,
                            new TypeToken<JsonBean<TabbarIconBean>>() {
                            }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // A null data object skips everything below, including the iconFiles clear and the
                // cache save, so the previous icon list and cache entry remain.
                TabbarIconBean tabbarIconBean = tabbartcon.getData();

                if (tabbarIconBean != null) {
                    UrlCacheStore urlCacheStore = new UrlCacheStore(AppContextHolder.get().getApplicationContext());
                    //清除之前图片地址
                    ApiUrls.iconFiles.clear();
                    final String channel = ChannelConstants.iconCacheDir;
                    //预加载图片
                    if (tabbarIconBean.getList() != null && tabbarIconBean.getList().size() == 5) {
                        // Per-item downloads happen only when the list has exactly five entries;
                        // any other count gets only the shared background below. Every item gets
                        // its active and default pictures. Only the first item also gets up and
                        // background pictures. Items with dynamic data get a JSON file.
                        for (int i = 0; i < tabbarIconBean.getList().size(); i++) {
                            TabbarIconBean.IconItemBean iconItemBean = tabbarIconBean.getList().get(i);
                            if (iconItemBean.getStatic_data() != null) {
                                preloadImage(iconItemBean.getStatic_data().getActive_pic(), channel, false);
                                preloadImage(iconItemBean.getStatic_data().getDefault_pic(), channel, false);
                                if (i == 0) {
                                    if (tabbartcon.getData().getList().get(i).getStatic_data() != null) {
                                        preloadImage(iconItemBean.getStatic_data().getUp_pic(), channel, false);
                                        preloadImage(iconItemBean.getStatic_data().getBackground_pic(), channel, false);
                                    }
                                }
                            }
                            if (iconItemBean.getDynamic_data() != null) {
                                downloadJsonFile(iconItemBean.getDynamic_data().getPic_url(), channel);
                            }
                        }
                    }
                    //背景图也需要预加载
                    preloadImage(tabbarIconBean.getBackground_pic(), channel, false);
                    // The cache key is the tab-bar URL string and the value is the unparsed body.
                    // It is saved even when the per-item downloads were skipped.
                    URLCacheBean urlCacheBean = new URLCacheBean();
                    urlCacheBean.setUrl(ApiUrls.urls.tabbarIcon().getUrl());
                    urlCacheBean.setResult(result);
                    urlCacheStore.save(urlCacheBean);
                }
            }

            @Override
            public void onFailure(int code, Exception e, String result) {

            }
        });
    }


    /**
     * prepareTaskOrigin records the origin and resets state. Only when it returns true does
     * DeeplinkRouter open the URI and the splash finish. Otherwise goToMain has already been
     * scheduled and finishes the splash after its delay.
     */
    private void handleDeepLink(String uriString) {
        if (prepareTaskOrigin(uriString)) {
            DeeplinkRouter.open(this, uriString);
            finish();
        }
    }

    /**
     * task_id becomes the origin only if no origin exists yet in this process.
     * resetApplicationState runs in both cases, before the city check. The cast expects parseQuery
     * to hold String values.
     */
    private boolean prepareTaskOrigin(String uriString) {
        Map<?, ?> query = DeeplinkRouter.parseQuery(uriString);
        String taskId = (String) query.get("task_id");

        if (OriginManager.getInstance().getOrigin() == null) {
            OriginManager.getInstance().setOrigin(new OriginBean(taskId));
        }
        resetApplicationState();

        if (!isCityConfigValid()) {
            goToMain();
            return false;
        }
        return true;
    }

    /**
     * pushUrl is checked before the intent data, so a push URL with both markers wins over a link.
     * Otherwise the page code is picked in priority order: push flag, calendar action, VIEW
     * action, mini_program origin, then icon default. A VIEW launch is split into 103 or 102 by
     * DeeplinkChecker. For example, a VIEW intent whose URI DeeplinkChecker rejects becomes 102.
     */
    private void routeByLaunchIntent() {
        // 带 task_id 与 tmpId 的链接交给深链路由处理
        if (!TextUtils.isEmpty(pushUrl) && pushUrl.contains("task_id") && pushUrl.contains("tmpId")) {
            handleDeepLink(pushUrl);
            return;
        } else if (launchUri != null) {
            String uriString = launchUri.toString();
            if (!TextUtils.isEmpty(uriString) && uriString.contains("task_id") && uriString.contains("tmpId")) {
                handleDeepLink(uriString);
                return;
            }
        }


        if (isFromPush) {
            // 点击微信小程序push消息链接进入app
            if (!TextUtils.isEmpty(originTag) && "mini_program".equals(originTag)) {
                pageCode = pageCodeMiniProgram;
            } else {
                pageCode = pageCodePush;
            }
        } else if (!TextUtils.isEmpty(action) && "android.provider.calendar.action.HANDLE_CUSTOM_EVENT".equals(action)) {
            pageCode = pageCodeCalendar;
        } else if (!TextUtils.isEmpty(action) && action.equals("android.intent.action.VIEW")) {
            if (DeeplinkChecker.isDeeplink(launchUri)) {
                pageCode = pageCodeDeeplink;
            } else {
                pageCode = pageCodeOrigin;
            }
        } else if (!TextUtils.isEmpty(originTag) && "mini_program".equals(originTag)) {
            // 点击微信小程序进入app
            pageCode = pageCodeMiniProgram;
        } else {
            pageCode = pageCodeDefault;//101，通过点击主图标启动应用
        }

        //清空上一次的深链来源信息
        BaseActivity.sChannel = null;
        BaseActivity.sBackUrl = null;
        BaseActivity.sDeeplinkName = null;
        int finger_print_result = 0;
        try {
            FingerprintHelper mFingerprintHelper = FingerprintHelper.getInstance(this);
            finger_print_result = mFingerprintHelper.getType();
            String content = "finger_print#type=" + finger_print_result + "/release=" + Build.VERSION.RELEASE + "/sdk=" + Build.VERSION.SDK_INT + "/product=" + Build.PRODUCT + "/manufacturer=" + Build.MANUFACTURER + "/brand=" + Build.BRAND + "/model=" + Build.MODEL;
            EventLogger.logEvent("c", content, "", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each branch creates an origin only when none exists, then resets application state
        // before checking the city config. The reset therefore happens even when the branch falls
        // back to main.
        switch (pageCode) {
            case pageCodeMiniProgram:// 微信小程序启动
                //获得各个参数
                if (OriginManager.getInstance().getOrigin() == null) {
                    OriginManager.getInstance().setOrigin(new OriginBean());
                }
                resetApplicationState();

                if (!isCityConfigValid()) {
                    goToMain();
                    return;
                }

                // A null jump_to becomes an empty string so the string switch cannot throw. Any
                // value other than VehicleDetailsActivity skips the route and just finishes the
                // splash.
                final String mJumpTo = getIntent().getStringExtra("jump_to");
                final String mOrigin = getIntent().getStringExtra("origin");
                String mCarId;

                switch (mJumpTo != null ? mJumpTo : "") {
                    case "VehicleDetailsActivity":// 车辆详情
                        // 获得车辆ID-car_id
                        mCarId = getIntent().getStringExtra("car_id");
                        // 跳到车辆详情页面
                        new com.sankuai.waimai.router.b.b_2(AppContextHolder.get().getApplicationContext(),
                                RouteBuilder.build("carDetail",
                                        "/carDetail"))
                                .a(R.anim.o, 0)
                                .a("car_id", mCarId)
                                .a("origin", mOrigin)
                                .a("isFromPush", isFromPush)
                                .h();
                        break;
                }
                finish();
                break;

            case pageCodeOrigin://102，通过第三方启动应用
                // A missing channel becomes an empty string, so the event then reads
                // m_openapp#from=. The origin is built from the url, cid and optoken query
                // parameters only if none exists yet.
                String from = launchUri.getQueryParameter("channel");
                if (from == null) {
                    from = "";
                }

                //获得各个参数
                if (OriginManager.getInstance().getOrigin() == null) {
                    final String url = launchUri.getQueryParameter("url");
                    final String cid = launchUri.getQueryParameter("cid");
                    final String optoken = launchUri.getQueryParameter("optoken");
                    OriginManager.getInstance().setOrigin(new OriginBean(url, cid, optoken));
                }
                resetApplicationState();

                EventLogger.log("c", "m_openapp#from=" + from, "");

                int flags = getIntent().getFlags();
                // FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY marks a relaunch from recent tasks, which
                // carries the same link again. Such a launch goes to main instead of reopening the
                // link target.
                boolean isFlags = (flags & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY;
                if (isFlags) {
                    goToMain();
                } else {
                    //gratourl路由跳转逻辑
                    routeBySchemePath();
                }
                break;


            case pageCodeDeeplink:  //103，deeplink启动应用

                String fromDeeplink = launchUri.getQueryParameter("channel");
                if (fromDeeplink == null) {
                    fromDeeplink = "";
                }

                //获得各个参数
                if (OriginManager.getInstance().getOrigin() == null && !TextUtils.isEmpty(fromDeeplink)) {
                    // Unlike 102, an origin is recorded only when channel is non-empty, and it is
                    // tagged dplink with the channel value.
                    OriginManager.getInstance().setOrigin(new OriginBean("dplink", fromDeeplink));
                }
                resetApplicationState();

                EventLogger.log("c", "m_openapp#from=" + fromDeeplink, "");

                int flagsDeeplink = getIntent().getFlags();
                boolean isFlagsDeeplink = (flagsDeeplink & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY;
                if (isFlagsDeeplink) {
                    goToMain();
                } else {
                    //gratourl路由跳转逻辑
                    routeBySchemePath();
                }


                break;

            case pageCodePush://104，点击push启动应用
                //获得各个参数
                if (OriginManager.getInstance().getOrigin() == null) {
                    // pushId comes from the push_id extra and is null when that extra is absent.
                    OriginManager.getInstance().setOrigin(new OriginBean(pushId));
                }
                resetApplicationState();

                routeByPush();
                break;

            case pageCodeCalendar: {//105，通过日历启动应用
                //获得各个参数
                if (OriginManager.getInstance().getOrigin() == null) {
                    OriginManager.getInstance().setOrigin(new OriginBean());
                }
                resetApplicationState();


                // Calendar launches log the same start_click_openapp event as icon launches.
                EventLogger.log("c", "start_click_openapp", "");

                if (!isCityConfigValid()) {
                    goToMain();
                    return;
                }

                final String url = getIntent().getStringExtra("customAppUri");
                // customAppUri is opened only when isOwnHost accepts it. It is URL-encoded before
                // being passed as webview_goto_url, and the web view is started with
                // FLAG_ACTIVITY_NEW_TASK.
                if (!X5ProgressWebView.isOwnHost(url)) {
                    goToMain();
                    return;
                }

                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webview_goto_url", UrlEncoder.encode(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();

                return;
            }

            case pageCodeDefault: //101，通过点击主图标启动应用
            // Covers 101 and any unexpected code. This path always ends in goToMain, whatever
            // isCityConfigValid returns.
            default:
                //获得各个参数
                if (OriginManager.getInstance().getOrigin() == null) {
                    OriginManager.getInstance().setOrigin(new OriginBean());
                }
                resetApplicationState();

                EventLogger.log("c", "start_click_openapp", "");

                isCityConfigValid();
                goToMain();
        }
    }


    /**
     * new Handler() binds to the calling thread's looper, which is the main thread on every path
     * here. The delay is 1000 ms when isLongDelayNeeded is true and 500 ms otherwise. finish()
     * after the start takes the splash off the back stack.
     */
    private void goToMain() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                overridePendingTransition(R.anim.ae, R.anim.ah);
                finish();
            }
        }, isLongDelayNeeded() ? 1000 : mainDelay);
    }


    /**
     * Maps the link's path to a target activity after the city check. A null path goes to
     * MainActivity without the deep-link extras. Both paths wait the same delay before starting
     * the target and finishing.
     */
    private void routeBySchemePath() {
        if (!isCityConfigValid()) {
            goToMain();
            return;
        }

        final Intent targetIntent = new Intent();
        String path = launchUri.getPath();
        Log.i("lihua", "toActivityByScheme: begin");
        if (path != null) {
            Log.i("lihua", "toActivityByScheme: " + launchUri.toString());

            try {
                // Task reporting sits in its own try so that a statistics failure cannot stop
                // navigation.
                String taskId = launchUri.getQueryParameter("task_id");
                String tmpId = launchUri.getQueryParameter("tmpId");
                AppStatisticsManager.getInstance().reportTask(taskId, tmpId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //增加参数oppo 打开后返回
            BaseActivity.sChannel = launchUri.getQueryParameter("channel");
            BaseActivity.sBackUrl = launchUri.getQueryParameter("back_url");
            // btn_name is stored only for channels containing the checked substring. Otherwise
            // sDeeplinkName keeps the null set in routeByLaunchIntent. sChannel and sBackUrl are
            // always overwritten here, with null when absent.
            if (BaseActivity.sChannel != null && BaseActivity.sChannel.contains("oppo")) {
                BaseActivity.sDeeplinkName = launchUri.getQueryParameter("btn_name");
            }

            // Every target chosen for a non-null path carries from_deeplink here and
            // is_deeplink_page after the switch, including the MainActivity fallbacks.
            targetIntent.putExtra("from_deeplink", true);

            // Example: /openVehicleDetailsActivity?car_id=123 opens VehicleDetailsActivity with
            // car_id "123". Unknown paths fall back to MainActivity.
            switch (path) {
                case "/openWith":
                    targetIntent.setClass(this, MainActivity.class);
                    break;
                case "/openVehicleDetailsActivity":
                    targetIntent.setClass(this, VehicleDetailsActivity.class);
                    targetIntent.putExtra("car_id", launchUri.getQueryParameter("car_id"));
                    break;
                case "/WebViewActivityActivity":
                    // The url parameter is opened only if isOwnHost accepts it; otherwise the
                    // target becomes MainActivity. Here the url is passed without URL encoding.
                    if (!X5ProgressWebView.isOwnHost(launchUri.getQueryParameter("url"))) {
                        targetIntent.setClass(this, MainActivity.class);
                        break;
                    }
                    targetIntent.setClass(this, WebViewActivity.class);
                    targetIntent.putExtra("webview_goto_url", launchUri.getQueryParameter("url"));
                    break;
                case "/openDirectHalfCarActivity":
                    targetIntent.setClass(this, IndependentMarketActivity.class);
                    // The query parameters become a search bean that is passed to the market
                    // screen as home_recommend_item.
                    SearchForHotKeywordBean searchForHotKeywordBean = buildSearchParams(launchUri);
                    targetIntent.putExtra("home_recommend_item", searchForHotKeywordBean);
                    break;
                default:
                    targetIntent.setClass(this, MainActivity.class);
                    break;
            }
            targetIntent.putExtra("is_deeplink_page", true);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(targetIntent);
                    overridePendingTransition(R.anim.ad, R.anim.ag);
                    finish();
                }
            }, isLongDelayNeeded() ? 1000 : routeDelay);
        } else {
            // Without a path, MainActivity is started with none of the deep-link extras, using the
            // main-screen animations.
            targetIntent.setClass(this, MainActivity.class);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(targetIntent);
                    overridePendingTransition(R.anim.ae, R.anim.ah);
                    finish();
                }
            }, isLongDelayNeeded() ? 1000 : routeDelay);
        }
    }


    /**
     * 根据参数判断跳转
     */
    private void routeByPush() {
        if (!isCityConfigValid()) {
            goToMain();
            return;
        }

        // The isFromRongIMPush extra short-circuits the rest: MeMessageActivity is started and
        // this method returns without finishing the splash.
        if (this.getIntent().getBooleanExtra("isFromRongIMPush", false)) {
            Intent intent = new Intent(this, MeMessageActivity.class);
            intent.putExtra("isFromRongIMPush", true);
            intent.putExtra("isFromPush", true);
            startActivity(intent);
            return;
        }
        // type defaults to "2" when the extras have no type key, and the other values default to
        // empty strings. Each value is copied by scanning keySet for the exact key names.
        String type = "2";
        String carid = "";
        // This local comes from the push_url extra and hides the field of the same name, which
        // holds e_platform_push_url.
        String pushUrl = "";
        String title = "";
        String questionid = "";
        Bundle extras = this.getIntent().getExtras();
        if (extras != null && extras.keySet() != null) {
            for (String key : extras.keySet()) {
                if ("type".equals(key)) {
                    type = extras.getString(key);
                }
                if ("carid".equals(key)) {
                    carid = extras.getString(key);
                }
                if ("push_url".equals(key)) {
                    pushUrl = extras.getString(key);
                }
                if ("webview_tv_title".equals(key)) {
                    title = extras.getString(key);
                }
                if ("questionid".equals(key)) {
                    questionid = extras.getString(key);
                }
            }
            // When extras are present, most cases start their target without finishing the splash.
            // Only case 149 finishes, after routeDelay. Cases whose required ids are empty start
            // nothing. Without any extras, nothing is started at all.
            Intent intent = new Intent();
            Log.e("lihua8765 ", " type = " + type);

            switch (type) {
                case "3":
                    if (!TextUtils.isEmpty(carid)) {
                        intent = new Intent(this, EvalutionSellerActivity.class);

                        intent.putExtra("car_id", carid);
                        intent.putExtra("isFromPush", true);
                        startActivity(intent);
                    }
                    break;
                case "4":
                case "5":
                case "6":
                    intent = new Intent(this, MeMessageActivity.class);
                    intent.putExtra("isFromPush", true);
                    startActivity(intent);
                    break;
                case "7":
                    // Type 7 needs both carid and push_url. A logged-in user gets the encoded URL
                    // in a web view with sharing flag 1; anyone else gets MeMessageActivity.
                    if (!TextUtils.isEmpty(carid) && !TextUtils.isEmpty(pushUrl)) {
                        if (LoginChecker.isLoggedIn()) {
                            intent = new Intent(this, WebViewActivity.class);
                            intent.putExtra("webview_tv_title", "过户进度");
                            intent.putExtra("webview_goto_url", UrlEncoder.encode(pushUrl));
                            intent.putExtra("SHOW_SHARE_BUTTON", 1);
                            intent.putExtra("url_post", "daibanguohu");
                        } else {
                            intent = new Intent(this, MeMessageActivity.class);
                        }
                        intent.putExtra("isFromPush", true);
                        startActivity(intent);
                    }
                    break;
                case "94":
                    if (!TextUtils.isEmpty(questionid)) {
                        if (LoginChecker.isLoggedIn()) {
                            intent = new Intent(this.getApplicationContext(), MyBibleWebViewActivity.class);
                            intent.putExtra("webview_goto_url", ImageUrlResolver.getInstance(this.getApplicationContext()).getQuestionDetailUrl(questionid));
                            intent.putExtra("webview_tv_title", "车辆问答");
                            intent.putExtra("webview_pump_show", true);
                            intent.putExtra("tag", "1");
                            // questionid must be a decimal integer string for Integer.valueOf. The
                            // same id also builds the question-detail URL.
                            intent.putExtra("webview_bible_id", Integer.valueOf(questionid));

                        } else {
                            intent = new Intent(this, MeMessageActivity.class);
                        }
                        intent.putExtra("isFromPush", true);
                        startActivity(intent);
                    }
                    break;
                case "97":
                    if (!TextUtils.isEmpty(carid)) {
                        intent = new Intent(this, ConvertCashResultActivity.class);

                        intent.putExtra("cash_carid", carid);
                        intent.putExtra("isFromPush", true);
                        startActivity(intent);
                    }
                    break;
                case "98":
                    intent = new Intent(this, HalfCarOrderDetailActivity.class);

                    intent.putExtra("isFromPush", true);
                    startActivity(intent);
                    break;
                // Cases 144 to 147 all open JiangjiaActivity in a new task and differ only in the
                // int type extra, 1 to 4.
                case "144":
                    intent = new Intent(this.getApplicationContext(), JiangjiaActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("isFromPush", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case "145":
                    intent = new Intent(this.getApplicationContext(), JiangjiaActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("isFromPush", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case "146":
                    intent = new Intent(this.getApplicationContext(), JiangjiaActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("isFromPush", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case "147":
                    intent = new Intent(this.getApplicationContext(), JiangjiaActivity.class);
                    intent.putExtra("type", 4);
                    intent.putExtra("isFromPush", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case "101":
                    // Types 101 and 103 open the user-credit pages for logged-in users, each with
                    // its own URL from ApiUrls. Otherwise they open MeMessageActivity.
                    if (LoginChecker.isLoggedIn()) {
                        intent = new Intent(this, WebViewUserCreditActivity.class);
                        intent.putExtra("SHOW_SHARE_BUTTON", 1);
                        intent.putExtra("url_post", "url_post");
                        intent.putExtra("webview_goto_url", ApiUrls.urls.userCredit().getUrl());
                    } else {
                        intent = new Intent(this, MeMessageActivity.class);
                    }
                    intent.putExtra("isFromPush", true);
                    startActivity(intent);

                    break;
                // Type 102 starts nothing.
                case "102":
                    break;
                case "103":
                    if (LoginChecker.isLoggedIn()) {
                        intent = new Intent(this, WebViewUserCreditActivity.class);
                        intent.putExtra("webview_goto_url", ApiUrls.urls.userCreditDetail().getUrl());
                        intent.putExtra("SHOW_SHARE_BUTTON", 1);
                        intent.putExtra("url_post", "url_post");
                    } else {
                        intent = new Intent(this, MeMessageActivity.class);
                    }
                    intent.putExtra("isFromPush", true);
                    startActivity(intent);
                    break;
                case "149": {
                    // The URL is copied into a final local for the Runnable. This case always
                    // waits routeDelay, never the long delay, and finishes the splash after
                    // opening the target.
                    final String specialUrl = pushUrl;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SpecialActivityRouter.getInstance().open(SplashActivity.this, specialUrl);
                            overridePendingTransition(R.anim.ae, R.anim.ah);
                            Log.e("lihua8765 ", " to special act" + specialUrl);
                            finish();
                        }
                    }, routeDelay);
                    break;
                }
                default:
                    // Unlisted types, including the default "2", open the encoded push URL in
                    // WebViewActivity when it is non-empty. Type 2 also sets SHOW_SHARE_BUTTON to
                    // 0.
                    if (!TextUtils.isEmpty(pushUrl)) {
                        intent = new Intent(this.getApplicationContext(), WebViewActivity.class);
                        intent.putExtra("webview_tv_title", title);
                        intent.putExtra("webview_goto_url", UrlEncoder.encode(pushUrl));
                        intent.putExtra("isFromPush", true);
                        if ("2".equals(type)) {
                            intent.putExtra("SHOW_SHARE_BUTTON", 0);
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    /**
     * Joins the missing permission names with a full-width comma in a fixed order. For example,
     * missing storage and location give 存储空间，位置信息. The result is empty when all three are granted.
     */
    private String buildMissingPermissionText() {
        StringBuilder builder = new StringBuilder();
        if (!PermissionUtils.isGranted(new String[]{Manifest.permission.READ_PHONE_STATE})) {
            builder.append("设备信息");
        }
        if (!PermissionUtils.isGranted(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            if (TextUtils.isEmpty(builder.toString())) {
                builder.append("存储空间");
            } else {
                builder.append("，存储空间");
            }
        }
        if (!PermissionUtils.isGranted(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
            if (TextUtils.isEmpty(builder.toString())) {
                builder.append("位置信息");
            } else {
                builder.append("，位置信息");
            }
        }
        return builder.toString();
    }

    /**
     * 预加载图片
     */
    private void preloadImage(String url, String dir, final boolean isJson) {
        // Each successful download appends its local path to the shared ApiUrls.iconFiles list; a
        // failure adds nothing. isJson is passed through to HttpClient unchanged.
        HttpClient.downloadImage(url, dir, new FileDownloadCallback() {

            @Override
            public void onSuccess(String filePath) {
                ApiUrls.iconFiles.add(filePath);
            }

            @Override
            public void onFailure(Exception e, String filePath) {


            }

        }, isJson);
    }

    /**
     * 下载json文件
     */

    private void downloadJsonFile(final String url, final String dir) {
        // An empty directory aborts before any file work. Otherwise the directory is created when
        // missing.
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();// 创建文件夹
        }
        // The file name is the MD5 of the URL plus .json, so the same URL always maps to the same
        // file. An existing file is neither downloaded again nor added to iconFiles.
        String fileName = Md5Util.md5(url) + ".json";
        //判断是否本地已缓存
        String fullPathName = dir + File.separator + fileName;
        File localFile = new File(fullPathName);
        if (!localFile.exists()) {
            HttpClient.downloadFile(url, dir, fileName,
                    new FileDownloadCallback() {
                        @Override
                        public void onSuccess(String filePath) {
                            // The recorded path is rebuilt from dir and the URL's MD5 instead of
                            // being taken from the callback's filePath.
                            ApiUrls.iconFiles.add(dir + File.separator + Md5Util.md5(url) + ".json");
                        }

                        @Override
                        public void onFailure(Exception e, String filePath) {

                        }
                    });
        }
    }


    /**
     * mortgage is always "0". brandid, brandname, serieid, seriename, pricemin and pricemax are
     * each copied only when non-empty, so absent ones keep the ParamBean defaults. For example,
     * ?brandid=5&pricemax=20 sets just those two besides mortgage.
     */
    private SearchForHotKeywordBean buildSearchParams(Uri uri) {
        SearchForHotKeywordBean searchForHotKeywordBean = new SearchForHotKeywordBean();
        // ParamBean is an inner class, so an instance must be created through an existing outer
        // bean.
        SearchForHotKeywordBean.ParamBean paramBean = searchForHotKeywordBean.new ParamBean();
        paramBean.setMortgage("0");
        String brandid = uri.getQueryParameter("brandid");
        if (!TextUtils.isEmpty(brandid)) {
            paramBean.setBrandid(brandid);
        }
        String brandName = uri.getQueryParameter("brandname");
        if (!TextUtils.isEmpty(brandName)) {
            paramBean.setBrandname(brandName);
        }
        String serieid = uri.getQueryParameter("serieid");
        if (!TextUtils.isEmpty(serieid)) {
            paramBean.setSerieid(serieid);
        }
        String seriename = uri.getQueryParameter("seriename");
        if (!TextUtils.isEmpty(seriename)) {
            paramBean.setSeriename(seriename);
        }
        String priceMin = uri.getQueryParameter("pricemin");
        if (!TextUtils.isEmpty(priceMin)) {
            paramBean.setPricemin(priceMin);
        }
        String priceMax = uri.getQueryParameter("pricemax");
        if (!TextUtils.isEmpty(priceMax)) {
            paramBean.setPricemax(priceMax);
        }
        searchForHotKeywordBean.setParam(paramBean);
        return searchForHotKeywordBean;
    }


    /**
     * 重置数据
     */
    private void resetApplicationState() {
        // Every launch branch calls this after recording the origin and before choosing a target.
        MApplication.getInstance().resetState();
    }

    /**
     * The application calls this once startup is ready. initServices is posted to the UI thread
     * because it creates Handlers and starts activities.
     */
    @Override
    public void onReady() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initServices();
            }
        });
    }

    /**
     * Uses reflection to suppress the hidden API warning shown by the system.
     */
    private void disableHiddenApiWarning() {
        try {
            // Only makes the single-String constructor of PackageParser$Package accessible; no
            // object is constructed.
            Class.forName("android.content.pm.PackageParser$Package").getDeclaredConstructor(String.class).setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Obtains the current ActivityThread through its static accessor and sets its
        // mHiddenApiWarningShown field to true.
        try {
            Class vmRuntimeClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = vmRuntimeClass.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object vmRuntimeObject = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = vmRuntimeClass.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(vmRuntimeObject, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when city, site and policy checks all pass. The site check also fails
     * whenever the city check fails. The policy check fails only when an online config exists,
     * asks to be shown, and has not been agreed to.
     */
    private boolean isCityConfigValid() {
        //是否有城市配置
        boolean isCityValid = true;
        //站点信息是否已缓存
        boolean isSiteValid = true;
        //隐私政策是否已处理
        boolean isPolicyValid = true;
        CityView cityView = CityHelper.getCurrentCity(this);
        //仅当选中单一城市(cityId 不为 1 且不是多城市)时才检查站点信息缓存
        if (cityView != null && !"1".equals(cityView.getCityid()) && (TextUtils.isEmpty(cityView.getSearch_cityid()) || !cityView.getSearch_cityid().contains(","))) {
            SiteDetailsBean siteDetailsBean = SiteCache.getSiteDetails(cityView.getCityid());
            SiteLonLatBean siteLonLatBean = SiteCache.getSiteLonLat(cityView.getCityid());
            if (siteDetailsBean == null || siteLonLatBean == null) {
                isSiteValid = false;
            }

        } else {
            isCityValid = false;
            isSiteValid = false;
        }

        PrivacyPolicyOnlineconfig privacyPolicyOnlineconfig = PrivacyPolicyManager.getOnlineConfig();
        if (privacyPolicyOnlineconfig != null && privacyPolicyOnlineconfig.isIs_show() && !PrivacyPolicyManager.isAgreed()) {
            isPolicyValid = false;
        }

        return isCityValid && isSiteValid && isPolicyValid;

    }


    // 是否延长启动页标记,需要根据城市数据判断
    private boolean isLongDelayNeeded() {
        //是否已刷新过城市缓存，未刷新时需要长延时
        boolean isCityRefreshed = true;
        // A cache time of 0 is taken to mean the city cache has never been refreshed, which alone
        // forces the long delay.
        long cacheTime = CityUtils.getCityCacheTime();
        if (cacheTime == 0) {
            isCityRefreshed = false;
        }

        //当前版本号
        int curVersion = VersionUtils.getVersionCode(this);
        //当前版本高于记录的缓存版本时需要长延时
        boolean cityCheckResult = false;
        int version1 = CityUtils.getCityCacheVersion();
        int version2 = CityUtils.getSiteCacheVersion();
        // && binds tighter than ||, so each side reads "current version newer than that recorded
        // version, and that version is not -1". For example, current 120, city 118 and site -1
        // give true. With -1 on both sides this check never fires.
        if (curVersion > version1 && version1 != -1 ||
                curVersion > version2 && version2 != -1) {
            cityCheckResult = true;
        }

        return (!isCityRefreshed || cityCheckResult);
    }

}
