package com.selvovel.u2market.utils;

/**
 * No members.
 */
public class IWannerDiscountUtils {

}
