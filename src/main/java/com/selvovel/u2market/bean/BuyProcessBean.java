/*
 * Holds an icon string and a title string, both read through getters.
 */
package com.selvovel.u2market.bean;

public class BuyProcessBean {
    /**
     * title : 看车
     */

    public String icon;
    public String title;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
