/*
 * Runs the main module's startup work once an activity exists. It reports a push token to the
 * backend, initializes the cn.shuzilm, Umeng share and messaging SDKs, and creates a notification
 * channel. It also sends several HTTP posts whose results are stored through MMKV or SPUtils. init
 * calls every step in a fixed order and sets mainSdkIsInit only after the last one returns, so an
 * exception midway leaves the flag false and the next init repeats all steps. Steps share state:
 * mActivity is used by the loader and the service binding, providerUrl is written before the
 * loader reads it, and UploadRegInfoHelper.pushTokenMap loses entries as token posts succeed.
 */
package com.solrino.mainmodule.init;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import cn.shuzilm.core.Main;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.hms.ppskit.IPPSChannelInfoService;
import com.meizu.cloud.pushsdk.PushManager;
import com.sankuai.waimai.router.Router;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.solrino.libevent2.EventManager;
import com.solrino.mainmodule.bean.SZLMBean;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.selvovel.commonmodules.bean.HuaweiProviderUrlBean;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.resp.hw_pps_channel.HWPPSListChannel;
import com.selvovel.commonmodules.bean.resp.user_level.UserLevel;
import com.selvovel.commonmodules.cart.ShoppingCartManager;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.initutils.UploadRegInfoHelper;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.AppraiseEntranceHelper;
import com.selvovel.commonmodules.utils.FileUtils;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.StringUtils;
import com.selvovel.commonmodules.utils.U2DeviceInfoUtils;
import com.selvovel.fingerprint.FingerPrintManager;
import com.selvovel.modules.dependence.interfaces.MessageCountListener;
import com.selvovel.modules.dependence.interfaces.MessageReceiverListener;
import com.selvovel.support.coreutils.system.Utils;

import java.util.Map;
import java.util.TreeMap;

public class MainSDKInitManager {

    /**
     * volatile makes a fully built instance visible to other threads once getInstance has assigned
     * it.
     */
    public volatile static MainSDKInitManager mInstance;

    /**
     * Guards init against repeat runs, but it is set only at the end of init, so it stays false
     * until every step has returned.
     */
    public boolean mainSdkIsInit = false;

    public static MainSDKInitManager getInstance() {
        // The first check skips the lock once the instance exists, and the second check inside the
        // lock stops two threads that both saw null from each creating one.
        if (mInstance == null) {
            synchronized (MainSDKInitManager.class) {
                if (mInstance == null) {
                    mInstance = new MainSDKInitManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Default content URI, replaced in uploadHuaweiMarketUrl when the remote config supplies a
     * non-empty one. onCreateLoader reads this field when it builds the query.
     */
    public String providerUrl = "content://com.huawei.appmarket.commondata/item/3";
    /**
     * Kept for the LoaderManager in uploadHuaweiMarketUrl and for bindService in bindHWService, so
     * it must be set before either runs.
     */
    public AppCompatActivity mActivity;

    public void init(AppCompatActivity activity, MessageCountListener messageCountListener, MessageReceiverListener messageReceiverListener) {
        if (mainSdkIsInit) {
            return;
        }
        mActivity = activity;
        // Posts its real work to the main looper, so that work runs after init returns when init
        // is called on the main thread.
        initSZLM();
        initPushChannel();
        initUMShareAPI();
        initHyphenateHelper(messageCountListener, messageReceiverListener);
        // Token posts are asynchronous, and their successes shrink pushTokenMap afterwards.
        uploadDeviceToken();
        updateIdfa();
        getUserLevel();
        AppraiseEntranceHelper.getShowAppraiseEntrance();
        // The service is looked up twice, so a null result skips the refresh call.
        if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
            Router.getService(IEaseNotify.class, "ease_notify").refreshIMServiceInfo();
        }
        ShoppingCartManager.getInstance().loadShoppingCartStores();
        initFingerPrintEvent();
        //C2B城市列表
        requestC2BCityList();
        firstStart();
        // 华为应用市场分发渠道
        uploadHuaweiMarketUrl();
        //华为分发标记
        isLoadHwService();

        mainSdkIsInit = true;
    }

    /**
     * Reports only the first non-empty token in the order huawei, xiaomi, vivo, oppo. For example,
     * with no stored huawei token and a non-empty xiaomi id, only the "xiaomi" token is sent. Only
     * when all four are empty does it fall back to every recorded channel in pushTokenMap.
     */
    public final void uploadDeviceToken() {
        // The huawei token is read from the MMKV key HUAWEI_TOKEN rather than from a push SDK
        // call, so it is empty until something has stored it there.
        String huaweiToken = MMKV.defaultMMKV().decodeString("HUAWEI_TOKEN");
        String xiaomiToken = MiPushClient.getRegId(Utils.getApp().getApplicationContext());
        PushManager.getPushId(Utils.getApp().getApplicationContext());
        String vivoToken = PushClient.getInstance(Utils.getApp().getApplicationContext()).getRegId();
        String oppoToken = com.coloros.mcssdk.PushManager.getInstance().getRegisterID();
        if (!TextUtils.isEmpty(huaweiToken)) {
            String channel = "huawei";
            sendDeviceTokenToServerWithPermissions(channel, huaweiToken);
        } else if (!TextUtils.isEmpty(xiaomiToken)) {
            String channel = "xiaomi";
            sendDeviceTokenToServerWithPermissions(channel, xiaomiToken);
        } else if (!TextUtils.isEmpty(vivoToken)) {
            String channel = "vivo";
            sendDeviceTokenToServerWithPermissions(channel, vivoToken);
        } else if (!TextUtils.isEmpty(oppoToken)) {
            String channel = "oppo";
            sendDeviceTokenToServerWithPermissions(channel, oppoToken);
        } else {
            //非华为、小米、vivo、oppo时，上报其余已记录渠道的token
            if (UploadRegInfoHelper.pushTokenMap.size() != 0) {
                for (Map.Entry<String, String> entry : UploadRegInfoHelper.pushTokenMap.entrySet()) {
                    String uploadChannel = entry.getKey();
                    String mToken = entry.getValue();
                    // Entries with an empty token are skipped, so they stay in the map and are
                    // never posted.
                    if (TextUtils.isEmpty(mToken)) {
                        continue;
                    }
                    sendDeviceTokenToServerWithPermissions(uploadChannel, mToken);
                }
            }
        }
    }

    /**
     * Saves the token locally, hands it to UploadRegInfoHelper and posts it to the device-log URL,
     * in that order. In the fallback loop each call passes a new token to SPUtils.setDevcieToken,
     * in map iteration order.
     */
    public final void sendDeviceTokenToServerWithPermissions(String channel, String token) {
        SPUtils.setDevcieToken(token);
        UploadRegInfoHelper.getIns().uploadRegInformation(token, channel);
        sendDeviceTokenToServer(channel, token);
    }

    /**
     * Adds the token as "device" to the base request params. Only a successful response removes
     * the channel from pushTokenMap, so failed channels stay and are posted again on a later
     * fallback pass.
     */
    public final void sendDeviceTokenToServer(final String mChannel, String token) {
        TreeMap<String, String> param = RequestParamsUtils.getBaseRequestParams();
        param.put("device", token);
        HttpSender.sendPost(Global.urlConfig.url_user_device_log(), param, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
            }

            @Override
            public void onSuccess(int statusCode, String msg) {
                UploadRegInfoHelper.pushTokenMap.remove(mChannel);
            }
        });
    }


    /**
     * Does nothing when no "ease_notify" service is registered. The SDK is initialized only if
     * isInitHysdk reports false, while the client registration and both listeners are added on
     * every call.
     */
    public final void initHyphenateHelper(MessageCountListener messageCountListener, final MessageReceiverListener messageReceiverListener) {
        IEaseNotify easeNotify = Router.getService(IEaseNotify.class, "ease_notify");
        if (easeNotify != null) {
            if (!easeNotify.isInitHysdk()) {
                easeNotify.initHyphenateHelper(Utils.getApp());
            }
            easeNotify.registEmClient(Utils.getApp().getApplicationContext());
            //添加环信未读消息监听器
            easeNotify.addListener(Utils.getApp().getApplicationContext(), messageCountListener);
            easeNotify.addMessageReceiverListener(Utils.getApp().getApplicationContext(), messageReceiverListener);
        }
    }


    public final void initSZLM() {
        // The same handler is reused for the delayed step, so both Runnables run on the main
        // thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        //推迟到主线程消息队列中执行
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String asset = FileUtils.getFromAssets(Utils.getApp(), "cn.shuzilm.config.json");
                // A missing or empty config asset skips both the SDK init and the channel-list
                // setup.
                if (TextUtils.isEmpty(asset)) {
                    return;
                }
                SZLMBean szlmBean = new Gson().fromJson(asset, SZLMBean.class);
                if (szlmBean != null) {
                    Main.init(Utils.getApp(), szlmBean.getApiKey());
                    // The channel-list config is loaded 1000 ms after Main.init, and only when the
                    // asset parsed to a non-null bean.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FingerPrintConfig.initChannelListConfig(Utils.getApp().getApplicationContext());
                        }
                    }, 1000);
                }
            }
        });
    }

    public final void initPushChannel() {
        //Android8.0以上需要显式创建推送渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "xin_new_push";
            String name = "新消息推送";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            createNotificationChannel(Utils.getApp(), id, name, importance);
        }

    }

    /**
     * Creating a channel with an id that already exists does not add a second channel, so repeated
     * calls are harmless.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public final void createNotificationChannel(Application context, String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null, so the channel is created only when a manager is
        // available.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }


    public final void initUMShareAPI() {
        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //QQ qqZone appid appkey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // Called after both PlatformConfig entries are set.
        UMShareAPI.get(Utils.getApp());

    }

    /**
     * Sends the IMEI in the idfa field with type "1". All callbacks are empty, so the response and
     * any failure are ignored.
     */
    public final void updateIdfa() {
        TreeMap<String, String> param = RequestParamsUtils.getBaseRequestParams();
        //使用imei填充idfa
        param.put("idfa", U2DeviceInfoUtils.getImei(Utils.getApp().getApplicationContext()));
        //设备类型
        param.put("type", "1");
        HttpSender.sendPost(Global.urlConfig.url_app_splash_updateidfa(), param, new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
            }

            @Override
            public void onSuccess(int statusCode, String msg) {
            }
        });
    }

    /**
     * 获取用户会员等级
     */
    public final void getUserLevel() {
        TreeMap<String, String> param = RequestParamsUtils.getBaseRequestParams();
        HttpSender.sendPost(Global.urlConfig.getUser_level(), param, new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
            }

            @Override
            public void onSuccess(int statusCode, String msg) {
                // Stores the returned level in MMKV under "user_level". A parse error, null data
                // or an empty level leaves any previously stored value in place.
                JsonBean<UserLevel> mJsonBean;
                try {
                    mJsonBean = U2Gson.getInstance().fromJson(msg, new TypeToken<JsonBean<UserLevel>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (mJsonBean.getData() == null) {
                    return;
                }
                if (!TextUtils.isEmpty(mJsonBean.getData().getLevel())) {
                    String level = mJsonBean.getData().getLevel();
                    MMKV.defaultMMKV().encode("user_level", level);
                }
            }
        });
    }

    public final void initFingerPrintEvent() {
        try {
            // Builds one slash-separated event string. For example, a Build.VERSION.RELEASE of
            // "10" with SDK_INT 29 yields "...#type=<type>/release=10/sdk=29/product=...".
            SSEventUtils.sendGetOnEventUxinUrl("c", "finger_print#type=" + FingerPrintManager.getInstance(Utils.getApp().getApplicationContext()).getFingerPrintType() +
                    "/release=" + android.os.Build.VERSION.RELEASE +
                    "/sdk=" + android.os.Build.VERSION.SDK_INT +
                    "/product=" + Build.PRODUCT +
                    "/manufacturer=" + Build.MANUFACTURER +
                    "/brand=" + Build.BRAND +
                    "/model=" + Build.MODEL, "", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestC2BCityList() {
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        // Asks for cities grouped by letter and stores the raw response body unparsed.
        params.put("city_group", "letter");
        HttpSender.sendPost(Global.urlConfig.url_sellcar_city_view(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
            }

            @Override
            public void onSuccess(int statusCode, String msg) {
                SPUtils.storeC2BCityList(msg);
            }
        });
    }

    public final void firstStart() {
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        // Fire-and-forget post: every callback ignores its result.
        HttpSender.sendPost(Global.urlConfig.getUrl_data_user_idx_first_start(), params, new HttpCallback() {
            @Override

            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {

            }

            @Override
            public void onSuccess(int statusCode, String msg) {

            }
        });
    }


    //华为应用市场渠道
    public final void uploadHuaweiMarketUrl() {
        HuaweiProviderUrlBean huaweiProviderUrl = FingerPrintConfig.getHuaweiProviderUrl();
        // The loader starts only when the config has a non-empty URL, and providerUrl is assigned
        // first because onCreateLoader reads it.
        if (huaweiProviderUrl != null && !StringUtils.isEmpty(huaweiProviderUrl.getProvider_url())) {
            providerUrl = huaweiProviderUrl.getProvider_url();
            // Loader id 0 in the activity's LoaderManager: if a loader with that id already
            // exists, it is reused rather than recreated.
            LoaderManager.getInstance(mActivity).initLoader(0, null, mLoaderCallbacks);
        }
    }

    public LoaderManager.LoaderCallbacks<Cursor> mLoaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Queries with a null projection, the app's package name as the selection string, no
            // selection args and no sort order.
            return new CursorLoader(
                    Utils.getApp().getApplicationContext(),
                    Uri.parse(providerUrl),
                    null,
                    ApkUtils.getPackageName(Utils.getApp().getApplicationContext()),
                    null,
                    null);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

            // An empty or null cursor leaves the app-store channel unset. Otherwise column 0 of
            // the first row becomes the channel.
            if (cursor != null && cursor.moveToFirst()) {
                String keyValue = cursor.getString(0);
                EventManager.getInstance(Utils.getApp().getApplicationContext()).setAppStoreChannel(keyValue);
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }

    };

    //上传华为PPS渠道信息
    public final void isLoadHwService() {
        // Returns early once a previous upload has set the saved flag. Otherwise it binds only
        // when this build's channel is in Global.hwppsListChannel, and a null list or null channel
        // set means no bind.
        String channel = ApkUtils.getChannel(Utils.getApp().getApplicationContext());
        boolean isUpload = SPUtils.getHWPPSUpload();
        if (isUpload) {
            return;
        }
        HWPPSListChannel hwppsListChannel = Global.hwppsListChannel;
        if (hwppsListChannel != null && hwppsListChannel.getPpschannels() != null) {
            if (hwppsListChannel.getPpschannels().contains(channel)) {
                bindHWService(channel);
            }
        }
    }

    public final void bindHWService(final String channel) {
        ServiceConnection connection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Reads the channel info through the AIDL stub, then uploads it tagged with this
                // build's channel. A RemoteException is printed and nothing is uploaded.
                IPPSChannelInfoService channelInfoService = IPPSChannelInfoService.Stub.asInterface(service);
                try {
                    String channelInfo = channelInfoService.getChannelInfo();
                    uploadhwpps(channelInfo, channel);

                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent("com.huawei.android.hms.CHANNEL_SERVICE");
        // Setting the package makes the service intent explicit, which bindService requires from
        // Android 5.0.
        intent.setPackage("com.huawei.hwid");
        // Without an activity nothing is bound, so the channel info is never read.
        if (mActivity != null) {
            mActivity.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Sends channelInfo with the build channel as "factory". Only success saves the upload flag,
     * so a failed post leaves it false and a later isLoadHwService binds and tries again.
     */
    public final void uploadhwpps(String channelInfo, String factory) {
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        params.put("channelInfo", channelInfo);
        params.put("factory", factory);
        HttpSender.sendPost(Global.urlConfig.url_hw_pps_upload(), params, new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String msg) {
                SPUtils.saveHWPPSUpload(true);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
            }
        });
    }


}
