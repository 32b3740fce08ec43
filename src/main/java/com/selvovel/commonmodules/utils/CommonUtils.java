/*
 * Holds small device and data helpers: a phone-number shape check, the SIM carrier name from
 * TelephonyManager, assets text read through FileUtils, and decoding of a base64 image string into
 * bytes.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

/**
 * 手机号校验、运营商、assets 文本、base64 图片。
 */
public class CommonUtils {

    /** 1 开头的 11 位中国大陆手机号 */
    public static boolean isMobileNO(String mobile) {
        // matches() must cover the whole string, so "13812345678" passes, while "12812345678"
        // (second digit 2) or a 12-digit number fails.
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * SIM 卡运营商：中国移动、中国联通、中国电信，认不出时为运营商名本身（可能为 ""）。
     */
    public static String getProvider(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return "";
        }
        // The operator code is compared with one fixed code list per carrier; a null or unlisted
        // code falls through to the name the SIM reports.
        String operator = manager.getSimOperator();
        if (operator != null) {
            switch (operator) {
                case "46000":
                case "46002":
                case "46004":
                case "46007":
                case "46008":
                    return "中国移动";
                case "46001":
                case "46006":
                case "46009":
                    return "中国联通";
                case "46003":
                case "46005":
                case "46011":
                    return "中国电信";
                default:
                    break;
            }
        }
        String name = manager.getSimOperatorName();
        return name == null ? "" : name;
    }

    public static String getFromAssets(Context context, String fileName) {
        return FileUtils.getFromAssets(context, fileName);
    }

    /** base64 图片（可带 data:image/...;base64, 前缀）解码成字节，失败时为空数组 */
    public static byte[] BitmapStringToBitmapArray(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return new byte[0];
        }
        // Everything up to and including "base64," is dropped, so "data:image/png;base64,QUJD"
        // decodes only "QUJD"; text without the marker is decoded whole.
        int comma = base64.indexOf("base64,");
        String data = comma >= 0 ? base64.substring(comma + "base64,".length()) : base64;
        try {
            // Malformed base64 throws IllegalArgumentException, caught below, so every path
            // returns an array and never null.
            return Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }
}
