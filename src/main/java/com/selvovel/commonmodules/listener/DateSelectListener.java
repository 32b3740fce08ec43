/*
 * A single callback that hands back the chosen date as a String.
 */
package com.selvovel.commonmodules.listener;

/**
 * 年月选择器选中日期后的回调。
 */
public interface DateSelectListener {

    void onDateSelected(String date);
}
