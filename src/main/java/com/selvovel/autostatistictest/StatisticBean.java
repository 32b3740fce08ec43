/*
 * Holds one batch of usage statistics: app and device identity fields, plus the recorded user
 * events grouped by key in mData. The constructor stamps startTime with the creation time.
 * initData then fills the package and version fields from Utils, the screen size, and the encoded
 * device identifiers, in that order.
 */
package com.selvovel.autostatistictest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.selvovel.utils.device.DeviceInfoUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>
 * 用户点击以及totale日志收集实体类
 */
public class StatisticBean {

    /**
     * Screen size text in the form width*height from Utils.getScreenWH, for example 720*1280.
     */
    public String sc;

    /**
     * Wi-Fi MAC passed through Utils.encoderString, so it is an empty string when the lookup
     * returns null.
     */
    public String mac;
    /**
     * 当前使用客户端的唯一标识xdid
     */
    public String xdid;

    /**
     * IMEI, URL-encoded the same way as mac.
     */
    public String imei;

    /**
     * Raw telephony device id, stored without the encoding applied to imei.
     */
    public String  deviceId;

    /**
     * 当前版本名称，string 类型，如：1.0
     */
    public String versionName;

    /**
     * 当前数字版本，int 类型，如：10
     */
    public String versionCode;
    /**
     * 当前app名称
     */
    public String app;
    /**
     * 业务线，ios或安卓或html5，统一使用小写
     */
    public String platform = "android";
    /**
     * 安装包名称
     */
    public String pkgName;
    /**
     * appId,APP的唯一id，IOS只能为英语、数字、符号，不能有中文
     */
    public String appId;

    /**
     * abTest用户分组编号
     */
    public String abversion;
    /**
     * 购物车数量
     */
    public String cid;
    /**
     * 渠道号
     */
    public String source;
    /**
     * 用户id
     */
    public String uid;
    /**
     * 当前手机的城市id，经纬度换城市取城市id
     */
    public String cityid;
    /**
     * 来源siteid：1、搜索 2、我的关注 3、买卖行情 4、专题页 5、推送 6、颜色
     */
    public String siteid;

    /**
     * 存储用户行为数据
     */
    public Map<String, List<TEventEntity>> mData = new ConcurrentHashMap<>();
    /**
     * 更新地址
     */
    public String coorType;

    /**
     * 经度
     */
    public double longitude;
    /**
     * 纬度
     */
    public double latitude;

    /**
     * 数据上传的地址
     */
    public String mUrl;

    /**
     * 所有事件的开始时间以第一次点击事件的时间为标准
     */
    public String startTime;

    public String endTime;


    public StatisticBean() {
        // Epoch milliseconds as decimal text, for example 1500000000000 becomes "1500000000000".
        startTime = System.currentTimeMillis() + "";
    }

    /**
     * 初始化
     */
    @SuppressLint("MissingPermission")
    public void initData(Context context) {
        Map<String,String> map = Utils.getPackageNameAndVersion(context);
        pkgName = map.get("pkgName");
        versionName = map.get("versionName");
        versionCode = map.get("versionCode");
        // app is given the version name, not the package name or label.
        app = versionName;
        /**
         * 当前使用的设备的分辨率：720*1080；
         */
        sc = Utils.getScreenWH(context);
        // An exception in any step stops the steps after it. Fields set before the failure keep
        // their values, and later ones stay null; for example, if mac throws, imei and deviceId
        // stay null.
        try {
            xdid = Utils.encoderString(Utils.getFingerPrintId(context));
            mac = Utils.encoderString(DeviceInfoUtils.getWiFiMacAddress(context));
            imei = Utils.encoderString(DeviceInfoUtils.getImei(context));
            // Without phone-state permission, getDeviceId throws SecurityException, which the
            // catch below absorbs, leaving deviceId null.
            deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

        } catch (Exception e) {
        }
    }


}
