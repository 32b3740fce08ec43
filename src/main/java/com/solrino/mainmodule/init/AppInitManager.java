/*
 * Gathers the startup set-up of the app's SDKs into static helpers plus a lazily created singleton
 * that holds a few flags. The TaskConfig tasks call the static helpers for the device fingerprint,
 * A/B tests and online config, in-house ads, the X5 core and event tracking, and call initUmengSDK
 * on the singleton. initDelaySdk registers the vendor push channels behind the delaySdkHasInit
 * flag. A/B results reach ABGlobal fields through the shared abTestCallBack. Push clicks go either
 * to UmengOnlineMessageHelper or to SplashActivity. parseUMessage rebuilds a UMessage from an
 * offline message body so that both click paths can share one handler.
 */
package com.solrino.mainmodule.init;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.entity.UMessage;
import com.solrino.libevent2.EventManager;
import com.solrino.mainmodule.helper.UmengOnlineMessageHelper;
import com.solrino.mainmodule.ui.activity.splash.SplashActivity;
import com.selvovel.abtest.ABTestManager;
import com.selvovel.ads.XinAds;
import com.selvovel.ads.data.DataConfig;
import com.selvovel.commonmodules.global.ABGlobal;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.initutils.UploadRegInfoHelper;
import com.selvovel.commonmodules.utils.ABTestSDKUtil;
import com.selvovel.commonmodules.utils.ApiKeyUtils;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.OriginUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.fingerprint.FingerPrintManager;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.onlineconfig.OnlineConfigManager;
import com.selvovel.uxincommonpushlib.UxinCommonPushSDK;
import com.selvovel.uxincommonpushlib.bean.EPlatfromPushMsgBean;
import com.selvovel.uxincommonpushlib.listener.IUxinCommonPushCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

/**
 * 应用启动时各SDK的初始化：TaskConfig的各个Task、闪屏页权限通过后和主页面都经过这里。
 * 需要权限的SDK（广告、埋点）在权限通过后才初始化，对应的标记记录是否已做过。
 */
public class AppInitManager {

    /**
     * 埋点和广告SDK需要的权限，与闪屏页申请的权限一致
     */
    public static final String[] needPermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * volatile is what makes the double-checked locking in getInstance work: without it, a thread
     * could see a non-null reference to an instance whose constructor had not finished.
     */
    public static volatile AppInitManager mInstance;

    /**
     * 广告SDK已在权限通过后初始化
     */
    public boolean neadPermissionsSDKADHasInit = false;
    /**
     * 埋点SDK已在权限通过后初始化
     */
    public boolean neadPermissionsSDKEventHasInit = false;
    /**
     * 已进入主页面
     */
    public boolean isEnterApp = false;

    /**
     * Set on the first call to initDelaySdk, so later calls return at once instead of registering
     * the vendor push channels again.
     */
    public boolean delaySdkHasInit = false;

    /**
     * The first null test avoids taking the lock once the instance exists. The second test, inside
     * the lock, stops two threads that both saw null from each creating an instance.
     */
    public static AppInitManager getInstance() {
        if (mInstance == null) {
            synchronized (AppInitManager.class) {
                if (mInstance == null) {
                    mInstance = new AppInitManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 设备指纹SDK：设备ID（xdid）在URL配置更新前生成
     */
    public static void initFingerPrint(Application application) {
        // The returned id is not kept here. The call is placed so that it runs before
        // Global.updateUrlConfig in CommonInitTask.
        FingerPrintManager.getInstance(application).getFingerPrintId();
    }

    /**
     * A/B实验与在线配置（Global.init 之后）：两者先初始化、注册，请求放进主线程消息队列，启动任务都跑完后再发。
     * 各实验的分组由 abTestCallBack 写进 ABGlobal，请求带上；在线配置由 FingerPrintConfig 保存和读取。
     */
    public static void initABTestAndOnlineConfig(final Application application) {
        // "u2_0" is the same app id that initEvent passes to EventManager as a common parameter.
        ABTestManager.getInstance().init(application, CommonGlobal.BUILDCONFIG_DEBUG, "u2_0");
        FingerPrintConfig.initOnlineConfig(application);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The static abTestCallBack receives the groups, so they land in ABGlobal no
                // matter which caller started the request.
                new ABTestSDKUtil().getAllABTestWithTimeLimit(abTestCallBack, application);
                OnlineConfigManager.getInstance().checkForUpdate();
            }
        });
    }

    /**
     * 站内广告SDK（Q&A首页等的轮播广告）：DataConfig 保存 context 和设备信息，城市和用户由宿主提供
     */
    public static void initXinAds(final Application application) {
        // The boolean argument is the inverse of the debug build flag, so it is true in non-debug
        // builds and false in debug ones.
        DataConfig.init(application, DataConfig.SOURCE_USED_CAR, null, !CommonGlobal.BUILDCONFIG_DEBUG, new XinAds.GetAppInfoListener() {
            @Override
            public String getLocationCityId() {
                // The location city is always reported as null, so the ads SDK only gets the city
                // chosen in the app, through getAppCityId.
                return null;
            }

            @Override
            public String getAppCityId() {
                // The city is read each time the SDK asks, so a later change of city reaches the
                // SDK without running DataConfig.init again.
                return CityInfoProvider.getCityView(application).getCityid();
            }

            @Override
            public String getUserId() {
                return Global.getUid();
            }
        });
    }

    /**
     * 实验分组写进 ABGlobal；强更和详情页排序两个实验在 ABGlobal 里没有字段
     */
    public static final ABTestSDKUtil.IabTestCallBack abTestCallBack = new ABTestSDKUtil.IabTestCallBack() {
        @Override
        public void getMarketABValue(String data, String abversionStr) {
            // Each setter overwrites its field, so a later callback for the same test replaces the
            // earlier group. The abversionStr argument is ignored in every method here.
            ABGlobal.MARKETABTESTVERSION = data;
        }

        @Override
        public void getHomeGuessLikeValue(String data, String abversionStr) {
            ABGlobal.HOME_GUESS_LIKE_VERSION = data;
        }

        @Override
        public void getVehicleGuessLikeValue(String data, String abversionStr) {
            ABGlobal.VEHICLE_GUESS_LIKE_VERSION = data;
        }

        // Takes the value and stores nothing, so this test's group is not kept anywhere by this
        // callback.
        @Override
        public void getHotUpdateABValue(String data, String abversionStr) {
        }

        @Override
        public void getMarketSmartRecommendValue(String data, String abversionStr) {
            ABGlobal.MARKET_SMART_RECOMMEND_VERSION = data;
        }

        @Override
        public void getDetailAnswersValue(String data, String abversionStr) {
            ABGlobal.DETAIL_ANSWERS_VERSION = data;
        }

        @Override
        public void getShowInstallmentTagValue(String data, String abversionStr) {
            ABGlobal.SHOW_INSTALLMENT_TAG_VERSION = data;
        }

        @Override
        public void getSortListValue(String data, String abversionStr) {
            ABGlobal.SORT_LIST_VERSION = data;
        }

        @Override
        public void getDetailPageSort(String data, String abversionStr) {
        }

        @Override
        public void getDetailImAsk(String data, String abversionStr) {
            ABGlobal.DETAIL_IM_ASK = data;
        }
    };

    /**
     * 腾讯X5内核
     */
    public static void initQbSDK(Application application) {
        // Both callbacks are empty, so nothing here waits for or reacts to the X5 core finishing;
        // the call only starts its set-up.
        QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {
            }
        });
    }

    /**
     * 埋点SDK：公共参数与H5页面拿到的一致（app_id u2_0、uid、oaid、cid、城市、定位）
     */
    public static void initEvent(Application application) {
        // Each common parameter has a fallback. uid is "" when the user is not logged in. City and
        // district are "" without a CityView. Latitude and longitude are 0 when nothing is saved
        // under "AMAP_LOCATION". OAID is "" if CommonInitTask's callback has not yet stored it
        // under "OAID".
        MMKV mmkv = MMKV.defaultMMKV();
        String uid = UserUtils.isLogin() ? CommonGlobal.userinfo.getUserid() : "";
        CityView cityView = CityInfoProvider.getCityView(application);
        AMapLocation aMapLocation = mmkv.decodeParcelable("AMAP_LOCATION", AMapLocation.class);
        EventManager.getInstance(application).initCommonParameter("u2_0", uid, mmkv.decodeString("OAID", ""), ApiKeyUtils.getNB(),
                cityView != null ? cityView.getCityid() : "", cityView != null ? cityView.getDistrictid() : "", "", "",
                aMapLocation != null ? aMapLocation.getLatitude() : 0, aMapLocation != null ? aMapLocation.getLongitude() : 0, "");
        // The flag lives on the singleton, so this static method also creates the instance if it
        // does not exist yet.
        getInstance().neadPermissionsSDKEventHasInit = true;
    }

    /**
     * 友盟与推送：推送的注册结果和点击都交给 UxinCommonPushSDK 的回调处理
     */
    public void initUmengSDK(final Application application) {
        UMConfigure.preInit(application, "YOUR_UMENG_APPKEY", ApkUtils.getChannel(application));
        UxinCommonPushSDK.getIns().init(application, new IUxinCommonPushCallback() {
            @Override
            public void getRegisterId(String registerId, String type) {
                // 记下各渠道的token，主页面的 MainSDKInitManager 会上报
                if (!TextUtils.isEmpty(registerId)) {
                    // The map is keyed by channel type, so a second id for the same channel
                    // replaces the first. Empty ids are never stored.
                    UploadRegInfoHelper.pushTokenMap.put(type, registerId);
                }
            }

            @Override
            public void onInitUmengFailure(String code, String message) {
            }

            @Override
            public void umengOnlineMessageClickHandler(UMessage msg) {
                if (msg != null) {
                    // Online clicks and offline clicks end in the same handler call. The offline
                    // path parses the body first.
                    UmengOnlineMessageHelper.getInstance().handleMessage(msg, 0, application);
                }
            }

            @Override
            public void umengLeaveMessageClickHandler(String body) {
                // A body that parseUMessage cannot read comes back as null, and the click is then
                // dropped.
                UMessage msg = parseUMessage(body);
                if (msg != null) {
                    UmengOnlineMessageHelper.getInstance().handleMessage(msg, 0, application);
                }
            }

            @Override
            public void ePlatformClickHandler(EPlatfromPushMsgBean bean) {
                // 由闪屏页按 e_platform_push_url 跳转
                Intent intent = new Intent(application, SplashActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // Application context rather than from an Activity.
                intent.putExtra("e_platform_push_url", bean.getPush_url());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                application.startActivity(intent);
            }

            @Override
            public void vivoMessageClickHandler(String msg) {
                // The vivo message text is not passed on; the splash page is only opened.
                Intent intent = new Intent(application, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                application.startActivity(intent);
            }
        });
        UxinCommonPushSDK.getIns().initUmengPush();
    }

    /**
     * 闪屏页权限通过后初始化的SDK：厂商推送通道（需要设备信息权限）
     */
    public void initDelaySdk() {
        if (delaySdkHasInit) {
            return;
        }
        delaySdkHasInit = true;
        UxinCommonPushSDK.getIns().initUmengChannelPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY", "YOUR_MZ_PUSH_APP_ID", "YOUR_MZ_PUSH_APP_KEY");
        UxinCommonPushSDK.getIns().initVivoPush();
        UxinCommonPushSDK.getIns().initOppoPush("YOUR_OPPO_PUSH_APP_KEY", "YOUR_OPPO_PUSH_APP_SECRET");
    }

    /**
     * 启动埋点：开始新的会话，退出应用时（MainActivity.exit）清除
     */
    public void ssStart() {
        // A fresh random UUID on each call, so every call begins a new session id.
        OriginUtils.get().setSessionid(UUID.randomUUID().toString());
    }

    /**
     * 离线（厂商通道）消息的body即友盟消息的JSON：msg_id、body里的title/text/custom、extra
     */
    public static UMessage parseUMessage(String body) {
        // A body that is not a JSON object throws here and ends in the catch, which returns null.
        try {
            JSONObject json = new JSONObject(body);
            UMessage msg = new UMessage();
            // optString gives "" for a missing key, so absent fields become empty strings, not
            // null.
            msg.msg_id = json.optString("msg_id");
            JSONObject content = json.optJSONObject("body");
            if (content != null) {
                msg.title = content.optString("title");
                msg.text = content.optString("text");
                msg.custom = content.optString("custom");
            }
            // With no "extra" object, msg.extra is left as UMessage sets it by default.
            JSONObject extra = json.optJSONObject("extra");
            if (extra != null) {
                msg.extra = new HashMap<>();
                Iterator<String> keys = extra.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Each value is turned into a string. For example, {"url":"x","n":3} gives the
                    // map url→"x" and n→"3".
                    msg.extra.put(key, extra.optString(key));
                }
            }
            return msg;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
