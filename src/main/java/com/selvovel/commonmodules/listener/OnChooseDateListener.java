package com.selvovel.commonmodules.listener;

/**
 * 选择日期回调
 */

public interface OnChooseDateListener {
    /**
     * 选择日期监听
     * @param date           选择的日期 传回服务器的格式
     *
     */
    void onChooseDate(String date);
}
