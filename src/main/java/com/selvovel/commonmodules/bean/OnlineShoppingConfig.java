/*
 * Read-only holder. is_show is a real boolean, unlike the string flags of the other config beans,
 * so it reads false when the config omits it.
 */
package com.selvovel.commonmodules.bean;

import java.util.List;

/**
 * The online-shopping block of the detail page from online config: whether to show it, its
 * title, the consult button text, the page it opens and its items.
 */
public class OnlineShoppingConfig {
    private boolean is_show;
    private String title;
    private String im_text;
    private String go_to_url;
    /**
     * May be null or empty when the config sends no items.
     */
    private List<ContentListBean> content_list;

    public boolean isIs_show() {
        return is_show;
    }

    public String getTitle() {
        return title;
    }

    public String getIm_text() {
        return im_text;
    }

    public String getGo_to_url() {
        return go_to_url;
    }

    public List<ContentListBean> getContent_list() {
        return content_list;
    }

    /**
     * One item: an icon, a big and a small text.
     */
    public static class ContentListBean {
        /**
         * All three item fields are strings and stay null when an item omits them.
         */
        private String icon;
        private String text_big;
        private String text_small;

        public String getIcon() {
            return icon;
        }

        public String getText_big() {
            return text_big;
        }

        public String getText_small() {
            return text_small;
        }
    }
}
