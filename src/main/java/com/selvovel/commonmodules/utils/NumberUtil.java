/*
 * Pulls the first number out of a piece of text with a regular expression.
 */
package com.selvovel.commonmodules.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从价格等文字里取出数字，如 "12.5万" 得 "12.5"。
 */
public class NumberUtil {

    /**
     * The number may have a leading minus sign and one decimal part. For example, "1,200" yields
     * "1" and ".5" yields "5".
     */
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

    /** 文字里的第一个数；没有数字时为空串 */
    public static String getNumber(String text) {
        if (text == null) {
            return "";
        }
        Matcher m = NUMBER.matcher(text);
        return m.find() ? m.group() : "";
    }
}
