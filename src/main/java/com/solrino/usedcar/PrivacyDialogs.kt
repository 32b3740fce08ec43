/*
 * Shows a two-step consent dialog chain over an Activity and stores the outcome as two booleans in
 * the shared preferences file. show opens the first step. Declining it opens a second step, and
 * only declining that one too records limited browsing, while accepting at either step records
 * full consent. Each step is a non-cancelable Dialog built by showStep, whose body passes through
 * linkify so the agreement titles become tappable links to the legal pages.
 */
package com.solrino.usedcar

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ScrollView
import android.widget.TextView

/**
 * 原生隐私协议双弹窗（单例）。
 * SharedPreferences 与 Flutter shared_preferences 共用同一文件与 key 前缀。
 */
object PrivacyDialogs {

    /**
     * Result values passed to the show callback: full consent, or browsing without consent.
     */
    const val FULL_ACCESS = "fullAccess"
    const val LIMITED_BROWSE = "limitedBrowse"

    private const val PREFS = "FlutterSharedPreferences"
    /**
     * KEY_LAUNCH_DECIDED records that a choice was made at all, so together with KEY_ACCEPTED it
     * separates three states: undecided, accepted, and decided but declined.
     */
    private const val KEY_ACCEPTED = "flutter.privacy_consent_accepted"
    private const val KEY_LAUNCH_DECIDED = "flutter.privacy_launch_decided"

    private const val TITLE = "温馨提示"

    private const val PRIMARY_BODY =
        "感谢您信任并使用安途二手车！\n" +
            "我们依据最新的监管要求更新了《服务协议》和《安途隐私政策》，特向您说明如下：\n" +
            "1、为了您可以更好地享受二手车交易相关服务，我们会收集、使用必要的信息；\n" +
            "2、为了保障您的账户安全，识别账户异常状态、保障交易安全，提供个性化服务，我们可能会获取您的设备相关信息；\n" +
            "3、为了提升您的浏览体验，我们将缓存部分信息用以提升APP流畅度，为此我们会获取您的存储权限；如您需要更换头像或者向客服发送图片、文件时需要授权存储相关权限；\n" +
            "4、为了向您推荐您所在区域可以浏览的车源、可以购买的商品或服务，我们可能会获取您的位置信息；\n" +
            "5、未经您的同意，我们不会将上述信息共享给第三方或用于您未授权的其他用途；\n" +
            "6、您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。\n"

    private const val SECONDARY_BODY =
        "若您不同意《服务协议》和《安途隐私政策》，仅能浏览车辆列表等部分内，部分平台功能可能受限。为了您能够体验更好的服务，我们建议您点击同意隐私政策并继续使用我们完整的服务。"

    private const val SERVICE = "《服务协议》"
    private const val PRIVACY = "《安途隐私政策》"
    /**
     * Link color for the agreement titles, parsed with Color.parseColor; DIM_AMOUNT is the 0..1
     * darkening applied behind the dialog.
     */
    private const val ACCENT = "#FF6826"
    private const val DIM_AMOUNT = 0.45f

    /**
     * Both readers default to false, so a missing file or key counts as neither accepted nor
     * decided.
     */
    fun isAccepted(context: Context): Boolean =
        prefs(context).getBoolean(KEY_ACCEPTED, false)

    fun isLaunchDecided(context: Context): Boolean =
        prefs(context).getBoolean(KEY_LAUNCH_DECIDED, false)

    fun markAccepted(context: Context) {
        // The inner apply is Kotlin's scope function on the Editor; the trailing apply() is
        // Editor.apply, which updates the in-memory values at once and writes to disk
        // asynchronously.
        prefs(context).edit().apply {
            putBoolean(KEY_ACCEPTED, true)
            putBoolean(KEY_LAUNCH_DECIDED, true)
        }.apply()
    }

    /**
     * Forces consent to false while marking the launch as decided, so isAccepted returns false
     * afterwards even if consent had been stored before.
     */
    fun markLimitedBrowse(context: Context) {
        prefs(context).edit().apply {
            putBoolean(KEY_ACCEPTED, false)
            putBoolean(KEY_LAUNCH_DECIDED, true)
        }.apply()
    }

    fun show(activity: Activity, onResult: (String) -> Unit) {
        // The nested callbacks form the chain: the first step's secondary button opens the second
        // step, and that step's secondary button is the only path to LIMITED_BROWSE.
        showStep(activity, PRIMARY_BODY, "不同意", onSecondary = {
            showStep(activity, SECONDARY_BODY, "仍不同意", onSecondary = {
                markLimitedBrowse(activity)
                onResult(LIMITED_BROWSE)
            }, onPrimary = {
                markAccepted(activity)
                onResult(FULL_ACCESS)
            })
        }, onPrimary = {
            markAccepted(activity)
            onResult(FULL_ACCESS)
        })
    }

    /**
     * Uses the application context, so the preferences are not tied to the passed Activity.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun showStep(
        activity: Activity,
        body: String,
        secondaryText: String,
        onSecondary: () -> Unit,
        onPrimary: () -> Unit,
    ) {
        // A finishing Activity is treated as a decline. Through show this cascades: the first step
        // calls onSecondary, the second step sees the same state, and limited browsing is
        // recorded.
        if (activity.isFinishing) {
            onSecondary()
            return
        }
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside taps are disabled, so the dialog closes only through one of its
        // two buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val content = LayoutInflater.from(activity).inflate(R.layout.privacy_alert_dialog, null, false)
        dialog.setContentView(content)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(DIM_AMOUNT)
            // The width is fixed at 300 dp converted to pixels (for example, density 2.75 gives
            // 825 px), and the height wraps the content.
            setLayout((300 * activity.resources.displayMetrics.density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The !! asserts that the inflated layout contains all five views; a missing id throws
        // NullPointerException here.
        val scrollView = content.findViewById<ScrollView>(R.id.privacy_body_scroll)!!
        val titleView = content.findViewById<TextView>(R.id.privacy_title)!!
        val bodyView = content.findViewById<TextView>(R.id.privacy_body)!!
        val secondaryButton = content.findViewById<TextView>(R.id.privacy_btn_secondary)!!
        val primaryButton = content.findViewById<TextView>(R.id.privacy_btn_primary)!!

        titleView.text = TITLE
        bodyView.text = linkify(activity, body)
        // LinkMovementMethod routes taps to the ClickableSpans set by linkify, and the transparent
        // highlight hides the default press tint.
        bodyView.movementMethod = LinkMovementMethod.getInstance()
        bodyView.highlightColor = Color.TRANSPARENT
        secondaryButton.text = secondaryText
        secondaryButton.setOnClickListener {
            // Each button dismisses the dialog before running its callback, so the next step's
            // dialog is created after this one is gone.
            dialog.dismiss()
            onSecondary()
        }
        primaryButton.setOnClickListener {
            dialog.dismiss()
            onPrimary()
        }
        // 内容超出可视高度时才显示滚动条
        scrollView.post {
            // Posted so it runs after layout, when both heights are measured. For example, a 900
            // px body in a 600 px viewport enables the bar, and a 400 px body does not.
            scrollView.isVerticalScrollBarEnabled =
                scrollView.getChildAt(0).height > scrollView.height
        }
        dialog.show()
    }

    /**
     * Colors every occurrence of each agreement title token in body and makes it clickable, then
     * returns the spanned copy.
     */
    private fun linkify(activity: Activity, body: String): SpannableString {
        val accent = Color.parseColor(ACCENT)
        val spannable = SpannableString(body)
        fun linkToken(token: String, title: String) {
            // The search resumes from the end of the previous match, so repeated titles each get
            // their own spans and matches never overlap. A token that does not occur leaves the
            // text unchanged.
            var index = body.indexOf(token)
            while (index >= 0) {
                val end = index + token.length
                spannable.setSpan(
                    ForegroundColorSpan(accent),
                    index,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                val clickable = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The token selects the URL: SERVICE opens the service agreement, and any
                        // other token opens the privacy policy. The URL is resolved at tap time,
                        // not when the text is built.
                        val url =
                            if (token == SERVICE) {
                                PrivacyLegalUrls.service(activity)
                            } else {
                                PrivacyLegalUrls.privacy(activity)
                            }
                        PrivacyLegalPage.open(activity, url, title)
                    }

                    // Overrides the default link paint so the text keeps the accent color and
                    // shows no underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = accent
                        ds.isUnderlineText = false
                    }
                }
                spannable.setSpan(clickable, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                index = body.indexOf(token, end)
            }
        }
        linkToken(SERVICE, "服务协议")
        linkToken(PRIVACY, "隐私政策")
        return spannable
    }
}
