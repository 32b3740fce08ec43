/*
 * One service entry: a type, a popup title, a subtitle with text and a wap_href, and content items
 * that can each hold one further level of title and content pairs.
 */
package com.selvovel.details.bean;

import java.util.List;

public class ServiceItem {
    public String type;
    public String poptitle;
    public SubTitle subtitle;
    public List<ContentItem> list;

    /**
     * The nested classes are static, so they can be created without a ServiceItem instance.
     */
    public static class SubTitle {
        public String wap_href;
        public String text;
    }


    public static class ContentItem {
        public String title;
        public String content;
        public String content1;
        public String url;
        public List<ContentItemList> list;
    }

    public static class ContentItemList {
        public String title;
        public String content;
    }
}
