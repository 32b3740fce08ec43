/*
 * Connects the remote configuration service to typed settings. initOnlineConfig registers every
 * config id under one listener, which copies each delivered file's text into the default MMKV
 * store. The getters read that cached text back through getConfig and parse it with the shared
 * Gson instance. Because values come from the cache, a getter returns whatever was last stored,
 * even from an earlier run, or a default if nothing has been stored. initChannelListConfig copies
 * a batch of parsed configs into static Global fields; the remaining methods wrap the fingerprint
 * SDK and the last known location.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.solrino.event.onlineconfig.DelayVideoTime;
import com.tencent.mmkv.MMKV;
import com.selvovel.fingerprint.FingerPrintManager;
import com.selvovel.commonmodules.bean.DeepLinkBean;
import com.selvovel.commonmodules.bean.DetailServiceConfigBean;
import com.selvovel.commonmodules.bean.EventCountBean;
import com.selvovel.commonmodules.bean.HomeIntroduceBean;
import com.selvovel.commonmodules.bean.HomeServiceEnsureImageBean;
import com.selvovel.commonmodules.bean.HttpUrlBean;
import com.selvovel.commonmodules.bean.HuaweiProviderUrlBean;
import com.selvovel.commonmodules.bean.OnlineLoginTextConfig;
import com.selvovel.commonmodules.bean.OnlineShoppingConfig;
import com.selvovel.commonmodules.bean.PrivacyPolicyOnlineconfig;
import com.selvovel.commonmodules.bean.RegulationConfigBean;
import com.selvovel.commonmodules.bean.UxinAuthenBean;
import com.selvovel.commonmodules.bean.VehicleEnjoyOnlineconfig;
import com.selvovel.commonmodules.bean.fingerprint.RefuelUrl;
import com.selvovel.commonmodules.bean.resp.apm_channellist.ApmChannelList;
import com.selvovel.commonmodules.bean.resp.car_detail_view.DetailVipShowData;
import com.selvovel.commonmodules.bean.resp.cash_in.CashSignOnlineconfig;
import com.selvovel.commonmodules.bean.resp.h5_hostlist_channel.H5AddListChannel;
import com.selvovel.commonmodules.bean.resp.h5_hostlist_channel.H5HostListChannel;
import com.selvovel.commonmodules.bean.resp.huiyuanshangcheng.Huiyuanshangcheng;
import com.selvovel.commonmodules.bean.resp.hw_pps_channel.HWPPSListChannel;
import com.selvovel.commonmodules.bean.resp.imconfig.ImAskInfoConfig;
import com.selvovel.commonmodules.bean.resp.imsi_login_channel.ImsiLoginChannel;
import com.selvovel.commonmodules.bean.resp.jinronurls.EsignAndMaintainCarUrl;
import com.selvovel.commonmodules.bean.resp.wap_online_config.WapOnlineConfigUrl;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.onlineconfig.ConfigUpdateListener;
import com.selvovel.onlineconfig.OnlineConfigManager;
import com.selvovel.utils.basic.FileUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 在线配置：配置中心按 Global 里的配置 id 下发的 JSON，存在 MMKV 的 "online_config_" + id 下，
 * 这里按 id 取出并解析成各自的 bean。没有下发过或解析失败时，返回各方法注明的默认值。
 */
public class FingerPrintConfig {

    public static final String KEY_PREFIX = "online_config_";

    /** 未配置加油地址时用的值：合法的 URI 里不会出现空格，所以它不匹配任何地址 */
    private static final String NO_REFUEL_URL = " ";

    /**
     * 在线配置的启动（Global.init 之后）：配置中心的 app id 是 Global.FINGERPRINTAPPID；这里读的配置 id
     * 都注册上，每个配置下发后写进 MMKV 的 "online_config_" + id。公示图标的配置由 RecordOpenAppUtils 直接读文件。
     */
    public static void initOnlineConfig(Context context) {
        OnlineConfigManager manager = OnlineConfigManager.getInstance();
        manager.init(context, CommonGlobal.BUILDCONFIG_DEBUG, Global.FINGERPRINTAPPID);
        // One listener serves every id and learns which one arrived from configKey, so the storage
        // key always follows the delivered id.
        ConfigUpdateListener store = new ConfigUpdateListener() {
            @Override
            public void onConfigUpdated(String configKey, int version, String filePath) {
                // Only the file's text is kept. A null read leaves the previously cached value in
                // place.
                String json = FileUtils.readFileContentAsString(new File(filePath));
                if (json != null) {
                    MMKV.defaultMMKV().encode(KEY_PREFIX + configKey, json);
                }
            }
        };
        String[] configIds = {Global.WAP_ONLINE_CONFIG_ID, Global.LIST_ENJOY_CONFIG_ID, Global.MARKET_ITEM_TAG_COLOR,
                Global.REFUEL_URL, Global.IM_ASK_INFO_CONFIG, Global.SWITCH_VIDEO_URL_DELAY, Global.DETAIL_UXIN_SERVICE,
                Global.DETAIL_CONFIG_TEXT, Global.MARKET_COMMENT_SHOW, Global.PRIVACY_POLICY_CONFIGID,
                Global.HOME_BOTTOM_INTRODUCE, Global.HOME_SERVICE_ENSURE_IMAGE, Global.CASH_SIGN_ID,
                Global.ESIGN_AND_MAINTAIN_CAR_ID, Global.ONLINE_SHOPPING_CONFIGID, Global.DETAIL_VIP_SHOW,
                Global.LOGIN_TEXT_ONLINE_INFO, Global.HUAWEI_APPMARKET_URL, Global.ONLINE_CONFIG_APM,
                Global.H5_HOSTLIST_CONFIGID, Global.H5_ADD_LIST_CONFIGID, Global.HW_PPS_CHANNEL_CONFIGID,
                Global.IMSI_LOGIN_CONFIGID, Global.IMSI_LOGIN_CONFIGID_96, Global.HUIYUAN_ID, Global.UXIN_AUTHEN,
                Global.REGULATION_CONFIG_ID, Global.EVENT_COUNT, Global.DEEP_LINK_CONFIG_ID, Global.HTTP_URL,
                Global.PUBLICITY_IMAGE_INFO};
        // An id left out of this array gets no listener here, so nothing writes its cache entry
        // and its getter keeps returning the default.
        for (String configId : configIds) {
            manager.registerConfig(configId, store);
        }
    }

    private static String getConfig(String configId) {
        // An empty id maps to "" without touching MMKV, and callers treat "" as not configured.
        if (TextUtils.isEmpty(configId)) {
            return "";
        }
        // When the key is absent, decodeString gives back the supplied default "".
        return MMKV.defaultMMKV().decodeString(KEY_PREFIX + configId, "");
    }

    /**
     * The result type is inferred from the caller's assignment. Taking a Type lets callers pass
     * plain classes as well as TypeToken generics.
     */
    private static <T> T parse(String configId, Type type) {
        String json = getConfig(configId);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // JSON that is malformed, or whose shape does not fit the type, is logged and treated as
        // no config. This means every getter's null or default path also covers bad data.
        try {
            return U2Gson.getInstance().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** wap 页面地址的在线配置，未配置时为 null */
    public static WapOnlineConfigUrl getWapOnlineConfigUrl() {
        return parse(Global.WAP_ONLINE_CONFIG_ID, WapOnlineConfigUrl.class);
    }

    public static VehicleEnjoyOnlineconfig getListEnjoyOnlineconfig() {
        return parse(Global.LIST_ENJOY_CONFIG_ID, VehicleEnjoyOnlineconfig.class);
    }

    /** 集团车源标签颜色表的 JSON（标签名到颜色），未配置时为 "" */
    public static String getMarketItemTagColor() {
        // The text is returned raw, and the caller parses the JSON itself.
        return getConfig(Global.MARKET_ITEM_TAG_COLOR);
    }

    /** 在线加油地址，从不为 null */
    public static RefuelUrl getRefuelUrl() {
        // The fallback runs in two steps. A missing or unparsable config gives a fresh bean, and
        // then an empty address is replaced by NO_REFUEL_URL. Callers can therefore compare
        // against the URL without null checks.
        RefuelUrl refuelUrl = parse(Global.REFUEL_URL, RefuelUrl.class);
        if (refuelUrl == null) {
            refuelUrl = new RefuelUrl();
        }
        if (TextUtils.isEmpty(refuelUrl.getRefuel_url())) {
            refuelUrl.setRefuel_url(NO_REFUEL_URL);
        }
        return refuelUrl;
    }

    /** IM 询问话术开关，从不为 null，im_ask_info 也不为 null；未配置时不显示 */
    public static ImAskInfoConfig getImAskInfoConfig() {
        ImAskInfoConfig config = parse(Global.IM_ASK_INFO_CONFIG, ImAskInfoConfig.class);
        // A config whose im_ask_info object is missing is replaced too, so callers can read that
        // nested object directly.
        if (config == null || config.getIm_ask_info() == null) {
            // Parsing a literal gives the default the same shape as delivered data: isShow "0" and
            // an empty im_ask_info object.
            config = U2Gson.getInstance().fromJson("{\"isShow\":\"0\",\"im_ask_info\":{}}", ImAskInfoConfig.class);
        }
        return config;
    }

    /** 视频切换线路的延迟，未配置时为 null（播放器用自己的默认值） */
    public static DelayVideoTime getDelayVideoTimeConfig() {
        return parse(Global.SWITCH_VIDEO_URL_DELAY, DelayVideoTime.class);
    }

    public static DetailServiceConfigBean getCarDetailService() {
        return parse(Global.DETAIL_UXIN_SERVICE, DetailServiceConfigBean.class);
    }

    /** 详情页文案，从不为 null */
    public static HashMap<String, String> getDetailConfigText() {
        // TypeToken keeps the generic map type at runtime, so Gson knows to build a map of strings
        // rather than a raw map.
        HashMap<String, String> map = parse(Global.DETAIL_CONFIG_TEXT, new TypeToken<HashMap<String, String>>() {
        }.getType());
        return map == null ? new HashMap<String, String>() : map;
    }

    /** 应用商店评论弹窗开关：配置为 "1" 或 {"isShow":"1"} 时打开，未配置时关闭 */
    public static boolean showMarketCommentDialog() {
        // getConfig returns "" rather than null when nothing is cached. That trims to "" and falls
        // through to false; the trim also lets a value with a trailing newline still match "1".
        String value = getConfig(Global.MARKET_COMMENT_SHOW).trim();
        if ("1".equals(value)) {
            return true;
        }
        if (value.startsWith("{")) {
            try {
                org.json.JSONObject object = new org.json.JSONObject(value);
                // isShow is tried first, and is_show is used only when isShow is absent. For
                // example, {"is_show":"1"} returns true, but {"isShow":"0","is_show":"1"} returns
                // false.
                return "1".equals(object.optString("isShow", object.optString("is_show")));
            } catch (org.json.JSONException e) {
                return false;
            }
        }
        return false;
    }

    /** 指纹采集要用到的权限，写在权限被拒的提示里 */
    public static String getFingerprintPermissionDesc(Context context) {
        return "通讯录、日历";
    }

    public static PrivacyPolicyOnlineconfig getPrivacyPolicyOnlineconfig() {
        return parse(Global.PRIVACY_POLICY_CONFIGID, PrivacyPolicyOnlineconfig.class);
    }

    public static HomeIntroduceBean getHomeIntroduceBean() {
        return parse(Global.HOME_BOTTOM_INTRODUCE, HomeIntroduceBean.class);
    }

    /** 首页服务保障图，从不为 null；未配置时 isShow 为 "0" */
    public static HomeServiceEnsureImageBean getHomeServiceEnsureImage() {
        HomeServiceEnsureImageBean bean = parse(Global.HOME_SERVICE_ENSURE_IMAGE, HomeServiceEnsureImageBean.class);
        // A bean whose isShow is missing is replaced as well, so callers can test isShow without a
        // null check.
        if (bean == null || bean.getIsShow() == null) {
            bean = U2Gson.getInstance().fromJson("{\"isShow\":\"0\"}", HomeServiceEnsureImageBean.class);
        }
        return bean;
    }

    public static CashSignOnlineconfig getCashSignOnlineconfig() {
        return parse(Global.CASH_SIGN_ID, CashSignOnlineconfig.class);
    }

    public static EsignAndMaintainCarUrl getEsignAndMaintainCarUrl() {
        return parse(Global.ESIGN_AND_MAINTAIN_CAR_ID, EsignAndMaintainCarUrl.class);
    }

    public static OnlineShoppingConfig getOnlineShoppingConfig() {
        return parse(Global.ONLINE_SHOPPING_CONFIGID, OnlineShoppingConfig.class);
    }

    public static DetailVipShowData getDetailVipShowData() {
        return parse(Global.DETAIL_VIP_SHOW, DetailVipShowData.class);
    }

    public static OnlineLoginTextConfig getLoginTextOnlineInfo() {
        return parse(Global.LOGIN_TEXT_ONLINE_INFO, OnlineLoginTextConfig.class);
    }

    public static HuaweiProviderUrlBean getHuaweiProviderUrl() {
        return parse(Global.HUAWEI_APPMARKET_URL, HuaweiProviderUrlBean.class);
    }

    /**
     * 把渠道、H5 白名单、开关等在线配置读进 Global 的对应字段；未配置的字段保持原值。
     */
    public static void initChannelListConfig(Context context) {
        // This reads the cache, so calling it again after new deliveries arrive is what brings
        // those values into Global.
        ApmChannelList apmChannelList = parse(Global.ONLINE_CONFIG_APM, ApmChannelList.class);
        if (apmChannelList != null) {
            Global.apmChannelList = apmChannelList;
        }
        H5HostListChannel h5HostListChannel = parse(Global.H5_HOSTLIST_CONFIGID, H5HostListChannel.class);
        if (h5HostListChannel != null) {
            Global.h5HostListChannel = h5HostListChannel;
        }
        H5AddListChannel h5AddListChannel = parse(Global.H5_ADD_LIST_CONFIGID, H5AddListChannel.class);
        if (h5AddListChannel != null) {
            Global.h5AddListChannel = h5AddListChannel;
        }
        HWPPSListChannel hwppsListChannel = parse(Global.HW_PPS_CHANNEL_CONFIGID, HWPPSListChannel.class);
        if (hwppsListChannel != null) {
            Global.hwppsListChannel = hwppsListChannel;
        }
        ImsiLoginChannel imsiLoginChannel = parse(Global.IMSI_LOGIN_CONFIGID, ImsiLoginChannel.class);
        if (imsiLoginChannel != null) {
            Global.imsiLoginChannel = imsiLoginChannel;
        }
        // The same bean type is filled from a second config id and stored in a separate field.
        ImsiLoginChannel imsiLoginChannel96 = parse(Global.IMSI_LOGIN_CONFIGID_96, ImsiLoginChannel.class);
        if (imsiLoginChannel96 != null) {
            Global.imsiLoginChannel96 = imsiLoginChannel96;
        }
        Huiyuanshangcheng huiyuanshangcheng = parse(Global.HUIYUAN_ID, Huiyuanshangcheng.class);
        if (huiyuanshangcheng != null) {
            Global.huiyuanshangcheng = huiyuanshangcheng;
        }
        UxinAuthenBean uxinAuthenBean = parse(Global.UXIN_AUTHEN, UxinAuthenBean.class);
        if (uxinAuthenBean != null) {
            Global.uxinAuthenBean = uxinAuthenBean;
        }
        RegulationConfigBean regulationConfigBean = parse(Global.REGULATION_CONFIG_ID, RegulationConfigBean.class);
        if (regulationConfigBean != null) {
            Global.mRegulationConfigBean = regulationConfigBean;
        }
        EventCountBean eventCountBean = parse(Global.EVENT_COUNT, EventCountBean.class);
        if (eventCountBean != null) {
            Global.mEventCountBean = eventCountBean;
        }
        DeepLinkBean deepLinkBean = parse(Global.DEEP_LINK_CONFIG_ID, DeepLinkBean.class);
        if (deepLinkBean != null) {
            // This one is written to CommonGlobal rather than Global.
            CommonGlobal.deepLinkBean = deepLinkBean;
        }
        HttpUrlBean httpUrlBean = parse(Global.HTTP_URL, HttpUrlBean.class);
        if (httpUrlBean != null) {
            Global.mHttpUrlBean = httpUrlBean;
        }
    }

    /** 设备指纹 SDK */
    public static FingerPrintManager getFingerPrintManager(Context context) {
        // The SDK always receives the application context, whatever context the caller passes in.
        return FingerPrintManager.getInstance(context.getApplicationContext());
    }

    /** 强制上传一次设备指纹（授信、聊天等需要指纹校验前） */
    public static void upLoadFingerPrintData(Context context) {
        getFingerPrintManager(context).forceUpload(null);
    }

    /** 系统最近一次的定位 {纬度, 经度}；没有定位权限或没有定位时为 null */
    public static String[] getLocation(Context context) {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // getProviders(true) lists only enabled providers, and the first one with a cached fix
            // wins. No new fix is requested, so the position may be old, or there may be none
            // right after boot.
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null) {
                    return new String[]{String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())};
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }
}
