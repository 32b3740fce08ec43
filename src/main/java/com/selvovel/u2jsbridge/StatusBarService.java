package com.selvovel.u2jsbridge;

import android.app.Activity;

/**
 * The status bar height a React Native page lays out under (UCRouter.getStatusBarHeight).
 */
public interface StatusBarService {

    int getStatusBarHeight(Activity activity);
}
