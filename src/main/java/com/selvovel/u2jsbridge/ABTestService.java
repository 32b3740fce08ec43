package com.selvovel.u2jsbridge;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;

/**
 * The app's A/B tests as React Native pages ask for them (UCABTest, UCRouter.getGussYouLikeAB).
 */
public interface ABTestService {

    /** The "guess you like" test group. */
    String getGussYouLikeAB();

    /** Fetches the tests named in the array again. */
    void checkUpdate(ReadableArray array);

    /** The groups of the tests named in the array, by test name. */
    WritableMap getModuleABTest(ReadableArray array);
}
