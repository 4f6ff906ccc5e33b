/*
 * Shows the article feed as tabbed pages under a toolbar whose up button is a tinted close icon.
 * start() puts an optional title into the launching Intent. onCreate logs an open event and then
 * builds the view, linking the ViewPager, its adapter and the TabLayout.
 */
package com.belmerix.spoco.articles.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewpager.widget.ViewPager
import app.core.BaseAnalyticsActivity
import com.google.android.material.tabs.TabLayout
import com.belmerix.launcher3.util.ThemeUtils
import com.belmerix.spoco.Drawables
import com.belmerix.spoco.Ids
import com.belmerix.spoco.Layouts
import common.LocaleHelper

class ArticlesListActivity : BaseAnalyticsActivity() {

    /**
     * Wrapping before super means every resource lookup by this activity goes through the context
     * LocaleHelper returns.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onEvent("mw_articles_feed_opened", mapOf("package_name" to packageName))

        initView()
    }

    private fun initView() {
        setContentView(Layouts.activity_articles_feed)
        setSupportActionBar(findViewById(Ids.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The tint uses the theme's primary text color so the icon matches the toolbar text; if
        // the drawable is null, the default up arrow stays.
        val backArrow = ContextCompat.getDrawable(this,
                Drawables.ic_close_white_24dp)
        backArrow?.let {
            DrawableCompat.setTint(it,
                    ThemeUtils.getThemeColor(this, android.R.attr.textColorPrimary))
            supportActionBar?.setHomeAsUpIndicator(it)
        }

        // optional title passed in by the caller
        intent?.getStringExtra("app_bar_text")?.let {
            findViewById<TextView>(Ids.title)!!.text = it
        }

        // The TabLayout takes its tabs from this pager's adapter, so tabs and pages stay in step.
        val pager = findViewById<ViewPager>(Ids.view_pager)!!
        val pagerAdapter = ArticlesPagerAdapter(this, supportFragmentManager)
        pager.adapter = pagerAdapter
        findViewById<TabLayout>(Ids.tab_layout)!!.setupWithViewPager(pager)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = false
        when (item.itemId) {
            // The home item is the close icon set in initView; routing it to onBackPressed makes
            // it close the screen like the back key.
            android.R.id.home -> {
                onBackPressed()
                handled = true
            }
        }
        return handled || super.onOptionsItemSelected(item)
    }

    companion object {
        fun start(context: Context, title: String?) {
            val intent = Intent(context, ArticlesListActivity::class.java)
            // A null title leaves the extra unset, so the title TextView keeps its layout text;
            // this key must match the one initView reads.
            title?.let {
                intent.putExtra("app_bar_text", it)
            }
            context.startActivity(intent)
        }
    }
}
