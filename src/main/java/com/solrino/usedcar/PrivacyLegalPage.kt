package com.solrino.usedcar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView

/** The service agreement or privacy policy page that a link in the privacy dialogs opens: its title over a WebView on its URL. */
class PrivacyLegalPage : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleView = TextView(this).apply {
            text = intent.getStringExtra(extraTitle)
            textSize = 18f
            setPadding(32, 32, 32, 32)
        }
        val webView = WebView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        webView.loadUrl(intent.getStringExtra(extraUrl).orEmpty())
    }

    companion object {
        private const val extraUrl = "url"
        private const val extraTitle = "title"

        fun open(activity: Activity, url: String, title: String) {
            activity.startActivity(
                Intent(activity, PrivacyLegalPage::class.java)
                    .putExtra(extraUrl, url)
                    .putExtra(extraTitle, title),
            )
        }
    }
}
