/*
 * Gives callers of the splash service an explicit Intent that opens SplashActivity from the given
 * context.
 */
package com.solrino.mainmodule.ui.activity.splash;

import android.content.Context;
import android.content.Intent;

import com.solrino.event.splash.service.ISplashService;

public class SplashServiceImpl implements ISplashService {


    @Override
    public Intent getSplashIntent(Context context) {
        return new Intent(context, SplashActivity.class);
    }
}
