/*
 * Turns on the analytics SDK's real-time debug mode when the launch Intent carries a URI whose
 * scheme starts with atm. and a non-empty debugkey parameter; otherwise it returns silently.
 */
package com.solrino.usedcar

import android.content.Intent
import android.util.Log

import com.quick.qt.analytics.AnalyticsConfig

// 通过 atm.* scheme 携带的 debugkey 参数开启统计 SDK 实时调试。
fun activateQuickTrackingDebug(intent: Intent?) {
    val data = intent?.data ?: return
    val scheme = data.scheme ?: return
    if (!scheme.startsWith("atm.")) return
    val debugKey = data.getQueryParameter("debugkey")
    if (!debugKey.isNullOrEmpty()) {
        AnalyticsConfig.turnOnRealTimeDebug(hashMapOf("debugkey" to debugKey))
        Log.i("QtTrackRT", "realtime debug on")
    }
}
