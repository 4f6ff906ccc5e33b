/*
 * Plays one webcam in a WebView. onCreate reads the title, city, page url and embed url from the
 * extras that start writes. loadWebPage fetches the embed page off the main thread, adds a bundled
 * stylesheet, drops the last body script and loads the edited html against a fixed https base. The
 * menu can hand the page url to another app.
 */
package com.belmerix.weather.lib.activity.cam

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import app.core.HtmlUtils

import com.belmerix.launcher3.ads.BaseAdActivity
import com.belmerix.weather.lib.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jsoup.nodes.DataNode

import timber.log.Timber

class WebCamPlayerActivity : BaseAdActivity() {

    private var mTitle: String? = null
    private var mCity: String? = null
    private var mUrl: String? = null
    private var mEmbed: String? = null

    private var webView: WebView? = null

    /**
     * Scripts in the player page may run, but they may not open new windows without a user action.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mTitle = intent?.getStringExtra(EXTRA_TITLE)
        mCity = intent?.getStringExtra(EXTRA_CITY)
        mUrl = intent?.getStringExtra(EXTRA_URL)
        mEmbed = intent?.getStringExtra(EXTRA_EMBED)

        setContentView(R.layout.activity_web_cam_player)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.title = mTitle
        supportActionBar?.subtitle = mCity
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        webView = findViewById<WebView>(R.id.web_view)?.apply {
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = false
        }

        loadWebPage(mEmbed)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.web_cam_player, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_open_in_browser -> {
                try {
                    // Any exception, such as a null url making Uri.parse throw or no app handling
                    // VIEW, becomes a toast instead of a crash.
                    startActivity(Intent("android.intent.action.VIEW", Uri.parse(mUrl)))
                } catch (e: Exception) {
                    Toast.makeText(this,R.string.unable_to_open_link,Toast.LENGTH_SHORT).show()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun loadWebPage(embed: String?) {
        Timber.d("loadWebPage: embed = [$embed]")

        lifecycleScope.launch {
            // The fetch runs on the IO dispatcher, and the rest resumes on lifecycleScope's main
            // dispatcher. The coroutine is cancelled if the activity is destroyed first.
            val doc = withContext(Dispatchers.IO) {
                HtmlUtils.connect(embed).get()
            }

            if (doc != null) {
                // Inlined: a page on the https base below may not load a file:// stylesheet.
                doc.head().appendElement("style").attr("type", "text/css")
                        .appendChild(DataNode(assets.open("player_style.css").bufferedReader().use { it.readText() }))

                // Only the final script element in the body is removed. last() gives null when the
                // body has no scripts, so nothing happens then.
                doc.body().getElementsByTag("script").last()?.remove()

                val html = doc.outerHtml()
                // Relative urls in the fetched html resolve against this base, and no history url
                // is recorded.
                webView?.loadDataWithBaseURL("https://api.lookr.com/", html, "text/html", "UTF-8", null)
            } else {
                Timber.e("loadWebPage: error loading player html")
            }
        }
    }

    companion object {

        private const val EXTRA_TITLE = "title"
        private const val EXTRA_URL = "url"
        private const val EXTRA_CITY = "city"
        private const val EXTRA_EMBED = "embed"

        /**
         * Fills the four private extras that onCreate reads back.
         */
        fun start(context: Context, title: String, city: String, url: String, embed: String) {
            val startIntent = Intent(context, WebCamPlayerActivity::class.java).apply {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_CITY, city)
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_EMBED, embed)
            }
            context.startActivity(startIntent)
        }
    }
}
