/*
 * Takes the current activity and returns the choice as a WritableMap that can go back to
 * JavaScript.
 */
package com.selvovel.u2jsbridge;

import android.app.Activity;

import com.facebook.react.bridge.WritableMap;

/**
 * The city the user has chosen, for React Native pages (UCRouter.getCityChooseInfo).
 */
public interface CityChooseService {

    WritableMap getCityChooseInfo(Activity activity);
}
