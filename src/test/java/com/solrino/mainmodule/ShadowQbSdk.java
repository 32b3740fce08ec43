/*
 * Replaces the X5 SDK's environment init under Robolectric, so no core load and no SDK handler
 * thread ever starts. A given callback hears at once that the core init finished and that the X5
 * view did not come up, which sends the app down its system WebView path.
 */
package com.solrino.mainmodule;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-scope shadow of the served X5 SDK's {@code QbSdk.initX5Environment}: no X5 core can be had here,
 * and the SDK's handler thread, left running by one test's app start, holds a lock that the next test's
 * start waits for. The init answers as the SDK does without a core (the app goes on with the system WebView).
 */
@Implements(QbSdk.class)
public class ShadowQbSdk {

    @Implementation
    protected static void initX5Environment(Context context, QbSdk.PreInitCallback callback) {
        // A null callback makes the call do nothing at all.
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
