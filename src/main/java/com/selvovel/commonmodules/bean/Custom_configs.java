/*
 * Read-only holder: with no setters or constructor arguments, its three strings come only from
 * parsed data and stay null when absent.
 */
package com.selvovel.commonmodules.bean;

/**
 * One highlighted configuration of a car: its icon, its name and the page that explains it.
 */
public class Custom_configs {
    private String configname;
    private String icon;
    private String url;

    public String getConfigname() {
        return configname;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
