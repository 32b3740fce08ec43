/*
 * Connects a Flutter method channel to APK installation and a download-progress notification.
 * Dart's "progress" calls refresh a single notification and remember the latest non-empty APK path
 * in downloadedPath. "install" opens the system package installer for a given path. Tapping the
 * notification sends a broadcast carrying downloadedPath to AppUpdateNotificationReceiver, which
 * calls install. The only shared state is that one process-wide path, so a tap always refers to
 * the path most recently reported at the time the notification was last built.
 */
package com.solrino.usedcar.update

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

import java.io.File

object AppUpdateInstaller {
    private const val channelName = "com.solrino.usedcar/app_update"
    private const val notificationChannelId = "download_channel"
    private const val notificationId = 100
    const val action = "com.solrino.usedcar.APP_UPDATE_NOTIFICATION"
    const val extraPath = "path"

    /**
     * This is held only in memory. While it is null, the tap broadcast carries no path and the
     * receiver does nothing.
     */
    private var downloadedPath: String? = null

    fun register(engine: FlutterEngine, activity: Activity) {
        MethodChannel(engine.dartExecutor.binaryMessenger, channelName)
            .setMethodCallHandler { call, result ->
                when (call.method) {
                    "install" -> {
                        val path = call.argument<String>("path")
                        // A null or empty path short-circuits to false without calling install.
                        val ok = !path.isNullOrEmpty() && install(activity, path)
                        result.success(ok)
                    }

                    "progress" -> {
                        // A missing progress argument counts as 0 and shows the downloading title.
                        val progress = call.argument<Int>("progress") ?: 0
                        val path = call.argument<String>("path")
                        if (!path.isNullOrEmpty()) {
                            downloadedPath = path
                        }
                        showProgress(activity, progress)
                        result.success(null)
                    }

                    else -> result.notImplemented()
                }
            }
    }

    /**
     * Returns false when the file is absent. true only means the installer screen was launched,
     * not that installation succeeded. Any exception on the way, such as getUriForFile rejecting
     * the file or no activity handling the intent, opens the unknown-sources settings and yields
     * false.
     */
    fun install(context: Context, path: String): Boolean {
        val file = File(path)
        if (!file.exists()) return false
        return try {
            // getUriForFile throws unless the manifest declares a FileProvider with this authority
            // whose paths cover the file.
            val authority = "${context.packageName}.fileprovider"
            val apkUri = FileProvider.getUriForFile(context, authority, file)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(apkUri, "application/vnd.android.package-archive")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            @Suppress("DEPRECATION")
            val resolveInfoList = context.packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY,
            )
            // Each activity that can handle the intent also gets an explicit read grant, on top of
            // the flag carried by the intent itself.
            for (info in resolveInfoList) {
                context.grantUriPermission(
                    info.activityInfo.packageName,
                    apkUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION,
                )
            }
            context.startActivity(intent)
            true
        } catch (_: Exception) {
            openUnknownSourceSettings(context)
            false
        }
    }

    private fun openUnknownSourceSettings(context: Context) {
        // The per-app unknown-sources settings screen exists only from API 26, so older versions
        // just return.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val intent = Intent(
            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
            Uri.parse("package:${context.packageName}"),
        ).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    private fun showProgress(context: Context, progress: Int) {
        // Any failure here is swallowed, so Dart's "progress" call still completes successfully.
        try {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    notificationChannelId,
                    "下载",
                    NotificationManager.IMPORTANCE_DEFAULT,
                ).apply {
                    enableLights(false)
                    enableVibration(false)
                    setSound(null, null)
                }
                // Creating a channel whose id already exists is allowed, so this can run on every
                // progress update.
                notificationManager.createNotificationChannel(channel)
            }

            // Values 0 to 99 show the downloading title, 100 or more the finished title, and
            // anything negative the failure title. For example, -1 selects failure, auto-cancel
            // and an empty bar.
            val title = when {
                progress in 0..99 -> "优信二手车 新版本下载"
                progress >= 100 -> "优信二手车 下载完成"
                else -> "优信二手车 下载失败"
            }

            val builder = NotificationCompat.Builder(context, notificationChannelId)
                .setContentTitle(title)
                .setSmallIcon(context.applicationInfo.icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, context.applicationInfo.icon))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(progress >= 100 || progress < 0)
                .setSound(null)
                .setProgress(100, progress.coerceIn(0, 100), false)
                .setContentIntent(contentIntent(context))

            // The fixed id makes each update replace the same notification rather than stacking
            // new ones.
            notificationManager.notify(notificationId, builder.build())
        } catch (_: Exception) {
        }
    }

    private fun contentIntent(context: Context): PendingIntent {
        val intent = Intent(context, AppUpdateNotificationReceiver::class.java).apply {
            action = AppUpdateInstaller.action
            `package` = context.packageName
            putExtra(extraPath, downloadedPath)
        }
        // FLAG_UPDATE_CURRENT swaps in the extras of the latest intent, so a tap delivers the
        // current downloadedPath. Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE to
        // be set.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        return PendingIntent.getBroadcast(context, 0, intent, flags)
    }
}
