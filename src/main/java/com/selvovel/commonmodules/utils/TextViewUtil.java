/*
 * Shows an amount with its unit in a TextView. A space is inserted before the unit, and that space
 * plus the unit's first character get an absolute font size in dip. Only that first character of a
 * longer unit is resized, and empty content clears the view.
 */
package com.selvovel.commonmodules.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

/**
 * 描述:某些工具类
 */
public class TextViewUtil {
    /**
     *
     * @param content 金额+计量单位
     * @param measureUnit 计量单位
     * @param mContentView 显示金额+计量单位的控件
     * @param newFontSize 计量单位字体设置大小
     */
    public static void setSpannable(String content, String measureUnit, TextView mContentView, int newFontSize){
        if(!TextUtils.isEmpty(content)){
            content = content.replace(measureUnit," "+measureUnit);
            SpannableString spanString = new SpannableString(content);
            int index = content.indexOf(measureUnit);
            if (index == -1) {
                mContentView.setText(content);
            } else if (index > 1) {
                // Example: "12.5元" with unit "元" becomes "12.5 元" with index 5, so the span runs
                // from 4 to 6 and covers the inserted space and the unit.
                spanString.setSpan(new AbsoluteSizeSpan(newFontSize, true), index - 1, index + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mContentView.setText(spanString);
            }
        }else{
            mContentView.setText("");
        }
    }
}
