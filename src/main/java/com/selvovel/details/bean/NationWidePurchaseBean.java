/*
 * Plain data holder with two sections, zg and service, each having a title and TitleContent
 * entries that carry their own title and content text.
 */
package com.selvovel.details.bean;

public class NationWidePurchaseBean {

    public NationWide zg;
    public CarService service;

    public static class NationWide {

        public String title;
        public TitleContent pay;
    }

    public static class CarService {

        public String title;
        public TitleContent visit;
        public TitleContent tui;
    }

    public static class TitleContent {
        public String title;
        public String content;
    }
}
