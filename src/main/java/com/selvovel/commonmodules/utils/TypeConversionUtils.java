/*
 * Converts strings to int, double, float and long without throwing. Null, empty and the literal
 * text "null" give the caller's default, and so does any NumberFormatException. Each one-argument
 * overload passes zero as the default to its two-argument version.
 */
package com.selvovel.commonmodules.utils;

import android.text.TextUtils;

/**
 * 类型相互转换
 */
public class TypeConversionUtils {

    /**
     * @param stringValue 要转化为int型的String
     * @param defaultvalue 异常值被处理后的默认值(stringValue为空,"null"和出现异常时都按默认值处理)
     * @return 转换后的int型!为空或出现异常时,defaultvalue默认值被返回.
     */
    public static int string2Int(String stringValue, int defaultvalue) {
        if (TextUtils.isEmpty(stringValue) || "null".equals(stringValue)) {
            return defaultvalue;
        }

        try {
            // Integer.valueOf accepts only an optional sign and digits, so "1.5", " 7" and values
            // beyond the int range such as "2147483648" all fall back to the default.
            int intValue = Integer.valueOf(stringValue);
            return intValue;
        } catch (NumberFormatException e) {
            return defaultvalue;
        }
    }

    /**
     * @param stringValue 要转化为int型的String
     * @return 转换后的int型!为空或出现异常时,0默认值被返回.
     */
    public static int string2Int(String stringValue) {
        return string2Int(stringValue, 0);
    }

    /**
     * @param stringValue 要转化为double型的String
     * @param defaultvalue 异常值被处理后的默认值(stringValue为空,"null"和出现异常时都按默认值处理)
     * @return 转换后的double型!为空或出现异常时,defaultvalue默认值被返回.
     */
    public static double string2Double(String stringValue, double defaultvalue) {
        if (TextUtils.isEmpty(stringValue) || "null".equals(stringValue)) {
            return defaultvalue;
        }

        try {
            // Unlike the integer parsers, Double.valueOf ignores surrounding whitespace and
            // accepts forms such as "1e3", "NaN" and "Infinity". These are returned rather than
            // replaced by the default.
            double doubleValue = Double.valueOf(stringValue);
            return doubleValue;
        } catch (NumberFormatException e) {
            return defaultvalue;
        }
    }

    /**
     * @param stringValue 要转化为double型的String
     * @return 转换后的double型!为空或出现异常时,0.0默认值被返回.
     */
    public static double string2Double(String stringValue) {
        return string2Double(stringValue, 0.0);
    }

    /**
     * @param stringValue 要转化为float型的String
     * @param defaultvalue 异常值被处理后的默认值(stringValue为空,"null"和出现异常时都按默认值处理)
     * @return 转换后的float型!为空或出现异常时,defaultvalue默认值被返回.
     */
    public static float string2Float(String stringValue, float defaultvalue) {
        if (TextUtils.isEmpty(stringValue) || "null".equals(stringValue)) {
            return defaultvalue;
        }

        try {
            // A value too large for float, such as "1e40", becomes Infinity instead of throwing,
            // so the default is not used.
            float floatValue = Float.valueOf(stringValue);
            return floatValue;
        } catch (NumberFormatException e) {
            return defaultvalue;
        }
    }

    /**
     * @param stringValue 要转化为float型的String
     * @return 转换后的float型!为空或出现异常时,0.0默认值被返回.
     */
    public static float string2Float(String stringValue) {
        return string2Float(stringValue, 0);
    }

    /**
     * @param stringValue 要转化为long型的String
     * @param defaultvalue 异常值被处理后的默认值(stringValue为空,"null"和出现异常时都按默认值处理)
     * @return 转换后的long型!为空或出现异常时,defaultvalue默认值被返回.
     */
    public static long string2Long(String stringValue, long defaultvalue) {
        if (TextUtils.isEmpty(stringValue) || "null".equals(stringValue)) {
            return defaultvalue;
        }

        try {
            // Out-of-range text such as "9223372036854775808" throws and yields the default.
            long longValue = Long.valueOf(stringValue);
            return longValue;
        } catch (NumberFormatException e) {
            return defaultvalue;
        }
    }

    /**
     * @param stringValue 要转化为long型的String
     * @return 转换后的long型!为空或出现异常时,0默认值被返回.
     */
    public static long string2Long(String stringValue) {
        return string2Long(stringValue, 0);
    }
}
