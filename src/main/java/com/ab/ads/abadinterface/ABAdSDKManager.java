/*
 * Initializes the ad SDK through a holder-class singleton. init checks the API level, context,
 * domain, app id and INTERNET permission, then stores ids and settings in ConfigUtils. It
 * reconciles the device OAID and IMEI with a SQLite device table, sets up AbAdConfigManager for
 * the third-party platforms and starts a config request. Any cached config JSON is applied first,
 * so waterfall sort lists exist before the network reply. response caches the new JSON and logo
 * and parses them again, while fail or a parse error resets the sort lists to null.
 */
package com.ab.ads.abadinterface;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;

import com.ab.ads.core.AdConstants;
import com.ab.ads.core.AdManagerImpl;
import com.ab.ads.abadinterface.listener.ABInitListener;
import com.ab.ads.abadinterface.listener.adlistener.ABSplashResoureListener;
import com.ab.ads.AdPresenter;
import com.ab.ads.DomainConfig;
import com.ab.ads.database.helper.DeviceDbHelper;
import com.ab.ads.entity.DeviceInfo;
import com.ab.ads.network.callback.RequestCallback;
import com.ab.ads.types.AdType;
import com.ab.ads.utils.PermissionUtils;
import com.ab.ads.utils.SdkEnvironment;
import com.ab.ads.utils.AdLogger;
import com.ab.ads.utils.ConfigUtils;
import com.ab.ads.utils.DisplayUtils2;
import com.ab.ads.utils.task.TaskManager;
import com.adbright.devicesdk.ABDeviceSDK;
import com.adbright.devicesdk.helpers.interfaces.GetOAIDListener;

import lib.sdk.base.util.SdkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化sdk
 */
public class ABAdSDKManager implements RequestCallback {

    public static final String TAG = ABAdSDKManager.class.getSimpleName();
    public Context mContext;
    /**
     * OAID changes only through setOAID. deviceOAID is filled by the asynchronous device-SDK
     * callback and is the value the database reconciliation uses.
     */
    public String IMEI, OAID, deviceOAID;
    /**
     * Zero means no test id has been set, and getTestID turns it into null.
     */
    public int testID;
    public String mobileMD5, userId;
    public List<String> keywords = new ArrayList<>();
    public int yob, gender;
    public AdManagerImpl manager;
    public AdPresenter mPresenter;
    public ABSplashResoureListener mResoureListener;

    static {
        // 仅访问常量表，结果未使用
        int length = AdConstants.SlotType.values().length;
    }

    /**
     * Private, so SingletonHolder creates the only instance.
     */
    private ABAdSDKManager() {
    }

    public Context getContext() {
        return mContext;
    }

    public static ABAdSDKManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialization runs that creation once.
     */
    public static class SingletonHolder {
        public static ABAdSDKManager instance = new ABAdSDKManager();
    }

    /**
     * Null until init reaches the INTERNET-permission branch. The AdManagerImpl stored there is
     * what satisfies the ABAdManager return type.
     */
    public synchronized ABAdManager getManager() {
        return manager;
    }

    /**
     * Returns an empty string, not null, while OAID is unset, and starts an asynchronous lookup as
     * a side effect. That lookup fills deviceOAID, not OAID, so this keeps returning empty until
     * setOAID is called.
     */
    public String getOAID() {

        if (SdkUtils.isEmpty(OAID)) {
            initDeviceId();
            return "";
        }
        return OAID;
    }

    public void setOAID(String OAID) {
        this.OAID = OAID;
    }

    public String getTestID() {
        if (testID == 0)
            return null;
        return String.valueOf(testID);
    }

    public String getMobileMD5() {
        return mobileMD5;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public int getYob() {
        return yob;
    }


    public int getGender() {
        return gender;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * 通过ABDeviceSdk获取OAID
     */
    public synchronized void initDeviceId() {
        // Returns at once and deviceOAID changes whenever the callback runs. Code that reads it
        // right after, such as queryAndUpdateDB during init, may still see the previous value or
        // null.
        ABDeviceSDK.getInstance().getOAIDAsync(new GetOAIDListener() {
            @Override
            public void onOAIDCallback(String oaid) {
                deviceOAID = oaid;
            }
        });
    }

    public String getDeviceOAID() {
        return deviceOAID;
    }


    /**
     * 初始化第三方SDK
     */
    public synchronized void init(final Context context,
                                  final String appId,
                                  final String domain,
                                  final String ttAppId,
                                  final String ttAppName,
                                  final String gdtId,
                                  final String bdAppId,
                                  final String inmobiAppId,
                                  final ABInitListener requestListener) {
        SdkUtils.init(context);
        //创建数据库
        createDB(context);
        // If an earlier init already built a manager, the listener is told success at once, and
        // the rest of init still runs and may report to it again.
        if (manager != null && requestListener != null) {
            requestListener.onInitSuccess(manager);
        }
        mContext = context;

        try {
            TaskManager.getInstance().start();
            initDeviceId();
            if (Build.VERSION.SDK_INT < 14) {
                AdLogger.debug(TAG, "SDK初始化失败，最低支持api14", false);
                if (requestListener != null) {
                    requestListener.onInitFailed("SDK初始化失败，最低支持api14");
                }
                return;
            } else if (null == context) {
                AdLogger.debug(TAG, "SDK初始化失败，context不能为null", false);
                if (requestListener != null) {
                    requestListener.onInitFailed("SDK初始化失败，context不能为null");
                }
            } else if (SdkUtils.isEmpty(domain)) {
                AdLogger.debug(TAG, "SDK初始化失败，非法域名", false);
                if (requestListener != null) {
                    requestListener.onInitFailed("SDK初始化失败，非法域名");
                }
                return;
            } else {
                // The domain is stored before the app-id check, so it stays set even when the app
                // id is then rejected.
                DomainConfig.setDomain(domain);
                if (SdkUtils.isEmpty(appId)) {
                    AdLogger.debug(TAG, "App id cannot be null or empty. Please provide a valid App id.", false);
                    if (requestListener != null) {
                        requestListener.onInitFailed("App id cannot be null or empty. Please provide a valid App id.");
                    }
                    return;
                } else {
                    if (PermissionUtils.hasPermission(context, Manifest.permission.INTERNET)) {

                        if (!PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            AdLogger.info(TAG, "为了更好地获取广告，请添加权限：" + Manifest.permission.ACCESS_FINE_LOCATION, false);
                        }
                        // With storage permission, SdkUtils sets up the UUID. Otherwise a random
                        // UUID is saved under UUID_S only when none exists, so it stays the same
                        // across launches.
                        if (PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            SdkUtils.initUuid();
                        } else {
                            //如果没有sd卡存储权限
                            if (TextUtils.isEmpty(ConfigUtils.getString("UUID_S"))) {
                                ConfigUtils.putString("UUID_S", UUID.randomUUID().toString());
                            }
                        }
                        ConfigUtils.putString("APP_ID_S", appId);
                        try {
                            ConfigUtils.putString("APP_VERSION", mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName);
                        } catch (Exception e) {
                            AdLogger.trace();
                        }

                        // A cached IMEI is reused. The device is read only when the cache is empty
                        // and READ_PHONE_STATE is granted, and the IMSI is cached alongside it.
                        IMEI = ConfigUtils.getString("IMEI", "");
                        if (TextUtils.isEmpty(IMEI) && PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                            ConfigUtils.putString("IMEI", DisplayUtils2.getImei());
                            ConfigUtils.putString("IMSI", DisplayUtils2.getImsi());
                            IMEI = DisplayUtils2.getImei();
                        }
                        // Needs mContext and IMEI set above. deviceOAID may still be unset here
                        // because initDeviceId is asynchronous.
                        queryAndUpdateDB();
                        // The agent is fetched again when it is missing or lacks the current OS
                        // version text. For example, a cached agent with Android 9 fails the check
                        // for Android 10 on an upgraded device.
                        if (TextUtils.isEmpty(ConfigUtils.getString("USER_AGENT")) || !ConfigUtils.getString("USER_AGENT").contains("Android " + DisplayUtils2.getOsVersion())) {
                            ConfigUtils.putString("USER_AGENT", ABDeviceSDK.getInstance().getUserAgent(mContext));
                            AdLogger.info(TAG, "重新获取userAgent", true);
                        }


                        SdkEnvironment.getInstance().init(mContext);
                        //从SP中获取logo
                        String logo = mContext.getSharedPreferences("InitParams", Context.MODE_PRIVATE)
                                .getString("logo", "http://adx.sample-ads.example/image/ssp/20200430/o-6d21e3efbf984cf8a7765ec55959b377.png");
                        // The logo URL comes from the InitParams preferences that response writes,
                        // so the built-in default applies only until a config reply has been
                        // stored.
                        AdLogger.verbose(TAG, "logo=" + logo, true);

                        AbAdConfigManager configManager = AbAdConfigManager.getInstance();
                        configManager.setContext(context);
                        configManager.setBdAppId(bdAppId);
                        configManager.setGdtId(gdtId);
                        configManager.setInmobiAppId(inmobiAppId);
                        configManager.setTtAppId(ttAppId);
                        configManager.setTtAppName(ttAppName);
                        configManager.setAdMarkUrl(logo);
                        // buildPlatform runs only after every platform id and the mark URL are
                        // set. initOtherSdk waits until the config request has been started.
                        configManager.buildPlatform();

                        manager = new AdManagerImpl();
                        //判断是否有本地数据
                        checkHasInitJson();
                        // Cached JSON from the previous run is applied first, so sort lists exist
                        // before any reply. This manager is handed to AdPresenter as the
                        // RequestCallback whose response and fail replace or reset them, and
                        // onInitSuccess fires only after initOtherSdk returns.
                        mPresenter = new AdPresenter(this);
                        AdLogger.debug(TAG, "ABSDK初始化前....", true);
                        mPresenter.requestConfig();
                        AdLogger.debug(TAG, "ABSDK初始化后....", true);
                        configManager.initOtherSdk();
                        if (requestListener != null)
                            requestListener.onInitSuccess(manager);
                    } else {
                        AdLogger.debug(TAG, "Please grant the mandatory permissions : INTERNET, SDK could not be initialized.", false);
                        if (requestListener != null) {
                            requestListener.onInitFailed("Please grant the mandatory permissions : INTERNET, SDK could not be initialized.");
                        }
                    }

                }
            }
        } catch (Exception e) {
            // Clearing mContext makes getContext return null after a failed init, even if a
            // manager was already built.
            mContext = null;
            AdLogger.debug(TAG, "SDK could not be initialized; an unexpected error was encountered", false);
            AdLogger.debug(TAG, "Encountered unexpected error while initializing the SDK: " + e.getMessage(), true);
            if (requestListener != null) {
                requestListener.onInitFailed("SDK could not be initialized; an unexpected error was encountered");
            }
        }
    }
    //判断是否有本地数据
    public final void checkHasInitJson(){
        // 获取本地存储的Json
        String  json = ConfigUtils.getString("ab_app_init_json");
        AdLogger.debug(TAG, "init: json数据"+json, true);
        // An empty cache, as on first launch, skips parsing and leaves the sort lists untouched.
        // NullPointerException is caught because getJsonData dereferences optJSONObject and
        // optJSONArray results, which are null when flow_funnel or its sort array is missing or of
        // the wrong type.
        if (!SdkUtils.isEmpty(json)) {
            try {
                JSONObject jsonObect = new JSONObject(json);
                AdLogger.debug(TAG, "init: jsonObect 数据"+jsonObect, true);
                //解析Json
                getJsonData(jsonObect);


            } catch (JSONException e) {
                AdLogger.debug(TAG, e.getMessage(),true);
            } catch (NullPointerException e) {
                AdLogger.debug(TAG, e.getMessage(),true);
            }
        }
    }

    @Override
    public synchronized void response(int requestType, Object result, String ext, Object extra) {
        AdLogger.info(TAG, "SDK init success：" + ((JSONObject) result), true);
        try {

            // The JSON and logo are stored before parsing, so a body that makes getJsonData throw
            // is still cached and parsed again at the next init, while the throw here resets the
            // sort lists to null.
            final JSONObject jsonObject = ((JSONObject) result);
            if (null != jsonObject) {
                // 获取应用的配置参数表
                ConfigUtils.putString("ab_app_init_json", jsonObject.toString());

                // optString yields an empty string when logo_url is absent. That empty value is
                // saved and then read back at the next init in place of the default logo.
                String logoUrl = jsonObject.optString("logo_url");
                //往SP中写入logo地址，sdk初始化时做取值使用
                SharedPreferences preferences = mContext.getSharedPreferences("InitParams",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("logo",logoUrl);
                editor.commit();
                AbAdConfigManager.getInstance().setAdMarkUrl(logoUrl);
                //解析配置数据
                getJsonData(jsonObject);

            }
        } catch (Exception e) {
            AbAdConfigManager.getInstance().updateSortList(null);
        }
    }

    /**
     * Stores the report domain and auto-ECPM flag, then builds a map from ad type code to an
     * ordered list of platform codes for AbAdConfigManager. Without flow_funnel the sort list is
     * set to null.
     */
    public final void getJsonData(JSONObject jsonObject) {
        String domain = jsonObject.optString("report_domain");
        boolean autoECPM = jsonObject.optBoolean("auto_ecpm");
        ConfigUtils.putString("REPORT_DOMAIN", domain);
        ConfigUtils.putBoolean("AUTO_ECPM", autoECPM);
        //解析排序表的内容
        if (jsonObject.has("flow_funnel")) {    // 针对的是各个平台的获取瀑布流的列表
            JSONObject jsonObj = jsonObject.optJSONObject("flow_funnel");
            JSONArray total = jsonObj.optJSONArray("sort");
            List<Integer> totals = new ArrayList<>();
            for (int i = 0; i < total.length(); i++) {
                totals.add(total.optInt(i));
            }
            Map<Integer, List<Integer>> sortMap = new ConcurrentHashMap<>();
            // With 5 AdType values code is 6, so keys 1 to 5 each get the same shared totals list
            // instance as their default.
            int code = AdType.values().length + 1;
            for (int i = 1; i < code; i++) {
                sortMap.put(i, totals);
            }
            if (jsonObj.has("ad_type_sort")) {     //针对的是各个广告类型的获取瀑布流的列表
                JSONArray jsonArray = jsonObj.optJSONArray("ad_type_sort");
                // An empty ad_type_sort leaves an empty map rather than null, dropping the shared
                // default for every type.
                if (jsonArray.length() == 0) {
                    sortMap.clear();
                } else {
                    // Example: sort [3,1,2] with ad_type_sort [{ad_type:2, sort:[1]}] maps key 2
                    // to [1] and every other key to [3,1,2].
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject adObj = jsonArray.optJSONObject(i);
                        int adType = adObj.optInt("ad_type");
                        // This is break, not continue, so the first entry with an out-of-range
                        // type also skips all later entries. Values below 1, including 0 from a
                        // missing ad_type, are still stored as keys.
                        if (adType >= code) {
                            break;
                        }
                        JSONArray sortObject = adObj.optJSONArray("sort");
                        List<Integer> sortList = new ArrayList<>();
                        // An empty per-type sort stores an empty list for that type instead of
                        // keeping the shared default.
                        if (sortObject.length() == 0) {
                            sortMap.put(adType, new ArrayList<Integer>());
                        } else {
                            for (int j = 0; j < sortObject.length(); j++) {
                                sortList.add(sortObject.optInt(j));
                            }
                            sortMap.put(adType, sortList);
                        }
                    }
                }
            }

            AbAdConfigManager.getInstance().updateSortList(sortMap);
        } else {
            AbAdConfigManager.getInstance().updateSortList(null);
        }
    }

    @Override
    public synchronized void fail(int requestType, String ext, int requestFail, Object result, Exception e) {
        AdLogger.debug(TAG, ext + "," + e.getMessage(), false);
        // A null sort list is the same result that a missing flow_funnel or a failed response
        // parse produces.
        AbAdConfigManager.getInstance().updateSortList(null);
    }


    /**
     * Opens a writable database only to make sure ab_device exists before queryAndUpdateDB reads
     * it, and the returned handle is not used.
     */
    public final void createDB(Context context) {
        DeviceDbHelper dbHelper = new DeviceDbHelper(context,
                "ab_device");
        dbHelper.getWritableDatabase();
    }

    /**
     * Adds a device row, nulls included, and mirrors both values into DeviceInfo.
     */
    public final void insertDB(String OAID, String IMEI) {
        DeviceDbHelper dbHelper = new DeviceDbHelper(getContext(),
                "ab_device", 1);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("oaid", OAID);
        values.put("imei", IMEI);
        db.insert("device", null, values);
        setDeviceOAID(OAID);
        setDeviceImei(IMEI);

        db.close();
    }

    /**
     * Rewrites both columns of the row with this id, so callers pass the stored value for the
     * column they are not changing.
     */
    public final void updateDB(String id, String OAID, String IMEI) {
        DeviceDbHelper dbHelper = new DeviceDbHelper(getContext(),
                "ab_device", 1);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("oaid", OAID);
        values.put("imei", IMEI);
        db.update("device", values,
                "id=?",
                new String[]{id});
        db.close();
    }

    public final void queryAndUpdateDB() {
        String id = null;
        String oaid = null;
        String imei = null;
        DeviceDbHelper dbHelper = new DeviceDbHelper(getContext(),
                "ab_device", 1);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("device", new String[]{"id", "oaid", "imei"}, null, null, null, null, null);

        // 遍历Cursor对象，取出数据
        while (cursor.moveToNext()) {
            id = cursor.getString(cursor.getColumnIndex("id"));
            oaid = cursor.getString(cursor.getColumnIndex("oaid"));
            imei = cursor.getString(cursor.getColumnIndex("imei"));
        }
        // With no row yet, the current deviceOAID and IMEI are inserted as they are, even if null.
        if (null == id) {
            insertDB(getDeviceOAID(), IMEI);
        } else {
            // A stored value that matches is kept, and a differing non-null current value
            // overwrites the row. A null current value keeps the stored one, and an empty stored
            // value is replaced by the current value even when that is null. For example, a stored
            // a with deviceOAID b updates the row to b.
            if (!SdkUtils.isEmpty(oaid)) {
                if (oaid.equals(getDeviceOAID())) {
                    setDeviceOAID(oaid);
                } else {
                    if (getDeviceOAID() != null) {
                        oaid = getDeviceOAID();
                        updateDB(id, oaid, imei);
                        setDeviceOAID(getDeviceOAID());
                    } else {
                        setDeviceOAID(oaid);
                    }
                }
            } else {
                oaid = getDeviceOAID();
                updateDB(id, oaid, imei);
                setDeviceOAID(getDeviceOAID());
            }
            // The same rule applies to the IMEI. Its update writes the OAID now stored in the
            // row.
            if (!SdkUtils.isEmpty(imei)) {
                if (imei.equals(IMEI)) {
                    setDeviceImei(imei);
                } else {
                    if (IMEI != null) {
                        updateDB(id, oaid, IMEI);
                        setDeviceImei(IMEI);
                    } else {
                        setDeviceImei(imei);
                    }
                }
            } else {
                updateDB(id, oaid, IMEI);
                setDeviceImei(IMEI);
            }
        }

        // Only this read handle is closed here, because insertDB and updateDB close the handles
        // they open.
        db.close();
    }

    public final void setDeviceImei(String imei) {
        DeviceInfo.getInstance().setImei(imei);
    }

    public final void setDeviceOAID(String oaid) {
        DeviceInfo.getInstance().setOaid(oaid);
    }

    /**
     * Only stores the splash resource listener, and getListener returns null until this is called.
     */
    public void setListener(ABSplashResoureListener resoureListener){
        this.mResoureListener = resoureListener;
    }
    public ABSplashResoureListener getListener(){
        return mResoureListener;
    }
}
