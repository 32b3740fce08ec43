/*
 * Read-only holder. isShow is a string, so it is compared as text. content may be null or empty
 * when the source sends no items.
 */
package com.selvovel.commonmodules.bean;

import java.util.List;

/**
 * The introduction block of the home page: shown when isShow is "1"; its background pictures and
 * its items.
 */
public class HomeIntroduceBean {
    private String isShow;
    /**
     * bottom_bg and bottom_txt_bg are two separate picture addresses, both kept as plain strings.
     */
    private String bottom_bg;
    private String bottom_txt_bg;
    private List<Content> content;

    public String getIsShow() {
        return isShow;
    }

    public String getBottom_bg() {
        return bottom_bg;
    }

    public String getBottom_txt_bg() {
        return bottom_txt_bg;
    }

    public List<Content> getContent() {
        return content;
    }

    /**
     * One item: a picture and the page it opens.
     */
    public static class Content {
        /**
         * Both fields are plain strings and stay null when an item omits them.
         */
        private String imgUrl;
        private String bannerUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }
    }
}
