/*
 * Holds three read-only int switches. The class has no setters, so the values arrive only through
 * direct field population.
 */
package com.selvovel.u2market.bean;

/**
 * Description：U卖 留资开关Bean
 */
public class StayCapitalBean {

    /**
     * Per the field comments, 0 means the entrance is off and 1 means on.
     */
    private int clues_yh_entrance; // 0-关闭 1-开启,使用优惠
    private int clues_xdj_entrance; // 0-关闭 1-开启, 估算卖车价
    private int clues_kj_entrance; // 0-关闭 1-开启,免费卖车

    public int getClues_yh_entrance() {
        return clues_yh_entrance;
    }

    public int getClues_xdj_entrance() {
        return clues_xdj_entrance;
    }

    public int getClues_kj_entrance() {
        return clues_kj_entrance;
    }
}
