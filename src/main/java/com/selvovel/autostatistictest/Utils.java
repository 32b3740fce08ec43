/*
 * Static helpers that read package, version, screen and device identity strings for
 * StatisticBean.initData.
 */
package com.selvovel.autostatistictest;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Display;
import android.view.WindowManager;

import com.selvovel.utils.basic.HashUtils;
import com.selvovel.utils.device.DeviceInfoUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class Utils {

    /**
     * Returns a map with the keys pkgName, versionCode and versionName. Both version values stay
     * empty strings if the package lookup throws NameNotFoundException.
     */
    public static Map<String,String> getPackageNameAndVersion(Context context){
        String pkgName = context.getPackageName();
        String versionName = "";
        String versionCode = "";

        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // The integer version code is turned into text, for example 10 becomes "10".
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String,String> map = new HashMap<>(3);
        map.put("pkgName",pkgName);
        map.put("versionCode",versionCode);
        map.put("versionName",versionName);
        return map;
    }


    /**
     * 获取屏幕的分辨率
     *
     * @return 480*800;
     */
    public static String getScreenWH(Context context){
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Uses the default display's reported width and height, giving text such as 480*800.
        return display.getWidth() + "*" + display.getHeight();
    }
    /**
     * 对传送的字符进行编码
     */
    public static String encoderString(String str){
        if(str == null){
            return "";
        }
        // The single-argument URLEncoder.encode uses the platform default charset, and turns
        // spaces into '+'.
        return URLEncoder.encode(str);
    }

    /**
     * 获取用户的指纹唯一id
     */
    public static String getFingerPrintId(Context context){
        // The Android ID and IMEI are concatenated before hashing. A null part contributes the
        // text "null" to the MD5 input.
        return HashUtils.getMD5(DeviceInfoUtils.getAndroidId(context)+DeviceInfoUtils.getImei(context));
    }
}
