/*
 * Mutable static fields shared across the market module. They live as long as the process, and
 * nothing in this class resets them, so each reader sees whatever the last writer left.
 */
package com.selvovel.u2market.config;

import com.google.gson.Gson;

/**
 * Market-wide state: isShopMarket is set while the market list shows one shop's cars (page id
 * u2_91 instead of u2_2) and cleared when the market screen closes; fromSearch marks a market
 * opened from the search; carDetailJson is the last car detail handed to the chat; gson is the
 * shared parser.
 */
public class U2MarketConfig {
    public static boolean isShopMarket = false;
    public static boolean fromSearch = false;
    public static String carDetailJson;
    public static Gson gson = new Gson();
}
