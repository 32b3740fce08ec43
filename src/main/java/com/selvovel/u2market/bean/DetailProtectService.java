/*
 * Public fields with getters; the class fixes neither the size of content nor that h5_url is
 * present, so readers must allow for fewer tabs or for nulls.
 */
package com.selvovel.u2market.bean;

import java.util.List;

/**
 * The guarantee services on the detail page: four tabs, each with a title, an icon and its text,
 * and the web page that explains them all.
 */
public class DetailProtectService {
    public List<Item> content;
    public String h5_url;

    public List<Item> getContent() {
        return content;
    }

    public String getH5_url() {
        return h5_url;
    }

    /**
     * Static, so items are built without a service instance.
     */
    public static class Item {
        public String title;
        public String icon;
        public String text;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }
    }
}
