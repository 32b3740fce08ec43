/*
 * Watches the lifecycle of a fixed set of auth activity classes and reports two flags to Dart over
 * a method channel: whether an auth page opened since the last beginWatch, and whether one is
 * started now. On devices whose brand check matches, it finishes an auth activity 400 ms after it
 * pauses while MainActivity is resumed, unless the auth activity comes back first. It also fades
 * in the window dim of partial-height auth windows. install must be called on the Application for
 * any of this to run, and all state sits in this singleton, driven by callbacks and main-looper
 * posts.
 */
package com.solrino.usedcar.login

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.DecelerateInterpolator

import com.solrino.usedcar.MainActivity

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

import java.lang.ref.WeakReference

internal object JverifyAuthPageWatch {
    private const val channelName = "com.solrino.usedcar/jverify_auth_page"
    private const val releaseDelayMs = 400L
    private const val sheetMaskDelayMs = 320L
    private const val sheetMaskDurationMs = 280L
    private const val sheetMaskAlpha = 0.35f
    /**
     * Matching uses the exact runtime class name, so subclasses of these classes are not treated
     * as auth pages.
     */
    private val authActivityNames = setOf(
        "com.cmic.gen.sdk.view.GenLoginAuthActivity",
        "cn.jiguang.verifysdk.CtLoginActivity",
        "cn.jiguang.verifysdk.SmsLoginActivity",
    )
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Goes up on each auth onStart and down on onStop, never below zero. For example, two starts
     * and one stop leave 1, so isOpen is true.
     */
    private var startedCount = 0
    /**
     * Set by any auth start and cleared only by beginWatch.
     */
    private var didOpen = false
    /**
     * Holds from an auth resume until an auth destroy, and every release path requires it.
     */
    private var didAuthResume = false
    private var isMainResumed = false
    /**
     * Weak references keep this long-lived singleton from pinning destroyed activities.
     */
    private var pausedAuth: WeakReference<Activity>? = null
    private var maskActivity: WeakReference<Activity>? = null
    private var maskRunnable: Runnable? = null
    private var maskAnimator: ValueAnimator? = null
    private val releaseRunnable = Runnable { releasePausedAuth() }

    fun install(application: Application) {
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    fun register(messenger: BinaryMessenger) {
        MethodChannel(messenger, channelName).setMethodCallHandler { call, result ->
            when (call.method) {
                "beginWatch" -> {
                    // Only didOpen is reset; startedCount still counts auth pages that are already
                    // started.
                    didOpen = false
                    result.success(null)
                }

                "state" -> result.success(currentState())
                else -> result.notImplemented()
            }
        }
    }

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

        override fun onActivityStarted(activity: Activity) {
            if (!isAuthActivity(activity)) return
            startedCount += 1
            didOpen = true
        }

        override fun onActivityResumed(activity: Activity) {
            if (isAuthActivity(activity)) {
                didAuthResume = true
                // An auth page back in the foreground must not be finished, so any pending release
                // is dropped.
                pausedAuth = null
                isMainResumed = false
                cancelRelease()
                scheduleSheetMaskFade(activity)
                return
            }
            // A resumed activity that is neither an auth page nor MainActivity cancels a pending
            // release.
            isMainResumed = activity is MainActivity
            if (isMainResumed) {
                scheduleRelease()
            } else {
                cancelRelease()
            }
        }

        override fun onActivityPaused(activity: Activity) {
            if (
                isXiaomiFamily() &&
                isAuthActivity(activity) &&
                didAuthResume
            ) {
                pausedAuth = WeakReference(activity)
                // This posts only if MainActivity is already resumed; otherwise MainActivity's
                // later resume posts the release.
                scheduleRelease()
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (!isAuthActivity(activity)) return
            if (startedCount > 0) {
                startedCount -= 1
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityDestroyed(activity: Activity) {
            // Identity comparison, so only the exact instance awaiting release clears it.
            if (pausedAuth?.get() === activity) {
                pausedAuth = null
                cancelRelease()
            }
            if (isAuthActivity(activity)) {
                didAuthResume = false
                cancelSheetMaskFade(activity)
            }
        }
    }

    private fun currentState(): Map<String, Boolean> {
        return mapOf(
            "didOpen" to didOpen,
            "isOpen" to (startedCount > 0),
        )
    }

    private fun isXiaomiFamily(): Boolean {
        val brand = Build.BRAND.lowercase()
        val manufacturer = Build.MANUFACTURER.lowercase()
        return brand == "xiaomi" || brand == "redmi" || brand == "poco" ||
            manufacturer == "xiaomi"
    }

    private fun isAuthActivity(activity: Activity): Boolean {
        return authActivityNames.contains(activity.javaClass.name)
    }

    private fun scheduleRelease() {
        if (!isXiaomiFamily() || !didAuthResume || !isMainResumed) return
        // Removing first leaves a single pending release and restarts the 400 ms wait.
        handler.removeCallbacks(releaseRunnable)
        handler.postDelayed(releaseRunnable, releaseDelayMs)
    }

    private fun cancelRelease() {
        handler.removeCallbacks(releaseRunnable)
    }

    // 授权页为半屏弹窗时，延迟后将 Window 背景遮罩渐变加深。
    private fun scheduleSheetMaskFade(activity: Activity) {
        // A repeat resume of the same tracked activity queues no second fade.
        if (maskActivity?.get() === activity) return
        maskActivity = WeakReference(activity)
        maskRunnable = Runnable { fadeSheetMask(activity) }
        handler.postDelayed(maskRunnable!!, sheetMaskDelayMs)
    }

    private fun fadeSheetMask(activity: Activity) {
        maskRunnable = null
        if (activity.isFinishing || activity.isDestroyed) return
        val window = activity.window
        val screenHeight = activity.resources.displayMetrics.heightPixels
        val winHeight = window.attributes.height
        // Only windows with an explicit height between 1 and screen height minus one are faded;
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) fail the <= 0 test.
        if (winHeight <= 0 || winHeight >= screenHeight) return
        // A window that already dims above 0.02 keeps its own amount.
        if (window.attributes.dimAmount > 0.02f) return
        // The dim then rises from 0.01 to 0.35 over 280 ms and slows toward the end.
        window.setDimAmount(0.01f)
        maskAnimator = ValueAnimator.ofFloat(0.01f, sheetMaskAlpha).apply {
            duration = sheetMaskDurationMs
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                if (activity.isFinishing || activity.isDestroyed) return@addUpdateListener
                activity.window.setDimAmount(animator.animatedValue as Float)
            }
            start()
        }
    }

    private fun cancelSheetMaskFade(activity: Activity) {
        // Destroying a different auth activity leaves the tracked fade running.
        if (maskActivity?.get() !== activity) return
        maskRunnable?.let { handler.removeCallbacks(it) }
        maskRunnable = null
        maskAnimator?.cancel()
        maskAnimator = null
        maskActivity = null
    }

    private fun releasePausedAuth() {
        val activity = pausedAuth?.get()
        pausedAuth = null
        // The activity is left alone if it is already gone or finishing, or if it holds focus
        // again.
        if (activity == null || activity.isFinishing || activity.isDestroyed || activity.hasWindowFocus()) return
        activity.finish()
        // Zero for both animations closes the page with no transition.
        activity.overridePendingTransition(0, 0)
    }
}
