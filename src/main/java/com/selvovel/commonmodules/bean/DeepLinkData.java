/*
 * Read-only: channel, backIcon and backPackage are filled only by parsing and read as null when
 * the source omits them.
 */
package com.selvovel.commonmodules.bean;

/**
 * One deep-link channel: its name, and the icon and package of the app to go back to.
 */
public class DeepLinkData {
    private String channel;
    private String backIcon;
    private String backPackage;

    public String getChannel() {
        return channel;
    }

    public String getBackIcon() {
        return backIcon;
    }

    public String getBackPackage() {
        return backPackage;
    }
}
