/*
 * Holds process-wide ad settings in one lazily created instance: app ids per platform, the set of
 * platforms still usable, and a per-slot priority list of platform ordinals. buildPlatform seeds
 * platformSet from the non-empty ids. initOtherSdk then probes each SDK class, initialises it, and
 * drops the platform from platformSet when its class is missing or its init fails. getListByAdIdx
 * filters a slot's list down to the platforms left. setContext and the id setters must run before
 * initOtherSdk, and buildPlatform before it too, because a later buildPlatform builds a new set
 * and restores removed platforms.
 */
package com.ab.ads.abadinterface;

import ads.internal.base.util.AdUtils;

import android.content.Context;

import com.ab.ads.abadinterface.enums.AdPlatform;
import com.ab.ads.utils.AdLogger;
import com.baidu.mobads.AdView;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.qq.e.comm.managers.GDTADManager;
import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AbAdConfigManager {
    public static AbAdConfigManager mInstance;
    public Context mContext;
    // 头条
    public String ttAppId;
    public String ttAppName;

    // 广点通
    public String gdtId;
    // 百度
    public String bdAppId;
    // inmobi
    public String inmobiAppId;

    /**
     * Maps an ad slot index to AdPlatform ordinals in priority order.
     */
    public Map<Integer, List<Integer>> sortMap = new ConcurrentHashMap<>();

    public Set<AdPlatform> platformSet = new HashSet<>();

    /**
     * Each flag starts false and is set only by its getXClass probe. It becomes true when the
     * class loads and the id is non-empty, and false when the class is missing (InMobi also on any
     * init exception). An empty id leaves the flag unchanged.
     */
    public boolean isNeedTT ;
    public boolean isNeedGDT ;
    public boolean isNeedBD;
    public boolean isNeedInMobi;


    // 是否存在 QbSdk
    public boolean hasQbSdk;


    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static AbAdConfigManager getInstance() {
        if (mInstance == null) {
            synchronized (AbAdConfigManager.class) {
                if (mInstance == null) {
                    mInstance = new AbAdConfigManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * @param adIdx 广告位Id
     * @return 排序列表
     */
    public List<Integer> getListByAdIdx(int adIdx) {
        // Returns a copy of the slot's list, in the same order, without the ordinals that match no
        // platform in platformSet. An unknown slot gives an empty list. For example, [2, 0, 1]
        // with only ordinals 0 and 2 in the set gives [2, 0].
        List<Integer> sortList = sortMap.get(adIdx);
        if (sortList == null) {
            return new ArrayList<>();
        }
        List<Integer> result = new ArrayList<>(sortList);
        if (platformSet != null) {
            // Walks backwards so removals don't disturb entries still to be visited. remove(o)
            // gets an Integer, so it removes by value (the first equal entry), not by index.
            for (int j = result.size(); j > 0; j--) {
                Integer o = result.get(j - 1);
                boolean isExit = false;
                for (AdPlatform adPlatform : platformSet) {
                    if (adPlatform.ordinal() == o) {
                        isExit = true;
                        break;
                    }
                }
                if (!isExit) {
                    result.remove(o);
                }
            }
        }
        return result;
    }

    public boolean isPlatformContain(AdPlatform platform) {
        return platformSet.contains(platform);
    }

    /**
     * Runs the steps in order: QbSdk, TT, GDT, Baidu, then InMobi. Each step reads mContext and
     * the id fields and removes only its own platform on failure.
     */
    public void initOtherSdk() {
        this.getQbSdkClass(mContext);
        this.getTTClass(ttAppId, ttAppName, mContext);
        this.getGDTClass(mContext, gdtId);
        this.getBaiduClass(mContext, bdAppId);
        this.getInMobiClass(mContext, inmobiAppId);
    }

    /**
     * 获取广点通Sdk
     */
    public final void getGDTClass(Context context, String gdtId) {
        try {
            // Class.forName only checks that the SDK is on the classpath. initGDTSDK runs even
            // when the id is empty and handles its own exceptions.
            Class.forName("com.qq.e.comm.managers.GDTADManager");
            if (!AdUtils.isEmpty(gdtId)) {
                isNeedGDT = true;
            }
            this.initGDTSDK(context, gdtId);
        } catch (ClassNotFoundException e) {
            isNeedGDT = false;
            removePlatform(AdPlatform.kGDTPlatform);
        }
    }

    //初始化GDT SDK
    public final void initGDTSDK(Context context, String appId) {
        // A null id skips init and leaves platformSet alone. An empty id is still passed to
        // initWith.
        if (appId == null) {
            return;
        }
        try {
            GDTADManager.getInstance().initWith(context, appId);
        } catch (Exception e) {
            AdLogger.logError("AbAdConfigManager", "[ABSdk] GDT init exception " + e, false);
            removePlatform(AdPlatform.kGDTPlatform);
            return;
        }
    }


    /**
     * 获取百度Sdk
     */
    public final void getBaiduClass(Context context, String appKey) {
        try {
            // Only a missing class is caught here, so an exception from AdView.setAppSid leaves
            // initOtherSdk before the InMobi step. initBaidu runs even for a null or empty key.
            Class.forName("com.baidu.mobads.AdView");
            if (!AdUtils.isEmpty(appKey)) {
                isNeedBD = true;
            }
            this.initBaidu(context, appKey);

        } catch (ClassNotFoundException e) {
            isNeedBD = false;
            removePlatform(AdPlatform.kBDPlatform);
        }
    }

    public final void initBaidu(Context context, String appKey) {
        // 添加百度 SDK
        AdView.setAppSid(context, appKey);
    }


    /**
     * 获取inmobi的Sdk
     */
    public final void getInMobiClass(Context context, String accountId) {
        try {
            // Unlike the other probes, init runs only for a non-empty id. Any exception, not just
            // a missing class, clears the flag and drops InMobi.
            Class.forName("com.inmobi.sdk.InMobiSdk");
            if (!AdUtils.isEmpty(accountId)) {
                isNeedInMobi = true;
                this.initInMobi(context, accountId);
            }
        } catch (ClassNotFoundException e) {
            isNeedInMobi = false;
            removePlatform(AdPlatform.kInMobiPlatform);
        } catch (Exception e) {
            isNeedInMobi = false;
            removePlatform(AdPlatform.kInMobiPlatform);
        }
    }


    public final void initInMobi(Context context, String accountId) {
        // A JSONException is only printed, and init still proceeds with the object as it stands.
        JSONObject consentObject = new JSONObject();
        try {
            consentObject.put("gdpr_consent_available", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback does nothing with its Error, so platformSet and isNeedInMobi reflect only
        // failures thrown synchronously.
        InMobiSdk.init(context, accountId, consentObject, new SdkInitializationListener() {
            @Override
            public void onInitializationComplete(Error error) {
            }
        });
    }


    public final void initQbSdk(final Context context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {
                AdLogger.logInfo("app", " onViewInitFinished is " + b, true);
            }
        });
    }


    public final void getQbSdkClass(final Context context) {
        try {
            // Probes the WebView class. hasQbSdk becomes true only if initQbSdk also returns
            // normally, because the catch covers any Exception from either step.
            Class.forName("com.tencent.smtt.sdk.WebView");
            this.initQbSdk(context);
            hasQbSdk = true;
            AdLogger.logPrint("print", "有QbSdk", false);
        } catch (Exception e) {
            hasQbSdk = false;
            AdLogger.logPrint("print", "没有QbSdk", false);
        }
    }

    /**
     * 获取头条SDK
     */
    public final void getTTClass(String ttAppId, String ttAppName, Context context) {
        try {
            Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
            // The flag needs both the id and the name, yet initTTSdk is called either way and
            // decides for itself.
            if (!AdUtils.isEmpty(ttAppId) && !AdUtils.isEmpty(ttAppName)) {
                isNeedTT = true;
            }
            this.initTTSdk(ttAppId, ttAppName, context);
        } catch (ClassNotFoundException e) {
            isNeedTT = false;
            removePlatform(AdPlatform.kTTPlatform);
        }
    }

    public final void initTTSdk(String ttAppId, String ttAppName, Context context) {
        try {
            // A null id, a null manager or any exception drops TT from platformSet. None of these
            // change isNeedTT.
            if (ttAppId == null) {
                removePlatform(AdPlatform.kTTPlatform);
                return;
            }
            // 添加头条 SDK
            TTAdManager ttAdManager = TTAdSdk.init(context,
                    new TTAdConfig.Builder()
                            .appId(ttAppId)
                            .appName(ttAppName)
                            // 测试模式 开关
                            .debug(false)
                            .build());
            if (ttAdManager == null) {
                removePlatform(AdPlatform.kTTPlatform);
            }
        } catch (Exception e) {
            AdLogger.logError("AbAdConfigManager", "[ABSdk] TT init exception " + e, false);
            removePlatform(AdPlatform.kTTPlatform);
        }
    }


    public void buildPlatform() {
        // Assigns a new set instead of clearing the old one, which means removals made earlier are
        // undone. kABPlatform is always present. Any other platform joins only with a non-null,
        // non-empty id; for TT only the id is checked, not the name.
        platformSet = new HashSet<>();
        platformSet.add(AdPlatform.kABPlatform);
        if (gdtId != null && !gdtId.isEmpty()) {
            platformSet.add(AdPlatform.kGDTPlatform);
        }
        if (ttAppId != null && !ttAppId.isEmpty()) {
            platformSet.add(AdPlatform.kTTPlatform);
        }
        if (bdAppId != null && !bdAppId.isEmpty()) {
            platformSet.add(AdPlatform.kBDPlatform);
        }
        if (inmobiAppId != null && !inmobiAppId.isEmpty()) {
            platformSet.add(AdPlatform.kInMobiPlatform);
        }
    }

    public void removePlatform(AdPlatform adPlatform) {
        AdLogger.logError("AbAdConfigManager", "remove platform " + adPlatform, true);
        // Removing a platform that is absent is a no-op.
        platformSet.remove(adPlatform);
    }


    public void setTtAppName(String ttAppName) {
        this.ttAppName = ttAppName;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void updateSortList(Map<Integer, List<Integer>> map) {
        // A non-null map is stored as given, not copied, so later changes by the caller show up
        // here. A null map clears the current map in place.
        if (map != null) {
            this.sortMap = map;
        } else {
            this.sortMap.clear();
        }
    }

    // Function Getter + setter
    public String getTtAppId() {
        return ttAppId;
    }

    public void setTtAppId(String ttAppId) {
        this.ttAppId = ttAppId;
    }

    public String getGdtId() {
        return gdtId;
    }

    public void setGdtId(String gdtId) {
        this.gdtId = gdtId;
    }

    public String getBdAppId() {
        return bdAppId;
    }

    public void setBdAppId(String bdAppId) {
        this.bdAppId = bdAppId;
    }

    public String getInmobiAppId() {
        return inmobiAppId;
    }

    public void setInmobiAppId(String inmobiAppId) {
        this.inmobiAppId = inmobiAppId;
    }

    public void setAdMarkUrl(String url) {
        AdUtils.setMarkUrl(url);
    }


    public boolean isNeedTT() {
        return isNeedTT;
    }

    public boolean isNeedGDT() {
        return isNeedGDT;
    }

    public boolean isNeedBD() {
        return isNeedBD;
    }

    public boolean isNeedInMobi() {
        return isNeedInMobi;
    }

    public boolean isHasQbSdk() {
        return hasQbSdk;
    }


}
