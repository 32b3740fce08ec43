/*
 * Handles the update notification's tap broadcast and calls AppUpdateInstaller.install when the
 * action matches and a non-empty path extra is present. The install result is ignored.
 */
package com.solrino.usedcar.update

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class AppUpdateNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action ?: return
        if (action != AppUpdateInstaller.action) return
        val path = intent.getStringExtra(AppUpdateInstaller.extraPath) ?: return
        if (path.isNotEmpty()) {
            AppUpdateInstaller.install(context, path)
        }
    }
}
