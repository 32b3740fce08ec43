package com.selvovel.commonmodules.config;

/**
 * App-wide switches the market pages read.
 */
public class AppConfig2 {
    /** The compare page hides its collection tab (history only) when set. */
    public static boolean hideCollectTab = false;
}
