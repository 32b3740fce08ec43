/*
 * Flattens a Xiaomi notification click into an ordered map of every extra plus the message
 * content, then hands it to PushClickLaunch.captureVendorFields before the base receiver runs.
 */
package com.solrino.usedcar.push

import android.content.Context

import com.xiaomi.mipush.sdk.MiPushMessage

import org.android.agoo.xiaomi.MiPushBroadcastReceiver

/** 小米 AGOO 通知点击，交给 [PushClickLaunch] 处理. */
class XiaomiPushClickReceiver : MiPushBroadcastReceiver() {
    override fun onNotificationMessageClicked(
        context: Context,
        message: MiPushMessage,
    ) {
        val fields = linkedMapOf<String, String?>()
        message.extra?.forEach { (key, value) ->
            fields[key] = value
        }
        // Set after the extras, so an extra named "content" is replaced by the message body.
        fields["content"] = message.content
        PushClickLaunch.captureVendorFields(context, fields)
        super.onNotificationMessageClicked(context, message)
    }
}
