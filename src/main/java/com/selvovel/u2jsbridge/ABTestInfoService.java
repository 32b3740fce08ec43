/*
 * Two string lookups, one keyed by test name and one by setting key.
 */
package com.selvovel.u2jsbridge;

/**
 * A/B test details and general settings for React Native pages (UCABTest).
 */
public interface ABTestInfoService {

    String getABTestInfo(String name);

    String getGeneralConfigInfo(String key);
}
