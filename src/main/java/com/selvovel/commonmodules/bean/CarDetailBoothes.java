/*
 * Holds a server time string and a list of BoothesItem entries, each a static nested record of id,
 * link, image and title strings.
 */
package com.selvovel.commonmodules.bean;

import java.util.ArrayList;

/**
 * 车源详情车况评估和欠款额度
 */
public class CarDetailBoothes {
    public String server_time;
    public ArrayList<BoothesItem> activity;

    public static class BoothesItem {
        // 活动id
        public String aid;
        // 跳转地址
        public String jump_url;
        // 图片地址
        public String img_url;
        // 活动标题
        public String title;
    }
}
