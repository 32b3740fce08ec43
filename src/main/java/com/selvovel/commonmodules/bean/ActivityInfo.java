/*
 * Read-only accessors over nine public activity fields: there are getters but no setters, so
 * values can only be filled by assigning the public fields directly.
 */
package com.selvovel.commonmodules.bean;

import java.util.List;

public class ActivityInfo {

    public String show_price; //比如分期购 每月1000起
    public String price; // 价格111.00
    public String price_mark; // 价格前面的标记 如 首付
    public String img_url; // 图片地址
    public String h5_url;  // 跳转h5路径

    /**
     * The flag is a String, not a boolean, so callers must compare it as text rather than test it
     * as true or false.
     */
    public String is_strikethrough; // 是否顯示刪除線，”0” 不顯示, “1” 顯示

    /**
     * Callers reading index 1 must check the size first, since nothing here guarantees two entries
     * or even a non-null list.
     */
    public List<String> content;  //活动文案 第一个是文案1，第二个是文案2

    public String content_tag;
    public String type;

    public String getShow_price() {
        return show_price;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_mark() {
        return price_mark;
    }

    public String getIs_strikethrough() {
        return is_strikethrough;
    }

    public List<String> getContent() {
        return content;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getH5_url() {
        return h5_url;
    }

    public String getContent_tag() {
        return content_tag;
    }

    public String getType() {
        return type;
    }
}
