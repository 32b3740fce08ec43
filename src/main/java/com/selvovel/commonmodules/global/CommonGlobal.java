/*
 * Holds process-wide static state for the module: the launch deep-link bean, the logged-in user, a
 * network-change receiver, click-tracking class names, animation end coordinates, the current city
 * and build flags. init hands off to checkLocalUserInfo, which reads the stored user JSON, parses
 * it into userinfo and, when logged in, passes the user id to two statistics managers. getMobile
 * reads that same userinfo, so it returns "" until a user has been restored or set.
 */
package com.selvovel.commonmodules.global;

import android.content.Context;
import android.graphics.Bitmap;

import com.solrino.libevent2.EventManager;
import com.selvovel.autostatistictest.AutoStatisticManager;
import com.selvovel.commonmodules.bean.DeepLinkBean;
import com.selvovel.commonmodules.receiver.NetWorkChangReceiver;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;

/**
 * 公共模块 全局数据
 */

public class CommonGlobal {
    public static DeepLinkBean deepLinkBean; //打开app所带参数的实体

    public static UserLoginResponseInfo userinfo; //用户信息实体
    public static Bitmap mCheckReportTopPicture; //检测报告截图
    /**
     * Created once when the class loads, so every registration and unregistration through this
     * field refers to the same receiver object.
     */
    public static NetWorkChangReceiver netWorkChangReceiver = new NetWorkChangReceiver();

    //记录上一个点击的位置
    public static StringBuilder prevClassName = new StringBuilder("");
    /**
     * Kept as StringBuilder so the text can be replaced in place without reassigning the static
     * field.
     */
    public static StringBuilder currentClassName = new StringBuilder("");

    /**拼图
     * 结束动画过程停留在某一个位置的坐标 shop
     */
    public static volatile int[] sShopEndAnimLocation = new int[2];

    /**拼图
     * 结束动画过程停留在某一个位置的坐标 切换tab
     */
    public static int[] sEndAnimLocation = new int[2];

    /**当前设置的城市*/
    public static CityView mLocationCityView;

    //构建时的变量
    public static boolean BUILDCONFIG_AUTOTEST;//当前是否是自动化测试版本
    public static boolean BUILDCONFIG_DEBUG; //当前是否是debug版本
    public static String BUILDCONFIG_APPLICATION_ID; //app的APPLICATION_ID

    /**
     * 全局初期化
     */
    public static void init(Context context) {
        checkLocalUserInfo(context);
    }

    /**
     * 检查本地用户信息
     */
    public static void checkLocalUserInfo(Context context) {
        String oldUserinfo = SPUtils.getUserInfo(context);
        // Only a value other than "0" is parsed; "0" is treated as no stored user and leaves
        // userinfo unchanged.
        if (!"0".equals(oldUserinfo)) {
            userinfo = U2Gson.getInstance().fromJson(oldUserinfo, UserLoginResponseInfo.class);
            // The id is passed on only when UserUtils reports a login, after userinfo has been
            // assigned above.
            if (UserUtils.isLogin()) {
                EventManager.getInstance(context).uid(userinfo.getUserid());
                AutoStatisticManager.getInstance(context).uid(userinfo.getUserid());
            }
        }
    }

    /**
     * 获取当前登录用户mobile
     */
    public static String getMobile(){
        if(null != userinfo){
            return userinfo.getMobile();
        } else {
            return  "";
        }
    }
    
}
