/*
 * Lets the base vivo receiver handle a notification click first, then passes the context and raw
 * message to PushClickLaunch.captureVivoClick.
 */
package com.solrino.usedcar.push

import android.content.Context

import com.vivo.push.model.UPSNotificationMessage

import org.android.agoo.vivo.PushMessageReceiverImpl

/** vivo AGOO 通知点击，交给 [PushClickLaunch] 处理. */
class VivoPushClickReceiver : PushMessageReceiverImpl() {
    override fun onNotificationMessageClicked(
        context: Context,
        message: UPSNotificationMessage,
    ) {
        super.onNotificationMessageClicked(context, message)
        PushClickLaunch.captureVivoClick(context, message)
    }
}
