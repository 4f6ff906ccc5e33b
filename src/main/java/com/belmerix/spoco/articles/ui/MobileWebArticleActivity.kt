/*
 * Shows one article URL in a full-screen WebView built in code, with no layout file.
 */
package com.belmerix.spoco.articles.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import app.core.BaseAnalyticsActivity

/** One sponsored article, shown in a web view from its url. */
class MobileWebArticleActivity : BaseAnalyticsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        // Requires an "article_url" string extra. If it is absent, the !! throws and the activity
        // crashes.
        webView.loadUrl(intent.getStringExtra("article_url")!!)
    }

    companion object {
        /**
         * Builds the intent with the article_id, source and from_push extras.
         */
        fun createIntent(context: Context, articleId: Int, source: String, fromPush: Boolean): Intent =
            Intent(context, MobileWebArticleActivity::class.java)
                .putExtra("article_id", articleId)
                .putExtra("source", source)
                .putExtra("from_push", fromPush)
    }
}
