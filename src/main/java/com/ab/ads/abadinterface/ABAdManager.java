/*
 * Turns the initialized SDK into one ad factory per activity.
 */
package com.ab.ads.abadinterface;

import android.app.Activity;

/**
 * SDK初始化成功后得到的管理器，按页面创建广告工厂
 */
public interface ABAdManager {

    ABAdFactory createAdFactory(Activity activity);
}
