/*
 * Settings data made of two entries, invite code and invite prize, which share one item shape.
 */
package com.selvovel.dbm.model.entity;

/**
 * desc ：设置
 */

public class SettingInfoEntity {
    public SettingItemEntity invite_code;
    public SettingItemEntity invite_prize;

    /**
     * Each item has share info, a link, text and a color kept as a string.
     */
    public static class SettingItemEntity {
        public ShareInfo share_info;
        public String url;
        public String content;
        //红色 #df3535   灰色 #909392
        public String color;
    }
}
