/*
 * Holds the ad SDK's configuration as static state: constants for ad-slot identifiers, message
 * codes and timing, plus mutable fields that init fills in. init stores the caller's context,
 * source, flag and listener, builds the HTTP SDK config and reads device values through
 * DeviceUtils. Then, depending on source and isOnline, it copies either the online or the test
 * constant of each slot into that slot's mutable field. The city and user getters ask the stored
 * listener on each call and fall back to "0". Fields that depend on init keep their initial values
 * until it runs, so init must be called before they are read.
 */
package com.selvovel.ads.data;

import android.content.Context;

import com.selvovel.ads.XinAds;
import com.selvovel.ads.utils.DeviceUtils;
import com.selvovel.ads.utils.LogUtils;
import com.selvovel.httpLib.HttpSDKConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Every member is static, so the class is used without instances and its mutable fields are shared
 * across the whole process. init writes them without any locking, so it should finish before other
 * threads read them.
 */
public class DataConfig {

    /**
     * These codes 0 and 1 reuse the values of MSG_WHAT_CHANGE_AD and MSG_WHAT_AD_SHOW declared
     * further down, so one Handler cannot tell the two groups apart by the what value alone.
     */
    public static final int MSG_WHAT_TIME_OUT = 0;
    public static final int MSG_WHAT_UPDATE_DOT = 1;

    public static final String TAG = "DataConfig";

    /**
     * These literal names for the request and its signature field are not referenced inside this
     * class.
     */
    public static final String REQUEST_AD_REQUEST = "AdRequest";
    public static final String REQUEST_SIGN = "sign";

    // 本地广告
    public static final int ADS_SPLASH_USEDCAR = 0; // 二手车开屏
    public static final int ADS_SPLASH_NEWCAR = 1; // 新车开屏

    /**
     * Position codes run from 0 to 8 in a single sequence across the splash, carousel, banner,
     * feed, market and mine pages. A new position needs the next free number, 9, to stay distinct.
     */
    public static final int ADS_CAROUSEL_USEDCAR_MAICHE =  2;// 车源页
    public static final int ADS_CAROUSEL_USEDCAR_BAODIAN =  3;// 报店页
    public static final int ADS_CAROUSEL_NEWCAR_KOUBEI =  4;// 口碑页

    public static final int ADS_BANNER_NEWCAR_ZIXUN =  5;// 新车资讯页
    public static final int ADS_FEED_NEWCAR_ZIXUNXIANGQING =  6;// 新车资讯详情页

    /**
     * init assigns the slot fields for positions 7 and 8 only in the SOURCE_USED_CAR branch, so
     * with the new-car source they stay null.
     */
    public static final int ADS_MARKET_23 = 7; // 市场页面
    public static final int ADS_MINE_3 = 8; // 我的页面

    /**
     * init switches on these exact strings, so source must equal "2" or "0" to select any slot
     * set. Any other value leaves appId and every slot field unassigned.
     */
    public static final String SOURCE_USED_CAR = "2"; // 二手车
    public static final String SOURCE_NEW_CAR = "0"; // 新车
    /**
     * init copies one of these into appId, chosen by source.
     */
    public static final String APP_ID_USED_CAR = "u2"; // 二手车appId
    public static final String APP_ID_NEW_CAR = "dbm"; // 新车appId

    public static final String KEY_MD5 = "YOUR_MD5_KEY"; // 加密用md5

    /**
     * Kept apart from SERVER_URL, which is the only part init switches between environments. This
     * path is the same for test and online.
     */
    public static final String SERVER_PATH = "/u2/meterial/get";


    // 测试环境
    public static final String URL_TEST = "http://ads-test.example";
    // 线上环境
    public static final String URL_ONLINE = "https://ads.example";

    /**
     * Set by init. It decides, for every slot, whether the _online or the _test constant is
     * copied, and whether SERVER_URL becomes URL_ONLINE or URL_TEST. It is false before init runs.
     */
    public static boolean isOnline;

    /**
     * 开屏广告参数
     */
    public static final String adsSplashTagId_NewCar_online = "NewcarAppead21d"; // 广告位id
    public static final String adsSplashTagId_NewCar_test = "NewcarApp588f76";
    public static final String adsSplashTagId_UsedCar_online = "U2App29935e";
    public static final String adsSplashTagId_UsedCar_test = "U2App244541";
    /**
     * Filled by init from the constant that matches both source and isOnline. For example, source
     * "2" with isOnline false yields adsSplashTagId_UsedCar_test. The field is null until init
     * runs with a recognised source.
     */
    public static String adsSplashTagId;


    public static final String adsSplashTempId_NewCar_online = "29"; // 模版id
    public static final String adsSplashTempId_NewCar_test = "100";

    public static final String adsSplashTempId_UsedCar_online = "31";
    public static final String adsSplashTempId_UsedCar_test = "87";
    /**
     * Paired with adsSplashTagId and chosen by the same two inputs, so the tag and template always
     * come from the same environment.
     */
    public static String adsSplashTempId;


    /**
     * 广告轮播参数
     */
    public static final String adsCarouselUsedCarMaicheTagId1_online = "U2App8e6a43";
    public static final String adsCarouselUsedCarMaicheTagId1_test = "U2PCdf6a6d";
    /**
     * Each carousel field follows the splash pattern: a final _online value, a final _test value,
     * and a plain field that init overwrites. init sets the three maiche slots only for the
     * used-car source.
     */
    public static String adsCarouselUsedCarMaicheTagId1;

    public static final String adsCarouselUsedCarMaicheTagId2_online = "U2App33bb95";
    public static final String adsCarouselUsedCarMaicheTagId2_test = "U2App0efc8d";
    public static String adsCarouselUsedCarMaicheTagId2;

    public static final String adsCarouselUsedCarMaicheTagId3_online = "U2Appc58d43";
    public static final String adsCarouselUsedCarMaicheTagId3_test = "U2Appa6eeb4";
    public static String adsCarouselUsedCarMaicheTagId3;

    public static final String adsCarouselUsedCarMaicheTempId1_online = "32";
    public static final String adsCarouselUsedCarMaicheTempId1_test = "86";
    public static String adsCarouselUsedCarMaicheTempId1;

    public static final String adsCarouselUsedCarMaicheTempId2_online = "33";
    public static final String adsCarouselUsedCarMaicheTempId2_test = "85";
    public static String adsCarouselUsedCarMaicheTempId2;

    public static final String adsCarouselUsedCarMaicheTempId3_online = "34";
    public static final String adsCarouselUsedCarMaicheTempId3_test = "84";
    public static String adsCarouselUsedCarMaicheTempId3;


    /**
     * The baodian tag and template fields are also assigned only in the used-car branch. In test,
     * all four templates resolve to "293", so only the tag id tells the four slots apart.
     */
    public static final String adsCarouselUsedCarBaodianTag1_online = "U2Appd24c2e";
    public static final String adsCarouselUsedCarBaodianTag1_test = "U2App9f384c";
    public static String adsCarouselUsedCarBaodianTag1;

    public static final String adsCarouselUsedCarBaodianTag2_online = "U2App331a7e";
    public static final String adsCarouselUsedCarBaodianTag2_test = "U2App546e58";
    public static String adsCarouselUsedCarBaodianTag2;

    public static final String adsCarouselUsedCarBaodianTag3_online = "U2Appd52975";
    public static final String adsCarouselUsedCarBaodianTag3_test = "U2Appd5e33c";
    public static String adsCarouselUsedCarBaodianTag3;

    public static final String adsCarouselUsedCarBaodianTag4_online = "U2Appccd2c5";
    public static final String adsCarouselUsedCarBaodianTag4_test = "U2App6b7e71";
    public static String adsCarouselUsedCarBaodianTag4;

    public static final String adsCarouselUsedCarBaodianTemp1_online = "46";
    public static final String adsCarouselUsedCarBaodianTemp1_test = "293";
    public static String adsCarouselUsedCarBaodianTemp1;

    public static final String adsCarouselUsedCarBaodianTemp2_online = "44";
    public static final String adsCarouselUsedCarBaodianTemp2_test = "293";
    public static String adsCarouselUsedCarBaodianTemp2;

    public static final String adsCarouselUsedCarBaodianTemp3_online = "46";
    public static final String adsCarouselUsedCarBaodianTemp3_test = "293";
    public static String adsCarouselUsedCarBaodianTemp3;

    public static final String adsCarouselUsedCarBaodianTemp4_online = "44";
    public static final String adsCarouselUsedCarBaodianTemp4_test = "293";
    public static String adsCarouselUsedCarBaodianTemp4;


    /**
     * init assigns the eight koubei slots only in the new-car branch. For a given environment all
     * eight template fields resolve to the same value: "42" when isOnline is true and "144"
     * otherwise.
     */
    public static final String adsCarouselNewCarKoubeiTagId1_online = "NewcarApp873ed8";
    public static final String adsCarouselNewCarKoubeiTagId1_test = "NewcarApp4b25c1";
    public static String adsCarouselNewCarKoubeiTagId1;

    public static final String adsCarouselNewCarKoubeiTagId2_online = "NewcarApp902e0f";
    public static final String adsCarouselNewCarKoubeiTagId2_test = "NewcarApp9c8b0e";
    public static String adsCarouselNewCarKoubeiTagId2;

    public static final String adsCarouselNewCarKoubeiTagId3_online = "NewcarApp0e617d";
    public static final String adsCarouselNewCarKoubeiTagId3_test = "NewcarApp19dcb2";
    public static String adsCarouselNewCarKoubeiTagId3;

    public static final String adsCarouselNewCarKoubeiTagId4_online = "NewcarApp2cd535";
    public static final String adsCarouselNewCarKoubeiTagId4_test = "NewcarApp3068cc";
    public static String adsCarouselNewCarKoubeiTagId4;

    public static final String adsCarouselNewCarKoubeiTagId5_online = "NewcarApp483f53";
    public static final String adsCarouselNewCarKoubeiTagId5_test = "NewcarApp44e254";
    public static String adsCarouselNewCarKoubeiTagId5;

    public static final String adsCarouselNewCarKoubeiTagId6_online = "NewcarApp2964ae";
    public static final String adsCarouselNewCarKoubeiTagId6_test = "NewcarApp577a9b";
    public static String adsCarouselNewCarKoubeiTagId6;

    public static final String adsCarouselNewCarKoubeiTagId7_online = "NewcarAppba908c";
    public static final String adsCarouselNewCarKoubeiTagId7_test = "NewcarApp62bf3f";
    public static String adsCarouselNewCarKoubeiTagId7;

    public static final String adsCarouselNewCarKoubeiTagId8_online = "NewcarAppa34e0b";
    public static final String adsCarouselNewCarKoubeiTagId8_test = "NewcarAppc7b408";
    public static String adsCarouselNewCarKoubeiTagId8;

    public static final String adsCarouselNewCarKoubeiTempId1_online = "42";
    public static final String adsCarouselNewCarKoubeiTempId1_test = "144";
    public static String adsCarouselNewCarKoubeiTempId1;

    public static final String adsCarouselNewCarKoubeiTempId2_online = "42";
    public static final String adsCarouselNewCarKoubeiTempId2_test = "144";
    public static String adsCarouselNewCarKoubeiTempId2;

    public static final String adsCarouselNewCarKoubeiTempId3_online = "42";
    public static final String adsCarouselNewCarKoubeiTempId3_test = "144";
    public static String adsCarouselNewCarKoubeiTempId3;

    public static final String adsCarouselNewCarKoubeiTempId4_online = "42";
    public static final String adsCarouselNewCarKoubeiTempId4_test = "144";
    public static String adsCarouselNewCarKoubeiTempId4;

    public static final String adsCarouselNewCarKoubeiTempId5_online = "42";
    public static final String adsCarouselNewCarKoubeiTempId5_test = "144";
    public static String adsCarouselNewCarKoubeiTempId5;

    public static final String adsCarouselNewCarKoubeiTempId6_online = "42";
    public static final String adsCarouselNewCarKoubeiTempId6_test = "144";
    public static String adsCarouselNewCarKoubeiTempId6;

    public static final String adsCarouselNewCarKoubeiTempId7_online = "42";
    public static final String adsCarouselNewCarKoubeiTempId7_test = "144";
    public static String adsCarouselNewCarKoubeiTempId7;

    public static final String adsCarouselNewCarKoubeiTempId8_online = "42";
    public static final String adsCarouselNewCarKoubeiTempId8_test = "144";
    public static String adsCarouselNewCarKoubeiTempId8;
    /**
     * 广告轮播参数 结束
     */

    /**
     * banner广告
     */
    public static final String adsBannerUsedCarTagId_online = "";
    public static final String adsBannerUsedCarTagId_test = "U2AppGda1c58";
    /**
     * init assigns this only in the used-car branch, together with adsBannerUsedCarTempId.
     */
    public static String adsBannerUsedCarTagId;

    public static final String adsBannerUsedCarTempId_online = "";
    public static final String adsBannerUsedCarTempId_test = "122";
    public static String adsBannerUsedCarTempId;

    public static final String adsBannerNewCarTagId_online = "NewcarApp74996a";
    public static final String adsBannerNewCarTagId_test = "NewcarAppf4aff2";
    /**
     * init assigns this only in the new-car branch. With source "2" it stays null, unless an
     * earlier init call used "0".
     */
    public static String adsBannerNewCarTagId;

    public static final String adsBannerNewCarTempId_online = "30";
    public static final String adsBannerNewCarTempId_test = "101";
    public static String adsBannerNewCarTempId;



    /**
     * 信息流广告配置
     */
    public static final String adsFeedNewCarZixunTagId3_online = "NewcarApp16dd71";
    /**
     * init sets the feed fields for slots 3, 7 and 12 only in the new-car branch. Online, all
     * three templates resolve to "55", while the test templates differ for each slot.
     */
    public static final String adsFeedNewCarZixunTagId3_test = "NewcarApp338534";
    public static String adsFeedNewCarZixunTagId3;

    public static final String adsFeedNewCarZixunTagId7_online = "NewcarApp9ad55e";
    public static final String adsFeedNewCarZixunTagId7_test = "NewcarApp7047c2";
    public static String adsFeedNewCarZixunTagId7;

    public static final String adsFeedNewCarZixunTagId12_online = "NewcarAppfe3971";
    public static final String adsFeedNewCarZixunTagId12_test = "NewcarApp7357f9";
    public static String adsFeedNewCarZixunTagId12;

    public static final String adsFeedNewCarZixunTempId3_online = "55";
    public static final String adsFeedNewCarZixunTempId3_test = "269";
    public static String adsFeedNewCarZixunTempId3;

    public static final String adsFeedNewCarZixunTempId7_online = "55";
    public static final String adsFeedNewCarZixunTempId7_test = "259";
    public static String adsFeedNewCarZixunTempId7;

    public static final String adsFeedNewCarZixunTempId12_online = "55";
    public static final String adsFeedNewCarZixunTempId12_test = "236";
    public static String adsFeedNewCarZixunTempId12;


    // 占位符关键字
    public static final String[] KEYS_XIN = {"APP","OS","IMEI","CID","UID","IDFA","CHANNEL","AID","TAGID","RANK","URL","REF",
            "CITYID","LBS","TS","TERM","IP", "________"};
    /**
     * Both keyword lists end with an entry made only of underscores. Every other KEYS_THIRD entry
     * is wrapped in double underscores, while the other KEYS_XIN entries are bare words.
     */
    public static final String[] KEYS_THIRD = {"__ANDROIDID1__","__MAC1__","__APP__","__IESID__","__DRA__","__POS__",
            "__AAID__","__IPDX__","__LOC__","__ADPLATFORM__","__REQUESTID__","__OS__","__IMEI__","__MAC__","__IDFA__",
            "__IDFAmd5__","__OPENUDID__","__ANDROIDID__","__DUID__","__IP__","__TS__","__LBS__","__TERM__","__ANAME__",
            "__WIFI__","__CID__","__AID__","__TAGID__", "________"};


    /**
     * Starts at URL_TEST, so anything that reads it before init gets the test base. init then
     * reassigns it from isOnline.
     */
    public static String SERVER_URL = URL_TEST; // 服务器基路径

    /**
     * Stored exactly as passed in. init hands this same context to HttpSDKConfig and to every
     * DeviceUtils call, and does not check it for null.
     */
    public static Context appContext;// 全局Context

    /**
     * Built by init with success code "0" and this class's TAG as the scene key. It is null before
     * init and is rebuilt on every init call.
     */
    public static HttpSDKConfig httpSDKConfig; // httpSDK的配置

    /**
     * Source of the city and user ids for the getters below. It may be null, in which case each
     * getter returns "0".
     */
    public static XinAds.GetAppInfoListener getAppInfoListener;

    /**
     * 用户信息
     */
    public static String nb;
    /**
     * After init, source is never null because a null argument is replaced with SOURCE_NEW_CAR. nb
     * likewise becomes "" when it is passed as null.
     */
    public static String source;
    /**
     * These device values are assigned only in init, so they reflect the device at the moment of
     * the last init call and are not refreshed afterwards.
     */
    public static String androidId; // 设备id
    public static String macAddress; // mac地址
    public static String imei; // imei
    public static String ip; // ip
    public static String os; // os

    // 定位城市cityId
    public static String getLocationCityId() {
        // Returns "0" when no listener is set, when the listener returns null, or when it throws.
        // On success the listener method runs twice, once for the null check and once for the
        // value. A listener whose answer changes between those two calls can therefore make this
        // method return null.
        String cityId = "0";
        try {
            if (getAppInfoListener != null && getAppInfoListener.getLocationCityId() != null) {
                cityId =  getAppInfoListener.getLocationCityId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityId;
    }

    /**
     * Same fallback rules and the same double call as getLocationCityId, but it reads the
     * listener's getAppCityId instead.
     */
    public static String getAppCityId() {
        String cityId = "0";
        try {
            if (getAppInfoListener != null && getAppInfoListener.getAppCityId() != null) {
                cityId =  getAppInfoListener.getAppCityId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityId;
    }

    // 用户id
    public static String getUserId() {
        // Uses the same "0" fallback as the city getters, so a missing user id or a failing
        // listener reads as "0" rather than null.
        String cityId = "0";
        try {
            if (getAppInfoListener != null && getAppInfoListener.getUserId() != null) {
                cityId =  getAppInfoListener.getUserId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityId;
    }

    /**
     * Both constants use the same unit, so the carousel switch interval of 5 * 1000 = 5000 is two
     * and a half times the splash timeout of 2 * 1000 = 2000.
     */
    public static final long CAROUSEL_CHANGE_TIME = 5 * 1000; // 轮播广告图片切换时间
    public static final long SPLASH_TIME_OUT = 2 * 1000; // 开屏广告超时时间

    /**
     * Codes 0 to 3 are consecutive, so a new code in this group should take 4 to stay distinct.
     */
    public static final int MSG_WHAT_CHANGE_AD = 0; // 切换轮播广告
    public static final int MSG_WHAT_AD_SHOW = 1; // 广告展示
    public static final int MSG_WHAT_NO_AD= 2; // 无广告
    public static final int MSG_WHAT_NET_ERROR = 3; // 网络错误

    /**
     * Must run before any slot field, SERVER_URL, appId or device field is read. The arguments are
     * stored first because the HTTP config and the device reads both use appContext. Calling init
     * again overwrites only the fields that the new source's branch touches.
     */
    public static void init(Context context, String source, String nb, boolean isOnline, XinAds.GetAppInfoListener getAppInfoListener) {
        // A null source is replaced here, before the switch below, because a switch on a null
        // String throws NullPointerException.
        if (source == null) {
            source = SOURCE_NEW_CAR;
            LogUtils.e(TAG,"init source == null, default source == DataConfig.SOURCE_NEW_CAR");
        }
        // init makes no further use of nb. The empty-string default only keeps the stored value
        // non-null for later readers.
        if (nb == null) {
            nb = "";
            LogUtils.e(TAG,"init nb == null, default nb == \"\"");
        }
        // The parameters shadow the static fields, so each assignment is qualified with the class
        // name. Without that prefix the parameter would only be assigned to itself.
        DataConfig.appContext = context;
        DataConfig.source = source;
        DataConfig.nb = nb;
        DataConfig.isOnline = isOnline;
        DataConfig.getAppInfoListener = getAppInfoListener;

        // 创建 httpSDK
        httpSDKConfig = HttpSDKConfig.init(appContext)
                .setmSuccessCode("0")
                .setmSceneKey(TAG)
                .build();


        // These reads use the appContext set above, so they must come after those assignments.
        androidId = DeviceUtils.getAndroidId(DataConfig.appContext);
        macAddress = DeviceUtils.getMacAddress(DataConfig.appContext);
        imei = DeviceUtils.getIMEI(DataConfig.appContext);
        ip = DeviceUtils.getIP(DataConfig.appContext);
        os = DeviceUtils.getOS();
        // The same isOnline flag drives the environment of every slot below, which keeps the
        // server base and the slot ids consistent with each other.
        SERVER_URL = isOnline ? URL_ONLINE : URL_TEST;

        // Each branch touches only its own source's fields. The other source's fields keep
        // whatever an earlier init left in them, or null.
        switch (source) {
            case SOURCE_USED_CAR: // 二手车
                // The used-car branch sets the splash, banner, maiche and baodian carousel slots,
                // and it is the only place where the market and mine slots are set.
                appId = APP_ID_USED_CAR;
                adsSplashTagId = isOnline ? adsSplashTagId_UsedCar_online : adsSplashTagId_UsedCar_test;
                adsSplashTempId = isOnline ? adsSplashTempId_UsedCar_online : adsSplashTempId_UsedCar_test;
                adsBannerUsedCarTagId = isOnline ? adsBannerUsedCarTagId_online : adsBannerUsedCarTagId_test;
                adsBannerUsedCarTempId = isOnline ? adsBannerUsedCarTempId_online : adsBannerUsedCarTempId_test;

                adsCarouselUsedCarMaicheTagId1 = isOnline ? adsCarouselUsedCarMaicheTagId1_online : adsCarouselUsedCarMaicheTagId1_test;
                adsCarouselUsedCarMaicheTagId2 = isOnline ? adsCarouselUsedCarMaicheTagId2_online : adsCarouselUsedCarMaicheTagId2_test;
                adsCarouselUsedCarMaicheTagId3 = isOnline ? adsCarouselUsedCarMaicheTagId3_online : adsCarouselUsedCarMaicheTagId3_test;

                adsCarouselUsedCarMaicheTempId1 = isOnline ? adsCarouselUsedCarMaicheTempId1_online : adsCarouselUsedCarMaicheTempId1_test;
                adsCarouselUsedCarMaicheTempId2 = isOnline ? adsCarouselUsedCarMaicheTempId2_online : adsCarouselUsedCarMaicheTempId2_test;
                adsCarouselUsedCarMaicheTempId3 = isOnline ? adsCarouselUsedCarMaicheTempId3_online : adsCarouselUsedCarMaicheTempId3_test;

                adsCarouselUsedCarBaodianTag1 = isOnline ? adsCarouselUsedCarBaodianTag1_online : adsCarouselUsedCarBaodianTag1_test;
                adsCarouselUsedCarBaodianTag2 = isOnline ? adsCarouselUsedCarBaodianTag2_online : adsCarouselUsedCarBaodianTag2_test;
                adsCarouselUsedCarBaodianTag3 = isOnline ? adsCarouselUsedCarBaodianTag3_online : adsCarouselUsedCarBaodianTag3_test;
                adsCarouselUsedCarBaodianTag4 = isOnline ? adsCarouselUsedCarBaodianTag4_online : adsCarouselUsedCarBaodianTag4_test;

                adsCarouselUsedCarBaodianTemp1 = isOnline ? adsCarouselUsedCarBaodianTemp1_online : adsCarouselUsedCarBaodianTemp1_test;
                adsCarouselUsedCarBaodianTemp2 = isOnline ? adsCarouselUsedCarBaodianTemp2_online : adsCarouselUsedCarBaodianTemp2_test;
                adsCarouselUsedCarBaodianTemp3 = isOnline ? adsCarouselUsedCarBaodianTemp3_online : adsCarouselUsedCarBaodianTemp3_test;
                adsCarouselUsedCarBaodianTemp4 = isOnline ? adsCarouselUsedCarBaodianTemp4_online : adsCarouselUsedCarBaodianTemp4_test;

                // These fields are declared below init. Static fields can be referenced anywhere
                // in the class body, so their declaration order does not matter here.
                adsMarket23TagId1 = isOnline ? adsMarket23TagId1_online : adsMarket23TagId1_test;
                adsMarket23TemplateId1 = isOnline ? adsMarket23TemplateId1_online : adsMarket23TemplateId1_test;

                adsMine3TagId1 = isOnline ? adsMine3TagId1_online : adsMine3TagId1_test;
                adsMine3TemplateId1 = isOnline ? adsMine3TemplateId1_online : adsMine3TemplateId1_test;
                adsMine3TagId2 = isOnline ? adsMine3TagId2_online : adsMine3TagId2_test;
                adsMine3TemplateId2 = isOnline ? adsMine3TemplateId2_online : adsMine3TemplateId2_test;
                adsMine3TagId3 = isOnline ? adsMine3TagId3_online : adsMine3TagId3_test;
                adsMine3TemplateId3 = isOnline ? adsMine3TemplateId3_online : adsMine3TemplateId3_test;

                break;
            case SOURCE_NEW_CAR: // 新车
                // The new-car branch sets the splash slot, the banner slot, eight koubei carousel
                // slots and three feed slots, and nothing for the market or mine pages.
                appId = APP_ID_NEW_CAR;
                adsSplashTagId = isOnline ? adsSplashTagId_NewCar_online : adsSplashTagId_NewCar_test;
                adsSplashTempId = isOnline ? adsSplashTempId_NewCar_online : adsSplashTempId_NewCar_test;

                adsBannerNewCarTagId = isOnline ? adsBannerNewCarTagId_online : adsBannerNewCarTagId_test;
                adsBannerNewCarTempId = isOnline ? adsBannerNewCarTempId_online : adsBannerNewCarTempId_test;

                adsCarouselNewCarKoubeiTagId1 = isOnline ? adsCarouselNewCarKoubeiTagId1_online : adsCarouselNewCarKoubeiTagId1_test;
                adsCarouselNewCarKoubeiTagId2 = isOnline ? adsCarouselNewCarKoubeiTagId2_online : adsCarouselNewCarKoubeiTagId2_test;
                adsCarouselNewCarKoubeiTagId3 = isOnline ? adsCarouselNewCarKoubeiTagId3_online : adsCarouselNewCarKoubeiTagId3_test;
                adsCarouselNewCarKoubeiTagId4 = isOnline ? adsCarouselNewCarKoubeiTagId4_online : adsCarouselNewCarKoubeiTagId4_test;
                adsCarouselNewCarKoubeiTagId5 = isOnline ? adsCarouselNewCarKoubeiTagId5_online : adsCarouselNewCarKoubeiTagId5_test;
                adsCarouselNewCarKoubeiTagId6 = isOnline ? adsCarouselNewCarKoubeiTagId6_online : adsCarouselNewCarKoubeiTagId6_test;
                adsCarouselNewCarKoubeiTagId7 = isOnline ? adsCarouselNewCarKoubeiTagId7_online : adsCarouselNewCarKoubeiTagId7_test;
                adsCarouselNewCarKoubeiTagId8 = isOnline ? adsCarouselNewCarKoubeiTagId8_online : adsCarouselNewCarKoubeiTagId8_test;

                adsCarouselNewCarKoubeiTempId1 = isOnline ? adsCarouselNewCarKoubeiTempId1_online : adsCarouselNewCarKoubeiTempId1_test;
                adsCarouselNewCarKoubeiTempId2 = isOnline ? adsCarouselNewCarKoubeiTempId2_online : adsCarouselNewCarKoubeiTempId2_test;
                adsCarouselNewCarKoubeiTempId3 = isOnline ? adsCarouselNewCarKoubeiTempId3_online : adsCarouselNewCarKoubeiTempId3_test;
                adsCarouselNewCarKoubeiTempId4 = isOnline ? adsCarouselNewCarKoubeiTempId4_online : adsCarouselNewCarKoubeiTempId4_test;
                adsCarouselNewCarKoubeiTempId5 = isOnline ? adsCarouselNewCarKoubeiTempId5_online : adsCarouselNewCarKoubeiTempId5_test;
                adsCarouselNewCarKoubeiTempId6 = isOnline ? adsCarouselNewCarKoubeiTempId6_online : adsCarouselNewCarKoubeiTempId6_test;
                adsCarouselNewCarKoubeiTempId7 = isOnline ? adsCarouselNewCarKoubeiTempId7_online : adsCarouselNewCarKoubeiTempId7_test;
                adsCarouselNewCarKoubeiTempId8 = isOnline ? adsCarouselNewCarKoubeiTempId8_online : adsCarouselNewCarKoubeiTempId8_test;

                adsFeedNewCarZixunTagId3 = isOnline ? adsFeedNewCarZixunTagId3_online : adsFeedNewCarZixunTagId3_test;
                adsFeedNewCarZixunTagId7 = isOnline ? adsFeedNewCarZixunTagId7_online : adsFeedNewCarZixunTagId7_test;
                adsFeedNewCarZixunTagId12 = isOnline ? adsFeedNewCarZixunTagId12_online : adsFeedNewCarZixunTagId12_test;
                adsFeedNewCarZixunTempId3 = isOnline ? adsFeedNewCarZixunTempId3_online : adsFeedNewCarZixunTempId3_test;
                adsFeedNewCarZixunTempId7 = isOnline ? adsFeedNewCarZixunTempId7_online : adsFeedNewCarZixunTempId7_test;
                adsFeedNewCarZixunTempId12 = isOnline ? adsFeedNewCarZixunTempId12_online : adsFeedNewCarZixunTempId12_test;
                break;
            // With an unrecognised source, the context, listener, HTTP config, device values and
            // SERVER_URL are still set, but appId and all slot fields stay unassigned.
            default:
                break;
        }
    }
    /**
     * Set only inside init's switch, so it is null if source matched neither branch.
     */
    public static String appId; // appId

    /**
     * The market slot uses the same online/test pattern and is resolved only for the used-car
     * source.
     */
    public static final String adsMarket23TagId1_online = "U2App0646d4"; // 广告位id
    public static final String adsMarket23TagId1_test = "U2Appbeafae";
    public static String adsMarket23TagId1;


    public static final String adsMarket23TemplateId1_online = "71"; // 模版id
    public static final String adsMarket23TemplateId1_test = "301";
    public static String adsMarket23TemplateId1;


    /**
     * The three mine tag slots differ in both environments, while their templates below share one
     * value, so only the tag tells these slots apart.
     */
    public static final String adsMine3TagId1_online = "U2App52a5ba"; // 广告位id
    public static final String adsMine3TagId1_test = "U2App60d097";
    public static String adsMine3TagId1;

    public static final String adsMine3TagId2_online = "U2App89bf74"; // 广告位id
    public static final String adsMine3TagId2_test = "U2PC55985a";
    public static String adsMine3TagId2;

    public static final String adsMine3TagId3_online = "U2App2155c2"; // 广告位id
    public static final String adsMine3TagId3_test = "U2App920746";
    public static String adsMine3TagId3;


    /**
     * All three mine template fields resolve to one value for each environment: "69" online and
     * "302" in test.
     */
    public static final String adsMine3TemplateId1_online = "69"; // 模版id
    public static final String adsMine3TemplateId1_test = "302";
    public static String adsMine3TemplateId1;

    public static final String adsMine3TemplateId2_online = "69"; // 模版id
    public static final String adsMine3TemplateId2_test = "302";
    public static String adsMine3TemplateId2;

    public static final String adsMine3TemplateId3_online = "69"; // 模版id
    public static final String adsMine3TemplateId3_test = "302";
    public static String adsMine3TemplateId3;


    /**
     * SOURCE retention means these annotations are discarded at compilation and cannot be read by
     * reflection at runtime. They declare no elements, so they only mark parameters or fields in
     * the source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationSplash {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationCarousel {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationBanner {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationFeed {}
}
