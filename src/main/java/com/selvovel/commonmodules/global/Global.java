/*
 * Central static registry of configuration-center ids, the beans loaded for them, and app-wide
 * startup. init chooses one of two id sets from CommonGlobal.BUILDCONFIG_DEBUG, so that flag must
 * be set before init runs. After that it initialises filters, resets the tab cache whitelist,
 * clears stored messages when the app version changed, and finally configures the cache manager.
 * getConfigText resolves display text by key, preferring the configured map and falling back to a
 * local default map. The uid is stored in shared preferences through ShareUtil instead of a field,
 * and urlConfig is assigned only by initUrlConfig or updateUrlConfig.
 */
package com.selvovel.commonmodules.global;

import android.content.Context;
import android.text.TextUtils;

import com.selvovel.cache.CacheManager;
import com.selvovel.commonmodules.bean.ActivityDataBean;
import com.selvovel.commonmodules.bean.DetailOnlineConfigTextBean;
import com.selvovel.commonmodules.bean.EventCountBean;
import com.selvovel.commonmodules.bean.HttpUrlBean;
import com.selvovel.commonmodules.bean.RegulationConfigBean;
import com.selvovel.commonmodules.bean.UxinAuthenBean;
import com.selvovel.commonmodules.bean.resp.apm_channellist.ApmChannelList;
import com.selvovel.commonmodules.bean.resp.h5_hostlist_channel.H5AddListChannel;
import com.selvovel.commonmodules.bean.resp.h5_hostlist_channel.H5HostListChannel;
import com.selvovel.commonmodules.bean.resp.huiyuanshangcheng.Huiyuanshangcheng;
import com.selvovel.commonmodules.bean.resp.hw_pps_channel.HWPPSListChannel;
import com.selvovel.commonmodules.bean.resp.imsi_login_channel.ImsiLoginChannel;
import com.selvovel.commonmodules.bean.resp.jinronurls.JinrongUrls;
import com.selvovel.commonmodules.mine.message.MyMsgBeanDaoHelper;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.Filters;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.ShareUtil;
import com.selvovel.commonmodules.utils.UUIDUtils;
import com.selvovel.support.coreutils.system.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class Global {
    public static boolean isSelectAlipay; // 提现中是否选通支付宝
    public static boolean isNoClickTabMarket;
    /**
     * Shared mutable map with no synchronisation of its own; callers read and write it directly.
     */
    public static HashMap<String, String> extraMap = new HashMap<>(); // 额外的字段值
    public static String CASH_SIGN_ID = ""; // 支付宝提现是否签约的配置id
    public static String IM_COMMON_PROBLEM = ""; //im 常见问题
    public static String WAP_ONLINE_CONFIG_ID = ""; //wap 页面跳转到app相应页面的字段
    public static String UXIN_AUTHEN = ""; //优信认证
    public static boolean isMarketShowSelectCard = true;//集团车源页是否显示选卡
    public static ActivityDataBean mActivityDataBean;
    public static ActivityDataBean mActivityDataBean113;
    public static EventCountBean mEventCountBean; //点击次数实体
    public static HttpUrlBean mHttpUrlBean;
    public static RegulationConfigBean mRegulationConfigBean;
    public static String REGULATION_CONFIG_ID = "";
    public static String FINGERPRINTCONFIGID = ""; //指纹shuju
    public static String CHANNELLISTCONFIGID = "";
    public static String H5_HOSTLIST_CONFIGID = ""; //h5HostList_channel id
    public static String H5_ADD_LIST_CONFIGID = ""; //h5AddList_channel id
    public static HWPPSListChannel hwppsListChannel;
    public static String FINGERPRINTAPPID = "";
    public static String SWITCH_VIDEO_URL_DELAY = ""; //切换视频线路
    public static H5HostListChannel h5HostListChannel;
    public static String IMSI_LOGIN_CONFIGID = ""; //移动登录
    public static String IMSI_LOGIN_CONFIGID_96 = "";//移动登录96
    public static ImsiLoginChannel imsiLoginChannel96;
    public static ImsiLoginChannel imsiLoginChannel;
    public static H5AddListChannel h5AddListChannel;
    public static ApmChannelList apmChannelList;
    public static String ONLINE_CONFIG_APM = ""; //是否上传APM
    public static String FENQI_ID = ""; // 签约分期
    public static Huiyuanshangcheng huiyuanshangcheng;
    public static String HUIYUAN_ID = ""; // 签约会员
    public static JinrongUrls jinrongUrls; // 用金融预审页面url
    public static String ESIGN_AND_MAINTAIN_CAR_ID = ""; // e签宝，电子保单等
    /**
     * 用户唯一标识
     */
    public static String uuid = new UUIDUtils(Utils.getApp().getApplicationContext()).getMyUUID();
    public static String PUSH_OVER_TIME = "";
    public static URLConfig urlConfig;
    public static String DEEP_LINK_CONFIG_ID = "";
    public static String HW_PPS_CHANNEL_CONFIGID = "";
    public static boolean mOpenFingerprintSDK;
    public static boolean mOpenSettingContact;
    public static String EVENT_COUNT = "";//埋点点击数库
    public static String HTTP_URL = "";
    /**
     * Grows as callers add timing entries; nothing in this class clears it.
     */
    public static ArrayList<String> searchTimeReport = new ArrayList<String>(); //筛选后  所有接口时间上报数组
    /**
     * The default matches the value the debug branch of init assigns; the release branch replaces
     * it, so before init runs this field holds the debug value.
     */
    public static String FINGERPRINTSDK_OPEN_ID = "381";
    /**
     * Same arrangement as FINGERPRINTSDK_OPEN_ID: the default matches the debug branch, and init
     * overwrites it in both branches.
     */
    public static String SETTING_CONTACT_OPEN_ID = "382";//消息
    public static UxinAuthenBean uxinAuthenBean;

    public static String PRIVACY_POLICY_CONFIGID = ""; //最新隐私政策配置ID
    public static String PUBLICITY_IMAGE_INFO = ""; // 公示图
    public static String MARKET_ITEM_TAG_COLOR = ""; //集团车源颜色配置
    public static String REFUEL_URL = ""; //"在线加油" URL
    public static String ONLINE_SHOPPING_CONFIGID = ""; // 在线购物 的标签切换控制
    public static String HOME_ONLINE_IMAGE_INFO = ""; // 在线状态 的图片映射文本
    public static String LOGIN_TEXT_ONLINE_INFO = ""; // 在线登录NEW图标
    public static String DETAIL_VIP_SHOW = ""; // 车详页vip显示控制
    public static String VEHICLE_ENJOY_CONFIG_ID = ""; // 游享车开关配置信息
    public static String LIST_ENJOY_CONFIG_ID = ""; // 列表游享车开关信息
    public static String HOME_SERVICE_ENSURE_IMAGE = ""; // 首页服务保
    public static String HOME_BOTTOM_ACTIVITY_ID = ""; // 首页底部活动弹窗
    public static String HOME_BOTTOM_INTRODUCE = ""; // 首页活动弹窗icon
    public static String HUAWEI_APPMARKET_URL = ""; // url跳转到华为应用商店
    public static String DETAIL_UXIN_SERVICE = ""; // 详情页的优信服务
    public static String MARKET_COMMENT_SHOW = ""; // 集团车源详情展示控制
    public static String DETAIL_CONFIG_TEXT = ""; // 详情文字配置
    public static String IM_UXIN_IMAGE_DATA = ""; // IM对话 获得了关于需要ai沟通的图片内容
    public static String IM_ASK_INFO_CONFIG = ""; //  已申购、优信车贷、优信低首付、二手车不检测 的控制
    /**
     * Filled lazily by getConfigText; null until the first lookup with a non-empty key.
     */
    public static HashMap<String, String> detailConfigText;
    /**
     * Null until init creates it, so reading it before init gives null.
     */
    public static ArrayList<String> tabbarcacheWhiteList; //tab缓存逻辑的界面

    public static void setUid(String uid) {
        // Stored under the key "uid", so the value outlasts the process and getUid reads the same
        // key back.
        ShareUtil.setSharedString("uid", uid);
    }

    public static String getUid() {
        return ShareUtil.getSharedString("uid");
    }

    public static String getConfigText(String key) {
        // A null or empty key returns "" without loading or reading either map.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // Loads the configured map lazily. An empty map counts as not loaded, so an empty result
        // is fetched again on every later call.
        if (detailConfigText == null || detailConfigText.isEmpty()) {
            detailConfigText = FingerPrintConfig.getDetailConfigText();
        }
        String textNet = "";
        String textLocal = "";
        // With an empty map, textNet stays "" and control falls through to the defaults.
        if (detailConfigText.size() > 0) {
            textNet = detailConfigText.get(key);
        }
        // The default map is requested again on every call; this method does not cache it.
        HashMap<String, String> hashMap = DetailOnlineConfigTextBean.getDefault();
        // Fallback example: key "k" missing from the configured map gives textNet null.
        // TextUtils.isEmpty(null) is true, so the default map's value for "k" is returned, which
        // is itself null if the defaults lack "k" as well.
        if (TextUtils.isEmpty(textNet) && hashMap.size() > 0) {
            textLocal = hashMap.get(key);
            return textLocal;
        }
        // Reached when configured text exists, or when the default map is empty. In the second
        // case a null or "" textNet is returned unchanged.
        return textNet;
    }


    /**
     * 全局初期化
     */
    public static void init(Context context) {
        // Both branches assign the same 43 fields, so an id added in one branch needs a value in
        // the other. For example, EVENT_COUNT becomes "377" when BUILDCONFIG_DEBUG is true and
        // "161" otherwise. A few ids, such as SWITCH_VIDEO_URL_DELAY "112", are the same in both.
        if (CommonGlobal.BUILDCONFIG_DEBUG) {
            FINGERPRINTCONFIGID = "241";
            CHANNELLISTCONFIGID = "304";
            H5_HOSTLIST_CONFIGID = "322"; // h5 host
            H5_ADD_LIST_CONFIGID = "407";
            FINGERPRINTAPPID = "2";
            SWITCH_VIDEO_URL_DELAY = "112";
            CASH_SIGN_ID = "325"; // 提现签约测试版本ID
            IMSI_LOGIN_CONFIGID = "116"; // 移动登录 测试版本ID(96逻辑)
            IMSI_LOGIN_CONFIGID_96 = "333"; //96逻辑
            ONLINE_CONFIG_APM = "131"; // 是否上传APM ID
            FENQI_ID = "332"; // 签约分期 测试版本ID
            HUIYUAN_ID = "335"; // 签约会员 测试版本ID
            UXIN_AUTHEN = "352";    // 优信认证
            ESIGN_AND_MAINTAIN_CAR_ID = "345"; // e签宝和保养车 测试版本ID
            WAP_ONLINE_CONFIG_ID = "358";       // wap 页面跳转到app相应页面的字段
            DEEP_LINK_CONFIG_ID = "362";
            PUSH_OVER_TIME = "361";
            HOME_BOTTOM_ACTIVITY_ID = "406";
            HW_PPS_CHANNEL_CONFIGID = "379";
            EVENT_COUNT = "377"; // 埋点点击数
            HTTP_URL = "378";
            FINGERPRINTSDK_OPEN_ID = "381"; // 指纹sdk开关
            SETTING_CONTACT_OPEN_ID = "382";//消息
            IM_COMMON_PROBLEM = "409"; //IM对话 常见问题
            REGULATION_CONFIG_ID = "418"; //开关汇总上传配置id
            PRIVACY_POLICY_CONFIGID = "422"; //最新隐私政策
            PUBLICITY_IMAGE_INFO = "423"; // 公示图标
            MARKET_ITEM_TAG_COLOR = "424"; //集团车源配置 颜色
            REFUEL_URL = "425"; //"在线加油" URL
            ONLINE_SHOPPING_CONFIGID = "427"; // 在线购物 的标签切换控制 (national/province/supermarket)
            HOME_ONLINE_IMAGE_INFO = "428"; // 在线状态 的图片映射文本
            LOGIN_TEXT_ONLINE_INFO = "429"; // 登录界面 推出NEW图标
            DETAIL_VIP_SHOW = "430"; // 车详页 vip展示取决逻辑
            VEHICLE_ENJOY_CONFIG_ID = "431"; // 限号 逻辑配置
            LIST_ENJOY_CONFIG_ID = "432";   //列表页游享车控制
            HOME_SERVICE_ENSURE_IMAGE = "434"; // 首页服务保 图片
            HOME_BOTTOM_INTRODUCE = "435";      //首页活动弹窗icon
            HUAWEI_APPMARKET_URL = "436";       // url跳转到华为应用商店
            DETAIL_UXIN_SERVICE = "439"; // 详情页的优信服务
            MARKET_COMMENT_SHOW = "440"; // 集团车源详情 车况报告
            DETAIL_CONFIG_TEXT = "441"; // 详情页text信息的从配置中心加载
            IM_UXIN_IMAGE_DATA = "442"; // IM对话 获得了关于需要ai沟通的图片内容
            IM_ASK_INFO_CONFIG = "443"; //    IM服务开关
        } else {
            FINGERPRINTCONFIGID = "55";  //现网正式 指纹ID
            CHANNELLISTCONFIGID = "82";            //上传渠道 ID
            H5_HOSTLIST_CONFIGID = "107";    // h5 host
            H5_ADD_LIST_CONFIGID = "170";
            FINGERPRINTAPPID = "13";
            SWITCH_VIDEO_URL_DELAY = "112";
            CASH_SIGN_ID = "115";  // 提现签约
            IMSI_LOGIN_CONFIGID = "116"; // 移动登录
            IMSI_LOGIN_CONFIGID_96 = "118"; // 移动登录96
            ONLINE_CONFIG_APM = "131";
            FENQI_ID = "134"; // 签约分期
            HUIYUAN_ID = "136"; // 签约会员
            ESIGN_AND_MAINTAIN_CAR_ID = "142"; // e签宝和保养车
            WAP_ONLINE_CONFIG_ID = "153";       // wap 页面跳转到app相应页面的字段
            UXIN_AUTHEN = "152";    // 优信认证
            DEEP_LINK_CONFIG_ID = "157";
            PUSH_OVER_TIME = "156";
            HW_PPS_CHANNEL_CONFIGID = "163";
            HOME_BOTTOM_ACTIVITY_ID = "169";  // 首页活动弹窗
            EVENT_COUNT = "161";     // 事件点击数上传
            HTTP_URL = "162";
            FINGERPRINTSDK_OPEN_ID = "164"; // 生产-----现网 指纹sdk开关
            SETTING_CONTACT_OPEN_ID = "166";//消息
            IM_COMMON_PROBLEM = "172"; //IM 常见问题
            REGULATION_CONFIG_ID = "178";   // 开关汇总上传配置id
            PRIVACY_POLICY_CONFIGID = "181";    //最新隐私政策
            PUBLICITY_IMAGE_INFO = "182";   // 公示图
            MARKET_ITEM_TAG_COLOR = "183";   // 集团车源 颜色
            REFUEL_URL = "184";   // "在线加油"的  URL
            ONLINE_SHOPPING_CONFIGID = "186"; // 在线购物 的标签切换控制
            HOME_ONLINE_IMAGE_INFO = "187"; // 在线状态 的图片映射文本
            LOGIN_TEXT_ONLINE_INFO = "188"; // 登录界面 推出NEW图标
            DETAIL_VIP_SHOW = "189"; // 车详页 展示 需要 商家是否在线的逻辑
            VEHICLE_ENJOY_CONFIG_ID = "190"; // 限行 逻辑配置
            LIST_ENJOY_CONFIG_ID = "191";
            HOME_SERVICE_ENSURE_IMAGE = "192";
            HOME_BOTTOM_INTRODUCE = "193";
            HUAWEI_APPMARKET_URL = "194";
            DETAIL_UXIN_SERVICE = "196"; // 详情页的优信服务
            MARKET_COMMENT_SHOW = "197"; // 集团车源详情 车况报告
            DETAIL_CONFIG_TEXT = "198"; // 详情页text信息
            IM_UXIN_IMAGE_DATA = "203"; // 把 原来 调用接口 交由 中心 执行
            IM_ASK_INFO_CONFIG = "204";//    IM服务开关
        }
        //业务过滤器集合初期化
        Filters.init(context);
        // Replaced on every init call, which drops any entries added before.
        tabbarcacheWhiteList = new ArrayList<>();
        // 更新消息数据库    同时清除消息消息
        if (ApkUtils.isAppVersionUpdate(Utils.getApp().getApplicationContext())) {
            MyMsgBeanDaoHelper myMsgBeanDaoHelper = new MyMsgBeanDaoHelper();
            myMsgBeanDaoHelper.deleteAllMsg();
            SPUtils.setAppVersionCode(ApkUtils.getVersionCode(Utils.getApp().getApplicationContext()));
            SPUtils.setNotificationCount(0);
        }

        // Runs last, after the ids and filters above are set.
        initCacheManager();
    }
    public static void initCacheManager() {
        // The callback helper is built with the application context and a fixed name string.
        CacheHelper cacheHelper = new CacheHelper(Utils.getApp().getApplicationContext(), "com.solrino.usedcar");
        CacheManager.Builder buidler = new CacheManager.Builder();
        buidler.setContext(Utils.getApp().getApplicationContext());
        // Limits the cache manager to at most 3 tasks.
        buidler.setMaxTaskCount(3);
        buidler.setUxinCacheCallback(cacheHelper);
        // The object returned by build() is not kept here.
        buidler.build();
    }
    //初始化url配置
    public static void initUrlConfig(Context context) {
        // instance() is used for the first setup and update() for a refresh; either one replaces
        // the static reference.
        urlConfig = URLConfig.instance(context);
    }
    //更新url配置
    public static void updateUrlConfig(Context context) {
        urlConfig = URLConfig.update(context);
    }
}
