/*
 * Checks each edit to a price field by rebuilding the text it would leave, and accepts the edit
 * only if that text is a number with at most POINT_LENGTH decimals.
 */
package com.selvovel.commonmodules.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 价格输入（万元）：只收数字和一个小数点，小数最多两位；上限由页面自己的 TextWatcher 管。
 */
public class EditInputFilter implements InputFilter {

    /** 小数位数 */
    public static final int POINT_LENGTH = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        // At least one digit must lead, so "." and ".5" fail, as does "1.257"; deleting "12" from
        // "12.5" would leave ".5", so that deletion is undone as well.
        if (!result.matches("\\d+(\\.\\d{0," + POINT_LENGTH + "})?")) {
            // 不合规则的输入不接受，原文不变
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
