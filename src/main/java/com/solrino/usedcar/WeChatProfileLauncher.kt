/*
 * Answers Flutter calls named "open" by showing the given URL through an ACTION_VIEW intent, and
 * replies to Dart with whether an activity accepted it. register needs an engine and a live
 * activity, and it owns no other state.
 */
package com.solrino.usedcar

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

object WeChatProfileLauncher {
    private const val channelName = "com.solrino.usedcar/wechat_consult"

    fun register(engine: FlutterEngine, activity: Activity) {
        MethodChannel(engine.dartExecutor.binaryMessenger, channelName)
            .setMethodCallHandler { call, result ->
                if (call.method != "open") {
                    result.notImplemented()
                    return@setMethodCallHandler
                }

                // The safe cast turns any non-String argument into null, so that argument gets the
                // same false reply as a blank string.
                val url = call.arguments as? String
                if (url.isNullOrBlank()) {
                    result.success(false)
                    return@setMethodCallHandler
                }

                result.success(open(activity, url))
            }
    }

    private fun open(activity: Activity, url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Only a missing handler is caught and mapped to false; any other exception from
        // startActivity is not caught here.
        return try {
            activity.startActivity(intent)
            true
        } catch (_: ActivityNotFoundException) {
            false
        }
    }
}
