/*
 * Service contract that builds an Intent for the splash screen from a Context.
 */
package com.solrino.event.splash.service;

import android.content.Context;
import android.content.Intent;

/**
 * Description: 启动页服务接口
 */
public interface ISplashService {
     Intent getSplashIntent(Context context);
}
